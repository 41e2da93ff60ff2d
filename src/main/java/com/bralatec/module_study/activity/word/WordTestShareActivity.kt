/*
 * Builds a shareable poster of the user's word-study progress from three sources: the rank passed
 * in the launch intent, the logged-in user's name and avatar, and daily counts loaded through the
 * view model. initView runs the setup steps in a fixed order. The rank and user info are filled at
 * once, while the QR code and the study counts arrive later through callbacks. Both buttons hand
 * off to the inherited checkPermissionAndSharePoster, and getPosterView tells that logic which
 * layout is the poster.
 */
package com.bralatec.module_study.activity.word

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SpanUtils
import com.kunminx.linkage.utils.SizesUtils
import com.bralatec.lib_base.base.AbsBaseActivity
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.study.ReciteWordTaskEntity
import com.bralatec.lib_base.bean.study.StudyMonthRankEntity
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.base.SharePosterActivity
import com.bralatec.lib_common.common.ShareCodeHelper
import com.bralatec.lib_common.utils.QRCodeUtils
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.StudyActivityTestShareBinding
import com.bralatec.module_study.vm.WordStudyViewModel

class WordTestShareActivity : SharePosterActivity<StudyActivityTestShareBinding, WordStudyViewModel>() {

  companion object {

    /**
     * The rank, which may be null, is stored as a Serializable under "_key_rank_", the same key
     * initView reads back.
     */
    @JvmStatic
    fun getLaunchIntent(context: Context, monthRank: StudyMonthRankEntity?): Intent {
      return AbsBaseActivity.getActivityIntent(context, null, bundleExtra = Bundle().apply {
        this.putSerializable("_key_rank_", monthRank)
      }, target = WordTestShareActivity::class.java)
    }
  }

  override fun layoutId(): Int {
    return R.layout.study_activity_test_share
  }

  override fun initView(savedInstanceState: Bundle?) {

    BarUtils.transparentStatusBar(this)
    StatusBarUtil.setStatusBarTextColor(window, false)

    initListener()
    initUserInfo()
    // A missing extra, or one of another type, becomes null through the safe cast, and initRank
    // then leaves the rank views as laid out.
    initRank(intent.getSerializableExtra("_key_rank_") as? StudyMonthRankEntity)
    loadCodeUrl()
    loadWordTask()
  }

  private fun initListener() {

    // One debounced listener serves both buttons, so a click arriving within 600 ms of a previous
    // debounced click is ignored.
    ClickUtils.applyGlobalDebouncing(arrayOf<View>(binding.btnShare, binding.btnSave), 600L) { v ->
      when (v) {
        // The flag is true for share and false for save, and the inherited poster handler receives
        // it.
        binding.btnShare -> checkPermissionAndSharePoster(true)
        binding.btnSave -> checkPermissionAndSharePoster(false)
      }
    }
  }

  private fun initRank(monthRank: StudyMonthRankEntity?) {
    monthRank?.let { rank ->
      val location = rank.location.run {
        // A null or empty location falls back to a fixed label, which is used both in the sentence
        // and in tvLocation.
        if (isNullOrEmpty()) "全网"
        else this
      }

      // Rank 0 is shown as "999+". For example, rank 12 gives "第12名" in tvRank, while 0 gives
      // "第999+名".
      val rankWord: String = if (rank.rank == 0) "999+" else "${rank.rank}"
      // Only the rank number is colored, because setForegroundColor applies to the append just
      // before it.
      SpanUtils.with(binding.tvMyRank)
        .append("我在${location}，学习排名第")
        .append(rankWord)
        .setForegroundColor(Color.parseColor("#F8D71C"))
        .append("名")
        .create()
      binding.tvLocation.text = location
      binding.tvRank.text = "第${rankWord}名"

    }
  }

  private fun setWordTaskEntity(entity: ReciteWordTaskEntity) {

    // Each counter shows 0 when studyStatistic or its field is null.
    binding.tvTodayNum.text = "${entity.studyStatistic?.todayFinishWordCount ?: 0}"
    binding.tvTotalDayNum.text = "${entity.studyStatistic?.studyDayCount ?: 0}"
    binding.tvTotalWordsNum.text = "${entity.studyStatistic?.finishWordCount ?: 0}"

  }

  private fun initUserInfo() {

    val sp = SpannableStringBuilder("立即下载外文在线APP，领取新人特权")
    val styleSpan = StyleSpan(Typeface.BOLD)

    // Range 4 to 8 (end exclusive) covers the four characters after the first four. Both spans
    // share this range, so editing the text means moving them too.
    sp.setSpan(RelativeSizeSpan(1.8f), 4, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

    sp.setSpan(styleSpan, 4, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

    binding.layoutPosterQrCode.tvMsg.text = sp

    // The profile name goes through ellipsisTextV2 with limit 10 and marker "***" before the
    // invitation suffix is appended.
    binding.layoutPosterQrCode.tvUserName.text = "${
      StringUtil.ellipsisTextV2(
        UserManager.getInstance().userProfile.name,
        10,
        "***"
      )
    } 邀请您一起学好英语"

    binding.layoutPosterQrCode.ivAvatar.displayAvatar(UserManager.getInstance().userProfile.avatar)
  }

  /**
   * The bitmap is rendered at 66 dp converted to pixels.
   */
  private fun initQrCode(url: String) {
    binding.layoutPosterQrCode.ivQrCode.setImageBitmap(
      QRCodeUtils.createQRCode(
        url,
        SizesUtils.dp2px(66f),
        true
      )
    )
  }

  private fun loadCodeUrl() {
    // The URL arrives asynchronously, and the QR image stays empty until onCallback runs.
    ShareCodeHelper.getCodeUrl(object : ShareCodeHelper.OnCallback {
      override fun onCallback(url: String) {
        initQrCode(url)
      }
    })
  }

  private fun loadWordTask() {
    // On success the page content is shown before the counts are set. Success assumes forth is
    // non-null, since it is unwrapped with !!.
    viewModel.loadDailyWordTask(false, false, true, this) {
      if (it.second) {
        showPageContent()
        setWordTaskEntity(it.forth!!)
      } else {
        showPageError(null, null)
      }
    }
  }

  /**
   * A retry reloads only the word task; the rank, user info and QR code are not fetched again.
   */
  override fun onPageEmptyRetryClick() {
    super.onPageEmptyRetryClick()
    loadWordTask()
  }

  override fun getPosterView(): ConstraintLayout {
    return binding.clPoster
  }

}
