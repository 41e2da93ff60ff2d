/*
 * Shows the user's coin balance with a grid of coin products and runs a recharge for the checked
 * product. The steps chain through WalletViewModel. postRechargeOrder creates the order and stores
 * its id and channel. The pay-way-change success hands the channel's pay parameters to pay. The
 * SDK result leads to confirmRecharge, whose result shows the outcome and reloads the balance.
 * mRechargeOrderId and mRechargePayWay are shared by these callbacks and overwritten by each new
 * order, and every later step reads whatever they hold at that moment.
 */
package com.bralatec.module_study.activity.payment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.payment.CoinEntity;
import com.bralatec.lib_base.bean.payment.PayWayConfigEntity;
import com.bralatec.lib_base.bean.payment.UserWalletEntity;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.event.CommonEventHelper;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.base.BaseStateActivity;
import com.bralatec.lib_common.iinterf.ViewSpanClickCallback;
import com.bralatec.lib_common.payment.adapter.GridSpacingItemDecoration;
import com.bralatec.lib_common.payment.alipay.AliPayTools;
import com.bralatec.lib_common.payment.wechat.WechatPayTool;
import com.bralatec.lib_common.router.RouterStudy;
import com.bralatec.lib_common.ui.PaymentPickerPopupFragment;
import com.bralatec.lib_common.utils.SpanUtil;
import com.bralatec.module_study.R;
import com.bralatec.module_study.databinding.StudyActivityWalletBinding;
import com.bralatec.module_study.vm.WalletViewModel;


/**
 * Wallet home (route /money/wallet, RouterStudy.navigateWalletHome): the user's coin balance and the coin
 * products to recharge with. A recharge picks WeChat or Alipay, creates the recharge order, asks for the
 * channel's pay parameters, pays and confirms the order, then reloads the balance. The caller's source
 * (arg_action) goes with the recharge order. The top bar's right text opens the bill flow (/money/bill-flow).
 */
public class UserWalletActivity extends BaseStateActivity<StudyActivityWalletBinding, WalletViewModel> {

    private CoinGridAdapter mCoinAdapter;
    /**
     * The product the user has checked. It is null until a grid item is clicked and is never
     * reset, and the recharge button stops with a toast while it is null.
     */
    private CoinEntity mCheckedCoin;
    /**
     * Source page from the launch extra, 100 when absent; it is sent with every recharge order.
     */
    private int mSource;

    /** The recharge order being paid and its channel (1 WeChat, 2 Alipay). */
    private String mRechargeOrderId;
    private int mRechargePayWay;

    @Override
    public int layoutId() {
        return R.layout.study_activity_wallet;
    }

    @Override
    protected View getLoadingUiRoot() {
        return binding.layoutContent;
    }

    @Override
    public void initView(Bundle state) {
        BarUtils.transparentStatusBar(this);
        mSource = getIntent().getIntExtra(PageArgsConstants.COMMON_ARG_ACTION, 100);

        setupCoinMarket();
        setupTerms();
        binding.toolbar.getRightTextView().setOnClickListener(v -> RouteCenter.navigate(RouterStudy.MY_BILL_FLOW));
        binding.btnRecharge.setOnClickListener(new OnSingleClickListener(v -> {
            if (mCheckedCoin == null) {
                ToastUtil.showCenter("请选择充值金额");
                return;
            }
            showPaymentPicker();
        }, 1000));

        // The combined load drives the page state. tuple.second is the success flag, and
        // tuple.forth holds the wallet as first and the product list as second. A failure shows
        // the error page, whose retry reruns this same load.
        viewModel.observeUserWalletAndCoinProducts(this, tuple -> {
            if (!isUiActive()) {
                return;
            }
            if (tuple.second) {
                showPageContent();
                populateWallet(tuple.forth.first);
                mCoinAdapter.setList(tuple.forth.second);
            } else {
                showPageError(null, null);
            }
        });
        // Balance-only results update just the number. A failed result changes nothing here, so
        // the last balance stays on screen.
        viewModel.observeUserWallet(this, tuple -> {
            if (isUiActive() && tuple.second) {
                populateWallet(tuple.forth);
            }
        });
        // The second step of a recharge: the channel's pay parameters arrive here and go straight
        // to pay.
        viewModel.courseOrderWalletPayWayChangeSuccess.observe(this, this::pay);
        viewModel.courseOrderWalletPayWayChangeFail.observe(this, message -> {
            dismissLoading();
            // An empty message falls back to the generic network text.
            ToastUtil.showCenter(TextUtils.isEmpty(message) ? "网络不给力，请检查网络连接" : message);
        });
        // This is the last step: the server's order after the pay SDK has returned. The
        // wallet-changed event is posted only for a paid order, but the balance is reloaded in
        // both branches.
        viewModel.courseOrderWalletPayConfirmSuccess.observe(this, order -> {
            dismissLoading();
            // Order status 2 is paid: the coins are in the wallet.
            if (order != null && order.getOrderStatus() == 2) {
                ToastUtil.showCenter("充值成功");
                CommonEventHelper.postWalletChanged(null);
            } else {
                ToastUtil.showCenter("支付未完成，请重新发起支付");
            }
            viewModel.loadUserWallet();
        });
        viewModel.courseOrderWalletPayConfirmFail.observe(this, message -> {
            dismissLoading();
            ToastUtil.showCenter("支付未完成，请重新发起支付");
        });

        loadData();
    }

    @Override
    public void onPageErrorRetryClick() {
        super.onPageErrorRetryClick();
        loadData();
    }

    private void loadData() {
        showPageLoading(null);
        viewModel.loadUserWalletAndCoinProducts();
    }

    private void populateWallet(UserWalletEntity wallet) {
        // A null wallet or an empty coin string shows "0"; otherwise the coin value is shown as
        // received.
        binding.tvUserCoin.setText(wallet == null || TextUtils.isEmpty(wallet.getCoin()) ? "0" : wallet.getCoin());
    }

    private void setupCoinMarket() {
        mCoinAdapter = new CoinGridAdapter(this);
        // Checked state is not stored in the items. The adapter asks this decider for each item,
        // so changing mCheckedCoin and notifying the old and new items moves the check mark.
        mCoinAdapter.setCheckDecider(item -> item != null && item.equals(mCheckedCoin));
        mCoinAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A negative position, such as RecyclerView's NO_POSITION (-1), is ignored.
            if (position < 0) {
                return;
            }
            CoinEntity item = (CoinEntity) adapter.getItem(position);
            // Clicking the item that is already checked does nothing, so a click never unchecks a
            // product.
            if (item.equals(mCheckedCoin)) {
                return;
            }
            // The previous item is kept so both rows are redrawn: the old one loses its check and
            // the new one gains it.
            CoinEntity old = mCheckedCoin;
            mCheckedCoin = item;
            if (old != null) {
                mCoinAdapter.notifyItemChanged(old);
            }
            mCoinAdapter.notifyItemChanged(item);
        });
        binding.recyclerViewCoinMarket.setLayoutManager(new GridLayoutManager(this, 3));
        // The decoration gets the same span count, 3, as the layout manager, so its spacing
        // matches the columns.
        binding.recyclerViewCoinMarket.addItemDecoration(new GridSpacingItemDecoration(3, ConvertUtils.dp2px(8f), false));
        binding.recyclerViewCoinMarket.setAdapter(mCoinAdapter);
    }

    /** "充值即代表已阅读并同意《用户充值协议》": the part in 《》 opens the recharge agreement. */
    private void setupTerms() {
        String terms = "充值即代表已阅读并同意《用户充值协议》";
        binding.tvRechargeTerms.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod paints the pressed span with the highlight color; a transparent color
        // removes that flash.
        binding.tvRechargeTerms.setHighlightColor(Color.TRANSPARENT);
        // The span runs from one past 《 to the index of 》. In this 19-character string 《 is at 11
        // and 》 at 18, so start is 12 and end is 18, and only the agreement name between the
        // brackets is clickable.
        binding.tvRechargeTerms.setText(SpanUtil.createClickableSpanText(terms, terms.indexOf("《") + 1, terms.indexOf("》"),
                ContextCompat.getColor(this, com.bralatec.lib_common.R.color.actionsheet_blue), new ViewSpanClickCallback() {
                    @Override
                    public void onSpanClick(View view, int spanPosition) {
                        if (AntiShakeHelper.newInstance().checkIfTooFast("terms", 2000)) {
                            return;
                        }
                        Bundle args = new Bundle();
                        PageArgsConstants.WebViewPageConstants.buildPageArgs(args,
                                getString(com.bralatec.lib_common.R.string.agree_pay_url),
                                getString(com.bralatec.lib_common.R.string.agree_pay_title));
                        RouteCenter.navigate("/main/webview", args);
                    }
                }));
    }

    private void showPaymentPicker() {
        PaymentPickerPopupFragment picker = PaymentPickerPopupFragment.newInstance();
        // showNow adds the dialog synchronously, so the callback set on the next line is already
        // in place before the user can tap a channel.
        picker.showNow(getSupportFragmentManager(), PaymentPickerPopupFragment.class.getSimpleName());
        picker.setCallback(new PaymentPickerPopupFragment.Callback() {
            @Override
            public void onPaymentClick(int payWay) {
                picker.dismissAllowingStateLoss();
                // Only channels 1 (WeChat) and 2 (Alipay) start an order; any other value just
                // closes the picker.
                if (payWay == 1 || payWay == 2) {
                    postRechargeOrder(payWay);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void postRechargeOrder(int payWay) {
        mRechargePayWay = payWay;
        showLoading(null, false, null);
        // mCheckedCoin is non-null here because the recharge button returns early without it. The
        // result must carry both the success flag and an order. The order id is stored before the
        // pay-way-change request that uses it, which is sent with an empty second argument and the
        // chosen channel.
        viewModel.postRechargeOrder(payWay, mCheckedCoin.getIdString(), mSource, this, tuple -> {
            if (tuple.second && tuple.forth != null) {
                mRechargeOrderId = tuple.forth.getIdString();
                viewModel.courseOrderWalletPayWayChange(mRechargeOrderId, "", mRechargePayWay);
            } else {
                dismissLoading();
                ToastUtil.showCenter("网络不给力，请检查网络连接");
            }
        });
    }

    /** Pays with the channel's parameters; a finished or unknown payment is confirmed with the server. */
    private void pay(PayWayConfigEntity config) {
        // The loading is closed before handing over to the pay SDK; confirmRecharge shows it again
        // afterwards.
        dismissLoading();
        // The channel stored with the order decides which parameters are used. A null config, or a
        // missing or empty Alipay order string or WeChat prepay id, falls through to the network
        // message.
        if (mRechargePayWay == 2 && config != null && config.getAlipay() != null
                && !TextUtils.isEmpty(config.getAlipay().getOrderStr())) {
            new AliPayTools().aliPay(this, config.getAlipay().getOrderStr(), (success, resultCode, message) -> {
                // For Alipay only an explicit cancel ends here. Success and every other result
                // code go to the server confirm, which decides from the order status.
                if (success || resultCode != AliPayTools.STATUS_CANCELLED) {
                    confirmRecharge();
                } else {
                    ToastUtil.showCenter("支付未完成，请重新发起支付");
                }
            });
        } else if (mRechargePayWay == 1 && config != null && config.getWechat() != null
                && !TextUtils.isEmpty(config.getWechat().getPrepayid())) {
            new WechatPayTool().wechatPayApp(this, config.getWechat(), (success, resultCode, message) -> {
                // For WeChat, a missing app and a cancel end locally. Success and any other result
                // code are confirmed with the server.
                if (success) {
                    confirmRecharge();
                } else if (resultCode == WechatPayTool.CODE_NOT_INSTALLED) {
                    ToastUtil.showCenter("您未安装微信或微信版本过低");
                } else if (resultCode == WechatPayTool.CODE_CANCELLED) {
                    ToastUtil.showCenter("支付未完成，请重新发起支付");
                } else {
                    confirmRecharge();
                }
            });
        } else {
            ToastUtil.showCenter("网络不给力，请检查网络连接");
        }
    }

    private void confirmRecharge() {
        showLoading(null, false, null);
        // This uses the order id and channel stored by postRechargeOrder. The answer arrives at
        // courseOrderWalletPayConfirmSuccess or courseOrderWalletPayConfirmFail.
        viewModel.courseOrderWalletPayConfirm(mRechargeOrderId, mRechargePayWay);
    }
}
