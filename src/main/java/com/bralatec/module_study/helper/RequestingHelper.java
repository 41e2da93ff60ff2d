/*
 * Base for request helpers: subclasses supply the loading indicator, the lifecycle owner and
 * whether their UI is still active.
 */
package com.bralatec.module_study.helper;

import androidx.lifecycle.LifecycleOwner;

public abstract class RequestingHelper {

    public RequestingHelper() {
    }

    protected abstract void showLoading(String title);
    protected abstract void dismissLoading();
    protected abstract LifecycleOwner getLifecycleOwner();
    protected abstract boolean isUiActive();
}
