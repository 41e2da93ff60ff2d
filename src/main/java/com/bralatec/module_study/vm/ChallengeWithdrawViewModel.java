/*
 * Drives a challenge withdrawal flow through tagged requests. These cover withdraw metadata (a
 * shop entity paired with a challenge summary), the challenge summary alone, the challenges
 * waiting for withdrawal, and the withdrawal post itself. Observers are attached per tag, forever
 * when no lifecycle owner is given. After a withdrawal is posted, the shop and summary pair is
 * fetched again and delivered on the post tag, so one result carries the refreshed state. The
 * paged-request hooks are overridden here, and state saving is turned off.
 */
package com.bralatec.module_study.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.base.AutoRemoveObserver;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.study.SimpleUserShopEntity;
import com.bralatec.lib_base.bean.study.StudyEarnChallengeEntity;
import com.bralatec.lib_base.bean.study.UserChallengeSummaryEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.BasePagedViewModel;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

public class ChallengeWithdrawViewModel extends BasePagedViewModel {

    /**
     * Tag for the shop and summary pair: observeWithdrawMeta registers on it and loadWithdrawMeta
     * fills it.
     */
    private String mTagLoadWithdrawMeta = "tag_load_withdraw_meta";
    private String mTagPostWithdraw = "tag_post_withdraw";
    private String mTagLoadChallengeSummary = "tag_load_challenge_summary";

    /**
     * Tag for the list of challenges awaiting withdrawal.
     */
    private String mTagLoadWaitWithdrawChallenges = "tag_load_wait_withdraw_challenge";


    /**
     * Only registers the observer; call loadWithdrawMeta afterwards to start the request.
     */
    public void observeWithdrawMeta(boolean observeOnlyOnce, LifecycleOwner lifecycleOwner, Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, Tuple2<SimpleUserShopEntity, UserChallengeSummaryEntity>, BusinessErrorException>> observer) {

        if (observeOnlyOnce && observer != null) {
            observer = AutoRemoveObserver.wrap(this, observer);
        }

        String tag = mTagLoadWithdrawMeta;
        removeObservers(tag);

        if (lifecycleOwner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, lifecycleOwner, observer);
        }
    }

    /**
     * Starts the request without a loading dialog; results go to observers already registered
     * through observeWithdrawMeta.
     */
    public void loadWithdrawMeta() {
        String tag = mTagLoadWithdrawMeta;
        requestDataInternal(getModel().getUserShopAndChallengeHomeData(), false, tag,
                0, new ArgsWrapper<>(null, false), false,
                null, true, null);
    }

    /**
     * A non-null observer is always wrapped with AutoRemoveObserver here, with no flag to opt out.
     */
    public void loadChallengeSummary(boolean showLoadingDialog, LifecycleOwner observeLifecycleOwner, Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, UserChallengeSummaryEntity, BusinessErrorException>> observer) {
        String tag = mTagLoadChallengeSummary;

        if (observer != null) {
            observer = AutoRemoveObserver.wrap(this, observer);
        }
        removeObservers(tag);

        if (observeLifecycleOwner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, observeLifecycleOwner, observer);
        }

        Observable<UserChallengeSummaryEntity> call = getModel().getChallengeRulesAndHomeData();
        requestDataInternal(call, showLoadingDialog, tag,
                0, new ArgsWrapper<>(null, false),
                false, null, true, null);
    }

    public void loadWaitWithdrawChallenges(boolean showLoadingDialog, LifecycleOwner lifecycleOwner, Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, List<StudyEarnChallengeEntity>, BusinessErrorException>> observer) {
        String tag = mTagLoadWaitWithdrawChallenges;

        if (observer != null) {
            observer = AutoRemoveObserver.wrap(this, observer);
        }
        removeObservers(tag);

        if (lifecycleOwner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, lifecycleOwner, observer);
        }

        // Always requests with the fixed arguments 0 and 20, so repeated calls send the same
        // request.
        Observable<List<StudyEarnChallengeEntity>> call = getModel().getWaitWithdrawChallenges(0, 20);
        requestDataInternal(call, showLoadingDialog, tag,
                0, new ArgsWrapper<>(null, false),
                false, null, true, null);
    }

    /**
     * withdrawAmount and selectedChallengeIds are passed to the model unchanged as strings,
     * together with walletType.
     */
    public void postWithdraw(String withdrawAmount, String selectedChallengeIds, int walletType, LifecycleOwner lifecycleOwner, Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, Tuple2<SimpleUserShopEntity, UserChallengeSummaryEntity>, BusinessErrorException>> observer) {
        String tag = mTagPostWithdraw;

        if (observer != null) {
            observer = AutoRemoveObserver.wrap(this, observer);
        }

        removeObservers(tag);
        if (lifecycleOwner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, lifecycleOwner, observer);
        }

        // concatMap discards the withdrawal response and requests the shop and summary pair only
        // after the post emits. A failed post errors the combined observable before any refetch
        // runs.
        Observable<Tuple2<SimpleUserShopEntity, UserChallengeSummaryEntity>> call = getModel().postWithdraw(withdrawAmount, selectedChallengeIds, walletType)
                .concatMap(new Function<Object, ObservableSource<Tuple2<SimpleUserShopEntity, UserChallengeSummaryEntity>>>() {
                    @Override
                    public ObservableSource<Tuple2<SimpleUserShopEntity, UserChallengeSummaryEntity>> apply(Object ignore) throws Throwable {
                        return getModel().getUserShopAndChallengeHomeData();
                    }
                });

        // The loading dialog is forced on for the withdrawal, whatever the caller wants.
        requestDataInternal(call, true, tag,
                0, new ArgsWrapper<>(null, false),
                false, null, false, null);
    }

    @Override
    protected Observable<List> onCreateNormalRequestObservable(Object tag, Object pagedArgs) {
        return null;
    }

    @Override
    protected Observable<List<Object>> onCreatePagedRequestObservable(Object tag, Object pagedArgs, int page, boolean forLoadMore) {
        return null;
    }

    @Override
    protected boolean shouldSaveState() {
        return false;
    }
}
