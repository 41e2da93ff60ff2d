/*
 * Stops and optionally releases a MediaPlayer, either on the calling thread or inside a task
 * handed to RxJavas.executeTask. Any failure is logged and reported through LoggerHelper instead
 * of being thrown.
 */
package com.bralatec.lib_common.utils

import android.media.MediaPlayer
import android.util.Log
import com.bralatec.lib_base.logger.LoggerHelper
import com.bralatec.lib_base.net.RxJavas

class MediaPlayerHelper {

    companion object {

        @JvmStatic
        fun releasePlayer(player: MediaPlayer?, sync: Boolean, release: Boolean) {
            if (player == null) return

            if (sync) {
                // Stop and release sit in separate try blocks, so a failing stop, such as on a
                // player in a state that does not allow stopping, still lets release run.
                try {
                    player.stop()
                } catch (e: Exception) {
                    Log.e("MediaPlayerHelper", "releasePlayer error[stop]", e)
                    LoggerHelper.reportCrash("MediaPlayerHelper releasePlayer error[stop]", e, true)
                }

                // With release false the player is only stopped and stays usable by the caller;
                // after release it must not be used again.
                if (release) {
                    try {
                        player.release()
                    } catch (e: Exception) {
                        Log.e("MediaPlayerHelper", "releasePlayer error[release]", e)
                        LoggerHelper.reportCrash("MediaPlayerHelper releasePlayer error[release]", e, true)
                    }
                }
            } else {
                RxJavas.executeTask {
                    try {
                        player.stop()
                    } catch (e: Exception) {
                        Log.e("MediaPlayerHelper", "releasePlayer error[stop]", e)
                        LoggerHelper.reportCrash("MediaPlayerHelper releasePlayer error[stop]", e, true)
                    }

                    if (release) {
                        try {
                            player.release()
                        } catch (e: Exception) {
                            Log.e("MediaPlayerHelper", "releasePlayer error[release]", e)
                            LoggerHelper.reportCrash("MediaPlayerHelper releasePlayer error[release]", e, true)
                        }
                    }
                }
            }
        }
    }
}
