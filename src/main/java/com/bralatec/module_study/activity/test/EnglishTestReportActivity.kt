/*
 * Shows a user's English level report: one row listing every language level, with the user's level
 * highlighted, a pointer moved under it, and that level's name and comment shown. The launch
 * intent supplies either an exam id or a known level, plus a study target id and a pageFrom value.
 * With an exam id, the level comes from the test result; otherwise it comes from the intent level
 * or, if that is absent, the user profile. Each path also fetches the full level list, and
 * onDataLoadEnd shows content only once both the list and the user's level id are present. A
 * timestamp request id kept in loadingRequestId makes callbacks from an earlier load attempt be
 * ignored after a retry.
 */
package com.bralatec.module_study.activity.test

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.bralatec.lib_base.base.AbsBaseActivity
import com.bralatec.lib_base.bean.common.LanguageLevelEntity
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.study.SingleWordTestStaticsEntity
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.module_study.R
import com.bralatec.module_study.activity.camp.OralCampWebActivity
import com.bralatec.module_study.adapter.TestReportLevelAdapter
import com.bralatec.module_study.databinding.StudyActivityTestReportBinding
import com.bralatec.module_study.helper.StudyStaticsHelper
import com.bralatec.module_study.vm.BeginnerViewModel
import com.bralatec.module_study.vm.WordTestResultsViewModel

class EnglishTestReportActivity : BaseStateActivity<StudyActivityTestReportBinding, BeginnerViewModel>() {
    private val mAdapter by lazy { TestReportLevelAdapter() }
    private var mLanguageLevel: LanguageLevelEntity? = null
    private var mStudyTargetId: String? = null
    private var mWordTestExamId: String? = null
    /**
     * Set from the intent, defaulting to 0. The value 1 shows the give-up button and message and
     * intercepts the back key, and 1, 2 and 3 each choose a different destination for the main
     * button.
     */
    var pageFrom = 0

    private var mAllLanguageLevel: List<LanguageLevelEntity>? = null
    private var mWordTestStatics: SingleWordTestStaticsEntity? = null
    /**
     * Id of the current load attempt; each callback compares its captured id against this before
     * acting.
     */
    private var loadingRequestId : String? = null

    /**
     * Null means the level is unknown, which starts a fetch. An empty string from the profile is
     * no longer null, so it is not refetched, but it keeps onDataLoadEnd from showing content.
     */
    private var mUserLanguageLevelId: String? = null


    companion object {

        private const val _KEY_FROM_ = "_key_from_"
        private const val _KEY_LEVEL_ = "_key_level_"
        private const val _KEY_TARGET_ID_ = "_key_target_id_"
        private const val _KEY_EXAM_ID_ = "_key_exam_id_"

        fun readExamId(intent: Intent) : String? {
            return intent.getStringExtra(_KEY_EXAM_ID_);
        }

        fun readPageFrom(intent: Intent) : Int {
            return intent.getIntExtra(_KEY_FROM_, 0);
        }

        fun readLanguageLevel(intent: Intent) : LanguageLevelEntity? {
            return intent.getSerializableExtra(_KEY_LEVEL_) as? LanguageLevelEntity;
        }

        fun readStudyTargetId(intent: Intent) : String? {
            return intent.getStringExtra(_KEY_TARGET_ID_);
        }

        /**
         * Launch variant for a finished exam; with no level in the intent, the level is read from
         * the test result.
         */
        fun getLaunchIntent(context: Context, examId: String, from: Int, studyTargetId: String) : Intent {
            val bundle = Bundle()
            bundle.putString(_KEY_EXAM_ID_, examId)
            bundle.putInt(_KEY_FROM_, from)
            bundle.putString(_KEY_TARGET_ID_, studyTargetId)
            return AbsBaseActivity.getActivityIntent(context, null, bundle, EnglishTestReportActivity::class.java)
        }

        /**
         * Launch variant with a known level; its id pre-fills mUserLanguageLevelId, so only the
         * level list is fetched.
         */
        fun getLaunchIntent(context: Context, from: Int, studyTargetId: String, entity: LanguageLevelEntity) : Intent {
            val bundle = Bundle()
            bundle.putInt(_KEY_FROM_, from)
            bundle.putString(_KEY_TARGET_ID_, studyTargetId)
            bundle.putSerializable(_KEY_LEVEL_, entity)
            return AbsBaseActivity.getActivityIntent(context, null, bundle, EnglishTestReportActivity::class.java)
        }
    }

    override fun layoutId(): Int {
        return R.layout.study_activity_test_report
    }

    override fun initView(savedInstanceState: Bundle?) {
        StudyStaticsHelper.trackEnterTestResultPage()

        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, false)
        binding.widgetTopBar.setLeftTextViewVisibility(false)

        // These fields must be read before loadData, because loadData branches on mWordTestExamId.
        pageFrom = readPageFrom(intent)
        mWordTestExamId = readExamId(intent)
        mLanguageLevel = readLanguageLevel(intent)
        mStudyTargetId = readStudyTargetId(intent)
        // Setting the id here makes both load paths skip fetching the user's own level.
        mLanguageLevel?.let {
            mUserLanguageLevelId = it.id
        }

        binding.tvMsg.text = "根据您的目标和英语水平，为您制定了\n【快速提高英语水平】的方案\uD83D\uDC47"

        initListener()
        loadData()

        if (pageFrom == 1) {
            binding.btnLook.text = "制定我的专属课程"
            binding.btnGiveUp.visibility = View.VISIBLE
            binding.tvMsg.visibility = View.VISIBLE
        } else {
            binding.btnLook.text = "朕知道了"
            binding.btnGiveUp.visibility = View.GONE
            binding.tvMsg.visibility = View.GONE
        }
    }

    /**
     * Retry reruns loadData. Fields already filled skip their fetch, and the new request id
     * silences stale callbacks.
     */
    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()

        loadData()
    }

    private fun initListener() {
        binding.widgetTopBar.setOnBackClickListener {
            showGiveUpDialog()
        }

        ClickUtils.applyGlobalDebouncing(
            arrayOf(binding.btnLook, binding.btnGiveUp), 600L
        ) {
            when (it) {
                binding.btnLook -> {
                    navigateWithPageFrom()
                }

                binding.btnGiveUp -> {
                    showGiveUpDialog()
                }
            }
        }
    }

    private fun populateData(levelData: List<LanguageLevelEntity>) {
        // The span count equals the number of levels, so every level sits in a single row; this is
        // what makes the equal-width pointer maths in scrollPointer line up.
        binding.rvLevel.layoutManager = GridLayoutManager(this, levelData.size)
        binding.rvLevel.adapter = mAdapter
        // Clearing first replaces, rather than appends to, any list from an earlier load.
        mAdapter.data.clear()
        mAdapter.addData(levelData)

        //显示当前英语水平
        if (!TextUtils.isEmpty(mUserLanguageLevelId)) {
            // The return exits populateData on the first id match, so the first-item fallback
            // below runs only when no level matches.
            mAdapter.data.forEachIndexed { index, levelEntity ->
                if (mUserLanguageLevelId == levelEntity.id) {
                    selectLevel(levelEntity, index)
                    return
                }
            }
        }

        if (mAdapter.data.isNotEmpty()) {
            selectLevel(mAdapter.data[0], 0)
        }
    }

    private fun selectLevel(levelEntity: LanguageLevelEntity, index: Int) {
        // The adapter highlights the item at selectIndex.
        mAdapter.selectIndex = index
        binding.tvLevel.text = "${levelEntity.name}水平"
        binding.tvAppraise.text = "\t\t ${levelEntity.comment}"
        scrollPointer(index, false)
    }

    /**
     * 移动指示器
     */
    private fun scrollPointer(index: Int, isAnim: Boolean) {
        // Posting defers the maths until after layout, when the container and pointer widths are
        // measured rather than 0.
        binding.flPointerContainer.visibility = View.VISIBLE
        binding.flPointerContainer.post {
            if (mAdapter.itemCount > 0) {
                // Integer division splits the container into equal cells. For example, with a 600
                // px width and 5 items, each cell is 120 px; a 40 px pointer at index 2 gets toX =
                // 240 + (120 - 40) / 2 = 280.
                val itemWidth = binding.flPointerContainer.width / mAdapter.itemCount
                val toX = index * itemWidth + (itemWidth - binding.ivPointer.width) / 2
                if (isAnim) {
                    ObjectAnimator.ofFloat(
                        binding.ivPointer,
                        "translationX",
                        binding.ivPointer.translationX,
                        toX.toFloat()
                    ).apply {
                        duration = 300
                    }.start()
                } else {
                    binding.ivPointer.translationX = toX.toFloat()
                }
            }
        }
    }

    private fun onDataLoadStart(): String {
      // The current time in milliseconds serves as the request id, and the page loading state is
      // shown before any fetch starts.
      val requestId = System.currentTimeMillis().toString()
        showPageLoading(null)
        return requestId
    }

    private fun onDataLoadEnd() {
        // Called from every success callback, so content appears only after the second of the two
        // inputs arrives.
        if (mAllLanguageLevel != null
            && !TextUtils.isEmpty(mUserLanguageLevelId)
        ) {
            showPageContent()
            // The non-null assertion relies on the null check just above.
            populateData(mAllLanguageLevel!!)
        }
    }

    private fun onDataLoadFailed() {
        showPageError(null, null)
    }

    private fun loadMyProfile() {
       val requestId = onDataLoadStart()
        loadingRequestId = requestId

        // The level-list observer is registered only while the list is missing, so a retry after
        // it loaded does not fetch it again.
        if (mAllLanguageLevel == null) {
            viewModel.observeLanguageLevel(this) {
                if (requestId == loadingRequestId) {
                    if (it.second) {
                        mAllLanguageLevel = it.forth
                        onDataLoadEnd()
                    } else {
                        onDataLoadFailed()
                    }
                }
            }

            viewModel.loadLanguageLevel(false)
        }

        if (mUserLanguageLevelId == null) {
            // Dropping earlier observers keeps retries from stacking several handlers on the same
            // notifier.
            viewModel.myProfileNotifier.removeObservers(this)
            viewModel.myProfileNotifier.observe(this) {
                if (requestId == loadingRequestId) {
                    if (it.second) {
                        // The payload is cast to the profile wrapper. A missing user or level
                        // becomes an empty string, which is not null but still fails the emptiness
                        // check in onDataLoadEnd.
                        mUserLanguageLevelId = (it.forth as UserProfileWrapperEntity).userEntity?.languageLevel?.id ?: ""
                        onDataLoadEnd()
                    } else {
                        onDataLoadFailed()
                    }
                }
            }

            viewModel.loadMyProfile(true, true, true)
        }
    }

    private fun loadLanguageLevel() {
        viewModel.loadLanguageLevel(true)
    }

    private fun loadData() {
        // A non-empty exam id selects the test-result path; otherwise the profile path runs and
        // the intent level is saved.
        if (!TextUtils.isEmpty(mWordTestExamId)) {
            loadEnglishLevelTestResult()
        } else {
            loadMyProfile()
            saveTargetAndLevel(mStudyTargetId, mLanguageLevel)
        }
    }

    /**
     * Only the level is used; a null level leads to no profile update request.
     */
    private fun saveTargetAndLevel(studyTargetId: String?, languageLevel: LanguageLevelEntity?) {
        languageLevel?.let {
            saveLanguageLevel(it)
        }
    }

    private fun loadEnglishLevelTestResult() {
        val requestId = onDataLoadStart()
        loadingRequestId = requestId

        if (mAllLanguageLevel == null) {
            viewModel.observeLanguageLevel(this) {
                if (requestId == loadingRequestId) {
                    if (it.second) {
                        mAllLanguageLevel = it.forth
                        onDataLoadEnd()
                    } else {
                        onDataLoadFailed()
                    }
                }
            }

            viewModel.loadLanguageLevel(false)
        }

        // The test result is fetched only while the user's level id is unknown.
        if (mUserLanguageLevelId == null) {
            val wordTestResultsViewModel =
                ViewModelProvider(this).get(WordTestResultsViewModel::class.java)
            wordTestResultsViewModel.loadEnglishLevelTestResult(false,
                mWordTestExamId!!, true, this) {
                if (requestId == loadingRequestId) {
                    if (it.second) {
                        mWordTestStatics = it.forth
                        val englishLevelTestResultEntity = it.forth
                        mUserLanguageLevelId = englishLevelTestResultEntity?.languageLevel?.id
                        // An empty id is reset to null, so a retry fetches the result again
                        // instead of treating the level as known.
                        if (TextUtils.isEmpty(mUserLanguageLevelId)) {
                            mUserLanguageLevelId = null
                            onDataLoadFailed()
                        } else {
                            onDataLoadEnd()
                        }

                        // The level from the result is written back to the profile. This runs
                        // whether or not its id was empty, and a null level sends nothing.
                        saveTargetAndLevel(languageLevel = englishLevelTestResultEntity?.languageLevel,
                            studyTargetId = mStudyTargetId)
                    } else {
                        onDataLoadFailed()
                    }
                }
            }
        }
    }

    /**
     * Despite the name, this only closes the page.
     */
    private fun showGiveUpDialog() {
        finish()
    }

    override fun shouldShowAssistantView(): Boolean {
        return false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is intercepted only when pageFrom is 1; other cases use the default
        // handling.
        if (pageFrom == 1 && keyCode == KeyEvent.KEYCODE_BACK) {
            showGiveUpDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * pageFrom 1 to 3 each opens a different next page; any other value only closes this one.
     */
    private fun navigateWithPageFrom() {
        when(pageFrom) {
            1 -> {
                RouterStudy.navigateQuickStudyOrderPreparePage(59, "")
            }

            2 -> {
                startActivity(OralCampWebActivity.getLaunchIntent(this))
            }

            3 -> {
                RouterStudy.navigateStudyTarget(null, 42)
            }
        }

        finish()
    }

    /**
     * The observer removes itself on its first emission, making it one-shot. The language level is
     * saved only after the study-target update reports success in t.second.
     */
    private fun saveStudyTarget(studyTargetLabelIds: ArrayList<String>, languageLevel: LanguageLevelEntity?) {
        viewModel.observeUpdateUserProfile(this, object : Observer<Tuple5<Any, Boolean, Map<String, Any>,
                UserProfileWrapperEntity, BusinessErrorException>> {
            override fun onChanged(t: Tuple5<Any, Boolean, Map<String, Any>, UserProfileWrapperEntity, BusinessErrorException>) {
                viewModel.removeObserver(this)

                if (t.second) {
                    languageLevel?.let {
                        saveLanguageLevel(it)
                    }
                }
            }
        })

        viewModel.requestUpdateUserProfile(true, viewModel.makeProfileUpdateArgsForStudyTarget(studyTargetLabelIds))
    }

    /**
     * The profile update sends both the level value and its id.
     */
    private fun saveLanguageLevel(languageLevel: LanguageLevelEntity) {
        viewModel.requestUpdateUserProfile(true,
            viewModel.makeProfileUpdateArgsForLanguageLevel(languageLevel.level, languageLevel.id))
    }
}
