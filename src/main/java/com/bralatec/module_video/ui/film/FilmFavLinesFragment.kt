/*
 * Shows only a film's favourited lines by reusing BaseFilmLinesFragmentV2 with the keyword layout
 * turned off and isFavFilmLines returning true. The page starts in its content state. The base
 * class reports load and favourite-action results through the on...Finished callbacks, and this
 * class then fills DramaLinesAdapterV2 and switches between the content, empty and error pages.
 * Both the empty page and the error page retry by showing the loading state and calling
 * triggerReloadFilmFavLines.
 */
package com.bralatec.module_video.ui.film

import android.os.Bundle
import android.view.View

import com.bralatec.lib_base.bean.media.SubtitleInterface
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.DramaLinesAdapterV2
import com.bralatec.module_video.vm.RoomDetailViewModel

class FilmFavLinesFragment : BaseFilmLinesFragmentV2() {

    override fun getModelClass(): Class<RoomDetailViewModel> {
        return RoomDetailViewModel::class.java
    }

    override fun showKeyWordLayout(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Content is shown at once; later results move the page to the empty or error state
        // through the callbacks below.
        showPageContent()
    }

    private fun showFavLinesEmpty() {
        showPageEmpty(
            "暂无收藏台词，请在详情中收藏台词吧~",
            false,
            R.drawable.common_ic_wu_ping_lun,
            false,
            false,
            "",
            false,
            null,
            true,
            View.OnClickListener {
                showPageLoading(null)
                triggerReloadFilmFavLines()
            }
        )
    }

    override fun isFavFilmLines() = true

    override fun onFilmFavLinesLoadedFinished(
        success: Boolean,
        subtitles: List<SubtitleInterface>?,
        ex: BusinessErrorException?
    ) {
        super.onFilmFavLinesLoadedFinished(success, subtitles, ex)
        if (success) {
            (binding.rvDramaLines.adapter as? DramaLinesAdapterV2)?.setList(subtitles)
            if ((binding.rvDramaLines.adapter as? DramaLinesAdapterV2)?.data?.isEmpty() == true) {
                showFavLinesEmpty()
            } else {
                showPageContent()
            }
        } else {
            showPageError(null) {
                showPageLoading(null)
                triggerReloadFilmFavLines()
            }
        }
    }

    override fun onFilmFavLinesActionFinished(
        success: Boolean,
        line: SubtitleInterface,
        addFav: Boolean,
        ex: BusinessErrorException?
    ) {
        super.onFilmFavLinesActionFinished(success, line, addFav, ex)
        // Checked after every add or remove, whatever its success, so removing the last favourite
        // line turns the page into the empty state.
        if ((binding.rvDramaLines.adapter as? DramaLinesAdapterV2)?.data?.isEmpty() == true) {
            showFavLinesEmpty()
        } else {
            showPageContent()
        }
    }

    override fun onFilmLinesLoadedFinished(
        success: Boolean,
        subtitles: List<SubtitleInterface>?,
        ex: BusinessErrorException?
    ) {
        super.onFilmLinesLoadedFinished(success, subtitles, ex)
    }
}
