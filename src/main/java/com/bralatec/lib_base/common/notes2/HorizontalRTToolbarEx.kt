/*
 * Extends the rich-text toolbar with a font-colour panel. On inflate it fills a colour grid inside
 * the expand board, with an "empty" entry first and then Helper.buildColorList, and makes the
 * colour icon toggle that board. Picking a colour reports Effects.FONTCOLOR to mListener, tints
 * the icon and closes the board. The base class's setFontColor/removeFontColor calls keep the icon
 * tint and the checked grid item in step with the text. Showing the board first hides the soft
 * keyboard and reveals the board 100 ms later. Hiding can bring the keyboard back, and Callback
 * hears about every visibility change.
 */
package com.bralatec.lib_base.common.notes2

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.bralatec.lib_base.common.notes.ui.ColorsAdapter
import com.bralatec.lib_base.common.notes.ui.data.ColorItem
import com.bralatec.lib_base.common.notes.ui.data.Helper
import com.bralatec.lib_base.common.notes2.effects.Effects
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.scanForActivity
import com.bralatec.lib_common.R
import com.bralatec.lib_common.payment.adapter.GridSpacingItemDecoration
import com.bralatec.lib_common.widget.AutoHeightLayout

class HorizontalRTToolbarEx : HorizontalRTToolbar {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    companion object {
        // View-tag key under which updateActionColor stores whether the colour icon currently
        // shows a chosen colour.
        private const val TAG_VIEW_CHECKED = 2_003_828_752
        // Colour given to the leading "no colour" grid item. Picking that item is recognised by
        // isEmptyColor, not by this value.
        private const val EMPTY_COLOR = -16777216L
    }

    private var callback: Callback? = null

    private var colorActionView: ImageView? = null
    private var colorsAdapter: ColorsAdapter? = null

    /**
     * Order matters: the colour board is built with no preselected colour only after the base
     * inflate has created the views that findViewById looks up.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initializeEditor()
        initializeBottomExpandLayout(null)
        test()
    }

    override fun hasOnClickListeners(): Boolean {
        return super.hasOnClickListeners()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
    }

    override fun onEditorClick(editText: RTEditText) {
        super.onEditorClick(editText)
    }

    override fun onEditorTouchUp(editText: RTEditText) {
        super.onEditorTouchUp(editText)
        // A touch in the editor closes the board. It passes false so that hiding does not also ask
        // for the keyboard.
        hideStyleColorExpandLayout(false)
    }

    override fun onEditorReceiveBackKey(editText: RTEditText): Boolean {

        // The first back press only closes an open colour board and consumes the key. The base
        // class handles back only when the board is already hidden.
        if (isStyleColorExpandLayoutVisible()) {
            hideStyleColorExpandLayout(false)
            return true
        }

        return super.onEditorReceiveBackKey(editText)
    }

    override fun setFontColor(color: Int) {
        super.setFontColor(color)
        if (colorActionView != null) {
            updateActionColor(colorActionView!!, true, color)
        }

        if (colorsAdapter != null) {
            val alreadyVisible = isStyleColorExpandLayoutVisible()
            // getColor() is a Long, so toInt() keeps its low 32 bits to compare with the int
            // colour; for example 0xFFFF0000L.toInt() is -65536. With no match, the index is -1
            // and the checked item is left as it was.
            val index = colorsAdapter!!.data.indexOfFirst { it.getColor().toInt() == color }
            if (index >= 0) {
                val item = colorsAdapter!!.getItem(index)
                colorsAdapter?.apply {
                    this.updateCheckedItems(item, alreadyVisible)
                }
            }
        }
    }

    override fun removeFontColor() {
        super.removeFontColor()
        if (colorActionView != null) {
            updateActionColor(colorActionView!!, false, 0)
        }

        val alreadyVisible = isStyleColorExpandLayoutVisible()
        colorsAdapter?.apply {
            // Passing null unchecks every colour in the grid.
            this.updateCheckedItems(null, alreadyVisible)
        }
    }

    private fun initializeBottomExpandLayout(checkedColor: ColorItem?) {
        // Column count for both the grid layout manager and the spacing decoration, so the two
        // stay aligned.
        val scaleSpanColor = 7
        val styleActionsLayout: ImageView = findViewById(R.id.view_operation_style_color)
        val expandLayout: AutoHeightLayout =
            findViewById(R.id.layout_note_style_color_expand_board)
        val colorsRecyclerView: RecyclerView? = findViewById(R.id.rv_note_style_colors)
        val context = styleActionsLayout.context
        val colorsAdapter = ColorsAdapter(scaleSpanColor)

        this.colorActionView = styleActionsLayout
        this.colorsAdapter = colorsAdapter

        // The grid is wired only if the RecyclerView exists. The icon's toggle listener below is
        // installed either way.
        if (colorsRecyclerView != null) {
            //初始化二级Layout控制
            colorsRecyclerView.layoutManager = GridLayoutManager(context, scaleSpanColor)
            colorsRecyclerView.adapter = colorsAdapter
            colorsRecyclerView.addItemDecoration(
                GridSpacingItemDecoration(
                    scaleSpanColor,
                    ConvertUtils.dp2px(12f),
                    ConvertUtils.dp2px(10f),
                    false
                )
            )

            // The empty item sits at adapter position 0, so adapter positions run one ahead of
            // indexes in originalList.
            val originalList = Helper.buildColorList()
            val emptyColorItem = ColorItem("", EMPTY_COLOR).apply {
                isEmptyColor = true
            }
            val newList: ArrayList<ColorItem> = ArrayList()
            newList.add(emptyColorItem)
            newList.addAll(originalList)
            colorsAdapter.setList(newList)

            if (checkedColor != null) {
                // A preselected colour that is not in the list falls back to index 0, the first
                // real colour.
                val idx = originalList.indexOfFirst { it.getColor() == checkedColor.getColor() }
                    .takeIf { it >= 0 } ?: 0

                colorsAdapter.updateCheckedItems(originalList[idx])
            }

            colorsAdapter.setOnItemClickListener { adapter, view, position ->
                if (position < 0) {
                    return@setOnItemClickListener
                }

                val data = colorsAdapter.getItem(position)
                colorsAdapter.checkItem(position, data)
                val isEmptyColor = data.isEmptyColor

                // The empty item sends null to the listener and clears the icon tint. Any other
                // item sends its colour and tints the icon with it.
                val selectedColor = if (data.isEmptyColor) null else data.getColor().toInt()

                mListener?.onEffectSelected(Effects.FONTCOLOR, selectedColor)
                if (colorActionView != null) {
                    updateActionColor(
                        colorActionView!!,
                        !isEmptyColor,
                        selectedColor ?: 0
                    )
                }
                hideStyleColorExpandLayout()
            }
        }

        styleActionsLayout.setOnClickListener {

            // Taps that AntiShakeHelper reports as too fast are ignored, so rapid taps do not flip
            // the board twice.
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnClickListener
            }

            if (isStyleColorExpandLayoutVisible()) {
                hideStyleColorExpandLayout()
            } else {
                showStyleColorExpandLayout()
            }
        }
    }

    private fun updateActionColor(styleActionView: ImageView, checked: Boolean, color: Int) {
        // Records the state on the view itself, so it follows the icon rather than this toolbar.
        styleActionView.setTag(TAG_VIEW_CHECKED, checked)
        val drawable: Drawable? = styleActionView.drawable
        if (drawable != null) {
            // mutate() stops the tint from spreading to other views that share the same drawable
            // resource state.
            drawable.mutate()
            if (checked) {
                // SRC_IN repaints the icon's visible pixels in the chosen colour and keeps its
                // shape from alpha.
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            } else {
                if (drawable.colorFilter != null) {
                    drawable.clearColorFilter()
                }
            }
        }
    }

    fun isStyleColorExpandLayoutVisible(): Boolean {
        val expandLayout: View = findViewById(R.id.layout_note_style_color_expand_board)
        return expandLayout.visibility == VISIBLE
    }

    /**
     * Visibility changes to GONE only on the next posted frame, while the callback fires at once
     * with false. Focus comes from the host window, or from the root's focused child when there is
     * no window, and the keyboard is shown for that view or without one.
     */
    private fun hideStyleColorExpandLayout(showKeyBoard: Boolean = true) {
        val expandLayout: View = findViewById(R.id.layout_note_style_color_expand_board)
        expandLayout.clearFocus()
        expandLayout.post {
            expandLayout.visibility = GONE
        }

        callback?.onExpandLayoutVisibilityChanged(false)

        if (showKeyBoard) {
            val hostWindow = mListener.getHostWindow()
            val focusedView = if (hostWindow != null) {
                hostWindow.currentFocus
            } else {
                (rootView as? ViewGroup)?.focusedChild
            }

            if (focusedView != null) {
                KeyboardUtils.showSoftInput(focusedView)
            } else {
                KeyboardUtils.showSoftInput()
            }
        }
    }

    private fun showStyleColorExpandLayout() {
        val hostWindow = mListener.getHostWindow()
        val focusedView = if (hostWindow != null) {
            hostWindow.currentFocus
        } else {
            (rootView as? ViewGroup)?.focusedChild
        }
        // Uses the toolbar itself as the keyboard token when nothing has focus.
        KeyboardUtils.hideSoftInput(focusedView ?: this)

        // 键盘收起后再显示面板
        this.postDelayed({
            // The board is looked up again inside the delayed task. The callback reports true only
            // after the board is made visible.
            val expandLayout: View = findViewById(R.id.layout_note_style_color_expand_board)
            expandLayout.visibility = VISIBLE
            expandLayout.clearFocus()

            callback?.onExpandLayoutVisibilityChanged(true)
        }, 100)
    }

    private fun test() {
        // One Rect is reused across layout passes. On each global layout it is refilled with the
        // visible display frame, taken from the activity's decor view when scanForActivity finds
        // an activity and from this view otherwise.
        val rect = Rect()
        viewTreeObserver.addOnGlobalLayoutListener {
            val activity = scanForActivity(context)
            if (activity != null) {
                activity.window.decorView.getWindowVisibleDisplayFrame(rect)
            } else {
                this.getWindowVisibleDisplayFrame(rect)
            }
        }
    }

    /**
     * Passing null stops the visibility notifications.
     */
    fun setCallback(l: Callback?) {
        this.callback = l
    }

    interface Callback {
        fun onExpandLayoutVisibilityChanged(isVisibility: Boolean)
    }

    private fun initializeEditor() {
    }
}
