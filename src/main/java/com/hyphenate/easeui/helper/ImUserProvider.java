/*
 * Lazily created singleton that keeps short user summaries (id, avatar, display name, unregistered
 * flag) per IM id and refreshes them from incoming chat messages. A message is either handled at
 * once or scheduled on a main-thread handler 200 ms later, where a newer message from the same
 * sender replaces the pending one. When the message carries a positive profile time and the cached
 * summary is at least as new, no load runs. Otherwise a remote load starts, and its disposable is
 * kept per sender so that a newer load cancels it. A non-empty result replaces the summary.
 * Clearing the current user drops pending messages and requests but keeps cached summaries.
 */
package com.hyphenate.easeui.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.Utils;
import com.hyphenate.chat.EMMessage;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.bean.user.SimpleUserEntity;
import com.bralatec.lib_base.net.RxJavas;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Map;

public class ImUserProvider {

    /**
     * Current summaries keyed by sender IM id; getUserFromCache reads only this map.
     */
    private SoftHashMap<String, SimpleImUser> mUserCache = new SoftHashMap<>(20);
    /**
     * Receives summaries evicted from mUserCache because a message reported a newer profile time.
     */
    private SoftHashMap<String, SimpleImUser> mExpiredUserCache = new SoftHashMap<>(20);
    /**
     * In-flight remote load per sender, kept so a repeat load or clearAllRequests can dispose it.
     */
    private SoftHashMap<String, Disposable> mRequestCache = new SoftHashMap<>();
    private static final int BASE_WHAT = 1000;
    private static ImUserProvider sInstance;
    /**
     * Each delayed message carries an EMMessage in obj and is turned into a loadUserFromMessage
     * call on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EMMessage message = (EMMessage) msg.obj;
            loadUserFromMessage(message);
        }
    };

    private ImUserProvider() {
    }

    /**
     * Synchronized so the instance and its clear observer are created only once.
     */
    public synchronized static ImUserProvider getInstance() {
        if (sInstance == null) {
            sInstance = new ImUserProvider();
            sInstance.init();
        }
        return sInstance;
    }

    /**
     * The clear observer is registered on the main thread, hopping through the main executor when
     * init runs elsewhere.
     */
    private void init() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            UserManager.getInstance().addUserClearObserver(new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean o) {
                    clearAllRequests();
                }
            });
        } else {
            ContextCompat.getMainExecutor(Utils.getApp()).execute(new Runnable() {
                @Override
                public void run() {
                    UserManager.getInstance().addUserClearObserver(new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean o) {
                            clearAllRequests();
                        }
                    });
                }
            });
        }
    }

    public SimpleImUser getUserFromCache(String imId) {
        return mUserCache.get(imId);
    }

    public void saveUserToCache(String imId, ImUserEntity userEntity) {
        cacheUser(imId, userEntity);
    }

    /**
     * Collapses bursts per sender: the message id is 1000 plus the absolute hash of the sender id,
     * so an earlier pending load for the same sender is removed and only the last message is
     * handled 200 ms later.
     */
    public synchronized void loadUserFromMessageDelay(EMMessage message) {
        int what = BASE_WHAT + Math.abs(message.getFrom().hashCode());
        mHandler.removeMessages(what);

        Message msg = new Message();
        msg.what = what;
        msg.obj = message;
        mHandler.sendMessageDelayed(msg, 200);
    }

    /**
     * Example: message profile time 5000 with a cached lastUpdatedAt of 6000 gives no request. A
     * cached time of 4000 moves the summary to mExpiredUserCache and loads again. With no time in
     * ext (kept at -1) it always loads and leaves the current summary in place until a result
     * arrives.
     */
    public synchronized void loadUserFromMessage(EMMessage message) {
        String fromUser = message.getFrom();

        long userProfileUpdateTime = -1;
        Map<String, Object> ext = message.ext();
        if (ext != null && ext.containsKey("dtUserProfileUpdateTime")) {
            Long value = (Long) ext.get("dtUserProfileUpdateTime");
            if (value != null) {
                userProfileUpdateTime = value;
            }
        }

        boolean queryRemote = true;
        if (userProfileUpdateTime > 0) {
            SimpleImUser simpleImUser = mUserCache.get(fromUser);
            if (simpleImUser != null && simpleImUser.lastUpdatedAt >= userProfileUpdateTime) {
                queryRemote = false;
            }
            if (queryRemote) {
                SimpleImUser removedUser = mUserCache.remove(fromUser);
                if (removedUser != null) {
                    mExpiredUserCache.put(fromUser, removedUser);
                }
            }
        }

        if (queryRemote) {
            // Cancels any earlier request for the same sender so only the newest load can update
            // the cache.
            removeRequestDisposable(fromUser);

            Disposable disposable = ImUserCacheHelperV2.loadUserV2(fromUser, 10, userProfileUpdateTime)
                    .subscribeWith(new RxJavas.ObserverAdapter<ImUserEntity>() {

                        @Override
                        public void onNext(ImUserEntity imUserEntity) {
                            super.onNext(imUserEntity);
                            // Empty users are not cached, so an older summary (if any) stays in
                            // place.
                            if (!imUserEntity.isEmptyUser()) {
                                cacheUser(fromUser, imUserEntity);
                            }
                            removeRequestDisposable(fromUser);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            removeRequestDisposable(fromUser);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            removeRequestDisposable(fromUser);
                        }
                    });
            // Stored after subscribing so removeRequestDisposable or clearAllRequests can find and
            // dispose it later.
            mRequestCache.put(fromUser, disposable);
        }
    }

    /**
     * Removes and disposes the sender's request; a missing entry is a no-op, so calling it from
     * each terminal handler is harmless.
     */
    private void removeRequestDisposable(String userImId) {
        Disposable cachedDisplose = mRequestCache.remove(userImId);
        if (cachedDisplose != null) {
            cachedDisplose.dispose();
        }
    }

    /**
     * Always overwrites any existing summary for imId with a fresh one stamped with the current
     * time.
     */
    private void cacheUser(String imId, ImUserEntity userEntity) {
        SimpleImUser simpleImUser = new SimpleImUser(userEntity);
        mUserCache.put(imId, simpleImUser);
    }


    /**
     * Removes every pending delayed message and disposes every in-flight load; summaries in both
     * caches are kept.
     */
    public void clearAllRequests() {
        mHandler.removeCallbacksAndMessages(null);

        for (String key : mRequestCache.keySet()) {
            Disposable disposable = mRequestCache.get(key);
            if (disposable != null) {
                disposable.dispose();
            }
        }
        mRequestCache.clear();
    }

    /**
     * Lightweight copy of the fields needed to display a sender, plus the time it was cached for
     * freshness checks.
     */
    public static class SimpleImUser {
        public String imId;
        public String userId;
        public String avatar;
        public String displayName;
        public long lastUpdatedAt;
        public boolean isUnregisterUser;

        public SimpleImUser(String imId, String userId, String avatar, String displayName, long lastUpdatedAt, boolean isUnregisterUser) {
            this.imId = imId;
            this.userId = userId;
            this.avatar = avatar;
            this.displayName = displayName;
            this.lastUpdatedAt = lastUpdatedAt;
            this.isUnregisterUser = isUnregisterUser;
        }

        /**
         * lastUpdatedAt is the local time of creation, which loadUserFromMessage compares against
         * the profile time sent in messages.
         */
        public SimpleImUser(ImUserEntity imUserEntity) {
            imId = imUserEntity.getBaseImId();
            userId = imUserEntity.getUserIdString();
            avatar = imUserEntity.getAvatar();
            displayName = imUserEntity.getBaseNickname();
            isUnregisterUser = imUserEntity.isUnregisterUser();
            lastUpdatedAt = System.currentTimeMillis();
        }


        /**
         * The single userId fills the user-id, id-string and id fields; an unregistered user is
         * marked again through makeUnregisterUser.
         */
        public ImUserEntity toImUserEntity() {
            ImUserEntity entity = new ImUserEntity();
            entity.setRongYunId(imId);
            entity.setAvatar(avatar);
            entity.setUserIdString(userId);
            entity.setIdString(userId);
            entity.setId(userId);
            entity.setName(displayName);
            entity.isUnregisterUser();
            if (isUnregisterUser) {
                SimpleUserEntity.makeUnregisterUser(entity);
            }
            return entity;
        }
    }
}
