/*
 * Shows one moment in full: a header with author, location, time, labels, photos and counts above
 * the comment list, plus reward animations. initView injects the routed extras and builds the
 * header binding and DynamicCommentHelper that later steps use. requestData sends the detail,
 * label, comment and reward-rank requests, and observers store the detail in dynamicEntity and
 * redraw the header. Click handlers and event-bus observers change dynamicEntity's moment in
 * place, then call updateStatistic or updateFollowAndHi to redraw. After likes, comment-count
 * changes and follows, the page posts its own statistic or follow events.
 */
package com.bralatec.module_dynamic.ui

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.base.LoginManager
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity
import com.bralatec.lib_base.bean.label.LabelEntity
import com.bralatec.lib_base.bean.media.BaseRichMediaEntity
import com.bralatec.lib_base.bean.payment.UserRewardEntity
import com.bralatec.lib_base.bean.user.ImUserEntity
import com.bralatec.lib_base.data.pojo.Medium
import com.bralatec.lib_base.event.StatisticEventHelper
import com.bralatec.lib_base.event.UserFollowEventHelper
import com.bralatec.lib_base.event.business.CommonStatisticEvent
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.helper.DynamicDataHelper
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.FixedNetworkUtils
import com.bralatec.lib_base.util.OnSingleClickListener
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_base.util.TimeUtil
import com.bralatec.lib_base.util.UrlUtils
import com.bralatec.lib_common.im.CommonImHelper
import com.bralatec.lib_common.payment.utils.RewardHelper
import com.bralatec.lib_common.router.RouterUserCenter
import com.bralatec.lib_common.share.UmHelper
import com.bralatec.lib_common.utils.LoadSirHelper
import com.bralatec.lib_common.utils.NumberUtil
import com.bralatec.lib_common.utils.RecyclerViewUtils
import com.bralatec.lib_common.utils.ToastUtil
import com.bralatec.lib_common.widget.DynamicLabelCreator
import com.bralatec.module_dynamic.adapter.DynamicCommentAdapter
import com.bralatec.module_dynamic.adapter.GuessLabelsAdapter
import com.bralatec.module_dynamic.adapter.PhotoAdapter
import com.bralatec.module_dynamic.util.DynamicCommentHelper
import com.bralatec.module_dynamic.vm.DynamicViewModel
import com.bralatec.module_publish.R
import com.bralatec.module_publish.databinding.DynamicActivityPhotoDetailBinding
import com.bralatec.module_publish.databinding.DynamicPhotoDetailHeadBinding

import com.bralatec.lib_common.iinterf.OnAnyCallback
import pelvinor.GiftControl
import pelvinor.widget.CustomAnimForMoment
import pelvinor.widget.GiftModel

import java.util.ArrayList

import kotlin.LazyThreadSafetyMode

/**
 * Also acts as the click listener for the header views and the more button; onClick tells them
 * apart by comparing the clicked view by reference.
 */
class MomentDetailActivity : BaseActivity<DynamicActivityPhotoDetailBinding, DynamicViewModel>(),
    View.OnClickListener {

    private var TAG = "MomentDetailActivity"

    /**
     * Filled by the ARouter injector from the "dynamicId" extra and passed to
     * DynamicCommentHelper. requestData sends nothing while it is empty, and the delete observer
     * empties it when this moment is deleted, so later refreshes stop reloading.
     */
    @JvmField
    var dynamicId: String = ""

    /**
     * When true, a business data-null error from the detail request closes the page instead of
     * showing the retry view.
     */
    @JvmField
    var finishPageWhenDataNull: Boolean = false

    /**
     * Backing list shared with labelsAdapter. The guess-label observer clears and refills this
     * same instance and then notifies the adapter, so the adapter never needs a new list.
     */
    private val dynamicLabels = ArrayList<LabelEntity>()
    private val labelsAdapter by lazy { GuessLabelsAdapter(dynamicLabels) }
    private val commentAdapter by lazy { DynamicCommentAdapter() }
    private lateinit var dynamicCommentHelper: DynamicCommentHelper
    /**
     * Set only by the dynamicDetail observer. onClick checks isInitialized before using it, but
     * populateUi, updateStatistic, updateFollowAndHi and checkMomentAudited assume it is already
     * set.
     */
    private lateinit var dynamicEntity: CommonMomentWrapperEntity
    /**
     * Inflated in initView and added to commentAdapter as its header view, so the moment details
     * scroll together with the comments. Later methods dereference it with !!, so they must run
     * after initView.
     */
    private var headBinding: DynamicPhotoDetailHeadBinding? = null
    private var headView: View? = null
    private var giftControl: GiftControl? = null
    private var giftModel: GiftModel? = null
    /**
     * Only ever set to true, so only the first reward-rank result with non-empty parts starts the
     * reward animation.
     */
    private var isShowingRewardAnim = false
    /**
     * Created without synchronization on first use. It is first touched in initView on the main
     * thread.
     */
    private val mRewardHelper by lazy(LazyThreadSafetyMode.NONE) {
        RewardHelper.getInstance()
    }

    override fun layoutId(): Int {
        return R.layout.dynamic_activity_photo_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must run before DynamicCommentHelper is built below, because it fills dynamicId and
        // finishPageWhenDataNull from the intent.
        ARouter.getInstance().inject(this)

        binding.let {
            BarUtils.transparentStatusBar(this)
            StatusBarUtil.setStatusBarTextColor(window, false)

            // Prepares the reward helper and the gift control with mode 2. handleShowRewardAnim
            // later attaches the gift control to llGiftParent, and onDestroy releases it.
            mRewardHelper.init(this, 2)
            giftControl = GiftControl(this@MomentDetailActivity)
            giftControl!!.setDisplayMode(2)
            giftControl!!.setCustomAnim(CustomAnimForMoment())

            binding.icNavBack.setOnClickListener {
                onBackPressed()
            }

            // loadService wraps loadSirView. The loading, content, empty and error states used
            // below and in the observers all switch through it.
            loadService = LoadSirHelper.inject(it.loadSirView)

            it.tvMore.setOnClickListener(this)
            // Inflated without a parent because the adapter adds it as a header. Every listener
            // set here points to this activity, so onClick handles these taps.
            DataBindingUtil.inflate<DynamicPhotoDetailHeadBinding>(layoutInflater, R.layout.dynamic_photo_detail_head, null, false).apply {
                headBinding = this
                ivUserSeriesAvatar.setOnClickListener(this@MomentDetailActivity)
                tvUserName.setOnClickListener(this@MomentDetailActivity)
                tvDynamicTime.setOnClickListener(this@MomentDetailActivity)
                ivDynamicSeriesHi.setOnClickListener(this@MomentDetailActivity)
                ivDynamicSeriesFollow.setOnClickListener(this@MomentDetailActivity)
                llPhotoShare.setOnClickListener(this@MomentDetailActivity)
                llPhotoLike.setOnClickListener(this@MomentDetailActivity)
                llPhotoCommon.setOnClickListener(this@MomentDetailActivity)
                locationContainer.setOnClickListener(this@MomentDetailActivity)
                tvReward.setOnClickListener(this@MomentDetailActivity)
                rvPhoto.addItemDecoration(RecyclerViewUtils.getItemDecoration(8, 8))
            }

            // The second line of the send button is drawn smaller
            var spannableString = SpannableString("Send\n\u53d1\u9001")
            if (spannableString.contains("\n")) {
                val noFontSizeSpan = RelativeSizeSpan(1f)
                val testSizeSpan = RelativeSizeSpan(0.8f)
                // For "Send", a newline and two more characters, indexFirst is 4. The first span
                // covers 0 to 4 at normal size, the second covers 5 to 7 at 0.8 size, and the
                // newline itself has no span.
                val indexFirst = "Send\n\u53d1\u9001".indexOf("\n")
                spannableString.setSpan(noFontSizeSpan, 0, indexFirst, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(testSizeSpan, indexFirst + 1, "Send\n\u53d1\u9001".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.tvDramaCommentPost.text = spannableString

            binding.rcvComment.setHasFixedSize(false)
            binding.rcvComment.layoutManager = NoShakeLayoutManger(this, RecyclerView.VERTICAL, false)
            headView = headBinding?.root
            if (headView != null) {
                commentAdapter.addHeaderView(headView!!)
            }
            binding.rcvComment.adapter = commentAdapter
            // The helper works with the same adapter and list as this activity, so comment loading
            // and the input bar go through it. It needs dynamicId to be injected already.
            dynamicCommentHelper = DynamicCommentHelper(this, commentAdapter, binding.rcvComment, dynamicId)
            dynamicCommentHelper.inputBinding = binding
            dynamicCommentHelper.initView()
        }
    }

    override fun initData() {
        // Depends on headBinding from initView. The label row scrolls horizontally over
        // dynamicLabels.
        headBinding!!.rvPhotoLabel.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        headBinding!!.rvPhotoLabel.adapter = labelsAdapter
        LoadSirHelper.showLoading(loadService)
        requestData()
    }

    private fun requestData() {
        // An empty id, whether missing from the intent or emptied after a delete, shows a toast
        // and sends no request.
        if (!TextUtils.isEmpty(dynamicId)) {
            // All four requests are sent together. The detail, label and reward-rank results come
            // back through the view-model observers in initViewObservable, and the comments
            // through the helper.
            viewModel.getDynamicDetail(dynamicId, false)
            viewModel.getGuessLabels()
            dynamicCommentHelper.load()
            viewModel.getRewardRankList(dynamicId,0)
        } else {
            ToastUtil.getInstance().showToast("\u52a8\u6001\u5df2\u5220\u9664")
        }
    }

    /**
     * Each branch first asks checkIfTooFast with its own key and returns early if it reports true.
     * It then sends visitors and logged-out users to the login flow instead of doing the action.
     * The login flow starts only when the top activity is an AppCompatActivity.
     */
    override fun onClick(v: View?) {
        // Taps that come before the detail has loaded are ignored, because every branch reads
        // dynamicEntity.
        if(!this::dynamicEntity.isInitialized){
            return
        }
        with<DynamicPhotoDetailHeadBinding, Unit>(headBinding!!){
            if (v === tvDynamicTime || v === tvUserName || v === ivUserSeriesAvatar) {
                if (AntiShakeHelper.newInstance().checkIfTooFast("person")) {
                    return
                }

                if (UserManager.getInstance().isVisitor() || !UserManager.getInstance().isUserLogged()) {
                    val topActivity = ActivityUtils.getTopActivity()
                    if (topActivity is AppCompatActivity) {
                        LoginManager.loadLoginManager().checkOneKeyAndLoginV2(topActivity, true)
                    }
                } else {
                    // Opens the author's user center. Nothing happens when the moment or its user
                    // is null.
                    var user = dynamicEntity.moment?.user
                    if (null != user) {
                        RouterUserCenter.navigateUserCenterScreen(null, user!!.id, false)
                    }
                }
            } else if (v === ivDynamicSeriesHi) {
                if (AntiShakeHelper.newInstance().checkIfTooFast("hi")) {
                    return
                }

                if (UserManager.getInstance().isVisitor() || !UserManager.getInstance().isUserLogged()) {
                    val topActivity = ActivityUtils.getTopActivity()
                    if (topActivity is AppCompatActivity) {
                        LoginManager.loadLoginManager().checkOneKeyAndLoginV2(topActivity, true)
                    }
                } else {
                    // Copies the author's follow flag, avatar, name, IM id and id into an IM user
                    // and starts a one-to-one chat. A null userType becomes 0.
                    var user = dynamicEntity.moment!!.user
                    if (user != null) {
                        val imUser = ImUserEntity()
                        imUser.followNullable = user!!.follow
                        imUser.avatar = user!!.avatar
                        imUser.name = user!!.name
                        imUser.rongYunId = user!!.rongYunId
                        imUser.id = user!!.id.toString()
                        imUser.userType = user!!.userType ?: 0
                        CommonImHelper.startSingleChat(imUser)
                    }
                }
            } else if (v === locationContainer) {
                if (AntiShakeHelper.newInstance().checkIfTooFast("location")) {
                    return
                }

                if (UserManager.getInstance().isVisitor() || !UserManager.getInstance().isUserLogged()) {
                    val topActivity = ActivityUtils.getTopActivity()
                    if (topActivity is AppCompatActivity) {
                        LoginManager.loadLoginManager().checkOneKeyAndLoginV2(topActivity, true)
                    }
                } else {
                    var moment = dynamicEntity!!.moment
                    if (moment != null) {
                        val location = moment.location
                        // Opens the topic page keyed by the location name, and only when that name
                        // is not blank.
                        if (!location?.name.isNullOrBlank()) {
                            RouteCenter.getPostcard("/dynamic/topic")
                                .withString("address_name",moment?.location?.name)
                                .navigation()
                        }
                    }
                }
            } else if (v === ivDynamicSeriesFollow) {
                if (AntiShakeHelper.newInstance().checkIfTooFast("follow")) {
                    return
                }

                if (UserManager.getInstance().isVisitor() || !UserManager.getInstance().isUserLogged()) {
                    val topActivity = ActivityUtils.getTopActivity()
                    if (topActivity is AppCompatActivity) {
                        LoginManager.loadLoginManager().checkOneKeyAndLoginV2(topActivity, true)
                    }
                } else {
                    var user = dynamicEntity!!.moment?.user
                    if (null != user) {
                        val userId = user!!.id
                        // On success the follow flag is set on both the moment and its user, and
                        // the header swaps from the follow button to the hi button. A follow event
                        // is also posted, and this activity's own follow observer receives it as
                        // well.
                        viewModel.followUser(userId, object : NetCallback<String>() {
                            override fun onSuccess(t: String) {
                                dynamicEntity!!.moment?.follow = true
                                dynamicEntity?.moment?.user?.follow = true
                                updateFollowAndHi()
                                UserFollowEventHelper.postUserFollowEvent(userId.toString(), null, true)
                            }

                            override fun onErr(error: BusinessErrorException) {
                                super.onErr(error)
                            }
                        })
                    }
                }
            } else if (v === llPhotoLike) {
                // Like, share, comment and reward check the audit status before the throttle and
                // the login check, so a moment under review only shows a toast. The profile, hi,
                // location and follow branches skip this check.
                if (!checkMomentAudited()) {
                    ToastUtil.getInstance().showToast(getString(com.bralatec.lib_common.R.string.moment_in_reviewing))
                    return
                }
                if (AntiShakeHelper.newInstance().checkIfTooFast("like")) {
                    return
                }

                if (UserManager.getInstance().isVisitor() || !UserManager.getInstance().isUserLogged()) {
                    val topActivity = ActivityUtils.getTopActivity()
                    if (topActivity is AppCompatActivity) {
                        LoginManager.loadLoginManager().checkOneKeyAndLoginV2(topActivity, true)
                    }
                } else {
                    if (null != dynamicEntity.moment) {
                        // The view model receives the moment object itself. updateStatistic then
                        // reads like and likeCount from that same object, so the header shows
                        // whatever the view model changed on it.
                        viewModel.markLikeOrUnLike(dynamicEntity.moment!!, object : NetCallback<String>() {
                            override fun onSuccess(t: String) {
                                // Switches to the UI thread because updateStatistic writes to
                                // views.
                                runOnUiThread {
                                    LogUtils.e(
                                        TAG,
                                        "\u70b9\u8d5e\u6216\u8005\u53d6\u6d88\u70b9\u8d5e\u8bf7\u6c42\u6210\u529f\u540e, \u66f4\u65b0\u754c\u9762ui"
                                    )
                                    updateStatistic()
                                    LogUtils.e(
                                        TAG,
                                        "\u70b9\u8d5e\u6216\u8005\u53d6\u6d88\u70b9\u8d5e\u8bf7\u6c42\u6210\u529f\u540e\uff0c\u8bf7\u6c42\u6210\u529f\u5c31\u66f4\u65b0\u4e86\u6570\u91cf\uff0c\u8fd9\u91cc\u662f\u5c06\u6570\u91cf\u53d1\u7ed9\u5916\u9762\u7684adapter"
                                    )
                                    // Broadcasts the updated entity with trigger 0x101. This
                                    // activity's own statistic observer only reacts to 0x102, so
                                    // it ignores this event.
                                    CommonStatisticEvent(MomentDetailActivity::class.java).copyEntityToEvent(dynamicEntity!!, 0x101).postEvent()
                                }
                            }
                        })
                    }
                }
            } else if (v === binding.tvMore || v == llPhotoShare) {
                if (!checkMomentAudited()) {
                    ToastUtil.getInstance().showToast(getString(com.bralatec.lib_common.R.string.moment_in_reviewing))
                    return
                }

                if (AntiShakeHelper.newInstance().checkIfTooFast("share")) {
                    return
                }

                if (UserManager.getInstance().isVisitor() || !UserManager.getInstance().isUserLogged()) {
                    val topActivity = ActivityUtils.getTopActivity()
                    if (topActivity is AppCompatActivity) {
                        LoginManager.loadLoginManager().checkOneKeyAndLoginV2(topActivity, true)
                    }
                } else {
                    shareDialog()
                }
            } else if (v === llPhotoCommon) {
                if (!checkMomentAudited()) {
                    ToastUtil.getInstance().showToast(getString(com.bralatec.lib_common.R.string.moment_in_reviewing))
                    return
                }

                if (AntiShakeHelper.newInstance().checkIfTooFast("comment")) {
                    return
                }

                if (UserManager.getInstance().isVisitor() || !UserManager.getInstance().isUserLogged()) {
                    val topActivity = ActivityUtils.getTopActivity()
                    if (topActivity is AppCompatActivity) {
                        LoginManager.loadLoginManager().checkOneKeyAndLoginV2(topActivity, true)
                    }
                } else {
                    // Opens comment input by running the input bar's own click handler. Nothing
                    // happens if the helper has no input binding.
                    dynamicCommentHelper.inputBinding?.llCommentInput?.callOnClick()
                }
            }else if(v === tvReward){
                if (!checkMomentAudited()) {
                    ToastUtil.getInstance().showToast(getString(com.bralatec.lib_common.R.string.moment_in_reviewing))
                    return
                }

                if (AntiShakeHelper.newInstance().checkIfTooFast("reward")) {
                    return
                }

                if (UserManager.getInstance().isVisitor() || !UserManager.getInstance().isUserLogged()) {
                    val topActivity = ActivityUtils.getTopActivity()
                    if (topActivity is AppCompatActivity) {
                        LoginManager.loadLoginManager().checkOneKeyAndLoginV2(topActivity, true)
                    }
                } else {
                    // Hands the whole entity to the reward helper's dialog.
                    mRewardHelper.showRewardDialog(dynamicEntity)
                }
            }
        }
    }

    /**
     * A null audit status is treated as 0 before DynamicDataHelper checks it. The result gates the
     * audited actions in onClick and whether the comment helper accepts clicks.
     */
    private fun checkMomentAudited(): Boolean {
        return DynamicDataHelper.checkMomentAuditStatus(dynamicEntity!!.moment?.auditStatus?: 0)
    }

    override fun initViewObservable() {
        // Each detail result replaces dynamicEntity and rebuilds the header. It then enables
        // comment clicks only if the moment passed audit, and ends any pull-to-refresh.
        viewModel.dynamicDetail.observe(this, {
            this.dynamicEntity = it
            LoadSirHelper.showContent(loadService)
            populateUi()
            dynamicCommentHelper.setClickEnable(checkMomentAudited())
            binding.refreshLayout.finishRefresh()
        })
        viewModel.dynamicDetailFail.observe(this, {
            // A business data-null error means the moment no longer exists. With
            // finishPageWhenDataNull set, the page finishes and skips the retry view; otherwise it
            // falls through to the retry view. Any other error shows the error handler's message.
            if (it?.isBusinessDataNullError() == true) {
                com.bralatec.lib_base.util.ToastUtil.showCenter("\u8be5\u52a8\u6001\u5df2\u5220\u9664")
                if (finishPageWhenDataNull) {
                    finishAsync()
                    return@observe
                }
            } else {
                ErrorHandler.showErrorMessage(it)
            }
            binding.refreshLayout.finishRefresh()
            // With a network, the empty view is shown; without one, the network-error view. Both
            // retry through requestData behind an OnSingleClickListener.
            if (FixedNetworkUtils.isNetworkAvailable()) {
                LoadSirHelper.showEmptyImStyle(
                    loadService,
                    getString(R.string.retry),
                    R.mipmap.common_layout_empty,
                    OnSingleClickListener({ requestData() }, 1000)
                )
            } else {
                LoadSirHelper.showError(
                    loadService, getString(R.string.net_error_next_try), getString(R.string.retry),
                    R.mipmap.common_layout_error_network, OnSingleClickListener({ requestData() }, 1000)
                )
            }
        })
        viewModel.recommendGuessLabelSuc.observe(this, {
            dynamicLabels.clear()
            dynamicLabels.addAll(it)
            labelsAdapter.notifyDataSetChanged()
        })
        with(binding) {
            // Load-more is off and only pull-to-refresh is used. A refresh reruns all four
            // requests in requestData.
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setOnRefreshListener { requestData() }
        }

        // The increment is added to the stored comment count, and the result is clamped at 0. For
        // example, a count of 1 with an increment of -2 becomes 0. The new count is broadcast with
        // trigger 0x103, and the header is redrawn even when the moment has no statistic.
        dynamicCommentHelper.onCommentCountChangedCallback = OnAnyCallback { incrementCount ->
            dynamicEntity?.moment?.momentStatistic?.let { statistic ->
                statistic.commentCount += incrementCount.toInt()
                if (statistic.commentCount < 0) {
                    statistic.commentCount = 0
                }

                CommonStatisticEvent(MomentDetailActivity::class.java)
                    .copyEntityToEvent(dynamicEntity!!, 0x103)
                    .postEvent()
            }
            updateStatistic()
        }

        UserFollowEventHelper.observeUserFollowEvent(this) {
            // Reacts only to follow events for this moment's author, including the one posted by
            // the follow branch in onClick. It copies isFollowed into the moment and redraws the
            // follow and hi buttons.
            if (dynamicEntity!!.moment?.userId != null && dynamicEntity!!.moment?.userId!! == it.userId) {
                LogUtils.e("MomentDetailActivity","id\u76f8\u540c\uff0c\u4fee\u6539follow\u72b6\u6001\u5e76\u66f4\u65b0\u754c\u9762")
                dynamicEntity!!.moment?.follow = it.isFollowed
                updateFollowAndHi()
            }
        }

        StatisticEventHelper.observeStatisticEvent(this) { statEvent ->
            LogUtils.e(TAG,"\u5206\u4eab\u5224\u65ad")
            // Only events for this moment's id with trigger 0x102 change anything. The event's
            // shareCount is added to the stored count, so a stored 5 plus an event count of 1
            // shows 6.
            if (statEvent.id.equals(dynamicEntity!!.moment.id) &&
                statEvent.triggerEvent == 0x102
            ) {
                LogUtils.e(TAG,"\u5206\u4eab\u6210\u529f\u4e86\uff0c\u4fee\u6539\u5206\u4eab\u6570\u91cf")
                dynamicEntity!!.moment?.momentStatistic?.let { statistic ->
                    statistic.shareCount += statEvent.shareCount.toInt()
                }
                updateStatistic()
            }
        }

        LiveEventBus.get(
            "delete_moment_success",
            String::class.java
        ).observe(this, { deletedMomentId: String? ->
            if (!TextUtils.isEmpty(dynamicId) && dynamicId == deletedMomentId) {
                dynamicId = ""
                ToastUtil.getInstance().showToast("\u52a8\u6001\u5df2\u5220\u9664")
                binding.tvMore.visibility = View.GONE
                LoadSirHelper.showEmptyImStyle(loadService, getString(R.string.btn_back), R.mipmap.common_layout_empty, OnSingleClickListener({ view: View? -> finish() }, 1000))
            }
        })
        viewModel.rewardRankSuccess.observe(this) {
            // Acts only when both the second and the third parts of the result are non-empty; the
            // third part is the reward list that gets animated.
            if (!it.second.isNullOrEmpty() && !it.third.isNullOrEmpty()) {
                if (!isShowingRewardAnim) {
                    isShowingRewardAnim = !isShowingRewardAnim
                    handleShowRewardAnim(it.third!!)
                }
            }
        }
    }

    private fun populateUi() {
        // Requires a non-null moment and an existing headBinding. It runs again on every detail
        // result, including each refresh.
        val moment = dynamicEntity.moment!!
        with(headBinding!!) {
            ivUserSeriesAvatar.displayAvatar(dynamicEntity?.moment!!.user?.avatar)
            tvUserName.text = dynamicEntity!!.moment!!.user?.name?.trimStart()
            // The location is hidden first, so a result without a location name does not leave the
            // previous one showing.
            locationContainer.visibility = View.GONE
            val location = dynamicEntity!!.moment!!.location
            if (location != null && !location.name.isNullOrEmpty()) {
                locationContainer.visibility = View.VISIBLE
                locationText.text = dynamicEntity!!.moment!!.location!!.name
            }

            // The time text becomes null when createTime is missing.
            tvDynamicTime.text = dynamicEntity.moment?.createTime?.let {
                TimeUtil.getTimeSpanByNow(
                    it
                )
            }

            updateFollowAndHi()
            val creator: DynamicLabelCreator?
            val mediaType = dynamicEntity!!.moment!!.mediaType
            // Labels are drawn into fblDynamicTag only when the moment has a media type; the
            // type's name is passed along with the moment's labels converted to simple labels.
            creator = if (mediaType != null) {
                DynamicLabelCreator(
                    this@MomentDetailActivity, mediaType.name,
                    fblDynamicTag, DynamicLabelCreator.toSimpleLabels(dynamicEntity!!.moment!!.labels)
                )
            } else {
                null
            }

            creator?.createWithoutSummary()

            updateStatistic()
            val mediums = dynamicEntity!!.moment!!.medium
            // A single medium is shown in ivPhotoOne. Two or four use a 2-column grid and any
            // other count a 3-column grid, so 4 photos fill two rows of 2 and 3 photos one row of
            // 3. Tapping a photo opens the image pager at that photo's index.
            if (null != mediums && !mediums.isEmpty()) {
                if (mediums.size == 1) {
                    this.ivPhotoOne.load(dynamicEntity.moment?.medium?.firstOrNull()?.uri)
                    this.ivPhotoOne.visibility = View.VISIBLE
                    this.ivPhotoOne.setOnClickListener {
                        routeImagePager(mediums, 0)
                    }
                } else {
                    val photoAdapter = PhotoAdapter()
                    photoAdapter.setOnItemClickListener { adapter, view, position ->
                        routeImagePager(mediums, position)
                    }
                    if (mediums.size == 2 || mediums.size == 4) {
                        this.rvPhoto.layoutManager = GridLayoutManager(this@MomentDetailActivity, 2)
                    } else {
                        this.rvPhoto.layoutManager = GridLayoutManager(this@MomentDetailActivity, 3)
                    }
                    this.rvPhoto.adapter = photoAdapter
                    // Grid items keep only each medium's uri and contentType.
                    photoAdapter.setList(mediums.map { BaseRichMediaEntity(it.uri, it.contentType) })
                    this.rvPhoto.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Shows the hi button when the moment is followed and the follow button otherwise. The hidden
     * one is INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    private fun updateFollowAndHi() {
        val moment = dynamicEntity.moment
        with(headBinding!!) {
            if (moment?.follow == true) {
                ivDynamicSeriesHi.visibility = View.VISIBLE
                ivDynamicSeriesFollow.visibility = View.INVISIBLE
            } else {
                ivDynamicSeriesHi.visibility = View.INVISIBLE
                ivDynamicSeriesFollow.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Rewrites the summary, the share, comment and like counts, the like icon and the bracketed
     * count in tvIntroFilmTitle from the moment. Missing statistics show as 0. It is called after
     * every local change to counts, likes or comments.
     */
    private fun updateStatistic() {
        val moment = dynamicEntity.moment!!
        with(headBinding!!) {
            tvDynamicSeriesInfo.text = moment.summary ?: ""
            val shareCount = moment.momentStatistic?.shareCount ?: 0
            val commentCount = moment.momentStatistic?.commentCount ?: 0
            val likeCount = moment.momentStatistic?.likeCount?:0
            LogUtils.e(TAG,"likeCount= $likeCount commentCount=$commentCount shareCount=$shareCount  moment.like=${moment.like}")
            tvPhotoShareNum.text = NumberUtil.getFormatNum(shareCount)
            tvPhotoCommentNum.text = NumberUtil.getFormatNum(commentCount)
            tvPhotoLikeNum.text = NumberUtil.getFormatNum(likeCount)
            ivPhotoLikeIcon.setImageResource(if (moment.like) R.drawable.common_svg_like_success else R.drawable.common_svg_like_black)
            // The bracketed title shows the comment count, formatted the same way as the other
            // counts.
            val likeNum = NumberUtil.getFormatNum(moment.momentStatistic?.commentCount?:0)
            headBinding?.tvIntroFilmTitle?.text = "($likeNum)"
        }
    }

    private fun shareDialog() {
        val bundle = Bundle()
        // Passes the whole entity as the raw share object. When the route returns null, no dialog
        // is shown.
        bundle.putSerializable("key_share_raw_obj", dynamicEntity)
        val dialog = RouteCenter.navigate("/share/share-dialog", bundle) as DialogFragment?
        dialog?.show(supportFragmentManager, "ShareDialogFragment")
    }

    private fun routeImagePager(medium: List<Medium>, pos: Int) {
        // Collects the non-null uris in order and opens the image viewer at pos.
        val uris = medium.mapNotNull { it?.uri }
        RouteCenter.navigate("/common/image-view", Bundle().apply {
            putStringArrayList("image_urls", ArrayList(uris))
            putInt("image_position", pos)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result goes to UmHelper after the default handling.
        UmHelper.handleActivityResult(this, requestCode, resultCode, data)
    }


    /**
     * Attaches the gift control to llGiftParent with mode 2 before any reward is queued, because
     * the queued gifts are loaded through this control.
     */
    private fun handleShowRewardAnim(list: List<UserRewardEntity>) {
        val llGiftParent = binding.llGiftParent
        giftControl!!.reSetGiftLayout(llGiftParent, 2)
        postDelayedShowAnim(list)
    }

    private fun postDelayedShowAnim(rewardList: List<UserRewardEntity>) {
        // Queues every reward in list order, passing each one's index along.
        if(rewardList.isNotEmpty()){
            rewardList!!.forEachIndexed {index, item->
                handleShowGiftAnimAndSVGA(item,index)
            }
        }
    }

    /**
     * Builds a fresh GiftModel for one reward and skips entries without a user. The user's name
     * becomes both the gift name and the sender name, the index becomes the sender id (the first
     * reward gets "0"), and the model goes to giftControl with a delay argument of 2000.
     */
    private fun handleShowGiftAnimAndSVGA(giftBean: UserRewardEntity?, i: Int) {
            giftModel = null
            giftModel = GiftModel()
            if(giftBean==null || giftBean?.user == null){
                return
            }
        LogUtils.e("TAG_reward","    handleShowGiftAnimAndSVGA  \u6253\u8d4f\u7528\u6237\u540d\u5b57  :::       "+giftBean?.user?.name)
            val fixUrl = 
                UrlUtils.fixUrl(
                    giftBean?.user?.avatar
                )
            giftModel!!.setGiftId((System.currentTimeMillis() - 10000).toString() + "")
                .setGiftName(giftBean?.user?.name)
                .setGiftCount(10)
                .setGiftPic("")
                .setSendUserId(i.toString())
                .setSendUserName(giftBean?.user?.name)
                .setSendUserPic(fixUrl)
                .setSendGiftTime(System.currentTimeMillis())
                .setCurrentStart(false)
            giftModel!!.setJumpCombo(10)
            giftControl!!.loadGiftByHandleDelay(giftModel, false, 2000)
    }


    /**
     * Releases the gift control and clears the field. handleShowRewardAnim and
     * handleShowGiftAnimAndSVGA dereference it with !!, so they must not run after this.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (giftControl != null) {
            giftControl!!.cleanAll()
            giftControl = null
        }
    }
}
