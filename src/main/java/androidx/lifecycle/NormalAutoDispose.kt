package androidx.lifecycle

import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.Lifecycle.Event.ON_DESTROY
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable

/**
 * Ties an Rx stream to a lifecycle. On subscribe, a lifecycle observer is added that disposes the
 * Disposable, or cancels the Flowable's Subscription, when the chosen event arrives, ON_DESTROY by
 * default. Other events are ignored, and the remaining doOnLifecycle callbacks do nothing.
 */
fun <T : Any> Observable<T>.auto(
    lifecycleOwner: LifecycleOwner,
    event: Event = ON_DESTROY
) =
    doOnLifecycle(
        { disposable ->
            lifecycleOwner.lifecycle.addObserver(
            LifecycleEventObserver { _, actualEvent ->
                if (event == actualEvent) {
                    disposable.dispose()
                }
            })
        },
        { })

fun <T : Any> Flowable<T>.auto(
    lifecycleOwner: LifecycleOwner,
    event: Event = ON_DESTROY
) =
    doOnLifecycle(
        { subscription ->
            lifecycleOwner.lifecycle.addObserver(
            LifecycleEventObserver { _, actualEvent ->
                if (event == actualEvent) {
                    subscription.cancel()
                }
            }
            )
        },
        { },
        { })
