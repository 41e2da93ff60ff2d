/*
 * Shows a study calendar screen: a date picker whose day and month changes ask the view model for
 * per-day and per-month study statistics, and the results are drawn into the bound views. Location
 * comes from a runtime permission request followed by a one-shot LocationHelperV2 fix. Success and
 * failure both go through setLocation, which stores the result in mLocation. setLocation then
 * reloads the month statistics (which take mLocation) and the day statistics for the picker's
 * current selection. The isForeGround flag passed along this chain only decides whether toasts are
 * shown. onDestroy stops and releases the location helper.
 */
package com.bralatec.module_study.activity.word

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SpanUtils
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.bean.address.LbsLocationEntity
import com.bralatec.lib_base.bean.study.CalendarDayStatisticEntity
import com.bralatec.lib_base.bean.study.CalendarMonthStatisticEntity
import com.bralatec.lib_base.util.DateUtil
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_base.util.TimeSyncHelper
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.common.PermissionsExplainHelper
import com.bralatec.lib_common.map.interfacee.LocationCallBack
import com.bralatec.lib_common.map.util.LocationHelperV2
import com.bralatec.lib_common.utils.format
import com.bralatec.lib_common.widget.calendar.MyDatePicker
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.ActivityStudyCalendarBinding
import com.bralatec.module_study.vm.StudyCalendarViewModel
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

class StudyCalendarActivity: BaseActivity<ActivityStudyCalendarBinding, StudyCalendarViewModel>() {
    /**
     * Fine and coarse location are requested together as one permission group.
     */
    private val locPermission = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    /**
     * Created on the first requestLocation call, reused by later calls and released in onDestroy.
     */
    private var mLocationHelper: LocationHelperV2? = null
    /**
     * Latest location result, or null before any fix and after a failure; each month statistics
     * request sends it to the view model.
     */
    private var mLocation: LbsLocationEntity? = null

    override fun layoutId(): Int {
        return R.layout.activity_study_calendar
    }

    /**
     * Sets up the picker to hide its header, disallow dates after today and allow month
     * navigation, then starts a silent location request.
     */
    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, false)
        initListener()
        binding.datePicker.headerViewShown = false
        binding.datePicker.setWidthFixedSize(false)
        binding.datePicker.laterDateEnable = false
        binding.datePicker.monthNavigationEnable = true
        binding.datePicker.monthNavigationVisible = true
        binding.datePicker.isEnabled = true
        // Picking a day reloads only the day statistics, and switching months reloads only the
        // month statistics, without the clock check.
        binding.datePicker.setOnDateChangedListener(object : MyDatePicker.OnDateChangedListener{
            override fun onDateChanged(picker: MyDatePicker, year: Int, month: Int, dayOfMonth: Int) {
                loadDayStatistic(DateUtil.getDateByString(year, month, dayOfMonth))
            }

            override fun onMonthChanged(picker: MyDatePicker, year: Int, monthOfYear: Int) {
                loadMonthStatistic(DateUtil.getMonthFormat(year, monthOfYear))
            }
        })
        // Background mode, so no toasts; the statistics that follow load once setLocation receives
        // the result.
        requestPermissionAndLocation(false)
    }

    private fun initListener() {
        // The three views share one 600 ms debounce, so a tap on any of them briefly blocks taps
        // on the others.
        ClickUtils.applyGlobalDebouncing(arrayOf(
            binding.btnShare,
            binding.btnNavBack,
            binding.tvLocation
        ), 600){ view ->
            if (view === binding.btnShare){
                startActivitySimple(StudyRecordsShareActivity::class.java)
            } else if (view === binding.btnNavBack){
                finish()
            } else if (view === binding.tvLocation){
                // Tapping the location label always requests location again in foreground mode,
                // which shows progress and error toasts.
                if (mLocation == null) {
                    requestPermissionAndLocation(true)
                } else {
                    requestPermissionAndLocation(true)
                }
            }
        }
    }

    /**
     * The header turns targetDate into a month-day label; the empty layout appears only when new
     * and review counts are both 0 and accuracy is null or 0, e.g. 0/0/0f gives the empty view
     * while 0/3/null shows the figures.
     */
    private fun setDayStatistic(targetDate: String, entity: CalendarDayStatisticEntity) {
        binding.tvCurrentDate.text = "${DateUtil.formatDate(DateUtil.parseDate(targetDate), "MM月dd日")} 学习概况"
        if (entity?.newlyLearnedNum == 0 && entity?.reviewNum == 0 && (entity?.accuracy == null || entity?.accuracy == 0f)){
            binding.llEmptyLayout.visibility = View.VISIBLE
            binding.llSituation.visibility = View.GONE
        } else {
            binding.llEmptyLayout.visibility = View.GONE
            binding.llSituation.visibility = View.VISIBLE

            binding.tvNewWordsNum.text = "${entity?.newlyLearnedNum}"
            binding.tvReviewWordsNum.text = "${entity?.reviewNum}"
            // A null accuracy is shown as "0"; otherwise it goes through the shared format
            // extension.
            binding.tvAccuracy.text = entity.accuracy?.format() ?: "0"
        }
    }

    private fun setMonthStatistic(entity: CalendarMonthStatisticEntity) {
        // The check-in day count is the size of studyDays (0 when null) and is drawn in the
        // highlight color.
        SpanUtils.with(binding.tvTotalDayNum)
            .append("本月累计打卡 ")
            .append("${entity?.studyDays?.size ?: 0}天")
            .setForegroundColor(getResources().getColor(R.color.color_FF7385))
            .create()

        binding.tvWordsNum.text = "${entity?.finishWordCount}"

        // A rank of 0 is shown as "999+" instead of a number.
        if (entity?.rank == 0){
            binding.tvRank.text = "999+"
        } else {
            binding.tvRank.text = "${entity?.rank}"
        }
        // Each study day string is parsed to epoch milliseconds so the picker can mark it; strings
        // that parseDate returns null for are skipped.
        val studyDate: MutableList<Long> = mutableListOf()
        entity?.studyDays?.forEach {
            val date = DateUtil.parseDate(it)
            val l = date?.time
            if (l != null) {
                studyDate.add(l)
            }
        }
        binding.datePicker.markedDaysInMs = studyDate

        // isEmpty is true for both null and an empty string, so either one gives the nationwide
        // rank title.
        if (TextUtils.isEmpty(entity?.location)){
            binding.tvRankTitle.text = "全网排名"
        } else {
            binding.tvRankTitle.text = "${entity?.location}排名"
        }
    }

    /**
     * Runs on both location success and failure, so each location attempt ends in a month and day
     * statistics reload.
     */
    fun setLocation(location: LbsLocationEntity?) {
        mLocation = location
        if (location == null) {
            binding.tvLocation.text = "获取失败，重新定位"
            binding.tvLocation.setTextColor(ContextCompat.getColor(this, R.color.color_FF7385))
            binding.ivLocation.setImageResource(R.drawable.icon_location_error)
        } else {
            binding.tvLocation.text = "${location.province}${location.city}"
            binding.tvLocation.setTextColor(ContextCompat.getColor(this, R.color.color_333))
            binding.ivLocation.setImageResource(R.drawable.icon_location_pink)
            // Null province or city parts become empty strings, so a missing city shows only the
            // province.
            binding.tvLocation.text = "${location.province ?: ""}${location.city ?: ""}"
        }
        binding.datePicker.currentShowingYearMonth.apply {
            // Only this month load enables the device clock check.
            loadMonthStatistic(DateUtil.getMonthFormat(this.get(Calendar.YEAR), this.get(Calendar.MONTH)), true)
        }
        loadDayStatistic(
            DateUtil.getDateByString(binding.datePicker.year, binding.datePicker.month, binding.datePicker.dayOfMonth))

    }

    // Warns when the device clock differs from the synced time by more than an hour
    private fun checkLocalTimeValid() {
        // Example: a device clock 90 minutes off in either direction gives 5,400,000 ms, which is
        // over 3,600,000, so the toast appears.
        if (abs((TimeSyncHelper.getAdjustCurrentTime() - Date().time)) > 3600000L){
            ToastUtil.showCenter("请检查系统时间")
        }
    }

    /**
     * A callback with a false success flag is ignored and the current view stays as it is; on
     * success the payload is force-unwrapped.
     */
    private fun loadMonthStatistic(targetMonth: String, checkLocalTime: Boolean = false) {
        viewModel.loadMonthStatistic(true, targetMonth, mLocation, true, this){ tuple ->
            if (tuple.second){
                setMonthStatistic(tuple.forth!!)
                if (checkLocalTime){
                    checkLocalTimeValid()
                }
            }
        }
    }

    private fun loadDayStatistic(targetDate: String) {
        // Same success handling as the month load; the targetDate captured here labels the result,
        // not the picker's state when the callback runs.
        viewModel.loadDayStatistic(true, targetDate, true, this){ tuple ->
            if (tuple.second){
                setDayStatistic(targetDate, tuple.forth!!)
            }
        }
    }

    /**
     * On denial the location is set to null, so statistics still load without a location; the
     * explanation banner is hidden in both callbacks.
     */
    private fun requestPermissionAndLocation(isForeGround: Boolean) {
        PermissionUtils.permission(*locPermission).callback(object : PermissionUtils.FullCallback{
            override fun onGranted(permissionsGranted: MutableList<String>) {
                PermissionsExplainHelper.hideExplain()
                if (isForeGround){
                    ToastUtil.showCenter("正在获取位置…", 1000)
                }

                requestLocation(isForeGround)
            }

            override fun onDenied(permissionsDeniedForever: MutableList<String>, permissionsDenied: MutableList<String>) {
                PermissionsExplainHelper.hideExplain()
                if (isForeGround){
                    ToastUtil.showCenter("请开启手机定位权限")
                }

                setLocation(null)
            }
        }).explain { activity, allPermissions, explainReasonShouldRequestPermissions ->
            explainReasonShouldRequestPermissions.start(true)
            // The explanation runs while the system prompt continues, and its text is shown after
            // a delay.
            var permission_explain_location = resources.getString(R.string.common_permission_explain_location)
            PermissionsExplainHelper.showExplainDelayed(permission_explain_location)
        }.request()
    }

    /**
     * Each call replaces the callback, and location stops after the first update or error, so each
     * request yields at most one result.
     */
    fun requestLocation(isForeGround: Boolean) {
        if (mLocationHelper == null) {
            mLocationHelper = LocationHelperV2()
        }
        mLocationHelper?.setLocationCallBack(object : LocationCallBack {
            override fun onLocationUpdated(locationEntity: LbsLocationEntity) {
                mLocationHelper?.stopLocation()
                setLocation(locationEntity)
            }

            override fun onLocationError(errorCode: Int, errorMsg: String) {
                mLocationHelper?.stopLocation()
                // Errors clear the stored location just as a denial does; the toast appears only
                // in foreground mode.
                setLocation(null)
                if (isForeGround) {
                    ToastUtil.showCenter("定位失败")
                }
            }
        })
        mLocationHelper?.startLocation(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nothing is released if location was never requested, because the helper is created
        // lazily.
        mLocationHelper?.let {
            it.stopLocation()
            it.destroy()
        }
    }
}
