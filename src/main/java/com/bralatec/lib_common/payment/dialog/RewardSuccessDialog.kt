/*
 * Shows a full-height bottom sheet after a reward payment and closes it on its own ten seconds
 * after it starts. Tapping a background view closes it. Tapping one of four share rows closes it
 * and shares a reward card through ThirdShareHelper. onCreateView reads the screen height, onStart
 * applies that height to the Material sheet container and its behavior, and onViewCreated wires
 * the clicks. The shared card's image and text come from the first non-null content entity, and
 * its coin figure comes from the order entity.
 */
package com.bralatec.lib_common.payment.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kunminx.linkage.utils.SizesUtils
import com.umeng.socialize.bean.SHARE_MEDIA
import com.bralatec.lib_base.bean.common.ImageResourceEntity
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity
import com.bralatec.lib_base.bean.media.VLogMediaInterface
import com.bralatec.lib_base.bean.news.NewsDetailEntity
import com.bralatec.lib_base.bean.share.ShareRewardEntity
import com.bralatec.lib_base.bean.share.ShareType
import com.bralatec.lib_base.bean.study.OrderDetailEntity
import com.bralatec.lib_base.data.pojo.DramaItemEntity
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.R
import com.bralatec.lib_common.databinding.VlogDialogRewardSuccessBinding
import com.bralatec.lib_common.payment.vm.PayViewModel
import com.bralatec.lib_common.share.utils.BaseShareHelper
import com.bralatec.lib_common.share.utils.ThirdShareHelper
import com.bralatec.lib_common.utils.BigDecimalUtils
import com.bralatec.lib_common.utils.ScreenUtils

/**
 * Every constructor argument is optional. The first non-null one of the vlog, drama,
 * moment-wrapper and news entities, in that order, fills the shared card. mOrderId goes into the
 * card as its order id.
 */
class RewardSuccessDialog(private val mVlogEntity: VLogMediaInterface? = null, private val mDramaEntity: DramaItemEntity? = null, private val mCommonDynamicEntityWrapperEntity: CommonMomentWrapperEntity? = null, private val mNewsDetailEntity: NewsDetailEntity? = null, private val mRewardOrderEntity: OrderDetailEntity? = null, private val mOrderId: String? = "") : BottomSheetDialogFragment(), View.OnClickListener {

    private lateinit var binding: VlogDialogRewardSuccessBinding

    /**
     * Set in onCreateView to the screen height, then used in onStart as both the sheet's layout
     * height and its peek height.
     */
    var bottomSheetHeight: Int = 0
    private var bottomSheet: FrameLayout? = null
    var behavior: BottomSheetBehavior<FrameLayout>? = null

    val viewModel: PayViewModel by lazy { ViewModelProvider(this).get(
        PayViewModel::class.java) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before super.onCreateDialog builds the dialog, or the
        // FullScreenDialog theme would not apply to it.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog);
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = VlogDialogRewardSuccessBinding.inflate(inflater, container, false)
        bottomSheetHeight = ScreenUtils.screenHeight(context)

        return binding.root
    }

    /**
     * Always true here, so onStart always forces the sheet to the full screen height.
     */
    private var havePeekHeight = true
    override fun onStart() {
        super.onStart()

        val dialog = dialog as BottomSheetDialog?
        dialog?.window?.findViewById<View>(R.id.design_bottom_sheet)?.background = ColorDrawable(Color.TRANSPARENT)
        bottomSheet = dialog?.delegate?.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let {
            val params = it.layoutParams as CoordinatorLayout.LayoutParams
            if (havePeekHeight) {
                params.height = bottomSheetHeight
            }
            it.layoutParams = params
            behavior = BottomSheetBehavior.from(it)
            // 将 peekHeight 设为弹窗高度
            if (havePeekHeight) {
                // With the peek height equal to the full height, the collapsed and expanded
                // positions coincide, so the sheet cannot rest half open.
                behavior?.peekHeight = bottomSheetHeight
            }
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Waits 10 * 1000 ms, which is ten seconds, and then closes the dialog even if the user
        // has not tapped anything.
        binding.root.postDelayed({
            dismissDialog()
        }, 10 * 1000)
    }

    private fun dismissDialog() {
        try {
            // The loss-tolerant dismiss, together with the swallowed exception, lets the timer
            // fire after state is saved or after the dialog is already gone without crashing.
            dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
    }

    private fun initView() {
        loadData()
        binding.root.setOnClickListener(this)
        binding.ivBg.setOnClickListener(this)
        binding.tvRewardRank.setOnClickListener(this)
        binding.viewLeft.setOnClickListener(this)
        binding.viewRight.setOnClickListener(this)

        binding.llWechat.setOnClickListener(this)
        binding.llQQ.setOnClickListener(this)
        binding.llFriend.setOnClickListener(this)
        binding.llSina.setOnClickListener(this)

        // News rewards get no share rows. The image's top and bottom are pinned to the parent (id
        // 0) with no top margin, which centres it vertically.
        if (mNewsDetailEntity != null) {
            binding.llWechat.visibility = View.GONE
            binding.llQQ.visibility = View.GONE
            binding.llFriend.visibility = View.GONE
            binding.llSina.visibility = View.GONE
            val params = binding.ivBg.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = SizesUtils.dp2px(0f)
            params.topToTop = 0
            params.bottomToBottom = 0
            binding.ivBg.layoutParams = params
        }
    }

    override fun onClick(v: View?) {
        // Any tap within 1000 ms of an earlier tap checked under the "onClick" key is ignored.
        if (AntiShakeHelper.newInstance().checkIfTooFast("onClick", 1000)) {
            return
        }

        when (v?.id) {
            // Taps on the background, the image, the rank text or the two side views only close
            // the dialog.
            R.id.root,
            R.id.ivBg,
            R.id.tvRewardRank,
            R.id.viewLeft,
            R.id.viewRight -> {
                dismiss()
            }
            R.id.llWechat -> {
                // Only the numeric id (0, 1, 2 or 4) drives the share. It picks the platform and
                // is also passed on as the action. The icon and label just fill the entity.
                handleSharePlatformClick(
                    ImageResourceEntity(
                        R.mipmap.share_icon_wechat,
                        "微信好友",
                        0
                    )
                )
            }
            R.id.llQQ -> {
                handleSharePlatformClick(
                    ImageResourceEntity(
                        R.mipmap.share_icon_qq,
                        "QQ好友",
                        1
                    )
                )
            }

            R.id.llFriend -> {
                handleSharePlatformClick(
                    ImageResourceEntity(
                        R.mipmap.share_icon_friend,
                        "朋友圈",
                        2
                    )
                )
            }

            R.id.llSina -> {
                handleSharePlatformClick(
                    ImageResourceEntity(
                        R.mipmap.share_icon_sina,
                        "微博",
                        4
                    )
                )
            }
        }
    }

    private fun handleSharePlatformClick(shareChannel: ImageResourceEntity) {
        // The sheet is closed first, and the share is then started from this fragment.
        dismiss()

        val targetPlatform = BaseShareHelper.convertShareChannelToShareMedia(shareChannel.id)
        doShareContent(targetPlatform, shareChannel.id)
    }

    private fun doShareContent(platform: SHARE_MEDIA, action: Int) {
        // ThirdShareHelper is built on this fragment. shareContent receives the card, the platform
        // mapped from the channel id, and that same id as the action.
        val helper = ThirdShareHelper(this@RewardSuccessDialog)
        val shareObject = ShareRewardEntity().apply {
            subject = "REWARD"
            rewardOrderId = mOrderId
            shareType = ShareType.REWARD
            name = requireContext().getString(R.string.vlog_reward_success_dialog_title_text)
            // The order's coin value divided by 10 at scale 0; for example, a coin value of "150"
            // gives "15". The same figure is used in every description below.
            val coinNum = BigDecimalUtils.div(mRewardOrderEntity?.coin, "10", 0, true)
            // Each let block returns Unit, which is not null, so the elvis chain stops at the
            // first non-null entity and later entities are ignored.
            mVlogEntity?.let { vlogEntity ->
                imageUrl = vlogEntity.videoCoverUrl()
                desc = requireContext().getString(R.string.vlog_reward_success_dialog_desc_text, vlogEntity.videoUser()?.name(), coinNum)
            }?: mDramaEntity?.let { dramaEntity ->
                imageUrl = dramaEntity.video.cover
                desc = requireContext().getString(R.string.vlog_reward_success_dialog_desc_text, dramaEntity.user.name, coinNum)
            }?: mCommonDynamicEntityWrapperEntity?.let { wrapper ->
                val moment = wrapper.moment
                // If the wrapper is present but its moment is null, the image and description stay
                // unset, and the news entity is still skipped.
                if (moment != null) {
                    imageUrl = moment.cover
                    desc = requireContext().getString(R.string.vlog_reward_success_dialog_desc_text, moment.user?.name, coinNum)
                }
            }?: mNewsDetailEntity?.let { newsDetail ->
                imageUrl = newsDetail.cover
                desc = requireContext().getString(R.string.vlog_reward_success_dialog_desc_text, newsDetail.authorName, coinNum)
            }
        }
        // The card carries the REWARD subject and share type, the order id and the localized
        // title, plus the image and description chosen above.
        helper.shareContent(shareObject, platform, action)
    }

    private fun initObserver() {

    }

    private fun loadData() {

    }
}
