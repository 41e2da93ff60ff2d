package androidx.lifecycle;

import androidx.annotation.NonNull;

/**
 * Shares the package with Lifecycling to reach its package-private adapter factory.
 */
public class LifecyclingHelper {

    /**
     * Turns any LifecycleObserver (LifecycleEventObserver, DefaultLifecycleObserver,
     * {@code @OnLifecycleEvent} methods) into the event observer a Lifecycle dispatches to.
     */
    @NonNull
    public static LifecycleEventObserver lifecycleEventObserver(Object observer) {
        return Lifecycling.lifecycleEventObserver(observer);
    }
}
