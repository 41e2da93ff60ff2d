/*
 * Each post method builds a UserBlacklistEvent, UserFollowEvent or
 * UserRelationLoadedOrUpdatedEvent and posts it on the shared SimpleSharedEventBus. Each observe
 * method registers an exact-class observer for one of those types with invokeOnObserving true. The
 * static USE_NEW flag gates some methods, which post or register nothing when it is false, while
 * the others ignore it. The callback-style observe methods adapt UserFollowEvent to the callback
 * interfaces.
 */
package com.bralatec.lib_base.event;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.event.business.UserBlacklistEvent;
import com.bralatec.lib_base.event.business.UserFollowEvent;
import com.bralatec.lib_base.event.business.UserRelationLoadedOrUpdatedEvent;

public class UserFollowEventHelper {

    /**
     * Not final, so it can be changed at runtime; while it is true, every gated method behaves
     * like its ungated counterpart.
     */
    static boolean USE_NEW = true;

    public static void postUserBlacklistEvent(String userId, String userImId, boolean inBlacklist, Object fromPageTag) {
        SimpleSharedEventBus.getInstance().postEvent(new UserBlacklistEvent(userId, userImId, inBlacklist, fromPageTag));
    }

    public static void observeUserBlacklistEvent(LifecycleOwner owner, Observer<UserBlacklistEvent> observer) {
        SimpleSharedEventBus.getInstance().observeEvent(UserBlacklistEvent.class, owner, observer ,true);
    }

    /**
     * Leaves following and fans null.
     */
    @Deprecated
    public static void postUserRelationLoadedOrUpdatedEvent(String userId, String userImId, Boolean systemUser) {
        if (USE_NEW) {
            SimpleSharedEventBus.getInstance().postEvent(new UserRelationLoadedOrUpdatedEvent(userId, userImId, null, null, systemUser));
        }
    }

    public static void postUserRelationLoadedOrUpdatedEvent(String userId, String userImId) {
        if (USE_NEW) {
            SimpleSharedEventBus.getInstance().postEvent(new UserRelationLoadedOrUpdatedEvent(userId, userImId));
        }
    }

    /**
     * Unlike the neighbouring overloads, this one posts even when USE_NEW is false.
     */
    public static void postUserRelationLoadedOrUpdatedEvent(String userId, String userImId, Boolean following, Boolean fans, int userType) {
        SimpleSharedEventBus.getInstance().postEvent(new UserRelationLoadedOrUpdatedEvent(userId, userImId, following, fans, userType));
    }

    public static void postUserRelationLoadedOrUpdatedEvent(String userId, String userImId, Boolean following, Boolean fans, Boolean systemUser) {
        if (USE_NEW) {
            SimpleSharedEventBus.getInstance().postEvent(new UserRelationLoadedOrUpdatedEvent(userId, userImId, following, fans, systemUser));
        }
    }

    public static void postUserRelationLoadedOrUpdatedEvent(String userId, String userImId, Boolean following, Boolean fans, boolean systemUser, boolean operator, boolean banned) {
        if (USE_NEW) {
            UserRelationLoadedOrUpdatedEvent event = new UserRelationLoadedOrUpdatedEvent(userId, userImId, following, fans, systemUser);
            event.setSystemUser(operator);
            event.setOperator(banned);
            SimpleSharedEventBus.getInstance().postEvent(event);
        }
    }

    /**
     * Same as the seven-argument form, with following and fans left null.
     */
    public static void postUserRelationLoadedOrUpdatedEvent(String userId, String userImId, boolean systemUser, boolean operator, boolean banned) {
        if (USE_NEW) {
            UserRelationLoadedOrUpdatedEvent event = new UserRelationLoadedOrUpdatedEvent(userId, userImId, null, null, systemUser);
            event.setSystemUser(operator);
            event.setOperator(banned);
            SimpleSharedEventBus.getInstance().postEvent(event);
        }
    }

    /**
     * The three-argument observeEvent passes invokeOnObserving true, like the other observe
     * methods here.
     */
    public static void observeUserRelationLoadedOrUpdatedEvent(LifecycleOwner owner, Observer<UserRelationLoadedOrUpdatedEvent> observer) {
        SimpleSharedEventBus.getInstance().observeEvent(UserRelationLoadedOrUpdatedEvent.class, owner, observer);
    }

    /**
     * Converts the id with String.valueOf and passes a null IM id and a null page tag; for
     * example, 42 becomes "42".
     */
    @Deprecated
    public static void postUserFollowEvent(long userId, boolean following) {
        if (USE_NEW) {
            postUserFollowEvent(String.valueOf(userId), null, following);
        }
    }

    public static void postUserFollowEvent(String userId, String userImId, boolean following) {
        postUserFollowEvent(userId, userImId, following, null);
    }

    public static void postUserFollowEvent(String userId, String userImId, boolean following, Object fromPageTag) {
        SimpleSharedEventBus.getInstance().postEvent(new UserFollowEvent(userId, userImId, following, fromPageTag));
    }

    public static void observeUserFollowEvent(LifecycleOwner owner, Observer<UserFollowEvent> observer) {
        SimpleSharedEventBus.getInstance().observeEvent(UserFollowEvent.class, owner, observer ,true);
    }

    public static void removeUserFollowEventObserver(Observer<UserFollowEvent> observer) {
       SimpleSharedEventBus.getInstance().removeObserver(observer);
    }

    /**
     * Removes every observer the owner has on the shared bus, including those for other event
     * types.
     */
    public static void removeUserFollowEventObservers(LifecycleOwner lifecycleOwner) {
       SimpleSharedEventBus.getInstance().removeObservers(lifecycleOwner);
    }

    /**
     * A null callback still registers an observer, because the check only skips each call. Only
     * the numeric id from getUserId is forwarded, not the IM id.
     */
    @Deprecated
    public static void observeUserFollowEvent(LifecycleOwner owner, OnFollowCallback callback) {
        if (USE_NEW) {
            observeUserFollowEvent(owner, new Observer<UserFollowEvent>() {
                @Override
                public void onChanged(UserFollowEvent event) {
                    if (callback != null) {
                        callback.onFollow(event.getUserId(), event.isFollowed());
                    }
                }
            });
        }
    }

    /**
     * Also registers when callback is null, and forwards the string user id, the IM id and the
     * follow state.
     */
    public static void observeUserFollowEvent(LifecycleOwner owner, OnFollowCallbackV2 callback) {
        observeUserFollowEvent(owner, new Observer<UserFollowEvent>() {
            @Override
            public void onChanged(UserFollowEvent event) {
                if (callback != null) {
                    callback.onFollow(event.getUserIdString(), event.getUserImId(), event.isFollowed());
                }
            }
        });
    }

    /**
     * Passes the entity's string user id, the getRongYunId value as the IM id and isFollowByMe,
     * with no page tag. A null entity throws NullPointerException.
     */
    @Deprecated
    public static void notifyUserFollowStatusChange(ImUserEntity imUserEntity) {
        postUserFollowEvent(imUserEntity.getUserIdString(), imUserEntity.getRongYunId(), imUserEntity.isFollowByMe());
    }

    @Deprecated
    public static void observeUserFollowStatusChange(LifecycleOwner owner, Observer<UserFollowEvent> observer) {
        observeUserFollowEvent(owner, observer);
    }

    /**
     * Unlike observeUserFollowStatusChange, it registers nothing when USE_NEW is false.
     */
    @Deprecated
    public static void observeUserFollowStatusChanged(LifecycleOwner owner, Observer<UserFollowEvent> observer) {
        if (USE_NEW) {
            observeUserFollowEvent(owner, observer);
        }
    }
}
