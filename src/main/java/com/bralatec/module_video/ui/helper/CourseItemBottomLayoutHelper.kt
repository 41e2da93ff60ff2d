/*
 * Binds the bottom part of a course list row, which has a teacher-info tab and a chapter-list tab
 * chosen by the entity's currentTab, plus a collect star driven by isInCourseCart.
 * populateBottomLayout attaches the tab click listeners and draws the selected tab, while
 * populateBottomLayoutSection only refreshes the star and, on the chapter tab, the chapter list.
 * Chapters are fetched lazily per entity through chaptersLoadStatus, which moves from 0 to 1 when
 * a request starts, then to 2 or 3 when it succeeds or fails. Each status change is posted on a
 * LiveEventBus channel, so a screen registered through observeItemChange can rebind that row.
 */
package com.bralatec.module_video.ui.helper

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.base.Injection
import com.bralatec.lib_base.bean.study.SimpleAdvertiseCourseEntity
import com.bralatec.lib_base.bean.user.ChatmateUserEntity
import com.bralatec.lib_base.data.DataRepository
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.net.error.ExceptionHandel
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.ItemCourseChapterAdapter

object CourseItemBottomLayoutHelper {

    /**
     * Channel key shared by notifyItemChange and observeItemChange; both use it with the same
     * entity class, which is what lets posts reach the observers.
     */
    private const val EVENT_ITEM_CHANGE = "event_course_item_change"

    /**
     * Repository fetched on the first chapter load, then shared by every row this object binds.
     */
    private val model: DataRepository by lazy {
        Injection.getDataRepository()
    }

    /**
     * Full bind for a holder and entity. The click listeners set here capture this entity, so they
     * must be set again each time a recycled row is bound to a different course.
     */
    fun populateBottomLayout(holder: BaseViewHolder, advertisement: SimpleAdvertiseCourseEntity) {
        holder.setImageResource(
            R.id.ivCollect,
            if (advertisement.isInCourseCart()) R.drawable.common_star_course_selected else R.drawable.common_star_course
        )

        initListener(holder, advertisement)
        populateTab(holder, advertisement)
    }

    /**
     * Lighter rebind for a change event. It leaves the listeners and the teacher tab untouched and
     * redraws tabs only while the chapter tab is open, so a finished load shows its chapters or an
     * emptied list.
     */
    fun populateBottomLayoutSection(holder: BaseViewHolder, advertisement: SimpleAdvertiseCourseEntity) {
        holder.setImageResource(
            R.id.ivCollect,
            if (advertisement.isInCourseCart()) R.drawable.common_star_course_selected else R.drawable.common_star_course
        )
        if (advertisement.currentTab == 1) {
            populateTab(holder, advertisement)
        }
    }

    private fun initListener(holder: BaseViewHolder, advertisement: SimpleAdvertiseCourseEntity) {

        // 导师信息
        holder.getView<LinearLayout>(R.id.llTeacherInfo).setOnClickListener {
            // The choice is stored on the entity, so a later rebind of the row reopens the same
            // tab.
            advertisement.currentTab = 0
            populateTab(holder, advertisement)
        }

        // 目录
        holder.getView<LinearLayout>(R.id.llChapter).setOnClickListener {
            advertisement.currentTab = 1
            // Status 3 marks a failed load. Resetting it to 0 makes populateChapter start a new
            // request, while statuses 1 and 2 leave the running request or the loaded data alone.
            if (advertisement.chaptersLoadStatus == 3) {
                // 加载失败时，允许重试
                advertisement.chaptersLoadStatus = 0
            }
            populateTab(holder, advertisement)
        }

        // 跳导师详情
        holder.getView<View>(R.id.clTeacherInfo).setOnClickListener {
            // Only the first teacher is opened; with no teachers the click does nothing.
            if (!advertisement.teachers.isNullOrEmpty()) {
                val teacher: ChatmateUserEntity = advertisement.teachers[0]
                val b = Bundle()
                b.putString("arg_id", teacher.id)
                RouteCenter.navigate("/study/teacher-home", b)
            }
        }
    }

    private fun populateInfo(holder: BaseViewHolder, advertisement: SimpleAdvertiseCourseEntity) {
        val ivPhoto = holder.getView<ImageView>(R.id.ivPhoto)

        // With no teachers, the photo, name and info views keep whatever an earlier bind of this
        // recycled holder left in them.
        if (!advertisement.teachers.isNullOrEmpty()) {
            val teacher = advertisement.teachers[0]
            //导师头像
            teacher.avatar.let {
                ivPhoto.load(
                    it,
                    R.mipmap.common_default_avatar_big,
                    R.mipmap.common_default_avatar_big,
                    R.mipmap.common_default_avatar_big,
                    false
                )
            }

            // 名字
            holder.setText(R.id.tvName, teacher.name)
            // TextUtils.isEmpty treats null as empty, so summary is shown when experiences is null
            // or has no characters.
            if (!TextUtils.isEmpty(teacher.experiences)) {
                holder.setText(R.id.tvInfo, teacher.experiences)
            } else {
                holder.setText(R.id.tvInfo, teacher.summary)
            }
        }
    }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    private fun populateChapter(holder: BaseViewHolder, advertisement: SimpleAdvertiseCourseEntity) {
        // A recycled row keeps its layout manager and adapter, so both are created only the first
        // time this RecyclerView is bound.
        var rv = holder.getView<RecyclerView>(R.id.rvChapter)
        if (rv.layoutManager == null) {
            rv.layoutManager = LinearLayoutManager(rv.context)
        }
        val adapter: ItemCourseChapterAdapter
        if (rv.adapter !is ItemCourseChapterAdapter) {
            adapter = ItemCourseChapterAdapter()
            rv.adapter = adapter
        } else {
            adapter = rv.adapter as ItemCourseChapterAdapter
        }

        // Set again on every bind because a recycled list may have shown another course.
        adapter.mCourseEntity = advertisement

        // Replaces the listener from any earlier bind. A tap on any chapter opens this row's
        // course detail page, not a page for that chapter.
        adapter.setOnItemClickListener { _, _, _ ->
            RouterStudy.navigateCourseDetailPage(
                advertisement.id,
                3,
                true,
                1
            )
        }

        // Example: the first open of the chapter tab finds status 0. The status becomes 1, the old
        // chapters are cleared and a change event is posted before the request starts. Any rebind
        // while the request runs then sees status 1 and null chapters, so the list shows empty.
        if (advertisement.chaptersLoadStatus == 0) {
            advertisement.chaptersLoadStatus = 1

            advertisement.setChapters(null)
            notifyItemChange(advertisement)

            loadCourseChapters(advertisement)

        } else {
            // Chapters are cleared when a request starts and are set only on success. During
            // loading or after a failure the list is therefore emptied.
            if (advertisement.chapters != null) {
                // A copy, so clearing the adapter for another course leaves this course's chapters.
                adapter.data = ArrayList(advertisement.chapters)
            } else {
                adapter.data.clear()
            }
            // A full refresh, since the data list was swapped or cleared as a whole.
            adapter.notifyDataSetChanged()
        }
    }

    private fun populateTab(holder: BaseViewHolder, advertisement: SimpleAdvertiseCourseEntity) {

        val c = holder.itemView.context
        // The two tab checks are independent: 0 selects teacher info, 1 selects chapters, and any
        // other value greys out and hides both.
        if (advertisement.currentTab == 0) {
            holder.setTextColor(R.id.tvTeacherInfo, c.resources.getColor(R.color.color_ff7385))
            holder.setVisible(R.id.indicatorTeacherInfo, true)
            holder.setGone(R.id.clTeacherInfo, false)
            // Teacher details are bound only while their tab is visible.
            populateInfo(holder, advertisement)
        } else {
            holder.setTextColor(R.id.tvTeacherInfo, c.resources.getColor(R.color.color_999))
            holder.setVisible(R.id.indicatorTeacherInfo, false)
            holder.setGone(R.id.clTeacherInfo, true)
        }

        if (advertisement.currentTab == 1) {
            holder.setTextColor(R.id.tvChapter, c.resources.getColor(R.color.color_ff7385))
            holder.setVisible(R.id.indicatorChapter, true)
            holder.setGone(R.id.rvChapter, false)
            // Opening the chapter tab is what starts a chapter load when none has run yet.
            populateChapter(holder, advertisement)
        } else {
            holder.setTextColor(R.id.tvChapter, c.resources.getColor(R.color.color_999))
            holder.setVisible(R.id.indicatorChapter, false)
            holder.setGone(R.id.rvChapter, true)
        }
    }

    private fun loadCourseChapters(advertisement: SimpleAdvertiseCourseEntity) {
        // Both callbacks update only the entity and post a change event. No holder is kept, so the
        // row is redrawn by whoever observes the event.
        model.getCoursePeriods(advertisement.id, null).subscribe({
            advertisement.chaptersLoadStatus = 2
            advertisement.setChapters(it)
            notifyItemChange(advertisement)
        }) {
            advertisement.chaptersLoadStatus = 3
            notifyItemChange(advertisement)
            // The failure status is set and posted before the message is shown, so the row can
            // offer a retry through the chapter tab click.
            val errorMessage = ExceptionHandel.handleException(it)
            ErrorHandler.showErrorMessage(errorMessage)
        }
    }

    /**
     * Observers receive the changed entity object itself and choose which row to rebind.
     */
    private fun notifyItemChange(item: SimpleAdvertiseCourseEntity) {
        LiveEventBus.get(EVENT_ITEM_CHANGE, SimpleAdvertiseCourseEntity::class.java)
            .post(item)
    }

    /**
     * JvmStatic lets Java code call this as a static method. The registration is tied to the
     * owner's lifecycle.
     */
    @JvmStatic
    fun observeItemChange(owner: LifecycleOwner, observer: Observer<SimpleAdvertiseCourseEntity>) {
        LiveEventBus.get(EVENT_ITEM_CHANGE, SimpleAdvertiseCourseEntity::class.java)
            .observe(owner, observer)
    }
}
