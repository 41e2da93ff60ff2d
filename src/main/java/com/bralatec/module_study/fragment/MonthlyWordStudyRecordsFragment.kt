/*
 * Builds a shareable poster of the user's word study for one month: words finished, rank, the days
 * studied marked on a calendar, and a QR code with the user's name and avatar. initView sets up
 * the static parts and then asks for location permission. That flow always ends in setLocation,
 * with a location, or with null when permission is denied or locating fails. setLocation then asks
 * the view model for that month's statistics, scoped to the location, and setMonthStatistic fills
 * the view. Share and save go through the parent class, which renders the view from getPosterView.
 */
package com.bralatec.module_study.fragment

import android.Manifest
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.PermissionUtils
import com.kunminx.linkage.utils.SizesUtils
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.address.LbsLocationEntity
import com.bralatec.lib_base.bean.study.CalendarMonthStatisticEntity
import com.bralatec.lib_base.util.DateUtil
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.base.SharePosterFragment
import com.bralatec.lib_common.common.PermissionsExplainHelper
import com.bralatec.lib_common.common.ShareCodeHelper
import com.bralatec.lib_common.map.interfacee.LocationCallBack
import com.bralatec.lib_common.map.util.LocationHelperV2
import com.bralatec.lib_common.utils.QRCodeUtils
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.StudyFragmentMonthRecordBinding
import com.bralatec.module_study.vm.StudyCalendarViewModel
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Calendar

class MonthlyWordStudyRecordsFragment : SharePosterFragment<StudyFragmentMonthRecordBinding, StudyCalendarViewModel>() {

    /**
     * Holds the share-code URL request started in loadCodeUrl, so onDestroy can dispose it.
     */
    private var mShareDataDisposable: Disposable? = null
    /**
     * Created on the first location() call and reused after that; onDestroy stops and destroys it.
     */
    private var mLocationHelper: LocationHelperV2? = null
    /**
     * Latest location result, or null after a denial or error; loadMonthStatistic passes it to the
     * view model as the ranking region.
     */
    private var mLocation: LbsLocationEntity? = null
    private val locPermission =
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    override fun layoutId(): Int {
        return R.layout.study_fragment_month_record
    }

    override fun initView(savedInstanceState: Bundle?) {
        initListener()
        initUserInfo()
        loadCodeUrl()
        // The calendar is display-only: touch and month navigation are turned off, so it stays on
        // the month it first shows.
        binding.run {
            datePicker.setHeaderViewShown(false)
            datePicker.setWidthFixedSize(false)
            datePicker.isEnabled = false
            datePicker.setMonthNavigationEnable(false)
            datePicker.setMonthNavigationVisible(false)
        }
        // Called last, so statistics are requested only once the location outcome is known.
        requestPermissionAndLocation()
    }

    private fun initListener() {
        // Both buttons share one 600 ms debounce window, so rapid taps cannot start two poster
        // exports.
        ClickUtils.applyGlobalDebouncing(arrayOf(binding.btnShare, binding.btnSave), 600) {
            when (it) {
                binding.btnShare -> {
                    checkPermissionAndSharePoster(true)
                }
                binding.btnSave -> {
                    checkPermissionAndSharePoster(false)
                }
            }
        }
    }

    private fun initUserInfo() {
        val text =
            SpannableStringBuilder("立即下载外文在线APP，领取新人特权")
        val boldStyle = StyleSpan(Typeface.BOLD)
        // The size and bold spans cover characters 4 to 7 (end index 8 is exclusive), enlarging
        // that word 1.8 times.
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

    private fun setMonthStatistic(entity: CalendarMonthStatisticEntity) {
        binding.tvWordsNum.text = entity.finishWordCount.toString()

        // The code treats a rank of 0 as no rank and shows "999+" instead of zero.
        if (entity.rank == 0) {
            binding.tvRank.text = "999+"
        } else {
            binding.tvRank.text = entity.rank.toString()
        }

        val list = mutableListOf<Long>()
        // Each day string is turned into epoch milliseconds; a day DateUtil cannot parse gives
        // null and is skipped. A null studyDays leaves an empty list, which clears all marks.
        entity.studyDays?.forEach {
            val l = DateUtil.parseDate(it)?.time
            l?.let { it1 -> list.add(it1) }
        }
        // 学习日历
        binding.datePicker.markedDaysInMs = list

        // 排名地区
        if (!TextUtils.isEmpty(entity.location)) {
            // A non-empty location gives a regional rank title such as location + "排名"; otherwise
            // the nationwide title is used.
            binding.tvRankTitle.text = entity.location + "排名"
        } else {//查不到地区显示全网排名
            binding.tvRankTitle.text = "全网排名"
        }
    }

    /**
     * The one place that triggers the statistics load, reached from permission denial, location
     * success and location error alike.
     */
    private fun setLocation(entity: LbsLocationEntity?) {
        mLocation = entity
        // 地区
        if (mLocation == null) {
            binding.tvLocation.text = ""
        } else {
            binding.tvLocation.text = (entity?.province ?: "") + (entity?.city ?: "")
        }
        // Statistics use the picker's current year and month. Calendar.MONTH is zero-based
        // (January is 0) and goes to DateUtil.getMonthFormat as it is.
        val currentShowingDate: Calendar =
            binding.datePicker.getCurrentShowingYearMonth()
        val currentShowingDateStr = DateUtil.getMonthFormat(
            currentShowingDate[Calendar.YEAR],
            currentShowingDate[Calendar.MONTH]
        )
        loadMonthStatistic(currentShowingDateStr)
    }

    private fun loadMonthStatistic(targetMonth: String) {
        viewModel.loadMonthStatistic(
            true,
            targetMonth,
            mLocation,
            true,
            this
        ) {
            // Only a successful result updates the view, and forth is then read with !!.
            if (it.second) {
                setMonthStatistic(it.forth!!)
            }
        }
    }

    private fun loadCodeUrl() {
        mShareDataDisposable = ShareCodeHelper.getCodeUrl(object : ShareCodeHelper.OnCallback{
            override fun onCallback(url: String) {
                initQrCode(url)
            }

        })
    }

    private fun requestPermissionAndLocation() {
        PermissionUtils.permission(*locPermission)
            .callback(object : PermissionUtils.FullCallback {
                override fun onGranted(granted: MutableList<String>) {
                    PermissionsExplainHelper.hideExplain()
                    location()
                }

                override fun onDenied(
                    deniedForever: MutableList<String>,
                    denied: MutableList<String>
                ) {
                    PermissionsExplainHelper.hideExplain()
                    setLocation(null)
                }
            })
            .explain { activity, denied, shouldRequest ->
                shouldRequest.start(true)
                PermissionsExplainHelper.showExplainDelayed(
                    resources.getString(
                        R.string.common_permission_explain_location
                    )
                )
            }
            .request()
    }


    private fun location() {
        if (mLocationHelper == null) {
            mLocationHelper = LocationHelperV2()
            // Both callbacks stop locating before reporting, so each startLocation call leads to
            // at most one setLocation.
            mLocationHelper!!.setLocationCallBack(object : LocationCallBack {
                override fun onLocationUpdated(entity: LbsLocationEntity) {
                    mLocationHelper!!.stopLocation()
                    setLocation(entity)
                }

                override fun onLocationError(errorCode: Int, errorMsg: String) {
                    mLocationHelper!!.stopLocation()
                    setLocation(null)
                }
            })
        }
        mLocationHelper!!.startLocation(context)
    }


    /**
     * Stops and destroys the location helper, so a late callback cannot reach this fragment's
     * binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        mLocationHelper?.let {
            it.stopLocation()
            it.destroy()
        }
        mShareDataDisposable?.dispose()
    }

    override fun getPosterView(): ConstraintLayout {
        return binding.clPoster
    }
}
