/*
 * Renders one list row holding a pair of free courses and keeps each course's action button in
 * step with a countdown. onBind reads the row's Tuple2 from the adapter and draws both buttons
 * through updateFreeCourseStatus. On a full bind it also registers countdowns with the shared
 * CountdownManager and subscribes this holder. The manager then calls onItemTicked and
 * onTimerFinished with a course id, which is matched against the pair to redraw one button, and
 * onRecycled unsubscribes. Each button carries a Tuple3 tag of position, course and action code.
 */
package com.bralatec.module_study.adapter

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.ruffian.library.widget.RTextView
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.common.Tuple3
import com.bralatec.lib_base.bean.study.FreeCourseEntity
import com.bralatec.lib_base.util.TimeSyncHelper
import com.bralatec.lib_common.widget.recyclerview.LifeBaseBindingViewHolder
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.StudyAdapterFamousTeacherFreeCourseDoubleBinding
import com.bralatec.module_study.helper.CountdownManager

class HomeFreeCourseItemViewHolder : LifeBaseBindingViewHolder<StudyAdapterFamousTeacherFreeCourseDoubleBinding>, CountdownManager.CountdownManagerCallback {

    private lateinit var adapter: HomeFreeCourseAdapter
    private lateinit var countdownManager: CountdownManager

    constructor(
        viewBinding: StudyAdapterFamousTeacherFreeCourseDoubleBinding,
        adapter: HomeFreeCourseAdapter,
        countdownManager: CountdownManager,

        ) : super(viewBinding) {
        this.adapter = adapter
        this.countdownManager = countdownManager
    }

    constructor(
        view: View,
        adapter: HomeFreeCourseAdapter,
        countdownManager: CountdownManager,
    ) : super(view) {
        this.adapter = adapter
        this.countdownManager = countdownManager
    }

    override fun onTimerFinished(id: String) {
        // A negative position means the holder is no longer bound to an adapter row, so there is
        // no data to match.
        if (this.bindingAdapterPosition < 0) return
        // Adapter positions count header rows, so the header count is subtracted to get the data
        // index; with one header, position 3 reads item 2. The item must be a Tuple2 or the cast
        // throws.
        val data = adapter.getItem(this.bindingAdapterPosition - adapter.headerLayoutCount) as Tuple2<FreeCourseEntity?, FreeCourseEntity?>
        val course1 = data.first
        val course2 = data.second

        // Because id is a non-null String, a match here implies course1 is non-null, which the !!
        // relies on.
        if (id == course1?.id) {
            // The status is changed on the shared entity itself, so later binds of this row also
            // show the unlock state.
            course1!!.freeCourseStatus = 2
            updateFreeCourseStatus(
                this.bindingAdapterPosition,
                dataBinding!!.layoutCourse1.tvActionStudyOrGo,
                course1
            )
        } else if (id == course2?.id) {
            course2!!.freeCourseStatus = 2
            updateFreeCourseStatus(
                this.bindingAdapterPosition,
                dataBinding!!.layoutCourse2.tvActionStudyOrGo,
                course2
            )
        }
    }

    /**
     * Each tick redraws only the matching button. updateFreeCourseStatus rechecks expiry against
     * the adjusted clock, so the label turns to unlock once expireAt has passed.
     */
    override fun onItemTicked(id: String, millisUntilFinished: Long) {
        if (this.bindingAdapterPosition < 0) return
        val data = adapter.getItem(this.bindingAdapterPosition - adapter.headerLayoutCount) as Tuple2<FreeCourseEntity?, FreeCourseEntity?>
        val course1 = data.first
        val course2 = data.second

        if (id == course1?.id) {
            updateFreeCourseStatus(
                this.bindingAdapterPosition,
                dataBinding!!.layoutCourse1.tvActionStudyOrGo,
                course1!!
            )
        } else if (id == course2?.id) {
            updateFreeCourseStatus(
                this.bindingAdapterPosition,
                dataBinding!!.layoutCourse2.tvActionStudyOrGo,
                course2!!
            )
        }
    }

    override fun onBind(position: Int, payloads: MutableList<Any>?) {
        super.onBind(position, payloads)
        val data = adapter.getItem(position - adapter.headerLayoutCount) as Tuple2<FreeCourseEntity?, FreeCourseEntity?>
        val course1 = data.first
        val course2 = data.second

        if (course1 != null) {
            updateFreeCourseStatus(
                position,
                dataBinding!!.layoutCourse1.tvActionStudyOrGo,
                course1
            )
        }

        if (course2 != null) {
            updateFreeCourseStatus(
                position,
                dataBinding!!.layoutCourse2.tvActionStudyOrGo,
                course2
            )
        }

        // Only a bind without payloads registers timers and subscribes this holder, and only if at
        // least one course got a timer; payload binds just redraw the buttons.
        if (payloads == null) {
            val register1 = registerTimer(course1)
            val register2 = registerTimer(course2)

            if (register1 || register2) {
                countdownManager.addTimerListener(this)
            }
        }
    }

    /**
     * Returns true only for an unbought course with status 1 whose expireAt lies ahead of the
     * server-adjusted time, after registering a countdown to that time under the course id. A null
     * course, a bought course, any other status or a past expiry returns false.
     */
    private fun registerTimer(course: FreeCourseEntity?): Boolean {
        if (course == null) {
            return false
        }

        val bought = course.isBought
        val freeCourseStatus = course.freeCourseStatus

        return if (!bought && freeCourseStatus == 1) {
            val expireAt = course.expireAt()
            // For example, expireAt 10000 against an adjusted now of 9000 leaves 1000 and
            // registers; expireAt 0, or a now of 10000, does not.
            if (expireAt > 0 && expireAt - TimeSyncHelper.getAdjustCurrentTime() > 0) {
                countdownManager.registerItemTimerForServerDuration(course.id, expireAt)
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    override fun onRecycled() {
        super.onRecycled()
        countdownManager.removeTimerListener(this)
    }

    private fun updateFreeCourseStatus(
        position: Int,
        actionView: RTextView,
        course: FreeCourseEntity
    ) {
        // An existing tag is reused with its position and course overwritten, so the view keeps
        // one tag object across rebinds; every branch below sets the action code.
        var tag = actionView.getTag(R.id.tag_free_course_data) as Tuple3<Int, FreeCourseEntity, Int>?
        if (tag == null) {
            tag = Tuple3(position, course, -1)
        } else {
            tag.first = position
            tag.second = course
        }
        val context: Context = actionView.context
        val bought = course.isBought
        val freeCourseStatus = course.freeCourseStatus

        // Bought courses always get the study label and code 1 whatever their status, and return
        // before any text color is set.
        if (bought) { // 去学习
            actionView.text = "去学习"
            tag.third = 1
            actionView.setTag(R.id.tag_free_course_data, tag)
            return
        }

        when (freeCourseStatus) {
            1 -> { // 可解锁/可学习
                val expireAt = course.expireAt()
                // This is the same test as registerTimer. A future expireAt gives the study label
                // with code 1, while a zero or past expireAt falls back to unlock with code 2, as
                // status 2 does.
                if (expireAt > 0 && expireAt - TimeSyncHelper.getAdjustCurrentTime() > 0) { // 可学习
                    actionView.text = "去学习"
                    actionView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                    tag.third = 1
                    actionView.setTag(R.id.tag_free_course_data, tag)
                } else { // 可解锁
                    actionView.text = "去解锁"
                    actionView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                    tag.third = 2
                    actionView.setTag(R.id.tag_free_course_data, tag)
                }
            }
            2 -> { // 去解锁
                actionView.text = "去解锁"
                actionView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                tag.third = 2
                actionView.setTag(R.id.tag_free_course_data, tag)
            }
            else -> { // 去领取
                actionView.text = "去领取"
                actionView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                tag.third = 3
                actionView.setTag(R.id.tag_free_course_data, tag)
            }
        }
    }
}
