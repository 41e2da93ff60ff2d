/*
 * Binds RelationUserEntity rows into a member list with follow, mute and kick-out buttons. The
 * buttons are registered as child-click targets, so the host reacts to them through the adapter's
 * child-click listener. The admin flag decides whether mute and kick-out show, and the row of the
 * signed-in user hides all three buttons. The follow button's text and colors come from the
 * relation type. Tapping the owner icon area opens that user's user-center screen.
 */
package com.bralatec.module_video.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.UserEntityHelper;
import com.bralatec.lib_common.router.RouterUserCenter;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.module_video.R;

import java.util.List;

public class StudyRoomAdminOperateAdapter extends BaseQuickAdapter<RelationUserEntity, BaseViewHolder> {
    /**
     * Set once in the constructor; when true, the mute and kick-out buttons are shown on every row
     * except the signed-in user's own row.
     */
    boolean mIsAdmin = false;


    public StudyRoomAdminOperateAdapter(List<RelationUserEntity> data, boolean isAdmin) {
        super(R.layout.video_study_adapter_admin_dialog, data);
        mIsAdmin = isAdmin;

        // Only these three views report clicks to the adapter's child-click listener; the
        // owner-icon tap is wired separately in convert.
        addChildClickViewIds(R.id.tvFollow, R.id.tvMute, R.id.tvKickOut);
    }

    @Override
    protected void convert(BaseViewHolder helper, RelationUserEntity item) {
        RTextView tvFollow = helper.findView(R.id.tvFollow);
        RTextView tvMute = helper.findView(R.id.tvMute);
        RTextView tvKickOut = helper.findView(R.id.tvKickOut);
        PendantAvatarWrapperLayout mIvHead = helper.findView(R.id.imIvIcon);
        TextView tvName = helper.findView(R.id.tvUserName);
        FrameLayout flOwnerIcon = helper.findView(R.id.flOwnerIcon);
        if (mIsAdmin) {
            tvFollow.setVisibility(View.VISIBLE);
            tvMute.setVisibility(View.VISIBLE);
            tvKickOut.setVisibility(View.VISIBLE);

            // The mute button toggles its text by the user's current gag state, so one view serves
            // both mute and unmute.
            if (item.getOtherUser().isGag()) {
                helper.setText(R.id.tvMute, R.string.video_study_room_admin_dialog_un_mute);
            } else {
                helper.setText(R.id.tvMute, R.string.video_study_room_admin_dialog_mute);
            }
        } else {
            tvFollow.setVisibility(View.VISIBLE);
            tvMute.setVisibility(View.GONE);
            tvKickOut.setVisibility(View.GONE);
        }

        // This check runs after the admin branch, so for the signed-in user's own row it overrides
        // it and hides every button, whether or not the viewer is an admin.
        if (!TextUtils.isEmpty(item.getBaseUserId()) && !TextUtils.isEmpty(String.valueOf(UserManager.getInstance().getUserId()))
                && item.getBaseUserId().equals(String.valueOf(UserManager.getInstance().getUserId()))) {
            tvFollow.setVisibility(View.GONE);
            tvMute.setVisibility(View.GONE);
            tvKickOut.setVisibility(View.GONE);
        }

        mIvHead.displayAvatar(item.getOtherUser().getAvatar());
        // The row's entity is stored on the avatar view as its tag.
        mIvHead.setTag(item);
        tvName.setText(item.name());
        String buttonStatus = item.getButtonStatus();
        boolean result = false;
        int type = UserEntityHelper.getUserRelation(item.getButtonStatus(),
                false, false, false);
        // relations 2 and 4 are shown as already followed
        switch (type) {
            case 2:
            case 4:
                result = true;
                break;
            default:
                break;
        }

        if (result) {
            helper.setText(R.id.tvFollow, R.string.video_study_room_admin_dialog_followed);
            // The followed and not-followed states swap background and text colors between accent
            // and white.
            tvFollow.getHelper().setBackgroundColorNormal(getContext().getResources().getColor(R.color.colorAccent));
            tvFollow.setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            helper.setText(R.id.tvFollow, R.string.video_study_room_admin_dialog_follow);
            tvFollow.getHelper().setBackgroundColorNormal(getContext().getResources().getColor(R.color.white));
            tvFollow.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
        }

        // The listener is recreated on each bind so it captures this row's item; the 1000 passed
        // to OnSingleClickListener is its interval argument.
        flOwnerIcon.setOnClickListener(new OnSingleClickListener(v -> {
            RouterUserCenter.navigateUserCenterScreen(item.userId(),-1,null);
        },1000));
    }

}
