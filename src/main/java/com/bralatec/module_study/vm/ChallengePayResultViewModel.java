/*
 * Loads three challenge-related results: a challenge detail and a related chat group, each keyed
 * by order id, and the current challenge summary under one fixed tag. Each load method attaches
 * the given observer to its tag, using observeForever when no lifecycle owner is given, and then
 * starts the request. Results reach the observer as Tuple5 values.
 */
package com.bralatec.module_study.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.base.AutoRemoveObserver;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.study.CourseRelatedChatGroupEntity;
import com.bralatec.lib_base.bean.study.StudyEarnChallengeEntity;
import com.bralatec.lib_base.bean.study.UserChallengeSummaryEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.ArgsWrapper;

import io.reactivex.rxjava3.core.Observable;

import kotlin.jvm.functions.Function0;

public class ChallengePayResultViewModel extends CommonCourseViewModelV2 {
    private String mTagLoadChallengeSummary = "tag_load_challenge_summary";
    private String mTagPrefixLoadChallengeDetail = "tag_prefix_load_challenge_detail";
    private String mTagPrefixLoadOrderChatGroup = "tag_prefix_load_order_chat_group";

    /**
     * Per-order tag: orderId 7 gives tag_prefix_load_challenge_detail7.
     */
    String getChallengeDetailTag(String orderId) {
        return String.format("%s%s", mTagPrefixLoadChallengeDetail, orderId);
    }

    /**
     * Per-order tag for the chat group, built the same way from its own prefix.
     */
    String getOrderRelatedChatGroupTag(String orderId) {
        return String.format("%s%s", mTagPrefixLoadOrderChatGroup, orderId);
    }

    /**
     * With a null observer, removeObservers and registration are skipped and only the request is
     * started.
     */
    public void loadChallengeDetail(boolean showLoadingDialog, boolean observeOnlyOnce, String orderId,
                                    LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, StudyEarnChallengeEntity, BusinessErrorException>> observer) {

        if (observeOnlyOnce && observer != null) {
            observer = AutoRemoveObserver.wrap(this, observer);
        }

        String tag = getChallengeDetailTag(orderId);
        if (observer != null) {
            removeObservers(tag);
            if (lifecycleOwner == null) {
                observeForever(tag, observer);
            } else {
                observe(tag, lifecycleOwner, observer);
            }
        }

        // Wrapping the model call in a Function0 defers building the request until
        // requestOrLoadData invokes it.
        Function0<Observable<StudyEarnChallengeEntity>> call = new Function0<Observable<StudyEarnChallengeEntity>>() {
            @Override
            public Observable<StudyEarnChallengeEntity> invoke() {
                return getModel().getOrderChallengeDetail(orderId);
            }
        };

        // The ArgsWrapper carries the order id along with the request.
        requestOrLoadData(call, showLoadingDialog, tag,
                0, new ArgsWrapper<>(orderId, false), false, false,
                null, false, null);
    }

    /**
     * Unlike the other two loads, a non-null observer is always wrapped with AutoRemoveObserver.
     * removeObservers and registration also run even when the observer is null. The request
     * observable is built eagerly and passed to requestDataInternal.
     */
    public void loadCurrentChallengeSummary(boolean showLoadingDialog, LifecycleOwner lifecycleOwner,
                                            Observer<Tuple5<String, Boolean, ArgsWrapper<Object>, UserChallengeSummaryEntity, BusinessErrorException>> observer) {

        String tag = mTagLoadChallengeSummary;
        if (observer != null) {
            observer = AutoRemoveObserver.wrap(this, observer);
        }

        removeObservers(tag);
        if (lifecycleOwner == null) {
            observeForever(tag, observer);
        } else {
            observe(tag, lifecycleOwner, observer);
        }

        Observable<UserChallengeSummaryEntity> call = getModel().getChallengeRulesAndHomeData();
        requestDataInternal(call, showLoadingDialog, tag, 0,
                new ArgsWrapper<>(null, false),
                false, null, false, null);
    }

    /**
     * Same flow as loadChallengeDetail, but on a per-order chat-group tag. The model is called
     * with an empty string as its first argument and the order id as its second.
     */
    public void getOrderRelatedChatGroup(boolean showLoadingDialog, String orderId, LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, CourseRelatedChatGroupEntity, BusinessErrorException>> observer, boolean observeOnlyOnce) {
        if (observeOnlyOnce && observer != null) {
            observer = AutoRemoveObserver.wrap(this, observer);
        }

        String tag = getOrderRelatedChatGroupTag(orderId);
        if (observer != null) {
            removeObservers(tag);
            if (lifecycleOwner == null) {
                observeForever(tag, observer);
            } else {
                observe(tag, lifecycleOwner, observer);
            }
        }

        Function0<Observable<CourseRelatedChatGroupEntity>> call = new Function0<Observable<CourseRelatedChatGroupEntity>>() {
            @Override
            public Observable<CourseRelatedChatGroupEntity> invoke() {
                return getModel().getCourseRelatedChatGroup("", orderId);
            }
        };

        requestOrLoadData(call, showLoadingDialog, tag,
                0, new ArgsWrapper<>(orderId, false), false, false,
                null, false, null);
    }
}
