/*
 * Shows comments as a short rolling list in a RecyclerView the user cannot scroll, and keeps
 * recently loaded comment lists per item id. The companion sets up the view with a MessageAdapter,
 * and populateComments hands that adapter to an ItemRolling that owns a copy of the comments.
 * ItemRolling runs on the main looper. A tick on mMainHandler fades out and removes the oldest row
 * once three are shown, appends the next comment and schedules the next tick two seconds later.
 * Pause, resume and stop share the mPaused flag and clear pending handler messages before
 * scheduling again.
 */
package com.bralatec.lib_common.ui.comment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.LruCache
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.comment.CommentEntity
import com.bralatec.lib_common.R
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout

class RollingMessageRvHelper2 {

    /**
     * Capacity is counted in entries, since sizeOf is not overridden, so at most 20 item ids are
     * kept and the least recently used list is dropped first.
     */
    private val commentCacheContainer: LruCache<String, List<CommentEntity>> = LruCache(20)

    fun cacheComments(itemId: String, list: List<CommentEntity>) {
        commentCacheContainer.put(itemId, list)
    }
    /**
     * Returns null when the id was never cached or has been evicted.
     */
    fun retrieveComments(itemId: String): List<CommentEntity>? {
        return commentCacheContainer[itemId]
    }

    class MessageAdapter : BaseQuickAdapter<CommentEntity, BaseViewHolder> {

        constructor() : super(R.layout.layout_item_rolling_comment)

        /**
         * Binds one comment row: its text, and the user's avatar in the pendant avatar view.
         */
        override fun convert(holder: BaseViewHolder, item: CommentEntity) {
            holder.getView<TextView>(R.id.tv_message_content).text = item.content
            holder.getView<PendantAvatarWrapperLayout>(R.id.tv_user_avatar).displayAvatar(item.user.avatar)
        }
    }

    /**
     * Holds a private copy of the comments and an index into it. Nothing is shown until
     * startAutoScroll moves mPos from -1 to 0, because checkData rejects a negative index.
     */
    class ItemRolling(
        messageView: RecyclerView,
        adapter: MessageAdapter?,
        data: List<CommentEntity>
    ) {
        private var mStopped = false
        private var mPaused = false

        /**
         * Only carries the delayed add that follows a removal, so pause and resume clear it along
         * with the other handlers.
         */
        private val mNormalHandler: Handler =
            object : Handler(Looper.getMainLooper()) {
            }

        /**
         * Each message trims one row and schedules the next in 2000 ms, repeating while rows
         * remain and the loop is not paused.
         */
        private val mRemoveHandler =
            object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)

                    if (mPaused) {
                        return
                    }

                    if (mAdapter != null && mAdapter!!.itemCount > 0 && mRecyclerView != null && mRecyclerView!!.childCount > 0) {
                        removeFirst()

                        this.sendEmptyMessageDelayed(0, 2000L)
                    }

                }
            }

        private var mRecyclerView: RecyclerView? = null
        private var mData: MutableList<CommentEntity>? = null
        /**
         * Index of the next comment to append; -1 until startAutoScroll.
         */
        private var mPos = -1
        /**
         * Number of rows kept on screen; a tick that finds this many removes the oldest before
         * adding.
         */
        private val mMaxCount = 3
        private var mAdapter: MessageAdapter? = null

        init {
            mRecyclerView = messageView
            mData = ArrayList(data)
            mAdapter = adapter
            mPos = -1
        }

        private val mMainHandler =
            object : Handler(Looper.getMainLooper()) {
                // Worked timing with three rows shown at time t. The first row fades from t to
                // t+300 ms and is then removed, the next comment is added at t+500 so two rows
                // become three again, and the next tick fires at t+2500. With fewer than three
                // rows the comment is added at once and the next tick comes 2000 ms later.
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)

                    if (!checkData()) {
                        return
                    }

                    if (mPaused) {
                        return
                    }

                    val needRemove = mAdapter!!.itemCount >= mMaxCount

                    if (needRemove) {
                        removeFirst()
                    }

                    // Wraps before indexing: with five comments, mPos 5 becomes 0 and the loop
                    // restarts from the first comment.
                    if (mPos >= mData!!.size) {
                        if (LOOP) {
                            mPos = 0
                        }
                    }

                    if (needRemove) {
                        // The 500 ms wait outlasts the 300 ms fade, so the old row is gone before
                        // the new one is appended. The paused and data checks are repeated because
                        // the state may change during the wait.
                        mNormalHandler.postDelayed(
                            {
                                if (!checkData()) {
                                    return@postDelayed
                                }

                                if (mPaused) {
                                    return@postDelayed
                                }

                                mAdapter!!.addData(mData!![mPos])

                                // Inside the lambda, this is still mMainHandler, so any other
                                // queued tick is dropped and only one remains.
                                this.removeCallbacksAndMessages(null)
                                this.sendEmptyMessageDelayed(1, 2000L)
                                mPos++
                            },
                            500
                        )
                    } else {
                        mAdapter!!.addData(mData!![mPos])

                        this.removeCallbacksAndMessages(null)
                        this.sendEmptyMessageDelayed(1, 2000L)
                        mPos++
                    }
                }
            }

        private fun checkData(): Boolean {
            if (mData == null || mData!!.isEmpty() || mPos < 0 || mMaxCount < 0 || mAdapter == null) {
                return false
            }
            return true
        }

        private fun removeFirst() {
            if (mPaused) {
                return
            }
            if (mRecyclerView != null) {
                if (mRecyclerView!!.childCount > 0) {
                    if (mAdapter == null) {
                        return
                    }

                    // Fades the first visible child over 300 ms; adapter row 0 is removed only
                    // when the animation ends or is cancelled, so the row stays until the fade is
                    // over.
                    val animator =
                        ObjectAnimator.ofFloat(
                            mRecyclerView!!.getChildAt(0),
                            "alpha",
                            1f,
                            0f
                        )
                    animator.duration = 300L
                    animator.start()
                    animator.addListener(
                        object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                // The null check matters because stopAll may clear mAdapter while
                                // the fade is still running.
                                mAdapter?.removeAt(0)
                            }

                            override fun onAnimationCancel(animation: Animator) {
                                super.onAnimationCancel(animation)
                                mAdapter?.removeAt(0)
                            }
                        })
                }
            }
        }

        /**
         * Added comments are reached without a restart, because the wrap check compares mPos with
         * the current size on each tick.
         */
        fun appendData(appended: List<CommentEntity>) {
            // The items go to the copy taken at construction, so the list the caller gave may be
            // read-only and is never changed.
            mData?.addAll(appended)
        }

        /**
         * Does nothing unless paused. The delay is raised to at least 500 ms, so 100 becomes 500.
         */
        fun resumeAutoScrollIfNecessary(delay: Long) {
            if (mPaused) {
                mMainHandler.removeCallbacksAndMessages(null)
                mRemoveHandler.removeCallbacksAndMessages(null)
                mMainHandler.sendEmptyMessageDelayed(1, delay.coerceAtLeast(500))

                mPaused = false
            }
        }

        /**
         * Restarts from the first comment and replaces any queued tick. It leaves mPaused as it
         * is, so while paused the scheduled tick returns without adding.
         */
        fun startAutoScroll(delay: Long) {
            if (LOOP) {
                mPos = 0
            }

            mMainHandler.removeCallbacksAndMessages(null)
            mRemoveHandler.removeCallbacksAndMessages(null)
            mMainHandler.sendEmptyMessageDelayed(1, delay.coerceAtLeast(500))
        }

        /**
         * Needs an attached adapter and a started loop (mPos not negative), so it returns early
         * after stopAll or before startAutoScroll. It keeps mPos and continues with the next
         * comment after 500 ms.
         */
        fun resumeAutoScroll() {
            if (mRecyclerView == null || mRecyclerView!!.adapter == null || mAdapter == null) {
                return
            }

            if (mData == null) {
                return
            }

            if (LOOP) {
                if (mPos < 0) {
                    return
                }
            }

            mPaused = false


            mNormalHandler.removeCallbacksAndMessages(null)
            mMainHandler.removeCallbacksAndMessages(null)
            mRemoveHandler.removeCallbacksAndMessages(null)
            mMainHandler.sendEmptyMessageDelayed(1, 500L)

        }

        /**
         * Clearing all three queues also drops a pending delayed add, but a fade already running
         * still ends and removes its row.
         */
        fun pauseAutoScroll() {
            mPaused = true

            mNormalHandler.removeCallbacksAndMessages(null)
            mMainHandler.removeCallbacksAndMessages(null)
            mRemoveHandler.removeCallbacksAndMessages(null)
        }

        /**
         * Afterwards, any tick that is scheduled does nothing, because checkData fails on the null
         * adapter.
         */
        fun stopAll() {
            this.pauseAutoScroll()
            this.mRecyclerView?.adapter = null
            this.mAdapter = null
            mStopped = true
        }

        fun isStopped() = mStopped
        fun isPaused() = mPaused
    }

    companion object {
        const val LOOP = true

        @JvmStatic
        fun setupCommentsUiIfNecessary(
            context: Context, messageView: RecyclerView
        ) {
            // Returns early once an adapter is attached, so repeated calls keep the existing
            // adapter and its rows.
            if (messageView.adapter != null) {
                return
            }
            val adapter = MessageAdapter()
            val layoutManager: LinearLayoutManager =
                object : LinearLayoutManager(messageView.context) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
            messageView.layoutManager = layoutManager

            if (LOOP) {
                val anim = MyAnimation()
                adapter.adapterAnimation = anim
            }

            // Animates every added row, not only those shown for the first time, so each appended
            // comment uses the item animation.
            adapter.isAnimationFirstOnly = false
            adapter.animationEnable = true
            messageView.adapter = adapter
        }

        @JvmStatic
        fun populateComments(
            messageView: RecyclerView,
            data: List<CommentEntity>,
            animate: Boolean
        ): ItemRolling? {
            setupCommentsUiIfNecessary(messageView.context, messageView)
            // The cast holds because setupCommentsUiIfNecessary installs a MessageAdapter whenever
            // none is attached.
            val adapter = messageView.adapter as MessageAdapter

            // Without animate nothing is added and null is returned. With it, the first comment
            // appears after 2000 ms.
            if (animate) {
                val rolling = ItemRolling(messageView, adapter, data)
                rolling.startAutoScroll(2000L)
                return rolling
            }

            return null
        }

        /**
         * 隐藏评论
         */
        @JvmStatic
        fun clearMessages(
            context: Context,
            messageView: RecyclerView,
        ) {
            // Detaching lets the next setupCommentsUiIfNecessary call install a new adapter,
            // because it only returns early while one is attached.
            if (messageView.adapter == null) {
                return
            }
            messageView.adapter = null
        }

    }


}
