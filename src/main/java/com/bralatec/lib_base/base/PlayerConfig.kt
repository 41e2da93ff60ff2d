/*
 * Caches the play-in-background setting in memory over CommonSharedPrefs. isPlayInBackground reads
 * the preference once, passing false as the default, and then serves the cached value.
 * updatePlayBackgroundSetting writes both the cache and the preference, while
 * resetPlayBackgroundSetting clears only the cache so the next read reloads it.
 */
package com.bralatec.lib_base.base

import com.bralatec.lib_base.store.CommonSharedPrefs

class PlayerConfig {

    companion object {

        /**
         * 播放器默认是否后台播放
         */
        private var defaultPlayInBackground: Boolean = false

        private var isPlayInBackgroundInner: Boolean? = null

        fun isPlayInBackground() : Boolean {
            if (isPlayInBackgroundInner == null) {
                isPlayInBackgroundInner = loadPlayBackgroundSetting()
            }
            return isPlayInBackgroundInner!!
        }

        private fun loadPlayBackgroundSetting() : Boolean {
            return CommonSharedPrefs.deserializePlayBackgroundPref(defaultPlayInBackground)
        }

        fun updatePlayBackgroundSetting(playBackground: Boolean) {
            isPlayInBackgroundInner = playBackground
            CommonSharedPrefs.serializePlayBackgroundPref(playBackground)
        }

        @JvmStatic
        fun resetPlayBackgroundSetting() {
            isPlayInBackgroundInner = null
        }
    }

}
