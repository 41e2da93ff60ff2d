/*
 * Lists the user's favourited drama lines by reusing BaseDramaLinesFragment in favourites mode
 * with the keyword layout hidden. Page state follows the base class's callbacks. A finished load
 * fills the adapter and then shows either the content or the empty page. A failure shows an error
 * page whose retry shows loading and requests the favourites again. Each add or remove action
 * rechecks whether the list has become empty.
 */
package com.bralatec.module_video.ui.drama

import android.os.Bundle

import com.bralatec.lib_base.bean.media.SubtitleInterface
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.DramaLinesAdapterV2
import com.bralatec.module_video.databinding.VideoFragmentFavDramaLinesBinding
import com.bralatec.module_video.vm.DramaDetailViewModel

class DramaFavLinesFragment : BaseDramaLinesFragment() {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Content is shown at once, so the page starts visible before any load callback arrives.
        showPageContent()
    }

    private fun showFavLinesEmpty() {
        // The empty page's retry action follows the same loading-then-reload path as the error
        // page.
        showPageEmpty("暂无收藏台词，请在详情中收藏台词吧~", false, R.drawable.common_ic_wu_ping_lun, false, false, "", false, null, true) {
            showPageLoading(null)
            triggerReloadDramaFavLines()
        }
    }

    override fun onDramaFavLinesLoadedFinished(success: Boolean, lines: List<SubtitleInterface>?, ex: BusinessErrorException?) {
        super.onDramaFavLinesLoadedFinished(success, lines, ex)

        if (success) {
            val adapter = (binding as VideoFragmentFavDramaLinesBinding).rvDramaLines.adapter as? DramaLinesAdapterV2
            adapter?.setList(lines)

            // If the adapter is not a DramaLinesAdapterV2, the comparison is false and the content
            // page is shown.
            if (adapter?.data?.isEmpty() == true) {
                showFavLinesEmpty()

            } else {
                showPageContent()
            }

        } else {
            showPageError(null) {
                showPageLoading(null)
                triggerReloadDramaFavLines()
            }
        }
    }

    override fun onDramaFavLinesActionFinished(
        success: Boolean,
        line: SubtitleInterface,
        addFav: Boolean,
        ex: BusinessErrorException?
    ) {
        super.onDramaFavLinesActionFinished(success, line, addFav, ex)

        // Emptiness is read from the adapter after every action, whether it succeeded or not.
        val adapter = (binding as VideoFragmentFavDramaLinesBinding).rvDramaLines.adapter as? DramaLinesAdapterV2

        if (adapter?.data?.isEmpty() == true) {
            showFavLinesEmpty()

        } else {
            showPageContent()
        }
    }

    override fun onDramaLinesLoadedFinished(success: Boolean, it: List<VideoLinesEntity>?, ex: BusinessErrorException?) {
        super.onDramaLinesLoadedFinished(success, it, ex)
    }

    override fun getModelClass(): Class<DramaDetailViewModel> {
        return DramaDetailViewModel::class.java
    }

    override fun isFavDramaLines(): Boolean {
        return true
    }

    override fun showKeyWordLayout(): Boolean {
        return false
    }
}
