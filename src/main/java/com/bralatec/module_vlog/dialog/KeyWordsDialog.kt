/*
 * Shows a bottom dialog listing key English words for one subject, loaded ten at a time through
 * VlogKeyWordsViewModel. onViewCreated sizes the window, then builds the view model, registers
 * observers and wires the views, whose last step starts the book-name request and the first page
 * request. The observers turn results into list contents and LoadSir states: content, empty,
 * network error with retry, or a prompt to choose a word book. mPage is shared by getKeyWords,
 * which resets it on refresh, and the success observer, which advances it after each delivered
 * page.
 */
package com.bralatec.module_vlog.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.kingja.loadsir.core.LoadService
import com.bralatec.lib_base.base.AppViewModelFactory
import com.bralatec.lib_base.bean.study.EnglishWordEntity
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_common.dialog.BaseDialogFragment
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.utils.LoadSirHelper
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.VlogKeyWordsAdapter
import com.bralatec.module_video.databinding.VideoPopKeyWordsBinding
import com.bralatec.module_vlog.vm.VlogKeyWordsViewModel

/**
 *
 * Describe : 重点单词
 */
class KeyWordsDialog(
    val subjectId: String
) : BaseDialogFragment() {
    private lateinit var binding: VideoPopKeyWordsBinding
    private lateinit var viewModel: VlogKeyWordsViewModel

    private val mAdapter: VlogKeyWordsAdapter by lazy { VlogKeyWordsAdapter() }

    /**
     * Page index for the next request; 0 means the next result replaces the list. After two
     * successful loads it is 2.
     */
    private var mPage = 0
    private var loadService: LoadService<*>? = null

    /**
     * The dialog does not play audio itself; the voice icon is forwarded to this host-supplied
     * callback.
     */
    fun interface OnPlayVoiceListener {
        fun onPlayVoice(view: View, word: EnglishWordEntity)
    }

    private var mOnPlayVoiceListener: OnPlayVoiceListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // DialogFragment applies the style only if setStyle runs before super.onCreateDialog
        // creates the dialog.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = VideoPopKeyWordsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = dialog
        if (dialog != null) {
            // Full width, 300dp high and pinned to the bottom; the transparent background leaves
            // only the layout's own drawing visible.
            val window = dialog.window!!
            val lp = window.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = SizeUtils.dp2px(300f)
            lp.gravity = Gravity.BOTTOM
            window.attributes = lp
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
        }
        // Order matters: observers need the view model, and they must be registered before
        // initView calls loadData.
        initViewModel()
        initObservable()
        initView()
    }

    private fun initView() {
        // loadService wraps flContent and is used by every show call, so it is set before loadData
        // runs.
        loadService = LoadSirHelper.inject(binding.flContent)
        binding.apply {
            ivClose.setOnClickListener { dismissAllowingStateLoss() }
            llBooks.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("arg_id", subjectId)
                RouteCenter.navigate("/study/select_books", bundle)
                dismissAllowingStateLoss()
            }
            // Pull-to-refresh is off, so paging happens only through load-more, which requests the
            // current mPage without resetting it.
            smartRefreshLayout.setEnableRefresh(false)
            smartRefreshLayout.setEnableLoadMore(true)
            smartRefreshLayout.setOnLoadMoreListener { getKeyWords(false) }
            rvWords.layoutManager = LinearLayoutManager(rvWords.context)
            rvWords.adapter = mAdapter
            mAdapter.setOnItemChildClickListener { _, view, position ->
                val wordsEntity = mAdapter.getItem(position)
                when (view.id) {
                    // If no listener was set, tapping the voice icon does nothing.
                    R.id.ivVoice -> mOnPlayVoiceListener?.onPlayVoice(view, wordsEntity)
                    R.id.tvDetails -> RouterStudy.navigateEnglishWordDetailPage(wordsEntity)
                }
            }
            loadData()
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(
            viewModelStore,
            AppViewModelFactory.getInstance()
        )[VlogKeyWordsViewModel::class.java]
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun initObservable() {
        viewModel.getBookMediaInfoSuccess.observe(this) { mediaEntity ->
            setBookName(mediaEntity.bookName)
        }
        viewModel.getKeyWordsSuccess.observe(this) { list ->
            binding.smartRefreshLayout.finishLoadMore()
            binding.smartRefreshLayout.finishRefresh()
            // On page 0 the list is replaced and an empty result shows the empty state. On a later
            // page the result is appended, so an empty later page changes nothing on screen.
            if (mPage == 0) {
                mAdapter.data.clear()
                mAdapter.data.addAll(list)
                if (mAdapter.data.isNullOrEmpty()) {
                    //空页面
                    showEmpty()
                } else {
                    //正常展示
                    LoadSirHelper.showContent(loadService)
                }

            } else {
                mAdapter.data.addAll(list)
            }
            mAdapter.notifyDataSetChanged()
            // Runs for both branches, so even an empty later page moves on to the next index.
            mPage += 1
        }
        viewModel.getKeyWordsFail.observe(this) {
            binding.smartRefreshLayout.finishLoadMore()
            binding.smartRefreshLayout.finishRefresh()
            // The error screen appears only when no words are shown; on a failed load-more the
            // existing words stay. Retry reloads from page 0.
            if (mAdapter.data.isNullOrEmpty()) {
                LoadSirHelper.showError(
                    loadService,
                    "网络竟然崩溃了\n别紧张，试试刷新页面",
                    "刷新",
                    R.mipmap.common_layout_error_network
                ) { loadData() }
            }
        }
        // Only load-more is finished here; the list is replaced by the choose-book prompt.
        viewModel.bookNotSelect.observe(this) {
            binding.smartRefreshLayout.finishLoadMore()
            showNotBookEmpty()
        }
    }

    private fun loadData() {
        getBookMediaInfo()
        getKeyWords(true)
    }

    private fun getBookMediaInfo() {
        viewModel.getBookMediaInfo("", subjectId)
    }

    private fun getKeyWords(isRefresh: Boolean) {
        if (isRefresh) mPage = 0
        // Pages hold 10 words; a refresh resets mPage before it is sent.
        viewModel.getKeyWords("", subjectId, mPage, 10)
    }


    private fun showEmpty() {
        LoadSirHelper.showEmpty(loadService, "暂无重点单词~")
    }

    private fun showNotBookEmpty() {
        binding.tvNoBook.visibility = View.VISIBLE
        binding.llBooks.visibility = View.GONE
        // The error layout is reused as a prompt: the first lambda moves its button down 20dp, the
        // second opens book selection and closes the dialog.
        LoadSirHelper.showError(
            loadService,
            "选择单词库，高效学习英语~", "立即选择", R.drawable.common_ic_wu_ping_lun,
            { _, view ->
                val tvBtn: TextView = view.findViewById(R.id.tvBtn)
                val layoutParams = tvBtn.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = SizeUtils.dp2px(20f)
                tvBtn.layoutParams = layoutParams
            },
            {
                navigateSelectBooks()
                dismissAllowingStateLoss()
            })
    }

    /**
     * Reverses the visibility set by showNotBookEmpty once a book name arrives.
     */
    private fun setBookName(bookName: String?) {
        binding.tvNoBook.visibility = View.GONE
        binding.llBooks.visibility = View.VISIBLE
        binding.tvBooksId.text = bookName
    }

    private fun navigateSelectBooks() {
        val bundle = Bundle()
        bundle.putString("arg_id", subjectId)
        RouteCenter.navigate("/study/select_books", bundle)
    }

    /**
     * Replaces any earlier listener; taps made before it is set are dropped.
     */
    fun setOnPlayVoiceListener(onPlayVoiceListener: OnPlayVoiceListener) {
        mOnPlayVoiceListener = onPlayVoiceListener
    }
}
