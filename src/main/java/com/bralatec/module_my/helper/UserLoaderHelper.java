/*
 * Loads a user profile through a BaseUserViewModel once and caches it, so later callers get the
 * stored value at once instead of starting another request. AbstractDataEnsurer keeps a tag-keyed
 * cache and chooses between calling back immediately and delegating to loadData, where each loader
 * makes its view-model call. A load registers a LiveData observer that removes itself on its first
 * update, stores the entity on success, then runs the success or error callback. UserDataLoader
 * also merges requests that arrive while one is in flight, so every waiting caller receives that
 * single result.
 */
package com.bralatec.module_my.helper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.user.UserProfileEntity;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.event.UnPeekLiveData;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.BaseUserViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserLoaderHelper {

    /**
     * Base for loaders keyed by tag; subclasses supply loadData and may override getData to expose
     * values held outside the shared map.
     */
    public static abstract class AbstractDataEnsurer {
        /**
         * Created lazily by cacheData and set back to null by clear, so every read must tolerate
         * null.
         */
        protected Map<Object, Object> mData;

        public interface HostPageUi {

        }

        /**
         * Returns true when a value is already available and next has run synchronously; returns
         * false after starting loadData, and next or error then fires later. getData is consulted
         * first so a subclass field wins, with the map only as fallback. A stored null counts as
         * missing and triggers a reload.
         */
        protected boolean ensureDataLoaded(Object tag, boolean transformTo, boolean showError, RxJavas.RunnableEx next, RxJavas.RunnableEx error) {
            Object data = getData(tag);
            if (data == null) {
                if (mData != null) {
                    data = mData.get(tag);
                }
            }

            if (data != null) {
                if (next != null) {
                    next.run(data);
                }
                return true;
            }

            loadData(tag, transformTo, showError, next, error);
            return false;
        }

        /**
         * Shorthand that passes true for both transformTo and showError.
         */
        protected boolean ensureDataLoaded(Object tag, RxJavas.RunnableEx next, RxJavas.RunnableEx error) {
            return ensureDataLoaded(tag, true, true, next, error);
        }

        protected void cacheData(Object tag, Object data) {
            if (mData == null) {
                mData = new HashMap<>();
            }
            mData.put(tag, data);
        }

        protected Object getData(Object tag) {
            if (mData == null) {
                return null;
            }
            return mData.get(tag);
        }

        /**
         * Drops the map entirely rather than just emptying it, so the next cacheData allocates a
         * fresh one.
         */
        public void clear() {
            if (mData == null) {
                return;
            }
            mData.clear();
            mData = null;
        }

        /**
         * Expected to end in next or error for the tag; neither loader below reacts to a tag other
         * than its own.
         */
        protected abstract void loadData(Object tag, boolean transformTo, boolean showError, RxJavas.RunnableEx next, RxJavas.RunnableEx error);
    }

    public static class MySelfDataLoader extends AbstractDataEnsurer {
        /**
         * Boxed to Integer when passed as an Object tag, so equals compares the value 1 rather
         * than identity.
         */
        protected int mTagLoadUser = 1;
        private UserPageUi userPageUi;
        private LifecycleOwner lifecycleOwner;
        private BaseUserViewModel viewModel;
        /**
         * Primary copy of the profile; getData returns it for the user tag, so updateUserData
         * changes what ensureUserLoaded sees without touching the map.
         */
        private UserProfileWrapperEntity userData;

        public MySelfDataLoader(UserPageUi userPageUi, LifecycleOwner lifecycleOwner, BaseUserViewModel viewModel){
            this.userPageUi = userPageUi;
            this.lifecycleOwner = lifecycleOwner;
            this.viewModel = viewModel;
        }

        public interface UserPageUi extends HostPageUi { }

        @Override
        protected void loadData(Object tag, boolean transformTo, boolean showError, RxJavas.RunnableEx next, RxJavas.RunnableEx error) {
            if (tag.equals(mTagLoadUser)) {
                // The observer removes itself after its first update, so each load produces one
                // callback.
                UserProfileObserverOneShort observer = new UserProfileObserverOneShort(next, error);
                viewModel.getMyProfileNotifier().observe(lifecycleOwner, observer);
                viewModel.loadMyProfile(transformTo, showError);
            }
        }

        @Override
        protected Object getData(Object tag) {
            // Any other tag returns null here and ensureDataLoaded then falls back to the map.
            if (tag.equals(mTagLoadUser)) {
                return userData;
            }
            return null;
        }

        public boolean ensureUserLoaded(RxJavas.RunnableEx<UserProfileWrapperEntity> next, RxJavas.RunnableEx<BusinessErrorException> error) {
            return ensureDataLoaded(mTagLoadUser, next, error);
        }

        public UserProfileWrapperEntity getUserData() {
            return userData;
        }

        public void updateUserData(UserProfileWrapperEntity data) {
            userData = data;
        }

        /**
         * Checks only the field, not the map, and calls the single-argument loadMyProfile without
         * a showError flag; it does not report whether the callback already ran.
         */
        public void loadUserData(boolean transformTo, RxJavas.RunnableEx<UserProfileWrapperEntity> next, RxJavas.RunnableEx<BusinessErrorException> error) {

            if (userData != null) {

                if (next != null) {
                    next.run(userData);
                }
                return;
            }

            UserProfileObserverOneShort observer = new UserProfileObserverOneShort(next, error);
            viewModel.getMyProfileNotifier().observe(lifecycleOwner, observer);
            viewModel.loadMyProfile(transformTo);
        }

        class UserProfileObserverOneShort implements Observer<Tuple5<Object, Boolean, ArgsWrapper<Void>, UserProfileWrapperEntity, BusinessErrorException>> {
            private RxJavas.RunnableEx nextAction;
            private RxJavas.RunnableEx error;

            public UserProfileObserverOneShort(RxJavas.RunnableEx nextAction, RxJavas.RunnableEx error) {
                this.nextAction = nextAction;
                this.error = error;
            }

            @Override
            public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<Void>, UserProfileWrapperEntity, BusinessErrorException> subReturn) {
                // Fetched through the nullable accessor and checked, then removed before the
                // callbacks run, so this observer handles one emission only.
                final UnPeekLiveData<Tuple5<Object, Boolean, ArgsWrapper<Void>, UserProfileWrapperEntity, BusinessErrorException>> notifier = viewModel.getMyProfileNotifierNullable();
                if (notifier != null) {
                    notifier.removeObserver(this);
                }

                // second carries the success flag; on success forth holds the profile, otherwise
                // fifth holds the error. The profile is stored in the field and the map before
                // next runs, so next can already call getUserData.
                if (subReturn.second) {
                    UserProfileWrapperEntity newUserData = subReturn.forth;
                    userData = newUserData;
                    cacheData(mTagLoadUser, userData);

                    if (nextAction != null) {
                        nextAction.run(newUserData);
                    }
                } else {
                    if (error != null) {
                        error.run(subReturn.fifth);
                    }
                }
            }
        }

        @Override
        public void clear() {
            // Removes every observer this lifecycle owner has on the notifier, so a pending
            // one-shot callback does not fire after clear.
            final UnPeekLiveData<Tuple5<Object, Boolean, ArgsWrapper<Void>, UserProfileWrapperEntity, BusinessErrorException>> notifier = viewModel.getMyProfileNotifierNullable();
            if (notifier != null) {
                notifier.removeObservers(lifecycleOwner);
            }

            userData = null;
            super.clear();
        }
    }

    public static class UserDataLoader extends AbstractDataEnsurer {
        /**
         * Value 2, compared the same boxed way as in MySelfDataLoader; clear also passes it to
         * cancelRequest.
         */
        protected int mTagLoadUser = 2;

        private BaseUserViewModel mViewModel;
        private LifecycleOwner mLifecycleOwner;
        /**
         * Identifies whose profile is fetched; passed to both the notifier lookup and the load
         * call.
         */
        private String mUserId;

        public UserDataLoader(LifecycleOwner lifecycleOwner, BaseUserViewModel viewModel, String userId){
            mLifecycleOwner = lifecycleOwner;
            mViewModel = viewModel;
            mUserId = userId;
        }

        /**
         * One caller's part of a composite: caches the profile and runs that caller's callbacks.
         */
        class UserProfileObserverOneShot implements Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, UserProfileEntity, BusinessErrorException>> {
            private RxJavas.RunnableEx nextAction;
            private RxJavas.RunnableEx error;

            public UserProfileObserverOneShot(RxJavas.RunnableEx nextAction, RxJavas.RunnableEx error) {
                this.nextAction = nextAction;
                this.error = error;
            }

            @Override
            public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<String>, UserProfileEntity, BusinessErrorException> subReturn) {
                mViewModel.removeObserver(this);
                if (subReturn.second) {
                    UserProfileEntity userData = subReturn.forth;
                    cacheData(mTagLoadUser, userData);

                    if (nextAction != null) {
                        nextAction.run(userData);
                    }
                } else {
                    if (error != null) {
                        error.run(subReturn.fifth);
                    }
                }
            }
        }

        /**
         * Gathers all callers that asked while one request was pending. For example, two
         * ensureUserLoaded calls before the response: the first creates this object and starts the
         * load, the second only appends, and the single emission hands both the same profile or
         * error.
         */
        class CompositeObserverOneShot implements Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, UserProfileEntity, BusinessErrorException>> {
            private List<UserProfileObserverOneShot> observers = new ArrayList<>();
            /**
             * Set when a newer request replaces this composite; a late emission reaching it is
             * then ignored entirely.
             */
            private boolean isInvalid;

            public CompositeObserverOneShot(RxJavas.RunnableEx nextAction, RxJavas.RunnableEx error) {
                this.observers.add(new UserProfileObserverOneShot(nextAction, error));
            }

            public void addObserverOneShot(RxJavas.RunnableEx nextAction, RxJavas.RunnableEx error) {
                this.observers.add(new UserProfileObserverOneShot(nextAction, error));
            }

            public void setInvalid(boolean invalid) {
                isInvalid = invalid;
            }

            @Override
            public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<String>, UserProfileEntity, BusinessErrorException> subReturn) {

                if (isInvalid) {
                    return;
                }

                // Resetting the state before dispatch lets a callback start a fresh load instead
                // of being appended to this finished composite.
                mIsInRequest = false;
                // Clears the field only if no newer composite has taken its place.
                if (mUserProfileObserverOneShort == this) {
                    mUserProfileObserverOneShort = null;
                }
                mViewModel.removeObserver(this);

                for (UserProfileObserverOneShot userProfileObserverOneShot : observers) {
                    userProfileObserverOneShot.onChanged(subReturn);
                }
            }
        }

        /**
         * Composite of the latest request; clear leaves it set, and the next new request marks it
         * invalid before replacing it.
         */
        private CompositeObserverOneShot mUserProfileObserverOneShort;
        /**
         * True from the start of a load until its composite receives a result or clear runs.
         */
        private boolean mIsInRequest;

        protected boolean ensureUserDataLoaded(boolean transformTo, boolean showError, RxJavas.RunnableEx<UserProfileEntity> next, RxJavas.RunnableEx<BusinessErrorException> error) {
            return super.ensureDataLoaded(mTagLoadUser, transformTo, showError, next, error);
        }

        @Override
        protected void loadData(Object tag, boolean transformTo, boolean showError, RxJavas.RunnableEx next, RxJavas.RunnableEx error) {
            if (tag.equals(mTagLoadUser)) {
                // Both conditions are needed: a pending flag with no composite falls through and
                // starts a new request.
                if (mIsInRequest && mUserProfileObserverOneShort != null) {
                    mUserProfileObserverOneShort.addObserverOneShot(next, error);
                    return;
                }

                if (mUserProfileObserverOneShort != null) {
                    mUserProfileObserverOneShort.setInvalid(true);
                }
                mIsInRequest = true;
                mUserProfileObserverOneShort = new CompositeObserverOneShot(next, error);

                // Without a lifecycle owner the observer stays registered until its own removal on
                // the first emission or until clear.
                if (mLifecycleOwner != null) {
                    mViewModel.getUserProfileDetailNotifier(mUserId).observe(mLifecycleOwner, mUserProfileObserverOneShort);
                } else {
                    mViewModel.getUserProfileDetailNotifier(mUserId).observeForever(mUserProfileObserverOneShort);
                }
                mViewModel.loadUserProfileDetail(transformTo, showError, true, mUserId);
            }
        }

        @Override
        protected Object getData(Object tag) {
            return super.getData(tag);
        }

        public boolean ensureUserLoaded(RxJavas.RunnableEx<UserProfileEntity> next, RxJavas.RunnableEx<BusinessErrorException> error) {
            return ensureDataLoaded(mTagLoadUser, next, error);
        }

        /**
         * Reads the shared map, so this is null before the first successful load and after clear.
         */
        public UserProfileEntity getUserData() {
            return (UserProfileEntity) getData(mTagLoadUser);
        }

        public void updateUserData(UserProfileEntity data) {
            cacheData(mTagLoadUser, data);
        }

        @Override
        public void clear() {
            // Detaching the composite and resetting the flag means the next ensureUserLoaded
            // starts a new request rather than joining the cancelled one.
            mViewModel.cancelRequest(mTagLoadUser);
            if (mUserProfileObserverOneShort != null) {
                mViewModel.removeObserver(mUserProfileObserverOneShort);
            }
            mIsInRequest = false;
            super.clear();
        }
    }
}
