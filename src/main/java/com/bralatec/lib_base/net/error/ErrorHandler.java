/*
 * Turns a BusinessErrorException into user-facing text, either shown as a centered toast through
 * ToastUtil or returned as a string. Each entry point classifies the error by testing its kind
 * predicates in a fixed order. It uses fixed text for server-side failures and missing data.
 * Otherwise it falls back from the error's own message to a caller default and then to generic
 * text, through showMessage or extractErrorMessage. The interested-code overloads give one
 * business code its own message, while every other error takes the normal path.
 */
package com.bralatec.lib_base.net.error;

import android.text.TextUtils;

import com.bralatec.lib_base.util.ToastUtil;

public class ErrorHandler {

    /**
     * Shortcut that always shows the message and passes no caller default text.
     */
    public static void showErrorMessage(BusinessErrorException businessError) {
        showErrorMessage(businessError, true, null);
    }

    public static void showErrorMessage(BusinessErrorException businessError, boolean showError) {
        showErrorMessage(businessError, showError, null);
    }

    /**
     * The kind checks run in this order and the first match wins, so an error that reports more
     * than one kind is handled by the earliest branch. A null error still produces generic text
     * when showError is true.
     */
    public static void showErrorMessage(BusinessErrorException businessError, boolean showError, String defErrorMessage) {
        if (!showError) {
            return;
        }

        if (businessError == null) {
            ToastUtil.showCenter(String.format("出错了"));
            return;
        }

        if (businessError.isCustomError()) {
            if (!TextUtils.isEmpty(businessError.getMsg())) {
                ToastUtil.showCenter(businessError.getMsg());
            } else {
                ToastUtil.showCenter(String.format("出错了"));
            }
        } else if (businessError.isNetworkError()) {
            if (!TextUtils.isEmpty(businessError.getMsg())) {
                ToastUtil.showCenter(businessError.getMsg());
            } else {
                ToastUtil.showCenter("网络不给力，请检查络连接");
            }
        } else if (businessError.isBusinessCodeError()) {
            //服务器或网络异常示例
            if (businessError.getCode() == 500 || businessError.getCode() == 10000) {
                if (!TextUtils.isEmpty(businessError.getMsg())) {
                    ToastUtil.showCenter(businessError.getMsg());
                } else {
                    ToastUtil.showCenter("服务器开小差了，请稍后再试");
                }
            } else {
                // Every business code other than 500 and 10000 lands here; this is the only
                // business-code path where defErrorMessage is used.
                showMessage(businessError, defErrorMessage);
            }
        } else if (businessError.isHttpStatusCodeError() || businessError.isBusinessDataUnparsableError()) {
            // The server message is ignored for codes of 500 and up: a 503 shows fixed server-busy
            // text, while a 404 goes to showMessage.
            if (businessError.getCode() >= 500) {
                ToastUtil.showCenter("服务器开小差了，请稍后再试");
            } else {
                showMessage(businessError, defErrorMessage);
            }
        } else if (businessError.isBusinessDataNullError()) {
            ToastUtil.showCenter("内容不存在或者已删除");
        } else {
            showMessage(businessError, defErrorMessage);
        }
    }

    /**
     * Returns the text rather than showing it, with differences from showErrorMessage. There is no
     * custom-error branch, so custom errors reach the final fallback, and business codes 500 and
     * 10000 get no fixed text.
     */
    public static String extractErrorMessageText(BusinessErrorException businessError, String errorTip) {
        if (businessError == null) {
            return String.format("出错了");

        } else if (businessError.isNetworkError()) {
            if (businessError.getMsg() != null) {
                return businessError.getMsg();
            } else {
                return "网络不给力，请检查网络连接";
            }

        } else if (businessError.isBusinessCodeError()) {
            //服务器或网络异常示例
            if (businessError.getCode() == 500) {
                
            }

            return extractErrorMessage(businessError, errorTip);

        } else if (businessError.isHttpStatusCodeError() || businessError.isBusinessDataUnparsableError()) {
            if (businessError.getCode() >= 500) {
                return "服务器开小差了，请稍后再试";
            } else {
                return extractErrorMessage(businessError, errorTip);
            }

        } else if (businessError.isBusinessDataNullError()) {
            return "内容不存在或者已删除";

        } else {
            return extractErrorMessage(businessError, errorTip);
        }
    }

    /**
     * Shows interestedErrorMsg when the error carries the given business code; otherwise it runs
     * the normal showErrorMessage path with no default text.
     */
    public static void showErrorMessage(BusinessErrorException businessError, String interestedErrorMsg, @BusinessExceptionCode int interestedBusinessErrorCode) {
        showErrorMessage(businessError, true, interestedErrorMsg, interestedBusinessErrorCode, true, null);
    }

    /**
     * showInterestedErrorMessage and showOtherError separately silence the matching and the
     * non-matching case. For a match, an empty interestedErrorMsg falls back to the error's own
     * message and then to generic text.
     */
    public static void showErrorMessage(BusinessErrorException businessError, boolean showInterestedErrorMessage, String interestedErrorMsg, @BusinessExceptionCode int interestedBusinessErrorCode, boolean showOtherError, String defErrorMessage) {
        if (isInterestedBusinessError(businessError, interestedBusinessErrorCode)) {
            if (showInterestedErrorMessage) {
                if (TextUtils.isEmpty(interestedErrorMsg)) {
                    interestedErrorMsg = businessError == null ? null : businessError.getMsg();
                }

                if (!TextUtils.isEmpty(interestedErrorMsg)) {
                    ToastUtil.showCenter(String.format("%s", interestedErrorMsg));
                } else {
                    ToastUtil.showCenter(String.format("出错了"));
                }
            }
        } else {
            showErrorMessage(businessError, showOtherError, defErrorMessage);
        }
    }

    /**
     * Fixed-arity overload; Java picks it over the varargs form whenever exactly one code is
     * passed.
     */
    public static boolean isInterestedBusinessError(BusinessErrorException businessError, @BusinessExceptionCode int businessCode) {
        return businessError != null && businessError.isBusinessCodeError() && businessCode == businessError.getCode();
    }

    /**
     * Returns true when any listed code equals the error's code. It returns false when no codes
     * are given, the error is null, or the error is not a business-code error.
     */
    public static boolean isInterestedBusinessError(BusinessErrorException businessError, @BusinessExceptionCode int... interestedBusinessErrorCode) {
        if (businessError != null && businessError.isBusinessCodeError()) {
            for (int code : interestedBusinessErrorCode) {
                if (businessError.getCode() == code) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Picks the error's message, then defErrorMessage, then generic text, treating null and empty
     * alike; businessError must be non-null. Formatting with %s returns msg unchanged.
     */
    static String extractErrorMessage(BusinessErrorException businessError, String defErrorMessage) {
        String msg;
        if (!TextUtils.isEmpty(businessError.getMsg())) {
            msg = businessError.getMsg();
        } else if (!TextUtils.isEmpty(defErrorMessage)) {
            msg = defErrorMessage;
        } else {
            msg = "出错了";
        }
        return String.format("%s", msg);
    }

    /**
     * Same fallback order as extractErrorMessage, but the result is shown as a centered toast
     * instead of being returned.
     */
    static void showMessage(BusinessErrorException businessError, String defErrorMessage) {
        String msg;
        if (!TextUtils.isEmpty(businessError.getMsg())) {
            msg = businessError.getMsg();
        } else if (!TextUtils.isEmpty(defErrorMessage)) {
            msg = defErrorMessage;
        } else {
            msg = "出错了";
        }
        ToastUtil.showCenter(String.format("%s", msg));
    }
}
