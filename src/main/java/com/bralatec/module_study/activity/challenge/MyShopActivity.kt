/*
 * Shows the user's shop summary and a paged sales ranking, driven by LiveData from
 * MyShopViewModel. initView shows a loading state and requests the shop. The first successful
 * response builds the UI once through initShopUi, and later responses only refresh the fields
 * through updateShopUi; shopEntity still being null marks the first load. Ranking pages of 20 are
 * fetched using mPage, which resets to 0 on refresh and advances after each successful page. A
 * shop failure either redirects to the package route or shows a retryable error, while a ranking
 * failure shows an error only when the list is empty.
 */
package com.bralatec.module_study.activity.challenge

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.kingja.loadsir.core.LoadService
import com.bralatec.lib_base.bean.study.RankingEntity
import com.bralatec.lib_base.bean.study.UserShopEntity
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.utils.LoadSirHelper
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.module_study.R
import com.bralatec.module_study.adapter.ShopRankingAdapterV2
import com.bralatec.module_study.databinding.StudyActivityMyShopBinding
import com.bralatec.module_study.vm.MyShopViewModel

class MyShopActivity : BaseStateActivity<StudyActivityMyShopBinding, MyShopViewModel>() {
    /**
     * Zero-based page index sent to getSaleRanking; incremented only in the ranking success
     * observer.
     */
    private var mPage = 0

    private var mLoadService: LoadService<*>? = null

    /**
     * Last shop received; null until the first success, which also decides between initShopUi and
     * updateShopUi.
     */
    private var shopEntity: UserShopEntity? = null

    private val mAdapter by lazy {
        ShopRankingAdapterV2()
    }

    override fun layoutId(): Int {
        return R.layout.study_activity_my_shop
    }

    override fun getLoadingUiRoot(): View? {
        return binding.smartRefreshLayout
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The load service must exist before getUserShop runs, because showLoading is called on
        // it.
        mLoadService = LoadSirHelper.inject(binding.llContent)
        getUserShop()
    }

    private fun updateShopUi(info: UserShopEntity) {
        setShopInfo(info)
        info.storeRank?.let {
            setUserRanking(it)
        }
    }

    private fun initShopUi(info: UserShopEntity) {
        // Listeners and adapter are wired here only, so a refresh that goes through updateShopUi
        // never registers them twice.
        LoadSirHelper.showContent(mLoadService)
        initRanking()
        binding.llConversion.setOnClickListener {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnClickListener
            }
            startActivity(Intent(this, ChallengeWithdrawActivityV2::class.java))
        }
        binding.widgetTopBar.rightTextView.text = "佣金记录"
        binding.widgetTopBar.rightTextView.setPadding(0, 0, 0, 0)
        binding.widgetTopBar.rightTextView.textSize = 14f
        binding.widgetTopBar.rightTextView.setOnClickListener {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnClickListener
            }
            // The record screen opens only after a shop has loaded; before that the tap does
            // nothing.
            shopEntity?.let {
                val intent = Intent(this, ChallengeCommissionRecordActivity::class.java)
                intent.putExtra("arg_entity", it.withDrawAmount)
                startActivity(intent)
            }
        }
        setShopInfo(info)
        info.storeRank?.let {
            setUserRanking(it)
        }
        // Passes true so the first ranking request starts from page 0.
        getSaleRanking(true)
    }

    override fun initViewObservable() {
        viewModel.getShopSuccess.observe(this, { response: UserShopEntity ->
            binding.smartRefreshLayout.closeHeaderOrFooter()
            binding.smartRefreshLayoutParent.closeHeaderOrFooter()
            if (shopEntity == null) {
                initShopUi(response)
            } else {
                updateShopUi(response)
            }
        })

        viewModel.getShopFail.observe(this, {
            binding.smartRefreshLayout.closeHeaderOrFooter()
            binding.smartRefreshLayoutParent.closeHeaderOrFooter()
            // Null business data sends the user to the package route instead of showing an error,
            // and that route closes this screen.
            if (it.isBusinessDataNullError()) {
                toBuyPackage()
            } else if (shopEntity == null) {
                LoadSirHelper.showError(mLoadService) {
                    getUserShop()
                }
            }
        })

        viewModel.getRankingSuccess.observe(this, { response: List<RankingEntity> ->
            binding.smartRefreshLayout.finishLoadMore()
            binding.smartRefreshLayoutParent.finishLoadMore()
            // Page 0 replaces the list; an empty first page shows the empty state instead of the
            // list.
            if (mPage == 0) {
                mAdapter.data.clear()
                mAdapter.data.addAll(response)
                if(mAdapter.data.isEmpty()){
                    showEmpty()
                }else{
                    // The integer 1 is appended as a footer marker; later pages look for it at the
                    // end of the list.
                    mAdapter.data.add(1)
                    showContent()
                }
            } else {
                if (response.isNotEmpty()) {

                    // Index of the trailing footer marker, or -1 when there is none.
                    var footer = -1
                    if (mAdapter.data.size >= 1) {
                        if (mAdapter.data[mAdapter.data.size - 1] == 1) {
                            //footer
                            footer = mAdapter.data.size - 1
                        }
                    }

                    if (footer >= 0) {
                        // New rows go before the footer so the marker stays last; with 21 items
                        // and the footer at index 20, the rows are inserted starting at 20.
                        mAdapter.data.addAll(footer, response)
                    } else {
                        mAdapter.data.addAll(response)
                    }
                } else {
                    // An empty later page removes the footer marker, which ends the list.
                    if (mAdapter.data.size >= 1) {
                        if (mAdapter.data[mAdapter.data.size - 1] == 1) {
                            //footer
                            mAdapter.data.removeAt(mAdapter.data.size - 1)
                        }
                    }
                }
            }
            mAdapter.notifyDataSetChanged()
            // Runs after empty pages too, so each success moves the next request forward by one
            // page.
            mPage++
        })

        viewModel.getRankingFail.observe(this, {
            binding.smartRefreshLayoutParent.finishLoadMore()
            binding.smartRefreshLayout.finishLoadMore()

            if(mAdapter.data.isEmpty()) {
                showError()
            }
        })
    }

    private fun setUserRanking(entity: RankingEntity) {
        binding.layoutRankingBottom.root.visibility = View.VISIBLE
        // Any rank above 100 is capped for display; sort 150 shows "我的排名:100+".
        if (entity.sort > 100) {
            binding.layoutRankingBottom.tvUserRanking.text =
                "我的排名:100+"
        } else {
            binding.layoutRankingBottom.tvUserRanking.text =
                "我的排名:${entity.sort}"
        }
        binding.layoutRankingBottom.ivUserAvatar.displayAvatar(entity.avatar)
        binding.layoutRankingBottom.tvUserName.text = entity.name
        // The start index text.length - 1 points at the trailing 元; for "25.5元" it is 4.
        val text = "${entity.amount}元"
        binding.layoutRankingBottom.tvUserAmount.text =
            SpanUtil.getAbsoluteSizeText(text, 12, text.length - 1, 1)
    }

    private fun getUserShop() {
        LoadSirHelper.showLoading(mLoadService)
        viewModel.getUserShop()
    }

    /**
     * Unlike getUserShop, shows no loading overlay, so the pull-to-refresh header is the only
     * indicator.
     */
    private fun refreshUserShop() {
        viewModel.getUserShop()
    }

    private fun getSaleRanking(isRefresh: Boolean) {
        if (isRefresh) mPage = 0
        viewModel.getSaleRanking(mPage, 20)
    }

    //我的小店信息
    private fun setShopInfo(info: UserShopEntity) {
        // Stored here so both the first load and refreshes keep shopEntity current for the
        // commission-record click.
        shopEntity = info
        //用户头像
        binding.ivAvatar.displayAvatar(info.storeRank?.avatar)
        //用户名称
        binding.tvShopName.text = "${info.userName} 的小店"
        //是否启用
        binding.ivShopStatus.visibility = if (!info.enable) View.GONE else View.VISIBLE
        //小店流水
        val text = "${info.saleAmount}元"
        binding.tvSaleroom.text = SpanUtil.getAbsoluteSizeText(text, 12, text.length - 1, 1)
        //小店佣金
        val text2 = "${info.commission}元"
        binding.tvCommission.text = SpanUtil.getAbsoluteSizeText(text2, 12, text2.length - 1, 1)
    }

    private fun initRanking() {
        with(binding.rvRanking) {
            layoutManager = LinearLayoutManager(this@MyShopActivity)
            adapter = mAdapter
        }
        binding.layoutRankingBottom.ivGoldIcon.visibility = View.GONE
        binding.smartRefreshLayout.setOnLoadMoreListener {
            getSaleRanking(false)
        }
        // The inner layout only pages; pull-to-refresh belongs to the parent layout, which reloads
        // both the shop and page 0 of the ranking.
        binding.smartRefreshLayout.setEnableRefresh(false)
        binding.smartRefreshLayout.setEnableLoadMore(true)

        binding.smartRefreshLayoutParent.setEnableLoadMore(false)
        binding.smartRefreshLayoutParent.setOnLoadMoreListener {
            getSaleRanking(false)
        }
        binding.smartRefreshLayoutParent.setOnRefreshListener {
            refreshUserShop()
            getSaleRanking(true)
        }
    }

    private fun showContent(){
        showPageContent()
    }

    private fun showEmpty(){
        showPageEmpty("暂无销售额排行榜～")
    }

    private fun showError(){
        // The retry restarts the ranking from page 0, not the page that failed.
        showPageError(null) {
            getSaleRanking(true)
        }
    }

    private fun toBuyPackage() {
        RouteCenter.navigate("/study/ShopPackage")
        // Passing 0 for both animations suppresses the transition while this screen closes.
        overridePendingTransition(0, 0)
        finish()
    }
}
