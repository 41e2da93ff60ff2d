/*
 * Backs wallet and payment screens. It loads the user's wallet, the coin products and a paged
 * coin-bill history as tagged requests; each has an observe method and a load method that share
 * one tag string. It also creates recharge orders. Wallet-pay, product-list and reward-order calls
 * each subscribe directly and push their outcome into a success or failure LiveData pair. The
 * nested RetryWithDelay is a retryWhen handler that resubscribes after a delay while its retry
 * budget lasts.
 */
package com.bralatec.module_vlog.vm;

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
import com.bralatec.lib_base.bean.study.OrderDetailEntity;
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

public class VlogCoinInfoModel extends BasePagedViewModel  {

    /**
     * 钱包余额支付切换支付方式
     */
    public MutableLiveData<PayWayConfigEntity> courseOrderWalletPayWayChangeSuccess = new MutableLiveData<>();
    /**
     * Receives the error's getMsg() text from onErr of the matching request; the field above
     * receives the parsed entity. The other success/fail pairs below follow the same rule.
     */
    public MutableLiveData<String> courseOrderWalletPayWayChangeFail = new MutableLiveData<>();

    /**
     * 钱包余额支付确认
     */
    public MutableLiveData<CommonOrderEntity> courseOrderWalletPayConfirmSuccess = new MutableLiveData<>();
    public MutableLiveData<String> courseOrderWalletPayConfirmFail = new MutableLiveData<>();


    /**
     * 获取所有的猫币商品成功/失败
     */
    public MutableLiveData<List<CoinEntity>> listCoinEntitySuccess = new MutableLiveData<>();
    public MutableLiveData<String> listCoinEntityFail = new MutableLiveData<>();

    /**
     * 创建打赏订单成功/失败
     */
    public MutableLiveData<OrderDetailEntity> createRewardOrderSuccess = new MutableLiveData<>();
    public MutableLiveData<String> createRewardOrderFail = new MutableLiveData<>();

    @Override
    protected Observable onCreateRequestObservable(Object tag, Object args) {
        return null;
    }

    @Override
    protected Observable<List> onCreateNormalRequestObservable(Object tag, Object args) {
        return null;
    }

    @Override
    protected Observable<List<Object>> onCreatePagedRequestObservable(Object tag, Object args, int page, boolean refresh) {
        return null;
    }

    @Override
    protected boolean shouldSaveState() {
        return false;
    }

    /**
     * Results only reach this observer if the request uses "tag_wallet", the same string as
     * loadUserWallet.
     */
    public void observeUserWallet(LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, Object, UserWalletEntity, BusinessErrorException>> observer) {
        observe("tag_wallet", lifecycleOwner, observer);
    }

    public void loadUserWallet() {
        // Runs getUserWallet under "tag_wallet" and passes no request arguments (null), since the
        // wallet query takes none.
        requestDataInternal(getModel().getUserWallet(), false, "tag_wallet", 0, null, false,null, true, null);
    }

    public void queryRechargeResult() {
        getModel().getUserWallet().retryWhen(new VlogCoinInfoModel.RetryWithDelay(3, 2000));
    }

    public void observeUserWalletAndCoinProducts(LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, Object, Tuple2<UserWalletEntity, List<CoinEntity>>, BusinessErrorException>> observer) {
        observe("tag_wallet_coin", lifecycleOwner, observer);
    }

    public void loadUserWalletAndCoinProducts() {
        // zip waits until both requests have emitted, then pairs the first wallet with the first
        // product list into one Tuple2. If either request fails, the combined request fails and no
        // partial pair is delivered.
        requestDataInternal(Observable.zip(getModel().getUserWallet(), getModel().getAllCoinProducts(), new BiFunction<UserWalletEntity, List<CoinEntity>, Tuple2<UserWalletEntity, List<CoinEntity>>>() {
            @Override
            public Tuple2<UserWalletEntity, List<CoinEntity>> apply(UserWalletEntity userWalletEntity, List<CoinEntity> coinEntities) throws Throwable {
                return new Tuple2<>(userWalletEntity, coinEntities);
            }
        }), false, "tag_wallet_coin", 0, null, false, null, true, null);
    }

    public List<WalletBillRecordEntity> getLoadedWalletCoinRecords() {
        // Returns the bill records kept under "tag_coin_flow", the tag that loadUserBillFlow loads
        // into.
        return getCurrentPageData("tag_coin_flow");
    }

    public void observeLoadUserCoinFlow(LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, PagedArgsWrapper, List<WalletBillRecordEntity>, BusinessErrorException>> observer) {
        observe("tag_coin_flow", lifecycleOwner, observer);
    }

    public void loadUserBillFlow(boolean loadMore) {
        // Page and size are read once here and captured by the lambda, so the request and
        // loadPagedData below receive the same page and pageSize.
        int page = nextPage("tag_coin_flow", 0, loadMore);
        int pageSize = pageSize("tag_coin_flow", 0);
        // doOnNext runs before the list reaches the paged loader. It fills each record's date
        // fields in place from its billCreatedAt timestamp, so observers get records that are
        // already formatted.
        loadPagedData(() -> getModel().getWalletCoinFlowRecords(page, pageSize).doOnNext(new Consumer<List<WalletBillRecordEntity>>() {
            @Override
            public void accept(List<WalletBillRecordEntity> walletBillRecordEntities) throws Throwable {

                DateUtil.formatDate(walletBillRecordEntities, new DateUtil.EntryExtractor<WalletBillRecordEntity>() {
                    @Override
                    public long getEntryDateLong(int position, WalletBillRecordEntity entry) {
                        return entry.getBillCreatedAt();
                    }

                    @Override
                    public void onEntryDateFormatted(int position, WalletBillRecordEntity entry, String dateFormatted, int year, int month, int day) {
                        // Both overloads are called: the first stores the formatted text, the
                        // second the separate year, month and day values that DateUtil reports.
                        entry.updateDateString(dateFormatted);
                        entry.updateDateString(year, month, day);
                    }
                });
            }
        }), false, "tag_coin_flow", 0, page, pageSize, null, loadMore, true, null, true, null);
    }


    public void postRechargeOrder(int paywayType, String goodsSpecId, LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, ArgsWrapper<Tuple2<String, String>>, RechargeOrderEntity, BusinessErrorException>> observer) {
        // Any observer left from an earlier recharge is removed first, so it does not receive this
        // order's result. The new observer is then registered before the request starts.
        removeObservers("tag_recharge");
        Observable<RechargeOrderEntity> requestObservable = getModel().postRechargeOrder(paywayType, goodsSpecId, 100);
        observe("tag_recharge", lifecycleOwner, observer);
        // The request arguments go along with the result, e.g. paywayType 2 with spec "s1" becomes
        // Tuple2("2", "s1").
        ArgsWrapper argsWrapper = new ArgsWrapper(new Tuple2(String.valueOf(paywayType), goodsSpecId));
        requestDataInternal(requestObservable, false, "tag_recharge", 0, argsWrapper, false, null, true, null);
    }

    private List<WalletBillRecordEntity> createFakeWalletFlow(int page, int size) {
        List<WalletBillRecordEntity> walletFlow = new ArrayList<>();

        Random random = new Random();

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 2021);
        calendar.set(Calendar.MONTH, Calendar.FEBRUARY);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int start = page * size;
        calendar.add(Calendar.DAY_OF_MONTH, start);
        for (int i = 0; i < size; i++) {
            WalletBillRecordEntity record = new WalletBillRecordEntity();
            int amount = random.nextInt(100) + 1;
            int direction = random.nextBoolean() ? 1 : -1;
            record.setChangeAmount(amount * direction);
            record.setBillUnit(1);
            calendar.add(Calendar.DATE, 1);
            record.setBillEventName("购买课程 " + (start + i));
            record.setBillCreatedAt(calendar.getTimeInMillis());
            record.setBillEventType("COURSE");
            record.setBillEventId(start + i + "");

            walletFlow.add(record);
        }

        return walletFlow;
    }

    /**
     * 钱包余额支付切换支付方式
     *
     * @param orderId       订单ID
     * @param courseOrderId 课程订单ID
     * @param payWay        支付方式
     */
    public void courseOrderWalletPayWayChange(String orderId, String courseOrderId,
                                              int payWay) {
        // The result goes to a LiveData pair rather than a tag. postValue can be called from any
        // thread; if several values are posted before the main thread runs, observers see only the
        // last one.
        getModel().courseOrderWalletPayWayChange(orderId, courseOrderId, payWay)
                .subscribe(new NetCallback<PayWayConfigEntity>() {
                    @Override
                    public void onSuccess(PayWayConfigEntity orderCourseResponse) {
                        courseOrderWalletPayWayChangeSuccess.postValue(orderCourseResponse);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        // super.onErr runs before the message is posted, so the base callback's
                        // error handling still happens on failure.
                        super.onErr(e);
                        courseOrderWalletPayWayChangeFail.postValue(e.getMsg());
                    }
                });

    }

    /**
     * 钱包余额支付确认
     *
     * @param orderId 订单ID
     * @param payWay  支付方式
     */
    public void courseOrderWalletPayConfirm(String orderId, int payWay) {
        // On success, observers of courseOrderWalletPayConfirmSuccess get the returned order; on
        // failure, the Fail field gets the error text.
        getModel().courseOrderWalletPayConfirm(orderId, payWay)
                .subscribe(new NetCallback<CommonOrderEntity>() {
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

    /**
     * 获取猫币或打赏商品
     */
    public void getCoinOrRewardProducts(int type, int sum) {
        // type and sum are passed unchanged to the model. Both outcomes land in
        // listCoinEntitySuccess or listCoinEntityFail.
        getModel().getCoinOrRewardProducts(type, sum)
                .subscribe(new NetCallback<List<CoinEntity>>() {
                    @Override
                    public void onSuccess(List<CoinEntity> list) {
                        listCoinEntitySuccess.postValue(list);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        super.onErr(e);
                        listCoinEntityFail.postValue(e.getMsg());
                    }
                });
    }


    /**
     * 创建打赏订单
     *
     * @param goodsId     商品id
     * @param subject     打赏的场景
     * @param subjectId   针对的对象id
     */
    public void createRewardOrder(String goodsId, String subject, String subjectId) {
        // On success the created order detail is posted to createRewardOrderSuccess; on failure
        // the message is posted to createRewardOrderFail.
        getModel().createRewardOrder(goodsId, subject, subjectId)
                .subscribe(new NetCallback<OrderDetailEntity>() {
                    @Override
                    public void onSuccess(OrderDetailEntity list) {
                        createRewardOrderSuccess.postValue(list);
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        super.onErr(e);
                        createRewardOrderFail.postValue(e.getMsg());
                    }
                });
    }

    /**
     * 创建商品信息数据
     */
    private CoinEntity createCoinEntity(int coinAmount, double coinPrice) {
        CoinEntity coinEntity = new CoinEntity();
        coinEntity.setCoinAmount(coinAmount);
        coinEntity.setCoinPrice(coinPrice);
        return coinEntity;
    }

    /**
     * Used with retryWhen. Each upstream error is checked against the retry budget, and the source
     * is resubscribed after a delay or the error is passed on. retryCount lives in the instance
     * and is never reset, so it counts every retry over the instance's lifetime.
     */
    static class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {

        /**
         * 默认策略下的最大重试次数
         */
        private static final int DEFAULT_RETRIES = 4;
        /**
         * 默认策略，按内部递增的间隔重试
         */
        public static final int TYPE_RETRY_DEFAULT = -1;

        /**
         * 无限重连,按内部递增的间隔重试
         */
        public static final int TYPE_RETRY_ENDLESS = -2;

        /**
         * 固定时间重试
         */
        public static final int TYPE_RETRY_TIME = -3;

        /**
         * 最大连接次数
         */
        private int maxRetries = DEFAULT_RETRIES;

        /**
         * 每次连接间隔时间
         */
        private int retryDelayMillis = 500;

        /**
         * 重连次数
         */
        private int retryCount = 0;

        // 每次重试时执行的操作
        private Consumer action1;

        /**
         * @param maxRetries       最大重连次数
         * @param retryDelayMillis 每次重新连接间隔时间
         * @param action1          每次重新连接去处理的事务
         */
        public RetryWithDelay(int maxRetries, int retryDelayMillis, Consumer action1) {
            this.maxRetries = maxRetries;
            this.retryDelayMillis = retryDelayMillis;
            this.action1 = action1;
        }

        /**
         * @param maxRetries       最大重连次数
         * @param retryDelayMillis 每次重连间隔时间
         */
        public RetryWithDelay(int maxRetries, int retryDelayMillis) {
            this(maxRetries, retryDelayMillis, null);
        }

        /**
         * 重连最大次数,为-1的话表示重试策略默认内部实现
         */
        public RetryWithDelay(int maxRetries) {
            // The base delay is 0 ms. A positive count therefore retries at once, while -1 or -2
            // use the stepped delays in getDelay.
            this(maxRetries, 0);
        }

        /**
         * @param maxRetries 最大重连次数
         * @param action1    每次重新连接去处理的事务
         */
        public RetryWithDelay(int maxRetries, Consumer action1) {
            // Same as the single-argument form, with a 0 ms base delay, but action1 runs before
            // each retry.
            this(maxRetries, 0, action1);
        }

        @Override
        public ObservableSource<?> apply(Observable<Throwable> attempts) throws Throwable {
            // Each error is mapped either to a timer that emits after getDelay() ms, whose
            // emission makes retryWhen resubscribe, or to an error that ends the retried stream
            // with that throwable. The onErrorResumeNext below hands back the same throwable, so
            // downstream sees the original error.
            Observable<?> observable = attempts
                    .flatMap(new Function<Throwable, Observable<?>>() {
                        @Override
                        public Observable<?> apply(Throwable throwable) throws Throwable {
                            if (checkRetry(throwable)) {
                                // When this Observable calls onNext, the original
                                // Observable will be retried (i.e. re-subscribed).
                                return Observable.timer(getDelay(), TimeUnit.MILLISECONDS);
                            }
                            // No more retries. Just pass the error along.
                            return Observable.error(throwable);
                        }
                    })
                    // 将错误原样传递下去
                    .onErrorResumeNext(new Function<Throwable, ObservableSource<?>>() {
                        @Override
                        public ObservableSource<?> apply(Throwable throwable) throws Throwable {
                            return Observable.error(throwable);
                        }
                    });
            // When set, action1 gets the timer's emitted value before each resubscription; with no
            // action the timer stream is returned as is.
            if (action1 == null) {
                return observable;
            } else {
                return observable.doOnNext(action1);
            }
        }

        /**
         * 每次延时时间
         */
        private int getDelay() {
            // For -1 and -2 the delay depends on retryCount, which checkRetry has already raised.
            // The first retry waits 0 ms, then 1000, 4000 and 10000, and 30000 for every later
            // one. Any other maxRetries, including -3, waits retryDelayMillis each time.
            int delay = retryDelayMillis;
            if (maxRetries == TYPE_RETRY_DEFAULT || maxRetries == TYPE_RETRY_ENDLESS) {
                switch (retryCount) {
                    case 1:
                        delay = 0;
                        break;
                    case 2:
                        delay = 1000;
                        break;
                    case 3:
                        delay = 4000;
                        break;
                    case 4:
                        delay = 10000;
                        break;
                    default:
                        delay = 30000;
                }
            }
            return delay;
        }

        /**
         * @return 是否需要重连
         */
        private boolean checkRetry(Throwable throwable) {
            // An error refused by checkRetryForThrowable ends retrying without raising the count.
            // Example with maxRetries 3: errors one to three give counts 1 to 3 and retry, and the
            // fourth gives 4 and is passed on. -1 allows four retries, -2 and -3 retry without
            // limit, and 0 or another negative value never retries.
            if (!checkRetryForThrowable(throwable)) return false;
            retryCount++;
            if ((maxRetries == TYPE_RETRY_DEFAULT && retryCount <= DEFAULT_RETRIES)
                    || maxRetries == TYPE_RETRY_ENDLESS
                    || maxRetries == TYPE_RETRY_TIME
                    || retryCount <= maxRetries) {
                return true;
            }
            return false;
        }

        /**
         * 检测异常
         *
         * @return 是否重试已抛出的异常
         */
        protected boolean checkRetryForThrowable(Throwable throwable) {
            // Every throwable counts as retryable here; a subclass can override this to stop
            // retries for chosen errors.
            return true;
        }
    }
}
