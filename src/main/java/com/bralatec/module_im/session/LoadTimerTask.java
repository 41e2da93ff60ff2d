package com.bralatec.module_im.session;

/**
 * Timeout task handed to ChatSession's timer: the timer's callback runs it.
 */
interface LoadTimerTask extends ChatSession.TimeoutListener {

    void run(ChatSession session);

    @Override
    default void onTimeout(ChatSession session) {
        run(session);
    }
}
