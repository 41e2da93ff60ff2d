package androidx.lifecycle;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.internal.SafeIterableMap;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * LiveData whose bookkeeping is reachable from this package: the observer map, the wrappers and
 * the pending value are package-level, so subclasses can register their own wrappers, reset
 * versions, and store values and versions per observer (getValueInternal/getVersionInternal).
 * It still is a LiveData, so it can be passed wherever one is expected; every public entry point
 * is served by the copy below, the fields of the LiveData superclass stay unused.
 */
@SuppressWarnings({"unchecked", "WeakerAccess"})
public class MyLiveData<T> extends LiveData<T> {

    /**
     * Hash of the observer whose deliveries are logged; see {@link LogObserver}.
     */
    public static volatile int logIdForObserver;

    private static final String TAG = "MyLiveData";

    final Object mDataLock = new Object();

    SafeIterableMap<Observer<? super T>, ObserverWrapper> mObservers = new SafeIterableMap<>();

    int mActiveCount = 0;
    private boolean mChangingActiveState;
    private volatile Object mData;
    volatile Object mPendingData = NOT_SET;
    private int mVersion;

    private boolean mDispatchingValue;
    private boolean mDispatchInvalidated;

    private final Runnable mPostValueRunnable = new Runnable() {
        @Override
        public void run() {
            Object newValue;
            synchronized (mDataLock) {
                newValue = mPendingData;
                mPendingData = NOT_SET;
            }
            setValue((T) newValue);
        }
    };

    public MyLiveData(T value) {
        mData = value;
        mVersion = START_VERSION + 1;
        setInitialValueAndVersionInternal(value);
    }

    public MyLiveData() {
        mData = NOT_SET;
        mVersion = START_VERSION;
    }

    /************************ hooks: where values and versions are kept ************************/

    /** The value the given observer is to receive. */
    protected Object getValueInternal(Observer<?> observer) {
        return mData;
    }

    /** The version compared with the observer's last delivered version. */
    protected int getVersionInternal(Observer<?> observer) {
        return mVersion;
    }

    protected void setValueAndVersionInternal(T value) {
        mVersion++;
        mData = value;
    }

    protected void setInitialValueAndVersionInternal(T value) {
    }

    protected void resetValueAndVersionInternal() {
        mData = NOT_SET;
        mVersion = START_VERSION;
    }

    /************************************ dispatch ************************************/

    private void considerNotify(ObserverWrapper observer) {
        if (!observer.mActive) {
            return;
        }
        // Check the latest state before dispatch: the owner may have moved without us having
        // received its event yet.
        if (!observer.shouldBeActive()) {
            observer.activeStateChanged(false);
            return;
        }
        int version = getVersionInternal(observer.mObserver);
        if (observer.mLastVersion >= version) {
            return;
        }
        observer.mLastVersion = version;
        Object data = getValueInternal(observer.mObserver);
        // Cleared data (NOT_SET) moves the version on but is not handed to observers.
        if (data == NOT_SET) {
            return;
        }
        if (observer.mObserver instanceof LogObserver
                && ((LogObserver) observer.mObserver).getLogId() == logIdForObserver) {
            Log.d(TAG, "dispatch to " + observer.mObserver + ", version=" + version);
        }
        observer.mObserver.onChanged((T) data);
    }

    void dispatchingValue(@Nullable ObserverWrapper initiator) {
        if (mDispatchingValue) {
            mDispatchInvalidated = true;
            return;
        }
        mDispatchingValue = true;
        do {
            mDispatchInvalidated = false;
            if (initiator != null) {
                considerNotify(initiator);
                initiator = null;
            } else {
                for (Iterator<Map.Entry<Observer<? super T>, ObserverWrapper>> iterator =
                     mObservers.iteratorWithAdditions(); iterator.hasNext(); ) {
                    considerNotify(iterator.next().getValue());
                    if (mDispatchInvalidated) {
                        break;
                    }
                }
            }
        } while (mDispatchInvalidated);
        mDispatchingValue = false;
    }

    /************************************ observers ************************************/

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        assertMainThread("observe");
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        LifecycleBoundObserver wrapper = new LifecycleBoundObserver(owner, observer);
        ObserverWrapper existing = mObservers.putIfAbsent(observer, wrapper);
        if (existing != null && !existing.isAttachedTo(owner)) {
            throw new IllegalArgumentException("Cannot add the same observer"
                    + " with different lifecycles");
        }
        if (existing != null) {
            return;
        }
        owner.getLifecycle().addObserver(wrapper);
    }

    @MainThread
    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        assertMainThread("observeForever");
        AlwaysActiveObserver wrapper = new AlwaysActiveObserver(observer);
        ObserverWrapper existing = mObservers.putIfAbsent(observer, wrapper);
        if (existing instanceof LifecycleBoundObserver) {
            throw new IllegalArgumentException("Cannot add the same observer"
                    + " with different lifecycles");
        }
        if (existing != null) {
            return;
        }
        wrapper.activeStateChanged(true);
    }

    @MainThread
    @Override
    public void removeObserver(@NonNull final Observer<? super T> observer) {
        assertMainThread("removeObserver");
        ObserverWrapper removed = mObservers.remove(observer);
        if (removed == null) {
            return;
        }
        removed.detachObserver();
        removed.activeStateChanged(false);
    }

    @MainThread
    @Override
    public void removeObservers(@NonNull final LifecycleOwner owner) {
        assertMainThread("removeObservers");
        for (Map.Entry<Observer<? super T>, ObserverWrapper> entry : mObservers) {
            if (entry.getValue().isAttachedTo(owner)) {
                removeObserver(entry.getKey());
            }
        }
    }

    /**
     * Removes the observers bound to owner and returns them, each unwrapped when a subclass
     * registered a {@link WrapperObserver} for it, i.e. as the caller passed it to observe.
     */
    @MainThread
    public Set<Observer<T>> removeAndGetObservers(@NonNull LifecycleOwner owner) {
        Set<Observer<T>> removed = new LinkedHashSet<>();
        for (Observer<T> observer : findObservers(owner, null)) {
            removeObserver(observer);
            removed.add(observer instanceof WrapperObserver ? ((WrapperObserver<T>) observer).getWrappedObserver() : observer);
        }
        return removed;
    }

    /** The registered observers (the map keys, i.e. what was passed to observe). */
    public Set<Observer<T>> getObservers() {
        return findObservers(null, null);
    }

    public Set<Observer<T>> findObservers(@NonNull ObserverFinder<T> finder) {
        return findObservers(null, finder);
    }

    /** The observers bound to owner (all observers when owner is null) that finder accepts. */
    public Set<Observer<T>> findObservers(@Nullable LifecycleOwner owner, @Nullable ObserverFinder<T> finder) {
        Set<Observer<T>> result = new LinkedHashSet<>();
        for (Map.Entry<Observer<? super T>, ObserverWrapper> entry : mObservers) {
            if (owner != null && !entry.getValue().isAttachedTo(owner)) {
                continue;
            }
            Observer<T> observer = (Observer<T>) entry.getKey();
            if (finder == null || finder.onFind(observer)) {
                result.add(observer);
            }
        }
        return result;
    }

    /************************************ values ************************************/

    @Override
    protected void postValue(T value) {
        boolean postTask;
        synchronized (mDataLock) {
            postTask = mPendingData == NOT_SET;
            mPendingData = value;
        }
        if (!postTask) {
            return;
        }
        ArchTaskExecutor.getInstance().postToMainThread(mPostValueRunnable);
    }

    @MainThread
    @Override
    protected void setValue(T value) {
        assertMainThread("setValue");
        setValueAndVersionInternal(value);
        dispatchingValue((ObserverWrapper) null);
    }

    @Nullable
    @Override
    public T getValue() {
        Object data = mData;
        if (data != NOT_SET) {
            return (T) data;
        }
        return null;
    }

    @Override
    public int getVersion() {
        return mVersion;
    }

    /** Drops the value; the version is kept, so nothing is re-delivered. */
    public void clearData() {
        mData = NOT_SET;
    }

    /** Back to the state of a new instance: no value, and versions at their start. */
    public void reset() {
        resetValueAndVersionInternal();
        for (Map.Entry<Observer<? super T>, ObserverWrapper> entry : mObservers) {
            entry.getValue().mLastVersion = START_VERSION;
        }
    }

    /************************************ activity ************************************/

    @Override
    public boolean hasObservers() {
        return mObservers.size() > 0;
    }

    @Override
    public boolean hasActiveObservers() {
        return mActiveCount > 0;
    }

    @MainThread
    void changeActiveCounter(int change) {
        int previousActiveCount = mActiveCount;
        mActiveCount += change;
        if (mChangingActiveState) {
            return;
        }
        mChangingActiveState = true;
        try {
            while (previousActiveCount != mActiveCount) {
                boolean needToCallActive = previousActiveCount == 0 && mActiveCount > 0;
                boolean needToCallInactive = previousActiveCount > 0 && mActiveCount == 0;
                previousActiveCount = mActiveCount;
                if (needToCallActive) {
                    onActive();
                } else if (needToCallInactive) {
                    onInactive();
                }
            }
        } finally {
            mChangingActiveState = false;
        }
    }

    /************************************ wrappers ************************************/

    class LifecycleBoundObserver extends ObserverWrapper implements LifecycleEventObserver {
        @NonNull
        final LifecycleOwner mOwner;

        LifecycleBoundObserver(@NonNull LifecycleOwner owner, Observer<? super T> observer) {
            super(observer);
            mOwner = owner;
        }

        @Override
        boolean shouldBeActive() {
            return mOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            Lifecycle.State currentState = mOwner.getLifecycle().getCurrentState();
            if (currentState == Lifecycle.State.DESTROYED) {
                removeObserver(mObserver);
                return;
            }
            Lifecycle.State prevState = null;
            while (prevState != currentState) {
                prevState = currentState;
                activeStateChanged(shouldBeActive());
                currentState = mOwner.getLifecycle().getCurrentState();
            }
        }

        @Override
        boolean isAttachedTo(LifecycleOwner owner) {
            return mOwner == owner;
        }

        @Override
        void detachObserver() {
            mOwner.getLifecycle().removeObserver(this);
        }
    }

    abstract class ObserverWrapper {
        final Observer<? super T> mObserver;
        boolean mActive;
        int mLastVersion = START_VERSION;

        ObserverWrapper(Observer<? super T> observer) {
            mObserver = observer;
        }

        abstract boolean shouldBeActive();

        boolean isAttachedTo(LifecycleOwner owner) {
            return false;
        }

        void detachObserver() {
        }

        void activeStateChanged(boolean newActive) {
            if (newActive == mActive) {
                return;
            }
            // immediately set active state, so we'd never dispatch anything to inactive owner
            mActive = newActive;
            changeActiveCounter(mActive ? 1 : -1);
            if (mActive) {
                dispatchingValue(this);
            }
        }
    }

    private class AlwaysActiveObserver extends ObserverWrapper {

        AlwaysActiveObserver(Observer<? super T> observer) {
            super(observer);
        }

        @Override
        boolean shouldBeActive() {
            return true;
        }
    }

    /************************************ observer kinds ************************************/

    /** An observer that wraps another one (e.g. to filter by version). */
    public interface WrapperObserver<T> {
        Observer<T> getWrappedObserver();
    }

    /** Deliveries to the observer whose log id equals {@link #logIdForObserver} are logged. */
    public interface LogObserver {
        int getLogId();
    }

    /** An observer that says which values it takes. */
    public interface ConsumeObserver<T> {
        boolean canConsumeEvent(T event);
    }

    /** An observer that takes values of exactly these classes. */
    public interface ExactClassConsumeObserver {
        Collection<Class> getConsumeEventClass();
    }

    public interface ObserverFinder<T> {
        boolean onFind(Observer<T> observer);
    }
}
