/*
 * Declares no members, so it carries exactly the fields of CommonOrderEntity.
 */
package com.bralatec.lib_base.bean.payment;

import com.bralatec.lib_base.bean.study.CommonOrderEntity;

public class RechargeOrderEntity extends CommonOrderEntity {
}
