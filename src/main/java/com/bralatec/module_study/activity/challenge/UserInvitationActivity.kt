/*
 * Shows an invitation screen: it loads the invitation settings and the challenge ranking through
 * the view model, then fills a shareable poster with a background image, a QR code, the inviter's
 * name and the inviter's avatar. initView wires the click listeners first and then fires both
 * requests. Results come back through the observers registered in initViewObservable. When the
 * settings load, they are stored in mEntity and the poster is built. Until then, the rule, ranking
 * and details taps do nothing. The ranking flip view is started on resume and stopped on pause.
 */
package com.bralatec.module_study.activity.challenge

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RConstraintLayout
import com.kunminx.linkage.utils.SizesUtils
import com.bralatec.lib_base.bean.study.InvitationSettingEntity
import com.bralatec.lib_base.bean.study.RankingEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.base.SharePosterActivity
import com.bralatec.lib_common.utils.QRCodeUtils
import com.bralatec.lib_common.widget.FlipView
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.StudyActivityInvitationBinding
import com.bralatec.module_study.dialog.StudyRuleDialog
import com.bralatec.module_study.vm.ChallengeInvitationViewModel
import java.io.Serializable

/**
 * 用户邀请活动
 */
class UserInvitationActivity : SharePosterActivity<StudyActivityInvitationBinding, ChallengeInvitationViewModel>() {

    /**
     * Set only when the settings load. The rule, ranking and details listeners return early while
     * it is null.
     */
    private var mEntity: InvitationSettingEntity? = null
    /**
     * Background image URLs from the settings. When the list is null or empty, the cover image is
     * left untouched.
     */
    private var mPosterImages: List<String>? = null
    /**
     * Running count of poster switches. It only grows, and switchPoster wraps it to an image index
     * with a modulo.
     */
    private var mSwitchPosterCount = 0

    override fun layoutId(): Int = R.layout.study_activity_invitation

    override fun getLoadingUiRoot(): View? = this.binding.llContent

    override fun initView(savedInstanceState: Bundle?) {
        binding.widgetTopBar.rightTextView.setPadding(0, 0, 0, 0)
        binding.widgetTopBar.rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        initListener()

        // Only the settings request calls showLoading, so the loading state is dismissed by the
        // settings result alone, not by the ranking result.
        getChallengeRanking()
        getInvitationSetting()
    }

    override fun initViewObservable() {
        //获取挑战赛排名成功
        viewModel.getRankingSuccess.observe(this) {
            initFlip(it)
        }
        //获取我的邀请相关配置信息成功
        viewModel.getInvitationSettingSuccess.observe(this) {
            dismissLoading()
            setSetting(it)
        }
        //获取我的邀请相关配置信息失败
        viewModel.getInvitationSettingFail.observe(this) {
            dismissLoading()
            // The retry re-issues both requests, including the ranking, even though only the
            // settings request failed.
            showPageError(null) {
                getChallengeRanking()
                getInvitationSetting()
            }
        }
    }

    private fun initListener() {
        binding.widgetTopBar.rightTextView.setOnClickListener {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setOnClickListener
            if (mEntity == null) return@setOnClickListener
            StudyRuleDialog("", mEntity?.rule)
                .show(supportFragmentManager, StudyRuleDialog::class.java.simpleName)
        }

        binding.llRank.setOnClickListener {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setOnClickListener
            if (mEntity == null) return@setOnClickListener
            startActivity(
                Intent(this, ChallengeRankingActivity::class.java)
                    .putExtra("arg_entity", mEntity!!.inviteRank as Serializable?)
            )
        }

        binding.llDetails.setOnClickListener {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setOnClickListener
            if (mEntity == null) return@setOnClickListener
            startActivity(
                Intent(this, InvitationDetailsActivity::class.java)
                    .putExtra("arg_entity", mEntity!!.inviteUserChallengeAmount)
            )
        }

        binding.llSwitch.setOnClickListener {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setOnClickListener
            // Pre-increment moves to the next image on each tap. For example, with 3 images, taps
            // show indexes 1, 2, 0, 1 and so on.
            switchPoster(++mSwitchPosterCount)
        }

        binding.btnSave.setOnClickListener {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setOnClickListener
            checkPermissionAndSharePoster(false)
        }

        binding.btnShare.setOnClickListener {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setOnClickListener
            checkPermissionAndSharePoster(true)
        }

        binding.btnJoin.setOnClickListener {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setOnClickListener
            RouteCenter.navigate("/study/study-challenge-activity")
        }

    }

    private fun setSetting(entity: InvitationSettingEntity) {
        showPageContent()
        mEntity = entity
        binding.tvChallengeGold.text = entity.inviteUserChallengeAmount
        // The hint is visible only when openStore is false.
        binding.llHint.visibility = if (entity.openStore) View.GONE else View.VISIBLE
        initPoster(entity)
    }

    private fun initPoster(entity: InvitationSettingEntity) {
        mPosterImages = entity.bgImages
        // The switch control appears only when there are at least two backgrounds, since one image
        // would never change.
        binding.llSwitch.visibility = if (mPosterImages != null && mPosterImages!!.size >= 2) View.VISIBLE else View.GONE
        // The QR code encodes entity.url at 80dp, converted to pixels.
        binding.ivQrCode.setImageBitmap(
            QRCodeUtils.createQRCode(entity.url, SizesUtils.dp2px(80F), true)
        )
        // The inviter name goes through ellipsisTextV2 with limit 10 and "***" before the fixed
        // invitation text. A null inviteRank passes null as the name.
        binding.tvUserName.text = "${StringUtil.ellipsisTextV2(entity.inviteRank?.name, 10, "***")} 邀请您一起学好英语"
        binding.ivAvatar.displayAvatar(entity.inviteRank?.avatar)
        // Passing 0 resets the counter, so every settings load starts from the first background.
        switchPoster(0)
    }

    override fun getPosterView(): RConstraintLayout = binding.llPoster

    private fun switchPoster(count: Int) {
        // The counter is stored before the empty check, so it is kept in step even when there are
        // no images.
        mSwitchPosterCount = count
        if (mPosterImages.isNullOrEmpty()) return
        // Example: a count of 5 with 2 images gives 5 % 2 = 1, so the second URL is loaded.
        val url = mPosterImages?.get(count % mPosterImages!!.size)
        binding.ivCover.load(url)
    }

    private fun initFlip(rankings: List<RankingEntity>) {
        // With an empty ranking, the flip view's visibility is not changed and no adapter is set.
        if (rankings.isEmpty()) return
        binding.llFlipView.visibility = View.VISIBLE
        val adapter = object : FlipView.FlipAdapter<RankingEntity>(R.layout.study_adapter_invitation_flip) {
            override fun convert(holder: BaseViewHolder, item: RankingEntity) {
                // Names are shortened with limit 8 here, which is tighter than the poster's limit
                // of 10.
                holder.setText(R.id.tvName, StringUtil.ellipsisTextV2(item.name, 8, "***"))
                    .setText(R.id.tvAmount, "${item.amount}元")
            }
        }
        adapter.setData(rankings)
        binding.flipView.setAdapter(adapter)
        // Flipping starts as soon as data arrives. onResume also restarts it after each pause.
        binding.flipView.startFlipping()
    }

    /**
     * 获取我的邀请相关配置信息
     */
    private fun getInvitationSetting() {
        showLoading()
        viewModel.getInvitationSetting()
    }

    /**
     * 获取挑战赛排名
     */
    private fun getChallengeRanking() {
        // Requests the ranking with the fixed arguments 0 and 10.
        viewModel.getChallengeRanking(0, 10)
    }

    override fun onResume() {
        super.onResume()
        // Paired with stopFlipping in onPause, so the flipping animation runs only while the
        // screen is in the foreground.
        binding.flipView.startFlipping()
    }

    override fun onPause() {
        super.onPause()
        binding.flipView.stopFlipping()
    }

}
