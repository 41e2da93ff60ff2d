/*
 * Lets the user pick study targets from a two-column grid and save them to the profile. Loading
 * runs in a chain: the profile is fetched first so the user's saved labels are known. Then the
 * target list is loaded, and entries that match those labels are preselected in the adapter.
 * Tapping an item toggles its selection, and the open button is enabled only while something is
 * selected. Saving sends the selected ids, and on success it returns RESULT_OK and closes.
 */
package com.bralatec.module_my.activity

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.bean.study.StudyTargetEntity
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity
import com.bralatec.lib_base.store.CommonSharedPrefs
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.module_login.R
import com.bralatec.module_login.databinding.MyActivityStudyTargetBinding
import com.bralatec.module_my.adapter.StudyTargetAdapter
import com.bralatec.module_my.vm.UserProfileSettingViewModel

class StudyTargetActivity : BaseActivity<MyActivityStudyTargetBinding, UserProfileSettingViewModel>() {

    /**
     * Holds the labels saved in the user's profile. It stays null until the profile arrives, and
     * while it is null nothing is preselected.
     */
    private var mUserStudyTargetLabels: List<StudyTargetEntity>? = null

    private val mAdapter by lazy {
        StudyTargetAdapter()
    }

    override fun layoutId(): Int {
        return R.layout.my_activity_study_target
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, true)
        binding.apply {
            rvTarget.apply {
                layoutManager = GridLayoutManager(this@StudyTargetActivity, 2)
                adapter = mAdapter
            }
            mAdapter.apply {
                setOnItemChildClickListener { adapter, view, position ->
                    if (view.id == R.id.rlItem) {
                        val tt = getItem(position)
                        run {
                            if (isSelected(tt)) {
                                removeSelected(tt)
                            } else {
                                addSelected(tt)
                            }
                            resetBtnEnabled()
                        }
                    }
                }
            }

            btnOpen.setOnClickListener {
                // Taps that come too fast are dropped before any request is built.
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return@setOnClickListener
                }

                val mSelected = mAdapter.mSelected
                if (mSelected.isEmpty()) {
                    return@setOnClickListener
                }

                val studyTargetLabelIds = ArrayList<String>().apply {
                    mSelected.forEach { item ->
                        add(item.id)
                    }
                }

                saveStudyTarget(studyTargetLabelIds)
            }
            // Sets the button state from the current selection before any data has loaded.
            resetBtnEnabled()
        }

        getMyProfile()
    }

    private fun getMyProfile() {
        viewModel.myProfileNotifier.observe(this) {
            if (it.second){
                // A successful result carries the profile wrapper in forth. loadStudyTarget runs
                // only after the labels are stored, so initSelected has them to match against.
                val profileEntity = it.forth as UserProfileWrapperEntity
                mUserStudyTargetLabels = profileEntity.userEntity?.studyTargetLabels
                loadStudyTarget()
            }
        }
        viewModel.loadMyProfile(false, true, false)
    }

    // data 的 setter 为库内 internal
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
    private fun loadStudyTarget() {
        viewModel.observeStudyTarget(this, {
            if (it.second) {
                val entities = it.forth as ArrayList<StudyTargetEntity>
                mAdapter.data = entities
                // Preselection runs after the data is set and before notifyDataSetChanged, so the
                // first redraw shows the saved choices and the button is enabled to match.
                initSelected(entities)
                mAdapter.notifyDataSetChanged()
                resetBtnEnabled()
            }
        }, true)
        viewModel.loadStudyTarget(false)
    }

    /**
     * 根据是否选择初始化 mAdapter.mSelected
     */
    private fun initSelected(studyTargetEntities: ArrayList<StudyTargetEntity>) {
        studyTargetEntities.forEach {
            if (isUserSelected(it)) {
                mAdapter.addSelected(it)
            }
        }
    }

    /**
     * 某一个目标标签 是否已被用户选择
     */
    private fun isUserSelected(targetEntity: StudyTargetEntity) : Boolean{
        // Matches by id in a linear scan. With saved ids 3 and 8, an entity with id 8 returns
        // true, while one with id 5 scans both and returns false.
        mUserStudyTargetLabels?.forEach {
            if (it.id == targetEntity.id){
                return true
            }
        }

        return false
    }

    private fun resetBtnEnabled() {
        binding.btnOpen.isEnabled = mAdapter.mSelected.isNotEmpty()
    }

    /**
     * 保存学习目标
     */
    private fun saveStudyTarget(arrayList: java.util.ArrayList<String>) {
        // Only a successful update runs makeFullUserArchives, sets RESULT_OK and finishes. On
        // failure the screen stays open and the selection is kept.
        viewModel.observeUpdateUserProfile(this,{
            if (it.second){
                CommonSharedPrefs.makeFullUserArchives()
                setResult(RESULT_OK)
                finish()
            }
        })
        viewModel.requestUpdateUserProfile(false, UserProfileSettingViewModel.makeProfileUpdateArgsForStudyTarget(arrayList))
    }
}
