// Stand-in for the RxLife library (not served here): a scope that ends its subscription when the view leaves its window.
package com.rxjava.rxlife;

import android.view.View;

import io.reactivex.rxjava3.disposables.Disposable;

final class ViewScope implements Scope, View.OnAttachStateChangeListener {

    private final View view;
    private volatile Disposable disposable;
    private volatile boolean ended;

    ViewScope(View view) {
        this.view = view;
    }

    @Override
    public void onScopeStart(Disposable d) {
        disposable = d;
        MainThread.run(() -> {
            if (!ended) {
                view.addOnAttachStateChangeListener(this);
            }
        });
    }

    @Override
    public void onScopeEnd() {
        ended = true;
        MainThread.run(() -> view.removeOnAttachStateChangeListener(this));
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        Disposable d = disposable;
        if (d != null) {
            d.dispose();
        }
    }
}
