/*
 * Binds a list where each row shows one or two free courses, filling both halves from the same
 * course layout and reporting taps through Callback. convert sizes each row from the screen width,
 * fills the halves through populateSingleCourse, and stores the row position and course in a view
 * tag that onClick reads back. One CountdownManager is created with the adapter, handed to every
 * view holder, started when the adapter is attached to a RecyclerView and cancelled when it is
 * detached. The temp list is shared scratch state used to pick up to three distinct applicant
 * avatars per course.
 */
package com.bralatec.module_study.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.common.Tuple3
import com.bralatec.lib_base.bean.study.FreeCourseEntity
import com.bralatec.lib_base.bean.user.UserEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.ui.viewholder.BindingViewHolder
import com.bralatec.lib_common.utils.format
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.widget.recyclerview.LifeBaseQuickAdapter
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.StudyAdapterFamousTeacherFreeCourseDoubleBinding
import com.bralatec.module_study.databinding.StudyAdapterFamousTeacherFreeCourseSingleBinding
import com.bralatec.module_study.helper.CountdownManager

class HomeFreeCourseAdapter : LifeBaseQuickAdapter<Tuple2<FreeCourseEntity, FreeCourseEntity?>, BindingViewHolder<StudyAdapterFamousTeacherFreeCourseDoubleBinding>>(R.layout.study_adapter_famous_teacher_free_course_double, null), View.OnClickListener {

    /**
     * A single instance for the whole adapter; its timer runs only between
     * onAttachedToRecyclerView and onDetachedFromRecyclerView.
     */
    private val countdownManager = CountdownManager()

    var callback: Callback? = null

    /**
     * Scratch list reused by populateSingleCourse; it is cleared before and after each course so
     * the avatars of the first half never suppress those of the second.
     */
    private val temp = ArrayList<String>()

    override fun createBaseViewHolder(view: View): BindingViewHolder<StudyAdapterFamousTeacherFreeCourseDoubleBinding> {
        // Every holder is given this adapter and the same countdownManager instance.
        return HomeFreeCourseItemViewHolder(view, this, countdownManager)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        countdownManager.startTimer()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        countdownManager.cancelAll()
    }

    override fun convert(holder: BindingViewHolder<StudyAdapterFamousTeacherFreeCourseDoubleBinding>, item: Tuple2<FreeCourseEntity, FreeCourseEntity?>) {

        val screenWidth = ScreenUtils.getScreenWidth()
        val itemView = holder.itemView
        // Each row is the screen width minus 100dp, e.g. on a 1080px screen at density 3 the row
        // is 1080 - 300 = 780px.
        itemView.layoutParams.width = screenWidth - ConvertUtils.dp2px(100f)

        // The first row gets no left margin and every later row gets a 10dp gap; the cast requires
        // the item's layout params to be MarginLayoutParams.
        if (holder.bindingAdapterPosition > 0) {
            (itemView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = ConvertUtils.dp2px(10f)
        } else {
            (itemView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = 0
        }

        val binding: StudyAdapterFamousTeacherFreeCourseDoubleBinding = holder.dataBinding!!

        // Visibility is set on every bind because recycled holders may still carry the state of an
        // earlier row.
        binding.layoutCourse1.root.visibility = View.VISIBLE
        populateSingleCourse(binding.layoutCourse1, item.first)
        if (item.second != null) {
            binding.layoutCourse2.root.visibility = View.VISIBLE
            populateSingleCourse(binding.layoutCourse2, item.second!!)
        } else {
            // INVISIBLE rather than GONE keeps the empty second half's space in the layout.
            binding.layoutCourse2.root.visibility = View.INVISIBLE
        }

        // Position and course of each half, read back in onClick
        val tuple = Tuple2<Int, FreeCourseEntity>(holder.bindingAdapterPosition, item.first)
        val tuple2 = Tuple2<Int, FreeCourseEntity>(holder.bindingAdapterPosition, item.second)
        binding.layoutCourse1.root.setTag(R.id.data_id, tuple)
        binding.layoutCourse2.root.setTag(R.id.data_id, tuple2)

        // Both course roots and both action buttons share this adapter as listener; onClick tells
        // them apart by view id.
        binding.layoutCourse1.root.setOnClickListener(this)
        binding.layoutCourse2.root.setOnClickListener(this)
        binding.layoutCourse1.tvActionStudyOrGo.setOnClickListener(this)
        binding.layoutCourse2.tvActionStudyOrGo.setOnClickListener(this)
    }

    private fun populateSingleCourse(binding: StudyAdapterFamousTeacherFreeCourseSingleBinding, item: FreeCourseEntity) {

        val ivImage = binding.ivImage
        ivImage.load(item.cover,
                R.mipmap.common_video_placeholder,
                R.mipmap.common_video_placeholder,
                R.mipmap.common_video_placeholder, false)

        binding.tvName.text = item.name
        binding.tvNumber.text = StringUtil.getCommentNum(item.courseStatistic.applyCount) + "人已学"
        binding.tvOriginalPrice.text = SpanUtil.getStrikethroughText("原价:¥" + item.originalPrice.format())

        // The struck-through original price is shown only when it is above zero.
        binding.tvOriginalPrice.visibility = if (item.originalPrice > 0f) View.VISIBLE else View.GONE
        binding.tvOriginalPrice.text = SpanUtil.getStrikethroughText("原价:¥" + item.originalPrice.format())
        binding.tvPrice.text = SpanUtil.getAbsoluteSizeText("¥0", 12, 0, 1)

        temp.clear()
        val ivUserAvatar1 = binding.ivUserAvatar1
        val ivUserAvatar2 = binding.ivUserAvatar2
        val ivUserAvatar3 = binding.ivUserAvatar3
        val ivUserAvatarMore = binding.ivUserAvatarMore

        val avatarUsers: List<UserEntity>? = item.applyUsers

        // Calls go in order 0, 1, 2 on a freshly cleared temp. For applicant avatars [a, a, b],
        // position 0 returns a, position 1 skips both a entries and returns b, and position 2
        // finds nothing new, so the third avatar is hidden.
        var avatar = findUserAvatar(temp, avatarUsers, 0)
        if (!TextUtils.isEmpty(avatar)) {
            ivUserAvatar1.visibility = View.VISIBLE
            ivUserAvatar1.load(avatar,
                    R.mipmap.common_default_avatar,
                    R.mipmap.common_default_avatar,
                    R.mipmap.common_default_avatar, false)
        } else {
            ivUserAvatar1.visibility = View.GONE
        }

        avatar = findUserAvatar(temp, avatarUsers, 1)
        if (!TextUtils.isEmpty(avatar)) {
            ivUserAvatar2.visibility = View.VISIBLE
            ivUserAvatar2.load(avatar,
                    R.mipmap.common_default_avatar,
                    R.mipmap.common_default_avatar,
                    R.mipmap.common_default_avatar, false)
        } else {
            ivUserAvatar2.visibility = View.GONE
        }

        avatar = findUserAvatar(temp, avatarUsers, 2)
        if (!TextUtils.isEmpty(avatar)) {
            ivUserAvatar3.visibility = View.VISIBLE
            ivUserAvatar3.load(avatar,
                    R.mipmap.common_default_avatar,
                    R.mipmap.common_default_avatar,
                    R.mipmap.common_default_avatar, false)
        } else {
            ivUserAvatar3.visibility = View.GONE
        }

        // Above three applicants the extra indicator is shown and the count text loses its
        // padding; otherwise the indicator is hidden and the text gets 5dp of left padding.
        if (item.courseStatistic.applyCount > 3) {
            binding.tvNumber.setPadding(0, 0, 0, 0)
            ivUserAvatarMore.visibility = View.VISIBLE
        } else {
            ivUserAvatarMore.visibility = View.GONE
            binding.tvNumber.setPadding(SizeUtils.dp2px(5f), 0, 0, 0)
        }

        temp.clear()
    }

    // Returns the distinct avatar at the given position, collecting new ones into the container
    private fun findUserAvatar(uniqueAvatarContainer: MutableList<String>, comments: List<UserEntity>?, requestPosition: Int): String? {

        // Positions already collected are answered from the container without scanning the users
        // again.
        if (requestPosition < uniqueAvatarContainer.size) {
            return uniqueAvatarContainer[requestPosition]
        }

        // Otherwise the requested position is not used: the users are scanned from the start and
        // the first non-empty avatar not yet in the container is added and returned, so callers
        // must ask for positions in ascending order to get matching slots. A null or empty list,
        // or one with no new avatar, gives null.
        if (comments != null && comments.isNotEmpty()) {
            for (comment in comments) {
                if (!TextUtils.isEmpty(comment.avatar)) {
                    if (!uniqueAvatarContainer.contains(comment.avatar)) {
                        uniqueAvatarContainer.add(comment.avatar!!)
                        return comment.avatar
                    }
                }
            }
        }

        return null
    }

    override fun onClick(v: View?) {

        if (v == null) {
            return
        }

        // The action button's tag is read as a triple whose third value is passed on as the action
        // argument.
        if (v.id == R.id.tv_action_study_or_go) {
            @Suppress("UNCHECKED_CAST")
            val tuple = v.getTag(R.id.data_id) as Tuple3<Int, FreeCourseEntity, Int>
            callback?.onItemActionClick(tuple.first, tuple.second, tuple.third)

        } else if (v.id == R.id.layout_course1 || v.id == R.id.layout_course2) {

            // The course roots carry the row position and course set in convert.
            @Suppress("UNCHECKED_CAST")
            val tuple = v.getTag(R.id.data_id) as Tuple2<Int, FreeCourseEntity>
            callback?.onItemClick(tuple.first, tuple.second)
        }
    }

    fun findCoursePosition(courseId: String): Int {

        var index = 0
        // Returns the index in data of the first row whose first or second course has the given
        // id, or -1 when no row matches.
        for (competitionEntityTuple2 in data) {

            if (competitionEntityTuple2.first.id == courseId
                || competitionEntityTuple2.second?.id == courseId) {
                return index
            }

            index++
        }

        return -1
    }

    fun findCoursePositions(courseId: String): List<Int> {

        // Collects every row index where either half matches, in ascending order; an empty list
        // means no match.
        val positions: MutableList<Int> = ArrayList()
        var index = 0
        for (competitionEntityTuple2 in data) {

            if (competitionEntityTuple2.first.id == courseId
                    || competitionEntityTuple2.second?.id == courseId) {
                positions.add(index)
            }

            index++
        }

        return positions
    }

    /**
     * onItemClick is raised by either course root, and onItemActionClick by either action button;
     * both receive the bound row position.
     */
    interface Callback {

        fun onItemClick(adapterPos: Int, item: FreeCourseEntity)

        fun onItemActionClick(adapterPos: Int, item: FreeCourseEntity, action: Int)
    }
}
