/*
 * Extends the course detail screen so that only one video player plays across pages at a time.
 * Each instance tags the player-started events it posts with a tag built from its own hash code.
 * When it observes an event with a different tag, it pauses and releases its player and sets a
 * flag. On the next onResume it restarts the current period, autoplaying only if the user had not
 * paused it. Pausing in portrait also captures the current frame as the cover thumbnail.
 */
package com.bralatec.module_study.activity.course

import android.os.Bundle
import android.util.Log
import android.widget.ImageView

import com.blankj.utilcode.util.ScreenUtils
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.CoursePeriodEntity
import com.bralatec.lib_base.data.pojo.TxVideoEntity
import com.bralatec.lib_base.event.CommonEventHelper
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.module_study.vm.CoursesDetailModel

class CourseDetailExtActivity : CourseDetailActivityV3(), CourseContainer {

    /**
     * Records whether the user had paused playback when another page took over; resumePlayer uses
     * it to choose between resuming paused or playing.
     */
    private var isPausedByUser: Boolean = false
    /**
     * Set by the event observer after this page's player was released, then cleared by onResume
     * once the player is rebuilt.
     */
    private var playReleasedByAnother: Boolean = false
    /**
     * Unique per instance, so the observer can ignore the event this page itself posted.
     */
    private val eventFromPage: String = "PlayerStartedFrom-${hashCode()}"

    override fun onResume() {
        super.onResume()
        if(playReleasedByAnother){
            resumePlayer(currentPlayingPeriod, false)
            playReleasedByAnother = false
        }
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerAnotherPlayerEvent()
    }

    /**
     * Announces playback to other pages only when the video can actually play.
     */
    override fun switchPlayer(autoPlay: Boolean, canVideoPlay: Boolean) {
        super.switchPlayer(autoPlay, canVideoPlay)
        if (canVideoPlay){
            postPlayerEvent()
        }
    }

    override fun onPlayerPaused() {
        super.onPlayerPaused()
        if(ScreenUtils.isPortrait()){
            // Only a pause made by the user replaces the cover with a snapshot.
            if(mVideoView?.player?.isNotPlayingForPausedByUser == true){
                snapshot()
            }
        }
    }

    private fun snapshot() {
        try {
            val player = mVideoView?.player
            // A position of zero or an absent player yields no snapshot, so a cover is never taken
            // before any frame was shown.
            if((player?.currentPosition ?: -1L) > 0L){
                player?.snapshot { _, result ->
                    if(result != null && prepareView.isAttachedToWindow){
                        prepareView.setDisplayThumbOnce(true)
                        determineThumbScaleType(result.height, result.width, prepareView.height, prepareView.width)?.let {
                            prepareView.setThumbImageScaleType(it)
                        }
                        prepareView.setThumbImageBitmap(result, true)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("onSnapshotFinished", "error", e)
        }
    }

    private fun onAnotherPlayerStarted() {
        // Must be read before pause and release, which change the player state.
        isPausedByUser = mVideoView?.player?.isNotPlayingForPausedByUser == true
        mVideoView?.pause(false)
        mVideoView?.release(true)
    }

    private fun resumePlayer(mPeriodBean: CoursePeriodEntity?, ignorePausedMode: Boolean) {
        if (mPeriodBean != null && mPeriodBean.video != null) {
            val videoBean = mPeriodBean.video
            val videoEntity = TxVideoEntity(
                videoBean.fileId,
                videoBean.getpSign(),
                videoBean.videoUrl,
                videoBean.token)
            LogUtils.debug(videoEntity.toString())
            mVideoView?.setVideoInfo(videoEntity)
            // Passes true to start playing unless the user had paused before the release.
            mVideoView?.resumeOrStart(!isPausedByUser)
            // Release may have detached the video view, so it is reattached, inline in portrait or
            // into the normal container otherwise.
            if (!isVideoViewAttach()) {
                if (isPortrait) {
                    handleVideoViewAttach(currentPlayingPeriod)
                } else {
                    addVideoViewToContainer(
                        binding.llNormal.flVideoContainer
                    )
                }
            }
        } else {
            LogUtils.e(TAG,"mPeriodBean.getVideo() == null ==>" + (mPeriodBean?.video == null))
        }
    }

    private fun postPlayerEvent(){
        CommonEventHelper.postPlayerStartedEvent(eventFromPage)
    }

    private fun registerAnotherPlayerEvent(){
        CommonEventHelper.observePlayerStarted(this){event ->
            if(eventFromPage != event.fromPage){
                // The flag is set after release so that onResume rebuilds the player.
                onAnotherPlayerStarted()
                playReleasedByAnother = true
            }
        }
    }

    companion object {

        /**
         * Crops the cover when it is relatively taller than the video view, otherwise fits it.
         */
        @JvmStatic
        fun determineThumbScaleType(
            coverHeight: Int,
            coverWidth: Int,
            videoViewHeight: Int,
            videoViewWidth: Int
        ): ImageView.ScaleType? {
            // Returns null if any dimension is zero or negative, and the caller then keeps the
            // current scale type.
            if (videoViewWidth > 0 && videoViewHeight > 0 && coverHeight > 0 && coverWidth > 0) {
                // Compares aspect ratios by cross-multiplying, without division; for a 1000-high,
                // 500-wide cover in a 200-high, 400-wide view, 400000 > 100000 gives CENTER_CROP.
                return if (coverHeight * videoViewWidth > videoViewHeight * coverWidth) {
                        ImageView.ScaleType.CENTER_CROP
                } else {
                        ImageView.ScaleType.FIT_CENTER
                }
            }
            return null
        }
    }


    override fun getCurrentCourse(): CourseEntity {
        return courseEntity
    }

    override fun getInitialCourseId(): String {
        // A null course id is reported as an empty string.
        return courseId ?: ""
    }

    override fun getInitialCourseFrom(): Int {
        return sourcePage
    }

    override val viewModelClass: Class<CoursesDetailModel> get() {
        return CoursesDetailModel::class.java
    }
}
