/*
 * Binds a vertical feed of short-video items, moment posts and course ads, and runs a pool of vod
 * players around the visible page. Attaching a row creates or reuses a PlayerInfo for its position
 * and starts the URL fetch. onPlayer, called with the selected page, trims the pool to
 * curPos-1..curPos+2, makes that view currentPlayer and starts playback. Requests, preload tasks
 * and cached play info are keyed by item id, pool entries by position plus item id, and async
 * callbacks re-check both before touching a player. Player progress drives the subtitles; onPause
 * tears the pool down and onResume rebuilds it.
 */
package com.bralatec.module_vlog.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.ruffian.library.widget.RTextView
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.downloader.ITXVodPreloadListener
import com.tencent.rtmp.downloader.TXVodPreloadManager
import com.tencent.rtmp.ui.TXCloudVideoView
import com.bralatec.lib_base.bean.comment.CommentEntity
import com.bralatec.lib_base.bean.label.LabelEntity
import com.bralatec.lib_base.bean.media.VLogMediaInterface
import com.bralatec.lib_base.bean.payment.UserRewardEntity
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntity
import com.bralatec.lib_base.bean.study.CoursePeriodEntity
import com.bralatec.lib_base.bean.study.MediasWordEntity
import com.bralatec.lib_base.data.pojo.CommonVideoEntity
import com.bralatec.lib_base.data.pojo.User
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.lib_base.data.pojo.VlogVideoItemEntity
import com.bralatec.lib_base.helper.DynamicDataHelper
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.ClickUtil
import com.bralatec.lib_base.util.UrlUtils
import com.bralatec.lib_common.common.WordMarkHelper
import com.bralatec.lib_common.iinterf.VisiblePage
import com.bralatec.lib_common.ui.comment.RollingMessageRvHelper2
import com.bralatec.lib_common.utils.NumberUtil
import com.bralatec.lib_common.widget.BlinkTextView
import com.bralatec.lib_common.widget.MarqueeTextView
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout
import com.bralatec.lib_common.widget.VlogAdContainerLayout
import com.bralatec.lib_player.player.TxPlayerHelper
import com.bralatec.lib_player.subtitle.GlobalSubtitleStyleSetting
import com.bralatec.lib_player.subtitle.LineLanguageSwitcher
import com.bralatec.lib_player.util.URLUtil
import com.bralatec.lib_player.util.prot.IPlayInfoParser
import com.bralatec.module_video.R
import com.bralatec.module_video.data.PlayerInfo
import com.bralatec.module_video.helper.VlogHelper
import com.bralatec.module_vlog.vm.VlogViewModel
import com.bralatec.module_vlog.widget.VlogVideoView

import pelvinor.GiftControl
import pelvinor.widget.GiftModel

import io.reactivex.rxjava3.disposables.Disposable

import java.math.BigDecimal

/**
 * Acts as seek-bar listener only for currentPlayer, which onPlayer assigns, and hides the row's
 * cl_video_group while the user drags; viewModel supplies subtitle lines and marked words.
 */
class VideoItemAdapter constructor(private val viewModel: VlogViewModel) : BaseQuickAdapter<VlogVideoItemEntity, BaseViewHolder>(R.layout.vlog_layout_video_item_v2), SeekBar.OnSeekBarChangeListener, LoadMoreModule {

    companion object {
        private const val TAG = "VlogItemAdapter"

        /**
         * 130 dp converted to pixels once; used as the height of both spacer views, as the target
         * pivot of the ad container and as input for the bottom panel's translationY.
         */
        private val BOTTOM_LAYOUT_TRANSLATION_Y = ConvertUtils.dp2px(130f)
            .toFloat()
    }

    /**
     * Receives double taps on the video: for moments only when the audit check passes and the
     * moment is not liked yet, for courses only when the course is not already in the cart.
     */
    var onVlogCallback: OnVlogCallback? = null

    /**
     * Added to every VlogVideoView in preparePlayInfo and again in onPlayer; detaching a row or
     * switching currentPlayer clears state listeners off the old view.
     */
    var playStateChangeListener: VlogVideoView.OnPlayStateChangeListener? = null
    /**
     * Gates autoplay. onPlayer bails out only when isPageVisible() is false, so a null page still
     * plays there, while URL callbacks, preloads, onResume's rolling resume and delayed fullscreen
     * toggles require true, so a null page never triggers them.
     */
    var visiblePage: VisiblePage? = null
    /**
     * Nullable, but convert, positionVideoView, populateAdAllInfo and
     * toggleItemViewMarginOnFullscreenChanged read it with !!, so it has to hold true or false
     * whenever rows are bound or toggled.
     */
    var isFullScreen: Boolean? = false
    /**
     * Size of the area the video is laid out in, -1 until the host sets it. It feeds the
     * render-mode choice, and all three layout routines below skip positioning unless both values
     * are above zero.
     */
    var videoViewHeight = -1
    var videoViewWidth = -1
    /**
     * Source of cached comments per item id; while it is null the rolling message list of a course
     * ad stays hidden.
     */
    var rollingMessageHelper: RollingMessageRvHelper2? = null
    /**
     * The rolling list last filled by populateCommentsInternalIfNecessary; paused in onPause,
     * resumed in onResume when the page is visible, and stopped before refilling, in
     * stopRollingMessage and in onDestroy.
     */
    var currentRolling: RollingMessageRvHelper2.ItemRolling? = null

    /**
     * Dereferenced with !! in handleItemReward and in the payload bind of non-course items, so
     * setGiftControl must run before either can happen.
     */
    internal var giftControl: GiftControl? = null
    private var giftModel: GiftModel? = null

    fun setGiftControl(giftControl: GiftControl?) {
        this.giftControl = giftControl
    }

    /**
     * Passes the cover size together with the view size to VlogHelper; callers here treat a result
     * of 1 as letting the cover fit inside the view (FIT_CENTER) and anything else as cropping
     * (CENTER_CROP).
     */
    private fun determineVideoRenderMode(coverHeight: Int, coverWidth: Int): Int {
        return VlogHelper.determineVideoRenderMode(coverHeight, coverWidth, videoViewHeight, videoViewWidth)
    }

    /**
     * Shows comments only when rollingMessageHelper has a list cached for the item id. The view is
     * hidden first, so a null id, a missing helper or no cached list all leave it gone, while an
     * empty list still makes it visible.
     */
    private fun populateCommentsInternalIfNecessary(
        messageView: RecyclerView,
        item: VlogVideoItemEntity
    ) {
        messageView.visibility = View.GONE

        if (item.id() == null) {
            return
        }
        val rh = rollingMessageHelper
        if (rh != null) {
            val comments: List<CommentEntity>? = rh.retrieveComments(item.id())
            if (comments != null) {
                messageView.visibility = View.VISIBLE
                // The new handle replaces currentRolling without stopping the previous one here;
                // populateAdAllInfo stops it before calling in.
                currentRolling = RollingMessageRvHelper2.populateComments(messageView, comments, true)
            }
        }
    }

    /**
     * Empties the message list through RollingMessageRvHelper2; clearSingleAdCommentsInfo calls it
     * before hiding the list.
     */
    private fun clearComments(context: Context, messageView: RecyclerView) {
        RollingMessageRvHelper2.clearMessages(context, messageView)
    }

    /**
     * Lets RollingMessageRvHelper2 prepare the list layout when it judges it necessary;
     * populateAdAllInfo calls it right before filling comments.
     */
    private fun setupCommentsUi(context: Context, messageView: RecyclerView) {
        RollingMessageRvHelper2.setupCommentsUiIfNecessary(context, messageView)
    }

    /**
     * Starts a URL fetch that ends in a preload task for the holder's item, but only when no play
     * info is cached yet: moment videos go through loadURLAndPreload, courses only when they carry
     * a courseAd, and other item types are ignored.
     */
    private fun preload(holder: BaseViewHolder) {
        val absoluteAdapterPosition = holder.bindingAdapterPosition
        val item = data[absoluteAdapterPosition]

        if (item.itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_VIDEO) {
            val info = vlogHelper.retrieveVlogInfo(item)
            if (info == null) {
                loadURLAndPreload(absoluteAdapterPosition, item, item.moment?.video)
            }
        } else if (item.itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
            if (item.course?.courseAd != null) {
                val info = vlogHelper.retrieveVlogInfo(item)
                if (info == null) {
                    loadCourseAndPreload(absoluteAdapterPosition, item, item.course?.courseAd)
                }
            }
        }
    }

    /**
     * Stops every preload task recorded in preloadMap and forgets them all.
     */
    private fun stopPreloadAll() {
        val manager = TXVodPreloadManager.getInstance(context.applicationContext)
        for (entry in preloadMap) {
            manager.stopPreload(entry.value)
        }
        preloadMap.clear()
    }

    /**
     * Stops and forgets the preload task of one item, found by its item id; a null item or one
     * without a task is a no-op. onPlayer calls it for the item about to play.
     */
    private fun stopPreload(item: VlogVideoItemEntity?) {
        item?.let {
            val int = preloadMap[VlogHelper.retrieveVlogItemId(item)]
            if (int != null) {
                TXVodPreloadManager.getInstance(context.applicationContext).stopPreload(int)
                preloadMap.remove(VlogHelper.retrieveVlogItemId(item))
            }
        }
    }

    /**
     * Resolves the holder's item by its binding position and stops that item's preload.
     */
    private fun stopPreload(holder: BaseViewHolder) {
        val absoluteAdapterPosition = holder.bindingAdapterPosition
        val item = data[absoluteAdapterPosition]
        stopPreload(item)
    }

    /**
     * Returns the existing task id when the item already has a preload, so repeated calls for one
     * item start only one task; otherwise it starts a new task and records it under the item id.
     */
    private fun preload(itemId: String, url: String): Int {
        // Player cache settings are applied on every call, also when the existing task id is
        // returned.
        TxPlayerHelper.configPlayerCache(context)

        if (preloadMap.containsKey(itemId)) {
            return preloadMap[itemId]!!
        } else {
            // The values 3 and 1920 * 1080L (2,073,600) go straight to startPreload together with
            // the URL and the listener.
            val taskId = TXVodPreloadManager.getInstance(context.applicationContext).startPreload(url,
                3,
                1920 * 1080L,
                object : ITXVodPreloadListener {
                    // A finished task is removed by reverse lookup on its task id, so a later
                    // preload call for the same item starts a new task instead of returning a
                    // finished one.
                    override fun onComplete(taskID: Int, url: String) {
                        preloadMap.entries.firstNotNullOfOrNull {
                            if (it.value == taskID) {
                                it.key
                            } else {
                                null
                            }
                        }?.let { preloadMap.remove(it) }
                    }

                    // Failures clear the entry the same way as completion, so the item can be
                    // preloaded again.
                    override fun onError(taskID: Int, url: String, code: Int, msg: String) {
                        preloadMap.entries.firstNotNullOfOrNull {
                            if (it.value == taskID) {
                                it.key
                            } else {
                                null
                            }
                        }?.let { preloadMap.remove(it) }
                    }
                })

            preloadMap[itemId] = taskId
            return taskId
        }
    }

    /**
     * Returns the pool entry for pos when findPlayerInfo still matches it, otherwise builds a
     * fresh TXVodPlayer, adds a new PlayerInfo to the pool and returns it. The size array is read
     * as [width, height]; a missing size gives -1 for both, handed to the render-mode choice as
     * is.
     */
    private fun instantiatePlayerInfo(pos: Int): PlayerInfo {
        val firstPlayer = findPlayerInfo(pos)
        if (firstPlayer != null) {
            return firstPlayer
        }
        val item = data[pos]
        val size = VlogHelper.retrieveVlogCoverSize(item)
        val height = size?.get(1) ?: -1
        val width = size?.get(0) ?: -1
        val renderMode = determineVideoRenderMode(height, width)

        // Only pos is set here; preparePlayInfo fills the views and itemId after this returns, and
        // findPlayerInfo matches on itemId.
        val info = PlayerInfo().apply {
            this.pos = pos
        }
        playerInfoList.add(info)

        val txVodPlayer = TXVodPlayer(context).apply {
            setRenderRotation(0)
            setRenderMode(renderMode)
        }

        // Each player gets its own config: the shared cache folder when TxPlayerHelper returns
        // one, buffer 100, preload 5, 40 cached items, and looping playback.
        val config = TXVodPlayConfig()
        val cacheDir = TxPlayerHelper.getVideoCachePath(Utils.getApp())
        if (cacheDir != null) {
            config.setCacheFolderPath(cacheDir)
        }
        config.setMaxBufferSize(100)
        config.setMaxPreloadSize(5)
        config.setMaxCacheItems(40)
        txVodPlayer.setConfig(config)
        txVodPlayer.setLoop(true)

        info.vodPlayer = txVodPlayer
        return info
    }

    /**
     * Stops and removes entries for pos until findPlayerInfo finds none. Each player is stopped
     * with true and its view loses listeners and progress callback; exceptions there are swallowed
     * so the entry is still removed. Called from onViewDetachedFromWindow.
     */
    private fun destroyPlayerInfo(pos: Int) {
        do {
            val found = findPlayerInfo(pos)
            if (found != null) {
                try {
                    found.vodPlayer?.stopPlay(true)
                    found.vlogVideoView?.clearOnStateChangeListeners()
                    found.vlogVideoView?.progressCallback = null
                } catch (e: Throwable) {
                }
                playerInfoList.remove(found)
            } else {
                break
            }
        } while (true)
    }

    /**
     * Looks up the entry for pos whose itemId equals the id of the item now at pos. Example: item
     * A had a player at position 3; after an insertion position 3 holds item B, so this call stops
     * A's player, removes it and returns null, and instantiatePlayerInfo then builds a new entry
     * for B. Whenever the pool is non-empty, getItem(pos) is read, so pos must index the data.
     */
    private fun findPlayerInfo(pos: Int): PlayerInfo? {
        // drop players left at this position for an item that is no longer there
        playerInfoList.removeAll {
            val stale = it.pos == pos && it.itemId != VlogHelper.retrieveVlogItemId(getItem(pos))
            if (stale) {
                try {
                    it.vodPlayer?.stopPlay(true)
                } catch (e: Throwable) {
                }
            }
            stale
        }
        playerInfoList.forEach {
            if (it.pos == pos && it.itemId == VlogHelper.retrieveVlogItemId(getItem(pos))) {
                return it
            }
        }
        return null
    }

    /**
     * Identity lookup of the entry that owns a given player; the seek-bar callbacks use it to get
     * the position of the playing row.
     */
    private fun findPlayerInfo(player: TXVodPlayer): PlayerInfo? {
        playerInfoList.forEach {
            if (it.vodPlayer == player) {
                return it
            }
        }
        return null
    }

    /**
     * Pauses only the playing page's view; other players in the pool are left as they are.
     */
    fun pause() {
        currentPlayer?.pause()
    }

    /**
     * Resumes only currentPlayer and builds no players, so after onPause the pool has to be
     * rebuilt through onResume.
     */
    fun resume() {
        currentPlayer?.resume()
    }

    /**
     * Order matters: the current view is paused, then every pool player is stopped and every
     * pending URL request disposed through destroyAllPlayerInfo, and last the rolling comments
     * stop scrolling.
     */
    fun onPause() {
        currentPlayer?.pause()
        destroyAllPlayerInfo()
        currentRolling?.pauseAutoScroll()
    }

    /**
     * Rebuilds pool entries for laid-out rows in the current window first, then waits 400 ms
     * before onPlayer restarts curPos and, when the page is visible, the rolling comments resume.
     */
    fun onResume() {
        recreateAllPlayerInfo()
        recyclerView?.postDelayed({
            onPlayer(curPos)

            if (visiblePage?.isPageVisible() == true) {
                currentRolling?.resumeAutoScroll()
            }
        }, 400)
    }

    /**
     * Walks curPos-1 through curPos+2 and prepares a player for each position that passes
     * isPositionRemain and has a BaseViewHolder laid out. Example: curPos 5 visits 4, 5, 6 and 7;
     * curPos -1 visits -2 through 1, of which only 0 and 1 can pass.
     */
    private fun recreateAllPlayerInfo() {
        val begin = curPos - offLowerLimit
        val end = curPos + offUpperLimit
        for (pos in begin..end) {
            if (isPositionRemain(pos)) {
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(pos)
                if (viewHolder is BaseViewHolder) {
                    preparePlayInfo(viewHolder)
                }
            }
        }
    }

    /**
     * Empties the pool, stopping each player with false where destroyPlayerInfo and onDestroy pass
     * true, then detaches the current view and disposes every pending URL request. With the
     * request map empty, the next loadURLV2 or loadCourseV2 call is never skipped as a duplicate.
     */
    fun destroyAllPlayerInfo() {
        playerInfoList.removeAll {
            try {
                it.vodPlayer?.stopPlay(false)
            } catch (e: Throwable) {
            }
            true
        }

        currentPlayer?.stopPlay()
        currentPlayer?.clearOnStateChangeListeners()
        currentPlayer?.progressCallback = null
        currentPlayer = null
        mDisposableContainer?.let { dc ->
            dc.forEach {
                it.value?.let { disposable ->
                    disposable.dispose()
                }
            }
            dc.clear()
        }
    }

    /**
     * Stops the rolling comments and drops the handle, so onPause and onResume no longer act on
     * them.
     */
    fun stopRollingMessage() {
        currentRolling?.stopAll()
        currentRolling = null
    }

    /**
     * Position of the selected page, -1 until onPlayer first runs. It centres the player window,
     * and URL callbacks autostart only for the entry at this position.
     */
    internal var curPos = -1

    /**
     * The pool window reaches offUpperLimit positions after curPos and offLowerLimit before it, so
     * at most four positions hold players after a trim.
     */
    private var offUpperLimit: Int = 2
    private var offLowerLimit: Int = 1

    /**
     * Pool of player entries; an entry belongs to a position and to the item id recorded on it,
     * and position lookups drop entries whose item has moved.
     */
    private val playerInfoList = ArrayList<PlayerInfo>()

    /**
     * The view of the page being played; only it carries this adapter as seek-bar listener and the
     * subtitle progress callback.
     */
    internal var currentPlayer: VlogVideoView? = null

    /**
     * Makes pos the playing page. Out-of-range positions and an invisible page are ignored. The
     * previous view is paused, stopped and loses its progress and seek-bar hooks; the new view
     * gets the state listener, this seek-bar listener and a progress callback feeding playLines,
     * then checkLoadURL starts the stream. If the view at pos is not laid out, curPos is still
     * updated and the pool rebuilt, but nothing plays.
     */
    fun onPlayer(pos: Int) {
        if (pos < 0 || pos >= itemCount) {
            return
        }
        if (visiblePage?.isPageVisible() == false) {
            return
        }

        LogUtils.e(TAG, "pos $pos onPlayer")

        curPos = pos
        // Trimming runs before recreateAllPlayerInfo, so players that left the window are stopped
        // before new ones are built.
        checkRemain()

        recreateAllPlayerInfo()
        if (data.size <= pos) {
            return
        }
        // The item's preload task is stopped before its player starts.
        stopPreload(data[pos])

        currentPlayer?.pause()
        currentPlayer?.stopPlay()
        currentPlayer?.progressCallback = null
        currentPlayer?.seekBarChangeListener = null

        val vlogVideoView = getViewByPosition(pos, R.id.video_view) as? VlogVideoView
        if (vlogVideoView == null) {
            LogUtils.e(TAG, "pos $pos onplayer null")
            return
        }

        LogUtils.e(TAG, "pos $pos onPlayer resume")

        // State listeners are cleared off the old view only when the page actually changes.
        if (currentPlayer != vlogVideoView) {
            currentPlayer?.clearOnStateChangeListeners()
        }

        playStateChangeListener?.let { vlogVideoView.addOnStateChangeListener(it) }
        vlogVideoView.resume()
        currentPlayer = vlogVideoView
        vlogVideoView.seekBarChangeListener = this

        val item = getItem(pos)
        // The words cached for this position replace those of the previous item.
        mediasWords = findPlayerInfo(pos)?.mediasWords
        // Sets the switch icon before the first progress tick; the subtitle text itself is filled
        // by playLines.
        initLines(pos, item)
        vlogVideoView.progressCallback = { position ->
            playLines(pos, item, position)
        }

        // alwaysPlay is true here, so a cached URL is started and resumed at once.
        checkLoadURL(pos)
    }

    /**
     * Drops every entry whose position is now outside the data or the window, stopping its player
     * with false first. Example: curPos moving from 5 to 8 gives window 7..10, so entries at 4, 5
     * and 6 go.
     */
    private fun checkRemain() {
        playerInfoList.removeAll { info ->
            val pos = info.pos
            if (!isPositionRemain(pos)) {
                try {
                    info.vodPlayer?.stopPlay(false)
                } catch (e: Throwable) {
                }
                true
            } else {
                false
            }
        }
    }

    /**
     * Shortcut used by onPlayer that starts playback whenever a URL is cached.
     */
    internal fun checkLoadURL(pos: Int) {
        checkLoadURL(pos, alwaysPlay = true)
    }

    /**
     * Does nothing without a pool entry for pos. Otherwise it sets the cover scale from the raw
     * size, then either fetches the URL, when hasSetUrl is false and no play info is cached, or
     * reuses the cached info to set render mode and token and, with alwaysPlay, starts and resumes
     * it. The fetch always asks for autostart, so a tap (alwaysPlay false) on an unfetched item
     * still plays it once the URL arrives, provided the page is visible and current.
     */
    internal fun checkLoadURL(pos: Int, alwaysPlay: Boolean) {
        LogUtils.e(TAG, "pos $pos checkURL")

        val info = findPlayerInfo(pos)
        if (info != null) {
            val item = data.get(pos)
            val size = VlogHelper.retrieveVlogSize(item)

            size?.let { sizeRaw ->
                val vlogVideoView = info.vlogVideoView!!
                updatePlayerCoverInfo(sizeRaw, vlogVideoView)
            }

            var retrieveVlogInfo = vlogHelper.retrieveVlogInfo(item)

            // When hasSetUrl is true but nothing is cached, the else branch finds no play info and
            // nothing happens. Every item type other than a moment video takes the course path.
            if (!info.hasSetUrl && retrieveVlogInfo == null) {
                if (item.itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_VIDEO) {
                    loadURLV2(pos, item, item.moment?.video, info.vodPlayer, true)
                } else {
                    loadCourseV2(pos, item, item.course?.courseAd, info.vodPlayer, true)
                }
            } else {
                if (item.itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_VIDEO) {
                    retrieveVlogInfo?.let {
                        updatePlayerCoverAndTokenInfo(it, info)

                        if (alwaysPlay) {
                            // findPlayerInfo runs again right before starting; it returns null
                            // when no entry matches the item now at pos, and then nothing starts.
                            if (findPlayerInfo(pos) != null) {
                                info.vodPlayer?.startPlay(it.url)
                                info.vodPlayer?.resume()
                            }
                        }
                    }
                } else {
                    retrieveVlogInfo = vlogHelper.retrieveVlogInfo(item)
                    retrieveVlogInfo?.let {
                        updatePlayerCoverAndTokenInfo(it, info)

                        if (alwaysPlay) {
                            if (findPlayerInfo(pos) != null) {
                                info.vodPlayer?.startPlay(it.url)
                                info.vodPlayer?.resume()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Dragging the seek bar hides the row's cl_video_group; the row's position is found from
     * currentPlayer's player through the pool.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        currentPlayer?.txPlayer?.let { txPlayer ->
            findPlayerInfo(txPlayer)?.let {
                getViewByPosition(it.pos, R.id.cl_video_group)?.visibility = View.GONE
            }
        }
    }

    /**
     * Shows cl_video_group again when the drag ends, found the same way.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        currentPlayer?.txPlayer?.let { txPlayer ->
            findPlayerInfo(txPlayer)?.let {
                getViewByPosition(it.pos, R.id.cl_video_group)?.visibility = View.VISIBLE
            }
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    /**
     * Prepares the subtitle switch for pos without showing text. The three subtitle views are
     * hidden when the item has no lines, when the row's tag no longer holds this item's id because
     * the row was rebound, or when the pool has no entry for pos; otherwise the switch is shown
     * and its icon synced to the line index. The casts assume all three views exist once
     * layout_root is found.
     */
    private fun initLines(pos: Int, item: VlogVideoItemEntity) {
        val layoutRoot = getViewByPosition(pos, R.id.layout_root) ?: return
        val tv_video_lines_cn = getViewByPosition(pos, R.id.tv_video_lines_cn) as TextView
        val tv_video_lines_en = getViewByPosition(pos, R.id.tv_video_lines_en) as TextView
        val iv_video_cn_switch_en = getViewByPosition(pos, R.id.iv_video_cn_switch_en) as ImageView
        val lines = vlogHelper.retrieveVlogLines(VlogHelper.retrieveVlogItemId(item))
        if (lines.isNullOrEmpty()) {
            tv_video_lines_cn.visibility = View.GONE
            tv_video_lines_en.visibility = View.GONE
            iv_video_cn_switch_en.visibility = View.GONE
            return
        }

        if (VlogHelper.retrieveVlogItemId(item) != getItemViewTag(layoutRoot)) {
            tv_video_lines_cn.visibility = View.GONE
            tv_video_lines_en.visibility = View.GONE
            iv_video_cn_switch_en.visibility = View.GONE
            return
        }
        if (findPlayerInfo(pos) == null) {
            tv_video_lines_cn.visibility = View.GONE
            tv_video_lines_en.visibility = View.GONE
            iv_video_cn_switch_en.visibility = View.GONE
            return
        }

        if (iv_video_cn_switch_en.visibility != View.VISIBLE) {
            iv_video_cn_switch_en.visibility = View.VISIBLE
        }
        updateLinesSwitchViewIfNecessary(
            mLangIndexer.lineIndex,
            iv_video_cn_switch_en,
            getViewByPosition(pos, R.id.llLinesContainer)
        )
    }

    /**
     * Runs on each progress tick of the playing view. It applies the same three guards as
     * initLines, then shows the latest line whose time is not after position. Example: lines at 0,
     * 2000 and 5000 with position 3500 pick the line at 2000; a position before the first line
     * picks none and leaves the views as they were.
     */
    private fun playLines(pos: Int, item: VlogVideoItemEntity, position: Int) {
        val layoutRoot = getViewByPosition(pos, R.id.layout_root) ?: return
        val tv_video_lines_cn = getViewByPosition(pos, R.id.tv_video_lines_cn) as TextView
        val tv_video_lines_en = getViewByPosition(pos, R.id.tv_video_lines_en) as TextView
        val iv_video_cn_switch_en = getViewByPosition(pos, R.id.iv_video_cn_switch_en) as ImageView
        val lines = vlogHelper.retrieveVlogLines(VlogHelper.retrieveVlogItemId(item))
        if (lines.isNullOrEmpty()) {
            tv_video_lines_cn.visibility = View.GONE
            tv_video_lines_en.visibility = View.GONE
            iv_video_cn_switch_en.visibility = View.GONE
            return
        }

        if (VlogHelper.retrieveVlogItemId(item) != getItemViewTag(layoutRoot)) {
            tv_video_lines_cn.visibility = View.GONE
            tv_video_lines_en.visibility = View.GONE
            iv_video_cn_switch_en.visibility = View.GONE
            return
        }
        val playerInfo = findPlayerInfo(pos)
        if (playerInfo == null) {
            tv_video_lines_cn.visibility = View.GONE
            tv_video_lines_en.visibility = View.GONE
            iv_video_cn_switch_en.visibility = View.GONE
            return
        }

        if (iv_video_cn_switch_en.visibility != View.VISIBLE) {
            iv_video_cn_switch_en.visibility = View.VISIBLE
        }
        updateLinesSwitchViewIfNecessary(
            mLangIndexer.lineIndex,
            iv_video_cn_switch_en,
            getViewByPosition(pos, R.id.llLinesContainer)
        )
        // lastOrNull returns the last match in list order, so lines must be sorted by ascending
        // time for this to pick the current one.
        val line = lines.lastOrNull { it.time <= position }
        line?.let {
            // Index 0 shows both text views, 1 only the lineCn view, 2 only the lineEn view, and
            // any other index hides the whole container; the text is refreshed in every case, with
            // words in lineEn marked from mediasWords.
            when (mLangIndexer.lineIndex) {
                0 -> {
                    tv_video_lines_cn.text = line.lineCn
                    tv_video_lines_en.text = WordMarkHelper.markWords(line.lineEn, mediasWords)
                    // Visibility is written only when it differs, since this runs on every tick.
                    if (tv_video_lines_cn.visibility != View.VISIBLE) {
                        tv_video_lines_cn.visibility = View.VISIBLE
                    }
                    if (tv_video_lines_en.visibility != View.VISIBLE) {
                        tv_video_lines_en.visibility = View.VISIBLE
                    }
                    getViewByPosition(pos, R.id.llLinesContainer)?.visibility = View.VISIBLE
                }

                1 -> {
                    tv_video_lines_cn.text = line.lineCn
                    tv_video_lines_en.text = WordMarkHelper.markWords(line.lineEn, mediasWords)
                    if (tv_video_lines_cn.visibility != View.VISIBLE) {
                        tv_video_lines_cn.visibility = View.VISIBLE
                    }
                    if (tv_video_lines_en.visibility != View.GONE) {
                        tv_video_lines_en.visibility = View.GONE
                    }
                    getViewByPosition(pos, R.id.llLinesContainer)?.visibility = View.VISIBLE
                }

                2 -> {
                    tv_video_lines_cn.text = line.lineCn
                    tv_video_lines_en.text = WordMarkHelper.markWords(line.lineEn, mediasWords)
                    if (tv_video_lines_cn.visibility != View.GONE) {
                        tv_video_lines_cn.visibility = View.GONE
                    }
                    if (tv_video_lines_en.visibility != View.VISIBLE) {
                        tv_video_lines_en.visibility = View.VISIBLE
                    }
                    getViewByPosition(pos, R.id.llLinesContainer)?.visibility = View.VISIBLE
                }

                else -> {
                    // 字幕关闭
                    tv_video_lines_cn.text = line.lineCn
                    tv_video_lines_en.text = WordMarkHelper.markWords(line.lineEn, mediasWords)
                    if (tv_video_lines_cn.visibility != View.GONE) {
                        tv_video_lines_cn.visibility = View.GONE
                    }
                    if (tv_video_lines_en.visibility != View.GONE) {
                        tv_video_lines_en.visibility = View.GONE
                    }
                    getViewByPosition(pos, R.id.llLinesContainer)?.visibility = View.GONE
                }
            }
        }
    }

    private fun playLines(pos: Int, position: Int) {
        val videoLines = this.videoLines ?: return
        val playerInfo = findPlayerInfo(pos)
        if (mLangIndexer.lineIndex == 3) {
            return
        }

        val time = position / 1000
        val line = videoLines.lastOrNull { it.time <= position }
        line?.let {
            when (mLangIndexer.lineIndex) {
                0 -> {
                    (getViewByPosition(pos, R.id.tv_video_lines_cn) as? TextView)?.text =
                        line.lineCn
                    (getViewByPosition(pos, R.id.tv_video_lines_en) as? TextView)?.text =
                        WordMarkHelper.markWords(line.lineEn, mediasWords)
                    getViewByPosition(pos, R.id.llLinesContainer)?.visibility = View.VISIBLE
                }

                1 -> {
                    (getViewByPosition(pos, R.id.tv_video_lines_cn) as? TextView)?.text =
                        line.lineCn
                    getViewByPosition(pos, R.id.llLinesContainer)?.visibility = View.VISIBLE
                }

                2 -> {
                    (getViewByPosition(pos, R.id.tv_video_lines_en) as? TextView)?.text =
                        WordMarkHelper.markWords(line.lineEn, mediasWords)
                    getViewByPosition(pos, R.id.llLinesContainer)?.visibility = View.VISIBLE
                }

                else -> {
                    // 字幕关闭
                    getViewByPosition(pos, R.id.llLinesContainer)?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Advances the line index and applies it at once to this row's switch icon and both text
     * views; the container's own visibility is left to the next playLines tick. The index lives in
     * mLangIndexer, not on the item, so every later item uses the same choice.
     */
    fun switchLines(pos: Int) {
        mLangIndexer.increase(this)

        (getViewByPosition(pos, R.id.iv_video_cn_switch_en) as? ImageView)?.let {
            updateLinesSwitchView(
                mLangIndexer.lineIndex,
                it,
                getViewByPosition(pos, R.id.llLinesContainer)
            )
        }
        when (mLangIndexer.lineIndex) {
            0 -> {
                (getViewByPosition(pos, R.id.tv_video_lines_cn) as? TextView)?.visibility =
                    View.VISIBLE
                (getViewByPosition(pos, R.id.tv_video_lines_en) as? TextView)?.visibility =
                    View.VISIBLE
            }

            1 -> {
                (getViewByPosition(pos, R.id.tv_video_lines_cn) as? TextView)?.visibility =
                    View.VISIBLE
                (getViewByPosition(pos, R.id.tv_video_lines_en) as? TextView)?.visibility =
                    View.GONE
            }

            2 -> {
                (getViewByPosition(pos, R.id.tv_video_lines_cn) as? TextView)?.visibility =
                    View.GONE
                (getViewByPosition(pos, R.id.tv_video_lines_en) as? TextView)?.visibility =
                    View.VISIBLE
            }

            3 -> {
                // 字幕关闭
                (getViewByPosition(pos, R.id.tv_video_lines_cn) as? TextView)?.visibility =
                    View.GONE
                (getViewByPosition(pos, R.id.tv_video_lines_en) as? TextView)?.visibility =
                    View.GONE
            }

        }
    }

    /**
     * Sets the icon for the current line index and records the drawable id under tagSwitchRes,
     * which lets updateLinesSwitchViewIfNecessary skip redundant work. The icon is chosen from
     * mLangIndexer.lineIndex; an index outside 0..3 changes nothing.
     */
    internal fun updateLinesSwitchView(
        language: Int, imageView: ImageView,
        llLinesContainer: View?
    ) {
        when (mLangIndexer.lineIndex) {
            0 -> {
                imageView.setImageResource(R.drawable.common_svg_switch_cn_en)
                imageView.setTag(tagSwitchRes, R.drawable.common_svg_switch_cn_en)
            }

            1 -> {
                imageView.setImageResource(R.drawable.common_svg_switch_cn)
                imageView.setTag(tagSwitchRes, R.drawable.common_svg_switch_cn)
            }

            2 -> {
                imageView.setImageResource(R.drawable.common_svg_switch_en)
                imageView.setTag(tagSwitchRes, R.drawable.common_svg_switch_en)
            }

            3 -> {
                // 字幕关闭
                imageView.setImageResource(R.drawable.common_svg_switch_no)
                imageView.setTag(tagSwitchRes, R.drawable.common_svg_switch_no)
            }
        }
    }

    /**
     * Same mapping, but the drawable is set only when the stored tag differs. Example: with index
     * 2 and the tag already holding common_svg_switch_en nothing is touched, which matters because
     * playLines calls this on every tick.
     */
    private fun updateLinesSwitchViewIfNecessary(
        language: Int, imageView: ImageView,
        llLinesContainer: View?
    ) {
        when (mLangIndexer.lineIndex) {
            0 -> {
                val tag = R.drawable.common_svg_switch_cn_en
                if (tag != imageView.getTag(tagSwitchRes)) {
                    imageView.setImageResource(R.drawable.common_svg_switch_cn_en)
                    imageView.setTag(tagSwitchRes, R.drawable.common_svg_switch_cn_en)
                }
            }

            1 -> {
                val tag = R.drawable.common_svg_switch_cn
                if (tag != imageView.getTag(tagSwitchRes)) {
                    imageView.setImageResource(R.drawable.common_svg_switch_cn)
                    imageView.setTag(tagSwitchRes, R.drawable.common_svg_switch_cn)
                }
            }

            2 -> {
                val tag = R.drawable.common_svg_switch_en
                if (tag != imageView.getTag(tagSwitchRes)) {
                    imageView.setImageResource(R.drawable.common_svg_switch_en)
                    imageView.setTag(tagSwitchRes, R.drawable.common_svg_switch_en)
                }
            }

            3 -> {
                val tag = R.drawable.common_svg_switch_no
                if (tag != imageView.getTag(tagSwitchRes)) {
                    imageView.setImageResource(R.drawable.common_svg_switch_no)
                    imageView.setTag(tagSwitchRes, R.drawable.common_svg_switch_no)
                }
            }
        }
    }


    /**
     * Lines from the most recent loadVideoLines response, whichever item it was for; the per-item
     * copy lives on PlayerInfo.
     */
    private var videoLines: List<VideoLinesEntity>? = null
    /**
     * Marked words for the playing item, used when rendering lineEn; onPlayer and loadMediasWords
     * keep it in step with curPos.
     */
    var mediasWords: List<MediasWordEntity>? = null

    /**
     * Per-adapter cache of play info, stored on URL success and null while not fetched, and of
     * subtitle lines, both looked up through the item.
     */
    internal val vlogHelper: VlogHelper = VlogHelper()

    /**
     * Keys for View.setTag(int, Object): tagId holds the bound item id on each row, tagSwitchRes
     * the drawable shown on the subtitle switch.
     */
    private var tagId = 124076833
    private var tagSwitchRes = 124076835

    /**
     * Holds the subtitle mode as lineIndex, handled here as 0 to 3; switchLines advances it.
     */
    internal val mLangIndexer: LineLanguageSwitcher = GlobalSubtitleStyleSetting.retrieveLineLanguageSwitcher()

    /**
     * Clicks on these child views are reported through BaseQuickAdapter's child click listener,
     * which the host sets.
     */
    init {
        addChildClickViewIds(
            R.id.iv_video_avatar,
            R.id.iv_video_follow, R.id.iv_video_like_icon, R.id.iv_video_comment, R.id.iv_video_share,
            R.id.iv_video_cn_switch_en, R.id.ll_vlog_location, R.id.tv_vlog_user_name,
            R.id.clickCourseViewDetail,
            R.id.ivVideoReward, R.id.vlog_cart, R.id.llKeyWords
        )
        registerAdapterDataObserver(RecyclerViewDataObserver())
    }

    /**
     * Final teardown: stops rolling comments, stops every pool player with true and empties the
     * pool, disposes pending URL requests and forgets preload task ids. Exceptions while stopping
     * are swallowed so the rest of the teardown still runs.
     */
    fun onDestroy() {
        currentRolling?.stopAll()
        currentRolling = null

        try {
            playerInfoList.forEach {
                try {
                    it.vodPlayer?.stopPlay(true) // true代表清除lastPos，下次会从0开始播放
                } catch (e: Throwable) {
                }
            }
            playerInfoList.clear()
        } catch (e: Throwable) {
        }

        mDisposableContainer?.let { map ->
            map.forEach {
                it.value?.let { disposable ->
                    disposable.dispose()
                }
            }
            map.clear()
        }

        preloadMap.clear()
    }

    /**
     * Walks up the parents of view until a ViewPager2 is found and returns null when the chain
     * ends without one; convert uses it to tell whether a row is the pager's current page.
     */
    private fun findViewPager2(view: View): ViewPager2? {
        var parent: View? = view.parent as? View

        while (null != parent && parent !is ViewPager2) {
            parent = parent.parent as? View
        }
        return parent as? ViewPager2
    }

    private class RecyclerViewDataObserver : RecyclerView.AdapterDataObserver() {

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            super.onItemRangeChanged(positionStart, itemCount)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            super.onItemRangeChanged(positionStart, itemCount, payload)
        }
    }

    /**
     * View.findViewById matches the view itself first, so this resolves to the same container
     * taken from the holder, which then receives the item id as its token.
     */
    private fun updateAdLayoutToken(holder: BaseViewHolder, item: VlogVideoItemEntity) {
        val layout_rolling_comment_container_custom =
            holder.getView<ViewGroup>(R.id.layout_rolling_comment_container_custom)
        val adContainerLayout =
            layout_rolling_comment_container_custom.findViewById<View>(R.id.layout_rolling_comment_container_custom) as VlogAdContainerLayout

        adContainerLayout.configToken(VlogHelper.retrieveVlogItemId(item))
    }

    /**
     * Resets the ad and comment overlays of a row through clearSingleAdCommentsInfo.
     */
    private fun clearAdCommentsInfo(holder: BaseViewHolder) {
        val layout_rolling_comment_container_custom =
            holder.getView<ViewGroup>(R.id.layout_rolling_comment_container_custom)

        clearSingleAdCommentsInfo(layout_rolling_comment_container_custom)
    }

    /**
     * Lays out the video and overlays at once, without force, once both the view size and the
     * video size are known. The video size is the first resolution of the cached play info, else
     * the raw [width, height] from VlogHelper, else -1. Example: view 1080x2200 with video
     * 720x1280 is positioned; a missing size gives -1 and no layout.
     */
    private fun positionVideoView(holder: BaseViewHolder, item: VlogVideoItemEntity) {
        val info = vlogHelper.retrieveVlogInfo(item)
        val layout_rolling_comment_container_custom =
            holder.getView<VlogAdContainerLayout>(R.id.layout_rolling_comment_container_custom)

        val ll_vlog_view_bottom =
            holder.getView<View>(R.id.ll_vlog_view_bottom)
        val ll_user = holder.getView<View>(R.id.ll_user)
        val video_view = holder.getView<View>(R.id.video_view)

        if (videoViewHeight > 0 && videoViewWidth > 0) {
            var videoHeight: Int
            var videoWidth: Int
            val resolutionName = info?.resolutionNameList?.firstOrNull()
            if (resolutionName != null) {
                videoHeight = resolutionName.height
                videoWidth = resolutionName.width
            } else {
                val videoSize = VlogHelper.retrieveVlogSize(item)
                videoWidth = videoSize?.get(0) ?: -1
                videoHeight = videoSize?.get(1) ?: -1
            }

            if (videoHeight > 0 && videoWidth > 0) {
                val itemId = VlogHelper.retrieveVlogItemId(item)

                layout_rolling_comment_container_custom.positionMessageViewAndVideoViewImmediate(
                    itemId,
                    ll_vlog_view_bottom,
                    ll_user,
                    video_view,
                    videoViewWidth,
                    videoViewHeight,
                    videoWidth,
                    videoHeight,
                    isFullScreen!!,
                    true, // fullscreenChanged
                    false // force
                )
            }
        }
    }

    /**
     * Row-level overload for callers that hold the ViewHolder.
     */
    private fun configContainerLayout(holder: BaseViewHolder, item: VlogVideoItemEntity) {
        configContainerLayout(holder.itemView as ViewGroup, item)
    }

    /**
     * Same size resolution as positionVideoView, but only calls config on the container, without
     * the fullscreen and force flags; toggleItemViewMarginOnFullscreenChanged uses it when the
     * container is not configured yet.
     */
    private fun configContainerLayout(itemLayout: ViewGroup, item: VlogVideoItemEntity) {
        val info = vlogHelper.retrieveVlogInfo(item)

        val adContainerLayout =
            itemLayout.findViewById<VlogAdContainerLayout>(R.id.layout_rolling_comment_container_custom)

        val ll_vlog_view_bottom =
            itemLayout.findViewById<View>(R.id.ll_vlog_view_bottom)
        val ll_user = itemLayout.findViewById<View>(R.id.ll_user)
        val video_view = itemLayout.findViewById<View>(R.id.video_view)

        if (videoViewHeight > 0 && videoViewWidth > 0) {
            var videoHeight: Int
            var videoWidth: Int
            val resolutionName = info?.resolutionNameList?.firstOrNull()
            if (resolutionName != null) {
                videoHeight = resolutionName.height
                videoWidth = resolutionName.width
            } else {
                val videoSize = VlogHelper.retrieveVlogSize(item)
                videoWidth = videoSize?.get(0) ?: -1
                videoHeight = videoSize?.get(1) ?: -1
            }

            if (videoHeight > 0 && videoWidth > 0) {
                val itemId = VlogHelper.retrieveVlogItemId(item)

                adContainerLayout.config(
                    itemId,
                    ll_vlog_view_bottom,
                    ll_user,
                    video_view,
                    videoViewWidth,
                    videoViewHeight,
                    videoWidth,
                    videoHeight,
                )
            }
        }
    }

    /**
     * Fills the ad overlay of a course row and positions it with force. With withRollingComment,
     * the running rolling list is stopped and the row's comments cleared before new ones are
     * filled. Sizes of zero pass the >= 0 check, so ad info and comments are filled but
     * positioning is skipped; a missing size (-1) skips all of it.
     */
    private fun populateAdAllInfo(
        holder: BaseViewHolder,
        item: VlogVideoItemEntity,
        withRollingComment: Boolean = false
    ) {
        if (withRollingComment) {
            currentRolling?.stopAll()
            clearAdCommentsInfo(holder)
        }

        val info = vlogHelper.retrieveVlogInfo(item)
        val layout_rolling_comment_container_custom =
            holder.getView<VlogAdContainerLayout>(R.id.layout_rolling_comment_container_custom)

        val ll_vlog_view_bottom =
            holder.getView<View>(R.id.ll_vlog_view_bottom)
        val ll_user = holder.getView<View>(R.id.ll_user)
        val video_view = holder.getView<View>(R.id.video_view)

        if (videoViewHeight > 0 && videoViewWidth > 0) {
            var videoHeight: Int
            var videoWidth: Int
            val resolutionName = info?.resolutionNameList?.firstOrNull()
            if (resolutionName != null) {
                videoHeight = resolutionName.height
                videoWidth = resolutionName.width
            } else {
                val videoSize = VlogHelper.retrieveVlogSize(item)
                videoWidth = videoSize?.get(0) ?: -1
                videoHeight = videoSize?.get(1) ?: -1
            }

            if (videoHeight >= 0 && videoWidth >= 0) {
                if (withRollingComment) {
                    val messageView =
                        layout_rolling_comment_container_custom.findViewById<RecyclerView>(R.id.rv_message_container)

                    setupCommentsUi(messageView.context, messageView)

                    populateCommentsInternalIfNecessary(messageView, item)
                }
                VlogHelper.populateAdInfo(layout_rolling_comment_container_custom, item)

                if (videoHeight > 0 && videoWidth > 0) {
                    val itemId = VlogHelper.retrieveVlogItemId(item)

                    layout_rolling_comment_container_custom.positionMessageViewAndVideoView(
                        itemId,
                        ll_vlog_view_bottom,
                        ll_user,
                        video_view,
                        videoViewWidth,
                        videoViewHeight,
                        videoWidth,
                        videoHeight,
                        isFullScreen!!,
                        true, // fullscreenChanged
                        true // force
                    )
                }
            }
        }
    }

    /**
     * Empties the message list and hides it, the ad statistics and the ad bar with INVISIBLE, so
     * they keep their space, while the container itself is made visible.
     */
    private fun clearSingleAdCommentsInfo(layout_rolling_comment_container_custom: ViewGroup) {
        val messageView =
            layout_rolling_comment_container_custom.findViewById<RecyclerView>(R.id.rv_message_container)
        val ad_statics =
            layout_rolling_comment_container_custom.findViewById<TextView>(R.id.tv_ad_statics)
        val ad_bar = layout_rolling_comment_container_custom.findViewById<View>(R.id.layout_ad_bar)

        clearComments(messageView.context, messageView)
        val adContainerLayout =
            layout_rolling_comment_container_custom.findViewById<VlogAdContainerLayout>(R.id.layout_rolling_comment_container_custom)

        messageView.visibility = View.INVISIBLE
        ad_statics.visibility = View.INVISIBLE
        ad_bar.visibility = View.INVISIBLE
        layout_rolling_comment_container_custom.visibility = View.VISIBLE
    }

    /**
     * Uses the hash of the item id as item id, falling back to the adapter's default for items
     * without an id.
     */
    override fun getItemId(position: Int): Long {
        return if (data[position].id == null) {
            super.getItemId(position)
        } else {
            data[position].id.hashCode().toLong()
        }
    }

    /**
     * Item id to preload task id; entries leave on completion, error, stopPreload or
     * stopPreloadAll, and onDestroy clears the map.
     */
    private val preloadMap = mutableMapOf<String, Int>()

    /**
     * Full bind of a row. The item id goes on the row first, since subtitle and line callbacks
     * compare it to detect rebinding. Then the fixed layout is set, the type-specific content is
     * bound, ad and comment overlays are cleared for every row that is not the pager's current
     * page, and subtitle views are hidden for courses and for items without lines.
     */
    override fun convert(holder: BaseViewHolder, item: VlogVideoItemEntity) {

        setItemViewTag(holder, item)

        val bink_canvas = holder.getView<BlinkTextView>(R.id.tv_bink_text)
        bink_canvas.tag = "blink" + holder.bindingAdapterPosition
        bink_canvas.setAutoBink(true)

        val layout_rolling_comment_container_custom =
            holder.getView<VlogAdContainerLayout>(R.id.layout_rolling_comment_container_custom)
        layout_rolling_comment_container_custom.setTargetPivotTy(BOTTOM_LAYOUT_TRANSLATION_Y.toFloat())
        layout_rolling_comment_container_custom.setParentOrPendingAncestor(recyclerView)

        val layout_space = holder.getView<View>(R.id.layout_space)
        val layout_space_user = holder.getView<View>(R.id.layout_space_user)
        layout_space.layoutParams.height = BOTTOM_LAYOUT_TRANSLATION_Y.toInt()
        layout_space_user.layoutParams.height = BOTTOM_LAYOUT_TRANSLATION_Y.toInt()

        holder.getViewOrNull<View>(R.id.llLinesContainer)?.visibility = View.GONE
        updateAdLayoutToken(holder, item)

        if (item.itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_TEXT
            || item.itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_IMAGE
            || item.itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_VIDEO
        ) {
            convertMoment(holder, item)

            // 将评论view隐藏
            clearAdCommentsInfo(holder)
        } else if (item.itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
            convertCourse(holder, item)

            // The row's hash identifies the view instance. Example: course X bound again to the
            // same view keeps its overlays; bound to another view, or for the first time, they are
            // cleared and the new view is recorded in courseViewMap.
            val hashCode = holder.itemView?.hashCode() ?: 0
            val itemId = VlogHelper.retrieveVlogItemId(item)

            var map = courseViewMap[itemId]
            if (map == null || map != hashCode) {
                clearAdCommentsInfo(holder)
                courseViewMap[itemId] = hashCode
            }
        } else {
            // 将评论view隐藏
            clearAdCommentsInfo(holder)
        }

        // Clears overlays again unless this row is the pager's current page; outside a ViewPager2
        // every row is cleared.
        val viewPager2 = findViewPager2(recyclerView)
        if (null == viewPager2 || viewPager2.currentItem != holder.bindingAdapterPosition) {
            clearAdCommentsInfo(holder)
        }

        val videoView = holder.getView<VlogVideoView>(R.id.video_view)
        videoView.tag = holder.bindingAdapterPosition.toString()
        val layoutParams = videoView.layoutParams as FrameLayout.LayoutParams

        BarUtils.getStatusBarHeight()

        // Changes inside the bottom panel do not animate its parents.
        val layoutTransition = holder.getView<ViewGroup>(R.id.ll_vlog_view_bottom).layoutTransition
        layoutTransition?.setAnimateParentHierarchy(false)
        layout_space.visibility = View.VISIBLE
        val ll_vlog_view_bottom =
            holder.getView<View>(R.id.ll_vlog_view_bottom)
        // The bottom panel offset depends on fullscreen and the 130 dp constant, computed by
        // VlogAdContainerLayout.
        val translationY = VlogAdContainerLayout.calcPivotViewTranslationY(isFullScreen!!, BOTTOM_LAYOUT_TRANSLATION_Y)
        ll_vlog_view_bottom.translationY =
            translationY
        // Seek-bar bottom padding is 18 dp in fullscreen and 40 dp otherwise;
        // toggleItemViewMarginOnFullscreenChanged later uses 10 dp and 30 dp.
        if (isFullScreen!!) {
            holder.getView<ViewGroup>(R.id.fl_seek_bar_parent)
                .setPadding(0, 0, 0, ConvertUtils.dp2px(18f))
        } else {
            holder.getView<ViewGroup>(R.id.fl_seek_bar_parent)
                .setPadding(0, 0, 0, ConvertUtils.dp2px(40f))
        }


        // Moments that have lines keep their current visibility here; initLines and playLines
        // decide it once the row plays.
        if (item.itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
            holder.getView<View>(R.id.iv_video_cn_switch_en).visibility = View.GONE
            holder.getView<View>(R.id.tv_video_lines_cn).visibility = View.GONE
            holder.getView<View>(R.id.tv_video_lines_en).visibility = View.GONE
        } else {
            val lines = vlogHelper.retrieveVlogLines(VlogHelper.retrieveVlogItemId(item))
            if (lines.isNullOrEmpty()) {
                holder.getView<View>(R.id.iv_video_cn_switch_en).visibility = View.GONE
                holder.getView<View>(R.id.tv_video_lines_cn).visibility = View.GONE
                holder.getView<View>(R.id.tv_video_lines_en).visibility = View.GONE
            }
        }
    }

    /**
     * Partial bind for payload updates, such as the notifyItemChanged(curPos, 1) from
     * updatePlayerCoverAndTokenInfo; the payload contents are not inspected. Courses refill the ad
     * overlay with rolling comments; other items refresh follow, like and counts and replay the
     * reward animation, which needs giftControl.
     */
    override fun convert(holder: BaseViewHolder, item: VlogVideoItemEntity, payloads: List<Any>) {
        setItemViewTag(holder, item)

        if (item.itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
            // 刷新广告评论信息
            populateAdAllInfo(holder, item, true)
        } else {
            clearAdCommentsInfo(holder)

            // The follow button shows only when follow is explicitly false; null hides it.
            holder.setVisible(R.id.iv_video_follow, item.moment?.follow == false)
            val momentStatistic = item.moment?.momentStatistic

            val iv_video_like_icon = holder.getView<ImageView>(R.id.iv_video_like_icon)
            if (item.isLiked) {
                iv_video_like_icon.setImageResource(R.drawable.vlog_ic_video_like)
                iv_video_like_icon.imageTintList =
                    ColorStateList.valueOf(ColorUtils.getColor(R.color.like_color))
            } else {
                iv_video_like_icon.setImageResource(R.drawable.vlog_icon_w_love)
                iv_video_like_icon.imageTintList = null
            }
            holder.setText(
                R.id.tv_like_num,
                NumberUtil.getFormatNum(momentStatistic?.likeCount ?: 0)
            )
            holder.setText(
                R.id.tv_comment_num,
                NumberUtil.getFormatNum(momentStatistic?.commentCount ?: 0)
            )
            holder.setText(
                R.id.tv_share_num,
                NumberUtil.getFormatNum(momentStatistic?.shareCount ?: 0)
            )
            // The cast requires the item to implement VLogMediaInterface.
            handleShowRewardAnim(holder, item as VLogMediaInterface)
        }

        if (item.itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
            holder.getView<View>(R.id.iv_video_cn_switch_en).visibility = View.GONE
            holder.getView<View>(R.id.tv_video_lines_cn).visibility = View.GONE
            holder.getView<View>(R.id.tv_video_lines_en).visibility = View.GONE
        } else {
            val lines = vlogHelper.retrieveVlogLines(VlogHelper.retrieveVlogItemId(item))
            if (lines.isNullOrEmpty()) {
                holder.getView<View>(R.id.iv_video_cn_switch_en).visibility = View.GONE
                holder.getView<View>(R.id.tv_video_lines_cn).visibility = View.GONE
                holder.getView<View>(R.id.tv_video_lines_en).visibility = View.GONE
            }
        }
    }

    /**
     * Stores the item id on the row under tagId; getItemViewTag reads it back and returns null
     * when the tag is absent or not a String.
     */
    private fun setItemViewTag(holder: BaseViewHolder, item: VlogVideoItemEntity) {
        holder.itemView.setTag(tagId, VlogHelper.retrieveVlogItemId(item))
    }

    internal fun getItemViewTag(holder: BaseViewHolder): String? {
        return holder.itemView.getTag(tagId) as? String
    }

    internal fun getItemViewTag(itemView: View): String? {
        return itemView.getTag(tagId) as? String
    }

    /**
     * Re-applies fullscreen layout to the row at pos: seek-bar padding 10 dp in fullscreen or 30
     * dp otherwise, lazy container configuration, then toggleFullscreen with the item's
     * advertisement flag. With a positive delay the work runs later on the main thread and only if
     * the page is visible then; with zero or negative delay it runs now without that check.
     * Positions outside the data or without a laid-out row are ignored.
     */
    fun toggleItemViewMarginOnFullscreenChanged(pos: Int, delay: Long) {
        if (pos < 0 || pos >= itemCount) {
            return
        }

        val layoutRoot = getViewByPosition(pos, R.id.layout_root) as? ViewGroup ?: return
        if (delay > 0) {
            Handler(Looper.getMainLooper()).postDelayed({
                if (visiblePage?.isPageVisible() == true) {
                    if (isFullScreen!!) {
                        layoutRoot.findViewById<ViewGroup>(R.id.fl_seek_bar_parent)
                            .setPadding(0, 0, 0, ConvertUtils.dp2px(10f))
                    } else {
                        layoutRoot.findViewById<ViewGroup>(R.id.fl_seek_bar_parent)
                            .setPadding(0, 0, 0, ConvertUtils.dp2px(30f))
                    }

                    val adContainerLayout =
                        layoutRoot.findViewById<VlogAdContainerLayout>(R.id.layout_rolling_comment_container_custom)
                    if (!adContainerLayout.isConfigured) {
                        configContainerLayout(layoutRoot, getItem(pos))
                    }

                    if (getItem(pos).isAdvertisement) {
                        adContainerLayout.toggleFullscreen(isFullScreen!!, true, true, 0)
                    } else {
                        adContainerLayout.toggleFullscreen(isFullScreen!!, true, false, 0)
                    }
                }
            }, delay)
        } else {
            if (isFullScreen!!) {
                layoutRoot.findViewById<ViewGroup>(R.id.fl_seek_bar_parent)
                    .setPadding(0, 0, 0, ConvertUtils.dp2px(10f))
            } else {
                layoutRoot.findViewById<ViewGroup>(R.id.fl_seek_bar_parent)
                    .setPadding(0, 0, 0, ConvertUtils.dp2px(30f))
            }

            val adContainerLayout =
                layoutRoot.findViewById<VlogAdContainerLayout>(R.id.layout_rolling_comment_container_custom)
            if (!adContainerLayout.isConfigured) {
                configContainerLayout(layoutRoot, getItem(pos))
            }

            if (getItem(pos).isAdvertisement) {
                adContainerLayout.toggleFullscreen(isFullScreen!!, true, true, 0)
            } else {
                adContainerLayout.toggleFullscreen(isFullScreen!!, true, false, 0)
            }
        }
    }

    /**
     * Binds a moment row: cover, avatar, follow state, like icon and counts, user name, labels,
     * linked course, location, tap handling, cover scale and finally the overlay layout; the
     * course detail button is hidden and the reward button shown.
     */
    private fun convertMoment(holder: BaseViewHolder, item: VlogVideoItemEntity) {
        val momentUser: User? = item.moment?.user


        holder.getView<ImageView>(R.id.ivVideoReward).visibility = View.VISIBLE
        val videoView = holder.getView<VlogVideoView>(R.id.video_view)
        videoView.tag = holder.bindingAdapterPosition.toString()
        val cover = item.moment?.video?.cover ?: ""
        videoView.setCover(cover)

        val pivAvatar = holder.getView<PendantAvatarWrapperLayout>(R.id.iv_video_avatar)
        val avatar = momentUser?.avatar
        pivAvatar.displayAvatar(avatar)

        holder.setVisible(R.id.iv_video_follow, item.moment?.follow == false)
        val momentStatistic = item.moment?.momentStatistic

        val iv_video_like_icon = holder.getView<ImageView>(R.id.iv_video_like_icon)

        val clickCourseViewDetail = holder.getView<View>(R.id.clickCourseViewDetail)
        clickCourseViewDetail.visibility = View.GONE
        if (item.isLiked) {
            iv_video_like_icon.setImageResource(R.drawable.vlog_ic_video_like)
            iv_video_like_icon.imageTintList =
                ColorStateList.valueOf(ColorUtils.getColor(R.color.like_color))
        } else {
            iv_video_like_icon.setImageResource(R.drawable.vlog_icon_w_love)
            iv_video_like_icon.imageTintList = null
        }
        holder.setText(
            R.id.tv_like_num,
            NumberUtil.getFormatNum(momentStatistic?.likeCount ?: 0)
        )
        holder.setText(
            R.id.tv_comment_num,
            NumberUtil.getFormatNum(momentStatistic?.commentCount ?: 0)
        )
        holder.setText(
            R.id.tv_share_num,
            NumberUtil.getFormatNum(momentStatistic?.shareCount ?: 0)
        )

        holder.setText(
            R.id.tv_vlog_user_name,
            "@" + (momentUser?.name ?: "")
        )

        // Labels are rebuilt on every bind, since the row may have shown another item.
        val linearLayouts = holder.getView<FlexboxLayout>(R.id.fbl_vlog_label)
        linearLayouts.removeAllViews()
        val introduce = holder.getView<MarqueeTextView>(R.id.tv_vlog_video_introduce)

        val summary = item.moment?.summary
        introduce.text = summary ?: ""

        // Labels with blank names are dropped before the first five are taken, so names a, blank,
        // b give two views. Advertised moments get course-style labels without a click route;
        // other moments get '#' labels that open the topic page.
        if (item.isAdvertisement) {
            item.moment?.labels?.let { labels ->
                labels
                    .asSequence()
                    .filter {
                        it.name?.isNotBlank() == true
                    }
                    .take(5)
                    .forEach { label ->
                        linearLayouts.addView(createCourseLabelView(label, false))
                    }

            }
        } else {
            item.moment?.labels?.let { labels ->
                labels
                    .asSequence()
                    .filter {
                        it.name?.isNotBlank() == true
                    }
                    .take(5)
                    .forEach { label ->
                        linearLayouts.addView(createLabelView(label))
                    }
            }
        }

        // The cart shows when courses is non-empty; its text is the name of the first entry of
        // momentLinkCourse(), cut to 15 characters, so a 17-character name shows its first 15. A
        // null name leaves the previous text in place.
        if (item.moment?.courses != null && item.moment?.courses?.size!! > 0) {
            holder.getView<RelativeLayout>(R.id.vlog_cart).visibility = View.VISIBLE
            val linkCourse = item.momentLinkCourse()
            linkCourse?.get(0)?.let {
                val name = it.name
                name?.let {
                    if (name.length > 15) {
                        val substring = name.substring(0, 15)
                        holder.getView<TextView>(R.id.linkCourseName).setText(substring + "")
                    } else {
                        holder.getView<TextView>(R.id.linkCourseName).setText("" + name)
                    }
                }
            }
        } else {
            holder.getView<RelativeLayout>(R.id.vlog_cart).visibility = View.GONE
        }

        val locationText = item.moment?.location?.name
        // The location row shows only for a non-empty name.
        if (locationText?.isNotEmpty() == true) {
            holder.getView<View>(R.id.ll_vlog_location).visibility = View.VISIBLE
            holder.setText(R.id.tv_vlog_video_address, locationText)
        } else {
            holder.getView<View>(R.id.ll_vlog_location).visibility = View.GONE
        }

        val tvCloudView = holder.getView<TXCloudVideoView>(R.id.tx_cloud_video)

        LogUtils.e(TAG, "convertMoment--》tvCloudView.height= ${tvCloudView.measuredHeight} ")

        // A single tap toggles play state on currentPlayer and checks the URL without forcing
        // playback; a double tap asks the host to like the moment when the audit check passes.
        tvCloudView.setOnClickListener(
            object : ClickUtil.OnDoubleClickListener(2, 300) {
                override fun onFirstClick(v: View?, clickCount: Int) {
                    currentPlayer?.setPlayStatus()
                    // bindingAdapterPosition is read at tap time, so it follows moves of the row.
                    checkLoadURL(holder.bindingAdapterPosition, alwaysPlay = false)
                }

                override fun onDoubleClick(view: View?) {
                    if (checkAuditStatus(item)) {
                        if (item.moment?.`like` != true) { //双击直接走点赞，如果是己点过的则不调用了
                            onVlogCallback?.onStarClick(holder.absoluteAdapterPosition, item)
                        }
                    }
                }
            }
        )
        // Taps on the cover and the video view are forwarded to the same handler.
        holder.getView<ImageView>(R.id.iv_video_view_cover).setOnClickListener {
            tvCloudView.callOnClick()
        }
        holder.getView<VlogVideoView>(R.id.video_view).setOnClickListener {
            tvCloudView.callOnClick()
        }


        // Cover scale comes from the first cached resolution when there is one, else from the raw
        // size; with neither it is left unchanged.
        val info = vlogHelper.retrieveVlogInfo(item)
        if (info != null && info.resolutionNameList.firstOrNull() != null) {
            updatePlayerCoverInfo(info, videoView)
        } else {
            val videoSize = VlogHelper.retrieveVlogSize(item)
            videoSize?.let {
                updatePlayerCoverInfo(it, videoView)
            }
        }

        positionVideoView(holder, item)
    }

    /**
     * Delegates to DynamicDataHelper; a false result blocks the double-tap like.
     */
    private fun checkAuditStatus(e: VlogVideoItemEntity): Boolean {
        return DynamicDataHelper.checkMomentAuditStatus(e, true)
    }

    /**
     * Binds a course row: hides reward and cart, shows the first teacher, the cover, a star icon
     * tinted by cart state with the cart count, course labels and tap handling, then fills and
     * positions the ad overlay. When teachers is null neither avatar nor name is written here; an
     * empty list clears both.
     */
    private fun convertCourse(holder: BaseViewHolder, item: VlogVideoItemEntity) {

        holder.getView<ImageView>(R.id.ivVideoReward).visibility = View.GONE
        holder.getView<ViewGroup>(R.id.vlog_cart).visibility = View.GONE
        val single = item.course?.teachers

        var name = ""
        var avatar: String? = ""
        if (single != null) {
            if (single.size > 0) {
                name = single[0]?.getName() ?: ""
                avatar = single[0]?.getAvatar() ?: ""
                val pivAvatar = holder.getView<PendantAvatarWrapperLayout>(R.id.iv_video_avatar)
                pivAvatar.displayAvatar(avatar)
                holder.setText(R.id.tv_vlog_user_name, "@" + name)
            } else {
                val pivAvatar = holder.getView<PendantAvatarWrapperLayout>(R.id.iv_video_avatar)
                pivAvatar.displayAvatar(null)
                holder.setText(R.id.tv_vlog_user_name, "")
            }
        }

        holder.getView<View>(R.id.clickCourseViewDetail).visibility = View.VISIBLE

        val videoView = holder.getView<VlogVideoView>(R.id.video_view)
        videoView.tag = holder.bindingAdapterPosition.toString()

        // The cover URL goes through UrlUtils.fixImageUrl and is an empty string when the course
        // has no cover.
        var url = UrlUtils.fixImageUrl(item.course?.cover ?: "")
        videoView.setCover(url)

        holder.setVisible(R.id.iv_video_follow, false)

        // vlog_anim's drawable must be an AnimationDrawable, otherwise the cast throws; it is
        // started on every bind.
        val sim = holder.getView<ImageView>(R.id.vlog_anim)
        val drawable = sim.drawable
        val background: AnimationDrawable = drawable as AnimationDrawable
        background.start()
        val courseStatistic = item.course?.courseStatistic
        val iv_video_like_icon = holder.getView<ImageView>(R.id.iv_video_like_icon)
        holder.getView<ImageView>(R.id.iv_video_like_icon)
            .setImageResource(com.bralatec.lib_common.R.drawable.common_vlog_star_course)
        if (item.course?.isInCourseCart == true) {
            iv_video_like_icon.imageTintList =
                ColorStateList.valueOf(ColorUtils.getColor(com.bralatec.lib_common.R.color.color_FEB615))
        } else {
            iv_video_like_icon.imageTintList =
                ColorStateList.valueOf(ColorUtils.getColor(R.color.white))
        }
        // For courses the like slot shows the cart count.
        val formatNum = NumberUtil.getFormatNum(courseStatistic?.cartCount ?: 0)
        holder.setText(
            R.id.tv_like_num,
            formatNum
        )
        holder.setText(
            R.id.tv_comment_num,
            NumberUtil.getFormatNum(courseStatistic?.commentCount ?: 0)
        )
        holder.setText(
            R.id.tv_share_num,
            NumberUtil.getFormatNum(courseStatistic?.shareCount ?: 0)
        )

        val linearLayouts = holder.getView<FlexboxLayout>(R.id.fbl_vlog_label)
        linearLayouts.removeAllViews()
        val introduce = holder.getView<MarqueeTextView>(R.id.tv_vlog_video_introduce)
        introduce.text = item.course?.name ?: ""

        // Course labels show the name without '#' and get no click route, since clickAble is
        // false.
        item.course?.labels?.let { labels ->
            labels
                .asSequence()
                .filter {
                    it.name?.isNotBlank() == true
                }
                .take(5)
                .forEach { label ->
                    linearLayouts.addView(createCourseLabelView(label, false))
                }
        }

        holder.getView<View>(R.id.ll_vlog_location).visibility = View.GONE
        holder.getView<View>(R.id.tv_video_lines_en)?.visibility = View.GONE
        holder.getView<View>(R.id.tv_video_lines_cn)?.visibility = View.GONE

        val tvCloudView = holder.getView<TXCloudVideoView>(R.id.tx_cloud_video)
        tvCloudView.setOnClickListener(
            object : ClickUtil.OnDoubleClickListener(2, 300) {
                override fun onFirstClick(v: View?, clickCount: Int) {
                    currentPlayer?.setPlayStatus()
                    checkLoadURL(holder.bindingAdapterPosition, alwaysPlay = false)
                }

                override fun onDoubleClick(view: View?) {
                    // double tap adds the course to the cart unless it is already there
                    if (item.course?.isInCourseCart != true) {
                        onVlogCallback?.onStarClick(holder.absoluteAdapterPosition, item)
                    }
                }
            }
        )
        holder.getView<ImageView>(R.id.iv_video_view_cover).setOnClickListener {
            tvCloudView.callOnClick()
        }
        holder.getView<VlogVideoView>(R.id.video_view).setOnClickListener {
            tvCloudView.callOnClick()
        }

        // Both branches fill the ad overlay and position it; they differ only in where the cover
        // scale comes from.
        val info = vlogHelper.retrieveVlogInfo(item)
        if (info != null && info.resolutionNameList.firstOrNull() != null) {
            updatePlayerCoverInfo(info, videoView)
            populateAdAllInfo(holder, item, false)
            positionVideoView(holder, item)
        } else {
            val videoSize = VlogHelper.retrieveVlogSize(item)
            videoSize?.let {
                updatePlayerCoverInfo(it, videoView)
            }
            populateAdAllInfo(holder, item, false)
            positionVideoView(holder, item)
        }

    }

    /**
     * Replays reward animations for the row at pos after resetting its gift layout with 2; nothing
     * happens when the row is not laid out, and giftControl must be set.
     */
    fun handleItemReward(pos: Int) {
        val giftViewNode = getViewByPosition(pos, R.id.llGiftParent)
        val item = getItem(pos)
        giftViewNode?.let {
            giftControl!!.reSetGiftLayout(it as LinearLayout, 2)
            postDelayedShowAnim(item.userRewardedList())
        }
    }

    /**
     * Every attached row gets a pool entry and player at once, also rows outside the window, until
     * the next checkRemain trims them.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)

        preparePlayInfo(holder)
    }

    /**
     * Releases the pool entry for the row's position and unlinks player, listeners and page from
     * the view, so a recycled view carries no player into its next bind.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)

        destroyPlayerInfo(holder.absoluteAdapterPosition)

        holder.getViewOrNull<VlogVideoView>(R.id.video_view)?.let {
            it.setVodPlayer(null) // 清空player引用
            it.clearOnStateChangeListeners()
            it.visiblePage = null
        }
    }

    /**
     * Links a row to its pool entry: the view gets the player and listener, auto-play is turned
     * off, and the URL is applied from cache or fetched without autostart. Moment videos also load
     * subtitle lines and marked words; courses without courseAd get an empty token and URL; other
     * types set no URL. The entry records its views and item id at the end, and the player is
     * attached to the TXCloudVideoView last.
     */
    private fun preparePlayInfo(holder: BaseViewHolder) {
        holder.getViewOrNull<TXCloudVideoView>(R.id.tx_cloud_video)?.let { tvCloudView ->
            holder.getViewOrNull<VlogVideoView>(R.id.video_view)?.let { videoView ->
                videoView.visiblePage = visiblePage

                val bindingAdapterPosition: Int = holder.bindingAdapterPosition
                val playerInfo = instantiatePlayerInfo(bindingAdapterPosition)

                playerInfo.vodPlayer?.let {
                    videoView.setVodPlayer(it)
                }

                playStateChangeListener?.let {
                    videoView.addOnStateChangeListener(it)
                }

                // Auto-play is turned off before any startPlay here; the paths that mean to play
                // follow startPlay with resume().
                playerInfo.vodPlayer?.setAutoPlay(false)

                val item = data[bindingAdapterPosition]
                if (item.itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_VIDEO) {
                    VlogHelper.retrieveVlogSize(item)?.let {
                        updatePlayerCoverInfo(it, videoView)
                    }

                    val info = vlogHelper.retrieveVlogInfo(item)
                    if (info != null) {
                        updatePlayerCoverAndTokenInfo(info, playerInfo)

                        playerInfo.vodPlayer?.startPlay(info.url)
                    } else {
                        // Without cached info the fetch is requested without autostart, and
                        // loadURLV2 skips it when a request for the item is already pending.
                        if (!playerInfo.hasSetUrl) {
                            loadURLV2(
                                bindingAdapterPosition,
                                item,
                                item.moment?.video,
                                playerInfo.vodPlayer,
                                false
                            )
                        }
                    }
                    loadVideoLines(item.moment?.video?.id, item, playerInfo)
                    loadMediasWords(item, playerInfo)
                } else if (item.itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
                    if (item.course?.courseAd != null) {
                        VlogHelper.retrieveVlogSize(item)?.let {
                            updatePlayerCoverInfo(it, videoView)
                        }

                        val info = vlogHelper.retrieveVlogInfo(item)
                        if (info != null) {
                            updatePlayerCoverAndTokenInfo(info, playerInfo)

                            playerInfo.vodPlayer?.startPlay(info.url)
                        } else {
                            if (!playerInfo.hasSetUrl) {
                                loadCourseV2(
                                    bindingAdapterPosition,
                                    item,
                                    item.course?.courseAd,
                                    playerInfo.vodPlayer,
                                    false
                                )
                            }
                        }
                    } else {
                        LogUtils.e(TAG, "课程，但是courseAd null")
                        playerInfo.vodPlayer?.setToken("")
                        playerInfo.vodPlayer?.startPlay("")
                    }
                }

                playerInfo.playerView = tvCloudView
                playerInfo.vlogVideoView = videoView
                // findPlayerInfo matches entries on this id together with pos.
                playerInfo.itemId = VlogHelper.retrieveVlogItemId(item)
                playerInfo.vodPlayer?.setPlayerView(tvCloudView)
            }
        }
    }

    /**
     * Applies play info to an entry: render mode and cover scale from the first resolution, then
     * the token. With notifyCur, a course item at curPos on a visible page is refreshed through a
     * payload bind, which refills its ad overlay. Example: a course URL arriving for position 2
     * while curPos is 2 and the page is visible triggers notifyItemChanged(2, 1); with curPos 3
     * nothing is notified.
     */
    private fun updatePlayerCoverAndTokenInfo(
        info: IPlayInfoParser,
        playerInfo: PlayerInfo,
        notifyCur: Boolean = false
    ) {
        info.resolutionNameList.firstOrNull()?.let {
            val renderMode = determineVideoRenderMode(it.height, it.width)
            playerInfo.vodPlayer?.setRenderMode(determineVideoRenderMode(
                it.height,
                it.width
            ))
            // render mode 1 keeps the whole frame visible
            if (renderMode == 1) {
                playerInfo.vlogVideoView?.setCoverScale(ImageView.ScaleType.FIT_CENTER)
            } else {
                playerInfo.vlogVideoView?.setCoverScale(ImageView.ScaleType.CENTER_CROP)
            }
        }

        playerInfo.vodPlayer?.setToken(info.token)

        if (notifyCur && playerInfo.pos == curPos) {
            if (visiblePage?.isPageVisible() == true) {
                val item = if (curPos < 0 || curPos >= itemCount) null else {
                    getItem(curPos)
                }

                if (item?.itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_COURSE) {
                    notifyItemChanged(curPos, 1)
                }
            }
        }
    }

    /**
     * Cover scale from the first resolution: FIT_CENTER when the render mode is 1, CENTER_CROP
     * otherwise; no resolution leaves it as is.
     */
    private fun updatePlayerCoverInfo(
        info: IPlayInfoParser,
        videoView: VlogVideoView,
    ) {
        info.resolutionNameList.firstOrNull()?.let {
            if (determineVideoRenderMode(it.height, it.width) == 1) {
                videoView.setCoverScale(ImageView.ScaleType.FIT_CENTER)
            } else {
                videoView.setCoverScale(ImageView.ScaleType.CENTER_CROP)
            }
        }
    }

    /**
     * Same choice from a raw size array read as [width, height].
     */
    private fun updatePlayerCoverInfo(
        size: IntArray,
        videoView: VlogVideoView,
    ) {
        val renderMode = determineVideoRenderMode(size.get(1), size.get(0))
        if (renderMode == 1) {
            videoView.setCoverScale(ImageView.ScaleType.FIT_CENTER)
        } else {
            videoView.setCoverScale(ImageView.ScaleType.CENTER_CROP)
        }
    }

    /**
     * Fetches a course URL only to cache it and start a preload. On success the request entry is
     * removed and the info cached, and the preload starts only when the page is visible; errors
     * only clear the request entry. fileId and pSign default to empty strings.
     */
    private fun loadCourseAndPreload(
        pos: Int,
        item: VlogVideoItemEntity,
        video: CoursePeriodEntity?
    ) {
        val vlogItemId = VlogHelper.retrieveVlogItemId(item)

        // All four loaders share this map, so this also cancels a pending loadURLV2 or
        // loadCourseV2 fetch for the same item.
        mDisposableContainer.remove(vlogItemId)?.dispose()

        var disposable = URLUtil.getUrlV3(
            video?.video?.fileId ?: "",
            video?.video?.pSign ?: "",
            { parser: IPlayInfoParser ->
                mDisposableContainer.remove(vlogItemId)
                vlogHelper.cacheVlogInfo(item, parser)

                if (visiblePage?.isPageVisible() == true) {
                    preload(VlogHelper.retrieveVlogItemId(item), parser.url)
                }
            },
            { code: BusinessErrorException?, msg: String? ->
                mDisposableContainer.remove(vlogItemId)
            })

        mDisposableContainer.put(vlogItemId, disposable)
    }

    /**
     * At most one URL request per item is in flight. A present entry in mDisposableContainer means
     * a request is pending. A second call without auto-start returns early instead of cancelling
     * it, and a call with auto-start replaces it.
     */
    private fun loadCourseV2(
        pos: Int,
        item: VlogVideoItemEntity,
        video: CoursePeriodEntity?,
        player: TXVodPlayer?,
        startPlayIfVisible: Boolean = false
    ) {
        val vlogItemId = VlogHelper.retrieveVlogItemId(item)
        if (!startPlayIfVisible && mDisposableContainer.get(vlogItemId) != null) {
            return
        }
        mDisposableContainer.remove(vlogItemId)?.dispose()

        val disposable = URLUtil.getUrlV3(
            video?.video?.fileId ?: "",
            video?.video?.pSign ?: "",
            success@{ parser: IPlayInfoParser ->
                mDisposableContainer.remove(vlogItemId)
                // Info is cached before the player lookup, so it can be reused later even when no
                // entry matches any more.
                vlogHelper.cacheVlogInfo(item, parser)

                // The entry is looked up by position at callback time; if the row now holds
                // another item, the stale entry is dropped and nothing is played.
                var find = findPlayerInfo(pos)
                if (find != null) {
                    updatePlayerCoverAndTokenInfo(parser, find, true)

                    find.vodPlayer?.setToken(parser.token)
                    // Autostart needs a visible page and pos equal to curPos, and then the stream
                    // is started and resumed; otherwise startPlay runs without resume().
                    if (startPlayIfVisible) {
                        if (visiblePage?.isPageVisible() == true && curPos == pos) {
                            find.vodPlayer?.startPlay(parser.url)
                            find.vodPlayer?.resume()
                            return@success
                        }
                    }

                    find.vodPlayer?.startPlay(parser.url)
                }
            },
            { code: BusinessErrorException?, msg: String? ->
                mDisposableContainer.remove(vlogItemId)

                // On failure the player captured at call time gets an empty token and URL, and the
                // cleared request entry lets the next call fetch again.
                player?.setToken("")
                player?.startPlay("")
            })

        mDisposableContainer[vlogItemId] = disposable
    }

    private fun loadURLAndPreload(
        pos: Int,
        item: VlogVideoItemEntity,
        video: CommonVideoEntity?
    ) {
        // Without video metadata there is nothing to fetch.
        if (video == null) {
            return
        }

        val vlogItemId = VlogHelper.retrieveVlogItemId(item)

        mDisposableContainer.remove(vlogItemId)?.dispose()

        var disposable = URLUtil.getUrlV3(
            video.fileId ?: "",
            video.pSign ?: "",
            { parser: IPlayInfoParser ->
                mDisposableContainer.remove(vlogItemId)
                vlogHelper.cacheVlogInfo(item, parser)

                if (visiblePage?.isPageVisible() == true) {
                    preload(VlogHelper.retrieveVlogItemId(item), parser.url)
                }
            },
            { code: BusinessErrorException?, msg: String? ->
                mDisposableContainer.remove(vlogItemId)
            }
        )

        mDisposableContainer.put(vlogItemId, disposable)
    }

    private fun loadURLV2(
        pos: Int,
        item: VlogVideoItemEntity,
        video: CommonVideoEntity?,
        player: TXVodPlayer?,
        startPlayIfVisible: Boolean = false
    ) {
        // A null video returns before any request, so the player is not given the empty URL that
        // the error path sets.
        if (video == null) {
            return
        }

        val vlogItemId = VlogHelper.retrieveVlogItemId(item)
        // A pending request for the item wins over a call without auto-start. The returning branch
        // leaves it untouched so that its player still receives the URL.
        if (!startPlayIfVisible && mDisposableContainer.get(vlogItemId) != null) {
            return
        }
        mDisposableContainer.remove(vlogItemId)?.dispose()

        var disposable = URLUtil.getUrlV3(
            video.fileId ?: "",
            video.pSign ?: "",
            success@{ parser: IPlayInfoParser ->
                mDisposableContainer.remove(vlogItemId)
                // From here the flow matches loadCourseV2: cache the info, look up the entry by
                // position, apply token and render mode, and autostart only for the visible
                // current page.
                vlogHelper.cacheVlogInfo(item, parser)

                var find = findPlayerInfo(pos)
                if (find != null) {
                    updatePlayerCoverAndTokenInfo(parser, find, true)

                    find.vodPlayer?.setToken(parser.token)
                    if (startPlayIfVisible) {
                        if (visiblePage?.isPageVisible() == true && curPos == pos) {
                            find.vodPlayer?.startPlay(parser.url)
                            find.vodPlayer?.resume()
                            return@success
                        }
                    }

                    find.vodPlayer?.startPlay(parser.url)
                }
            },
            { code: BusinessErrorException?, msg: String? ->
                mDisposableContainer.remove(vlogItemId)

                // As for courses, a failed fetch leaves the player with an empty token and URL.
                player?.setToken("")
                player?.startPlay("")
            }
        )

        mDisposableContainer.put(vlogItemId, disposable)
    }

    /**
     * Item id to in-flight URL request. An entry exists only while a request runs: callbacks
     * remove it, every new request except a skipped one without autostart disposes and replaces
     * it, and destroyAllPlayerInfo and onDestroy dispose them all.
     */
    internal val mDisposableContainer: MutableMap<String, Disposable?> = mutableMapOf()
    /**
     * Item id to the hash of the row view that last showed the course; convert clears the ad
     * overlay only when this changes.
     */
    private val courseViewMap: MutableMap<String, Int> = mutableMapOf()

    /**
     * Keeps the subtitle switch in step with the item's lines. Blank video ids are ignored. When
     * the helper already holds lines for the item, only the switch visibility is set, from the
     * entry's own videoLines, while the row still shows the item. Otherwise lines are requested
     * and, on arrival, stored adapter-wide and on the entry, and the switch is shown or hidden by
     * whether the list is empty.
     */
    private fun loadVideoLines(
        videoId: String?,
        item: VlogVideoItemEntity,
        playerInfo: PlayerInfo
    ) {
        if (videoId.isNullOrBlank()) {
            return
        }

        if (vlogHelper.retrieveVlogLines(
                VlogHelper.retrieveVlogItemId(item)
            ) != null
        ) {
            val view = getViewByPosition(playerInfo.pos, R.id.layout_root)
            if (view != null) {
                if (VlogHelper.retrieveVlogItemId(item) == getItemViewTag(view)) {
                    val iv_video_cn_switch_en =
                        getViewByPosition(playerInfo.pos, R.id.iv_video_cn_switch_en) as ImageView
                    iv_video_cn_switch_en.visibility = if (playerInfo.videoLines.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    if (!playerInfo.videoLines.isNullOrEmpty()) {
                        updateLinesSwitchView(
                            mLangIndexer.lineIndex,
                            iv_video_cn_switch_en,
                            getViewByPosition(playerInfo.pos, R.id.llLinesContainer)
                        )
                    }
                }
            }
            return
        }

        // The callback checks the row tag, since the row may show another item by the time the
        // lines arrive.
        viewModel.loadVlogLines(videoId) { lines ->
            videoLines = lines
            playerInfo.videoLines = lines
            val view = getViewByPosition(playerInfo.pos, R.id.layout_root)
            if (view != null && VlogHelper.retrieveVlogItemId(item) == getItemViewTag(view)) {
                val iv_video_cn_switch_en =
                    getViewByPosition(playerInfo.pos, R.id.iv_video_cn_switch_en) as? ImageView
                iv_video_cn_switch_en?.visibility = if (lines.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
    }

    /**
     * The words are kept on the player entry. mediasWords is adapter-wide and takes them only for
     * the current item; onPlayer copies them from the entry. playLines marks English lines with it.
     */
    private fun loadMediasWords(item: VlogVideoItemEntity, playerInfo: PlayerInfo) {
        val vlogItemId = VlogHelper.retrieveVlogItemId(item)
        viewModel.loadMediasWords(vlogItemId) { words ->
            playerInfo.mediasWords = words
            // Example: words for the item at position 4 arriving while curPos is 5 stay on the
            // entry only; a later onPlayer(4) copies them into mediasWords.
            if (curPos in data.indices && VlogHelper.retrieveVlogItemId(data[curPos]) == vlogItemId) {
                mediasWords = words
            }
        }
    }

    /**
     * Clickable '#' label: 16 dp tall with 6 dp side padding, 10 sp white text on black at 40 %
     * alpha with 4 dp corners; a tap routes to /dynamic/topic with the label id as topic_id.
     */
    private fun createLabelView(label: LabelEntity): RTextView {
        var labelView = RTextView(context)
        var layoutParams =
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ConvertUtils.dp2px(16f))
        layoutParams.topMargin = ConvertUtils.dp2px(1f)
        layoutParams.bottomMargin = ConvertUtils.dp2px(1f)
        layoutParams.marginEnd = ConvertUtils.dp2px(8f)
        labelView.setPadding(
            ConvertUtils.dp2px(6f), ConvertUtils.dp2px(1f),
            ConvertUtils.dp2px(6f), ConvertUtils.dp2px(1f)
        )
        labelView.layoutParams = layoutParams
        labelView.gravity = Gravity.CENTER
        labelView.setTextSize(10f)
        labelView.setTextColor(ColorUtils.getColor(R.color.white))
        labelView.text = "#" + label.name
        labelView.helper.setBackgroundColorNormal(ColorUtils.setAlphaComponent(ColorUtils.getColor(R.color.black), 0.4f))
        labelView.helper.setCornerRadius(ConvertUtils.dp2px(4f).toFloat())
        labelView.setOnClickListener {
            RouteCenter.getPostcard("/dynamic/topic")
                .withString("topic_id", label.id)
                .navigation()
        }
        return labelView
    }

    /**
     * Course-style label with the same size and padding as createLabelView but 2 dp vertical
     * margins, accent-coloured text without '#' and a drawable background. The topic route is
     * attached only when clickAble is true, and every call here passes false.
     */
    private fun createCourseLabelView(
        label: LabelEntity,
        clickAble: Boolean
    ): TextView {
        var labelView = TextView(context)
        var layoutParams =
            ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ConvertUtils.dp2px(16f))
        layoutParams.topMargin = ConvertUtils.dp2px(2f)
        layoutParams.bottomMargin = ConvertUtils.dp2px(2f)
        layoutParams.marginEnd = ConvertUtils.dp2px(8f)
        labelView.setPadding(
            ConvertUtils.dp2px(6f), ConvertUtils.dp2px(1f),
            ConvertUtils.dp2px(6f), ConvertUtils.dp2px(1f)
        )
        labelView.layoutParams = layoutParams
        labelView.gravity = Gravity.CENTER
        labelView.setTextSize(10f)
        labelView.setTextColor(ColorUtils.getColor(R.color.colorAccent))
        labelView.text = label.name.toString()
        labelView.background = ContextCompat.getDrawable(
            labelView.context,
            com.bralatec.lib_common.R.drawable.shape_bg_label_course_v2
        )
        if (clickAble) {
            labelView.setOnClickListener {
                RouteCenter.getPostcard("/dynamic/topic")
                    .withString("topic_id", label.id)
                    .navigation()
            }
        }
        return labelView
    }

    /**
     * True when pos indexes the data and lies within curPos-1..curPos+2. Example: with curPos 5
     * and ten items, 4 through 7 pass while 3 and 8 fail; with three items, 3 fails whatever
     * curPos is.
     */
    private fun isPositionRemain(pos: Int): Boolean {
        if (pos < 0) {
            return false
        }
        if (pos >= data.size) {
            return false
        }
        if (pos <= curPos + offUpperLimit && pos >= curPos - offLowerLimit) {
            return true
        }

        return false
    }

    /**
     * Resets the row's gift layout with 2 and queues one gift animation per reward; giftControl
     * must be set.
     */
    private fun handleShowRewardAnim(
        holder: BaseViewHolder,
        item: VLogMediaInterface
    ) {
        var giftViewNode = holder.getView<LinearLayout>(R.id.llGiftParent)
        giftControl!!.reSetGiftLayout(giftViewNode, 2)
        postDelayedShowAnim(item.userRewardedList())
    }

    /**
     * Builds one gift model for a reward and passes it to giftControl.loadGiftByHandleDelay with
     * false and 500. A null reward or one without user only replaces giftModel. The gift id is the
     * current time minus 10000 as text, the count is fixed at 10 so the jump combo is always 10,
     * the picture is empty, and the sender id is the index i from the reward list.
     */
    private fun handleShowGiftAnimAndSVGA(giftBean: UserRewardEntity?, i: Int) {
        giftModel = null
        giftModel = GiftModel()
        if (giftBean != null) {
            if (null != giftBean.user) {
                LogUtils.e(
                    "TAG_reward",
                    "    handleShowGiftAnimAndSVGA" + "  打赏用户名字" + "  ::: " + "      " + giftBean.user.name
                )
                val totalAmount =
                    BigDecimal(giftBean.amount.toString())
                val avatar = UrlUtils.fixUrl(giftBean.user.avatar)
                val estimatedNumber = 10
                giftModel!!.setGiftId(System.currentTimeMillis().minus(10000).toString() + "")
                    .setGiftName(giftBean.user.name)
                    .setGiftCount(estimatedNumber).setGiftPic("")
                    .setSendUserId(i.toString() + "")
                    .setSendUserName(giftBean.user.name)
                    .setSendUserPic(avatar)
                    .setSendGiftTime(System.currentTimeMillis())
                    .setCurrentStart(false)
                if (giftModel != null) {
                    giftModel!!.setJumpCombo(if (estimatedNumber > 1) 10 else 1)
                }
                giftControl!!.loadGiftByHandleDelay(giftModel, false, 500)
            }
        }
    }

    /**
     * Handles the rewards in list order, giving each its index; a null or empty list does nothing.
     */
    private fun postDelayedShowAnim(rewardList: List<UserRewardEntity>?) {
        if (null != rewardList && rewardList.isNotEmpty()) {
            val size = rewardList.size
            for (i in 0 until size) {
                handleShowGiftAnimAndSVGA(rewardList[i], i)
            }
        }
    }

    /**
     * Host hook for double-tap likes on moments and cart adds on courses; pos is the holder's
     * absolute adapter position at tap time.
     */
    interface OnVlogCallback {
        fun onStarClick(pos: Int, item: VlogVideoItemEntity)
    }
}
