/*
 * Opens the word dialog through the router for a given word and reports its display state on the
 * event bus, tagged with the video id. A true event is posted when the dialog is shown, and a
 * false event is posted from its dismiss listener.
 */
package com.bralatec.module_video.ui.film

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.event.business.WordDialogDisplayEvent
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_common.dialog.BaseDialogFragment

class  FilmRoomUiHelper {

    companion object {


        @JvmStatic
        fun showWordDialog(mgr: FragmentManager, word : String, videoId: String) {

            val bundle = Bundle().apply {
                putString("key_word", word)
            }
            // The router result is cast to a nullable dialog. A null result skips both show and
            // the dismiss listener.
            val dialog = RouteCenter.navigate("/study/word-dialog_v2", bundle) as BaseDialogFragment?

            dialog?.show(mgr, "WordDialog")

            LiveEventBus.get("evt_word_dialog_display", WordDialogDisplayEvent::class.java).post(
                WordDialogDisplayEvent(true, videoId)
            )

            dialog?.setOnDismissListener {

                LiveEventBus.get("evt_word_dialog_display", WordDialogDisplayEvent::class.java).post(
                    WordDialogDisplayEvent(false, videoId)
                )
            }
        }
    }
}
