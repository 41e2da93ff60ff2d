/*
 * Lists the device's phone contacts and matches them against app users by phone number. Raw
 * contacts are kept in localPhoneContacts and rebuilt into invite rows in localContactsInAdapter.
 * The contact numbers go to the view model, and its success observer shows matched users as friend
 * rows with their contact names. The same observer removes those numbers from the invite rows. An
 * invite tap fetches a share URL and then opens an SMS with it. A follow tap goes through the
 * shared follow helper, and follow events from elsewhere update the matching friend row.
 */
package com.bralatec.module_im.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.hyphenate.easeim.databinding.ImContanctfriendActivityBinding;
import com.kingja.loadsir.core.LoadService;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.friend.CheckedFriendEntity;
import com.bralatec.lib_base.bean.friend.ContactEntity;
import com.bralatec.lib_base.bean.friend.FriendEntity;
import com.bralatec.lib_base.bean.share.ShareMetaEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.event.UserFollowEventHelper;
import com.bralatec.lib_base.event.business.UserFollowEvent;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.utils.LoadSirHelper;
import com.bralatec.lib_common.utils.PhoneUtil;
import com.bralatec.lib_common.utils.permisson.PermissionRequester;
import com.bralatec.module_im.adapter.InvitePhoneFriendAdapter;
import com.bralatec.module_im.vm.ContactsViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description:手机通讯录联系人
 */
public class ContactFriendsActivity extends BaseActivity<ImContanctfriendActivityBinding, ContactsViewModel> implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Stays null when the device has no contacts, because initView returns before creating it.
     */
    private InvitePhoneFriendAdapter adapter;
    private LoadService loadService;

    /**
     * Raw contacts read from the device; each read in initView or initData replaces the list.
     */
    private List<ContactEntity> localPhoneContacts = new ArrayList<>();
    /**
     * Invite rows built from localPhoneContacts. initContacts rebuilds it from scratch, and it is
     * filtered again after each match result.
     */
    private List<CheckedFriendEntity> localContactsInAdapter = new ArrayList<>();

    /**
     * Numbers sent for matching. initData only appends to it, and onRefresh clears it first.
     */
    private List<String> localPhoneNumbers = new ArrayList<>();

    /**
     * The activity starts only once READ_CONTACTS is granted; a denial does nothing.
     */
    public static void startAction(Context context) {
        PermissionRequester requester = new PermissionRequester();
        requester.addPermission(Manifest.permission.READ_CONTACTS);
        requester.setCallback(new PermissionRequester.PermissionCallback() {
            @Override
            public void onAllGranted() {
                Intent intent = new Intent();
                intent.setClass(context, ContactFriendsActivity.class);
                context.startActivity(intent);
            }
            @Override
            public void onNotAllGranted() {

            }
        });

        requester.startCheck(context.getResources().getString(R.string.common_permission_explain_contacts));
    }

    @Override
    public int layoutId() {
        return com.hyphenate.easeim.R.layout.im_contanctfriend_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarTransparentAndWhiteText(this);
        loadService =  LoadSirHelper.inject(binding.rv);

        // If the read gives null or no contacts, the empty state is shown and the method returns
        // before the adapter, callbacks and refresh listeners are set up.
        localPhoneContacts = PhoneUtil.getPhoneNumberFromMobile(this);
        if (localPhoneContacts == null || localPhoneContacts.size() == 0) {
            LoadSirHelper.showEmpty(loadService);
            return;
        }

        adapter = new InvitePhoneFriendAdapter(getContext());
        // Invite rows are built now so the contacts appear before the server match returns.
        initContacts();
        adapter.updatePhoneContacts(localContactsInAdapter);
        binding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rv.setAdapter(adapter);

        adapter.setCallback(new InvitePhoneFriendAdapter.Callback() {

            @Override
            public void onLocalContactInviteClick(int pos, CheckedFriendEntity item) {
                doInviteUser(pos, item);
            }

            @Override
            public void onFriendFollowClick(int pos, RelationUserEntity item) {
                doFollowUser(pos, item);
            }
        });

        // Keeps friend rows in step with follows and unfollows made on other screens.
        UserFollowEventHelper.observeUserFollowStatusChange(this, event -> {
            updateFriendFollowStatus(event);
        });

        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
    }

    private void updateFriendFollowStatus(UserFollowEvent event) {
        List<RelationUserEntity> friends = adapter.getMyFriends();

        String userImId = event.getUserImId();
        String userId = event.getUserIdString();

        // A row matches on IM id or base user id, and empty ids are skipped so two blank ids never
        // match. Rows without an other-user entry are ignored. Only the first matching row is
        // updated, then the method returns.
        for (int i = 0, size = friends.size(); i < size; i++) {
            RelationUserEntity friendEntity = friends.get(i);
            ImUserEntity userEntity = friendEntity.getOtherUser();
            String imId = userEntity == null ? "" : userEntity.getRongYunId();
            String baseUserId = userEntity == null ? "" : userEntity.getBaseUserId();

            if (userEntity != null) {
                if ((!TextUtils.isEmpty(imId) && imId.equals(userImId))
                        || (!TextUtils.isEmpty(baseUserId) && baseUserId.equals(userId))) {
                    userEntity.setFollowNullable(event.isFollowed());
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    @Override
    public void initData() {
        // Reads the contacts again only if none were loaded before.
        if (localPhoneContacts == null || localPhoneContacts.size() == 0) {
            localPhoneContacts = PhoneUtil.getPhoneNumberFromMobile(this);
        }
        if (localPhoneContacts != null && localPhoneContacts.size() > 0) {
            initContacts();
            adapter.updatePhoneContacts(localContactsInAdapter);
            adapter.notifyDataSetChanged();
            //初始化本地联系人手机列表后查询联系人是否是用户
            for (int i = 0; i < localPhoneContacts.size(); i++) {
                localPhoneNumbers.add(localPhoneContacts.get(i).getNumber());
            }
            // The reply arrives through mHomeFollowAndFanResponse or mHomeFollowAndFanOnFail.
            viewModel.getFriendsByPhoneNumberList(localPhoneNumbers);
        } else {
            // With no contacts there is nothing to match, so the refresh indicators are just
            // stopped.
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.mHomeFollowAndFanResponse.observe(this, friendEntities -> {
            //找出useridList对应的用户电话号码，并在本地联系人中找到名字
            Map<String, String> realNames = extractFriendRealName(friendEntities);
            adapter.updateRealNameMap(realNames);

            adapter.updateMyFriends(friendEntities);
            // Removes contacts already returned as users, so a person appears once, as a friend
            // row rather than an invite row. Only the invite rows are filtered; localPhoneContacts keeps every contact.
            extractUniqueLocalContacts(friendEntities);
            adapter.updatePhoneContacts(localContactsInAdapter);
            adapter.notifyDataSetChanged();

            // The success path also ends both refresh indicators, so a pull-to-refresh completes
            // here.
            loadService.showSuccess();
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
        });

        // On failure, the invite rows already built are shown and the error itself is not
        // displayed.
        viewModel.mHomeFollowAndFanOnFail.observe(this, s -> {
            adapter.updatePhoneContacts(localContactsInAdapter);
            adapter.notifyDataSetChanged();
            loadService.showSuccess();

            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
        });
    }

    /**
     * Starts again from the full contact list through initContacts. It then removes every invite
     * row whose number exactly equals a matched user's mobile, so numbers written differently keep
     * both rows. The inner loop runs backwards so removing a row doesn't skip the next one. Null
     * input leaves the rows unchanged.
     */
    private void extractUniqueLocalContacts(List<RelationUserEntity> userEntities) {
        if (userEntities == null || localPhoneContacts == null) {
            return;
        }

        initContacts();

        for (RelationUserEntity user: userEntities) {
            String phone = user.getOtherUser() == null? "" : user.getOtherUser().getMobile();

            if (!TextUtils.isEmpty(phone)) {
                for (int i = localContactsInAdapter.size() - 1; i >= 0; i--) {
                    if (phone.equals(CheckedFriendEntity.unwrap(localContactsInAdapter.get(i)).getPhoneNumber())) {
                        localContactsInAdapter.remove(i);
                    }
                }
            }
        }
    }

    /**
     * Maps each matched user's mobile to the name of the first local contact with exactly the same
     * number. Users without an other-user entry, or without a matching contact, get no entry.
     */
    private Map<String, String> extractFriendRealName(List<RelationUserEntity> friendEntities) {
        Map<String, String> realNames = new HashMap<>();
        for (RelationUserEntity friend : friendEntities) {
            if (friend.getOtherUser() == null) {
                continue;
            }
            String phoneNumber = friend.getOtherUser().getMobile();
            for (ContactEntity phoneContact : localPhoneContacts) {
                if (phoneContact.getNumber().equals(phoneNumber)) {
                    realNames.put(phoneNumber,phoneContact.getName());
                    break;
                }
            }
        }
        return realNames;
    }

    /**
     * Clearing first keeps repeated calls from doubling rows. Each contact becomes an unchecked
     * wrapper around a new FriendEntity holding its number and name.
     */
    private void initContacts() {
        localContactsInAdapter.clear();

        for (ContactEntity contact : localPhoneContacts) {
            FriendEntity localFriend = new FriendEntity();
            localFriend.setPhoneNumber(contact.getNumber());
            localFriend.setPhoneUserName(contact.getName());
            localContactsInAdapter.add(new CheckedFriendEntity(false, localFriend));
        }
    }

    /**
     * Parses the other user's id string to long. Showing the result on the row is left to
     * followUserCommon, which gets the adapter and position.
     */
    private void doFollowUser(int pos, RelationUserEntity relationUserEntity) {
        ContactsViewModel.followUserCommon(
                viewModel,
                this,
                Long.parseLong(relationUserEntity.getOtherUser().getId()),
                adapter,
                relationUserEntity,
                pos
        );
    }

    /**
     * Earlier observers are removed before a new one is added, so only the most recently tapped
     * row reacts to the next share URL. That observer marks the row checked and opens an SMS to
     * its number with the URL and the current user's name. The URL is requested for the current
     * user's id only after the observer is in place.
     */
    private void doInviteUser(int pos, CheckedFriendEntity item) {
        UserManager.UserProfile userProfile = UserManager.getInstance().getUserProfile();
        String userName = userProfile.name;
        String userId = String.valueOf(userProfile.idLong);

        viewModel.shareSuccessNotifier.removeObservers(this);
        viewModel.shareSuccessNotifier.observe(this, new Observer<ShareMetaEntity>() {
            @Override
            public void onChanged(ShareMetaEntity shareMetaEntity) {
                item.setChecked(true);
                adapter.notifyItemChanged(pos);

                FriendEntity friend = CheckedFriendEntity.unwrap(item);
                String smsBody = "嗨！" + friend.getPhoneUserName() + "我发现了一个看美剧的好地方！老友记。。。经典美剧，应有尽有。快来外文在线搜索"+userName+"拯救剧荒的我们，复制链接(" + shareMetaEntity.getUrl() + ")至浏览器中打开，下载外文在线APP即可观看了。";
                PhoneUtil.sendSmsWithBody(ActivityUtils.getTopActivity(), friend.getPhoneNumber(),smsBody);
            }
        });

        viewModel.getShareUrl("USER", userId);
    }

    /**
     * There is no paging; load-more only closes the footer.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Cleared so that initData sends a fresh list of numbers rather than appending to the last
        // one.
        localPhoneNumbers.clear();
        initData();
    }
}
