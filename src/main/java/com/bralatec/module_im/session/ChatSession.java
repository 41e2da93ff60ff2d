/*
 * Base class for a chat session that keeps a lifecycle state and owns at most one scheduled
 * timeout executor. Subclasses supply send and close, and drive the lifecycle through moveToState
 * and completed. Every state read and write goes through stateLock. State only moves forward in
 * the order INITIALIZED, STARTED, STOPPED, DESTROYED, except that DESTROYED can be entered from
 * any state. Timer calls share timeoutTmLock, and a start is ignored while a timer exists, so a
 * restart must stop the old timer first.
 */
package com.bralatec.module_im.session;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

/**
 * Represents an IM session.
 */
public abstract class ChatSession {

    /** mState of this session */
    private volatile State mState;

    protected MsgListener msgListener;
    protected ErrorListener errorListener;
    private ScheduledExecutorService timeoutTimer;
    private final Object stateLock = new Object();
    private final Object timeoutTmLock = new Object();

    public interface MsgListener {
        void onMsg(ChatSession session, ChatMsg msg);
    }

    public interface ErrorListener {
        void onError(ChatSession session, Error error);
    }

    protected interface TimeoutListener {
        void onTimeout(ChatSession session);
    }

    public ChatSession() {
        mState = State.INITIALIZED;
    }

    /**
     * Send a chat message
     */
    public abstract void send(@Nonnull ChatMsg msg);

    /**
     * Close the session
     */
    public abstract void close();

    protected boolean isCompleted() {
        synchronized (stateLock) {
            return mState == State.DESTROYED;
        }
    }

    /**
     * Forces DESTROYED whatever the current state, because moveToState accepts DESTROYED
     * unconditionally.
     */
    protected void completed() {
        synchronized (stateLock) {
            moveToState(State.DESTROYED);
        }
    }

    protected State getCurrentState() {
        synchronized (stateLock) {
            return mState;
        }
    }

    /**
     * Returns whether the state changed. For example, STARTED to STOPPED succeeds, but STOPPED to
     * STARTED fails and so does STARTED to STARTED, since isNextState needs a strictly higher
     * ordinal. DESTROYED is accepted even from DESTROYED.
     */
    protected boolean moveToState(State nextAction) {
        synchronized (stateLock) {
            if (nextAction == State.DESTROYED) {
                mState = State.DESTROYED;
                return true;
            }

            if (mState.isNextState(nextAction)) {
                mState = nextAction;
                return true;
            }

            return false;
        }
    }

    /**
     * Holding the lock across stop and start keeps another thread from slipping in a timer between
     * them, which would make the start return without scheduling.
     */
    protected void stopAndReStartTimeoutTm(final TimeoutListener callback, final int timeout) {
        synchronized (timeoutTmLock) {
            stopTimeoutTm();
            startTimeoutTm(callback, timeout);
        }
    }

    protected void startTimeoutTm(final TimeoutListener callback, final int timeout) {
        synchronized (timeoutTmLock) {
            startTimeoutTm(callback, timeout, 0);
        }
    }

    /**
     * Delay and period are in seconds and are multiplied by 1000 into an int, so they must stay
     * under 2,147,483 seconds. A period of zero or less schedules a single run. Otherwise the
     * callback repeats every period seconds after the first delay.
     */
    protected void startTimeoutTm(final TimeoutListener callback, final int delay, final int period) {
        synchronized (timeoutTmLock) {
            // Keeps a single timer per session, so a second start with different arguments has no
            // effect until stopTimeoutTm runs.
            if (timeoutTimer != null) {
                return;
            }
            timeoutTimer = Executors.newSingleThreadScheduledExecutor();
            final Runnable timeout = new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onTimeout(ChatSession.this);
                    }
                }
            };
            if (period <= 0) {
                timeoutTimer.schedule(timeout, delay * 1000, TimeUnit.MILLISECONDS);
            } else {
                timeoutTimer.scheduleAtFixedRate(timeout, delay * 1000, period * 1000, TimeUnit.MILLISECONDS);
            }
        }
    }

    protected void stopTimeoutTm() {
        synchronized (timeoutTmLock) {
            if (timeoutTimer != null) {
                // shutdownNow cancels any pending run and interrupts one in progress. Clearing the
                // field lets the next start create a fresh executor.
                timeoutTimer.shutdownNow();
                timeoutTimer = null;
            }
        }
    }

    protected enum  State {
        INITIALIZED,
        STARTED,
        STOPPED,
        DESTROYED;

        /**
         * Relies on declaration order. Reordering the constants changes which transitions
         * moveToState allows.
         */
        public boolean isNextState(@Nonnull State nextState) {
            return this.compareTo(nextState) < 0;
        }
    }

}
