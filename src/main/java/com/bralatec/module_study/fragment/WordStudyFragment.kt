/*
 * Shows a paged list of learned English words grouped under day headers, with toggles that hide
 * the English or Chinese side and a switch for sort direction. loadData asks LearnedWordsModel for
 * a page of 20. The success observer appends that page to mWords, clearing it first for page 0,
 * then rebuilds the grouped rows through groupingWord. The failure observer rolls the page counter
 * back. mWords is the single flat source of words, and the current show flags are copied onto each
 * entity so newly loaded pages match the toggles.
 */
package com.bralatec.module_study.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.bean.study.EnglishWordEntity
import com.bralatec.lib_base.bean.study.FavWordInterface
import com.bralatec.lib_base.bean.study.WordCollectionWrapperEntity
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.DateUtil
import com.bralatec.lib_common.base.BaseStateFragment
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.utils.EnglishWordVoiceHelper
import com.bralatec.module_study.R
import com.bralatec.module_study.adapter.WordStudyAdapter
import com.bralatec.module_study.activity.word.BaseWordTestActivity
import com.bralatec.module_study.databinding.StudyFragmentWordStudyBinding
import com.bralatec.module_study.dialog.WordReviewGamesDialog
import com.bralatec.module_study.vm.LearnedWordsModel

class WordStudyFragment : BaseStateFragment<StudyFragmentWordStudyBinding, LearnedWordsModel>() {

    /**
     * Count read from the "number" argument and shown in tvWordsNum; loading words never changes
     * it.
     */
    private var mNumber = 0
    /**
     * Zero-based page index. loadData raises it before a load-more request, and the failure
     * observer lowers it again, so a retry asks for the same page.
     */
    private var mPage = 0

    /**
     * Current state of the two toggles, copied onto each entity's isShowHead and isShowValue.
     */
    private var showEn: Boolean = true
    private var showCn: Boolean = true

    /**
     * Flat list of every word loaded so far across pages; adapter rows are always rebuilt from it
     * rather than edited directly.
     */
    private val mWords = ArrayList<EnglishWordEntity>()
    /**
     * Either "DESC" or "ASC", passed straight to the view model; switchSort flips it and reloads
     * from page 0.
     */
    private var mSortDirection = "DESC"

    private val mAdapter: WordStudyAdapter by lazy { WordStudyAdapter() }

    override fun layoutId(): Int = R.layout.study_fragment_word_study

    override fun initParam() {
        mNumber = arguments?.getInt("number", 0) ?: 0
    }

    override fun initView(savedInstanceState: Bundle?) {
        initListener()
        initWordList()
        setWordNumber(mNumber)

        // mWords is still empty here, so these calls only set the labels and icons before the
        // first load.
        setShowCn(showCn)
        setShowEn(showEn)
        loadData(true)
    }

    private fun initListener() {
        // Clicks on the three controls are debounced to 100 ms, so a double tap cannot flip a
        // toggle twice.
        ClickUtils.applyGlobalDebouncing(
            arrayOf<View>(binding.llViewCn, binding.llViewEn, binding.llSort), 100L
        ) {
            when (it) {
                binding.llViewCn -> {
                    setShowCn(!showCn)
                }
                binding.llViewEn -> {
                    setShowEn(!showEn)
                }
                binding.llSort -> {
                    switchSort()
                }
            }
        }
    }

    private fun initWordList() {
        binding.smartRefreshLayout.setOnRefreshListener { loadData(true) }
        binding.smartRefreshLayout.setOnLoadMoreListener { loadData(false) }
        binding.rvWords.run {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->

            if (AntiShakeHelper.newInstance().checkIfTooFast()) {

                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.btnReview -> {
                    val word = mAdapter.getItem(position)
                    // childList is only filled on header rows, so only headers open the review
                    // dialog; the first child's tagTime is passed on as the date.
                    if (!word.childList.isNullOrEmpty()) {
                        showWordReviewGamesDialog(word.childList!!, word.childList!![0].tagTime)
                    }
                }
                R.id.ivActionPlay -> {
                    // Rows without a word, such as headers, are ignored.
                    val word = mAdapter.getItem(position).word ?: return@setOnItemChildClickListener

                    EnglishWordVoiceHelper.playVoice(word, "US", view, null)
                }
                R.id.tvActionDetail -> {
                    val word = mAdapter.getItem(position).word ?: return@setOnItemChildClickListener
                    RouterStudy.navigateEnglishWordDetailPage(word)
                }
                R.id.tvWord -> {
                    val englishWord = mAdapter.getItem(position).word ?: return@setOnItemChildClickListener
                    // A per-row flip lasts until the matching global toggle is pressed, because
                    // setShowEn and setShowCn overwrite every entity.
                    englishWord.isShowHead = !englishWord.isShowHead
                    mAdapter.notifyItemChanged(position)
                }
                R.id.tvInterpretation -> {
                    val englishWord = mAdapter.getItem(position).word ?: return@setOnItemChildClickListener
                    englishWord.isShowValue = !englishWord.isShowValue
                    mAdapter.notifyItemChanged(position)
                }
            }
        }
    }

    override fun initViewObservable() {
        viewModel.wordSuccessNotifier.observe(this) {
            binding.smartRefreshLayout.closeHeaderOrFooter()
            // A first value of 0 marks a fresh first page, so earlier words are dropped instead of
            // duplicated.
            if (it.first == 0) {
                mWords.clear()
            }
            val words = it.second as List<EnglishWordEntity>
            words.forEach { wordEntity ->
                wordEntity.isShowHead = showEn
                wordEntity.isShowValue = showCn
            }
            mWords.addAll(words)
            mAdapter.data = groupingWord()
            mAdapter.notifyDataSetChanged()
            // The empty page shows only when grouping produced no rows at all, which happens only
            // when mWords is empty.
            if (mAdapter.data.isNullOrEmpty()) {
                showPageEmpty(
                    "暂无单词，快去学习吧～", false, R.drawable.common_ic_wu_ping_lun,
                    false, false, "", false, null, false, null
                )
            } else {
                showPageContent()
            }
        }
        viewModel.wordFailNotifier.observe(this) {
            binding.smartRefreshLayout.closeHeaderOrFooter()
            // Undoes the increment from a failed load-more; the guard keeps a failed refresh at
            // page 0.
            if (mPage > 0) {
                mPage--
            }
            ErrorHandler.showErrorMessage(it)
            // The full error page replaces the list only when nothing is shown yet, and its retry
            // does a fresh refresh; otherwise only the message appears.
            if (mAdapter.data.isNullOrEmpty()) {
                showPageError("") {
                    loadData(true)
                }
            }
        }

        // Favorite changes posted on this bus key update the like flag of a loaded word with the
        // same id.
        LiveEventBus.get<FavWordInterface>("word_like_updated", FavWordInterface::class.java).observe(this) {
            handlerLikeChange(it)
        }
    }

    private fun setWordNumber(number: Int) {
        binding.tvWordsNum.text = number.toString()
    }

    private fun setShowCn(showCn: Boolean) {
        // The label offers the opposite action. While hidden, it shows highlighted text and the
        // open-eyes icon; while shown, it shows grey text and the closed-eyes icon.
        if (!showCn) {
            binding.tvViewCn.setTextColor(resources.getColor(R.color.color_FF7385))
            binding.ivEyesCn.setImageResource(R.mipmap.study_icon_open_eyes)
            binding.tvViewCn.text = "中文显示"
        } else {
            binding.tvViewCn.setTextColor(resources.getColor(R.color.color_333))
            binding.ivEyesCn.setImageResource(R.mipmap.study_icon_close_eyes)
            binding.tvViewCn.text = "中文隐藏"
        }
        this.showCn = showCn
        // Overwrites every entity, so earlier per-row flips are reset too.
        mWords.forEach {
            it.isShowValue = showCn
        }
        mAdapter.notifyDataSetChanged()
    }

    private fun setShowEn(showEn: Boolean) {
        if (!showEn) {
            binding.tvViewEn.setTextColor(resources.getColor(R.color.color_FF7385))
            binding.ivEyesEn.setImageResource(R.mipmap.study_icon_open_eyes)
            binding.tvViewEn.text = "英文显示"
        } else {
            binding.tvViewEn.setTextColor(resources.getColor(R.color.color_333))
            binding.ivEyesEn.setImageResource(R.mipmap.study_icon_close_eyes)
            binding.tvViewEn.text = "英文隐藏"
        }
        this.showEn = showEn
        mWords.forEach {
            it.isShowHead = showEn
        }
        mAdapter.notifyDataSetChanged()
    }

    private fun showWordReviewGamesDialog(wordEntities: List<EnglishWordEntity>, date: Long) {
        val reviewGamesDialog = WordReviewGamesDialog()
        reviewGamesDialog.setOnActionListener(object : WordReviewGamesDialog.OnActionListener {
            override fun onAction(action: Int) {
                val reviewWords = ArrayList<String>()
                // Only the ids of the header's words are sent to the test activity, together with
                // the chosen game action and the date.
                wordEntities.forEach {
                    reviewWords.add(it.id)
                }
                startActivity(BaseWordTestActivity.getLaunchIntent(context!!, action, reviewWords, date))
            }
        })
        reviewGamesDialog.show(childFragmentManager, "WordReviewGamesDialog")
    }

    private fun switchSort() {
        if (mSortDirection == "DESC") {
            mSortDirection = "ASC"
            // The icon is turned upside down for ascending order.
            binding.ivSort.rotation = 180F
        } else {
            mSortDirection = "DESC"
            binding.ivSort.rotation = 0F
        }
        loadData(true)
    }

    private fun loadData(isRefresh:Boolean) {
        if (isRefresh) {
            mPage = 0
        } else {
            mPage++
        }
        // Page size is fixed at 20; the view model gets the page index, not an offset.
        viewModel.getWordsFinish(mPage, 20, mSortDirection)
    }

    private fun groupingWord(): ArrayList<WordCollectionWrapperEntity> {

        // LinkedHashMap keeps days in first-seen order, so groups follow the server's sort while
        // words from the same day stay together even when they are not adjacent. For example,
        // words on days A, B, A give header A with two words, then header B with one.
        val rv = LinkedHashMap<String, ArrayList<EnglishWordEntity>>()

        mWords.forEach {
            val day = DateUtil.formatDate(it.tagTime)
            var words = rv[day]
            if (words == null) {
                words = ArrayList()
                rv[day] = words
            }
            words.add(it)
        }

        val words = ArrayList<WordCollectionWrapperEntity>()
        rv.forEach {
            words.add(WordCollectionWrapperEntity(headTitle = it.key, childList = it.value, isHead = true))
            // The second argument is true only for the last word of a group; in a group of 3,
            // indices 0 and 1 get false and index 2 gets true.
            it.value.forEachIndexed { index, englishWordEntity ->
                words.add(WordCollectionWrapperEntity(englishWordEntity, index == it.value.size - 1))
            }
        }
        return words
    }

    companion object {
        /**
         * Stores the count in the arguments, where initParam reads it back.
         */
        fun newInstant(number: Int): WordStudyFragment {
            return WordStudyFragment().apply {
                arguments = Bundle().apply {
                    putInt("number", number)
                }
            }
        }
    }

    private fun handlerLikeChange(entity: FavWordInterface) {

        val wordId = entity.wordId

        // Only the first loaded word with this id is updated; if that word is not loaded, the
        // event does nothing.
        val word = findWordById(wordId)
        if (word != null) {
            word.isLike = entity.isInFavStatus
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun findWordById(id:String):EnglishWordEntity? {
        // Linear search over mWords that returns null when no word has this id.
        return mWords.find {
            it.id == id
        }
    }

}
