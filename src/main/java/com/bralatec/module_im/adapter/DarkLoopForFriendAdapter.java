/*
 * Reuses PeopleYouMayKnowAdapter's row binding, then replaces the gender badge and decides whether
 * the common-friends block shows.
 */
package com.bralatec.module_im.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeim.R;
import com.bralatec.lib_base.bean.user.CommonFriendUserEntity;

public class DarkLoopForFriendAdapter extends PeopleYouMayKnowAdapter {

    private boolean showCommonFriend;

    public DarkLoopForFriendAdapter(int layoutResId, boolean showCommonFriend) {
        super(layoutResId);
        this.showCommonFriend = showCommonFriend;
    }

    @Override
    protected void convert(BaseViewHolder holder, CommonFriendUserEntity item) {
        super.convert(holder, item);
        holder.getView(R.id.imCommonFriendLayoutParent).setVisibility(showCommonFriend ? View.INVISIBLE : View.GONE);

        ImageView tvSex = holder.getView(R.id.im_sex);
        View view = holder.getView(R.id.imCommonFriendLayoutParent);
        String sex = item.getSex();

        // Clears any image so only the background badge shows. Any sex value other than "WOMAN",
        // including null, gets the male badge.
        tvSex.setImageResource(0);
        if ("WOMAN".equals(sex)) {
            tvSex.setBackgroundResource(R.drawable.common_gender_female_with_bg);
        } else {
            tvSex.setBackgroundResource(R.drawable.common_gender_male_with_bg);
        }
        // Sets the block's final visibility, replacing the value set from showCommonFriend above.
        // It is VISIBLE only when the common-friends list is non-null and the count is above zero;
        // otherwise INVISIBLE, which keeps its space in the layout.
        if (item.getCommonFriends() != null && item.getCommonFriendsCount() > 0) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
