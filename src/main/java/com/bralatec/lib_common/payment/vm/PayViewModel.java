/*
 * Starts payment and wallet requests and reports each one through a pair of public LiveData
 * fields, one for the result and one for the error, that the screen observes. Most requests are
 * one-shot Rx subscriptions bound by RxLife to a fresh scope and delivered on the main thread,
 * where a NetCallback runs the base error handling before posting the error. Wallet loading goes
 * through the base class's tagged requestDataInternal instead, so its result reaches observers
 * registered with observeUserWallet. Payment confirmation and wallet payment broadcast a
 * wallet-changed event on success and on failure alike.
 */
package com.bralatec.lib_common.payment.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.payment.CoinEntity;
import com.bralatec.lib_base.bean.payment.PayWayConfigEntity;
import com.bralatec.lib_base.bean.payment.RechargeOrderEntity;
import com.bralatec.lib_base.bean.payment.UserWalletEntity;
import com.bralatec.lib_base.bean.study.CommonOrderEntity;
import com.bralatec.lib_base.bean.study.OrderDetailEntity;
import com.bralatec.lib_base.event.CommonEventHelper;
import com.bralatec.lib_base.event.UnPeekLiveData;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.BusinessExceptionCodes;
import com.bralatec.lib_base.vm.BasePagedViewModel;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.BiFunction;

import java.util.List;

public class PayViewModel extends BasePagedViewModel {

    /**
     * Result and error fields come in pairs per request; both sides of a pair are always posted
     * from the same NetCallback.
     */
    public UnPeekLiveData<RechargeOrderEntity> walletRechargeSuccessNotifier = new UnPeekLiveData<>();
    public UnPeekLiveData<BusinessErrorException> walletRechargeFailureNotifier = new UnPeekLiveData<>();

    public UnPeekLiveData<PayWayConfigEntity> rechargeMetaNotifier = new UnPeekLiveData<>();
    public UnPeekLiveData<BusinessErrorException> rechargeMetaFailureNotifier = new UnPeekLiveData<>();

    public UnPeekLiveData<CommonOrderEntity> rechargeConfirmSuccessNotifier = new UnPeekLiveData<>();
    public UnPeekLiveData<BusinessErrorException> rechargeConfirmFailureNotifier = new UnPeekLiveData<>();

    public MutableLiveData<List<CoinEntity>> rewardCoinSuccessNotifier = new MutableLiveData<>();
    public MutableLiveData<BusinessErrorException> rewardCoinErrorNotifier = new MutableLiveData<>();

    public MutableLiveData<Tuple2<List<CoinEntity>, UserWalletEntity>> rewardCoinWithWalletSuccessNotifier = new MutableLiveData<>();
    public MutableLiveData<BusinessErrorException> rewardCoinWithWalletErrorNotifier = new MutableLiveData<>();

    /**
     * Errors for reward orders are posted as message text only, not as the exception object.
     */
    public MutableLiveData<OrderDetailEntity> rewardOrderSuccessNotifier = new MutableLiveData<>();
    public MutableLiveData<String> rewardOrderFailureNotifier = new MutableLiveData<>();

    public UnPeekLiveData<OrderDetailEntity> walletOrderPaySuccessNotifier = new UnPeekLiveData<>();
    public UnPeekLiveData<String> walletOrderPayFailureNotifier = new UnPeekLiveData<>();

    /**
     * These base request hooks return null; requests here are built directly from model calls
     * instead.
     */
    @Override
    protected Observable<List> onCreateNormalRequestObservable(Object tag, Object args) {
        return null;
    }

    @Override
    protected Observable<List<Object>> onCreatePagedRequestObservable(Object tag, Object o, int next, boolean refresh) {
        return null;
    }

    @Override
    protected Observable onCreateRequestObservable(Object tag, Object o) {
        return null;
    }

    @Override
    protected boolean shouldSaveState() {
        return false;
    }

    /**
     * Posts the created recharge order to walletRechargeSuccessNotifier, or the error to
     * walletRechargeFailureNotifier.
     */
    public void postRechargeOrder(int channel, String coinId, int source) {
        getModel().postRechargeOrder(channel, coinId, source)
                .to(RxLife.toMain(createUniqueScope()))
                .subscribe(new NetCallback<RechargeOrderEntity>() {
                    @Override
                    public void onSuccess(RechargeOrderEntity entity) {
                        walletRechargeSuccessNotifier.postValue(entity);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        // Keeps NetCallback's default error handling before handing the error to
                        // the screen.
                        super.onErr(error);
                        walletRechargeFailureNotifier.postValue(error);
                    }
                });
    }

    /**
     * Registers under "tag_wallet", the same tag that loadUserWallet requests under, so both
     * strings must stay equal.
     */
    public void observeUserWallet(LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, Object, UserWalletEntity, BusinessErrorException>> observer) {
        observe("tag_wallet", lifecycleOwner, observer);
    }

    public void loadUserWallet() {
        // Passes false in the slot that the package view model fills from its showLoading
        // parameter.
        requestDataInternal(getModel().getUserWallet(), false, "tag_wallet", 0, null, false, null, true, null);
    }

    /**
     * Fetches the pay-way config that links recharge order orderId to course order courseOrderId
     * for the chosen payWay.
     */
    public void getRechargeMeta(String orderId, String courseOrderId, int payWay) {
        getModel().courseOrderWalletPayWayChange(orderId, courseOrderId, payWay)
                .to(RxLife.toMain(createUniqueScope()))
                .subscribe(new NetCallback<PayWayConfigEntity>() {
                    @Override
                    public void onSuccess(PayWayConfigEntity orderCourseResponse) {
                        rechargeMetaNotifier.postValue(orderCourseResponse);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        super.onErr(error);
                        rechargeMetaFailureNotifier.postValue(error);
                    }
                });
    }

    /**
     * Confirms a wallet recharge and posts the result or error to its pair of notifiers.
     */
    public void rechargeConfirm(String orderId, int payWay) {
        getModel().courseOrderWalletPayConfirm(orderId, payWay)
                .to(RxLife.toMain(createUniqueScope()))
                .subscribe(new NetCallback<CommonOrderEntity>() {
                    @Override
                    public void onSuccess(CommonOrderEntity orderCourseResponse) {
                        rechargeConfirmSuccessNotifier.postValue(orderCourseResponse);
                        // The wallet-changed event is posted after success and also after failure,
                        // so listeners refresh the wallet whichever way confirmation ends.
                        CommonEventHelper.postWalletChanged(null);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        super.onErr(error);
                        rechargeConfirmFailureNotifier.postValue(error);
                        CommonEventHelper.postWalletChanged(null);
                    }
                });
    }

    /**
     * Loads coin or reward products by type and sum; type and sum are passed to the model
     * unchanged.
     */
    public void getCoinOrRewardProducts(int type, int sum) {
        getModel().getCoinOrRewardProducts(type, sum)
                .to(RxLife.toMain(createUniqueScope()))
                .subscribe(new NetCallback<List<CoinEntity>>() {
                    @Override
                    public void onSuccess(List<CoinEntity> data) {
                        rewardCoinSuccessNotifier.postValue(data);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        super.onErr(error);
                        rewardCoinErrorNotifier.postValue(error);
                    }
                });
    }

    /**
     * Loads the product list and the user wallet together; zipWith pairs the first emission of
     * each, so nothing is posted until both calls have answered.
     */
    public void getCoinOrRewardProductsWithWallet(int type, int sum) {
        // If either request fails, the zipped stream fails and only
        // rewardCoinWithWalletErrorNotifier is posted.
        getModel().getCoinOrRewardProducts(type, sum)
                .zipWith(getModel().getUserWallet(), new BiFunction<List<CoinEntity>, UserWalletEntity, Tuple2<List<CoinEntity>, UserWalletEntity>>() {
                            @Override
                            public Tuple2<List<CoinEntity>, UserWalletEntity> apply(List<CoinEntity> coinEntities, UserWalletEntity userWalletEntity) throws Throwable {
                                return new Tuple2<>(coinEntities, userWalletEntity);
                            }
                        })
                .to(RxLife.toMain(createUniqueScope()))
                .subscribe(new NetCallback<Tuple2<List<CoinEntity>, UserWalletEntity>>() {
                    @Override
                    public void onSuccess(Tuple2<List<CoinEntity>, UserWalletEntity> data) {
                        rewardCoinWithWalletSuccessNotifier.postValue(data);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        super.onErr(error);
                        rewardCoinWithWalletErrorNotifier.postValue(error);
                    }
                });
    }

    /**
     * Creates a reward order for a goods item and subject, posting the order on success and only
     * the error message on failure.
     */
    public void createRewardOrder(String goodsId, String subject, String subjectId) {
        getModel().createRewardOrder(goodsId, subject, subjectId)
                .to(RxLife.toMain(createUniqueScope()))
                .subscribe(new NetCallback<OrderDetailEntity>() {
                    @Override
                    public void onSuccess(OrderDetailEntity data) {
                        rewardOrderSuccessNotifier.postValue(data);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        super.onErr(error);
                        rewardOrderFailureNotifier.postValue(error.getMsg());
                    }
                });
    }

    /**
     * Pays an order from the wallet and posts the wallet-changed event after success and after
     * failure.
     */
    public void doOrderWalletPay(String orderId) {
        getModel().courseOrderWalletPay(orderId, null)
                .to(RxLife.toMain(createUniqueScope()))
                .subscribe(new NetCallback<OrderDetailEntity>() {
                    @Override
                    public void onSuccess(OrderDetailEntity orderCourseResponse) {
                        walletOrderPaySuccessNotifier.postValue(orderCourseResponse);
                        CommonEventHelper.postWalletChanged(null);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        super.onErr(error);
                        CommonEventHelper.postWalletChanged(null);
                        //7113课程订单重复确认
                        if (BusinessExceptionCodes.isOrderRepeatConfirmException(error)) {
                            walletOrderPayFailureNotifier.postValue(String.valueOf(7113));
                        } else {
                            walletOrderPayFailureNotifier.postValue(error.getMsg());
                        }
                    }
                });
    }
}
