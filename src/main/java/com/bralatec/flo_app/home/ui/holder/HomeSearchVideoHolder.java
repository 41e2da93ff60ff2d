/*
 * Binds one video search result into a list row: a cover with rounded corners, the title, the
 * uploader's circular portrait and name, and a count. The constructor reads the screen metrics
 * once and builds both Glide option sets. Each setData call then sizes the row from the screen
 * width before loading the images and text.
 */
package com.bralatec.flo_app.home.ui.holder;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.diptok.arms.base.BaseHolder;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.model.entity.VideoBean;
import com.bralatec.lib_common.utils.DisplayUtils;

public class HomeSearchVideoHolder extends BaseHolder<VideoBean> {

    private static final String TAG = "HomeSearchVideoHolder";

    @BindView(R.id.rl_item)
    RelativeLayout mItemRl;
    @BindView(R.id.iv_cover)
    ImageView mCoverIv;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.iv_portrait)
    ImageView mPportraitIv;
    @BindView(R.id.tv_user_name)
    TextView mUserNameTv;
    @BindView(R.id.tv_like_num)
    TextView mLikeNumTv;

    private RequestOptions coverOptions;
    private RequestOptions portraitOptions;
    /**
     * Filled only when the row's context is an Activity; otherwise it keeps a zero width and
     * setData sizes the row to height 0.
     */
    private DisplayMetrics mDm = new DisplayMetrics();

    public HomeSearchVideoHolder(View itemView) {
        super(itemView);

        Context context = itemView.getContext();
        if (context instanceof Activity) {
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(mDm);
        }

        // Center-crops the cover and then rounds its corners by 10 dp, converted to pixels once
        // per holder; cropping after rounding would cut the rounded corners off.
        coverOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(
                new CenterCrop(),
                new RoundedCorners(DisplayUtils.dp2px(itemView.getContext(), 10))
        ));

        portraitOptions = RequestOptions.bitmapTransform(new CircleCrop())
                .placeholder(R.drawable.myset_default_header)
                .error(R.drawable.myset_default_header);
    }

    /**
     * Each bind sets new LayoutParams: full width and 0.64 of the screen width tall, so a
     * 1080-pixel-wide screen gives 691.2, truncated to 691 pixels.
     */
    @Override
    public void setData(@NonNull VideoBean data, int position) {
        //设置item大小
        mItemRl.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int)(mDm.widthPixels * 0.64)));
        // Both nested beans must be non-null, as their getters are called below without checks.
        final VideoBean.AppUserBean appUserBean = data.getAppUser();
        final VideoBean.StatisBean statisBean = data.getStatis();
        Glide.with(itemView.getContext()).load(data.getImageUrl()).apply(coverOptions).into(mCoverIv);
        mTitleTv.setText(data.getName());
        Glide.with(itemView.getContext()).load(appUserBean.getHeadUrl()).apply(portraitOptions).into(mPportraitIv);
        mUserNameTv.setText(appUserBean.getName());
        // Appending an empty string turns the collection count into text; a bare int passed to
        // setText would be read as a string resource id.
        mLikeNumTv.setText(statisBean.getCollectionNum() + "");
    }
}
