/*
 * Multi-type adapter for the bill flow list. Both providers are registered up front. Each position
 * is then routed by the runtime class of its item: month headers go to the header provider and
 * every other item goes to the bill-row provider.
 */
package com.bralatec.module_study.activity.payment;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.util.List;

class BillFlowAdapterV2 extends BaseProviderMultiAdapter<BillItemUi> {
    static final int ITEM_TYPE_BILL_HEADER = 2;
    static final int ITEM_TYPE_BILL = 1;

    public BillFlowAdapterV2() {
        addItemProvider((BaseItemProvider) new BillHeaderItemProvider());
        addItemProvider((BaseItemProvider) new RealBillItemProvider());
    }

    @Override
    protected int getItemType(List<? extends BillItemUi> data, int position) {
        BillItemUi billItemUi = data.get(position);
        // Any non-header BillItemUi is routed to the row provider, which expects a
        // BillEntryWrapperEntity.
        if (billItemUi instanceof BillHeaderEntity) {
            return ITEM_TYPE_BILL_HEADER;
        } else {
            return ITEM_TYPE_BILL;
        }
    }
}
