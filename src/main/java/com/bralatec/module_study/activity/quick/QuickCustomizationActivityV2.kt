/*
 * Shows a screen where the user either sees their current English level with courses for a chosen
 * study target, or picks a level by hand and saves it. The two modes are two tabs that switchTab
 * toggles. initView starts loading the profile and the level list in parallel through
 * BeginnerViewModel. The profile result sets mUserLanguageLevel, and then initLabels picks a
 * target, which requests that target's courses. Course results come back through quickStudySuccess
 * and quickStudyFail and are applied only if they match mStudyTargetId, the one piece of state
 * that ties a request to its response.
 */
package com.bralatec.module_study.activity.quick

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.common.LanguageLevelEntity
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.study.QuickStudyCourseEntity
import com.bralatec.lib_base.bean.study.StudyTargetEntity
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.utils.DateUtil
import com.bralatec.module_study.R
import com.bralatec.module_study.activity.test.EnglishLevelTestActivity
import com.bralatec.module_study.activity.test.EnglishTestReportActivity
import com.bralatec.module_study.adapter.CustomizedLevelAdapter
import com.bralatec.module_study.adapter.QuickStudyOrderAdapterV2
import com.bralatec.module_study.databinding.StudyActivityQuickCustomizedV2Binding
import com.bralatec.module_study.dialog.SelectPlanDialog
import com.bralatec.module_study.helper.StudyStaticsHelper
import com.bralatec.module_study.vm.BeginnerViewModel

class QuickCustomizationActivityV2 : BaseStateActivity<StudyActivityQuickCustomizedV2Binding, BeginnerViewModel>() {

    companion object {
        const val TAB_TEST = 1
        const val TAB_EVALUATION = 2

        public fun getLaunchIntent(context: Context): Intent {
            return Intent(context, QuickCustomizationActivityV2::class.java)
        }
    }

    /**
     * Holds the level list; its selectIndex is the level currently picked on the evaluation tab,
     * and the pointer position is computed from it.
     */
    private val mLevelAdapter by lazy {
        CustomizedLevelAdapter()
    }

    private val mCourseAdapter by lazy {
        QuickStudyOrderAdapterV2()
    }

    /**
     * Filled by initLabels from the profile's study target labels; showSelectPlanDialog does
     * nothing while it is null or empty.
     */
    private var mTargetList: List<StudyTargetEntity>? = null
    private var mUserLanguageLevel: LanguageLevelEntity? = null
    /**
     * Empty until a target is chosen. Course responses for any other id are ignored, and an empty
     * value stops the profile observer and the payment event from refetching courses.
     */
    private var mStudyTargetId = ""

    /**
     * Remembers the last tab so that later data arrivals can call switchTab(tabModel) and keep the
     * visible tab unchanged.
     */
    private var tabModel = TAB_TEST

    override fun layoutId(): Int {
        return R.layout.study_activity_quick_customized_v2
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, false)

        initCourses()
        initListener()

        loadData()
    }

    override fun initViewObservable() {
        val userProfileObserver = object : UserManager.DefaultUserProfileObserver() {
            override fun onUserProfileUpdated(userProfile: UserManager.UserProfile, propertyUpdated: Boolean) {
                val userEntity = userProfile.rawData?.userEntity
                if (userEntity != null) {
                    // Reacts only when no level is known yet or the level id has changed, so
                    // repeated profile updates with the same level do not refetch courses.
                    if (mUserLanguageLevel == null || mUserLanguageLevel!!.id != userEntity.languageLevel?.id) {

                        mUserLanguageLevel = userEntity.languageLevel

                        populateUserLanguageLevel()

                        // If a target is already chosen, its courses are reloaded for the new
                        // level; otherwise a target is picked from the profile's labels.
                        if (!TextUtils.isEmpty(mStudyTargetId)) {
                            getQuickStudyCourses(mStudyTargetId)
                        } else {
                            initLabels(userEntity.studyTargetLabels)
                        }

                        switchTab(tabModel)
                    }
                }
            }
        }
        UserManager.getInstance().addUserObserver(userProfileObserver, this)

        // The payload carries a success flag in second and the profile in forth. A failure shows
        // the error page, and its retry reruns both loads.
        viewModel.myProfileNotifier.observe(this) {
            if (it.second) {
                showPageContent()
                val userProfile = it.forth as UserProfileWrapperEntity
                mUserLanguageLevel = userProfile.userEntity.languageLevel
                populateUserLanguageLevel()

                initLabels(userProfile.userEntity.studyTargetLabels)
                switchTab(tabModel)
            } else {
                showPageError("") { loadData() }
            }
        }

        // The level list feeds the evaluation grid; a failed load is ignored here.
        viewModel.observeLanguageLevel(this) {
            if (it.second) {
                initLevel(it.forth)
            }
        }

        viewModel.quickStudySuccess.observe(this) {
            // A response for a target the user has since left would otherwise overwrite the list
            // for the current target.
            if (it.first == mStudyTargetId) {
                updateQuickStudyCourse(it.second.categoryCourses)
            }
        }
        viewModel.quickStudyFail.observe(this) {
            if (it.first == mStudyTargetId) {
                updateQuickStudyCourse(null)
            }
        }

        //订单支付完成
        LiveEventBus.get<Any>("order_payment_finish").observe(this) {
            // Refetches the current target's courses after the payment event; it is skipped while
            // no target has been chosen.
            if (!TextUtils.isEmpty(mStudyTargetId)) {
                getQuickStudyCourses(mStudyTargetId)
            }
        }
    }

    /********************************************** init view **********************************************/

    private fun initListener() {
        // One shared debounce of 600 ms covers all these views, so fast repeated taps on any of
        // them trigger only one action.
        ClickUtils.applyGlobalDebouncing(
            arrayOf(
                binding.btnTest,
                binding.btnEvaluation,
                binding.llNoTest,
                binding.tvTestAgain,
                binding.btnOk,
                binding.btnStudy,
                binding.llTarget
            ), 600
        ) {
            when (it) {
                binding.btnTest -> {
                    switchTab(TAB_TEST)
                }
                binding.btnEvaluation -> {
                    switchTab(TAB_EVALUATION)
                }
                binding.llNoTest, binding.tvTestAgain -> {
                    toTest()
                }
                binding.btnOk -> {
                    submitSelfEnglishLevelTest()
                }
                binding.btnStudy -> {
                    // With at least one course selected, the order-prepare page opens. Otherwise
                    // the toast explains why: the list is empty, unbought courses exist but none
                    // is picked, or every course is already bought.
                    if (mCourseAdapter.getSelectCourseIds().isNotEmpty()) {
                        RouterStudy.navigateQuickStudyOrderPreparePage(
                            59, targetId = mStudyTargetId, courseIds = mCourseAdapter.getSelectCourseIds())
                    } else {
                        if (mCourseAdapter.isEmpty()) {
                            ToastUtil.showCenter("没有课程")
                        } else if (mCourseAdapter.hasUnBuyCourse()) {
                            ToastUtil.showCenter("请选择课程")
                        } else {
                            ToastUtil.showCenter("无需重复购买")
                        }
                    }
                }
                binding.llTarget -> {
                    showSelectPlanDialog()
                }
            }
        }
    }

    /**
     * Sets only visibility and tab colours. On the test tab, a missing level shows the "no test"
     * prompt instead of the tested block, the courses and the study button.
     */
    private fun switchTab(tab: Int) {
        tabModel = tab
        if (tab == TAB_TEST) {
            binding.btnTest.setTextColor(getResColor(R.color.color_333))
            binding.btnEvaluation.setTextColor(getResColor(R.color.color_999))
            if (mUserLanguageLevel == null) {
                binding.llNoTest.visibility = View.VISIBLE
                binding.clTested.visibility = View.GONE
                binding.llCourse.visibility = View.GONE
                binding.btnStudy.visibility = View.GONE
            } else {
                binding.llNoTest.visibility = View.GONE
                binding.clTested.visibility = View.VISIBLE
                binding.llCourse.visibility = View.VISIBLE
                binding.btnStudy.visibility = View.VISIBLE
            }
            binding.llEvaluation.visibility = View.GONE
            binding.btnOk.visibility = View.GONE
        } else {
            binding.btnEvaluation.setTextColor(getResColor(R.color.color_333))
            binding.btnTest.setTextColor(getResColor(R.color.color_999))

            binding.llNoTest.visibility = View.GONE
            binding.clTested.visibility = View.GONE
            binding.llCourse.visibility = View.GONE
            binding.btnStudy.visibility = View.GONE

            binding.llEvaluation.visibility = View.VISIBLE
            binding.btnOk.visibility = View.VISIBLE
            // Repositions the pointer without animation, since the container may have been hidden
            // while the selection changed.
            scrollPointer(mLevelAdapter.selectIndex, false)
        }

    }

    private fun populateUserLanguageLevel() {
        binding.tvCurrentLevelName.text = mUserLanguageLevel?.name
        // Test time shows only for a known level with a positive updateTime; the text is still set
        // from 0 when hidden.
        binding.tvTestTime.isVisible = !(mUserLanguageLevel == null || mUserLanguageLevel!!.updateTime <= 0)
        binding.tvTestTime.text = "测试时间：" + DateUtil.getDateStr(mUserLanguageLevel?.updateTime ?: 0L, "yyyy-MM-dd")

        selectUserLevel()
    }

    private fun initLevel(levelList: List<LanguageLevelEntity>) {
        binding.rvLevel.apply {
            // The span count equals the number of levels, so all levels sit in one row, each of
            // equal width, which scrollPointer relies on.
            layoutManager = GridLayoutManager(context, levelList.size)
            adapter = mLevelAdapter
            mLevelAdapter.setOnItemClickListener { _, view, position ->
                if (position != mLevelAdapter.selectIndex) {
                    selectLevel(mLevelAdapter.getItem(position), position, true)
                }
            }
        }

        mLevelAdapter.data.clear()
        mLevelAdapter.addData(levelList)

        selectUserLevel()
    }

    /**
     * Called after both the profile and the level list arrive, and does nothing until the list has
     * loaded. Whichever result lands last sets the final selection. It falls back to index 0 when
     * the user has no level or its id is not in the list.
     */
    private fun selectUserLevel() {
        if (mLevelAdapter.data.isNotEmpty()) {
            var levelIndex = -1
            if (mUserLanguageLevel != null) {
                levelIndex = mLevelAdapter.data.indexOfFirst {
                    mUserLanguageLevel!!.id == it.id
                }
            }
            if (levelIndex != -1) {
                selectLevel(mLevelAdapter.data[levelIndex], levelIndex)
            } else {
                selectLevel(mLevelAdapter.data[0], 0)
            }
        }
    }

    /**
     * Changes only the on-screen selection and texts; nothing is saved until the OK button calls
     * submitSelfEnglishLevelTest.
     */
    private fun selectLevel(languageLevel: LanguageLevelEntity, index: Int, animEnable: Boolean = false) {
        mLevelAdapter.selectIndex = index
        binding.tvLevel.text = "${languageLevel.name}水平"
        binding.tvEvaluation.text = languageLevel.summary

        scrollPointer(index, animEnable)
    }

    private fun scrollPointer(index: Int, animEnable: Boolean) {
        binding.flPointerContainer.visibility = View.VISIBLE
        // Posting defers the math until after layout, when the container and pointer widths are
        // measured; before that they can read as 0.
        binding.flPointerContainer.post {
            if (mLevelAdapter.itemCount > 0) {
                // Example: a 600 px container with 5 levels gives itemWidth 120; with a 40 px
                // pointer, index 2 gives 240 + (120 - 40) / 2 = 280, which centres the pointer
                // under the third cell.
                val itemWidth = binding.flPointerContainer.width / mLevelAdapter.itemCount
                val centerX = index * itemWidth + (itemWidth - binding.ivPointer.width) / 2
                if (animEnable) {
                    ObjectAnimator.ofFloat(binding.ivPointer, "translationX", binding.ivPointer.translationX, centerX.toFloat()).apply { duration = 300 }.start()
                } else {
                    binding.ivPointer.translationX = centerX.toFloat()
                }
            }
        }
    }

    private fun initCourses() {
        binding.rvCourse.apply {
            layoutManager = LinearLayoutManager(this@QuickCustomizationActivityV2)
            adapter = mCourseAdapter

            // With no item animator, notifyItemChanged after a toggle redraws the row without a
            // change animation.
            itemAnimator = null
        }
        mCourseAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ivSelect) {
                val courseItem = mCourseAdapter.getItem(position)
                // Only rows of item type 2 carry a course; clicks on other row types are ignored.
                if (courseItem.itemType == 2) {
                    courseItem.isSelected = !courseItem.isSelected
                    mCourseAdapter.notifyItemChanged(position)
                }
            } else if (view.id == R.id.rclCourse) {
                val courseItem = mCourseAdapter.getItem(position)
                if (courseItem.itemType == 2) {
                    val quickStudyCourseEntity = (courseItem.obj as? QuickStudyCourseEntity)
                    quickStudyCourseEntity?.course?.id?.let {
                        RouterStudy.navigateCourseDetailPage(it, 59, true)
                    }
                }
            }
        }
    }

    private fun showSelectPlanDialog() {
        if (mTargetList.isNullOrEmpty()) {
            return
        }
        SelectPlanDialog(mTargetList!! as MutableList<StudyTargetEntity>, mStudyTargetId).apply {
            setOnSelectListener {
                // Picking the target that is already current does nothing, so no duplicate course
                // request is sent.
                if (it.id != mStudyTargetId) {
                    selectTarget(it)
                }
            }
        }.showNow(supportFragmentManager, "SelectPlanDialog")
    }

    /********************************************** load data **********************************************/

    private fun loadData() {
        // Both requests run at once, and no order between their results is assumed (see
        // selectUserLevel).
        loadUser()
        loadLanguageLevel()
    }

    private fun loadLanguageLevel() {
        viewModel.loadLanguageLevel(true)
    }

    private fun loadUser() {
        viewModel.loadMyProfile(false, true, true)
    }

    private fun initLabels(labelList: List<StudyTargetEntity>) {
        mTargetList = labelList
        // No target is picked and no courses are requested until the user has a level. Example:
        // for labels [a, b, c] with current id "b", labelIndex is 1; an unknown id gives -1, which
        // falls back to a.
        if (mUserLanguageLevel != null && labelList.isNotEmpty()) {
            val labelIndex = if (TextUtils.isEmpty(mStudyTargetId)) 0 else labelList.indexOfFirst { it.id == mStudyTargetId }
            selectTarget(labelList[if (labelIndex >= 0) labelIndex else 0])
        }
    }

    private fun selectTarget(target: StudyTargetEntity) {
        binding.tvTargetName.text = target.name
        getQuickStudyCourses(target.id)
    }

    private fun getQuickStudyCourses(studyTargetId: String) {
        // Set before the request so the response filter in initViewObservable matches this
        // request.
        mStudyTargetId = studyTargetId
        viewModel.getQuickStudyCourses(mStudyTargetId)
    }

    private fun updateQuickStudyCourse(categoryCourses: List<QuickStudyCourseEntity>?) {
        // A failed load passes null, so the adapter receives no course list for this target.
        mCourseAdapter.setCourses(categoryCourses)
    }

    private fun toTest() {
        startActivity(EnglishLevelTestActivity.getLaunchIntent(this, "", 1))
    }

    private fun toTestReportActivity() {
        StudyStaticsHelper.trackSelfEnglishLevelTestStart(fromPage = 1)
        StudyStaticsHelper.trackSelfEnglishLevelTestFinish(fromPage = 1)

        val selected = mLevelAdapter.selected ?: run {
            ToastUtil.showCenter("请选择您的水平")
            return
        }
        startActivity(EnglishTestReportActivity.getLaunchIntent(this, 1, "", selected))
    }

    /**
     * Records both the start and the finish events, then requires a picked level; without one it
     * shows a toast and saves nothing.
     */
    private fun submitSelfEnglishLevelTest() {
        StudyStaticsHelper.trackSelfEnglishLevelTestStart(fromPage = 1)
        StudyStaticsHelper.trackSelfEnglishLevelTestFinish(fromPage = 1)

        val selected = mLevelAdapter.selected ?: run {
            ToastUtil.showCenter("请选择您的水平")
            return
        }
        saveLanguageLevel(selected)

    }

    private fun saveLanguageLevel(languageLevel: LanguageLevelEntity) {
        // Registered before the request is sent, so the result cannot be missed.
        viewModel.observeUpdateUserProfile(this, object : Observer<Tuple5<Any, Boolean, Map<String, Any>, UserProfileWrapperEntity, BusinessErrorException>> {
            override fun onChanged(result: Tuple5<Any, Boolean, Map<String, Any>, UserProfileWrapperEntity, BusinessErrorException>) {
                // Removes itself on the first result, so each submit handles exactly one update
                // result; on success it opens the order-prepare page with an empty target id.
                viewModel.removeObserver(this)
                if (result.second) {
                    RouterStudy.navigateQuickStudyOrderPreparePage(59, "")
                }
            }
        })
        // The update arguments carry both the level value and the level id of the picked entry.
        viewModel.requestUpdateUserProfile(true,
            viewModel.makeProfileUpdateArgsForLanguageLevel(level = languageLevel.level, languageLevelId = languageLevel.id))
    }

}
