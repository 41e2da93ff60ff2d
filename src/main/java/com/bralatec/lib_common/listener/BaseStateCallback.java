/*
 * Base LoadSir state page whose behaviour is set for each concrete state class by an optional
 * StateCallbackListener. setCallback stores the listener, and setupRootView and getSuccessVisible
 * then consult it, so they fall back to defaults until setCallback has run.
 */
package com.bralatec.lib_common.listener;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;

public abstract class BaseStateCallback extends Callback {

    public interface StateCallbackListener extends OnReloadListener {
        boolean isAlwaysShowContent(Class<?> onShowCallback);
        boolean onStateRootViewClick(Class<?> onShowCallback);
        boolean isStateRootViewClickable(Class<?> onShowCallback);
    }

    private Context mContext;
    private StateCallbackListener mCallback;
    private View mRootView;

    /**
     * Attaches a root click handler only when a listener says this class is clickable. The click
     * passes the class to the listener and ignores the boolean it returns.
     */
    protected void setupRootView(View view) {
        this.mRootView = view;

        if (mRootView != null) {
            if (mCallback != null && mCallback.isStateRootViewClickable(this.getClass())) {
                mRootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallback.onStateRootViewClick(BaseStateCallback.this.getClass());
                    }
                });
            }
        }
    }

    @Override
    public Callback setCallback(Context context, OnReloadListener onReloadListener) {
        this.mContext = context;
        // A plain OnReloadListener leaves mCallback null, which keeps the LoadSir defaults.
        if (onReloadListener instanceof StateCallbackListener) {
            this.mCallback = (StateCallbackListener) onReloadListener;
        }
        return super.setCallback(context, onReloadListener);
    }

    @Override
    public View getRootView() {
        return super.getRootView();
    }

    @Override
    public View obtainRootView() {
        return super.obtainRootView();
    }

    @Override
    public boolean getSuccessVisible() {
        // When a listener is present, it alone decides whether the success content stays visible
        // under this state.
        if (mCallback != null) {
            return mCallback.isAlwaysShowContent(this.getClass());
        }
        return super.getSuccessVisible();
    }
}
