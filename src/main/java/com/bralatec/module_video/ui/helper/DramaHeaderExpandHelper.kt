/*
 * Expands or collapses the content area of a drama collection header. Expanding sets its height to
 * 91dp and collapsing sets it to 0, while the action label is updated and the arrow rotated to
 * match. The four views come from an ExpandLayout, built by getExpandLayout from either a
 * generated view binding or a BaseViewHolder, so both kinds of row share one routine. State is
 * kept in view tags rather than in data: the header holds the last expanded flag and the content
 * container holds the running animator, so the state follows recycled views.
 * updateExpandViewStatus can force a state or toggle the stored one, and it returns the state it
 * applied.
 */
package com.bralatec.module_video.ui.helper

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.module_video.R
import com.bralatec.module_video.databinding.VideoLayoutItemCollectDramaBinding

class DramaHeaderExpandHelper {
    companion object {
        /**
         * Tag on the header holding the Boolean last applied; the toggle reads it back.
         */
        private val mTagIsExpanded = R.id.tag_item_drama_collection_header_is_expanded
        /**
         * Tag on the content container holding the running height animator, so a later call can
         * cancel it.
         */
        private val mTagAnimator = R.id.tag_item_drama_collection_header_animator

        /**
         * Returns null when no layout is given. Otherwise it returns the state applied, which is
         * toExpand when given or else the toggled tag value.
         */
        fun updateExpandViewStatus(
            hasExpand: ExpandLayout?,
            toExpand: Boolean? = null,
            doAnimation: Boolean = false
        ): Boolean? {

            if (hasExpand == null) {
                return null
            }

            val headerLayout = hasExpand.expandHeaderLayout()

            val tvActionExpandOrCollapse = hasExpand.expandTextView()
            val ivActionExpandOrCollapse = hasExpand.expandImageView()

            val layoutContentContainer = hasExpand.expandContentContainer()

            // Example: with toExpand null, a stored tag of true gives false and the section
            // collapses, while a stored false gives true and it expands.
            val isExpanded = if (toExpand != null) {
                toExpand
            } else {
                // Only an explicit "collapsed" tag toggles to expanded; a missing tag stays collapsed
                val isCollapsed = headerLayout.getTag(mTagIsExpanded) as? Boolean
                isCollapsed == false
            }

            // Stored before any view changes, so the next toggle sees this state even if the
            // animation is cut short.
            headerLayout.setTag(mTagIsExpanded, isExpanded)

            val destHeight: Int
            // Measured height, which is 0 before the first layout, so an early animated expand
            // grows from 0.
            val currentHeight = layoutContentContainer.height

            if (!isExpanded) {
                destHeight = 0

                tvActionExpandOrCollapse?.text = "展开"

                if (doAnimation) {
                    // The arrow rests at 180 degrees while collapsed and at 0 while expanded.
                    ivActionExpandOrCollapse?.animate()?.rotation(180f)?.start()
                } else {
                    ivActionExpandOrCollapse?.rotation = 180f
                }

            } else {
                // The expanded height is fixed rather than measured from the content.
                destHeight = ConvertUtils.dp2px(91f)
                tvActionExpandOrCollapse?.text = "收起"

                if (doAnimation) {
                    ivActionExpandOrCollapse?.animate()?.rotation(0f)?.start()
                } else {
                    ivActionExpandOrCollapse?.rotation = 0f
                }
            }

            if (doAnimation) {
                // Cancelling the previous animator first keeps two animators from writing the
                // height at once when the header is tapped quickly.
                val oldAnimator = layoutContentContainer.getTag(mTagAnimator) as? ValueAnimator
                if (oldAnimator != null) {
                    oldAnimator.cancel()
                    layoutContentContainer.setTag(mTagAnimator, null)
                }

                val layoutParams = layoutContentContainer.layoutParams
                // Work is skipped only when the view is laid out and both its measured height and
                // its requested height already equal the target.
                if (!layoutContentContainer.isLaidOut || destHeight != layoutContentContainer.height || destHeight != layoutParams.height) {
                    // Example: collapsing a laid-out 91dp container animates from 91dp to 0 over
                    // 300 ms, after a 20 ms delay.
                    val animator = ValueAnimator.ofInt(currentHeight, destHeight)
                    animator.duration = 300
                    animator.startDelay = 20

                    animator.addUpdateListener {
                        val layoutParams = layoutContentContainer.layoutParams
                        // Each frame writes the requested height and asks for a new layout, so the
                        // parent reflows as the container resizes.
                        layoutParams.height = (it.animatedValue as Int)
                        layoutContentContainer.requestLayout()
                        if (it.animatedFraction >= 1f) {
                            (it as? ValueAnimator)?.removeAllUpdateListeners()

                            val oldAnimator = layoutContentContainer.getTag(mTagAnimator)
                            // The tag is cleared only if it still holds this animator, so a newer
                            // animator started by a later call stays recorded.
                            if (oldAnimator != null && oldAnimator == animator) {
                                layoutContentContainer.setTag(mTagAnimator, null)
                            }
                        }
                    }

                    animator.start()
                    layoutContentContainer.setTag(mTagAnimator, animator)
                }

            } else {
                val layoutParams = layoutContentContainer.layoutParams
                // Same skip test as the animated branch; otherwise the height jumps straight to
                // the target.
                if (!layoutContentContainer.isLaidOut || destHeight != layoutContentContainer.height || destHeight != layoutParams.height) {
                    layoutParams.height = destHeight
                    layoutContentContainer.setLayoutParams(layoutParams)
                }
            }

            return isExpanded
        }

        /**
         * Adapter for rows inflated through the generated binding, which supplies all four views.
         */
        fun getExpandLayout(binding: VideoLayoutItemCollectDramaBinding): ExpandLayout {
            return object : ExpandLayout {
                override fun expandTextView(): TextView? {
                    return binding.tvActionExpandOrCollapse
                }

                override fun expandImageView(): ImageView? {
                    return binding.ivActionExpandOrCollapse
                }

                override fun expandHeaderLayout(): ViewGroup {
                    return binding.layoutActionExpandOrCollapse
                }

                override fun expandContentContainer(): View {
                    return binding.layoutContentContainer
                }
            }
        }

        /**
         * Adapter for holder-based rows. The label and arrow are looked up with getViewOrNull, so
         * rows without them still work, while the header and container are required because
         * getView is used.
         */
        fun getExpandLayout(binding: BaseViewHolder): ExpandLayout {
            return object : ExpandLayout {
                override fun expandTextView(): TextView? {
                    return binding.getViewOrNull(R.id.tv_action_expand_or_collapse)
                }

                override fun expandImageView(): ImageView? {
                    return binding.getViewOrNull(R.id.iv_action_expand_or_collapse)
                }

                override fun expandHeaderLayout(): ViewGroup {
                    return binding.getView(R.id.layout_action_expand_or_collapse)
                }

                override fun expandContentContainer(): View {
                    return binding.getView(R.id.layout_content_container)
                }
            }
        }
    }

    /**
     * The views the expand routine needs; the label and arrow are optional and skipped when null.
     */
    interface ExpandLayout {
        fun expandTextView(): TextView?
        fun expandImageView(): ImageView?
        fun expandHeaderLayout(): ViewGroup
        fun expandContentContainer(): View
    }
}
