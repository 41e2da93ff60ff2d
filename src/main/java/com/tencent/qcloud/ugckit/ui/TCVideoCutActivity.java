/*
 * Hosts the UGCKitVideoCut trimming screen for the video path passed in the intent. A successful
 * cut reported to MyCutListener opens TCVideoEditorActivity with the cut output; directNext opens
 * the editor with the original path instead. When the editor returns OK, its intent is passed up
 * as this screen's result after "key_video_compress" is recomputed as the editor's flag AND
 * uploadShouldCompress. Any result delivered to this activity finishes it. The cut listener is
 * attached in onResume; it is detached and the component is released when leaving through back,
 * the editor result, or onPause while finishing.
 */
package com.tencent.qcloud.ugckit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.ugckit.R;
import com.tencent.qcloud.ugckit.UGCKitVideoCut;
import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.qcloud.ugckit.component.slider.VideoCutView;
import com.tencent.qcloud.ugckit.module.PlayerManagerKit;
import com.tencent.qcloud.ugckit.module.cut.IVideoCutKit;
import com.tencent.qcloud.ugckit.module.cut.VideoCutLayout;
import com.tencent.qcloud.ugckit.module.effect.VideoEditerSDK;
import com.tencent.qcloud.ugckit.utils.ToastUtil;
import com.bralatec.lib_base.logger.LogUtils;

import java.lang.ref.WeakReference;

public class TCVideoCutActivity extends FragmentActivity implements View.OnClickListener {

    private static String TAG = TCVideoCutActivity.class.getSimpleName();
    private UGCKitVideoCut mUGCKitVideoCut;
    private String mInVideoPath;
    private IVideoCutKit.OnCutListener mOnCutListener;
    /**
     * Request code used for TCVideoEditorActivity; onActivityResult tells its results apart by
     * this code.
     */
    static final int REQ_NEXT = 0xff01;
    public VideoCutView videoCutView;
    public VideoCutLayout viewCutLayout;
    /**
     * Skips cutting and hands the original video path to the editor with "is_original" set. It
     * sets uploadShouldCompress so that the editor's compress flag is passed through.
     */
    public void directNext() {
        uploadShouldCompress = true;
        Intent vIntent = new Intent(this, TCVideoEditorActivity.class);
        vIntent.putExtra("key_video_editer_path", mInVideoPath);
        vIntent.putExtra("key_video_data", ugcKitResult);
        vIntent.putExtra("is_original", true);
        startActivityForResult(vIntent, REQ_NEXT);
    }

    UGCKitResult ugcKitResult;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_cut);
        mOnCutListener = new MyCutListener(this);
        mUGCKitVideoCut = findViewById(R.id.video_cutter_layout);

        mInVideoPath = getIntent().getStringExtra("key_video_editer_path");
        // May be null when the extra is absent; it is forwarded unchanged by directNext.
        ugcKitResult = (UGCKitResult) getIntent().getSerializableExtra("key_video_data");

        Button vRightButon = mUGCKitVideoCut.getTitleBar().getRightButton();
        Spannable sp = new SpannableString("NEXT 下一步");
        // Shrinks characters from index 5 to the end to 65%. "NEXT " is five characters, so only
        // "下一步" is shrunk.
        sp.setSpan(new RelativeSizeSpan(0.65f), 5, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vRightButon.setText(sp);

        viewCutLayout  = mUGCKitVideoCut.getVideoCutLayout();
        videoCutView = viewCutLayout.getVideoCutView();

        // The back icon routes to onClick, which tears down the cutter and finishes.
        mUGCKitVideoCut.getTitleBar().setOnBackClickListener(this);

        mUGCKitVideoCut.setVideoPath(mInVideoPath);


    }

    @Override
    public void onClick(View v) {
        backFinishAndRelease();
    }

    /**
     * The listener is detached before stopping and cancelling, so MyCutListener is not called
     * during teardown.
     */
    public void backFinishAndRelease() {
        if (null != mUGCKitVideoCut) {
            mUGCKitVideoCut.setOnCutListener(null);
            mOnCutListener = null;
            mUGCKitVideoCut.stopPlay();
            mUGCKitVideoCut.cancelCut();
            mUGCKitVideoCut.release();
        }
        finish();
    }

    /**
     * True after directNext, false after a completed cut; it gates the compress flag returned to
     * the caller.
     */
    boolean uploadShouldCompress = false;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQ_NEXT) {
            if (resultCode == RESULT_OK) {
                UGCKitResult r = (UGCKitResult) data.getSerializableExtra("key_video_data");

                String path = data.getStringExtra("key_video_editer_path");
                boolean flag = data.getBooleanExtra("key_video_compress",false);

                //上传的时候就不必要再压缩了
                boolean flagResult = flag && uploadShouldCompress;
                LogUtils.e(TAG,"onActivityResult==》视频路径："+path+" 压缩过返回false(上传的时候就不必要再压缩了) flagResult="+flagResult);
                // The editor's own intent is edited in place and returned as this activity's
                // result.
                data.putExtra("key_video_compress", flagResult);

                setResult(resultCode, data);
            }

            if (null != mUGCKitVideoCut) {
                mUGCKitVideoCut.setOnCutListener(null);
                mOnCutListener = null;
                mUGCKitVideoCut.cancelCut();
                mUGCKitVideoCut.release();
                // The right button is made clickable again before finishing.
                mUGCKitVideoCut.getTitleBar().setRightButtonClickable(true);
            }

            finish();
        }else {
            // For other request codes the component is released without cancelCut before
            // finishing.
            if (null != mUGCKitVideoCut) {
                mUGCKitVideoCut.setOnCutListener(null);
                mOnCutListener = null;
                mUGCKitVideoCut.release();
            }

            finish();
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is swallowed while mUGCKitVideoCut.isCompleted() is false.
            if (!mUGCKitVideoCut.isCompleted()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is re-attached on every resume, and playback restarts only when the SDK's
        // cut range is non-empty (end after start).
        mUGCKitVideoCut.setOnCutListener(mOnCutListener);
        long startTime = VideoEditerSDK.getInstance().getCutterStartTime();
        long endTime   = VideoEditerSDK.getInstance().getCutterEndTime();

        if (endTime > startTime)
            mUGCKitVideoCut.startPlay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mUGCKitVideoCut) {
            mUGCKitVideoCut.stopPlay();
        }
        // Full teardown runs only when the activity is finishing; otherwise only playback stops,
        // so a later onResume can restart it.
        if (isFinishing()) {
            if (null != mUGCKitVideoCut) {
                mUGCKitVideoCut.setOnCutListener(null);
                mOnCutListener = null;
                mUGCKitVideoCut.cancelCut();
                mUGCKitVideoCut.release();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public int getRotation() {
        return  viewCutLayout.getmRotation();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Holds the activity weakly and ignores callbacks once it has been collected.
     */
    class MyCutListener implements IVideoCutKit.OnCutListener {

        WeakReference<TCVideoCutActivity> wrf = null;
        MyCutListener(TCVideoCutActivity activity) {
            wrf = new WeakReference<>(activity);
        }

        @Override
        public void onCutterCompleted(UGCKitResult result) {
            Log.e(TAG,"onCutterCompleted====>"+result.errorCode);
            TCVideoCutActivity activity = null;
            if (wrf != null)
                activity = wrf.get();

            if (null == activity) {
                return;
            }

            if (result.errorCode == 0) {
                Intent vIntent = new Intent(activity, TCVideoEditorActivity.class);
                // The editor receives the cut output, so the compress flag returned later is
                // forced to false.
                TCVideoCutActivity.this.uploadShouldCompress = false;
                vIntent.putExtra("key_video_editer_path", result.outputPath);
                vIntent.putExtra("key_video_data", result);
                activity.startActivityForResult(vIntent, REQ_NEXT);
            } else {
                // A failed cut only shows a toast, and the user stays on this screen.
                ToastUtil.getInstance().toastShortMessage("cut video failed. error code:"
                        + result.errorCode
                        + ",desc msg:"
                        + result.descMsg);
            }
        }

        @Override
        public void onCutterCanceled() {
            // Reads the cut range from the shared VideoEditerSDK singleton; the nested check runs
            // only when end is after start.
            long start = VideoEditerSDK.getInstance().getCutterStartTime();
            long end   = VideoEditerSDK.getInstance().getCutterEndTime();
            TCVideoCutActivity activity = null;
            if (wrf != null)
                activity = wrf.get();

            if (end > start) {
                if( null != activity && null != activity.mUGCKitVideoCut &&
                        PlayerManagerKit.getInstance().getCurrentState() != 2 &&
                        PlayerManagerKit.getInstance().getCurrentState() != 1){
                    PlayerManagerKit.getInstance().getCurrentState();
                }
            }
        }
    }
}
