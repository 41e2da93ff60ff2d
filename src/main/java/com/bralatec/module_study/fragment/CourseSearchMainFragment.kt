/*
 * Builds the course search landing screen, with recent search keywords, hot search terms and the
 * top entry of a course ranking. Three lazily created adapters hold the list data. initView
 * attaches them to their RecyclerViews, wires the tap handlers and asks the view model to load hot
 * terms and the ranking. initViewObservable subscribes to history changes and to the view model
 * results, then refills the adapters in place. Tapping a history or hot term does not open results
 * here; search posts the keyword onto an event bus channel instead.
 */
package com.bralatec.module_study.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.CourseRankEntity
import com.bralatec.lib_base.bean.study.CourseSearchHotEntity
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.utils.FlexboxLayoutManagerUtil
import com.bralatec.lib_common.utils.TaskRouterHelper
import com.bralatec.lib_common.widget.FlexboxLayoutManagerMaxLines
import com.bralatec.module_study.R
import com.bralatec.module_study.adapter.CourseRankListAdapter
import com.bralatec.module_study.adapter.CourseSearchHistoryAdapter
import com.bralatec.module_study.adapter.CourseSearchHotAdapter
import com.bralatec.module_study.databinding.StudyFragmentCourseSearchMainBinding
import com.bralatec.module_study.helper.CourseSearchHistoryHelper
import com.bralatec.module_study.vm.CourseSearchViewModel

/**
 * @des 课程搜索-搜索首页Fragment
 **/
class CourseSearchMainFragment : BaseFragment<StudyFragmentCourseSearchMainBinding, CourseSearchViewModel>() {

    /**
     * Each adapter is created on first use in its init method, and its data list is then changed
     * in place by setHistory and the observers.
     */
    private val mHistoryAdapter by lazy { CourseSearchHistoryAdapter() }
    private val mHotAdapter by lazy { CourseSearchHotAdapter(R.layout.study_adapter_course_search_hot) }
    private val mRankListAdapter by lazy { CourseRankListAdapter() }

    override fun layoutId(): Int {
        return R.layout.study_fragment_course_search_main
    }

    override fun initView(savedInstanceState: Bundle?) {
        initHistory()
        initHot()
        initCourseList()

        // The list is not cleared here; it empties when the helper's change notification reaches
        // setHistory through observeHistoryChange.
        binding.ivDeleteHistory.setOnClickListener {
            // 清空历史搜索记录
            CourseSearchHistoryHelper.clearHistory()
        }

        // Loading starts only after all three lists have their layout managers and adapters.
        loadData()
    }

    @Suppress("INVISIBLE_SETTER", "UNCHECKED_CAST")
    override fun initViewObservable() {
        // 订阅搜索历史关键字变更通知
        CourseSearchHistoryHelper.observeHistoryChange(this) {
            setHistory(it as List<String>)
        }
        // 订阅搜索热词
        viewModel.observeSearchHot(this) {
            // Results are applied only when the second element is true; otherwise the hot list
            // keeps its previous contents.
            if (it.second as Boolean) {
                // data 的 setter 在适配器库中为 internal
                mHotAdapter.data = it.forth as MutableList<CourseSearchHotEntity>
                mHotAdapter.notifyDataSetChanged()
            }
        }
        // 订阅课程榜
        viewModel.observeCourseRank(this) {
            if (it.second as Boolean) {
                mRankListAdapter.data.clear()
                // Only the first-ranked course is kept, so a ranking of 10 entries shows one card
                // and an empty ranking leaves the list empty.
                if ((it.forth as Collection<CourseRankEntity>).isNotEmpty()) {
                    mRankListAdapter.data.add((it.forth as List<CourseRankEntity>)[0])
                }
                mRankListAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 初始化历史搜索关键字列表
     */
    private fun initHistory() {
        binding.rvHistory.apply {
            // 最大行数为2行
            layoutManager = FlexboxLayoutManagerMaxLines(context).apply {
                // Keywords that would wrap past the second row are not laid out.
                setMaxLines(2)
            }
            adapter = mHistoryAdapter
        }
        mHistoryAdapter.setOnItemClickListener { adapter, view, position ->
            search(mHistoryAdapter.getItem(position))
        }
        // A null history is treated as empty, so setHistory hides the history section.
        setHistory(CourseSearchHistoryHelper.getHistory() ?: arrayListOf())
    }

    /**
     * 初始化搜索热词列表
     */
    private fun initHot() {
        binding.rvHot.apply {
            layoutManager = FlexboxLayoutManagerUtil.getFlexboxLayoutManager(context)
            adapter = mHotAdapter
        }
        // A hot term with a target page path that navigates successfully never triggers a keyword
        // search; only when navigation returns false does it search by the term's name.
        mHotAdapter.setOnItemClickListener { adapter, view, position ->
            mHotAdapter.getItem(position).apply {
                //点击跳转目标页（跳转规则优先级：点击后跳转目标页-优先于-搜索关键字）
                if(!TaskRouterHelper.navigateTargetPage(requireActivity(), this.targetPagePath)){
                    //如果跳转目标页地址匹配不成功，再判断是否有搜索关键字
                    search(this.name?:"")
                }
            }
        }
    }

    /**
     * 初始化课程榜列表（取第一名）
     */
    private fun initCourseList() {
        binding.rvRankList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = mRankListAdapter
        }
        mRankListAdapter.setOnCourseClickListener { view, course ->
            // 点击跳转至课程详情
            if(!AntiShakeHelper.newInstance().checkIfTooFast()){
                // The course id is passed along with the fixed value 5.
                RouterStudy.navigateCourseDetailPage(course.id, 5)
            }
        }
    }

    /**
     * Any subscriber listening on this bus channel receives the keyword.
     */
    private fun search(keyword: String) {
        // 跳转至课程搜索结果页
        LiveEventBus.get<Any>("course_search_action").post(keyword)
    }

    /**
     * 更新搜索关键字历史列表
     */
    private fun setHistory(keywords: List<String>) {
        mHistoryAdapter.data.clear()
        mHistoryAdapter.data.addAll(keywords)
        mHistoryAdapter.notifyDataSetChanged()
        // The whole history section, including the delete button, is hidden when there are no
        // keywords.
        binding.llSearchHistory.visibility =
            if (keywords.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        // 加载搜索热词
        viewModel.loadSearchHot()
        // 加载列表数据
        viewModel.loadCourseRank()
    }
}
