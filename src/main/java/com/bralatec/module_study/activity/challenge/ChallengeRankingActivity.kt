/*
 * Shows a paged list of challenge-amount rankings, with the first three entries of the first page
 * moved into a podium header and the viewer's own ranking in a bottom bar. initView wires the list
 * and its load-more listener, then requests page 0 and shows the loading state. The view model's
 * success and failure LiveData drive everything after that. mPage is shared between the request
 * and the observer: only a refresh resets it, and each successful page advances it. Each of the
 * four page-state helpers pairs a base-class state with swapping the ranking layout and the empty
 * container.
 */
package com.bralatec.module_study.activity.challenge

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.bralatec.lib_base.bean.study.RankingEntity
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.module_study.R
import com.bralatec.module_study.adapter.RankingAdapter
import com.bralatec.module_study.databinding.StudyActivityRankingBinding
import com.bralatec.module_study.vm.ChallengeRankingViewModel

/**
 * des：挑战金排行榜
 */
class ChallengeRankingActivity : BaseStateActivity<StudyActivityRankingBinding, ChallengeRankingViewModel>() {

    /**
     * Page index for the next request: it starts at 0, returns to 0 on a refresh and goes up by
     * one per successful response, never on failure.
     */
    private var mPage = 0
    private val mAdapter by lazy { RankingAdapter() }

    override fun layoutId(): Int  = R.layout.study_activity_ranking

    override fun getLoadingUiRoot(): View? = binding.layoutEmpty

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        initType()
        initRanking()
        getChallengeRanking(true)

        // The viewer's entry comes as a Serializable extra; if it is missing or not a
        // RankingEntity, the bottom bar stays unfilled.
        val entity = intent.getSerializableExtra("arg_entity") as? RankingEntity
        entity?.let { setUserRanking(it) }
    }

    override fun initViewObservable() {
        with(viewModel) {
            //挑战金排行榜
            getRankingSuccess.observe(this@ChallengeRankingActivity, {
                binding.smartRefreshLayout.finishLoadMore()
                // A response at mPage 0 is a first page, so it replaces the list instead of being
                // appended.
                if (mPage == 0) {
                    if (it.isEmpty()) {
                        showEmpty()
                    } else {
                        showContent()
                    }
                    // The list is cast to mutable because setTopUserRanking removes the top
                    // entries from it; a full page of 20 leaves 17 rows for the adapter.
                    val rankings = it as MutableList<RankingEntity>
                    setTopUserRanking(rankings)
                    mAdapter.data.clear()
                    mAdapter.data.addAll(rankings)
                } else {
                    // Later pages are appended whole; only the first page feeds the podium.
                    mAdapter.data.addAll(it)
                }
                mAdapter.notifyDataSetChanged()
                // The page advances only on success, so a failed load-more asks for the same page
                // again.
                mPage++
            })
            getRankingFail.observe(this@ChallengeRankingActivity, {
                binding.smartRefreshLayout.finishLoadMore()
                // The error screen replaces the list only when nothing is shown yet; otherwise the
                // existing rows stay and only the load-more spinner stops.
                if (mAdapter.data.isEmpty()) {
                    showError()
                }
            })
        }
    }

    /**
     * 设置前3名
     */
    private fun setTopUserRanking(rankings: MutableList<RankingEntity>) {
        // Each block takes index 0 in turn, so places fill in order and a list shorter than three
        // leaves the later slots as they were.
        with(binding) {
            //第一名
            if (rankings.isNotEmpty()) {
                val first = rankings.removeAt(0)
                layoutRankingTop.ivAvatar1.displayAvatar(first.avatar)
                layoutRankingTop.tvName1.text = first.name
                var amount = "${first.amount}元"
                // The span starts at amount.length - 1, the index of the trailing 元; for "35元"
                // that is index 2.
                layoutRankingTop.tvAmount1.text = SpanUtil.getAbsoluteSizeText(amount, 12, amount.length - 1, 1)
            }
            //第二名
            if (rankings.isNotEmpty()) {
                val second = rankings.removeAt(0)
                layoutRankingTop.ivAvatar2.displayAvatar(second.avatar)
                layoutRankingTop.tvName2.text = second.name
                var amount = "${second.amount}元"
                layoutRankingTop.tvAmount2.text = SpanUtil.getAbsoluteSizeText(amount, 12, amount.length - 1, 1)
            }
            //第三名
            if (rankings.isNotEmpty()) {
                val third = rankings.removeAt(0)
                layoutRankingTop.ivAvatar3.displayAvatar(third.avatar)
                layoutRankingTop.tvName3.text = third.name
                var amount = "${third.amount}元"
                layoutRankingTop.tvAmount3.text = SpanUtil.getAbsoluteSizeText(amount, 12, amount.length - 1, 1)
            }
        }
    }

    /**
     * 设置自己的排名
     */
    private fun setUserRanking(entity: RankingEntity) {
        // The shown rank is capped: a sort of 100 reads 99+, while 99 reads 99.
        if (entity.sort > 99) {
            binding.layoutRankingBottom.tvUserRanking.text = "我的排名:99+"
        } else {
            binding.layoutRankingBottom.tvUserRanking.text = "我的排名:${entity.sort}"
        }
        binding.layoutRankingBottom.ivUserAvatar.displayAvatar(entity.avatar)
        binding.layoutRankingBottom.tvUserName.text = entity.name
        var amount = "${entity.amount}元"
        binding.layoutRankingBottom.tvUserAmount.text = SpanUtil.getAbsoluteSizeText(amount, 12, amount.length - 1, 1)
    }

    private fun initType() {
        binding.layoutRankingBottom.ivGoldIcon.visibility = View.VISIBLE
    }

    private fun initRanking() {
        with(binding.rvRanking) {
            layoutManager = LinearLayoutManager(this@ChallengeRankingActivity)
            adapter = mAdapter
        }
        // Pull-to-refresh is off, so the only full reload is the retry from the error state.
        binding.smartRefreshLayout.setEnableRefresh(false)
        binding.smartRefreshLayout.setOnLoadMoreListener {
            getChallengeRanking(false)
        }
    }

    /**
     * 查询挑战金排行榜
     */
    private fun getChallengeRanking(isRefresh: Boolean) {
        // A refresh restarts at page 0 behind the loading state; a load-more keeps mPage and the
        // rows already shown.
        if (isRefresh) {
            mPage = 0
            showLoading()
        }
        // 20 is the page size passed with every request.
        viewModel.getChallengeRanking(mPage, 20)
    }

    private fun showEmpty() {
        showPageEmpty("暂无挑战金排行榜～")
        binding.layoutRanking.visibility = View.GONE
        binding.layoutEmptyContainer.visibility = View.VISIBLE
    }

    private fun showContent() {
        showPageContent()
        binding.layoutRanking.visibility = View.VISIBLE
        binding.layoutEmptyContainer.visibility = View.GONE
    }

    private fun showError() {
        // Retrying calls the refresh path, which restarts from page 0.
        showPageError(null) { getChallengeRanking(true) }
        binding.layoutRanking.visibility = View.GONE
        binding.layoutEmptyContainer.visibility = View.VISIBLE
    }

    private fun showLoading() {
        showPageLoading(null)
        binding.layoutRanking.visibility = View.GONE
        binding.layoutEmptyContainer.visibility = View.VISIBLE
    }
}
