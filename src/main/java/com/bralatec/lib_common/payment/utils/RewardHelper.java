/*
 * Runs a reward (tip) payment from one shared instance. A show method stores the target entity and
 * opens CommonRewardDialog, which calls back here when the reward is paid or when the wallet
 * balance is too low. A low balance leads to a payment picker, then a recharge order, then
 * recharge parameters, then the Alipay or WeChat SDK, then a backend recharge confirmation, and
 * finally a wallet payment of the reward order. Each network step is a ViewModel call, and its
 * result comes back through LiveData notifiers observed on the current lifecycle owner. Success
 * posts a bus event and shows a success dialog chosen by the inherited mAction.
 */
package com.bralatec.lib_common.payment.utils;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.Utils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity;
import com.bralatec.lib_base.bean.media.VLogMediaInterface;
import com.bralatec.lib_base.bean.news.NewsDetailEntity;
import com.bralatec.lib_base.bean.payment.CoinEntity;
import com.bralatec.lib_base.bean.payment.RechargeOrderEntity;
import com.bralatec.lib_base.bean.study.OrderDetailEntity;
import com.bralatec.lib_base.data.pojo.DramaItemEntity;
import com.bralatec.lib_base.data.pojo.Moment;
import com.bralatec.lib_base.event.CommonEventHelper;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.dialog.LoadingDialog;
import com.bralatec.lib_common.payment.alipay.AliPayTools;
import com.bralatec.lib_common.payment.dialog.CommonRewardDialog;
import com.bralatec.lib_common.payment.dialog.RewardSuccessDialog;
import com.bralatec.lib_common.payment.interfaces.OnPayResultListener;
import com.bralatec.lib_common.payment.wechat.WechatPayTool;
import com.bralatec.lib_common.ui.PaymentPickerPopupFragment;

/**
 * @Desc: 打赏帮助类
 */
public class RewardHelper extends BasePayHelper implements CommonRewardDialog.IRewardCallback {

    /**
     * There is one instance per process; volatile lets the double-checked creation in getInstance
     * publish a fully built object to other threads.
     */
    private static volatile RewardHelper mInstance;

    //请求 支付打赏拉起框
    CommonRewardDialog mRewardPickDialog;
    /**
     * Kept so onDestroy can dismiss the success dialog that showRewardSuccessDialog builds.
     */
    RewardSuccessDialog mRewardSuccessDialog;
    private LoadingDialog mLoadingDialog;
    private CoinEntity mCoinEntity;
    /**
     * Target entities set by the typed showRewardDialog overloads. Only the one matching mAction
     * is passed to RewardSuccessDialog, and onDestroy clears all four.
     */
    private VLogMediaInterface mVLogMediaInterface;
    private DramaItemEntity mDramaItemEntity;
    private CommonMomentWrapperEntity mCommonDynamicEntityWrapperEntity;
    private NewsDetailEntity mNewsDetailEntity;
    /**
     * Channel picked in the payment picker: 1 for WeChat, 2 for Alipay, and -1 until
     * postRechargeOrder runs. It chooses the SDK branch in loadRechargeMeta and is sent with the
     * meta and confirm requests.
     */
    private int mCheckedCoinOrderPayWay = -1;
    /**
     * Id of the recharge order returned after postRechargeOrder. confirmRecharge confirms this id,
     * and the SDK success callbacks confirm only when it is non-empty.
     */
    private String mCheckedCoinOrderId = "";
    /**
     * Reward order id from onRequireRecharge or onRewardSuccess. doWalletPay pays it after a
     * confirmed recharge, and the success dialog receives it.
     */
    String mOrderId = null;
    /**
     * Set by onCreateRewardOrderSuccess and handed to the success dialog. It stays null if that
     * callback never ran.
     */
    OrderDetailEntity mRewardOrderEntity = null;
    String mGoodId = null;
    //是否进过微信
    private boolean mUserEnterWechatPayStep = false;
    //微信没有正常支付事件 进入app的时候
    private boolean mUserEnterWechatPayEndUnReceiveMessage = true;
    private final boolean mBeginAliPay = false;
    private boolean mBeginAliPayAndNeedHandleError = false;
    private int mBeginAliPayAndNeedHandleErrorCode = 100010;

    /**
     * 通知打赏成功
     */
    private final static String EVENT_REWARD_SUCCESS = "event_reward_success";

    public static RewardHelper getInstance() {
        if (mInstance == null) {
            synchronized (RewardHelper.class) {
                if (mInstance == null) {
                    mInstance = new RewardHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Every init overload ends here: the base class is set up with the action, then setup runs.
     * The Fragment overloads use the host activity, so the fragment must be attached or
     * requireActivity throws.
     */
    @Override
    public void init(AppCompatActivity activity, int action) {
        super.init(activity, action);
        setup();
    }

    @Override
    public void init(AppCompatActivity activity) {
        // Action 0 falls to the default branch of showRewardSuccessDialog, which shows the vlog
        // variant.
        init(activity, 0);
    }

    @Override
    public void init(Fragment fragment) {
        init((AppCompatActivity) fragment.requireActivity());
    }

    @Override
    protected void init(Fragment fragment, int action) {
        init((AppCompatActivity) fragment.requireActivity(), action);
    }

    private void setup() {
        ensureViewModel();
        initObserver();
    }


    public CoinEntity getCoinEntity() {
        return mCoinEntity;
    }

    public void setCoinEntity(CoinEntity coinEntity) {
        mCoinEntity = coinEntity;
    }

    /**
     * 显示vlog打赏拉起框
     */
    public void showRewardDialog(VLogMediaInterface bean) {
        // Does nothing without a fragment manager or a bean. Unlike the other overloads, the
        // subject comes from the bean rather than a fixed string.
        if (getChildFragmentManager() != null && bean != null) {
            mVLogMediaInterface = bean;
            mRewardPickDialog = new CommonRewardDialog(bean.videoSubject(), bean.id());
            mRewardPickDialog.setonRewardListener(RewardHelper.this);
            mRewardPickDialog.show(getChildFragmentManager(), "VlogRewardPickDialog");
        }
    }

    public void showRewardDialog(DramaItemEntity bean) {
        if (getChildFragmentManager() != null && bean != null) {
            mDramaItemEntity = bean;
            // Drama items are rewarded under the fixed subject SNIPPET.
            showRewardDialog("SNIPPET", bean.getId());
        }
    }

    public void showRewardDialog(CommonMomentWrapperEntity bean) {
        if (getChildFragmentManager() != null && bean != null) {
            mCommonDynamicEntityWrapperEntity = bean;
            Moment moment = bean.getMoment();
            // A wrapper without a moment is still stored, but no dialog opens.
            if (moment != null) {
                showRewardDialog("MOMENT", moment.getId());
            }
        }
    }

    public void showRewardDialog(NewsDetailEntity bean) {
        if (getChildFragmentManager() != null && bean != null) {
            mNewsDetailEntity = bean;
            showRewardDialog("ARTICLE", bean.getId());
        }
    }

    /**
     * The typed overloads use this method. It records no target entity, so a direct call leaves
     * the success dialog with whatever entity fields earlier calls set.
     */
    public void showRewardDialog(String objectSubject, String id) {
        if (getChildFragmentManager() == null) return;
        mRewardPickDialog = new CommonRewardDialog(objectSubject, id);
        // Registers this helper as the dialog's reward callback.
        mRewardPickDialog.setonRewardListener(RewardHelper.this);
        mRewardPickDialog.show(getChildFragmentManager(), "VlogRewardPickDialog");
    }

    /**
     * 余额不足，需唤起第三方支付
     *
     * @param orderId
     */
    @Override
    public void onRequireRecharge(String orderId, String goodId) {
        // Closes the reward picker so the payment picker can replace it. Allowing state loss
        // avoids a throw if the host state is already saved.
        if (mRewardPickDialog != null && mRewardPickDialog.isVisible()) {
            mRewardPickDialog.dismissAllowingStateLoss();
        }
        mOrderId = orderId;
        mGoodId = goodId;
        // The goodId, not the order id, is what the picker later hands to postRechargeOrder as its
        // orderId argument.
        showPaymentPicker(goodId);
    }

    /**
     * 打赏成功
     */
    @Override
    public void onRewardSuccess(String objectSubject, String id, OrderDetailEntity orderEntity) {
        // Records the paid order id before the shared success path reads it.
        mOrderId = orderEntity.getId();
        onRewardSuccess(mAction);
    }

    /**
     * 记录创建成功的打赏订单
     * @param orderEntity
     */
    @Override
    public void onCreateRewardOrderSuccess(OrderDetailEntity orderEntity) {
        mRewardOrderEntity = orderEntity;
    }

    /**
     * 按打赏对象类型显示打赏成功的弹框
     */
    private void showRewardSuccessDialog() {
        // When no fragment manager is available the dialog is skipped, although
        // notifyRewardSuccess has already run.
        if (getChildFragmentManager() == null) {
            return;
        }
        if (mRewardPickDialog != null && mRewardPickDialog.isVisible()) {
            mRewardPickDialog.dismiss();
        }
        // mAction picks which entity fills the dialog: 1 drama, 2 moment, 3 news, anything else
        // vlog. For example, mAction 2 passes only the moment wrapper along with the order entity
        // and id.
        switch (mAction) {
            case 1:
                mRewardSuccessDialog = new RewardSuccessDialog(null, mDramaItemEntity, null, null, mRewardOrderEntity, mOrderId);
                break;
            case 2:
                mRewardSuccessDialog = new RewardSuccessDialog(null, null, mCommonDynamicEntityWrapperEntity, null, mRewardOrderEntity, mOrderId);
                break;
            case 3:
                mRewardSuccessDialog = new RewardSuccessDialog(null, null, null, mNewsDetailEntity, mRewardOrderEntity, mOrderId);
                break;
            default:
                mRewardSuccessDialog = new RewardSuccessDialog(mVLogMediaInterface, null, null, null, mRewardOrderEntity, mOrderId);
                break;
        }
        mRewardSuccessDialog.show(getChildFragmentManager(), "VlogRewardSuccessDialog");
    }

    private void showPaymentPicker(String orderId) {
        if (getChildFragmentManager() == null) {
            return;
        }
        final PaymentPickerPopupFragment popupFragment = PaymentPickerPopupFragment.newInstance();
        // showNow attaches the picker synchronously, before the callback is set.
        popupFragment.showNow(getChildFragmentManager(), PaymentPickerPopupFragment.class.getSimpleName());
        popupFragment.setCallback(new PaymentPickerPopupFragment.Callback() {
            @Override
            public void onPaymentClick(int payWay) {
                // With an empty id the click is ignored and the picker stays open.
                if (TextUtils.isEmpty(orderId)) {
                    return;
                }

                popupFragment.dismissAllowingStateLoss();
                // Only 1 (WeChat) and 2 (Alipay) start a recharge; any other value just closes the
                // picker.
                if (payWay == 1) {
                    postRechargeOrder(1, orderId);
                } else if (payWay == 2) {
                    postRechargeOrder(2, orderId);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 请求充值下单
     *
     * @param paymentWay
     */
    private void postRechargeOrder(int paymentWay, String orderId) {
        // Stored first because later callbacks read the channel from this field, not from a
        // parameter.
        mCheckedCoinOrderPayWay = paymentWay;
        int coinType = 18;
        int money = mAction;
        // Old observers are removed before new ones are added. Otherwise repeated recharges on the
        // same owner would stack listeners that fire once per earlier call.
        mViewModel.walletRechargeSuccessNotifier.removeObservers(getLifecycleOwner());
        mViewModel.walletRechargeFailureNotifier.removeObservers(getLifecycleOwner());
        mViewModel.walletRechargeSuccessNotifier.observe(getLifecycleOwner(), rechargeOrderEntity -> {
            dismissLoadingProgress();
            // The recharge id is kept for confirmRecharge, and the entity goes straight to
            // loadRechargeMeta.
            mCheckedCoinOrderId = rechargeOrderEntity.getIdString();
            loadRechargeMeta(rechargeOrderEntity);
        });

        mViewModel.walletRechargeFailureNotifier.observe(getLifecycleOwner(), new Observer<BusinessErrorException>() {
            @Override
            public void onChanged(BusinessErrorException e) {
                // On failure only the spinner closes; nothing is shown to the user here.
                dismissLoadingProgress();
            }
        });
        showLoadingProgress();
        mViewModel.postRechargeOrder(paymentWay, orderId, coinType);
    }

    /**
     * 获取充值订单详情，拉起支付
     *
     * @param rechargeOrderEntity
     */
    private void loadRechargeMeta(RechargeOrderEntity rechargeOrderEntity) {
        mViewModel.rechargeMetaNotifier.removeObservers(getLifecycleOwner());
        mViewModel.rechargeMetaFailureNotifier.removeObservers(getLifecycleOwner());
        // Shows a fresh loading dialog, since the recharge-order callback dismissed the previous
        // one.
        showLoadingProgress();
        mViewModel.rechargeMetaFailureNotifier.observe(getLifecycleOwner(), new Observer<BusinessErrorException>() {
            @Override
            public void onChanged(BusinessErrorException e) {
                dismissLoadingProgress();
            }
        });
        mViewModel.rechargeMetaNotifier.observe(getLifecycleOwner(), beans -> {
            dismissLoadingProgress();
            // A null result, a missing channel payload and an empty order string all show the same
            // network toast.
            if (beans == null) {
                ToastUtil.showCenter("网络不给力，请检查网络连接");
                return;
            }
            //渠道1 微信 2 支付宝
            if (mCheckedCoinOrderPayWay == 2) {
                if (beans.getAlipay() == null) {
                    ToastUtil.showCenter("网络不给力，请检查网络连接");
                    return;
                }
                String orderInfo = beans.getAlipay().getOrderStr();
                if (!TextUtils.isEmpty(orderInfo)) {
                    new AliPayTools().aliPay(getActivity(), orderInfo, new OnPayResultListener() {
                        @Override
                        public void onCallback(boolean successPay, int status, String message) {
                            // The last Alipay outcome is stored first. On success the recharge is
                            // confirmed only when a recharge id is known. On failure, any status
                            // other than 6001 is still confirmed with the backend, while 6001
                            // shows the payment-not-completed toast and stops.
                            mBeginAliPayAndNeedHandleError = successPay;
                            mBeginAliPayAndNeedHandleErrorCode = status;
                            if (successPay) {
                                if (!TextUtils.isEmpty(mCheckedCoinOrderId)) {
                                    if (mCheckedCoinOrderPayWay == 2 ||
                                            mCheckedCoinOrderPayWay == 1) {
                                        confirmRecharge();
                                    }
                                }
                            } else {
                                if (status != 6001) {
                                    confirmRecharge();
                                } else {
                                    ToastUtil.showCenter("支付未完成，请重新发起支付");
                                }
                            }
                        }
                    });
                } else {
                    ToastUtil.showCenter("网络不给力，请检查网络连接");
                }
            } else if (mCheckedCoinOrderPayWay == 1) {
                if (beans.getWechat() == null) {
                    ToastUtil.showCenter("网络不给力，请检查网络连接");
                    return;
                }
                if (!TextUtils.isEmpty(beans.getWechat().getPrepayid())) {
                    // Both flags are set before WeChat launches. That lets onResume tell that the
                    // app came back from WeChat without a result and confirm the recharge itself.
                    mUserEnterWechatPayStep = true;
                    mUserEnterWechatPayEndUnReceiveMessage = true;
                    new WechatPayTool().wechatPayApp(getActivity(), beans.getWechat(), (successPay, status, message) -> {
                        // Any callback, success or failure, clears the no-result flag, so onResume
                        // will not confirm a second time.
                        mUserEnterWechatPayEndUnReceiveMessage = false;
                        if (successPay) {
                            if (!TextUtils.isEmpty(mCheckedCoinOrderId)) {
                                if (mCheckedCoinOrderPayWay == 2 ||
                                        mCheckedCoinOrderPayWay == 1) {
                                    confirmRecharge();
                                }
                            }
                        } else {
                            //1 未安装微信或版本过低 4 取消支付
                            if (status == 1) {
                                ToastUtil.showCenter("您未安装微信或微信版本过低");
                            } else if (status == 4) {
                                ToastUtil.showCenter("支付未完成，请重新发起支付");
                            } else {
                                // Other failure statuses still go to confirmRecharge, so the
                                // backend decides the outcome.
                                confirmRecharge();
                            }
                        }
                    });
                } else {
                    ToastUtil.showCenter("网络不给力，请检查网络连接");
                }
            }
        });
        // Requests the SDK parameters for the recharge order, sending the reward order id and
        // channel as well. The observers above handle the reply.
        mViewModel.getRechargeMeta(rechargeOrderEntity.getIdString(), mOrderId, mCheckedCoinOrderPayWay);
    }

    /**
     * Asks the backend for the status of the recharge order from the last postRechargeOrder. The
     * SDK callbacks and onResume both call it.
     */
    private void confirmRecharge() {
        mViewModel.rechargeConfirmSuccessNotifier.removeObservers(getLifecycleOwner());
        mViewModel.rechargeConfirmFailureNotifier.removeObservers(getLifecycleOwner());
        showLoadingProgress();
        mViewModel.rechargeConfirmSuccessNotifier.observe(getLifecycleOwner(), beans -> {
            dismissLoadingProgress();
            // Any confirm reply clears the WeChat step, so onResume stops re-confirming.
            mUserEnterWechatPayStep = false;
            // Only order status 2 counts as paid. The reward order is then paid from the wallet,
            // and nothing happens if mOrderId is empty.
            if (beans.getOrderStatus() != 2) {
                ToastUtil.showCenter("支付未完成，请重新发起支付");
            } else {
                if (!TextUtils.isEmpty(mOrderId)) {
                    doWalletPay();
                }
            }
        });
        mViewModel.rechargeConfirmFailureNotifier.observe(getLifecycleOwner(), beans -> {
            dismissLoadingProgress();
            // A wallet-changed event with null is posted even on failure.
            CommonEventHelper.postWalletChanged(null);
            // If WeChat was opened but never called back, the failure is reported as an unfinished
            // payment rather than a failed recharge.
            if (mUserEnterWechatPayStep && mUserEnterWechatPayEndUnReceiveMessage) {
                ToastUtil.showCenter("支付未完成，请重新发起支付");
            } else {
                ToastUtil.showCenter("钱包充值失败，请稍后再试");
            }
            mUserEnterWechatPayStep = false;

        });
        mViewModel.rechargeConfirm(mCheckedCoinOrderId, mCheckedCoinOrderPayWay);
    }

    /**
     * Pays mOrderId from the wallet. Success, or either of the already-settled answers below,
     * leads to onRewardSuccess.
     */
    private void doWalletPay() {
        mViewModel.walletOrderPaySuccessNotifier.removeObservers(getLifecycleOwner());
        mViewModel.walletOrderPayFailureNotifier.removeObservers(getLifecycleOwner());
        showLoadingProgress();
        mViewModel.walletOrderPaySuccessNotifier.observe(getLifecycleOwner(), orderRelatedEntity -> {
            dismissLoadingProgress();
            onRewardSuccess(mAction);
        });
        mViewModel.walletOrderPayFailureNotifier.observe(getLifecycleOwner(), errorMsg -> {
            dismissLoadingProgress();
            // A message of exactly "7113" or the order-completed text counts as success, so an
            // already settled reward still shows the success dialog. Other errors show a toast
            // only for actions 0 to 3.
            if (!TextUtils.isEmpty(errorMsg) && (errorMsg.equals(String.valueOf(7113)) || errorMsg.equals("订单已完成"))) {
                onRewardSuccess(mAction);
            } else {
                switch (mAction) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        ToastUtil.showCenter("打赏失败,请稍后再试");
                        break;
                    default:
                        break;
                }
            }
        });
        mViewModel.doOrderWalletPay(mOrderId);
    }

    @Override
    protected void showLoadingProgress() {
        // Any exception from building or showing the dialog is printed and ignored. mLoadingDialog
        // may then hold a dialog that never appeared, which dismissLoadingProgress still tries to
        // close.
        try {
        mLoadingDialog = LoadingDialog.newInstance(Utils.getApp().getString(R.string.loading));
        mLoadingDialog.showNow(getChildFragmentManager(), "loadingDialog");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void dismissLoadingProgress() {
        try {
        // Nulling the field turns extra dismiss calls into no-ops, and exceptions here are
        // swallowed.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismissAllowingStateLoss();
        }
        mLoadingDialog = null;
        } catch (Exception e) { }
    }

    private void initObserver() {
        if (mViewModel == null) return;
    }


    /**
     * 通知打赏成功并显示打赏成功弹框
     */
    private void onRewardSuccess(int action) {
        // Only actions 0 to 3 notify and show the dialog. Any other action makes this a no-op, so
        // mAction must stay in that range for a reward to finish visibly.
        switch (action) {
            case 0:
            case 1:
            case 2:
            case 3:
                notifyRewardSuccess();
                showRewardSuccessDialog();
                break;
            default:
                break;
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the reward picker if it is still showing when the host resumes.
        if (mRewardPickDialog != null && mRewardPickDialog.isVisible()) {
            mRewardPickDialog.refresh();
        }
        //判断充值是否成功
        if (mUserEnterWechatPayStep && mUserEnterWechatPayEndUnReceiveMessage) {
            // Coming back from WeChat with no SDK callback leaves both flags true, so the recharge
            // is confirmed here. The confirm reply then clears the step flag.
            confirmRecharge();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismiss exceptions are ignored and the references nulled, so the singleton keeps no
        // dialogs or target entities after destroy. Order ids and channel state are not reset.
        try {
        if (mRewardPickDialog != null) {
            mRewardPickDialog.dismissAllowingStateLoss();
            mRewardPickDialog = null;
        }
        } catch (Exception e){}
        try {
        if (mRewardSuccessDialog != null) {
            mRewardSuccessDialog.dismissAllowingStateLoss();
            mRewardSuccessDialog = null;
        }
        } catch (Exception e){}
        if (mVLogMediaInterface != null) {
            mVLogMediaInterface = null;
        }
        if (mDramaItemEntity != null) {
            mDramaItemEntity = null;
        }
        if (mNewsDetailEntity != null) {
            mNewsDetailEntity = null;
        }
        if (mCommonDynamicEntityWrapperEntity != null) {
            mCommonDynamicEntityWrapperEntity = null;
        }
        if (mCoinEntity != null) {
            mCoinEntity = null;
        }
        if (mRewardOrderEntity != null) {
            mRewardOrderEntity = null;
        }
    }


    /**
     * 通知打赏成功
     */
    private static void notifyRewardSuccess() {
        // Posts true on a static bus key shared with observeRewardSuccess, so every registered
        // observer hears every completed reward.
        LiveEventBus.get(EVENT_REWARD_SUCCESS, Boolean.class).post(true);
    }

    /**
     * 监听 打赏成功
     */
    public static void observeRewardSuccess(LifecycleOwner owner, Observer<Boolean> observer) {
        // Lets any screen react to a completed reward. The observer receives true once for each
        // notifyRewardSuccess while the owner's lifecycle allows delivery.
        LiveEventBus.get(EVENT_REWARD_SUCCESS, Boolean.class).observe(owner, observer);
    }
}
