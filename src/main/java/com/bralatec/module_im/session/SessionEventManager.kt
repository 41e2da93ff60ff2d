/*
 * Runs SessionEvents one at a time on a single worker thread that run starts. offer appends and
 * offerFirst and cancel push to the front. Once a dispatched event returns ACTION_STOP, the deque
 * is cleared and the manager is marked stopped. After that, every enqueue call only logs and
 * returns.
 */
package com.bralatec.module_im.session

import java.util.Deque
import java.util.concurrent.LinkedBlockingDeque

class SessionEventManager {
    @Volatile
    private var isRunning = false

    @Volatile
    private var isStopped = false

    private var workThread: Thread? = null

    private val workDeque: Deque<SessionEvent> = LinkedBlockingDeque()

    fun offer(event: SessionEvent) {
        if (isStopped) {
            XLog.d("SessionEventManager", "SessionEventManager-> offerEvent: stoped, recreate session again")
            return
        }
        workDeque.offer(event)
    }

    fun offerFirst(event: SessionEvent) {
        if (isStopped) {
            XLog.d("SessionEventManager", "SessionEventManager-> offerFirstEvent: stoped, recreate session again")
            return
        }
        workDeque.offerFirst(event)
    }

    /**
     * The stop event goes to the head, so it runs next and the events still queued behind it are
     * discarded by the clear.
     */
    fun cancel(listener: PreviousListener?) {
        if (isStopped) {
            XLog.d("SessionEventManager", "SessionEventManager-> cancel: stoped, recreate session again")
            return
        }
        offerFirst(object : SessionEvent {
            override fun dispatch(): Int {
                if (listener != null) {
                    listener.onPrevious()
                }
                return SessionEvent.ACTION_STOP
            }
        })
    }

    /** 在队尾加入停止事件，事件循环处理到它时结束 */
    fun stop(listener: PreviousListener?) {
        // isStopped is set only by the loop, so calling stop twice before it gets there queues two
        // stop events; the second is cleared.
        if (isStopped) {
            XLog.d("SessionEventManager", "SessionEventManager-> stop: stoped, recreate session again")
            return
        }
        offer(object : SessionEvent {
            override fun dispatch(): Int {
                if (listener != null) {
                    listener.onPrevious()
                }
                return SessionEvent.ACTION_STOP
            }
        })
    }

    fun run() {
        synchronized(this) {
            // isRunning is set by the worker thread itself and never reset, so once the loop has
            // started, later calls only log, even after it has stopped.
            if (isRunning) {
                XLog.d("SessionEventManager", "SessionEventManager-> run: Eval event loop is running")
            } else {
                workThread = Thread(runnable)
                workThread!!.start()
            }
        }
    }

    private val runnable = Runnable work@{
        isRunning = true
        while (true) {
            // poll returns null on an empty deque instead of blocking, so the loop sleeps 10 ms
            // and checks again.
            val event = workDeque.poll() as? SessionEvent
            if (event == null) {
                try {
                    // Interruption is printed and ignored, so the only way out of the loop is an
                    // ACTION_STOP event.
                    Thread.sleep(10)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                continue
            }
            // ACTION_NONE, ACTION_CONTINUES and any other value keep the loop going.
            if (event.dispatch() == SessionEvent.ACTION_STOP) {
                XLog.d("SessionEventManager", "SessionEventManager-> run: action stop")
                workDeque.clear()
                isStopped = true
                break
            } else {
                XLog.d("SessionEventManager", "SessionEventManager-> run: action continues")
            }
        }
    }

    interface PreviousListener {
        fun onPrevious()
    }

    companion object {
    }
}
