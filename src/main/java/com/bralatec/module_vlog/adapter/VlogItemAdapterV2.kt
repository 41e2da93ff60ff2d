/*
 * Runs a paged feed of short videos: it binds each item's author, like or cart, counts, labels,
 * location and ad panels, and keeps a small window of TXVodPlayer instances around the playing
 * position. Each PlayerInfo in playerInfoList ties an adapter position to its player, its views
 * and its loaded subtitle lines and marked words. Entries are created when a holder attaches,
 * pruned by checkRemain when curPos moves, and stopped on detach, pause or destroy. Play URLs are
 * resolved through URLUtil.getUrlV3 and cached in VlogHelper, and pending requests sit in
 * mDisposableContainer by item id so they can be cancelled. The host calls onPlayer for the page
 * to play, forwards onPause/onResume/onDestroy, and must call setGiftControl before any payload
 * rebind.
 */
package com.bralatec.module_vlog.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.ruffian.library.widget.RTextView
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.bralatec.lib_base.bean.comment.CommentEntity
import com.bralatec.lib_base.bean.label.LabelEntity
import com.bralatec.lib_base.bean.media.VLogMediaInterface
import com.bralatec.lib_base.bean.payment.UserRewardEntity
import com.bralatec.lib_base.bean.study.MediasWordEntity
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.lib_base.data.pojo.VlogVideoItemEntity
import com.bralatec.lib_base.helper.DynamicDataHelper
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.UrlUtils
import com.bralatec.lib_common.common.WordMarkHelper
import com.bralatec.lib_common.iinterf.VisiblePage
import com.bralatec.lib_common.ui.comment.RollingMessageRvHelper2
import com.bralatec.lib_common.utils.NumberUtil
import com.bralatec.lib_common.utils.ToastUtil
import com.bralatec.lib_common.widget.MarqueeTextView
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout
import com.bralatec.lib_player.player.TxPlayerHelper
import com.bralatec.lib_player.subtitle.GlobalSubtitleStyleSetting
import com.bralatec.lib_player.subtitle.LineLanguageSwitcher
import com.bralatec.lib_player.util.URLUtil
import com.bralatec.lib_player.util.prot.IPlayInfoParser
import com.bralatec.lib_player.util.prot.ResolutionName
import com.bralatec.module_video.R
import com.bralatec.module_video.data.PlayerInfo
import com.bralatec.module_video.helper.VlogHelper
import com.bralatec.module_vlog.vm.VlogViewModel
import com.bralatec.module_vlog.widget.VlogVideoView
import pelvinor.GiftControl
import pelvinor.widget.GiftModel
import io.reactivex.rxjava3.disposables.Disposable
import java.math.BigDecimal
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Feed adapter that also listens to the current player's seek bar and provides load-more through
 * LoadMoreModule. The view model supplies each item's subtitle lines and marked words.
 */
class VlogItemAdapterV2(private val viewModel: VlogViewModel):
    BaseQuickAdapter<VLogMediaInterface, BaseViewHolder>(R.layout.vlog_layout_video_item), SeekBar.OnSeekBarChangeListener, LoadMoreModule {

    companion object {
        /**
         * Log tag for the player lifecycle messages below.
         */
        val TAG: String = VlogItemAdapterV2::class.java.simpleName
    }

    /**
     * Holds the GiftModel built for the most recent reward; handleShowGiftAnimAndSVGA replaces it
     * once per reward entry.
     */
    private var giftModel: GiftModel? = null
    var onVlogCallback: OnVlogCallback? = null

    /**
     * 当前播放的位置
     */
    internal var curPos = -1 // init start position
    /**
     * Together with offLowerLimit this sets the window of positions that keep a PlayerInfo: curPos
     * - 1 through curPos + 2. With curPos 5 that is 4, 5, 6 and 7, and anything else is stopped by
     * checkRemain.
     */
    private var offUpperLimit = 2   // more than this range will be destroyed
    private var offLowerLimit = 1 // more than this range will be destroyed

    /**
     * The video view of the item now playing. onPlayer sets it, and destroyAllPlayerInfo stops it
     * and sets it to null.
     */
    internal var currentPlayer: VlogVideoView? = null

    /**
     * Added to every video view in preparePlayInfo and again to the newly playing view in
     * onPlayer.
     */
    var playStateChangeListener: VlogVideoView.OnPlayStateChangeListener? = null

    /**
     * Gates playback. When it is null, onPlayer still runs, but loadURLV2 and
     * updatePlayerCoverAndTokenInfo act only when isPageVisible() returns true, so their
     * auto-start and notify steps are skipped.
     */
    var visiblePage: VisiblePage? = null

    /**
     * Player records in creation order. instantiatePlayerInfo returns an existing entry for a
     * position instead of adding a second one, and destroyPlayerInfo loops until none is left for
     * that position.
     */
    private val playerInfoList: MutableList<PlayerInfo> = ArrayList()

    /**
     * Cache of resolved play info by item id. Once an item's URL is cached, later binds and plays
     * skip the network request.
     */
    private val vlogHelper = VlogHelper()

    /**
     * Size of the video area in pixels, left at -1 until the host sets it. populateAdAllInfo does
     * nothing while either value is not positive, and both values feed every render-mode decision.
     */
    var videoViewHeight = -1
    var videoViewWidth = -1

    /**
     * Largest distance measured so far from the top of the course-detail button to the bottom of
     * its parent. coerceAtLeast lets it only grow, and populateAdAllInfo uses it as a floor for
     * the area the video content must stay clear of.
     */
    private var viewCourseViewDetailToBottom = -1

    /**
     * Must be set before any payload rebind, because handleShowRewardAnim dereferences it with !!.
     */
    private var giftControl: GiftControl? = null

    /**
     * Stores the gift controller used to queue reward animations; passing null makes later payload
     * rebinds fail.
     */
    fun setGiftControl(giftControl: GiftControl?) {
        this.giftControl = giftControl
    }

    init {
        // Registers these child ids so BaseQuickAdapter routes their taps to the host's
        // child-click listener; an id missing here gets no callback through that listener.
        addChildClickViewIds(
            R.id.iv_video_avatar,
            R.id.iv_video_follow,
            R.id.iv_video_like_icon,
            R.id.iv_video_comment,
            R.id.iv_video_share,
            R.id.iv_video_cn_switch_en,
            R.id.ll_vlog_location,
            R.id.tv_vlog_user_name,
            R.id.clickCourseViewDetail,
            R.id.ivVideoReward,
            R.id.vlog_cart,
            R.id.llKeyWords)
    }

    /**
     * Passes the cover size and the current view size to VlogHelper. Callers compare the result
     * with RENDER_MODE_ADJUST_RESOLUTION to choose fit-center; any other mode is treated as fill
     * or crop.
     */
    private fun determineVideoRenderMode(coverHeight: Int, coverWidth: Int): Int {
        return VlogHelper.determineVideoRenderMode(coverHeight, coverWidth, videoViewHeight, videoViewWidth)
    }

    /**
     * Scrolling-comment controller from the last populateComments call. onPause pauses it,
     * onResume resumes it only while the page is visible, and stopRollingMessage and onDestroy
     * stop it.
     */
    var currentRolling: RollingMessageRvHelper2.ItemRolling? = null
    /**
     * Source of comments by item id, set by the host. While it is null no rolling comments are
     * shown.
     */
    var rollingMessageHelper: RollingMessageRvHelper2? = null

    /**
     * Hides the list first, so it stays hidden when the item has no id, no helper is set, or
     * retrieveComments returns null. Only a non-null comment list makes it visible and replaces
     * currentRolling.
     */
    private fun populateCommentsInternalIfNecessary(messageView: RecyclerView, item: VLogMediaInterface) {

        messageView.setVisibility(View.GONE)

        if (item.id() == null) {
            return
        }

        if (rollingMessageHelper != null) {
            val itemId = item.id()
            val comments: List<CommentEntity>? = rollingMessageHelper?.retrieveComments(itemId)
            if (comments != null) {
                messageView.setVisibility(View.VISIBLE)
                currentRolling = RollingMessageRvHelper2.populateComments(messageView, comments, true)
            }
        }
    }

    /**
     * Empties the rolling-comment list through the shared helper before a panel is hidden.
     */
    private fun clearComments(context: Context, messageView: RecyclerView) {
        RollingMessageRvHelper2.clearMessages(context, messageView)
    }

    /**
     * Lets the helper configure the comment RecyclerView if it is not set up yet; it runs before
     * the comments are filled.
     */
    private fun setupCommentsUi(context: Context, messageView: RecyclerView) {
        RollingMessageRvHelper2.setupCommentsUiIfNecessary(context, messageView)
    }

    /**
     * Returns the record for this position if one exists; otherwise it creates and registers a new
     * one with a looping, configured TXVodPlayer. Views, URL and token are attached later by
     * preparePlayInfo. The position must be a valid index into data, because the item is read with
     * data[position].
     */
    private fun instantiatePlayerInfo(position: Int): PlayerInfo {

        val findPlayerInfo = findPlayerInfo(position)
        if (findPlayerInfo != null) {
            return findPlayerInfo
        }

        val playerInfo = PlayerInfo()
        playerInfo.pos = position

        playerInfoList.add(playerInfo)

        val mPlayer = TXVodPlayer(context)
        mPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT)
        // The cover size stands in for the video size until the resolved play info supplies a real
        // resolution, and updatePlayerCoverAndTokenInfo then sets the render mode again.
        val item = data[position]

        val vodPlayer1: TXVodPlayer = mPlayer
        val width = item.videoCoverWidth()
        val height = item.videoCoverHeight()
        val renderMode = determineVideoRenderMode(height, width)
        vodPlayer1.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
        vodPlayer1.setRenderMode(renderMode)

        val vodPlayConfig = TXVodPlayConfig()
        // The on-disk cache folder is set only when the helper returns a path; otherwise the
        // player keeps its default.
        val cacheFolderPath = TxPlayerHelper.getVideoCachePath(context)
        if (cacheFolderPath != null) {
            vodPlayConfig.setCacheFolderPath(cacheFolderPath)
        }

        // The same value, 10, is used for the maximum buffer size and for the maximum number of
        // cached items.
        val vodMaxCacheItems = 10
        vodPlayConfig.setMaxBufferSize(vodMaxCacheItems + 0)
        vodPlayConfig.setMaxCacheItems(vodMaxCacheItems)

        vodPlayer1.setConfig(vodPlayConfig)

        // Looping makes a finished clip restart on its own, so no completion handling is needed to
        // keep a page playing.
        vodPlayer1.setLoop(true)

        playerInfo.vodPlayer = vodPlayer1

        return playerInfo
    }

    /**
     * Removes every record for the position, not just the first, and stops each player with
     * isNeedClear set so the surface drops its last frame. A failure from stopPlay is ignored so
     * that the record is still removed.
     */
    private fun destroyPlayerInfo(position: Int) {

        LogUtils.e(TAG, "pos $position destroy playerinfo")

        while (true) {
            val findPlayerInfo = findPlayerInfo(position) ?: break

            try {
                findPlayerInfo.vodPlayer?.stopPlay(true /*isNeedClear*/)
            }catch (e : Throwable) { }

            playerInfoList.remove(findPlayerInfo)
            LogUtils.e(TAG, "destroyPlayerInfo: $position")
        }
    }

    /**
     * First record whose pos matches, or null if that position has no player in the window.
     */
    private fun findPlayerInfo(position: Int): PlayerInfo? {
        return playerInfoList.find { it.pos == position }
    }

    /**
     * Finds a record by player identity; the seek handlers use it to map currentPlayer back to its
     * position.
     */
    private fun findPlayerInfo(player: TXVodPlayer): PlayerInfo? {
        return playerInfoList.find { it.vodPlayer == player }
    }

    /**
     * Pauses only the current view and keeps every player and its loaded URL, unlike onPause.
     */
    fun pause() {
        currentPlayer?.pause()
    }

    /**
     * Resumes the current view without reloading anything; pair it with pause, not with onPause.
     */
    fun resume() {
        currentPlayer?.resume()
    }

    /**
     * Stops and drops every player and cancels pending URL requests. The rolling comments are
     * paused rather than stopped so onResume can continue them.
     */
    fun onPause() {
        currentPlayer?.pause()
        destroyAllPlayerInfo()
        currentRolling?.pauseAutoScroll()
    }

    /**
     * Rebuilds the players for attached holders in the window at once, then replays curPos and
     * resumes the comments 400 ms later on the RecyclerView's queue.
     */
    fun onResume() {
        recreateAllPlayerInfo()
        if (recyclerView != null) {
            recyclerView.postDelayed(
                {
                    onPlayer(curPos)

                    if (this@VlogItemAdapterV2.visiblePage?.isPageVisible() == true) {
                        currentRolling?.resumeAutoScroll()
                    }

                },
                400)
        }
    }

    /**
     * Cancels every pending URL request first, because their callbacks capture players that may be
     * replaced. It then runs preparePlayInfo for each attached holder from curPos - 1 to curPos +
     * 2. With curPos 0 the loop covers -1 to 2, and isPositionRemain drops -1.
     */
    private fun recreateAllPlayerInfo() {

        // 取消尚未回调的地址请求
        mDisposableContainer?.let {
            for(entry in it.entries) {
                entry.value?.dispose()
            }
        }

        mDisposableContainer?.clear()

        var curIdx = curPos - offLowerLimit
        val endIdx = curPos + offUpperLimit
        while (curIdx <= endIdx) {
            if (isPositionRemain(curIdx)) {
                // Positions inside the window whose holder is not attached have no view holder
                // here and are skipped until they attach.
                val viewHolder =
                    recyclerView.findViewHolderForAdapterPosition(curIdx)
                if (viewHolder is BaseViewHolder) {
                    preparePlayInfo(viewHolder)
                }
            }
            curIdx++
        }
    }

    /**
     * Stops each player without clearing its frame, removes all records, detaches the current view
     * and cancels pending requests. Afterwards currentPlayer is null until the next onPlayer.
     */
    fun destroyAllPlayerInfo() {
        val iterator = playerInfoList.iterator()
        while (iterator.hasNext()) {
            val playerInfo = iterator.next()
            try {
                val vodPlayer = playerInfo.vodPlayer
                vodPlayer?.stopPlay(false)
            }catch (e : Throwable) { }
            iterator.remove()
            Log.e(TAG, "playerInfo destroy : " +  playerInfo.pos)
        }

        val player = currentPlayer
        if (player != null) {
            player.stopPlay()
            player.clearOnStateChangeListeners()
        }
        currentPlayer = null

        mDisposableContainer?.let {
            for(entry in it.entries) {
                entry.value?.dispose()
            }
        }
        mDisposableContainer?.clear()

    }

    /**
     * Stops the rolling comments for good; unlike onPause, currentRolling cannot be resumed
     * afterwards.
     */
    fun stopRollingMessage() {
        currentRolling?.stopAll()
        currentRolling = null
    }

    /**
     * Switches playback to pos. It sets curPos, prunes and rebuilds players for the new window,
     * and stops the old view. Then it looks up the new view, wires listeners and callbacks, copies
     * subtitle data into the adapter fields and starts the URL. It returns early for an
     * out-of-range pos, for a page reported as not visible, or when the holder's view cannot be
     * found, in which case nothing new plays.
     */
    fun onPlayer(pos: Int) {

        if (pos < 0 || pos >= itemCount) {
            return
        }

        if (visiblePage != null && visiblePage?.isPageVisible() != true) {
            return
        }

        LogUtils.e(TAG, "pos $pos onplayer")

        // curPos must change before checkRemain and recreateAllPlayerInfo, because both compute
        // the window from it.
        curPos = pos

        checkRemain() // for scroll to curPos is changed

        recreateAllPlayerInfo() // for scroll to curPos is changed

        if (data.size <= pos) {
            return
        }

        // 1 release
        val targetPlayer = currentPlayer
        // The old view is stopped and its callbacks cleared so its progress ticks cannot drive
        // subtitles or seek handling for the new position.
        targetPlayer?.pause()

        targetPlayer?.stopPlay()

        targetPlayer?.progressCallback = null
        targetPlayer?.seekBarChangeListener = null

        // hold
        val targetVideoView = getViewByPosition(pos, R.id.video_view)
        // getViewByPosition returns null when the holder for pos is not laid out, and the method
        // then stops here with no player running.
        val newPlayer = targetVideoView as? VlogVideoView

        if (newPlayer == null) {
            LogUtils.e(TAG, "pos $pos onplayer null")
            return
        }

        LogUtils.e(TAG, "pos $pos onplayer resume")

        // Listeners are cleared only when the view changes.
        if (currentPlayer != newPlayer) {
            currentPlayer?.clearOnStateChangeListeners()
        }
        if (playStateChangeListener != null) {
            newPlayer.addOnStateChangeListener(playStateChangeListener!!)
        }

        // 2 resume and play
        newPlayer.resume()
        currentPlayer = newPlayer

        // If the lines or words for pos have not arrived yet, these copy null. The load callbacks
        // fill the adapter fields later once their record's pos equals curPos.
        findPlayerInfo(pos)?.let {
            videoLines = it.videoLines
            mediasWords = it.mediasWords
        }

        currentPlayer?.seekBarChangeListener = this
        // The callback captures pos, so each progress tick looks up subtitles for the position
        // that was current when playback started.
        currentPlayer?.progressCallback = {
            position: Int -> playLines(pos, position)
        }

        //如果是广告连播放都播放不了
        with(data[pos]) {
            // An ad with no course ad only shows a toast here. checkLoadURL still runs, and
            // loadURLV2 logs and returns for such an item.
            if (isAdvertisement) {
                val item = this as VlogVideoItemEntity
                if (item.course == null || item.course?.courseAd == null) {
                    ToastUtil.getInstance().showToast("视频无法播放，请联系管理员")
                }
            }
        }

        checkLoadURL(pos)

    }

    /**
     * Stops, without clearing the frame, and removes every record whose position has left the
     * window around the current curPos.
     */
    private fun checkRemain() {
        val iterator = playerInfoList.iterator()
        while (iterator.hasNext()) {
            val playerInfo = iterator.next()
            if (!isPositionRemain(playerInfo.pos)) {
                try {
                    val vodPlayer = playerInfo.vodPlayer
                    vodPlayer?.stopPlay(false)
                }catch (e : Throwable) { }
                iterator.remove()
            }
        }
    }

    /**
     * Starts playback as soon as cached play info exists.
     */
    internal fun checkLoadURL(pos: Int) {
        checkLoadURL(pos, true)
    }

    /**
     * Does nothing unless pos has a record. With cached play info it applies render mode, cover
     * scale and token, then starts the cached URL when alwaysPlay is set. Without it, loadURLV2
     * requests the URL with play set, and the player starts only if pos is still current and
     * visible when the response arrives. vlogVideoView must already be set by preparePlayInfo
     * because of the !! below.
     */
    internal fun checkLoadURL(pos: Int, alwaysPlay: Boolean) {
        val findPlayerInfo = findPlayerInfo(pos)
        if (findPlayerInfo != null) {
            val currentEntity = data[pos]

            val vlogSize = VlogHelper.retrieveVlogSize(currentEntity)
            if (vlogSize != null) {
                updatePlayerCoverInfo(vlogSize, findPlayerInfo.vlogVideoView!!)
            }

            val vlogInfo = vlogHelper.retrieveVlogInfo(currentEntity.id())
            if (vlogInfo == null) {
                loadURLV2(pos, currentEntity, findPlayerInfo.vodPlayer, true)
            } else {
                if (alwaysPlay) {
                    updatePlayerCoverAndTokenInfo(vlogInfo, findPlayerInfo, false)

                    if (findPlayerInfo(pos) != null) {
                        findPlayerInfo.vodPlayer?.startPlay(vlogInfo.url)
                    }
                }
            }

        }
    }

    /**
     * 清空旁白
     */
    private fun clearPlayerLinesShow(holder: BaseViewHolder) {
        // Empties both subtitle lines and hides their container so a recycled holder shows no
        // stale text.
        holder.getViewOrNull<TextView>(R.id.tv_video_lines_cn)?.setText("")
        holder.getViewOrNull<TextView>(R.id.tv_video_lines_en)?.setText("")
        holder.getViewOrNull<View>(R.id.llLinesContainer)?.setVisibility(View.GONE)
    }

    /**
     * Shows the subtitle active at progress, using the mode held by mLangIndexer: 0 both lines, 1
     * Chinese only, 2 English only, any other value hides them. The English line is marked with
     * mediasWords.
     */
    private fun playLines(pos: Int, progress: Int) {

        if (videoLines == null) {
            return
        }

        findPlayerInfo(pos)

        // Scans backwards from the end for the last line whose time is at most progress, which
        // assumes the lines are sorted by time. With times 0, 2000 and 5000 and progress 3000,
        // 5000 is skipped and 2000 is chosen. A progress before the first line finds nothing and
        // leaves the previous text.
        val iterator: ListIterator<VideoLinesEntity> = videoLines!!.listIterator(videoLines!!.size)
        var entity: VideoLinesEntity? = null
        while (iterator.hasPrevious()) {
            val candidate = iterator.previous()
            if (candidate.time <= progress) {
                entity = candidate
                break
            }
        }

        if (entity == null) {
            return
        }

        when (mLangIndexer.lineIndex) {
            0 -> { // all //双行显示
                val linesCnTextView = getViewByPosition(pos, R.id.tv_video_lines_cn) as? TextView
                linesCnTextView?.setVisibility(View.VISIBLE)

                val linesEnTextView = getViewByPosition(pos, R.id.tv_video_lines_en) as? TextView
                linesEnTextView?.setVisibility(View.VISIBLE)
        
                getViewByPosition(pos, R.id.llLinesContainer)?.setVisibility(View.VISIBLE)

                linesCnTextView?.text = entity.lineCn
                linesEnTextView?.text = WordMarkHelper.markWords(entity.lineEn, mediasWords)
            }
            1 -> { // cn
                val linesCnTextView = getViewByPosition(pos, R.id.tv_video_lines_cn) as? TextView
                linesCnTextView?.setVisibility(View.VISIBLE)

                val linesEnTextView = getViewByPosition(pos, R.id.tv_video_lines_en) as? TextView
                linesEnTextView?.setVisibility(View.GONE)
        
                getViewByPosition(pos, R.id.llLinesContainer)?.setVisibility(View.VISIBLE)
        
                linesCnTextView?.text = entity.lineCn
            }
            2 -> { // en
                val linesCnTextView = getViewByPosition(pos, R.id.tv_video_lines_cn) as? TextView
                linesCnTextView?.setVisibility(View.GONE)

                val linesEnTextView = getViewByPosition(pos, R.id.tv_video_lines_en) as? TextView
                linesEnTextView?.setVisibility(View.VISIBLE)
        
                getViewByPosition(pos, R.id.llLinesContainer)?.setVisibility(View.VISIBLE)
        
                linesEnTextView?.text = WordMarkHelper.markWords(entity.lineEn, mediasWords)
            }
            else -> { // close
                val linesCnTextView = getViewByPosition(pos, R.id.tv_video_lines_cn) as? TextView
                linesCnTextView?.setVisibility(View.GONE)

                val linesEnTextView = getViewByPosition(pos, R.id.tv_video_lines_en) as? TextView
                linesEnTextView?.setVisibility(View.GONE)

                getViewByPosition(pos, R.id.llLinesContainer)?.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Advances the line mode and updates line visibility and the switch icon for pos: 0 both, 1
     * Chinese, 2 English, 3 off. An index outside 0 to 3 changes nothing here. The container's
     * visibility is left to the next playLines tick.
     */
    fun switchLines(pos: Int) {
        mLangIndexer.increase(this)

        when (mLangIndexer.lineIndex) {
            0 -> { // all
                val linesCnTextView = getViewByPosition(pos, R.id.tv_video_lines_cn) as? TextView
                linesCnTextView?.setVisibility(View.VISIBLE)

                val linesEnTextView = getViewByPosition(pos, R.id.tv_video_lines_en) as? TextView
                linesEnTextView?.setVisibility(View.VISIBLE)

                val switchView = getViewByPosition(pos, R.id.iv_video_cn_switch_en) as? ImageView
                switchView?.setImageResource(R.drawable.common_svg_switch_cn_en)
            }
            1 -> { // cn
                val linesCnTextView = getViewByPosition(pos, R.id.tv_video_lines_cn) as? TextView
                linesCnTextView?.setVisibility(View.VISIBLE)

                val linesEnTextView = getViewByPosition(pos, R.id.tv_video_lines_en) as? TextView
                linesEnTextView?.setVisibility(View.GONE)

                val switchView = getViewByPosition(pos, R.id.iv_video_cn_switch_en) as? ImageView
                switchView?.setImageResource(R.drawable.common_svg_switch_cn)
            }
            2 -> { // en
                val linesCnTextView = getViewByPosition(pos, R.id.tv_video_lines_cn) as? TextView
                linesCnTextView?.setVisibility(View.GONE)

                val linesEnTextView = getViewByPosition(pos, R.id.tv_video_lines_en) as? TextView
                linesEnTextView?.setVisibility(View.VISIBLE)

                val switchView = getViewByPosition(pos, R.id.iv_video_cn_switch_en) as? ImageView
                switchView?.setImageResource(R.drawable.common_svg_switch_en)
            }
            3 -> { // close
                val linesCnTextView = getViewByPosition(pos, R.id.tv_video_lines_cn) as? TextView
                linesCnTextView?.setVisibility(View.GONE)

                val linesEnTextView = getViewByPosition(pos, R.id.tv_video_lines_en) as? TextView
                linesEnTextView?.setVisibility(View.GONE)

                val switchView = getViewByPosition(pos, R.id.iv_video_cn_switch_en) as? ImageView
                switchView?.setImageResource(R.drawable.common_svg_switch_no)
            }
        }
    }

    /**
     * Stops the rolling comments and every player with the frame cleared, then empties the list.
     * Each stop and the list clearing are wrapped so one failure does not stop the rest.
     */
    fun onDestroy() {
        currentRolling?.stopAll()
        currentRolling = null
        try {
            for (playerInfo in playerInfoList) {
                try {
                    playerInfo.vodPlayer?.stopPlay(true)
                } catch (e: Throwable) { }
            }
            playerInfoList.clear()
        } catch (e: Throwable) { }
    }

    private fun videoLines(videoId: String?, playerInfo: PlayerInfo) {

        // A null or blank video id skips the request, so the record keeps whatever lines it
        // already has.
        if(videoId.isNullOrBlank()) {
            return
        }

        // The lines are stored on the PlayerInfo, and also in the adapter field when the load
        // belongs to the current position.
        viewModel.loadVlogLines(videoId) { lines ->
            playerInfo.videoLines = lines
            // The curPos check runs when the response arrives, so a late reply for an item
            // scrolled away updates only its record, and onPlayer copies it later.
            if (playerInfo.pos == curPos) {
                videoLines = lines
            }
        }
    }

    /**
     * Same flow as videoLines for the words that markWords highlights, but with no blank-id check
     * before the request.
     */
    private fun loadMediasWords(itemId: String, playerInfo: PlayerInfo) {
        viewModel.loadMediasWords(itemId) { words ->
            playerInfo.mediasWords = words
            if (playerInfo.pos == curPos) {
                mediasWords = words
            }
        }
    }

    /**
     * Line-mode state read by playLines and advanced by switchLines. It comes from
     * GlobalSubtitleStyleSetting rather than being stored per item.
     */
    private val mLangIndexer: LineLanguageSwitcher = GlobalSubtitleStyleSetting.retrieveLineLanguageSwitcher()
    /**
     * Subtitle data for curPos only; playLines reads these, and onPlayer and the load callbacks
     * replace them.
     */
    internal var mediasWords: List<MediasWordEntity>?= null
    internal var videoLines:List<VideoLinesEntity>?=null

    /**
     * Pending URL requests by item id. loadURLV2 cancels an id's earlier request before starting a
     * new one, so there is at most one entry per id.
     */
    private val mDisposableContainer: MutableMap<String, Disposable> = LinkedHashMap()

    /**
     * Resolves and optionally starts an item's play URL. Ads with both a direct URL and a token
     * start at once, without caching. Every other case goes through getUrlV3, and a successful
     * reply is cached by item id. The reply then updates the record for pos if that record still
     * exists, and it starts playback only when play is set, the page reports visible and pos is
     * still curPos. A failed reply clears the id's pending entry and gives the player an empty
     * token and an empty URL.
     */
    private fun loadURLV2(pos: Int, video: VLogMediaInterface?, player: TXVodPlayer?, play: Boolean = false) {

        if (video == null) {
            return
        }

        // Cancelling the earlier request for the same id means only the latest callback can touch
        // the player.
        val disposable = mDisposableContainer.remove(video.id())
        disposable?.dispose()

        if(video.isAdvertisement()) {
            val item: VlogVideoItemEntity = video as VlogVideoItemEntity
            if(item.course == null || item.course?.courseAd == null) {
                LogUtils.e(TAG, "course为null或者courseAd null")
                return
            }

            val videoSdkInfo = item.course?.courseAd!!.video
            // Both the URL and the token must be non-empty for the direct path; for example, a URL
            // with an empty token goes to the request branch below.
            if (!(TextUtils.isEmpty(videoSdkInfo.getVideoUrl())|| TextUtils.isEmpty(videoSdkInfo.token))) {
                val findPlayerInfo = findPlayerInfo(pos)
                // The token is applied only while pos still has a record, because the holder may
                // have been detached during a fast scroll.
                if (findPlayerInfo != null) {
                    player?.setToken(videoSdkInfo.token)
                    //可能快速滑动
                    if (play && this.visiblePage?.isPageVisible() == true && curPos == pos) {
                        val player = player ?: return
                        player.startPlay(videoSdkInfo.getVideoUrl())
                    }
                }
            } else {
                // A null fileId or pSign is sent as an empty string instead of skipping the
                // request.
                val adDisposable = URLUtil.getUrlV3(videoSdkInfo.fileId ?: "", videoSdkInfo.getpSign() ?: "", { iPlayInfoParser ->

                    vlogHelper.cacheVlogInfo((video as VlogVideoItemEntity).id(), iPlayInfoParser)

                    // Dropping the finished request from the map keeps the cancel loops from
                    // disposing a completed call.
                    mDisposableContainer.remove((video as VlogVideoItemEntity).id())
                    //可能快速滑动
                    val findPlayerInfo = findPlayerInfo(pos)
                    if (findPlayerInfo != null) {
                        updatePlayerCoverAndTokenInfo(iPlayInfoParser, findPlayerInfo, true)

                        player?.setToken(iPlayInfoParser.token)
                        //可能快速滑动
                        if (play && this.visiblePage?.isPageVisible() == true && curPos == pos) {
                            val player = player ?: return@getUrlV3
                            player.startPlay(iPlayInfoParser.url)
                        }
                    }

                }, { t, message ->
                    mDisposableContainer.remove((video as VlogVideoItemEntity).id())
                    player?.setToken("")
                    player?.startPlay("")
                })

                // getUrlV3 may return null, and only a non-null handle is kept for cancelling.
                if (adDisposable != null) {
                    mDisposableContainer[video.id()] = adDisposable
                }
            }

            // The ad branch ends here; the regular fileId request below is never made for an ad.
            return
        }

        // Regular items use the fileId and pSign from the item itself, with null sent as an empty
        // string.
        val tencentFileId = video.tencentFileId() ?: ""
        val tencentPSign = video.tencentPSign() ?: ""
        val disposable1 = URLUtil.getUrlV3(tencentFileId, tencentPSign, { iPlayInfoParser ->
            mDisposableContainer.remove(video.id())

            vlogHelper.cacheVlogInfo(video.id(), iPlayInfoParser)

            //可能快速滑动
            val findPlayerInfo = findPlayerInfo(pos)
            // A missing record means the holder was detached while the request was in flight, so
            // only the cache is updated.
            if (findPlayerInfo != null) {
                updatePlayerCoverAndTokenInfo(iPlayInfoParser, findPlayerInfo, true)

                player?.setToken(iPlayInfoParser.token)
                //可能快速滑动
                if (play && this.visiblePage?.isPageVisible() == true && curPos == pos) {
                    val player = player ?: return@getUrlV3
                    player.startPlay(iPlayInfoParser.url)
                }
            }

        }, { t, message ->
            mDisposableContainer.remove(video.id())
            player?.setToken("")
            player?.startPlay("")
        })

        // Stored only after the call returns, so a reply that arrives before this line is not in
        // the map yet.
        if (disposable1 != null) {
            mDisposableContainer[video.id()] = disposable1
        }

    }

    /**
     * 创建课程标签
     */
    private fun createCourseLabelView(label: LabelEntity, canClick: Boolean): TextView {
        // Builds a 16dp-high accent-coloured course label. It opens the topic page only when
        // canClick is true, and convert passes false for ad items.
        val labelView = TextView(context)
        val linearParams =
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ConvertUtils.dp2px(16f))
        linearParams.topMargin = ConvertUtils.dp2px(1f)
        linearParams.bottomMargin = ConvertUtils.dp2px(1f)
        linearParams.marginEnd = ConvertUtils.dp2px(8f)

        labelView.setPadding(
            ConvertUtils.dp2px(6f),
            ConvertUtils.dp2px(1f),
            ConvertUtils.dp2px(6f),
            ConvertUtils.dp2px(1f)
        )
        labelView.layoutParams = linearParams
        labelView.gravity = Gravity.CENTER
        labelView.textSize = 10f
        labelView.setTextColor(ColorUtils.getColor(R.color.colorAccent))
        labelView.text = label.name.toString()
        labelView.background = labelView.resources.getDrawable(com.bralatec.lib_common.R.drawable.shape_bg_label_course_v2)
        if (canClick) {
            labelView.setOnClickListener {
                RouteCenter.getPostcard("/dynamic/topic")
                    .withString("topic_id", label.id)
                    .navigation()
            }
        }
        return labelView
    }

    /**
     * Builds a topic label shown as "#" plus the name, on a translucent black rounded background.
     * A tap always opens the topic page with the label's id.
     */
    private fun createLabelView(label: LabelEntity): RTextView {
        val labelView = RTextView(context)
        val linearParams =
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                         ConvertUtils.dp2px(16f))
        linearParams.topMargin = ConvertUtils.dp2px(1f)
        linearParams.bottomMargin = ConvertUtils.dp2px(1f)
        linearParams.setMarginEnd(ConvertUtils.dp2px(8f))

        labelView.setPadding(
            ConvertUtils.dp2px(6f),
            ConvertUtils.dp2px(1f),
            ConvertUtils.dp2px(6f),
            ConvertUtils.dp2px(1f)
        )
        labelView.layoutParams = linearParams
        labelView.gravity = Gravity.CENTER
        labelView.textSize = 10f
        labelView.setTextColor(ColorUtils.getColor(R.color.white))
        labelView.text = "#" + label.name
        val helper = labelView.getHelper()
        // The black colour is given an alpha of 0.4, so the background is 40 percent opaque.
        helper.setBackgroundColorNormal(ColorUtils.setAlphaComponent(
            ColorUtils.getColor(R.color.black), 0.4f
        ))
        helper.setCornerRadius(ConvertUtils.dp2px(4f).toFloat())
        labelView.setOnClickListener { v: View? ->
            RouteCenter.getPostcard("/dynamic/topic")
                .withString("topic_id", label.id)
                .navigation()
        }
        return labelView
    }

    /**
     * Callback for star taps, set by the host through onVlogCallback.
     */
    interface OnVlogCallback {
        fun onStarClick(pos: Int, item: VLogMediaInterface)
    }

    /**
     * Returns the load-more module from LoadMoreModule's own implementation.
     */
    override fun addLoadMoreModule(adapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return super<LoadMoreModule>.addLoadMoreModule(adapter)
    }

    /**
     * Full bind of an item's views; players are not touched here, because preparePlayInfo handles
     * them on attach. Ads get a hidden follow button, the course-detail button, a star tinted by
     * cart state and the cart count. Other items get the like icon, follow state and an optional
     * linked course. The ad panel is then placed with populateAdAllInfo without rolling comments.
     */
    override fun convert(holder: BaseViewHolder, item: VLogMediaInterface) {

        val user = item.videoUser()

        val ivRewardObj: ImageView = holder.getView(R.id.ivVideoReward)
        ivRewardObj.visibility = View.VISIBLE

        val videoView = holder.getView<VlogVideoView>(R.id.video_view)
        videoView.setTag(holder.bindingAdapterPosition.toString())
        if (item.videoCoverUrl() == null) {

        }
        //noinspection deprecation
        videoView.setCover(item.videoCoverUrl() ?: "")

        val avatarView = holder.getView<PendantAvatarWrapperLayout>(R.id.iv_video_avatar)

        avatarView.displayAvatar(user?.avatar())

        val llLinesContainer = holder.getViewOrNull<View>(R.id.llLinesContainer)
        llLinesContainer?.visibility = View.GONE

        /////////////////////////// 视频广告 ////////////////////////////////
        val isAdvertisement = item.isAdvertisement
        // setVisible(false) leaves the follow button invisible but still taking space, while
        // setGone decides whether the course-detail button takes any space.
        if (isAdvertisement) {
            holder.setVisible(R.id.iv_video_follow, false)
            holder.setGone(R.id.clickCourseViewDetail, false)
        } else {
            holder.setVisible(R.id.iv_video_follow, !item.isFollowUser)
            holder.setGone(R.id.clickCourseViewDetail, true)
        }

        //相关布局微调
        var layoutParams = holder.getView<ViewGroup>(R.id.ll_vlog_view_bottom).layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.bottomMargin = ConvertUtils.dp2px(69f)
        }
        layoutParams = holder.getView<ViewGroup>(R.id.ll_user).layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.bottomMargin = ConvertUtils.dp2px(69f)
        }
        layoutParams = holder.getView<ViewGroup>(R.id.fl_seek_bar_parent).layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.bottomMargin = ConvertUtils.dp2px(0f)
        }
        /////////////////////////// 视频广告 ////////////////////////////////

        // 点赞评论转发直播收藏礼物
        val statisticsEntity = item.statistic()

        if (item.isAdvertisement()) {
            holder.getView<RelativeLayout>(R.id.vlog_cart).visibility = View.GONE
            val likeIcon =  holder.getView<ImageView>(R.id.iv_video_like_icon)
            likeIcon.setImageResource(com.bralatec.lib_common.R.drawable.common_vlog_star_course)
            LogUtils.e(TAG, "课程 item.isInCourseCart=" + item.isInCourseCart())
            // The star is yellow when the course is in the cart and light grey otherwise.
            likeIcon.imageTintList = if (item.isInCourseCart()) ColorStateList.valueOf(ColorUtils.getColor(com.bralatec.lib_common.R.color.color_FEB615))
                        else ColorStateList.valueOf(
                ColorUtils.getColor(R.color.color_f2f2f2)
            )
            holder.setText(R.id.tv_like_num, NumberUtil.getFormatNum(statisticsEntity?.cartCount ?: 0))
        } else {
            val likeIcon =  holder.getView<ImageView>(R.id.iv_video_like_icon)
            likeIcon.setImageResource(R.drawable.vlog_ic_video_like)
            LogUtils.e(TAG, "动态 item.isLiked=" + item.isLiked)
            if (item.isLiked) {
                likeIcon.setImageResource(R.drawable.vlog_ic_video_like)
                likeIcon.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(R.color.like_color))
            } else {
                likeIcon.setImageResource(R.drawable.vlog_icon_w_love)
                likeIcon.imageTintList = null
            }
            val momentLinkCourse = item.momentLinkCourse()
            if (momentLinkCourse.isNullOrEmpty()) {
                holder.getView<RelativeLayout>(R.id.vlog_cart).visibility = View.GONE
            } else {
                holder.getView<RelativeLayout>(R.id.vlog_cart).visibility = View.VISIBLE
                val name = momentLinkCourse[0].name
                if (name != null) {
                    // Names over 15 characters are cut to 15 plus "..."; a 20-character name shows
                    // its first 15, and a null name leaves the text view unchanged.
                    if (name.length > 15) {
                        holder.getView<TextView>(R.id.linkCourseName).text = name.substring(0, 15) + "..."
                    } else {
                        holder.getView<TextView>(R.id.linkCourseName).text = name
                    }
                }
            }
            holder.setText(R.id.tv_like_num, NumberUtil.getFormatNum(statisticsEntity?.likeCount ?: 0))
        }
        holder.setText(R.id.tv_comment_num, NumberUtil.getFormatNum(statisticsEntity?.commentCount ?: 0))
        holder.setText(R.id.tv_share_num, NumberUtil.getFormatNum(statisticsEntity?.shareCount ?: 0))

        holder.setText(R.id.tv_vlog_user_name, "@" + user?.name())

        // 体育&教育
        val labelsLayout = holder.getView<FlexboxLayout>(R.id.fbl_vlog_label)
        labelsLayout.removeAllViews()

        // introduce
        val introduce = holder.getView<MarqueeTextView>(R.id.tv_vlog_video_introduce)
        introduce.text = item.videoSummary() ?: ""

        if (item.isAdvertisement) {
            // 课程标签
            item.labels()?.filter { !it.name.isNullOrBlank() }?.take(5)?.forEach {

                val labelView = createCourseLabelView(it, false)
                labelsLayout.addView(labelView)
            }
        } else {
            item.labels()?.filter { !it.name.isNullOrBlank() }?.take(5)?.forEach {
                labelsLayout.addView(createLabelView(it))
            }
        }
        // The location row is shown only for a non-null, non-empty name.
        val name = item.publishLocation()?.name
        if (name != null) {
            if (name.isNotEmpty()) {
                holder.getView<View>(R.id.ll_vlog_location).visibility = View.VISIBLE
                holder.setText(R.id.tv_vlog_video_address, name)
            } else {
                holder.getView<View>(R.id.ll_vlog_location).visibility = View.GONE
            }
        } else {
            holder.getView<View>(R.id.ll_vlog_location).visibility = View.GONE
        }

        val imageView = holder.getView<TXCloudVideoView>(R.id.tx_cloud_video)
        // Taps on the cover image and on the video view are forwarded to the cloud view, so all
        // three use the same CloudVideoClickListener.
        imageView.setOnClickListener(CloudVideoClickListener(item, this, holder))
        val coverImageView = holder.getView<ImageView>(R.id.iv_video_view_cover)
        coverImageView.setOnClickListener { imageView.callOnClick() }
        val videoView1 = holder.getView<VlogVideoView>(R.id.video_view)
        videoView1.setOnClickListener { imageView.callOnClick() }

        val viewPager2 = findViewPager2(recyclerView)
        //等待onViewAttachedToWindow 的 判断
        if (viewPager2?.currentItem != holder.bindingAdapterPosition) {
            clearAdCommentsInfo(holder)
        }

        // Cached play info with at least one resolution gives the real video size for the cover
        // scale; otherwise the item's stored size is used.
        val vlogInfo = vlogHelper.retrieveVlogInfo(item.id())
        if (vlogInfo != null && vlogInfo.resolutionNameList.firstOrNull() != null) {
            updatePlayerCoverInfo(vlogInfo, videoView1)

            populateAdAllInfo(holder, item, false)

            return
        }

        val vlogSize = VlogHelper.retrieveVlogSize(item)
        if (vlogSize != null) {
            updatePlayerCoverInfo(vlogSize, videoView1)
        }

        populateAdAllInfo(holder, item, false)

    }

    /**
     * Walks up from the parent of the given view and returns the first ViewPager2 ancestor. It
     * returns null when it reaches a parent that is not a View.
     */
    private fun findViewPager2(view: View): ViewPager2? {
        var rview: View? = view.parent as? View
        //注意这里从recyclerView 向上找
        while (rview != null && rview !is ViewPager2) {
            val parent = rview.parent
            rview = if (parent is View) {
                parent
            } else {
                break
            }
        }

        return if (rview is ViewPager2) {
            rview
        } else {
            null
        }
    }

    /**
     * Clears and hides both the fullscreen and the fit-center ad panels, since only one of them is
     * used for a given item.
     */
    private fun clearAdCommentsInfo(holder: BaseViewHolder) {
        clearSingleAdCommentsInfo(holder.getView(R.id.layout_rolling_comment_container_vlog_parent_fullscreen))
        clearSingleAdCommentsInfo(holder.getView(R.id.layout_rolling_comment_container_vlog_parent_fit_center))
    }

    /**
     * Places the ad panel in the fit-center container, sized to the video content, or in the
     * fullscreen one. It first records the course-detail button's distance from the bottom, at
     * once if laid out or else after its next layout. It returns without changing the panels while
     * the view size or the item's video size is unknown.
     */
    private fun populateAdAllInfo(holder: BaseViewHolder, item: VLogMediaInterface, withRollingComment: Boolean = false) {

        //需要清除 rolling comment 需要使服务不继续显示
        //viewpager 重复执行 先停止所有的
        //先清除部分布局
        if (withRollingComment) {
            currentRolling?.stopAll()
            clearAdCommentsInfo(holder)
        }

        //clickCourseViewDetail
        val view: View? = holder.getViewOrNull<View>(R.id.clickCourseViewDetail)

        // 记录课程详情按钮到底部的距离
        if (view != null && view.getVisibility() == View.VISIBLE) {
            if (view.isLaidOut && !view.isLayoutRequested()) {
                val viewGroup = view.parent as ViewGroup
                val height = viewGroup.height
                // coerceAtLeast keeps the largest distance seen across items instead of the latest
                // one.
                viewCourseViewDetailToBottom = (height - view.y.toInt()).coerceAtLeast(viewCourseViewDetailToBottom)
            } else {
                // The listener removes itself, so it measures only once per call.
                view.addOnLayoutChangeListener(object: View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        val viewGroup = view.parent as ViewGroup
                        val height = viewGroup.height
                        viewCourseViewDetailToBottom = (height - view.y.toInt()).coerceAtLeast(viewCourseViewDetailToBottom)
                    }

                })
            }
        }

        //判断下是否fill in

        val videoViewHeight_ = videoViewHeight
        val videoViewWidth_ = videoViewWidth

        if (videoViewHeight_ < 0 || videoViewWidth_ < 0) {
            return
        }

        val vlogInfo = vlogHelper.retrieveVlogInfo(item.id())
        //1 fit center
        //2 fill in screen
        val fitCenter: Boolean
        val valueContentBottom: Int
        // A zero width or height also returns, through the else branch below.
        if (videoViewHeight_ > 0 && videoViewWidth_ > 0) {
            when {
                // A resolution from the cached play info wins over the item's stored size.
                vlogInfo != null && vlogInfo.resolutionNameList.firstOrNull() != null -> {

                    val firstResolution = vlogInfo.resolutionNameList.firstOrNull()
                    if (firstResolution != null) {
                        val renderMode = determineVideoRenderMode(firstResolution.height, firstResolution.width)

                        if (renderMode == TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION) {
                            fitCenter = true
                            // calcVideoSize's second element is taken as the displayed content
                            // height, which sizes the fit-center panel.
                            val newSize: IntArray = VlogHelper.calcVideoSize(firstResolution.height, firstResolution.width, videoViewHeight_, videoViewWidth_)!!
                            val contentHeight = newSize[1]
                            valueContentBottom = contentHeight
                        } else {
                            fitCenter = false
                            valueContentBottom = -1
                        }
                    } else {
                        return
                    }
                }
                else -> {
                    val vlogSize = VlogHelper.retrieveVlogSize(
                        item
                    )

                    if(vlogSize == null) {
                        return
                    } else {
                        // The stored size array is read as [width, height], the same order
                        // updatePlayerCoverInfo uses.
                        val newHeight = vlogSize[1]
                        val newWidth = vlogSize[0]

                        val renderMode = determineVideoRenderMode(newHeight, newWidth)

                        if (renderMode == TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION) {
                            fitCenter = true
                            val newSize: IntArray = VlogHelper.calcVideoSize(newHeight, newWidth, videoViewHeight_, videoViewWidth_)!!
                            val contentHeight = newSize[1]
                            valueContentBottom = contentHeight
                        } else {
                            fitCenter = false
                            valueContentBottom = -1
                        }

                    }

                }
            }
        } else {
            return
        }

        // The video content must end at least this far above the bottom of the view: 260dp or the
        // measured course-detail distance, whichever is larger. For example, with videoViewHeight
        // 2000 and a critical value of 780, content up to 1220 high stays fit-center, and 1300
        // switches to fullscreen.
        val critical = ConvertUtils.dp2px(260f).coerceAtLeast(viewCourseViewDetailToBottom)

        // 内容底部被课程详情遮挡时改为全屏显示
        val condition1 = fitCenter && valueContentBottom > videoViewHeight_ - critical
        val showFitCenter = fitCenter && !condition1

        val viewAdFitContainer: ViewGroup = holder.getView(R.id.layout_rolling_comment_container_vlog_parent_fit_center)
        val viewAdFillContainer: ViewGroup = holder.getView(R.id.layout_rolling_comment_container_vlog_parent_fullscreen)

        val target: ViewGroup
        if (showFitCenter) {
            viewAdFitContainer.visibility = View.VISIBLE
            viewAdFillContainer.visibility = View.GONE
            // In fit-center mode the inner comment container is as tall as the video content, so
            // the panel follows the picture.
            viewAdFitContainer.findViewById<View>(R.id.layout_real_rolling_comment_container_vlog).layoutParams.height = valueContentBottom
            target = viewAdFitContainer
        } else {
            viewAdFitContainer.visibility = View.GONE
            viewAdFillContainer.visibility = View.VISIBLE
            target = viewAdFillContainer
        }

        // Rolling comments are built only when asked, which is the payload path from
        // updatePlayerCoverAndTokenInfo.
        if (withRollingComment) {
            val messageView = target.findViewById<RecyclerView>(R.id.rv_message_container)!!
            val context = messageView.context
            setupCommentsUi(context, messageView)
            populateCommentsInternalIfNecessary(messageView, item)
        }

        VlogHelper.populateAdInfo(target, item)
    }

    /**
     * Requires the comment list, stats text and ad bar ids in the panel because of the !! lookups.
     * It empties the comments, then hides each part and the panel itself.
     */
    private fun clearSingleAdCommentsInfo(viewGroup: ViewGroup) {
        //清除广告
        val viewCommentMessage: RecyclerView = viewGroup.findViewById(R.id.rv_message_container)!!
        val textStats: TextView = viewGroup.findViewById(R.id.tv_ad_statics)!!
        val viewAdBar: View = viewGroup.findViewById(R.id.layout_ad_bar)!!

        val context = viewCommentMessage.context

        clearComments(context, viewCommentMessage)


        viewCommentMessage.visibility = View.GONE
        textStats.visibility = View.GONE
        viewAdBar.visibility = View.GONE
        viewGroup.visibility = View.GONE
    }

    /**
     * Partial rebind for payload updates. Ads rebuild their panel with rolling comments, other
     * items clear the ad panels, and then the counts and reward animations are refreshed.
     * giftControl must already be set.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: VLogMediaInterface,
        payloads: List<Any>
    ) {
        // 点赞评论转发直播收藏礼物
        val statisticsEntity = item.statistic()

        if (item.isAdvertisement()) {

            populateAdAllInfo(holder, item, true)
            
            holder.setVisible(R.id.iv_video_follow, false)
            holder.setGone(R.id.clickCourseViewDetail, false)
            holder.setText(R.id.tv_like_num, NumberUtil.getFormatNum(statisticsEntity?.cartCount ?: 0))
        } else {

            clearAdCommentsInfo(holder)

            holder.setVisible(R.id.iv_video_follow, !item.isFollowUser)
            holder.setGone(R.id.clickCourseViewDetail, true)
            holder.setText(R.id.tv_like_num, NumberUtil.getFormatNum(statisticsEntity?.likeCount ?: 0))

            val likeIcon = holder.getView<ImageView>(R.id.iv_video_like_icon)
            if (item.isLiked) {
                likeIcon.setImageResource(R.drawable.vlog_ic_video_like)
            likeIcon.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(R.color.like_color))
            } else {
                likeIcon.setImageResource(R.drawable.vlog_icon_w_love)
            likeIcon.imageTintList = null
            }
        }
        holder.setText(R.id.tv_comment_num, NumberUtil.getFormatNum(statisticsEntity?.commentCount ?: 0))
        holder.setText(R.id.tv_share_num, NumberUtil.getFormatNum(statisticsEntity?.shareCount ?: 0))
        // 相关礼物
        handleShowRewardAnim(holder, item)
    }

    /**
     * Takes a [width, height] array and picks FIT_CENTER when the video will render with adjusted
     * resolution, else CENTER_CROP, so the cover is framed like the video that replaces it.
     */
    private fun updatePlayerCoverInfo(vlogInfo: IntArray, viewCoverPlayer: VlogVideoView) {
        val height = vlogInfo[1]
        val width = vlogInfo[0]

        val renderMode = determineVideoRenderMode(height, width)
        if (renderMode == TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION) {
            viewCoverPlayer.setCoverScale(ImageView.ScaleType.FIT_CENTER)
        } else {
            viewCoverPlayer.setCoverScale(ImageView.ScaleType.CENTER_CROP)
        }
    }

    /**
     * Sets the render mode on the player and the matching cover scale from the first resolution,
     * then always applies the token. When notifyItemChanged is set and the record is the visible
     * current ad item, it posts a payload rebind so the ad panel is sized to the real resolution.
     */
    private fun updatePlayerCoverAndTokenInfo(
        vlogInfo: IPlayInfoParser,
        findPlayerInfo: PlayerInfo,
        notifyItemChanged: Boolean = false
    ) {
        val firstResolution: ResolutionName? = vlogInfo.resolutionNameList.firstOrNull()

        if (firstResolution != null) {

            val renderMode = determineVideoRenderMode(firstResolution.height, firstResolution.width)

            findPlayerInfo.vodPlayer?.setRenderMode(determineVideoRenderMode(firstResolution.height, firstResolution.width))

            if (renderMode == TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION) {
                findPlayerInfo.vlogVideoView?.setCoverScale(ImageView.ScaleType.FIT_CENTER)
            } else {
                findPlayerInfo.vlogVideoView?.setCoverScale(ImageView.ScaleType.CENTER_CROP)
            }

        }

        findPlayerInfo.vodPlayer?.setToken(vlogInfo.token)

        if (notifyItemChanged) {
            if (findPlayerInfo.pos == curPos && visiblePage?.isPageVisible() == true) {
                // An out-of-range curPos returns here without notifying anything.
                val item = getItem(if (curPos in 0 until itemCount) curPos else return)
                if (item.isAdvertisement()) {
                    notifyItemChanged(curPos, 1)
                }
            }
        }
    }

    /**
     * The same cover-scale choice as the array version, but it reads the size from the first
     * resolution of the play info; with no resolution the cover is left as it is.
     */
    private fun updatePlayerCoverInfo(vlogInfo: IPlayInfoParser, viewCoverPlayer: VlogVideoView) {

        val firstResolution: ResolutionName? = vlogInfo.resolutionNameList.firstOrNull()

        if (firstResolution != null) {

            val renderMode = determineVideoRenderMode(firstResolution.height, firstResolution.width)

            if (renderMode == TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION) {
                viewCoverPlayer.setCoverScale(ImageView.ScaleType.FIT_CENTER)
            } else {
                viewCoverPlayer.setCoverScale(ImageView.ScaleType.CENTER_CROP)
            }

        }

    }

    /**
     * Each attached holder gets its player prepared here, which is what makes the window around
     * curPos hold live players.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        preparePlayInfo(holder)
    }

    /**
     * Gets or creates the record for the holder's position and binds its player to the video view
     * with auto-play off. Playback then starts only through an explicit startPlay. With cached
     * play info it applies mode and token; otherwise it requests the URL without playing. Non-ad
     * items also start loading subtitles and words. It returns at once if the holder lacks either
     * video view.
     */
    private fun preparePlayInfo(holder: BaseViewHolder) {

        val imageView = holder.getViewOrNull<TXCloudVideoView>(R.id.tx_cloud_video) ?: return
        val videoView = holder.getViewOrNull<VlogVideoView>(R.id.video_view) ?: return

        videoView.visiblePage = visiblePage

        val position = holder.bindingAdapterPosition
        val playerInfo = instantiatePlayerInfo(position)

        val player = playerInfo.vodPlayer
        if(player != null) {
            videoView.setVodPlayer(player)
        }

        if (playStateChangeListener != null) {
            videoView.addOnStateChangeListener(playStateChangeListener!!)
        }

        val autoPlayPlayer = playerInfo.vodPlayer
        autoPlayPlayer?.setAutoPlay(false)

        val item = data[position]

        val vlogSize = VlogHelper.retrieveVlogSize(item)
        if (vlogSize != null) {
            updatePlayerCoverInfo(vlogSize, videoView)
        }

        val vlogInfo = vlogHelper.retrieveVlogInfo(item.id())
        if (vlogInfo != null) {
            updatePlayerCoverAndTokenInfo(vlogInfo, playerInfo)
        } else {
            if(!playerInfo.hasSetUrl) {
                loadURLV2(position, item, playerInfo.vodPlayer, false)
            }
        }

        if (!item.isAdvertisement) {
            videoLines(item.videoId(), playerInfo)
            loadMediasWords(item.id(), playerInfo)
        }

        // 关联关系
        playerInfo.playerView = imageView // 主要是这个对应
        playerInfo.vlogVideoView = videoView
        playerInfo.itemId = item.id()

        playerInfo.vodPlayer?.setPlayerView(imageView)
    }

    /**
     * Stops and removes the player for the holder's position with its frame cleared, unbinds the
     * video view, and clears the subtitles, so a reattached holder starts again from
     * preparePlayInfo.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        destroyPlayerInfo(holder.bindingAdapterPosition)

        holder.getViewOrNull<VlogVideoView>(R.id.video_view)?.let {
            it.setVodPlayer(null)
            it.visiblePage = null
            it.clearOnStateChangeListeners()
        }

        clearPlayerLinesShow(holder)
    }

    /**
     * While the seek bar is dragged, the controls group of the playing item is hidden. The
     * position is found by matching currentPlayer's TXVodPlayer to its record.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        val player = currentPlayer ?: return
        val txVodPlayer = player.txPlayer ?: return
        val playerInfo = findPlayerInfo(txVodPlayer) ?: return
        val controllerView = getViewByPosition(playerInfo.pos, R.id.cl_video_group)
        controllerView?.visibility = View.GONE
    }

    /**
     * Progress while dragging is not used; the seek itself is handled by the video view.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    /**
     * Shows the controls group again after a drag, found the same way as in onStartTrackingTouch;
     * it does nothing if any link in that chain is null.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        val player = currentPlayer
        if (player != null) {
            val txVodPlayer = player.txPlayer
            if (txVodPlayer != null) {
                val playerInfo = findPlayerInfo(txVodPlayer)
                if (playerInfo != null) {
                    val controllerView = getViewByPosition(playerInfo.pos, R.id.cl_video_group)
                    controllerView?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * True only for positions inside data and within curPos - 1 to curPos + 2. With curPos 5 and 7
     * items, 4, 5 and 6 pass, 7 fails the data check and 3 is below the window.
     */
    private fun isPositionRemain(pos: Int): Boolean {
        if (pos < 0) {
            return false
        }
        if (pos >= data.size) {
            return false
        }
        if (pos > curPos + offUpperLimit) {
            return false
        }
        return if (pos < curPos - offLowerLimit) {
            false
        } else true
    }

    /**
     * Delegates to DynamicDataHelper with its flag set to true.
     */
    fun checkAuditStatus(e: VLogMediaInterface): Boolean {
        return DynamicDataHelper.checkMomentAuditStatus(e, true)
    }

    /**
     * vlog 打赏动画
     * @param holder
     * @param item
     */
    private fun handleShowRewardAnim(holder: BaseViewHolder, item: VLogMediaInterface) {
        //礼物区域
        val llGiftParent: LinearLayout = holder.getView(R.id.llGiftParent)
        // The gift layout is reset for this holder before the item's rewards are queued.
        giftControl!!.reSetGiftLayout(llGiftParent, 2)
        val rewardList = item.userRewardedList()
        postDelayedShowAnim(rewardList)
    }

    /**
     * 收到礼物展示礼物
     * @param giftBean 礼物数据
     */
    private fun handleShowGiftAnimAndSVGA(giftBean: UserRewardEntity?, index: Int) {
        // Builds a GiftModel for one reward, with the rewarding user's name as gift name and
        // sender name, the list index as sender id and the adjusted avatar URL. It queues the
        // model with a 500 ms delay. Entries with a null reward or a null user are skipped.
        if(giftModel != null) {
            giftModel = null
        }

        giftModel = GiftModel()
        if(giftBean != null && giftBean.getUser() != null) {

            val rewardAmount = BigDecimal(giftBean.amount.toString())
            var userAvatar = giftBean.getUser().getAvatar()
            userAvatar = UrlUtils.fixUrl(userAvatar)
            //送礼物的动画
            giftModel!!.setGiftId((System.currentTimeMillis() - 10000).toString() + "")
                .setGiftName(giftBean.getUser().name).setGiftCount(10)
                .setGiftPic("").setSendUserId(index.toString()).setSendUserName(giftBean.getUser().name)
                .setSendUserPic(userAvatar).setSendGiftTime(System.currentTimeMillis()).setCurrentStart(false)
            giftModel!!.setJumpCombo(10)

            giftControl!!.loadGiftByHandleDelay(giftModel, false, 500)
        }
    }

    /**
     * A null or empty reward list queues nothing. Otherwise each entry is queued in list order
     * with its index, so the rewards get sender ids 0, 1, 2 and so on.
     */
    private fun postDelayedShowAnim(rewardList: List<UserRewardEntity?>?) {

        if(rewardList.isNullOrEmpty()) {
            return
        }

        for(i in rewardList.indices) {
            handleShowGiftAnimAndSVGA(rewardList[i], i)
        }
    }

}
