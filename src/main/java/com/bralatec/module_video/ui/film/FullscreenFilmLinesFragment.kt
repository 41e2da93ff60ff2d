/*
 * Shows the film lines list in fullscreen form: it clears the page background, hides the keyword
 * and send-line layouts, and restyles the bottom action bar as white text on a dark fill. When the
 * base class reports that the lines have loaded, a success tells each registered DataLoadCallback
 * whether the result is empty and then passes the list to the adapter. A failure shows an error
 * page whose retry shows the loading page and triggers a reload. Loaded favourite lines only
 * refresh the adapter's favourite ids, and callbacks stay registered until they are removed or
 * clearCallbacks runs.
 */
package com.bralatec.module_video.ui.film

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bralatec.lib_base.bean.media.SubtitleInterface
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.DramaLinesAdapterV2
import com.bralatec.module_video.vm.RoomDetailViewModel

class FullscreenFilmLinesFragment : BaseFilmLinesFragmentV2() {

    /**
     * Because this is a set, registering the same callback twice still notifies it only once per
     * load.
     */
    private val dataCallbacks = mutableSetOf<DataLoadCallback>()

    fun clearCallbacks() {
        dataCallbacks.clear()
    }

    /**
     * Passing true adds the callback and false removes it; removing a callback that was never
     * added does nothing.
     */
    fun registerDataLoadCallback(callback : DataLoadCallback, register: Boolean) {

        if (register) {
            dataCallbacks.add(callback)
        } else {
            dataCallbacks.remove(callback)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getModelClass(): Class<RoomDetailViewModel> {
        return RoomDetailViewModel::class.java
    }

    override fun isFullscreen(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // The page content is shown at once instead of waiting for the first load result.
        showPageContent()

        binding.flContent.setBackgroundColor(getResColor(R.color.transparent))

        binding.layoutKeyWords.isVisible = false
        binding.layoutActionSendLine.isVisible = false

        // The normal, disabled and pressed states all use the same colour, so the bar looks the
        // same when pressed or disabled.
        binding.layoutBottomActionContainer.getHelper().setBackgroundColorNormal(getResColor(R.color.color_171717))
        binding.layoutBottomActionContainer.getHelper().setBackgroundColorUnable(getResColor(R.color.color_171717))
        binding.layoutBottomActionContainer.getHelper().setBackgroundColorPressed(getResColor(R.color.color_171717))

        val color = getResColor(R.color.color_white)

        binding.tvActionPlayOriginal.setTextColor(color)
        binding.tvActionRecord.setTextColor(color)
        binding.tvActionPlayRecord.setTextColor(color)
        binding.tvActionCloseActionBar.setTextColor(color)

        // compoundDrawableTintList exists only from API 23, so on older devices the close icon
        // keeps its own colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.tvActionCloseActionBar.compoundDrawableTintList = ColorStateList.valueOf(color)
        }
    }

    override fun onFilmLinesLoadedFinished(success: Boolean, it: List<SubtitleInterface>?, ex: BusinessErrorException?) {
        super.onFilmLinesLoadedFinished(success, it, ex)

        if (success) {

            // A null list and an empty list both count as empty, so a null result sends true to
            // every callback.
            val empty = it == null || it.isEmpty()

            // Callbacks are notified before the adapter gets the new list.
            dataCallbacks.forEach {
                it.onDataLoaded(empty)
            }

            showPageContent()
            val adapter = binding.rvDramaLines.adapter
            // If the list uses any other adapter type, the loaded lines are not shown.
            if (adapter is DramaLinesAdapterV2) {
                adapter.setList(it)
            }
        } else {
            // Each retry shows the loading page again and starts a new load, so one more failure
            // brings back this same error page.
            showPageError(null) {
                showPageLoading(null)
                triggerReloadFilmLines()
            }
        }
    }

    override fun onFilmFavLinesLoadedFinished(success: Boolean, lines: List<SubtitleInterface>?, ex: BusinessErrorException?) {

        super.onFilmFavLinesLoadedFinished(success, lines, ex)

        // A failed favourites load leaves the adapter's current favourite ids unchanged.
        if (success) {

            val adapter = binding.rvDramaLines.adapter
            if (adapter is DramaLinesAdapterV2) {
                adapter.updateFavLinesId(lines)
            }
        }
    }

    override fun showKeyWordLayout(): Boolean = false

    override fun isFavFilmLines(): Boolean {
        return super.isFavFilmLines()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {

        @JvmStatic
        fun newInstance() : FullscreenFilmLinesFragment {
            return FullscreenFilmLinesFragment()
        }
    }
}
