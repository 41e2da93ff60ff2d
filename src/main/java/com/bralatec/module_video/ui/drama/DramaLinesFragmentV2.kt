/*
 * Shows the subtitle lines of one drama in a list and, when there are lines, shows a page guide
 * for them. Load results arrive through the two overridden callbacks from the base class. The
 * lines callback fills the adapter and switches between the empty, content and error states, while
 * the favourites callback only passes the favourite lines to the adapter. The guide is requested
 * on each resume when the list has items, and once more when lines arrive while the fragment is
 * already resumed.
 */
package com.bralatec.module_video.ui.drama

import android.os.Bundle
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.lib_base.bean.media.SubtitleInterface
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_common.utils.AppGuideHelper
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.DramaLinesAdapterV2
import com.bralatec.module_video.vm.DramaDetailViewModel

/**
 * 剧集内台词
 */
class DramaLinesFragmentV2 : BaseDramaLinesFragment() {

    companion object {
        private const val SUBJECT_ID = "subject_id"

        fun newInstance(subjectId: String?): DramaLinesFragmentV2 {
            val fragment = DramaLinesFragmentV2()
            val bundle = Bundle()
            bundle.putString(SUBJECT_ID, subjectId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set once the guide has been requested, so a later load of lines while resumed does not
     * request it again; onResume still requests it whenever the list has items.
     */
    private var isGuideShown = false

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        showPageContent()
    }

    override fun onResume() {
        super.onResume()
        showGuide()
    }

    private fun showGuide() {
        // If the adapter is not a DramaLinesAdapterV2 or holds no items, no guide is requested.
        val list = binding.rvDramaLines.adapter as? DramaLinesAdapterV2
        val hasContent = list?.data?.isNotEmpty() == true
        if (hasContent) {
            isGuideShown = true
            AppGuideHelper.showFragmentPageGuide(true, "guide_lines", this, listOf(R.layout.common_view_guide_lines))
        }
    }

    override fun onDramaLinesLoadedFinished(
        success: Boolean,
        it: List<VideoLinesEntity>?,
        ex: BusinessErrorException?
    ) {
        super.onDramaLinesLoadedFinished(success, it, ex)
        if (success) {
            val list = binding.rvDramaLines.adapter as? DramaLinesAdapterV2
            list?.setList(it)
            val isEmpty = list?.data?.isEmpty() == true
            if (isEmpty) {
                showPageEmpty(getString(R.string.no_subtitle))
            } else {
                showPageContent()
                // Lines can arrive after onResume has already run against an empty adapter, so the
                // guide is tried again here.
                if (isResumed && !isGuideShown) {
                    showGuide()
                }
            }
        } else {
            // Retry shows the loading state before asking the base class to reload, and the new
            // result comes back through this same callback.
            showPageError(null) { showPageLoading(null); triggerReloadDramaLines() }
        }
    }

    override fun onDramaFavLinesLoadedFinished(
        success: Boolean,
        lines: List<SubtitleInterface>?,
        ex: BusinessErrorException?
    ) {
        super.onDramaFavLinesLoadedFinished(success, lines, ex)

        if (success) {
            val list = binding.rvDramaLines.adapter as? DramaLinesAdapterV2
            list?.updateFavLinesId(lines)
        }
    }

    override fun getModelClass() = DramaDetailViewModel::class.java
}
