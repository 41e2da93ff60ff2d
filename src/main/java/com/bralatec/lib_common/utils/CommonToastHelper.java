/*
 * Shows two fixed, centered toast messages taken from string resources.
 */
package com.bralatec.lib_common.utils;

import com.blankj.utilcode.util.StringUtils;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.R;

public class CommonToastHelper {
    public static void showOperateFailRetry() {
        ToastUtil.showCenter(StringUtils.getString(R.string.operate_fail_retry));
    }

    public static void showReloading() {
        ToastUtil.showCenter(StringUtils.getString(R.string.reloading));
    }
}
