package androidx.lifecycle

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import java.io.Closeable

/**
 * Cancels a stream when the ViewModel is cleared. On subscribe, a Closeable that disposes or
 * cancels is stored as a ViewModel tag, which ViewModel closes when it is cleared.
 */
fun <T : Any> Observable<T>.auto(viewModel: ViewModel) =
    doOnLifecycle(
        { disposable ->
            val closeable = Closeable { disposable.dispose() }
            // The tag key is the Closeable's own toString.
            viewModel.setTagIfAbsent(closeable.toString(), closeable) },
        { })

fun <T : Any> Flowable<T>.auto(viewModel: ViewModel) =
    doOnLifecycle(
        { subscription ->
            val closeable = Closeable { subscription.cancel() }
            viewModel.setTagIfAbsent(closeable.toString(), closeable) },
        { },
        { })
