/*
 * Describes a wallet change: action holds one of the ACTION_ codes, 100 by default, and extraArgs
 * an optional payload whose subclass fits the action.
 */
package com.bralatec.lib_base.event.entity;

import java.util.List;

public class WalletChangedEventObj {
    public static final int ACTION_DEFAULT = 100;
    public static final int ACTION_RECHARGE = 101;
    public static final int ACTION_ORDER_CREATED = 102;
    public static final int ACTION_ORDER_CANCELLED = 103;
    public static final int ACTION_ORDER_PAYMENT = 104;
    public static final int ACTION_FINISH_TASK = 105;
    public static final int ACTION_REWARD = 106;

    public int action = ACTION_DEFAULT;

    public ExtraArgs extraArgs;

    /**
     * Empty base type so extraArgs can hold any action-specific payload; a reader must downcast,
     * for example to OrderPaymentExtraArgs, to reach its fields.
     */
    public static class ExtraArgs {

    }

    public static class OrderPaymentExtraArgs extends ExtraArgs {
        public List<String> courseIds;
        public String orderId;

        public OrderPaymentExtraArgs(List<String> courseIds, String orderId) {
            this.courseIds = courseIds;
            this.orderId = orderId;
        }
    }
}
