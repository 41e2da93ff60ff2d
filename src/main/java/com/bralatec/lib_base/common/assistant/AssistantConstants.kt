/*
 * Holds the route path and Bundle key for the app assistant screen, plus integer codes for the
 * calling module; navigateAppAssistantScreen stores the given code under that key and routes to
 * the path.
 */
package com.bralatec.lib_base.common.assistant

import android.os.Bundle
import com.bralatec.lib_base.route.RouteCenter
import kotlin.jvm.JvmStatic

class AssistantConstants {

    companion object {
        const val PATH_APP_ASSISTANT_HOME = "/study/app-assistant"

        const val KEY_ASSISTANT_FROM = "_key_from_"

        /**
         * The navigate method does not check that its argument is one of these codes.
         */
        const val KEY_ASSISTANT_FROM_STUDY = 1
        const val KEY_ASSISTANT_FROM_FILM = 2
        const val KEY_ASSISTANT_FROM_DRAMA = 3

        @JvmStatic
        fun navigateAppAssistantScreen(module: Int) {
            val bundle = Bundle().also {
                it.putInt(KEY_ASSISTANT_FROM, module)
            }

            RouteCenter.navigate(PATH_APP_ASSISTANT_HOME, bundle)
        }
    }
}
