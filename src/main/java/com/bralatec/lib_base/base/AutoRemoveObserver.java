/*
 * Wraps a LiveData Observer so that the first delivered value makes the wrapper ask its
 * BaseRequestViewModel to remove it before passing the value on. This happens only when autoClear
 * is set and a view model is attached. The factories and constructors decide which of the three
 * fields are filled. A wrapper without realObserver only removes itself.
 */
package com.bralatec.lib_base.base;

import androidx.lifecycle.Observer;

import com.bralatec.lib_base.vm.BaseRequestViewModel;

public class AutoRemoveObserver<T> implements Observer<T> {

    private boolean autoClear;
    private BaseRequestViewModel viewModel;
    private Observer<T> realObserver;

    public static <T> AutoRemoveObserver<T> wrap(BaseRequestViewModel viewModel, Observer<T> observer) {
        AutoRemoveObserver<T> wrapper = new AutoRemoveObserver<>();
        wrapper.autoClear = true;
        wrapper.viewModel = viewModel;
        wrapper.realObserver = observer;

        return wrapper;
    }

    public static <T> AutoRemoveObserver<T> createDefault(boolean autoClear) {
        AutoRemoveObserver<T> observer = new AutoRemoveObserver<>();
        observer.autoClear = autoClear;

        return observer;
    }

    public AutoRemoveObserver(boolean autoClear, BaseRequestViewModel viewModel, Observer<T> realObserver) {
        this.autoClear = autoClear;
        this.viewModel = viewModel;
        this.realObserver = realObserver;
    }

    public AutoRemoveObserver(boolean autoClear, BaseRequestViewModel viewModel) {
        this.autoClear = autoClear;
        this.viewModel = viewModel;
    }

    /**
     * With no view model yet, onChanged removes nothing until setViewModel supplies one.
     */
    public AutoRemoveObserver() {
        this.autoClear = true;
    }

    public BaseRequestViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(BaseRequestViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public boolean isAutoClear() {
        return autoClear;
    }

    @Override
    public void onChanged(T t) {
        // Removal comes first, so the wrapper is detached even if the wrapped observer throws.
        if (autoClear && viewModel != null) {
            viewModel.removeObserver(this);
        }
        if (realObserver != null) {
            realObserver.onChanged(t);
        }
    }
}
