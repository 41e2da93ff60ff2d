/*
 * Lists the device contacts it is given, each with an invite button that opens an SMS composer
 * holding a prefilled invitation. Contacts come from the constructor or from setDataAndUpdate, and
 * initBeans wraps each one as an unchecked CheckedFriendEntity in friendsBeans, the list the
 * adapter shows. initViewObservable asks for the current user's share link and stores it in
 * shareUrl when it arrives, and the invite text embeds that link.
 */
package com.bralatec.module_im.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hyphenate.easeim.R;
import com.hyphenate.easeim.databinding.ImFragmentPhonefriendBinding;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.friend.CheckedFriendEntity;
import com.bralatec.lib_base.bean.friend.ContactEntity;
import com.bralatec.lib_base.bean.friend.FriendEntity;
import com.bralatec.lib_common.utils.PhoneUtil;
import com.bralatec.module_im.adapter.PhoneFriendAdapter;
import com.bralatec.module_im.vm.ContactsViewModel;

import java.util.ArrayList;
import java.util.List;

public class PhoneFriendsFragment extends BaseFragment<ImFragmentPhonefriendBinding, ContactsViewModel> {

    private List<ContactEntity> phoneInfos;
    private PhoneFriendAdapter friendAdapter;
    /**
     * The adapter shows this same list, so initBeans refills it in place instead of creating a new
     * one.
     */
    private final
    List<CheckedFriendEntity> friendsBeans = new ArrayList<>();
    /**
     * Stays empty until shareSuccessNotifier delivers a URL, so an invite sent before then carries
     * an empty link.
     */
    private String shareUrl = "";

    /**
     * The no-argument constructor starts with an empty contact list; the system needs a public
     * no-argument constructor to recreate fragments.
     */
    public PhoneFriendsFragment() {
        this(new ArrayList<>());
    }

    public PhoneFriendsFragment(List<ContactEntity> phoneInfos) {
        this.phoneInfos = phoneInfos;
    }

    @Override
    public int layoutId() {
        return R.layout.im_fragment_phonefriend;
    }

    /**
     * Uses friendAdapter, so it may only be called after initView has run.
     */
    public void setDataAndUpdate(List<ContactEntity> phoneInfos) {
        this.phoneInfos = phoneInfos;
        initBeans();
        friendAdapter.setList(friendsBeans);
    }

    /**
     * Makes one unchecked row per contact, in order; duplicate contacts give duplicate rows.
     */
    void initBeans() {
        friendsBeans.clear();
        for (ContactEntity phoneInfo : phoneInfos) {
            FriendEntity friend = new FriendEntity();
            friend.setPhoneNumber(phoneInfo.getNumber());
            friend.setPhoneUserName(phoneInfo.getName());
            friendsBeans.add(new CheckedFriendEntity(false, friend));
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Rows are built before the adapter is created, so the list is filled on first display.
        initBeans();
        friendAdapter = new PhoneFriendAdapter(R.layout.im_phonefriend_item, friendsBeans);
        binding.recyclerView.setAdapter(friendAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void initViewObservable() {
        // The invite's download link is the current user's share link, asked for once the list shows.
        viewModel.shareSuccessNotifier.observe(getViewLifecycleOwner(), shareMetaEntity -> shareUrl = shareMetaEntity.getUrl());
        // The share link is requested with type "USER" and the current user's id as text.
        viewModel.getShareUrl("USER", String.valueOf(UserManager.getInstance().getUserProfile().idLong));
        friendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only taps on the invite button are handled.
            if (view.getId() == R.id.ivInvite) {
                CheckedFriendEntity checkedFriendBean = friendsBeans.get(position);
                // Marks the row as invited and redraws only that position.
                checkedFriendBean.setChecked(true);
                friendAdapter.notifyItemChanged(position);
                FriendEntity friend = CheckedFriendEntity.unwrap(checkedFriendBean);
                // The invitation text is built from the contact's name, the current user's name
                // and shareUrl.
                String content = "嗨！" + friend.getPhoneUserName() + "我发现了一个看美剧的好地方！老友记。。。经典美剧，应有尽有。快来外文在线搜索" + UserManager.getInstance().getUserProfile().name + "拯救剧荒的我们，复制链接(" + shareUrl + ")至浏览器中打开，下载外文在线APP即可观看了。";
                PhoneUtil.sendSmsWithBody(getContext(), friend.getPhoneNumber(), content);
            }
        });
    }


}
