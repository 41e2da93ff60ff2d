/*
 * Binds one bill record row. It picks an icon from the bill event type, or from the reward's sign
 * for REWARD events. It loads a remote icon when the record has one, otherwise it shows that local
 * icon. It fills in the event name, a time shown relative to now, and a signed, coloured amount.
 * Values for BillUnit other than 2 are shown as 语贝; 2 means yuan.
 */
package com.bralatec.module_study.activity.payment;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.lib_base.bean.payment.WalletBillRecordEntity;
import com.bralatec.lib_base.extension.ImageViewExtKt;
import com.bralatec.lib_base.util.TimeUtil;
import com.bralatec.lib_common.utils.SpanUtil;
import com.bralatec.module_study.R;
import com.bralatec.module_study.databinding.StudyBillItemBinding;

class RealBillItemProvider extends BaseItemProvider<BillEntryWrapperEntity> {
    // View tag key under which the item's binding is cached
    private int tag = 2146959361;

    @Override
    public int getLayoutId() {
        return R.layout.study_bill_item;
    }

    @Override
    public void convert(BaseViewHolder helper, BillEntryWrapperEntity billEntryWrapperEntity) {
        // The binding is cached on the recycled item view, so DataBindingUtil.bind runs only once
        // per view, not on every bind.
        StudyBillItemBinding binding = (StudyBillItemBinding) helper.itemView.getTag(tag);
        if (binding == null) {
            binding = DataBindingUtil.bind(helper.itemView);
            helper.itemView.setTag(tag, binding);
        }

        // Types not matched below keep this course icon.
        int iconRestId = R.mipmap.ic_bill_course_mark;
        if ("COURSE".equals(billEntryWrapperEntity.recordEntity.getBillEventType())) {
            iconRestId = R.mipmap.ic_bill_course_mark;
        } else if ("COIN".equals(billEntryWrapperEntity.recordEntity.getBillEventType())) {
            iconRestId = R.mipmap.ic_bill_recharge_mark;
        } else if ("REWARD".equals(billEntryWrapperEntity.recordEntity.getBillEventType())) {
            // A negative change means a reward given, shown with the reward mark. Zero or a
            // positive change means a reward received.
            if (billEntryWrapperEntity.recordEntity.getChangeAmount() < 0) {
                iconRestId = R.mipmap.ic_bill_reward_mark;
            } else {
                iconRestId = R.mipmap.ic_bill_reward_receive;
            }
        } else if ("COMMISSION".equals(billEntryWrapperEntity.recordEntity.getBillEventType())) {
            iconRestId = R.mipmap.ic_bill_recharge_mark;
        } else if ("STUDY_CHALLENGE".equals(billEntryWrapperEntity.recordEntity.getBillEventType())) {
            iconRestId = R.mipmap.ic_bill_transfer;
        } else if ("WITHDRAW".equals(billEntryWrapperEntity.recordEntity.getBillEventType())) {
            iconRestId = R.mipmap.ic_bill_exchange;
        }
        if (!TextUtils.isEmpty(billEntryWrapperEntity.recordEntity.getBillFlowIcon())) {
            // The local icon from above is passed in all three resource slots of the load call.
            ImageViewExtKt.load(binding.ivBillFlowMark, billEntryWrapperEntity.recordEntity.getBillFlowIcon(), iconRestId, iconRestId, iconRestId, false);
        } else {
            binding.ivBillFlowMark.setImageResource(iconRestId);
        }

        binding.tvBillFlowEvent.setText(billEntryWrapperEntity.recordEntity.getBillEventName());
        binding.tvBillFlowTime.setText(TimeUtil.INSTANCE.getTimeSpanByNow(billEntryWrapperEntity.recordEntity.getBillCreatedAt()));

        binding.tvBillFlowCoinChange.setText(createCoinChangeText(billEntryWrapperEntity.recordEntity));
    }

    /**
     * Builds the text "sign, optional ￥, absolute amount, unit". spanStart skips the sign, and the
     * ￥ too for BillUnit 2. spanEnd covers exactly the number, so SpanUtil can style only the
     * digits. For -12.5 with another unit, the text is "-12.5语贝" with span [1,5). With unit 2, it
     * is "-￥12.5元" with span [2,6).
     */
    private CharSequence createCoinChangeText(WalletBillRecordEntity billRecordEntity) {
        String valueFormatted;
        int color;
        int spanStart;
        String symbol;
        String priceSymbol = "";
        String unit = "语贝";
        float changeAmount = billRecordEntity.getChangeAmount();
        float absAmount = Math.abs(changeAmount);

        // Only strictly positive changes get "+" and the accent colour; a zero amount is shown as
        // "-0.0" in the normal text colour.
        if (changeAmount > 0) {
            valueFormatted = "+";
            color = ContextCompat.getColor(getContext(), com.bralatec.lib_base.R.color.colorAccent);
        } else {
            valueFormatted = "-";
            color = ContextCompat.getColor(getContext(), com.bralatec.lib_base.R.color.textColor);
        }

        if (billRecordEntity.getBillUnit() == 2) {
            priceSymbol = "￥";
            unit = "元";
            spanStart = 2;
        } else {
            spanStart = 1;
        }

        // String.valueOf(float) and the %s below both use Float.toString, so the lengths match; 10
        // becomes "10.0", four characters.
        int spanEnd = spanStart + String.valueOf(absAmount).length();

        valueFormatted = String.format("%s%s%s%s", valueFormatted, priceSymbol, absAmount, unit);
        return SpanUtil.createPriceText(valueFormatted, spanStart, spanEnd, color);
    }

    @Override
    public int getItemViewType() {
        // Must equal the row value BillFlowAdapterV2.getItemType returns, or rows never reach this
        // provider.
        return BillFlowAdapterV2.ITEM_TYPE_BILL;
    }
}
