/*
 * Shows a film's subtitle lines in a list that follows the host player and lets the user act on
 * the line being played. Full lines come from RoomDetailViewModel or from a reload the host
 * FilmContainer triggers, and favourite lines come from the activity-scoped FilmWordViewModel.
 * Player progress arrives through RoomCommandHandlerEx and goes to syncFromPlayer, which
 * highlights and scrolls to the matching row. mPlayingLine is the shared state behind the bottom
 * action bar, which can replay the line's segment, record and play back the user's voice, or send
 * the line. Subclasses choose favourites-only or full-list mode and fullscreen sizing through the
 * open hooks, and the favourite add and remove results update both the list and the shared cache.
 */
package com.bralatec.module_video.ui.film

import com.bralatec.module_video.ui.setupVerticalWithHorizontalViewPager
import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.PermissionUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.media.PlayingFilmInterface
import com.bralatec.lib_base.bean.media.SimpleFilmInterface
import com.bralatec.lib_base.bean.media.SubtitleInterface
import com.bralatec.lib_base.bean.media.VideoSubtitleEntity
import com.bralatec.lib_base.bean.study.MediasWordEntity
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.lib_base.event.business.WordDialogDisplayEvent
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.common.PermissionsExplainHelper
import com.bralatec.lib_common.common.WordMarkHelper
import com.bralatec.lib_common.dialog.BaseDialogFragment
import com.bralatec.lib_common.utils.VideoLineFavHelper
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.DramaLinesAdapterV2
import com.bralatec.module_video.data.FilmContainer
import com.bralatec.module_video.data.FilmLinesChildFragment
import com.bralatec.module_video.databinding.VideoFragmentFavFilmLinesBinding
import com.bralatec.module_video.ui.dialog.LinesOperateDialog
import com.bralatec.module_video.ui.helper.FilmRecordUiHelper
import com.bralatec.module_video.ui.helper.FilmVoicePlayerHelper
import com.bralatec.module_video.ui.helper.KeywordView
import com.bralatec.module_video.ui.helper.KeywordViewsHelper
import com.bralatec.module_video.vm.FilmWordViewModel
import com.bralatec.module_video.vm.RoomDetailViewModel
import com.bralatec.module_video.vm.SharedRoomViewModel
import com.xujiaji.happybubble.BubbleLayout

open class BaseFilmLinesFragmentV2 :
    BaseRoomPageFragment<VideoFragmentFavFilmLinesBinding, RoomDetailViewModel>(),
    FilmLinesChildFragment {

    /**
     * Hook for subclasses: true makes the list hold only favourite lines, so a successful add
     * inserts a row and a remove deletes one; false keeps every line and only repaints the fav
     * marker.
     */
    protected open fun isFavFilmLines() = false
    /**
     * Chooses the compact action-bar sizing in initView and is passed to DramaLinesAdapterV2.
     */
    protected open fun isFullscreen() = false

    /**
     * When true, the keyword bar is shown, its helper is configured in initView, and the first
     * onResume collapses it once.
     */
    protected open fun showKeyWordLayout() = true
    /**
     * Returning null adds no header; a non-null view is added as the adapter's header.
     */
    protected open fun createHeaderLayout(parent: ViewGroup): View? {
        return null
    }

    override fun layoutId(): Int {
        return R.layout.video_fragment_fav_film_lines
    }

    /**
     * Stays null unless showKeyWordLayout() is true, so the keyword expand and collapse calls do
     * nothing otherwise.
     */
    private var mKeywordViewsHelper: KeywordViewsHelper? = null
    /**
     * Created in initView; drives the record button UI and reports finished or deleted recordings
     * back through its callback.
     */
    private var mRecordUiHelper: FilmRecordUiHelper? = null
    /**
     * Set to false while a line's long-press popup is open, so player progress updates do not
     * scroll the list away from the row the user is working on.
     */
    private var mMayAutoScrollLines = true
    /**
     * Makes the keyword collapse in onResume happen only on the first resume of this instance.
     */
    private var mAutoCollapsed = false

    /**
     * 用户收藏的台词
     */
    private var mUserFavLines: MutableList<SubtitleInterface>? = null

    /**
     * 本片所有台词
     */
    private var mFilmTotalLines: MutableList<SubtitleInterface>? = null

    /**
     * 当前播放的台词
     */
    private var mPlayingLine: SubtitleInterface? = null

    /**
     * The handler is built with the view lifecycle owner, so its observations end with the view.
     */
    override fun createRoomCommandHandler(): RoomCommandHandler {
        return RoomCommandHandlerEx(
            sharedData.globalSharedRoomViewModel,
            viewModel,
            viewLifecycleOwner
        )
    }

    /**
     * Asks for favourite lines first, then for the full line list. Either request may be answered
     * at once from a cache or later through the observers set up in initView.
     */
    override fun initData() {
        super.initData()

        loadFilmFavLines()
        loadFilmLines()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registration lets the host activity reach this fragment as a FilmLinesChildFragment;
        // onDestroyView calls it again with true for the same instance.
        if (activity is FilmContainer) {
            (activity as FilmContainer).registerFilmLinesChild(this)
        }
    }

    override fun onDestroyView() {
        if (activity is FilmContainer) {
            (activity as FilmContainer).registerFilmLinesChild(this, true)
        }

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // The keyword view starts expanded in initView and is collapsed only on this first resume.
        if (!mAutoCollapsed && showKeyWordLayout()) {
            mAutoCollapsed = true
            collapseKeywordActionView()
        }
    }

    /**
     * Sizes the action bar for the normal screen: 52dp cells with 44dp icons, a 120dp container,
     * 32dp side padding and 13sp labels.
     */
    private fun updateActionViewsNormalScreen() {
        val actionViewSize = ConvertUtils.dp2px(52f)
        val imageViewSize = ConvertUtils.dp2px(44f)
        val containerHeight = ConvertUtils.dp2px(120f)

        val actionPadding = ConvertUtils.dp2px(32f)

        // Only the horizontal padding changes; vertical padding is set to 0.
        binding.layoutBottomActionBarContainer.setPadding(actionPadding, 0, actionPadding, 0)

        binding.layoutBottomActionContainer.layoutParams.height = containerHeight

        listOf(
            binding.rlActionSendLine,
            binding.rlActionPlayOriginal,
            binding.rlActionPlayRecord,
            binding.rlActionRecord
        ).forEach {
            it.layoutParams.height = actionViewSize
            it.layoutParams.width = actionViewSize
        }

        listOf(
            binding.ivActionSendLine,
            binding.ivActionPlayOriginal,
            binding.ivActionPlayRecord,
            binding.ivActionRecord
        ).forEach {
            it.layoutParams.height = imageViewSize
            it.layoutParams.width = imageViewSize
        }

        listOf(
            binding.tvActionSendLine,
            binding.tvActionPlayOriginal,
            binding.tvActionPlayRecord,
            binding.tvActionRecord
        ).forEach {
            it.setTextSize(13f)
        }
    }

    /**
     * Compact sizing for fullscreen: 40dp cells with 36dp icons, a 100dp container, 10dp side
     * padding and 11sp labels.
     */
    private fun updateActionViewsSmallScreen() {
        val actionViewSize = ConvertUtils.dp2px(40f)
        val imageViewSize = ConvertUtils.dp2px(36f)
        val containerHeight = ConvertUtils.dp2px(100f)

        val actionPadding = ConvertUtils.dp2px(10f)

        binding.layoutBottomActionBarContainer.setPadding(actionPadding, 0, actionPadding, 0)

        binding.layoutBottomActionContainer.layoutParams.height = containerHeight

        listOf(
            binding.rlActionSendLine,
            binding.rlActionPlayOriginal,
            binding.rlActionPlayRecord,
            binding.rlActionRecord
        ).forEach {
            it.layoutParams.height = actionViewSize
            it.layoutParams.width = actionViewSize
        }

        listOf(
            binding.ivActionSendLine,
            binding.ivActionPlayOriginal,
            binding.ivActionPlayRecord,
            binding.ivActionRecord
        ).forEach {
            it.layoutParams.height = imageViewSize
            it.layoutParams.width = imageViewSize
        }

        listOf(
            binding.tvActionSendLine,
            binding.tvActionPlayOriginal,
            binding.tvActionPlayRecord,
            binding.tvActionRecord
        ).forEach {
            it.setTextSize(11f)
        }
    }

    /**
     * Wires the action bar, the record helper, the lines adapter and its listeners, and the
     * observers of the line sources. The order matters: the adapter must be attached before the
     * observers, because their callbacks write into it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        listOf(
            binding.layoutActionSendLine,
            binding.layoutActionPlayOriginal,
            binding.layoutActionPlayRecord,
            binding.layoutActionRecord,
            binding.layoutKeyWords,
            binding.tvActionCloseActionBar,
            binding.layoutBottomActionContainer
        ).also { list ->
            if (isFullscreen()) {
                // Sizing is chosen once here, so a change of isFullscreen() later has no effect on
                // the action bar until the view is rebuilt.
                updateActionViewsSmallScreen()
            } else {
                updateActionViewsNormalScreen()
            }

        }.apply {
            // One debounced listener with a 500 ms window serves all seven views. The container
            // itself is in the list, so taps on its empty area are taken and ignored.
            ClickUtils.applyGlobalDebouncing(this.toTypedArray(), 500) { viewClicked ->
                if (viewClicked == binding.layoutBottomActionContainer) {
                    //点击容器本身不做处理
                } else if (viewClicked == binding.layoutActionPlayOriginal) {
                    playOriginalSound()
                } else if (viewClicked == binding.layoutActionPlayRecord) {
                    playUserSound()
                } else if (viewClicked == binding.layoutActionRecord) {
                    toggleRecordSound()
                } else if (viewClicked == binding.layoutActionSendLine) {
                    trySendPlayingLine()
                } else if (viewClicked == binding.tvActionCloseActionBar) {
                    hideBottomActionBar()
                } else if (viewClicked == binding.layoutKeyWords) {
                    tryExpandKeywordView()
                }
            }
        }

        // Kept invisible until its height is known and it has been pushed down by that height, so
        // the bar never flashes on screen before it is hidden.
        binding.layoutBottomActionContainer.visibility = View.INVISIBLE

        binding.layoutBottomActionContainer.apply {
            // If the container is already measured, it is offset at once; otherwise a one-shot
            // layout listener does the same work after the first layout.
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                val height = this.height
                // Moving the bar down by its own height hides it below the screen;
                // showBottomActionBar animates it back to 2dp.
                binding.layoutBottomActionContainer.translationY = height.toFloat()
                binding.layoutBottomActionContainer.visibility = View.VISIBLE
                // Bottom padding equal to the bar height lets the last lines scroll clear of the
                // bar when it is shown.
                binding.rvDramaLines.setPadding(0, 0, 0, height)
            } else {
                this.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed on its first call, so later layout passes do not reset the bar's
                        // position after it has been shown.
                        v.removeOnLayoutChangeListener(this)
                        val height = v.height
                        binding.layoutBottomActionContainer.translationY = height.toFloat()
                        binding.layoutBottomActionContainer.visibility = View.VISIBLE
                        binding.rvDramaLines.setPadding(0, 0, 0, height)
                    }
                })
            }
        }

        // The record callbacks may arrive after the user has moved to another line or film, so
        // each one is checked with checkLineMatches before it changes the play-record button.
        mRecordUiHelper = FilmRecordUiHelper().apply {
            setup(
                binding.tvRecordingHint,
                binding.tvActionRecord,
                binding.ivActionRecord,
                binding.viewActionRecordRing
            )

            setRecordCallback(object : FilmRecordUiHelper.RecordCallback {
                override fun onRecordFinished(filmId: String, line: SubtitleInterface, filename: String, duration: Int) {
                    // Example: the user records line A and then taps line B before saving
                    // finishes; the result for A fails the check and B's button stays as it is.
                    if (checkLineMatches(filmId, line)) {
                        //录音完成要更新到界面元素上
                        updatePlayRecordViewStatus(filename, duration)
                    }
                }

                override fun onRecordFileDeleted(filmId: String, line: SubtitleInterface) {
                    if (checkLineMatches(filmId, line)) {
                        //删除录音要更新到界面元素上
                        updatePlayRecordViewStatus("", -1)
                    }
                }
            })
        }

        // Starts the play-record button disabled (empty path, duration -1) until record info for a
        // line is loaded.
        updatePlayViewInitialStatus()

        binding.rvDramaLines.setupVerticalWithHorizontalViewPager()

        // The adapter is local here; other methods reach it again through
        // binding.rvDramaLines.adapter with a safe cast.
        val adapter = DramaLinesAdapterV2(isFavFilmLines(), isFullscreen())

        binding.rvDramaLines.apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter

            val headerLayout = createHeaderLayout(this)
            if (headerLayout != null) {
                adapter.addHeaderView(headerLayout)
            }
        }

        adapter.apply {
            // Dropped if AntiShakeHelper reports a tap that came too fast. A negative position is
            // ignored.
            setOnItemClickListener { adapter, view, position ->
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return@setOnItemClickListener
                }

                if (position >= 0) {
                    // Position-based play always forces a replay of the segment, even if the line
                    // is already current.
                    playTargetLineOriginalSound(position = position)
                    showBottomActionBar()
                }
            }

            setOnItemChildClickListener{ adapter, view, position ->
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return@setOnItemChildClickListener
                }

                if (position >= 0) {
                    // Taps on the sync view or on the row body behave like an item click, while
                    // the fav marker toggles the favourite state.
                    if (view.id == R.id.viewSync || view.id == R.id.ll_lines_item) {
                        playTargetLineOriginalSound(position = position)
                        showBottomActionBar()
                    }

                    if (view.id == R.id.iv_line_fav_marker) {
                        addOrRemoveFavLine(position)
                    }
                }
            }

            // Returning true consumes the long press. Only the row body opens the popup, other
            // child views return false, and a negative position is consumed without action.
            setOnItemChildLongClickListener { adapter, view, position ->
                if (position >= 0) {
                    if (view.id == R.id.ll_lines_item) {
                        showLinesPopup(view, position, getItem(position))
                        true
                    } else {
                        false
                    }
                } else {
                    true
                }
            }

            // The adapter reports a tapped word and its row position; the row is repainted when
            // the word dialog closes.
            setWordListener { word, position ->
                showWordDialog(word, position)
            }
        }

        binding.layoutKeyWords.apply {
            visibility = if (showKeyWordLayout()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        if (showKeyWordLayout()) {
            // Configures the keyword helper in the expanded state; the first onResume collapses
            // it.
            configureActionViewInitialStatus(true)
        }

        // Add and remove results for favourites: the tuple carries success, film id, line, add
        // flag and error. Only results whose film id matches the current item's id are applied.
        sharedLinesViewModel.filmFavLinesActionNotifier.observe(viewLifecycleOwner) {
            val success = it.first
            val filmId = it.second
            if (filmId == getCurrentPlayingSerialsItemId()) {
                val line = it.third
                val action = it.forth
                val ex = it.fifth

                onFilmFavLinesActionFinished(success, line, action, ex)
            }
        }

        // Favourite-list results are matched on video id, not film id. A failed load passes null
        // lines with the error.
        sharedLinesViewModel.filmFavLinesNotifier.observe(viewLifecycleOwner) {
            val success = it.first
            val videoId = it.second
            if (videoId == getCurrentPlayingSerialsItemVideoId()) {
                val lines = it.third
                val ex = it.forth

                if (success) {
                    onFilmFavLinesLoadedFinished(true, lines, null)
                } else {
                    onFilmFavLinesLoadedFinished(false, null, ex)
                }
            }
        }

        // The video id travels in the request args of the third tuple field and is checked against
        // the room's playing video id, so results for other videos are ignored.
        viewModel.observeCommonFilmLines(viewLifecycleOwner) {
            val videoId = it.third.args as String

            if (!checkLineMatchFilm(videoId)) {
                return@observeCommonFilmLines
            }

            val success = it.second
            val lines = it.forth
            val ex = it.fifth

            if (success) {
                onFilmLinesLoadedFinished(true, lines, null)
            } else {
                onFilmLinesLoadedFinished(false, null, ex)
            }
        }

        // Keyword results are matched on subjectId against the current item's film id before the
        // adapter is updated.
        WordMarkHelper.observeKeyWordsChanged(viewLifecycleOwner, true) {
            if (it.subjectId == getCurrentPlayingSerialsItemId()) {
                onFilmMarkKeywordsLoaded(it.words)
            }
        }

    }

    /**
     * Resolved from the activity on every access, so this fragment and the other fragments of the
     * activity share one FilmWordViewModel and its notifiers.
     */
    private val sharedLinesViewModel: FilmWordViewModel
        get() = ViewModelProviders.of(
            requireActivity()
        ).get(FilmWordViewModel::class.java)

    private fun checkLineMatchFilm(videoId: String): Boolean {
        videoId == getCurrentPlayingSerialsItemVideoId()
        // The result depends only on the shared room's playing video id.
        return videoId == sharedData.sharedRoomPlayingVideoId
    }

    /**
     * Two lines count as the same if their ids match, or if both start time and display duration
     * match. Example: lines with different ids at time 12000 showing 2500 ms each are treated as
     * one line.
     */
    private fun isSameLine(line1: SubtitleInterface, line2: SubtitleInterface): Boolean {
        return line1.id() == line2.id() || (line1.time() == line2.time() && line1.showMillisecond() == line2.showMillisecond())
    }

    private fun isCurrentLine(line: SubtitleInterface): Boolean {
        // With no playing line, nothing counts as current, so the next sync or tap always updates
        // the highlight.
        val playingLine = mPlayingLine ?: return false
        return if (playingLine.id() == line.id()) {
            true
        } else playingLine.time() == line.time() && playingLine.showMillisecond() == line.showMillisecond()
    }

    /**
     * Moves the highlight to the line that covers player position pos. The index comes from
     * DramaLinesAdapterV2.findTargetLineIndex; -1 means no line matches and leaves the list
     * unchanged.
     */
    private fun syncFromPlayer(pos: Long) {
        val currentAdapter = binding.rvDramaLines.adapter

        if (currentAdapter is DramaLinesAdapterV2) {
            if (pos <= 0L) {
                LogUtils.d("FilmFavLinesFragment", "syncVideoTimeFromPlayer pos=$pos, RETURN")
            }

            // 找到当前时间对应的台词索引
            val indexToHighlight = DramaLinesAdapterV2.findTargetLineIndex(currentAdapter, pos)

            val layoutManager = binding.rvDramaLines.layoutManager
            val linearLayoutManager = if (layoutManager is LinearLayoutManager) {
                layoutManager
            } else null

            LogUtils.d("FilmFavLinesFragment", "syncVideoTimeFromPlayer pos=$pos, index=$indexToHighlight mMayAutoScrollLines=$mMayAutoScrollLines")

            if (indexToHighlight > -1) {
                val matchLine = currentAdapter.data[indexToHighlight]
                // Progress arrives many times within one line; this early return stops repeated
                // repaints and record lookups until the line changes.
                if (isCurrentLine(matchLine)) {
                    return
                }

                // The adapter's playingLine must be set before the notifications, so the rebinds
                // draw the new highlight.
                currentAdapter.playingLine = matchLine

                // The old row is repainted first to clear its highlight. Payload 0 asks for a
                // partial rebind rather than a full one.
                mPlayingLine?.let {
                    val lastIndexToHighlight = DramaLinesAdapterV2.findTargetLineIndex(currentAdapter, it)
                    if (lastIndexToHighlight >= 0) {
                        currentAdapter.notifyItemChanged(lastIndexToHighlight, 0)
                    }
                }

                currentAdapter.notifyItemChanged(indexToHighlight, 0)
                // mPlayingLine must be updated before onPlayLineChanged, which reads it to load
                // the new line's record info.
                mPlayingLine = matchLine

                onPlayLineChanged()

                // 滚动到正确的位置
                if (mMayAutoScrollLines) {
                    // Puts the playing row at the top of the list, but only when no line popup is
                    // open.
                    linearLayoutManager?.scrollToPositionWithOffset(indexToHighlight, 0)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Called without forcing the play-record UI back to its initial state, so the button keeps
        // the current line's record info.
        stopRecordUserVoice()
        stopPlayUserVoice(false)
    }

    override fun onItemPlay(item: PlayingFilmInterface) {
        // A new item starting empties the list and forgets the playing line; the new item's lines
        // arrive through the observers.
        clearUiData()
    }

    override fun onStartPlayFromUser() {
        hideBottomActionBar()
    }

    override fun onScreenOrientationChanged() {
        stopPlayUserVoice()
        stopRecordUserVoice()
    }

    private fun clearUiData() {
        (binding.rvDramaLines.adapter as? DramaLinesAdapterV2)?.setList(emptyList())
        mPlayingLine = null
    }

    /**
     * Uses lines cached in RoomDetailViewModel if present; otherwise the host reloads them and the
     * result comes back through observeCommonFilmLines. With no current video id nothing happens.
     */
    private fun loadFilmLines(refresh: Boolean = false) {
        val videoId = getCurrentPlayingSerialsItemVideoId() ?: return

        val lines = viewModel.getFilmLines(videoId)

        if (lines != null) {
            onFilmLinesLoadedFinished(true, lines, null)
        } else {
            if (activity is FilmContainer) {
                (activity as FilmContainer).triggerReloadFilmLines()
            }
        }
    }

    /**
     * Subclasses may override to keep extra keyword state; the base version only passes the words
     * to the adapter.
     */
    protected open fun onFilmMarkKeywordsLoaded(words: List<MediasWordEntity>?) {
        (binding.rvDramaLines.adapter as? DramaLinesAdapterV2)?.apply {
            updateKeyWords(words)
        }
    }

    protected fun triggerReloadFilmFavLines() {
        loadFilmFavLines()
    }

    protected fun triggerReloadFilmLines() {
        loadFilmLines()
    }

    /**
     * The last value of the shared notifier is reused only if it succeeded for this same video;
     * otherwise a fetch starts and its result arrives through the filmFavLinesNotifier observer.
     */
    private fun loadFilmFavLines() {
        getCurrentPlayingSerialsItemVideoId()?.let { videoId ->
            var (success, dataVideoId, lines, ex) = sharedLinesViewModel.filmFavLinesNotifier.value ?: Tuple5(null, null, null, null, null)
            if (dataVideoId == videoId && success == true && lines != null) {
                onFilmFavLinesLoadedFinished(true, lines, null)
            } else {
                sharedLinesViewModel.getFilmFavLines(videoId)
            }
        }
    }

    /**
     * Edits the list inside the shared notifier's current value in place without posting a new
     * value. Fragments that read the value later see the change, but observers are not called.
     * Nothing happens unless the cached value succeeded for the current video and its list is
     * mutable.
     */
    private fun addOrRemoveGlobalFavLine(add: Boolean, line: SubtitleInterface) {
        getCurrentPlayingSerialsItemVideoId()?.apply {
            val (success, dataVideoId, lines, ex) = sharedLinesViewModel.filmFavLinesNotifier.value ?: Tuple5(null, null, null, null, null)
            if (dataVideoId == this && success == true && lines != null && lines is MutableList<*>) {
                if (add) {
                    val list = lines as MutableList<SubtitleInterface>

                    var index = -1
                    // The loop keeps the last matching index. Only whether any match exists is
                    // used: a line is put at the front only if no entry shares its id or its start
                    // time and duration.
                    list.forEachIndexed { i, l ->
                        if (l.id() == line.id() || (l.time() == line.time() && l.showMillisecond() == line.showMillisecond())) {
                            index = i
                        }
                    }

                    if (index < 0) {
                        list.add(0, line)
                    }
                } else {
                    // Removes every entry that matches the line, so duplicates go too.
                    lines.removeAll {
                        it.id() == line.id() || (it.time() == line.time() && it.showMillisecond() == line.showMillisecond())
                    }
                }
            }
        }
    }

    /**
     * A call to loadFilmLines() with no arguments resolves to this overload.
     */
    private fun loadFilmLines() {
        loadFilmLines(false)
    }

    /**
     * Sends an add or remove request for the current item's film id and shows loading until the
     * first result arrives. Nothing happens with no current item.
     */
    private fun addOrRemoveFilmFavLineInternal(add: Boolean, line: SubtitleInterface) {
        val currentItem = getCurrentPlayingSerialsItem() ?: return

        // Fills in a missing video id so the later helper call receives the current item's video
        // id.
        if (line is VideoSubtitleEntity && line.videoId == null) {
            line.videoId = currentItem.videoId()
        }

        // One-shot observer: it removes itself on its first delivery, dismisses loading and, on
        // success, updates the activity-scoped VideoLineFavHelper. The list itself is updated by
        // the observer set up in initView.
        sharedLinesViewModel.filmFavLinesActionNotifier.observe(viewLifecycleOwner, object : Observer<Tuple5<Boolean, String, SubtitleInterface, Boolean, BusinessErrorException?>> {
            override fun onChanged(t: Tuple5<Boolean, String, SubtitleInterface, Boolean, BusinessErrorException?>) {
                dismissLoading()
                sharedLinesViewModel.filmFavLinesActionNotifier.removeObserver(this)

                val success = t.first
                if (success) {
                    VideoLineFavHelper.getActivityScopeInstance(activity as AppCompatActivity)
                        .addOrRemoveFavLine(add, line.videoId(), line, true)
                }
            }
        })

        // Loading is shown after the observer is in place, so its dismissal always has a
        // registered observer to trigger it.
        showLoading(null)
        sharedLinesViewModel.addOrRemoveFilmFavLine(add, currentItem.id(), line)
    }

    /**
     * On failure the last good list is kept; on success a mutable copy is stored, so later edits
     * do not change the caller's list.
     */
    protected open fun onFilmFavLinesLoadedFinished(
        success: Boolean,
        lines: List<SubtitleInterface>?,
        ex: BusinessErrorException?
    ) {
        if (success) {
            mUserFavLines = lines?.toMutableList()
        }
    }

    /**
     * Same rule as the favourites hook: only a success replaces the full line list, which then
     * becomes the source for segment timing.
     */
    protected open fun onFilmLinesLoadedFinished(
        success: Boolean,
        lines: List<SubtitleInterface>?,
        ex: BusinessErrorException?
    ) {
        if (success) {
            mFilmTotalLines = lines?.toMutableList()
        }
    }

    /**
     * Failed actions change nothing. In favourites mode rows are inserted or removed; in full-list
     * mode only the fav marker is repainted. In both modes the shared cache is kept in step.
     */
    protected open fun onFilmFavLinesActionFinished(
        success: Boolean,
        line: SubtitleInterface,
        addFav: Boolean,
        ex: BusinessErrorException?
    ) {
        if (!success) {
            return
        }

        if (isFavFilmLines()) {
            if (addFav) {
                Log.d(
                    "BaseFilmLinesFragment",
                    "isFavFilmLines addFav is true"
                )
                addFavLine(line)
                addOrRemoveGlobalFavLine(true, line)
            } else {
                removeFavLine(line)
                addOrRemoveGlobalFavLine(false, line)
            }
        } else {
            if (addFav) {
                Log.d(
                    "BaseFilmLinesFragment",
                    "isFavFilmLines addFav is true"
                )
                addFavLine(line, false)
                addOrRemoveGlobalFavLine(true, line)
            } else {
                removeFavLine(line, false)
                addOrRemoveGlobalFavLine(false, line)
            }
        }
    }

    /**
     * 按时间顺序把台词插入到列表中合适的位置，插在第一条时间更晚的台词前面，没有的话追加到末尾。
     */
    private fun insertLineAtProperPosition(line: SubtitleInterface): Int {
        // Without a DramaLinesAdapterV2 nothing is inserted.
        val adapterInternalData = (binding.rvDramaLines.adapter as? DramaLinesAdapterV2) ?: return -1

        val targetTime = line.time()

        // Example: rows at 1000, 5000 and 9000 with a new line at 6000 give index 2, so it goes
        // before 9000. A line at 12000 finds no later row, gets -1 and is appended. Null adapter
        // data gives index 0.
        val targetIndex = adapterInternalData.data?.indexOfFirst {
            it.time() > targetTime
        } ?: 0

        if (targetIndex >= 0) {
            adapterInternalData.addData(targetIndex, line)
            return targetIndex
        } else {
            adapterInternalData.addData(line)
            return 0
        }
    }

    /**
     * Adds the line to the local favourites without duplicates and then updates the adapter: a new
     * row if updateAdapterItemCount is true, else a repaint of the existing row's marker.
     */
    private fun addFavLine(line: SubtitleInterface, updateAdapterItemCount: Boolean = true) {
        mUserFavLines?.let { list ->
            var index = -1
            list.forEachIndexed { i, l ->
                if (l.id() == line.id() || (l.time() == line.time() && l.showMillisecond() == line.showMillisecond())) {
                    index = i
                }
            }

            if (index < 0) {
                // New favourites go to the front, which matches the order used for the shared
                // cache.
                mUserFavLines?.add(0, line)
            }
        }

        val adapter = (binding.rvDramaLines.adapter as? DramaLinesAdapterV2) ?: return
        // Only the full-list adapter tracks favourite ids for its markers; in favourites mode
        // every row is a favourite.
        if (!adapter.isFavLines) {
            adapter.addOrRemoveFavLinesId(true, line)
        }

        if (updateAdapterItemCount) {
            insertLineAtProperPosition(line)
        } else {
            val targetIndex = DramaLinesAdapterV2.findTargetLineIndex(adapter, line)
            if (targetIndex >= 0) {
                adapter.notifyItemChanged(targetIndex)
            }
        }
    }

    /**
     * Removes all matching entries from the local favourites. With updateAdapterItem true the row
     * is deleted; otherwise only its marker is repainted.
     */
    private fun removeFavLine(line: SubtitleInterface, updateAdapterItem: Boolean = true) {
        mUserFavLines?.removeAll {
            it.id() == line.id() || (it.time() == line.time() && it.showMillisecond() == line.showMillisecond())
        }

        val adapter = (binding.rvDramaLines.adapter as? DramaLinesAdapterV2) ?: return

        if (!adapter.isFavLines) {
            adapter.addOrRemoveFavLinesId(false, line)
        }

        if (updateAdapterItem) {
            val targetIndex = DramaLinesAdapterV2.findTargetLineIndex(adapter, line)

            if (targetIndex >= 0) {
                adapter.removeAt(targetIndex)

                // When the deleted row was the playing line, voice playback and recording stop and
                // the playing line is cleared, so the action bar cannot act on a line that is
                // gone.
                if (isCurrentLine(line)) {
                    stopPlayUserVoice(false)
                    stopRecordUserVoice()
                    mPlayingLine = null
                }
            }
        } else {
            val targetIndex = DramaLinesAdapterV2.findTargetLineIndex(adapter, line)
            if (targetIndex >= 0) {
                adapter.notifyItemChanged(targetIndex)
            }
        }
    }

    /**
     * Any ViewModel requested with this fragment as store owner is kept in the activity's store,
     * so it is shared with the activity and its other fragments and outlives this fragment's view.
     */
    override fun getViewModelStore(): ViewModelStore {
        return requireActivity().viewModelStore
    }

    /**
     * Opens the word books screen with the current film id as "arg_id"; without a current item
     * nothing happens.
     */
    private fun navigateWordBooksScreen() {
        if (getCurrentPlayingSerialsItemId() == null) {
            return
        }

        val bundle = Bundle().apply {
            putString("arg_id", getCurrentPlayingSerialsItemId())
        }

        RouteCenter.navigate("/study/select_books", bundle)
    }

    /**
     * Shows the word dialog only when a current film id exists. The display event is posted as
     * true on open and false on dismiss, both with that film id, so listeners can track whether
     * the dialog is on screen.
     */
    private fun showWordDialog(content: String, position: Int) {
        getCurrentPlayingSerialsItem()?.id()?.also { filmId ->
            val bundle = Bundle().also {
                it.putString("key_word", content)
            }
            // The route may return null; then no dialog is shown and no dismiss listener is set,
            // but the true event has still been posted.
            val dialog = RouteCenter.navigate("/study/word-dialog_v2", bundle) as BaseDialogFragment?
            dialog?.show(childFragmentManager, "WordDialog")

            LiveEventBus.get(
                "evt_word_dialog_display",
                WordDialogDisplayEvent::class.java
            )
                .post(WordDialogDisplayEvent(true, filmId))

            // On dismiss the tapped row is repainted, then the false event is posted.
            dialog?.setOnDismissListener {
                (binding.rvDramaLines.adapter as? DramaLinesAdapterV2)?.notifyItemChanged(position)

                LiveEventBus.get(
                    "evt_word_dialog_display",
                    WordDialogDisplayEvent::class.java
                )
                    .post(WordDialogDisplayEvent(false, filmId))
            }
        }
    }

    /**
     * Builds the long-press popup as a dark bubble aimed at the row, 8dp below it. Each builder
     * call returns the base type, hence the casts back to LinesOperateDialog.
     */
    private fun createBubbleDialog(showView: View, lines: SubtitleInterface): LinesOperateDialog {
        val bubbleLayout = BubbleLayout(requireContext()).apply {
            setBubbleColor(Color.parseColor("#333333"))
            setLookLength(ConvertUtils.dp2px(10f))
            setLookWidth(ConvertUtils.dp2px(12f))
            setBubbleRadius(ConvertUtils.dp2px(8f))
            setBubblePadding(ConvertUtils.dp2px(2f))
        }

        val dialog = ((LinesOperateDialog(requireContext())
            .setClickedView(showView) as LinesOperateDialog)
            .setBubbleLayout(bubbleLayout) as LinesOperateDialog)
            .setOffsetY(ConvertUtils.dp2px(8f)) as LinesOperateDialog

        return dialog.apply {
            // Share and sync are hidden, so copy is the only action visible in the popup.
            showShareOperate(false)
            showSyncOperate(false)
            setClickListener {
                // Any click in the popup dismisses it after its action, and the dismiss listener
                // in showLinesPopup then restores auto-scroll.
                when(it?.id) {
                    R.id.tv_lines_pop_share -> {
                        //分享功能暂时不做
                        getCurrentPlayingSerialsItem()
                    }

                    R.id.tv_lines_pop_copy -> {
                        // Copies the line's English text to the system clipboard.
                        ClipboardUtils.copyText(lines.lineEn())
                        ToastUtil.showCenter("复制成功")
                    }

                    R.id.tv_lines_pop_sync -> {
                        syncToPlayer(lines)
                    }
                }

                dismiss()
            }
        }
    }

    /**
     * Converts the line start from milliseconds to whole seconds by integer division, e.g. 65400
     * ms gives 65, and sends it with the room's playing video id. Nothing is sent while that id is
     * null.
     */
    private fun syncToPlayer(data: SubtitleInterface) {
        val timeUse = data.time() / 1000
        if (sharedData.sharedRoomPlayingVideoId == null) {
            Log.e("syncToPlayer", "[syncToPlayer] ERROR, getSharedRoomPlayingVideoId is NULL")
            return
        }

        sharedData.notifyVideoLineChanged(sharedData.sharedRoomPlayingVideoId, timeUse)
    }

    /**
     * While the popup is open, auto-scroll is off and the row is drawn as focused through
     * tempFocusLineId; the dismiss listener undoes both and repaints the row.
     */
    private fun showLinesPopup(anchor: View, position: Int, lines: SubtitleInterface) {
        mMayAutoScrollLines = false
        val adapter = (binding.rvDramaLines.adapter as? DramaLinesAdapterV2)

        adapter?.tempFocusLineId = lines.id()
        adapter?.notifyItemChanged(position, 0)

        val dialog = createBubbleDialog(anchor, lines)
        dialog.setOnDismissListener {
            mMayAutoScrollLines = true
            adapter?.tempFocusLineId = null
            adapter?.notifyItemChanged(position, 0)
        }
        dialog.show()
    }

    protected fun getCurrentPlayingSerialsItemId(): String? {
        return getCurrentPlayingSerialsItem()?.id()
    }

    protected fun getCurrentPlayingSerialsItemVideoId(): String? {
        return getCurrentPlayingSerialsItem()?.videoId()
    }

    /**
     * All current-item lookups go through the host; outside a FilmContainer they return null, and
     * the loaders and actions that need an item do nothing.
     */
    protected fun getCurrentPlayingSerialsItem(): PlayingFilmInterface? {
        return if (activity is FilmContainer) {
            (activity as FilmContainer).getCurrentPlayingSerialsItem()
        } else null
    }

    /**
     * With nextMayAutoResume defaulting to false, callers here pause the film for recording or
     * voice playback.
     */
    private fun pausePlayOriginal(nextMayAutoResume: Boolean = false) {
        if (activity is FilmContainer) {
            (activity as FilmContainer).pausePlay(nextMayAutoResume)
        }
    }

    /**
     * 停止播放用户的录音
     */
    private fun stopPlayUserVoice(forceInitUi: Boolean = false) {
        // Stops voice playback through the three play-record views.
        FilmVoicePlayerHelper.stopVoice(
            binding.tvActionPlayRecord,
            binding.ivActionPlayRecord,
            binding.viewActionPlayRecordRing
        )

        // forceInitUi resets the button to its disabled initial state; otherwise the current
        // line's record info is loaded again, so the button stays enabled when a recording exists.
        if (forceInitUi) {
            updatePlayViewInitialStatus()
        } else {
            updatePlayRecordViewStatusAsync()
        }
    }

    /**
     * stopNotifier runs once recording has stopped. Without a record helper it runs at once; with
     * one, the helper receives it along with the notify flag, and the record UI is reset right
     * after.
     */
    private fun stopRecordUserVoice(notify: Boolean = true, stopNotifier: Runnable? = null) {
        if (mRecordUiHelper == null) {
            updateRecordViewInitialStatus()
            stopNotifier?.run()
        } else {
            mRecordUiHelper?.stopRecordSound(notify, stopNotifier)

            updateRecordViewInitialStatus()
        }
    }

    /**
     * A line is a favourite if an entry matches its id or its uniqueTimeString. A null list gives
     * -1 and so false; the result is never null here, though overrides may return null.
     */
    protected open fun isUserFavLine(line: SubtitleInterface): Boolean? {
        return mUserFavLines?.indexOfFirst {
            it.id() == line.id() || it.uniqueTimeString() == line.uniqueTimeString()
        } ?: -1 >= 0
    }

    /**
     * Returns -1 when neither the full list nor the adapter data is available, so callers can tell
     * that apart from an empty list.
     */
    protected open fun getTotalFilmLinesSize(): Int {
        return getTotalFilmLines()?.size ?: -1
    }

    /**
     * The full film list takes priority; the adapter's data is the fallback when the full list has
     * not loaded, which in favourites mode is only the favourite lines.
     */
    protected open fun getTotalFilmLines(): List<SubtitleInterface>? {
        if (mFilmTotalLines != null) {
            return mFilmTotalLines
        }

        val adapter = (binding.rvDramaLines.adapter as? DramaLinesAdapterV2)

        return adapter?.data
    }

    /**
     * Reads from the full list if it has pos, else from the adapter. Any exception falls through
     * to the next source, and null is returned when both fail.
     */
    protected open fun getTotalLineItem(pos: Int): SubtitleInterface?  {
        try {
            if (mFilmTotalLines != null && mFilmTotalLines!!.size > pos) {
                return mFilmTotalLines!![pos]
            }
        } catch (ignored: Exception) {}

        try {
            val adapter = (binding.rvDramaLines.adapter as? DramaLinesAdapterV2)

            return adapter?.getItem(pos)
        } catch (ignored: Exception) {}

        return null
    }

    /**
     * Row lookups use only the adapter, because click positions refer to adapter rows; any
     * exception returns null.
     */
    protected open fun getAdapterLineItem(pos: Int): SubtitleInterface? {
        try {
            val adapter = (binding.rvDramaLines.adapter as? DramaLinesAdapterV2)

            return adapter?.getItem(pos)
        } catch (ignored: Exception) {}

        return null
    }

    /**
     * In favourites mode every row is taken as a favourite, so the marker always removes it;
     * otherwise the line's current state is flipped, with a null answer counted as not favourite.
     */
    private fun addOrRemoveFavLine(position: Int) {
        getAdapterLineItem(position)?.also { line ->
            val isFav = if (isFavFilmLines()) {
                true
            } else {
                isUserFavLine(line) ?: false
            }
            addOrRemoveFilmFavLineInternal(!isFav, line)
        }
    }

    /**
     * Position-based playing always passes forceReplay true, so tapping the current line plays its
     * segment again.
     */
    private fun playTargetLineOriginalSound(continuePlay: Boolean = false, position: Int) {
        getAdapterLineItem(position)?.also { line ->
            playTargetLineOriginalSound(continuePlay, line, true)
        }
    }

    /**
     * Plays one line's segment in the film: user voice and recording stop first, the highlight
     * moves to the line, and the host is asked to play from the line start for a computed
     * duration. The line must be found in the total line list, or nothing plays.
     */
    private fun playTargetLineOriginalSound(continuePlay: Boolean = false, line: SubtitleInterface, forceReplay: Boolean = false) {
        stopPlayUserVoice()
        stopRecordUserVoice()

        val adapter = (binding.rvDramaLines.adapter as? DramaLinesAdapterV2) ?: return

        val lines = getTotalFilmLines() ?: return

        val allLineSize = lines.size
        if (allLineSize <= 0) {
            return
        }

        // The position is looked up in the total list, not the adapter, so neighbour timing comes
        // from the whole film even in favourites mode.
        val fullStartPos = DramaLinesAdapterV2.findTargetLineIndex(lines, line)

        if (fullStartPos < 0) {
            return
        }

        // Without forceReplay, a tap on the line already playing does nothing while the film is
        // playing. Outside a FilmContainer the film counts as playing.
        if (!forceReplay) {
            val isFilmPlaying = if (activity is FilmContainer) {
                (activity as FilmContainer).isPlaying()
            } else true

            if (isCurrentLine(line) && isFilmPlaying) {
                return
            }
        }

        // 获取指定台词的时间
        val fullLineStartTime = line.time()

        // End time of the previous line: one at 8000 showing 1500 ms gives 9500; it stays -1 for
        // the first line.
        var limitStartTimeExclude = -1L
        if (fullStartPos - 1 >= 0) {
            getTotalLineItem(fullStartPos - 1)?.also {
                limitStartTimeExclude = it.time() + it.showMillisecond()
            }
        }

        // 结束时间：至少播放 MAX_LINE_DURATION，但不超过下一条台词开始前 300 毫秒，最后一条则不超过视频结束前 100 毫秒
        var fullLineEndTime = line.time() + Math.max(line.showMillisecond(), MAX_LINE_DURATION)
        // Example: a line at 10000 showing 2000 ms starts with an end of 15000 from the 5000 ms
        // floor. The next line at 12000 gives 11700 > 10000, so the end becomes 11700 and the
        // duration 1700.
        if (fullStartPos + 1 <= allLineSize - 1) {
            val nextLineTime = getTotalLineItem(fullStartPos + 1)?.time() ?: -1L
            // A missing next item yields -1, and a next line starting at 0 or no more than 300 ms
            // after this one is also ignored, so only the 5000 ms floor applies.
            if (nextLineTime > 0L && nextLineTime - 300 > fullLineStartTime) {
                fullLineEndTime = Math.min(fullLineEndTime, nextLineTime - 300)
            }
        } else if (activity is FilmContainer) {
            val videoDurationMs = (activity as FilmContainer).currentVideoDurationMs()
            if (videoDurationMs > 0L) {
                fullLineEndTime = Math.min(fullLineEndTime, videoDurationMs - 100)
            }
        }

        // This duration is what the host receives; the line's own showMillisecond is only logged.
        val oneshotLinesDuration = fullLineEndTime - fullLineStartTime

        // When the line is already current, the highlight and record info stay as they are and
        // only the segment request below is sent.
        if (isCurrentLine(line)) {
            //do nothing
        } else {
            // The new playing line goes to the adapter first, then the old and new rows are
            // repainted with payload 0, and the new row is scrolled to the top even when
            // auto-scroll is off.
            adapter.playingLine = line
            mPlayingLine?.let {
                if (!isCurrentLine(line)) {
                    val index = DramaLinesAdapterV2.findTargetLineIndex(adapter, it)
                    if (index >= 0) {
                        adapter.notifyItemChanged(index, 0)
                    }
                }
            }

            val index = DramaLinesAdapterV2.findTargetLineIndex(adapter, line)
            if (index >= 0) {
                adapter.notifyItemChanged(index, 0)
                val layoutManager = binding.rvDramaLines.layoutManager
                val linearLayoutManager = if (layoutManager is LinearLayoutManager) {
                    layoutManager
                } else null

                // 滚动到正确的位置
                linearLayoutManager?.scrollToPositionWithOffset(index, 0)
            }
            // mPlayingLine is set before onPlayLineChanged, which loads record info for this line.
            mPlayingLine = line
            onPlayLineChanged()
        }

        LogUtils.e("FilmFavLinesFragment", "oneshotLinesFromUser original start=${line.time()}, original duration=${line.showMillisecond()} duration=${oneshotLinesDuration}")

        // The host plays the segment from the line id, start time and computed duration;
        // continuePlay is passed through unchanged.
        if (activity is FilmContainer) {
            (activity as FilmContainer).requestPlayTargetLine(
                line.id(),
                line.time(),
                oneshotLinesDuration,
                continuePlay
            )
        }
    }

    /**
     * Used to drop stale async results: both the film id and the line must still match the current
     * item and mPlayingLine, checked with isSameLine.
     */
    private fun checkLineMatches(filmId: String, line: SubtitleInterface): Boolean {
        val playingFilm = getCurrentPlayingSerialsItem()
        val playingLine = mPlayingLine

        return playingFilm != null && playingLine != null &&
                filmId == playingFilm.id() && isSameLine(playingLine, line)
    }

    /**
     * Resets the record button, then loads the saved recording for the new line. The callback is
     * checked again, because the line may change before it returns.
     */
    private fun onPlayLineChanged() {
        val playingFilm = getCurrentPlayingSerialsItem()
        val playingLine = mPlayingLine

        if (playingFilm != null && playingLine != null) {
            updateRecordViewInitialStatus()

            // The callback tuple holds film id, line, file path (null becomes empty) and duration.
            mRecordUiHelper?.getFilmLineRecordInfo(playingFilm.id(), playingLine, viewLifecycleOwner) {
                val filmId = it.first
                val line = it.second

                if (checkLineMatches(filmId, line)) {
                    //录音信息要更新到界面元素上
                    val fullFileName = it.third ?: ""
                    val duration = it.forth
                    updatePlayRecordViewStatus(fullFileName, duration)
                }
            }
        }
    }

    private fun updateRecordViewInitialStatus() {
        mRecordUiHelper?.initUiStatus()
    }

    /**
     * Same lookup as onPlayLineChanged without the record UI reset; used after voice playback
     * stops so the play button shows the current recording again.
     */
    private fun updatePlayRecordViewStatusAsync() {
        val playingFilm = getCurrentPlayingSerialsItem()
        val playingLine = mPlayingLine

        if (playingFilm != null && playingLine != null) {
            mRecordUiHelper?.getFilmLineRecordInfo(playingFilm.id(), playingLine, viewLifecycleOwner) {
                val filmId = it.first
                val line = it.second

                if (checkLineMatches(filmId, line)) {
                    //录音信息要更新到界面元素上
                    val fullFileName = it.third ?: ""
                    val duration = it.forth
                    updatePlayRecordViewStatus(fullFileName, duration)
                }
            }
        }
    }

    /**
     * The view tag stores the path and duration that playUserSound reads back.
     */
    private fun updatePlayRecordViewStatus(fullPath: String, duration: Int) {
        //设置播放路径和时长
        binding.ivActionPlayRecord.setTag(Tuple2(fullPath, duration))
        //标题显示"播放录音"
        binding.tvActionPlayRecord.setText("播放录音")
        binding.ivActionPlayRecord.setImageResource(R.mipmap.ic_ugc_begin_record)

        // The button is enabled only with a non-empty path and a positive duration: a full ring
        // and full alpha. ("", -1) or a zero duration gives an empty ring, alpha 100 and a
        // disabled button.
        if (fullPath.isNotEmpty() && duration > 0) {
            binding.ivActionPlayRecord.setImageAlpha(255)
            binding.viewActionPlayRecordRing.setValueNow(360f)

            binding.layoutActionPlayRecord.isEnabled = true
        } else {
            binding.viewActionPlayRecordRing.setValueNow(0f)
            binding.ivActionPlayRecord.setImageAlpha(100)

            binding.layoutActionPlayRecord.isEnabled = false
        }
    }

    private fun updatePlayViewInitialStatus() {
        updatePlayRecordViewStatus("", -1)
    }

    /**
     * Returns false when the bar is already at or above 2dp, so repeated taps do not restart the
     * animation. It rests 2dp below its laid-out position rather than at 0.
     */
    protected open fun showBottomActionBar(): Boolean {
        if (binding.layoutBottomActionContainer.translationY <= ConvertUtils.dp2px(2f).toFloat()) {
            return false
        }
        binding.layoutBottomActionContainer
            .animate()
            .translationY(ConvertUtils.dp2px(2f).toFloat())
            .start()
        return true
    }

    /**
     * User voice and recording stop even if the bar is already hidden; the false return only means
     * that no animation was started.
     */
    protected open fun hideBottomActionBar(): Boolean {
        stopRecordUserVoice()
        stopPlayUserVoice()

        // The bar counts as hidden once it is offset by its full height, the same offset set in
        // initView.
        if (binding.layoutBottomActionContainer.translationY >= binding.layoutBottomActionContainer.height) {
            return false
        }
        binding.layoutBottomActionContainer
            .animate()
            .translationY(binding.layoutBottomActionContainer.height.toFloat())
            .start()
        return true
    }

    /**
     * Needs a current item, a playing line and a Tuple2 in the play-record tag;
     * updatePlayRecordViewStatus always sets one, but it may hold an empty path.
     */
    private fun playUserSound(continuePlay: Boolean = false) {
        val playingFilm = getCurrentPlayingSerialsItem()
        val playingLine = mPlayingLine
        if (playingFilm == null || playingLine == null) {
            return
        }

        val path = binding.ivActionPlayRecord.tag
        if (path !is Tuple2<*, *>) {
            return
        }

        // The film is paused first, so the user's recording is not heard over the original sound.
        pausePlayOriginal()

        // Playback is passed as the stop notifier, so it starts after recording has stopped;
        // playOrStopVoice acts as a toggle on the same button.
        stopRecordUserVoice(true) {
            FilmVoicePlayerHelper.playOrStopVoice(
                path.first as String,
                (path.second as Number).toInt(),
                binding.tvActionPlayRecord,
                binding.ivActionPlayRecord,
                binding.viewActionPlayRecordRing
            )
        }
    }

    /**
     * Replays the current line's segment with forceReplay; with no playing line it does nothing.
     */
    private fun playOriginalSound(continuePlay: Boolean = false) {
        mPlayingLine?.also {
            playTargetLineOriginalSound(continuePlay, it, true)
        }
    }

    /**
     * With RECORD_AUDIO granted, recording toggles at once; otherwise only the permission request
     * runs.
     */
    private fun checkPermissionsAndRecord() {
        if (PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
            toggleRecordSound(needPermissionCheck = false)
        } else {
            requestRecordPermission()
        }
    }

    private fun requestRecordPermission() {
        PermissionUtils.permission(Manifest.permission.RECORD_AUDIO)
            .callback(object : PermissionUtils.FullCallback {
                override fun onGranted(granted: MutableList<String>) {
                    // 授权结果无需额外处理
                }

                override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
                }
            })
            .explain { activity, denied, shouldRequest ->
                shouldRequest.start(true)
                val title = resources.getString(com.bralatec.lib_common.R.string.common_permission_explain_audio)
                PermissionsExplainHelper.showExplainDelayed(title)
            }
            .request()
    }

    /**
     * Sending needs a current video and a playing line. A missing video id on the line is filled
     * from the current item, with an empty string as the fallback for VideoLinesEntity.
     */
    private fun trySendPlayingLine() {
        if (getCurrentPlayingSerialsItemVideoId() == null) {
           ToastUtil.showCenter("无播放的视频")
            return
        }

        val playingLine = mPlayingLine ?: return
        if (activity is FilmContainer) {
            if (playingLine is VideoSubtitleEntity && TextUtils.isEmpty(playingLine.videoId)) {
                playingLine.videoId = getCurrentPlayingSerialsItemVideoId()
            } else if (playingLine is VideoLinesEntity && TextUtils.isEmpty(playingLine.videoId)) {
                playingLine.videoId = getCurrentPlayingSerialsItemVideoId() ?: ""
            }

            (activity as FilmContainer).requestSendTargetLine(playingLine)
            (activity as FilmContainer).requestNavigateTab(1)
        }
    }

    /**
     * The permission path calls back here with needPermissionCheck false. Recording needs a
     * current item and a playing line; the film is paused and the playback button reset first.
     */
    private fun toggleRecordSound(needPermissionCheck: Boolean = true) {
        if (needPermissionCheck) {
            checkPermissionsAndRecord()
        } else {
            val playingFilm = getCurrentPlayingSerialsItem()
            val playingLine = mPlayingLine

            if (playingFilm != null && playingLine != null) {
                pausePlayOriginal()
                stopPlayUserVoice(true)

                mRecordUiHelper?.toggleRecordSound(playingFilm.id(), playingLine)
            }
        }
    }

    private fun tryExpandKeywordView() {
        mKeywordViewsHelper?.tryExpandKeywordView()
    }

    private fun collapseKeywordActionView() {
        mKeywordViewsHelper?.collapseKeywordActionView(true)
    }

    /**
     * Builds the keyword helper around the four keyword views; its word-books action opens
     * navigateWordBooksScreen. initView passes expanded true.
     */
    private fun configureActionViewInitialStatus(expanded: Boolean = false) {
        val keywordView = KeywordView(binding.layoutKeyWords, binding.tvKeyWords, binding.ivKeyWords, binding.spaceKeyWords)
        mKeywordViewsHelper = object : KeywordViewsHelper() {
            override fun onNavigateWordBooksScreenClick() {
                navigateWordBooksScreen()
            }
        }
        mKeywordViewsHelper?.setup(keywordView)
        mKeywordViewsHelper?.configureActionViewInitialStatus(expanded)
    }

    /**
     * Room events reach the lines list through these overrides; each one returns early unless the
     * UI is active.
     */
    private inner class RoomCommandHandlerEx constructor(
        sharedRoomViewModel: SharedRoomViewModel,
        viewModel: RoomDetailViewModel,
        lifecycleOwner: LifecycleOwner
    ) : RoomCommandHandler(sharedRoomViewModel, viewModel, lifecycleOwner) {
        /**
         * When the synced film's video id matches the current item's, the list follows progress;
         * any other film, or a null one, clears the list and the playing line.
         */
        override fun onUserPlayingFilmChangedOrSynchronized(
            film: SimpleFilmInterface?,
            progress: Long
        ) {
            if (!isUiActive(true)) {
                return;
            }
            super.onUserPlayingFilmChangedOrSynchronized(film, progress)

            val videoId = sharedData.sharedRoomPlayingVideoId
            val itemVideoId = getCurrentPlayingSerialsItemVideoId()
            if (itemVideoId != null && itemVideoId == film?.videoId()) {
                syncFromPlayer(progress)
            } else {
                clearUiData()
            }
        }

        /**
         * super runs before the activity check here, unlike in the other two overrides, so the
         * base handler sees progress even while this UI is inactive.
         */
        override fun onSyncFromPlayer(t: RoomDetailViewModel.FilmRoomDetailAction.ProgressUpdateArgs) {
            super.onSyncFromPlayer(t)

            if (!isUiActive(true)) {
                return;
            }

            syncFromPlayer(t.progress)
        }

        override fun onReceiveCommand(cmd: RoomDetailViewModel.FilmRoomDetailAction) {
            super.onReceiveCommand(cmd)
            if (!isUiActive(true)) {
                return;
            }

            when (cmd.action) {

            }
        }
    }

    companion object {
        /**
         * Minimum segment length in ms for a tapped line: one showing 1200 ms plays for up to 5000
         * ms, unless the next line or the video end cuts it shorter.
         */
        const val MAX_LINE_DURATION = 5000L
    }
}

/**
 * Private destructuring for Tuple5: components one to four let the favourite caches be unpacked
 * into four values, and the fifth field, the error, is not destructured.
 */
private operator fun <T> Tuple5<out T, *, *, *, *>.component1(): T = first
private operator fun <T> Tuple5<*, out T, *, *, *>.component2(): T = second
private operator fun <T> Tuple5<*, *, out T, *, *>.component3(): T = third
private operator fun <T> Tuple5<*, *, *, out T, *>.component4(): T = forth
