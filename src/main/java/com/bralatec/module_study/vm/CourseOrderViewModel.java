/*
 * Sends course-order, wallet-recharge, coupon and VIP-card requests through getModel() and hands
 * each result to the UI by posting it to one of the public UnPeekLiveData fields, which views
 * observe. Every request except getVipCardList is bound with RxLifeEx.toMain(createUniqueScope()),
 * so its callbacks run on the main thread and follow that scope's lifetime; getVipCardList binds
 * to the view model itself. Order create, cancel, delete and wallet-pay wrap the request in
 * showLoading/dismissLoading and dismiss on both outcomes. Wallet payment and recharge
 * confirmation also post app-wide events through CommonEventHelper, so other screens can refresh.
 * Order lists can be delivered per status through LiveData created on demand and kept in two maps.
 */
package com.bralatec.module_study.vm;

import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.RxLifeEx;
import com.bralatec.lib_base.bean.common.TimedResultEntity;
import com.bralatec.lib_base.bean.member.VipCardEntity;
import com.bralatec.lib_base.bean.payment.CouponEntity;
import com.bralatec.lib_base.bean.payment.PayWayConfigEntity;
import com.bralatec.lib_base.bean.payment.RechargeOrderEntity;
import com.bralatec.lib_base.bean.study.CommonOrderEntity;
import com.bralatec.lib_base.bean.study.OrderDetailEntity;
import com.bralatec.lib_base.bean.study.SimpleCourseOrderCalEntity;
import com.bralatec.lib_base.event.CommonEventHelper;
import com.bralatec.lib_base.event.UnPeekLiveData;
import com.bralatec.lib_base.helper.UserRefreshHelperKt;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseOrderViewModel extends CommonCourseViewModelV1 {
    /**
     * Most requests report through a pair of these fields. The success field carries the parsed
     * body, and the fail field carries either the error message or the whole
     * BusinessErrorException, so an observer must watch the pair that matches the method it calls.
     */
    public UnPeekLiveData<SimpleCourseOrderCalEntity> courseOrderCalSuccess = new UnPeekLiveData<>();
    public UnPeekLiveData<String> courseOrderCalFail = new UnPeekLiveData<>();
    public UnPeekLiveData<CommonOrderEntity> walletRechargeConfirmSuccess = new UnPeekLiveData<>();
    public UnPeekLiveData<String> walletRechargeConfirmFail = new UnPeekLiveData<>();
    public UnPeekLiveData<List<CouponEntity>> availableCoupons = new UnPeekLiveData<>();
    public UnPeekLiveData<OrderDetailEntity> courseOrderPaySuccess = new UnPeekLiveData<>();
    public UnPeekLiveData<BusinessErrorException> courseOrderPayFail = new UnPeekLiveData<>();
    /**
     * Filled only by getPersuadeCoupon; nothing is posted here when that request fails.
     */
    public UnPeekLiveData<CouponEntity> persuadeCouponEvent = new UnPeekLiveData<>();
    /**
     * Shared by postRechargeOrder and postRechargeOrderArbitrary. Neither has a matching fail
     * field, so a failed recharge order reaches only NetCallback's default error handling.
     */
    public UnPeekLiveData<RechargeOrderEntity> walletRechargeOrderSuccess = new UnPeekLiveData<>();
    /**
     * getMyCoursesOrders fills this for every status together; getMyCoursesOrdersV2 uses the
     * per-status maps below instead.
     */
    public UnPeekLiveData<List<OrderDetailEntity>> courseOrderListSuccess = new UnPeekLiveData<>();
    public UnPeekLiveData<String> courseOrderListFail = new UnPeekLiveData<>();
    public UnPeekLiveData<OrderDetailEntity> cancelCourseOrderSuccess = new UnPeekLiveData<>();
    public UnPeekLiveData<String> cancelCourseOrderFail = new UnPeekLiveData<>();
    public UnPeekLiveData<OrderDetailEntity> deleteCourseOrderSuccess = new UnPeekLiveData<>();
    public UnPeekLiveData<String> deleteCourseOrderFail = new UnPeekLiveData<>();

    /**
     * Returns the success LiveData for one order status, creating it on first use and storing it
     * in courseOrderListSuccessMap. Repeated calls with one status return the same instance, so a
     * view can start observing before or after getMyCoursesOrdersV2 delivers data. For example,
     * calling with 1 twice returns one object, and calling with 2 adds a second entry.
     */
    public UnPeekLiveData<List<OrderDetailEntity>> getCourseOrderListSuccessLivedata(int status) {
        if (courseOrderListSuccessMap.get(status) == null) {
            courseOrderListSuccessMap.put(status, new UnPeekLiveData<>());
        }
        return courseOrderListSuccessMap.get(status);
    }

    /**
     * Keyed by the status passed to getMyCoursesOrdersV2; entries are added only by the getter
     * above and are never removed here.
     */
    public Map<Integer, UnPeekLiveData<List<OrderDetailEntity>>> courseOrderListSuccessMap = new HashMap<>();

    /**
     * Uses the same on-demand pattern as the success getter, but for failures, which carry the
     * full BusinessErrorException rather than just its message.
     */
    public UnPeekLiveData<BusinessErrorException> getCourseOrderListFailLivedata(int status) {
        if (courseOrderListFailMap.get(status) == null) {
            courseOrderListFailMap.put(status, new UnPeekLiveData<>());
        }
        return courseOrderListFailMap.get(status);
    }

    public Map<Integer, UnPeekLiveData<BusinessErrorException>> courseOrderListFailMap = new HashMap<>();

    public UnPeekLiveData<PayWayConfigEntity> rechargeMetadataSuccess = new UnPeekLiveData<>();
    public UnPeekLiveData<String> rechargeMetadataFail = new UnPeekLiveData<>();
    /**
     * Shared by createCourseOrder and createVipCardOrder, so an observer cannot tell from this
     * notifier alone which kind of order was created.
     */
    public UnPeekLiveData<OrderDetailEntity> createOrderSuccessNotifier = new UnPeekLiveData<>();
    public UnPeekLiveData<BusinessErrorException> createOrderErrorNotifier = new UnPeekLiveData<>();

    public UnPeekLiveData<OrderDetailEntity> courseOrderDetailSuccess = new UnPeekLiveData<>();

    public UnPeekLiveData<String> courseOrderDetailFail = new UnPeekLiveData<>();
    public UnPeekLiveData<List<VipCardEntity>> vipCardSuccess = new UnPeekLiveData<>();

    /**
     * Fetches one page of the user's course orders for a status and unwraps the list from the
     * TimedResultEntity before delivery. Both outcomes land on the shared
     * courseOrderListSuccess/courseOrderListFail fields, so two statuses loaded at the same time
     * overwrite each other there.
     */
    public void getMyCoursesOrders(int page, int size, int status) {
        getModel().getMyCoursesOrdersV2(page, size, status)
                .map(new Function<TimedResultEntity<List<OrderDetailEntity>>, List<OrderDetailEntity>>() {
                    @Override
                    public List<OrderDetailEntity> apply(TimedResultEntity<List<OrderDetailEntity>> entity) throws Throwable {
                        return entity.getData();
                    }
                })
                .doOnNext(new Consumer<List<OrderDetailEntity>>() {
                    @Override
                    public void accept(List<OrderDetailEntity> listBaseApiResponse) throws Throwable {
                    }
                })
                .to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<List<OrderDetailEntity>>() {
                    @Override
                    public void onSuccess(List<OrderDetailEntity> orderCourseResponse) {
                        courseOrderListSuccess.postValue(orderCourseResponse);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        super.onErr(error);
                        // NetCallback's default onErr runs first, and then only the error message
                        // reaches observers.
                        courseOrderListFail.postValue(error.getMsg());
                    }
                });
    }

    /**
     * Makes the same request and does the same unwrapping as getMyCoursesOrders, but routes
     * results by status to the LiveData from the two maps. Several status tabs can therefore load
     * at once without receiving each other's pages.
     */
    public void getMyCoursesOrdersV2(int page, int size, int status) {
        getModel().getMyCoursesOrdersV2(page, size, status)
                .map(new Function<TimedResultEntity<List<OrderDetailEntity>>, List<OrderDetailEntity>>() {
                    @Override
                    public List<OrderDetailEntity> apply(TimedResultEntity<List<OrderDetailEntity>> entity) throws Throwable {
                        return entity.getData();
                    }
                })
                .doOnNext(new Consumer<List<OrderDetailEntity>>() {
                    @Override
                    public void accept(List<OrderDetailEntity> listBaseApiResponse) throws Throwable {
                    }
                })
                .to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<List<OrderDetailEntity>>() {
                    @Override
                    public void onSuccess(List<OrderDetailEntity> orderCourseResponse) {
                        // status is captured from the method argument, so the page goes to the
                        // LiveData of the status that was requested, even if other requests finish
                        // first.
                        getCourseOrderListSuccessLivedata(status).postValue(orderCourseResponse);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        super.onErr(error);
                        getCourseOrderListFailLivedata(status).postValue(error);
                    }
                });
    }

    /**
     * Deletes an order with a reason while a loading indicator is shown; the success payload is
     * the order the server returns.
     */
    public void deleteCourseOrder(String orderId, String reason) {
        showLoading(null);
        getModel().deleteCourseOrder(orderId, reason)
                .to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<OrderDetailEntity>() {
                    @Override
                    public void onSuccess(OrderDetailEntity orderCourseResponse) {
                        // dismissLoading runs in both branches, so the indicator shown above is
                        // cleared whichever way the request ends.
                        dismissLoading();
                        deleteCourseOrderSuccess.postValue(orderCourseResponse);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        super.onErr(error);
                        dismissLoading();
                        deleteCourseOrderFail.postValue(error.getMsg());
                    }
                });
    }

    /**
     * Works like deleteCourseOrder but reports through the cancel pair of fields.
     */
    public void cancelCourseOrder(String orderId, String reason) {
        showLoading(null);
        getModel().cancelCourseOrder(orderId, reason)
                .to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<OrderDetailEntity>() {
                    @Override
                    public void onSuccess(OrderDetailEntity orderCourseResponse) {
                        dismissLoading();
                        cancelCourseOrderSuccess.postValue(orderCourseResponse);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        super.onErr(error);
                        dismissLoading();
                        cancelCourseOrderFail.postValue(error.getMsg());
                    }
                });
    }


    /**
     * Creates a wallet recharge order for a preset coin option. The result goes to
     * walletRechargeOrderSuccess; on failure nothing is posted beyond NetCallback's default
     * handling.
     */
    public void postRechargeOrder(int channel, String coinId, int source) {
        getModel().postRechargeOrder(channel, coinId, source)
                .to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<RechargeOrderEntity>() {
                    @Override
                    public void onSuccess(RechargeOrderEntity orderCourseResponse) {
                        walletRechargeOrderSuccess.postValue(orderCourseResponse);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        super.onErr(error);
                    }
                });
    }

    /**
     * Creates a recharge order for an amount the user typed, reporting through the same field as
     * postRechargeOrder.
     */
    public void postRechargeOrderArbitrary(int channel, String amount, int source) {
        // the amount is rounded up to a whole number
        int ceil = (int) Math.ceil(Double.valueOf(Double.parseDouble(amount)));
        // For example, "12.3" parses to 12.3, ceil gives 13.0, the cast gives 13, and "13" is
        // sent, while "12" stays "12". A null or non-numeric amount throws from Double.parseDouble
        // before any request is made. Values above Integer.MAX_VALUE are clamped to it by the int
        // cast.
        getModel().postRechargeOrderArbitrary(channel, String.valueOf(ceil), source)
                .to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<RechargeOrderEntity>() {
                    @Override
                    public void onSuccess(RechargeOrderEntity orderCourseResponse) {
                        walletRechargeOrderSuccess.postValue(orderCourseResponse);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        super.onErr(error);
                    }
                });
    }

    /**
     * Asks the server for the payment configuration when the pay way changes for a recharge tied
     * to a course order. The config is posted to rechargeMetadataSuccess, or the error message to
     * rechargeMetadataFail.
     */
    public void getRechargeMetadata(String rechargeOrderId, String courseOrderId, int payWay) {
        getModel().courseOrderWalletPayWayChange(rechargeOrderId, courseOrderId, payWay)
                .to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<PayWayConfigEntity>() {
                    @Override
                    public void onSuccess(PayWayConfigEntity orderCourseResponse) {
                        rechargeMetadataSuccess.postValue(orderCourseResponse);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        super.onErr(error);
                        rechargeMetadataFail.postValue(error.getMsg());
                    }
                });
    }

    public void createCourseOrder(String courseId, String couponId, String prepareId, int source, int userIntegral) {
        // Passes false for exchangeIntegral.
        createCourseOrder(courseId, couponId, prepareId, source, userIntegral, false);
    }

    public void createCourseOrder(String courseId, String couponId, String prepareId, int source, int userIntegral, boolean exchangeIntegral) {
        showLoading(null);
        // Passes an empty string as the model's second argument; the other arguments go through
        // unchanged.
        getModel().createCourseOrder(courseId, "", couponId, prepareId, source, userIntegral, exchangeIntegral)
                .to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<OrderDetailEntity>() {
                    @Override
                    public void onSuccess(OrderDetailEntity orderCourseResponse) {
                        dismissLoading();
                        createOrderSuccessNotifier.postValue(orderCourseResponse);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        super.onErr(error);
                        dismissLoading();
                        createOrderErrorNotifier.postValue(error);
                    }
                });
    }

    /**
     * Creates an order for a VIP card covering the given course ids and reports through the same
     * notifiers as createCourseOrder.
     */
    public void createVipCardOrder(String vipCardId, int source, List<String> courseIds) {
        showLoading(null);
        getModel().createVipCardOrder(vipCardId, source, courseIds)
                .to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<OrderDetailEntity>() {
                    @Override
                    public void onSuccess(OrderDetailEntity orderCourseResponse) {
                        dismissLoading();
                        createOrderSuccessNotifier.postValue(orderCourseResponse);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        super.onErr(error);
                        dismissLoading();
                        createOrderErrorNotifier.postValue(error);
                    }
                });
    }

    public void courseOrderWalletPay(String orderId, List<String> courseIds) {
        // Passes null for payWay.
        courseOrderWalletPay(orderId, courseIds, null);
    }

    /**
     * Pays a course order from the wallet. courseIds is not sent with the request; it is only
     * forwarded in the wallet-changed event on success.
     */
    public void courseOrderWalletPay(String orderId, List<String> courseIds, Integer payWay) {
        showLoading(null);
        getModel().courseOrderWalletPay(orderId, payWay)
                .to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<OrderDetailEntity>() {
                    @Override
                    public void onSuccess(OrderDetailEntity orderCourseResponse) {
                        dismissLoading();
                        // After the paid order is posted, the success path broadcasts a wallet
                        // change for the paid courses, then a challenge update, then refreshes the
                        // user with true, in that order.
                        courseOrderPaySuccess.postValue(orderCourseResponse);
                        CommonEventHelper.postWalletChangedOnOrderPaymentFinished(courseIds, orderId, null);
                        CommonEventHelper.postChallengePurchasedOrUpdated(null);
                        UserRefreshHelperKt.doRefreshUser(CourseOrderViewModel.this, true);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        // This handler does not call super.onErr, so NetCallback's default error
                        // handling is skipped and courseOrderPayFail is the only way the error
                        // reaches the view.
                        dismissLoading();
                        courseOrderPayFail.postValue(error);
                        // The wallet-changed event is posted on failure too, so its listeners are
                        // notified whatever the payment outcome.
                        CommonEventHelper.postWalletChanged(null);
                    }
                });
    }

    /**
     * Loads one order by id; a failure delivers only the error message.
     */
    public void getCourseOrderDetail(String orderId) {
        getModel().getCourseOrderDetail(orderId)
                .to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<OrderDetailEntity>() {
                    @Override
                    public void onSuccess(OrderDetailEntity orderCourseResponse) {
                        courseOrderDetailSuccess.postValue(orderCourseResponse);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        super.onErr(error);
                        courseOrderDetailFail.postValue(error.getMsg());
                    }
                });
    }

    public void calculateOrderPrice(String couponId, String prepareId, int useIntegral) {
        // Passes false for exchangeIntegral.
        calculateOrderPrice(couponId, prepareId, useIntegral, false);
    }

    /**
     * Asks the server to price an order from a prepared id, a coupon and the integral settings.
     * Nothing is computed locally; the returned entity goes straight to courseOrderCalSuccess.
     */
    public void calculateOrderPrice(String couponId, String prepareId, int useIntegral, boolean exchangeIntegral) {
        getModel().postCourseOrderCalculation(couponId, prepareId, useIntegral, exchangeIntegral)
                .to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<SimpleCourseOrderCalEntity>() {
                    @Override
                    public void onSuccess(SimpleCourseOrderCalEntity orderCourseResponse) {
                        courseOrderCalSuccess.postValue(orderCourseResponse);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        super.onErr(error);
                        courseOrderCalFail.postValue(error.getMsg());
                    }
                });
    }

    /**
     * Confirms a wallet recharge by its coin order id and pay way.
     */
    public void walletRechargeConfirm(String coinOrderId, int payWay) {
        getModel().courseOrderWalletPayConfirm(coinOrderId, payWay)
                .to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<CommonOrderEntity>() {
                    @Override
                    public void onSuccess(CommonOrderEntity orderCourseResponse) {
                        walletRechargeConfirmSuccess.postValue(orderCourseResponse);
                        // The wallet-changed event fires on both success and failure, each time
                        // after the matching LiveData is posted.
                        CommonEventHelper.postWalletChanged(null);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        super.onErr(error);
                        walletRechargeConfirmFail.postValue(error.getMsg());
                        CommonEventHelper.postWalletChanged(null);
                    }
                });
    }

    public void getPersuadeCoupon() {
        //The type of coupon that can awake the user to continue to place an order.
        getModel().getCouponByType(6)
                .to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<CouponEntity>() {
                    @Override
                    public void onSuccess(CouponEntity couponEntity) {
                        persuadeCouponEvent.postValue(couponEntity);
                    }

                    // This empty handler also skips super.onErr, so a failure is dropped entirely
                    // and persuadeCouponEvent receives nothing.
                    @Override
                    public void onErr(BusinessErrorException error) {
                    }
                });

    }

    /**
     * Lists the coupons usable for a course at the given price.
     */
    public void getAvailableCoupons(float price, String courseId) {
        getModel().getAvailableCoupons(price, courseId)
                .to(RxLifeEx.toMain(createUniqueScope()))
                .subscribe(new NetCallback<List<CouponEntity>>() {
                    @Override
                    public void onSuccess(List<CouponEntity> couponEntities) {
                        availableCoupons.postValue(couponEntities);
                    }

                    // Failures clear availableCoupons, so coupons from an earlier request are not kept.
                    @Override
                    public void onErr(BusinessErrorException error) {
                        super.onErr(error);
                        availableCoupons.postValue(new ArrayList<>());
                    }
                });
    }

    /**
     * Fetches the VIP card list. It binds with RxLife.toMain(this) rather than a unique scope, so
     * the request follows the view model's own lifetime.
     */
    public void getVipCardList() {
        getModel().getVipCardList()
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<List<VipCardEntity>>() {
                    // Only onSuccess is overridden, so failures fall to NetCallback's default
                    // onErr and vipCardSuccess is left unchanged.
                    @Override
                    public void onSuccess(List<VipCardEntity> vipCards) {
                        vipCardSuccess.postValue(vipCards);
                    }
                });
    }
}
