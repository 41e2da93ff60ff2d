/*
 * Shows one news article, chosen by the id in the launch intent, as a list of header, image, text
 * and tail items built from the loaded detail. initView reads the id, wires the listeners and the
 * list, then starts loading the detail and the marked key words. Each successful result from the
 * view model goes through process, which rebuilds the adapter data. mNewsDetail is shared state:
 * once set, it enables the share and reward actions and stops later reloads, such as the one after
 * a reward succeeds, from showing the full-page loading or error screens.
 */
package com.bralatec.module_study.activity.news

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.bralatec.lib_base.bean.news.NewsDetailEntity
import com.bralatec.lib_base.bean.study.MediasWordEntity
import com.bralatec.lib_base.bean.study.NewsDetailsItemEntity
import com.bralatec.lib_base.common.notes2.ui.NotesEditorDialog
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.common.WordMarkHelper
import com.bralatec.lib_common.dialog.BaseDialogFragment
import com.bralatec.lib_common.payment.utils.RewardHelper
import com.bralatec.lib_common.utils.ContextVipHelper
import com.bralatec.module_study.R
import com.bralatec.module_study.adapter.NewsDetailsAdapter
import com.bralatec.module_study.databinding.StudyActivityNewsDetailsBinding
import com.bralatec.module_study.vm.NewsViewModel

class NewsDetailsActivity : BaseStateActivity<StudyActivityNewsDetailsBinding, NewsViewModel>() {

    private var mCopyrightHandled: Boolean = false

    /**
     * Null until the first successful load; loadNewsDetail checks it to decide whether page-level
     * loading and error states apply.
     */
    private var mNewsDetail: NewsDetailEntity? = null

    private val mAdapter by lazy { NewsDetailsAdapter() }
    private var mNewsId: String? = null
    /**
     * Cleared after the first successful load, so the view count and the point deduction happen
     * once per activity instance, not on every reload.
     */
    private var mFirstLoad = true

    override fun layoutId(): Int {
        return R.layout.study_activity_news_details
    }

    override fun getLoadingUiRoot(): View {
        return binding.llContent!!
    }

    override fun initView(savedInstanceState: Bundle?) {
        mRewardHelper.init(this, 3)
        // Read first because the notes preload inside initListener and both loads below depend on
        // the id.
        mNewsId = readNewsId(intent)
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, false)
        initListener()
        initNewsDetails()
        // Starts with Chinese hidden, which keeps the toggle label and the adapter flag in step.
        setShowCn(false)
        loadNewsDetail()
        loadMediasWords()
    }

    private fun initListener() {
        binding.widgetTopBar.setRightImageClickListener {
            // Drops the tap when checkIfTooFast reports it as too fast; the other click handlers
            // use the same check.
            if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setRightImageClickListener
            mNewsDetail?.let {
                // Sharing works only after the detail has loaded, and it passes along the key
                // words the adapter currently holds.
                startActivity(NewsShareActivity.getLaunchIntent(this, it, mAdapter.mMediasWords as ArrayList<MediasWordEntity>?))
            }
        }
        binding.widgetTopBar.setRightImage2ClickListener {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setRightImage2ClickListener
            showNotesEditorDialog()
        }
        binding.llTranslate.setOnClickListener {
            setShowCn(!mAdapter.showCn)
        }
        //重点单词
        binding.llKeyWords.setOnClickListener {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setOnClickListener
            if (!TextUtils.isEmpty(mNewsId)) {
                startActivity(NewsKeyWordsActivity.getLaunchIntent(this, mNewsId!!))
            }
        }

        preloadNotes()
    }

    override fun initViewObservable() {
        WordMarkHelper.observeKeyWordsChanged(this) {
            // Key-word change events for other subjects are ignored; a matching event updates the
            // adapter's words and the count label together.
            if (it.subjectId == mNewsId) {
                mAdapter.mMediasWords = it.words
                setWordsNum(it.words?.size ?: 0)
            }
        }
        WordMarkHelper.observeWordBookChangeEvent(this) {
            // Any word book change reloads the key words for this news id.
            loadMediasWords()
        }

        RewardHelper.observeRewardSuccess(this) {
            // A reload after a reward keeps the current page, because mNewsDetail is already set,
            // and process rebuilds the list.
            loadNewsDetail()
        }
    }

    private fun initNewsDetails() {
        binding.rvNewsDetails.let { rv ->
            rv.layoutManager = LinearLayoutManager(this)
            rv.adapter = mAdapter
            mAdapter.setOnItemChildClickListener { adapter, view, position ->
                if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setOnItemChildClickListener
                // The reward button acts only once the detail is loaded, because the dialog needs
                // the entity.
                if (view.id == R.id.btnReward && mNewsDetail != null) {
                    mRewardHelper.showRewardDialog(mNewsDetail!!)
                }
            }
            mAdapter.setOnClickWordListener { word, position ->
                showWordDialog(word, position)
            }
        }
    }

    private fun showCopyrightAtParent() {
        binding.tvBottomCopyright.text = mNewsDetail?.copyright
        binding.tvBottomCopyright.visibility  = View.VISIBLE
    }

    private fun showCopyrightAtRV() {
        // Stays -1 when the list has no tail item, and then nothing changes.
        var foundIndex = -1
        val newsDetailsItemEntities = mAdapter.data as ArrayList<NewsDetailsItemEntity>
        // Search from the end for the bottom copyright item (type 4)
        newsDetailsItemEntities.listIterator(newsDetailsItemEntities.size).apply {
            while (hasPrevious()) {
                if (previous().itemType == NewsDetailsItemEntity.TYPE_TAIL) {
                    // After previous() returns the element at index i, nextIndex() is i; for
                    // example, with 5 items and the tail last, previous() returns index 4 and
                    // nextIndex() gives 4.
                    foundIndex = nextIndex()
                    break
                }
            }
        }

        if (foundIndex >= 0) {
            val bottomCopyright = newsDetailsItemEntities[foundIndex]
            // Marks the tail item, which process created with false, and redraws only that row.
            bottomCopyright.extra = true
            mAdapter.notifyItemChanged(foundIndex)
        }
    }

    // The adapter's data setter is internal to the adapter library
    @Suppress("INVISIBLE_SETTER")
    private fun process(details: NewsDetailEntity) {
        mNewsDetail = details
        val data: ArrayList<NewsDetailsItemEntity> = ArrayList<NewsDetailsItemEntity>()
        // Item types: 1 header, 2 image, 3 content, 4 bottom copyright
        data.add(NewsDetailsItemEntity(NewsDetailsItemEntity.TYPE_HEADER, details))
        if (details.sections != null) {
            for (entity in details.sections!!) {
                // A section with an image adds an image item, and a section with text in either
                // language adds a text item. Given sections [image+text, text only, empty], the
                // list becomes header, image, text, text, tail, which is 5 items.
                if (!TextUtils.isEmpty(entity.image)) {
                    data.add(
                        NewsDetailsItemEntity(
                            NewsDetailsItemEntity.TYPE_IMAGE,
                            entity
                        )
                    )
                }

                if (!(TextUtils.isEmpty(entity.contentEn) && TextUtils.isEmpty(entity.contentCn))) {
                    data.add(
                        NewsDetailsItemEntity(
                            NewsDetailsItemEntity.TYPE_TEXT,
                            entity
                        )
                    )
                }
            }
        }
        data.add(NewsDetailsItemEntity(NewsDetailsItemEntity.TYPE_TAIL, details, false))
        // Replaces the whole list and redraws every row, so a reload never keeps stale items.
        mAdapter.data = data
        mAdapter.notifyDataSetChanged()

        if (!mCopyrightHandled) {
            mCopyrightHandled = true
            // After the first layout, show the copyright inside the list if the items fill it, otherwise below it
            binding.rvNewsDetails.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removed right away so the placement decision is made from the first layout
                    // only.
                    v.removeOnLayoutChangeListener(this)
                    var itemsHeight = 0
                    binding.rvNewsDetails.apply {
                        children.forEach {
                            itemsHeight += it.measuredHeight
                        }
                    }

                    val lastItemBottom = if (binding.rvNewsDetails.childCount > 0) binding.rvNewsDetails.getChildAt(binding.rvNewsDetails.childCount - 1).bottom else 0
                    val spaceMore = lastItemBottom + ConvertUtils.dp2px(20f)
                    if (spaceMore > binding.rvNewsDetails.height) {
                        showCopyrightAtRV()
                    } else {
                        showCopyrightAtParent()
                    }
                }
            })
        }
    }


    private fun setShowCn(showCn: Boolean) {
        // When true, Chinese is visible, so the button offers to hide it.
        if (showCn) {
            binding.tvTranslate.setTextColor(resources.getColor(R.color.color_333))
            binding.ivEyes.setImageResource(R.mipmap.study_icon_close_eyes)
            binding.tvTranslate.text = "隐藏中文"
        } else {
            binding.tvTranslate.setTextColor(resources.getColor(R.color.color_FF7385))
            binding.ivEyes.setImageResource(R.mipmap.study_icon_open_eyes)
            binding.tvTranslate.text = "中文翻译"
        }
        mAdapter.showCn = showCn
    }

    private fun setWordsNum(num: Int) {
        binding.tvWordsNum.text = "重点单词($num)"

    }

    private fun showWordDialog(word: String, position: Int) {
        val bundle = Bundle()
        bundle.putString("key_word", word)
        // The route may return null, in which case no dialog is shown. Dismissing the dialog
        // redraws the clicked row so that mark changes appear.
        var navigate = RouteCenter.navigate("/study/word-dialog_v2", bundle)
        if (navigate != null) {
            (navigate as BaseDialogFragment).show(supportFragmentManager, "WordDialog")
        }
        (navigate as? BaseDialogFragment?)?.setOnDismissListener {
            mAdapter.notifyItemChanged(position)
        }
    }

    private fun preloadNotes() {
        mNewsId?.let {
            // Preloads the notes for subject type "news" and this id so that the editor has them
            // when opened.
            NotesEditorDialog.preloadSubjectNotesIfNecessary(
                "news",
                it
            )
        }
    }

    private fun showNotesEditorDialog() {
        mNewsId?.let {
            NotesEditorDialog.newInstance(
                "news",
                it
            ).show(supportFragmentManager, "NotesEditorDialog")
        }
    }

    private fun loadNewsDetail() {
        // Computed once and captured by the callback, so a reload started after content exists
        // never shows the loading or error page, and its failures leave the current content as it
        // is.
        val load = mNewsDetail == null
        if (load) {
            showPageLoading(null)
        }

        // The observer is registered before the load at the end is triggered. second is the
        // success flag, and forth holds the detail.
        viewModel.observeNewsDetail(mNewsId, true, this) {

            if (it.second!!) {
                if(load) {
                    showPageContent()
                }
                process(it.forth!!)

                if (mFirstLoad) {
                    addNewsViewCount()
                    // Deducts 1 point under "NEWS", using an empty id when none was passed.
                    ContextVipHelper.subPoints("NEWS", mNewsId ?: "", 1)
                    mFirstLoad = false
                }

            } else {
                if(load) {
                    showPageError(null) {
                        // A retry runs the full load again; mNewsDetail is still null, so the
                        // loading page shows again.
                        loadNewsDetail()
                    }
                }
            }
        }

        viewModel.loadNewsDetail(mNewsId, true)
    }


    private fun loadMediasWords() {
        WordMarkHelper.loadMediaKeyWords(mNewsId!!)
    }

    private fun addNewsViewCount() {
        viewModel.addNewsViewCount(mNewsId!!, false)
    }

    companion object {
        /**
         * getLaunchIntent and readNewsId share this key, so the id written by one is the id read
         * by the other.
         */
        private val KEY_ID: String = "arg_id"

        fun getLaunchIntent(context: Context, newsId: String): Intent {
            val intent = Intent(context, NewsDetailsActivity::class.java);
            intent.putExtra(KEY_ID, newsId)

            return intent
        }

        fun readNewsId(intent: Intent): String? {
            return intent.getStringExtra(KEY_ID)
        }
    }

    /**
     * Resolved on first use in initView; NONE means there is no synchronization, so access must
     * stay on one thread.
     */
    private val mRewardHelper : RewardHelper by lazy(mode = LazyThreadSafetyMode.NONE) {
        RewardHelper.getInstance()
    }
}
