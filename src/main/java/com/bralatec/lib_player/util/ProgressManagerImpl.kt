package com.bralatec.lib_player.util

import androidx.collection.LruCache
import com.bralatec.lib_player.player.ProgressManager

/**
 * Keeps the last 100 positions in memory, per user: the key is prefixed with the id userId gives
 * at each call, so a login after startup gets its own positions. With enable false nothing is
 * saved and every lookup gives 0.
 */
class ProgressManagerImpl(private val enable: Boolean, private val userId: () -> String) : ProgressManager() {

    private val cache = LruCache<String, Long>(100)

    override fun saveProgress(key: String?, progress: Long) {
        if (!enable || key.isNullOrEmpty()) {
            return
        }
        // A position of 0 means the video ended or was never played: nothing to resume.
        if (progress <= 0) {
            cache.remove(composeKey(key))
        } else {
            cache.put(composeKey(key), progress)
        }
    }

    override fun getSavedProgress(key: String?): Long {
        if (!enable || key.isNullOrEmpty()) {
            return 0
        }
        return cache.get(composeKey(key)) ?: 0
    }

    private fun composeKey(key: String): String {
        return "${userId()}_$key"
    }
}
