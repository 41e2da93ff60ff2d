/*
 * Shows article categories as a horizontal row of labels above a vertical list in which each
 * category header is followed by its articles. Data reloads on every resume and on
 * pull-to-refresh. A successful load rebuilds the flat list, but it rebuilds the labels only when
 * their names changed. A failed load shows an error page only if the list is still empty. Tapping
 * a label scrolls its header to the top of the list, and manual scrolling selects and centres the
 * label of the first visible row's category. isAutoScrolling keeps these two from fighting each
 * other.
 */
package com.bralatec.module_study.activity.challenge

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.bralatec.lib_base.bean.study.ArticleCategoryEntity
import com.bralatec.lib_base.bean.study.ArticleEntity
import com.bralatec.lib_base.bean.study.CollegeWrapperEntity
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.widget.LabelsView
import com.bralatec.module_study.R
import com.bralatec.module_study.adapter.CollegeAdapter
import com.bralatec.module_study.databinding.StudyActivityCollegeBinding
import com.bralatec.module_study.vm.ChallengeCollegeViewModel

class ChallengeCollegeActivity : BaseStateActivity<StudyActivityCollegeBinding, ChallengeCollegeViewModel>() {
    private val mAdapter: CollegeAdapter by lazy {
        CollegeAdapter()
    }

    /**
     * Overrides smoothScrollToPosition so the target item lands at the top of the list, using
     * TopLinearSmoothScroller, instead of the default minimal scroll.
     */
    private val mLayoutManager by lazy {
        //平滑滚动到顶部
        object : LinearLayoutManager(this) {
            override fun smoothScrollToPosition(
                recyclerView: RecyclerView?,
                state: RecyclerView.State?,
                position: Int
            ) {
                val topSmoothScroller = TopLinearSmoothScroller(this@ChallengeCollegeActivity)
                topSmoothScroller.targetPosition = position
                startSmoothScroll(topSmoothScroller)
            }
        }
    }

    /**
     * True while a label-triggered scroll runs; while it is true, onScrolled does not sync the
     * labels.
     */
    private var isAutoScrolling = false

    override fun getLoadingUiRoot(): View {
        return binding.llContent
    }

    override fun layoutId(): Int {
        return R.layout.study_activity_college
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, false)
        binding.smartRefreshLayout.setEnableRefresh(true)
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setOnRefreshListener(OnRefreshListener {
            loadData()
        })
        initArticles()
    }

    override fun onResume() {
        super.onResume()
        // Loads on the first show and again each time the user returns to this screen.
        loadData()
    }

    override fun initViewObservable() {
        viewModel.getArticleSuccess.observe(this,
            androidx.lifecycle.Observer {
                binding.smartRefreshLayout.finishRefresh()
                // Null and empty are treated alike; the adapter keeps any rows it already had.
                if (it.isNullOrEmpty()) {
                    showPageEmpty(null)
                } else {
                    showPageContent()
                    setCategory(it)
                }
            })

        viewModel.getArticleFail.observe(this, androidx.lifecycle.Observer {
            binding.smartRefreshLayout.finishRefresh()
            // If earlier data exists, a failed refresh leaves it visible and shows no error page.
            if (mAdapter.data.isNullOrEmpty()) {
                showPageError(null) {
                    loadData()
                }
            }
        })
    }

    private fun loadData() {
        viewModel.getArticleCategory()
    }

    private fun setCategory(categoryList: List<ArticleCategoryEntity>) {
        initCategory(categoryList)
        // 列表相关
        val list = arrayListOf<CollegeWrapperEntity>()
        // Example: category A with two articles and category B with null articles give [A header
        // idx 0, A article 0, A article 1, B header idx 1]. A header's index is its category
        // position; an article's index is its position within its category.
        for (i in categoryList.indices) {
            list.add(CollegeWrapperEntity(categoryList[i], i, true))
            if (categoryList[i].articles != null) {
                for (t in categoryList[i].articles!!.indices) {
                    list.add(CollegeWrapperEntity(categoryList[i].articles!![t], t, false))
                }
            }
        }

        // The listener is reassigned on every load and reads the item at click time. Only article
        // rows with a non-null url open the web view; header taps do nothing.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (AntiShakeHelper.newInstance().checkIfTooFast(null, 1000)) {
                return@setOnItemClickListener
            }
            val collegeWrapperEntity = mAdapter.getItem(position)
            if (collegeWrapperEntity.obj is ArticleEntity) {
                val articleEntity = collegeWrapperEntity.obj as ArticleEntity
                val url = articleEntity.url
                if (url != null) {
                    val bundle = Bundle()
                    bundle.putString("url", url)
                    bundle.putBoolean("hide_title", true)
                    bundle.putBoolean("transparent_status_bar", true)
                    RouteCenter.navigate("/main/webview_x5", bundle)
                }
            }
        }

        mAdapter.data = list
        // The whole list is replaced and redrawn; no item diffing is done.
        mAdapter.notifyDataSetChanged()
    }

    private fun initCategory(list: List<ArticleCategoryEntity>) {
        // Labels are replaced only when the sequence of names differs, so a refresh with the same
        // names keeps the existing label views and click listener.
        if (!equalsCategoryList(binding.labelsCategory.labels as List<ArticleCategoryEntity>?, list)) {
            binding.labelsCategory.setLabels(list, object :
                LabelsView.LabelTextProvider<ArticleCategoryEntity> {
                override fun getLabelText(
                    label: View?,
                    position: Int,
                    data: ArticleCategoryEntity?
                ): CharSequence? {
                    return data?.name
                }

                override fun getLabelUrl(
                    label: View?,
                    position: Int,
                    data: ArticleCategoryEntity?
                ): String? {
                    return null
                }
            })
            binding.labelsCategory.setOnLabelClickListener { label, data, position ->
                scrollToCentre(position)
                scrollToCategory(data as ArticleCategoryEntity)
                true
            }
        }
    }

    private fun equalsCategoryList(
        oldList: List<ArticleCategoryEntity>?,
        newList: List<ArticleCategoryEntity>?
    ): Boolean {
        // A null list or a size mismatch counts as different. The lists are compared by name at
        // each position only; ids are not checked.
        if (oldList == null || newList == null || oldList.size != newList.size) {
            return false
        }
        for (i in oldList.indices) {
            if (!oldList[i].name.equals(newList[i].name)) {
                return false
            }
        }
        return true
    }

    private fun initArticles() {
        binding.rvArticles.layoutManager = mLayoutManager
        binding.rvArticles.adapter = mAdapter
        binding.rvArticles.addOnScrollListener( object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Idle or a user drag ends automatic mode; SCROLL_STATE_SETTLING from a fling
                // keeps the current value.
                if (RecyclerView.SCROLL_STATE_IDLE == newState || RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    isAutoScrolling = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // During a label-triggered scroll, syncing is skipped so the categories passed on
                // the way are not selected one after another.
                if (!isAutoScrolling) {
                    selectLabelByScroll()
                }
            }

        })
    }

    // 滑动时联动选中分类标签
    private fun selectLabelByScroll() {
        val firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition()
        val categoryIndex = getCategoryIndexByPos(firstVisibleItemPosition)
        // The range check drops -1 (no visible row) and any index beyond the labels currently
        // shown.
        if (categoryIndex in 0 until binding.labelsCategory.childCount) {
            binding.labelsCategory.setSelects(categoryIndex)
            scrollToCentre(categoryIndex)
        }
    }

    // 滚动到中央
    private fun scrollToCentre(pos: Int) {
        // Only the upper bound is checked; callers pass a label position or an index already
        // range-checked.
        if (pos < binding.labelsCategory.childCount) {
            val child = binding.labelsCategory.getChildAt(pos)
            // Example: a 100-wide child at x=400 in a 300-wide scroll view gives 400 - (150 - 50)
            // = 300. Scrolling to 300 puts the child's centre (450) in the middle of the view.
            val childCentre = child.x - (binding.hsCategory.width / 2 - child.width / 2)
            binding.hsCategory.smoothScrollTo(childCentre.toInt(), 0)
        }
    }

    // 滚动到目标
    private fun scrollToCategory(category: ArticleCategoryEntity) {
        val categoryIndex = getCategoryIndexForList(category)
        // -1 means no header in the list has this category's id, and then nothing scrolls.
        if (categoryIndex != -1) {
            isAutoScrolling = true
            binding.rvArticles.smoothScrollToPosition(categoryIndex)
        }
    }

    // 获取分类在列表中的位置
    private fun getCategoryIndexForList(
        entity: ArticleCategoryEntity
    ): Int {
        // Linear scan matching headers by id; articles are skipped.
        for (index in mAdapter.data.indices) {
            val item = mAdapter.data[index]
            if (item.obj is ArticleCategoryEntity) {
                if ((item.obj as ArticleCategoryEntity).id == entity.id) {
                    return index
                }
            }
        }
        return -1
    }

    // 根据列表位置获取所属分类的index
    private fun getCategoryIndexByPos(pos: Int): Int {
        // Counts headers at or before pos, starting from -1. For the list [A header, A article, A
        // article, B header], pos 2 gives 0 and pos 3 gives 1. A pos past the end gives the last
        // category index.
        var index = -1
        if (pos == -1) return -1
        for (i in mAdapter.data.indices) {
            val item = mAdapter.data[i]
            if (item.obj is ArticleCategoryEntity) {
                index += 1
            }
            if (i == pos) {
                break
            }
        }
        return index

    }
    class TopLinearSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * SNAP_TO_START aligns the target's top edge with the list's top edge.
         */
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }
}
