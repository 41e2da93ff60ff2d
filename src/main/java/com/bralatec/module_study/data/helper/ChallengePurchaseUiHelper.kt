/*
 * Fills a challenge package purchase screen from a ChallengePackageEntity. The summary step writes
 * name, prices, cover, coin price and sales count into views found in the caller's layout, and
 * wires the buy, terms and hint clicks. The equity step builds a RecyclerView of numbered equity
 * rows. populateChallengePurchaseData, or populateChallengeDataForTest with fixed sample data,
 * runs both steps on one layout, summary first. Clicks go to a PageActionClickListener that is
 * read at click time, and the terms checkbox found during population is kept as state that gates
 * the buy action.
 */
package com.bralatec.module_study.data.helper

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.Utils
import com.bralatec.lib_base.bean.study.ChallengePackageEntity
import com.bralatec.lib_base.bean.study.ChallengePackageEquityEntity
import com.bralatec.lib_base.bean.study.ChallengePackageSummaryEntity
import com.bralatec.lib_base.constant.PageArgsConstants
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.R as CommonR
import com.bralatec.lib_common.iinterf.ViewSpanClickCallback
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.utils.NumberUtil
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.utils.format
import com.bralatec.lib_common.widget.notifyDataSetChangedCompat
import com.bralatec.lib_common.widget.rv.MultiTypeAdapter
import com.bralatec.module_study.R
import com.bralatec.module_study.data.CommonBinders
import com.bralatec.module_study.data.CommonItems

class ChallengePurchaseUiHelper {
    /**
     * Binds one equity row. Every row shares the package summary passed at construction, which
     * supplies the course name, price and id for the first row's link.
     */
    class StudyEarnChallengeEquityEntityViewBinder(private val entity: ChallengePackageSummaryEntity) :
        CommonBinders.AbsClickableItemViewBinder<ChallengeEquityEntityItem>() {
        override fun getLayoutRes(): Int = R.layout.layout_challenge_package_item

        /**
         * No child views get their own click handling here.
         */
        override fun getChildClickViewIds(): List<Int> = emptyList()

        override fun onBindViewHolder(
            holder: CommonBinders.AbsClickableViewHolder<ChallengeEquityEntityItem>,
            item: ChallengeEquityEntityItem
        ) {
            super.onBindViewHolder(holder, item)

            // Rows are recycled, so the status text is set on both branches; without clearing it
            // in the else branch, a reused row could keep a previous row's gained mark.
            if (item.equityEntity.gained) {
                val gainedTextView =
                    holder.getViewOrNull<TextView>(R.id.tv_challenge_package_equity_status)
                // The range 0 to 2 covers the check mark and the following space, which take the
                // accent color.
                gainedTextView?.text = SpanUtil.createForegroundColorSpanText(
                    "✔ 已获得",
                    ContextCompat.getColor(Utils.getApp(), R.color.colorAccent),
                    0,
                    2
                )
            } else {
                val gainedTextView =
                    holder.getViewOrNull<TextView>(R.id.tv_challenge_package_equity_status)
                gainedTextView?.text = null
            }

            // The name is numbered from the one-based position, so index 0 passes 1 to
            // int2chineseNum.
            holder.getViewOrNull<TextView>(R.id.tv_challenge_package_equity_name)?.text =
                "权益${NumberUtil.int2chineseNum(item.index + 1)}"

            // Only the first row, and only when both courseName and presentCourseId are non-empty,
            // shows a clickable link to the presented course in place of the equity's own
            // description.
            if (holder.bindingAdapterPosition == 0 && !TextUtils.isEmpty(entity.courseName) && !TextUtils.isEmpty(
                    entity.presentCourseId
                )
            ) {
                val textView =
                    holder.getView<TextView>(R.id.tv_challenge_package_equity_desc)
                SpanUtils.with(textView)
                    .append("价值")
                    .append(entity.coursePrice.format() + "元《" + entity.courseName + "》")
                    .setClickSpan(Color.parseColor("#6989E8"), false) {
                        // TextUtils.isEmpty treats null as empty, so the outer condition already
                        // required presentCourseId to be non-null, which this non-null assertion
                        // relies on.
                        val presentCourseId = entity.presentCourseId!!
                        RouterStudy.navigateCourseDetailPage(
                            presentCourseId,
                            45,
                            true
                        )
                    }
                    .append("精品课程")
                    .create()
            } else {
                holder.getViewOrNull<TextView>(R.id.tv_challenge_package_equity_desc)?.text =
                    item.equityEntity.desc
            }

            // A row with no imageRes set keeps whatever image its layout or a previous binding
            // left.
            holder.getViewOrNull<ImageView>(R.id.iv_challenge_package_equity_image)
                ?.setImageResource(item.equityEntity.imageRes)
        }
    }

    /**
     * Pairs an equity with its position in the list, and the binder uses that position for the
     * numbered name.
     */
    class ChallengeEquityEntityItem(
        val equityEntity: ChallengePackageEquityEntity,
        val index: Int
    ) : CommonItems.MultipleItem

    /**
     * Assigned during summary population; until then isTermsChecked reports false.
     */
    private var termsCheckBox: CheckBox? = null

    /**
     * Null means button and terms clicks do nothing beyond their checks.
     */
    private var pageCallback: PageActionClickListener? = null

    private var layout: ViewGroup? = null

    companion object {
        /**
         * 创建测试用的挑战资源包数据
         *
         * @return ChallengePackageEntity对象，包含测试数据
         */
        fun createFakeChallengeData(): ChallengePackageEntity {
            val summaryEntity = ChallengePackageSummaryEntity(
                "测试资源包", "", "50", "298", "500", 323232
            )

            val equityEntities = mutableListOf<ChallengePackageEquityEntity>()

            // Only the first of the four sample equities is marked gained, so the sample shows
            // both status states.
            equityEntities.add(ChallengePackageEquityEntity("权益1", "价值298的精选课程", true))
            equityEntities.add(ChallengePackageEquityEntity("权益2", "价值298的精选课程", false))
            equityEntities.add(ChallengePackageEquityEntity("权益3", "价值298的精选课程", false))
            equityEntities.add(ChallengePackageEquityEntity("权益4", "价值298的精选课程", false))

            return ChallengePackageEntity(summaryEntity, equityEntities)
        }
    }

    /**
     * The link covers the text between the first pair of book-title marks. The opening mark is at
     * index 12, so the span runs from 13 to 19, the position of the first closing mark, and the
     * second title gets no link.
     */
    private fun populateTerms(context: Context, tvServiceTerms: TextView?) {
        // LinkMovementMethod is what lets the clickable span receive taps, and the transparent
        // highlight stops the tapped span from being tinted.
        tvServiceTerms?.movementMethod = LinkMovementMethod.getInstance()
        tvServiceTerms?.highlightColor = Color.TRANSPARENT
        val text = "点击立即购买则表示您同意《用户充值协议》和《活动规则》"
        tvServiceTerms?.text = SpanUtil.createClickableSpanText(
            text,
            text.indexOf("《") + "《".length,
            text.indexOf("》"),
            ContextCompat.getColor(context, CommonR.color.actionsheet_blue),
            object : ViewSpanClickCallback {
                override fun onSpanClick(view: View, position: Int) {
                    // A true result for the key "terms" with 2000 ms makes a repeated tap do
                    // nothing.
                    if (AntiShakeHelper.newInstance().checkIfTooFast("terms", 2000)) {
                        return
                    }

                    // The bundle carries the agreement URL and title, built by buildPageArgs, for
                    // the web view route.
                    val bundle = Bundle()
                    PageArgsConstants.WebViewPageConstants.buildPageArgs(
                        bundle,
                        context.getString(CommonR.string.agree_pay_url),
                        context.getString(CommonR.string.agree_pay_title)
                    )
                    RouteCenter.navigate("/main/webview", bundle)
                }
            })
    }

    private fun populateChallengePackageSummary(
        callerLayout: ViewGroup,
        entity: ChallengePackageEntity
    ) {
            // Stored in the field so isTermsChecked can read the box when the buy button is
            // pressed later.
            termsCheckBox = callerLayout.findViewById(R.id.cb_action_check_terms)
            val tv_action_check_terms_hint = callerLayout.findViewById<View>(R.id.tb_action_check_terms_hint)
            val btn_action_buy_package = callerLayout.findViewById<View>(R.id.btn_action_buy_package);
            val tv_user_service_terms = callerLayout.findViewById<View>(R.id.tv_user_service_terms)
            val tv_earn_challenge_terms = callerLayout.findViewById<View>(R.id.tv_earn_challenge_terms);

            val registeredClickableViews = arrayOf(
                btn_action_buy_package,
                tv_user_service_terms,
                tv_earn_challenge_terms,
                tv_action_check_terms_hint
            )

            // Global debouncing shares one 500 ms window across all four views, so a tap on any of
            // them briefly blocks taps on the others.
            ClickUtils.applyGlobalDebouncing(registeredClickableViews, 500L) { clickedView ->
                when (clickedView) {
                    tv_action_check_terms_hint -> {
                        // Tapping the hint text flips the checkbox, the same as tapping the box
                        // itself.
                        termsCheckBox?.toggle()
                    }

                    btn_action_buy_package -> {
                        // Buying requires the terms box to be ticked; otherwise a centered toast
                        // asks the user to accept the terms first and no callback runs.
                        if (!isTermsChecked()) {
                            ToastUtil.showCenter("请先同意服务协议和活动规则")
                            return@applyGlobalDebouncing
                        }

                        // pageCallback is read here at click time, not when the listener is built.
                        pageCallback?.onBuyChallengePackageClick()
                    }

                    tv_user_service_terms -> {
                        pageCallback?.onServiceTermsViewClick()
                    }

                    tv_earn_challenge_terms -> {
                        pageCallback?.onChallengeTermsViewClick()
                    }
                }
            }

            termsCheckBox?.setOnCheckedChangeListener { _, _ -> }

            val tv_challenge_tips = callerLayout.findViewById<TextView>(R.id.tv_challenge_tips)
            val challengeTips = entity.summary.challengeTips
            // When the tips are null, the view keeps its layout text.
            if (challengeTips != null) {
                tv_challenge_tips.text = challengeTips
            }

            entity.summary?.let {
                callerLayout.findViewById<TextView>(R.id.tv_challenge_package_name).text = it.name
                // Offset 1 equals the length of the currency sign, so with price "50" the call
                // gets "¥50" and index 1, the first digit.
                callerLayout.findViewById<TextView>(R.id.tv_challenge_package_price).text =
                    SpanUtil.createPriceText(
                        "¥" + it.price,
                        1,
                        ContextCompat.getColor(Utils.getApp(), R.color.colorAccent)
                    )
                // The same placeholder image is passed for all three image slots.
                callerLayout.findViewById<ImageView>(R.id.tv_challenge_package_image).load(
                    it.courseCover,
                    R.mipmap.common_video_placeholder,
                    R.mipmap.common_video_placeholder,
                    R.mipmap.common_video_placeholder,
                    false
                )
                callerLayout.findViewById<TextView>(R.id.tv_challenge_package_price_bottom).text =
                    SpanUtil.createPriceText(
                        "¥" + it.price,
                        1,
                        ContextCompat.getColor(Utils.getApp(), R.color.colorAccent)
                    )

                val tv_challenge_package_coin_bottom =
                    callerLayout.findViewById<TextView>(R.id.tv_challenge_package_coin_bottom)

                // The coin text is cleared when empty so no leftover text stays from an earlier
                // population.
                if (!TextUtils.isEmpty(it.priceAsCoin)) {
                    tv_challenge_package_coin_bottom.text = "(" + it.priceAsCoin + "语贝)"
                } else {
                    tv_challenge_package_coin_bottom.text = ""
                }

                // The offsets 3 and 2 equal the lengths of the two prefixes, with and without the
                // colon. With originalPrice "298" the top text is six characters, and index 3 is
                // the first digit.
                callerLayout.findViewById<TextView>(R.id.tv_challenge_package_original_price).text =
                    SpanUtil.getStrikethroughText("原价:" + it.originalPrice, 3)
                callerLayout.findViewById<TextView>(R.id.tv_challenge_package_original_price_bottom).text =
                    SpanUtil.getStrikethroughText("原价" + it.originalPrice, 2)
                // getCommentNum formats salesCount before the purchased-count suffix is appended.
                callerLayout.findViewById<TextView>(R.id.tv_challenge_package_statics).text =
                    StringUtil.getCommentNum(it.salesCount) + "人已购买"
            }
    }

    private fun populateChallengeEquityList(
        callerLayout: ViewGroup,
        entity: ChallengePackageEntity
    ) {
            val rv_challenge_package_equity =
                callerLayout.findViewById<RecyclerView>(R.id.rv_challenge_package_equity)
            // A new adapter is built on every call, so repopulating replaces the whole list.
            val adapter = MultiTypeAdapter()
            adapter.register(
                ChallengeEquityEntityItem::class.java,
                StudyEarnChallengeEquityEntityViewBinder(entity.summary)
            )

            // 前三项权益使用固定图标
            entity.equityList.forEachIndexed { index, challengePackageEquityEntity ->
                when (index) {
                    // Only indices 0 to 2 get fixed icons; later equities keep the imageRes they
                    // already carry. The assignment changes the entity objects of the data passed
                    // in.
                    0 -> {
                        challengePackageEquityEntity.imageRes =
                            R.mipmap.ic_package_equity_v2_1
                    }

                    1 -> {
                        challengePackageEquityEntity.imageRes =
                            R.mipmap.ic_package_equity_v2_2
                    }

                    2 -> {
                        challengePackageEquityEntity.imageRes =
                            R.mipmap.ic_package_equity_v2_3
                    }
                }
            }

            // Items keep the list order, and each item records its own index for numbering.
            adapter.items = entity.equityList.mapIndexed { index, challengePackageEquityEntity ->
                ChallengeEquityEntityItem(challengePackageEquityEntity, index)
            }

            rv_challenge_package_equity.layoutManager =
                LinearLayoutManager(rv_challenge_package_equity.context)
            rv_challenge_package_equity.adapter = adapter
            rv_challenge_package_equity?.notifyDataSetChangedCompat()
    }

    /**
     * Returns false when the checkbox was never found or assigned.
     */
    private fun isTermsChecked(): Boolean {
        return termsCheckBox?.isChecked ?: false
    }

    /**
     * Runs the same two steps on createFakeChallengeData output, but does not store the layout.
     */
    fun populateChallengeDataForTest(layout: ViewGroup) {
        val challengePackageEntity = createFakeChallengeData()
        populateChallengePackageSummary(layout, challengePackageEntity)
        populateChallengeEquityList(layout, challengePackageEntity)
    }

    /**
     * Summary population runs first and sets termsCheckBox and the click wiring; the equity list
     * follows.
     */
    fun populateChallengePurchaseData(layout: ViewGroup, data: ChallengePackageEntity) {
        this.layout = layout
        populateChallengePackageSummary(layout, data)
        populateChallengeEquityList(layout, data)
    }

    /**
     * Can be called before or after population, since clicks read the field when they happen;
     * passing null turns the callbacks off.
     */
    fun registerCallback(callback: PageActionClickListener?) {
        pageCallback = callback;
    }

    /**
     * Receives the buy, service-terms and challenge-terms clicks from the summary views.
     */
    interface PageActionClickListener {
        fun onBuyChallengePackageClick()

        fun onServiceTermsViewClick()

        fun onChallengeTermsViewClick()
    }
}
