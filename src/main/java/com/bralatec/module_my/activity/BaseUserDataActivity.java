/*
 * Gives user-centred activities one way to reach the signed-in user's profile. A lazily created
 * loader is the first source, and the profile cached by UserManager is the fallback. getUserData,
 * the phone and country-code helpers and checkUserLoaded all read through that same chain.
 * ensureUserLoadedAndNext and loadUserData fetch through the loader, registerUserDataChanged
 * pushes profile updates into it, and results reach subclasses through the two empty hooks at the
 * end, while onDestroy clears and drops the loader.
 */
package com.bralatec.module_my.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.BaseUserViewModel;
import com.bralatec.module_my.helper.UserLoaderHelper;

public abstract class BaseUserDataActivity<V extends ViewDataBinding, VM extends BaseUserViewModel> extends BaseActivity<V, VM> implements UserLoaderHelper.MySelfDataLoader.UserPageUi {

    /**
     * Loader shared by every method below; whichever method needs it first creates it, and
     * onDestroy releases it.
     */
    @Nullable
    private UserLoaderHelper.MySelfDataLoader mDataEnsurer;

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so routed fields are already set when the base
        // class's creation steps run.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }

    protected String retrieveCurrentUserPhoneNumber() {
        String number = null;
        try {
            // Any exception while walking the entity, such as a null account, is swallowed and
            // leaves number null, so the cached profile's mobile is used instead.
            UserProfileWrapperEntity entity = getUserData();
            if (entity != null) {
                number = entity.getUserEntity().getAccount().getPhoneNumber();
            }
        } catch (Exception e) {
        }
        return number == null ? UserManager.getInstance().getUserProfile().mobile : number;
    }

    protected String retrieveCurrentUserPhoneCountryCode(String defaultCode, boolean withPreFixAdded) {
        String areaCode = null;
        try {
            UserProfileWrapperEntity entity = getUserData();
            if (entity != null) {
                areaCode = entity.getUserEntity().getAccount().getAreaCode();
            }
        } catch (Exception e) {
        }

        // Sources are tried in order: the loaded account's area code, the cached profile's country
        // code, a guess from the phone number, then defaultCode.
        String countryCode = areaCode;
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = UserManager.getInstance().getUserProfile().countryCode;
        }

        if (TextUtils.isEmpty(countryCode)) {
            // The phone number is inspected only when no stored code exists; for example,
            // 13800000000 has 11 digits and starts with 1, so it yields 86.
            String number = retrieveCurrentUserPhoneNumber();
            //中国
            if (!TextUtils.isEmpty(number) && number.length() == 11 && number.startsWith("1")) {
                countryCode = "86";
            }
        }

        String code = !TextUtils.isEmpty(countryCode) ? countryCode : defaultCode;
        // Normalises the leading plus: with withPreFixAdded true, 86 becomes +86 and +86 stays;
        // with false, +86 becomes 86. A null or empty code falls through and is returned as is.
        if (code != null && code.length() > 0) {

            if (code.charAt(0) == '+') {
                if (withPreFixAdded) {
                    return code;
                } else {
                    return code.substring(1);
                }
            } else {
                if (withPreFixAdded) {
                    return "+" + code;
                } else {
                    return code;
                }
            }
        }

        return code;
    }

    @Nullable
    protected UserProfileWrapperEntity getUserData() {

        // The activity is passed both as host and as the page UI the loader reports to, together
        // with the view model.
        if (mDataEnsurer == null) {
            mDataEnsurer = new UserLoaderHelper.MySelfDataLoader(this,this, viewModel);
        }

        UserProfileWrapperEntity userData = mDataEnsurer.getUserData();
        // Returns null only when both the loader and the cached profile have no data.
        return userData == null ? UserManager.getInstance().getUserProfile().rawData : userData;
    }

    protected boolean checkUserLoaded() {
        return getUserData() != null;
    }

    /**
     * Same as the three-argument form with assumeHasUser false.
     */
    protected boolean ensureUserLoadedAndNext(RxJavas.RunnableEx<UserProfileWrapperEntity> onLoadSucceed, RxJavas.RunnableEx<BusinessErrorException> onLoadFailed) {
        return ensureUserLoadedAndNext(false, onLoadSucceed, onLoadFailed);
    }

    protected void registerUserDataChanged() {
        UserManager.getInstance().addUserObserver(new UserManager.DefaultUserProfileObserver(){
            @Override
            public void onUserProfileUpdated(UserManager.UserProfile newProfile, boolean userChanged) {

                // A null rawData leaves the loader untouched, but the subclass hook below is still
                // called.
                UserProfileWrapperEntity rawData = newProfile.rawData;
                if (rawData != null) {
                    if (mDataEnsurer == null) {
                        mDataEnsurer = new UserLoaderHelper.MySelfDataLoader(BaseUserDataActivity.this, BaseUserDataActivity.this, viewModel);
                    }
                    // Keeps the loader's copy in step so later getUserData calls return the new
                    // profile.
                    mDataEnsurer.updateUserData(rawData);
                }

                BaseUserDataActivity.this.onUserProfileUpdated(newProfile, userChanged);
            }
        },this);
    }

    protected boolean ensureUserLoadedAndNext(boolean assumeHasUser, RxJavas.RunnableEx<UserProfileWrapperEntity> onLoadSucceed, RxJavas.RunnableEx<BusinessErrorException> onLoadFailed) {
        // When data is present, or the caller asserts it is, onLoadSucceed runs synchronously and
        // true is returned; with assumeHasUser true the callback can still receive null if neither
        // source has data.
        if (assumeHasUser || getUserData() != null) {
            if (onLoadSucceed != null) {
                onLoadSucceed.run(getUserData());
            }
            return true;
        }

        if (mDataEnsurer == null) {
            mDataEnsurer = new UserLoaderHelper.MySelfDataLoader(this, this, viewModel);
        }

        // Otherwise the loader decides whether to fetch, and its return value is passed through.
        return mDataEnsurer.ensureUserLoaded(onLoadSucceed, onLoadFailed);
    }

    protected void loadUserData(Object tag, boolean showLoading) {

        if (mDataEnsurer == null) {
            mDataEnsurer = new UserLoaderHelper.MySelfDataLoader(this, this, viewModel);
        }

        // Both outcomes are packed into a Tuple3 of success flag, data and error, and delivered
        // with the caller's tag to onUserLoadFinished.
        mDataEnsurer.loadUserData(
                showLoading,
                new RxJavas.RunnableEx<UserProfileWrapperEntity>() {
                    @Override
                    public boolean run(UserProfileWrapperEntity userData) {
                        onUserLoadFinished(tag, new Tuple3<>(true, userData, null));
                        return false;
                    }
                },
                new RxJavas.RunnableEx<BusinessErrorException>() {
                    @Override
                    public boolean run(BusinessErrorException e) {
                        onUserLoadFinished(tag, new Tuple3<>(false, null, e));
                        return false;
                    }
                }
        );
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        // Clearing and nulling before super.onDestroy means any later access builds a new loader
        // instead of reusing a cleared one.
        if (mDataEnsurer != null) {
            mDataEnsurer.clear();
            mDataEnsurer = null;
        }
        super.onDestroy();
    }

    /**
     * Called for both success and failure of loadUserData; empty by default.
     */
    protected void onUserLoadFinished(Object tag, Tuple3<Boolean, UserProfileWrapperEntity, BusinessErrorException> result) {

    }

    /**
     * Called after each UserManager profile update once registerUserDataChanged has been called;
     * empty by default.
     */
    protected void onUserProfileUpdated(UserManager.UserProfile newProfile, boolean userChanged) {

    }
}
