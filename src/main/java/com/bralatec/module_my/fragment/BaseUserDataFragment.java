/*
 * Gives fragments one lazily built user-data loader and routes every question of "who is the
 * current user" through it. getCurrentUserData prefers the loader's copy and falls back to
 * UserManager's cached profile. The ensureCurrentUserLoadedAndNext variants either hand existing
 * data straight to the callback or ask the loader to fetch it. loadCurrentUserData and
 * registerCurrentUserDataChanged report back through the two empty hooks at the end. Because the
 * loader is built with the view lifecycle owner, any method that creates it must run while the
 * fragment's view exists.
 */
package com.bralatec.module_my.fragment;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.BaseUserViewModel;
import com.bralatec.lib_common.base.BaseStateFragment;
import com.bralatec.module_my.helper.UserLoaderHelper;

/**
 * Owns at most one MySelfDataLoader, created lazily and cleared in onDestroyView and onDestroy; subclasses receive
 * load results through the empty hooks below.
 */
public abstract class BaseUserDataFragment<V extends ViewDataBinding, VM extends BaseUserViewModel> extends BaseStateFragment<V, VM> implements UserLoaderHelper.MySelfDataLoader.UserPageUi {

    /**
     * Null until first needed and reset to null on view or fragment destruction, so the next use
     * builds a loader bound to the current view lifecycle.
     */
    private UserLoaderHelper.MySelfDataLoader mDataEnsurer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so that fields filled from route arguments are
        // already set when the base class's onCreate runs.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * May still return null when neither the loader nor UserManager holds raw profile data; the
     * overloads below rely on that null to decide whether to load.
     */
    protected UserProfileWrapperEntity getCurrentUserData() {
        ensureCurrentUserDataLoader();
        UserProfileWrapperEntity userData = mDataEnsurer.getUserData();
        if (null == userData) {
            return UserManager.getInstance().getUserProfile().rawData;
        }

        return userData;
    }

    /**
     * Needs an existing view, because the observer is tied to getViewLifecycleOwner(). The loader
     * is only refreshed when the update carries raw data, but the hook is called for every update.
     */
    protected void registerCurrentUserDataChanged() {
        UserManager.getInstance().addUserObserver(new UserManager.DefaultUserProfileObserver() {
            @Override
            public void onUserProfileUpdated(UserManager.UserProfile userProfile, boolean isLoginUser) {
                if (null != userProfile.rawData) {
                    ensureCurrentUserDataLoader();
                    mDataEnsurer.updateUserData(userProfile.rawData);
                }

                onCurrentUserProfileUpdated(userProfile, isLoginUser);
            }
        },  getViewLifecycleOwner());
    }

    /**
     * The tag is passed back unchanged, letting a subclass tell concurrent loads apart; the result
     * tuple is (true, data, null) on success and (false, null, error) on failure.
     */
    protected void loadCurrentUserData(Object tag, boolean showLoading) {
        ensureCurrentUserDataLoader();
        mDataEnsurer.loadUserData(showLoading, new RxJavas.RunnableEx<UserProfileWrapperEntity>() {
                    @Override
                    public boolean run(UserProfileWrapperEntity userData) {
                        onCurrentUserLoadFinished(tag, new Tuple3<>(true, userData, null));
                        return false;
                    }
                },
                new RxJavas.RunnableEx<BusinessErrorException>() {
                    @Override
                    public boolean run(BusinessErrorException exception) {
                        onCurrentUserLoadFinished(tag, new Tuple3<>(false, null, exception));
                        return false;
                    }
                });
    }

    protected boolean ensureCurrentUserLoadedAndNext(RxJavas.RunnableEx<UserProfileWrapperEntity> userDataCall, RxJavas.RunnableEx<BusinessErrorException> errorCall) {
        return ensureCurrentUserLoadedAndNext(false, userDataCall, errorCall);
    }

    /**
     * With reloaded true the loader is skipped and the callback gets whatever getCurrentUserData
     * returns, possibly null. The immediate path always returns true; otherwise the loader's
     * answer is returned.
     */
    protected boolean ensureCurrentUserLoadedAndNext(boolean reloaded, RxJavas.RunnableEx<UserProfileWrapperEntity> userDataCall, RxJavas.RunnableEx<BusinessErrorException> errorCall) {
        if (!reloaded && null == getCurrentUserData()) {
            ensureCurrentUserDataLoader();
            return mDataEnsurer.ensureUserLoaded(userDataCall, errorCall);
        } else {
            if (null != userDataCall) {
                userDataCall.run(getCurrentUserData());
            }

            return true;
        }
    }

    /**
     * A non-null userData argument only selects the immediate path; the callback still receives
     * getCurrentUserData(), not the argument.
     */
    protected boolean ensureCurrentUserLoadedAndNext(UserProfileWrapperEntity userData, RxJavas.RunnableEx<UserProfileWrapperEntity> userDataCall, RxJavas.RunnableEx<BusinessErrorException> errorCall) {
        if (null != userData) {
            if (null != userDataCall) {
                userDataCall.run(getCurrentUserData());
            }
            return true;
        } else if (null != getCurrentUserData()) {
            if (null != userDataCall) {
                userDataCall.run(getCurrentUserData());
            }
            return true;
        } else {
            ensureCurrentUserDataLoader();
            return mDataEnsurer.ensureUserLoaded(userDataCall, errorCall);
        }
    }

    /**
     * Overridable factory, reached only through ensureCurrentUserDataLoader; it needs a live view
     * because it takes the view lifecycle owner.
     */
    protected UserLoaderHelper.MySelfDataLoader createUserDataLoader() {
        return new UserLoaderHelper.MySelfDataLoader(this, getViewLifecycleOwner(), viewModel);
    }

    private UserLoaderHelper.MySelfDataLoader ensureCurrentUserDataLoader() {
        if (null == mDataEnsurer) {
            mDataEnsurer = createUserDataLoader();
        }

        return mDataEnsurer;
    }

    @Override
    public void onDestroyView() {
        // Cleared in both onDestroyView and onDestroy; the null check makes whichever runs second
        // a no-op.
        if (null != mDataEnsurer) {
            mDataEnsurer.clear();
            mDataEnsurer = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (null != mDataEnsurer) {
            mDataEnsurer.clear();
            mDataEnsurer = null;
        }

        super.onDestroy();
    }

    @Override
    protected boolean mayLoadingUi() {
        return false;
    }

    protected void onCurrentUserProfileUpdated(UserManager.UserProfile userProfile, boolean isLoginUser) {

    }

    protected void onCurrentUserLoadFinished(Object tag, Tuple3<Boolean, UserProfileWrapperEntity, BusinessErrorException> result) {

    }
}
