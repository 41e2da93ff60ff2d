/*
 * Shows one video entry of a search list as an image loaded with Glide from the entry's image URL,
 * with the entry's name beside it.
 */
package com.bralatec.flo_app.home.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.diptok.arms.base.BaseHolder;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.model.entity.SearchListBean;

public class SearchItemHolder extends BaseHolder<SearchListBean.VideoBean> {

    @BindView(R.id.iv_icon)
    ImageView mAvatar;

    @BindView(R.id.tv_name)
    TextView mName;

    public SearchItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(@NonNull SearchListBean.VideoBean data, int position) {
      // The load applies no options, so there is no placeholder, error image or crop.
      Glide.with(itemView.getContext()).load(data.getImageUrl()).into(mAvatar);
      mName.setText(data.getName());

    }
}
