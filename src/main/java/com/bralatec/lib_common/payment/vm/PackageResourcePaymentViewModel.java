/*
 * Drives the payment steps for buying a package resource and for recharging the wallet, each as
 * one request whose result reaches the caller through an observer registered under a string tag.
 * Every public request method follows the same order: optionally wrap the observer with
 * AutoRemoveObserver, clear the tag's earlier observers, register the new one (lifecycle-bound
 * when an owner is given, forever otherwise), then start the request through requestDataInternal
 * under that same tag. Package tags are built per package or order id, so requests for different
 * packages keep separate observers, while recharge and wallet requests share fixed tags. Chained
 * requests use concatMap so the second call only runs with the first call's result and both
 * results are delivered together as a Tuple2.
 */
package com.bralatec.lib_common.payment.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.base.AutoRemoveObserver;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.payment.PayWayConfigEntity;
import com.bralatec.lib_base.bean.payment.RechargeOrderEntity;
import com.bralatec.lib_base.bean.payment.UserWalletEntity;
import com.bralatec.lib_base.bean.study.CommonOrderEntity;
import com.bralatec.lib_base.bean.study.OrderDetailEntity;
import com.bralatec.lib_base.bean.study.OrderPrepareEntity;
import com.bralatec.lib_base.event.CommonEventHelper;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.BasePagedViewModel;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

public class PackageResourcePaymentViewModel extends BasePagedViewModel {

    /**
     * Prefixes for per-request tags; the id appended by the retrieve methods below keeps each
     * package's or order's observers apart from the others.
     */
    private String mTagPrefixPrepareOrder = "tag_prefix_prepare_order_";
    private String mTagPrefixCreateOrder = "tag_prefix_create_order_";
    private String mTagPrefixPrepareAndCreateOrder = "tag_prefix_prepare_and_create_order_";
    private String mTagPrefixWalletPayOrder = "tag_prefix_wallet_pay_order_";

    /**
     * Builds the tag by plain concatenation, e.g. packageResId "42" gives
     * "tag_prefix_prepare_order_42"; a null id is formatted as the text "null".
     */
    private String retrievePrepareOrderTag(String packageResId) {
        return String.format("%s%s", mTagPrefixPrepareOrder, packageResId);
    }

    private String retrieveCreateOrderTag(String packageResId) {
        return String.format("%s%s", mTagPrefixCreateOrder, packageResId);
    }

    private String retrievePrepareAndCreateOrderTag(String packageResId) {
        return String.format("%s%s", mTagPrefixPrepareAndCreateOrder, packageResId);
    }

    /**
     * Keyed by the order id rather than the package id, because wallet payment works on an order
     * that was already created.
     */
    private String retrieveWalletPayOrderTag(String orderId) {
        return String.format("%s%s", mTagPrefixWalletPayOrder, orderId);
    }

    /**
     * Creates an order for a package from a prepareId got earlier, for example from
     * preparePackageResourceOrder, and delivers the OrderDetailEntity under the create-order tag
     * for this package.
     */
    public void createPackageOrder(
            String prepareId, String packageResId, int source, boolean autoRemoveObserver, LifecycleOwner owner,
            Observer<Tuple5<String, Boolean, ArgsWrapper<String>, OrderDetailEntity, BusinessErrorException>> observer) {

        // Wrapping only happens when asked and when there is an observer; otherwise the observer
        // passed in is registered as it is, including when it is null.
        if (autoRemoveObserver && observer != null) {
            observer = AutoRemoveObserver.wrap(this, observer);
        }
        String tag = retrieveCreateOrderTag(packageResId);

        // Runs before registering so that repeated calls for the same package do not leave the
        // previous observer attached to this tag alongside the new one.
        removeObservers(tag);
        // Without a lifecycle owner the observer is registered forever, so it stays attached until
        // removed under this tag or by the auto-remove wrapper.
        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }

        // The package id travels with the request as its arguments, so the observer's Tuple5 can
        // tell which package a result belongs to.
        ArgsWrapper<String> packageIdWrapper = new ArgsWrapper<>(packageResId, false);
        // The second argument is the same slot that loadUserWallet fills from its showLoading
        // parameter; the package methods pass true, the recharge methods false.
        requestDataInternal(
                getModel().createPackageResourceOrder(packageResId, prepareId, source),
                true,
                tag,
                0,
                packageIdWrapper,
                false,
                null,
                true,
                null);
    }

    /**
     * First step of a package purchase; the OrderPrepareEntity it delivers carries the prepare id
     * that createPackageOrder needs.
     */
    public void preparePackageResourceOrder(
            String packageResId, boolean autoRemoveObserver, LifecycleOwner owner,
            Observer<Tuple5<String, Boolean, ArgsWrapper<String>, OrderPrepareEntity, BusinessErrorException>> observer) {

        if (autoRemoveObserver && observer != null) {
            observer = AutoRemoveObserver.wrap(this, observer);
        }
        String tag = retrievePrepareOrderTag(packageResId);

        removeObservers(tag);
        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }

        ArgsWrapper<String> packageIdWrapper = new ArgsWrapper<>(packageResId, false);
        requestDataInternal(
                getModel().preparePackageResourceOrder(packageResId),
                true,
                tag,
                0,
                packageIdWrapper,
                false,
                null,
                true,
                null);
    }

    /**
     * Runs prepare and create as one chain, so a caller gets both the prepare data and the created
     * order in one result without calling the two methods in turn.
     */
    public void prepareAndCreatePackageResourceOrder(
            String packageResId, int source, boolean autoRemoveObserver, LifecycleOwner owner,
            Observer<Tuple5<String, Boolean, ArgsWrapper<String>, Tuple2<OrderPrepareEntity, OrderDetailEntity>, BusinessErrorException>> observer) {

        if (autoRemoveObserver && observer != null) {
            observer = AutoRemoveObserver.wrap(this, observer);
        }
        String tag = retrievePrepareAndCreateOrderTag(packageResId);

        removeObservers(tag);
        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }

        ArgsWrapper<String> packageIdWrapper = new ArgsWrapper<>(packageResId, false);
        // If the prepare request fails, concatMap never calls the create request and the error
        // reaches the observer under this tag.
        requestDataInternal(
                getModel()
                        .preparePackageResourceOrder(packageResId)
                        .concatMap(new Function<OrderPrepareEntity, ObservableSource<Tuple2<OrderPrepareEntity, OrderDetailEntity>>>() {
                            @Override
                            public ObservableSource<Tuple2<OrderPrepareEntity, OrderDetailEntity>> apply(OrderPrepareEntity prepareEntity) throws Throwable {
                                // The prepare id comes from the prepare response, and packageResId
                                // and source are the values captured from this call.
                                return getModel()
                                        .createPackageResourceOrder(packageResId, prepareEntity.getPrepareId(), source)
                                        .map(new Function<OrderDetailEntity, Tuple2<OrderPrepareEntity, OrderDetailEntity>>() {
                                            @Override
                                            public Tuple2<OrderPrepareEntity, OrderDetailEntity> apply(OrderDetailEntity orderDetailsEntity) throws Throwable {
                                                // Pairs the prepare entity with the created order so
                                                // the observer gets both from a single emission.
                                                return new Tuple2<>(prepareEntity, orderDetailsEntity);
                                            }
                                        });
                            }
                        }),
                true,
                tag,
                0,
                packageIdWrapper,
                false,
                null,
                true,
                null);
    }

    /**
     * Pays an existing order from the wallet balance and notifies the rest of the app once the
     * payment response arrives.
     */
    public void postWalletBuyPackageResource(
            String orderId, boolean autoRemoveObserver, LifecycleOwner owner,
            Observer<Tuple5<String, Boolean, ArgsWrapper<String>, OrderDetailEntity, BusinessErrorException>> observer) {
        if (autoRemoveObserver && observer != null) {
            observer = AutoRemoveObserver.wrap(this, observer);
        }
        String tag = retrieveWalletPayOrderTag(orderId);

        removeObservers(tag);
        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }

        ArgsWrapper<String> orderIdWrapper = new ArgsWrapper<>(orderId, false);
        requestDataInternal(
                getModel().courseOrderWalletPay(orderId, null).doOnNext(new Consumer<OrderDetailEntity>() {
                    @Override
                    public void accept(OrderDetailEntity orderDetailsEntity) throws Throwable {
                        // Posted before the observer receives the order, since doOnNext runs ahead
                        // of the subscriber in the stream.
                        CommonEventHelper.postWalletChangedOnOrderPaymentFinished(null, orderId, null);
                        CommonEventHelper.postChallengePurchasedOrUpdated(101);
                    }
                }),
                true,
                tag,
                0,
                orderIdWrapper,
                false,
                null,
                true,
                null);
    }

    /**
     * The base class's request hooks return null here; every request in this class passes its own
     * observable to requestDataInternal instead.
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
     * Creates a recharge order for a coin product and delivers it under the shared recharge tag,
     * so a new call replaces the previous call's observer.
     */
    public void postRechargeOrder(int channel, String coinId, int source, LifecycleOwner owner, Observer<Tuple5<Object, Boolean, ArgsWrapper<Tuple2<String, String>>, RechargeOrderEntity, BusinessErrorException>> observer) {
        // When the observer is null nothing is registered and the request still runs; with an
        // owner the observer is always auto-remove wrapped, but the forever branch registers it
        // unwrapped.
        if (observer != null) {
            removeObservers(TAG_RECHARGE);
            if (owner == null) {
                observeForever(TAG_RECHARGE, observer);
            } else {
                observe(TAG_RECHARGE, owner, AutoRemoveObserver.wrap(this, observer));
            }
        }

        requestDataInternal(
                getModel().postRechargeOrder(channel, coinId, source),
                false,
                TAG_RECHARGE,
                0,
                new ArgsWrapper<>(new Tuple2<>(String.valueOf(channel), coinId)),
                false,
                null,
                true,
                null);
    }

    private static final String TAG_RECHARGE = "tag_recharge";
    private static final String TAG_RECHARGE_AND_GET_META = "tag_recharge_and_get_meta";
    private static final String TAG_RECHARGE_CONFIRM = "tag_recharge_confirm";
    private static final String TAG_WALLET = "tag_wallet";

    /**
     * Creates a recharge order for a free amount, then asks for the pay-way config that ties the
     * new recharge order to the pending order payOrderId on the same channel.
     */
    public void postRechargeOrderArbitraryAndGetMeta(String payOrderId, int channel, String amount, int source, LifecycleOwner owner, Observer<Tuple5<Object, Boolean, ArgsWrapper<Tuple2<String, String>>, Tuple2<RechargeOrderEntity, PayWayConfigEntity>, BusinessErrorException>> observer) {
        if (observer != null) {
            removeObservers(TAG_RECHARGE_AND_GET_META);
            if (owner == null) {
                observeForever(TAG_RECHARGE_AND_GET_META, observer);
            } else {
                observe(TAG_RECHARGE_AND_GET_META, owner, AutoRemoveObserver.wrap(this, observer));
            }
        }

        requestDataInternal(
                getModel().postRechargeOrderArbitrary(channel, amount, source)
                        .concatMap(new Function<RechargeOrderEntity, ObservableSource<Tuple2<RechargeOrderEntity, PayWayConfigEntity>>>() {
                            @Override
                            public ObservableSource<Tuple2<RechargeOrderEntity, PayWayConfigEntity>> apply(RechargeOrderEntity rechargeOrderEntity) throws Throwable {
                                // Uses the id of the recharge order just created, so this call can
                                // only run after the first response; a failure in either call ends
                                // the chain with that error.
                                return getModel()
                                        .courseOrderWalletPayWayChange(rechargeOrderEntity.getIdString(), payOrderId, channel)
                                        .map(new Function<PayWayConfigEntity, Tuple2<RechargeOrderEntity, PayWayConfigEntity>>() {
                                            @Override
                                            public Tuple2<RechargeOrderEntity, PayWayConfigEntity> apply(PayWayConfigEntity payWayConfigEntity) throws Throwable {
                                                return new Tuple2<>(rechargeOrderEntity, payWayConfigEntity);
                                            }
                                        });
                            }
                        }),
                false,
                TAG_RECHARGE_AND_GET_META,
                0,
                new ArgsWrapper<>(new Tuple2<>(String.valueOf(channel), amount)),
                false,
                null,
                true,
                null);
    }

    /**
     * Confirms a wallet recharge for an order and posts the wallet-changed event only when
     * confirmation returns a result.
     */
    public void walletRechargeConfirm(int channel, String orderId, LifecycleOwner owner, Observer<Tuple5<Object, Boolean, ArgsWrapper<Object>, CommonOrderEntity, BusinessErrorException>> observer) {
        if (observer != null) {
            removeObservers(TAG_RECHARGE_CONFIRM);
            if (owner == null) {
                observeForever(TAG_RECHARGE_CONFIRM, observer);
            } else {
                observe(TAG_RECHARGE_CONFIRM, owner, AutoRemoveObserver.wrap(this, observer));
            }
        }

        requestDataInternal(
                getModel()
                        .courseOrderWalletPayConfirm(orderId, channel)
                        .doOnNext(new Consumer<CommonOrderEntity>() {
                            @Override
                            public void accept(CommonOrderEntity commonOrderEntity) throws Throwable {
                                CommonEventHelper.postWalletChangedOnOrderPaymentFinished(null, orderId, null);
                            }
                        }),
                false,
                TAG_RECHARGE_CONFIRM,
                0,
                new ArgsWrapper<>(null),
                false,
                null,
                true,
                null);
    }

    /**
     * Only registers for wallet results; loadUserWallet must be called to start a request, and
     * results arrive under the shared wallet tag.
     */
    public void observeUserWallet(LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, Object, UserWalletEntity, BusinessErrorException>> observer) {
        observe(TAG_WALLET, lifecycleOwner, observer);
    }

    public void loadUserWallet(boolean showLoading) {
        // Passes no arguments wrapper, so observers of the wallet tag get null in the Tuple5's
        // args slot.
        requestDataInternal(getModel().getUserWallet(), showLoading, TAG_WALLET, 0, null, false, null, true, null);
    }
}
