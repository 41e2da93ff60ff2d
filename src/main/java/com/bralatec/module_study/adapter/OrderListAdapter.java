/*
 * Binds one order per row: creation time, an optional discount line, a status that decides which
 * action buttons show, points or paid price by order type, and a nested list holding the order's
 * product. The nested list gets exactly one adapter, chosen from the first non-null of context
 * member card, GPT member card, member card and resource package, with the course list as the
 * fallback. Clicks inside that nested list are forwarded to this adapter's own item click listener
 * as clicks on the outer row.
 */
package com.bralatec.module_study.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.lib_base.bean.gpt.GptVipCardEntity;
import com.bralatec.lib_base.bean.member.ContextVipCardEntity;
import com.bralatec.lib_base.bean.member.VipCardEntity;
import com.bralatec.lib_base.bean.study.OrderDetailEntity;
import com.bralatec.lib_base.bean.study.ResourcePackageEntity;
import com.bralatec.lib_common.utils.DateUtil;
import com.bralatec.lib_common.utils.DecimalFormatUtilsKt;
import com.bralatec.module_study.R;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderDetailEntity, BaseViewHolder> {
    public OrderListAdapter(@Nullable List<OrderDetailEntity> data) {
        super(R.layout.study_adapter_order_fragment, data);
        addChildClickViewIds(R.id.tvDeleteOrder, R.id.tvCancelOrder, R.id.tvPayOrder, R.id.recyclerView);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderDetailEntity item) {
        String time = DateUtil.getDateStr(item.getCreateTime(), "yyyy-MM-dd HH:mm");
        helper.setText(R.id.tvCourseOrderTime, time);

        String priceDiscount = item.getPriceDiscount();
        // The discount row shows only for a non-empty value that parses to something other than
        // zero, so "0" or "0.00" hide it; a non-numeric string makes Float.parseFloat throw
        // NumberFormatException during binding.
        if (!TextUtils.isEmpty(priceDiscount) && Float.parseFloat(priceDiscount) != 0f) {
            helper.getView(R.id.tvCourseDiscountSum).setVisibility(View.VISIBLE);
            helper.getView(R.id.tvCourseDiscountTip).setVisibility(View.VISIBLE);

            String discountSum = DecimalFormatUtilsKt.formatFloat(priceDiscount, -1);
            // The discount is shown as a negative amount by putting "-¥" in front of the formatted
            // value.
            String temp = "-" + "¥" + discountSum;
            helper.setText(R.id.tvCourseDiscountSum, temp);
        }else{
            helper.getView(R.id.tvCourseDiscountSum).setVisibility(View.GONE);
            helper.getView(R.id.tvCourseDiscountTip).setVisibility(View.GONE);
        }

        //订单状态 1:待支付 2:支付成功 其他:已取消
        String orderStatus;
        // Every branch sets all three action buttons and the bottom price title, so a recycled
        // holder never keeps another order's buttons; only pending orders offer pay and cancel,
        // and the other states offer delete.
        switch (item.getOrderStatus()) {
            case 1:
                orderStatus = this.getContext().getString(R.string.study_mine_order_state_wait);
                helper.setVisible(R.id.tvDeleteOrder, false);
                helper.setVisible(R.id.tvPayOrder, true);
                helper.setVisible(R.id.tvCancelOrder, true);
                helper.setText(R.id.tvCourseOrderBottomTitle, R.string.study_order_real_price_title_colon);
                break;
            case 2:
                orderStatus = this.getContext().getString(R.string.study_mine_order_state_success_2);
                helper.setVisible(R.id.tvDeleteOrder, true);
                helper.setVisible(R.id.tvPayOrder, false);
                helper.setVisible(R.id.tvCancelOrder, false);
                helper.setText(R.id.tvCourseOrderBottomTitle, R.string.study_order_real_price_title_2_colon);

                break;
            // Status 3 falls through into default, so it and any unknown status get the cancelled
            // text and buttons.
            case 3:
            default:
                orderStatus = this.getContext().getString(R.string.study_mine_order_state_cancel);
                helper.setVisible(R.id.tvDeleteOrder, true);
                helper.setVisible(R.id.tvPayOrder, false);
                helper.setVisible(R.id.tvCancelOrder, false);
                helper.setText(R.id.tvCourseOrderBottomTitle, R.string.study_order_real_price_title_colon);
                break;
        }
        helper.setText(R.id.tvCourseOrderState, orderStatus);

        // The points text is always set, but order type 9 shows the points group and hides the
        // order price group, while any other type does the reverse.
        helper.setText(R.id.tvIntegral, item.getIntegral() + "积分")
                .setVisible(R.id.groupIntegral, item.getOrderType() == 9)
                .setVisible(R.id.groupOrderPrice, item.getOrderType() != 9);

        RecyclerView rv = helper.getView(R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        // The wrapper ignores the inner adapter and position and reports the outer row view with
        // the holder's binding position, read at click time; the outer listener is also looked up
        // at click time, so one set after binding still gets the click.
        OnItemClickListener onItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                OnItemClickListener onItemClickListener = getOnItemClickListener();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(OrderListAdapter.this, helper.itemView, helper.getBindingAdapterPosition());
                }
            }
        };

        OrderContextVipCardAdapter adapterContextVip;
        OrderGptMemberCardAdapter adapterGptVip;
        OrderMemberCardAdapter adapterVip;
        OrderPackageAdapter adapterPackage;
        OrderCourseEntryAdapter adapterCourse;

        // Only the first non-null product is shown, so an order carrying both a member card and a
        // resource package lists just the member card; each single product is wrapped in a
        // one-element list because the nested adapters take lists.
        if (item.getContextVipCard() != null) {
            List<ContextVipCardEntity> memberCardList = new ArrayList<>();
            memberCardList.add(item.getContextVipCard());
            adapterContextVip = new OrderContextVipCardAdapter(memberCardList);
            rv.setAdapter(adapterContextVip);
            adapterContextVip.setOnItemClickListener(onItemClickListener);
        } else if (item.getGptVipCard() != null) {
            List<GptVipCardEntity> list = new ArrayList<>();
            list.add(item.getGptVipCard());
            adapterGptVip = new OrderGptMemberCardAdapter(list);
            rv.setAdapter(adapterGptVip);
            adapterGptVip.setOnItemClickListener(onItemClickListener);
        } else if (item.getVipCard() != null) {
            List<VipCardEntity> list = new ArrayList<>();
            list.add(item.getVipCard());
            adapterVip = new OrderMemberCardAdapter(list);
            rv.setAdapter(adapterVip);
            adapterVip.setOnItemClickListener(onItemClickListener);
        } else if (item.getResourcePackage() != null) {
            List<ResourcePackageEntity> packageList = new ArrayList<>();
            packageList.add(item.getResourcePackage());
            adapterPackage = new OrderPackageAdapter(packageList);
            rv.setAdapter(adapterPackage);
            adapterPackage.setOnItemClickListener(onItemClickListener);
        } else {
            // This constructor also registers the course row's tvEquipped as a child click view.
            adapterCourse = new OrderCourseEntryAdapter(item.getCourses());
            rv.setAdapter(adapterCourse);
            adapterCourse.setOnItemClickListener(onItemClickListener);
        }

        String orderCoinSum = item.getCoin();
        // A missing or empty coin amount becomes "0", so the coin label is still filled rather
        // than formatting an empty string.
        if (TextUtils.isEmpty(orderCoinSum)) {
            orderCoinSum = "0";
        }
        orderCoinSum = DecimalFormatUtilsKt.formatFloat(orderCoinSum, -1);
        String coinStr = String.format("(%s语贝)", orderCoinSum);
        helper.setText(R.id.tvCourseOrderCoinSum, coinStr);

        String orderPrice = item.getPricePaid();
        orderPrice = DecimalFormatUtilsKt.formatFloat(orderPrice, -1);
        String price = String.format("¥%s", orderPrice);
        helper.setText(R.id.tvCourseOrderPrice, price);
    }
}
