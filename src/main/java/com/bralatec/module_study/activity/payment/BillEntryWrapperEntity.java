/*
 * Wraps one wallet bill record as a BillItemUi so bill rows can share one list with month headers.
 */
package com.bralatec.module_study.activity.payment;

import com.bralatec.lib_base.bean.payment.WalletBillRecordEntity;

class BillEntryWrapperEntity implements BillItemUi {
    public WalletBillRecordEntity recordEntity;

    public BillEntryWrapperEntity(WalletBillRecordEntity recordEntity) {
        this.recordEntity = recordEntity;
    }
}
