/*
 * Wraps one LiveEventBus channel, KEY_COMMON_EVENT, with auto-clear turned on. Both common and
 * third-party-login events are posted and observed on that same key. A third-party login event is
 * a ThirdLoginArgs, whose inherited key field holds the platform string. Observers registered
 * through observeThirdLoginObservable receive only ThirdLoginArgs instances, and other events on
 * the shared key are dropped.
 */
package com.bralatec.module_login.common;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Observable;

public class LoginEventKeys {
    public static final String KEY_COMMON_EVENT = "common_event_login_module";
    public static final String KEY_THIRD_LOGIN = "third_login_type";

    public static void configAutoClear(String key) {
        LiveEventBus.config(key).autoClear(true);
    }

    public static Observable<CommonEventArgs> getCommonObservable() {
        // Auto-clear is configured on every access, so callers need no setup step before posting
        // or observing.
        configAutoClear(KEY_COMMON_EVENT);
        return LiveEventBus.get(KEY_COMMON_EVENT, CommonEventArgs.class);
    }

    static Observable<LoginEventKeys.ThirdLoginArgs> getThirdLoginObservable() {
        configAutoClear(KEY_COMMON_EVENT);
        return LiveEventBus.get(KEY_COMMON_EVENT, LoginEventKeys.ThirdLoginArgs.class);
    }

    public static void postThirdLoginEvent(LoginEventKeys.ThirdLoginArgs event) {
        getThirdLoginObservable().post(event);
    }

    public static void observeThirdLoginObservable(LifecycleOwner owner, Observer<ThirdLoginArgs> observer) {
        // A raw Observer is used because the shared key can deliver any CommonEventArgs subtype,
        // so filtering happens here by runtime type.
        getThirdLoginObservable().observe(owner, new Observer() {
            @Override
            public void onChanged(Object o) {
                if (ThirdLoginArgs.isThirdLoginEvent(o)) {
                    observer.onChanged((ThirdLoginArgs) o);
                }
            }
        });
    }

    public static class CommonEventArgs extends BaseEventArgs {
        public Object key;

        public CommonEventArgs(Object key) {
            this.key = key;
        }
    }

    public static class ThirdLoginArgs extends CommonEventArgs {
        public ThirdLoginArgs(String platform) {
            super(platform);
        }

        public String getPlatform() {
            // Casts the inherited key; the constructor and setPlatform store only Strings in it.
            return (String) key;
        }

        public void setPlatform(String platform) {
            this.key = platform;
        }

        public static boolean isThirdLoginEvent(Object args) {
            // isInstance returns false for null, so a null event is never forwarded.
            return ThirdLoginArgs.class.isInstance(args);
        }
    }

    public static class BaseEventArgs {

    }

}
