/*
 * Binds user rows: avatar, a name with the keyword highlighted, a sex icon, the city, the language
 * level, up to three common-follow avatars with a count, and a chat or follow button. Rows the
 * current user follows get a chat button that opens the chat page through ARouter. Other rows get
 * a follow button, whose taps go to the listener with the item's position. Tapping the avatar
 * opens the user center when logged in, and the login page otherwise. The payload overload of
 * convert rebinds only the buttons. Flags and the keyword are read at bind time, so changes show
 * after the next refresh.
 */
package com.bralatec.lib_common.common.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.user.CommonFriendUserEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.bean.user.UserEntity;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.TextSpanUtil;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.router.RouterUserCenter;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;

import java.util.List;

public class UserAboutAdapter extends BaseQuickAdapter<CommonFriendUserEntity, BaseViewHolder> {
    String TAG = "UserAboutAdapter";
    /**
     * When false, the common-follow area never shows avatars.
     */
    boolean isShowCommonFriends = true;
    /**
     * When the area is enabled and the user has no common follows, true makes the area GONE and
     * false makes it INVISIBLE.
     */
    boolean isShowCommonFriendsAndGoneWhenNon = true;
    /**
     * Text to highlight inside names; null shows the name unchanged.
     */
    String keyword;
    /**
     * Receives follow-button taps; while it is null those taps do nothing.
     */
    OnItemClickListener listener;

    public UserAboutAdapter(int layoutResId, @Nullable List<CommonFriendUserEntity> data) {
        super(layoutResId, data);
    }

    /**
     * 按方向选择默认布局
     */
    public UserAboutAdapter(boolean isVertical) {
        // Picks one of two item layouts, and each must contain every view id that convert looks
        // up.
        super(isVertical ? R.layout.common_search_user_item_vertical : R.layout.common_search_user_item_horizontal);
    }

    public void setShowCommonFriends(boolean showCommonFriends) {
        isShowCommonFriends = showCommonFriends;
    }

    /**
     * 没有共同关注时，共同关注区域是隐藏（GONE）还是留空（INVISIBLE）
     */
    public void setShowCommonFriendsAndGoneWhenNon(boolean showCommonFriendsAndGoneWhenNon) {
        isShowCommonFriendsAndGoneWhenNon = showCommonFriendsAndGoneWhenNon;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Each bind is logged after the library's own binding has run.
        super.onBindViewHolder(holder, position);
        LogUtils.e(TAG, "userAboutAdapter onBindViewHolder");
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommonFriendUserEntity item) {
        // A null item leaves the recycled view unchanged.
        if (item == null) return;
        ViewGroup common_friends_parent = baseViewHolder.getView(R.id.search_result_common_friends_parent);
        PendantAvatarWrapperLayout search_userphoto = baseViewHolder.getView(R.id.search_userphoto);
        TextView search_name = baseViewHolder.getView(R.id.search_name);
        ImageView search_sex = baseViewHolder.getView(R.id.search_sex);
        RTextView search_loction = baseViewHolder.getView(R.id.search_loction);
        RTextView search_english_level = baseViewHolder.getView(R.id.search_english_level);
        TextView search_follow_btn = baseViewHolder.getView(R.id.search_follow_btn);
        TextView imTvHi = baseViewHolder.getView(R.id.imTvHi);
        FrameLayout imCommonFriendLayout = baseViewHolder.getView(R.id.imCommonFriendLayout);
        TextView search_friend_count = baseViewHolder.getView(R.id.search_friend_count);
        // There are three fixed slots, so only the first three common follows are ever shown.
        PendantAvatarWrapperLayout[] search_friends = new PendantAvatarWrapperLayout[3];
        search_friends[0] = baseViewHolder.getView(R.id.search_friend_1);
        search_friends[1] = baseViewHolder.getView(R.id.search_friend_2);
        search_friends[2] = baseViewHolder.getView(R.id.search_friend_3);

        //显示共同关注用户
        if (item.getCommonFriends() != null && item.getCommonFriends().size() > 0) {
            if (isShowCommonFriends) {
                common_friends_parent.setVisibility(View.VISIBLE);
                imCommonFriendLayout.setVisibility(View.VISIBLE);
                // Each slot is hidden first and shown only if a common follow exists at that
                // index; with two common follows, slots 0 and 1 show and slot 2 stays GONE.
                for (int i = 0; i < 3; i++) {
                    search_friends[i].setVisibility(View.GONE);
                    if (item.getCommonFriends() != null && i < item.getCommonFriends().size()) {
                        search_friends[i].setVisibility(View.VISIBLE);
                        UserEntity userEntityCommon = item.getCommonFriends().get(i);
                        if (userEntityCommon != null) {
                            String localHeadPhoto = userEntityCommon.avatar();
                            // An empty avatar URL skips loading but leaves the slot visible.
                            if (!TextUtils.isEmpty(localHeadPhoto)) {
                                localHeadPhoto = UrlUtils.fixUrl(localHeadPhoto);
                                search_friends[i].displayAvatar(localHeadPhoto);
                            }
                        }
                    }
                }
            } else {
                // INVISIBLE keeps the row's space even though no avatars show.
                common_friends_parent.setVisibility(View.INVISIBLE);
            }
        } else {
            // Without common follows, the area is GONE unless display is enabled and the GONE flag
            // is off.
            if (!isShowCommonFriends) {
                common_friends_parent.setVisibility(View.GONE);
            } else {
                if (isShowCommonFriendsAndGoneWhenNon) {
                    common_friends_parent.setVisibility(View.GONE);
                } else {
                    common_friends_parent.setVisibility(View.INVISIBLE);
                }
            }
        }
        // The count comes from its own field, not from the list size, so it can be larger than
        // three.
        search_friend_count.setText(String.valueOf(item.getCommonFriendsCount()));
        // Both buttons are reset before one is chosen, because holders are recycled between
        // followed and unfollowed users.
        search_follow_btn.setVisibility(View.GONE);
        imTvHi.setVisibility(View.GONE);
        if (item.isFollowByMe()){
            imTvHi.setVisibility(View.VISIBLE);
            search_follow_btn.setVisibility(View.GONE);
            // The chat page gets the RongYun id as the conversation id, chat type 1, and an
            // ImUserEntity built from the row, with the user id stored both as the id and as the
            // user id string.
            imTvHi.setOnClickListener(new OnSingleClickListener(v -> {
                ImUserEntity imUserEntity = new ImUserEntity();
                imUserEntity.setFollowNullable(item.isFollowByMe());
                imUserEntity.setAvatar(item.getAvatar());
                imUserEntity.setName(item.getUserName());
                imUserEntity.setRongYunId(item.getRongYunId());
                imUserEntity.setId(String.valueOf(item.getUserIdLong()));
                imUserEntity.setUserIdString(String.valueOf(item.getUserIdLong()));
                Bundle bundle = new Bundle();
                bundle.putSerializable("key_conversation_id", item.getRongYunId());
                bundle.putInt("key_chat_type", 1);
                bundle.putSerializable("key_chat_object", imUserEntity);
                ARouter.getInstance().build("/message/chat-page").with(bundle).navigation(getContext());
            },2000));
        }else {
            imTvHi.setVisibility(View.GONE);
            search_follow_btn.setVisibility(View.VISIBLE);
            search_follow_btn.setOnClickListener(new OnSingleClickListener(v -> {
                // The position is looked up at tap time, not captured at bind time, so it follows
                // the item if the list shifts.
                if (listener != null) listener.onClick(UserAboutAdapter.this, v, getItemPosition(item));
            }, 2000));
        }


        search_userphoto.setOnClickListener(new OnSingleClickListener(v -> {
            // Login state is checked when tapped, not when bound.
            if (UserManager.getInstance().isUserLogged()) {
                RouterUserCenter.navigateUserCenterScreen(null, item.getUserIdLong(), null);
            } else {
                Bundle bundle = new Bundle();

                PageArgsConstants.LoginPageConstants.buildBundleForFinishCurrent(bundle, true);
                ARouter.getInstance().build("/login/login").with(bundle)
                        .navigation();
            }

        }, 2000));
        {
            String localHeadPhoto = item.getAvatar();
            // The row avatar goes through fixPhotoUrl, while common-follow avatars use fixUrl.
            localHeadPhoto = UrlUtils.fixPhotoUrl(localHeadPhoto);
            search_userphoto.displayAvatar(localHeadPhoto);
        }

        String sex = item.getSex();
        if (sex != null) {
            // Any non-null value other than "MAN" shows the female icon. A null sex shows no
            // icon.
            if ("MAN".equals(sex)) {
                search_sex.setImageResource(R.drawable.common_gender_male_with_bg);
            } else {
                search_sex.setImageResource(R.drawable.common_gender_female_with_bg);
            }
        } else {
            search_sex.setImageDrawable(null);
        }
        if (item.getUserName() != null) {
            if (keyword != null) {
                // Keyword matches in the name are colored through TextSpanUtil.markColorV2.
                search_name.setText(TextSpanUtil.markColorV2(item.getUserName(), keyword, Color.parseColor("#FFFF7385")));
            } else {
                search_name.setText(item.getUserName());
            }
        } else {
            // Setting empty text clears a name left over from a recycled row.
            search_name.setText("");
        }
        // There are three states: no location hides the tag and its space, a location without a
        // city keeps the space, and a city shows the tag.
        if (item.getLocation() != null) {
            if (!TextUtils.isEmpty(item.getLocation().getCity())) {
                search_loction.setVisibility(View.VISIBLE);
                search_loction.setText(item.getLocation().getCity());
            } else {
                search_loction.setVisibility(View.INVISIBLE);
            }
        } else {
            search_loction.setVisibility(View.GONE);
        }
        if (item.getLanguageLevel() != null) {
            int level = item.getLanguageLevel().getLevel();
            String name = item.getLanguageLevel().getName();
            // The text is "Lv", then the number, then the name when it is present; level 3 with
            // the name "B1" gives "Lv3B1".
            search_english_level.setText("Lv" + level + (TextUtils.isEmpty(name) ? "" : name));
            search_english_level.setVisibility(View.VISIBLE);
        } else {
            search_english_level.setVisibility(View.GONE);
        }
    }

    /*
     *局部刷新
     * */
    @Override
    protected void convert(BaseViewHolder helper, CommonFriendUserEntity item, List<?> payloads) {
        super.convert(helper, item, payloads);
        // A non-empty payload updates only the two buttons, without reloading avatars or names,
        // and wraps their clicks with 1000 instead of 2000.
        if (payloads.isEmpty()) {
            super.convert(helper, item, payloads);
        } else {
            //更新关注按钮数据
            TextView search_follow_btn = helper.getView(R.id.search_follow_btn);
            TextView imTvHi = helper.getView(R.id.imTvHi);
            search_follow_btn.setVisibility(View.GONE);
            imTvHi.setVisibility(View.GONE);
            // Same button logic as the full bind, so a change in follow state shows without
            // rebinding the whole row.
            if (item.isFollowByMe()){
                imTvHi.setVisibility(View.VISIBLE);
                search_follow_btn.setVisibility(View.GONE);
                imTvHi.setOnClickListener(new OnSingleClickListener(v -> {
                    ImUserEntity imUserEntity = new ImUserEntity();
                    imUserEntity.setFollowNullable(item.isFollowByMe());
                    imUserEntity.setAvatar(item.getAvatar());
                    imUserEntity.setName(item.getUserName());
                    imUserEntity.setRongYunId(item.getRongYunId());
                    imUserEntity.setId(String.valueOf(item.getUserIdLong()));
                    imUserEntity.setUserIdString(String.valueOf(item.getUserIdLong()));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_conversation_id", item.getRongYunId());
                    bundle.putInt("key_chat_type", 1);
                    bundle.putSerializable("key_chat_object", imUserEntity);
                    ARouter.getInstance().build("/message/chat-page").with(bundle).navigation(getContext());
                },1000));
            }else {
                imTvHi.setVisibility(View.GONE);
                search_follow_btn.setVisibility(View.VISIBLE);
                search_follow_btn.setOnClickListener(new OnSingleClickListener(v -> {
                    if (listener != null) listener.onClick(UserAboutAdapter.this, v,getItemPosition(item));
                }, 1000));
            }
        }
    }

    /**
     * Callback for follow taps; it receives this adapter, the tapped view and the item's current
     * position.
     */
    public interface OnItemClickListener {
        void onClick(BaseQuickAdapter adapter, View view, int position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
