/*
 * Shows a dialog for editing subtitle style: text color, text size and a restore-defaults action.
 * onCreate reads the style and a fullscreen flag from the arguments, and initView then uses them,
 * so that order is required. Every widget lookup picks either the normal or the fullscreen copy of
 * the layout from isFullscreen. Each edit changes the shared settings object in place and passes
 * that same object to the optional callback.
 */
package com.bralatec.module_video.ui.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.ruffian.library.widget.RTextView
import com.bralatec.lib_base.base.BaseDialogFragment
import com.bralatec.lib_base.base.BaseFragmentCore
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_common.payment.adapter.GridSpacingItemDecoration
import com.bralatec.lib_player.subtitle.SubtitleStyleSetting
import com.bralatec.module_video.R
import com.bralatec.module_video.databinding.VideoDialogVideoSubtitleSettingsBinding
import kotlin.math.roundToInt

class NormalSubtitleSettingsDialog :
    BaseDialogFragment<VideoDialogVideoSubtitleSettingsBinding, BaseViewModel>() {
    companion object {
        const val KEY_IS_FULLSCREEN = "key_is_fullscreen"
        const val KEY_SETTINGS = "key_settings"
        @JvmStatic
        fun newInstance(settings: SubtitleStyleSetting) = newInstance(settings, false)
        @JvmStatic
        fun newInstance(settings: SubtitleStyleSetting, isFullscreen: Boolean) = NormalSubtitleSettingsDialog().also {
            it.arguments = Bundle().also {
                it.putSerializable(KEY_SETTINGS, settings)
                it.putBoolean(KEY_IS_FULLSCREEN, isFullscreen)
            }
        }

        /**
         * Returns null when there are no arguments or the stored value is not a
         * SubtitleStyleSetting.
         */
        fun readArgs(f: Fragment) = f.arguments?.getSerializable(KEY_SETTINGS) as? SubtitleStyleSetting
    }

    /**
     * Set by the host after creation. When it is null, edits still change settings but nobody is
     * told.
     */
    var callback: Callback? = null
    /**
     * Used only as the fallback and restore value for the text size.
     */
    private lateinit var defaultSettings: SubtitleStyleSetting
    /**
     * Changed in place by color clicks, the restore action and the seek bar, and handed to the
     * callback each time as the same instance.
     */
    lateinit var settings: SubtitleStyleSetting

    private var isFullscreen: Boolean = false

    /**
     * Built once per dialog. Its smallest and largest sizes set the two ends of the seek bar
     * range.
     */
    private val sizeList = SubtitleStyleSetting.buildTextSizeList()

    interface Callback {
        fun onSubtitleSettingsChanged(settings: SubtitleStyleSetting)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.isFullscreen = arguments?.getBoolean(KEY_IS_FULLSCREEN) ?: false
        defaultSettings = SubtitleStyleSetting.createDefault()
        // Falls back to a default style when no style was passed, so settings is always
        // initialized before initView.
        this.settings = NormalSubtitleSettingsDialog.readArgs(this) ?: SubtitleStyleSetting.createDefault()
    }

    override fun layoutId(): Int {
        return R.layout.video_dialog_video_subtitle_settings
    }

    /**
     * Fullscreen mode fills the height. Normal mode sizes to its content.
     */
    override fun getHeight(): Int {
        return if (this.isFullscreen) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        if (isFullscreen) {
            binding.layoutContainerNormal.visibility = View.GONE
            binding.layoutContainerFullscreen.visibility = View.VISIBLE
        }else{
            binding.layoutContainerNormal.visibility = View.VISIBLE
            binding.layoutContainerFullscreen.visibility = View.GONE
        }

        // The argument passed to buildColorList is the inverse of the fullscreen flag.
        val colorList = SubtitleStyleSetting.buildColorList(!isFullscreen)
            .map { ColorItemWrapper(it) }.toMutableList()
        // Also feeds the blank-cell padding below and the item decoration, so the three always
        // agree.
        val spanCount = if (isFullscreen) 3 else 4

        val colorListAdapter = SubtitleColorsAdapter(isFullscreen, spanCount)

        setupColorListFlexbox(colorListAdapter, spanCount)

        // Pad the last row with blank cells so it is filled up to spanCount
        val increaseCount = colorList.size % spanCount
        // Example: 10 colors with spanCount 4 gives 10 % 4 = 2, so 2 blanks are added, making 12
        // cells. A list that already divides evenly gets no padding.
        val blankCount = if (increaseCount > 0) {
            spanCount - increaseCount
        } else {
            0
        }

        if (blankCount > 0) {
            for (i in 0 until blankCount) {
                // Blank cells have a null colorItem, which the click handler ignores.
                colorList.add(ColorItemWrapper(null, true))
            }
        }

        colorListAdapter.setNewInstance(colorList)

        // The current foreground color is checked. If it matches no entry, the first color is
        // checked instead.
        var selectedIndex = colorList.indexOfFirst { it.colorItem?.color == settings.foregroundColor }
        if (selectedIndex < 0) {
            selectedIndex = 0
        }

        colorListAdapter.updateCheckedItems(colorList.get(selectedIndex))
        colorListAdapter.setOnItemClickListener { _, _, position ->
            if (position < 0) {
                return@setOnItemClickListener
            }

            val targetItem = colorListAdapter.getItem(position)
            if (targetItem.colorItem == null) return@setOnItemClickListener
            colorListAdapter.checkItem(position, targetItem)
            settings.foregroundColor = targetItem.colorItem!!.color
            // The color is stored before the callback runs, so the host sees the new value.
            callback?.onSubtitleSettingsChanged(settings)
        }

        // Only the restore button of the visible layout gets the listener.
        if (isFullscreen) {
            binding.cbSettingRestoreDefaultFullscreen
        } else {
            binding.cbSettingRestoreDefault
        }.setOnClickListener {
            // Padding is only appended after the real colors, so index 0 holds a real color
            // whenever the built list is not empty.
            val whiteColor = colorList[0]

            settings.foregroundColor = whiteColor.colorItem!!.color
            settings.textSize = defaultSettings.textSize

            colorListAdapter.checkItem(0, whiteColor)
            // Called after textSize is reset so that the seek bar thumb moves to the restored
            // size.
            updateFontProgress()
            callback?.onSubtitleSettingsChanged(settings)
        }

        populateFontSizes()

        binding.ivActionClose.setOnClickListener {
            // Disabling the button after the active check stops a quick second tap from dismissing
            // again.
            if (!BaseFragmentCore.isUiActive(this, true)) return@setOnClickListener
            binding.ivActionClose.isEnabled = false
            dismissAllowingStateLoss()
        }

        // In fullscreen, a tap on this view also closes the dialog, with the same double-tap
        // guard.
        binding.viewLeftFullscreen.setOnClickListener {
            if (!BaseFragmentCore.isUiActive(this, true)) return@setOnClickListener
            binding.viewLeftFullscreen.isEnabled = false
            dismissAllowingStateLoss()
        }
    }

    private fun setupColorListFlexbox(
        colorListAdapter: SubtitleColorsAdapter,
        spanCount: Int
    ) {
        val colorsRecyclerView = if (isFullscreen) {
            binding.rvSettingColorsFullscreen
        } else {
            binding.rvSettingColors
        }

        // Rows wrap and spread their items with space between, while the decoration adds spacing
        // from spanCount.
        val layoutManager = FlexboxLayoutManager(colorsRecyclerView.context, FlexDirection.ROW, FlexWrap.WRAP)
        layoutManager.justifyContent = JustifyContent.SPACE_BETWEEN
        layoutManager.alignItems = AlignItems.CENTER
        colorsRecyclerView.layoutManager = layoutManager
        colorsRecyclerView.adapter = colorListAdapter
        colorsRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(spanCount, 0, ConvertUtils.dp2px(10f), false)
        )
    }

    /**
     * Another setup for the same RecyclerView that uses a fixed-column grid and spacing in both
     * directions.
     */
    private fun setupColorListGrid(
        colorListAdapter: SubtitleColorsAdapter,
        spanCount: Int
    ) {
        val colorsRecyclerView = if (isFullscreen) {
            binding.rvSettingColorsFullscreen
        } else {
            binding.rvSettingColors
        }

        val layoutManager = GridLayoutManager(requireContext(), spanCount)
        colorsRecyclerView.layoutManager = layoutManager
        colorsRecyclerView.adapter = colorListAdapter
        colorsRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(spanCount, ConvertUtils.dp2px(12f), ConvertUtils.dp2px(10f), false)
        )
    }

    /**
     * Maps the current text size linearly onto the seek bar. Example: sizes 12..24 and font 18
     * give (18 − 12) / 12 × 100 = 50.
     */
    private fun updateFontProgress() {
        var fontSize = settings.textSize
        // A negative textSize is treated as unset and replaced by the default size.
        if (fontSize < 0) {
            fontSize = defaultSettings.textSize
        }

        val seekBar = if (isFullscreen) {
            binding.sbSettingTextSizeFullscreen
        } else {
            binding.sbSettingTextSize
        }

        val minSize = sizeList.minOf { it.size }
        val maxSize = sizeList.maxOf { it.size }
        // The scale is read from sbSettingTextSize.max whichever mode is shown.
        seekBar.progress = (binding.sbSettingTextSize.max * ((fontSize - minSize).toFloat() / (maxSize - minSize))).roundToInt()
    }

    private fun populateFontSizes() {
        val minSize = sizeList.minOf { it.size }
        val maxSize = sizeList.maxOf { it.size }

        val seekBar = if (isFullscreen) {
            binding.sbSettingTextSizeFullscreen
        } else {
            binding.sbSettingTextSize
        }

        // The max is set before updateFontProgress so that the progress is computed against 100.
        seekBar.max = 100
        updateFontProgress()

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            // Settings change only when the drag ends, so the callback runs once per gesture.
            // Example: sizes 12..24 at progress 25 give 12 + 12 × 0.25 = 15.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val progress = seekBar.progress
                settings.textSize = minSize + (maxSize -minSize) * (progress.toFloat() / seekBar.max)
                callback?.onSubtitleSettingsChanged(settings)
            }
        })

        val fbFontSizeDividers = (if (isFullscreen) {
            binding.fbFontSizeDividersFullscreen
        } else {
            binding.fbFontSizeDividers
        })
        val fbFontSizeLabels = (if (isFullscreen) {
            binding.fbFontSizeLabelsFullscreen
        } else {
            binding.fbFontSizeLabels
        })

        // Clearing first keeps a repeated call from adding a second set of dividers and labels.
        fbFontSizeDividers.removeAllViews()
        fbFontSizeLabels.removeAllViews()

        // Adds one divider tick and one label per size, in list order, so ticks and labels line
        // up.
        sizeList.onEachIndexed { index, textSizeItem ->
            val dividerView = RTextView(requireContext()).apply {
                setBackgroundColor(0xFFD8D8D8.toInt())
                helper.setBackgroundColorNormal(0xFFD8D8D8.toInt())
            }
            // Fullscreen ticks are narrower and shorter than the normal-mode ticks.
            if (isFullscreen) {
                fbFontSizeDividers.addView(
                    dividerView,
                    FlexboxLayout.LayoutParams(
                        ConvertUtils.dp2px(1.5f),
                        ConvertUtils.dp2px(7f)
                    )
                )
            } else {
                fbFontSizeDividers.addView(
                    dividerView,
                    FlexboxLayout.LayoutParams(
                        ConvertUtils.dp2px(3f),
                        ConvertUtils.dp2px(9f)
                    )
                )
            }

            val labelView = RTextView(requireContext()).apply {
                text = textSizeItem.text
                includeFontPadding = false
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.color_999)
                )
                // The first label is left-aligned and the last is right-aligned, both 2 ems wide,
                // so the outer labels sit at the track ends. Middle labels are centered at 4 ems.
                // A one-item list only reaches the first branch.
                if (index == 0) {

                    this.setEms(2)
                    this.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                } else if (index > 0 && index == sizeList.size - 1) {

                    this.setEms(2)
                    this.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                } else if (index > 0 && index < sizeList.size - 1) {

                    this.setEms(4)
                    this.gravity = Gravity.CENTER
                }
            }
            fbFontSizeLabels.addView(labelView, FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * Delegates the default check to SubtitleStyleSetting.
     */
    private fun isSettingDefault(settings: SubtitleStyleSetting) = SubtitleStyleSetting.isSettingsDefault(settings)
}
