package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableConverter;

/**
 * The app's own variant of RxLife.toMain: the same binding (events on the main thread, disposed with the owner's
 * lifecycle or reported to the scope), giving an ObservableLifeEx so that callers can tell the two apart.
 */
public final class RxLifeEx {

    private RxLifeEx() {
    }

    public static <T> ObservableConverter<T, ObservableLifeEx<T>> toMain(LifecycleOwner owner) {
        return upstream -> new ObservableLifeEx<>(upstream.observeOn(AndroidSchedulers.mainThread()), owner);
    }

    public static <T> ObservableConverter<T, ObservableLifeEx<T>> toMain(Scope scope) {
        return upstream -> new ObservableLifeEx<>(upstream.observeOn(AndroidSchedulers.mainThread()), scope);
    }

    public static class ObservableLifeEx<T> extends ObservableLife<T> {

        ObservableLifeEx(Observable<T> upstream, Object target) {
            super(upstream, target);
        }
    }
}
