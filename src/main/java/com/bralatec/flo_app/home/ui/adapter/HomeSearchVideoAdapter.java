/*
 * Binds a list of VideoBean search results to rows. The list goes to DefaultAdapter, getLayoutId
 * names item_home_search_video as the row layout, and getHolder wraps each row view in a
 * HomeSearchVideoHolder. Both ignore viewType, so every row shares one layout and holder type.
 */
package com.bralatec.flo_app.home.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.diptok.arms.base.BaseHolder;
import com.diptok.arms.base.DefaultAdapter;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.model.entity.VideoBean;
import com.bralatec.flo_app.home.ui.holder.HomeSearchVideoHolder;

import java.util.List;

public class HomeSearchVideoAdapter extends DefaultAdapter<VideoBean> {
    public HomeSearchVideoAdapter(List<VideoBean> infos) {
        super(infos);
    }

    @NonNull
    @Override
    public BaseHolder<VideoBean> getHolder(@NonNull View v, int viewType) {
        return new HomeSearchVideoHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_search_video;
    }
}
