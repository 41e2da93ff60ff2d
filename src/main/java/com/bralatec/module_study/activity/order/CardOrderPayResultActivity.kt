/*
 * Shows the payment result of a membership-card order by loading the order and reading its status.
 * initView hides the result panel and asks the view model for the order detail. orderSuccess fills
 * the panel, while orderFail only shows a toast and leaves the panel hidden. The order-detail
 * button opens the detail page for the same id and closes this screen.
 */
package com.bralatec.module_study.activity.order

import android.os.Bundle
import android.view.View

import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.bean.study.OrderDetailEntity
import com.bralatec.lib_base.util.DateUtil
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.StudyActivityCardOrderPayResultBinding
import com.bralatec.module_study.vm.OrderPayResultViewMode

/**
 * 会员卡类订单的支付结果. Route /study/order/pay-result-card, extra "arg_id" (order id). The result
 * shown is the order's status as the server reports it: only a paid order (status 2) reads as paid.
 */
class CardOrderPayResultActivity : BaseActivity<StudyActivityCardOrderPayResultBinding, OrderPayResultViewMode>() {

    /**
     * Read in initView and forwarded unchanged by the order-detail button.
     */
    private var orderId: String? = null

    override fun layoutId(): Int {
        return R.layout.study_activity_card_order_pay_result
    }

    override fun initView(savedInstanceState: Bundle?) {
        orderId = intent.getStringExtra("arg_id")

        binding.ivBack.setOnClickListener { finish() }
        binding.btnToChat.visibility = View.GONE
        // INVISIBLE keeps the panel's space in the layout but hides it until the order arrives.
        binding.clPayResult.visibility = View.INVISIBLE
        binding.btnOrderDetail.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("arg_id", orderId)
            RouteCenter.navigate("/study/order/detail", bundle)
            finish()
        }

        // Checked after the listeners are set; with no id the screen closes without making a
        // request.
        if (orderId.isNullOrEmpty()) {
            finish()
            return
        }
        viewModel.getCourseOrderDetail(orderId!!)
    }

    override fun initViewObservable() {
        viewModel.orderSuccess.observe(this) { order ->
            populateOrder(order)
        }
        viewModel.orderFail.observe(this) { msg ->
            ToastUtil.showCenter(msg ?: "获取订单信息失败")
        }
    }

    private fun populateOrder(order: OrderDetailEntity) {
        binding.clPayResult.visibility = View.VISIBLE
        // Any status other than 2, including values it does not know, shows the unpaid texts.
        val paid = order.orderStatus == 2
        binding.ivSuccessIcon.visibility = if (paid) View.VISIBLE else View.GONE
        binding.tvPaySuccess.text = if (paid) "支付成功" else "订单未支付"
        binding.tvMsg.text = if (paid) "权益已开通, 可在个人中心查看" else "请在订单详情中完成支付"
        // The amount falls back from paid to payable to "0". For example, paid null and payable 99
        // shows ¥99.
        binding.tvPrice.text = "¥" + (order.pricePaid ?: order.pricePayable ?: "0")
        binding.tvOrderNumber.text = order.orderSn
        binding.tvPricePaid.text = "¥" + (order.pricePaid ?: "0")
        binding.tvPayWay.text = order.paymentWayText
        // A pay time of 0 or less hides the row, but its text is still formatted from that value.
        binding.flPayTime.visibility = if (order.payTime > 0) View.VISIBLE else View.GONE
        binding.tvPayTime.text = DateUtil.formatDateAndTime(order.payTime)
    }
}
