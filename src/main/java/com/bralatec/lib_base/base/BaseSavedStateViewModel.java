/*
 * Gives view models a SavedStateHandle-backed store for state that survives recreation. The
 * handle-taking constructor reads the Bundle stored under "def_save" and passes it to
 * onRestoreState. It then registers a provider that fills a fresh Bundle through onSaveState
 * whenever state is saved. The key-based helpers read and write single handle entries and require
 * shouldSaveState to be true. Both static factories get the instance from an activity-scoped
 * ViewModelProvider; the first supplies an explicit SavedStateViewModelFactory.
 */
package com.bralatec.lib_base.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistry;

public abstract class BaseSavedStateViewModel extends BaseViewModel {

    private static final String DEFAULT_KEY = "def_save";
    private SavedStateHandle mHandle;
    private Bundle mBundle;

    public static <T extends BaseSavedStateViewModel> T createSavedStateViewModel(@NonNull AppCompatActivity activity, @NonNull Class<T> clazz) {
        SavedStateViewModelFactory factory = new SavedStateViewModelFactory(activity.getApplication(), activity);
        ViewModelProvider viewModelProvider = new ViewModelProvider(activity, factory);
        T viewModel = viewModelProvider.get(clazz);

        return viewModel;
    }

    public static <T extends BaseSavedStateViewModel> T createSavedStateViewModelV2(@NonNull AppCompatActivity activity, @NonNull Class<T> clazz) {
        ViewModelProvider viewModelProvider = new ViewModelProvider(activity);
        T viewModel =  viewModelProvider.get(clazz);
        return viewModel;
    }

    public BaseSavedStateViewModel() {
        super();
    }

    public BaseSavedStateViewModel(SavedStateHandle savedStateHandle) {
        super();
        // shouldSaveState runs here during super-construction, before subclass field initializers,
        // so its answer must not depend on subclass instance fields.
        if (shouldSaveState()) {
            if (savedStateHandle != null) {
                mHandle = savedStateHandle;
                // On first creation nothing is stored under the key, so onRestoreState receives
                // null.
                mBundle = (Bundle) mHandle.get(DEFAULT_KEY);
                onRestoreState(mBundle);

                configSaveState();
            }
        }
    }

    protected abstract boolean shouldSaveState() ;

    protected SavedStateHandle getSavedStateHandle() {
        return mHandle;
    }

    /**
     * Throws when saving is disabled, but returns null after the no-argument constructor, since
     * mHandle then stays null. The default value applies only while the key holds no value yet.
     */
    protected <T> MutableLiveData<T> getSaveStateLiveDataForKey(String key, T defaultValue) {
        if (!shouldSaveState()) {
            throw new RuntimeException("shouldSaveState is false");
        }
        if (mHandle == null) {
            return null;
        }
        MutableLiveData<T> liveData = this.mHandle.getLiveData(key, defaultValue);
        return liveData;
    }

    protected <T> void updateLiveDataForKey(String key, T newValue) {
        if (!shouldSaveState()) {
            throw new RuntimeException("shouldSaveState is false");
        }
        if (mHandle == null) {
            return;
        }
        this.mHandle.set(key, newValue);
    }

    protected <T> T getSaveStateDataForKey(String key) {
        if (!shouldSaveState()) {
            throw new RuntimeException("shouldSaveState is false");
        }
        if (mHandle == null) {
            return null;
        }
        return this.mHandle.get(key);
    }

    /**
     * A new Bundle is built for each save, so onSaveState overrides always start from an empty
     * bundle.
     */
    private void configSaveState() {
        this.mHandle.setSavedStateProvider(DEFAULT_KEY, new SavedStateRegistry.SavedStateProvider() {
            @Override
            public Bundle saveState() {
                Bundle bundle = new Bundle();
                onSaveState(bundle);
                return bundle;
            }
        });
    }

    protected void onRestoreState(Bundle bundle) {
    }

    protected void onSaveState(Bundle outState) {

    }
}
