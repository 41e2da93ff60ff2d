/*
 * Responds to any broadcast it is registered for by clearing the app's caches through CacheUtils,
 * inside a task handed to RxJavas.executeTask.
 */
package com.bralatec.module_main.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_common.utils.CacheUtils

class LowStorageReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        RxJavas.executeTask({
            CacheUtils.clearAllCache(context?.applicationContext)
        }, null, null, true)
    }
}
