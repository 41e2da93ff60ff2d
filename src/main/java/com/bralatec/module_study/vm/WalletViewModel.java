/*
 * Wallet screen state: loads the user's wallet, either alone or zipped with the coin product list,
 * pages through coin bill records with their dates formatted, creates recharge orders, and
 * switches or confirms the wallet pay way for a course order. The wallet, wallet-plus-coins, bill
 * flow and recharge requests go through the base class's tag-keyed request methods, and each tag
 * pairs a load method with its observe method. The two pay-way calls subscribe directly and post
 * to two pairs of public success and failure LiveData. A nested retry function turns an
 * Observable's errors into counted, delayed resubscriptions.
 */
package com.bralatec.module_study.vm;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.payment.CoinEntity;
import com.bralatec.lib_base.bean.payment.PayWayConfigEntity;
import com.bralatec.lib_base.bean.payment.RechargeOrderEntity;
import com.bralatec.lib_base.bean.payment.UserWalletEntity;
import com.bralatec.lib_base.bean.payment.WalletBillRecordEntity;
import com.bralatec.lib_base.bean.study.CommonOrderEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.DateUtil;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.BasePagedViewModel;
import com.bralatec.lib_base.vm.PagedArgsWrapper;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

public class WalletViewModel extends BasePagedViewModel {

    /**
     * Each tag keys one request channel in the base class; a load method and its matching observe
     * method pass the same tag.
     */
    private static final String TAG_WALLET = "tag_wallet";
    private static final String TAG_WALLET_COIN = "tag_wallet_coin";
    private static final String TAG_COIN_FLOW = "tag_coin_flow";
    private static final String TAG_RECHARGE = "tag_recharge";

    /**
     * Set only by courseOrderWalletPayWayChange: the response on success, the error message on
     * failure.
     */
    public MutableLiveData<PayWayConfigEntity> courseOrderWalletPayWayChangeSuccess = new MutableLiveData<>();
    public MutableLiveData<String> courseOrderWalletPayWayChangeFail = new MutableLiveData<>();

    /**
     * Set only by courseOrderWalletPayConfirm, in the same success and failure split as the
     * pay-way pair above.
     */
    public MutableLiveData<CommonOrderEntity> courseOrderWalletPayConfirmSuccess = new MutableLiveData<>();
    public MutableLiveData<String> courseOrderWalletPayConfirmFail = new MutableLiveData<>();

    public void observeUserWallet(@NonNull LifecycleOwner lifecycleOwner, @NonNull androidx.lifecycle.Observer<Tuple5<Object, Boolean, Object, UserWalletEntity, BusinessErrorException>> observer) {
        observe(TAG_WALLET, lifecycleOwner, observer);
    }

    /**
     * Requests the wallet under TAG_WALLET, the same tag observeUserWallet registers on.
     */
    public void loadUserWallet() {
        requestDataInternal(getModel().getUserWallet(), false, TAG_WALLET, 0, null, false, null,true, null);
    }

    /**
     * 是否已经入账
     */
    public void queryRechargeResult() {
         getModel().getUserWallet()
             .retryWhen(new RetryWithDelay(3, 2000));


    }

    /**
     * Handler for retryWhen: each upstream error becomes either a timer, whose tick triggers
     * resubscription, or the final error passed downstream. maxRetries holds either a plain count
     * or one of the three negative TYPE_ modes. retryCount is kept on the instance, so one
     * instance goes on counting across every retry of the chain it is attached to.
     */
    static class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {
        private static final int DEFAULT_RETRIES = 4;
        /** 重试 DEFAULT_RETRIES 次, 重试间隔时间跟次数有关 */
        public static final int TYPE_RETRY_DEFAULT = -1;
        /** 无限重试, 重试间隔时间跟次数有关 */
        public static final int TYPE_RETRY_ENDLESS = -2;
        /** 无限重试, 重试间隔时间固定 */
        public static final int TYPE_RETRY_TIME = -3;

        private int maxRetries = DEFAULT_RETRIES; // 重试次数
        private int retryDelayMillis = 500; // 重试间隔时间
        /**
         * Incremented on each retryable error before the delay is looked up, so the first failure
         * sees 1.
         */
        private int retryCount = 0;
        /**
         * Optional; when set, it runs on each timer tick, once per retry, just before
         * resubscription.
         */
        private Consumer action;

        public RetryWithDelay(int retryCount, int retryDelayMillis, Consumer action) {
            this.maxRetries = retryCount;
            this.retryDelayMillis = retryDelayMillis;
            this.action = action;
        }

        /**
         * 重试 retryCount 次, 每次间隔 retryDelayMillis 毫秒
         * @param retryCount
         * @param retryDelayMillis
         */
        public RetryWithDelay(int retryCount, int retryDelayMillis) {
            this(retryCount, retryDelayMillis, null);
        }

        /**
         * 重试 retryCount 次，间隔为 0；TYPE_RETRY_DEFAULT / TYPE_RETRY_ENDLESS 时间隔跟次数有关，0->1秒->4秒->10秒->30秒
         * @param retryCount
         */
        public RetryWithDelay(int retryCount) {
            this(retryCount, 0);
        }

        public RetryWithDelay(int retryCount, Consumer action) {
            this(retryCount, 0, action);
        }

        @Override
        public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Throwable {
            Observable<?> observable = throwableObservable.flatMap(new Function<Throwable, Observable<?>>(){
                                        @Override
                                        public Observable<?> apply(Throwable throwable) throws Throwable {
                                            // checkRetry must run before getDelay because it
                                            // advances retryCount, which getDelay reads to pick
                                            // the wait.
                                            if (checkRetry(throwable)) {
                                                return Observable.timer(getDelay(), TimeUnit.MILLISECONDS);
                                            }
                                            // Emitting the error here ends retrying and delivers
                                            // this throwable as the chain's error.
                                            return Observable.error(throwable);
                                        }
                                    })
                    .onErrorResumeNext(new Function<Throwable, ObservableSource<?>>(){
                                        @Override
                                        public ObservableSource<?> apply(Throwable throwable) throws Throwable {
                                            return Observable.error(throwable);
                                        }
                                    });
            return action == null ? observable : observable.doOnNext(action);
        }

        private int getDelay() {
            int retryDelayMillis = this.retryDelayMillis;
            // Only the DEFAULT and ENDLESS modes use the stepped table; TYPE_RETRY_TIME and plain
            // counts keep the fixed retryDelayMillis. Example: in ENDLESS mode the sixth retry has
            // retryCount 6, falls to the default branch and waits 30000 ms.
            if (maxRetries == TYPE_RETRY_DEFAULT || maxRetries == TYPE_RETRY_ENDLESS) {
                switch (retryCount) {
                    case 1:
                        retryDelayMillis = 0;
                        break;
                    case 2:
                        retryDelayMillis = 1000;
                        break;
                    case 3:
                        retryDelayMillis = 4000;
                        break;
                    case 4:
                        retryDelayMillis = 10000;
                        break;
                    default:
                        retryDelayMillis = 30000;
                        break;
                }
            }
            return retryDelayMillis;
        }

        private boolean checkRetry(Throwable throwable) {
            if (!checkRetryForThrowable(throwable)) {
                return false;
            }
            retryCount++;
            // Worked cases: TYPE_RETRY_DEFAULT retries while retryCount is 1 to 4, so the fifth
            // error is final; ENDLESS and TIME retry on every error; a plain count of 3 retries on
            // errors 1 to 3 and gives up on the fourth. The negative modes never pass the last
            // test by themselves, since retryCount is at least 1 there.
            boolean retry = maxRetries == TYPE_RETRY_DEFAULT && retryCount <= DEFAULT_RETRIES;
            retry = retry || maxRetries == TYPE_RETRY_ENDLESS;
            retry = retry || maxRetries == TYPE_RETRY_TIME;
            retry = retry || retryCount <= maxRetries;
            return retry;
        }

        /**
         * 设置不需要重试的异常
         * @param throwable 异常
         * @return true 重试, false 不重试
         */
        protected boolean checkRetryForThrowable(Throwable throwable) {
            return true;
        }

    }


    public void observeUserWalletAndCoinProducts(@NonNull LifecycleOwner lifecycleOwner, @NonNull androidx.lifecycle.Observer<Tuple5<Object, Boolean, Object, Tuple2<UserWalletEntity, List<CoinEntity>>, BusinessErrorException>> observer) {
        observe(TAG_WALLET_COIN, lifecycleOwner, observer);
    }

    public void loadUserWalletAndCoinProducts() {

        // zip pairs the first wallet with the first coin list, so observers get both parts
        // together, and a failure in either source fails the combined request.
        Observable<Tuple2<UserWalletEntity, List<CoinEntity>>> zipObservable = Observable.zip(getModel().getUserWallet(), getModel().getAllCoinProducts(), new BiFunction<UserWalletEntity, List<CoinEntity>, Tuple2<UserWalletEntity, List<CoinEntity>>>() {
            @Override
            public Tuple2<UserWalletEntity, List<CoinEntity>> apply(UserWalletEntity userWalletEntity, List<CoinEntity> coinEntities) throws Throwable {
                return new Tuple2<>(userWalletEntity, coinEntities);
            }
        });

        requestDataInternal(zipObservable, false, TAG_WALLET_COIN, 0, null, false, null,true, null);
    }

    /**
     * Returns the page data the base class holds under TAG_COIN_FLOW, the tag loadUserBillFlow
     * loads into.
     */
    public List<WalletBillRecordEntity> getLoadedWalletCoinRecords() {
        return getCurrentPageData(TAG_COIN_FLOW);
    }

    public void observeLoadUserCoinFlow(@NonNull LifecycleOwner lifecycleOwner, @NonNull androidx.lifecycle.Observer<Tuple5<Object, Boolean, PagedArgsWrapper, List<WalletBillRecordEntity>, BusinessErrorException>> observer){
        observe(TAG_COIN_FLOW, lifecycleOwner, observer);
    }

    public void loadUserBillFlow(boolean refresh) {
        // refresh is passed to nextPage so that a refresh and a load-more can ask for different
        // pages; page and pageSize are captured as finals by the observable factory below.
        final int page = nextPage(TAG_COIN_FLOW, 0, refresh);
        final int pageSize = pageSize(TAG_COIN_FLOW, 0);

        loadPagedData(new Function0<Observable<List<WalletBillRecordEntity>>>(){
            @Override
            public Observable<List<WalletBillRecordEntity>> invoke() {
                // doOnNext rewrites each record in place before the list reaches observers:
                // DateUtil reads getBillCreatedAt from each entry and hands back the formatted
                // string plus year, month and day, which are stored on the same entry.
                return getModel().getWalletCoinFlowRecords(page, pageSize).doOnNext(new Consumer<List<WalletBillRecordEntity>>() {
                    @Override
                    public void accept(List<WalletBillRecordEntity> walletBillRecordEntities) throws Throwable {
                        DateUtil.formatDate(walletBillRecordEntities, new DateUtil.EntryExtractor<WalletBillRecordEntity>() {
                            @Override
                            public long getEntryDateLong(int index, WalletBillRecordEntity entry) {
                                return entry.getBillCreatedAt();
                            }

                            @Override
                            public void onEntryDateFormatted(int index, WalletBillRecordEntity entry, String dateString, int year, int month, int day) {
                                entry.updateDateString(dateString);
                                entry.updateDateString(year, month, day);
                            }
                        });
                    }
                });
            }
        }, false, TAG_COIN_FLOW, 0, page, pageSize, null, refresh, true, null, true, null);
    }


    public void postRechargeOrder(int payType, String productCoinId, int source, LifecycleOwner lifecycleOwner, androidx.lifecycle.Observer<Tuple5<Object, Boolean, ArgsWrapper<Tuple2<String, String>>, RechargeOrderEntity, BusinessErrorException>> observer) {
        // Earlier observers are removed first, so repeated calls do not stack observers on
        // TAG_RECHARGE; only the one passed here stays registered.
        removeObservers(TAG_RECHARGE);
        observe(TAG_RECHARGE, lifecycleOwner, observer);

        // The pay type, as a string, and the product id travel with the request as its arguments;
        // for payType 2 and product "c1" the tuple is ("2", "c1").
        ArgsWrapper args = new ArgsWrapper(new Tuple2(String.valueOf(payType), productCoinId));
        requestDataInternal(getModel().postRechargeOrder(payType, productCoinId, source), false, TAG_RECHARGE, 0, args, false, null, true, null);
    }

    private List<WalletBillRecordEntity> createFakeWalletFlow(int page, int pageSize) {
        List<WalletBillRecordEntity> data = new ArrayList<>();
        Random random = new Random();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 2021);
        calendar.set(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        int offset = page * pageSize;
        calendar.add(Calendar.DAY_OF_MONTH, offset);

        for (int i = 0; i < pageSize; i++) {
            WalletBillRecordEntity walletBillRecordEntity = new WalletBillRecordEntity();
            walletBillRecordEntity.setChangeAmount((random.nextInt(100) + 1) * (random.nextBoolean() ? 1 : -1));
            walletBillRecordEntity.setBillUnit(1);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            walletBillRecordEntity.setBillEventName("购买课程 " + String.valueOf(offset + i));
            walletBillRecordEntity.setBillCreatedAt(calendar.getTimeInMillis());
            walletBillRecordEntity.setBillEventType("COURSE");
            walletBillRecordEntity.setBillEventId(String.valueOf(offset + i));
            data.add(walletBillRecordEntity);
        }

        return data;
    }

    public void courseOrderWalletPayWayChange(String orderId, String courseOrderId, int payWay) {
        // Subscribes directly instead of using the tagged request path; postValue lets the
        // callback deliver from any thread.
        getModel().courseOrderWalletPayWayChange(orderId, courseOrderId, payWay)
            .subscribe(new NetCallback<PayWayConfigEntity>() {
                @Override
                public void onSuccess(PayWayConfigEntity orderCourseResponse) {
                    courseOrderWalletPayWayChangeSuccess.postValue(orderCourseResponse);
                }

                @Override
                public void onErr(BusinessErrorException e) {
                    // The base error handling runs first, then only the message string is posted
                    // to the failure LiveData.
                    super.onErr(e);
                    courseOrderWalletPayWayChangeFail.postValue(e.getMsg());
                }
            });
    }


    public void courseOrderWalletPayConfirm(String payOrderId, int payWayId) {
        // Same pattern as the pay-way change: on success the returned order is posted, and on
        // failure only the error message is posted.
        getModel().courseOrderWalletPayConfirm(payOrderId, payWayId).subscribe(new NetCallback<CommonOrderEntity>() {
            @Override
            public void onSuccess(CommonOrderEntity orderCourseResponse) {
                courseOrderWalletPayConfirmSuccess.postValue(orderCourseResponse);
            }

            @Override
            public void onErr(BusinessErrorException e) {
                super.onErr(e);
                courseOrderWalletPayConfirmFail.postValue(e.getMsg());
            }
        });
    }

    @Override
    protected Observable onCreateRequestObservable(Object tag, Object requestBody) {
        return null;
    }

    @Override
    protected Observable<List<Object>> onCreatePagedRequestObservable(Object tag, Object requestBody, int page, boolean refresh) {
        return null;
    }

    @Override
    protected Observable<List> onCreateNormalRequestObservable(Object tag, Object requestBody) {
        return null;
    }

    /**
     * Returning false opts this view model out of the base class's state saving.
     */
    @Override
    protected boolean shouldSaveState() {
        return false;
    }
}
