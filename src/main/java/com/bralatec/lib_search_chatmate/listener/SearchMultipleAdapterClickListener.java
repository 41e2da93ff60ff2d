/*
 * Handles taps on child views inside rows of a multi-type search result list, where rows are drama
 * snippets, moments (text, video or image) or films. Each tap is dispatched first on the row's
 * item type and then on the id of the tapped view. A tap either calls the follow plugin or the
 * like endpoint and then patches the row's data in place and redraws that row, or it fills a
 * Bundle and routes to a chat, share, user center, detail, topic, film or player screen. The
 * fragment given to the constructor supplies the activity, the fragment managers and the view
 * lifecycle owner that these calls need. Public helpers mark rows as followed, open the vlog
 * player with the list's video moments, and open an image preview for a moment's media.
 */
package com.bralatec.lib_search_chatmate.listener;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity;
import com.bralatec.lib_base.bean.media.DramaEntity;
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity;
import com.bralatec.lib_base.bean.media.VideoMediaEntity;
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.data.pojo.DramaItemEntity;
import com.bralatec.lib_base.data.pojo.DramaUser;
import com.bralatec.lib_base.data.pojo.DynamicType;
import com.bralatec.lib_base.data.pojo.Medium;
import com.bralatec.lib_base.data.pojo.Moment;
import com.bralatec.lib_base.data.pojo.User;
import com.bralatec.lib_base.data.pojo.VlogVideoItemEntity;
import com.bralatec.lib_base.data.source.impl.NetDataImpl;
import com.bralatec.lib_base.event.UserFollowEventHelper;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.common.UserFollowPluginKt;
import com.bralatec.lib_common.dialog.FollowDialogListener;
import com.bralatec.lib_common.dialog.FollowedDialog;
import com.bralatec.lib_common.router.RouterUserCenter;
import com.bralatec.lib_common.utils.LifeCycleUtils;
import com.bralatec.lib_common.utils.ToastUtil;
import com.bralatec.lib_search_chatmate.adapter.SearchMultipleAdapter;
import com.bralatec.module_search.R;
import com.bralatec.module_video.service.SharedRoomProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives child-view clicks from SearchMultipleAdapter and turns each one into a network call or
 * a screen change, based on the row type and the view id.
 */
public class SearchMultipleAdapterClickListener implements SearchMultipleAdapter.RecommendChildClickListener {
    /**
     * Host fragment for every action below, so it must still be attached when a click arrives. The
     * follow plugin takes it directly, and the code calls its getActivity(),
     * getChildFragmentManager() and getViewLifecycleOwner().
     */
    Fragment fragment;
    /**
     * Log tag used by the LogUtils calls in the snippet and moment branches.
     */
    String TAG = "SearchMultipleAdapterClickListener";

    /**
     * Only the fragment is stored. No other state is kept between clicks, and each follow click
     * builds its own UserFollowPluginKt.
     */
    public SearchMultipleAdapterClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The nested checks run in order: view state, then position, then item type, then view id.
     * dataBean is cast to DramaItemEntity, VlogVideoItemEntity or UserRelatedFilmDetailEntity
     * according to type, so the adapter must pass a type that matches the entity. A type or view
     * id that no branch handles does nothing.
     */
    @Override
    public void onItemClick(SearchMultipleAdapter adapter, View view, int type, int position, MultiItemEntity dataBean) {
        // The click is ignored unless the view is attached to a window and LifeCycleUtils reports
        // it active. This stops routing or dialogs from starting from a row that has already left
        // the screen.
        if (view.isAttachedToWindow() && LifeCycleUtils.isViewActive(view)) {
            // A negative position, such as RecyclerView's NO_POSITION (-1) for a row being
            // removed, would make notifyItemChanged below refer to no row, so the click is
            // dropped.
            if (position >= 0) {
                if (type == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_SNIPPET) {
                    DramaItemEntity bean = (DramaItemEntity) dataBean;
                    // The snippet follow button toggles the follow state of the user who posted
                    // the snippet. With no user there is no id to send, so the click returns.
                    if (view.getId() == R.id.common_item_follow) {//关注
                        DramaUser user = bean.getUser();
                        if (user == null) {
                            return;
                        }
                        UserFollowPluginKt userFollowPluginKt = new UserFollowPluginKt();
                        // isFollow is the requested state, the opposite of the row's current flag.
                        // For example, getFollow() true sends false, which is an unfollow request.
                        boolean isFollow = true;
                        if (bean.getFollow()) {//取消关注
                            isFollow = false;
                        } else {//关注
                            isFollow = true;
                        }
                        // The user id is sent as a string. The callback below reads the same bean
                        // and user captured here, so it refers to the row that was tapped even if
                        // the list scrolls.
                        userFollowPluginKt.followUser(fragment, isFollow, String.valueOf(user.getId()), new UserFollowPluginKt.FollowCallback() {
                            @Override
                            public void onRequestSuccess(Tuple2<Boolean, String> type, RelationUserEntity result) {
                                // !bean.getFollow() equals the isFollow that was sent, as long as
                                // nothing has changed the row's flag before the callback runs.
                                // That state is posted as an event, and the toast text is picked
                                // from it.
                                UserFollowEventHelper.postUserFollowEvent(user.getId() + "", "", !bean.getFollow());
                                ToastUtil.getInstance().showToast(!bean.getFollow() ? "关注成功" : "取消关注成功");
                                // The greeting dialog appears only when the server reports a
                                // mutual follow. On a one-way follow or an unfollow, only the
                                // toast shows.
                                if (result.isMutual()) {
                                    String name = user.getName();
                                    // The avatar passes through UrlUtils.fixUrl before it is
                                    // logged, stored on the chat entity and shown in the dialog,
                                    // so all three use the same URL.
                                    String avatarUrl = UrlUtils.fixUrl(user.getAvatar());
                                    LogUtils.e(TAG, "剧集关注后：头像：" + avatarUrl);
                                    // This chat entity is handed to FollowDialogListener, which
                                    // uses it when the dialog's send button is pressed. It carries
                                    // the new follow state and the server's greeting.
                                    ImUserEntity iMMessageLocal = new ImUserEntity();
                                    iMMessageLocal.setFollowNullable(!bean.getFollow());
                                    iMMessageLocal.setAvatar(avatarUrl);
                                    iMMessageLocal.setName(name);
                                    iMMessageLocal.setRongYunId(user.getRongYunId());
                                    iMMessageLocal.setId(user.getId() + "");
                                    iMMessageLocal.setGreeting(result.getGreeting());
                                    // The dialog goes into the fragment's child fragment manager,
                                    // so its lifetime is tied to the host fragment. The button
                                    // label comes from the app's string resources.
                                    FollowedDialog.showSinglePhotoDialog(fragment.getChildFragmentManager(), name, avatarUrl, result.getGreeting(), Utils.getApp().getString(com.bralatec.lib_common.R.string.button_send), new FollowDialogListener(iMMessageLocal));
                                }
                            }

                            @Override
                            public void onRequestFailure(Tuple2<Boolean, String> type, BusinessErrorException t) {
                                // The server's business message is shown when one exists. A null
                                // exception or an empty message falls back to a generic failure
                                // toast.
                                if (t != null && !TextUtils.isEmpty(t.getMsg())) {
                                    ToastUtil.getInstance().showToast(t.getMsg());
                                } else {
                                    ToastUtil.getInstance().showToast("关注失败");
                                }
                            }

                            // The dispose and in-progress callbacks are left empty, so no loading
                            // indicator is shown or cleared for follow requests.
                            @Override
                            public void onRequestDispose(Tuple2<Boolean, String> type) {

                            }

                            @Override
                            public void onRequesting(Tuple2<Boolean, String> type) {

                            }
                        });
                    } else if (view.getId() == R.id.common_iv_video_drama_series_hi) {//打招呼
                        // The greeting button opens a chat with the snippet's poster. Nothing
                        // happens when the snippet has no user.
                        if (bean.getUser() != null) {
                            DramaUser dramaUser = bean.getUser();
                            ImUserEntity chatUser = new ImUserEntity();
                            chatUser.setFollowNullable(bean.getFollow());
                            chatUser.setAvatar(dramaUser.getAvatar());
                            chatUser.setName(dramaUser.getName());
                            chatUser.setRongYunId(dramaUser.getRongYunId());
                            chatUser.setId(String.valueOf(dramaUser.getId()));
                            Bundle bundle = new Bundle();
                            // The chat page reads three keys: the conversation id (the user's
                            // RongYunId), chat type 1, and the Serializable ImUserEntity as the
                            // chat object. The snippet's current follow flag is copied into that
                            // entity.
                            bundle.putSerializable("key_conversation_id", dramaUser.getRongYunId());
                            bundle.putInt("key_chat_type", 1);
                            bundle.putSerializable("key_chat_object", chatUser);
                            ARouter.getInstance()
                                    .build("/message/chat-page")
                                    .with(bundle)
                                    .navigation(fragment.getActivity());
                        }
                    } else if (view.getId() == R.id.common_ll_video_drama_share) {//分享
                        // Sharing requires a logged-in user. Otherwise a centered toast is shown
                        // and no dialog opens.
                        if (UserManager.getInstance().isUserLogged()) {
                            // The share dialog takes a DramaEntity, so the fields it needs (name,
                            // description, cover URL, id) are copied from the list item into a new
                            // entity. The cover is read through bean.getVideo().
                            DramaEntity dramaEntity = new DramaEntity();
                            dramaEntity.setName(bean.getName());
                            dramaEntity.description = bean.getDescription();
                            VideoMediaEntity videoEntity = new VideoMediaEntity();
                            videoEntity.coverUrl = bean.getVideo().getCover();
                            dramaEntity.setVideo(videoEntity);
                            dramaEntity.id = bean.getId();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("key_share_raw_obj", dramaEntity);
                            // The cast assumes the share-dialog route resolves to a
                            // DialogFragment, and the show call assumes the host activity is a
                            // BaseActivity. Either mismatch throws a ClassCastException.
                            DialogFragment dialogFragment = (DialogFragment) RouteCenter.navigate("/share/share-dialog",bundle);
                            dialogFragment.show(((BaseActivity) fragment.getActivity()).getSupportFragmentManager(), "ShareDialogFragment");
                        } else {
                            com.bralatec.lib_base.util.ToastUtil.showCenter("请先登录!");
                        }
                    } else if (view.getId() == R.id.common_ll_video_drama_like) {//点赞
                        // The first argument is the requested like state, the opposite of the
                        // current flag. RxLife.toMain ties the request to the activity's lifecycle
                        // and delivers the result on the main thread.
                        NetDataImpl.getInstance().doLikeOrCancel(!bean.getLike(), bean.getId(), "SNIPPET")
                                .to(RxLife.toMain(((BaseActivity) fragment.getActivity())))
                                .subscribe(new NetCallback<String>() {
                                    @Override
                                    public void onSuccess(String s) {
                                        // Only the exact string "OK" counts as success. A null
                                        // response changes nothing silently, and any other
                                        // non-null value shows a failure toast.
                                        if (s != null) {
                                            if (s.equals("OK")) {
                                                // The count is adjusted from the flag before the
                                                // flip. For example, a liked row with 5 likes drops
                                                // to 4 and then becomes unliked. A missing statistic
                                                // skips the count but the flag still flips.
                                                if (bean.getLike()) {
                                                    if (bean.getSnippetStatistic() != null) {
                                                        int likeCount = bean.getSnippetStatistic().getLikeCount() - 1;
                                                        bean.getSnippetStatistic().setLikeCount(likeCount);
                                                    }
                                                } else {
                                                    if (bean.getSnippetStatistic() != null) {
                                                        int likeCount = bean.getSnippetStatistic().getLikeCount() + 1;
                                                        bean.getSnippetStatistic().setLikeCount(likeCount);
                                                    }
                                                }
                                                bean.setLike(!bean.getLike());
                                                // The non-null payload 0 asks RecyclerView for a
                                                // partial rebind of this row instead of a full
                                                // rebind, so only payload-aware binding code runs.
                                                adapter.notifyItemChanged(position, 0);
                                            } else {
                                                ToastUtil.getInstance().showSuccessToastNoIcon("操作失败");
                                            }
                                        }
                                    }
                                });
                    } else if (view.getId() == R.id.common_search_item_avatar || view.getId() == R.id.common_item_user_name) {//去用户主页
                        // The avatar and the name both open the poster's user center. The first
                        // and last arguments are passed as null.
                        DramaUser user = bean.getUser();
                        if (user != null) {
                            RouterUserCenter.navigateUserCenterScreen(null, user.getId(), null);
                        }
                    } else if (view.getId() == R.id.common_prepare_view_corver || view.getId() == R.id.common_prepare_view_player
                            || view.getId() == R.id.common_search_tv_summary || view.getId() == R.id.fbl_dynamic_tag || view.getId() == R.id.common_ll_video_drama_comment) {//播放器或者 缩略图点击，去剧集详情，可以点击评论进去，然后跳转tab
                        // The cover, player, summary, tag area and comment button all open the
                        // drama detail page by snippet id. Only the comment button also adds
                        // child_index 2 to choose a tab on that page.
                        Bundle bundle = new Bundle();
                        bundle.putString("id", bean.getId());
                        if (view.getId() == R.id.common_ll_video_drama_comment) {
                            bundle.putInt("child_index", 2);
                        }
                        ARouter.getInstance()
                                .build("/video/drama/detail")
                                .with(bundle)
                                .navigation(fragment.getActivity());
                    }
                } else if (type == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_TEXT ||
                        type == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_VIDEO ||
                        type == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_IMAGE) {
                    /***
                     * 自定义点击，多布局item
                     */
                    VlogVideoItemEntity bean = (VlogVideoItemEntity) dataBean;
                    // In the moment branch, every view id except share checks for a null bean or
                    // moment first, because VlogVideoItemEntity holds its data inside getMoment().
                    if (view.getId() == R.id.common_item_follow) {
                        if (bean == null || bean.getMoment() == null || bean.getMoment().getUser() == null) {
                            return;
                        }
                        User user = bean.getMoment().getUser();
                        if (user == null) {
                            return;
                        }
                        LogUtils.e(TAG, "usersBean.name=" + user.getName() + " isFollow=" + bean.getMoment().getFollow());
                        UserFollowPluginKt userFollowPluginKt = new UserFollowPluginKt();
                        boolean isFollow = true;
                        // Boolean.TRUE.equals treats a null follow flag as "not followed", so a
                        // moment with an unknown state sends a follow request. For example, null
                        // gives isFollow true.
                        if (Boolean.TRUE.equals(bean.getMoment().getFollow())) {//取消关注
                            isFollow = false;
                        } else {//关注
                            isFollow = true;
                        }
                        userFollowPluginKt.followUser(fragment, isFollow, user.getId() + "", new UserFollowPluginKt.FollowCallback() {
                            @Override
                            public void onRequestSuccess(Tuple2<Boolean, String> type, RelationUserEntity result) {
                                // The posted state is computed the same null-safe way as isFollow
                                // above, so a null flag posts true.
                                UserFollowEventHelper.postUserFollowEvent(user.getId() + "", "", !Boolean.TRUE.equals(bean.getMoment().getFollow()));
                                ToastUtil.getInstance().showToast("关注成功");
                                // As in the snippet branch, the greeting dialog with a send button
                                // appears only on a mutual follow.
                                if (result.isMutual()) {
                                    String name = user.getName();
                                    String avatarUrl = UrlUtils.fixUrl(user.getAvatar());
                                    LogUtils.e(TAG, "动态关注后，friendAvatar=" + avatarUrl);
                                    ImUserEntity iMMessageLocal = new ImUserEntity();
                                    // The chat entity's follow flag uses the same null-safe
                                    // negation as the event, so it matches the request that was
                                    // sent.
                                    iMMessageLocal.setFollowNullable(!Boolean.TRUE.equals(bean.getMoment().getFollow()));
                                    iMMessageLocal.setAvatar(avatarUrl);
                                    iMMessageLocal.setName(name);
                                    iMMessageLocal.setRongYunId(user.getRongYunId());
                                    iMMessageLocal.setId(user.getId() + "");
                                    iMMessageLocal.setGreeting(result.getGreeting());
                                    FollowedDialog.showSinglePhotoDialog(fragment.getChildFragmentManager(), name, avatarUrl, result.getGreeting(), Utils.getApp().getString(com.bralatec.lib_common.R.string.button_send), new FollowDialogListener(iMMessageLocal));
                                }
                            }

                            @Override
                            public void onRequestFailure(Tuple2<Boolean, String> type, BusinessErrorException t) {
                                if (t != null && !TextUtils.isEmpty(t.getMsg())) {
                                    ToastUtil.getInstance().showToast(t.getMsg());
                                } else {
                                    ToastUtil.getInstance().showToast("关注失败");
                                }
                            }

                            @Override
                            public void onRequestDispose(Tuple2<Boolean, String> type) {

                            }

                            @Override
                            public void onRequesting(Tuple2<Boolean, String> type) {

                            }
                        });
                    } else if (view.getId() == R.id.common_iv_video_drama_series_hi) {
                        if (bean == null || bean.getMoment() == null || bean.getMoment().getUser() == null) {
                            return;
                        }
                        User dramaUser = bean.getMoment().getUser();
                        ImUserEntity chatUser = new ImUserEntity();
                        // A null moment follow flag is stored as false. The navigation below uses
                        // the clicked view's context, not the fragment's activity.
                        chatUser.setFollowNullable(bean.getMoment().getFollow() != null && bean.getMoment().getFollow());
                        chatUser.setAvatar(dramaUser.getAvatar());
                        chatUser.setName(dramaUser.getName());
                        chatUser.setRongYunId(dramaUser.getRongYunId());
                        chatUser.setId(String.valueOf(dramaUser.getId()));
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("key_conversation_id", dramaUser.getRongYunId());
                        bundle.putInt("key_chat_type", 1);
                        bundle.putSerializable("key_chat_object", chatUser);
                        ARouter.getInstance()
                                .build("/message/chat-page")
                                .with(bundle)
                                .navigation(view.getContext());
                    } else if (view.getId() == R.id.common_ll_video_drama_share) {//分享
                        // The moment is wrapped in a CommonMomentWrapperEntity for the share
                        // dialog. Its id becomes an empty string when the moment is null.
                        if (UserManager.getInstance().isUserLogged()) {
                            CommonMomentWrapperEntity entity = new CommonMomentWrapperEntity();
                            entity.setMoment(bean.getMoment());
                            entity.setId(bean.getMoment() != null ? bean.getMoment().getId() : "");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("key_share_raw_obj", entity);
                            // The same casts as in the snippet share apply: the route must give a
                            // DialogFragment and the activity must be a BaseActivity.
                            DialogFragment dialogFragment = (DialogFragment) RouteCenter.navigate("/share/share-dialog", bundle);

                            dialogFragment.show(((BaseActivity) fragment.getActivity()).getSupportFragmentManager(), "ShareDialogFragment");
                        } else {
                            com.bralatec.lib_base.util.ToastUtil.showCenter("请先登录!");
                        }
                    } else if (view.getId() == R.id.common_ll_video_drama_like) {//点赞
                        if (bean == null || bean.getMoment() == null) {
                            return;
                        }
                        LogUtils.e(TAG, "点赞请求，当前状态： bean.getMoment().getLike()=" + bean.getMoment().getLike());
                        // The moment's own id and the "MOMENT" type are sent, and the requested
                        // state is again the negation of the current like flag.
                        NetDataImpl.getInstance().doLikeOrCancel(!bean.getMoment().getLike(),
                                bean.getMoment().getId(), "MOMENT")
                                .to(RxLife.toMain(((BaseActivity) fragment.getActivity())))
                                .subscribe(new NetCallback<String>() {
                                    @Override
                                    public void onSuccess(String s) {
                                        if (s != null) {
                                            // Unlike the snippet branch, success is matched
                                            // without regard to case, so "ok" and "OK" both count.
                                            if (s.equalsIgnoreCase("ok")) {
                                                if (bean.getMoment().getLike()) {
                                                    if (bean.getMoment().getMomentStatistic() != null) {
                                                        int likeCount = bean.getMoment().getMomentStatistic().getLikeCount() - 1;
                                                        // The decrement is floored at zero. For example, a
                                                        // liked moment whose count already reads 0 computes
                                                        // -1 and stores 0. The increment path has no such
                                                        // bound.
                                                        bean.getMoment().getMomentStatistic().setLikeCount(Math.max(likeCount, 0));
                                                    }
                                                } else {
                                                    if (bean.getMoment().getMomentStatistic() != null) {
                                                        int likeCount = bean.getMoment().getMomentStatistic().getLikeCount() + 1;
                                                        bean.getMoment().getMomentStatistic().setLikeCount(likeCount);
                                                    }
                                                }
                                                // The flag is flipped only after the count is
                                                // adjusted, because the branch above reads the old
                                                // flag to decide the direction.
                                                bean.getMoment().setLike(!bean.getMoment().getLike());
                                                LogUtils.e(TAG, "更新状态为:" + bean.getMoment().getLike());
                                                adapter.notifyItemChanged(position, 0);
                                            } else {
                                                ToastUtil.getInstance().showSuccessToastNoIcon("操作失败");
                                            }
                                        }
                                    }
                                });
                    } else if (view.getId() == R.id.common_ll_video_drama_comment) {//图文请求图文详情
                        if (bean == null || bean.getMoment() == null) {
                            return;
                        }
                        // The comment button sends text and image moments to the moment detail
                        // page, keyed by the list item's id rather than the moment's id. Video
                        // moments open the vlog player with the comment list open (true). Other
                        // dynamic types do nothing.
                        if (bean.getMoment().getDynamicType() == DynamicType.MOMENT_TEXT
                                || bean.getMoment().getDynamicType() == DynamicType.MOMENT_IMAGE) {
                            RouteCenter.getPostcard("/dynamic/moment/detail")
                                    .withString("dynamicId", bean.getId())
                                    .navigation();
                        } else if (bean.getMoment().getDynamicType() == DynamicType.MOMENT_VIDEO) {
                            moemtnGoVlogPlayVideo(fragment.getActivity(), adapter.getData(), bean, true);
                        }
                    } else if (view.getId() == R.id.common_search_item_avatar || view.getId() == R.id.common_item_user_name) {//去用户主页
                        if (bean == null || bean.getMoment() == null) {
                            return;
                        }
                        // Avatar and name taps open the moment author's user center, and only when
                        // the author is present.
                        User user = bean.getMoment().getUser();
                        if (user != null) {
                            RouterUserCenter.navigateUserCenterScreen(null, user.getId(), null);
                        }
                    } else if (view.getId() == R.id.common_prepare_view_corver || view.getId() == R.id.common_prepare_view_player) {//点击封面
                        // 跳转到播放器播放视频
                        if (bean == null || bean.getMoment() == null) {
                            return;
                        }
                        // A cover or player tap opens the vlog player only for video moments, with
                        // comments closed (false). For text and image moments it does nothing.
                        if (bean.getMoment().getDynamicType() == DynamicType.MOMENT_VIDEO) {
                            LogUtils.e("FlexBoxLayoutMaxLines", "FlexBoxLayoutMaxLines-->样例应用，点击到了图片封面");
                            moemtnGoVlogPlayVideo(fragment.getActivity(), adapter.getData(), bean, false);
                        }
                    } else if (view.getId() == R.id.location_container) {//地理位置
                        // The location tap opens the topic page only when the moment has a
                        // location with a non-empty name. That name is passed as address_name.
                        if (bean != null && bean.getMoment() != null && bean.getMoment().getLocation() != null && !TextUtils.isEmpty(bean.getMoment().getLocation().name)) {
                            //去话题页面
                            RouteCenter.getPostcard("/dynamic/topic")
                                    .withString("address_name", bean.getMoment().getLocation().name)
                                    .navigation();
                        }
                    } else if (view.getId() == R.id.common_search_tv_summary || view.getId() == R.id.fbl_dynamic_tag) { //点击文字
                        // A summary or tag tap follows the same split as the comment button,
                        // except that the video player opens with comments closed.
                        if (bean != null && bean.getMoment() != null) {
                            if (bean.getMoment().getDynamicType() == DynamicType.MOMENT_VIDEO) {
                                LogUtils.e("FlexBoxLayoutMaxLines", "FlexBoxLayoutMaxLines-->样例应用，点击到了 summary文字");
                                //跳转到播放器播放视频
                                moemtnGoVlogPlayVideo(fragment.getActivity(), adapter.getData(), bean, false);
                            } else if (bean.getMoment().getDynamicType() == DynamicType.MOMENT_TEXT
                                    || bean.getMoment().getDynamicType() == DynamicType.MOMENT_IMAGE) {
                                LogUtils.e("FlexBoxLayoutMaxLines", "FlexBoxLayoutMaxLines-->语伴 文字和图片，点击到了 summary文字");
                                //跳转到详情页面
                                RouteCenter.getPostcard("/dynamic/moment/detail").withString("dynamicId", bean.getId()).navigation();
                            }
                        }
                    }
                } else if (type == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_FILM) { //点击影片item或者播放按钮
                    // A film cover tap requires login. It sends the film's id under the
                    // "_film_id_" key to the film detail route.
                    if (view.getId() == R.id.iv_video_watch_film_item_bg) {//影片封面
                        if (UserManager.getInstance().isUserLogged()) {
                            Bundle huodongBundle = new Bundle();
                            huodongBundle.putString("_film_id_", ((UserRelatedFilmDetailEntity) dataBean).id);
                            ARouter.getInstance()
                                    .build("/film/detail")
                                    .with(huodongBundle)
                                    .navigation();
                        } else {
                            com.bralatec.lib_base.util.ToastUtil.showCenter("请先登录!");
                        }
                    } else if (view.getId() == R.id.tv_video_watch_film_item_watch || view.getId() == R.id.chatmate_tv_video_watch_film_item_watch) {
                        UserRelatedFilmDetailEntity entity = (UserRelatedFilmDetailEntity) dataBean;
                        // Both watch buttons hand the film entity to a shared-room helper built
                        // from the fragment and its view lifecycle owner. That helper decides
                        // whether a room is opened.
                        SharedRoomProvider.createSharedRoomHelper(fragment, fragment.getViewLifecycleOwner())
                                .openFilmRoomIfNecessary(entity);
                    }
                }
            }
        }
    }

    /**
     * 更新关注状态
     *
     * @param adapter
     * @param userId
     */
    public void updateAdapterFollows(BaseQuickAdapter adapter, long userId) {
        // Each data element is cast to MultiItemEntity, so the adapter's data must hold only such
        // items. Film rows and other types are skipped.
        for (int i = 0; i < adapter.getData().size(); i++) {
            int itemType = ((MultiItemEntity) adapter.getData().get(i)).getItemType();
            /*****
             * 如果是 动态的:文字、图片、视频
             */
            if (itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_TEXT ||
                    itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_IMAGE ||
                    itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_VIDEO) {
                VlogVideoItemEntity entity = (VlogVideoItemEntity) adapter.getData().get(i);
                // Rows with no moment or no author are skipped. The author id is compared as a
                // number with the long userId.
                if (entity.getMoment() != null && entity.getMoment().getUser() != null && userId == (entity.getMoment().getUser().getId())) {
                    entity.getMoment().setFollow(true);
                }

            }/*****
             * 如果是 剧集数据
             */
            else if (itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_SNIPPET) {
                DramaItemEntity entity = (DramaItemEntity) adapter.getData().get(i);
                // Snippet rows are also null-checked before their user id is compared.
                if (entity != null && entity.getUser() != null && userId == (entity.getUser().getId())) {
                    entity.setFollow(true);
                }
            }
        }
    }

    /***
     * 跳转到热门vlog播放界面
     * @param context
     * @param list
     * @param userCarefullyInviteListBean
     * @param isShowCommentDialog
     */
    public void moemtnGoVlogPlayVideo(Context context, List<MultiItemEntity> list, VlogVideoItemEntity userCarefullyInviteListBean, boolean isShowCommentDialog) {
        Bundle bundle = new Bundle();
        Moment moment = userCarefullyInviteListBean.getMoment();
        bundle.putBoolean("vlog_show_comment", isShowCommentDialog);//播放自动打开评论列表
        // The list is filtered here, so the player never receives text, image, snippet or film
        // items. For example, data [text, video A, snippet, video B] sends [A, B].
        bundle.putParcelableArrayList("vlog_video_list", getVlogList(list));
        // A null moment sends an empty string as vlog_id.
        bundle.putString("vlog_id", moment != null ? moment.getId() : "");
        ARouter.getInstance()
                .build("/video/vlogs")
                .with(bundle)
                .navigation(context);
    }

    /**
     * Keeps only rows whose item type is moment video and casts them to VlogVideoItemEntity,
     * preserving adapter order. A null list gives an empty list rather than null.
     */
    private ArrayList<VlogVideoItemEntity> getVlogList(List<MultiItemEntity> list) {
        ArrayList<VlogVideoItemEntity> vlogList = new ArrayList<>();
        if (list != null) {
            for (MultiItemEntity entity : list) {
                if (entity.getItemType() == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_VIDEO) {
                    vlogList.add((VlogVideoItemEntity) entity);
                }
            }
        }
        return vlogList;
    }

    /**
     * Builds the list of image paths for a moment's media and opens the image viewer at
     * finalPosition. A null or empty media list returns without navigating.
     */
    public void goPreview(Moment momentBean, int finalPosition) {
        if (momentBean.getMedium() == null || momentBean.getMedium().size() <= 0) {
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        // Null media entries are skipped, so the path list can be shorter than getMedium().
        // finalPosition indexes this shorter list.
        for (int i = 0; i < momentBean.getMedium().size(); i++) {
            Medium medium = momentBean.getMedium().get(i);
            if (medium != null) {
                // A URI that names an existing local file is used as it is. Any other URI,
                // including null or empty, goes through UrlUtils.fixAvatarUrl.
                if (medium.getUri() != null && !TextUtils.isEmpty(medium.getUri()) && new File(medium.getUri()).exists()) {
                    list.add(medium.getUri());
                } else {
                    list.add(UrlUtils.fixAvatarUrl(medium.getUri()));
                }
            }
        }
        //跳转到预览界面，单独页面
        Bundle bundle = new Bundle();
        // The viewer reads the paths under image_urls and the start index under image_position.
        bundle.putStringArrayList("image_urls", list);
        bundle.putInt("image_position", finalPosition);
        RouteCenter.navigate("/common/image-view", bundle);
    }
}
