/*
 * Shows a film's subtitle lines in a list and keeps the page state in step with loading results
 * that the base class reports through two callbacks. Loaded lines fill DramaLinesAdapterV2 and
 * switch the page to content, empty or error (with retry). Favourite lines go to the adapter and
 * to the activity-scoped VideoLineFavHelper for the currently playing video. A one-time guide
 * appears once the fragment is resumed and the list has rows, from whichever of onResume or the
 * load callback comes second.
 */
package com.bralatec.module_video.ui.film

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bralatec.lib_base.bean.im.BaseChatGroupEntity
import com.bralatec.lib_base.bean.media.SubtitleInterface
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_common.databinding.CommonChatGroupLayoutBinding
import com.bralatec.lib_common.utils.AppGuideHelper
import com.bralatec.lib_common.utils.VideoLineFavHelper
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.DramaLinesAdapterV2
import com.bralatec.module_video.databinding.VideoFragmentFavFilmLinesBinding
import com.bralatec.module_video.vm.RoomDetailViewModel

class FilmLinesFragmentV2 : BaseFilmLinesFragmentV2() {

    companion object {
        @JvmStatic
        fun newInstance(): FilmLinesFragmentV2 {
            return FilmLinesFragmentV2()
        }
    }

    private var headerLayout: CommonChatGroupLayoutBinding? = null
    /**
     * Guards showGuide so the guide is requested at most once per fragment instance.
     */
    private var isGuideShown = false
    private var relatedChatGroup: BaseChatGroupEntity? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        showPageContent()
    }

    override fun getLoadingUiRoot(): View {
        return binding.flContent
    }

    override fun onResume() {
        super.onResume()

        // Before the lines arrive the adapter is empty and this does nothing, so the load callback
        // tries again later.
        showGuide()
    }

    // Shows the lines guide once, as soon as the adapter has data
    private fun showGuide() {
        // Null when the adapter is missing or of another type, so isNullOrEmpty covers both that
        // case and a list with no rows.
        var adapterList: List<SubtitleInterface>? = (binding.rvDramaLines.adapter as? DramaLinesAdapterV2)?.data
        if (!isGuideShown && !adapterList.isNullOrEmpty()) {
            isGuideShown = true
            AppGuideHelper.showFragmentPageGuide(true, "guide_lines", this, listOf(R.layout.common_view_guide_lines))
        }
    }

    override fun onFilmLinesLoadedFinished(
        success: Boolean,
        it: List<SubtitleInterface>?,
        ex: BusinessErrorException?
    ) {
        super.onFilmLinesLoadedFinished(success, it, ex)
        if (success) {
            showPageContent()

            val adapter = binding.rvDramaLines.adapter as? DramaLinesAdapterV2
            // Null input does not skip this call; the adapter then ends up with no rows, and the
            // empty page below is shown.
            adapter?.setList(it)

            val data = adapter?.data
            // Data is null only when there is no matching adapter; that case falls through to the
            // content branch.
            if (data != null && data.isEmpty()) {
                showPageEmpty(getString(R.string.no_subtitle))
            } else {
                showPageContent()
                // When not resumed, the guide is left for the next onResume.
                if (isResumed() && !isGuideShown) {
                    showGuide()
                }
            }
        } else {
            // Retry switches to the loading view and requests the lines again, and the result
            // comes back through this same callback.
            showPageError(null) {
                showPageLoading(null)
                triggerReloadFilmLines()
            }
        }
    }

    override fun onFilmFavLinesLoadedFinished(
        success: Boolean,
        lines: List<SubtitleInterface>?,
        ex: BusinessErrorException?
    ) {
        super.onFilmFavLinesLoadedFinished(success, lines, ex)
        if (success) {
            val adapter = binding.rvDramaLines.adapter as? DramaLinesAdapterV2
            adapter?.updateFavLinesId(lines)

            val currentPlayingSerialsItem = getCurrentPlayingSerialsItem()

            // The helper belongs to the activity, so other users of it in the same activity see
            // the updated favourites for this video id.
            if (currentPlayingSerialsItem != null && currentPlayingSerialsItem.videoId() != null) {
                VideoLineFavHelper.getActivityScopeInstance(activity as AppCompatActivity)
                    .updateFavStatusContainer(currentPlayingSerialsItem.videoId(), lines!!, true)
            }
        }
    }

    override fun getModelClass(): Class<RoomDetailViewModel> {
        return RoomDetailViewModel::class.java
    }
}
