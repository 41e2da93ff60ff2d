/*
 * Shows one item full screen: a video when the TYPE_ATTENTION extra holds a path, otherwise an
 * image from TYPE_RECOMMEND; tapping the cover goes back.
 */
package com.bralatec.flo_app.videorecorder;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.diptok.arms.base.BaseActivity;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.utils.Check;

public class FileDevelomentActivity extends BaseActivity{

    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;

    String type_attention,type_recommend;

    @Override
    public void initData(@Nullable Bundle bundle) {
        type_attention = getIntent().getStringExtra("TYPE_ATTENTION");
        type_recommend = getIntent().getStringExtra("TYPE_RECOMMEND");
        // TYPE_ATTENTION wins when both extras are set; with neither, both views stay as the
        // layout defines them.
        if(!Check.isEmpty(type_attention)){
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoPath(type_attention);
        }else if(!Check.isEmpty(type_recommend)){
            videoView.setVisibility(View.GONE);
            iv_cover.setImageURI(Uri.parse(type_recommend));
        }
    }

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.activity_filedeveloment;
    }

    @OnClick(R.id.iv_cover)
    void coverClick(){
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback runs only in video mode, starting on every resume and pausing on every pause,
        // so the video stops while the screen is hidden.
        if(!Check.isEmpty(type_attention)){
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(!Check.isEmpty(type_attention)){
            videoView.pause();
        }
    }
}
