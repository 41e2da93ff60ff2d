/*
 * Shows one wallet bill record that arrives as JSON in the launch intent: getLaunchIntent
 * serializes the record and initView parses it back, finishing the page when parsing gives null.
 * initView then fills the mark, event name, signed amount, order number with its copy action, unit
 * and creation time, and hides the status and paid-at rows. getBillIcon maps the event type to a
 * local mark. When the record also has an icon URL, that mark is passed to the image load with it.
 */
package com.bralatec.module_study.activity.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.payment.WalletBillRecordEntity;
import com.bralatec.lib_base.extension.ImageViewExtKt;
import com.bralatec.lib_base.util.AppCommonUtils;
import com.bralatec.module_study.R;
import com.bralatec.module_study.databinding.StudyBillDetailBinding;

/**
 * 账单详情: one wallet bill record as passed from the bill list (no request of its own). Shows the
 * event, the amount changed, the number of the record's subject (copyable), the unit it was paid
 * in and when it was made.
 */
public class BillDetailActivity extends BaseActivity<StudyBillDetailBinding, BaseViewModel> {

    /**
     * Extra key shared by getLaunchIntent and initView; the record only arrives if both use this
     * same key.
     */
    private static final String KEY_BILL_RECORD = "_bill_record_";

    public static Intent getLaunchIntent(Context context, WalletBillRecordEntity billRecordEntity) {
        Intent intent = new Intent(context, BillDetailActivity.class);
        // As JSON: the record's page-only date fields need not be Serializable.
        intent.putExtra(KEY_BILL_RECORD, GsonUtils.toJson(billRecordEntity));
        return intent;
    }

    @Override
    public int layoutId() {
        return R.layout.study_bill_detail;
    }

    @Override
    public void initView(Bundle state) {
        BarUtils.transparentStatusBar(this);
        binding.widgetTopBar.getCenterTitleView().setText("账单详情");

        // Every row below needs the record, so a null result closes the page instead of drawing
        // empty views.
        WalletBillRecordEntity record = GsonUtils.fromJson(getIntent().getStringExtra(KEY_BILL_RECORD), WalletBillRecordEntity.class);
        if (record == null) {
            finish();
            return;
        }

        // The local mark is resolved first. It is shown directly when the record has no icon URL,
        // and is passed three times to the image load beside the URL otherwise.
        int iconResId = getBillIcon(record);
        if (!TextUtils.isEmpty(record.getBillFlowIcon())) {
            ImageViewExtKt.load(binding.ivBillFlowMark, record.getBillFlowIcon(), iconResId, iconResId, iconResId, false);
        } else {
            binding.ivBillFlowMark.setImageResource(iconResId);
        }

        binding.tvBillFlowOrderEvent.setText(record.getBillEventName());

        // Bill unit 2 is shown as cash with a ￥ prefix and 元; any other unit is shown as 语贝. The
        // sign comes from changeAmount and the number from its absolute value. For example, -12.5
        // in unit 2 gives "-￥12.5元", and 30 in another unit gives "+30.0语贝", because
        // String.valueOf on a float keeps the ".0". A zero amount takes the "-" sign.
        boolean isCash = record.getBillUnit() == 2;
        float changeAmount = record.getChangeAmount();
        String sign = changeAmount > 0 ? "+" : "-";
        String amount = isCash ? "￥" + Math.abs(changeAmount) : String.valueOf(Math.abs(changeAmount));
        String unit = isCash ? "元" : "语贝";
        binding.tvBillFlowOrderVirtualAmount.setText(sign + amount + unit);

        // The event id is shown as the order number. When it is empty, its title, value and copy
        // button are all hidden, so no blank row or copy action is left.
        final String orderNo = record.getBillEventId();
        if (TextUtils.isEmpty(orderNo)) {
            binding.tvBillFlowOrderNoTitle.setVisibility(View.GONE);
            binding.tvBillFlowOrderNo.setVisibility(View.GONE);
            binding.tvCopyOrderNo.setVisibility(View.GONE);
        } else {
            binding.tvBillFlowOrderNo.setText(orderNo);
            binding.tvCopyOrderNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppCommonUtils.copyData(BillDetailActivity.this, orderNo);
                }
            });
        }

        // The pay-channel row repeats the unit text. The pay-amount row shows the unsigned amount,
        // so -12.5 in unit 2 appears here as "￥12.5元".
        binding.tvBillFlowOrderPayChannel.setText(unit);
        binding.tvBillFlowOrderPayAmount.setText(amount + unit);
        // The creation time is taken as epoch milliseconds and formatted with the device's default
        // time zone.
        binding.tvBillFlowOrderCreatedAt.setText(TimeUtils.millis2String(record.getBillCreatedAt(), "yyyy-MM-dd HH:mm:ss"));

        // The record carries no status or payment time of its own; those rows stay hidden.
        binding.tvBillFlowOrderStatusTitle.setVisibility(View.GONE);
        binding.tvBillFlowOrderStatus.setVisibility(View.GONE);
        binding.tvBillFlowOrderPaidAtTitle.setVisibility(View.GONE);
        binding.tvBillFlowOrderPaidAt.setVisibility(View.GONE);
    }

    /** The bill list's mark for the record's event type; unknown types get the course mark. */
    private static int getBillIcon(WalletBillRecordEntity record) {
        // The constant is compared with equals against the type, so a null type matches no branch
        // and gets the course mark.
        String type = record.getBillEventType();
        if ("COIN".equals(type) || "COMMISSION".equals(type)) {
            return R.mipmap.ic_bill_recharge_mark;
        } else if ("REWARD".equals(type)) {
            // For REWARD the mark depends on direction: a negative amount gets the reward mark,
            // and zero or positive gets the received mark.
            return record.getChangeAmount() < 0 ? R.mipmap.ic_bill_reward_mark : R.mipmap.ic_bill_reward_receive;
        } else if ("STUDY_CHALLENGE".equals(type)) {
            return R.mipmap.ic_bill_transfer;
        } else if ("WITHDRAW".equals(type)) {
            return R.mipmap.ic_bill_exchange;
        }
        return R.mipmap.ic_bill_course_mark;
    }
}
