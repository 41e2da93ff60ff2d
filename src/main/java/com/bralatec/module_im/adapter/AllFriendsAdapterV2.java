/*
 * A RecyclerView adapter for choosing users from one flat list: a recent-contacts section that can
 * be collapsed and is capped at ten rows, then a three-tab header, then the list for the chosen
 * tab. resetData rebuilds mDisplayList from mAllUserData and puts placeholder RelationUserEntity
 * objects at index 0 and at mFriendHeaderPosition, so list positions match the view types that
 * getItemViewType returns. Selection is stored in the ChatGroupCreatorChannelHelper singleton, not
 * in the adapter; a row reads it when bound and writes it when tapped. populateAllFriendsUi must
 * be called before any rows appear, because resetData returns early while mAllUserData is null.
 */
package com.bralatec.module_im.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.hyphenate.easeim.R;
import com.hyphenate.easeui.helper.ChatGroupCreatorChannelHelper;
import com.hyphenate.easeui.helper.ImUserOnlineHelper;
import com.bralatec.lib_base.base.AppConfigLocal;
import com.bralatec.lib_base.bean.friend.UserAllFriendsWrapperEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_common.router.RouterUserCenter;
import com.bralatec.lib_common.widget.MyRadioButton;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AllFriendsAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_TYPE_FRIEND_NORMAL = 0;

    private static final int ITEM_TYPE_ALL_FRIEND_HEADER = 1;

    private static final int ITEM_TYPE_RECENT_FRIEND_HEADER = 2;

    private Context mContext;

    /**
     * Index of the tab header in mDisplayList, set by resetData. It is 1 when recent contacts are
     * collapsed, and 1 plus the recent count (at most 10) otherwise, so 4 recent contacts put the
     * header at 5.
     */
    private int mFriendHeaderPosition;

    /**
     * Tab index 0 selects getFriendsResponses and 1 selects getFollowersResponses; in both
     * resetData and the header bind, every other value takes the third branch (getFansResponses).
     */
    private int mCurrentFriendTypeMenuTabIndex = 0;

    /**
     * Stays null until populateAllFriendsUi stores a response; resetData does nothing while it is
     * null.
     */
    private UserAllFriendsWrapperEntity mAllUserData;

    /**
     * The backing list for getItemCount, including the two placeholder rows, so its positions line
     * up directly with adapter positions.
     */
    private List<RelationUserEntity> mDisplayList = new ArrayList<>();
    /**
     * Toggled by tapping the recent header; when false, resetData adds no recent contacts and the
     * tab header lands at index 1.
     */
    private boolean mIsRecentFriendsItemShowing = true;//最近联系人的显示隐藏，默认显示
    private List<RelationUserEntity> mTempList = new ArrayList<>();

    public AllFriendsAdapterV2(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // AppConfigLocal.IM_DARK_MODE is read only when a holder is created, so the choice of
        // layout is made per inflation.
        if (viewType == ITEM_TYPE_ALL_FRIEND_HEADER){
            return new HolderFriendHeader(LayoutInflater.from(mContext).inflate(AppConfigLocal.IM_DARK_MODE ? R.layout.im_contanct_menu_item_dark : R.layout.im_contanct_menu_item, parent, false));
        } else if (viewType == ITEM_TYPE_FRIEND_NORMAL){
            return new HolderUserItem(LayoutInflater.from(mContext).inflate(AppConfigLocal.IM_DARK_MODE ? R.layout.im_contact_item_dark : R.layout.im_contact_item, parent, false));
        } else if (viewType == ITEM_TYPE_RECENT_FRIEND_HEADER){
            return new HolderRecentHeader(LayoutInflater.from(mContext).inflate(AppConfigLocal.IM_DARK_MODE ? R.layout.im_contanct_recent_item_dark : R.layout.im_contanct_recent_item, parent, false));
        } else {
            // getItemViewType returns only the three constants, so this branch is reached only if
            // those two methods get out of step.
            throw new IllegalArgumentException("Unknown viewType=" + viewType);
        }
    }

    static class HolderRecentHeader extends RecyclerView.ViewHolder {
        TextView imTvRecent;

        public HolderRecentHeader(@NonNull View itemView) {
            super(itemView);
            imTvRecent = itemView.findViewById(R.id.imTvRecent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The view type is checked before mFriendHeaderPosition, so position 0 always binds as the
        // recent header.
        if (ITEM_TYPE_RECENT_FRIEND_HEADER == getItemViewType(position)) {
            HolderRecentHeader header = (HolderRecentHeader) holder;
            // The listener is set again on every bind. Each tap flips the flag, rebuilds the list
            // for the current tab, and sets the arrow icon directly on this header's text view.
            header.imTvRecent.setOnClickListener(v -> {
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return;
                }
                // 切换最近联系人的展开/收起
                if (mIsRecentFriendsItemShowing) {
                    mIsRecentFriendsItemShowing = false;
                    resetData(mCurrentFriendTypeMenuTabIndex);
                    updateViewUpOrDown(header.imTvRecent, false);
                } else {
                    mIsRecentFriendsItemShowing = true;
                    resetData(mCurrentFriendTypeMenuTabIndex);
                    updateViewUpOrDown(header.imTvRecent, true);
                }
            });
        } else if (position == mFriendHeaderPosition) {
            HolderFriendHeader header = (HolderFriendHeader) holder;
            //初始化
            updateViewCheckStatusChanged(header.imTvFriend, header.friendIndicator, false);
            updateViewCheckStatusChanged(header.imTvMyFollow, header.myFollowIndicator, false);
            updateViewCheckStatusChanged(header.imTvFollowMe, header.followMeIndicator, false);

            //更新
            if (mCurrentFriendTypeMenuTabIndex == 0) {
                updateViewCheckStatusChanged(header.imTvFriend, header.friendIndicator, true);
            } else if (mCurrentFriendTypeMenuTabIndex == 1) {
                updateViewCheckStatusChanged(header.imTvMyFollow, header.myFollowIndicator, true);
            } else {
                updateViewCheckStatusChanged(header.imTvFollowMe, header.followMeIndicator, true);
            }

            // A tab tap only calls resetData. That stores the new index and calls
            // notifyDataSetChanged, and the rebind that follows moves the highlight.
            header.imTvFriend.setOnClickListener(view -> {
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return;
                }
                resetData(0);
            });

            header.imTvMyFollow.setOnClickListener(view -> {
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return;
                }
                resetData(1);
            });

            header.imTvFollowMe.setOnClickListener(view -> {
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return;
                }
                resetData(2);
            });
        } else {
            // Only user rows reach this point, because the two placeholder positions are handled
            // as headers above.
            RelationUserEntity entity = mDisplayList.get(position);
            HolderUserItem item = (HolderUserItem) holder;
            // The divider is hidden on the last recent row, just above the tab header, and on the
            // last row of the list; with the header at 5, row 4 has no divider.
            if (position == mFriendHeaderPosition -1 || position == mDisplayList.size() -1){
                item.imTvBottomDivider.setVisibility(View.INVISIBLE);
            } else {
                item.imTvBottomDivider.setVisibility(View.VISIBLE);
            }

            ImUserEntity otherUser = entity.getOtherUser();
            // Every view is set in both branches, because recycled holders would otherwise keep
            // the previous user's name, avatar, online state and avatar click.
            if (otherUser != null) {

                ImUserOnlineHelper.updateUserOnlineStatusUI(
                        otherUser.isOnline(), item.imIvOnlineDot, item.imIvOnlineStatus);

                item.ivUserAvatar.displayAvatar(otherUser.getAvatar());
                item.tvUsername.setText(otherUser.getName());

                item.ivUserAvatar.setOnClickListener(v -> RouterUserCenter.navigateUserCenterScreen(otherUser.getId(), 0L, null));
            } else {
                ImUserOnlineHelper.updateUserOnlineStatusUI(false, item.imIvOnlineDot, item.imIvOnlineStatus);
                item.ivUserAvatar.displayAvatar(null);
                item.tvUsername.setText("");
                item.ivUserAvatar.setOnClickListener(null);
            }

            // The radio button is shown but is neither clickable nor enabled, so only a tap on
            // itemLayout changes the selection.
            item.hiLayout.setVisibility(View.GONE);
            item.radiobutton.setVisibility(View.VISIBLE);
            // The checked state comes from the helper by user id, so it survives recycling and
            // list rebuilds; a row with no user is always unchecked.
            boolean selected = otherUser != null && ChatGroupCreatorChannelHelper.getInstance().isUserSelected(otherUser.getId());
            item.radiobutton.setChecked(selected);
            item.radiobutton.setClickable(false);
            item.radiobutton.setEnabled(false);

            // Flips the radio button and mirrors the change into the helper with the user's id and
            // avatar. getOtherUser() is read again at click time, and rows with no user ignore
            // taps.
            item.itemLayout.setOnClickListener(view -> {
                if (entity.getOtherUser() == null) {
                    return;
                }
                if (item.radiobutton.isChecked()) {
                    item.radiobutton.setChecked(false);
                    ChatGroupCreatorChannelHelper.getInstance().setSelectedUser(false, entity.getOtherUser().getId(), entity.getOtherUser().getAvatar());
                } else {
                    item.radiobutton.setChecked(true);
                    ChatGroupCreatorChannelHelper.getInstance().setSelectedUser(true, entity.getOtherUser().getId(), entity.getOtherUser().getAvatar());
                }
            });
        }
    }

    /**
     * Three tab labels, each paired with an indicator view that updateViewCheckStatusChanged shows
     * or hides.
     */
    static class HolderFriendHeader extends RecyclerView.ViewHolder {

        TextView imTvFriend;
        TextView imTvMyFollow;
        TextView imTvFollowMe;
        View friendIndicator;
        View myFollowIndicator;
        View followMeIndicator;

        public HolderFriendHeader(@NonNull View itemView) {
            super(itemView);

            imTvFriend = itemView.findViewById(R.id.imTvFriend);
            imTvMyFollow = itemView.findViewById(R.id.imTvMyFollow);
            imTvFollowMe = itemView.findViewById(R.id.imTvFollowMe);
            friendIndicator = itemView.findViewById(R.id.friendIndicator);
            myFollowIndicator = itemView.findViewById(R.id.myFollowIndicator);
            followMeIndicator = itemView.findViewById(R.id.followMeIndicator);
        }
    }

    public static class HolderUserItem extends RecyclerView.ViewHolder {

        public ImageView imIvOnlineDot;
        public TextView imIvOnlineStatus;
        public TextView imTvBottomDivider;
        public PendantAvatarWrapperLayout ivUserAvatar;
        public TextView tvUsername;
        public TextView tvHiView;
        public LinearLayout hiLayout;
        public MyRadioButton radiobutton;
        public LinearLayout itemLayout;

        public HolderUserItem(@NonNull View itemView) {
            super(itemView);

            imIvOnlineDot = itemView.findViewById(R.id.imIvOnlineDot);
            imIvOnlineStatus = itemView.findViewById(R.id.imIvOnlineTv);
            imTvBottomDivider = itemView.findViewById(R.id.imTvBottomDivider);
            ivUserAvatar = itemView.findViewById(R.id.iv_userphoto);
            tvUsername = itemView.findViewById(R.id.iv_username);
            tvHiView = itemView.findViewById(R.id.tv_hi_btn);
            hiLayout = itemView.findViewById(R.id.hi_layout);
            radiobutton = (MyRadioButton) itemView.findViewById(R.id.radiobutton);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is always the recent header, because resetData always adds that placeholder
        // first.
        if (position == 0) {
            return ITEM_TYPE_RECENT_FRIEND_HEADER;
        } else if (position == mFriendHeaderPosition) {
            return ITEM_TYPE_ALL_FRIEND_HEADER;
        } else {
            return ITEM_TYPE_FRIEND_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // Zero before the first successful resetData; after that it is at least 2, for the two
        // placeholders.
        return mDisplayList.size();
    }

    /**
     * Stores the response and rebuilds with the current tab and collapse state. A null response
     * makes resetData return early, so the rows already shown stay as they are.
     */
    public void populateAllFriendsUi(UserAllFriendsWrapperEntity response) {

        this.mAllUserData = response;
        resetData(mCurrentFriendTypeMenuTabIndex);
    }

    /**
     * Appends at most the first 10 recent contacts to container, and a null list adds nothing.
     * With 15 recents, subList(0, 10) is added, which is a view on the response list. The return
     * value is not used by resetData.
     */
    private List<RelationUserEntity> fixRecentContacts(List<RelationUserEntity> container) {

        List<RelationUserEntity> recentContactsResponses = null;

        if (mAllUserData != null) {
            recentContactsResponses = mAllUserData.getRecentContactsResponses();
        }

        if (recentContactsResponses == null) {
            recentContactsResponses = Collections.emptyList();
        } else if (recentContactsResponses.size() > 10) {
            recentContactsResponses = recentContactsResponses.subList(0, 10);
        }

        container.addAll(recentContactsResponses);
        return recentContactsResponses;
    }

    /**
     * Build order: recent-header placeholder, then recent contacts if shown, then the header
     * position taken from the size before its placeholder is added, so it equals that
     * placeholder's index. With 3 recents the header sits at 4 and the tab's users start at 5.
     */
    private void resetData(int friendTypeMenuIndexSelected) {

        if (mAllUserData == null) {
            return;
        }
        this.mCurrentFriendTypeMenuTabIndex = friendTypeMenuIndexSelected;

        mDisplayList.clear();

        //recent contact header
        mDisplayList.add(new RelationUserEntity());
        if (mIsRecentFriendsItemShowing){
            fixRecentContacts(mDisplayList);
        }

        //position friend menu item
        this.mFriendHeaderPosition = mDisplayList.size();

        mDisplayList.add(new RelationUserEntity());

        if (friendTypeMenuIndexSelected == 0) {
            mDisplayList.addAll(mAllUserData.getFriendsResponses());
        }
        else if (friendTypeMenuIndexSelected == 1) {
            mDisplayList.addAll(mAllUserData.getFollowersResponses());
        } else {
            mDisplayList.addAll(mAllUserData.getFansResponses());
        }

        // A full rebind, which also refreshes the tab highlight and every row's checked state.
        notifyDataSetChanged();
    }

    /**
     * Marks a user as selected in the helper only; the row shows as checked the next time it is
     * bound, because nothing is notified here.
     */
    public void setInitialSelectedUser(String selectUserId, String avatarUrl) {

        ChatGroupCreatorChannelHelper.getInstance().setSelectedUser(true, selectUserId, avatarUrl);
    }

    //刷新后的样式表现
    private void updateViewCheckStatusChanged(TextView view, View markView, boolean isCheck) {
        // A selected tab gets 16sp text in the accent color with its indicator visible; an
        // unselected tab gets 14sp text and an INVISIBLE indicator, which keeps its space in the
        // layout. Light and dark mode use different colors.
        if (!AppConfigLocal.IM_DARK_MODE) {
            if (isCheck) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                view.setTextColor(ColorUtils.getColor(R.color.color_FF7385));
                markView.setVisibility(View.VISIBLE);
            } else {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                view.setTextColor(ColorUtils.getColor(R.color.color_33));
                markView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (isCheck) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                view.setTextColor(ColorUtils.getColor(R.color.color_fd596e));
                markView.setVisibility(View.VISIBLE);
            } else {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.colorWhite));
                markView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * isCheck true, meaning expanded, shows im_more_down and false shows im_more_up, placed to the
     * right of the text.
     */
    private void updateViewUpOrDown(TextView view, boolean isCheck) {

        Drawable drawable;

        if (isCheck) {
            drawable = mContext.getResources().getDrawable(R.mipmap.im_more_down);
        } else {
            drawable = mContext.getResources().getDrawable(R.mipmap.im_more_up);
        }

        // setCompoundDrawables uses the drawable's bounds as given, so the bounds are set to its
        // minimum size first; without them it would not show at the intended size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, drawable, null);
    }
}
