package com.hyphenate.easeim.section.base;

import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.easeim.common.interfaceOrImplement.OnResourceParseCallback;
import com.hyphenate.easeim.common.net.Resource;
import com.bralatec.lib_base.base.AbsBaseActivity;

/**
 * Base of the IM screens: the app's activity base plus window fitting and reading of IM results (Resource).
 */
public abstract class BaseActivity extends AbsBaseActivity {

    public void setFitSystemForTheme(boolean fitSystemForTheme) {
        setFitSystem(fitSystemForTheme);
    }

    /**
     * Whether the content view leaves room for the system bars.
     */
    public void setFitSystem(boolean fitSystemForTheme) {
        ViewGroup content = findViewById(android.R.id.content);
        View root = content == null ? null : content.getChildAt(0);
        if (root != null) {
            root.setFitsSystemWindows(fitSystemForTheme);
        }
    }

    /**
     * Hands a result to the callback by its status: data on success, code and message on error, data while loading.
     */
    public <T> void parseResource(Resource<T> response, OnResourceParseCallback<T> callback) {
        if (response == null || callback == null) {
            return;
        }
        if (response.status == Resource.SUCCESS) {
            callback.onSuccess(response.data);
        } else if (response.status == Resource.ERROR) {
            callback.onError(response.errorCode, response.getMessage());
        } else if (response.status == Resource.LOADING) {
            callback.onLoading(response.data);
        }
    }
}
