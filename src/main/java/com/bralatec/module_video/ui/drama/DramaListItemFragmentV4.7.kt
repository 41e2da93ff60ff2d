package com.bralatec.module_video.ui.drama

import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FragmentUtils
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.media.CommonVideoEntity
import com.bralatec.lib_base.bean.media.DramaEntity
import com.bralatec.lib_base.bean.media.DramaWithAdvertiseEntity
import com.bralatec.lib_base.bean.study.SimpleAdvertiseCourseEntity
import com.bralatec.lib_base.common.assistant.AssistantViewHostContainer
import com.bralatec.lib_base.data.pojo.TxVideoEntity
import com.bralatec.lib_base.data.pojo.toTxVideo
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_common.ui.comment.RollingMessageRvHelper2
import com.bralatec.lib_common.utils.ContextVipHelper
import com.bralatec.lib_common.widget.BlinkTextView
import com.bralatec.lib_player.controller.VideoListController
import com.bralatec.lib_player.player.VideoView
import com.bralatec.lib_player.ui.PlayerPrepareView
import com.bralatec.lib_player.util.VideoViewUtil
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.DramaItemWithAdAdapterV2
import com.bralatec.module_video.databinding.VideoFragmentDramaSeriesItemV4Binding
import com.bralatec.module_video.ui.helper.DramaOrFilmChild
import com.bralatec.module_video.vm.DramaItemWithAdListViewModel
import com.bralatec.module_video.widget.ContextVideoView
import com.bralatec.module_video.widget.player.ContextVipControlView

class DramaListItemFragmentV4 : BaseFragment<VideoFragmentDramaSeriesItemV4Binding, DramaItemWithAdListViewModel>(), FragmentUtils.OnBackClickListener, AssistantViewHostContainer, DramaOrFilmChild {
    private var mController: VideoListController? = null

    private var mCurrentPlayingItem: DramaWithAdvertiseEntity? = null
    private var mPauseItem: DramaWithAdvertiseEntity? = null

    private var mAdapter: DramaItemWithAdAdapterV2? = null
    private var mRecommendAdapter: DramaItemWithAdAdapterV2? = null
    /**
     * Index of the row that currently holds the shared player, or -1 when none does.
     */
    private var mCurPos = -1

    internal var mVideoView: ContextVideoView? = null
    private var mOnStateChangeListenerForComments: VideoView.OnStateChangeListener? = null

    private var mContextVipControl: ContextVipControlView? = null

    private val mRollingMessageHelper = RollingMessageRvHelper2()
    private var mCurrentRolling: RollingMessageRvHelper2.ItemRolling? = null

    private var mRollingCommentContainer: ViewGroup? = null

    // Progress callback of the context VIP control: uploads the progress of non-advertisement items
    private fun onContextVipProgress(current: Long, progress: Long) {
        // Progress is uploaded only for non-advertisement items. A missing drama still uploads,
        // without a drama id.
        val playingItem = mCurrentPlayingItem
        if (playingItem != null && !playingItem.isAdvertisement()) {
            val drama: DramaEntity? = mCurrentPlayingItem!!.getDrama()
            ContextVipHelper.uploadVideoProcess("SNIPPET", drama?.id ?: "", progress)
        }
    }

    private fun startPlay(position: Int, video: CommonVideoEntity, item: DramaWithAdvertiseEntity, autoPlay: Boolean) {
        // Before resume nothing changes, including mCurPos, so a later call can still bind this
        // position.
        if (!isResumed) {
            return
        }

        // Repeating the current position never rebinds the player. It only starts it when autoPlay
        // is set and it is not already playing.
        if (mCurPos == position) {
            if (autoPlay && mVideoView != null) {
                if (!mVideoView!!.isPlaying) {
                    mVideoView?.start()
                }
            }

            return
        }

        // -1 means no row holds the player, so there is nothing to release.
        if (mCurPos != -1) {
            releaseVideoView()
        }

        mCurrentPlayingItem = item
        // Under a drama limit the control shows a time limit of
        // ContextVipHelper.getDramaDuration(). The view's restriction is cleared in both branches.
        if (ContextVipHelper.isDramaLimit()) {
            mVideoView?.setRestricted(false)
            mContextVipControl?.showTimeLimit(true)
            mContextVipControl?.setTimeLimit(ContextVipHelper.getDramaDuration())
        } else {
            mContextVipControl?.showTimeLimit(false)
            mVideoView?.setRestricted(false)
        }
        mVideoView?.setVideoInfo(video.toTxVideo())
        // The first flag is true for drama items and false for course items. The id string keys
        // the token per video.
        mController?.setPlayingToken(Tuple2(true, "drama-list-${video.getIdString()}"))

        //处理播放器
        if (mAdapter != null && mAdapter!!.getData().size > 0) {
            mController?.removeControlComponent(PlayerPrepareView::class.java, false)
            // 将控制器添加到mVideoView中，ControlComponent即为播放界面
            val prepareView = mAdapter!!.getViewByPosition(position, R.id.prepare_view)
            if (prepareView is PlayerPrepareView) {
                mController!!.addControlComponent(prepareView, true)
            }

            // A View can have only one parent, so the shared player is detached from its previous
            // row before addView.
            VideoViewUtil.removeViewFormParent(mVideoView)
            val playerContainer = mAdapter!!.getViewByPosition(position, R.id.cv_video_drama_series)

            val finalContainer = if (playerContainer is ViewGroup) {
                playerContainer
            } else {
                null
            }
            // Index 0 puts the player beneath the row's other children, so the prepare view and
            // overlays stay on top.
            finalContainer?.addView(mVideoView, 0)

            if (autoPlay) {
                mVideoView!!.start()
            }

            // mCurPos is set even when no container was found, so a repeat call for this position
            // only resumes playback.
            mCurPos = position
        } else if (mRecommendAdapter != null && mRecommendAdapter!!.getData().size > 0) {
            mController?.removeControlComponent(PlayerPrepareView::class.java, false)
            // 将控制器添加到mVideoView中，ControlComponent即为播放界面
            val prepareView = mRecommendAdapter!!.getViewByPosition(position, R.id.prepare_view)
            if (prepareView is PlayerPrepareView) {
                mController!!.addControlComponent(prepareView, true)
            }

            VideoViewUtil.removeViewFormParent(mVideoView)
            val playerContainer = mRecommendAdapter!!.getViewByPosition(position, R.id.cv_video_drama_series)

            val finalContainer = if (playerContainer is CardView) {
                playerContainer
            } else {
                null
            }
            finalContainer?.addView(mVideoView, 0)

            if (autoPlay) {
                mVideoView!!.start()
            }

            mCurPos = position
        }
    }

    private fun startPlayCourse(
        position: Int,
        video: SimpleAdvertiseCourseEntity,
        item: DramaWithAdvertiseEntity,
        autoPlay: Boolean
    ) {
        if (!isResumed) {
            return
        }

        if (mCurPos == position) {
            if (autoPlay && mVideoView != null) {
                if (!mVideoView!!.isPlaying) {
                    mVideoView?.start()
                }
            }

            return
        }

        if (mCurPos != -1) {
            releaseVideoView()
        }

        mCurrentPlayingItem = item
        mContextVipControl?.showTimeLimit(false)

        mVideoView?.setRestricted(false)

        if (video.courseAd != null) {
            if (video.courseAd.video != null) {
                val metaVideo = video.courseAd.video
                val txVideoEntity = TxVideoEntity(metaVideo.fileId, metaVideo.getpSign(), metaVideo.videoUrl, metaVideo.token)
                mVideoView?.setVideoInfo(txVideoEntity)
            } else {
                // Without a course video, an entity with all fields empty is passed and the
                // absence is logged.
                val videoInfo = TxVideoEntity("", "", "", "")
                LogUtils.e("DramaListItemFragmentV3", "video.courseAd.video is null")
                mVideoView?.setVideoInfo(videoInfo)
            }
        } else {
            val videoInfo = TxVideoEntity("", "", "", "")
            mVideoView?.setVideoInfo(videoInfo)
            LogUtils.e("DramaListItemFragmentV3", " video.courseAd is null")
        }
        mController?.setPlayingToken(Tuple2(false, "course-list-${video.getIdString()}"))

        if (mAdapter != null && mAdapter!!.getData().size > 0) {
            // 将控制器添加到mVideoView中，ControlComponent即为播放界面
            val prepareView = mAdapter!!.getViewByPosition(position, R.id.prepare_view)
            if (prepareView is PlayerPrepareView) {
                mController!!.addControlComponent(prepareView, true)
            }

            VideoViewUtil.removeViewFormParent(mVideoView)
            val playerContainer = mAdapter!!.getViewByPosition(position, R.id.cv_video_drama_series)

            val finalContainer = if (playerContainer is CardView) {
                playerContainer
            } else {
                null
            }

            // The comment overlay moves into the new row before the player, and the player is then
            // inserted at index 0, so the overlay draws above it.
            VideoViewUtil.removeViewFormParent(mRollingCommentContainer)
            finalContainer?.addView(mRollingCommentContainer)
            // Requires mRollingCommentContainer to be non-null here.
            populateAdInfo(mRollingCommentContainer!!  , item)

            finalContainer?.addView(mVideoView, 0)

            if (autoPlay) {
                mVideoView!!.start()
            }

            mCurPos = position
        } else if (mRecommendAdapter != null && mRecommendAdapter!!.getData().size > 0) {
            // 将控制器添加到mVideoView中，ControlComponent即为播放界面
            val prepareView = mRecommendAdapter!!.getViewByPosition(position, R.id.prepare_view)
            if (prepareView is PlayerPrepareView) {
                mController!!.addControlComponent(prepareView, true)
            }

            VideoViewUtil.removeViewFormParent(mVideoView)
            val playerContainer = mRecommendAdapter!!.getViewByPosition(position, R.id.cv_video_drama_series)

            val finalContainer = if (playerContainer is CardView) {
                playerContainer
            } else {
                null
            }

            VideoViewUtil.removeViewFormParent(mRollingCommentContainer)
            finalContainer?.addView(mRollingCommentContainer)
            populateAdInfo(mRollingCommentContainer!! ,item )

            finalContainer?.addView(mVideoView, 0)

            if (autoPlay) {
                mVideoView!!.start()
            }

            mCurPos = position
        }
    }

    private fun isRollingMessagePaused(): Boolean {
        val rolling = mCurrentRolling
        if (rolling == null) {
            return false
        } else {
            // A stopped rolling is reported as not paused, even if it was paused before stopping.
            return if (rolling.isStopped) {
                false
            } else {
                mCurrentRolling!!.isPaused
            }
        }
    }

    private fun resumeRollingMessage() {
        mPauseItem = null
        mCurrentRolling?.resumeAutoScroll()
        mRollingCommentContainer?.findViewById<BlinkTextView>(R.id.tv_bink_text)?.resume()
    }

    private fun pauseRollingMessage() {
        // Remembers which item was paused. Resume, stop and a new population all clear it.
        mPauseItem = mCurrentPlayingItem
        mCurrentRolling?.pauseAutoScroll()
        mRollingCommentContainer?.findViewById<BlinkTextView>(R.id.tv_bink_text)?.pause()
    }

    private fun stopRollingMessage() {
        mPauseItem = null
        mCurrentRolling?.stopAll()
        // Dropping the reference makes later pause and resume calls no-ops until new comments are
        // populated.
        mCurrentRolling = null
    }

    private fun tryPlayRollingComments() {
        mPauseItem = null
        // Stops any previous rolling before the next comments are populated, so two rollings never
        // scroll at once.
        mCurrentRolling?.stopAll()

        val messageView = mRollingCommentContainer?.findViewById<RecyclerView>(R.id.rv_message_container)

        if (messageView != null && mCurrentPlayingItem != null) {
            if (mVideoView != null) {
                val currentPlayState = mVideoView!!.getCurrentPlayState()
                when (currentPlayState) {
                    // In play states 2 to 7 comments are populated immediately. Otherwise
                    // population waits for one of them.
                    2, 3, 4, 5, 6, 7 -> {
                        populateCommentsIfNecessary(messageView, mCurrentPlayingItem!!)
                    }
                    else -> {
                        // Wait until the player reaches one of the states above for the same item
                        val tmp = mCurrentPlayingItem
                        // Comments start only for the item captured in tmp. The listener
                        // unregisters itself after populating, or as soon as the item changes or
                        // the player is released (mCurPos below 0).
                        mOnStateChangeListenerForComments = object : VideoView.OnStateChangeListener {
                            override fun onPlayerStateChanged(playerState: Int) {
                            }

                            override fun onPlayStateChanged(playState: Int) {
                                if (mCurrentPlayingItem == tmp && mCurPos >= 0) {
                                    when (playState) {
                                        2, 3, 4, 5, 6, 7 -> {
                                            populateCommentsIfNecessary(messageView, mCurrentPlayingItem!!)
                                            mVideoView?.removeOnStateChangeListener(this)
                                        }
                                    }
                                } else {
                                    mVideoView?.removeOnStateChangeListener(this)
                                }
                            }
                        }

                        // The field keeps only the newest listener. Earlier ones stay registered
                        // until they remove themselves.
                        mVideoView!!.addOnStateChangeListener(mOnStateChangeListenerForComments!!)
                    }
                }
            }
        }
    }

    private fun populateCommentsIfNecessary(messageView: RecyclerView, item: DramaWithAdvertiseEntity) {
        // Hidden first, so the list stays hidden when no comments are cached for this item id.
        messageView.visibility = View.GONE
        val itemId = retrieveItemId(item)
        val comments = mRollingMessageHelper.retrieveComments(itemId)

        if (comments != null) {
            messageView.visibility = View.VISIBLE

            mCurrentRolling = RollingMessageRvHelper2.populateComments(messageView, comments, true)
        }
    }
}
