/*
 * Binds one row per follow message, showing the user's avatar, gender badge, name, city and
 * language level, plus a follow button. convert skips a row whose item or user is null. Every
 * click handler is wrapped in OnSingleClickListener with 1000L. Avatar and row clicks open the
 * user screen, Hi opens a single chat, and Follow passes the item to the OnFollowClickListener.
 */
package com.bralatec.module_im.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeim.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.bralatec.im.ui.ImChatActivity;
import com.bralatec.lib_base.bean.message.UserFollowMessageEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.router.RouterUserCenter;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;
import com.bralatec.lib_common.utils.GlideLoadImageUtil;
import com.bralatec.module_im.vm.TargetFansViewModel;

public class MyTargetFansAdapter extends BaseQuickAdapter<UserFollowMessageEntity, BaseViewHolder> {

    private TargetFansViewModel viewModel;
    private OnFollowClickListener onFollowClickListener;

    public MyTargetFansAdapter(final TargetFansViewModel viewModel) {
        super(R.layout.im_follow_activity_item);
        this.viewModel = viewModel;
    }

    public void setOnFollowClickListener(OnFollowClickListener onFollowClickListener) {
        this.onFollowClickListener = onFollowClickListener;
    }

    /**
     * Called when a view created by this adapter has been recycled.
     *
     * @param holder The ViewHolder for the view being recycled
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final UserFollowMessageEntity item) {
        // Returns before any view is touched when the item or its user is null.
        if (item == null) {
            return;
        }
        final ImUserEntity follow = item.getUserSimpleResponse();
        if (follow == null) {
            return;
        }

        RImageView ivUserPhoto            = helper.getView(R.id.im_follow_userphoto);
        TextView tvName                   = helper.getView(R.id.im_name);
        RImageView ivSex             = helper.getView(R.id.im_follow_sex);
        RTextView tvLocation        = helper.getView(R.id.im_follow_loction);
        TextView tvEnglishLevel           = helper.getView(R.id.im_follow_english_level);
        TextView tvFollowBtn              = helper.getView(R.id.im_follow_btn);

        // The avatar URL goes through UrlUtils.fixUrl with false, then a 400-size variant is
        // requested and loaded with corners rounded by 6dp.
        String photo = BaseGlideRequestHelper.getResizeUrl(UrlUtils.fixUrl(follow.getAvatar(), false), 400);
        GlideLoadImageUtil.loadRoundImage(getContext(), photo, ivUserPhoto, SizeUtils.dp2px(6.0F));

        // Only the exact string MAN selects the male badge. Any other non-null value gets the
        // female badge, and null leaves the icon unchanged.
        String sex = follow.getSex();
        if (sex != null){
            if ("MAN".equals(sex)){
                ivSex.setImageResource(R.drawable.common_gender_male_with_bg);
            }else {
                ivSex.setImageResource(R.drawable.common_gender_female_with_bg);
            }
        }

        if (follow.getName() != null) {
            tvName.setText(follow.getName());
        }

        // A missing location or language level hides its label with GONE, so the row closes up
        // around it.
        if (follow.getLocation() == null) {
            tvLocation.setVisibility(View.GONE);
        }else {
            tvLocation.setVisibility(View.VISIBLE);
            tvLocation.setText(follow.getLocation().getCity());
        }

        if (follow.getLanguageLevel() != null) {
            tvEnglishLevel.setVisibility(View.VISIBLE);
            tvEnglishLevel.setText(follow.getLanguageLevel().getName());
        } else {
            tvEnglishLevel.setVisibility(View.GONE);
        }

        // The string id is parsed to a long only when the avatar is clicked.
        if (follow.getId() != null) {
            ivUserPhoto.setOnClickListener(new OnSingleClickListener(v ->
                    RouterUserCenter.navigateUserCenterScreen(null, Long.parseLong(follow.getId()), null), 1000L));
        }

        // The follow button is only set when a button status exists. Otherwise it is left without
        // text or listener.
        tvFollowBtn.setText("");
        // Text and listener are reset first, so a recycled row does not keep the button of the
        // item it showed before.
        tvFollowBtn.setOnClickListener(null);
        if (item.getButtonStatus() != null) {
            // Whether a button is set depends on the item's button status, while Hi or Follow
            // depends on the user's follow state.
            if (follow.isFollowByMe()) {
                //用户已经关注TA
                tvFollowBtn.setText("Hi");
                tvFollowBtn.setOnClickListener(new OnSingleClickListener(v -> {
                    ImChatActivity.actionStartSingleChat(getContext(), follow);
                }, 1000L));
            } else {
                tvFollowBtn.setText("Follow");

                tvFollowBtn.setOnClickListener(new OnSingleClickListener(v -> {
                    // The listener field is read at click time, so a listener set after binding
                    // still receives the click.
                    OnFollowClickListener callbackTemp = MyTargetFansAdapter.this.onFollowClickListener;
                    if (callbackTemp != null) {
                        callbackTemp.onFollowClick(MyTargetFansAdapter.this, v, item);
                    }
                }, 1000L));
            }
        }
        //点击item条目
        helper.itemView.setOnClickListener(new OnSingleClickListener(v -> {
            // The whole row also opens the user screen, with the id checked at click time.
            if (follow.getId() != null) {
                RouterUserCenter.navigateUserCenterScreen(null, Long.parseLong(follow.getId()), null);
            }
        }, 1000L));
    }

    /**
     * Receives this adapter, the clicked button and the bound item.
     */
    public interface OnFollowClickListener {
        void onFollowClick(BaseQuickAdapter adapter, View view, UserFollowMessageEntity item);
    }
}
