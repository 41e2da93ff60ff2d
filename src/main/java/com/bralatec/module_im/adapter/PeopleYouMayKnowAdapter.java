/*
 * Binds suggested users together with their common friends: up to three common-friend avatars, the
 * total common-friend count, and either a Hi or a Follow button. When keyword is non-null,
 * matching text in the user name is coloured. Hi builds an ImUserEntity from the row's fields and
 * opens a single chat. Follow goes to the Callback with the holder's position at click time.
 */
package com.bralatec.module_im.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hyphenate.easeim.R;
import com.ruffian.library.widget.RTextView;
import com.bralatec.im.ui.ImChatActivity;
import com.bralatec.lib_base.bean.user.CommonFriendUserEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.bean.user.UserEntity;
import com.bralatec.lib_base.util.SingleClickListener;
import com.bralatec.lib_base.util.TextSpanUtil;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.router.RouterUserCenter;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;

public class PeopleYouMayKnowAdapter extends BaseQuickAdapter<CommonFriendUserEntity, BaseViewHolder> {

    private String keyword;
    private Callback callback;

    /**
     * vertical chooses between two item layouts. A layout passed to the other constructor must
     * contain every id that convert reads with getView. Only imCommonFriendLayoutParent is
     * optional, because it is read with getViewOrNull.
     */
    public PeopleYouMayKnowAdapter(boolean vertical) {
        super(vertical ? R.layout.im_peopleyoumayknow_vertical_item :
                R.layout.im_peopleyoumayknow_item);
    }

    public PeopleYouMayKnowAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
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
    protected void convert(BaseViewHolder baseViewHolder, CommonFriendUserEntity commonFriendUserEntity) {
        PendantAvatarWrapperLayout imUserPhoto = baseViewHolder.getView(R.id.im_user_photo);
        TextView tvName = baseViewHolder.getView(R.id.im_name);
        ImageView sexImage = baseViewHolder.getView(R.id.im_sex);
        RTextView locationTv = baseViewHolder.getView(R.id.im_location);
        RTextView englishTv = baseViewHolder.getView(R.id.im_english_level);
        TextView tvFollowBtn = baseViewHolder.getView(R.id.im_follow_btn);
        TextView tvHi = baseViewHolder.getView(R.id.imTvHi);

        FrameLayout commonFriendsLayout = baseViewHolder.getView(R.id.imCommonFriendLayout);
        View commonFriendsLayoutParent = baseViewHolder.getViewOrNull(R.id.imCommonFriendLayoutParent);
        TextView tvCount = baseViewHolder.getView(R.id.im_friend_count);

        // Three avatar slots for common friends, filled in list order.
        final PendantAvatarWrapperLayout[] commonFriends = {
            baseViewHolder.getView(R.id.im_friend_1),
            baseViewHolder.getView(R.id.im_friend_2),
            baseViewHolder.getView(R.id.im_friend_3),
        };

        // Hidden with INVISIBLE rather than GONE, so the space stays reserved and the row keeps
        // its height.
        if (commonFriendUserEntity.getCommonFriends() == null
                || commonFriendUserEntity.getCommonFriendsCount() <= 0) {
            //隐藏共同好友容器
            if (commonFriendsLayoutParent != null) {
                commonFriendsLayoutParent.setVisibility(View.INVISIBLE);
            }

            commonFriendsLayout.setVisibility(View.INVISIBLE);
        } else {
            if (commonFriendsLayoutParent != null) {
                commonFriendsLayoutParent.setVisibility(View.VISIBLE);
            }
            commonFriendsLayout.setVisibility(View.VISIBLE);

            // Each slot is hidden first and shown only if a friend exists at that index. For
            // example, with 2 common friends, slots 0 and 1 show and slot 2 stays GONE.
            for (int i = 0; i < 3; i++) {
                commonFriends[i].setVisibility(View.GONE);

                if (commonFriendUserEntity.getCommonFriends() != null && commonFriendUserEntity.getCommonFriends().size() > i) {
                    commonFriends[i].setVisibility(View.VISIBLE);
                    // Each list element is cast to UserEntity, and a 50-size avatar variant is
                    // requested.
                    UserEntity one = (UserEntity) commonFriendUserEntity.getCommonFriends().get(i);
                    if (one != null) {
                        String entireAvatar = BaseGlideRequestHelper.getResizeUrl(one.avatar(), 50);
                        commonFriends[i].displayAvatar(entireAvatar);
                    }
                }
            }
        }

        // The count is written even when the container is hidden, and it can be larger than the
        // three avatars shown.
        tvCount.setText(String.valueOf(commonFriendUserEntity.getCommonFriendsCount()));

        // Both buttons start hidden, so only the one chosen below becomes visible.
        tvFollowBtn.setVisibility(View.GONE);
        tvHi.setVisibility(View.GONE);

        if (commonFriendUserEntity.isFollowByMe()) {
            tvHi.setVisibility(View.VISIBLE);
            tvHi.setOnClickListener(v -> {
                // The chat screen takes an ImUserEntity, so one is built from the row's own
                // fields. Both the id and the user id string come from the long user id.
                ImUserEntity userEntity = new ImUserEntity();
                userEntity.setFollowNullable(commonFriendUserEntity.isFollowByMe());
                userEntity.setAvatar(commonFriendUserEntity.getAvatar());
                userEntity.setName(commonFriendUserEntity.getUserName());
                userEntity.setRongYunId(commonFriendUserEntity.getRongYunId());
                userEntity.setId(String.valueOf(commonFriendUserEntity.getUserIdLong()));
                userEntity.setUserIdString(String.valueOf(commonFriendUserEntity.getUserIdLong()));
                ImChatActivity.actionStartSingleChat(getContext(), userEntity);
            });
        } else {
            tvFollowBtn.setVisibility(View.VISIBLE);
            tvFollowBtn.setOnClickListener(new SingleClickListener() {
                @Override
                public void onRealClick(View v) {
                    // Reads the callback field at click time, so a callback set after binding is
                    // still used.
                    Callback temp = callback;
                    if (temp != null) {
                        temp.onFriendFollowClick(baseViewHolder.getBindingAdapterPosition(), commonFriendUserEntity);
                    }
                }
            });
        }

        imUserPhoto.setOnClickListener(new SingleClickListener() {
            @Override
            public void onRealClick(View v) {
                RouterUserCenter.navigateUserCenterScreen(null, commonFriendUserEntity.getUserIdLong(), null);
            }
        });

        imUserPhoto.displayAvatar(UrlUtils.fixPhotoUrl(commonFriendUserEntity.getAvatar()));

        // Only WOMAN selects the female badge. Any other value, including null, shows the male
        // badge, which is the opposite default to MyTargetFansAdapter.
        if ("WOMAN".equals(commonFriendUserEntity.getSex())) {
            sexImage.setImageResource(R.drawable.common_gender_female_with_bg);
        } else {
            sexImage.setImageResource(R.drawable.common_gender_male_with_bg);
        }

        // When keyword is set, matches in the name are coloured #FFFF7385. Otherwise the plain
        // name is shown.
        if (keyword != null) {
            tvName.setText(TextSpanUtil.markColorV2(commonFriendUserEntity.getUserName(),
                    keyword, Color.parseColor("#FFFF7385")));
        } else {
            tvName.setText(commonFriendUserEntity.getUserName());
        }

        // A missing location gives an empty city, which hides the label in the same way as an
        // empty city string.
        String city = commonFriendUserEntity.getLocation() != null ? commonFriendUserEntity.getLocation().getCity() : "";
        if (StringUtils.isEmpty(city)) {
            locationTv.setVisibility(View.GONE);
        } else {
            locationTv.setVisibility(View.VISIBLE);
            locationTv.setText(city);
        }

        if (commonFriendUserEntity.getLanguageLevel() != null) {
            // A level of -1 hides the label even though a language level exists. A null level name
            // shows empty text.
            if (commonFriendUserEntity.getLanguageLevel().getLevel() == -1) {
                englishTv.setVisibility(View.GONE);
            } else {
                String level = commonFriendUserEntity.getLanguageLevel().getName();
                englishTv.setText(level != null ? level : "");
                englishTv.setVisibility(View.VISIBLE);
            }
        } else {
            englishTv.setVisibility(View.GONE);
        }
    }

    public interface Callback {
        void onFriendFollowClick(int position, CommonFriendUserEntity friend);
    }
}
