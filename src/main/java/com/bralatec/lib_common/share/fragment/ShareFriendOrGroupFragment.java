/*
 * Shows the current user's friends or chat groups in one list and lets the user share the held
 * object to a row by tapping its invite button. A tapped row is marked as selected before the
 * share is sent, so tapping it again does nothing. A keyword posted on the "share_search" bus
 * reloads the list through the view model. When ImShareHelper reports success through onSuccess,
 * the subject and id are kept in fields and a share record is sent. The reply to that record then
 * posts a statistic event for the shared item.
 */
package com.bralatec.lib_common.share.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.Utils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.BaseCheckedEntity;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.bean.share.ShareRecordRespEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.event.StatisticEventHelper;
import com.bralatec.lib_base.event.business.CommonStatisticEvent;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.util.DeviceIdUtils;
import com.bralatec.lib_base.util.FixedNetworkUtils;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.base.BaseStateFragment;
import com.bralatec.lib_common.databinding.ShareFragmentFriendBinding;
import com.bralatec.lib_common.share.adapter.FriendAdapter;
import com.bralatec.lib_common.share.adapter.GroupAdapter;
import com.bralatec.lib_common.share.bean.ShareSearchEvent;
import com.bralatec.lib_common.share.utils.BaseShareHelper;
import com.bralatec.lib_common.share.utils.ImShareHelper;
import com.bralatec.lib_common.share.vm.FriendViewModel;
import com.bralatec.lib_common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is both the owner passed to ImShareHelper and its ShareCallback, so share results
 * come back to onSuccess below.
 */
public class ShareFriendOrGroupFragment extends BaseStateFragment<ShareFragmentFriendBinding, FriendViewModel> implements ImShareHelper.ShareCallback {

  // 100 = friend chat, 101 = group chat
  private int chatType;
  /**
   * Rows for the friend adapter; each friends result clears and refills this same list instance,
   * so the adapter keeps its reference.
   */
  private final List<RelationUserEntity> chatFriendList = new ArrayList<>();
  /**
   * Group rows wrapped with a checked flag; the flag marks a group that has already been shared
   * to.
   */
  private final List<BaseCheckedEntity<ChatGroupEntity>> chatGroupList = new ArrayList<>();
  private FriendAdapter friendAdapter;
  private GroupAdapter groupAdapter;
  /**
   * The content being shared, passed as is to every share call.
   */
  private Object object;
  private boolean isDark;
  private String TAG = "ShareFriendOrGroupFragment";
  private String searchKeyword = "";
  /**
   * subject and shareDataId are written in onSuccess and read by the share-record observer. Both
   * start empty, so that observer only logs until a share has succeeded.
   */
  private String subject = "";
  private String shareDataId = "";

  public ShareFriendOrGroupFragment(int chatType, Object object, boolean isDark) {
    this.chatType = chatType;
    this.object = object;
    this.isDark = isDark;
  }

  @Override
  public int layoutId() {
    return R.layout.share_fragment_friend;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    // Any chatType other than single chat gets the group adapter, so exactly one of the two
    // adapters exists.
    if (chatType == BaseShareHelper.SHARE_IM_CHANNEL_SINGLE_CHAT) {
      friendAdapter = new FriendAdapter(chatFriendList, isDark);
      binding.recyclerView.setAdapter(friendAdapter);
      friendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
        if (view.getId() == R.id.ivInvite) {
          // The network check runs before the row is marked, so an offline tap leaves the row
          // unselected and it can be tried again.
          if (!FixedNetworkUtils.isNetworkAvailable()) {
            ToastUtil.getInstance().showToast(getString(R.string.no_network_tip));
            return;
          }
          RelationUserEntity entity = chatFriendList.get(position);
          // A friend already selected in the adapter is not shared to a second time.
          if (!friendAdapter.isSelected(entity)) {
            friendAdapter.addSelected(entity);
            friendAdapter.notifyItemChanged(position);
            doShareContent(chatType, entity.getOtherUser().getRongYunId());
          }
        }
      });
    } else {
      groupAdapter = new GroupAdapter(R.layout.share_adapter_goup, isDark, chatGroupList);
      binding.recyclerView.setAdapter(groupAdapter);
      // Same flow as for friends, but the selected state lives on the wrapper's checked flag
      // instead of in the adapter.
      groupAdapter.setOnItemChildClickListener((adapter, view, position) -> {
        if (view.getId() == R.id.ivInvite) {
          if (!FixedNetworkUtils.isNetworkAvailable()) {
            ToastUtil.getInstance().showToast(getString(R.string.no_network_tip));
            return;
          }
          BaseCheckedEntity<ChatGroupEntity> entity = chatGroupList.get(position);
          if (!entity.isChecked()) {
            entity.setChecked(true);
            groupAdapter.notifyItemChanged(position);
            doShareContent(chatType, entity.getData().getRongYunGroupId());
          }
        }
      });
    }
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    // The first load runs after the adapter is set, so the result observers always have an adapter
    // to notify.
    loadData(true);
  }

  /**
   * A new helper is created for each share, with this fragment as the callback that receives
   * success.
   */
  protected void doShareContent(int targetType, String targetId) {
    new ImShareHelper(this).shareContentViaIm(object, targetType, targetId, this);
  }

  /**
   * The request is chosen by chatType and uses the current searchKeyword; a chatType that is
   * neither constant requests nothing.
   */
  private void loadData(boolean isRefresh) {
    if (chatType == BaseShareHelper.SHARE_IM_CHANNEL_SINGLE_CHAT) {
      viewModel.getAllFriends(UserManager.getInstance().getUserId(), searchKeyword);
    } else if (chatType == BaseShareHelper.SHARE_IM_CHANNEL_GROUP_CHAT) {
      viewModel.getGroups(searchKeyword);
    }
  }

  @Override
  public void initViewObservable() {
    // The bus observer is tied to the fragment's lifecycle, while the view model observers below
    // use the view lifecycle owner.
    LiveEventBus.get("share_search", ShareSearchEvent.class).observe(this, new Observer<ShareSearchEvent>() {
      @Override public void onChanged(ShareSearchEvent shareSearchEvent) {
        searchKeyword = shareSearchEvent.getKey();
        loadData(true);
      }
    });
    // Only single-chat mode requests friends, and that is the mode that creates friendAdapter,
    // which this observer notifies.
    viewModel.friendsSuccess.observe(getViewLifecycleOwner(), beans -> {
      binding.smartRefreshLayout.closeHeaderOrFooter();
      chatFriendList.clear();
      chatFriendList.addAll(beans);
      friendAdapter.notifyDataSetChanged();
      if (beans.isEmpty()) {
        // In dark mode the empty image is always the video-word drawable. Otherwise a blank
        // keyword shows the plain empty image and a non-blank keyword shows the search image. The
        // message text follows the keyword in the same way.
        showPageEmpty(TextUtils.isEmpty(searchKeyword) ? "空荡荡，空荡荡，真的很空诶" : "没有找到“检索词”的结果哦", false,
            isDark ? R.drawable.common_ic_video_word_empty :
                (TextUtils.isEmpty(searchKeyword) ? R.mipmap.common_layout_empty : R.mipmap.common_layout_empty_search),
            false, false, null, false, null, false, null
        );
      } else {
        showPageContent();
      }
    });
    viewModel.groupsSuccess.observe(getViewLifecycleOwner(), items -> {
      binding.smartRefreshLayout.closeHeaderOrFooter();
      chatGroupList.clear();
      chatGroupList.addAll(BaseCheckedEntity.wrapItemList(items));
      groupAdapter.notifyDataSetChanged();
      if (items.isEmpty()) {
        showPageEmpty(TextUtils.isEmpty(searchKeyword) ? "空荡荡，空荡荡，真的很空诶" : "没有找到“检索词”的结果哦", false,
            isDark ? R.drawable.common_ic_video_word_empty :
                (TextUtils.isEmpty(searchKeyword) ? R.mipmap.common_layout_empty : R.mipmap.common_layout_empty_search),
            false, false, null, false, null, false, null
        );
      } else {
        showPageContent();
      }
    });
    // This runs after shareRecordAdd answers. It posts one event with shareCount 1 for subjects
    // "snippet", "moment" or "course", compared without case; any other subject posts nothing.
    // Moment and course set isAbsolute to false, while snippet leaves it unchanged.
    viewModel.shareRecordAddSuccess.observe(getViewLifecycleOwner(), new Observer<ShareRecordRespEntity>() {
      @Override public void onChanged(ShareRecordRespEntity shareRecordRespEntity) {
        if (shareRecordRespEntity != null &&!TextUtils.isEmpty(shareDataId)) {
          LogUtils.e(TAG,"数据后台分享数量+1了，下面是更新界面ui了 "+subject+"  "+shareDataId);
          if (subject.equalsIgnoreCase("snippet")) {
            LogUtils.e(TAG,"群内分享剧集："+shareDataId);
            CommonStatisticEvent snippetEvent = new CommonStatisticEvent("SNIPPET", shareDataId, CommonStatisticEvent.EVENT_SHARE, "ImShareHelper");
            snippetEvent.shareCount = 1L;
            StatisticEventHelper.postStatisticEvent(snippetEvent);
          }else if (subject.equalsIgnoreCase("moment")) {
            LogUtils.e(TAG,"群内分享动态："+shareDataId);
            CommonStatisticEvent momentEvent = new CommonStatisticEvent("MOMENT", shareDataId, CommonStatisticEvent.EVENT_SHARE, "ImShareHelper");
            momentEvent.isAbsolute = false;
            momentEvent.shareCount = 1L;
            StatisticEventHelper.postStatisticEvent(momentEvent);
          }else if (subject.equalsIgnoreCase("course")) {
            LogUtils.e(TAG,"群内分享课程："+shareDataId);
            CommonStatisticEvent courseEvent = new CommonStatisticEvent("COURSE", shareDataId, CommonStatisticEvent.EVENT_SHARE, "ImShareHelper");
            courseEvent.isAbsolute = false;
            courseEvent.shareCount = 1L;
            StatisticEventHelper.postStatisticEvent(courseEvent);
          }
        }else {
          LogUtils.e(TAG,"shareDataId=null or '' ");
        }
      }
    });
    // The listener is registered, but refresh and load-more are both switched off just below, so
    // the user cannot trigger it by gesture.
    binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        loadData(false);
      }

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        loadData(true);
      }
    });
    binding.smartRefreshLayout.setEnableRefresh(false);
    binding.smartRefreshLayout.setEnableLoadMore(false);
  }

  /**
   * For example, subject "moment" with id "42" calls shareRecordAdd(3, deviceId, "MOMENT", "42",
   * "", userId). The observer above then posts a MOMENT share event for "42".
   */
  @Override public void onSuccess(String subject, String id) {
    this.subject = subject;
    this.shareDataId = id;
    DeviceIdUtils.generateDeviceId(Utils.getApp());
    String deviceId =DeviceIdUtils.generateDeviceId(Utils.getApp());
    LogUtils.e(TAG,"分享发送后，subject="+subject+"  shareDataId="+shareDataId);
    // An empty subject skips the record, so no statistic event follows. The fields are still
    // overwritten, though.
    if (!TextUtils.isEmpty(subject)) {
      viewModel.shareRecordAdd(3, deviceId, subject.toUpperCase(), id, "", UserManager.getInstance().getUserId());
    }
  }
}
