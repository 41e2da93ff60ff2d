/*
 * Extends MyLiveData so that a value set with setValue reaches only observers registered before it
 * was set, unless the observer subscribes in sticky mode. setValue raises a shared AtomicInteger
 * version before dispatch. Every observe variant wraps the caller's observer in an ObserverWrapper
 * that records the version at registration and forwards a value only when the current version is
 * higher. Direct set and post methods dispatch without raising the version, and forced posts go
 * one by one through a lazily created main-thread Handler. reset, clearData and clearObservers
 * return versions, data and registrations to their starting state.
 */
package androidx.lifecycle;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.internal.SafeIterableMap;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 为有粘性、非粘性的livedata做到unPeek功能；
 * 通过setValue()赋值后，该值只能被已注册的Observer接收到；
 * 防粘性导致数据倒灌，就是推送一条消息值后，后面以普通方式注册的Observer收不到该消息。
 */
@SuppressWarnings({"unchecked", "WeakerAccess"})
public class ProtectedUnPeekLiveData<T> extends MyLiveData<T> {

    // Monitor for the double-checked creation of mMainHandler; the handler field is volatile so a
    // fully built Handler is visible to other threads once assigned.
    private final Object mLock = new String("1");
    /**
     * MainHandler
     */
    private volatile Handler mMainHandler;

    /**
     * 当前数据倒灌防护的版本version
     */
    private final AtomicInteger mCurrentVersion = new AtomicInteger(START_VERSION);
    // Starting value for both the shared version and each wrapper's registration version; the
    // first setValue raises the shared version to 0.
    private static final int START_VERSION = -1;

    // When false, ObserverWrapper drops null values instead of forwarding them; non-null values
    // are unaffected.
    protected boolean mIsAllowNullValue = true;

    public ProtectedUnPeekLiveData() {

    }

    // The outer null check skips locking once the handler exists, and the inner one stops two
    // racing threads from each creating a handler.
    Handler getMainHandler() {
        if (null == mMainHandler) {
            synchronized (mLock) {
                if (null == mMainHandler) {
                    mMainHandler = createAsync(Looper.getMainLooper());
                }
            }
        }
        return mMainHandler;
    }

    @SuppressLint("ObsoleteSdkInt")
    private static Handler createAsync(Looper looper) {
        // From API 28 the handler posts asynchronous messages, which synchronization barriers on
        // the main looper do not hold back; older versions fall back to a plain handler.
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler.createAsync(looper);
        }

        return new Handler(looper);
    }

    /************************************start Observer的生命周期监听*************************************************/

    /**
     * 指定Observer生命周期激活的最低状态
     */
    @CallSuper
    protected Lifecycle.State observerActiveLevel() {
        // CREATED counts an owner as active once it has been created, so an owner that is stopped
        // but not destroyed still receives values.
        return Lifecycle.State.CREATED;
    }

    // The subclass path reads the inherited field directly, and the reflective path reads
    // LiveData's private field.
    private Object getFieldObservers() throws Exception {
        if (this instanceof MyLiveData) {
            return mObservers;
        }

        Field field_mObserves = LiveData.class.getDeclaredField("mObservers");
        field_mObserves.setAccessible(true);
        return field_mObserves.get(this);
    }

    private Object callMethodPutIfAbsent(Object key, Object value) throws Exception {
        Object mObservers = getFieldObservers();

        // The result is the value already stored for the key, or null when the new value was
        // inserted, which observeInternal uses to detect a duplicate.
        if (mObservers instanceof SafeIterableMap) {
            return ((SafeIterableMap) mObservers).putIfAbsent(key, value);

        } else {
            Method method_putIfAbsent = mObservers.getClass().getDeclaredMethod("putIfAbsent", new Class[]{Object.class, Object.class});
            method_putIfAbsent.setAccessible(true);

            return method_putIfAbsent.invoke(mObservers, key, value);
        }
    }

    // Lifecycle-bound registration whose activity test uses observerActiveLevel() instead of the
    // base rule.
    class ExternalLifecycleBoundObserver extends MyLiveData<T>.LifecycleBoundObserver {
        ExternalLifecycleBoundObserver(LifecycleOwner owner, Observer<? super T> observer) {
            super(owner, observer);
        }

        @Override
        boolean shouldBeActive() {
            Lifecycle.State state = mOwner.getLifecycle().getCurrentState();
            return state.isAtLeast(observerActiveLevel());
        }
    }

    // When the flag is false this is a plain base registration; otherwise it registers an
    // ExternalLifecycleBoundObserver through the observer map itself. Destroyed owners are
    // ignored, and checked reflection exceptions are wrapped in RuntimeException.
    private void observeInternal(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer, boolean activeDispatchMessageForCreated) {
        if (!activeDispatchMessageForCreated) {
            super.observe(owner, observer);

            return;
        }

        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }

        try {

            ExternalLifecycleBoundObserver wrapper = new ExternalLifecycleBoundObserver(owner, observer);

            //mObservers会通过putIfAbsent方法来保存消重观察者列表
            MyLiveData.LifecycleBoundObserver existing = (MyLiveData.LifecycleBoundObserver) callMethodPutIfAbsent(observer, wrapper);
            // This exception is thrown inside the try and rethrown by the catch below, so callers
            // see it.
            if (existing != null && !existing.isAttachedTo(owner)) {
                throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
            }

            // ObserverWrapper equality follows the wrapped observer, so registering the same
            // observer twice with one owner finds the first entry here and adds no second
            // lifecycle observer.
            if (existing != null) {
                return;
            }

            owner.getLifecycle().addObserver(wrapper);

        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 普通的订阅，安全的订阅（防倒灌处理）
     */
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // Wrapping with the current version skips the held value. Example: after two setValue
        // calls the version is 1, so the wrapper stores 1 and the held value fails 1 > 1. The next
        // setValue raises the version to 2 before dispatch, so that value is delivered.
        super.observe(owner, createObserverWrapper(observer, mCurrentVersion.get()));
    }

    /**
     * 防倒灌的订阅；activeDispatchMessageForCreated为true时，生命周期达到observerActiveLevel()即视为激活
     */
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer, boolean activeDispatchMessageForCreated) {
        Observer realObserver = createObserverWrapper(observer, mCurrentVersion.get());
        observeInternal(owner, realObserver, activeDispatchMessageForCreated);
    }

    /**
     * 永久订阅（防倒灌处理）
     */
    public void observeForever(@NonNull final Observer<? super T> observer) {
        // Forever observers are bound to no lifecycle, so only the version check keeps the held
        // value from reaching them.
        super.observeForever(createObserverWrapper(observer, mCurrentVersion.get()));
    }

    /**
     * 粘性订阅：注册之前已有的数据也会收到
     */
    public void observeSticky(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
        // START_VERSION is below any version reached after a setValue, so the held value and all
        // later ones pass. Before any setValue both versions are -1, so nothing passes.
        super.observe(owner, createObserverWrapper(observer, START_VERSION));
    }

    /******************************************sticky的处理****************************************************************/

    /**
     * 粘性订阅；activeDispatchMessageForCreated为true时，生命周期达到observerActiveLevel()即视为激活
     */
    public void observeSticky(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer, boolean activeDispatchMessageForCreated) {
        observeInternal(owner, createObserverWrapper(observer, START_VERSION), activeDispatchMessageForCreated);
    }

    /**
     * 粘性的永久订阅：注册之前已有的数据也会收到
     */
    public void observeStickyForever(@NonNull Observer<? super T> observer) {
        super.observeForever(createObserverWrapper(observer, START_VERSION));
    }
    // Runs on the main thread for postDirectValue: it takes the newest pending value under
    // mDataLock and resets the slot to NOT_SET so the next post schedules a new run.
    private final Runnable mPostDirectValueRunnable = new Runnable() {
        @Override
        public void run() {
            Object newValue;
            synchronized (mDataLock) {
                newValue = mPendingData;
                mPendingData = NOT_SET;
            }

            setDirectValue((T) newValue);
        }
    };

    /**
     * 不做防倒灌处理的方式，直接更新旧值（当前版本号不变）
     */
    public void setDirectValue(T value) {
        // No version bump here, so only wrappers registered below the current version receive the
        // value. Example: with the version at 3, an observer registered at 2 gets it and one
        // registered at 3 does not.
        super.setValue(value);
    }

    /**
     * 不做防倒灌处理的方式，Post线程方式更新旧值（当前版本号不变）
     */
    public void postDirectValue(final T value) {
        boolean postTask;
        synchronized (mDataLock) {
            // Only the call that finds the slot empty schedules a run; later calls before it runs
            // just replace the value, so a burst of posts delivers only the last one.
            postTask = mPendingData == NOT_SET;
            mPendingData = value;
        }

        if (!postTask) {
            return;
        }

        ArchTaskExecutor.getInstance().postToMainThread(mPostDirectValueRunnable);
    }

    /**
     * 不做防倒灌处理的方式更新旧值（当前版本号不变）；force为true时每个值都单独投递到主线程
     */
    public void postDirectValue(final T value, boolean force) {
        if (!force) {
            postDirectValue(value);
            return;
        }

        // Each forced value is its own message, so none are merged, and each is set directly
        // without a version bump.
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                setDirectValue(value);
            }
        });
    }

    protected void postValue(T value) {
        super.postValue(value);
    }

    public void postValue(T value, boolean force) {
        if (!force) {
            super.postValue(value);
            return;
        }

        // Each forced value goes through setValue on the main thread, so each one raises the
        // version and reaches the registered observers in posting order.
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                setValue(value);
            }
        });
    }

    @CallSuper
    @Override
    protected void setValue(T value) {
        //先累加，再赋值，保证在 Observer 内部刚好可以收到通知
        //利用版本号消除防止倒灌数据
        mCurrentVersion.getAndIncrement();
        super.setValue(value);
    }

    @Override
    public T getValue() {
        return super.getValue();
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        if (ObserverWrapper.class.isAssignableFrom(observer.getClass()) ||
                observer.getClass().isAssignableFrom(ObserverWrapper.class)) {
            super.removeObserver(observer);
        } else {
            // A bare observer is wrapped again; the new wrapper equals the registered one through
            // its wrapped observer, so it can locate the entry.
            super.removeObserver(createObserverWrapper(observer, START_VERSION));
        }
    }

    //子类可重写以自定义包装
    protected ObserverWrapper createObserverWrapper(Observer<? super T> observer, int version) {
        return new ObserverWrapper(observer, version);
    }

    /**
     * 包装Observer，只分发版本号大于注册时版本号的数据
     */
    public class ObserverWrapper implements Observer<T>, MyLiveData.LogObserver, MyLiveData.WrapperObserver {
        /**
         * The caller's observer; it alone defines the wrapper's equality, hash code and log id.
         */
        protected final Observer<? super T> mObserver;

        /**
         * Shared version at registration; reset puts it back to START_VERSION.
         */
        protected int mVersion = START_VERSION;

        public ObserverWrapper(Observer<? super T> observer, int version) {
            mObserver = observer;
            this.mVersion = version;
        }

        public int getLogId() {
            return mObserver == null ? 0 : mObserver.hashCode();
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onChanged(@Nullable T t) {
            // Both tests must pass: the shared version must exceed the registration version, and a
            // null value is forwarded only while mIsAllowNullValue is true.
            if (mCurrentVersion.get() > mVersion) {
                if (null != t || mIsAllowNullValue) {
                    mObserver.onChanged(t);
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Equality is by class and wrapped observer, not by version, so wrappers made at
            // different times around one observer are equal; removeObserver and duplicate
            // detection depend on this.
            if (o == null || getClass() != o.getClass()) return false;

            ObserverWrapper that = (ObserverWrapper) o;
            return Objects.equals(mObserver, that.mObserver);
        }

        @Override
        public int hashCode() {
            return Objects.hash(mObserver);
        }

        @Override
        public Observer getWrappedObserver() {
            return mObserver;
        }
    }


    /*************************************对V层的接口***********************************************************/

    @Override
    public void reset() {
        super.reset();

        // The shared version, each base wrapper's mLastVersion and each unPeek wrapper's mVersion
        // all return to START_VERSION. The next setValue then raises the version to 0 and reaches
        // every observer, including those registered earlier.
        mCurrentVersion.set(START_VERSION);

        for (Map.Entry entry : mObservers) {
            MyLiveData.ObserverWrapper wrapper = (MyLiveData.ObserverWrapper) entry.getValue();
            wrapper.mLastVersion = START_VERSION;

            // Only unPeek wrappers carry mVersion; other registered observers get just the
            // mLastVersion reset.
            if (wrapper.mObserver instanceof ProtectedUnPeekLiveData.ObserverWrapper) {
                ((ProtectedUnPeekLiveData.ObserverWrapper) wrapper.mObserver).mVersion = START_VERSION;
            }
        }
    }

    /**
     * forceMode为true时通过setValue把数据置为NOT_SET并通知观察者，否则直接清空数据
     */
    public void clearData(boolean forceMode) {
        if (forceMode) {
            // NOT_SET goes through the base setValue, so observers are notified but the version is
            // not raised; observers registered after the last setValue skip it.
            super.setValue((T) NOT_SET);

        } else {
            super.clearData();
        }
    }

    /**
     * 清空数据
     */
    public void clearData() {
        clearData(false);
    }

    /**
     * 直接通过super方法清空数据
     */
    public void clearDataDirectly() {
        super.setValue((T) NOT_SET);
    }

    /**
     * 不要了的时候，清空所有的注册
     */
    public void clearObservers() {
        try {

            SafeIterableMap mObservers;
            if (this instanceof MyLiveData) {
                mObservers = this.mObservers;

            } else {
                Field field_mObserves = LiveData.class.getDeclaredField("mObservers");
                field_mObserves.setAccessible(true);
                mObservers = (SafeIterableMap) field_mObserves.get(this);
            }

            // Each key is the wrapper passed to the base registration, and SafeIterableMap
            // tolerates removal during iteration.
            for (Map.Entry entry : (Iterable<Map.Entry>) mObservers) {
                removeObserver((Observer) entry.getKey());
            }

        } catch (Exception e) {
            // Failures are printed and swallowed, so observers removed before the failure stay
            // removed and the rest stay registered.
            e.printStackTrace();
        }
    }
}
