/*
 * Holds the youth-mode usage limit and the allowed-hours and remaining-time checks that the
 * manager and service rely on.
 */
package com.bralatec.module_my.base.youth;

import com.bralatec.lib_common.utils.TimeUtil;

public class YouthConstant {
      /**
       * 青少年模式可使用时间：5min。
       */
      public static long MAX_TIME_DURATION = 300000;

    /**
     * 当前不在22:00到次日6:00之间时返回true；该时段内青少年模式不可用。
     */
    public static boolean inInValidRange() {
        return !TimeUtil.isCurrentInTimeScopeV2(22, 0, 6, 0);
    }

    /**
     * 判断可用时间够不够
     */
    public static boolean hasRemainTime(long usedDuration) {
        // The comparison is strict, so usage of exactly 300000 ms counts as exhausted.
        return usedDuration < MAX_TIME_DURATION;
    }
}
