/*
 * Binds month header rows. It inflates the header layout and writes the header's month label into
 * its date text view, and it reports the header view type so the adapter routes header items here.
 */
package com.bralatec.module_study.activity.payment;

import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.module_study.R;

class BillHeaderItemProvider extends BaseItemProvider<BillHeaderEntity> {
    @Override
    public int getLayoutId() {
        return R.layout.study_bill_header_item;
    }

    @Override
    public void convert(BaseViewHolder helper, BillHeaderEntity headerEntity) {
        try {
            TextView tvBillDate = (TextView) helper.getViewOrNull(R.id.tv_bill_date);

            // getViewOrNull yields null when the layout has no such view, so the label is only set
            // when the view exists.
            if (tvBillDate != null) {
                tvBillDate.setText(headerEntity.getCreatedAtMonth());
            }
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public int getItemViewType() {
        // Must equal the value BillFlowAdapterV2.getItemType returns for headers, or header items
        // never reach this provider.
        return BillFlowAdapterV2.ITEM_TYPE_BILL_HEADER;
    }
}
