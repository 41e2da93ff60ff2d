/*
 * Shows a LoadingDialog while an RxJavas request runs and hides it on the first item, on
 * completion, on error or on dispose. If the user cancels the dialog, the observer disposes
 * itself. Without a FragmentManager, no dialog is shown at all.
 */
package com.bralatec.lib_common.dialog;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.bralatec.lib_base.net.RxJavas;

/**
 *
 * 在接口请求过程中显示加载中对话框, 请求结束时隐藏, 方便观察者内无需每个地方调用显示和隐藏代码.
 * 对话框被取消时, 释放该观察者.
 */
public class LoadingObserverAdapter<T> extends RxJavas.ObserverAdapter<T> {

    /**
     * Holds the dialog currently showing. It is null once dismissed, which makes later
     * dismissLoading calls no-ops.
     */
    private LoadingDialog loadingDialog;
    private FragmentManager fragmentManager;

    public LoadingObserverAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * @param anyViewInActivity any view in activity
     * @param fragmentManager use AppCompatActivity.getSupportFragmentManager() or
     *                        Fragment.getChildFragmentManager()
     */
    public LoadingObserverAdapter(View anyViewInActivity, FragmentManager fragmentManager) {
        // The null passed here fills the base class's tag argument.
        super(anyViewInActivity, null);
        this.fragmentManager = fragmentManager;
    }

    /**
     * @param anyViewInActivity any view in activity
     * @param fragmentManager use AppCompatActivity.getSupportFragmentManager() or
     *                        Fragment.getChildFragmentManager()
     */
    public LoadingObserverAdapter(View anyViewInActivity, Object requestSnapshotTag,
                                  FragmentManager fragmentManager) {
        super(anyViewInActivity, requestSnapshotTag);
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (fragmentManager != null) {
            loadingDialog = LoadingDialog.newInstance("正在加载…");
            // showNow commits synchronously, so the dialog is added before any event from the
            // request can try to dismiss it.
            loadingDialog.showNow(fragmentManager, "loading");
            loadingDialog.setCallback(new LoadingDialog.Callback() {
                @Override
                public void onDialogCancel(LoadingDialog dialog) {
                    // Cancelling the dialog disposes this observer.
                    dispose();
                }
            });
        }
    }

    @Override
    public void onNext(T o) {
        super.onNext(o);
        // The dialog is hidden after the first item. Later callbacks find the field null and do
        // nothing.
        dismissLoading();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        dismissLoading();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        dismissLoading();
    }

    @Override
    public void onDispose() {
        super.onDispose();
        dismissLoading();
    }

    /**
     * The callback is cleared before dismissing so the dialog no longer refers to this observer.
     * Failures from the fragment manager, such as a torn-down host, are logged rather than thrown.
     */
    protected void dismissLoading() {
        try {
            if (loadingDialog != null) {
                loadingDialog.setCallback(null);
                loadingDialog.dismissAllowingStateLoss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            Log.d("LoadingObserverAdapter", "dismiss LoadingDialog error", e);
        }
    }
}
