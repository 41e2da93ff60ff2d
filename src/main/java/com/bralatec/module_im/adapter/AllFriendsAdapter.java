/*
 * RecyclerView adapter that shows one UserAllFriendsWrapperEntity as a contact list, either with
 * Hi/Follow buttons or, in select mode, with radio buttons. initData flattens the data into list
 * in this order: a stub for the recent-contacts header, the recent contacts if expanded, a stub
 * for the tab menu, then the entries of the chosen tab. Every group is filtered by searchKeyWord.
 * getItemViewType picks each row's type from its position relative to those two stubs. Selections
 * are kept in selectedUserIds and mirrored into ChatGroupCreatorHelper.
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

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.hyphenate.easeim.R;
import com.hyphenate.easeui.helper.ImUserOnlineHelper;
import com.hyphenate.easeui.vm.ChatGroupCreatorHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.im.ui.ImChatActivity;
import com.bralatec.lib_base.bean.friend.UserAllFriendsWrapperEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_common.router.RouterUserCenter;
import com.bralatec.lib_common.utils.LifeCycleUtils;
import com.bralatec.lib_common.widget.MyRadioButton;
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout;
import com.bralatec.module_im.vm.ContactsViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友列表Adapter，支持选择模式
 */
@Deprecated
public class AllFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row types; getItemViewType tests EmptyUser first, then position 0, then
     * friendHeaderPosition.
     */
    private static final int ITEM_TYPE_FRIEND_NORMAL = 0;
    private static final int ITEM_TYPE_FRIEND_HEADER = 1;
    private static final int ITEM_TYPE_RECENT_FRIEND = 2;
    private static final int ITEM_TYPE_EMPTY_USER = 3;

    /**
     * 0 selects friends, 1 followed users and 2 fans. initData treats any other value as fans.
     */
    private int currentFriendTypeMenuTabIndex = 0;
    private Context context;
    private boolean isSelectUser;
    /**
     * Index of the tab-menu stub, recomputed by each initData. With 3 recent matches, list is
     * [stub, r1, r2, r3, stub, ...] and this is 4; with recents collapsed it is 1.
     */
    private int friendHeaderPosition;
    private boolean isRecentFriendsItemShowing = true;
    ContactsViewModel viewModel;
    /**
     * Null until setAllFriendsData runs; until then initData does nothing, so tab clicks are
     * ignored.
     */
    private UserAllFriendsWrapperEntity response;
    private List<RelationUserEntity> list = new ArrayList<>();
    private List<String> selectedUserIds = new ArrayList<>();

    /**
     * An empty key matches every entry whose name or id is non-null, because contains("") is true.
     */
    private String searchKeyWord = "";

    /**
     * Search updates are subscribed to only in select mode and only when a lifecycle owner exists.
     * Each update stores the key and rebuilds the current tab.
     */
    public AllFriendsAdapter(Context context, boolean isSelectFriend) {
        this.context = context;
        this.isSelectUser = isSelectFriend;
        if (isSelectFriend && LifeCycleUtils.getLifecycleOwner() != null) {
            LiveEventBus.get("im_search_text_updated", String.class).observe(LifeCycleUtils.getLifecycleOwner(), new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    searchKeyWord = s;
                    initData(currentFriendTypeMenuTabIndex);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_FRIEND_HEADER) {
            return new HolderMenu(LayoutInflater.from(context).inflate(R.layout.im_contanct_menu_item, parent, false));
        } else if (viewType == ITEM_TYPE_FRIEND_NORMAL) {
            return new HolderItem(LayoutInflater.from(context).inflate(R.layout.im_contact_item, parent, false));
        } else if (viewType == ITEM_TYPE_RECENT_FRIEND) {
            return new HolderRecent(LayoutInflater.from(context).inflate(R.layout.im_contanct_recent_item, parent, false));
        } else if (viewType == ITEM_TYPE_EMPTY_USER) {
            // Empty-user rows reuse HolderRecent with a different layout and receive no binding.
            return new HolderRecent(LayoutInflater.from(context).inflate(R.layout.im_contact_empty_user, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        LogUtils.debug("onBindViewHolder:" + position);

        if (ITEM_TYPE_EMPTY_USER == getItemViewType(position)) { //填充用户

        } else if (ITEM_TYPE_RECENT_FRIEND == getItemViewType(position)) {  //最近联系
            HolderRecent holder1 = (HolderRecent) holder;

            // The listener is set on every bind and reads isRecentFriendsItemShowing at click
            // time. Collapsing or expanding rebuilds list, which moves friendHeaderPosition.
            // Outside select mode, expanding also reloads the contacts.
            holder1.imTvRecent.setOnClickListener(v -> {
                if (isRecentFriendsItemShowing) {
                    isRecentFriendsItemShowing = false;
                    initData(currentFriendTypeMenuTabIndex);
                    showUpOrdown(holder1.imTvRecent, false);
                } else {
                    isRecentFriendsItemShowing = true;
                    initData(currentFriendTypeMenuTabIndex);
                    showUpOrdown(holder1.imTvRecent, true);
                    if (!isSelectUser()) { //所有联系人
                        // The LiveData observer is attached only when this adapter creates the
                        // view model. A model passed in through setViewModel gets no observer
                        // here, so its results reach setAllFriendsData only if the caller forwards
                        // them.
                        if (viewModel == null) {
                            viewModel = new ContactsViewModel();

                            if (LifeCycleUtils.getLifecycleOwner() != null) {
                                viewModel.mAllFriendsLiveData
                                        .observe(LifeCycleUtils.getLifecycleOwner(), response -> setAllFriendsData(response));
                            }
                        }
                        viewModel.getAllFriends();
                    }
                }
            });
        } else if (position == friendHeaderPosition) {
            HolderMenu holder1 = (HolderMenu) holder;
            showBottomView(holder1.imTvFriend, false);
            showBottomView(holder1.imTvMyFollow, false);
            showBottomView(holder1.imTvFollowMe, false);

            if (currentFriendTypeMenuTabIndex == 0) {
                showBottomView(holder1.imTvFriend, true);
            } else if (currentFriendTypeMenuTabIndex == 1) {
                showBottomView(holder1.imTvMyFollow, true);
            } else {
                showBottomView(holder1.imTvFollowMe, true);
            }
            holder1.imTvFriend.setOnClickListener(view -> initData(0));
            holder1.imTvMyFollow.setOnClickListener(view -> initData(1));
            holder1.imTvFollowMe.setOnClickListener(view -> initData(2));
        } else {
            RelationUserEntity entity = list.get(position);
            if (entity == null) {
                return;
            }

            HolderItem holder1 = (HolderItem) holder;

            // Hides the divider on the last recent row, which sits just above the tab menu, and on
            // the last row of the list.
            if (position == (friendHeaderPosition - 1) || position == list.size() - 1) {
                holder1.imTvBottomDivider.setVisibility(View.INVISIBLE);
            } else {
                holder1.imTvBottomDivider.setVisibility(View.VISIBLE);
            }

            ImUserEntity easeUser = entity.getOtherUser();
            if (easeUser != null) {
                ImUserOnlineHelper.updateUserOnlineStatusUI(easeUser.isOnline(),
                        holder1.imIvOnlineDot, holder1.imIvOnlineTv);
                holder1.rIvUserphoto.displayAvatar(easeUser.getAvatar());

                if (easeUser.getName() != null) {
                    holder1.tvUsername.setText(easeUser.getName());
                }
                if (easeUser.getId() != null) {
                    // The id must parse as a long; otherwise Long.parseLong throws when the avatar
                    // is clicked.
                    holder1.rIvUserphoto.setOnClickListener(v -> {
                        RouterUserCenter.navigateUserCenterScreen(null, Long.parseLong(easeUser.getId()), null);
                    });
                }
            }

            // Statuses FOLLOW_CANCEL and MUTUAL_CONCERN show Hi, which opens a single chat. FOLLOW
            // shows Follow and passes the adapter, entity and position to the view model.
            if (!isSelectUser()) {
                holder1.hiLayout.setVisibility(View.VISIBLE);
                holder1.radiobutton.setVisibility(View.GONE);
                if ("FOLLOW_CANCEL".equals(entity.getButtonStatus()) || "MUTUAL_CONCERN".equals(entity.getButtonStatus())) {
                    holder1.tvHiView.setText("Hi");
                    holder1.tvHiView.setTextColor(ColorUtils.getColor(R.color.white));
                    holder1.tvHiView.setBackgroundResource(R.drawable.im_corners_radius_hi_4dp);

                    holder1.tvHiView.setOnClickListener(v -> {
                        ImChatActivity.actionStartSingleChat(context, entity.getOtherUser());
                    });

                } else if ("FOLLOW".equals(entity.getButtonStatus())) {
                    holder1.tvHiView.setText("Follow");
                    holder1.tvHiView.setTextColor(ColorUtils.getColor(R.color.color_ffff7385));
                    holder1.tvHiView.setBackgroundResource(R.drawable.im_corners_radius_follow_4dp);

                    holder1.tvHiView.setOnClickListener(v -> {

                        // Created lazily here without an observer; this path needs only
                        // followChangeTextOrRemoveItem.
                        if (viewModel == null) {
                            viewModel = new ContactsViewModel();
                        }

                        viewModel.followChangeTextOrRemoveItem(Long.parseLong(entity.getOtherUser().getId()), false, AllFriendsAdapter.this, entity, position);
                    });
                }

            } else { // 这里处理多选
                holder1.hiLayout.setVisibility(View.GONE);
                holder1.radiobutton.setVisibility(View.VISIBLE);

                // The checked state comes from selectedUserIds and not from the view, so recycled
                // rows show the right state. The radio is disabled so that only a row click
                // toggles it.
                holder1.radiobutton.setChecked(selectedUserIds.contains(easeUser.getId()));
                holder1.radiobutton.setClickable(false);
                holder1.radiobutton.setEnabled(false);

                // 用户选择后的处理
                holder1.itemLayout.setOnClickListener(view -> {
                    // The radio's current state decides the toggle. Each change updates both the
                    // local id list and the shared group-creator selection, including the user's
                    // avatar and IM id.
                    if (holder1.radiobutton.isChecked()) {
                        holder1.radiobutton.setChecked(false);
                        selectedUserIds.remove(easeUser.getId());
                        ChatGroupCreatorHelper.getInstance().setSelectedUser(false, entity.getOtherUser().getId(),
                                entity.getOtherUser().getAvatar(), entity.getOtherUser().getRongYunId());
                    }else {
                        holder1.radiobutton.setChecked(true);
                        selectedUserIds.add(easeUser.getId());
                        ChatGroupCreatorHelper.getInstance().setSelectedUser(true, entity.getOtherUser().getId(),
                                entity.getOtherUser().getAvatar(), entity.getOtherUser().getRongYunId());
                    }
                });
            }
        }
    }

    /**
     * Replaces the entry without notifying the adapter; the row changes on screen only after a
     * notify call or a rebind.
     */
    public void setData(int val, RelationUserEntity entity) {
        list.set(val, entity);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Because EmptyUser is checked first, it wins even at position 0 or at the header
        // position.
        RelationUserEntity relationUserEntity = list.get(position);
        if (relationUserEntity instanceof EmptyUser) {
            return ITEM_TYPE_EMPTY_USER;
        }

        if (position == 0) {
            return ITEM_TYPE_RECENT_FRIEND;
        } else if (position == friendHeaderPosition) {
            return ITEM_TYPE_FRIEND_HEADER;
        } else {
            return ITEM_TYPE_FRIEND_NORMAL;
        }
    }

    public void setAllFriendsData(UserAllFriendsWrapperEntity response) {
        this.response = response;
        initData(currentFriendTypeMenuTabIndex);
    }

    /**
     * A null response returns before currentFriendTypeMenuTabIndex is updated, so the tab does not
     * change.
     */
    private void initData(int index) {

        if (response == null) {
            return;
        }

        this.currentFriendTypeMenuTabIndex = index;
        list.clear();

        // 最近联系人分组的头部占位
        list.add(RelationUserEntity.createStubUser());
        // When collapsed, the recent group keeps only its header stub.
        if (isRecentFriendsItemShowing)
            list.addAll(getSearchResult(response.getRecentContactsResponses(), searchKeyWord));

        // 好友分类菜单的占位
        friendHeaderPosition = list.size();
        list.add(RelationUserEntity.createStubUser());

        if (index == 0) {
            list.addAll(getSearchResult(response.getFriendsResponses(), searchKeyWord));
        } else if (index == 1) {
            list.addAll(getSearchResult(response.getFollowersResponses(), searchKeyWord));
        } else {
            list.addAll(getSearchResult(response.getFansResponses(), searchKeyWord));
        }

        // The whole list is rebuilt, so every row is rebound.
        notifyDataSetChanged();
    }

    public ContactsViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(ContactsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    private boolean isSelectUser() {
        return isSelectUser;
    }

    /**
     * 设置初始选中的联系人
     *
     * @param username 用户ID
     * @param avatar 头像
     */
    public void setInitialSelectedUser(String username, String avatar) {
        // Meant to run before binding so that the matching row renders as checked. It uses the
        // shorter setSelectedUser overload, without an IM id.
        selectedUserIds.add(username);
        ChatGroupCreatorHelper.getInstance().setSelectedUser(true, username, avatar);
    }

    /**
     * Selected tabs get 16sp text, the accent colour and a bottom drawable. Unselected tabs get
     * 14sp text, and setCompoundDrawables with four nulls clears the drawables on all sides.
     */
    private void showBottomView(TextView view, boolean isShow) {

        Drawable drawable = null;
        if (isShow) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            view.setTextColor(ColorUtils.getColor(R.color.color_FF7385));
            drawable = context.getResources().getDrawable(R.mipmap.im_round_bg);
        } else {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setTextColor(ColorUtils.getColor(R.color.color_33));
            view.setCompoundDrawables(null, null, null, null);
        }

        if (drawable != null) {
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setCompoundDrawables(null, null, null, drawable);
        }
    }

    /**
     * isDown true shows the down arrow at the end of the text; false shows the up arrow.
     */
    private void showUpOrdown(TextView view, boolean isDown) {
        Drawable drawable;
        if (isDown) {
            drawable = context.getResources().getDrawable(R.mipmap.im_more_down);
        } else {
            drawable = context.getResources().getDrawable(R.mipmap.im_more_up);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, drawable, null);
    }

    static class HolderMenu extends RecyclerView.ViewHolder {
        LinearLayout imLinMenu;
        TextView imTvFriend;
        TextView imTvMyFollow;
        TextView imTvFollowMe;

        public HolderMenu(View itemView) {
            super(itemView);
            imLinMenu = (LinearLayout) itemView.findViewById(R.id.imLinMenu);
            imTvFriend = (TextView) itemView.findViewById(R.id.imTvFriend);
            imTvMyFollow = (TextView) itemView.findViewById(R.id.imTvMyFollow);
            imTvFollowMe = (TextView) itemView.findViewById(R.id.imTvFollowMe);
        }
    }

    static class HolderRecent extends RecyclerView.ViewHolder {
        TextView imTvRecent;

        public HolderRecent(View itemView) {
            super(itemView);
            imTvRecent = (TextView) itemView.findViewById(R.id.imTvRecent);
        }
    }

    static class HolderItem extends RecyclerView.ViewHolder {
        ImageView imIvOnlineDot;
        TextView imIvOnlineTv;
        TextView imTvBottomDivider;

        PendantAvatarWrapperLayout rIvUserphoto;
        TextView tvUsername;

        TextView tvHiView;
        LinearLayout hiLayout;

        MyRadioButton radiobutton;
        LinearLayout itemLayout;

        public HolderItem(View itemView) {
            super(itemView);
            imIvOnlineDot = (ImageView) itemView.findViewById(R.id.imIvOnlineDot);
            imIvOnlineTv = (TextView) itemView.findViewById(R.id.imIvOnlineTv);
            imTvBottomDivider = (TextView) itemView.findViewById(R.id.imTvBottomDivider);
            rIvUserphoto = itemView.findViewById(R.id.iv_userphoto);
            tvUsername = itemView.findViewById(R.id.iv_username);
            tvHiView = itemView.findViewById(R.id.tv_hi_btn);
            hiLayout = itemView.findViewById(R.id.hi_layout);
            radiobutton = itemView.findViewById(R.id.radiobutton);
            itemLayout = itemView.findViewById(R.id.item_layout);

        }
    }

    /**
     * Marker subtype: any instance in list renders with the empty-user layout.
     */
    static class EmptyUser extends RelationUserEntity {

    }

    /**
     * A null list gives a new empty list. Names match case-insensitively and ids as case-sensitive
     * substrings; for example, key "ann" matches the name "Anna" and key "12" matches the id
     * "5123". The else-if adds each entry at most once.
     */
    List<RelationUserEntity> getSearchResult(List<RelationUserEntity> entityList, String searchKey) {
        if (entityList == null) {
            return new ArrayList<>();
        }

        List<RelationUserEntity> matchedList = new ArrayList<>();

        for (RelationUserEntity relationUserEntity : entityList) {
            String name = relationUserEntity.getOtherUser().getName();
            String id = relationUserEntity.getOtherUser().getId();
            if (name != null && name.toLowerCase().contains(searchKey.toLowerCase())) {
                matchedList.add(relationUserEntity);
            } else if (id != null && id.contains(searchKey)) {
                matchedList.add(relationUserEntity);
            }
        }

        return matchedList;
    }
}
