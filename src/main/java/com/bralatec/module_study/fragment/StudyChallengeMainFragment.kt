/*
 * Runs the study-earn challenge page: home data is loaded through the shared view model, cached in
 * pageData, and shown either as a challenge list driven by StudyEarnMainDataHelperV2 or as a long
 * poster image with an unlock banner. Most item clicks first go through
 * checkUserInBlackListAndIsRealNameVerified, which reloads rules and shop data and acts only when
 * the user is not blacklisted and is real-name verified. Boolean flags connect the lifecycle
 * callbacks: onPause records paused marquee and countdown state, and onResume consumes it. Further
 * flags request a reload after returning from a task screen and decide when the real-name prompt
 * appears. The prompt's timing depends on data load order and on whether the parent fragment or
 * activity paused in between.
 */
package com.bralatec.module_study.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SizeUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import com.bralatec.lib_base.bean.common.RunnableEx
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.study.ChallengeRulesAndPosterEntity
import com.bralatec.lib_base.bean.study.ChallengeTaskEntity
import com.bralatec.lib_base.bean.study.SimpleUserShopEntity
import com.bralatec.lib_base.bean.study.StudyEarnChallengeEntity
import com.bralatec.lib_base.bean.study.UserChallengeSummaryEntity
import com.bralatec.lib_base.bean.study.UserShopEntity
import com.bralatec.lib_base.common.assistant.AssistantViewHostContainer
import com.bralatec.lib_base.event.CommonEventHelper
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_base.util.UrlUtils
import com.bralatec.lib_common.base.BaseStateFragment
import com.bralatec.lib_common.common.Fragments
import com.bralatec.lib_common.dialog.ConfirmDialog
import com.bralatec.lib_common.iinterf.ViewSpanClickCallback
import com.bralatec.lib_common.utils.TaskRouterHelper
import com.bralatec.lib_common.widget.CenterAlignImageSpan
import com.bralatec.module_study.R
import com.bralatec.module_study.activity.challenge.ChallengeRecordsActivity
import com.bralatec.module_study.activity.challenge.ChallengeWithdrawActivityV2
import com.bralatec.module_study.activity.challenge.RealNameVerifyActivity
import com.bralatec.module_study.activity.course.CourseClassifyActivityV4
import com.bralatec.module_study.data.helper.PriceUiHelper
import com.bralatec.module_study.data.helper.StudyEarnMainDataHelperV2
import com.bralatec.module_study.databinding.StudyEarnFragmentBinding
import com.bralatec.module_study.dialog.ChallengeBottomDialogs
import com.bralatec.module_study.dialog.ChallengePackagePurchaseDialogWrapper
import com.bralatec.module_study.dialog.StudyEarnChallengeRecallDialog
import com.bralatec.module_study.dialog.StudyEarnRuleDialog
import com.bralatec.module_study.helper.LongImageHelper
import com.bralatec.module_study.vm.StudyChallengeMainViewModel

/**
 * Tab child page whose view model is scoped through the parent's store when a parent fragment
 * exists, so it shares state with that parent; it also exposes its list to the assistant host
 * through getScrollingRecyclerView.
 */
class StudyChallengeMainFragment : BaseStateFragment<StudyEarnFragmentBinding, StudyChallengeMainViewModel>(), Fragments.TabFragmentChild, AssistantViewHostContainer {
    /**
     * Created fresh in every initView and bound to the recycler view; every list, marquee and
     * countdown operation in this class goes through it, so calls made before initView are no-ops
     * because of the null-safe access.
     */
    var dataUiHelper: StudyEarnMainDataHelperV2? = null

    private var longImageHelper: LongImageHelper? = null
    /**
     * Holds the pulsing animation of the open button, non-null only between startBtnAnimator and
     * endBtnAnimator.
     */
    private var mAnimatorSet: AnimatorSet? = null
    /**
     * Cached home data; null means nothing has loaded successfully yet, and several branches
     * (loading view, error view, deferred real-name check, blacklist skip) decide on exactly that.
     */
    private var pageData: Tuple2<SimpleUserShopEntity?, UserChallengeSummaryEntity>? = null
    /**
     * Read once in initParam from the "_in_separate_act_" argument; when true the top bar is
     * hidden and list and poster margins are tightened.
     */
    private var mIsInSeparateActivity = false
    /**
     * Set in onPause and consumed in onResume so the marquee is resumed only after it was actually
     * paused.
     */
    private var marqueePaused = false
    /**
     * True only if pauseCountdownCurrentChallenge reported that a running countdown was paused, so
     * onResume resumes nothing otherwise.
     */
    private var challengeCountdownPaused = false
    /**
     * While true, lazyData skips its own load and onResume performs a forced reload instead,
     * clearing the flag.
     */
    private var markRefreshAllData = false
    /**
     * Set by onResume when the page resumes before any data exists; shouldCheckRealNameVerified
     * consumes it on the first successful load.
     */
    private var markNextCheckRealNameVerifiedOnDataLoaded = false
    /**
     * Set when a package-purchase update event arrives; the next onResume then shows the real-name
     * prompt directly instead of running the normal check.
     */
    private var markNextCheckRealNameVerifiedOnDataOnResume = false
    /**
     * Set by the parent lifecycle observer on ON_PAUSE and cleared by
     * takeMainActivityTabChangedOrAppBackgroundStateChanged, so a resume that follows a parent
     * pause does not trigger the real-name prompt.
     */
    private var parentPauseCalled = false
    private var parentLifecycleEventObserver: LifecycleEventObserver? = null

    /**
     * Set just before leaving for a task screen so the challenge summary and tasks are reloaded
     * when this page resumes.
     */
    private var shouldReloadTasks = false

    /* 父级Tab的index, 用来判断实名认证弹窗是否显示 */
    private var parentTabIndex: Int = -1

    /**
     * Builds a rule hint line: an inline icon followed by content, where the range
     * [colorTextStart, colorTextEnd) of content is colored and clickable. The click is forwarded
     * to clickCallback with position 0.
     */
    private fun createClickableSpanText(
        textView: TextView,
        content: String,
        colorTextStart: Int,
        colorTextEnd: Int,
        color: Int,
        clickCallback: ViewSpanClickCallback
    ): SpannableStringBuilder {
        // 设置图片大小
        val drawable = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_challenge_rule_hint)
        // The icon is sized relative to the text, e.g. a 40px text size gives a 50px square icon.
        val size = (textView.textSize * 1.25).toInt()
        // The image span draws only within these bounds, so they must be set before the span is
        // created.
        drawable!!.setBounds(0, 0, size, size)

        // The image span covers only the first of these three spaces; the other two leave a gap
        // between icon and text.
        val spanImage = SpannableStringBuilder("   ")
        val imageSpan = CenterAlignImageSpan(drawable)
        spanImage.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val spanText = SpannableStringBuilder(content)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                clickCallback.onSpanClick(widget, 0)
            }

            // Overriding the draw state keeps the link in the given color and removes the default
            // underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = false
            }
        }
        // The indices are relative to content; spans set here shift with the text when it is
        // appended after the three-space prefix.
        spanText.setSpan(
            clickableSpan,
            colorTextStart,
            colorTextEnd,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        val foregroundColorSpan = ForegroundColorSpan(color)
        spanText.setSpan(
            foregroundColorSpan,
            colorTextStart,
            colorTextEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // After appending, the colored range sits three characters further along, e.g. 8..12 in
        // content becomes 11..15 in the result.
        spanImage.append(spanText)
        return spanImage
    }

    override fun getViewModelStore(): ViewModelStore {
        // View models looked up through this owner share the parent fragment's store when there is
        // a parent, otherwise this fragment's own store is used.
        if (parentFragment?.viewModelStore != null) {
            return parentFragment!!.viewModelStore
        }

        return super.getViewModelStore()
    }

    override fun initParam() {
        // Missing arguments or a missing key both leave the page in its normal embedded layout.
        mIsInSeparateActivity = arguments?.getBoolean("_in_separate_act_", false) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 监听父级(Fragment或Activity)的生命周期
        val lifecycle: Lifecycle? = if (parentFragment != null) {
            parentFragment?.lifecycle
        } else {
            activity?.lifecycle
        }
        // The observer is attached to the parent fragment when there is one, otherwise to the
        // hosting activity, so a tab switch or the app going to background marks
        // parentPauseCalled.
        lifecycle?.let {
            parentLifecycleEventObserver = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_PAUSE) {
                    parentPauseCalled = true
                }
            }
            // Registered in onCreate so it outlives view recreation; onDestroy removes it from the
            // parent fragment's lifecycle.
            it.addObserver(parentLifecycleEventObserver!!)
        }
    }

    /**
     * Reads and clears the flag in one step, so each parent pause suppresses at most one real-name
     * check in onResume.
     */
    private fun takeMainActivityTabChangedOrAppBackgroundStateChanged(): Boolean {
        if (parentPauseCalled) {
            parentPauseCalled = false
            return true
        }
        return false
    }

    /**
     * The base state fragment draws its loading, content and error states inside this card view.
     */
    override fun getLoadingUiRoot(): View? {
        return binding?.radiusCardViewHome
    }

    override fun layoutId(): Int = R.layout.study_earn_fragment

    override fun initView(savedInstanceState: Bundle?) {
        // The top bar is only shown when the page is embedded, not when it runs in its own
        // activity.
        binding?.let { binding ->
            binding.llTop.let { parent ->
                parent.visibility = if (mIsInSeparateActivity) View.GONE else View.VISIBLE
            }
        }

        // In a separate activity the list loses its padding, the open-button container gets a 20dp
        // bottom margin and the poster a -20dp bottom margin.
        if (mIsInSeparateActivity) {
            binding?.recyclerView?.setPadding(0, 0, 0, 0)
            binding?.layoutStudyChallengeOpenParent?.layoutParams?.let { params ->
                (params as ViewGroup.MarginLayoutParams).bottomMargin = SizeUtils.dp2px(20f)
                binding?.layoutStudyChallengeOpenParent?.layoutParams = params
            }
            binding?.ivStudyEarnPoster?.layoutParams?.let { params ->
            (params as ViewGroup.MarginLayoutParams).bottomMargin = -SizeUtils.dp2px(20f)
                binding?.ivStudyEarnPoster?.layoutParams = params
            }
        }

        // Pushes the top bar below the status bar by its height.
        BarUtils.addMarginTopEqualStatusBarHeight(binding!!.llTop)

        // Needs the view lifecycle owner, so it can only run from initView or later.
        initializeListener()

        binding!!.recyclerView.setupVerticalWithHorizontalViewPager()
        // Pull-to-refresh always forces a network reload even when data is cached; load-more is
        // turned off below.
        binding!!.refreshLayout.setOnRefreshListener {
            loadAndPopulateData(true)
        }

        binding!!.refreshLayout.setEnableLoadMore(false)

        // The test branch shows a fixed unlock banner; in normal runs it stays hidden until
        // populatePosterData decides from real data.
        if (TEST_DATA) {
            binding!!.layoutEarnExpireContainer.visibility = View.VISIBLE
            binding!!.tvEarnExpireContent.text = PriceUiHelper.markRedPrice("你的10247.39元挑战金待解锁，快来解锁")
        } else {
            binding!!.layoutEarnExpireContainer.visibility = View.GONE
        }

        // LinkMovementMethod is what lets the ClickableSpan receive taps, and the transparent
        // highlight hides the pressed background.
        binding!!.tvStudyChallengeRule.movementMethod = LinkMovementMethod.getInstance()
        binding!!.tvStudyChallengeRule.highlightColor = ContextCompat.getColor(requireContext(), R.color.transparent2)
        val content = "参与活动前，请知悉阅读活动规则，虚拟权益开通后无法退款，敬请谅解！"
        // Locates the four-character rule phrase inside the notice so only that part becomes the
        // tappable link.
        val colorTextStart = content.indexOf("活动规则")
        // The end index is the start plus the four characters of that phrase.
        val colorTextEnd = colorTextStart + 4
        val formattedText =
            createClickableSpanText(
                binding!!.tvStudyChallengeRule,
                content,
                colorTextStart,
                colorTextEnd,
                ContextCompat.getColor(requireContext(), R.color.actionsheet_blue)
            ) { _, _ ->
                if (AntiShakeHelper.newInstance().checkIfTooFast("rule", 2000)) {
                    // Taps on the rule link within 2000 ms of the previous one under the "rule"
                    // key are ignored.
                    return@createClickableSpanText
                }

                // Uses the cached poster rules when page data exists, otherwise fetches them
                // first; the dialog is only shown when rules are available.
                ensurePageRuleLoaded { rule ->
                    if (rule != null) {
                        activity?.let { activity ->
                            val ruleDialog = StudyEarnRuleDialog.newInstance(rule)
                            ruleDialog.show(
                                activity.supportFragmentManager,
                                StudyEarnRuleDialog::class.java.simpleName
                            )
                        }
                    }
                    true
                }
            }

        binding!!.tvStudyChallengeRule.text = formattedText

        binding!!.apply {
            // Both the banner action and the open button open the purchase dialog, with repeated
            // taps inside 400 ms dropped.
            ClickUtils.applyGlobalDebouncing(arrayOf<View>(tvEarnExpireAction, ivStudyChallengeOpen), 400L) { btn: View ->
                when (btn) {
                    tvEarnExpireAction -> {
                        showChallengePackagePurchaseDialog()
                    }
                    ivStudyChallengeOpen -> {
                        showChallengePackagePurchaseDialog()
                    }
                }
            }
        }

        binding!!.apply {
            dataUiHelper = StudyEarnMainDataHelperV2()
            val recyclerView = recyclerView
            val ivStudyEarnPoster = ivStudyEarnPoster

            // Every gated handler below acts only when result.first is false (not blacklisted) and
            // result.second is true (verified); the blacklist toast or real-name dialog has
            // already been shown by the check itself.
            val listener = object : StudyEarnMainDataHelperV2.PageActionClickListener {
                override fun onViewChallengeRecordsClick() {
                    checkUserInBlackListAndIsRealNameVerified({ result ->
                        if (!result.first && result.second == true) {
                            activity?.let {
                                it.startActivity(
                                    Intent(
                                        it,
                                        ChallengeRecordsActivity::class.java
                                    )
                                )
                            }
                        }
                        return@checkUserInBlackListAndIsRealNameVerified true
                    })
                }

                override fun onChallengeCollegeClick() {
                    checkUserInBlackListAndIsRealNameVerified({ result ->
                        if (!result.first && result.second == true) {
                            RouteCenter.navigate("/study/College")
                        }
                        return@checkUserInBlackListAndIsRealNameVerified true
                    })
                }

                override fun onChallengeRulesClick() {
                    // Passes skipCheckBlacklist = true, so with cached page data the rules dialog
                    // opens immediately from the cached poster without a network call.
                    checkUserInBlackListAndIsRealNameVerified({ result ->
                        if (!result.first && result.second == true) {
                            activity?.let { activity ->
                                val rule = (pageData?.second)?.challengePoster
                                rule?.let {
                                    val ruleDialog = StudyEarnRuleDialog.newInstance(rule)
                                    ruleDialog.show(
                                        activity.supportFragmentManager,
                                        StudyEarnRuleDialog::class.java.simpleName
                                    )
                                }
                            }
                        }
                        return@checkUserInBlackListAndIsRealNameVerified true
                    }, true)
                }

                // Opening the purchase dialog is not gated by the blacklist or real-name check.
                override fun onChallengePackageBuyClick() {
                    showChallengePackagePurchaseDialog()
                }

                override fun onInviteUserClick() {
                    checkUserInBlackListAndIsRealNameVerified({ result ->
                        if (!result.first && result.second == true) {
                            navigateInviteUserScreen()
                        }
                        return@checkUserInBlackListAndIsRealNameVerified true
                    })
                }

                override fun onBuyCourseClick() {
                    checkUserInBlackListAndIsRealNameVerified({ result ->
                        if (!result.first && result.second == true) {
                            navigateCourseCategoryScreen()
                        }
                        return@checkUserInBlackListAndIsRealNameVerified true
                    })
                }

                override fun onInviteUserBuyCourseClick() {
                    checkUserInBlackListAndIsRealNameVerified({ result ->
                        if (!result.first && result.second == true) {
                            navigateCourseCategoryScreen()
                        }
                        return@checkUserInBlackListAndIsRealNameVerified true
                    })
                }

                override fun onOpenAChallengeClick(item: StudyEarnChallengeEntity) {
                    checkUserInBlackListAndIsRealNameVerified({ result ->
                        if (!result.first && result.second == true) {
                            openAChallenge(item)
                        }
                        return@checkUserInBlackListAndIsRealNameVerified true
                    })
                }

                override fun onRecallAChallengeClick(item: StudyEarnChallengeEntity) {
                    // The recall dialog receives the selected challenge and the cached poster
                    // rules and reports back through RecallClickCallback.
                    checkUserInBlackListAndIsRealNameVerified({ result ->
                        if (!result.first && result.second == true) {
                            childFragmentManager?.let { fragmentManager ->
                                val dialog = StudyEarnChallengeRecallDialog.newInstance(
                                    item,
                                    pageData?.second?.challengePoster
                                )
                                dialog.registerCallback(RecallClickCallback(this@StudyChallengeMainFragment, item))
                                dialog.show(
                                    fragmentManager,
                                    StudyEarnChallengeRecallDialog::class.java.simpleName
                                )
                            }
                        }
                        return@checkUserInBlackListAndIsRealNameVerified true
                    })
                }

                override fun onWithdrawMoneyClick() {
                    checkUserInBlackListAndIsRealNameVerified({ result ->
                        if (!result.first && result.second == true) {
                            activity?.let { activity ->
                                activity.startActivity(
                                    Intent(
                                        activity,
                                        ChallengeWithdrawActivityV2::class.java
                                    )
                                )
                            }
                        }
                        return@checkUserInBlackListAndIsRealNameVerified true
                    })
                }

                override fun onViewChallengeFinishRecordClick(item: StudyEarnChallengeEntity) {
                    checkUserInBlackListAndIsRealNameVerified({ result ->
                        if (!result.first && result.second == true) {
                            activity?.let { activity ->
                                val wrapper =
                                    ChallengeBottomDialogs.ChallengeFinishRecordDialogWrapper.newInstance(
                                        item
                                    )
                                wrapper?.show(
                                    activity.supportFragmentManager,
                                    ChallengeBottomDialogs.ChallengeFinishRecordDialogWrapper::class.java.simpleName
                                )
                            }
                        }
                        return@checkUserInBlackListAndIsRealNameVerified true
                    })
                }

                // Called when a challenge countdown reaches zero; it is not gated, and it
                // refreshes the challenge data only while the UI is still alive.
                override fun onChallengeTickFinished(item: StudyEarnChallengeEntity) {
                    if (!isUiActive()) {
                        return
                    }

                    loadOrRefreshChallengeData()
                }

                override fun onChallengeTaskClick(task: ChallengeTaskEntity) {
                    // Task navigation also marks the page for a challenge reload on return, see
                    // navigateChallengeTaskScreen.
                    checkUserInBlackListAndIsRealNameVerified({ result ->
                        if (!result.first && result.second == true) {
                            navigateChallengeTaskScreen(task)
                        }
                        return@checkUserInBlackListAndIsRealNameVerified true
                    })
                }
            }
            // The poster is a scrollable long image: quick scale and pinch zoom are turned off.
            ivStudyEarnPoster.setQuickScaleEnabled(false)
            ivStudyEarnPoster.setZoomEnabled(false)
            ivStudyEarnPoster.setDoubleTapZoomDuration(100)
            ivStudyEarnPoster.setMinimumScaleType(2)
            ivStudyEarnPoster.setDoubleTapZoomDpi(2)

            //handle data logic
            if (TEST_DATA) {
                // Test mode fills the page with local data instead of binding the helper to real
                // loads.
                showPageContent()
                populateDataForTest(listener)
            } else {
                dataUiHelper?.init(recyclerView, listener)
            }
        }
    }

    override fun initViewObservable() {
        // A finished VIP card payment triggers a forced reload; the observer is tied to the
        // fragment's lifecycle, not the view's.
        LiveEventBus.get<Any>("vip_card_order_payment_finish")
            .observe(this, Observer<Any> { vipCardPaid ->
                loadAndPopulateData(true)
            })
    }

    /**
     * Mirrors populateChallengeData or populatePosterData depending on HAS_OPEN_CHALLENGE, using a
     * fixed poster image instead of page data.
     */
    private fun populateDataForTest(listener: StudyEarnMainDataHelperV2.PageActionClickListener) {
        val ivStudyEarnPoster = binding!!.ivStudyEarnPoster
        val recyclerView = binding!!.recyclerView
        val pbLoading = binding!!.pbLoading
        val ivStudyChallengeOpen = binding!!.ivStudyChallengeOpen
        val tvStudyChallengeRule = binding!!.tvStudyChallengeRule

        dataUiHelper?.initForTest(recyclerView, HAS_OPEN_CHALLENGE, listener)
        if (HAS_OPEN_CHALLENGE) {
            recyclerView.isEnabled = true
            ivStudyEarnPoster.visibility = View.GONE
            ivStudyChallengeOpen?.visibility = View.GONE
            tvStudyChallengeRule?.visibility = View.GONE
            pbLoading?.visibility = View.GONE
            binding!!.refreshLayout.setEnableRefresh(true)
        } else {
            recyclerView.isEnabled = false
            ivStudyEarnPoster.visibility = View.VISIBLE
            ivStudyChallengeOpen?.visibility = View.GONE
            tvStudyChallengeRule?.visibility = View.GONE
            pbLoading?.visibility = View.VISIBLE
            binding!!.refreshLayout.setEnableRefresh(false)
            LongImageHelperImpl(
                requireContext(),
                "https://wx1.sinaimg.cn/mw2000/007ccotFgy1h55f45k13qj30kubx6npe.jpg",
                ivStudyEarnPoster,
                pbLoading
            ).loadImage()
        }
    }

    /**
     * Shows the challenge list: hides poster, open button, rule text, spinner and unlock banner,
     * and re-enables pull-to-refresh.
     */
    private fun populateChallengeData() {
        val ivStudyEarnPoster = binding!!.ivStudyEarnPoster
        val recyclerView = binding!!.recyclerView
        val pbLoading = binding!!.pbLoading
        val ivStudyChallengeOpen = binding!!.ivStudyChallengeOpen
        val tvStudyChallengeRule = binding!!.tvStudyChallengeRule

        binding!!.layoutEarnExpireContainer.visibility = View.GONE
        recyclerView.isEnabled = true
        ivStudyEarnPoster.visibility = View.GONE
        ivStudyChallengeOpen?.visibility = View.GONE
        tvStudyChallengeRule?.visibility = View.GONE
        pbLoading?.visibility = View.GONE
        binding!!.refreshLayout.setEnableRefresh(true)

        // Only reached through populateData, which is always given a non-null pageData, so the
        // assertion holds on that path.
        dataUiHelper?.populateChallengeDataOrPoster(pageData!!.second)
    }

    /**
     * Shows the poster state: the list is disabled, pull-to-refresh is off and the spinner shows
     * until the image helper finishes; the open button and rule text appear later in onImageReady.
     */
    private fun populatePosterData() {
        val layoutStubError = binding!!.layoutStubError
        val ivStudyEarnPoster = binding!!.ivStudyEarnPoster
        val refreshLayout = binding!!.refreshLayout
        val recyclerView = binding!!.recyclerView
        val pbLoading = binding!!.pbLoading
        val ivStudyChallengeOpen = binding!!.ivStudyChallengeOpen
        val tvStudyChallengeRule = binding!!.tvStudyChallengeRule

        recyclerView.isEnabled = false
        ivStudyEarnPoster.visibility = View.VISIBLE
        ivStudyChallengeOpen?.visibility = View.GONE
        tvStudyChallengeRule?.visibility = View.GONE
        pbLoading?.visibility = View.VISIBLE
        refreshLayout.setEnableRefresh(false)

        // The amount is a string; the banner shows only if it parses to a positive number, e.g.
        // "12.5" shows it while "0", "" or a non-number hides it.
        val amountToUnlock =
            (pageData?.second)?.challengePoster?.challengeAmountToUnlock
        val validAmountToUnlock = amountToUnlock?.toDoubleOrNull()
        if (validAmountToUnlock != null && validAmountToUnlock > 0) {
            binding!!.layoutEarnExpireContainer.visibility = View.VISIBLE
            binding!!.tvEarnExpireContent.text =
                PriceUiHelper.markRedPrice("您的" + amountToUnlock + "元挑战金待解锁，快来解锁")
        } else {
            binding!!.layoutEarnExpireContainer.visibility = View.GONE
        }

        // With no poster URL an empty string is passed on; the error stub is handed to the image
        // helper for its failure display.
        val posterUrl = (pageData?.second)?.challengePoster?.posterImageUrl ?: ""
        val imageHelper = LongImageHelperImpl(
            requireContext(),
            UrlUtils.fixPhotoUrl(posterUrl),
            ivStudyEarnPoster,
            pbLoading,
            layoutStubError.viewStub
        )
        imageHelper.loadImage()

        // The rule line starts invisible and only fades in once the poster is scrolled near its
        // end.
        tvStudyChallengeRule.alpha = 0f
        imageHelper.listener = object : LongImageHelper.OnLongImageScrollChangedListener {
            override fun onScrollChanged(
                view: SubsamplingScaleImageView,
                maxScrollY: Float,
                scrollY: Float
            ) {
                // The rule appears only past 90% of the scrollable range, e.g. maxScrollY 1000
                // with scrollY 950 gives 0.95 and shows it, while scrollY 900 gives exactly 0.9
                // and keeps it hidden.
                if (scrollY <= 0 || maxScrollY <= 0 || scrollY / maxScrollY <= 0.9f) {
                    binding!!.tvStudyChallengeRule.alpha = 0f
                } else {
                    binding!!.tvStudyChallengeRule.alpha = 1f
                }
            }
        }

        // The helper receives the summary in the poster state as well, so its view of the data
        // stays in step with the page.
        dataUiHelper?.populateChallengeDataOrPoster(pageData!!.second)
    }

    override fun onResume() {
        super.onResume()
        // A pending full refresh is handled here; test mode never reloads.
        if (!TEST_DATA && markRefreshAllData) {
            markRefreshAllData = false

            loadAndPopulateData(true)
        }

        //继续滚动
        if (marqueePaused) {
            // Only resumes a marquee that onPause stopped, then clears the flag.
            dataUiHelper?.resumeMarquee()
            marqueePaused = false
        }

        // Resumes the countdown only when onPause actually paused one.
        if (challengeCountdownPaused) {
            dataUiHelper?.resumeCountdownCurrentChallenge()
            challengeCountdownPaused = false
        }

        //从任务页返回后重新载入挑战状态
        if (shouldReloadTasks) {
            // The task screen may have changed task progress, so the summary and tasks are
            // reloaded once on return.
            loadOrRefreshChallengeData()

            shouldReloadTasks = false
        }

        //购买挑战包后提示实名认证
        if (markNextCheckRealNameVerifiedOnDataOnResume) {
            // After a package purchase the prompt is shown without checking; the parent-pause flag
            // is then left untouched until a later resume.
            showRealNameVerifyAlertDialog()

            markNextCheckRealNameVerifiedOnDataOnResume = false
        } else {
            //Activity or Fragment生命周期发生了变化, 不触发实名认证弹窗
            if (!takeMainActivityTabChangedOrAppBackgroundStateChanged()) {
                // Without data the check is deferred to the first successful load through
                // markNextCheckRealNameVerifiedOnDataLoaded.
                if (pageData == null) {
                    //数据加载完成后再检查
                    markNextCheckRealNameVerifiedOnDataLoaded = true
                } else {
                    //检查是否已经实名认证
                    checkUserIsRealNameVerified()
                }
            }
        }

        //执行动画
        startBtnAnimator()
    }

    /**
     * Runs the first non-forced load when the page becomes visible, unless test mode is on or
     * onResume will do a forced reload instead.
     */
    override fun lazyData() {
        super.lazyData()

        if (TEST_DATA) {
            return
        }

        if (!markRefreshAllData) {
            loadAndPopulateData()
        }
    }

    override fun onPause() {
        // The flag is set even if the helper is null; onResume then calls the helper null-safely.
        marqueePaused = true
        //停止滚动
        dataUiHelper?.pauseOrStopMarquee()

        /** 暂停挑战的倒计时 */
        challengeCountdownPaused = dataUiHelper?.pauseCountdownCurrentChallenge() == true

        // The countdown is paused before super.onPause so the helper state is recorded while the
        // page is still active.
        super.onPause()

        //结束动画
        endBtnAnimator()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cancels any pending image helper work before the view goes away.
        longImageHelper?.cancel()
        longImageHelper = null

        //停止滚动
        marqueePaused = false
        // marqueePaused is cleared first so the next onResume does not try to resume the marquee
        // of a helper that is being torn down here.
        dataUiHelper?.pauseOrStopMarquee()
        dataUiHelper?.cancelCountdownCurrentChallenge()

        dataUiHelper?.markDestroy()
    }

    override fun onDestroy() {
        super.onDestroy()

        dataUiHelper?.cancelCountdownCurrentChallenge()

        // Detaches the observer registered in onCreate from the parent fragment's lifecycle.
        parentFragment?.lifecycle?.removeObserver(parentLifecycleEventObserver!!)
    }

    /**
     * Ends any previous set first so only one pulse runs; the open button scales 1 → 0.95 → 1 on
     * both axes in 600 ms cycles that repeat without end.
     */
    private fun startBtnAnimator() {
        endBtnAnimator()
        mAnimatorSet = AnimatorSet()
        val animator1 = ObjectAnimator.ofFloat(binding!!.ivStudyChallengeOpen, "scaleX", 1f, 0.95f, 1f)
        animator1.repeatCount = ValueAnimator.INFINITE
        animator1.repeatMode = ValueAnimator.RESTART
        val animator2 = ObjectAnimator.ofFloat(binding!!.ivStudyChallengeOpen, "scaleY", 1f, 0.95f, 1f)
        animator2.repeatCount = ValueAnimator.INFINITE
        animator2.repeatMode = ValueAnimator.RESTART
        mAnimatorSet!!.playTogether(animator1, animator2)
        mAnimatorSet!!.duration = 600
        mAnimatorSet!!.start()
    }

    private fun endBtnAnimator() {
        // end() jumps the animators to their final value, leaving the button at scale 1 before the
        // reference is dropped.
        mAnimatorSet?.let { animatorSet ->
            animatorSet.end()
            mAnimatorSet = null
        }
    }

    private fun showChallengeMoneyExpireDialog() {
    }

    /**
     * 用户黑名单判定
     * */
    private fun checkUserInBlackListAndShowAlert(): Boolean {
        if (checkUserInBlackList()) {
            ToastUtil.showCenter("系统监测到您可能出现违规行为，已暂停您使用该功能，如有疑问请联系客服")
            return true
        }
        return false
    }

    /**
     * Blacklist state taken from freshly loaded shop info, used by the gated click check.
     */
    private fun checkUserInBlackList(info : UserShopEntity): Boolean {
        return info.isInBlackList()
    }

    private fun checkUserInBlackList(): Boolean {
        return (pageData?.second)?.isInBlackList == true
    }

    /**
     * The dialog is created with no argument and attached to the child fragment manager; nothing
     * is shown if newInstance returns null.
     */
    private fun showChallengePackagePurchaseDialog() {
        (ChallengePackagePurchaseDialogWrapper.newInstance(null)
            ?.show(childFragmentManager, ChallengePackagePurchaseDialogWrapper::class.java.simpleName))
    }

    private fun navigateInviteUserScreen() {
        RouteCenter.navigate("/study/challenge-invitation")
    }

    private fun navigateChallengeTaskScreen(task: ChallengeTaskEntity) {
        // Set before any navigation, including fallback paths, so onResume reloads the challenge
        // state on return.
        shouldReloadTasks = true

        val challenge = (pageData?.second)?.currentChallenge
        // The task path is first mapped to a numeric page code; the codes handled below route to
        // in-app screens, anything else is treated as a router path.
        val targetPage = TaskRouterHelper.parseTaskPath(task.targetPagePath)
        var navigatedRet = true

        when (targetPage) {
            201 -> {
                // Without a current challenge in status 1 the user is told to open a challenge
                // first, but is still sent to the studying screen.
                if (challenge == null || challenge.status != 1) {
                    when (task.taskCategory) {
                        1 -> {
                            ToastUtil.showCenter("请开启挑战再进行新手任务")
                        }
                        2 -> {
                            ToastUtil.showCenter("请开启挑战再进行每日任务")
                        }
                        else -> {
                            ToastUtil.showCenter("请开启挑战再进行任务")
                        }
                    }
                }
                navigateStudyingScreen()
            }
            202 -> {
                navigateInviteUserScreen()
            }
            203 -> {
                navigateCourseCategoryScreen()
            }
            else -> {
                // navigatedRet starts false here and becomes true only if a path exists and router
                // navigation returns without throwing; otherwise the category fallback below runs.
                navigatedRet = false
                val path = TaskRouterHelper.convertTaskPath(task.targetPagePath)
                val args = TaskRouterHelper.parseTaskPathArgs(task.targetPagePath)
                try {
                    if (task.targetPagePath != null) {
                        ARouter.getInstance().build(path).with(args).navigation()
                        navigatedRet = true
                    }
                } catch (e: Exception) {
                }
            }
        }

        // Any handled page code or successful router navigation ends the method here.
        if (navigatedRet) {
            return
        }

        // Category fallback: 1 and 2 go to the studying screen (with the same open-a-challenge
        // hint), 3 and 4 to the invitation screen, 5 to the course category screen.
        when (task.taskCategory) {
            1 -> {
                if (challenge == null || challenge.status != 1) {
                    ToastUtil.showCenter("请开启挑战再进行新手任务")
                }
                navigateStudyingScreen()
            }
            2 -> {
                if (challenge == null || challenge.status != 1) {
                    ToastUtil.showCenter("请开启挑战再进行每日任务")
                }
                navigateStudyingScreen()
            }
            3 -> {
                navigateInviteUserScreen()
            }
            4 -> {
                navigateInviteUserScreen()
            }
            5 -> {
                navigateCourseCategoryScreen()
            }
            else -> {
                TaskRouterHelper.parseTaskPath(task.targetPagePath)
            }
        }
    }

    private fun navigateStudyingScreen() {
        RouteCenter.navigate("/study/studying")
    }

    private fun navigateCourseCategoryScreen() {
        // Does nothing if the fragment is no longer attached to an activity.
        activity?.let { activity ->
            activity.startActivity(
                CourseClassifyActivityV4.getLaunchIntent(
                    activity, null, 0, -1
                )
            )
        }
    }

    private fun initializeListener() {
        CommonEventHelper.observeChallengePurchasedOrUpdated(this.viewLifecycleOwner
        ) { event ->
            if (event.fromPage == CHALLENGE_UPDATE_FROM_REAL_NAME_VERIFY) {
                // After real-name verification the cached poster is marked verified at once, so
                // checks made before the reload finishes already see the new state.
                pageData?.second?.challengePoster?.isRealNameVerified = true
            } else if (event.fromPage == CHALLENGE_UPDATE_FROM_BUY_PACKAGE) {
                markNextCheckRealNameVerifiedOnDataOnResume = true
            }

            // Every purchase or update event forces a reload, whatever its source page.
            loadAndPopulateData(true)
        }
    }

    fun updatePageSummaryData(summaryEntity: UserChallengeSummaryEntity) {
        // Merges into the cached summary in place; with no cached data nothing is updated.
        pageData?.second?.updateDataFromUserChallengeSummaryEntity(summaryEntity)

        // The poster part is merged only when the incoming summary carries one.
        if (summaryEntity.challengePoster != null) {
            pageData?.second?.updateDataFromPoster(summaryEntity.challengePoster!!)
        }
    }

    /**
     * Non-forced load: uses cached data when present.
     */
    private fun loadAndPopulateData() {
        loadAndPopulateData(false)
    }

    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()

        // Retry from the error page is non-forced, but since the error page only appears without
        // cached data it still triggers a network load.
        loadAndPopulateData(false)
    }

    /**
     * Opens the selected challenge through the view model; on success the cached summary and the
     * list helper both get the returned summary, and the success toast appears only when the
     * payload's first flag is true.
     */
    private fun openAChallenge(item: StudyEarnChallengeEntity) {
        viewModel.openAChallenge(true, true, item.id, viewLifecycleOwner) { result ->
            if (result.second) {
                if (result.forth.first) {
                    ToastUtil.showCenter("开启成功")
                }

                val summary = result.forth.second
                updatePageSummaryData(summary)

                dataUiHelper?.updateChallengeDataOrPoster(summary)
            }
        }
    }

    companion object {
        val TEST_DATA = false
        val HAS_OPEN_CHALLENGE = true

        /**
         * 实名认证后更新挑战
         */
        const val CHALLENGE_UPDATE_FROM_REAL_NAME_VERIFY = 100

        /**
         * 购买挑战包
         */
        const val CHALLENGE_UPDATE_FROM_BUY_PACKAGE = 101

        const val EXTRA_CHECK_REAL_NAME_VERIFIED = "_check_user_"
    }


    /**
     * Cancelable real-name prompt whose confirm button opens the verification activity; cancel
     * does nothing.
     */
    private fun showRealNameVerifyAlertDialog() {
        val dialog = ConfirmDialog.newInstance(
            R.mipmap.ic_dialog_title_alert,
            true,
            "实名认证提示",
            "为保证活动安全性，我们邀请您进行实名认证，认证后您可以继续体验活动内容。",
            "前往认证",
            null,
            object : ConfirmDialog.OnYesOrNoClickListener {
                override fun confirm() {
                    startActivitySimple(RealNameVerifyActivity::class.java)
                }

                override fun cancel() {
                }

            }
        );
        dialog.isCancelable = true;
        dialog.show(childFragmentManager, ConfirmDialog::class.java.simpleName)
    }

    private fun ensurePageRuleLoaded(next: RunnableEx<ChallengeRulesAndPosterEntity?>) {
        // With cached data the poster rules, which may be null, are passed on synchronously;
        // otherwise they come from a network load.
        if (pageData != null) {
            next.run((pageData!!.second)?.challengePoster)
            return
        }

        // next is called only if the load succeeds; on failure it is never called.
        viewModel.loadChallengeRulesAndShop(viewLifecycleOwner) { result ->
            if (result.second) {
                val data = result.forth
                val ret = data.second
                next.run(data.first)
            }
        }
    }

    /**
     * Reports a pair of (blacklisted, verified) to next, fetching fresh rules and shop data on
     * each call unless the skip path applies.
     */
    private fun checkUserInBlackListAndIsRealNameVerified(
        next: RunnableEx<Tuple2<Boolean, Boolean>>, skipCheckBlacklist: Boolean = false
    ) {
        // With skipCheckBlacklist and cached data it answers (false, true) at once, without
        // checking either blacklist or verification.
        if(skipCheckBlacklist && pageData != null){
            next.run(Tuple2(false, true))
            return
        }

        // If this load fails, next is never called and the click has no effect.
        viewModel.loadChallengeRulesAndShop(viewLifecycleOwner) { result ->
            if (result.second) {
                val data = result.forth
                val info = data.second
                val ruleAndPoster = data.first
                // Blacklisted users get a toast and (true, null), so callers reject them through
                // result.first.
                if (!skipCheckBlacklist && checkUserInBlackList(info)) {
                    ToastUtil.showCenter("系统监测到您可能出现违规行为，已暂停您使用该功能，如有疑问请联系客服")
                    next.run(Tuple2(true, null))
                } else {
                    // An unverified user sees the prompt and the callback still runs with (false,
                    // false), which callers treat as "do nothing".
                    if (ruleAndPoster.isRealNameVerified) {
                        next.run(Tuple2(false, true))
                    } else {
                        showRealNameVerifyAlertDialog()
                        next.run(Tuple2(false, false))
                    }
                }
            }
        }
    }

    /**
     * Decides whether the page should prompt for real-name verification on its own, outside any
     * click.
     */
    private fun checkUserIsRealNameVerified() {
        // Returns early without data, without an opened challenge, or when the cached poster
        // already shows the user as verified.
        if (pageData == null) {
            return
        }

        val summary = pageData!!.second
        //未开启挑战不检查实名状态
        if (summary.hasOpenChallenge != true) {
            return
        }

        val isRealNameVerified = summary.challengePoster?.isRealNameVerified == true
        if (isRealNameVerified) {
            return
        }

        //延迟300ms后再检查页面状态
        Handler(Looper.getMainLooper()).postDelayed({
            // The 300 ms delay lets lifecycle and tab state settle; the check is dropped if the UI
            // was destroyed meanwhile.
            if (!isUiActive()) {
                //Fragment或者UI已经被销毁
                return@postDelayed
            }

            // Read from the parent once; later changes only arrive through onTabChanged.
            if (parentTabIndex == -1 && parentFragment is Fragments.TabFragmentParent) {
                parentTabIndex = (parentFragment as Fragments.TabFragmentParent).currentTab
            }

            // The dialog shows only while resumed and on tab 1 or with no parent, e.g. a parent
            // reporting currentTab 0 gives index 0 and no dialog.
            if (isResumed && (parentTabIndex == 1 || parentFragment == null)) {
                //发出弹窗请求
                showRealNameVerifyAlertDialog()
            }
        }, 300)
    }

    // region 数据加载
    private fun loadOrRefreshChallengeData() {
        // Observes the summary-and-tasks result and pushes it to the list helper without touching
        // pageData; the load is triggered after the observer is attached so the result is not
        // missed.
        viewModel.observeChallengeSummaryAndTasks(true, viewLifecycleOwner) { result ->
            if (result.second) {
                dataUiHelper?.updateChallengeDataOrPoster(result.forth, false)
            }
        }
        viewModel.loadOrRefreshChallengeSummaryAndTasks()
    }

    /**
     * True only for the first successful load (pageData still null) when a check was deferred and
     * the loaded summary has an opened challenge; the deferral flag is cleared in every case.
     */
    private fun shouldCheckRealNameVerified(result: Tuple2<SimpleUserShopEntity?, UserChallengeSummaryEntity>?, extra: Any?): Boolean {
        var shouldCheckRealNameVerifiedOnDataLoaded = false

        if (result != null) {
            if (pageData == null && markNextCheckRealNameVerifiedOnDataLoaded) {
                shouldCheckRealNameVerifiedOnDataLoaded = result.second.hasOpenChallenge == true
            } else {
                shouldCheckRealNameVerifiedOnDataLoaded = false
            }
        } else {
            shouldCheckRealNameVerifiedOnDataLoaded = false
        }

        // Cleared whatever the outcome, so a deferred check is attempted at most once.
        markNextCheckRealNameVerifiedOnDataLoaded = false
        return shouldCheckRealNameVerifiedOnDataLoaded
    }

    private fun loadAndPopulateData(userRefresh: Boolean, extra: Any? = null) {
        // Loads when nothing is cached or the caller forces it; otherwise the cached data is
        // redrawn without a request.
        if (pageData == null || userRefresh) {
            // The full-page loading view is shown only on the first load; forced reloads keep the
            // current content on screen.
            if (pageData == null) {
                showPageLoading(null)
            }

            viewModel.observeChallengeHomeData(true, viewLifecycleOwner) { result ->
                binding!!.refreshLayout.closeHeaderOrFooter()
                // The refresh header is closed and content shown for both success and failure
                // before the result is examined.
                showPageContent()

                if (result.second) {
                    val data: Tuple2<SimpleUserShopEntity?, UserChallengeSummaryEntity> = result.forth
                    val shouldCheckRealNameVerifiedOnDataLoaded: Boolean =
                        shouldCheckRealNameVerified(data, extra)

                    pageData = data
                    populateData(pageData!!)

                    if (shouldCheckRealNameVerifiedOnDataLoaded) {
                        checkUserIsRealNameVerified()
                    }
                } else {
                    // A failed load shows the error page only when no data was ever cached;
                    // otherwise the old content stays visible.
                    if (pageData == null) {
                        showPageError(null, false, 0, true, true, null, false, null)
                    }
                }
            }
            // Started after the observer is registered so the result reaches it.
            viewModel.loadChallengeHomeData()
        } else {
            // Redraws from cache with no network call.
            populateData(pageData!!)
        }
    }

    private fun populateData(data: Tuple2<SimpleUserShopEntity?, UserChallengeSummaryEntity>) {
        // An opened challenge shows the list; false or a missing flag shows the poster.
        if (data.second?.hasOpenChallenge == true) {
            populateChallengeData()
        } else {
            populatePosterData()
        }
    }

    // endregion

    override fun onTabChanged(parent: Any?, position: Int, lastPosition: Int) {
        // Keeps the parent's current tab for the delayed real-name check.
        parentTabIndex = position
    }

    override fun getScrollingRecyclerView(): RecyclerView? {
        // Exposes the challenge list as this page's scrolling view; null once the binding is gone.
        return binding?.recyclerView
    }

    /**
     * Poster image loader that, once the image is ready, reveals the open button and the rule text
     * that populatePosterData hid.
     */
    private inner class LongImageHelperImpl(
        context: Context,
        url: String,
        imageView: SubsamplingScaleImageView,
        progressBar: ProgressBar?,
        errorViewStub: ViewStub? = null
    ) : LongImageHelper(context, url, imageView, progressBar, errorViewStub) {

        override fun onImageReady() {
            super.onImageReady()

            //可显示底部立即开启按钮和规则说明
            val ivOpen: View? = binding?.ivStudyChallengeOpen
            val tvRule: View? = binding?.tvStudyChallengeRule
            // Shown only after the base helper has finished its own ready handling, so the buttons
            // never appear over an unloaded poster.
            ivOpen?.visibility = View.VISIBLE
            tvRule?.visibility = View.VISIBLE
        }
    }
}
