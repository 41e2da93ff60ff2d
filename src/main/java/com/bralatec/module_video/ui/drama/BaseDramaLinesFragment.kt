/*
 * Shows a drama's subtitle lines in a list and drives per-line practice: tapping a line seeks the
 * player to just that line, and a bottom action bar replays it, records the user's voice and plays
 * the recording back. Line lists, favourite lists, favourite add/remove results and the player
 * position arrive as LiveData on the activity-scoped DramaDetailViewModel, and each is accepted
 * only when its id matches the item the hosting DramaContainer reports as playing. mPlayingLineId
 * is the shared state that ties the highlighted row, the record helper and the playback button
 * together, and the bar's actions do nothing until it is set. Subclasses switch between full-list
 * and favourites-only behaviour, and between normal and full-screen sizing, through the open
 * hooks.
 */
package com.bralatec.module_video.ui.drama

import com.bralatec.module_video.ui.setupVerticalWithHorizontalViewPager
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.PermissionUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.common.Tuple4
import com.bralatec.lib_base.bean.media.SubtitleInterface
import com.bralatec.lib_base.bean.share.ParcelableShareData
import com.bralatec.lib_base.bean.share.ShareType
import com.bralatec.lib_base.bean.study.MediasWordEntity
import com.bralatec.lib_base.data.pojo.DramaItemEntity
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.lib_base.data.pojo.VideoLinesWithShared
import com.bralatec.lib_base.event.business.WordDialogDisplayEvent
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.base.BaseStateFragment
import com.bralatec.lib_common.common.PermissionsExplainHelper
import com.bralatec.lib_common.common.WordMarkHelper
import com.bralatec.lib_common.dialog.BaseDialogFragment
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.DramaLinesAdapterV2
import com.bralatec.module_video.databinding.VideoFragmentFavDramaLinesBinding
import com.bralatec.module_video.databinding.VideoFragmentFavDramaLinesBindingImpl
import com.bralatec.module_video.ui.dialog.LinesOperateDialog
import com.bralatec.module_video.ui.helper.DramaRecordUiHelper
import com.bralatec.module_video.ui.helper.DramaVoicePlayerHelper
import com.bralatec.module_video.ui.helper.KeywordView
import com.bralatec.module_video.ui.helper.KeywordViewsHelper
import com.bralatec.module_video.vm.DramaDetailViewModel
import com.xujiaji.happybubble.BubbleLayout
import java.util.Collections

/**
 * Reaches the player, the current item and the favourite requests only through the host activity
 * cast to DramaContainer, so when the host does not implement it, those calls quietly return null
 * or do nothing.
 */
open class BaseDramaLinesFragment : BaseStateFragment<VideoFragmentFavDramaLinesBinding, DramaDetailViewModel>(), DramaLinesChildFragment {

    /**
     * Set on the first onResume, so the keyword view is collapsed automatically only once per
     * fragment instance, not on every resume.
     */
    private var mAutoCollapsed: Boolean = false

    /**
     * Cleared while the long-press popup is open, so player progress still moves the highlight but
     * does not scroll the list away from the anchored row; the popup's dismiss listener sets it
     * back.
     */
    private var mMayAutoScrollLines = true

    /**
     * Full line list from the last successful lines load, copied into a mutable list. It is the
     * source for neighbour lookups when the play window is computed; while it is null,
     * getTotalDramaLines falls back to the adapter's rows.
     */
    private var mDramaTotalLines: MutableList<SubtitleInterface>? = null
    /**
     * The user's favourite lines from the last successful load, then edited locally by add/remove
     * results. While it is null, isUserFavLine reports false for every line.
     */
    private var mUserFavLines: MutableList<SubtitleInterface>? = null

    override fun layoutId(): Int {
        return R.layout.video_fragment_fav_drama_lines
    }

    override fun initData() {
        super.initData()
    }

    /**
     * Created only by configureActionViewInitialStatus, which runs only when showKeyWordLayout is
     * true, so the expand and collapse calls are no-ops otherwise.
     */
    private var mKeywordViewsHelper: KeywordViewsHelper? = null

    /**
     * Registers with the host activity when it is a DramaContainer; onDestroyView calls the same
     * method with true, so the two calls must stay paired across view recreation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? DramaContainer)?.registerDramaLinesChild(this)
    }

    override fun onDestroyView() {
        (activity as? DramaContainer)?.let {
            it.registerDramaLinesChild(this, true)
        }
        super.onDestroyView()
    }

    /**
     * Normal-screen sizing: 52dp button cells, 44dp icons, a 120dp bar with 16dp side padding, and
     * 13 text size. It runs in initView before the bar's height is measured, so the translation
     * and list padding below use these sizes.
     */
    private fun updateActionViewsNormalScreen() {
        val widthHeight = ConvertUtils.dp2px(52f)
        val imageWidthHeight = ConvertUtils.dp2px(44f)
        val actionBarHeight = ConvertUtils.dp2px(120f)
        val rightLeftPadding = ConvertUtils.dp2px(16f)

        binding.layoutBottomActionContainer.setPadding(rightLeftPadding, 0, rightLeftPadding, 0)
        binding.layoutBottomActionContainer.layoutParams.height = actionBarHeight

        listOf(binding.rlActionPlayOriginal, binding.rlActionPlayRecord, binding.rlActionRecord).forEach {
            it.layoutParams.height = widthHeight
            it.layoutParams.width = widthHeight
        }

        listOf(binding.ivActionPlayOriginal, binding.ivActionPlayRecord, binding.ivActionRecord).forEach {
            it.layoutParams.height = imageWidthHeight
            it.layoutParams.width = imageWidthHeight
        }

        listOf(binding.tvActionPlayOriginal, binding.tvActionPlayRecord, binding.tvActionRecord).forEach {
            it.setTextSize(13f)
        }
    }

    /**
     * Full-screen sizing is smaller than the normal one (40dp cells, 36dp icons, a 100dp bar, 10dp
     * padding, 11 text size). It also rounds the bar with an 8dp radius passed for the first two
     * corners and zero for the other two.
     */
    private fun updateActionViewsSmallScreen() {
        val widthHeight = ConvertUtils.dp2px(40f)
        val imageWidthHeight = ConvertUtils.dp2px(36f)
        val actionBarHeight = ConvertUtils.dp2px(100f)
        val rightLeftPadding = ConvertUtils.dp2px(10f)
        val cornerRadius = ConvertUtils.dp2px(8f)

        binding.layoutBottomActionContainer.helper.setCornerRadius(cornerRadius.toFloat(), cornerRadius.toFloat(), 0f, 0f)

        binding.layoutBottomActionContainer.setPadding(rightLeftPadding, 0, rightLeftPadding, 0)
        val layoutParams = binding.layoutBottomActionContainer.layoutParams
        layoutParams.height = actionBarHeight

        listOf(binding.rlActionPlayOriginal, binding.rlActionPlayRecord, binding.rlActionRecord).forEach {
            it.layoutParams.height = widthHeight
            it.layoutParams.width = widthHeight
        }

        listOf(binding.ivActionPlayOriginal, binding.ivActionPlayRecord, binding.ivActionRecord).forEach {
            it.layoutParams.height = imageWidthHeight
            it.layoutParams.width = imageWidthHeight
        }

        listOf(binding.tvActionPlayOriginal, binding.tvActionPlayRecord, binding.tvActionRecord).forEach {
            it.setTextSize(11f)
        }
    }

    /**
     * Favourites-only mode. It is passed to the adapter, makes favourite results insert or remove
     * whole rows instead of only refreshing the marker, and makes a marker tap always count as a
     * removal.
     */
    protected open fun isFavDramaLines(): Boolean {
        return false
    }

    /**
     * Chooses the small action-bar sizing and is also passed to the adapter.
     */
    protected open fun isFullscreen(): Boolean {
        return false
    }

    /**
     * Controls both the keyword layout's visibility and whether the keyword helper is created at
     * all.
     */
    protected open fun showKeyWordLayout(): Boolean {
        return true
    }

    /**
     * Wraps the root view of another binding in this fragment's binding implementation, with a
     * null component.
     */
    protected fun replaceViewBinding(inflater: LayoutInflater, container: ViewGroup, bindingA: ViewDataBinding): VideoFragmentFavDramaLinesBinding {
        return VideoFragmentFavDramaLinesBindingImpl(null, bindingA.root)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A single 500 ms debouncer covers every bar button. The container itself is registered
        // too, but the early return below ignores its clicks. Each branch compares by identity
        // against the clicked view.
        ClickUtils.applyGlobalDebouncing(arrayOf(binding.layoutActionPlayOriginal, binding.layoutActionPlayRecord, binding.layoutActionRecord, binding.layoutKeyWords, binding.tvActionCloseActionBar, binding.layoutBottomActionContainer), 500) {
            if (it === binding.layoutBottomActionContainer) {
                return@applyGlobalDebouncing
            }

            if (it === binding.layoutActionPlayOriginal) {
                playOriginalSound(false)
            } else if(it === binding.layoutActionPlayRecord) {
                playUserSound(false)
            } else if(it === binding.layoutActionRecord) {
                toggleRecordSound()
            } else if(it === binding.tvActionCloseActionBar) {
                hideBottomActionBar()
            } else if(it === binding.layoutKeyWords) {
                tryExpandKeywordView()
            }
        }

        // Sizing must be applied before the bar's height is read below, because that height
        // becomes both its hidden offset and the list's bottom padding.
        if (isFullscreen()) {
            updateActionViewsSmallScreen()
        } else {
            updateActionViewsNormalScreen()
        }

        // The bar starts INVISIBLE, then is moved down by its own height (fully hidden) and made
        // visible, and the list gets the same bottom padding so its last line can scroll above the
        // bar. If the bar is already laid out with no pending layout, this happens at once;
        // otherwise a one-shot listener removes itself on the first layout pass. Example: a 120dp
        // bar at density 3 gives a 360px translation and 360px padding.
        binding.layoutBottomActionContainer.visibility = View.INVISIBLE
        if (ViewCompat.isLaidOut(binding.layoutBottomActionContainer) && !binding.layoutBottomActionContainer.isLayoutRequested) {
            val height = binding.layoutBottomActionContainer.height
            binding.layoutBottomActionContainer.translationY = height.toFloat()
            binding.layoutBottomActionContainer.visibility = View.VISIBLE
            binding.rvDramaLines.setPadding(0, 0, 0, height)
        } else {
            binding.layoutBottomActionContainer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)
                    val height = v.height
                    binding.layoutBottomActionContainer.translationY = height.toFloat()
                    binding.layoutBottomActionContainer.visibility = View.VISIBLE
                    binding.rvDramaLines.setPadding(0, 0, 0, height)
                }
            })
        }

        // Recording callbacks update the play-record button only when the drama and line still
        // match the current item and mPlayingLineId, so results that arrive after the user has
        // moved to another line are dropped. A deletion passes "" and -1, which disables the
        // button.
        mRecordUiHelper = DramaRecordUiHelper().also {
            it.setup(binding.tvRecordingHint, binding.tvActionRecord, binding.ivActionRecord, binding.viewActionRecordRing)
            it.setRecordCallback(object : DramaRecordUiHelper.RecordCallback {
                override fun onRecordFinished(dramaId: String, lineId: String, filename: String, duration: Int) {
                    if (checkLineMatches(dramaId, lineId)) {
                        updatePlayRecordViewStatus(filename, duration)
                    }
                }

                override fun onRecordFileDeleted(dramaId: String, lineId: String) {
                    if (checkLineMatches(dramaId, lineId)) {
                        updatePlayRecordViewStatus("", -1)
                    }
                }

            })
        }

        // The play-record button starts disabled until a recording for the selected line is found.
        updatePlayViewInitialStatus()

        binding.rvDramaLines.setupVerticalWithHorizontalViewPager()
        // Both hooks are read once here, so the adapter's mode is fixed for this view's lifetime.
        val adapter = DramaLinesAdapterV2(isFavDramaLines(), isFullscreen())
        binding.rvDramaLines.layoutManager = LinearLayoutManager(requireContext())
        binding.rvDramaLines.adapter = adapter
        // Row tap: debounced by AntiShakeHelper, then plays that line from its adapter position
        // with forceReplay and slides the bar up. The position check skips taps on rows that have
        // no valid position.
        adapter.setOnItemClickListener { _, view, position ->
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnItemClickListener
            }

            if (position >= 0) {
                playTargetLineOriginalSound(false, position)
                showBottomActionBar()
            }
        }

        // The sync area and the row body behave like a row tap. The favourite marker sends an add
        // or remove request to the host, and the list changes only when the result comes back
        // through dramaFavLinesActionNotifier.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnItemChildClickListener
            }

            if (position >= 0) {
                if (view.id == R.id.viewSync || view.id == R.id.ll_lines_item) {
                    playTargetLineOriginalSound(false, position)
                    showBottomActionBar()
                }
                if (view.id == R.id.iv_line_fav_marker) {
                    addOrRemoveFavLine(position)
                }
            }
        }
        // A long press on the row body opens the popup and returns true to consume the event.
        // Other child views return false so their default handling continues. A negative position
        // falls through to true.
        adapter.setOnItemChildLongClickListener { _, view, position ->
            if (position >= 0) {
                if (view.id == R.id.ll_lines_item) {
                    showLinesPopup(view, position, adapter.getItem(position))
                } else {
                    return@setOnItemChildLongClickListener false
                }
            }
            true
        }
        // The row index is passed on so that only that row is rebound when the word dialog closes.
        adapter.setWordListener { word, index ->
            showWordDialog(word, index)
        }
        binding.layoutKeyWords.visibility = if (showKeyWordLayout()) View.VISIBLE else View.GONE
        if (showKeyWordLayout()) {
            // The true argument is forwarded to
            // KeywordViewsHelper.configureActionViewInitialStatus.
            configureActionViewInitialStatus(true)
        }

        // Favourite add/remove results are matched against the current item's own id. The list
        // notifiers below are matched against the item's video id instead, so the two kinds of id
        // must not be swapped.
        viewModel.dramaFavLinesActionNotifier.observe(viewLifecycleOwner) {
            val success = it.first
            val videoId = it.second
            val data = it.third
            val addFav = it.forth
            val error = it.fifth

            if (videoId == getCurrentPlayingSerialsItemId()) {
                onDramaFavLinesActionFinished(success, data, addFav, error)
            }
        }

        // A failed load passes a null list, which onDramaFavLinesLoadedFinished ignores, keeping
        // the previous favourites.
        viewModel.dramaFavLinesNotifier.observe(viewLifecycleOwner) {
            val success = it.first
            val dramaId = it.second
            val data = it.third
            val error = it.forth

            if (dramaId == getCurrentPlayingSerialsItemVideoId()) {
                if (success) {
                    onDramaFavLinesLoadedFinished(true, data, null)
                } else {
                    onDramaFavLinesLoadedFinished(false, null, error)
                }
            }
        }

        // A successful lines load replaces mDramaTotalLines. Rows for other videos are ignored,
        // which drops late responses after the item has changed.
        viewModel.videoLinesWithIdNotifier.observe(viewLifecycleOwner) { it ->
            val dramaId = it.first
            val data = it.second
            if (dramaId == getCurrentPlayingSerialsItemVideoId()) {
                onDramaLinesLoadedFinished(true, data, null)
            }
        }

        // Errors are passed on with success false and are filtered by the same video-id check as
        // successful loads.
        viewModel.videoLinesWithIdErrorNotifier.observe(viewLifecycleOwner) { it ->
            val dramaId = it.first
            val error = it.second
            if (dramaId == getCurrentPlayingSerialsItemVideoId()) {
                onDramaLinesLoadedFinished(false, null, error)
            }
        }

        // The player position drives the highlight. Positions of zero or below are ignored.
        // findTargetLineIndex maps the position to a row, and if that row is already current
        // nothing happens. Otherwise the adapter's playing id is set first, so both the old and
        // the new row rebind (payload 0) with the new state. mPlayingLineId is read before it is
        // overwritten, then the record state is refreshed and the list scrolls unless the popup
        // has paused auto-scroll.
        viewModel.syncVideoTimeFromPlayer.observe(viewLifecycleOwner) {
            val adapter = binding.rvDramaLines.adapter as? DramaLinesAdapterV2
            val layoutManager = binding.rvDramaLines.layoutManager as? LinearLayoutManager
            if (adapter != null) {
                val pos = it
                if (pos <= 0) {
                    LogUtils.d("DramaFavLinesFragment", "syncVideoTimeFromPlayer pos=${pos}, RETURN")
                    return@observe
                }

                val foundIndex = DramaLinesAdapterV2.findTargetLineIndex(adapter, pos)
                LogUtils.d("DramaFavLinesFragment", "syncVideoTimeFromPlayer pos=${pos}, index=${foundIndex} mMayAutoScrollLines=$mMayAutoScrollLines")
                if (foundIndex > -1) {
                    val lineEntity = adapter.data[foundIndex]
                    if (isCurrentLine(lineEntity)) {
                        return@observe
                    }

                    adapter.setPlayingLineId(generateUniqueLineId(lineEntity))
                    val oldPlayingLinesId = mPlayingLineId
                    if (oldPlayingLinesId != null) {
                        val oldPlayingIndex = DramaLinesAdapterV2.findTargetLineIndex(adapter, oldPlayingLinesId)
                        if (oldPlayingIndex >= 0) {
                            adapter.notifyItemChanged(oldPlayingIndex, 0)
                        }
                    }
                    adapter.notifyItemChanged(foundIndex, 0)
                    mPlayingLineId = generateUniqueLineId(lineEntity)

                    onPlayLineChanged()

                    if (!mMayAutoScrollLines) {
                        return@observe
                    }
                    layoutManager?.scrollToPositionWithOffset(foundIndex, 0)
                }
            }
        }

        // Keyword marks are applied only for the current item's id, and the adapter refreshes its
        // rows from them.
        WordMarkHelper.observeKeyWordsChanged(viewLifecycleOwner, true) { ev ->
            if (ev.subjectId == getCurrentPlayingSerialsItemId()) {
                onDramaMarkKeywordsLoaded(ev.words)
            }
        }
    }

    /**
     * Stops recording and voice playback so neither keeps running while the fragment is not
     * resumed.
     */
    override fun onPause() {
        super.onPause()
        stopRecordUserVoice()
        stopPlayUserVoice()
    }

    /**
     * Called by the host on rotation, and stops the same work as onPause.
     */
    override fun onScreenOrientationChanged() {
        stopRecordUserVoice()
        stopPlayUserVoice()
    }

    /**
     * Collapses the keyword view on the first resume only, guarded by mAutoCollapsed.
     */
    override fun onResume() {
        super.onResume()
        if (!mAutoCollapsed && showKeyWordLayout()) {
            mAutoCollapsed = true
            collapseKeywordActionView()
        }
    }

    /**
     * A new serial item empties the list right away. New rows come through the lines notifiers.
     * mDramaTotalLines, mUserFavLines and mPlayingLineId are not reset here.
     */
    override fun onSerialsItemPlay(serialsItem: DramaItemEntity) {
        clearUiData()
    }

    /**
     * Hiding the bar also stops any recording and voice playback, because hideBottomActionBar does
     * that first.
     */
    override fun onItemStartPlayFromUser() {
        hideBottomActionBar()
    }

    /**
     * View models are taken from the activity's store, so DramaDetailViewModel and its notifiers
     * are shared with the host and sibling fragments, including loads that the host itself starts.
     */
    open override fun getViewModelStore(): ViewModelStore {
        return requireActivity().viewModelStore
    }

    /**
     * Only the adapter rows are cleared, with an empty list.
     */
    private fun clearUiData() {
        val adapter = binding.rvDramaLines.adapter as? DramaLinesAdapterV2
        adapter?.setList(Collections.emptyList())
    }

    /**
     * The host performs the reload. Results come back through the notifiers observed in initView.
     */
    protected fun triggerReloadDramaFavLines() {
        activity?.let {
            (it as? DramaContainer)?.triggerReloadDramaFavLines()
        }
    }

    protected fun triggerReloadDramaLines() {
        activity?.let {
            (it as? DramaContainer)?.triggerReloadDramaLines()
        }
    }

    /**
     * Debounced, and does nothing without a current item. The item id is passed under "arg_id" to
     * the route.
     */
    private fun navigateWordBooksScreen() {
        if (AntiShakeHelper.newInstance().checkIfTooFast()) {
            return
        }

        val currentPlayingSerialsItemId = getCurrentPlayingSerialsItemId() ?: return

        val args = Bundle()
        args.putString("arg_id", currentPlayingSerialsItemId)
        RouteCenter.navigate("/study/select_books", args)
    }

    /**
     * Shows the routed word dialog in childFragmentManager and posts a display event (true) with
     * the item id. On dismiss it rebinds the tapped row and posts the same event with false. It
     * does nothing when there is no current item or the item id is null.
     */
    private fun showWordDialog(word: String, position: Int) {
        val currentPlayingSerialsItem = getCurrentPlayingSerialsItem() ?: return

        val dramaId: String? = currentPlayingSerialsItem.id
        if (dramaId != null) {
            val args = Bundle()
            args.putString("key_word", word)
            val dialog = RouteCenter.navigate("/study/word-dialog_v2", args) as BaseDialogFragment?
            dialog?.show(childFragmentManager, "WordDialog")
            LiveEventBus.get("evt_word_dialog_display", WordDialogDisplayEvent::class.java).post(WordDialogDisplayEvent(true, dramaId))
            dialog?.setOnDismissListener {
                (binding.rvDramaLines.adapter as? DramaLinesAdapterV2)?.notifyItemChanged(position)
                LiveEventBus.get("evt_word_dialog_display", WordDialogDisplayEvent::class.java).post(WordDialogDisplayEvent(false, dramaId))
            }
        }
    }

    /**
     * Builds the styled bubble popup anchored to the long-pressed row. Share and sync are turned
     * off by the two calls below, and every handled click dismisses the popup afterwards.
     */
    private fun createBubbleDialog(showView: View, lines: SubtitleInterface): LinesOperateDialog {
        val bubbleLayout = BubbleLayout(requireContext())
        bubbleLayout.setBubbleColor(Color.parseColor("#333333"))
        bubbleLayout.setLookLength(ConvertUtils.dp2px(10f))
        bubbleLayout.setLookWidth(ConvertUtils.dp2px(12f))
        bubbleLayout.setBubbleRadius(ConvertUtils.dp2px(8f))
        bubbleLayout.setBubblePadding(ConvertUtils.dp2px(2f))
        val linesOperateDialog: LinesOperateDialog = LinesOperateDialog(requireContext())
            .setClickedView(showView)
            .setBubbleLayout(bubbleLayout)
            .setOffsetY(ConvertUtils.dp2px(8f)) as LinesOperateDialog
        linesOperateDialog.showShareOperate(false)
        linesOperateDialog.showSyncOperate(false)
        linesOperateDialog.setClickListener { view ->
            when(view?.id) {
                R.id.tv_lines_pop_share -> {
                    if (getCurrentPlayingSerialsItem() != null) {
                        // Wraps the line and the current item in a parcelable for the share dialog
                        // route. This requires the line to be a VideoLinesEntity.
                        val shared: Parcelable = VideoLinesWithShared(lines as VideoLinesEntity, getCurrentPlayingSerialsItem()!!)
                        val data = ParcelableShareData(ShareType.LINES, shared)
                        val dialog: DialogFragment = RouteCenter.getPostcard("/share/share-dialog").withParcelable("key_share_parcelable", data).navigation() as DialogFragment
                        dialog.show(childFragmentManager, dialog::class.simpleName)
                    }
                }
                R.id.tv_lines_pop_copy -> {
                    // Copies only the line's lineEn() text.
                    ClipboardUtils.copyText(lines.lineEn())
                    ToastUtil.showCenter("复制成功")
                }
                R.id.tv_lines_pop_sync -> {
                    // Asks the player to seek to the line's start time.
                    viewModel.syncPlayFromUser.setValue(lines.time())
                }
            }
            linesOperateDialog.dismiss()
        }
        return linesOperateDialog
    }

    /**
     * Pauses auto-scroll and temp-focuses the pressed row while the popup is open. Dismiss
     * restores both and rebinds the same position that was captured here.
     */
    private fun showLinesPopup(anchor: View, position: Int, lines: SubtitleInterface) {
        mMayAutoScrollLines = false
        val adapter = binding.rvDramaLines.adapter as? DramaLinesAdapterV2
        adapter?.setTempFocusLineId(generateUniqueLineId(lines))
        adapter?.notifyItemChanged(position, 0)

        val dialog = createBubbleDialog(anchor, lines)
        dialog.setOnDismissListener {
            mMayAutoScrollLines = true
            adapter?.setTempFocusLineId(null)
            adapter?.notifyItemChanged(position, 0)
        }
        dialog.show()
    }

    /**
     * Item id, used to match favourite actions, keyword events, recordings and word-book
     * navigation.
     */
    protected fun getCurrentPlayingSerialsItemId(): String? {
        return getCurrentPlayingSerialsItem()?.id
    }

    /**
     * Video id, used to match loaded line lists and favourite lists.
     */
    protected fun getCurrentPlayingSerialsItemVideoId(): String? {
        return getCurrentPlayingSerialsItem()?.video?.id
    }

    /**
     * Null when the fragment is detached or the host is not a DramaContainer. Every caller returns
     * early in that case.
     */
    protected fun getCurrentPlayingSerialsItem(): DramaItemEntity? {
        return activity?.let {
            (it as? DramaContainer)?.getCurrentPlayingSerialsItem()
        }
    }

    /**
     * The default false is forwarded to the host's pausePlay.
     */
    private fun pausePlayOriginal(nextMayAutoResume: Boolean = false) {
        activity?.let {
            (it as? DramaContainer)?.pausePlay(nextMayAutoResume)
        }
    }

    /**
     * Created in initView. It owns recording state and reports finished or deleted recordings per
     * drama and line id.
     */
    private var mRecordUiHelper: DramaRecordUiHelper? = null
    /**
     * Id of the highlighted line, as produced by generateUniqueLineId. It is null until a line is
     * chosen, and is cleared when the playing line is removed from the favourites list. Replay,
     * record and play-record all return early while it is null.
     */
    private var mPlayingLineId: String? = null

    /**
     * Stops recording, forwarding notify to the helper, then resets the record button UI.
     */
    private fun stopRecordUserVoice(notify: Boolean = true) {
        mRecordUiHelper?.stopRecordSound(notify)
        updateRecordViewInitialStatus()
    }

    /**
     * Looks up the stored recording for the current line. The result is checked again with
     * checkLineMatches, because the line may have changed before the callback runs.
     */
    private fun updatePlayRecordViewStatusAsync() {
        val serialsItem = getCurrentPlayingSerialsItem()
        val lineId: String? = mPlayingLineId
        if (serialsItem != null && lineId != null) {
            mRecordUiHelper?.getDramaLineRecordInfo(serialsItem.id, lineId, viewLifecycleOwner) {
                if (checkLineMatches(it.first, it.second)) {
                    updatePlayRecordViewStatus(it.third ?: "", it.forth)
                }
            }
        }
    }

    /**
     * Stops voice playback on the play-record views. With forceInitUi the button is reset to
     * disabled at once (toggleRecordSound uses this before recording); otherwise it re-queries the
     * recording and re-enables the button if one exists.
     */
    private fun stopPlayUserVoice(forceInitUi: Boolean = false) {
        if (binding == null) {
            return
        }
        DramaVoicePlayerHelper.stopVoice(binding.tvActionPlayRecord, binding.ivActionPlayRecord, binding.viewActionPlayRecordRing)
        if (forceInitUi) {
            updatePlayViewInitialStatus()
        } else {
            updatePlayRecordViewStatusAsync()
        }
    }

    /**
     * A line counts as a favourite if any loaded favourite has the same id() or the same
     * uniqueTimeString(). The scan stops at the first match. It returns false when favourites have
     * not been loaded.
     */
    protected open fun isUserFavLine(data: SubtitleInterface): Boolean? {
        val userFavLines = mUserFavLines
        if (userFavLines != null) {
            var index = -1

            var i = 0
            for (lines in userFavLines) {
                if (lines.id() == data.id() || lines.uniqueTimeString() == data.uniqueTimeString()) {
                    index = i
                    break
                }
                i++
            }

            return index >= 0
        }

        return false
    }

    /**
     * Returns -1 when there is neither a cached full list nor an adapter.
     */
    protected open fun getTotalDramaLinesSize(): Int {
        return getTotalDramaLines()?.size ?: -1
    }

    /**
     * Prefers the full loaded list, so neighbouring lines can be found even when the adapter shows
     * fewer rows.
     */
    protected open fun getTotalDramaLines(): List<SubtitleInterface>? {
        return mDramaTotalLines ?: (binding.rvDramaLines.adapter as? DramaLinesAdapterV2)?.data
    }

    /**
     * Looks the index up in the full list first. If that list is missing or too short, the same
     * index is tried on the adapter rows. Any exception from either lookup is swallowed, and the
     * result is null.
     */
    protected open fun getTotalLineItem(pos: Int): SubtitleInterface? {
        try {
            val totalDramaLines = mDramaTotalLines
            if (totalDramaLines != null) {
                if (totalDramaLines.size > pos) {
                    return totalDramaLines[pos]
                }
            }
        } catch (ignore: Exception) {}

        try {
            return (binding.rvDramaLines.adapter as? DramaLinesAdapterV2)?.getItem(pos)
        } catch (ignore: Exception) {}

        return null
    }

    /**
     * Adapter-position lookup. An invalid position returns null instead of throwing.
     */
    protected open fun getAdapterLineItem(pos: Int): SubtitleInterface? {
        try {
            return (binding.rvDramaLines.adapter as? DramaLinesAdapterV2)?.getItem(pos)
        } catch (ignore: Exception) {}

        return null
    }

    protected open fun onDramaMarkKeywordsLoaded(words: List<MediasWordEntity>?) {
        (binding.rvDramaLines.adapter as? DramaLinesAdapterV2)?.updateKeyWords(words)
    }

    /**
     * Failed results change nothing. In favourites mode, rows are inserted or removed. Otherwise
     * only the marker row is rebound. In both cases the change is mirrored into the cached
     * favourites held by dramaFavLinesNotifier.
     */
    protected open fun onDramaFavLinesActionFinished(success: Boolean, line: SubtitleInterface, addFav: Boolean, error: BusinessErrorException?) {
        if (!success) {
            return
        }

        if (isFavDramaLines()) {
            if (addFav) {
                Log.d("BaseDramaLinesFragment", "isFavDramaLines addFav is true")
                addFavLine(line)
                addOrRemoveGlobalFavLine(true, line)
            } else {
                removeFavLine(line)
                addOrRemoveGlobalFavLine(false, line)
            }
        } else {
            if (addFav) {
                Log.d("BaseDramaLinesFragment", "isFavDramaLines addFav is true")
                addFavLine(line, false)
                addOrRemoveGlobalFavLine(true, line)
            } else {
                removeFavLine(line, false)
                addOrRemoveGlobalFavLine(false, line)
            }
        }
    }

    /**
     * Linear scan by start time, inserting before the first row that starts later. Example: rows
     * at 1000, 3000 and 5000 with a new line at 4000 give index 2. With no later row, the line is
     * appended. When data is null, index 0 is used.
     */
    private fun insertLineAtProperPosition(line: SubtitleInterface): Int {
        val adapter = binding.rvDramaLines.adapter as? DramaLinesAdapterV2 ?: return -1

        val lineTime = line.time()
        var insertIndex = -1
        val data = adapter.data
        if (data != null) {
            // insert before the first line that starts later
            var index = 0
            for (item in data) {
                if (item.time() > lineTime) {
                    insertIndex = index
                    break
                }
                ++index
            }
        } else {
            insertIndex = 0
        }

        if (insertIndex >= 0) {
            adapter.addData(insertIndex, line)
            return insertIndex
        } else {
            adapter.addData(line)
            return 0
        }
    }

    /**
     * Prepends to mUserFavLines only if favourites have been loaded. Outside favourites mode, the
     * adapter's favourite ids are updated. The line is then either inserted as a new row or its
     * existing row is rebound so the marker changes.
     */
    private fun addFavLine(line: SubtitleInterface, updateAdapterItem: Boolean = true) {
        mUserFavLines?.add(0, line)

        val adapter = binding.rvDramaLines.adapter as? DramaLinesAdapterV2 ?: return
        if (!adapter.isFavLines) {
            adapter.addOrRemoveFavLinesId(true, line)
        }

        if (updateAdapterItem) {
            insertLineAtProperPosition(line)
        } else {
            val lineIndex = DramaLinesAdapterV2.findTargetLineIndex(adapter, line)
            if (lineIndex >= 0) {
                adapter.notifyItemChanged(lineIndex)
            }
        }
    }

    /**
     * Edits the list held in dramaFavLinesNotifier's current value in place, without posting.
     * Observers added later get this last value, so they see the change. Only a successful value
     * for the current video is touched. Lines match by id, or by equal time() and
     * showMillisecond().
     */
    private fun addOrRemoveGlobalFavLine(add: Boolean, line: SubtitleInterface) {
        val videoId = getCurrentPlayingSerialsItemVideoId()
        if (videoId != null) {
            val value = viewModel.dramaFavLinesNotifier.value
            val success = value?.first
            val dramaId = value?.second
            val dramaFavLines = (value?.third as? MutableList<SubtitleInterface>)
            val error = value?.forth

            if (dramaId == videoId && success == true && dramaFavLines != null) {
                if (add) {
                    var found = false
                    // return@continuer ends only the current lambda call, so the scan carries on,
                    // but found stays true and the line is not added twice.
                    dramaFavLines.forEach continuer@ { serverLine ->
                        if (serverLine.id() == line.id() || (serverLine.time() == line.time() && serverLine.showMillisecond() == line.showMillisecond())) {
                            found = true
                            return@continuer
                        }
                    }
                    if (!found) {
                        dramaFavLines.add(0, line)
                    }
                } else {
                    dramaFavLines.removeAll { serverLine ->
                        serverLine.id() == line.id() || (serverLine.time() == line.time() && serverLine.showMillisecond() == line.showMillisecond())
                    }
                }
            }
        }
    }

    /**
     * Removes every local favourite matching by id or uniqueTimeString. In favourites mode the row
     * found by id is removed. If it was the playing line, voice and recording are stopped and
     * mPlayingLineId is cleared, so bar actions stop until another line is chosen. Otherwise the
     * row is only rebound.
     */
    private fun removeFavLine(line: SubtitleInterface, updateAdapterItem: Boolean = true) {
        mUserFavLines?.removeAll { favLine ->
            favLine.id() == line.id() || favLine.uniqueTimeString() == line.uniqueTimeString()
        }

        val adapter = binding.rvDramaLines.adapter as? DramaLinesAdapterV2 ?: return
        if (!adapter.isFavLines) {
            adapter.addOrRemoveFavLinesId(false, line)
        }

        if (updateAdapterItem) {
            val findTargetLineIndex = DramaLinesAdapterV2.findTargetLineIndex(adapter, line.id())
            if (findTargetLineIndex >= 0) {
                adapter.removeAt(findTargetLineIndex)
                if (line.id() == mPlayingLineId) {
                    stopPlayUserVoice()
                    stopRecordUserVoice()
                    mPlayingLineId = null
                }
            }
        } else {
            val findTargetLineIndex = DramaLinesAdapterV2.findTargetLineIndex(adapter, line)
            if (findTargetLineIndex >= 0) {
                adapter.notifyItemChanged(findTargetLineIndex)
            }
        }
    }

    /**
     * In favourites mode every row is already a favourite, so a tap always asks for removal.
     * Otherwise the request is the opposite of the current favourite state. The host sends it, and
     * the result returns through dramaFavLinesActionNotifier.
     */
    private fun addOrRemoveFavLine(adapterPosition: Int) {
        val item = getAdapterLineItem(adapterPosition) ?: return
        val isFav = if (isFavDramaLines()) true else (isUserFavLine(item) ?: false)
        (activity as? DramaContainer)?.addOrRemoveFavLine(!isFav, item)
    }

    /**
     * Only success replaces the cache, so a failed reload keeps the previous full list.
     */
    protected open fun onDramaLinesLoadedFinished(success: Boolean, data: List<VideoLinesEntity>?, error: BusinessErrorException?) {
        if (success) {
            mDramaTotalLines = data?.toMutableList()
        }
    }

    /**
     * Only success replaces the favourites, and a null list resets them to null.
     */
    protected open fun onDramaFavLinesLoadedFinished(success: Boolean, data: List<SubtitleInterface>?, error: BusinessErrorException?) {
        if (success) {
            mUserFavLines = data?.toMutableList()
        }
    }

    /**
     * Converts an adapter position to a line id and always forces a replay, so tapping the current
     * line restarts it.
     */
    private fun playTargetLineOriginalSound(continuePlay: Boolean, position: Int) {
        val item = getAdapterLineItem(position) ?: return
        val lineId = item.id() ?: return
        playTargetLineOriginalSound(continuePlay, lineId, true)
    }

    /**
     * Stops the user's voice and recording first. The line must exist both in the full source list
     * (for neighbours) and in the adapter (for highlighting); otherwise nothing plays. Without
     * forceReplay, a request for the current line is skipped while the player reports playing.
     * isPlaying defaults to true when there is no host.
     */
    private fun playTargetLineOriginalSound(continuePlay: Boolean, lineId: String, forceReplay: Boolean = false) {
        stopPlayUserVoice()
        stopRecordUserVoice()

        val adapter = binding.rvDramaLines.adapter as? DramaLinesAdapterV2 ?: return
        val sourceLines: List<SubtitleInterface>? = getTotalDramaLines()
        if ((sourceLines?.size ?: -1) <= 0) {
            return
        }

        val initialPlayTimeIndex = DramaLinesAdapterV2.findTargetLineIndex(sourceLines!!, lineId)
        if (initialPlayTimeIndex < 0) {
            return
        }
        val adapterIndex = DramaLinesAdapterV2.findTargetLineIndex(adapter, lineId)
        if (adapterIndex < 0) {
            return
        }

        val initialPlayTimeEntity = getAdapterLineItem(adapterIndex)
        if (initialPlayTimeEntity == null) {
            return
        }

        if (!forceReplay) {
            val isPlaying = (activity as? DramaContainer)?.isPlaying() ?: true
            if (mPlayingLineId == lineId && isPlaying) {
                return
            }
        }

        val initialPlayTime: Long = initialPlayTimeEntity.time()
        var prevTime: Long = -1
        var prevDuration: Long = -1
        if (initialPlayTimeIndex - 1 >= 0) {
            val prevTimeEntity = getTotalLineItem(initialPlayTimeIndex - 1)
            if (prevTimeEntity != null) {
                prevTime = prevTimeEntity.time()
                prevDuration = prevTimeEntity.showMillisecond()
            }
        }

        // The end is start + max(showMillisecond, 5000). It is then cut to the next line's start
        // minus 300 when that is still after the start; for the last line it is cut to the video
        // length minus 100. The end is then turned into a duration. Example: start 10000,
        // showMillisecond 2000, next line at 14000 gives min(15000, 13700) - 10000 = 3700 ms.
        var initialPlayDuration: Long = initialPlayTimeEntity.time() + Math.max(initialPlayTimeEntity.showMillisecond(), MAX_LINE_DURATION)
        if (initialPlayTimeIndex + 1 <= sourceLines.size - 1) {
            val nextTimeEntity = getTotalLineItem(initialPlayTimeIndex + 1)
            val nextTime: Long = nextTimeEntity?.time() ?: -1L
            if (nextTime > 0 && nextTime - 300 > initialPlayTime) {
                initialPlayDuration = Math.min(initialPlayDuration, nextTime - 300) //在下一句开始前300毫秒结束
            }
        } else {
            val videoDuration: Long = (activity as? DramaContainer)?.currentVideoDurationMs() ?: -1L
            if (videoDuration > 0) {
                initialPlayDuration = Math.min(initialPlayDuration, videoDuration - 100)
            }
        }
        initialPlayDuration -= initialPlayTime

        // The highlight is moved only when this line is not already current. The new row is
        // scrolled to the top even if auto-scroll is paused, because this path does not check
        // mMayAutoScrollLines.
        if (!isCurrentLine(initialPlayTimeEntity)) {
            adapter.setPlayingLineId(generateUniqueLineId(initialPlayTimeEntity))
            if (mPlayingLineId != null && mPlayingLineId != lineId) {
                val oldPlayingIndex = DramaLinesAdapterV2.findTargetLineIndex(adapter, mPlayingLineId!!)
                if (oldPlayingIndex >= 0) {
                    adapter.notifyItemChanged(oldPlayingIndex, 0)
                }
            }
            val newPlayingIndex = DramaLinesAdapterV2.findTargetLineIndex(adapter, lineId)
            if (newPlayingIndex >= 0) {
                adapter.notifyItemChanged(newPlayingIndex, 0)
                val layoutManager = binding.rvDramaLines.layoutManager as? LinearLayoutManager
                layoutManager?.scrollToPositionWithOffset(newPlayingIndex, 0)
            }
            mPlayingLineId = generateUniqueLineId(initialPlayTimeEntity)
            onPlayLineChanged()
        }

        LogUtils.e("DramaFavLinesFragment", "oneshotLinesFromUser original start=${initialPlayTimeEntity.time()}, original duration=${initialPlayTimeEntity.showMillisecond()} duration=${initialPlayDuration}")
        // Publishes (line id, continuePlay, start time, duration) for the player to play just this
        // window.
        viewModel.oneshotLinesFromUser.setValue(Tuple4(initialPlayTimeEntity.id(), continuePlay, initialPlayTimeEntity.time(), initialPlayDuration))
    }

    /**
     * True only when a current item exists, a line is selected, and both ids match them. Recording
     * callbacks use it to drop stale results.
     */
    private fun checkLineMatches(lineDramaId: String, lineId: String): Boolean {
        val serialsItem = getCurrentPlayingSerialsItem()
        val playingLineId: String? = mPlayingLineId
        return serialsItem != null && playingLineId != null
                && lineDramaId == serialsItem.id && lineId == playingLineId
    }

    /**
     * Resets the record button, then asks the helper for an existing recording of the new line,
     * applying it only if that line is still current.
     */
    private fun onPlayLineChanged() {
        val serialsItem = getCurrentPlayingSerialsItem()
        val lineId: String? = mPlayingLineId
        if (serialsItem != null && lineId != null) {
            updateRecordViewInitialStatus()
            mRecordUiHelper?.getDramaLineRecordInfo(serialsItem.id, lineId, viewLifecycleOwner) {
                if (checkLineMatches(it.first, it.second)) {
                    updatePlayRecordViewStatus(it.third ?: "", it.forth)
                }
            }
        }
    }

    /**
     * Also accepts a match on uniqueTimeString(), although mPlayingLineId is stored from id().
     */
    private fun isCurrentLine(line: SubtitleInterface): Boolean {
        val oldPlayingLinesId = mPlayingLineId ?: return false
        return oldPlayingLinesId == line.id() || oldPlayingLinesId == line.uniqueTimeString()
    }

    private fun updateRecordViewInitialStatus() {
        mRecordUiHelper?.init()
    }

    private fun updatePlayViewInitialStatus() {
        updatePlayRecordViewStatus("", -1)
    }

    /**
     * Stores the path and duration in the icon's tag, where playUserSound reads them. An empty
     * path or a duration of zero or less dims the icon (alpha 100 of 255), empties the ring and
     * disables the button; otherwise the ring is full at 360.
     */
    private fun updatePlayRecordViewStatus(fullPath: String, duration: Int) {
        binding.ivActionPlayRecord.tag = Tuple2(fullPath, duration)
        binding.tvActionPlayRecord.text = "播放录音"
        binding.ivActionPlayRecord.setImageResource(R.mipmap.ic_ugc_begin_record)
        if (fullPath.isEmpty() || duration <= 0) {
            binding.viewActionPlayRecordRing.setValueNow(0f)
            binding.ivActionPlayRecord.imageAlpha = 100
            binding.layoutActionPlayRecord.isEnabled = false
        } else {
            binding.ivActionPlayRecord.imageAlpha = 255
            binding.viewActionPlayRecordRing.setValueNow(360f)
            binding.layoutActionPlayRecord.isEnabled = true
        }
    }

    /**
     * Slides the bar up to a 2dp offset, not 0. It returns early when the bar is already at or
     * above that offset.
     */
    private fun showBottomActionBar() {
        if (binding.layoutBottomActionContainer.translationY <= ConvertUtils.dp2px(2f)) {
            return
        }

        binding.layoutBottomActionContainer.animate().translationY(ConvertUtils.dp2px(2f).toFloat()).start()
    }

    /**
     * Stops recording and playback before hiding, even when the bar is already fully down at its
     * own height.
     */
    private fun hideBottomActionBar() {
        stopRecordUserVoice()
        stopPlayUserVoice()
        if (binding.layoutBottomActionContainer.getTranslationY() >= binding.layoutBottomActionContainer.getHeight()) {
            return
        }
        binding.layoutBottomActionContainer.animate().translationY(binding.layoutBottomActionContainer.getHeight().toFloat()).start()
    }

    /**
     * Requires a current item, a selected line and a tag set by updatePlayRecordViewStatus. It
     * pauses the player and any recording, then toggles playback of the stored file.
     */
    private fun playUserSound(continuePlay: Boolean) {
        val serialsItem = getCurrentPlayingSerialsItem() ?: return
        val lineId = mPlayingLineId ?: return

        val tag: Any? = binding.ivActionPlayRecord.tag
        val fullPathDuration = tag as? Tuple2<*, *> ?: return

        pausePlayOriginal()
        stopRecordUserVoice()
        DramaVoicePlayerHelper.playOrStopVoice(
            fullPathDuration.first as String,
            (fullPathDuration.second as Number).toInt(),
            binding.tvActionPlayRecord,
            binding.ivActionPlayRecord,
            binding.viewActionPlayRecordRing
        )
    }

    /**
     * Replays the selected line with forceReplay, so it restarts even while it is playing.
     */
    private fun playOriginalSound(continuePlay: Boolean) {
        val targetLineId = mPlayingLineId

        if (targetLineId != null) {
            playTargetLineOriginalSound(continuePlay, targetLineId, true)
        }
    }

    /**
     * Records immediately when RECORD_AUDIO is granted. Otherwise it only requests the permission;
     * onGranted is empty, so recording starts on the next tap after granting.
     */
    private fun checkPermissionsAndRecord() {
        if (!PermissionUtils.isGranted("android.permission.RECORD_AUDIO")) {
            requestRecordPermission()
        } else {
            toggleRecordSound(false)
        }
    }

    /**
     * In the explain step the request is continued first, and then the audio-permission
     * explanation is shown with a delay.
     */
    private fun requestRecordPermission() {
        PermissionUtils.permission("android.permission.RECORD_AUDIO")
                .callback(object : PermissionUtils.FullCallback {
                    override fun onGranted(granted: List<String>) {
                    }

                    override fun onDenied(deniedForever: List<String>, denied: List<String>) {
                    }
                })
                .explain { _, _, shouldRequest ->
                    shouldRequest.start(true)
                    val value = resources.getString(com.bralatec.lib_common.R.string.common_permission_explain_audio)
                    PermissionsExplainHelper.showExplainDelayed(value)
                }
                .request()
    }

    /**
     * Button taps use check=true and go through the permission check, which calls back with false.
     * The real toggle needs a current item and a selected line. It pauses the player and resets
     * the play button before the helper starts or stops recording.
     */
    private fun toggleRecordSound(check: Boolean = true) {
        if (check) {
            checkPermissionsAndRecord()
        } else {
            val serialsItem = getCurrentPlayingSerialsItem() ?: return
            val lineId = mPlayingLineId ?: return
            pausePlayOriginal()
            stopPlayUserVoice(true)
            mRecordUiHelper?.toggleRecordSound(serialsItem.id, lineId)
        }
    }

    /**
     * The row key is just id(). Adapter highlighting, mPlayingLineId and record lookups all rely
     * on this single id.
     */
    private fun generateUniqueLineId(line: SubtitleInterface): String {
        return line.id()
    }

    private fun tryExpandKeywordView() {
        mKeywordViewsHelper?.tryExpandKeywordView()
    }

    private fun collapseKeywordActionView() {
        mKeywordViewsHelper?.collapseKeywordActionView(true)
    }

    /**
     * Builds the keyword helper on the keyword views and routes its word-book click to
     * navigateWordBooksScreen. recordOrPlay is forwarded unchanged to the helper.
     */
    private fun configureActionViewInitialStatus(recordOrPlay: Boolean = false) {
        val keywordView = KeywordView(binding.layoutKeyWords, binding.tvKeyWords, binding.ivKeyWords, binding.spaceKeyWords)
        mKeywordViewsHelper = object : KeywordViewsHelper() {
            override fun onNavigateWordBooksScreenClick() {
                navigateWordBooksScreen()
            }

        }
        mKeywordViewsHelper?.setup(keywordView)
        mKeywordViewsHelper?.configureActionViewInitialStatus(recordOrPlay)
    }


    companion object {
        /**
         * Minimum play window in ms, before it is cut by the next line or the end of the video.
         */
        const val MAX_LINE_DURATION = 5000L
        const val TEST_VOICE = false
    }
}
