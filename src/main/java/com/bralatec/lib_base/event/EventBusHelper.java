/*
 * Fans user-logout and app open/exit notifications out to a static set of registered triggers, and
 * also posts logout on the LiveEventBus key "_logout_", which getUserLogoutObservable exposes.
 * init turns on LiveEventBus auto-clear. The two clear methods reach into LiveEventBusCore's
 * private bus map by reflection to drop one key or every key, and clearing all also removes every
 * sticky event from SimpleSharedEventBus first.
 */
package com.bralatec.lib_base.event;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.LiveEventBusCore;
import com.jeremyliao.liveeventbus.core.Observable;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EventBusHelper {

    /**
     * 触发退出登录事件
     */

    public interface UserLogoutTrigger {

        void onUserLogout();

        void onOpenOrExitApp(boolean openOrExit);
    }

    /**
     * Plain HashSet: iteration order is unspecified, adding an equal trigger again has no effect,
     * and adding or removing a trigger from inside a callback during notification throws
     * ConcurrentModificationException.
     */
    private static Set<UserLogoutTrigger> triggers = new HashSet<>();

    public static void removeUserLogoutTrigger(UserLogoutTrigger trigger) {
        triggers.remove(trigger);
    }

    public static void addUserLogoutTrigger(UserLogoutTrigger trigger) {
        triggers.add(trigger);
    }

    public static void init() {
        LiveEventBusCore.get().config().autoClear(true);
    }

    public static void notifyUserLogoutEvent() {

        for (UserLogoutTrigger trigger : triggers) {
            trigger.onUserLogout();
        }

        // Triggers run first, then bus subscribers of the same key receive the posted true value.
        LiveEventBus.get("_logout_").post(true);
    }

    public static void notifyUserOpenApp() {
        for (UserLogoutTrigger trigger : triggers) {
            // Open passes false and exit passes true, so the openOrExit flag is true only for
            // exit.
            trigger.onOpenOrExitApp(false);
        }
    }

    public static void notifyUserExitApp() {
        for (UserLogoutTrigger trigger : triggers) {
            trigger.onOpenOrExitApp(true);
        }
    }

    public static Observable<Object> getUserLogoutObservable() {
        return LiveEventBus.get("_logout_", Object.class);
    }

    public static void clearBusEvent(String key) {
        // Reflect
        try {
            LiveEventBusCore liveEventBusCore = LiveEventBusCore.get();
            // Relies on LiveEventBusCore having a private field named bus; if it is absent, the
            // exception is printed and nothing is removed.
            Field field = LiveEventBusCore.class.getDeclaredField("bus");
            field.setAccessible(true);
            Map<String, Object> mBus = (Map<String, Object>) field.get(liveEventBusCore);
            mBus.remove(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearAllBusEvent() {
        // 本地事件同样清除
        SimpleSharedEventBus.getInstance().removeAllStickyEvents();
        // Reflect
        try {
            LiveEventBusCore liveEventBusCore = LiveEventBusCore.get();
            Field field = LiveEventBusCore.class.getDeclaredField("bus");
            field.setAccessible(true);
            Map<String, Object> mBus = (Map<String, Object>) field.get(liveEventBusCore);
            mBus.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
