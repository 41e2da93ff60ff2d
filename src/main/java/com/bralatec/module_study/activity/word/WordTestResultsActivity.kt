/*
 * Shows the result of a word test: accuracy, number of wrong words, up to two lines of missed
 * words, the user's monthly rank, and a list of recommended courses under a section header. The
 * test data either arrives as a serialized entity in the intent or is fetched by exam id. That
 * fetch waits until location handling finishes with permission granted, denied or an error,
 * because setLocation stores the location for the request and then calls loadDataIfNecessary.
 * Recommended courses load separately at startup and again on retry. initLayout must run before
 * initListener, since the listener reads the header binding that initLayout creates.
 */
package com.bralatec.module_study.activity.word

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.PermissionUtils
import com.bralatec.lib_base.base.AbsBaseActivity
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.address.LbsLocationEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.SingleWordTestStaticsEntity
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.common.PermissionsExplainHelper
import com.bralatec.lib_common.map.interfacee.LocationCallBack
import com.bralatec.lib_common.map.util.LocationHelperV2
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.widget.FlexboxLayoutManagerMaxLines
import com.bralatec.lib_common.widget.notifyDataSetChangedCompat
import com.bralatec.module_study.R
import com.bralatec.module_study.adapter.CourseEntityWrapper
import com.bralatec.module_study.adapter.RecommendedCourseAdapterV2
import com.bralatec.module_study.adapter.WrongWordAdapter
import com.bralatec.module_study.databinding.StudyActivityTestResultsBinding
import com.bralatec.module_study.databinding.StudyLayoutTestResultsHeaderBinding
import com.bralatec.module_study.helper.StudyStaticsHelper
import com.bralatec.module_study.vm.WordTestResultsViewModel
import kotlin.math.roundToInt

class WordTestResultsActivity : BaseStateActivity<StudyActivityTestResultsBinding, WordTestResultsViewModel>() {

    /**
     * Set either from the intent or from a successful fetch; once non-null, loadDataIfNecessary
     * skips the network and only redraws.
     */
    private var mWordTestStatics: SingleWordTestStaticsEntity? = null
    /**
     * Read only when the intent carries no entity extra.
     */
    private var mWordTestExamId: String? = null
    /**
     * Holds CourseEntityWrapper rows; the test-result header view is added to it as the adapter's
     * header view.
     */
    private val mAdapter  by lazy { RecommendedCourseAdapterV2() }
    /**
     * Last resolved location, or null when permission was denied or locating failed; passed into
     * the result request.
     */
    private var mLocation: LbsLocationEntity? = null
    /**
     * Created in initLayout and null before it.
     */
    private var mHeaderBinding: StudyLayoutTestResultsHeaderBinding? = null
    private var mLocationHelper: LocationHelperV2? = null

    private val locPermission = arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
    /**
     * Missed words shown in the header's flexbox list, which is limited to two lines.
     */
    private val mInCorrectWordsAdapter by lazy { WrongWordAdapter() }

    companion object {

        @Deprecated("传examId，而不是数据模型")
        @JvmStatic
        fun getLaunchIntent(context: Context, entity: SingleWordTestStaticsEntity): Intent {
            // Passing the whole entity means the screen shows it directly and never fetches by id.
            val extras = Bundle().apply {
                putSerializable("_key_exam_static_", entity)
            }

            return AbsBaseActivity.getActivityIntent(context, null, extras, WordTestResultsActivity::class.java)
        }

        @JvmStatic
        fun getLaunchIntent(context: Context, examId: String): Intent {
            // Only the id travels here; the result is fetched once location handling completes.
            val extras = Bundle().apply {
                putString("_key_exam_id_", examId)
            }

            return AbsBaseActivity.getActivityIntent(context, null, extras, WordTestResultsActivity::class.java)
        }
    }

    private fun readArgs() {
        // as? gives null when the extra is missing or of another type, which leads to the id
        // fallback.
        mWordTestStatics = intent.getSerializableExtra("_key_exam_static_") as? SingleWordTestStaticsEntity
        if (mWordTestStatics == null) {
            mWordTestExamId = intent.getStringExtra("_key_exam_id_")
        }
    }

    override fun layoutId(): Int = R.layout.study_activity_test_results

    override fun initView(savedInstanceState: Bundle?) {
        // Must come first, since the later steps check mWordTestStatics and the exam id.
        readArgs()
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, false)
        initLayout()
        initListener()
        // Result data is not loaded here; it loads from setLocation after the permission and
        // location callbacks.
        requestPermissionAndLocation()
        loadRecommendedCourses()
        StudyStaticsHelper.trackEnterEnglishLevelTestResultPage()
    }

    override fun getLoadingUiRoot(): View = binding.layoutContentContainer

    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()
        // Retry reloads both parts; if the entity is already held, this only redraws it.
        loadDataIfNecessary()
        loadRecommendedCourses()
    }

    private fun loadDataIfNecessary() {
        if (mWordTestStatics == null) {
            showPageLoading(null)
            // In the callback tuple, second is the success flag and forth the entity; caching the
            // entity makes later calls take the else branch.
            viewModel.loadWordTestResult(false, mWordTestExamId!!, mLocation, true, this) { tuple ->
                val success = tuple.second
                if (success) {
                    mWordTestStatics = tuple.forth
                    showPageContent()
                    populateTestResultData()
                } else {
                    showPageError(null, null)
                }
            }
        } else {
            showPageContent()
            populateTestResultData()
        }
    }

    private fun initLayout() {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter

            // Inflated against the RecyclerView without attaching, so the adapter decides where
            // the header goes.
            mHeaderBinding = createHeader(this)
            mAdapter.addHeaderView(mHeaderBinding!!.root)
            mAdapter.isVip = UserManager.getInstance().isVip

            mAdapter.setOnItemClickListener { _, _, position ->
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return@setOnItemClickListener
                }
                // Wrapper rows that are section headers have a null courseEntity, so clicking them
                // does nothing.
                val courseEntity = mAdapter.getItem(position).courseEntity
                courseEntity?.id?.run {
                    RouterStudy.navigateCourseDetailPage(this, 48, true)
                }
            }
        }

        mHeaderBinding?.rvWords?.run {
            val layoutManager = FlexboxLayoutManagerMaxLines(context)
            layoutManager.setMaxLines(2)
            // When the flexbox cuts the list at two lines, the adapter gets one less than the
            // reported visibleIndex as its ellipsis index.
            layoutManager.setOnMaxLinesUpdatedListener { _, _, _, visibleIndex ->
                notifyDataSetChangedCompat({
                    mInCorrectWordsAdapter.setMaxEllipseIndex(visibleIndex - 1, false)
                }, null)
            }
            setLayoutManager(layoutManager)
            adapter = mInCorrectWordsAdapter
        }
    }

    private fun populateTestResultData() {
        // The list is rebuilt from scratch, so calling this again does not duplicate words.
        mInCorrectWordsAdapter.data.clear()
        mWordTestStatics?.incorrectWords?.forEach {
            mInCorrectWordsAdapter.data.add(it.word)
        }
        mInCorrectWordsAdapter.notifyDataSetChanged()

        // The word container and the add-to-favourites button are hidden together when no word was
        // missed.
        if (mInCorrectWordsAdapter.data.isEmpty()) {
            mHeaderBinding?.llWordContainer?.visibility = View.GONE
            mHeaderBinding?.btnAddLike?.visibility = View.GONE
        } else {
            mHeaderBinding?.llWordContainer?.visibility = View.VISIBLE
            mHeaderBinding?.btnAddLike?.visibility = View.VISIBLE
        }

        mWordTestStatics?.run {
            val totalCount = incorrectCount + correctCount
            // Guards the division below, so that zero answered questions shows 0 instead of NaN.
            if (totalCount <= 0) {
                mHeaderBinding?.tvAccuracy?.text = "0"
            } else {
                // Example: 17 correct and 3 incorrect give 17/20*100 = 85, shown as "85"; 2 of 3
                // gives 66.67, rounded to "67".
                var accuracy = (correctCount.toFloat() / totalCount.toFloat()) * 100
                mHeaderBinding?.tvAccuracy?.text = "${accuracy.roundToInt()}"
            }
            mHeaderBinding?.tvWrongNum?.text = "${incorrectCount}"
            mHeaderBinding?.tvFinishNumber?.text = "完成 ${questionCount}道练习题"

            monthRank?.run {
                mHeaderBinding?.ivAvatar?.displayAvatar(user?.avatar)
                mHeaderBinding?.tvUserName?.text = user?.name
                mHeaderBinding?.tvMonthStudyNum?.text = "当月学习${finishWordCount}词"
                // A rank of 0 is shown as "999+" rather than as 0.
                if (rank == 0) {
                    mHeaderBinding?.tvRank?.text = "999+"
                } else {
                    mHeaderBinding?.tvRank?.text = "$rank"
                }

                // TextUtils.isEmpty is also true for null, so a missing location falls back to the
                // fixed label.
                if (TextUtils.isEmpty(location)) {
                    mHeaderBinding?.tvRankTitle?.text = "全网"
                } else {
                    mHeaderBinding?.tvRankTitle?.text = location
                }
            }
        }
    }

    private fun initListener() {
        // One handler serves three buttons, and clicks inside the 600 ms window are dropped; it
        // needs the header binding from initLayout.
        ClickUtils.applyGlobalDebouncing(
            listOf<View>(binding.btnStudy, binding.btnShare, mHeaderBinding!!.btnAddLike).toTypedArray(),
            600L
        ) { v ->
            if (v == binding.btnStudy) {
                toWordStudyHomeActivity()
            } else if (v == binding.btnShare) {
                // monthRank may be null here and is passed on as is.
                startActivity(WordTestShareActivity.getLaunchIntent(this@WordTestResultsActivity, mWordTestStatics?.monthRank))
            } else if (v == mHeaderBinding!!.btnAddLike) {
                batchMarkLike()
            }
        }
    }


    private fun createHeader(parent: ViewGroup): StudyLayoutTestResultsHeaderBinding {
        return StudyLayoutTestResultsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    private fun setLocation(location : LbsLocationEntity?) {
        mLocation = location
        // Whatever the location, this ends by calling loadDataIfNecessary, so a denied permission
        // still loads results with a null location.
        if (mLocation == null) {
            mHeaderBinding?.tvLocation?.text = ""
        } else {
            // Null parts become empty strings, so with only a province the label shows just the
            // province.
            var province = mLocation!!.province ?: ""
            val city = mLocation!!.city ?: ""
            mHeaderBinding?.tvLocation?.text = province + city
        }
        loadDataIfNecessary()
    }

    private fun loadRecommendedCourses() {
        viewModel.loadWordRecommendedCourses(
            20,
            false,
            false,
            true,
            this,
        ) { tuple ->
            val success = tuple.second
            if (success) {
                // On failure the list keeps its previous content and no error page is shown.
                mAdapter.setList(convertRecommendedCourses(tuple.forth!!))
            }
        }
    }

    private fun batchMarkLike() {
        // Does nothing when there are no missed words; the ids come from the same list that filled
        // the header.
        if (mWordTestStatics?.incorrectWords?.isNotEmpty() == true) {
            val incorrectWordIds = arrayListOf<String>()
            mWordTestStatics?.incorrectWords?.forEach {
                incorrectWordIds.add(it.id)
            }
            viewModel.batchMarkLike(true,
                incorrectWordIds,
                true,
                this@WordTestResultsActivity) {
                if (it.second) {
                    ToastUtil.showCenter("加入成功")
                }
            }
        }


    }

    private fun convertRecommendedCourses(courses: List<CourseEntity>): MutableList<CourseEntityWrapper> {
        val result = mutableListOf<CourseEntityWrapper>()

        // An empty input gives an empty list, so the section header never appears without courses.
        if (courses.isNotEmpty()) {
            result.add(
                CourseEntityWrapper(
                    courseEntity = null,
                    header = true,
                    headerTitle = "推荐您试听",
                    headerSubTitle = "根据您的学习及测试结果推荐",
                )
            )

            val courses = courses.map {
                CourseEntityWrapper(
                    courseEntity = it,
                    header = false,
                )
            }
            result.addAll(courses)
        }

        return result
    }

    private fun toWordStudyHomeActivity() {
        val intent = Intent(this@WordTestResultsActivity, WordStudyHomeActivityV3::class.java)
        // CLEAR_TOP removes the activities above an existing home instance in the back stack, and
        // finish() also drops this screen.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    private fun requestPermissionAndLocation() {
        PermissionUtils.permission(locPermission[0], locPermission[1])
            .callback(object : PermissionUtils.FullCallback {
                // Grant and denial both hide the explanation; denial goes straight to
                // setLocation(null) so loading still goes on.
                override fun onGranted(permissionsGranted: MutableList<String>) {
                    PermissionsExplainHelper.hideExplain()
                    location()
                }

                override fun onDenied(
                    permissionsDeniedForever: MutableList<String>,
                    permissionsDenied: MutableList<String>,
                ) {
                    PermissionsExplainHelper.hideExplain()
                    setLocation(null)
                }
            })
            .explain { activity, denied, shouldRequest ->
                shouldRequest.start(true)
                val permissionNames =
                    resources.getString(R.string.common_permission_explain_location)
                PermissionsExplainHelper.showExplainDelayed(permissionNames)
            }.request()
    }

    private fun location() {

        // The helper is created once and reused; each callback stops locating after its first
        // update or error, so setLocation runs once per startLocation.
        if (mLocationHelper == null) {
            mLocationHelper = LocationHelperV2().apply {


                setLocationCallBack(object : LocationCallBack {

                    override fun onLocationUpdated(locationEntity: LbsLocationEntity) {
                        mLocationHelper!!.stopLocation()
                        setLocation(locationEntity)
                    }

                    override fun onLocationError(code: Int, msg: String) {
                        mLocationHelper!!.stopLocation()
                        setLocation(null)
                    }

                })
            }
        }

        mLocationHelper!!.startLocation(this@WordTestResultsActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any location request still running and releases the helper along with the
        // activity.
        mLocationHelper?.run {
            stopLocation()
            destroy()
        }
    }
}
