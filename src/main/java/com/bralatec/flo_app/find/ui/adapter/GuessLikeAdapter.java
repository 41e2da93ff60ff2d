/*
 * VideoBean list adapter built on DefaultAdapter. Every row inflates item_find_guess_like and is
 * bound by a GuessLikeHolder, while list storage comes from the base class.
 */
package com.bralatec.flo_app.find.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.diptok.arms.base.BaseHolder;
import com.diptok.arms.base.DefaultAdapter;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.find.ui.holder.GuessLikeHolder;
import com.bralatec.flo_app.home.model.entity.VideoBean;

import java.util.List;

public class GuessLikeAdapter extends DefaultAdapter<VideoBean> {

    public GuessLikeAdapter(List<VideoBean> infos) {
        super(infos);
    }

    /**
     * viewType is ignored, so the list has a single row type.
     */
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_find_guess_like;
    }

    @NonNull
    @Override
    public BaseHolder<VideoBean> getHolder(@NonNull View v, int viewType) {
        return new GuessLikeHolder(v);
    }

}
