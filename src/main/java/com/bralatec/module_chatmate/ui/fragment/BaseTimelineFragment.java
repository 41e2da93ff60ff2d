/*
 * Abstract base for moment-list fragments whose SystemRecommendAdapter mixes moments with users
 * who can be followed. A follow tap goes to the view model. On success the row is marked followed
 * and recommendAdapter is synced, and a mutual follow opens a two-avatar dialog whose ok() opens a
 * one-to-one chat through the followUser field. initViewObservable registers three view-lifecycle
 * observers that keep recommendAdapter in step with follow changes, moment deletions and count
 * events published elsewhere. Subclasses should assign recommendAdapter before these events
 * arrive, because the deletion and statistic observers use it without a null check.
 */
package com.bralatec.module_chatmate.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.easeim.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity;
import com.bralatec.lib_base.bean.user.CommonFriendUserEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.event.StatisticEventHelper;
import com.bralatec.lib_base.event.UserFollowEventHelper;
import com.bralatec.lib_base.event.business.CommonStatisticEvent;
import com.bralatec.lib_base.event.business.UserFollowEvent;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.dialog.FollowedDialog;
import com.bralatec.lib_common.utils.ToastUtil;
import com.bralatec.lib_search_chatmate.adapter.SystemRecommendAdapter;
import com.bralatec.lib_search_chatmate.listener.SystemRecommendAdapterFollowHelper;
import com.bralatec.lib_search_chatmate.listener.UserFollowClickListener;
import com.bralatec.module_chatmate.vm.ChatmateMomentBaseViewModel;

import java.util.List;

/**
 * @description 带用户关注操作的动态列表基类
 */
public abstract class BaseTimelineFragment<V extends ViewDataBinding, VM extends ChatmateMomentBaseViewModel>
        extends BaseFragment<V, VM> implements UserFollowClickListener, FollowedDialog.ButtonClickListener {

    /**
     * The log tag comes from the runtime subclass, so log lines name the concrete fragment.
     */
    String TAG = getClass().getSimpleName();

    public SystemRecommendAdapter recommendAdapter;
    public SystemRecommendAdapter.RecommendChildClickListener childClickListener;
    /**
     * Set only when a follow turns out to be mutual, and read by ok(). It keeps the most recent
     * such user.
     */
    CommonFriendUserEntity followUser;    //正在操作关注的用户 对象

    @Override
    public void onUserFollowClick(BaseQuickAdapter adapter, View view, List<CommonFriendUserEntity> data, int position) {
        // A null list makes the tap do nothing. position must be a valid index into data.
        if(data != null) {
            CommonFriendUserEntity user = data.get(position);
            // RxLife.toMain delivers the result on the main thread and ties the subscription to
            // the view lifecycle, so the result is dropped once the view is destroyed.
            viewModel.follow(user.getUserIdLong())
                    .to(RxLife.toMain(getViewLifecycleOwner()))
                    .subscribe(new NetCallback<RelationUserEntity>() {
                        @Override
                        public void onSuccess(RelationUserEntity data) {
                            if (!isUiActive()) {
                                return;
                            }

                            // The user object is changed in place, so notifyItemChanged on the
                            // tapped adapter redraws that row as followed.
                            user.setFollowNullable(true);
                            adapter.notifyItemChanged(position);
                            ToastUtil.getInstance().showToast("关注成功");

                            // The tapped adapter may not be recommendAdapter, so the same user is
                            // also marked followed there. This is skipped when recommendAdapter is
                            // null or empty.
                            if(recommendAdapter!=null && recommendAdapter.getData().size() > 0) {
                                SystemRecommendAdapterFollowHelper.changeFollowState(recommendAdapter, user.getUserIdLong(), true);
                            }

                            // showDoublePhotoDialog 这个重载方法，左右显示的都是 网络图片
                            if(data.isMutual()) {
                                followUser = user;

                                String myAvatar = UserManager.getInstance().getUserProfile().avatar;
                                // Any avatar value that RegexUtils does not accept as a URL goes
                                // through UrlUtils.fixPhotoUrl, so it becomes a full image
                                // address.
                                if(!RegexUtils.isURL(myAvatar)) {
                                    myAvatar = UrlUtils.fixPhotoUrl(myAvatar);
                                }
                                // The followed user's avatar is normalised the same way.
                                String youAvatar = user.getAvatar();
                                if(RegexUtils.isURL(youAvatar)) {
                                    youAvatar = user.getAvatar();
                                } else {
                                    youAvatar = UrlUtils.fixPhotoUrl(user.getAvatar());
                                }

                                // This fragment is passed as the dialog's ButtonClickListener, so
                                // the dialog's buttons call back into ok() and close() below.
                                FollowedDialog.showDoublePhotoDialog(getChildFragmentManager(), myAvatar, user.getUserName(),
                                        youAvatar, user.getSignature(), getString(R.string.button_send),
                                        BaseTimelineFragment.this);
                            } else {
                                LogUtils.e(TAG, "data.isMutual=" + data.isMutual());
                            }

                            LogUtils.e(TAG, "请求成功了！！！");
                        }

                        @Override
                        public void onErr(BusinessErrorException error) {
                            // Errors go only to NetCallback's default handling; the list and
                            // followUser are left unchanged.
                            super.onErr(error);
                        }
                    });
        }
    }

    @Override
    public void close() {

    }

    @Override
    public void ok() {
        // followUser is set only after a mutual follow, so without one this does nothing.
        if(followUser != null) {
            // The followed user's follow state, avatar, name and ids are copied into the object
            // the chat page receives under key_chat_object.
            ImUserEntity imUserEntity = new ImUserEntity();
            imUserEntity.setFollowNullable(followUser.isFollowByMe());
            imUserEntity.setAvatar(followUser.getAvatar());
            imUserEntity.setName(followUser.getUserName());
            imUserEntity.setRongYunId(followUser.getRongYunId());
            imUserEntity.setId(followUser.getUserIdString());

            //单聊
            Bundle bundle = new Bundle();
            // The conversation id and the chat object both come from followUser. The route path
            // and bundle keys must match what the chat page reads.
            bundle.putSerializable("key_conversation_id", followUser.getRongYunId());
            bundle.putInt("key_chat_type", 1);
            bundle.putSerializable("key_chat_object", imUserEntity);
            // Navigation uses the application context from Utils.getApp(), not the fragment's
            // activity.
            ARouter.getInstance().build("/message/chat-page").with(bundle).navigation(Utils.getApp());
        }
    }

    @Override
    public void initViewObservable() {
        // The parent's observers are registered before this class adds its own.
        super.initViewObservable();

        // Follow changes made anywhere else in the app are mirrored into recommendAdapter. Events
        // that arrive while it is null or empty are ignored.
        UserFollowEventHelper.observeUserFollowEvent(getViewLifecycleOwner(), new Observer<UserFollowEvent>() {
            @Override
            public void onChanged(UserFollowEvent event) {
                if(event != null && recommendAdapter!=null && recommendAdapter.getData().size() > 0) {
                    SystemRecommendAdapterFollowHelper.changeFollowState(recommendAdapter, event.getUserId(), event.isFollowed());
                }
            }
        });

        LiveEventBus.get("delete_moment_success", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String momentId) {
                // A null or empty id is ignored.
                if (!TextUtils.isEmpty(momentId)) {
                    // Stays -1 when nothing matched, which also skips the reorder step below. Only
                    // the first wrapper whose moment id matches is removed; wrappers with no
                    // moment are passed over by the null checks.
                    int indexPosition = -1;
                    for (int index = 0; index < recommendAdapter.getData().size(); index++) {
                        if (recommendAdapter.getData().get(index) != null &&
                                recommendAdapter.getData().get(index).getMoment() != null &&
                                momentId.equals(recommendAdapter.getData().get(index).getMoment().getId())) {
                            indexPosition = index;
                            recommendAdapter.remove(index);
                            break;
                        }
                    }

                    //删除的是第一条且剩余至少2条数据，并且新的第一条是 item_type=4 的数据，则与第二条交换位置
                    if (indexPosition == 0 && recommendAdapter.getData().size() >= 2 && recommendAdapter.getData().get(0).getItemType() == 4) {
                        LogUtils.e(TAG, "原来的第二条用户变成了第一条了");
                        // Example: with [A, B of type 4, C], deleting A leaves [B, C]. B is type
                        // 4, so the list becomes [C, B].
                        CommonMomentWrapperEntity headWrapperEntityItem = recommendAdapter.getData().get(0);
                        CommonMomentWrapperEntity secondWrapperEntityItem = recommendAdapter.getData().get(1);
                        // The swap writes straight into the backing list and the item count stays
                        // the same, so notifyItemRangeChanged on positions 0 and 1 is enough to
                        // redraw them.
                        recommendAdapter.getData().set(0, secondWrapperEntityItem);
                        recommendAdapter.getData().set(1, headWrapperEntityItem);
                        recommendAdapter.notifyItemRangeChanged(0, 2);
                    }
                }
            }
        });

        StatisticEventHelper.observeStatisticEvent(getViewLifecycleOwner(), new Observer<CommonStatisticEvent>() {
            @Override
            public void onChanged(CommonStatisticEvent event) {
                // The helper updates like and comment counts first. The loop then copies the event
                // into the first matching wrapper and redraws only that row; the break leaves any
                // later match unchanged.
                SystemRecommendAdapterFollowHelper.changeVlogLikeCommentCount(recommendAdapter, event);

                for (int i = 0; i < recommendAdapter.getData().size(); i++) {
                    CommonMomentWrapperEntity wrapperEntity = recommendAdapter.getData().get(i);
                    if (event.isMatchTargetEntity(wrapperEntity)) {
                        LogUtils.e(TAG, "复制并修改 " + i);
                        event.copyEventToEntity(wrapperEntity);
                        recommendAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        });
    }
}
