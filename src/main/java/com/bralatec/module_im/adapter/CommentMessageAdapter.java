/*
 * Binds each comment notification to a list row: the author's avatar and name, a relative time,
 * the subject's cover and title, like and comment counts, and a deleted notice when the comment or
 * its subject is gone. Taps on the content area go through handleMessageClick to
 * MessageHelperInternal. Taps on the avatar or nickname open the author's profile. The like icon
 * asks the shared view model to change the like state, passing the item and a soft reference to
 * this adapter. The menu and button views are only registered as child-click views, so their
 * clicks reach whatever child-click listener the owner sets.
 */
package com.bralatec.module_im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewGroupKt;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeim.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_base.bean.message.UserCommentMessageEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.DateUtilV2;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.router.RouterUserCenter;
import com.bralatec.lib_common.utils.GlideLoadImageUtil;
import com.bralatec.lib_common.utils.NumberUtils;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.module_im.utils.MessageHelperInternal;
import com.bralatec.module_im.vm.CommentMessageViewModel;

import java.lang.ref.SoftReference;

/**
 *  评论消息 adapter
 */
public class CommentMessageAdapter extends BaseQuickAdapter<UserCommentMessageEntity, BaseViewHolder> {

    /**
     * Shared by every row; each like tap is handed to this view model rather than handled in the
     * adapter.
     */
    private CommentMessageViewModel viewModel;

    public CommentMessageAdapter(CommentMessageViewModel viewModel) {
        super(R.layout.im_comment_activity_item);
        this.viewModel = viewModel;

        // Registering these ids makes BaseQuickAdapter forward their clicks to the owner's
        // child-click listener; convert sets no listener of its own on them.
        addChildClickViewIds(R.id.im_comment_menu);
        addChildClickViewIds(R.id.im_comment_btn);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Package-private wrapper so the anonymous click listener in convert can reach the shared
     * helper through the adapter.
     */
    void handleMessageClick(UserCommentMessageEntity item, Context context) {
        MessageHelperInternal.handleMessageClick(item, context);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserCommentMessageEntity item) {
        // A null item returns early, so a recycled row keeps whatever it showed before.
        if (item == null) {
            return;
        }

        final String msgCid = item.getId();
        final ImUserEntity user = item.getUserSimpleResponse();

        final String avatar;
        final String userName;
        // Without a user entity, the avatar and name are bound as empty strings instead of being
        // skipped, which clears values left from a recycled row.
        if (user != null) {
            avatar = UrlUtils.fixPhotoUrl(user.getAvatar());
            userName = user.getName();
        } else {
            avatar = "";
            userName = "";
        }
        final String coverUrl = item.getCover();
        final String msgContent = item.getContent();
        final String msgTimeStr = item.getCreateTime();

        // The creation time string is parsed with Long.parseLong before it goes to
        // getTimeSpanByNow; a null time shows empty text.
        String msgTime = msgTimeStr != null ? DateUtilV2.INSTANCE.getTimeSpanByNow(Long.parseLong(msgTimeStr)) : "";
        String entCoverUrl = UrlUtils.getEntireAvatar(coverUrl);

        final long likeCount = item.getLikeCount();
        final long commentCount = item.getCommentCount();

        LinearLayout linNickname = holder.getView(R.id.linNickname);

        RTextView tvDeleted = holder.getView(R.id.tvDeleted);
        PendantAvatarWrapperLayout userPhoto = holder.getView(R.id.im_comment_userphoto);
        RImageView coverImage = holder.getView(R.id.im_comment_content_pic);
        RelativeLayout imRelativeCover = holder.getView(R.id.imRelativeCover);
        ImageView playImage = holder.getView(R.id.im_comment_content_isvideo);
        TextView tvMsgUserName = holder.getView(R.id.im_comment_username);
        TextView tvMsgType = holder.getView(R.id.im_comment_type);
        TextView msgTime_t = holder.getView(R.id.im_comment_msgtime);
        TextView msgContent_t = holder.getView(R.id.im_comment_content);
        TextView tvLikeCount = holder.getView(R.id.im_comment_dianzan_count);
        TextView msgContent_one = holder.getView(R.id.im_comment_one);
        TextView msgContent_two = holder.getView(R.id.im_comment_two);
        ImageView likeIcon = holder.getView(R.id.im_comment_dianzan);
        RConstraintLayout contentLayout = holder.getView(R.id.content_layout);


        // The title shows only when neither the comment nor its subject is deleted. If both are
        // deleted, the subject message wins, because isSubjectDeleted is checked first.
        if (!item.isDeleted() && !item.isSubjectDeleted()) {
            tvDeleted.setVisibility(View.GONE);
            msgContent_two.setVisibility(View.VISIBLE);
            msgContent_two.setText(item.getTitle());
        } else {
            tvDeleted.setVisibility(View.VISIBLE);
            if (item.isSubjectDeleted()) {
                tvDeleted.setText(String.format("该%s已被删除", MessageHelperInternal.getMessageSubjectName(item.getSubject())));
            } else {
                tvDeleted.setText("该评论已被删除");
            }
            msgContent_two.setVisibility(View.GONE);
        }

        // One listener is shared by the content area and both quoted texts. It drops taps that
        // AntiShakeHelper reports as too fast, and taps on a view no longer attached to a window.
        // A deleted subject gives a toast, but a deleted comment whose subject still exists still
        // navigates.
        View.OnClickListener clickCommentListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return;
                }
                if (!v.isAttachedToWindow()) {
                    return;
                }

                if (item.isSubjectDeleted()) {
                    ToastUtil.showCenter(String.format("该%s已被删除", MessageHelperInternal.getMessageSubjectName(item.getSubject())));
                } else {
                    handleMessageClick(item, getContext());
                }
            }
        };
        contentLayout.setOnClickListener(clickCommentListener);
        msgContent_two.setOnClickListener(clickCommentListener);
        msgContent_one.setOnClickListener(clickCommentListener);

        // A reply shows the parent comment's text, a white background and 8dp margins on every
        // side. Otherwise the parent text is hidden and the background is grey with zero margins.
        // Both branches set every property, so a recycled row never keeps the other style.
        if (MessageHelperInternal.isCommentReplay(item)) {
            msgContent_one.setText(item.getParent() == null ? "" : item.getParent().getContent());
            msgContent_one.setVisibility(View.VISIBLE);
            contentLayout.getHelper().setBackgroundColorNormal(ColorUtils.getColor(R.color.white));
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
            int margin = SizeUtils.dp2px(8);
            ViewGroupKt.updateMargins(marginLayoutParams, margin, margin, margin, margin);
            tvMsgType.setText("回复了你的评论");
        } else {
            msgContent_one.setVisibility(View.GONE);
            contentLayout.getHelper().setBackgroundColorNormal(ColorUtils.getColor(R.color.color_f2));
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
            ViewGroupKt.updateMargins(marginLayoutParams, 0, 0, 0, 0);

            tvMsgType.setText(String.format("评论了你的%s", MessageHelperInternal.getMessageSubjectName(item.getSubject())));
        }

        // The user is read again at tap time. The string id is parsed to a long for navigation,
        // and nothing happens when the user or its id is null.
        userPhoto.setOnClickListener(v -> {
            ImUserEntity clickUser = item.getUserSimpleResponse();
            if (clickUser != null && clickUser.getId() != null) {
                RouterUserCenter.navigateUserCenterScreen(null, Long.parseLong(clickUser.getId()), null);
            }
        });
        // The nickname block reuses the avatar's handler, so both open the same profile.
        linNickname.setOnClickListener(v -> userPhoto.callOnClick());

        tvMsgUserName.setText(userName);
        msgContent_t.setText(item.getSubjectTitle());
        msgTime_t.setText(msgTime);

        userPhoto.displayAvatar(avatar);
        GlideLoadImageUtil.loadRoundImage(getContext(), entCoverUrl, coverImage, 4, R.drawable.ic_cover_default);
        //点赞
        tvLikeCount.setText(NumberUtils.getFormatNumberW(likeCount) + "赞 · " + NumberUtils.getFormatNumberW(commentCount) + "评论");

        // The icon reflects the like flag at bind time; it changes only when the row is bound
        // again.
        if (item.isLike()) {
            likeIcon.setImageResource(R.mipmap.im_comment_dianzan_aixin_ok);
        } else {
            likeIcon.setImageResource(R.mipmap.im_comment_dianzan_aixin_defult);
        }

        // Whether the play overlay shows is decided from the subject by MessageHelperInternal.
        MessageHelperInternal.updateVideoIconVisibility(item.getSubject(), imRelativeCover, playImage);

        // The deleted checks come before the debounce, so deleted-state toasts are never
        // throttled. The subject's deletion is reported ahead of the comment's.
        likeIcon.setOnClickListener(v -> {
            if (item.isSubjectDeleted()) {
                ToastUtil.showCenter(String.format("该%s已被删除", MessageHelperInternal.getMessageSubjectName(item.getSubject())));
                return;
            } else if (item.isDeleted()) {
                ToastUtil.showCenter("该评论已被删除");
                return;
            }

            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return;
            }

            // Requests the opposite of the current state: false to unlike a liked item, true to
            // like one that is not liked.
            if (item.isLike()) {
                viewModel.likeStatus(
                        false,
                        new SoftReference<>(this),
                        item
                );
            } else {
                viewModel.likeStatus(
                        true,
                        new SoftReference<>(this),
                        item
                );
            }
        });
    }

}
