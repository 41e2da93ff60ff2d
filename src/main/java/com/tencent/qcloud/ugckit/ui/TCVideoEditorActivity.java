/*
 * Hosts the short-video edit screen. It reads the clip path, the original flag and an earlier
 * result from the launching intent, sets the embedded UGCKitVideoEdit view up for publishing, and
 * hooks the view's preview and edit listener in onResume and out in onPause. Six tool buttons each
 * open TCVideoEffectActivity with a numeric fragment type. When that screen returns, the player is
 * set up again and any effect flag is passed to the view. Edit completion or cancellation comes
 * back through a weakly held listener, which sets the activity result and finishes. Subtitle lines
 * from the recognition singleton are loaded on each resume and cleared on destroy.
 */
package com.tencent.qcloud.ugckit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.ugckit.R;
import com.tencent.qcloud.ugckit.UGCKitVideoEdit;
import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.qcloud.ugckit.module.PlayerManagerKit;
import com.tencent.qcloud.ugckit.module.editer.IVideoEditKit;
import com.tencent.qcloud.ugckit.module.editer.UGCKitEditConfig;
import com.tencent.qcloud.ugckit.module.effect.recognize.TCRecognizeSubtitleManager;
import com.tencent.qcloud.ugckit.utils.ToastUtil;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.StatusBarUtil;

import java.lang.ref.WeakReference;

/**
 * 短视频编辑
 */
public class TCVideoEditorActivity extends FragmentActivity implements View.OnClickListener {

    private static final String TAG = "TCVideoEditorActivity";

    private UGCKitVideoEdit mUGCKitVideoEdit;
    private String          mVideoPath;
    private UGCKitResult originalUGCKitResult;
    private IVideoEditKit.OnEditListener mOnVideoEditListener;

    private TextView        mTvBgm;
    private TextView        mTvMotion;
    private TextView        mTvSpeed;
    private TextView        mTvFilter;
    private TextView        mTvPaster;
    private TextView        mTvSubtitle;
    private boolean hasAddEffect      = false;
    private boolean isOriginal = false;

    /**
     * The tool buttons register this wrapper, built with this activity and 2000L, rather than the
     * activity itself, so onClick is reached only through it. It is set to null once the activity
     * is finishing.
     */
    private OnSingleClickListener singleClickListener = new OnSingleClickListener(this, 2000L);

    /**
     * Returns the untouched input path and the result received at launch with the compress flag
     * true, whereas onEditCompleted sends the edited result with the flag false.
     */
    public void detectReturn() {
        Intent intent = new Intent();
        intent.putExtra("key_video_editer_path", mVideoPath);
        intent.putExtra("video_result", originalUGCKitResult);
        intent.putExtra("key_video_compress", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);
        setContentView(R.layout.activity_video_editer);
        // Created here but attached to the view only in onResume, and detached again in onPause.
        mOnVideoEditListener = new MyOnEditListener(this);

        initData();
        mUGCKitVideoEdit = (UGCKitVideoEdit) findViewById(R.id.video_edit);
        UGCKitEditConfig config = new UGCKitEditConfig();
        config.isPublish = true;
        mUGCKitVideoEdit.setConfig(config);
        mUGCKitVideoEdit.setIsOriginal(isOriginal);
        // A null or empty path from the intent leaves the view without a source.
        if (!TextUtils.isEmpty(mVideoPath)) {
            mUGCKitVideoEdit.setVideoPath(mVideoPath);
        }

        mTvBgm = findViewById(R.id.tv_bgm);
        mTvMotion = findViewById(R.id.tv_motion);
        mTvSpeed = findViewById(R.id.tv_speed);
        mTvFilter = findViewById(R.id.tv_filter);
        mTvPaster = findViewById(R.id.tv_paster);
        mTvSubtitle = findViewById(R.id.tv_subtitle);

        mTvBgm.setOnClickListener(singleClickListener);
        mTvMotion.setOnClickListener(singleClickListener);
        mTvSpeed.setOnClickListener(singleClickListener);
        mTvFilter.setOnClickListener(singleClickListener);
        mTvPaster.setOnClickListener(singleClickListener);
        mTvSubtitle.setOnClickListener(singleClickListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listener, preview hookup and playback are restored on every resume, including after
        // returning from the effect screen, and undone in onPause.
        mUGCKitVideoEdit.setOnVideoEditListener(mOnVideoEditListener);
        PlayerManagerKit.getInstance().addOnPreviewListener(mUGCKitVideoEdit);
        mUGCKitVideoEdit.start();
        //传入之前字幕识别得到的字幕数据
        mUGCKitVideoEdit.getRecognizeSubtitleGroup().setVideoLines(TCRecognizeSubtitleManager.getInstance().getVideoSubtitle());

    }

    @Override
    protected void onPause() {
        super.onPause();
        this.mUGCKitVideoEdit.stop();
        this.mUGCKitVideoEdit.setOnVideoEditListener(null);
        PlayerManagerKit.getInstance().removeOnPreviewListener(this.mUGCKitVideoEdit);
        // Release happens only when finishing, so a pause caused by opening the effect screen
        // keeps the editor state for onActivityResult.
        if (isFinishing()) {
            if (mUGCKitVideoEdit != null) {
                mUGCKitVideoEdit.release();
            }
            singleClickListener = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The recognised subtitles live in a singleton, so they are cleared here; otherwise the
        // next editor would load them in its onResume.
        super.onDestroy();
        //清空字幕识别数据
        TCRecognizeSubtitleManager.getInstance().removeVideoLines();
    }

    private void initData() {
        // Missing extras give false for the flag and null for the path and result.
        isOriginal = getIntent().getBooleanExtra("is_original", false);
        mVideoPath = getIntent().getStringExtra("key_video_editer_path");
        originalUGCKitResult = (UGCKitResult) getIntent().getSerializableExtra("key_video_data");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The player is set up again for every returning result, whatever the request or result
        // code.
        mUGCKitVideoEdit.initPlayer();
        if (resultCode == RESULT_OK && data != null) {
            // The effect flag changes only on RESULT_OK with data. Otherwise the value from an
            // earlier return stays.
            this.hasAddEffect = data.getBooleanExtra(TCVideoEffectActivity.KEY_HAS_ADD_EFFECT, false);
            mUGCKitVideoEdit.setHasAddEffect(hasAddEffect);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key restarts the preview and then falls through to the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mUGCKitVideoEdit.stop();
            mUGCKitVideoEdit.start();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back alone does not close the activity. Closing depends on the
        // view, for example through onEditCanceled.
        mUGCKitVideoEdit.backPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Button to fragment type: bgm 1, motion 2, speed 3, filter 4, paster 5, subtitle 6.
        if (id == R.id.tv_bgm) {
            startEffectActivity(1);

        } else if (id == R.id.tv_motion) {
            startEffectActivity(2);

        } else if (id == R.id.tv_speed) {
            startEffectActivity(3);

        } else if (id == R.id.tv_filter) {
            startEffectActivity(4);

        } else if (id == R.id.tv_paster) {
            startEffectActivity(5);

        } else if (id == R.id.tv_subtitle) {
            startEffectActivity(6);

        }
    }

    private void startEffectActivity(int fragmentType) {
        Intent intent = new Intent(this, TCVideoEffectActivity.class);
        intent.putExtra("fragment_type", fragmentType);
        // Request code 2 is not compared in onActivityResult, which handles any returning result
        // the same way.
        startActivityForResult(intent, 2);
    }


    /**
     * Static, with only a WeakReference to the activity, so the listener held by the view does not
     * keep a destroyed activity alive. Each callback does nothing once the reference is cleared.
     */
    static class MyOnEditListener implements IVideoEditKit.OnEditListener {
        WeakReference<TCVideoEditorActivity> activityRef;
        MyOnEditListener(TCVideoEditorActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onEditCompleted(UGCKitResult editResult) {
            // An errorCode of 0 is success. Any other code only shows a toast and leaves the
            // screen open.
            if (editResult.errorCode == 0) {
                TCVideoEditorActivity activity = null;
                if (activityRef != null) {
                    activity = activityRef.get();
                }

                if (activity != null) {
                    Intent intent = new Intent();
                    // The edited result goes under both "video_result" and "key_video_data", and
                    // the cover path is copied out separately.
                    intent.putExtra("video_result", editResult);
                    intent.putExtra("key_video_editer_path", activity.mVideoPath);
                    intent.putExtra("coverpath", editResult.coverPath);
                    intent.putExtra("key_video_compress", false);

                    intent.putExtra("key_video_data", editResult);

                    activity.setResult(RESULT_OK, intent);

                    activity.finish();
                }

            } else {
                ToastUtil.getInstance().toastShortMessage("edit video failed. error code:" + editResult.errorCode + ",desc msg:" + editResult.descMsg);
            }
        }

        @Override
        public void onEditCanceled() {
            TCVideoEditorActivity activity = null;
            if (activityRef != null) {
                activity = activityRef.get();
            }

            if (activity != null) {
                // Finishes without setResult, so the caller receives the default RESULT_CANCELED
                // with no data.
                activity.finish();
            }
        }
    }
}
