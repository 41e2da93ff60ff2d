/*
 * Keeps two local stores for chat groups and offers RxJava loaders over them. The first is MMKV
 * flags and text for unread group announcements, keyed per group IM id. The second is a disk cache
 * that holds each group as Gson JSON keyed by group id, plus an index from conversation id to
 * group id. The loaders combine that cache with the remote fetch in BaseImGroupViewModelV2. A
 * cache miss comes out as an empty-group sentinel, not as null or an error. None of the loaders
 * here call cacheChatGroup, so remote results reach the disk cache only when a caller stores them.
 */
package com.hyphenate.easeui.helper;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.GsonBuilder;
import com.hyphenate.easeui.vm.BaseImGroupViewModelV2;
import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.store.DiskCacheProvider;
import com.bralatec.lib_base.store.MMkvHelper;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.Callable;

public class ImGroupCacheHelperV2 {
    //群组
    private static final String KEY_PREFIX_GROUP_ID = "_pre_group_";
    //群会话
    private static final String KEY_PREFIX_GROUP_CONVERSATION_ID = "_pre_group_con_";

    public static void markGroupNewAnnouncementUpdated(String groupImId, String content){
        // Empty or null content leaves the stored flag and text unchanged, so only a real
        // announcement marks the group as having news.
        if (!TextUtils.isEmpty(content)){
            MMkvHelper.getMmKvSharedPrefs().putBoolean(createAnnouncementReceivedKey(groupImId), true);
            MMkvHelper.getMmKvSharedPrefs().putString(createAnnouncementContentKey(groupImId), content);
        }
    }

    public static void markGroupNewAnnouncementRead(String groupImId){
        MMkvHelper.getMmKvSharedPrefs().putBoolean(createAnnouncementReceivedKey(groupImId), false);
        // After reading, the flag is false and the text is "" rather than removed, so
        // getNewGroupAnnouncement returns "" instead of null.
        MMkvHelper.getMmKvSharedPrefs().putString(createAnnouncementContentKey(groupImId), "");
    }

    public static boolean isGroupNewAnnouncementReceived(String groupImId){
        return MMkvHelper.getMmKvSharedPrefs().getBoolean(createAnnouncementReceivedKey(groupImId), false);
    }

    public static String getNewGroupAnnouncement(String groupImId){
        // Returns null only when no announcement was ever stored for this id.
        return MMkvHelper.getMmKvSharedPrefs().getString(createAnnouncementContentKey(groupImId), null);
    }

    private static String createAnnouncementReceivedKey(String groupImId){
        // For group id "g1" this yields "g_new_an_rvd_g1"; String.format renders a null id as
        // "null", so all null ids share one key.
        return String.format("g_new_an_rvd_%s", groupImId);
    }

    private static String createAnnouncementContentKey(String groupImId){
        return String.format("g_new_an_con_%s", groupImId);
    }

    private static String createChatGroupKey(String groupId){
        return String.format("%s%s", KEY_PREFIX_GROUP_ID, groupId);
    }

    private static String createChatGroupConversationKey(String conversationId){
        return String.format("%s%s", KEY_PREFIX_GROUP_CONVERSATION_ID, conversationId);
    }

    public static void cacheChatGroup(String groupId, String conversationId, ChatGroupEntity chatGroup){
        // Serialization and disk writes run through RxJavas.executeTask instead of on the caller's
        // thread; the completion callback ignores the outcome.
        RxJavas.executeTask(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                String s = new GsonBuilder().create().toJson(chatGroup);

                // Nothing is stored when groupId is null; the conversation index is written only
                // together with a group record.
                if (groupId != null){
                    DiskCacheProvider diskCacheProvider = DiskCacheProvider.getDiskCacheProvider();
                    diskCacheProvider.getDiskCache().putValue(createChatGroupKey(groupId), s);

                    if (conversationId != null){
                        // The index stores only the group id, so a load by conversation id needs
                        // two reads: the id first, then the JSON.
                        diskCacheProvider.getDiskCache().putValue(createChatGroupConversationKey(conversationId), groupId);
                    }
                }

                return true;
            }
        }, new RxJavas.TaskCallback<Object>() {
            @Override
            public void onTaskFinished(boolean success, Object data, Throwable exception) {
                //save done
            }
        }, true);
    }

    public static Observable<ChatGroupEntity> loadCacheChatGroup(String groupId, String conversationId){
        // Validation runs at call time, so the exception reaches the caller directly instead of
        // going through the Observable's onError.
        if (groupId == null && conversationId == null){
            throw new IllegalArgumentException("[loadCacheChatGroup] groupId and conversationId is NULL");
        }

        return Observable
                .fromCallable(new Callable<Tuple2<Boolean, ChatGroupEntity>>() {
                    @Override
                    public Tuple2<Boolean, ChatGroupEntity> call() throws Exception {
                        DiskCacheProvider diskCacheProvider = DiskCacheProvider.getDiskCacheProvider();

                        String cacheGroupId = groupId;
                        // When a group id is given it is used directly, and the conversation index
                        // is never consulted.
                        if (cacheGroupId == null) {
                            // resolve the group id stored for the conversation
                            String id = diskCacheProvider.getDiskCache().getValue(createChatGroupConversationKey(conversationId), 6000000L);
                            if (id == null) {
                                return new Tuple2<>(false, null);
                            }
                            cacheGroupId = id;
                        }

                        String value = diskCacheProvider.getDiskCache().getValue(createChatGroupKey(cacheGroupId), 600000L);
                        // A missing or empty value falls through to the miss tuple.
                        if (!TextUtils.isEmpty(value)) {
                            try {
                                ChatGroupEntity user = new GsonBuilder().create().fromJson(value, ChatGroupEntity.class);
                                return new Tuple2<>(true, user);
                            } catch (Exception e) {
                                // Corrupt JSON is logged and treated as a miss, not propagated as
                                // an error.
                                Log.e("ImUserCacheHelper", "loadCacheUser ERROR", e);
                            }
                        }

                        return new Tuple2<>(false, null);
                    }
                }).map(new Function<Tuple2<Boolean, ChatGroupEntity>, ChatGroupEntity>() {
                    @Override
                    public ChatGroupEntity apply(Tuple2<Boolean, ChatGroupEntity> booleanBaseUserTuple2) throws Throwable {
                        // A miss becomes the empty-group sentinel, so without an error the stream
                        // emits exactly one item and completes.
                        if (booleanBaseUserTuple2 != null && booleanBaseUserTuple2.first){
                            return booleanBaseUserTuple2.second;
                        }

                        return ChatGroupEntity.createEmptyGroup();
                    }
                })
                .subscribeOn(Schedulers.io())
                ;
    }

    public static void loadCacheChatGroup(String groupId, String conversationId, LifecycleOwner lifecycleOwner, RxJavas.ObserverAdapter<ChatGroupEntity> observerAdapter){
        // RxLife.toMain delivers on the main thread and ties the subscription to the lifecycle
        // owner.
        loadCacheChatGroup(groupId, conversationId).to(RxLife.toMain(lifecycleOwner)).subscribeWith(observerAdapter);
    }

    public static Observable<ChatGroupEntity> loadRemoteChatGroup(String groupId, String conversationId){
        if (groupId == null && conversationId == null){
            throw new IllegalArgumentException("[loadRemoteChatGroup] groupId and conversationId is NULL");
        }

        // The remote Observable is built by BaseImGroupViewModelV2 and returned without caching,
        // retrying or switching schedulers here.
        return BaseImGroupViewModelV2.loadChatGroup(groupId, conversationId);
    }

    public static Disposable loadRemoteChatGroup(String groupId, String conversationId, LifecycleOwner lifecycleOwner, RxJavas.ObserverAdapter<ChatGroupEntity> observerAdapter){
        return loadRemoteChatGroup(groupId, conversationId).to(RxLife.toMain(lifecycleOwner)).subscribeWith(observerAdapter);
    }

    public static void loadChatGroup(String groupId, String conversationId, boolean refresh, LifecycleOwner lifecycleOwner, RxJavas.ObserverAdapter<ChatGroupEntity> observerAdapter){
        loadChatGroup(groupId, conversationId, refresh).to(RxLife.toMain(lifecycleOwner)).subscribeWith(observerAdapter);
    }

    public static Observable<ChatGroupEntity> loadChatGroup(String groupId, String conversationId, boolean refresh){
        // concat subscribes to the remote source only after the cache completes, and the filter
        // drops the empty sentinel. With refresh false and a cache hit, take(1) ends the stream
        // after the cached item, so no remote request is made. With refresh true, the cached item
        // is followed by the remote one. On a cache miss, only the remote item is emitted.
        return Observable
                .concat(loadCacheChatGroup(groupId, conversationId), loadRemoteChatGroup(groupId, conversationId))
                .filter(new Predicate<ChatGroupEntity>() {
                    @Override
                    public boolean test(ChatGroupEntity chatGroupV2) throws Throwable {
                        return chatGroupV2 != null && !chatGroupV2.isEmptyGroup();
                    }
                })
                .take(refresh ? 2 : 1);
    }

    /**
     * 群组获取方式策略
     * @param loadStrategy 20: remote only, 30: remote then cache on error, 10: cache then remote if missing,
     *                     40: cache with background remote refresh
     */
    public static Observable<ChatGroupEntity> loadChatGroupV2(String groupId, String conversationId, int loadStrategy) {
        // 20: remote only; any error reaches the subscriber.
        if (20 == loadStrategy) {
            return loadRemoteChatGroup(groupId, conversationId);
        } else if (30 == loadStrategy) {
            // Any remote error falls back to the cache, which can emit the empty sentinel when
            // nothing is stored.
            return loadRemoteChatGroup(groupId, conversationId).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends ChatGroupEntity>>() {
                @Override
                public ObservableSource<? extends ChatGroupEntity> apply(Throwable throwable) throws Throwable {
                    return loadCacheChatGroup(groupId, conversationId);
                }
            });
        }else if (10 == loadStrategy) {
            // The cache is used when it holds a real group; otherwise the stream switches to the
            // remote load.
            return loadCacheChatGroup(groupId, conversationId).concatMap(new Function<ChatGroupEntity, ObservableSource<ChatGroupEntity>>() {
                @Override
                public ObservableSource<ChatGroupEntity> apply(ChatGroupEntity chatGroupV2) throws Throwable {
                    if (chatGroupV2 != null && !chatGroupV2.isEmptyGroup()){
                        return Observable.just(chatGroupV2);
                    }else {
                        return loadRemoteChatGroup(groupId, conversationId);
                    }
                }
            });
        }else if (40 == loadStrategy) {
            return loadCacheChatGroup(groupId, conversationId).concatMap(new Function<ChatGroupEntity, ObservableSource<ChatGroupEntity>>() {
                @Override
                public ObservableSource<ChatGroupEntity> apply(ChatGroupEntity chatGroupV2) throws Throwable {
                    if (chatGroupV2 != null && !chatGroupV2.isEmptyGroup()){
                        // The cached group is returned immediately while the remote load runs
                        // separately; its result goes to a plain ObserverAdapter and never reaches
                        // this stream's subscriber.
                        RxJavas.executeTaskV2(new Runnable() {
                            @Override
                            public void run() {
                                loadRemoteChatGroup(groupId, conversationId)
                                        .subscribe(new RxJavas.ObserverAdapter<>());
                            }
                        });
                        return Observable.just(chatGroupV2);
                    }else {
                        return loadRemoteChatGroup(groupId, conversationId);
                    }
                }
            });
        }else {
            // Values other than 10, 20, 30 and 40 throw at call time.
            throw new IllegalArgumentException("Unknown loadStrategy=" + loadStrategy);
        }
    }
}
