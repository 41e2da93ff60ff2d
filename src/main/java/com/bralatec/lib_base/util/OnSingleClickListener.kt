/*
 * Wraps a click listener so that further taps are ignored until intervalMs after an accepted one.
 */
package com.bralatec.lib_base.util

import android.view.View
import java.util.concurrent.atomic.AtomicBoolean

open class OnSingleClickListener(private val clickListener: View.OnClickListener, private val intervalMs: Long = 2000) :
    View.OnClickListener {

    private var canClick = AtomicBoolean(true) //线程安全

    override fun onClick(v: View?) {
        // getAndSet lets only one click through even when clicks race; the view's postDelayed
        // re-enables clicks after intervalMs, 2000 by default.
        if (canClick.getAndSet(false)) {
            v?.run {
                clickListener.onClick(this)
                postDelayed(enableAgain, intervalMs)
            }
        }
    }

    private val enableAgain = Runnable { canClick.set(true) }
}
