/*
 * Binds relation entries into contact rows: the other user's avatar, name and online state, plus
 * an action button whose label and style come from the entry's button status. Clicks on the
 * button, avatar and name are only registered as child-click ids, so the owner's child-click
 * listener handles them. The radio button is always hidden here.
 */
package com.bralatec.module_im.adapter;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeim.R;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_common.widget.MyRadioButton;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;

public class FollowFriendsAdapter extends BaseQuickAdapter<RelationUserEntity, BaseViewHolder> {

    public FollowFriendsAdapter() {
        super(R.layout.im_contact_item);

        // These ids route clicks to the listener registered by whoever owns the adapter.
        addChildClickViewIds(R.id.tv_hi_btn);
        addChildClickViewIds(R.id.iv_userphoto);
        addChildClickViewIds(R.id.iv_username);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    protected void convert(BaseViewHolder holder, RelationUserEntity relationUserEntity) {
        PendantAvatarWrapperLayout userPhoto = holder.getView(R.id.iv_userphoto);
        TextView userName = holder.getView(R.id.iv_username);
        LinearLayout hiLayout = holder.getView(R.id.hi_layout);
        TextView hiButton = holder.getView(R.id.tv_hi_btn);
        MyRadioButton radioButton = holder.getView(R.id.radiobutton);

        ImUserEntity otherUser = relationUserEntity.getOtherUser();
        // With no other user, the avatar, name and online state keep whatever a recycled row last
        // showed.
        if (otherUser != null) {
            userPhoto.displayAvatar(otherUser.getAvatar());
            userName.setText(otherUser.getName());
            ImageView onLineIv = holder.getView(R.id.imIvOnlineDot);
             TextView onLineTv = holder.getView(R.id.imIvOnlineTv);
             // Online shows the "在线" label with a green dot drawable; offline shows "离线" with a
             // grey one.
             if(otherUser.isOnline()){
                 onLineTv.setText("在线");
                 onLineIv.setImageResource(R.drawable.common_round_don_6cd400);
             }else{
                 onLineTv.setText("离线");
                 onLineIv.setImageResource(R.drawable.common_round_don_dfdfdd);
             }
        }

        // Reset on every bind so a row whose action block was hidden for an earlier entry shows it
        // again.
        hiLayout.setVisibility(View.VISIBLE);
        radioButton.setVisibility(View.GONE);
        // FOLLOW_CANCEL or MUTUAL_CONCERN gives a "Hi" button with white text. FOLLOW gives a
        // "Follow" button. Any other status, including null, hides the whole action block.
        if ("FOLLOW_CANCEL".equals(relationUserEntity.getButtonStatus()) || "MUTUAL_CONCERN".equals(relationUserEntity.getButtonStatus())) {
            hiButton.setText("Hi");
            hiButton.setTextColor(ColorUtils.getColor(R.color.white));
            hiButton.setBackgroundResource(R.drawable.im_corners_radius_hi_4dp);
        } else if ("FOLLOW".equals(relationUserEntity.getButtonStatus())) {
            hiButton.setText("Follow");
            hiButton.setTextColor(ColorUtils.getColor(R.color.color_ffff7385));
            hiButton.setBackgroundResource(R.drawable.im_corners_radius_follow_4dp);
        } else {
            hiLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when the view has no visible area on screen, or its visible rectangle is
     * smaller than its measured size in either direction. For example, a view measured 100px high
     * with 60px on screen returns true. The final line is reached only when a visible rect exists,
     * so it returns false there.
     */
    protected boolean isCover(View view) {
        Rect rect = new Rect();
        boolean isClip = view.getGlobalVisibleRect(rect);
        if (!isClip || (rect.width() < view.getMeasuredWidth()) || (rect.height() < view.getMeasuredHeight())) {
            return true;
        }
        return !isClip;
    }
}
