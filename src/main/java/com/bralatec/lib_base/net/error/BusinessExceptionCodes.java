/*
 * Collects the integer business codes and a message string that callers compare against server
 * responses, plus static predicates that classify a BusinessErrorException. The predicates either
 * delegate to ErrorHandler.isInterestedBusinessError or test a code range, so they only match
 * errors whose isBusinessCodeError is true.
 */
package com.bralatec.lib_base.net.error;

public interface BusinessExceptionCodes {

    public static final int CODE_SUCCESS = 200;

    /**
     * Common code
     */
    public static final int CODE_ANTI_ROBOT = 3068;
    public static final int CODE_PASSWORD_ERROR = 2004;
    public static final int CODE_USER_NOT_BIND_CELL_PHONE = 1003;
    public static final int CODE_USER_UNREGISTERED = 3060;

    public static final int CODE_BIND_THIRD_ACCOUNT_REPEATED = 1005;
    public static final int CODE_UNBIND_THIRD_ACCOUNT_ABSENT = 1006;

    public static final int CODE_MESSAGE_LIMIT = 10003;

    public static final int CODE_RECHARGE_ORDER_REPEAT_CONFIRM = 7113;
    public static final int CODE_COURSE_ALREADY_BOUGHT = 7122;
    public static final int CODE_COURSE_BALANCE_INSUFFICIENT = 7005;
    public static final int CODE_WITHDRAW_INSUFFICIENT = 7005;
    public static final int CODE_WORD_TASK_ABSENT = 7307;
    public static final int CODE_WORD_BOOK_ABSENT = 7309;

    /**
     * Common Error Msg
     */
    public static final String MSG_RECHARGE_ORDER_REPEAT_CONFIRM = "订单已完成";

    /**
     * True only for a non-null business-code error carrying CODE_USER_UNREGISTERED; any other kind
     * of error returns false.
     */
    public static boolean isUserUnregisterException(BusinessErrorException businessError) {
        return ErrorHandler.isInterestedBusinessError(businessError, CODE_USER_UNREGISTERED);
    }

    public static boolean isOrderRepeatConfirmException(BusinessErrorException businessError) {
        return ErrorHandler.isInterestedBusinessError(businessError, CODE_RECHARGE_ORDER_REPEAT_CONFIRM);
    }

    /**
     * Treats any business-code error with a code from 7000 to 9999 as an order error: 7122
     * matches, 10003 does not. Unlike the two predicates above, this one needs a non-null
     * argument.
     */
    public static boolean isOrderException(BusinessErrorException businessError) {
        return businessError.isBusinessCodeError() && businessError.getCode() >= 7000 && businessError.getCode() < 10000;
    }
}
