/*
 * Keeps one process-wide registry that forwards keyboard notifications to listeners grouped by
 * activity. Registering a listener adds it to that activity's set. If the activity has no live
 * subscription, it also creates a KeyboardDetector for the activity and subscribes to its
 * observe() stream, and each emission goes to every non-null listener then in the set. Removing
 * one listener leaves the subscription running, while unregisterActivityKeyboardDetectors clears
 * the listeners and disposes the subscription. Both maps are plain HashMaps keyed by the Activity,
 * with no locking; only getInstance is synchronized.
 */
package com.bralatec.lib_common.utils.keyboard;

import android.app.Activity;

import com.bralatec.lib_common.utils.KeyboardNotifier;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ActivityKeyboardDetector {
    private static ActivityKeyboardDetector sActivityKeyboardDetector;

    /**
     * Listeners for each activity are kept in a set, so registering the same consumer twice for
     * one activity keeps a single entry.
     */
    private Map<Activity, Set<Consumer<KeyboardNotifier>>> mListeners = new HashMap<>();
    private Map<Activity, Disposable> mDisposable = new HashMap<>();

    public static synchronized ActivityKeyboardDetector getInstance() {

        if (sActivityKeyboardDetector == null) {
            sActivityKeyboardDetector = new ActivityKeyboardDetector();
        }

        return sActivityKeyboardDetector;
    }

    /**
     * Overwrites any earlier entry for the activity in mDisposable without disposing it.
     * registerActivityKeyboardDetector calls this only when the stored subscription is missing or
     * already disposed.
     */
    void start(final Activity activity) {
        KeyboardDetector detector = new KeyboardDetector(activity);

        Disposable disposable = detector.observe().subscribe(new Consumer<KeyboardNotifier>() {
            @Override
            public void accept(KeyboardNotifier keyboardNotifier) throws Throwable {

                Set<Consumer<KeyboardNotifier>> consumers = mListeners.get(activity);
                if (consumers == null) {
                    return;
                }

                // Loops over a copy, so a listener that registers or unregisters during accept
                // does not change the set being iterated.
                for (Consumer<KeyboardNotifier> consumer : new HashSet<>(consumers)) {
                    if (consumer != null) {
                        consumer.accept(keyboardNotifier);
                    }
                }
            }
        });

        mDisposable.put(activity, disposable);
    }

    private void addListener(Activity activity, Consumer<KeyboardNotifier> listener) {
        Set<Consumer<KeyboardNotifier>> consumers = mListeners.get(activity);
        if (consumers == null) {
            consumers = new HashSet<>();
            mListeners.put(activity, consumers);
        }

        consumers.add(listener);
    }

    public void unregisterActivityKeyboardDetectors(Activity activity) {
        Set<Consumer<KeyboardNotifier>> consumers = mListeners.remove(activity);
        if (consumers != null) {
            consumers.clear();
        }
        Disposable disposableRemoved = mDisposable.remove(activity);
        if (disposableRemoved != null) {
            disposableRemoved.dispose();
        }
    }

    public void unregisterActivityKeyboardDetector(Activity activity, Consumer<KeyboardNotifier> listener) {
        Set<Consumer<KeyboardNotifier>> consumers = mListeners.get(activity);
        if (consumers != null) {
            consumers.remove(listener);
        }
    }

    public void registerActivityKeyboardDetector(Activity activity, Consumer<KeyboardNotifier> listener) {
        addListener(activity, listener);

        Disposable disposable = mDisposable.get(activity);
        if (disposable == null || disposable.isDisposed()) {
            start(activity);
        }
    }
}
