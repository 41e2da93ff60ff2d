package com.bralatec.lib_base.bean.study;

/**
 * An order as the order pages read it: coin, orderStatus, paymentWay, prices, orderType and the
 * other order fields come from CommonOrderEntity.
 */
public class SimpleOrderEntity extends CommonOrderEntity implements java.io.Serializable {
}
