/*
 * Animates a keyword badge between a collapsed and an expanded layout by interpolating padding,
 * child sizes and horizontal offset between two KeywordViewState snapshots. A subclass supplies
 * the navigation callback, a caller binds the views with setup, and each public method returns
 * quietly until that has happened. The root view's tag is the shared state: it holds one of three
 * integer statuses, is set to the moving status when an animation starts, and takes the target
 * status only when that animation ends. A finished expand schedules an automatic collapse on the
 * main thread.
 */
package com.bralatec.module_video.ui.helper

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.ConvertUtils
import com.ruffian.library.widget.RLinearLayout
import com.bralatec.lib_base.logger.LogUtils

abstract class KeywordViewsHelper {
    /**
     * Null until setup is called; every public entry point returns early while it is null.
     */
    private var keywordView: KeywordView? = null

    fun tryExpandKeywordView() {
        val keywordView = this.keywordView ?: return
        tryExpandKeywordViewInternal(keywordView)
    }

    // The root view's tag holds the current action status; an already expanded view opens the word books screen
    private fun tryExpandKeywordViewInternal(keywordView: KeywordView) {
        val rootView = keywordView.rootView
        // A tap during an animation is ignored, so a second animator is not started on the same
        // views mid-run.
        if (rootView.tag != null && rootView.tag as Int == KEYWORD_ACTION_STATUS_IN_MOVING) {
            return
        }
        if (rootView.tag != null && rootView.tag as Int == KEYWORD_ACTION_STATUS_EXPAND) {
            onNavigateWordBooksScreenClick()
        } else {
            expandKeywordActionViewInternal(keywordView)
        }
    }

    /**
     * With delayed set, this only schedules a collapse 5 seconds later. Without it, the collapse
     * animation starts at once, whatever the tag currently says.
     */
    fun collapseKeywordActionView(delayed: Boolean = false) {
        val keywordView = this.keywordView ?: return
        if (!delayed) {
            collapseKeywordActionViewInternal(keywordView)
        } else {
            collapseKeywordActionViewDelayed(keywordView)
        }
    }

    fun setup(view: KeywordView) {
        this.keywordView = view
    }

    abstract fun onNavigateWordBooksScreenClick()

    /**
     * Applies a state instantly, with no animation, and sets the tag to match it. A later
     * tryExpandKeywordView then knows whether to expand or to navigate.
     */
    fun configureActionViewInitialStatus(expanded: Boolean = false) {
        val keywordView = this.keywordView ?: return

        val stateInitial = if (expanded) {
            KeywordViewState.createExpandedState()
        } else {
            KeywordViewState.createCollapseState()
        }

        if (expanded) {
            keywordView.rootView.tag = KEYWORD_ACTION_STATUS_EXPAND
        } else {
            keywordView.rootView.tag = KEYWORD_ACTION_STATUS_COLLAPSE
        }

        keywordView.run {
            rootView.setPadding(
                stateInitial.rootPaddingLeft,
                stateInitial.rootPaddingTop,
                stateInitial.rootPaddingRight,
                stateInitial.rootPaddingBottom
            )
            imageView.layoutParams.width = stateInitial.imageSize
            imageView.layoutParams.height = stateInitial.imageSize
            spaceView.layoutParams.height = stateInitial.spaceSize
            textView.layoutParams.width = stateInitial.textViewWidth
            textView.layoutParams.height = stateInitial.textViewHeight
            rootView.translationX = stateInitial.rootTranslateX.toFloat()
        }

        // The root must be an RLinearLayout or the cast throws. The collapsed state rounds only
        // the first and last corner arguments by 6 dp, while the expanded state rounds all
        // corners.
        if (!expanded) {
            val rootLayout = keywordView.rootView as RLinearLayout
            rootLayout.helper.setCornerRadius(ConvertUtils.dp2px(6f).toFloat(), 0f, 0f, ConvertUtils.dp2px(6f).toFloat())
        } else {
            val rootLayout = keywordView.rootView as RLinearLayout
            rootLayout.helper.setCornerRadius(ConvertUtils.dp2px(6f).toFloat())
        }
    }

    /**
     * Unlike tryExpandKeywordView, this does not check the tag. Calling it while moving or already
     * expanded replays the animation from the collapsed state.
     */
    fun expandKeywordActionView() {
        val keywordView = this.keywordView ?: return
        expandKeywordActionViewInternal(keywordView)
    }

    private fun expandKeywordActionViewInternal(keywordView: KeywordView) {
        val stateStart = KeywordViewState.createCollapseState()
        val stateEnd = KeywordViewState.createExpandedState()

        // Uses the default 200 ms duration. When it ends the tag is EXPAND, which the delayed
        // collapse checks before running.
        toggleKeywordActionViewInternal(keywordView, stateStart, stateEnd, KEYWORD_ACTION_STATUS_EXPAND) {
            val rootLayout = keywordView.rootView as RLinearLayout
            rootLayout.helper.setCornerRadius(ConvertUtils.dp2px(6f).toFloat())
            collapseKeywordActionViewDelayed(keywordView)
        }
    }

    /**
     * Posting through the main looper keeps the delayed collapse on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Holds the single outstanding delayed collapse, so a newer schedule can remove it. The
     * runnable clears it when it runs.
     */
    private var pendingCollapse: Runnable? = null

    // Runs on the main thread after 5 seconds, replacing any pending collapse, and is skipped if
    // the view has left the window or is no longer expanded by then.
    private fun collapseKeywordActionViewDelayed(keywordView: KeywordView) {
        pendingCollapse?.let { mainHandler.removeCallbacks(it) }
        val runnable = Runnable {
            pendingCollapse = null
            // The tag is compared by equality with a boxed Int. A view still moving (3) or already
            // collapsed (2) is left as it is.
            if (keywordView.rootView.isAttachedToWindow && keywordView.rootView.tag == KEYWORD_ACTION_STATUS_EXPAND) {
                collapseKeywordActionViewInternal(keywordView)
            }
        }
        pendingCollapse = runnable
        mainHandler.postDelayed(runnable,  5_000)
    }

    private fun collapseKeywordActionViewInternal(keywordView: KeywordView) {
        val stateEnd = KeywordViewState.createCollapseState()
        val stateStart = KeywordViewState.createExpandedState()

        // The collapse runs for 300 ms, longer than the 200 ms expand.
        toggleKeywordActionViewInternal(keywordView,
            stateStart,
            stateEnd,
            KEYWORD_ACTION_STATUS_COLLAPSE,
            300) {
            val rootLayout = keywordView.rootView as RLinearLayout
            rootLayout.helper.setCornerRadius(ConvertUtils.dp2px(6f).toFloat(), 0f, 0f, ConvertUtils.dp2px(6f).toFloat())
        }
    }

    private fun toggleKeywordActionViewInternal(
        keywordView: KeywordView,
        stateStart: KeywordViewState, stateEnd :KeywordViewState, finalTag: Any,
        duration: Long = 200,
        onEnd: (() -> Unit)? = null
    ) {
        LogUtils.e("DramaFavLinesFragment", "toggleKeywordActionView  stateStart=$stateStart")
        LogUtils.e("DramaFavLinesFragment", "toggleKeywordActionView  stateEnd=$stateEnd")
        LogUtils.d(
            TAG,
            "onStart, rootView.height=" + keywordView.rootView.height + " textView.height1 " + keywordView.textView.layoutParams.height + ", textView.height2 " + keywordView.textView.height + ", textView.y: " + keywordView.textView.y
        )
        // The animated int value itself is never read. Only animatedFraction, which goes from 0 at
        // the start to 1 at the end, is passed to the KeywordViewState interpolation helpers on
        // every frame.
        val animator = ValueAnimator.ofInt(0, duration.toInt())
        animator.duration = duration
        animator.addUpdateListener { animation: ValueAnimator ->
            KeywordViewState.updateRootViewPadding(stateStart, stateEnd, animation.animatedFraction, keywordView.rootView)

            keywordView.run {
                imageView.layoutParams.width =
                    KeywordViewState.imageViewSize(stateStart, stateEnd, animation.animatedFraction)
                // The height copies the width just computed, so the image stays square throughout.
                imageView.layoutParams.height = imageView.layoutParams.width
                spaceView.layoutParams.height =
                    KeywordViewState.spaceSize(stateStart, stateEnd, animation.animatedFraction)
                textView.layoutParams.width =
                    KeywordViewState.textViewWidth(stateStart, stateEnd, animation.animatedFraction)
                textView.layoutParams.height =
                    KeywordViewState.textViewHeight(stateStart, stateEnd, animation.animatedFraction)
                LogUtils.d(
                    TAG,
                    animation.animatedFraction
                        .toString() + " imageView:" + imageView.layoutParams.height + ",  textView:" + textView.layoutParams.width + "," + textView.layoutParams.height + ", spaceView: " + spaceView.layoutParams.height
                )
                // Only layoutParams fields were changed, so each child needs requestLayout for its
                // new size to be measured and drawn.
                imageView.requestLayout()
                spaceView.requestLayout()
                textView.requestLayout()
            }

            keywordView.rootView.translationX =
                KeywordViewState.rootViewTranslateX(stateStart, stateEnd, animation.animatedFraction)
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The tag is written before onEnd runs, so the callback already sees the final
                // status. For example, the expand callback schedules a collapse that later checks
                // for EXPAND.
                keywordView.rootView.tag = finalTag
                onEnd?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.repeatCount = 0
        // Set before start, so tryExpandKeywordView ignores taps from the very first frame.
        keywordView.rootView.tag = KEYWORD_ACTION_STATUS_IN_MOVING
        animator.start()
    }

    companion object {
        private const val TAG = "DramaFavLinesFragment"

        /**
         * Integer statuses stored in the root view's tag. tryExpandKeywordViewInternal casts the
         * tag to Int before comparing it with these.
         */
        private const val KEYWORD_ACTION_STATUS_EXPAND = 1

        private const val KEYWORD_ACTION_STATUS_COLLAPSE = 2

        private const val KEYWORD_ACTION_STATUS_IN_MOVING = 3
    }
}
