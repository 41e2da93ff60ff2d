/*
 * Extends the user view model with chat group actions: joining an open group, applying to join a
 * private group, and loading group details with caching. Each request is keyed by a string tag
 * built from hashed ids. Results reach observers registered under that same tag as Tuple5 values
 * whose second element flags success and fifth holds the error. The static join helpers attach an
 * observer tied to a list item and adapter before sending the request, so UI updates and
 * navigation happen when the result arrives. A failed open join that reports a private-group error
 * leads to a private join application.
 */
package com.hyphenate.easeui.vm;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.helper.ImChatGroupHelper;
import com.hyphenate.easeui.helper.ImGroupCacheHelperV2;
import com.bralatec.lib_base.base.Injection;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.im.BaseChatGroupEntity;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.bean.im.ImGroupUserEntity;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_common.common.CommonRequestPluginKt;
import com.bralatec.lib_common.dialog.ChatGroupApplyDialogHelper;
import com.bralatec.lib_common.vm.data.GroupConvertHelper;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import kotlin.jvm.functions.Function0;

public class BaseImGroupViewModelV2 extends BaseImUserViewModelV2 {

    /**
     * Category codes passed with each tag to the request helpers, one per kind of request.
     */
    private int CATEGORY_JOIN_IM_GROUP = 111;
    private int CATEGORY_JOIN_IM_PRIVATE_GROUP = 112;
    private int CATEGORY_LOAD_CHAT_GROUP = 113;

    public static void joinPrivateGroupCommon(Activity activity,
                                              LifecycleOwner lifecycleOwner,
                                              BaseImGroupViewModelV2 vm,
                                              RecyclerView.Adapter adapter,
                                              BaseChatGroupEntity item,
                                              int pos,
                                              String applyMessage) {
        // Observers on this group's join tag are removed before a new one is added, so repeated
        // taps don't stack callbacks for the same group.
        vm.removeObservers(vm.createJoinPrivateImGroupTag(item.getId()));

        vm.observeJoinPrivateGroup(lifecycleOwner, item.getId(), new Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, String, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<String>, String, BusinessErrorException> v) {
                // Only success is handled here; a failed application shows nothing from this
                // observer.
                if (v.second) {
                    ToastUtil.showCenter("已提交群申请信息，请等待群主验证!");
                }
            }
        });
        vm.joinPrivateGroup(true, applyMessage, item.getId());
    }

    public static void joinOpenGroupCommon(Activity activity,
                                              LifecycleOwner lifecycleOwner,
                                              BaseImGroupViewModelV2 vm,
                                              RecyclerView.Adapter adapter,
                                              BaseChatGroupEntity item,
                                              int pos) {

        vm.removeObservers(vm.createJoinImGroupTag(item.getId()));

        vm.observeJoinOpenGroup(lifecycleOwner, item.getId(), new Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, String, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<String>, String, BusinessErrorException> v) {
                if (v.second) {
                    // The item is updated in place rather than reloaded. The join flag is set, the
                    // count goes up by one and the current user is appended with id and avatar
                    // from UserProfileUtils. Then the whole list is redrawn.
                    item.setJoin(true);
                    item.setMemberNum(item.getMemberNum() + 1);

                    ImGroupUserEntity user = new ImGroupUserEntity();
                    user.setId(String.valueOf(UserProfileUtils.getUserIdLong()));
                    user.setAvatar(UserProfileUtils.getAvatarShortly());
                    item.getMembers().add(user);

                    adapter.notifyDataSetChanged();

                    // The joined group is converted to ChatGroupEntity and the chat page opens
                    // through RouteCenter. The extras carry getRongYunGroupId as the conversation
                    // id, chat type 2 and the entity as a serializable.
                    ChatGroupEntity chatGroupEntity = GroupConvertHelper.convertChatGroup(item);

                    Bundle extras = new Bundle();
                    extras.putString("key_conversation_id", chatGroupEntity.getRongYunGroupId());
                    extras.putInt("key_chat_type", 2);
                    extras.putSerializable("key_chat_object", chatGroupEntity);
                    RouteCenter.navigate("/message/chat-page", extras);

                } else {
                    if (v.fifth != null) {

                        // Only a private-group error changes the flow: the row is marked PRIVATE,
                        // redrawn at pos, and an apply dialog opens. Other errors and a null error
                        // are ignored here.
                        if (CommonRequestPluginKt.isPrivateChatGroupException(v.fifth)) {

                            item.setShowWith("PRIVATE");
                            adapter.notifyItemChanged(pos);

                            ChatGroupApplyDialogHelper chatGroupApplyDialogHelper = new ChatGroupApplyDialogHelper();
                            chatGroupApplyDialogHelper.showDialog(activity);
                            chatGroupApplyDialogHelper.setChatGroupApplyCallback(new ChatGroupApplyDialogHelper.ChatGroupApplyCallback() {
                                @Override
                                public void onApplyClick(String applyString) {
                                    // Text entered in the dialog becomes the application message,
                                    // sent through joinPrivateGroupCommon with the same item and
                                    // adapter. Cancel does nothing.
                                    joinPrivateGroupCommon(activity, lifecycleOwner, vm, adapter, item, pos, applyString);
                                }

                                @Override
                                public void onCancelClick() {

                                }
                            });
                        }
                    }
                }
            }
        });
        vm.joinOpenGroup(true, item.getId());
    }

    private Object createLoadChatGroupTag(String groupId, String groupConversationId) {
        // A null id contributes 0 instead of a hash. For example, a null groupId gives
        // "tag_load_im_group_0" followed by the conversation id's hash code. Tags come from hash
        // codes only, so ids with equal hash codes map to the same tag.
        return String.format("tag_load_im_group_%s%s", groupId == null ? 0 : groupId.hashCode(), groupConversationId == null ? 0 : groupConversationId.hashCode());
    }

    private Object createJoinImGroupTag(String id) {
        // A null id throws NullPointerException here, so callers must pass a group id.
        return String.format("tag_join_group_%s", id.hashCode());
    }

    private Object createJoinPrivateImGroupTag(String id) {
        return String.format("tag_join_pri_group_%s", id.hashCode());
    }

    public void observeJoinOpenGroup(LifecycleOwner lifecycleOwner, String id, Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, String, BusinessErrorException>> observer) {
        observe(createJoinImGroupTag(id), lifecycleOwner, observer);
    }

    public void joinOpenGroup(boolean showLoading, String id) {
        Object tag = createJoinImGroupTag(id);
        int category = CATEGORY_JOIN_IM_GROUP;

        // The anonymous Function0 is invoked on the spot, so the Observable is built now and
        // handed to requestDataInternal. The id in ArgsWrapper matches the type of the third
        // Tuple5 element that observers receive.
        requestDataInternal(
                new Function0<Observable<String>>() {
                    @Override
                    public Observable<String> invoke() {
                        return getModel().joinOpenChatGroup(id);
                    }
                }.invoke(),
                showLoading,
                tag,
                category,
                new ArgsWrapper<>(id),
                false,
                null,
                true,
                null);
    }

    public void observeJoinPrivateGroup(LifecycleOwner lifecycleOwner, String id, Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, String, BusinessErrorException>> observer) {
        observe(createJoinPrivateImGroupTag(id), lifecycleOwner, observer);
    }

    /**
     * Keyed by groupInvitationId. The result reaches an observer only if it was registered through
     * observeJoinPrivateGroup with the same id.
     */
    public void joinPrivateGroup(boolean showLoading, String applyMessage, String groupInvitationId) {
        Object tag = createJoinPrivateImGroupTag(groupInvitationId);
        int category = CATEGORY_JOIN_IM_PRIVATE_GROUP;

        requestDataInternal(
                new Function0<Observable<String>>() {
                    @Override
                    public Observable<String> invoke() {
                        return getModel().joinPrivateChatGroup(applyMessage, groupInvitationId);
                    }
                }.invoke(),
                showLoading,
                tag,
                category,
                new ArgsWrapper<>(groupInvitationId),
                false,
                null,
                true,
                null);
    }

    public static Observable<ChatGroupEntity> loadChatGroup(final String groupId, final String groupConversationId) {
        // At least one of the two ids is required; a missing one is taken from the response.
        if (groupId == null && groupConversationId == null) {
            throw new IllegalArgumentException("[loadChatGroup] groupId and conversationId is NULL");
        }

        // The returned Observable is not subscribed here. The fill-in, reorder and caching in
        // doOnNext run only once a subscriber is attached, once per emitted group.
        Observable<ChatGroupEntity> request =
                Injection.INSTANCE.getDataRepository().getChatGroupInfo(groupId, groupConversationId)
                        .doOnNext(usersProfileEntity -> {
                            // Missing ids are filled from the response so the cache call gets both
                            // ids: groupId from getId and the conversation id from
                            // getRongYunGroupId.
                            String mGroupId = groupId;
                            if (mGroupId == null) {
                                mGroupId = usersProfileEntity.getId();
                            }
                            String mGroupConversationId = groupConversationId;
                            if (mGroupConversationId == null) {
                                mGroupConversationId = usersProfileEntity.getRongYunGroupId();
                            }

                            List<ImGroupUserEntity> members = usersProfileEntity.getMembers();
                            // The members list is null-checked before the admin entry is moved to
                            // index 0.
                            ImGroupUserEntity groupUserEntity = ImChatGroupHelper.findAndRemoveAdminV2(String.valueOf(usersProfileEntity.getAdminUserId()), members);
                            if (members != null && groupUserEntity != null) {
                                members.add(0, groupUserEntity);
                            }

                            // Caching runs before the entity reaches downstream subscribers, since
                            // doOnNext is applied ahead of them.
                            ImGroupCacheHelperV2.cacheChatGroup(mGroupId, mGroupConversationId, usersProfileEntity);
                        });
        return request;
    }

    public void loadChatGroup(boolean showLoading, boolean listenError, boolean refresh,
                                       String groupId, String groupConversationId,
                                       LifecycleOwner lifecycleOwner,
                                        Observer<Tuple5<Object, Boolean, ArgsWrapper<Tuple2<String, String>>, ChatGroupEntity, BusinessErrorException>> loadObserver) {
        if (groupId == null && groupConversationId == null) {
            throw new IllegalArgumentException("[loadChatGroup] groupId and conversationId is NULL");
        }

        Object tag = createLoadChatGroupTag(groupId, groupConversationId);
        int category = CATEGORY_LOAD_CHAT_GROUP;

        // Unlike the join methods, this Function0 is passed uninvoked, so the request is built
        // only when requestOrLoadData invokes it.
        Function0<Observable<ChatGroupEntity>> request = new Function0<Observable<ChatGroupEntity>>() {
            public Observable<ChatGroupEntity> invoke() {
                return loadChatGroup(groupId, groupConversationId);
            }
        };

        // A null lifecycleOwner registers with observeForever, which is not bound to any
        // lifecycle. A null loadObserver registers nothing, and the request still runs.
        if (loadObserver != null) {
            if (lifecycleOwner == null) {
                observeForever(tag, loadObserver);
            } else {
                observe(tag, lifecycleOwner, loadObserver);
            }
        }

        // The seventh argument is the negation of refresh, so refresh = true passes false. The
        // ArgsWrapper carries both ids back to observers as the third Tuple5 element.
        requestOrLoadData(request,
                showLoading,
                tag,
                category,
                new ArgsWrapper<>(new Tuple2<>(groupId, groupConversationId)),
                true,
                !refresh,
                null,
                listenError,
                null);
    }
}
