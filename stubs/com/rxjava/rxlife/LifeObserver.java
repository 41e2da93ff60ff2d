// Stand-in for the RxLife library (not served here): passes events on while the scope lasts and reports start and end to it.
package com.rxjava.rxlife;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

final class LifeObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {

    private final Observer<? super T> downstream;
    private final Scope scope;
    private final AtomicBoolean ended = new AtomicBoolean();

    LifeObserver(Observer<? super T> downstream, Scope scope) {
        this.downstream = downstream;
        this.scope = scope;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (DisposableHelper.setOnce(this, d)) {
            downstream.onSubscribe(this);
            try {
                scope.onScopeStart(this);
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                dispose();
                downstream.onError(t);
            }
        }
    }

    @Override
    public void onNext(T t) {
        if (!isDisposed()) {
            try {
                downstream.onNext(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                get().dispose();
                onError(e);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (isDisposed()) {
            RxJavaPlugins.onError(e);
            return;
        }
        lazySet(DisposableHelper.DISPOSED);
        try {
            downstream.onError(e);
        } finally {
            end();
        }
    }

    @Override
    public void onComplete() {
        if (isDisposed()) {
            return;
        }
        lazySet(DisposableHelper.DISPOSED);
        try {
            downstream.onComplete();
        } finally {
            end();
        }
    }

    /** Also disposes a downstream that is itself a Disposable, so what subscribe returned reports disposed. */
    @Override
    public void dispose() {
        if (DisposableHelper.dispose(this)) {
            end();
            if (downstream instanceof Disposable) {
                ((Disposable) downstream).dispose();
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    private void end() {
        if (ended.compareAndSet(false, true)) {
            scope.onScopeEnd();
        }
    }
}
