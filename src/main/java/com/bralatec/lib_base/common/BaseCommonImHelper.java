/*
 * Tracks two groups of conversation ids, film or common rooms and study rooms, and relays IM and
 * chat-room events through LiveEventBus channels. Each group is cached in a static copy-on-write
 * set and persisted as a Set under its own preference key. Lookups try the cache first, then read
 * the saved set and merge it into the cache; saves write preferences only when the id is missing
 * there, then cache it. A preference flag records whether conversations were loaded, and a logout
 * notice resets it, while login notices are built from the current user's IM profile inside a task
 * handed to RxJavas.
 */
package com.bralatec.lib_base.common;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Observable;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.user.LoginRespEntity;
import com.bralatec.lib_base.initializer.BaseInitializerHelper;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.store.SharedPrefs;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class BaseCommonImHelper {

    static final String KEY_FILM_ROOM = "im_film_room";
    static final String KEY_STUDY_ROOM = "im_study_room";

    /**
     * Channel names for login and logout requests: login posts carry a LoginRespEntity, logout
     * posts carry true.
     */
    static final String EVENT_LOGIN_HX_IM = "loginHx";
    static final String EVENT_LOGOUT_HX_IM = "logoutHx";


    /**
     * Caches start empty in each process and fill lazily from preferences.
     */
    private static final CopyOnWriteArraySet<String> sFilmRoomIds = new CopyOnWriteArraySet<>();
    private static final CopyOnWriteArraySet<String> sStudyRoomIds = new CopyOnWriteArraySet<>();

    /**
     * A cache miss reads the saved study set and merges all of it into the cache, so later lookups
     * for any saved id skip preferences.
     */
    public synchronized static boolean isStudyChatRoom(String conversationId) {
        if (sStudyRoomIds.contains(conversationId)) {
            return true;
        }

        Set<String> ids = SharedPrefs.deserializePref(KEY_STUDY_ROOM, Set.class, false);
        if (ids != null) {
            sStudyRoomIds.addAll(ids);
            return ids.contains(conversationId);
        }
        return false;
    }


    /**
     * True when the id is in either group, checking both caches before preferences. Example: with
     * empty caches, saved film ids {a} and study ids {b}, asking for b merges a, misses, then
     * merges b and returns true.
     */
    public synchronized static boolean isNonGroupAndSingleId(String conversationId) {

        if (sFilmRoomIds.contains(conversationId)) {
            return true;
        }
        if (sStudyRoomIds.contains(conversationId)) {
            return true;
        }

        // Reads the saved film ids first, then the saved study ids when the film ids do not
        // contain the id.
        Set<String> ids = SharedPrefs.deserializePref(KEY_FILM_ROOM, Set.class, false);
        if (ids != null) {
            sFilmRoomIds.addAll(ids);
            if (ids.contains(conversationId)) {
                return true;
            }
        }

        ids = SharedPrefs.deserializePref(KEY_STUDY_ROOM, Set.class, false);
        if (ids != null) {
            sStudyRoomIds.addAll(ids);
            return ids.contains(conversationId);
        }
        return false;
    }

    public synchronized static void saveCommonChatRoomId(String conversationId) {
        saveCommonChatRoomId(conversationId, null);
    }

    /**
     * Cached ids skip all preference work; otherwise the saved set is rewritten, via a new HashSet
     * copy, only when it lacks the id, and the id is cached either way.
     */
    private synchronized static void saveStudyRoomInternal(String conversationId) {
        if (sStudyRoomIds.contains(conversationId)) {
            return;
        }

        Set<String> existedIds = SharedPrefs.deserializePref(KEY_STUDY_ROOM, Set.class, false);
        if (existedIds == null || !existedIds.contains(conversationId)) {
            Set<String> ids;

            if (existedIds == null) {
                ids = new HashSet<>();
            } else {
                ids = new HashSet<>(existedIds);
            }
            ids.add(conversationId);
            SharedPrefs.serializePref(KEY_STUDY_ROOM, ids, Set.class, false);
        }

        sStudyRoomIds.add(conversationId);
    }

    /**
     * Null and false both route to the film or common group; only true selects the study group.
     */
    public synchronized static void saveCommonChatRoomId(String conversationId, Boolean isStudyRoom) {
        if (isStudyRoom != null) {
            if (isStudyRoom) {
                saveStudyRoomInternal(conversationId);
            } else {
                saveFilmOrCommonRoomInternal(conversationId);
            }
        } else {
            saveFilmOrCommonRoomInternal(conversationId);
        }
    }

    private synchronized static void saveFilmOrCommonRoomInternal(String conversationId) {
        if (sFilmRoomIds.contains(conversationId)) {
            return;
        }

        Set<String> existedIds = SharedPrefs.deserializePref(KEY_FILM_ROOM, Set.class, false);
        if (existedIds == null || !existedIds.contains(conversationId)) {
            Set<String> ids;

            if (existedIds == null) {
                ids = new HashSet<>();
            } else {
                ids = new HashSet<>(existedIds);
            }
            ids.add(conversationId);
            SharedPrefs.serializePref(KEY_FILM_ROOM, ids, Set.class, false);
        }

        sFilmRoomIds.add(conversationId);
    }

    /**
     * Touches only the film cache and saved film set, leaving study ids untouched; preferences are
     * rewritten only when the saved set held the id.
     */
    public synchronized static void removeGroupOrSingleId(String id) {
        sFilmRoomIds.remove(id);

        Set<String> ids = SharedPrefs.deserializePref(KEY_FILM_ROOM, Set.class, false);
        if (ids != null && ids.contains(id)) {
            ids.remove(id);

            Set<String> differentIds = new HashSet<>(ids);
            SharedPrefs.serializePref(KEY_FILM_ROOM, differentIds, Set.class, false);
        }
    }

    public static boolean checkConversationLoad() {
        // A missing flag reads as not loaded.
        Boolean loaded = SharedPrefs.deserializePref("conversation_loaded", Boolean.class, false);
        return loaded != null ? loaded : false;
    }

    public static void markConversationLoad() {
        SharedPrefs.serializePref("conversation_loaded", true, Boolean.class, false);
    }

    /**
     * Stores false instead of deleting the key, so checkConversationLoad reports false afterwards.
     */
    public static void clearConversationLoadRecord() {
        SharedPrefs.serializePref("conversation_loaded", false, Boolean.class, false);
    }

    /**
     * notify observers chat room was destroyed
     */
    public static void notifyChatRoomDestroyed(String roomId) {
        LiveEventBus.get("chat_room_destroyed").post(roomId);
    }

    public static void removeOnChatRoomDestroyObserver(Observer<String> observer) {
        LiveEventBus.get("chat_room_destroyed", String.class)
                .removeObserver(observer);
    }

    /**
     * Stays registered regardless of lifecycle until the same observer is passed to
     * removeOnChatRoomDestroyObserver.
     */
    public static void observeOnChatRoomDestroyEvent(Observer<String> observer) {
        LiveEventBus.get("chat_room_destroyed", String.class)
                .observeForever(observer);
    }

    /**
     * Registers a lifecycle-bound wrapper that forwards only events whose id equals roomId; the
     * given observer itself is not registered, so the lifecycle ends this subscription.
     */
    public static void observeOnChatRoomDestroyEvent(LifecycleOwner lifecycleOwner,
                                                     String roomId, Observer<String> observer) {
        LiveEventBus.get("chat_room_destroyed", String.class)
                .observe(lifecycleOwner, conversationId -> {
                    if (conversationId.equals(roomId)) {
                        observer.onChanged(conversationId);
                    }
                });
    }

    public static void notifyShouldLogoutImEvent() {
        // Clearing first means any check made after the post already reports not loaded.
        clearConversationLoadRecord();
        LiveEventBus.get(EVENT_LOGOUT_HX_IM).post(true);
    }

    public static Observable<LoginRespEntity> getShouldLoginEventObservable() {
        return LiveEventBus.get(EVENT_LOGIN_HX_IM, LoginRespEntity.class);
    }

    public static Observable<Object> getShouldLogoutEventObservable() {
        return LiveEventBus.get(EVENT_LOGOUT_HX_IM, Object.class);
    }

    public static void notifyUserRefreshConversations() {
        LiveEventBus.get("user_refresh_conversation").post(true);
    }

    public static Observable<Object> getUserRefreshConversationsEventObservable() {
        return LiveEventBus.get("user_refresh_conversation");
    }

    /**
     * notify observers to login im with the current user's im profile
     */
    public static void notifyShouldLoginImEvent() {
        notifyShouldLoginImEvent(false);
    }

    public static void notifyShouldLoginImEvent(boolean firstEnterApp) {
        BaseInitializerHelper.makeInitializerReinitializeIfNecessary();

        // The profile lookup and post run in a task given to RxJavas.executeTask; nothing is
        // posted when the user profile or its IM profile is null.
        Runnable notifyTask = new Runnable() {
            @Override
            public void run() {
                UserManager.UserProfile userProfile = UserManager.getInstance().getUserProfile();
                UserManager.ImProfile imProfile = userProfile == null ? null : userProfile.getImProfileCompat();

                if (imProfile == null) {
                    return;
                }

                LoginRespEntity loginEntity = LoginRespEntity.createForIm(imProfile.getImIdCompat(), imProfile.getImTokenCompat());
                LiveEventBus.get(EVENT_LOGIN_HX_IM)
                        .post(loginEntity);
            }
        };
        RxJavas.executeTask(notifyTask);
    }
}
