/*
 * Publishes IM membership, moderation, group, announcement and conversation changes on
 * LiveEventBus keys, and pairs each post with a get or observe method that reads the same key.
 * Many notify methods first fetch the group or user through the V2 cache helpers and copy the
 * result into the older caches. A callback then saves a notification record, issues a
 * command-message event and posts the bus event. The static USE_NEW_NOTIFICATION flag chooses
 * between V2 records and the older text records, or no record at all. Loader callbacks receive
 * null when a fetch fails, and several still post their events with that null group.
 */
package com.hyphenate.easeui.helper;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.constants.ImEventHelperV1;
import com.hyphenate.easeui.model.EaseIMEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Observable;
import com.bralatec.lib_base.bean.common.RunnableEx;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.common.Tuple4;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_common.im.CommonImHelper;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.Callable;

//im内部事件处理
public class ImEventBusHelperInternal {

    /**
     * true 表示使用新规保存通知消息
     * false 表示使用就规则保存通知消息
     */
    public static boolean USE_NEW_NOTIFICATION = false;

    /**
     * Created eagerly when the class loads and returned by getInstance. The constructor is public,
     * though, so other instances, each with its own pending-request fields, can still be made.
     */
    private static ImEventBusHelperInternal sInstance = new ImEventBusHelperInternal();

    /**
     * A post reaches only subscribers that use the same key string, so each notify method and its
     * getter or observer must agree on the key. This holds for these constants and for the literal
     * keys used further down.
     */
    public final static String EVENT_IM_ADMIN_CHANGE_INTERNAL = "ev_admin_changed";
    public final static String EVENT_CHAT_GROUP_UPDATED_INTERNAL = "ev_chat_group_updated";
    public final static String EVENT_CONVERSATION_MSG_DRAFT_INTERNAL = "ev_conversation_msg_draft_changed";
    public final static String EVENT_MESSAGE_SENT = "ev_message_sent";
    public final static String EVENT_CONVERSATION_READ_INTERNAL = "ev_conversation_read";

    public final static String EVENT_CONVERSATION_REMOVED_INTERNAL = "ev_conversation_removed";

    public static ImEventBusHelperInternal getInstance() {
        return sInstance;
    }

    /**
     * Hold the most recent group fetch and user fetch. Each new load overwrites its field. On
     * completion the observer clears the field only if it still refers to that same observer, so
     * an older request finishing does not drop the handle of a newer one.
     */
    private Disposable mRequestGroupDisposable;
    private Disposable mRequestUserDisposable;

    public ImEventBusHelperInternal() {
    }

    /**
     * Routes a join by chat kind. For a group with a non-empty user id and the flag on, it fetches
     * group and user together and records the user's id and name. Any other group case records
     * without user details when the flag is on, and fetches the group only when notify is set. For
     * a chat room it records when the flag is on and posts the bare conversation id. With notify
     * false, no join or group-update event is posted.
     */
    public void notifyUserJoinGroupOrChatroom(String conversationId, String userImId, boolean isChatGroup, boolean notify) {
        if (isChatGroup) {
            if (!TextUtils.isEmpty(userImId) && USE_NEW_NOTIFICATION) {
                loadChatGroupAndUserAndNext(conversationId, userImId, new RxJavas.RunnableEx<Tuple2<ChatGroupEntity, ImUserEntity>>() {
                    @Override
                    public boolean run(Tuple2<ChatGroupEntity, ImUserEntity> v) {
                        // A null tuple means the zipped group-and-user fetch failed, and nothing
                        // is recorded or posted.
                        if (v == null) {
                            return false;
                        }
                        // Type 3 is the code used for every join record in this method. Only
                        // GroupChat is reachable here, because this branch requires isChatGroup.
                        ImNotificationMessageHelper.saveNotificationMessageRecordV2(conversationId, userImId, v.second.getUserIdString(), v.second.getUserName(),
                                "", 3,
                                0, isChatGroup ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.ChatRoom);
                        postCommandMessageReceived(conversationId, isChatGroup ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.ChatRoom);
                        if (notify) {
                            // Subscribers of getUserJoinChatGroupObservable receive (conversation
                            // id, group, user), with the user filled in only on this path.
                            LiveEventBus.get("chat_group_user_joined").post(new Tuple3<>(conversationId, v.first, v.second));
                            ImEventBusHelperInternal.this.postChatGroupUpdatedInternal(v.first, conversationId);
                        }
                        return true;
                    }
                });
            } else {
                // Reached for groups when the user id is empty or the flag is off. For example,
                // isChatGroup true, userImId empty and the flag on lands here, which saves a
                // record with an empty user id and name.
                if (USE_NEW_NOTIFICATION) {
                    // Study chat rooms get the extra trailing argument 32. Other conversations use
                    // the shorter overload.
                    if (CommonImHelper.isStudyChatRoom(conversationId)) {
                        ImNotificationMessageHelper.saveNotificationMessageRecordV2(conversationId, userImId, "", "", "",
                                3,
                                0, isChatGroup ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.ChatRoom, 32);
                    } else {
                        ImNotificationMessageHelper.saveNotificationMessageRecordV2(conversationId, userImId, "", "", "",
                                3,
                                0, isChatGroup ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.ChatRoom);
                    }
                    postCommandMessageReceived(conversationId, isChatGroup ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.ChatRoom);
                }

                if (notify) {
                    // When notify is false, this path never fetches the group.
                    loadChatGroupAndNext(conversationId, new RunnableEx<ChatGroupEntity>() {
                        @Override
                        public boolean run(ChatGroupEntity v) {
                            // If the fetch failed, v is null and the event still goes out with
                            // both group and user null.
                            LiveEventBus.get("chat_group_user_joined").post(new Tuple3<>(conversationId, v, null));
                            ImEventBusHelperInternal.this.postChatGroupUpdatedInternal(v, conversationId);
                            return false;
                        }
                    });
                }
            }
        } else {
            // Chat rooms skip all group and user fetching, so the record and the command event
            // depend only on the flag.
            if (USE_NEW_NOTIFICATION) {
                ImNotificationMessageHelper.saveNotificationMessageRecordV2(conversationId, userImId, "", "", "",
                        3,
                        0, isChatGroup ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.ChatRoom);
                postCommandMessageReceived(conversationId, isChatGroup ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.ChatRoom);
            }
            if (notify) {
                // Posted synchronously, because this branch starts no fetch.
                LiveEventBus.get("chat_room_user_joined").post(conversationId);
            }
        }
    }

    /**
     * Typed with String.class, so observers receive the bare conversation id posted by the
     * chat-room join branch.
     */
    public static Observable<String> getUserJoinChatRoomObservable() {
        return LiveEventBus.get("chat_room_user_joined", String.class);
    }

    /**
     * The user element is null whenever the join was announced without a user lookup.
     */
    public static Observable<Tuple3<String, ChatGroupEntity, ImUserEntity>> getUserJoinChatGroupObservable() {
        return LiveEventBus.get("chat_group_user_joined");
    }

    //用户离开房间或者群

    public void notifyUserLeaveGroupOrChatroom(String conversationId, String targetUserImId, boolean isChatGroup) {
        // Leaves follow the same layout as joins but have no notify switch. Type 2 is the code for
        // every V2 leave record.
        if (isChatGroup) {
            if (USE_NEW_NOTIFICATION) {
                loadChatGroupAndUserAndNext(conversationId, targetUserImId, new RxJavas.RunnableEx<Tuple2<ChatGroupEntity, ImUserEntity>>() {
                    @Override
                    public boolean run(Tuple2<ChatGroupEntity, ImUserEntity> v) {
                        // On a failed zipped fetch the callback returns before logging, recording
                        // or posting, so group subscribers get no leave event in that case.
                        if (v == null) {
                            return false;
                        }
                        LogUtils.e(this.getClass().getSimpleName(), "退出房间或者群：userId=" + v.second.getUserIdString() + "  userName=" + v.second.getUserName());
                        ImNotificationMessageHelper.saveNotificationMessageRecordV2(conversationId, targetUserImId, v.second.getUserIdString(), v.second.getUserName(),
                                "", 2,
                                0, isChatGroup ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.ChatRoom);
                        postCommandMessageReceived(conversationId, isChatGroup ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.ChatRoom);
                        // The second element posted here is the group alone, taken from the
                        // group-and-user tuple.
                        LiveEventBus.get("chat_group_user_leave").post((new Tuple2<>(conversationId, v.first)));
                        ImEventBusHelperInternal.this.postChatGroupUpdatedInternal(v.first, conversationId);
                        return true;
                    }
                });
            } else {
                // With the flag off, a group leave stores no record. Only the command event, the
                // leave event and a group update go out, with v null if the fetch failed.
                loadChatGroupAndNext(conversationId, new RunnableEx<ChatGroupEntity>() {
                    @Override
                    public boolean run(ChatGroupEntity v) {
                        postCommandMessageReceived(conversationId, isChatGroup ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.ChatRoom);
                        LiveEventBus.get("chat_group_user_leave").post((new Tuple2<>(conversationId, v)));
                        ImEventBusHelperInternal.this.postChatGroupUpdatedInternal(v, conversationId);
                        return false;
                    }
                });
            }
        } else {
            if (USE_NEW_NOTIFICATION) {
                // Only the user is needed here. A failed lookup still reaches the callback with
                // null, which skips the record but still posts the command and leave events.
                loadChatUserAndNext(targetUserImId, new RxJavas.RunnableEx<ImUserEntity>() {
                    @Override
                    public boolean run(ImUserEntity v) {
                        if (v != null) {
                            LogUtils.e("ImEventBusHelperInternal", "聊天室有人退出了 userName= " + v.getUserName() + "  name=" + v.getName());
                        } else {
                            LogUtils.e("ImEventBusHelperInternal", "聊天室有人退出了 未查询到这个人");
                        }
                        //不展示
                        if (v != null && !CommonImHelper.isStudyChatRoom(conversationId)) {
                            // Reached only for a found user outside study chat rooms. The name
                            // falls back from userName to name only when userName is null; an
                            // empty userName is kept as it is.
                            String s = v.getUserName() != null ? v.getUserName() : v.getName();
                            ImNotificationMessageHelper.saveNotificationMessageRecordV2(conversationId, targetUserImId, v.getUserIdString(), s,
                                    "", 2,
                                    0, isChatGroup ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.ChatRoom);
                        }
                        postCommandMessageReceived(conversationId, isChatGroup ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.ChatRoom);
                        // On the new-flag path, the leave event waits for the user lookup to
                        // finish.
                        LiveEventBus.get("chat_room_user_leave").post((conversationId));
                        return true;
                    }
                });
            } else {
                loadChatUserAndNext(targetUserImId, new RxJavas.RunnableEx<ImUserEntity>() {
                    @Override
                    public boolean run(ImUserEntity v) {
                        if (v != null) {
                            LogUtils.e("ImEventBusHelperInternal", "聊天室有人退出了 userName= " + v.getUserName() + "  name=" + v.getName());
                        } else {
                            LogUtils.e("ImEventBusHelperInternal", "聊天室有人退出了 未查询到这个人");
                        }

                        if (v != null) {
                            String s = v.getUserName() != null ? v.getUserName() : v.getName();
                            if (!CommonImHelper.isStudyChatRoom(conversationId)) {
                                // The older record is plain text: the name followed by a left-room
                                // phrase, with type 1.
                                ImNotificationMessageHelper.saveNotificationMessageRecord(conversationId, s + "退出了房间", 1);
                            }
                        }
                        postCommandMessageReceived(conversationId, isChatGroup ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.ChatRoom);
                        return true;
                    }
                });
                // Unlike the new-flag path, the leave event is posted right away, before the
                // lookup completes. Subscribers can therefore see it before the command event.
                LiveEventBus.get("chat_room_user_leave").post((conversationId));
            }
        }
    }

    public static Observable<String> getUserLeaveChatRoomObservable() {
        return LiveEventBus.get("chat_room_user_leave", String.class);
    }

    /**
     * The group element is null when the group fetch failed on the old-flag path.
     */
    public static Observable<Tuple2<String, ChatGroupEntity>> getUserLeaveChatGroupObservable() {
        return LiveEventBus.get("chat_group_user_leave");
    }

    //用户退出聊天群

    public void notifyUserQuitChatGroup(String conversationId) {
        // The quit event is posted at once. The group refresh and its update event follow
        // asynchronously.
        LiveEventBus.get("user_quit_group").post(conversationId);
        notifyChatGroupUpdated(conversationId);
    }

    public Observable<String> getUserQuitChatGroup() {
        return LiveEventBus.get("user_quit_group");
    }

    //当前用户更新了群信息
    public void notifyUserUpdateChatGroup(String conversationId, ChatGroupEntity group) {
        // A null group triggers a remote fetch before anything is posted. A supplied group is
        // posted immediately, with no network call or cache write.
        if (group == null) {
            loadChatGroupAndNext(conversationId, new RunnableEx<ChatGroupEntity>() {
                @Override
                public boolean run(ChatGroupEntity v) {
                    LiveEventBus.get("chat_user_update_group").post((new Tuple2<>(conversationId, v)));
                    ImEventBusHelperInternal.this.postChatGroupUpdatedInternal(v, conversationId);
                    return false;
                }
            });
        } else {
            LiveEventBus.get("chat_user_update_group").post((new Tuple2<>(conversationId, group)));
            postChatGroupUpdatedInternal(group, conversationId);
        }
    }

    public Observable<Tuple2<String, ChatGroupEntity>> getUserUpdateChatGroupObservable() {
        return LiveEventBus.get("chat_user_update_group");
    }

    public final static String EVENT_ME_BE_KIK_FROM_ROOM_INTERNAL = "ev_me_be_kik_from_room";

    //我自己被踢出群
    public void notifyMeBeKikFromGroup(String conversationId, String adminId, String myImId) {
        // Type 52 records the current user's removal. notifyMeBeKickOutFromRoom uses the same code
        // with a different chat type.
        if (USE_NEW_NOTIFICATION) {
            ImNotificationMessageHelper.saveNotificationMessageRecordV2(conversationId, myImId, "", "", "",
                    52,
                    0, EMMessage.ChatType.GroupChat);
            postCommandMessageReceived(conversationId, EMMessage.ChatType.GroupChat);
        }

        // Posted before the group fetch starts, so kicked-event subscribers never wait on the
        // network. The group update comes later and may carry a null group.
        LiveEventBus.get("im_be_kik_from_group").post(conversationId);
        loadChatGroupAndNext(conversationId, new RunnableEx<ChatGroupEntity>() {
            @Override
            public boolean run(ChatGroupEntity v) {
                ImEventBusHelperInternal.this.postChatGroupUpdatedInternal(v, conversationId);
                return false;
            }
        });
    }

    //群被解散了
    public static Observable<Tuple3<String, Integer, String>> getSystemDismissChatGroupObservable() {
        // Carries (conversation id, code, reason) exactly as passed to
        // notifySystemDismissOrFreezeChatGroup.
        return LiveEventBus.get("im_group_destroyed_by_system");
    }

    //当前用户的我的群解散了

    public static Observable<Tuple2<String, ChatGroupEntity>> getChatGroupDismissedObservable() {
        return LiveEventBus.get("im_group_destroyed");
    }

    //系统通知解散或冰冻聊天群
    public void notifySystemDismissOrFreezeChatGroup(String conversationId, int code, String reason) {
        // The record is also written inside the fetch callback, so the flag is read when the
        // response arrives, not when this method is called.
        loadChatGroupAndNext(conversationId, new RunnableEx<ChatGroupEntity>() {
            @Override
            public boolean run(ChatGroupEntity v) {
                if (USE_NEW_NOTIFICATION) {
                    // The conversation id is passed as both the conversation and the target, with
                    // type 82.
                    ImNotificationMessageHelper.saveNotificationMessageRecordV2(conversationId, conversationId, "", "", "",
                            82,
                            0, EMMessage.ChatType.GroupChat);
                } else {
                    // Only code 1 produces the dismissed text. Any other value, for example 2 or
                    // 0, produces the frozen text.
                    if (1 == code) {
                        ImNotificationMessageHelper.saveNotificationMessageRecord(conversationId, "聊天群已被解散", 1, EMMessage.ChatType.GroupChat);
                    } else {
                        ImNotificationMessageHelper.saveNotificationMessageRecord(conversationId, "聊天群已被冻结", 1, EMMessage.ChatType.GroupChat);
                    }
                }
                // Posted even when the group fetch failed, in which case the group update that
                // follows carries null.
                LiveEventBus.get("im_group_destroyed_by_system").post(new Tuple3<>(conversationId, code, reason));
                postChatGroupUpdatedInternal(v, conversationId);
                return false;
            }
        });
    }

    //群聊解散
    public void notifyChatGroupDismissed(String conversationId, String adminId, String adminImId) {
        // As in the system case, the record, the event and the update all wait for the group
        // fetch, and they run even if it failed.
        loadChatGroupAndNext(conversationId, new RunnableEx<ChatGroupEntity>() {
            @Override
            public boolean run(ChatGroupEntity v) {
                if (USE_NEW_NOTIFICATION) {
                    // Type 81 stores the admin's IM id and id. With the flag off, this method
                    // stores no record.
                    ImNotificationMessageHelper.saveNotificationMessageRecordV2(conversationId, conversationId, adminImId, adminId, "",
                            81,
                            0, EMMessage.ChatType.GroupChat);
                }
                LiveEventBus.get("im_group_destroyed").post(new Tuple2<>(conversationId, v));
                postChatGroupUpdatedInternal(v, conversationId);
                return false;
            }
        });
    }

    public static Observable<String> getMeBeKikFromGroupObservable() {
        return LiveEventBus.get("im_be_kik_from_group");
    }

    //我把别人踢出群
    public void notifyIKikUserFromGroup(String conversationId, String targetUserImId) {
        // The user lookup and the group fetch start in parallel, so the type-51 record and the
        // kick event can land in either order. A failed lookup records empty id and name strings.
        if (USE_NEW_NOTIFICATION) {
            loadChatUserAndNext(targetUserImId, new RxJavas.RunnableEx<ImUserEntity>() {
                @Override
                public boolean run(ImUserEntity v) {
                    ImNotificationMessageHelper.saveNotificationMessageRecordV2(conversationId, targetUserImId, v != null ? v.getUserIdString() : "", v != null ? v.getUserName() : "",
                            "", 51,
                            0, EMMessage.ChatType.GroupChat);
                    return true;
                }
            });
        }
        loadChatGroupAndNext(conversationId, new RunnableEx<ChatGroupEntity>() {
            @Override
            public boolean run(ChatGroupEntity v) {
                LiveEventBus.get("im_kik_user_from_group").post(new Tuple2<>(conversationId, v));
                ImEventBusHelperInternal.this.postChatGroupUpdatedInternal(v, conversationId);
                return false;
            }
        });
    }

    public static Observable<Tuple2<String, ChatGroupEntity>> getIKikUserFromGroupObservable() {
        return LiveEventBus.get("im_kik_user_from_group");
    }

    //我自己被踢走了

    public void notifyMeBeKickOutFromRoom(String conversationId, String adminId, String myImId) {
        // Room counterpart of notifyMeBeKikFromGroup: the same type 52 but no group fetch. The
        // event goes to the constant key that observeOnMeBeKickOutFromRoom filters.
        if (USE_NEW_NOTIFICATION) {
            ImNotificationMessageHelper.saveNotificationMessageRecordV2(conversationId, myImId, "", "", "",
                    52,
                    0, EMMessage.ChatType.ChatRoom);
            postCommandMessageReceived(conversationId, EMMessage.ChatType.ChatRoom);
        }
        LiveEventBus.get(EVENT_ME_BE_KIK_FROM_ROOM_INTERNAL).post(conversationId);
    }

    //我被踢出房间
    public static void observeOnMeBeKickOutFromRoom(LifecycleOwner activity, String conversationId, Observer<String> observer) {
        // Receives every kick event but forwards only those whose id equals conversationId. The
        // subscription lives as long as the given owner.
        LiveEventBus.get(EVENT_ME_BE_KIK_FROM_ROOM_INTERNAL, String.class).observe(activity, id -> {
            if (id.equals(conversationId)) {
                observer.onChanged(id);
            }
        });
    }

    //禁/解言
    public final static String EVENT_ME_BE_MUTED_INTERNAL = "ev_me_be_muted";
    public final static String EVENT_TARGET_USER_BE_MUTED_INTERNAL = "ev_target_user_be_muted";

    /**
     * The second element is true for muted and false for unmuted. Both notifyMeBeMuteOrCancel and
     * notifyMeBeMuteOrCancelForUi post here.
     */
    public static Observable<Tuple2<String, Boolean>> getMeBeMuteOrCancelObservable() {
        return LiveEventBus.get(EVENT_ME_BE_MUTED_INTERNAL);
    }

    //自己被禁言或解除禁言
    public void notifyMeBeMuteOrCancel(String conversationId, String myImId, boolean isMuted, boolean isGroupChat) {
        // Type 62 when muted and 72 when unmuted. The target is the current user's IM id, so no
        // lookup is needed.
        if (USE_NEW_NOTIFICATION) {
            ImNotificationMessageHelper.saveNotificationMessageRecordV2(conversationId, myImId, "", "", "",
                    isMuted ? 62 : 72,
                    0, isGroupChat ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.ChatRoom);
            postCommandMessageReceived(conversationId, isGroupChat ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.ChatRoom);
        }
        LiveEventBus.get(EVENT_ME_BE_MUTED_INTERNAL).post(new Tuple2<>(conversationId, isMuted));
    }

    //自己被禁言或解除禁言
    public void notifyMeBeMuteOrCancelForUi(String conversationId, boolean isMuted) {
        // Posts the same event as notifyMeBeMuteOrCancel but never stores a record or issues a
        // command event.
        LiveEventBus.get(EVENT_ME_BE_MUTED_INTERNAL).post(new Tuple2<>(conversationId, isMuted));
    }

    //其他人被禁言或解除禁言
    public void notifyUserBeMuteOrCancel(String conversationId, String targetUserImId, boolean isMuted, boolean isGroupChat) {
        // Other users get 61 and 71, one below the self-mute codes, and need a lookup for their id
        // and name. A failed lookup records empty strings.
        if (USE_NEW_NOTIFICATION) {
            loadChatUserAndNext(targetUserImId, new RxJavas.RunnableEx<ImUserEntity>() {
                @Override
                public boolean run(ImUserEntity v) {
                    ImNotificationMessageHelper.saveNotificationMessageRecordV2(conversationId, targetUserImId, v != null ? v.getUserIdString() : "", v != null ? v.getUserName() : "", "",
                            isMuted ? 61 : 71,
                            0, isGroupChat ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.ChatRoom);
                    postCommandMessageReceived(conversationId, isGroupChat ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.ChatRoom);
                    return true;
                }
            });
        }
        // Posted immediately as (conversation id, target IM id, muted), independent of the lookup
        // result.
        LiveEventBus.get(EVENT_TARGET_USER_BE_MUTED_INTERNAL).post(new Tuple3<>(conversationId, targetUserImId, isMuted));
    }

    //远程加载群

    private void loadChatGroupAndUserAndNext(String conversationId, String userImId, RunnableEx<Tuple2<ChatGroupEntity, ImUserEntity>> next) {
        // Fetches group and user in parallel and pairs their emissions with zipWith, so a pair is
        // emitted only after both sources emit. An error from either sends null to next. This load
        // is not stored in a disposable field.
        ImGroupCacheHelperV2
                .loadChatGroupV2(null, conversationId, 20)
                .zipWith(ImUserCacheHelperV2.loadUserV2(userImId, 10, 0L), new BiFunction<ChatGroupEntity, ImUserEntity, Tuple2<ChatGroupEntity, ImUserEntity>>() {
                    @Override
                    public Tuple2<ChatGroupEntity, ImUserEntity> apply(ChatGroupEntity groupEntity, ImUserEntity userEntity) throws Throwable {
                        // Both entities are written into the older cache helpers before the pair
                        // reaches next.
                        LogUtils.e(this.getClass().getSimpleName(), "800 用户入群：" + userEntity.toString() + " " + userEntity.getUserName() + " " + userEntity.getName());
                        ImUserCacheHelper.saveImUser(userEntity);
                        ImGroupCacheHelper.saveChatGroup(conversationId, groupEntity);
                        return new Tuple2<>(groupEntity, userEntity);
                    }
                })
                .subscribeWith(new RxJavas.ObserverAdapter<Tuple2<ChatGroupEntity, ImUserEntity>>() {
                    @Override
                    public void onNext(Tuple2<ChatGroupEntity, ImUserEntity> o) {
                        super.onNext(o);
                        if (next != null) {
                            // The boolean returned by next is not read here or in the other
                            // loaders.
                            next.run(o);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (next != null) {
                            next.run(null);
                        }
                    }
                });
    }

    /**
     * loadStrategy is forwarded unchanged to loadUserV2, with 0L as the third argument.
     */
    private void loadChatUserAndNext(String imId, int loadStrategy, RunnableEx<ImUserEntity> next) {
        mRequestUserDisposable = ImUserCacheHelperV2.loadUserV2(imId, loadStrategy, 0L)
                .doOnNext(new Consumer<ImUserEntity>() {
                    @Override
                    public void accept(ImUserEntity userEntity) throws Throwable {
                        // Runs before onNext, so the user is already saved in the older cache by
                        // the time next runs.
                        LogUtils.e(this.getClass().getSimpleName(), imId + "  userEntity=" + userEntity.toString() + "  " + userEntity.getName() + " " + userEntity.getUserName());
                        ImUserCacheHelper.saveImUser(userEntity);
                    }
                })
                .subscribeWith(new RxJavas.ObserverAdapter<ImUserEntity>() {
                    @Override
                    public void onNext(ImUserEntity o) {
                        super.onNext(o);
                        // Clears the shared field only if no later load has replaced it.
                        if (mRequestUserDisposable == this) {
                            mRequestUserDisposable = null;
                        }

                        if (next != null) {
                            next.run(o);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mRequestUserDisposable == this) {
                            mRequestUserDisposable = null;
                        }

                        if (next != null) {
                            // Callbacks receive null on error and must check for it. Several in
                            // this class substitute empty strings for the missing id and name.
                            next.run(null);
                        }
                    }
                });
    }

    private void loadChatUserAndNext(String imId, RunnableEx<ImUserEntity> next) {
        // Default strategy 10, the same value the zipped loader passes for users.
        loadChatUserAndNext(imId, 10, next);
    }

    private void loadChatGroupAndNext(String conversationId, RunnableEx<ChatGroupEntity> next) {
        // Always requests the remote copy, and saves each emitted group to the older cache before
        // next runs.
        mRequestGroupDisposable = ImGroupCacheHelperV2.loadRemoteChatGroup(null, conversationId)
                .doOnNext(new Consumer<ChatGroupEntity>() {
                    @Override
                    public void accept(ChatGroupEntity groupEntity) throws Throwable {
                        ImGroupCacheHelper.saveChatGroup(conversationId, groupEntity);
                    }
                })
                .subscribeWith(new RxJavas.ObserverAdapter<ChatGroupEntity>() {
                    @Override
                    public void onNext(ChatGroupEntity o) {
                        super.onNext(o);
                        if (mRequestGroupDisposable == this) {
                            mRequestGroupDisposable = null;
                        }

                        if (next != null) {
                            next.run(o);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mRequestGroupDisposable == this) {
                            mRequestGroupDisposable = null;
                        }

                        if (next != null) {
                            // Most group callbacks here still post their event with this null.
                            next.run(null);
                        }
                    }
                });
    }

    //群公告提示了
    public static Observable<String> getGroupAnnouncementUpdatedOrReadObservable() {
        // One key serves both updated and read notices, and subscribers receive only the
        // conversation id, not which of the two happened.
        return LiveEventBus.get("im_group_an_received", String.class);
    }

    public void markAndNotifyChatGroupAnnouncementRead(String conversationId) {
        // Marks the announcement read through the executeTask helper. The callback then posts the
        // announcement key whatever the success flag or exception.
        RxJavas.executeTask(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                ImGroupCacheHelperV2.markGroupNewAnnouncementRead(conversationId);
                return true;
            }
        }, new RxJavas.TaskCallback<Boolean>() {
            @Override
            public void onTaskFinished(boolean success, Boolean data, Throwable ex) {
                LiveEventBus.get("im_group_an_received").post(conversationId);
            }
        }, true);
    }

    /**
     * On a cache hit, the cached group is updated and posted at once and then refreshed remotely.
     * On a miss, everything waits for the remote fetch.
     */
    public void notifyGroupAnnouncementUpdated(String conversationIdNumber, String groupId, String adminUser, final String announcement) {
        //更新群公告的时候 更新缓存里面的群信息

        final ChatGroupEntity chatGroupFromCache = ImGroupCacheHelper.getChatGroupFromCache(conversationIdNumber);
        if (chatGroupFromCache != null) {
            chatGroupFromCache.setAnnouncement(announcement);
            ImGroupCacheHelper.saveChatGroup(conversationIdNumber, chatGroupFromCache);
            ImGroupCacheHelperV2.markGroupNewAnnouncementUpdated(conversationIdNumber, announcement);
            // Subscribers see the announcement change before the remote refresh, whose later save
            // replaces the cached group with the remote copy.
            LiveEventBus.get("im_group_an_received").post(conversationIdNumber);
            loadChatGroupAndNext(conversationIdNumber, new RxJavas.RunnableEx<ChatGroupEntity>() {
                @Override
                public boolean run(ChatGroupEntity v) {
                    ImEventBusHelperInternal.this.postChatGroupUpdatedInternal(v, conversationIdNumber);
                    return false;
                }
            });
        } else {
            loadChatGroupAndNext(conversationIdNumber, new RxJavas.RunnableEx<ChatGroupEntity>() {
                @Override
                public boolean run(ChatGroupEntity entity) {
                    if (entity != null) {
                        // A remote announcement is kept if present, and the passed text fills in
                        // only an empty one. For example, a remote "" with announcement "A" saves
                        // "A", while a remote "B" keeps "B".
                        if (TextUtils.isEmpty(entity.getAnnouncement())) {
                            entity.setAnnouncement(announcement);
                        }
                        ImGroupCacheHelper.saveChatGroup(conversationIdNumber, entity);
                    }
                    // Runs even when the fetch failed and entity is null, so the announcement is
                    // still marked and posted.
                    ImGroupCacheHelperV2.markGroupNewAnnouncementUpdated(conversationIdNumber, announcement);
                    LiveEventBus.get("im_group_an_received").post(conversationIdNumber);
                    ImEventBusHelperInternal.this.postChatGroupUpdatedInternal(entity, conversationIdNumber);
                    return false;
                }
            });
        }
    }

    /**
     * Refreshes the group from the server and posts it. A failed fetch still posts, with a null
     * group.
     */
    public void notifyChatGroupUpdated(String conversationId) {
        loadChatGroupAndNext(conversationId, new RunnableEx<ChatGroupEntity>() {
            @Override
            public boolean run(ChatGroupEntity v) {
                ImEventBusHelperInternal.this.postChatGroupUpdatedInternal(v, conversationId);
                return false;
            }
        });
    }

    /**
     * Within this class, the only method that posts to the group-updated key, always as
     * (conversation id, group), where the group may be null.
     */
    private void postChatGroupUpdatedInternal(ChatGroupEntity v, String conversationId) {
        LiveEventBus.get(EVENT_CHAT_GROUP_UPDATED_INTERNAL).post(new Tuple2<>(conversationId, v));
    }

    private void postCommandMessageReceived(String conversationIdNumber, EMMessage.ChatType chatType) {
        // Emits a message_cmd_receive event with the given chat type into the message event
        // stream. Each caller issues it after writing its record.
        ImEventHelperV1.notifyMessageEvent(EaseIMEvent.create("message_cmd_receive", EaseIMEvent.TYPE.MESSAGE, null, conversationIdNumber, chatType));
    }

    public static void observeChatGroupUpdated(LifecycleOwner lifecycleOwner, Observer<Tuple2<String, ChatGroupEntity>> observer) {
        // Registered with the raw Tuple2 class, so element types are not checked at runtime. The
        // observer is tied to the owner's lifecycle.
        LiveEventBus.get(EVENT_CHAT_GROUP_UPDATED_INTERNAL, Tuple2.class).observe(lifecycleOwner, id -> {
            observer.onChanged(id);
        });
    }

    public static void observeChatGroupUpdated(LifecycleOwner lifecycleOwner, String conversationId, Observer<Tuple2<String, ChatGroupEntity>> observer) {
        LiveEventBus.get(EVENT_CHAT_GROUP_UPDATED_INTERNAL, Tuple2.class).observe(lifecycleOwner, id -> {
            // Filters on the tuple's first element, which postChatGroupUpdatedInternal always
            // fills with the conversation id.
            if (id.first.equals(conversationId)) {
                observer.onChanged(id);
            }
        });
    }

    public void notifyGroupOrRoomAdminChanged(String conversationId, String newAdminImId, String newAdminId, boolean isGroupChat) {
        if (USE_NEW_NOTIFICATION) {
            // When the new admin is the current user, the ids are used directly without a lookup,
            // leaving the name empty. newAdminImId must be non-null while the flag is on, because
            // it is dereferenced here.
            if (newAdminImId.equalsIgnoreCase(UserProfileUtils.getRongYunId())) {
                ImNotificationMessageHelper.saveNotificationMessageRecordV2(conversationId, newAdminImId, newAdminId, "", "",
                        4,
                        0, isGroupChat ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.ChatRoom);
                postCommandMessageReceived(conversationId, isGroupChat ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.ChatRoom);
            } else {
                loadChatUserAndNext(newAdminImId, new RxJavas.RunnableEx<ImUserEntity>() {
                    @Override
                    public boolean run(ImUserEntity v) {
                        ImNotificationMessageHelper.saveNotificationMessageRecordV2(conversationId, newAdminImId, v != null ? v.getUserIdString() : "", v != null ? v.getUserName() : "", "",
                                4,
                                0, isGroupChat ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.ChatRoom);
                        postCommandMessageReceived(conversationId, isGroupChat ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.ChatRoom);
                        return true;
                    }
                });
            }
        }
        // Posted immediately as (conversation id, new admin IM id, new admin id), regardless of
        // the flag or the lookup.
        LiveEventBus.get(EVENT_IM_ADMIN_CHANGE_INTERNAL).post(new Tuple3<>(conversationId, newAdminImId, newAdminId));

        // Only groups are refreshed, so a room admin change posts no group update.
        if (isGroupChat) {
            loadChatGroupAndNext(conversationId, new RunnableEx<ChatGroupEntity>() {
                @Override
                public boolean run(ChatGroupEntity v) {
                    ImEventBusHelperInternal.this.postChatGroupUpdatedInternal(v, conversationId);
                    return false;
                }
            });
        }
    }

    /**
     * Observer whose onChanged does nothing. observeGroupOrRoomAdminChanged accepts only this
     * type, so callers pass a subclass that overrides onChanged.
     */
    public static class ObserverImpl<T> implements Observer<T> {
        @Override
        public void onChanged(T t) {

        }
    }

    public static void observeGroupOrRoomAdminChanged(LifecycleOwner lifecycleOwner, ObserverImpl<Tuple3<String, String, String>> observer) {
        LiveEventBus.<Tuple3<String, String, String>>get(EVENT_IM_ADMIN_CHANGE_INTERNAL).observe(lifecycleOwner, observer);
    }

    public static Observable<Tuple3<String, Boolean, Boolean>> getConversationMessageOrDraftChangedObservable() {
        return LiveEventBus.get(EVENT_CONVERSATION_MSG_DRAFT_INTERNAL);
    }

    /**
     * Posted in (conversation id, draftChanged, messageChanged) order, matching the getter's tuple
     * type.
     */
    public static void notifyConversationMessageOrDraftChanged(String conversationId, boolean draftChanged, boolean messageChanged) {
        LiveEventBus.get(EVENT_CONVERSATION_MSG_DRAFT_INTERNAL).post(new Tuple3<>(conversationId, draftChanged, messageChanged));
    }

    public static void notifyMessageSent(String conversationId) {
        LiveEventBus.get(EVENT_MESSAGE_SENT).post(conversationId);
    }

    public static Observable<String> getMessageSentEventObservable() {
        return LiveEventBus.get(EVENT_MESSAGE_SENT);
    }

    public static void notifyUserReadConversation(String conversationId) {
        LiveEventBus.get(EVENT_CONVERSATION_READ_INTERNAL).post(conversationId);
    }

    public static Observable<String> getUserReadConversationObservable() {
        return LiveEventBus.get(EVENT_CONVERSATION_READ_INTERNAL);
    }

    public static void notifyUserConversationRemoved(String conversationId) {
        LiveEventBus.get(EVENT_CONVERSATION_REMOVED_INTERNAL).post(conversationId);
    }

    public static Observable<String> getUserConversationRemovedObservable() {
        return LiveEventBus.get(EVENT_CONVERSATION_REMOVED_INTERNAL);
    }

    /**
     * Tuple5 order is conversation id, user IM id, user id, user name, text, and the getter's type
     * parameters follow that order.
     */
    public static void notifyMessageReeditClick(String conversationId, String userImId, String userId, String userName, CharSequence text) {
        LiveEventBus.get("im_user_reedit").post(new Tuple5<>(conversationId, userImId, userId, userName, text));
    }

    public static Observable<Tuple5<String, String, String, String, CharSequence>> getMessageReeditClickObservable() {
        return LiveEventBus.get("im_user_reedit");
    }

    /**
     * Same layout as the reedit event, without the text.
     */
    public static void notifyWelcomeMemberClick(String conversationId, String userImId, String userId, String userName) {
        LiveEventBus.get("im_send_welcome").post(new Tuple4<>(conversationId, userImId, userId, userName));
    }

    public static Observable<Tuple4<String, String, String, String>> getWelcomeMemberClickObservable() {
        return LiveEventBus.get("im_send_welcome");
    }

    public void notifyRecallNotificationReceived(EMMessage msg, boolean notify) {
        // Looks up the sender given by msg.getFrom(). The recall record is saved even when the
        // lookup fails and v is null.
        loadChatUserAndNext(msg.getFrom(), new RxJavas.RunnableEx<ImUserEntity>() {
            @Override
            public boolean run(ImUserEntity v) {
                saveRecallNotificationAndNotify(msg, v);
                // The message_recall event carries only the chat type, not the conversation id.
                if (notify) {
                    //通知会话发生了变化 可能缓存有变化
                    ImEventHelperV1.notifyMessageEvent(EaseIMEvent.create("message_recall", EaseIMEvent.TYPE.MESSAGE, msg.getChatType()));
                }
                return true;
            }
        });
    }

    /**
     * Only stores the recall record. Posting an event is left to the caller, as
     * notifyRecallNotificationReceived does when notify is set.
     */
    static void saveRecallNotificationAndNotify(EMMessage msg, ImUserEntity entity) {
        ImNotificationMessageHelper.saveRecallNotification(msg, entity);
    }

    //我踢人

    public final static String EVENT_USER_BE_KIK_FROM_ROOM_INTERNAL = "ev_user_be_kik_from_room";

    /**
     * Subscribers receive only the room id, not the kicked user's id.
     */
    public static Observable<String> getIKikUserFromChatRoomObservable() {
        return LiveEventBus.get(EVENT_USER_BE_KIK_FROM_ROOM_INTERNAL);
    }

    public void notifyIKikUserFromChatRoom(String conversationId, String userImId) {
        // Same type 51 as the group kick, with ChatRoom as the chat type. The lookup result only
        // fills the record.
        if (USE_NEW_NOTIFICATION) {
            loadChatUserAndNext(userImId, new RxJavas.RunnableEx<ImUserEntity>() {
                @Override
                public boolean run(ImUserEntity v) {
                    ImNotificationMessageHelper.saveNotificationMessageRecordV2(conversationId, userImId, v != null ? v.getUserIdString() : "", v != null ? v.getUserName() : "",
                            "", 51,
                            0, EMMessage.ChatType.ChatRoom);
                    return true;
                }
            });
        }
        // Posted at once, before the lookup and the record finish.
        LiveEventBus.get(EVENT_USER_BE_KIK_FROM_ROOM_INTERNAL).post(conversationId);
    }
}
