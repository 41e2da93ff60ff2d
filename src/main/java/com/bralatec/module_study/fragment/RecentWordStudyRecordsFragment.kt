/*
 * Builds a shareable poster listing the user's recent word-study records, with the user's name,
 * avatar and a QR code. initView sets up the list and header, then starts two independent loads:
 * recent records from the view model and the QR code URL from ShareCodeHelper. Records with no
 * newly learned and no reviewed words are filtered out before display. Share and save stay blocked
 * with a toast while the filtered list is empty; otherwise the parent class renders the view from
 * getPosterView.
 */
package com.bralatec.module_study.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.kunminx.linkage.utils.SizesUtils
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.study.CalendarRecentRecordEntity
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.base.SharePosterFragment
import com.bralatec.lib_common.common.ShareCodeHelper
import com.bralatec.lib_common.utils.QRCodeUtils
import com.bralatec.module_study.R
import com.bralatec.module_study.adapter.RecentRecordAdapter
import com.bralatec.module_study.databinding.StudyFragmentRecentRecordBinding
import com.bralatec.module_study.vm.RecentRecordViewModel
import io.reactivex.rxjava3.disposables.Disposable

class RecentWordStudyRecordsFragment :
    SharePosterFragment<StudyFragmentRecentRecordBinding, RecentRecordViewModel>() {

    /**
     * Holds the QR URL request so onDestroyView can dispose it before the view goes away.
     */
    private var mShareDataDisposable: Disposable? = null
    /**
     * Built on first access, which is in initRecord; its data list is the only record state and
     * also decides whether sharing is allowed.
     */
    private val mAdapter: RecentRecordAdapter by lazy {
        RecentRecordAdapter()
    }

    override fun layoutId(): Int {
        return R.layout.study_fragment_recent_record
    }

    override fun initView(savedInstanceState: Bundle?) {
        initListener()
        initRecord()
        initUserInfo()
        loadRecentRecord()
        loadCodeUrl()
    }


    private fun initListener() {
        ClickUtils.applyGlobalDebouncing(arrayOf(binding.btnShare, binding.btnSave), 600) {
            when (it) {
                binding.btnShare -> {
                    // An empty list means nothing worth sharing, so a toast is shown in place of
                    // the export; the same check guards the save button below.
                    if(mAdapter.data.isEmpty()){
                        ToastUtil.showCenter("请先前往学习单词")
                    }else{
                        checkPermissionAndSharePoster(true)
                    }

                }
                binding.btnSave -> {
                    if(mAdapter.data.isEmpty()){
                        ToastUtil.showCenter("请先前往学习单词")
                    }else{
                        checkPermissionAndSharePoster(false)
                    }
                }
            }
        }
    }

    private fun initRecord() {
        binding.rvRecord.run {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
    }

    /**
     * Replaces the adapter's contents each time. A null or empty list leaves it empty, which hides
     * the list and shows the placeholder, so exactly one of the two is visible.
     */
    private fun setRecord(recordList: List<CalendarRecentRecordEntity>?) {
        mAdapter.data.clear()
        if (!recordList.isNullOrEmpty()) {
            mAdapter.data.addAll(recordList)
        }
        mAdapter.notifyDataSetChanged()
        // Visibility follows the adapter's data after the update, not the argument, so both views
        // agree with what the share check sees.
        binding.rvRecord.visibility = if (mAdapter.data.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.llPlaceholder.visibility =
            if (mAdapter.data.isNullOrEmpty()) View.VISIBLE else View.GONE
    }


    private fun initUserInfo() {
        val text =
            SpannableStringBuilder("立即下载外文在线APP，领取新人特权")
        val boldStyle = StyleSpan(Typeface.BOLD)
        text.setSpan(RelativeSizeSpan(1.8f), 4, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        text.setSpan(boldStyle, 4, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.layoutPosterQrCode.tvMsg.text = text

        binding.layoutPosterQrCode.tvUserName.text =
            StringUtil.ellipsisTextV2(UserManager.getInstance().userProfile.name, 10, "***") +
                    " 邀请您一起学好英语"
        binding.layoutPosterQrCode.ivAvatar.displayAvatar(UserManager.getInstance().userProfile.avatar)
    }


    private fun initQrCode(url: String) {
        binding.layoutPosterQrCode.ivQrCode.setImageBitmap(
            QRCodeUtils.createQRCode(
                url, SizesUtils.dp2px(66f), true
            )
        )
    }

    override fun getPosterView(): ConstraintLayout {
        return binding.clPoster
    }

    private fun loadRecentRecord() {
        viewModel.loadRecentRecord(
            true,
            true,
            this
        ) {
            if (it.second) {
                // Drops days where both counts are zero; for example {newlyLearnedNum 0, reviewNum
                // 3} stays. A null forth passes null through, and setRecord shows the placeholder.
                setRecord(it.forth?.filter { e ->
                    e.newlyLearnedNum != 0 || e.reviewNum != 0
                })
            }
        }
    }

    private fun loadCodeUrl() {
        mShareDataDisposable = ShareCodeHelper.getCodeUrl(object: ShareCodeHelper.OnCallback{
            override fun onCallback(url: String) {
                initQrCode(url)
            }

        })
    }

    /**
     * Disposing here, not in onDestroy, stops the QR callback from writing to a binding whose view
     * is already destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mShareDataDisposable?.dispose()
    }
}
