/*
 * Drives the study-challenge screens: each public method either registers an observer on a string
 * tag or starts a request whose result is published under that tag, so a screen observes (or
 * passes an observer into a load) and then loads. Paged lists (finished records per challenge,
 * current or historical challenge records, withdraw records) go through loadPagedDataAuto, while
 * one-shot calls such as detail, open, recall and the marquee go through requestOrLoadData. Tags
 * built from a challenge id keep each challenge's results apart, and the records flag gives
 * current and historical lists separate tags. Open and recall each have a plain and a "WithQuery"
 * variant that share one tag per id and differ in re-reading the records list after the action.
 */
package com.bralatec.module_study.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.base.AutoRemoveObserver;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.study.ChallengeFinishRecordEntity;
import com.bralatec.lib_base.bean.study.ChallengeMarqueeEntity;
import com.bralatec.lib_base.bean.study.StudyChallengeWithdrawRecordEntity;
import com.bralatec.lib_base.bean.study.StudyEarnChallengeEntity;
import com.bralatec.lib_base.bean.study.UserChallengeSummaryEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.net.error.ExceptionHandel;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.BasePagedViewModel;
import com.bralatec.lib_base.vm.PagedArgsWrapperExt;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public class StudyChallengeRecordViewModel extends BasePagedViewModel {
    /**
     * Prefixes ending in %s are filled with a challenge id by String.format, e.g. id "42" gives
     * "tag_prefix_finish_records42"; a null id puts the text "null" into the tag, so all null-id
     * calls share one tag.
     */
    private String mTagPrefixLoadFinishedRecords = "tag_prefix_finish_records%s";

    private String mTagPrefixOpenChallenge = "tag_prefix_open_a_challenge%s";
    private String mTagPrefixLoadChallengeDetail = "tag_prefix_load_challenge_detail%s";
    private String mTagPrefixRecallChallenge = "tag_prefix_recall_a_challenge%s";

    /**
     * Fixed tags for data that is not per challenge; the records tag gets a 0 or 1 suffix appended
     * in getChallengeRecordsTag.
     */
    private String mTagChallengeRecords = "tag_challenge_records";
    private String mTagChallengeMarquee = "tag_challenge_marquee";
    private String mTagChallengeWithdrawRecords = "tag_challenge_withdraw_records";
    private String mTagLoadChallengeSummary = "tag_challenge_summary";

    /**
     * Also used by recallAChallengeWithQuery, so both recall variants for the same id publish
     * under one tag and registering in either replaces observers set by the other.
     */
    String getRecallChallengeTag(String challengeId) {
        return String.format(mTagPrefixRecallChallenge, challengeId);
    }

    /**
     * Shared by openAChallenge and openAChallengeWithQuery, so for one id both variants publish
     * under the same tag.
     */
    String getOpenChallengeTag(String challengeId) {
        return String.format(mTagPrefixOpenChallenge, challengeId);
    }

    String getChallengeDetailTag(String challengeId) {
        return String.format(mTagPrefixLoadChallengeDetail, challengeId);
    }

    String getChallengeFinishedRecordsTag(String challengeId) {
        return String.format(mTagPrefixLoadFinishedRecords, challengeId);
    }

    /**
     * Appends 1 for historical and 0 for current records, e.g. true gives
     * "tag_challenge_records1", so both lists can be loaded and observed side by side.
     */
    String getChallengeRecordsTag(boolean historicalRecord) {
        return mTagChallengeRecords + (historicalRecord ? 1 : 0);
    }

    String getChallengeWithdrawRecordsTag() {
        return mTagChallengeWithdrawRecords;
    }

    /**
     * Returns the pages held under this challenge's finished-records tag, as filled by
     * loadChallengeFinishedRecords for the same id.
     */
    public List<ChallengeFinishRecordEntity> getChallengeFinishedRecords(String challengeId) {
        return getCurrentPageData(getChallengeFinishedRecordsTag(challengeId));
    }

    /**
     * Any observers already on this tag are removed first; a null owner sends the observer to
     * observeForever, otherwise it is registered against the given owner.
     */
    public void observeLoadChallengeFinishedRecords( String challengeId, LifecycleOwner owner, Observer<Tuple5<String, Boolean, PagedArgsWrapperExt<String>, List<ChallengeFinishRecordEntity>, BusinessErrorException>> observer) {
        String tag = getChallengeFinishedRecordsTag(challengeId);
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }
    }

    /**
     * A null observer keeps whatever observers are already on the tag, so a screen can register
     * once through observeLoadChallengeFinishedRecords and then load repeatedly; a non-null
     * observer replaces them in the same way that method does.
     */
    public void loadChallengeFinishedRecords(boolean refreshData, String challengeId, LifecycleOwner owner, Observer<Tuple5<String, Boolean, PagedArgsWrapperExt<String>, List<ChallengeFinishRecordEntity>, BusinessErrorException>> observer) {
        String tag = getChallengeFinishedRecordsTag(challengeId);
        int initPageIndex = 0;

        if (observer != null) {
            removeObservers(tag);
            if (owner == null) {
                observeForever(tag, observer);
            } else {
                observe(tag, owner, observer);
            }
        }

        // The request lambda ignores userArgs and page and reads paging from args, so the base
        // class decides which page is fetched; paging starts at index 0, and 20 is passed here
        // where loadChallengeRecords passes 200.
        loadPagedDataAuto((userArgs, page, args) -> getModel().getChallengeFinishedRecords(challengeId, args.page, args.pageSize), false, tag
                , initPageIndex, challengeId, refreshData, null, null
                , 20, true, null
                , true, null);
    }

    /**
     * Current and historical lists are read from separate tags, so each flag value returns only
     * its own list.
     */
    public List<StudyEarnChallengeEntity> getChallengeRecords(boolean historicalRecord) {
        return getCurrentPageData(getChallengeRecordsTag(historicalRecord));
    }

    public void observeLoadChallengeRecords(boolean historicalRecord, LifecycleOwner owner, Observer<Tuple5<String, Boolean, PagedArgsWrapperExt<Object>, List<StudyEarnChallengeEntity>, BusinessErrorException>> observer) {
        String tag = getChallengeRecordsTag(historicalRecord);
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }
    }

    /**
     * Same observer rules as loadChallengeFinishedRecords; historicalRecord selects both the tag
     * and the server query, and is also passed as the user argument.
     */
    public void loadChallengeRecords(boolean refreshData, boolean historicalRecord, LifecycleOwner owner, Observer<Tuple5<Object, Boolean, PagedArgsWrapperExt<Object>, List<StudyEarnChallengeEntity>, BusinessErrorException>> observer) {
        String tag = getChallengeRecordsTag(historicalRecord);
        int initPageIndex = 0;

        if (observer != null) {
            removeObservers(tag);
            if (owner == null) {
                observeForever(tag, observer);
            } else {
                observe(tag, owner, observer);
            }
        }

        // Starts at page index 0; the with-query open and recall methods request the same list
        // directly with page 0 and size 200, the same values passed here.
        loadPagedDataAuto((userArgs, page, args) -> getModel().getChallengeRecords(historicalRecord, args.page, args.pageSize).doOnNext(new Consumer<List<StudyEarnChallengeEntity>>() {
            @Override
            public void accept(List<StudyEarnChallengeEntity> studyEarnChallengeEntities) throws Throwable {

            }
        }), false, tag
                , initPageIndex, historicalRecord, refreshData, null, null
                , 200, true, null
                , true, null);
    }

    /**
     * Withdraw records use one fixed tag, so every screen observing them shares it and each call
     * replaces the observers already registered.
     */
    public void observeChallengeWithdrawRecords(LifecycleOwner owner, Observer<Tuple5<String, Boolean, PagedArgsWrapperExt<Object>, List<StudyChallengeWithdrawRecordEntity>, BusinessErrorException>> observer) {
        String tag = getChallengeWithdrawRecordsTag();
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }
    }

    /**
     * The user argument is null because the withdraw query takes only page and page size.
     */
    public void loadChallengeWithdrawRecords(boolean refreshData, LifecycleOwner owner, Observer<Tuple5<Object, Boolean, PagedArgsWrapperExt<Object>, List<StudyChallengeWithdrawRecordEntity>, BusinessErrorException>> observer) {
        String tag = getChallengeWithdrawRecordsTag();
        int initPageIndex = 0;

        if (observer != null) {
            removeObservers(tag);
            if (owner == null) {
                observeForever(tag, observer);
            } else {
                observe(tag, owner, observer);
            }
        }

        loadPagedDataAuto((userArgs, page, args) -> getModel().getChallengeWithdrawRecords(args.page, args.pageSize), false, tag
                , initPageIndex, null, refreshData, null, null
                , 20, true, null
                , true, null);
    }


    public void observeLoadChallengeMarquee(LifecycleOwner owner, Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, List<String>, BusinessErrorException>> observer) {
        String tag = mTagChallengeMarquee;
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }
    }

    /**
     * When autoRemoveObserver is set, the observer is wrapped before registration, so the wrapper
     * rather than the raw observer sits on the tag; refreshData travels inside the ArgsWrapper
     * while cacheFirstIfAvailable is passed on its own.
     */
    public void loadLoadChallengeMarquee( boolean cacheFirstIfAvailable, boolean autoRemoveObserver, boolean refreshData, LifecycleOwner owner, Observer<Tuple5<Object, Boolean, ArgsWrapper<Object>, List<ChallengeMarqueeEntity>, BusinessErrorException>> observer) {
        if (autoRemoveObserver && observer != null) {
            observer = AutoRemoveObserver.wrap(this, observer);
        }

        String tag = mTagChallengeMarquee;
        int initPageIndex = 0;

        if (observer != null) {
            removeObservers(tag);
            if (owner == null) {
                observeForever(tag, observer);
            } else {
                observe(tag, owner, observer);
            }
        }

        // The request is passed as a supplier, so getFinishedChallengeRecordsTexts is called only
        // when requestOrLoadData invokes it.
        requestOrLoadData(() -> getModel().getFinishedChallengeRecordsTexts(), cacheFirstIfAvailable, tag, initPageIndex, new ArgsWrapper(null, refreshData), true, true, null, true, null);
    }


    /**
     * Unlike the load methods, this always registers the given observer (after optional wrapping),
     * even replacing existing ones on the summary tag.
     */
    public void observeChallengeSummary(boolean autoRemoveObserver, LifecycleOwner owner, Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, UserChallengeSummaryEntity, BusinessErrorException>> observer) {
        if (autoRemoveObserver && observer != null) {
            observer = AutoRemoveObserver.wrap(this, observer);
        }

        String tag = mTagLoadChallengeSummary;
        removeObservers(tag);

        if (owner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, owner, observer);
        }
    }

    /**
     * Registers no observer; its result reaches only observers already on the summary tag, so
     * observeChallengeSummary should be called first. The observable is built immediately rather
     * than through a supplier, and refresh is always false in the ArgsWrapper.
     */
    public void loadChallengeSummary(boolean cacheFirstIfAvailable) {
        String tag = mTagLoadChallengeSummary;
        requestDataInternal(getModel().getChallengeRulesAndHomeData(), cacheFirstIfAvailable
                , tag, 0, new ArgsWrapper<>(null, false)
                , true, null, true, null);
    }

    /**
     * Published under a per-challenge detail tag, with the challenge id carried in the ArgsWrapper
     * so the observer can tell which challenge a result belongs to.
     */
    public void loadChallengeDetailAndCurrentChallengeSummary(boolean refreshData, boolean autoRemoveObserver, String challengeId, LifecycleOwner owner, Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, Tuple2<StudyEarnChallengeEntity, UserChallengeSummaryEntity>, BusinessErrorException>> observer) {
        if (autoRemoveObserver && observer != null) {
            observer = AutoRemoveObserver.wrap(this, observer);
        }

        String tag = getChallengeDetailTag(challengeId);
        int initPageIndex = 0;

        if (observer != null) {
            removeObservers(tag);
            if (owner == null) {
                observeForever(tag, observer);
            } else {
                observe(tag, owner, observer);
            }
        }

        // concatMap starts the summary request only after the detail emits and pairs each detail
        // with each summary into a Tuple2; an error from either request ends the chain without a
        // pair.
        requestOrLoadData(() -> getModel().getChallengeDetail(challengeId).concatMap(new Function<StudyEarnChallengeEntity, ObservableSource<? extends Tuple2<StudyEarnChallengeEntity, UserChallengeSummaryEntity>>>() {
            @Override
            public ObservableSource<? extends Tuple2<StudyEarnChallengeEntity, UserChallengeSummaryEntity>> apply(StudyEarnChallengeEntity studyEarnChallengeEntity) throws Throwable {
                return getModel().getChallengeHomeSummaryAndTasks().map(new Function<UserChallengeSummaryEntity, Tuple2<StudyEarnChallengeEntity, UserChallengeSummaryEntity>>() {
                    @Override
                    public Tuple2<StudyEarnChallengeEntity, UserChallengeSummaryEntity> apply(UserChallengeSummaryEntity userChallengeSummaryEntity) throws Throwable {
                        return new Tuple2<>(studyEarnChallengeEntity, userChallengeSummaryEntity);
                    }
                });
            }
        })
                , refreshData, tag, initPageIndex, new ArgsWrapper<>(challengeId, false)
                , false, false, null, true, null);
    }

    /**
     * Sends the recall for one challenge and publishes the returned entity under that id's recall
     * tag, with the id also carried in the ArgsWrapper.
     */
    public void recallAChallenge(boolean refreshData, boolean autoRemoveObserver, String challengeId, LifecycleOwner owner, Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, StudyEarnChallengeEntity, BusinessErrorException>> observer) {
        if (autoRemoveObserver && observer != null) {
            observer = AutoRemoveObserver.wrap(this, observer);
        }

        String tag = getRecallChallengeTag(challengeId);
        int initPageIndex = 0;

        if (observer != null) {
            removeObservers(tag);
            if (owner == null) {
                observeForever(tag, observer);
            } else {
                observe(tag, owner, observer);
            }
        }

        requestOrLoadData(() -> getModel().postRecallChallengeCommission(challengeId)
                , refreshData, tag, initPageIndex, new ArgsWrapper<>(challengeId, false)
                , false, false, null, true, null);
    }

    public void recallAChallengeWithQuery(boolean refreshData, boolean autoRemoveObserver, String challengeId, boolean historicalRecord, LifecycleOwner owner, Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, Tuple2<Boolean, List<StudyEarnChallengeEntity>>, BusinessErrorException>> observer) {
        if (autoRemoveObserver && observer != null) {
            observer = AutoRemoveObserver.wrap(this, observer);
        }

        String tag = getRecallChallengeTag(challengeId);
        int initPageIndex = 0;

        if (observer != null) {
            removeObservers(tag);
            if (owner == null) {
                observeForever(tag, observer);
            } else {
                observe(tag, owner, observer);
            }
        }

        // Business-code errors are shown to the user and replaced by an empty entity so the
        // records list is still re-read; any other error is rethrown and ends the chain before the
        // records query runs.
        requestOrLoadData(() -> getModel().postRecallChallengeCommission(challengeId).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends StudyEarnChallengeEntity>>() {
            @Override
            public ObservableSource<? extends StudyEarnChallengeEntity> apply(Throwable throwable) throws Throwable {
                BusinessErrorException error = ExceptionHandel.INSTANCE.handleException(throwable);
                if (error.isBusinessCodeError()) {
                    ErrorHandler.showErrorMessage(error);
                    return Observable.just(StudyEarnChallengeEntity.createEmpty());
                }

                return Observable.error(throwable);
            }
        }).concatMap(new Function<StudyEarnChallengeEntity, ObservableSource<Tuple2<Boolean, List<StudyEarnChallengeEntity>>>>() {
            @Override
            public ObservableSource<Tuple2<Boolean, List<StudyEarnChallengeEntity>>> apply(StudyEarnChallengeEntity studyEarnChallengeEntity) throws Throwable {
                // Re-reads page 0 with size 200 of the list chosen by historicalRecord, so the
                // observer gets the updated list in the same result as the recall.
                return getModel().getChallengeRecords(historicalRecord, 0, 200).map(new Function<List<StudyEarnChallengeEntity>, Tuple2<Boolean, List<StudyEarnChallengeEntity>>>() {
                    @Override
                    public Tuple2<Boolean, List<StudyEarnChallengeEntity>> apply(List<StudyEarnChallengeEntity> studyEarnChallengeEntities) throws Throwable {
                        // The flag is false only when the entity's id equals "empty_id" and true
                        // otherwise; the list is passed along in both cases.
                        boolean serverReturnData = !"empty_id".equals(studyEarnChallengeEntity.id);
                        return new Tuple2<>(serverReturnData, studyEarnChallengeEntities);
                    }
                });
            }
        }), refreshData, tag, initPageIndex, new ArgsWrapper<>(challengeId, false), false, false, null, true, null);
    }

    /**
     * Same flow as recallAChallenge, but calls startAChallenge and publishes under the open tag
     * for this id.
     */
    public void openAChallenge(boolean refreshData, boolean autoRemoveObserver, String challengeId, LifecycleOwner owner, Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, StudyEarnChallengeEntity, BusinessErrorException>> observer) {
        if (autoRemoveObserver && observer != null) {
            observer = AutoRemoveObserver.wrap(this, observer);
        }

        String tag = getOpenChallengeTag(challengeId);
        int initPageIndex = 0;

        if (observer != null) {
            removeObservers(tag);
            if (owner == null) {
                observeForever(tag, observer);
            } else {
                observe(tag, owner, observer);
            }
        }

        requestOrLoadData(() -> getModel().startAChallenge(challengeId)
                , refreshData, tag, initPageIndex, new ArgsWrapper<>(challengeId, false), false, false, null, true, null);
    }

    public void openAChallengeWithQuery(boolean refreshData, boolean autoRemoveObserver, String challengeId, LifecycleOwner owner, Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, Tuple2<Boolean, List<StudyEarnChallengeEntity>>, BusinessErrorException>> observer) {
        if (autoRemoveObserver && observer != null) {
            observer = AutoRemoveObserver.wrap(this, observer);
        }

        String tag = getOpenChallengeTag(challengeId);
        int initPageIndex = 0;

        if (observer != null) {
            removeObservers(tag);
            if (owner == null) {
                observeForever(tag, observer);
            } else {
                observe(tag, owner, observer);
            }
        }

        // Fixed to false, so after opening only the current (non-historical) records list is
        // re-read.
        boolean historicalRecord = false;
        // Same error handling as recallAChallengeWithQuery: business-code errors become a shown
        // message plus an empty entity, so the records query still runs, while other errors
        // propagate.
        requestOrLoadData(() -> getModel().startAChallenge(challengeId).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends StudyEarnChallengeEntity>>() {
            @Override
            public ObservableSource<? extends StudyEarnChallengeEntity> apply(Throwable throwable) throws Throwable {
                BusinessErrorException error = ExceptionHandel.INSTANCE.handleException(throwable);
                if (error.isBusinessCodeError()) {
                    ErrorHandler.showErrorMessage(error);
                    return Observable.just(StudyEarnChallengeEntity.createEmpty());
                }
                return Observable.error(throwable);
            }
        }).concatMap(new Function<StudyEarnChallengeEntity, ObservableSource<Tuple2<Boolean, List<StudyEarnChallengeEntity>>>>() {
            @Override
            public ObservableSource<Tuple2<Boolean, List<StudyEarnChallengeEntity>>> apply(StudyEarnChallengeEntity studyEarnChallengeEntity) throws Throwable {
                return getModel().getChallengeRecords(historicalRecord, 0, 200).map(new Function<List<StudyEarnChallengeEntity>, Tuple2<Boolean, List<StudyEarnChallengeEntity>>>() {
                    @Override
                    public Tuple2<Boolean, List<StudyEarnChallengeEntity>> apply(List<StudyEarnChallengeEntity> studyEarnChallengeEntities) throws Throwable {
                        boolean serverReturnData = !"empty_id".equals(studyEarnChallengeEntity.id);
                        return new Tuple2<>(serverReturnData, studyEarnChallengeEntities);
                    }
                });
            }
        })
                , refreshData, tag, initPageIndex, new ArgsWrapper<>(challengeId, false), false, false, null, true, null);
    }

    @Override
    protected Observable<List<Object>> onCreatePagedRequestObservable(Object tag, Object args, int page, boolean refresh) {
        return null;
    }

    @Override
    protected Observable<List> onCreateNormalRequestObservable(Object tag, Object args) {
        return null;
    }

    @Override
    protected boolean shouldSaveState() {
        return false;
    }
}
