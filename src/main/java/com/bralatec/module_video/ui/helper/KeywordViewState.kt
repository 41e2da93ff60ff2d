/*
 * Holds pixel sizes, paddings and an x-translation for a keyword item, and interpolates between
 * two such states. The factories build the collapsed and expanded presets from dp values,
 * converting them to px once at creation. Each helper takes a start state, an end state and a
 * factor and computes one property, so it can be called repeatedly with a changing factor.
 * updateRootViewPadding applies its result to the view directly.
 */
package com.bralatec.module_video.ui.helper

import android.view.View
import com.blankj.utilcode.util.ConvertUtils

class KeywordViewState {

    var expanded = false
    var imageSize: Int = 0
    var spaceSize: Int = 0

    var textViewWidth: Int = 0
    var textViewHeight: Int = 0

    var rootTranslateX: Int = 0
    var rootPaddingLeft: Int = 0
    var rootPaddingRight: Int = 0
    var rootPaddingTop: Int = 0
    var rootPaddingBottom: Int = 0

    override fun toString(): String {
        return "KeywordViewState(imageSize=$imageSize, textViewWidth=$textViewWidth, textViewHeight=$textViewHeight)"
    }

    companion object {

        const val STATE_EXPANDED: Int = 1
        const val STATE_COLLAPSED: Int = 2
        const val STATE_ANIMATING: Int = 3

        fun createCollapseState(): KeywordViewState {
            val state = KeywordViewState()

            state.rootTranslateX = 0

            state.imageSize = 0
            state.spaceSize = 0

            // The collapsed text box is 52 dp high and 11 dp wide, while the expanded one is 11 dp
            // high and 50 dp wide.
            state.textViewHeight = ConvertUtils.dp2px(52f)
            state.textViewWidth = ConvertUtils.dp2px(11f)

            state.rootPaddingTop = ConvertUtils.dp2px(4f)
            state.rootPaddingBottom = ConvertUtils.dp2px(4f)
            state.rootPaddingLeft = ConvertUtils.dp2px(6f)
            state.rootPaddingRight = ConvertUtils.dp2px(6f)
            return state
        }

        fun createExpandedState(): KeywordViewState {
            val state = KeywordViewState()

            // This value is negative, so the expanded root shifts 16 dp to the left.
            state.rootTranslateX = ConvertUtils.dp2px(-16f)

            state.imageSize = ConvertUtils.dp2px(26f)
            state.spaceSize = ConvertUtils.dp2px(3f)

            state.textViewHeight = ConvertUtils.dp2px(11f)
            state.textViewWidth = ConvertUtils.dp2px(50f)

            state.rootPaddingTop = ConvertUtils.dp2px(5f)
            state.rootPaddingBottom = ConvertUtils.dp2px(5f)
            state.rootPaddingLeft = ConvertUtils.dp2px(2f)
            state.rootPaddingRight = ConvertUtils.dp2px(2f)
            return state
        }

        fun updateRootViewPadding(start: KeywordViewState, end: KeywordViewState, factor: Float, rootView: View) {
            // Each value is start + (end - start) * factor, truncated by toInt. For example, left
            // padding of 6 dp collapsed and 2 dp expanded gives 4 dp at factor 0.5. The factor is
            // not clamped, so values outside 0..1 extrapolate.
            val paddingLeft: Int = (start.rootPaddingLeft +  (end.rootPaddingLeft - start.rootPaddingLeft) * factor).toInt()
            val paddingTop: Int = (start.rootPaddingTop + (end.rootPaddingTop - start.rootPaddingTop) * factor).toInt()
            val paddingRight: Int = (start.rootPaddingRight + (end.rootPaddingRight - start.rootPaddingRight) * factor).toInt()
            val paddingBottom: Int =
                    (start.rootPaddingBottom + (end.rootPaddingBottom - start.rootPaddingBottom) * factor).toInt()

            rootView.setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                paddingBottom
            )
        }

        fun spaceSize(start: KeywordViewState, end: KeywordViewState, factor: Float): Int {
            return (start.spaceSize + (end.spaceSize - start.spaceSize) * factor).toInt()
        }

        fun imageViewSize(start: KeywordViewState, end: KeywordViewState, factor: Float): Int {
             // For example, from 0 to dp2px(26f): if that conversion gives 78 px, factor 0.5
             // yields 39 and factor 0.33 yields 25 after truncation.
             return (start.imageSize + (end.imageSize - start.imageSize) * factor).toInt()
        }

        fun textViewWidth(start: KeywordViewState, end: KeywordViewState, factor: Float): Int {
            return (start.textViewWidth + (end.textViewWidth - start.textViewWidth) * factor).toInt()
        }

        fun textViewHeight(start: KeywordViewState, end: KeywordViewState, factor: Float): Int {
            return (start.textViewHeight + (end.textViewHeight - start.textViewHeight) * factor).toInt()
        }

        /**
         * Unlike the other helpers, this one keeps the Float, so fractional translations are not
         * truncated.
         */
        fun rootViewTranslateX(start: KeywordViewState, end: KeywordViewState, factor: Float): Float {
            return (start.rootTranslateX + (end.rootTranslateX - start.rootTranslateX) * factor)
        }
    }
}
