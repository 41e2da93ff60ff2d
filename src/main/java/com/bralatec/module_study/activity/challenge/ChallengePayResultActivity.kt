/*
 * Shows the result screen after a challenge payment: a success or failure label, an optional
 * challenge-reward banner and a pull-to-refresh list of recommended courses. Launch values are
 * packed by either getLaunchIntent overload and injected into the public fields in onCreate.
 * initView then sets up the views and starts the course load. On failure it posts an error popup;
 * on success it loads reward data by order id, or else the current challenge summary. Whole-page
 * loading, content and error states come from BaseStateActivity, and each of the three buttons
 * navigates away and finishes this screen.
 */
package com.bralatec.module_study.activity.challenge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ConvertUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.bralatec.lib_base.bean.study.CommonOrderEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.StudyEarnChallengeEntity
import com.bralatec.lib_base.bean.study.UserChallengeSummaryEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.dialog.PopupWindowToast
import com.bralatec.lib_common.router.RouterMain
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.module_study.R
import com.bralatec.module_study.adapter.StudyPayResultCourseAdapter
import com.bralatec.module_study.databinding.StudyActivityChallengePayResultBinding
import com.bralatec.module_study.vm.ChallengePayResultViewModel
import java.util.ArrayList

open class ChallengePayResultActivity : BaseStateActivity<StudyActivityChallengePayResultBinding, ChallengePayResultViewModel>() {

    companion object {
        const val KEY_IS_SUCCESSFUL = "key_is_successful"
        const val KEY_ERROR_MESSAGE = "_arg_error_msg_"
        const val KEY_ERROR_CODE = "_arg_error_code_"
        const val KEY_ORDER_ID = "_order_id_"

        const val KEY_ORDER_ENTITY = "_order_obj_"
        const val KEY_COURSE_IDS = "_course_ids_"
        /**
         * This overload writes all four extras even when the strings are null, so the error code
         * always replaces the -1 default.
         */
        fun getLaunchIntent(context: Context,
                            isSuccessful: Boolean,
                            orderId: String?,
                            errorCode: Int,
                            errorMessage: String?
        ): Intent {
            val args = Bundle()
            args.putBoolean(KEY_IS_SUCCESSFUL, isSuccessful)
            args.putString(KEY_ERROR_MESSAGE, errorMessage)
            args.putString(KEY_ORDER_ID, orderId)
            args.putInt(KEY_ERROR_CODE, errorCode)
            return Intent(context, ChallengePayResultActivity::class.java).putExtras(args)
        }

        /**
         * This overload never sets the error code or message. Null arguments are simply not
         * written, so their fields end up null after injection.
         */
        fun getLaunchIntent(context: Context,
                            isSuccessful: Boolean,
                            orderId: String?,
                            orderObj: CommonOrderEntity?,
                            courseIds: ArrayList<String>?
        ): Intent {
            val args = Bundle()
            args.putBoolean(KEY_IS_SUCCESSFUL, isSuccessful)
            if (orderId != null) {
                args.putString(KEY_ORDER_ID, orderId)
            }
            if (orderObj != null) {
                args.putSerializable(KEY_ORDER_ENTITY, orderObj)
            }
            if (courseIds != null) {
                // The injector reads this back with getSerializableExtra, which works because
                // ArrayList is Serializable.
                args.putStringArrayList(KEY_COURSE_IDS, courseIds)
            }
            return Intent(context, ChallengePayResultActivity::class.java).putExtras(args)
        }

    }

    // The following fields are filled from the launch intent by the ARouter syringe
    @JvmField
    public var isSuccessful : Boolean = false

    @JvmField
    public var errorMessage : String? = null

    /**
     * Stays -1 when the launch intent carries no error code.
     */
    @JvmField
    public var errorCode : Int = -1

    @JvmField
    public var orderId : String? = null

    @JvmField
    public var orderObj : CommonOrderEntity? = null

    @JvmField
    public var courseIds : ArrayList<String>? = null

    /**
     * Stays null until the first successful course response. loadRecommendedCourses uses that null
     * to decide whether to show the whole-page loader.
     */
    private var recommendedCourses : List<CourseEntity>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fields are filled before super.onCreate, so any setup the base class runs during
        // onCreate already sees the launch values.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun layoutId(): Int {
        return R.layout.study_activity_challenge_pay_result
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setStatusBarTransparentAndBlackText(this)
        val payResultCourseAdapter = StudyPayResultCourseAdapter(null)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = payResultCourseAdapter
        payResultCourseAdapter.setEmptyView(com.bralatec.lib_common.R.layout.common_layout_empty_no_background)

        // Load-more is off, so only pull-to-refresh triggers a reload and onLoadMore stays empty.
        binding.courseRefresh.setEnableLoadMore(false)
        binding.courseRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadRecommendedCourses(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

        })
        // The three buttons share one 100 ms debounce, so a quick second tap on any of them is
        // ignored.
        ClickUtils.applyGlobalDebouncing(arrayOf<View>(binding.tvViewOrder, binding.tvGoStudy, binding.tvActionGo), 100) { view ->
            when (view) {
                binding.tvViewOrder -> {
                    RouteCenter.navigate("/study/course/orders")
                    finish()
                }

                binding.tvGoStudy -> {
                    if (courseIds.isNullOrEmpty()) {
                        RouterStudy.navigateStudyHome()
                    } else {
                        // Only the first id of a multi-course order is opened.
                        RouterStudy.navigateCourseDetailPage(courseIds!![0], 11, true)
                    }
                    finish()
                }

                binding.tvActionGo -> {
                    RouterMain.navigateMainScreenForTab(false, 3, 33)
                    finish()
                }
            }
        }

        // The title is hidden until a non-empty course list arrives.
        binding.tvRecommendedCourseTitle.visibility = View.GONE
        // Both branches reset the banner, chat group and padding; only the visible status label
        // differs. On success, populateChallengeInf may show the banner again later.
        if (isSuccessful) {
            binding.layoutChatGroupRoot.visibility = View.GONE
            binding.layoutRewardInfo.visibility = View.GONE
            binding.layoutCourseContainer.setPadding(0, 0, 0, 0)

            // INVISIBLE rather than GONE keeps the hidden label's space in the layout.
            binding.tvPayFail.visibility = View.INVISIBLE
            binding.tvPaySuccess.visibility = View.VISIBLE
        } else {
            binding.layoutChatGroupRoot.visibility = View.GONE
            binding.layoutRewardInfo.visibility = View.GONE
            binding.layoutCourseContainer.setPadding(0, 0, 0, 0)

            binding.tvPayFail.visibility = View.VISIBLE
            binding.tvPaySuccess.visibility = View.INVISIBLE
        }

        // Courses load for both outcomes, before the outcome-specific step.
        loadRecommendedCourses(false)

        if (!isSuccessful) {
            tryShowError()
        } else {
            loadChallengeOrOrderReward()
        }
    }

    /**
     * Only reward data is reloaded on retry, and only on the success screen.
     */
    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()

        if (isSuccessful) {
            loadChallengeOrOrderReward()
        }
    }

    private fun loadChallengeOrOrderReward() {
        showPageLoading(null)
        isForPackageResource
        if (!TextUtils.isEmpty(orderId)) {
            // The callback's second is the success flag, forth the data and fifth the error. The
            // casts assume these exact types.
            viewModel.loadChallengeDetail(false, true, orderId, this) {
                if (it.second) {
                    showPageContent()
                    populateChallengeInf(it.forth as StudyEarnChallengeEntity)
                } else {
                    val businessErrorException = it.fifth as BusinessErrorException
                    // A business error for null data counts as no reward and shows the page
                    // normally. Any other error shows the retryable page error.
                    if (businessErrorException.isBusinessDataNullError()) {
                        showPageContent()
                        populateEmptyChallengeInf()
                    } else {
                        showPageError(null, null)
                    }
                }
            }
        } else {
            // Without an order id, the user's current challenge summary is used instead of one
            // order's challenge.
            viewModel.loadCurrentChallengeSummary(false, this) {
                if (it.second) {
                    showPageContent()
                    populateChallengeInf(it.forth as UserChallengeSummaryEntity)
                } else {
                    val businessErrorException = it.fifth as BusinessErrorException
                    if (businessErrorException.isBusinessDataNullError()) {
                        showPageContent()
                        populateEmptyChallengeInf()
                    } else {
                        showPageError(null, null)
                    }
                }
            }
        }
    }

    private fun populateChallengeInf(data: UserChallengeSummaryEntity) {
        val challenge = data.currentChallenge
        // A null current challenge or a null amount becomes "0", which hides the banner.
        val rewardAmount = challenge?.gainedChallengeAmount ?: "0"

        val amountDouble = rewardAmount.toDoubleOrNull()

        // The banner shows only for a parsable amount above zero. For example, "12.5" shows it,
        // while "0", "-3" or "abc" go to the empty state.
        if (amountDouble != null && !(amountDouble <= 0.0)) {
            binding.layoutRewardInfo.visibility = View.VISIBLE
            // The 56 dp top padding makes room for the banner above the course list.
            binding.layoutCourseContainer.setPadding(0, ConvertUtils.dp2px(56f), 0, 0)

            val text = "恭喜您获得" + rewardAmount + "元挑战金"
            // The highlight spans the amount, which starts right after the five-character prefix.
            // For "12.5" it colours indexes 5 to 9.
            binding.tvChallengeRewardTitle.text = SpanUtil.createForegroundColorSpanText(
                text,
                ContextCompat.getColor(this, com.bralatec.lib_common.R.color.colorAccent),
                5,
                5 + rewardAmount.length,
            )
        } else {
            populateEmptyChallengeInf()
        }
    }

    /**
     * Restores the no-reward layout set in initView.
     */
    private fun populateEmptyChallengeInf() {
        binding.layoutRewardInfo.visibility = View.GONE
        binding.layoutCourseContainer.setPadding(0, 0, 0, 0)
    }

    /**
     * Same rule as the summary overload, but the amount is read directly from the order's
     * challenge.
     */
    private fun populateChallengeInf(data: StudyEarnChallengeEntity) {
        val rewardAmount = data.gainedChallengeAmount ?: "0"

        val amountDouble = rewardAmount.toDoubleOrNull()

        if (amountDouble != null && !(amountDouble <= 0.0)) {
            binding.layoutRewardInfo.visibility = View.VISIBLE
            binding.layoutCourseContainer.setPadding(0, ConvertUtils.dp2px(56f), 0, 0)

            val text = "恭喜您获得" + rewardAmount + "元挑战金"
            binding.tvChallengeRewardTitle.text = SpanUtil.createForegroundColorSpanText(
                text,
                ContextCompat.getColor(this, com.bralatec.lib_common.R.color.colorAccent),
                5,
                5 + rewardAmount.length,
            )
        } else {
            populateEmptyChallengeInf()
        }
    }

    private fun populateRecommendedCourses(data : List<CourseEntity>) {
        // The cast relies on initView having installed this adapter.
        val adapter = binding.recyclerView.adapter as StudyPayResultCourseAdapter
        adapter.setList(data)
    }

    private fun loadRecommendedCourses(refresh : Boolean) {
        // The whole-page loader is used only on the failure screen before the first course result;
        // on success, the reward load owns the loader.
        val displayLoading = !isSuccessful && recommendedCourses == null

        if (displayLoading) {
            showPageLoading(null)
        }

        viewModel.observeLoadRecommendedCourses(this) {
            // Stops any pull-to-refresh animation, whether the load succeeded or not.
            binding.courseRefresh.closeHeaderOrFooter()

            if (displayLoading) {
                showPageContent()
            }

            // A failed response leaves the current list and title untouched.
            if (it.second) {
                val courses = it.forth as List<CourseEntity>
                recommendedCourses = courses

                if (courses.isEmpty()) {
                    binding.tvRecommendedCourseTitle.visibility = View.GONE
                } else {
                    binding.tvRecommendedCourseTitle.visibility = View.VISIBLE
                }

                populateRecommendedCourses(courses)
            }
        }

        viewModel.loadRecommendedCourses(refresh, "")
    }

    private fun tryShowError() {
        // The popup needs both a failed payment and a non-empty message. It is posted to the main
        // looper 200 ms after initView; its dismiss callback does nothing.
        if (!isSuccessful && !TextUtils.isEmpty(errorMessage)) {
            Handler(Looper.getMainLooper()).postDelayed({
                PopupWindowToast.show(
                    errorMessage,
                    window.decorView,
                    R.drawable.common_sign_white
                ) {

                }
            }, 200)
        }
    }

    /**
     * Always true here and read only in loadChallengeOrOrderReward. Subclasses may override it.
     */
    protected open val isForPackageResource : Boolean
        get() {
            return true
        }
}
