/*
 * Static, synchronized shortcuts that ask AntiShakeHelper.newInstance() whether a click came too
 * soon, optionally per view with a minimum delay.
 */
package com.bralatec.module_login.util;

import com.bralatec.lib_base.util.AntiShakeHelper;

public class FastClickHelper {

    public static synchronized boolean isFastClick() {
        return AntiShakeHelper.newInstance().checkIfTooFast();
    }

    public static synchronized boolean isFastClick(Object view, int minClickDelayTime) {
        return AntiShakeHelper.newInstance().checkIfTooFast(view, minClickDelayTime);
    }
}
