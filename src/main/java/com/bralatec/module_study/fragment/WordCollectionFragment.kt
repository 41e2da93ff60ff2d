/*
 * Shows the user's collected English words in pages of 20, grouped under date headers. It offers
 * toggles to hide the English or Chinese text, a batch mode for reviewing or removing selected
 * words, and a switch between newest-first and oldest-first order. loadData asks the view model
 * for page 0 or the next page, and wordSuccessNotifier puts the result into mWords. groupingWord
 * then rebuilds the adapter rows from mWords, which acts as the flat source list. Favourite-change
 * events from LiveEventBus adjust the count and either reload the list or drop one word locally.
 * Refreshes made through the private notifyDataSetChanged also keep the select-all icon matched to
 * the rows.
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
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.base.BaseStateFragment
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.utils.AppGuideHelper
import com.bralatec.lib_common.utils.EnglishWordVoiceHelper
import com.bralatec.module_study.R
import com.bralatec.module_study.activity.word.BaseWordTestActivity
import com.bralatec.module_study.adapter.WordCollectionAdapter
import com.bralatec.module_study.databinding.StudyFragmentWordCollectionBinding
import com.bralatec.module_study.dialog.WordReviewGamesDialog
import com.bralatec.module_study.vm.LearnedWordsModel

class WordCollectionFragment :
    BaseStateFragment<StudyFragmentWordCollectionBinding, LearnedWordsModel>() {

    /**
     * Starts from the "number" argument and then moves by exactly one per word_like_updated event;
     * it is never recounted from the loaded data.
     */
    private var mNumber = 0//收藏的单词数量
    /**
     * Index of the last loaded page, taken from the first value of each successful result;
     * load-more requests this plus one.
     */
    private var mPage = 0//页数
    private var showEn = true//是否展示英文
    private var showCn = true//是否展示中文
    private val mWords = mutableListOf<EnglishWordEntity>()//单词列表数据,用于存放所有的单词数据
    /**
     * Passed straight to getWordsLikes and flipped between "DESC" and "ASC" by switchSort.
     */
    private var mSortDirection = "DESC"//排序方向，默认新单词在前
    private val mAdapter: WordCollectionAdapter by lazy {
        WordCollectionAdapter()
    }

    override fun layoutId(): Int {
        return R.layout.study_fragment_word_collection
    }

    override fun initParam() {
        // The value is written by newInstant; a fragment created without arguments starts with a
        // count of 0.
        mNumber = arguments?.getInt("number", 0) ?: 0
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The listeners and the adapter are set up before the first loadData, so the first result
        // has a list and refresh callbacks ready. The two show calls only set the labels here,
        // because mWords is still empty.
        initListener()
        initWordList()
        setWordNumber(mNumber)
        setShowCn(showCn)
        setShowEn(showEn)
        loadData(true)
    }

    private fun initListener() {
        // One 100 ms debounce covers all eight views, so a quick tap on a second button right
        // after the first one can be dropped.
        ClickUtils.applyGlobalDebouncing(
            arrayOf<View>(
                binding.llMultiSell, binding.llViewCn, binding.llViewEn, binding.llSelectAll,
                binding.btnReview, binding.btnRemove, binding.btnFinish, binding.llSort
            ), 100L
        ) {
            when (it) {
                binding.llMultiSell -> {//批量操作
                    setSelectable(true)//切换可选择模式
                }

                binding.llViewCn -> {//中文显示
                    setShowCn(!showCn)
                }

                binding.llViewEn -> {//英文显示
                    setShowEn(!showEn)
                }

                binding.llSelectAll -> {//全选
                    // The current state from isSelectAll decides whether every row is selected or
                    // every row is cleared.
                    setSelectAll(!isSelectAll())//切换全选状态
                }

                binding.btnReview -> {//背单词
                    val selectedList = getSelectedList()
                    if (selectedList.isEmpty()) {
                        ToastUtil.showCenter("请选择单词后再操作")
                    } else {
                        // A batch review passes no date, unlike the per-group review button, which
                        // passes the group's tagTime.
                        showWordReviewGamesDialog(selectedList, null)
                    }
                }

                binding.btnRemove -> {//移除
                    val selectedList = getSelectedList()
                    if (selectedList.isEmpty()) {
                        ToastUtil.showCenter("请选择单词后再操作")
                    } else {
                        // The loading indicator shown by deleteLikes is hidden by the
                        // delSuccessNotifier or delFailNotifier observer.
                        deleteLikes(selectedList)
                    }
                }

                binding.btnFinish -> {//完成
                    // Leaving batch mode also clears the selection flag on every row, so the next
                    // batch starts empty.
                    setSelectable(false)
                    setSelectAll(false)
                }

                binding.llSort -> { //排序
                    switchSort()
                }
            }
        }
    }

    private fun initWordList() {
        //刷新加载更多监听
        binding.smartRefreshLayout.apply {
            setOnRefreshListener { loadData(true) }
            setOnLoadMoreListener { loadData(false) }
        }
        //设置单词列表布局管理器和适配器
        binding.rvWords.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        //列表内子项点击
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnItemChildClickListener
            }
            when (view.id) {// 根据测试时间选择单词背诵
                R.id.btnReview -> {
                    val item = mAdapter.getItem(position)
                    // Only a row with a non-empty childList starts a review, using the whole group
                    // and the first word's tagTime as the date.
                    if (item.childList.isNullOrEmpty()) return@setOnItemChildClickListener
                    showWordReviewGamesDialog(item.childList!!, item.childList!![0].tagTime)
                }
                // 播放发音
                R.id.ivActionPlay -> {
                    mAdapter.getItem(position).word?.also { word ->
                        //播放美式发音
                        EnglishWordVoiceHelper.playVoice(word, "US", view, null) //语音朗读
                    }
                }
                //进入单词详情
                R.id.tvActionDetail -> {
                    mAdapter.getItem(position).word?.also { word ->
                        RouterStudy.navigateEnglishWordDetailPage(word)
                    }
                }
                //切换条目选中状态
                R.id.ivSelect -> {
                    mAdapter.getItem(position).also { wordEntity ->
                        wordEntity.isWordSelected = !wordEntity.isWordSelected
                        // This goes through the fragment's wrapper, so the select-all icon is
                        // rechecked along with the list.
                        notifyDataSetChanged()
                    }
                }
                //切换子级选中状态
                R.id.ivSelectChild -> {
                    mAdapter.getItem(position).also { wordEntity ->
                        wordEntity.isChildSelected = !wordEntity.isChildSelected
                        notifyDataSetChanged()
                    }
                }
                //英文显示隐藏
                R.id.tvWord -> {
                    mAdapter.getItem(position).word?.also { word ->
                        word.isShowHead = !word.isShowHead
                        // Only this row is redrawn, and the global showEn flag is unchanged, so
                        // the next English toggle overwrites this per-word choice.
                        mAdapter.notifyItemChanged(position)
                    }
                }
                //中文显示隐藏
                R.id.tvInterpretation -> {
                    mAdapter.getItem(position).word?.also { word ->
                        word.isShowValue = !word.isShowValue
                        mAdapter.notifyItemChanged(position)
                    }
                }
            }
        }
    }

    override fun initViewObservable() {
        //加载成功
        viewModel.wordSuccessNotifier.observe(this, {
            binding.smartRefreshLayout.closeHeaderOrFooter()
            // A result for page 0 is a refresh and replaces the collected words; any other page is
            // appended.
            if (it.first == 0) {//刷新
                mWords.clear()
            }
            mPage = it.first
            // New words take the current global show flags, so a page loaded after a toggle
            // matches the earlier pages.
            for (item in it.second) {
                item.isShowHead = showEn
                item.isShowValue = showCn
            }
            mWords.addAll(it.second)
            // The rows are regrouped from all of mWords, so words from one date that arrive on two
            // pages end up in one group.
            mAdapter.data = groupingWord()
            notifyDataSetChanged()
            // The guide is offered only when rows exist; an empty result shows the empty page
            // instead.
            if (mAdapter.data.isNullOrEmpty()) {
                showPageEmpty(
                    "暂无单词，快去学习吧～",
                    false,
                    R.drawable.common_ic_wu_ping_lun,
                    false,
                    false,
                    "",
                    false,
                    null,
                    false,
                    null
                )
            } else {
                showPageContent()
                showGuide()
            }

        })
        //加载失败
        viewModel.wordFailNotifier.observe(this, {
            binding.smartRefreshLayout.closeHeaderOrFooter()
            ErrorHandler.showErrorMessage(it)
            // The error page replaces the list only when nothing is shown yet; otherwise the old
            // rows stay and only the message appears.
            if (mAdapter.data.isNullOrEmpty()) {
                showPageError("") { loadData(true) }
            }
        })
        //删除单词成功
        viewModel.delSuccessNotifier.observe(this, {
            dismissLoading()
        })
        //删除单词失败
        viewModel.delFailNotifier.observe(this, {
            dismissLoading()
        })
        //单词收藏状态变化
        LiveEventBus.get(
            "word_like_updated",
            FavWordInterface::class.java
        ).observe(this, {
            // A newly collected word triggers a reload from page 0, because its place in the list
            // is not known locally. A removed word is dropped from mWords without a request.
            if (it.isInFavStatus){
                loadData(true)
                // The pre-increment and pre-decrement store the new count first, so the label
                // shows the updated value.
                setWordNumber(++mNumber)
            }else{
                setWordNumber(--mNumber)
                handlerDelete(it)
            }

        })

    }

    /**
     * 设置收藏单词的数量
     */
    private fun setWordNumber(number: Int) {
        binding.tvWordsNum.text = number.toString()
    }

    /**
     * 设置列表是否可多选
     */
    private fun setSelectable(isSelectable: Boolean) {
        // Batch mode swaps the display bar for the operation bar and tells the adapter to show
        // selection controls.
        binding.clViewLayout.visibility = (if (isSelectable) View.GONE else View.VISIBLE)
        binding.clOperateLayout.visibility = (if (isSelectable) View.VISIBLE else View.GONE)
        mAdapter.isSelectable = isSelectable
    }

    /**
     * 单词是否全选中
     */
    private fun isSelectAll(): Boolean {
        mAdapter.data.apply {
            // An empty list counts as not fully selected, which keeps the select-all icon off.
            if (isNullOrEmpty()) return false
            forEach {
                // Only rows with a non-null childList are checked here, and their isChildSelected
                // flag decides the result.
                if (it.childList != null && !it.isChildSelected) return false
            }
        }
        return true
    }

    /**
     * 设置全选或全部取消，取决选择状态
     */
    private fun setSelectAll(isSelected: Boolean) {
        val data = mAdapter.data
        data.forEach {
            it.isWordSelected = isSelected
        }
        notifyDataSetChanged()
    }

    /**
     * 获取选中的单词
     */
    private fun getSelectedList(): MutableList<EnglishWordEntity> {
        val selectedList = mutableListOf<EnglishWordEntity>()
        val data = mAdapter.data
        data.forEach {
            if (it.isWordSelected) {
                // Every selected row is expected to carry a word; the non-null assertion throws if
                // one does not.
                selectedList.add(it.word!!)
            }
        }
        return selectedList
    }

    /**
     * 刷新列表
     */
    private fun notifyDataSetChanged() {
        // Each refresh routed through here recomputes the select-all icon before the adapter
        // redraws.
        if (isSelectAll()) {
            binding.ivSelectAll.setImageResource(R.drawable.check_box_on)
        } else {
            binding.ivSelectAll.setImageResource(R.drawable.check_box_off)
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 切换中文显示
     */
    private fun setShowCn(showCn: Boolean) {
        // The label offers the opposite action. While the Chinese text is hidden, it reads as
        // "show" with the open-eye icon in the accent colour.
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
        // The grouped rows hold these same word objects, so setting the flag here and refreshing
        // the adapter is enough to show the change.
        mWords.forEach {
            it.isShowValue = showCn
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 切换英文显示
     */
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
        // The same object sharing as in setShowCn applies here, with isShowHead controlling the
        // English text.
        mWords.forEach {
            it.isShowHead = showEn
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 显示背单词弹框
     */
    private fun showWordReviewGamesDialog(wordEntities: List<EnglishWordEntity>, date: Long?) {
        val dialog = WordReviewGamesDialog()
        dialog.setOnActionListener(object : WordReviewGamesDialog.OnActionListener {
            override fun onAction(actionType: Int) {
                // The ids are collected only when a game type is picked, and they are passed with
                // that type and the optional date to the test activity.
                val wordIdList = ArrayList<String>()
                wordEntities.forEach {
                    wordIdList.add(it.id)
                }
                val intent = BaseWordTestActivity.getLaunchIntent(
                    requireContext(),
                    actionType,
                    wordIdList,
                    date
                )
                startActivity(intent)
            }
        })
        // Showing the dialog on childFragmentManager ties it to this fragment's lifecycle.
        dialog.show(childFragmentManager, "WordReviewGamesDialog")
    }

    /**
     * 排序方式切换
     */
    private fun switchSort() {
        if (mSortDirection == "DESC") {
            mSortDirection = "ASC"
            // The arrow is turned 180 degrees for ascending order, and any change reloads from
            // page 0 in the new order.
            binding.ivSort.rotation = 180f
        } else {
            mSortDirection = "DESC"
            binding.ivSort.rotation = 0f
        }
        loadData(true)
    }

    /**
     * 加载列表数据
     * @param isRefresh true:刷新列表，false:加载更多
     */
    private fun loadData(isRefresh: Boolean) {
        // For example, with mPage at 2, load-more requests page 3, while any refresh requests page
        // 0; each page holds 20 words.
        val page = if (isRefresh) {
            0
        } else {
            mPage + 1
        }
        viewModel.getWordsLikes(page, 20, mSortDirection)
    }

    /**
     * 对单词进行分组
     */
    private fun groupingWord(): ArrayList<WordCollectionWrapperEntity> {
        val list = arrayListOf<WordCollectionWrapperEntity>()

        // The LinkedHashMap keeps groups in the order their first word appears in mWords, so they
        // follow the server's sort direction. Keys are formatted dates, so words from the same day
        // share a group whatever their time.
        val map: HashMap<String, ArrayList<EnglishWordEntity>> = linkedMapOf()
        mWords.forEach { word ->
            val date = DateUtil.formatDate(word.tagTime)
            var wordsOfDate = map[date]
            if (wordsOfDate == null) {
                wordsOfDate = arrayListOf()
                map[date] = wordsOfDate
            }
            wordsOfDate.add(word)
        }
        // Each date becomes one header row (no word, the date key, and its children) followed by
        // one row per word, with lastChild set on the group's last word. For example, words dated A,
        // A, B give five rows: header A, word, word (lastChild), header B, word (lastChild).
        for ((key, wordEntities) in map) {
            //日期分组条目
            list.add(
                WordCollectionWrapperEntity(null, false, key, wordEntities, true)
            )
            wordEntities.forEachIndexed { index, wordEntity ->
                list.add(
                    WordCollectionWrapperEntity(
                        word = wordEntity,
                        lastChild = index == wordEntities.size - 1
                    )
                )
            }
        }
        return list
    }

    /**
     * 删除单词列表
     */
    private fun deleteLikes(wordEntities: MutableList<EnglishWordEntity>) {
        showLoading("")
        viewModel.deleteLikesV2(wordEntities)
    }

    /**
     * 更新单词列表页面
     */
    private fun handlerDelete(it: FavWordInterface) {
        val wordId = it.wordId
        // A word not in the loaded pages is not found, so the list stays as it is even though the
        // count has already changed.
        val word = findWordById(wordId)
        if (word != null) {
            mWords.remove(word)
            // When the last loaded word is removed, the list reloads from page 0, which either
            // fills it again or shows the empty page.
            if (mWords.isEmpty()) {
                loadData(true)
            } else {
                mAdapter.data = groupingWord()
                notifyDataSetChanged()
            }
        }
    }

    /**
     * 根据id在列表中找到指定单词
     */
    private fun findWordById(wordId: String): EnglishWordEntity? {
        // Only the first word with a matching id is returned, so one event removes at most one
        // entry.
        return mWords.firstOrNull { it.id == wordId }
    }

    /**
     * 显示引导
     */
    private fun showGuide() {
        // This runs after every successful non-empty load; the guide is identified by the
        // "word_collection" key and a single layout.
        AppGuideHelper.showFragmentPageGuide(
            true,
            "word_collection",
            this,
            listOf(R.layout.common_view_guide_word_collection)
        )
    }

    companion object {
        /**
         * 创建实例
         * @param number  单词数量
         */
        fun newInstant(number: Int): WordCollectionFragment {
            // The count is stored under the "number" key that initParam reads back.
            val result = WordCollectionFragment()
            val bundle = Bundle()
            result.apply {
                bundle.putInt("number", number)
                arguments = bundle
            }
            return result
        }
    }
}
