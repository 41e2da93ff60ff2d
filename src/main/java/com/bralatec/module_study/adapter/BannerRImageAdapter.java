/*
 * Base banner adapter whose pages are rounded-corner image views inflated from a layout resource
 * and held in BannerImageHolder; subclasses supply how each item of type T is bound to that image.
 */
package com.bralatec.module_study.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ruffian.library.widget.RImageView;
import com.bralatec.module_study.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public abstract class BannerRImageAdapter<T> extends BannerAdapter<T, BannerImageHolder> {
    public BannerRImageAdapter(List<T> data) {
        super(data);
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout root's own size attributes are not applied;
        // the explicit match-parent params and center-crop scale below make each image fill its
        // banner page.
        RImageView roundImageView = (RImageView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.study_adapter_rimage_top_corner, null);
        roundImageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        roundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerImageHolder(roundImageView);
    }
}
