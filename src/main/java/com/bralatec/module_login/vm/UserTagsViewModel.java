/*
 * View model for the label screens. It loads the labels a user can pick, optionally together with
 * the user's profile, and submits the chosen labels with gender. Each public method shows a
 * loading indicator, hides it in both callbacks, and posts a (success, data, error) triple to its
 * own LiveData. On failure it also shows the error message. Results run on the main thread and are
 * bound to this view model's lifecycle through RxLife.
 */
package com.bralatec.module_login.vm;

import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.label.UserLabelsContainerEntity;
import com.bralatec.lib_base.bean.user.UserProfileEntity;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.BiFunction;

import java.util.List;

public class UserTagsViewModel extends BaseLoginViewModel {

    /**
     * Either true with the labels and profile pair, or false with null data and the error.
     */
    public MutableLiveData<Tuple3<Boolean, Tuple2<UserLabelsContainerEntity, UserProfileWrapperEntity>, BusinessErrorException>> userAndAllLabelHint =
            new MutableLiveData<>();
    /**
     * Same triple shape as userAndAllLabelHint, but with the label container alone.
     */
    public MutableLiveData<Tuple3<Boolean, UserLabelsContainerEntity, BusinessErrorException>> allLabelsHint =
            new MutableLiveData<>();

    /**
     * Carries the refreshed (profile, wrapper) pair after a label submit succeeds.
     */
    public MutableLiveData<Tuple3<Boolean, Tuple2<UserProfileEntity, UserProfileWrapperEntity>, BusinessErrorException>> labelPostHint =
            new MutableLiveData<>();

    public void fetchUserAndAllLabels() {

        showLoading(null);
        // zip combines the first result from each source, so onSuccess fires only once both
        // requests succeed. If either fails, the combined stream fails and onErr runs once.
        Observable<Tuple2<UserLabelsContainerEntity, UserProfileWrapperEntity>> observable = Observable.zip(getModel().getUserAvailableLabels(),
                getModel().getUserProfile(),
                new BiFunction<UserLabelsContainerEntity, UserProfileWrapperEntity, Tuple2<UserLabelsContainerEntity, UserProfileWrapperEntity>>() {

                    @Override
                    public Tuple2<UserLabelsContainerEntity, UserProfileWrapperEntity> apply(UserLabelsContainerEntity labelsEntity, UserProfileWrapperEntity profileEntity) throws Throwable {
                        return new Tuple2<>(labelsEntity, profileEntity);
                    }
                });
        observable.to(RxLife.toMain(this))
                .subscribe(new NetCallback<Tuple2<UserLabelsContainerEntity, UserProfileWrapperEntity>>() {

                    @Override
                    public void onSuccess(Tuple2<UserLabelsContainerEntity, UserProfileWrapperEntity> tuple) {
                        dismissLoading();
                        userAndAllLabelHint.postValue(new Tuple3<>(true, tuple, null));
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        dismissLoading();
                        // The error is shown here and also posted, so the screen can still react,
                        // for example by closing or retrying.
                        ErrorHandler.showErrorMessage(e);
                        userAndAllLabelHint.postValue(new Tuple3<>(false, null, e));
                    }
                });
    }


    public void fetchAllLabels() {

        showLoading(null);
        // Loads only the available labels, for screens that already have the profile.
        getModel()
                .getUserAvailableLabels()
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<UserLabelsContainerEntity>() {

                    @Override
                    public void onSuccess(UserLabelsContainerEntity labels) {
                        dismissLoading();
                        allLabelsHint.postValue(new Tuple3<>(true, labels, null));
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        dismissLoading();
                        ErrorHandler.showErrorMessage(e);
                        allLabelsHint.postValue(new Tuple3<>(false, null, e));
                    }
                });
    }

    /**
     * Sends every label category together with the language level and gender in one model call.
     * nextRefreshUserCommon() then yields the updated (profile, wrapper) pair posted on
     * labelPostHint.
     */
    public void postUserLabels(List<String> labelsMomentLabelIds,
                               List<String> labelsDisposition,
                               List<String> labelsFilms,
                               String labelLanguageLevel,
                               List<String> labelSnippetLabel,
                               String gender) {

        showLoading(null);
        getModel()
                .fillUserInfAndLabels(labelsMomentLabelIds,
                        labelsDisposition,
                        labelsFilms,
                        labelLanguageLevel,
                        labelSnippetLabel, gender)
                .compose(nextRefreshUserCommon())
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<Tuple2<UserProfileEntity, UserProfileWrapperEntity>>() {

                    @Override
                    public void onSuccess(Tuple2<UserProfileEntity, UserProfileWrapperEntity> tuple) {
                        dismissLoading();
                        labelPostHint.postValue(new Tuple3<>(true, tuple, null));
                    }

                    @Override
                    public void onErr(BusinessErrorException e) {
                        dismissLoading();
                        ErrorHandler.showErrorMessage(e);
                        labelPostHint.postValue(new Tuple3<>(false, null, e));
                    }
                });
    }
}
