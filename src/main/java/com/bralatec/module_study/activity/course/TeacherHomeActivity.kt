/*
 * Shows a teacher's home page: a header with avatar, name and labels above a two-tab pager of
 * courses and introduction. The teacher id comes from "arg_id", and loadTeacher shows the loading
 * state and asks the view model for the teacher. teacherInfoNotifier fills the header and posts
 * the teacher on the event bus for the introduction page. teacherInfoFailureNotifier shows an
 * error page whose retry loads again.
 */
package com.bralatec.module_study.activity.course

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.bean.study.TeacherEntity
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.utils.BaseGlideRequestHelper
import com.bralatec.module_study.R
import com.bralatec.module_study.constants.StudyConstantsInternal
import com.bralatec.module_study.databinding.StudyActivityClassTeacherHomePageBinding
import com.bralatec.module_study.fragment.TeacherClassFragment
import com.bralatec.module_study.fragment.TeacherIntroduceFragment
import com.bralatec.module_study.vm.TeacherViewModel

/**
 * 讲师主页. Route /study/teacher-home, extra "arg_id" (the teacher, a String). Header with avatar,
 * name and up to four labels; tabs for the teacher's courses and introduction. The introduction
 * tab gets the loaded teacher through the "study_class_teacher_info" event.
 */
class TeacherHomeActivity : BaseStateActivity<StudyActivityClassTeacherHomePageBinding, TeacherViewModel>() {

    /**
     * Empty when the intent has no "arg_id"; the request is still made with that empty id.
     */
    private var mTeacherId: String = ""

    override fun layoutId(): Int = R.layout.study_activity_class_teacher_home_page

    /**
     * The loading and error states are drawn over this view.
     */
    override fun getLoadingUiRoot(): View? = binding.studyLoadSirView

    override fun initParam() {
        mTeacherId = intent.getStringExtra("arg_id") ?: ""
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, true)

        binding.widgetTopBar.centerTitleView.text = "讲师主页"

        // Both pages are kept alive, so the introduction is listening before the teacher arrives.
        binding.studyPager.offscreenPageLimit = 1
        // The id is fixed when the adapter is made. The courses page receives it at creation,
        // while the introduction page gets its data only from the event.
        binding.studyPager.adapter = PagerAdapter(this, mTeacherId)
        TabLayoutMediator(binding.studyTab, binding.studyPager) { tab, position ->
            tab.text = if (position == 0) "课程" else "介绍"
        }.attach()

        loadTeacher()
    }

    override fun initViewObservable() {
        viewModel.teacherInfoNotifier.observe(this) { teacher ->
            showPageContent()
            populateTeacher(teacher)
            // Posted after the header is filled; the introduction page gets the teacher from this
            // event, not from fragment arguments.
            LiveEventBus.get(StudyConstantsInternal.EVENT_STUDY_CLASS_TEACHER_INFO_LOADED, TeacherEntity::class.java)
                .post(teacher)
        }
        viewModel.teacherInfoFailureNotifier.observe(this) {
            // This error page gets its own retry that calls loadTeacher, just as
            // onPageErrorRetryClick does.
            showPageError(it.message) {
                loadTeacher()
            }
        }
    }

    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()
        loadTeacher()
    }

    private fun loadTeacher() {
        showPageLoading(null)
        viewModel.getTeacherInfo(mTeacherId)
    }

    private fun populateTeacher(teacher: TeacherEntity) {
        BaseGlideRequestHelper.showAvatar(binding.studyIvAvatar, teacher.avatar)
        binding.studyTvName.text = teacher.name

        // Up to four non-empty labels, in order; unused tag slots are hidden.
        val labels = teacher.labels?.mapNotNull { it.name }?.filter { it.isNotEmpty() } ?: emptyList()
        // Pairs of tag container and its text; the label at each index fills that pair. For
        // example, labels [A, "", B] become [A, B], so slots 1 and 2 show while 3 and 4 are
        // hidden.
        val tagViews = listOf(
            binding.studyTvTag1 to binding.tvStudyTvTag1,
            binding.studyTvTag2 to binding.tvStudyTvTag2,
            binding.studyTvTag3 to binding.tvStudyTvTag3,
            binding.studyTvTag4 to binding.tvStudyTvTag4
        )
        tagViews.forEachIndexed { index, (container, textView: TextView) ->
            if (index < labels.size) {
                container.visibility = View.VISIBLE
                textView.text = labels[index]
            } else {
                container.visibility = View.GONE
            }
        }
    }

    private class PagerAdapter(activity: FragmentActivity, private val teacherId: String) : FragmentStateAdapter(activity) {

        /**
         * Fixed at two: position 0 is the courses tab and 1 the introduction, matching the titles
         * given by the mediator.
         */
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            // The introduction page takes no arguments.
            return if (position == 0) TeacherClassFragment.newInstance(teacherId) else TeacherIntroduceFragment()
        }
    }
}
