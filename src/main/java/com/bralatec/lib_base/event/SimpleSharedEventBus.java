/*
 * A process-wide event bus in which every post goes through one shared MySingleLiveData channel.
 * Each observe call registers an observer that filters events before handing them to the caller's
 * Observer, either by exact runtime class or by an (eventCategory, eventCode) pair. Sticky posts
 * are also kept in a map keyed by that pair, guarded by the map's own lock, and can be read back
 * or removed later. Category-and-code observers fill in an event's observerCount the first time
 * one of them receives it. Removal either goes straight to the channel or searches its observers,
 * unwrapping MyLiveData.WrapperObserver to reach the filtering observer.
 */
package com.bralatec.lib_base.event;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MyLiveData;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.event.business.CommonEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *
 *
 * 共享事件的事件总线。
 */
public class SimpleSharedEventBus {

    /**
     * Created eagerly; the statistic and follow helpers reach the bus only through getInstance, so
     * they all share one channel and one sticky map.
     */
    private static final SimpleSharedEventBus sInstance = new SimpleSharedEventBus();

    public static SimpleSharedEventBus getInstance() {
        return sInstance;
    }

    /**
     * Every post method calls postValue on it with true as the second argument, and the observers
     * registered here do their own filtering in onChanged.
     */
    protected final MySingleLiveData<AbstractEvent> mChannel = new MySingleLiveData<>();
    /**
     * Keyed by the (eventCategory, eventCode) pair, so only one sticky event per pair is kept.
     * Lookups build a fresh Tuple2 each time, so they depend on Tuple2 comparing its two values in
     * equals and hashCode.
     */
    private final Map<Tuple2<Integer, Integer>, AbstractEvent> stickyEvents = new HashMap<>();

    /**
     * Category and code identify an event for category-and-code observers, while exact-class
     * observers ignore both and match on the runtime class.
     */
    public static class AbstractEvent {
        public static final int EVENT_CATEGORY_DEFAULT = 0;
        public static final int EVENT_CODE_DEFAULT = 0;

        public boolean isSingleEvent() {
            return false;
        }

        /**
         * 事件类型
         */
        public int eventCode;
        /**
         * 事件类型
         */
        public int eventCategory;

        /**
         * 观察者个数
         */
        public int observerCount = -1;

        /**
         * Puts the event in category 0, so only category-0 observers such as observeEvent(int
         * eventCode, ...) match it. observerCount starts at -1, meaning not yet counted.
         */
        public AbstractEvent(int eventCode) {
            this.eventCode = eventCode;
            this.eventCategory = EVENT_CATEGORY_DEFAULT;
        }

        /**
         * Arguments are category then code, the reverse of the field order; swapping them makes
         * the event match a different pair.
         */
        public AbstractEvent(int eventCategory, int eventCode) {
            this.eventCategory = eventCategory;
            this.eventCode = eventCode;
        }
    }

    /**
     * Replaces any earlier sticky event with the same category and code, then delivers the event
     * like postEvent. The lock covers only the map write, so posting runs outside it. The stored
     * event is read again only through getStickyEvent and the remove methods.
     */
    public void postSticky(AbstractEvent event) {
        synchronized (stickyEvents) {
            stickyEvents.put(new Tuple2<>(event.eventCategory, event.eventCode), event);
        }

        postEvent(event);
    }

    /**
     * Returns null when nothing is stored for the pair. The cast is unchecked, so assigning the
     * result to the wrong subtype throws ClassCastException at the caller's assignment.
     */
    public <T extends AbstractEvent> T getStickyEvent(int eventCategory, int eventCode) {

        synchronized (stickyEvents) {
            return (T) stickyEvents.get(new Tuple2<>(eventCategory, eventCode));
        }
    }

    /**
     * Returns the removed event, or null if the pair had none; the same unchecked cast applies.
     */
    public <T extends AbstractEvent> T removeStickyEvent(int eventCategory, int eventCode) {
        synchronized (stickyEvents) {
            return (T) stickyEvents.remove(new Tuple2<>(eventCategory, eventCode));
        }
    }

    /**
     * Removes the entry only if it equals the given event, so a newer event stored under the same
     * pair is left in place and false is returned. Unless the event class overrides equals, this
     * means the same instance. A null event throws NullPointerException.
     */
    public boolean removeStickyEvent(AbstractEvent event) {

        synchronized (stickyEvents) {
            Tuple2<Integer, Integer> key = new Tuple2<>(event.eventCategory, event.eventCode);
            AbstractEvent e = stickyEvents.get(key);
            if (event.equals(e)) {
                stickyEvents.remove(key);
                return true;
            }

            return false;
        }
    }

    public void removeAllStickyEvents() {
        synchronized (stickyEvents) {
            stickyEvents.clear();
        }
    }

    /**
     * Builds a CommonEvent from the arguments and posts it on the channel with the same second
     * argument postEvent uses.
     */
    public <T> void postCommonEvent(int eventCategory, int eventCode, T eventObject, Object fromPage) {
        mChannel.postValue(new CommonEvent(eventCategory, eventCode, eventObject, fromPage), true);
    }

    public <T> void postCommonEvent(int eventCategory, int eventCode, T eventObject) {
        mChannel.postValue(new CommonEvent(eventCategory, eventCode, eventObject), true);
    }

    public void postEvent(AbstractEvent event) {
        mChannel.postValue(event, true);
    }

    /**
     * Unwraps one MyLiveData.WrapperObserver layer, then counts only category-and-code observers
     * for this exact pair; exact-class observers are skipped. For example, two observeEvent(0, 5,
     * ...) registrations plus one observeEventForever(0, 5, ...) give 3.
     */
    private int countObserverCount(int eventCategory, int eventCode) {
        int count = 0;
        Set<Observer<AbstractEvent>> observers = mChannel.getObservers();
        if (!observers.isEmpty()) {
            for (Observer<AbstractEvent> wrappedObserver : observers) {
                Observer observer = wrappedObserver;
                if (observer instanceof MyLiveData.WrapperObserver) {
                    observer = ((MyLiveData.WrapperObserver<?>) observer).getWrappedObserver();
                }

                if (observer instanceof AbsCommonEventConsumeObserver) {
                    AbsCommonEventConsumeObserver<?> subscriber = ((AbsCommonEventConsumeObserver<?>) observer);

                    if (eventCode == subscriber.eventCode && subscriber.eventCategory == eventCategory) {
                        count ++;
                    }
                }
            }
        }

        return count;
    }

    /**
     * Uses the default category 0 and invokeOnObserving true.
     */
    public <T extends AbstractEvent> void observeEvent(int eventCode, LifecycleOwner lifecycleOwner, Observer<T> observer) {
        observeEvent(AbstractEvent.EVENT_CATEGORY_DEFAULT, eventCode, lifecycleOwner, observer, true);
    }

    public <T extends AbstractEvent> void observeEvent(int eventCode, LifecycleOwner lifecycleOwner, Observer<T> observer, boolean invokeOnObserving) {
        observeEvent(AbstractEvent.EVENT_CATEGORY_DEFAULT, eventCode, lifecycleOwner, observer, invokeOnObserving);
    }

    public <T extends AbstractEvent> void observeEvent(Class<T> eventType, LifecycleOwner lifecycleOwner, Observer<T> observer) {
        observeEvent(eventType, lifecycleOwner, observer, true);
    }

    public void observeEvent(List<Class<?>> eventType, LifecycleOwner lifecycleOwner, Observer<AbstractEvent> observer) {
        observeEvent(eventType, lifecycleOwner, observer, true);
    }

    /**
     * Delivers only events whose runtime class is exactly one of eventTypes, so subclasses do not
     * match, and a class listed twice delivers the same event twice. The raw cast picks the List
     * constructor, which keeps the caller's list itself, so later changes to it change what
     * matches.
     */
    public void observeEvent(List<Class<?>> eventTypes, LifecycleOwner lifecycleOwner, Observer<AbstractEvent> observer, boolean invokeOnObserving) {
        AbsExactClassEventConsumeObserver<AbstractEvent> abstractEventAbsExactClassEventConsumeObserver = new AbsExactClassEventConsumeObserver<AbstractEvent>((List) eventTypes) {
            @Override
            public void onChanged(AbstractEvent event) {
                for (Class eventType : eventTypes) {
                    if (eventType == event.getClass()) {
                        observer.onChanged(event);
                    }
                }
            }
        };

        // Overwrites a single static field, so only the most recent list-based registration's hash
        // code is kept there.
        MyLiveData.logIdForObserver = abstractEventAbsExactClassEventConsumeObserver.hashCode();

        mChannel.observe(lifecycleOwner, abstractEventAbsExactClassEventConsumeObserver, invokeOnObserving);
    }

    /**
     * Exact-class match only: a subclass of eventType is not delivered. The channel holds a new
     * anonymous wrapper, not the caller's observer.
     */
    public <T extends AbstractEvent> void observeEvent(Class<T> eventType, LifecycleOwner lifecycleOwner, Observer<T> observer, boolean invokeOnObserving) {
        mChannel.observe(lifecycleOwner, new AbsExactClassEventConsumeObserver<AbstractEvent>(eventType) {
            @Override
            public void onChanged(AbstractEvent event) {
                if (eventType == event.getClass()) {
                    observer.onChanged((T) event);
                }
            }
        }, invokeOnObserving);
    }

    /**
     * Matches on category and code, not on class, so any AbstractEvent with the pair reaches the
     * observer through an unchecked cast. A type mismatch surfaces as ClassCastException where the
     * caller uses T.
     */
    public <T extends AbstractEvent> void observeEvent(int eventCategory, int eventCode, LifecycleOwner lifecycleOwner, Observer<T> observer, boolean invokeOnObserving) {
        mChannel.observe(lifecycleOwner, new AbsCommonEventConsumeObserver<AbstractEvent>(eventCategory, eventCode) {
            @Override
            public void onChanged(AbstractEvent event) {
                if (eventCode == event.eventCode && event.eventCategory == eventCategory) {
                    // The first matching observer to receive the event counts and stores the total
                    // on it, and later receivers reuse that value. Posting the same instance again
                    // keeps the old count.
                    if (event.observerCount == -1) {
                        event.observerCount = countObserverCount(eventCategory, eventCode);
                    }

                    observer.onChanged((T) event);
                }
            }
        }, invokeOnObserving);
    }

    /**
     * Not tied to a lifecycle. Unlike observeEvent it never fills in observerCount, though
     * countObserverCount still counts it.
     */
    public void observeEventForever(int eventCategory, int eventCode, Observer<AbstractEvent> observer) {
        mChannel.observeForever(new AbsCommonEventConsumeObserver<AbstractEvent>(eventCategory, eventCode) {
            @Override
            public void onChanged(AbstractEvent event) {
                if (eventCode == event.eventCode && eventCategory == event.eventCategory) {
                    observer.onChanged(event);
                }
            }
        });
    }

    /**
     * Searches this owner's observers first, then removes each match. Only category-and-code
     * observers for the pair are found; exact-class observers are never removed here.
     */
    public void removeObservers(LifecycleOwner lifecycleOwner, int eventCategory, int eventCode) {

        Set<Observer<AbstractEvent>> observers = mChannel.findObservers(lifecycleOwner, new MyLiveData.ObserverFinder<AbstractEvent>() {
            @Override
            public boolean onFind(Observer<AbstractEvent> observer) {
                Observer topObserver = observer;
                if (observer instanceof MyLiveData.WrapperObserver) {
                    topObserver = ((MyLiveData.WrapperObserver<?>) observer).getWrappedObserver();
                }

                if (topObserver instanceof AbsCommonEventConsumeObserver) {
                    AbsCommonEventConsumeObserver<AbstractEvent> abstractEventAbsCommonEventConsumeObserver = (AbsCommonEventConsumeObserver<AbstractEvent>) topObserver;

                    return abstractEventAbsCommonEventConsumeObserver.eventCategory == eventCategory && abstractEventAbsCommonEventConsumeObserver.eventCode == eventCode;
                }

                return false;
            }
        });

        for (Observer<AbstractEvent> observer : observers) {
            mChannel.removeObserver(observer);
        }
    }

    /**
     * Removes every observer of the owner from the channel, whatever its filter.
     */
    public void removeObservers(LifecycleOwner lifecycleOwner) {
        mChannel.removeObservers(lifecycleOwner);
    }

    public void removeObserver(Observer observer) {
        mChannel.removeObserver(observer);
    }

    /**
     * Same match as the owner-scoped overload, applied to every observer that the owner-less
     * findObservers returns.
     */
    public void removeObservers(int eventCategory, int eventCode) {

        Set<Observer<AbstractEvent>> observers = mChannel.findObservers(new MyLiveData.ObserverFinder<AbstractEvent>() {
            @Override
            public boolean onFind(Observer<AbstractEvent> observer) {
                Observer topObserver = observer;
                if (observer instanceof MyLiveData.WrapperObserver) {
                    topObserver = ((MyLiveData.WrapperObserver<?>) observer).getWrappedObserver();
                }

                if (topObserver instanceof AbsCommonEventConsumeObserver) {
                    AbsCommonEventConsumeObserver<AbstractEvent> abstractEventAbsCommonEventConsumeObserver = (AbsCommonEventConsumeObserver<AbstractEvent>) topObserver;

                    return abstractEventAbsCommonEventConsumeObserver.eventCategory == eventCategory && abstractEventAbsCommonEventConsumeObserver.eventCode == eventCode;
                }

                return false;
            }
        });

        for (Observer<AbstractEvent> observer : observers) {
            mChannel.removeObserver(observer);
        }
    }

    /**
     * Its eventCategory and eventCode are what countObserverCount and the removeObservers searches
     * read. canConsumeEvent returns true only for an AbstractEvent with the same pair, and false
     * for null or other types.
     */
    public abstract static class AbsCommonEventConsumeObserver<T> implements MyLiveData.ConsumeObserver<T>, Observer<T> {

        protected int eventCode;
        protected int eventCategory;

        public AbsCommonEventConsumeObserver(int eventCategory, int eventCode) {
            this.eventCategory = eventCategory;
            this.eventCode = eventCode;
        }

        @Override
        public boolean canConsumeEvent(T event) {
            if (event instanceof AbstractEvent) {
                AbstractEvent abstractEvent = (AbstractEvent) event;
                if (abstractEvent.eventCategory == eventCategory && abstractEvent.eventCode == eventCode) {
                    return true;
                }
            }

            return false;
        }

        public int getEventCategory() {
            return eventCategory;
        }

        public int getEventCode() {
            return eventCode;
        }
    }

    /**
     * canConsumeEvent returns true only when the event's runtime class equals one of eventClasses,
     * and false for a null event or a null collection.
     */
    public abstract static class AbsExactClassEventConsumeObserver<T> implements MyLiveData.ConsumeObserver<T>, MyLiveData.ExactClassConsumeObserver, Observer<T> {

        protected final Collection<Class> eventClasses;

        /**
         * Wraps the single class in a new mutable list; the Collection and List constructors keep
         * the caller's collection itself.
         */
        public AbsExactClassEventConsumeObserver(Class eventClass) {
            eventClasses = new ArrayList<>(Arrays.asList(eventClass));
        }

        public AbsExactClassEventConsumeObserver(Collection<Class> eventClasses) {
            this.eventClasses = eventClasses;
        }

        public AbsExactClassEventConsumeObserver(List<Class> eventClasses) {
            this.eventClasses = eventClasses;
        }

        @Override
        public boolean canConsumeEvent(T event) {
            if (event != null && eventClasses != null) {
                for (Class eventClass : eventClasses) {
                    if (event.getClass() == eventClass) {
                        return true;
                    }
                }
            }

            return false;
        }

        @Override
        public Collection<Class> getConsumeEventClass() {
            return eventClasses;
        }
    }

}
