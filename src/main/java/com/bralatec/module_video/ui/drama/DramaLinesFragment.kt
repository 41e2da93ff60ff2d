/*
 * Shows the subtitle lines of a drama in a RecyclerView and keeps them in step with a player
 * through a DramaDetailViewModel taken from the host activity's ViewModelStore, so it shares
 * LiveData with the activity's other screens. Lines arrive through videoLinesNotifier, and player
 * time arrives through syncVideoTimeFromPlayer, which moves the highlight tracked by currentPos. A
 * tap on a line's sync view, or on the bubble menu's sync item, sends a time back through
 * syncPlayFromUser. Key-word marks come from WordMarkHelper: loadMediasWords requests them for the
 * current subject and book, and an observer copies them into the adapter only when the subject
 * still matches.
 */
package com.bralatec.module_video.ui.drama

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.bean.share.ParcelableShareData
import com.bralatec.lib_base.bean.share.ShareType
import com.bralatec.lib_base.bean.study.WordsBookEntity
import com.bralatec.lib_base.data.pojo.DramaItemEntity
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.lib_base.data.pojo.VideoLinesWithShared
import com.bralatec.lib_base.event.business.WordDialogDisplayEvent
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_base.util.UrlUtils
import com.bralatec.lib_common.common.WordMarkHelper
import com.bralatec.lib_common.dialog.BaseDialogFragment
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.DramaLinesAdapter
import com.bralatec.module_video.databinding.VideoFragmentDramaLinesBinding
import com.bralatec.module_video.ui.dialog.BooksDialog
import com.bralatec.module_video.ui.dialog.LinesOperateDialog
import com.bralatec.module_video.vm.DramaDetailViewModel
import com.xujiaji.happybubble.BubbleLayout

/**
 * 影集字幕列表
 */
class DramaLinesFragment :
    BaseFragment<VideoFragmentDramaLinesBinding, DramaDetailViewModel>(),
    DramaLinesChildFragment {

    /**
     * Puts the subject id into the arguments; initParam reads it back and uses an empty string
     * when it is absent.
     */
    companion object {
        const val SUBJECT_ID = "subject_id"
        fun newInstance(subjectId: String): DramaLinesFragment {
            val fragment = DramaLinesFragment()
            val bundle = Bundle()
            bundle.putString(SUBJECT_ID, subjectId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun layoutId(): Int {
        return R.layout.video_fragment_drama_lines
    }

    /**
     * Set by the scroll listener while the list is dragging or settling; the player-sync observer
     * does not auto-scroll while it is true.
     */
    private var isScrolling = false

    /**
     * True while a long-press bubble menu is open, and cleared by that menu's dismiss listener; it
     * also blocks auto-scrolling.
     */
    private var isSelect = false

    /**
     * LazyThreadSafetyMode.NONE does no locking, so the adapter and layout manager must first be
     * touched on the main thread, as initView does.
     */
    private val mAdapterLines: DramaLinesAdapter by lazy(LazyThreadSafetyMode.NONE) { DramaLinesAdapter() }

    /**
     * requireContext runs on first access, so this must not be read before the fragment is
     * attached.
     */
    private val mLayoutManager: LinearLayoutManager by lazy(LazyThreadSafetyMode.NONE) { LinearLayoutManager(requireContext()) }

    private var mBooksDialog: BooksDialog? = null

    /**
     * Subject whose key words are shown; onSerialsItemPlay replaces it, and it filters
     * WordMarkHelper callbacks and tags the word-dialog events.
     */
    private var mCurrentSubjectId: String = ""

    /**
     * Episode last passed to onSerialsItemPlay; it is preferred over the activity's answer when
     * sharing a line.
     */
    private var mPlayingDramaSeriesItem: DramaItemEntity? = null

    override fun initParam() {
        val arguments = arguments
        mCurrentSubjectId = arguments?.getString(SUBJECT_ID) ?: ""
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 初始化RecyclerView ----------------------------------------------------------
        binding.rvDramaLines.run {
            layoutManager = mLayoutManager
            adapter = mAdapterLines
        }
        binding.rvDramaLines.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> isScrolling = false
                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> isScrolling =
                        true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        mAdapterLines.setEmptyView(R.layout.video_layout_lines_empty)
        // Tapping the sync view asks the player to seek to that line's time.
        mAdapterLines.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.viewSync) {
                val filmLinesItem = mAdapterLines.getItem(position)
                viewModel.syncPlayFromUser.value = filmLinesItem.time
            }
        }
        // A long press marks the line as checked and opens the bubble menu; the dismiss listener
        // clears the mark, and payload 0 requests a partial rebind of that row.
        mAdapterLines.setOnItemChildLongClickListener { _, view, position ->
            if (view.id == R.id.ll_lines_item) {
                val filmLinesItem = mAdapterLines.getItem(position)
                isSelect = true
                filmLinesItem.isCheck = true
                val bubbleDialog = getBubbleDialog(view, filmLinesItem)
                bubbleDialog.setOnDismissListener {
                    isSelect = false
                    filmLinesItem.isCheck = false
                    mAdapterLines.notifyItemChanged(position, 0)
                }
                bubbleDialog.show()
                mAdapterLines.notifyItemChanged(position, 0)
                // Returning true consumes the long press; presses on other child views return
                // false and pass on.
                return@setOnItemChildLongClickListener true
            }
            return@setOnItemChildLongClickListener false
        }

        //点击单词
        mAdapterLines.setOnClickWordListener { word, pos ->
            showWordDialog(word, pos)
        }

        binding.llKeyWords.setOnClickListener {
            showWordBooksDialog()
        }
    }

    override fun initViewObservable() {
        //获取字幕列表
        viewModel.videoLinesNotifier.observe(this) {
            // A new list invalidates the old highlight index, so it resets to -1, and the
            // key-words bar is hidden when the list is empty.
            mAdapterLines.setList(it)
            currentPos = -1
            binding.llKeyWords.visibility = if (mAdapterLines.data.isNullOrEmpty() == true) View.GONE else View.VISIBLE
        }

        //定位同步播放器播放进度
        viewModel.syncVideoTimeFromPlayer.observe(viewLifecycleOwner) {
            // A null or -1 time means there is no position, so the list jumps to the first line if
            // it has any.
            if (it != null && it != -1L) {
                // The player value is scaled by 1000 before the exact comparison, so 12 matches a
                // line whose time is 12000; a time between lines matches nothing and leaves the
                // highlight where it was.
                val time = it!! * 1000
                var pos = -1
                // The labelled run lets the forEachIndexed lambda stop at the first match, so of
                // two lines with equal times the earlier one wins.
                run outside@{
                    mAdapterLines.data.forEachIndexed { index, videoLinesItem ->
                        if (videoLinesItem.time == time) {
                            pos = index
                            return@outside
                        }
                    }
                }
                LogUtils.d("DramaFavLinesFragment", "syncVideoTimeFromPlayer pos=$it, index=$pos")
                if (pos > -1) {
                     // If the same line is already highlighted, nothing is redrawn or scrolled.
                     if(currentPos == pos)return@observe
                    mAdapterLines.getItem(pos).current = true
                    // getItemOrNull guards the old index, which may point past the end of the
                    // current list.
                    if (currentPos > -1) {
                        //也有可能这个item已经被删除了
                        mAdapterLines.getItemOrNull(currentPos)?.current = false
                    }
                    //更新新旧的item
                    mAdapterLines.notifyItemChanged(currentPos,0)
                    mAdapterLines.notifyItemChanged(pos,0)

                    currentPos = pos
                    //是否手动长按文本
                    if (!isSelect&&!isScrolling){
                        // Offset 0 puts the playing line at the top, but only when no menu is open
                        // and the user is not scrolling.
                        mLayoutManager.scrollToPositionWithOffset(pos, 0)
                    }
                }
            } else {
                LogUtils.d("DramaFavLinesFragment", "syncVideoTimeFromPlayer pos=$it, RETURN")
                if (mAdapterLines.data.size > 0) {
                    mLayoutManager.scrollToPositionWithOffset(0, 0)
                }
            }
        }

        // Key-word updates for another subject are ignored, because onSerialsItemPlay may have
        // moved on to a different episode.
        WordMarkHelper.observeKeyWordsChanged(this) {
            if (it.subjectId == mCurrentSubjectId) {
                refreshKeyWordsLayout()
                mAdapterLines.mMediasWords = it.words
            }
        }
    }

    /**
     * On every resume, refreshes the bottom bar and reloads marks for whatever book
     * WordMarkHelper.mBook holds now.
     */
    override fun onResume() {
        super.onResume()
        refreshKeyWordsLayout()
        loadMediasWords(WordMarkHelper.mBook)
    }

    /**
     * Returns the activity's store so this fragment resolves the same ViewModel instance as the
     * activity; it is null when detached.
     */
    override fun getModelStore(): ViewModelStore? {
        return activity?.viewModelStore
    }

    /**
     * Builds a dark bubble menu anchored to the pressed row, with its sizes in dp converted to
     * pixels; it is shown by the caller.
     */
    private fun getBubbleDialog(showView: View, filmLinesItem: VideoLinesEntity): LinesOperateDialog {
        val bubbleLayout = BubbleLayout(requireContext())
        bubbleLayout.setBubbleColor(Color.parseColor("#333333"))
        bubbleLayout.setLookLength(ConvertUtils.dp2px(10f))
        bubbleLayout.setLookWidth(ConvertUtils.dp2px(12f))
        bubbleLayout.setBubbleRadius(ConvertUtils.dp2px(8f))
        bubbleLayout.setBubblePadding(ConvertUtils.dp2px(2f))

        val dialog: LinesOperateDialog = LinesOperateDialog(requireContext())
            .setClickedView(showView)
            .setBubbleLayout(bubbleLayout)
            .setOffsetY(ConvertUtils.dp2px(8f)) as LinesOperateDialog

        // Each click ends with dismiss, ids not listed here included, which runs the dismiss
        // listener set by the long-press handler.
        dialog.setClickListener { v ->
            when (v?.id) {
                R.id.tv_lines_pop_sync -> {
                    viewModel.syncPlayFromUser.value = filmLinesItem.time
                }

                R.id.tv_lines_pop_copy -> {
                    ClipboardUtils.copyText(filmLinesItem.lineEn)
                    ToastUtil.showCenter("复制成功")
                }

                R.id.tv_lines_pop_share -> {
                    // Sharing happens only when an episode is known; otherwise the menu just
                    // closes.
                    getCurrentPlayingSerialsItem()?.let { dramaItem ->
                        val data = VideoLinesWithShared(filmLinesItem, dramaItem)
                        RouteCenter.getPostcard("/share/share-dialog")
                            .withParcelable(
                                "key_share_parcelable",
                                ParcelableShareData(
                                    ShareType.LINES,
                                    data
                                )
                            )
                            .navigation()
                            .let {
                                (it as DialogFragment).apply {
                                    show(childFragmentManager, it::class.simpleName)
                                }
                            }
                    }
                }
            }
            dialog.dismiss()
        }
        return dialog
    }

    /**
     * Switching episodes changes the subject, so key words are reloaded for it with the current
     * book.
     */
    override fun onSerialsItemPlay(item: DramaItemEntity) {
        mPlayingDramaSeriesItem = item

        mCurrentSubjectId = item.id
        loadMediasWords(WordMarkHelper.mBook)
    }

    /**
     * 刷新底部生词本布局
     */
    private fun refreshKeyWordsLayout() {
        // With no book, a placeholder icon shows and the bar sits 100dp from the bottom; with a
        // book, its cover loads and the margin is 60dp.
        WordMarkHelper.mBook.let { book ->
            if (book == null) {
                binding.ivNoTog.visibility = View.VISIBLE
                binding.ivBookBg.visibility = View.GONE

                val lp = binding.llKeyWords.layoutParams as ViewGroup.MarginLayoutParams
                lp.bottomMargin = ConvertUtils.dp2px(100f)
            } else {
                Glide
                    .with(requireContext())
                    .load(UrlUtils.fixImageUrl(book.cover))
                    .placeholder(R.drawable.ic_cover_default)
                    .into(binding.ivBookBg)

                binding.ivNoTog.visibility = View.GONE
                binding.ivBookBg.visibility = View.VISIBLE

                val lp = binding.llKeyWords.layoutParams as ViewGroup.MarginLayoutParams
                lp.bottomMargin = ConvertUtils.dp2px(60f)
            }
        }
    }

    override fun onScreenOrientationChanged() {

    }

    /**
     * Opens the word dialog and posts a display event marking it open, then posts false when it
     * closes; both events carry the current subject id.
     */
    private fun showWordDialog(word: String, pos: Int) {

        val bundle = Bundle()
        bundle.putString("key_word", word)
        val fragment = RouteCenter.navigate("/study/word-dialog_v2", bundle) as BaseDialogFragment?
        fragment?.show(childFragmentManager,"WordDialog")

        LiveEventBus.get("evt_word_dialog_display", WordDialogDisplayEvent::class.java).post(
            WordDialogDisplayEvent(true, mCurrentSubjectId)
        )

        fragment?.setOnDismissListener {
            // A full rebind without a payload redraws the row, so any change to the word's marking
            // shows.
            mAdapterLines.notifyItemChanged(pos)

            run {
                LiveEventBus.get("evt_word_dialog_display", WordDialogDisplayEvent::class.java).post(
                    WordDialogDisplayEvent(false, mCurrentSubjectId)
                )
            }
        }
    }

    /**
     * The books dialog is created once and reused; picking a book reloads key words for that book
     * and the current subject.
     */
    private fun showWordBooksDialog() {
        if (mBooksDialog == null) {
            mBooksDialog = BooksDialog()
            mBooksDialog!!.setOnSelectListener {
                loadMediasWords(it)
            }
        }
        mBooksDialog!!.show(childFragmentManager, "BooksDialog")
    }

    private fun loadMediasWords(book: WordsBookEntity?) {
        WordMarkHelper.loadMediaKeyWords(book, mCurrentSubjectId)
    }

    override fun onItemStartPlayFromUser() {
    }

    /**
     * Adapter index of the highlighted playing line, or -1 when no line is highlighted.
     */
    private var currentPos = -1

    /**
     * Uses the episode from onSerialsItemPlay first, then asks the activity if it is a
     * DramaContainer, and otherwise returns null.
     */
    private fun getCurrentPlayingSerialsItem(): DramaItemEntity? {
        return if (mPlayingDramaSeriesItem != null) {
            mPlayingDramaSeriesItem
        } else {
            if (activity is DramaContainer) {
                (activity as DramaContainer).getCurrentPlayingSerialsItem()
            } else {
                null
            }
        }
    }

}
