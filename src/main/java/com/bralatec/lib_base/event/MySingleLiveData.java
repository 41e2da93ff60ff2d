/*
 * Extends UnPeekLiveData so that a single event reaches at most one observer per setValue.
 * setValue raises a pending flag, and each observer is wrapped in ObserverWrapperExt, which passes
 * ordinary values and non-single AbstractEvents straight through. A single event goes only to a
 * consume-capable observer that accepts it, and only the first such observer to clear the flag
 * receives it.
 */
package com.bralatec.lib_base.event;

import androidx.lifecycle.MyLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ProtectedUnPeekLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 完成Observer的消息拦截 ，结合Item级别的消息判断
 */
public class MySingleLiveData<T> extends UnPeekLiveData<T> {
    /**
     * One flag for the whole instance, not one per observer; it is true from a setValue until the
     * first consuming delivery.
     */
    private AtomicBoolean mPending = new AtomicBoolean(false);

    @Override
    public void setValue(T t) {
        mPending.set(true);
        super.setValue(t);
    }

    @Override
    protected ProtectedUnPeekLiveData<T>.ObserverWrapper createObserverWrapper(Observer<? super T> observer, int lastVersion) {
        return new ObserverWrapperExt(observer, lastVersion);
    }

    class ObserverWrapperExt extends ProtectedUnPeekLiveData<T>.ObserverWrapper {
        public ObserverWrapperExt(Observer<? super T> observer, int lastVersion) {
            super(observer, lastVersion);
        }

        @Override
        public void onChanged(T t) {
            boolean consume = false;
            if (t instanceof SimpleSharedEventBus.AbstractEvent) {
                SimpleSharedEventBus.AbstractEvent abstractEvent = (SimpleSharedEventBus.AbstractEvent) t;
                if (abstractEvent.isSingleEvent()) {
                    // Observers of neither consume type never receive single events, because
                    // consume stays false.
                    if (mObserver instanceof MyLiveData.ConsumeObserver) {
                        consume = ((MyLiveData.ConsumeObserver) mObserver).canConsumeEvent(t);
                    } else if (mObserver instanceof MyLiveData.ExactClassConsumeObserver) {
                        if (t != null) {
                            Iterable<Class> consumeEventClass = ((MyLiveData.ExactClassConsumeObserver) mObserver).getConsumeEventClass();
                            for (Class supportClass : consumeEventClass) {
                                // Matching uses exact class equality, so a subclass of a listed
                                // class does not match.
                                if (t.getClass() == supportClass) {
                                    consume = true;
                                    break;
                                }
                            }
                        }
                    }

                    // consume is tested first so an observer that declines leaves the flag set.
                    // Example: observers A and B both accept; A's compareAndSet turns true into
                    // false and A is called, then B sees false and is skipped.
                    if (consume && (mPending.compareAndSet(true, false))) {
                        super.onChanged(t);
                    }
                } else {
                    super.onChanged(t);
                }
            } else {
                super.onChanged(t);
            }
        }
    }
}
