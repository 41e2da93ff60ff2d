package com.bralatec.module_video.vm.global;

import androidx.lifecycle.ViewModel;

/**
 * A view model that MyAndroidViewModelFactory hands out to several owners at once. It is built with
 * the runnable that drops it from the factory's cache, and counts the owners it was given to.
 */
public class ShareViewModel extends ViewModel {

    private final Runnable mClearRunnable;
    private int mRefCount = 0;

    public ShareViewModel(Runnable clearRunnable) {
        mClearRunnable = clearRunnable;
    }

    public void incRefCount() {
        mRefCount++;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mRefCount--;
        if (mRefCount <= 0) {
            mClearRunnable.run();
        }
    }
}
