/*
 * A BaseQuickAdapter that binds one row per UserAtMessageEntity in a list of @-mention messages.
 * convert reads the author, cover, counts and time from the item, then shows either a deleted
 * notice or the mention text. It then wires the clicks: the card and the mention text open the
 * message through MessageHelperInternal unless the subject was deleted, and the avatar and
 * nickname open the author's user center. The labels for the content type and the video icon come
 * from MessageHelperInternal based on the item's subject.
 */
package com.bralatec.module_im.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeim.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_base.bean.message.UserAtMessageEntity;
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

public class AtMeMessagesAdapter extends BaseQuickAdapter<UserAtMessageEntity, BaseViewHolder> {

    public AtMeMessagesAdapter() {
        super(R.layout.im_aime_activity_item);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UserAtMessageEntity item) {

        String toUserAvatar = UrlUtils.fixPhotoUrl(item.getUserSimpleResponse().getAvatar());
        String cover = UrlUtils.fixPhotoUrl(item.getCover());

        String userName = item.getUserSimpleResponse().getName();
        String content = item.getContent();

        String subjectTitle = item.getSubjectTitle();
        long likeCount = item.getLikeCount();
        long commentCount = item.getCommentCount();

        // Builds "<likes>赞 · <comments>评论", with each count formatted by
        // NumberUtils.getFormatNumberW.
        String dianzan = NumberUtils.getFormatNumberW(likeCount) + "赞" + " · " + NumberUtils.getFormatNumberW(commentCount) + "评论";
        // The create time is stored as a numeric string and parsed with Long.parseLong before
        // conversion to a relative span, so non-numeric text throws NumberFormatException; null
        // shows as empty text.
        String time = item.getCreateTime();
        if (time != null) {
            time = DateUtilV2.INSTANCE.getTimeSpanByNow(Long.parseLong(time));
        } else {
            time = "";
        }
        item.getSubject();

        LinearLayout nicknameLayout = baseViewHolder.getView(R.id.linNickname);
        PendantAvatarWrapperLayout iv_userphoto = baseViewHolder.getView(R.id.im_aime_userphoto);
        RImageView iv_content_pic = baseViewHolder.getView(R.id.im_aime_content_pic);
        ImageView iv_content_isvideo = baseViewHolder.getView(R.id.im_aime_content_isvideo);
        RelativeLayout imRelativeCover = baseViewHolder.getView(R.id.imRelativeCover);
        TextView tv_username = baseViewHolder.getView(R.id.im_aime_username);
        TextView tv_type = baseViewHolder.getView(R.id.im_aime_type);
        TextView tv_time = baseViewHolder.getView(R.id.im_aime_msgtime);
        TextView tv_at_content = baseViewHolder.getView(R.id.im_at_content);
        TextView tv_content = baseViewHolder.getView(R.id.im_aime_content);
        TextView tv_dianzan = baseViewHolder.getView(R.id.im_aime_dianzan_count);
        RTextView tvDeleted = baseViewHolder.getView(R.id.tvDeleted);
        // Either the item itself or its subject can be deleted. When the subject is deleted, the
        // notice names the subject; otherwise it names the content or subject type from
        // getMessageContentOrSubjectName.
        boolean isDeleted = item.isDeleted() || item.isSubjectDeleted();

        if (isDeleted) {
            tvDeleted.setVisibility(View.VISIBLE);
            if (item.isSubjectDeleted()){
                tvDeleted.setText(String.format("该%s已被删除", MessageHelperInternal.getMessageSubjectName(item.getSubject())));
            } else {
                tvDeleted.setText(String.format("该%s已被删除", MessageHelperInternal.getMessageContentOrSubjectName(item.getSubject(), item.getContentType(), false)));
            }
            tv_at_content.setVisibility(View.GONE);
        } else {
            tvDeleted.setVisibility(View.GONE);
            tv_at_content.setVisibility(View.VISIBLE);
            tv_at_content.setText(content);
        }

        RConstraintLayout layout = baseViewHolder.getView(R.id.content_layout);

        // One listener serves both the card and the mention text. The deleted-subject check runs
        // before the anti-shake check, so the toast appears even on rapid repeated taps, while
        // real navigation is throttled.
        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (item.isSubjectDeleted()) {
                    ToastUtil.showCenter(String.format("该%s已被删除", MessageHelperInternal.getMessageSubjectName(item.getSubject())));
                    return;
                }

                if (AntiShakeHelper.newInstance().checkIfTooFast()) return;

                MessageHelperInternal.handleMessageClick(item, getContext());
            }
        };
        layout.setOnClickListener(clickListener);
        tv_at_content.setOnClickListener(clickListener);
        // Navigates only when the author and its id are present. The id is parsed to a long and
        // passed as the second argument, so a non-numeric id throws NumberFormatException.
        iv_userphoto.setOnClickListener(view -> {

            ImUserEntity imUserEntity = item.getUserSimpleResponse();

            if (imUserEntity != null) {

                if (imUserEntity.getId() != null) {
                    RouterUserCenter.navigateUserCenterScreen(null, Long.parseLong(imUserEntity.getId()), null);
                }
            }
        });
        // A nickname tap reuses the avatar's handler through callOnClick, so both open the same
        // user center screen.
        nicknameLayout.setOnClickListener(view -> iv_userphoto.callOnClick());

        tv_username.setText(userName);
        tv_content.setText(subjectTitle);
        tv_time.setText(time);
        tv_dianzan.setText(dianzan);
        iv_userphoto.displayAvatar(toUserAvatar);
        GlideLoadImageUtil.loadImage(getContext(), cover, iv_content_pic);
        // The type line reads "发布的%s中@了你", filled with the content or subject name from
        // MessageHelperInternal.
        tv_type.setText(String.format("发布的%s中@了你", MessageHelperInternal.getMessageContentOrSubjectName(item.getSubject(), item.getContentType(), false)));

        // MessageHelperInternal decides from the subject whether the video icon shows over the
        // cover.
        MessageHelperInternal.updateVideoIconVisibility(item.getSubject(), imRelativeCover, iv_content_isvideo);
    }
}
