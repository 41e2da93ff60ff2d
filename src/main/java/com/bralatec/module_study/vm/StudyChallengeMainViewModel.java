/*
 * Runs the challenge screens' network requests and publishes each result under a string tag that
 * observers subscribe to. Each public method does one or both of two things: it attaches an
 * observer to a tag, or it starts a request whose result goes to that tag. The observe-only
 * methods pair with the load methods that share their tag: observeChallengeSummaryAndTasks with
 * loadOrRefreshChallengeSummaryAndTasks, and observeChallengeHomeData with loadChallengeHomeData.
 * Opening and recalling a challenge use per-challenge tags. Both chain the action with a fresh
 * fetch of the challenge summary, so the caller gets an outcome flag together with updated data.
 * The home data load reads a shop snapshot from shared preferences and may write one back.
 */
package com.bralatec.module_study.vm;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.base.AutoRemoveObserver;
import com.bralatec.lib_base.bean.common.DataWrapper;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.study.ChallengeRulesAndPosterEntity;
import com.bralatec.lib_base.bean.study.SimpleUserShopEntity;
import com.bralatec.lib_base.bean.study.StudyEarnChallengeEntity;
import com.bralatec.lib_base.bean.study.UserChallengeSummaryEntity;
import com.bralatec.lib_base.bean.study.UserShopEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.net.error.ExceptionHandel;
import com.bralatec.lib_base.store.CommonSharedPrefs;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.BasePagedViewModel;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;

public class StudyChallengeMainViewModel extends BasePagedViewModel {

    private String mTagLoadUserShop = "tag_user_shop";

    private String mTagLoadChallengeRulesAndShop = "tag_challenge_rules_and_shop";
    private String mTagLoadChallengeSummary = "tag_challenge_data";
    private String mTagLoadChallengeHomeData = "tag_challenge_home";
    /**
     * Format patterns whose %s the two getters below fill with the challenge id, so each challenge
     * gets its own open tag and its own recall tag.
     */
    private String mTagPrefixOpenChallenge = "tag_prefix_open_a_challenge%s";
    private String mTagPrefixRecallChallenge = "tag_prefix_recall_a_challenge%s";

    /**
     * For example, id "42" gives "tag_prefix_open_a_challenge42". String.format turns a null id
     * into "null", so every null-id call shares a single tag.
     */
    String getOpenChallengeTag(String challengeId) {
        return String.format(mTagPrefixOpenChallenge, challengeId);
    }

    String getRecallChallengeTag(String challengeId) {
        return String.format(mTagPrefixRecallChallenge, challengeId);
    }

    /**
     * Answers false to the base class's state-saving hook.
     */
    @Override
    protected boolean shouldSaveState() {
        return false;
    }

    /**
     * Both request factories return null, because every request in this class is built inline and
     * handed to requestOrLoadData or requestDataInternal with an explicit tag.
     */
    @Nullable
    @Override
    protected Observable<List> onCreateNormalRequestObservable(Object tag, Object args) {
        return null;
    }

    @Nullable
    @Override
    protected Observable<List<Object>> onCreatePagedRequestObservable(Object tag, Object args, int page, boolean refresh) {
        return null;
    }

    /**
     * Recalls a challenge, then refetches the challenge summary, and delivers a (success, summary)
     * pair to the recall tag for this challenge id.
     */
    public void recallAChallenge(boolean showLoading,
                                 boolean autoRemove,
                                 final String challengeId,
                                 @Nullable LifecycleOwner owner,
                                 @Nullable Observer<Tuple5<Object, Boolean, ArgsWrapper<String>,
                                 Tuple2<Boolean, UserChallengeSummaryEntity>,
                                 BusinessErrorException>> observer) {
        // Wrapping happens before registration, so the AutoRemoveObserver wrapper is what gets
        // registered, not the raw observer.
        if (autoRemove && observer != null) {
            observer = AutoRemoveObserver.wrap(StudyChallengeMainViewModel.this, observer);
        }

        String recallTaskTag = getRecallChallengeTag(challengeId);

        // With no observer the request still runs and reports to whatever is already registered on
        // the tag. With one, removeObservers is called for the tag first. The new observer is then
        // bound to owner's lifecycle, or registered forever when owner is null.
        if (observer != null) {
            removeObservers(recallTaskTag);

            if (owner != null) {
                observe(recallTaskTag, owner, observer);
            } else {
                observeForever(recallTaskTag, observer);
            }

            getNotifierNullable(recallTaskTag).hasObservers();
        }

        // The request is passed as a factory rather than a built Observable, so the chain is only
        // created when requestOrLoadData invokes it.
        requestOrLoadData(
                new Function0<Observable<Tuple2<Boolean, UserChallengeSummaryEntity>>>() {
                    @Override
                    public Observable<Tuple2<Boolean, UserChallengeSummaryEntity>> invoke() {

                        // Business-code errors are shown to the user and replaced by the
                        // createEmpty() placeholder, so the chain still reaches the summary
                        // refetch. Any other error passes on unchanged and ends the request
                        // without a refetch.
                        return getModel().postRecallChallengeCommission(challengeId)
                                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends StudyEarnChallengeEntity>>() {
                                    @Override
                                    public ObservableSource<? extends StudyEarnChallengeEntity> apply(Throwable throwable) throws Throwable {
                                        BusinessErrorException businessErrorException = ExceptionHandel.INSTANCE.handleException(throwable);
                                        if (businessErrorException.isBusinessCodeError()) {
                                            ErrorHandler.showErrorMessage(businessErrorException);
                                            return Observable.just(StudyEarnChallengeEntity.createEmpty());
                                        } else {
                                            return Observable.error(throwable);
                                        }
                                    }
                                })
                                .concatMap(new Function<StudyEarnChallengeEntity, ObservableSource<Tuple2<Boolean, UserChallengeSummaryEntity>>>() {
                                    @Override
                                    public ObservableSource<Tuple2<Boolean, UserChallengeSummaryEntity>> apply(StudyEarnChallengeEntity studyEarnChallengeEntity) throws Throwable {
                                        // The summary is refetched whether or not the recall
                                        // succeeded, so the screen receives current data even
                                        // after a business error.
                                        return getModel().getChallengeRulesAndHomeData()
                                                .map(new Function<UserChallengeSummaryEntity, Tuple2<Boolean, UserChallengeSummaryEntity>>() {
                                                    @Override
                                                    public Tuple2<Boolean, UserChallengeSummaryEntity> apply(UserChallengeSummaryEntity data) throws Throwable {
                                                        // Any id other than "empty_id" counts as success.
                                                        // The placeholder from the error branch therefore
                                                        // reports failure only if it carries that id.
                                                        boolean recallSuccess = !"empty_id".equals(studyEarnChallengeEntity.id);
                                                        return new Tuple2<>(recallSuccess, data);
                                                    }
                                                });
                                    }
                                });
                    }
                },
                showLoading,
                recallTaskTag,
                0,
                new ArgsWrapper<>(challengeId, false),
                false,
                false,
                null,
                true,
            null
        );
    }

    /**
     * Same flow as recallAChallenge, but it starts the challenge through startAChallenge and
     * reports under the open tag. An open and a recall of the same challenge therefore never share
     * a tag.
     */
    public void openAChallenge(boolean showLoading,
                               boolean autoRemove,
                               final String challengeId,
                               @Nullable LifecycleOwner owner,
                               @Nullable Observer<Tuple5<Object, Boolean, ArgsWrapper<String>,
                               Tuple2<Boolean, UserChallengeSummaryEntity>,
                               BusinessErrorException>> observer) {
        if (autoRemove && observer != null) {
            observer = AutoRemoveObserver.wrap(StudyChallengeMainViewModel.this, observer);
        }

        String openTaskTag = getOpenChallengeTag(challengeId);

        if (observer != null) {
            removeObservers(openTaskTag);

            if (owner != null) {
                observe(openTaskTag, owner, observer);
            } else {
                observeForever(openTaskTag, observer);
            }
        }

        requestOrLoadData(
                new Function0<Observable<Tuple2<Boolean, UserChallengeSummaryEntity>>>() {
                    @Override
                    public Observable<Tuple2<Boolean, UserChallengeSummaryEntity>> invoke() {

                        return getModel().startAChallenge(challengeId)
                                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends StudyEarnChallengeEntity>>() {
                                    @Override
                                    public ObservableSource<? extends StudyEarnChallengeEntity> apply(Throwable throwable) throws Throwable {
                                        BusinessErrorException businessErrorException = ExceptionHandel.INSTANCE.handleException(throwable);
                                        // Same split as the recall path: business-code errors
                                        // become the placeholder and still lead to a summary
                                        // refetch, while other errors fail the request.
                                        if (businessErrorException.isBusinessCodeError()) {
                                            ErrorHandler.showErrorMessage(businessErrorException);
                                            return Observable.just(StudyEarnChallengeEntity.createEmpty());
                                        } else {
                                            return Observable.error(throwable);
                                        }
                                    }
                                })
                                .concatMap(new Function<StudyEarnChallengeEntity, ObservableSource<Tuple2<Boolean, UserChallengeSummaryEntity>>>() {
                                    @Override
                                    public ObservableSource<Tuple2<Boolean, UserChallengeSummaryEntity>> apply(StudyEarnChallengeEntity studyEarnChallengeEntity) throws Throwable {
                                        return getModel().getChallengeRulesAndHomeData()
                                                .map(new Function<UserChallengeSummaryEntity, Tuple2<Boolean, UserChallengeSummaryEntity>>() {
                                                    @Override
                                                    public Tuple2<Boolean, UserChallengeSummaryEntity> apply(UserChallengeSummaryEntity data) throws Throwable {
                                                        // True unless the returned entity's id is
                                                        // "empty_id".
                                                        boolean openSuccess = !"empty_id".equals(studyEarnChallengeEntity.id);
                                                        return new Tuple2<>(openSuccess, data);
                                                    }
                                                });
                                    }
                                });
                    }
                },
                showLoading,
                openTaskTag,
                0,
                new ArgsWrapper<>(challengeId, false),
                false,
                false,
                null,
                true,
            null
        );
    }

    /**
     * Only registers an observer on the summary tag; loadOrRefreshChallengeSummaryAndTasks is what
     * pushes data to it. The observer is wrapped before removeObservers and registration run.
     */
    public void observeChallengeSummaryAndTasks(boolean autoRemove, @Nullable LifecycleOwner owner, @Nullable Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, UserChallengeSummaryEntity, BusinessErrorException>> observer) {
        if (autoRemove && observer != null) {
            observer = AutoRemoveObserver.wrap(StudyChallengeMainViewModel.this, observer);
        }

        String tag = mTagLoadChallengeSummary;
        removeObservers(tag);
        if (owner != null) {
            observe(tag, owner, observer);
        } else {
            observeForever(tag, observer);
        }
    }

    /**
     * Fetches the same getChallengeRulesAndHomeData source that open and recall use for their
     * refetch. It passes false where those paths pass showLoading.
     */
    public void loadOrRefreshChallengeSummaryAndTasks() {
        String tag = mTagLoadChallengeSummary;
        // Unlike requestOrLoadData's factory, the Observable is built here eagerly and handed over
        // as a finished chain.
        requestDataInternal(
            getModel().getChallengeRulesAndHomeData(),
            false,
            tag,
                0,
            new ArgsWrapper<>(null, false),
            true,
            null,
            true,
            null
        );
    }

    /**
     * Registers the observer and starts the request in one call. Unlike the other methods, any
     * non-null observer is always wrapped in AutoRemoveObserver, since there is no autoRemove
     * switch. It passes true in the slot the other methods fill with showLoading.
     */
    public void loadChallengeRulesAndShop(@Nullable LifecycleOwner owner, @Nullable Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, Tuple2<ChallengeRulesAndPosterEntity, UserShopEntity>, BusinessErrorException>> observer) {
        String tagLoadChallengeRulesAndShop = mTagLoadChallengeRulesAndShop;

        if (observer != null) {
            observer = AutoRemoveObserver.wrap(StudyChallengeMainViewModel.this, observer);
        }

        removeObservers(tagLoadChallengeRulesAndShop);
        if (owner != null) {
            observe(tagLoadChallengeRulesAndShop, owner, observer);
        } else {
            observeForever(tagLoadChallengeRulesAndShop, observer);
        }

        requestDataInternal(
            getModel().getChallengeRulesAndShop(),
            true,
            tagLoadChallengeRulesAndShop,
                0,
            new ArgsWrapper<>(null, false),
            false,
            null,
            true,
            null
        );
    }

    /**
     * Registration-only counterpart of loadChallengeHomeData, using the same wrap, remove, then
     * observe order as observeChallengeSummaryAndTasks.
     */
    public void observeChallengeHomeData(boolean autoRemove, @Nullable LifecycleOwner owner, @Nullable Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, Tuple2<SimpleUserShopEntity, UserChallengeSummaryEntity>, BusinessErrorException>> observer) {
        if (autoRemove && observer != null) {
            observer = AutoRemoveObserver.wrap(StudyChallengeMainViewModel.this, observer);
        }

        String tag = mTagLoadChallengeHomeData;

        removeObservers(tag);
        if (owner != null) {
            observe(tag, owner, observer);
        } else {
            observeForever(tag, observer);
        }
    }

    /**
     * Chains a read of the cached shop into a combined shop and challenge home fetch, and
     * publishes the resulting pair under the home data tag.
     */
    public void loadChallengeHomeData() {
        String tagLoadChallengeHomeData = mTagLoadChallengeHomeData;

        // Cached shop data (if any) is passed along; the fetched shop is cached only when nothing was cached yet
        Observable<Tuple2<SimpleUserShopEntity, UserChallengeSummaryEntity>> resource = Observable
            .fromCallable(new Callable<DataWrapper<SimpleUserShopEntity>>() {
                @Override
                public DataWrapper<SimpleUserShopEntity> call() throws Exception {
                    // The cached shop is wrapped in DataWrapper because RxJava's fromCallable
                    // signals an error when the callable returns null. The wrapper lets a missing
                    // cache flow on as obj == null.
                    return new DataWrapper<>(CommonSharedPrefs.deserializeSimpleShop());
                }
            })
            .concatMap(new Function<DataWrapper<SimpleUserShopEntity>, ObservableSource<Tuple2<SimpleUserShopEntity, UserChallengeSummaryEntity>>>() {
                @Override
                public ObservableSource<Tuple2<SimpleUserShopEntity, UserChallengeSummaryEntity>> apply(DataWrapper<SimpleUserShopEntity> dataWrapper) throws Throwable {
                    // With no cached shop, both flags stay null and are passed on as null. With a
                    // cache that has challenges open and is not blacklisted, the call receives
                    // (true, false).
                    Boolean challengeEnabled = null;
                    Boolean inBlackList = null;
                    if (dataWrapper.obj != null) {
                        challengeEnabled = dataWrapper.obj.isOpenChallenge();
                        inBlackList = dataWrapper.obj.isInBlackList();
                    }

                    return getModel().getUserShopAndChallengeHomeData(challengeEnabled, inBlackList)
                        .doOnNext(new Consumer<Tuple2<SimpleUserShopEntity, UserChallengeSummaryEntity>>() {
                            @Override
                            public void accept(Tuple2<SimpleUserShopEntity, UserChallengeSummaryEntity> simpleUserShopEntityUserChallengeSummaryEntityTuple2) throws Throwable {
                                // A null first element is skipped. In that case the cache stays
                                // empty and the next load again passes null flags.
                                if (dataWrapper.obj == null && simpleUserShopEntityUserChallengeSummaryEntityTuple2.first != null) {
                                    CommonSharedPrefs.serializeSimpleShop(simpleUserShopEntityUserChallengeSummaryEntityTuple2.first);
                                }
                            }
                        });
                }
            });

        // Nothing in the chain runs until it is subscribed, because fromCallable defers the
        // preference read until then.
        requestDataInternal(
            resource,
            false,
            tagLoadChallengeHomeData,
                0,
            new ArgsWrapper<>(null, false),
            true,
            null,
                true,
            null
        );
    }
}
