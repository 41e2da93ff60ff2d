/*
 * Binds each row of a list of like notifications: who liked the item, the cover, title and counts
 * of what was liked, and how long ago. convert runs for every bound row, reads the entity's fields
 * and then sets each view. It sets visibility and background on both the deleted branch and the
 * live branch, so a reused row does not keep the previous item's state. Tapping the avatar or the
 * title area opens the liker's user center. Tapping the comment or content block either shows a
 * "deleted" toast or passes the item to MessageHelperInternal.handleMessageClick. Each click is
 * limited to once per 1000 ms by OnSingleClickListener.
 */
package com.bralatec.module_im.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeim.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_base.bean.message.BaseUserMessageEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.DateUtilV2;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.router.RouterUserCenter;
import com.bralatec.lib_common.utils.GlideLoadImageUtil;
import com.bralatec.lib_common.utils.NumberUtils;
import com.bralatec.lib_common.utils.TextViewUtils;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.module_im.utils.MessageHelperInternal;

/**
 * @Description 被点赞列表
 */
public class StarredMessagesAdapter extends BaseQuickAdapter<BaseUserMessageEntity, BaseViewHolder> {

    public StarredMessagesAdapter() {
        // Every row inflates the single layout im_like_activity_item; there is no per-type layout.
        super(R.layout.im_like_activity_item);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BaseUserMessageEntity item) {
        // The user response may be null, in which case avatar and name are bound as empty.
        ImUserEntity user = item.getUserSimpleResponse();
        String avatar = UrlUtils.fixPhotoUrl(user == null ? null : user.getAvatar());
        String cover = item.getCover();
        String userName = user == null ? null : user.getName();
        String body = item.getTitle();
        String subjectTitle = item.getSubjectTitle();
        String coverUrl = UrlUtils.getEntireAvatar(cover);
        long likeCount = item.getLikeCount();
        long commentCount = item.getCommentCount();

        // Builds the statistics line "<likes>赞 · <comments>评论", with both counts formatted by
        // NumberUtils.getFormatNumberW.
        String content = NumberUtils.getFormatNumberW(likeCount) + "赞 · " + NumberUtils.getFormatNumberW(commentCount) + "评论";

        // createTime is a numeric string parsed with Long.parseLong, so a non-numeric value throws
        // NumberFormatException during binding; a null value leaves the time text empty.
        String timeTemp = item.getCreateTime();
        String timeAgo = "";
        if (timeTemp != null) {
            timeAgo = DateUtilV2.INSTANCE.getTimeSpanByNow(Long.parseLong(timeTemp));
        }
        String subject = item.getSubject();

        LinearLayout layoutTitle = baseViewHolder.getView(R.id.im_layout_like_msg_title);

        PendantAvatarWrapperLayout ivLikeUserPhoto = baseViewHolder.getView(R.id.im_like_user_photo);
        RImageView ivContent = baseViewHolder.getView(R.id.im_like_content_pic);
        ImageView ivPlay = baseViewHolder.getView(R.id.im_like_content_video);
        TextView tvLikeUserName = baseViewHolder.getView(R.id.im_like_username);
        TextViewUtils.setMidBold(tvLikeUserName);
        TextView tvLikeType = baseViewHolder.getView(R.id.im_like_type);
        TextView tvLikeMsgTime = baseViewHolder.getView(R.id.im_like_msg_time);

        TextView tvLikeComment = baseViewHolder.getView(R.id.im_like_comment);
        TextView tvLikeContent = baseViewHolder.getView(R.id.im_like_content_text);
        TextView tvStatics = baseViewHolder.getView(R.id.im_like_statics);

        RelativeLayout imRelativeCover = baseViewHolder.getView(R.id.imRelativeCover);

        RConstraintLayout layoutLikeContent = baseViewHolder.getView(R.id.im_layout_liked_content);

        // The listener reads the user again when tapped; a missing user or id does nothing, and
        // the id must parse as a long.
        ivLikeUserPhoto.setOnClickListener(new OnSingleClickListener(v -> {
            ImUserEntity userEntity = item.getUserSimpleResponse();
            if (userEntity == null || userEntity.getId() == null) return;
            RouterUserCenter.navigateUserCenterScreen(null, Long.parseLong(userEntity.getId()),null);
        }, 1000));

        layoutTitle.setOnClickListener(new OnSingleClickListener(v -> {
            // The title area reuses the avatar's click, so both go through the same navigation and
            // the avatar listener's throttle.
            ivLikeUserPhoto.callOnClick();
        }, 1000));

        tvLikeUserName.setText(userName);
        tvLikeContent.setText(subjectTitle);
        tvLikeMsgTime.setText(timeAgo);
        tvStatics.setText(content);

        ivLikeUserPhoto.displayAvatar(avatar);

        GlideLoadImageUtil.loadImage(getContext(), coverUrl, ivContent);

        RTextView tvDeleted = baseViewHolder.getView(R.id.tvDeleted);

        // A deleted subject takes precedence in the label and names the subject kind; deleted
        // content with a live subject is named from the subject and content type. In both cases
        // the comment is hidden and the block turns gray (color_f2).
        if (item.isDeleted() || item.isSubjectDeleted()) {
            tvDeleted.setVisibility(View.VISIBLE);
            if (item.isSubjectDeleted()) {
                tvDeleted.setText(String.format("该%s已被删除", MessageHelperInternal.getMessageSubjectName(subject)));
            } else {
                tvDeleted.setText(String.format("该%s已被删除", MessageHelperInternal.getMessageContentOrSubjectName(subject, item.getContentType(), false)));
            }
            tvLikeComment.setVisibility(View.GONE);
            layoutLikeContent.getHelper().setBackgroundColorNormal(ColorUtils.getColor(R.color.color_f2));
            tvLikeComment.setVisibility(View.GONE);
        } else {
            tvDeleted.setVisibility(View.GONE);
            // A non-empty body is shown on a white block; an empty or null body hides the comment
            // on a gray block.
            if (body != null && !body.isEmpty()) {
                tvLikeComment.setText(body);
                tvLikeComment.setVisibility(View.VISIBLE);
                layoutLikeContent.getHelper().setBackgroundColorNormal(ColorUtils.getColor(R.color.white));
            } else {
                layoutLikeContent.getHelper().setBackgroundColorNormal(ColorUtils.getColor(R.color.color_f2));
                tvLikeComment.setVisibility(View.GONE);
            }
        }

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An extra throttle on top of OnSingleClickListener; taps on a view already
                // detached from the window are also dropped.
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return;
                }

                if (!v.isAttachedToWindow()) {
                    return;
                }

                // Only a deleted subject blocks navigation; an item whose own content is deleted
                // but whose subject is live still goes to handleMessageClick.
                if (item.isSubjectDeleted()) {
                    ToastUtil.showCenter( String.format("该%s已被删除", MessageHelperInternal.getMessageSubjectName(item.getSubject())));
                } else {
                    handleMessageClick(item, v.getContext());
                }
            }
        };

        tvLikeComment.setOnClickListener(new OnSingleClickListener(clickListener, 1000));
        layoutLikeContent.setOnClickListener(new OnSingleClickListener(clickListener, 1000));

        if ("2c9180877df0d4e8017df4e66bce04df".equals(item.getSubjectId())) {
            LogUtils.debug("");
        }

        // The label reads "点赞了你的<name>", with the name chosen from the subject and content type,
        // the same lookup used for deleted content.
        tvLikeType.setText(String.format("点赞了你的%s", MessageHelperInternal.getMessageContentOrSubjectName(subject,item.getContentType(), false)));

        LogUtils.debug(subject);
        LogUtils.debug(item.getSubjectTitle());
        LogUtils.debug(item.getSubjectId());

        // Shows or hides the play icon over the cover according to the subject.
        MessageHelperInternal.updateVideoIconVisibility(item.getSubject(), imRelativeCover, ivPlay);
    }

    /**
     * Package-private hook that all content clicks pass through before reaching
     * MessageHelperInternal.
     */
    void handleMessageClick(BaseUserMessageEntity item, Context context) {
        MessageHelperInternal.handleMessageClick(item, context);
    }
}
