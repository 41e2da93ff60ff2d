/*
 * Backs the main video list with VideoBean rows in the video_item layout. Each VideoHolder is
 * built with a reference to this adapter, which gives it access to the public holderMap and the
 * display-mode constants.
 */
package com.bralatec.flo_app.home.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.diptok.arms.base.BaseHolder;
import com.diptok.arms.base.DefaultAdapter;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.model.entity.VideoBean;
import com.bralatec.flo_app.home.ui.holder.VideoHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoAdapter extends DefaultAdapter<VideoBean> {

    /**
     * Public so code holding this adapter, such as each VideoHolder, can map a holder to its
     * VideoBean. This class itself never reads or writes it.
     */
    public Map<VideoHolder, VideoBean> holderMap = new HashMap<>();
    /**
     * Distinct codes 1 to 4 for the four display modes named here, so one int can carry the chosen
     * mode.
     */
    public final static int CN_EN_SHOW=1;
    public    final static int NO_SHOW=2;
    public   final static int ONLY_CN_SHOW=3;
    public final static int ONLY_EN_SHOW=4;

    public VideoAdapter(List<VideoBean> infos) {
        super(infos);
    }

    @NonNull
    @Override
    public BaseHolder<VideoBean> getHolder(@NonNull View v, int viewType) {
        return new VideoHolder(v, this);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.video_item;
    }

}
