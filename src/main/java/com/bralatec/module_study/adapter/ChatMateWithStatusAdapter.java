/*
 * Binds each chat mate wrapper into a list row: a booking button, a photo carousel, the avatar,
 * name, level badge, school, teaching age, application count and online status. The wrapper's
 * booking status sets the button text and its action, which is to open the apply dialog, show a
 * pending state, or start a one-to-one chat. Taps on the row and on every carousel page lead to
 * the same profile navigation, because the pages forward their clicks to the row. The intercept
 * flag set from outside decides whether a carousel with more than one page claims touch events.
 */
package com.bralatec.module_study.adapter;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.lib_base.bean.media.RichMediaEntity;
import com.bralatec.lib_base.bean.user.ChatmateUserEntity;
import com.bralatec.lib_base.bean.user.ChatmateUserWrapperEntity;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.im.CommonImHelper;
import com.bralatec.module_study.R;
import com.bralatec.module_study.helper.ChatMateApplyActionHelper;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 教友列表（带状态）
 */
public class ChatMateWithStatusAdapter extends BaseQuickAdapter<ChatmateUserWrapperEntity, BaseViewHolder> {
    /**
     * Used only as the Glide lifecycle for the level badge. Either constructor sets it, one from
     * the fragment's host activity and the other directly.
     */
    private FragmentActivity activity;

    /**
     * Indexed directly by the chat mate's level, so level 0 maps to the first badge and level 8 to
     * the ninth.
     */
    int[] levelIcon = new int[]{
            R.mipmap.study_lv1, R.mipmap.study_lv2, R.mipmap.study_lv3,
            R.mipmap.study_lv4, R.mipmap.study_lv5, R.mipmap.study_lv6,
            R.mipmap.study_lv7, R.mipmap.study_lv8, R.mipmap.study_lv9
    };

    /**
     * Passed to the banner only when it has more than one page. Defaults to true.
     */
    private boolean intercept = true;
    public ChatMateWithStatusAdapter(int layoutResId, List<ChatmateUserWrapperEntity> data, Fragment fragment) {
        super(layoutResId, data);
        // requireActivity throws if the fragment is not attached, so this constructor must run
        // once the fragment has an activity.
        activity = fragment.requireActivity();
    }

    public ChatMateWithStatusAdapter(int layoutResId, List<ChatmateUserWrapperEntity> data, FragmentActivity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    /**
     * 是否拦截事件
     *
     * @param intercept
     */
    public void setIntercept(boolean intercept) {
        // Only rows bound after this call use the new value. Rows already on screen keep their
        // earlier setting until they are rebound.
        this.intercept = intercept;
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatmateUserWrapperEntity bean) {
        ChatmateUserEntity chatmate = bean.getChatmate();

        // A row without a chat mate shows an error toast and returns early, so its views keep
        // whatever an earlier binding left in them.
        if (chatmate == null) {
            ToastUtil.showCenter(getContext().getString(R.string.wrong_data));
            return;
        }

        TextView tvApply = holder.findView(R.id.tvEquipped);
        // Made visible on every bind because recycled rows share views.
        holder.setVisible(R.id.tvEquipped, true);

        // A null status and any value other than 0 or 1 both fall back to the booking action. A
        // status of 0 shows the pending state and 1 opens a chat.
        if (bean.getBookingStatus() == null) {
            tvApply.setText("立即\n预约");
            tvApply.setOnClickListener(new OnSingleClickListener(view -> {
                // Besides the one-second single-click guard, a shared throttle keyed by the string
                // "tvEquipped" drops taps that come too fast.
                if (AntiShakeHelper.newInstance().checkIfTooFast("tvEquipped")) {
                    return;
                }

                // Opens the apply dialog for this chat mate and passes this adapter to the helper.
                ChatMateApplyActionHelper.showApplyDialog(chatmate, this);
            }, 1000));
        } else if (bean.getBookingStatus() == 0) {
            tvApply.setText("预约中\n...");
            // The listener is cleared because the recycled view may still hold a click handler
            // from another row.
            tvApply.setOnClickListener(null);
        } else if (bean.getBookingStatus() == 1) {
            tvApply.setText("HI");
            tvApply.setOnClickListener(new OnSingleClickListener(view -> {
                if (AntiShakeHelper.newInstance().checkIfTooFast("tvEquipped")) {
                    return;
                }
                // Starts a single chat using the chat mate's name, avatar and IM id.
                CommonImHelper.startSingleChat(chatmate.getName(), chatmate.getAvatar(), chatmate.getRongYunId(), true);
            }, 1000));
        } else {
            tvApply.setText("立即\n预约");
            tvApply.setOnClickListener(new OnSingleClickListener(view -> {
                if (AntiShakeHelper.newInstance().checkIfTooFast("tvEquipped")) {
                    return;
                }

                ChatMateApplyActionHelper.showApplyDialog(chatmate, this);
            }, 1000));

        }

        // The indicator settings are applied again on every bind. They place the dots 60dp up from
        // the bottom of the carousel.
        Banner banner = holder.getView(R.id.banner);
        //设置指示器
        banner.setIndicator(new RectangleIndicator(getContext()))
                //设置轮播器距离底部的距离
                .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, SizeUtils.dp2px(60)))
                //设置轮播器未选中的宽度
                .setIndicatorNormalWidth(SizeUtils.dp2px(4))
                //设置轮播器选中的宽度
                .setIndicatorSelectedWidth(SizeUtils.dp2px(16))
                //设置轮播器圆角
                .setIndicatorRadius(SizeUtils.dp2px(2))
                //设置轮播器高度
                .setIndicatorHeight(SizeUtils.dp2px(4))
                //设置轮播器未选中的背景颜色
                .setIndicatorNormalColorRes(R.color.color_f2f2f2)
                //设置轮播器选中的背景颜色
                .setIndicatorSelectedColorRes(R.color.color_ffff7385);
        // With a non-empty album, each photo becomes a page. Otherwise the carousel is built from
        // the avatar alone.
        if (chatmate.getAlbums() != null && !chatmate.getAlbums().isEmpty()) {
            banner.setAdapter(new BannerRImageAdapter<RichMediaEntity>(chatmate.getAlbums()) {

                @Override
                public void onBindView(BannerImageHolder holder1, RichMediaEntity data, int position, int size) {
                    // Each page loads its fixed-up URI with 30px rounded corners.
                    String url = UrlUtils.fixImageUrl(data.getUri());
                    LogUtils.i(url);
                    Glide.with(holder1.itemView)
                            .load(url)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                            .into(holder1.imageView);

                    // Both the page container and its image forward taps to the row, so tapping a
                    // photo opens the profile just as tapping elsewhere on the row does.
                    holder1.itemView.setOnClickListener(new OnSingleClickListener(view -> {
                        holder.itemView.callOnClick();
                    }, 1000));

                    holder1.imageView.setOnClickListener(new OnSingleClickListener(view -> {
                        holder.itemView.callOnClick();
                    }, 1000));
                }
            });
        } else {
            // A one-element list, so the carousel still has a page when the album is null or
            // empty.
            List<String> imageUrls = new ArrayList<>();
            imageUrls.add(chatmate.getAvatar());
            banner.setAdapter(new BannerRImageAdapter<String>(imageUrls) {

                @Override
                public void onBindView(BannerImageHolder holder1, String data, int position, int size) {
                    String url = UrlUtils.fixImageUrl(data);
                    LogUtils.i(url);
                    Glide.with(holder1.itemView)
                            .load(url)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                            .into(holder1.imageView);

                    holder1.itemView.setOnClickListener(new OnSingleClickListener(view -> {
                        holder.itemView.callOnClick();
                    }, 1000));

                    holder1.imageView.setOnClickListener(new OnSingleClickListener(view -> {
                        holder.itemView.callOnClick();
                    }, 1000));
                }
            });
        }
        // A single page has nothing to swipe, so interception is turned off and touches pass to
        // the list. An avatar-only carousel has one page and never intercepts.
        if (banner.getItemCount() > 1) {
            banner.setIntercept(intercept);
        } else {
            banner.setIntercept(false);
        }

        Glide.with(getContext())
                .load(UrlUtils.fixAvatarUrl(chatmate.getAvatar()))
                .into((ImageView) holder.getView(R.id.ivAvatar));

        holder.setText(R.id.tvName, chatmate.getName());
        // Skipped when no activity is held, which leaves the badge view untouched.
        if (activity != null) {
            Glide.with(activity)
                    .load(levelIcon[chatmate.getLevel()])
                    .into((ImageView) holder.findView(R.id.ivLvl));
        }
        holder.setText(R.id.tvUniversity, chatmate.getSchool());
        int teachAge = chatmate.getTeachAge();
        // Zero years shows a beginner label. Any other count is followed by the "years or more"
        // suffix, so 3 becomes "3年以上教龄".
        if (teachAge == 0) {
            holder.setText(R.id.tvTeachAge, "新手");
        } else {
            holder.setText(R.id.tvTeachAge, teachAge + "年以上教龄");
        }
        // The application count is read from the chat mate's statistic object and formatted into a
        // resource string.
        holder.setText(R.id.tvNumber, getContext().getResources().getString(R.string.study_chat_number,
                chatmate.getChatmateStatistic().getApplyCount()));

        // The whole chat mate is serialized into the bundle under arg_entity for the profile
        // screen.
        holder.itemView.setOnClickListener(new OnSingleClickListener(v -> {
            Bundle args = new Bundle();
            args.putSerializable("arg_entity", chatmate);
            RouteCenter.navigate("/study/chat-mate/profile/home", args);
        }, 1000));


        ImageView ivOnlineStatus = (ImageView) holder.getView(R.id.ivOnlineStatus);
        TextView ivOnlineStatusText = (TextView) holder.getView(R.id.ivOnlineStatusText);
        // A null online flag clears the icon and text.
        if (bean.getChatmate().isOnline() != null) {
            // Each branch sets both the dot drawable and the label, so a recycled row never mixes
            // the online and offline states.
            if (bean.getChatmate().isOnline()) {
                ivOnlineStatus.setImageResource(com.bralatec.lib_common.R.drawable.common_round_don_6cd400);
                ivOnlineStatusText.setText("在线");
            } else {
                ivOnlineStatus.setImageResource(com.bralatec.lib_common.R.drawable.common_round_don_dfdfdd);
                ivOnlineStatusText.setText("离线");
            }
        } else {
            ivOnlineStatus.setImageDrawable(null);
            ivOnlineStatusText.setText("");
        }
    }
}
