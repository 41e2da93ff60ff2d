/*
 * Shows a challenge package sale page with the user's shop header, package prices, an equity list
 * and a flipping sales-ranking ticker. On startup it wires click handlers and attaches the equity
 * adapter, then fires three separate view-model requests: profile, package and sales ranking.
 * Their results come back through LiveData observers registered in initViewObservable and
 * getMyProfile. A successful package load fills the page and is kept in mEntity, which the buy
 * button passes to PackageResourcePayHelper once the agreement box is ticked. A failed load shows
 * an error view whose retry reloads the package.
 */
package com.bralatec.module_study.activity.challenge

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralatec.lib_base.bean.study.ChallengePackageEntity
import com.bralatec.lib_base.bean.study.ChallengePackageEquityEntity
import com.bralatec.lib_base.bean.study.RankingEntity
import com.bralatec.lib_base.bean.user.UserProfileEntity
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.widget.FlipView
import com.bralatec.module_study.R
import com.bralatec.module_study.adapter.InterestsAdapter
import com.bralatec.module_study.databinding.StudyActivityShopPackageBinding
import com.bralatec.module_study.helper.PackageResourcePayHelper
import com.bralatec.module_study.vm.ShopPackageViewModel
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ShopPackageActivity : BaseStateActivity<StudyActivityShopPackageBinding, ShopPackageViewModel>() {

    /**
     * Agreement state. It is reset to false at the end of initView, and while it is false the buy
     * click only shows a toast.
     */
    private var isAgree = false

    /**
     * Null until the package observer delivers a result through setPackageInfo. The buy handler
     * reads it from then on.
     */
    private var mEntity: ChallengePackageEntity? = null
    /**
     * Created on first access in initInterests. The same instance later receives the summary and
     * equity data in setPackageInfo.
     */
    private val mAdapter: InterestsAdapter by lazy { InterestsAdapter() }

    override fun layoutId(): Int {
        return R.layout.study_activity_shop_package
    }

    /**
     * The listeners and the recycler adapter are set up before the three requests start, so any
     * result finds the views ready. setAgree(false) draws the unchecked icon.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initCommissionRecordBtn()
        initListener()
        initInterests()
        getMyProfile()
        loadPackage()
        getSaleRanking()
        setAgree(false)
    }

    private fun initCommissionRecordBtn() {
        binding.widgetTopBar.rightTextView.text = "佣金记录"
        binding.widgetTopBar.rightTextView.setPadding(0, 0, 0, 0)
        binding.widgetTopBar.rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        binding.widgetTopBar.rightTextView.setOnClickListener {
            // The click is dropped when checkIfTooFast reports true, so rapid taps do not stack
            // record screens.
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnClickListener
            }

            startActivity(Intent(this, ChallengeCommissionRecordActivity::class.java))
        }
    }

    override fun getLoadingUiRoot(): View {
        return binding.clContent
    }

    private fun initListener() {
        binding.btnBuy.setOnClickListener {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnClickListener
            }

            // Payment needs the agreement ticked, and mEntity is only set after a successful
            // package load.
            if (isAgree) {
                handlePay(mEntity!!)
            } else {
                ToastUtil.showCenter("请同意服务协议和活动规则")
            }
        }

        binding.cbAgree.setOnClickListener {
            setAgree(!isAgree)
        }
        // Both agreement links open the shared web-view route, passing a bundle with a "url" and a
        // "title".
        binding.tvServeAgreement.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("url", getString(R.string.agree_service_url))
            bundle.putString("title", "服务协议")
            RouteCenter.navigate("/main/webview", bundle)

        }
        binding.tvChallengeAgreement.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("url", getString(R.string.agree_challenge_terms_url))
            bundle.putString("title", "活动规则")
            RouteCenter.navigate("/main/webview", bundle)

        }
    }


    override fun initViewObservable() {
        viewModel.getPackageSuccess().observe(this, Observer { entity ->
            setPackageInfo(entity)
        })
        viewModel.getPackageFail().observe(this, Observer {
            // The error view gets an empty message. Its retry calls loadPackage again, and a later
            // success calls showPageContent.
            showPageError("") { loadPackage() }
        })
        viewModel.getGetRankingSuccess().observe(this, Observer { list ->
                initFlip(list)
        })
    }

    private fun loadPackage() {
        viewModel.getChallengePackageResource()
    }

    private fun getMyProfile() {
        // Only when the emitted value's second field is true is its fourth field cast to
        // UserProfileWrapperEntity and shown.
        viewModel.getMyProfileNotifier().observe(this, Observer {
            if (it.second) {
                val entity = it.forth as UserProfileWrapperEntity
                setUserInfo(entity.userEntity)
            }
        })
        viewModel.loadMyProfile(false, true, false)
    }

    private fun getSaleRanking() {
        viewModel.getSaleRanking(0, 20)
    }

    private fun setAgree(agree: Boolean) {
        isAgree = agree
        if (!agree) {
            binding.cbAgree.setImageResource(R.drawable.icon_nochecked)
        } else {
            binding.cbAgree.setImageResource(R.drawable.icon_check)
        }
    }

    private fun setUserInfo(user: UserProfileEntity) {
        binding.run {
            ivAvatar.displayAvatar(user.avatar)
            tvShopName.text = "${user.userName} 的小店"
        }
    }

    private fun setPackageInfo(entity: ChallengePackageEntity) {
        // Showing the content first also replaces an error view left by an earlier failed load.
        showPageContent()
        mEntity = entity

        val summary = entity.summary

        binding.run {
            ivImage.load(
                summary.courseCover,
                R.mipmap.common_video_placeholder,
                R.mipmap.common_video_placeholder,
                R.mipmap.common_video_placeholder,
                true
            )
            tvPackageName.text = summary.name
            tvNumber.text = "${StringUtil.getCommentNum(summary.salesCount)}人已购买"
            // Both price views get the same text. The 0 to 1 range spans only the leading ¥, so
            // for "¥99" the ¥ alone takes size 11.
            tvPackagePrice.text = SpanUtil.getAbsoluteSizeText("¥${summary.price}", 11, 0, 1)
            tvPrice.text = SpanUtil.getAbsoluteSizeText("¥${summary.price}", 11, 0, 1)
            tvPackageOriginalPrice.text =
                SpanUtil.getStrikethroughText("原价:¥${summary.originalPrice}")
            tvOriginalPrice.text = SpanUtil.getStrikethroughText("原价:¥${summary.originalPrice}")
            tvCoinNumber.text = "(${summary.priceAsCoin}语贝)"
            // The summary and click listener are set before the data is swapped, so rows bound by
            // notifyDataSetChanged can use them.
            mAdapter.setSummaryEntity(summary)
            mAdapter.setOnCourseClickListener(object : InterestsAdapter.OnCourseClickListener {
                override fun onCourseClick(courseId: String) {
                    RouterStudy.navigateCourseDetailPage(
                        courseId,
                        46,
                        true
                    )
                }
            })
            // equityList is cast to MutableList and assigned whole. The full list is then redrawn.
            mAdapter.data = entity.equityList as MutableList<ChallengePackageEquityEntity>
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun initInterests() {
        binding.run {
            rvInterests.layoutManager = LinearLayoutManager(this@ShopPackageActivity)
            rvInterests.adapter = mAdapter
        }
    }


    /**
     * With an empty ranking list, llFlip's visibility is left unchanged and no flipping starts.
     */
    private fun initFlip(rankings : List<RankingEntity>) {
        if (rankings.isNotEmpty()) {
            binding.llFlip.visibility = View.VISIBLE
            val adapter = object : FlipView.FlipAdapter<RankingEntity>(R.layout.study_adapter_shop_flip) {
                override fun convert(holder: BaseViewHolder, item: RankingEntity) {
                    holder.run {
                        // ellipsisTextV2 shortens names against a length of 10 using "***". The
                        // amount is shown with a 元 suffix.
                        setText(R.id.tvName, StringUtil.ellipsisTextV2(item.name, 10, "***"))
                        setText(R.id.tvAmount, "${item.amount}元")
                    }
                }
            }

            adapter.setData(rankings)
            binding.flipView.setAdapter(adapter)
            binding.flipView.startFlipping()
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts the ticker that onPause stopped, so it runs only while the page is in the
        // foreground.
        binding.flipView.startFlipping()
    }

    override fun onPause() {
        super.onPause()
        binding.flipView.stopFlipping()
    }

    private fun handlePay(entity: ChallengePackageEntity) {
        // The page is closed once the payment flow ends, whether or not it succeeded
        val helper = PackageResourcePayHelper(this@ShopPackageActivity)
        helper.callback = object : PackageResourcePayHelper.Callback {

            override fun onPackageResourcePayFinished(success: Boolean) {
                // The callback is cleared before finishing, so the helper no longer refers to this
                // activity. The unfinished path below does the same.
                helper.callback = null
                finish()
            }

            override fun onPackageResourcePayUnfinished() {
                helper.callback = null
                finish()
            }
        }
        // A new helper is built on each buy click, and the stored package is passed to it with 46.
        helper.startPay(entity, 46)
    }
}
