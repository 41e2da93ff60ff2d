/*
 * Shows drama subtitle lines in a fullscreen, dark-styled variant of the base lines fragment,
 * whose load results arrive through the two overridden callbacks. A successful line load shows the
 * page, hands the list to the RecyclerView adapter when it is a DramaLinesAdapterV2, and then
 * tells every registered DataLoadCallback whether the result was empty. A failed load shows an
 * error page whose retry shows loading and asks the base class to reload. Favourite-line results
 * only refresh the adapter's favourite ids, so they can arrive before or after the lines.
 */
package com.bralatec.module_video.ui.drama

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bralatec.lib_base.bean.media.SubtitleInterface
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.DramaLinesAdapterV2
import com.bralatec.module_video.databinding.VideoFragmentFavDramaLinesBinding
import com.bralatec.module_video.databinding.VideoFragmentFavDramaLinesBindingImpl
import com.bralatec.module_video.databinding.VideoFragmentFavDramaLinesFullscreenBinding
import com.bralatec.module_video.vm.DramaDetailViewModel

class FullscreenDramaLinesFragment : BaseDramaLinesFragment() {

    /**
     * A LinkedHashSet notifies listeners in registration order, and a callback registered twice is
     * still told only once.
     */
    private val dataCallbacks: LinkedHashSet<DataLoadCallback> = LinkedHashSet()

    fun clearCallbacks() {
        dataCallbacks.clear()
    }

    /**
     * Passing false removes the callback; removing one that was never added does nothing.
     */
    fun registerDataLoadCallback(callback: DataLoadCallback, register: Boolean) {
        if (register) {
            dataCallbacks.add(callback)
        } else {
            dataCallbacks.remove(callback)
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(): FullscreenDramaLinesFragment {
            return FullscreenDramaLinesFragment()
        }
    }

    protected fun replaceViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): VideoFragmentFavDramaLinesBinding {
        // The fullscreen layout is inflated without attaching to the container, and its root is
        // wrapped in the base binding class so the base code can keep one binding type for both
        // layouts.
        val inflate =
            VideoFragmentFavDramaLinesFullscreenBinding.inflate(inflater, container, false)
        return VideoFragmentFavDramaLinesBindingImpl(null, inflate.root)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // The content is shown at once, before any lines have loaded.
        showPageContent()

        binding?.flContent?.setBackgroundColor(getResColor(R.color.transparent))

        // Normal, unable and pressed all get the same colour, so the bar looks the same in every
        // state.
        binding?.layoutBottomActionContainer?.helper?.setBackgroundColorNormal(getResColor(R.color.color_171717))
        binding?.layoutBottomActionContainer?.helper?.setBackgroundColorUnable(getResColor(R.color.color_171717))
        binding?.layoutBottomActionContainer?.helper?.setBackgroundColorPressed(getResColor(R.color.color_171717))

        val textColor = getResColor(R.color.color_white)
        binding?.tvActionPlayOriginal?.setTextColor(textColor)
        binding?.tvActionRecord?.setTextColor(textColor)
        binding?.tvActionPlayRecord?.setTextColor(textColor)
        binding?.tvActionCloseActionBar?.setTextColor(textColor)

        // compoundDrawableTintList exists only from API 23 (M), so older devices keep the
        // drawable's own colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding?.tvActionCloseActionBar?.compoundDrawableTintList = ColorStateList.valueOf(textColor)
        }
    }

    override fun onDramaLinesLoadedFinished(
        success: Boolean,
        lines: List<VideoLinesEntity>?,
        ex: BusinessErrorException?
    ) {
        super.onDramaLinesLoadedFinished(success, lines, ex)

        if (success) {
            showPageContent()

            val linesAdapter = binding?.rvDramaLines?.adapter
            if (linesAdapter is DramaLinesAdapterV2) {
                linesAdapter.setList(lines)
            }

            // A null list and a zero-size list both count as empty, so a null list reaches the
            // callbacks as true.
            var linesEmpty = lines == null || lines.isEmpty()
            dataCallbacks.forEach {
                it.onDataLoaded(linesEmpty)
            }
        } else {
            // The retry lambda shows loading and reloads, and the outcome comes back through this
            // same method.
            showPageError(null) {
                showPageLoading(null)
                triggerReloadDramaLines()
            }
        }
    }

    override fun onDramaFavLinesLoadedFinished(success: Boolean, lines: List<SubtitleInterface>?, ex: BusinessErrorException?) {
        super.onDramaFavLinesLoadedFinished(success, lines, ex)

        // A failed favourites load leaves the adapter's previous favourite ids in place.
        if (success) {
            val adapter = binding?.rvDramaLines?.adapter
            if (adapter is DramaLinesAdapterV2) {
                adapter.updateFavLinesId(lines)
            }
        }
    }

    override fun isFullscreen(): Boolean {
        return true
    }

    override fun showKeyWordLayout(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getModelClass(): Class<DramaDetailViewModel> {
        return DramaDetailViewModel::class.java
    }
}
