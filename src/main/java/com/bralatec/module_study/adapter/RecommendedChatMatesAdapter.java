/*
 * Binds one recommended chat-mate card per user, showing bold text fields, an apply button, an
 * online indicator, an image banner, the avatar, school, teaching years and apply count. The
 * online state is read from the user object when it is already known; otherwise one lookup runs
 * through loadAndUpdateChatUserOnlineStatus and its result is stored back on the user. A single
 * disposable shared by the whole adapter holds that lookup, so each new lookup cancels the one
 * before it. Taps on the banner images and on the view under the avatar are forwarded to the row
 * click, which opens the profile page, or the login page for visitors.
 */
package com.bralatec.module_study.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeui.helper.ImUserOnlineHelper;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.media.RichMediaEntity;
import com.bralatec.lib_base.bean.user.ChatmateUserEntity;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.SingleClickListener;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;
import com.bralatec.lib_common.utils.ScreenUtils;
import com.bralatec.lib_common.utils.TextViewUtils;
import com.bralatec.module_study.R;
import com.bralatec.module_study.helper.ChatMateApplyActionHelper;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RecommendedChatMatesAdapter extends BaseQuickAdapter<ChatmateUserEntity, BaseViewHolder> {
    /**
     * Handed to banners that hold more than one image; convert reads it at bind time, so a change
     * only affects rows bound afterwards.
     */
    private boolean intercept = true;
    /**
     * One handle for the whole adapter: starting a lookup disposes whatever lookup was running, so
     * at most one stays active, and attaching to a RecyclerView clears it.
     */
    private Disposable onlineDisposable;

    public RecommendedChatMatesAdapter(int layoutResId, List<ChatmateUserEntity> data) {
        super(layoutResId, data);
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ChatmateUserEntity bean) {
        TextViewUtils.setMidBold((TextView) holder.getView(R.id.tvName));
        TextViewUtils.setMidBold((TextView) holder.getView(R.id.tvUniversity));
        TextViewUtils.setMidBold((TextView) holder.getView(R.id.tvTeachAge));
        TextViewUtils.setMidBold((TextView) holder.getView(R.id.tvNumber));
        TextViewUtils.setMidBold((TextView) holder.getView(R.id.tvEquipped));
        ChatMateApplyActionHelper.initApplyButtonStatus(holder.findView(R.id.tvEquipped), bean, this);

        final ImageView ivOnlineStatus = (ImageView) holder.getView(R.id.ivOnlineStatus);
        final TextView tvOnlineText = (TextView) holder.getView(R.id.ivOnlineStatusText);
        // The user is tagged on the indicator view so the async callback can tell whether this
        // recycled view still shows the same user before drawing the result.
        ivOnlineStatus.setTag(R.id.ivOnlineStatus, bean);

        // isOnline is a nullable Boolean; null means not yet known, and only that case triggers a
        // lookup, so a cached value is drawn at once.
        if (bean.isOnline() != null) {

            boolean onlineBeforeLastCheck = bean.isOnline();
            if (onlineBeforeLastCheck) {
                ivOnlineStatus.setImageResource(com.bralatec.lib_common.R.drawable.common_round_don_6cd400);
                tvOnlineText.setText("在线");
            } else {
                ivOnlineStatus.setImageResource(com.bralatec.lib_common.R.drawable.common_round_don_dfdfdd);
                tvOnlineText.setText("离线");
            }

        } else {
            // Clears the indicator so a recycled row does not show the previous user's state while
            // the lookup is pending.
            ivOnlineStatus.setImageDrawable(null);
            tvOnlineText.setText("");
            // The adapter context must be an AppCompatActivity, or this cast throws; passing true
            // selects the remote load path in the helper.
            loadAndUpdateChatUserOnlineStatus(true, bean.getRongYunId(), (AppCompatActivity) getContext(), new RxJavas.ObserverAdapter<Tuple2<String, Boolean>>() {
                @Override
                public void onNext(Tuple2<String, Boolean> stringBooleanTuple2) {
                    super.onNext(stringBooleanTuple2);
                    // Kept on the user, so a later bind shows it without a new lookup.
                    bean.setOnline(stringBooleanTuple2.second);
                    // Compared by identity: if the view was rebound to another user meanwhile, the
                    // result is still stored on this user but is not drawn.
                    if (ivOnlineStatus.getTag(R.id.ivOnlineStatus) != bean) {
                        return;
                    }

                    // The tuple's second value is the online flag. It is applied to the views
                    // captured at bind time only while they still show this user.
                    boolean onlineNow = stringBooleanTuple2.second;
                    if (onlineNow) {
                        ivOnlineStatus.setImageResource(com.bralatec.lib_common.R.drawable.common_round_don_6cd400);
                        tvOnlineText.setText("在线");
                    } else {
                        ivOnlineStatus.setImageResource(com.bralatec.lib_common.R.drawable.common_round_don_dfdfdd);
                        tvOnlineText.setText("离线");
                    }
                }

            });
        }


        //banner
        Banner banner = holder.getView(R.id.banner);
        // Indicator sizes are converted from dp to pixels; a 60 dp bottom margin lifts the
        // indicator above the lower part of the card.
        banner.setIndicator(new RectangleIndicator(getContext()))
                .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, SizeUtils.dp2px(60)))
                .setIndicatorNormalWidth(SizeUtils.dp2px(4))
                .setIndicatorSelectedWidth(SizeUtils.dp2px(16))
                .setIndicatorRadius(SizeUtils.dp2px(2))
                .setIndicatorHeight(SizeUtils.dp2px(4))
                .setIndicatorNormalColorRes(R.color.color_f2f2f2)
                .setIndicatorSelectedColorRes(R.color.color_ffff7385)
        ;


        // With no albums the avatar URL becomes a one-item list, so the banner still shows a
        // picture and, having one item, never intercepts touches.
        if (bean.getAlbums() == null || bean.getAlbums().size() == 0) {
            List<String> avatars = new ArrayList<>();
            avatars.add(bean.getAvatar());
            banner.setAdapter(new BannerRImageAdapter<String>(avatars) {
                @Override
                public void onBindView(BannerImageHolder holder1, String data1, int position1, int size1) {

                    // The requested width is half the screen in integer pixels, for example 1080 *
                    // 5 / 10 = 540.
                    final String resizeUrl = BaseGlideRequestHelper.getResizeUrl(UrlUtils.fixUrl(data1, false), ScreenUtils.screenWidth(banner.getContext()) * 5 / 10);
                    holder1.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(holder1.itemView)
                            .load(resizeUrl)
                            .error(com.bralatec.lib_common.R.drawable.ic_cover_default)
                            .placeholder(com.bralatec.lib_common.R.drawable.ic_cover_default)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                            .into(holder1.imageView);

                    // Forwards to the row's click listener, so tapping an image opens the same
                    // page as tapping the card.
                    holder1.itemView.setOnClickListener(v -> { holder.itemView.callOnClick(); });
                }
            });
        } else {
            banner.setAdapter(new BannerRImageAdapter<RichMediaEntity>(bean.getAlbums()) {
                @Override
                public void onBindView(BannerImageHolder holder1, RichMediaEntity data, int position, int size) {
                    //图片加载自己实现
                    final String resizeUrl1 = BaseGlideRequestHelper.getResizeUrl(UrlUtils.fixUrl(data.getUri(), false), ScreenUtils.screenWidth(banner.getContext()) * 5 / 10);

                    holder1.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(holder1.itemView)
                            .load(resizeUrl1)
                            .error(com.bralatec.lib_common.R.drawable.ic_cover_default)
                            .placeholder(com.bralatec.lib_common.R.drawable.ic_cover_default)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                            .into(holder1.imageView);

                    holder1.itemView.setOnClickListener(v -> { holder.itemView.callOnClick(); });
                }
            });
        }

        // Touch interception is only switched on for banners with several items; a single image
        // always gets false, whatever the adapter flag says.
        if (banner.getItemCount() > 1) {
            banner.setIntercept(intercept);
        } else {
            banner.setIntercept(false);
        }


        //头像
        BaseGlideRequestHelper.showAvatar((ImageView) holder.getView(R.id.ivAvatar), bean.getAvatar(),
                2);

        //名
        holder.setText(R.id.tvName, bean.getName());
        holder.setVisible(R.id.ivLvl, false);
        //学校
        holder.setText(R.id.tvUniversity, bean.getSchool());
        //教龄
        int teachAge = bean.getTeachAge();
        // Zero years shows the newcomer label; any other value, for example 3, becomes "3年以上教龄".
        if (teachAge == 0) {
            holder.setText(R.id.tvTeachAge, "新手");
        } else {
            holder.setText(R.id.tvTeachAge, teachAge + "年以上教龄");
        }
        //申请数
        holder.setText(R.id.tvNumber, getContext().getResources().getString(R.string.study_chat_number, bean.getChatmateStatistic().getApplyCount()));
        holder.getView(R.id.studyViewUnderAvatar).setOnClickListener(v -> holder.itemView.callOnClick());
        // Visitors are sent to login instead of the profile; otherwise the whole user object
        // travels to the profile page as a Serializable under "arg_entity".
        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onRealClick(View v) {
                if (UserProfileUtils.isVisitor()) {
                    RouteCenter.navigate("/login/login");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("arg_entity", bean);
                RouteCenter.navigate("/study/chat-mate/profile/home", bundle);
            }
        });
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * Disposes the previous lookup before starting a new one, then picks the remote loader or the
     * debounced loader from the flag; the only caller in convert passes true.
     */
    private void loadAndUpdateChatUserOnlineStatus(boolean isLifeCycleScope, String imId, AppCompatActivity owner, RxJavas.ObserverAdapter<Tuple2<String, Boolean>> listener) {
        if (onlineDisposable != null) {
            onlineDisposable.dispose();
        }

        if (isLifeCycleScope) {
            onlineDisposable = ImUserOnlineHelper.loadUserOnlineStatusFromRemote(imId, owner, listener);
        } else {
            onlineDisposable = ImUserOnlineHelper.loadUserOnlineStatusDebounce(imId, owner, listener);
        }



    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Drops any lookup left over from an earlier attachment so its callback cannot draw into
        // views of the new list.
        if (onlineDisposable != null) {
            onlineDisposable.dispose();
            onlineDisposable = null;
        }
    }
}
