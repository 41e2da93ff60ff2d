/*
 * Runs work on RxJava's io scheduler and reports the outcome through callbacks, optionally on the
 * Android main thread, and some overloads return a Disposable the caller can use to cancel. Each
 * task body is caught inside its source, so a failure becomes a flag, a callback or a log entry
 * rather than a stream error. ObserverAdapter, built on DisposableObserver, tracks emission and
 * termination so that onDispose runs only for a task cancelled before it produced anything. It can
 * also park its Disposable on a View tag for later cancellation. LambdaObserver wraps an observer
 * for subscribeCompat with the same rule, and EmptyLifecycleOwner supplies a lifecycle that is
 * always resumed.
 */
package com.bralatec.lib_base.net;

import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecyclingHelper;

import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.bean.common.Tuple3;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.util.EndConsumerHelper;
import io.reactivex.rxjava3.observers.LambdaConsumerIntrospection;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.SoftReference;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

public class RxJavas {

    /**
     * Lets callers refer to the base RunnableEx through RxJavas without adding members.
     */
    public interface RunnableEx<T> extends com.bralatec.lib_base.bean.common.RunnableEx<T> {
    }

    /**
     * Keyed store of in-flight Disposables: ObserverAdapter puts its Disposable under its snapshot
     * tag when it starts, and removes it when it completes or fails, passing that Disposable along
     * with the tag.
     */
    public interface RequestHolder {
        void putRequest(@NonNull Object requestSnapshotTag, @Nullable Disposable request);

        Disposable getRequest(@NonNull Object requestSnapshotTag);

        void removeRequest(@NonNull Object requestSnapshotTag, @Nullable Disposable request);
    }

    /**
     * Runs runnable once on the io scheduler and hands success, result and error to callback in a
     * single onTaskFinished call; callback may be null. Because the callable catches everything, a
     * failing task still emits one tuple, e.g. a thrown IOException yields (false, null, that
     * exception). If the returned Disposable is disposed before the tuple arrives, callback gets
     * (false, null, null) instead, and disposing after delivery reports nothing.
     */
    public static <T> Disposable executeTask(Callable<T> runnable, TaskCallback<T> callback, boolean notifyOnMainThread) {
        return Observable
                .fromCallable(() -> {
                    T result = null;
                    boolean success = false;
                    Throwable error = null;

                    // Catching Throwable keeps the stream from ever signalling onError, so the
                    // outcome always reaches onNext.
                    try {
                        result = runnable.call();
                        success = true;
                    } catch (Throwable throwable) {
                        error = throwable;
                    }

                    return new Tuple3<>(success, result, error);
                })
                .subscribeOn(Schedulers.io())
                .compose(new ObservableTransformer<Tuple3<Boolean, T, Throwable>, Tuple3<Boolean, T, Throwable>>() {
                    @Override
                    public @NonNull ObservableSource<Tuple3<Boolean, T, Throwable>> apply(@NonNull Observable<Tuple3<Boolean, T, Throwable>> upstream) {
                        // Without the main-thread switch, onNext and the callback run on the io
                        // thread that executed the task.
                        if (notifyOnMainThread) {
                            return upstream.observeOn(AndroidSchedulers.mainThread());
                        }
                        return upstream;
                    }
                })
                .subscribeWith(
                new ObserverAdapter<Tuple3<Boolean, T, Throwable>>() {
                    // Reached only through DisposableObserver.dispose, and only while nothing has
                    // been emitted and the stream has not ended.
                    @Override
                    public void onDispose() {
                        super.onDispose();
                        if (callback != null) {
                            if (notifyOnMainThread) {
                                // Looper.isCurrentThread exists from API 23, and older releases
                                // compare myLooper with the main looper instead. Both branches
                                // post to the main thread when disposal happens elsewhere, e.g.
                                // dispose() called from a worker with notifyOnMainThread true
                                // schedules onTaskFinished(false, null, null) on the main thread.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (Looper.getMainLooper().isCurrentThread()) {
                                        callback.onTaskFinished(false, null, null);
                                    } else {
                                        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                                            @Override
                                            public void run() {
                                                callback.onTaskFinished(false, null, null);
                                            }
                                        });
                                    }
                                } else if (Looper.myLooper() == Looper.getMainLooper()) {
                                    callback.onTaskFinished(false, null, null);
                                } else {
                                    AndroidSchedulers.mainThread().scheduleDirect(() -> callback.onTaskFinished(false, null, null));
                                }
                            } else {
                                // With main-thread delivery off, the callback runs on whichever
                                // thread called dispose().
                                callback.onTaskFinished(false, null, null);
                            }
                        }
                    }

                    @Override
                    public void onNext(Tuple3<Boolean, T, Throwable> booleanTTuple3) {
                        // super.onNext marks the observer as emitted, which stops a later
                        // dispose() from reporting a cancellation.
                        super.onNext(booleanTTuple3);
                        if (callback != null) {
                            callback.onTaskFinished(booleanTTuple3.first, booleanTTuple3.second, booleanTTuple3.third);
                        }
                    }
                });
    }

    /**
     * Runs runnable on the io scheduler, then calls finishNotifier if it succeeded or
     * errorNotifier if it threw; either may be null and the exception itself is dropped. The
     * returned handle is the LambdaObserver built by subscribeCompat.
     */
    public static Disposable executeTask(Runnable runnable, Runnable finishNotifier, Runnable errorNotifier, boolean notifyOnMainThread) {
        io.reactivex.rxjava3.core.Observable<Boolean> taskObservable = Observable.fromCallable(
                        new Callable<Boolean>() {
                            @Override
                            public Boolean call() throws Exception {
                                boolean success = false;

                                try {
                                    runnable.run();
                                    success = true;
                                } catch (Throwable throwable) {
                                }

                                // With main-thread notification only the flag leaves the worker
                                // and onNext runs the notifiers; otherwise they run here on the io
                                // thread and onNext does nothing. For example, notifyOnMainThread
                                // false and a throwing runnable calls errorNotifier on the io
                                // thread.
                                if (notifyOnMainThread) {
                                    return success;
                                }

                                if (success) {
                                    if (finishNotifier != null) {
                                        finishNotifier.run();
                                    }
                                }

                                if (!success) {
                                    if (errorNotifier != null) {
                                        errorNotifier.run();
                                    }
                                }

                                return success;
                            }
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // subscribeCompat wraps the adapter in a LambdaObserver, and that wrapper is what the
        // caller disposes.
        return subscribeCompat(taskObservable, new ObserverAdapter<Boolean>() {

            @Override
            public void onNext(Boolean booleanTTuple3) {
                super.onNext(booleanTTuple3);
                if (notifyOnMainThread) {
                    if (booleanTTuple3) {
                        if (finishNotifier != null) {
                            finishNotifier.run();
                        }
                    }

                    if (!booleanTTuple3) {
                        if (errorNotifier != null) {
                            errorNotifier.run();
                        }
                    }
                }
            }
        });
    }

    /**
     * Same flow as the Runnable overload of executeTask, but it subscribes the adapter directly
     * and returns nothing, so the caller has no handle to cancel the task.
     */
    public static void executeTask0(Runnable runnable, Runnable finishNotifier, Runnable errorNotifier, boolean notifyOnMainThread) {
        io.reactivex.rxjava3.core.Observable<Boolean> taskObservable = Observable.fromCallable(
                        new Callable<Boolean>() {
                            @Override
                            public Boolean call() throws Exception {
                                boolean success = false;

                                try {
                                    runnable.run();
                                    success = true;
                                } catch (Throwable throwable) {
                                }

                                if (notifyOnMainThread) {
                                    return success;
                                }

                                if (success) {
                                    if (finishNotifier != null) {
                                        finishNotifier.run();
                                    }
                                }

                                if (!success) {
                                    if (errorNotifier != null) {
                                        errorNotifier.run();
                                    }
                                }

                                return success;
                            }
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        taskObservable.subscribe(new ObserverAdapter<Boolean>() {

            @Override
            public void onNext(Boolean booleanTTuple3) {
                super.onNext(booleanTTuple3);
                if (notifyOnMainThread) {
                    if (booleanTTuple3) {
                        if (finishNotifier != null) {
                            finishNotifier.run();
                        }
                    }

                    if (!booleanTTuple3) {
                        if (errorNotifier != null) {
                            errorNotifier.run();
                        }
                    }
                }
            }
        });
    }

    /**
     * Same flow again, but bound to lifecycleOwner: RxLife.toMain ties the subscription to the
     * owner's lifecycle and delivers results on the main thread, in place of the observeOn the
     * other overloads use.
     */
    public static void executeTask0(LifecycleOwner lifecycleOwner, Runnable runnable, Runnable finishNotifier, Runnable errorNotifier, boolean notifyOnMainThread) {
        io.reactivex.rxjava3.core.Observable<Boolean> taskObservable = Observable.fromCallable(
                        new Callable<Boolean>() {
                            @Override
                            public Boolean call() throws Exception {
                                boolean success = false;

                                try {
                                    runnable.run();
                                    success = true;
                                } catch (Throwable throwable) {
                                }

                                if (notifyOnMainThread) {
                                    return success;
                                }

                                if (success) {
                                    if (finishNotifier != null) {
                                        finishNotifier.run();
                                    }
                                }

                                if (!success) {
                                    if (errorNotifier != null) {
                                        errorNotifier.run();
                                    }
                                }

                                return success;
                            }
                        })
                .subscribeOn(Schedulers.io());

        ObservableLife<Boolean> observableLife = taskObservable.to(RxLife.toMain(lifecycleOwner));
        observableLife.subscribe(new ObserverAdapter<Boolean>() {

            @Override
            public void onNext(Boolean booleanTTuple3) {
                super.onNext(booleanTTuple3);
                if (notifyOnMainThread) {
                    if (booleanTTuple3) {
                        if (finishNotifier != null) {
                            finishNotifier.run();
                        }
                    }

                    if (!booleanTTuple3) {
                        if (errorNotifier != null) {
                            errorNotifier.run();
                        }
                    }
                }
            }
        });
    }

    /**
     * Receives one outcome per task: (true, result, null) on success, (false, null, error) on
     * failure, and (false, null, null) when cancelled before delivery.
     */
    public interface TaskCallback<T> {
        void onTaskFinished(boolean success, T result, Throwable error);
    }

    /**
     * Optionally records its upstream Disposable on a View so the request can be cancelled through
     * that view, and clears the record when the stream ends. Subclasses overriding onNext, onError
     * or onComplete must call super to keep DisposableObserver's state flags right.
     */
    public static class ObserverAdapter<T> extends DisposableObserver<T> implements Observer<T> {
        /**
         * Tag key under which the View holds a SoftReference to the running request's Disposable.
         */
        final static int TAG_DISPOSED = 125269873;

        private Disposable disposable;
        /**
         * Held softly, so a pending request does not keep the view strongly reachable.
         */
        private SoftReference<View> view;
        private Object requestSnapshotTag;
        private RequestHolder requestHolder;

        public ObserverAdapter() {
        }

        /**
         * A null view skips all tag bookkeeping, while requestSnapshotTag is kept either way.
         */
        public ObserverAdapter(View view, Object requestSnapshotTag) {
            if (view != null) {
                this.view = new SoftReference<>(view);
            }
            this.requestSnapshotTag = requestSnapshotTag;
        }

        @Override
        protected void onStart() {
            super.onStart();
            // upstream holds whatever was passed to onSubscribe; when LambdaObserver wraps this
            // adapter, that is the LambdaObserver itself, so cancelling through the view disposes
            // the wrapper.
            disposable = upstream.get();

            if (view != null) {
                View taskView = view.get();
                if (taskView != null && disposable != null) {
                    // A later request on the same view overwrites this tag, so only the newest
                    // request can be reached through the view.
                    taskView.setTag(TAG_DISPOSED, new SoftReference<>(disposable));
                }
            }

            if (requestHolder != null && requestSnapshotTag != null && disposable != null) {
                requestHolder.putRequest(requestSnapshotTag, disposable);
            }
        }

        @Override
        public void onNext(T t) {
            super.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            super.onError(t);
            // The Disposable is read and cleared first, so the comparison below uses this
            // request's own value.
            Disposable currentDisposable = disposable;
            disposable = null;

            if (view != null) {
                View taskView = view.get();
                // The identity check stops a finished older request from erasing the tag of a
                // newer one on the same view: if request A ends after B replaced the tag, B's
                // entry stays intact.
                if (taskView != null && getViewRequestDisposable(taskView) == currentDisposable) {
                    taskView.setTag(TAG_DISPOSED, null);
                }
            }

            if (requestHolder != null && requestSnapshotTag != null) {
                requestHolder.removeRequest(requestSnapshotTag, currentDisposable);
            }
        }

        @Override
        public void onComplete() {
            super.onComplete();
            Disposable currentDisposable = disposable;
            disposable = null;

            if (view != null) {
                View taskView = view.get();
                // Same identity rule as in onError.
                if (taskView != null && getViewRequestDisposable(taskView) == currentDisposable) {
                    taskView.setTag(TAG_DISPOSED, null);
                }
            }

            if (requestHolder != null && requestSnapshotTag != null) {
                requestHolder.removeRequest(requestSnapshotTag, currentDisposable);
            }
        }

        /**
         * Cancels whatever request the view currently holds and unlinks it; a view with no tag, or
         * whose soft reference was cleared, only gets its tag reset.
         */
        public static void takeAndDisposableRequest(View view) {
            Disposable disposable = takeViewRequestDisposable(view);
            if (disposable != null) {
                disposable.dispose();
            }
        }

        /**
         * Clears the tag even when no Disposable is found, so a second call returns null.
         */
        public static Disposable takeViewRequestDisposable(View view) {
            Disposable disposable = getViewRequestDisposable(view);
            view.setTag(TAG_DISPOSED, null);
            return disposable;
        }

        public static Disposable getViewRequestDisposable(View view) {
            // Expects the SoftReference stored by onStart, and returns null when the tag is absent
            // or its referent was collected.
            SoftReference<Disposable> disposableSoftReference = (SoftReference<Disposable>) view.getTag(TAG_DISPOSED);
            if (disposableSoftReference != null) {
                return disposableSoftReference.get();
            }
            return null;
        }

        /**
         * Null before onStart and after the stream has ended.
         */
        protected Disposable getRequestDisposable() {
            return disposable;
        }

        protected Object getRequestSnapshotTag() {
            return requestSnapshotTag;
        }
    }

    /**
     * Consumer that ignores every value, with toString returning a fixed label.
     */
    final static class EmptyConsumer<T> implements Consumer<T> {
        /** 空方法，给通常不关心的事件设置空的接收方法 */
        @Override
        public void accept(T emptyConsumer) {
            // do nothing
        }

        @Override
        public String toString() {
            return "EmptyConsumer";
        }
    }

    final static class OnErrorConsumer implements Consumer<Throwable> {

        OnErrorConsumer() {
        }

        /**
         * 空方法，给通常不关心的事件设置空的方法
         */
        @Override
        public void accept(Throwable t) {
            // do nothing
        }
    }

    final static class EmptyAction implements Action {

        EmptyAction() {
        }

        @Override
        public void run() {
            // do nothing
        }

        @Override
        public String toString() {
            return "EmptyAction";
        }

    }


    /**
     * Wraps observer in a LambdaObserver and returns that wrapper, so disposing the result
     * disposes the upstream subscription.
     */
    public static final <T> Disposable subscribeCompat(@NonNull ObservableLife<T> life, Observer<T> observer) {
        LambdaObserver<T> ls = new LambdaObserver<>(observer);
        life.subscribe(ls);
        return ls;
    }

    /**
     * Same wrapping for a plain Observable.
     */
    public static final <T> Disposable subscribeCompat(@NonNull Observable<T> life, Observer<T> observer) {
        LambdaObserver<T> ls = new LambdaObserver<>(observer);
        life.subscribe(ls);
        return ls;
    }

    /**
     * 包装一个Observer，在尚未发射、完成或出错时被dispose会回调{@link #onDispose()}
     */
    public static class LambdaObserver<T> extends AtomicReference<Disposable>
            implements Observer<T>, Disposable, LambdaConsumerIntrospection {

        /**
         * Needed because AtomicReference is Serializable.
         */
        private static final long serialVersionUID = -7251123623727029452L;

        /**
         * Flags read by dispose(): onDispose runs only while all three are still false.
         */
        private boolean isCompleted = false;
        private boolean isError = false;
        private boolean isEmitted = false;

        final Observer<T> observer;

        public LambdaObserver(Observer<T> observer) {
            this.observer = observer;
        }

        @Override
        public void onSubscribe(@NonNull Disposable d) {
            // setOnce accepts only the first upstream, and a second onSubscribe has its Disposable
            // disposed and reported through RxJavaPlugins.
            if (DisposableHelper.setOnce(this, d)) {
                try {
                    // The wrapped observer receives this wrapper as its Disposable, so any
                    // cancellation it makes goes through the same flags.
                    observer.onSubscribe(this);
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    d.dispose();
                    onError(ex);
                }
            }
        }

        @Override
        public void onNext(@NonNull T t) {
            // isEmitted is set only after observer.onNext returns, so a value whose handling threw
            // does not count as emitted.
            if (!isDisposed()) {
                try {
                    observer.onNext(t);
                    isEmitted = true;
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    get().dispose();
                    onError(e);
                }
            }
        }

        @Override
        public void onError(@NonNull Throwable t) {
            if (!isDisposed()) {
                // Marking the stream disposed before calling through means any dispose() or
                // onError arriving during the callback sees it as finished.
                lazySet(DisposableHelper.DISPOSED);
                try {
                    observer.onError(t);
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    RxJavaPlugins.onError(new CompositeException(t, e));
                }
            } else {
                // An error arriving after disposal cannot reach the observer, so it goes to the
                // global RxJava error handler.
                RxJavaPlugins.onError(t);
            }

            isError = true;
        }

        @Override
        public void onComplete() {
            if (!isDisposed()) {
                lazySet(DisposableHelper.DISPOSED);
                try {
                    observer.onComplete();
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    RxJavaPlugins.onError(e);
                }
            }

            isCompleted = true;
        }

        @Override
        public void dispose() {
            // Captured before disposing, so onDispose fires on the first call only, and only when
            // nothing was emitted and no terminal event arrived. Disposing right after subscribe
            // triggers it; disposing after one onNext does not.
            boolean wasDisposed = isDisposed();
            DisposableHelper.dispose(this);

            if (!wasDisposed && !isError && !isCompleted && !isEmitted) {
                onDispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return get() == DisposableHelper.DISPOSED;
        }

        /**
         * Tells RxJava introspection that errors have a real handler.
         */
        @Override public boolean hasCustomOnError() {
            return true;
        }

        public void onDispose() {

        }
    }

    /**
     * Base for ObserverAdapter: it stores the upstream once, calls onStart after subscription, and
     * counts completion or error as disposal.
     */
    public static abstract class DisposableObserver<T> implements Observer<T>, Disposable {
        /** 原始对象 */
        final AtomicReference<Disposable> upstream = new AtomicReference<>();

        public boolean isCompleted;
        public boolean isError;
        private boolean isEmitted;

        @SuppressWarnings("NullableProblems")
        @Override
        public final void onSubscribe(Disposable d) {
            // EndConsumerHelper.setOnce rejects a second subscription and reports it with this
            // class's name, and onStart runs only for the accepted one.
            if (EndConsumerHelper.setOnce(this.upstream, d, getClass())) {
                onStart();
            }
        }

        @Override
        public final boolean isDisposed() {
            // A terminated observer reports itself disposed even though upstream was never
            // disposed, so a later dispose() skips onDispose.
            return isCompleted || isError || upstream.get() == DisposableHelper.DISPOSED;
        }

        @Override
        public final void dispose() {
            boolean wasDisposed = isDisposed();
            DisposableHelper.dispose(upstream);

            if (!wasDisposed && !isError && !isCompleted && !isEmitted) {
                onDispose();
            }
        }

        protected void onStart() {

        }

        @CallSuper
        public void onComplete() {
            isCompleted = true;
        }

        @CallSuper
        public void onError(Throwable e) {
            isError = true;
        }

        /**
         * Subclasses overriding onNext must call super, or isEmitted stays false and a later
         * dispose() reports a cancellation.
         */
        @Override
        public void onNext(T t) {
            isEmitted = true;
        }

        public void onDispose() {

        }
    }

    /**
     * LifecycleOwner whose lifecycle is permanently resumed and never ends.
     */
    public static class EmptyLifecycleOwner implements LifecycleOwner {

        private EmptyLifecycle mEmptyLifecycle;

        public EmptyLifecycleOwner() {
            this.mEmptyLifecycle = new EmptyLifecycle(this);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return mEmptyLifecycle;
        }
    }

    public static class EmptyLifecycle extends Lifecycle {

        LifecycleOwner owner;
        public EmptyLifecycle(LifecycleOwner owner) {
            this.owner = owner;
        }

        /**
         * Each observer added is told ON_RESUME at once and never gets a later event from here, so
         * nothing bound to this lifecycle is ever released by it.
         */
        @Override
        public void addObserver(@NonNull LifecycleObserver observer) {
            LifecycleEventObserver lifecycleEventObserver = LifecyclingHelper.lifecycleEventObserver(observer);
            // When LifecyclingHelper returns null, the observer is ignored.
            if (lifecycleEventObserver != null) {
                lifecycleEventObserver.onStateChanged(owner, Event.ON_RESUME);
            }
        }

        @Override
        public void removeObserver(@NonNull LifecycleObserver observer) {
        }

        @NonNull
        @Override
        public State getCurrentState() {
            return State.RESUMED;
        }
    }

    /**
     * Fire-and-forget: runs runnable on the io scheduler, logs any exception, and completes on the
     * main thread into an adapter that does nothing; no handle is returned.
     */
    public static void executeTask(Runnable runnable) {
        Observable.fromAction(new Action() {
            @Override
            public void run() throws Throwable {
                try {
                    runnable.run();
                } catch (Throwable throwable) {
                    Log.e("executeTask", "executeTask error", throwable);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverAdapter<>());
    }

    /**
     * Like executeTask(Runnable), except that completion stays on the io thread.
     */
    public static void executeTaskV2(Runnable runnable) {
        Observable.fromAction(new Action() {
            @Override
            public void run() throws Throwable {
                try {
                    runnable.run();
                } catch (Throwable throwable) {
                    Log.e("executeTask", "executeTaskV2 error", throwable);
                }
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new ObserverAdapter<>());
    }
}
