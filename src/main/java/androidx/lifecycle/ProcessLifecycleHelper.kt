/*
 * Initializes the lifecycle dispatcher and then the process-wide lifecycle owner with the given
 * context.
 */
package androidx.lifecycle

import android.content.Context

class ProcessLifecycleHelper {
    companion object {
        @JvmStatic
        fun init(context: Context) {
            LifecycleDispatcher.init(context)
            ProcessLifecycleOwner.init(context)
        }
    }
}
