/*
 * Loads the challenge package offered for purchase and publishes it under one fixed tag. Observers
 * can be registered on their own with observeLoadChallengePurchaseEntity, or together with the
 * request in loadChallengePurchaseEntity. Both methods use the same tag, so a load feeds observers
 * registered either way.
 */
package com.bralatec.module_study.vm;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.base.AutoRemoveObserver;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.study.ChallengePackageEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.BasePagedViewModel;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import kotlin.jvm.functions.Function4;

public class StudyChallengePurchaseViewModel extends BasePagedViewModel {

    private String mTagPurchaseChallenge = "tag_challenge_purchase";

    /**
     * Returns null because the package request is built directly in loadChallengePurchaseEntity
     * and passed to requestDataInternal.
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

    @Override
    protected boolean shouldSaveState() {
        return false;
    }

    /**
     * Registers without loading. Removal is scoped to lifecycleOwner and runs before the wrap, and
     * alwaysActive is handed to the four-argument observe overload.
     */
    public void observeLoadChallengePurchaseEntity(
            @Nullable LifecycleOwner lifecycleOwner,
            @Nullable Observer<Tuple5<String, Boolean, ArgsWrapper<Object>,
            ChallengePackageEntity,
            BusinessErrorException>> observer,
            boolean autoRemove,
            boolean alwaysActive) {

        String tag = mTagPurchaseChallenge;

        removeObservers(tag, lifecycleOwner);
        if (autoRemove && observer != null) {
            observer = AutoRemoveObserver.wrap(StudyChallengePurchaseViewModel.this, observer);
        }

        observe(tag, lifecycleOwner, observer, alwaysActive);
    }

    public void loadChallengePurchaseEntity(boolean showLoading,
                                            boolean autoRemove,
                                            LifecycleOwner owner,
                                            @Nullable Observer<Tuple5<String, Boolean, ArgsWrapper<Object>,
                                            ChallengePackageEntity,
                                            BusinessErrorException>> observer) {

        String tag = mTagPurchaseChallenge;

        if (autoRemove && observer != null) {
            observer = AutoRemoveObserver.wrap(StudyChallengePurchaseViewModel.this, observer);
        }

        // Without an observer the request still runs and reports to observers already on the tag.
        // With one, removeObservers is called for the whole tag, whatever the owner, before the
        // new observer is attached.
        if (observer != null) {
            removeObservers(tag);

            if (owner == null) {
                observeForever(tag, observer);
            } else {
                observe(tag, owner, observer);
            }
        }

        Observable<ChallengePackageEntity> resource = getModel().getChallengePackageResource();
        requestDataInternal(
                resource,
                showLoading,
                tag,
                0,
                new ArgsWrapper<>(null, false),
                false,
                new Function4<Object, Integer, Object, ChallengePackageEntity, Boolean>() {
                    @Override
                    public Boolean invoke(Object o, Integer integer, Object objectArgsWrapper, ChallengePackageEntity challengePackageEntity) {
                        return false;
                    }
                },
                true,
            null
        );
    }
}
