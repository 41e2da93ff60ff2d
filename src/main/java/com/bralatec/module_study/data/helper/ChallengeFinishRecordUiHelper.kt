/*
 * Builds and updates a vertical RecyclerView list of challenge finish records, where each row
 * shows an icon, a signed amount, a name and a time. init finds the layout's recyclerView,
 * installs a MultiTypeAdapter with an empty list and keeps the view. insertOrAppendChallengeData
 * then edits that adapter's list in place and sends the matching notification, so init must run
 * first or later calls do nothing. populateChallengeDataForTest instead attaches a separate
 * adapter over the companion's fixed records. Records are wrapped with
 * MultipleItemWrapper.wrapList because the adapter looks up its binder by the wrapper class.
 */
package com.bralatec.module_study.data.helper

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bralatec.lib_base.bean.study.ChallengeFinishRecordEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.DateUtil
import com.bralatec.lib_common.widget.notifyDataSetChangedCompat
import com.bralatec.lib_common.widget.notifyItemRangeInsertedCompat
import com.bralatec.lib_common.widget.rv.MultiTypeAdapter
import com.bralatec.module_study.R
import com.bralatec.module_study.data.CommonBinders
import com.bralatec.module_study.data.CommonItems

class ChallengeFinishRecordUiHelper {

    /**
     * Set only by init; while it is null, insertOrAppendChallengeData returns without doing
     * anything.
     */
    private var recyclerView : RecyclerView? = null

    /**
     * Replaces the adapter of the layout's recyclerView with one holding the five records from
     * createFakeChallengeRecordsV2; the stored recyclerView field is left unchanged.
     */
    fun populateChallengeDataForTest(layout : ViewGroup){
        populateChallengeRecordList(layout, createFakeChallengeRecordsV2())
    }

    /**
     * Appends to the adapter's existing item list instead of replacing it, and clears that list
     * first when isInitial is true. Example: with 10 items already shown, adding 5 wrapped items
     * makes originSize 10 and newSize 15, so items 10 through 14 are reported as inserted.
     */
    fun insertOrAppendChallengeData(isInitial : Boolean, data: List<ChallengeFinishRecordEntity>){
        recyclerView?.let { recyclerView ->
            recyclerView.adapter?.let {
                // The cast relies on the adapter being a MultiTypeAdapter whose items list is
                // mutable, which holds for the ArrayList that init installs.
                val items = (it as MultiTypeAdapter).items as MutableList<CommonItems.MultipleItem>

                if (isInitial) {
                    // Clearing before originSize is read makes an initial load count from zero.
                    items.clear()
                }

                val contents = CommonItems.MultipleItemWrapper.wrapList(data)
                val originSize = items.size
                items.addAll(contents)
                val newSize = items.size

                when {
                    isInitial -> {
                        // An initial load always refreshes everything, because a ranged insert
                        // would not account for the rows that were just cleared.
                        recyclerView.notifyDataSetChangedCompat()
                    }

                    newSize > originSize -> {
                        // Only the appended rows are reported, so existing rows are not rebound.
                        recyclerView.notifyItemRangeInsertedCompat(originSize, newSize - originSize)
                    }

                    else -> {
                        // Reached when nothing was added, for example when data is empty.
                        recyclerView.notifyDataSetChangedCompat()
                    }
                }
            }
        }
    }

    fun init(layout : ViewGroup){
        // The layout must contain a RecyclerView with the id recyclerView, or this cast throws.
        val recyclerView = layout.findViewById(R.id.recyclerView) as RecyclerView
        this.recyclerView = recyclerView
        val adapter = MultiTypeAdapter()
        // The binder is keyed by the wrapper class, so every list item must be a
        // MultipleItemWrapper.
        adapter.register(CommonItems.MultipleItemWrapper::class.java, StudyEarnChallengeFinishRecordViewBinderV2())
        // Starts empty; rows arrive later through insertOrAppendChallengeData.
        adapter.items = ArrayList<Any>()
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter

        recyclerView.notifyDataSetChangedCompat()
    }

    /**
     * Same setup as init, except the items are supplied up front and the view is not stored.
     */
    private fun populateChallengeRecordList(recyclerLayout : ViewGroup, localDataList: List<ChallengeFinishRecordEntity>){
        val recyclerView = recyclerLayout.findViewById(R.id.recyclerView) as RecyclerView
        val adapter = MultiTypeAdapter()
        adapter.register(CommonItems.MultipleItemWrapper::class.java, StudyEarnChallengeFinishRecordViewBinderV2())
        adapter.items = CommonItems.MultipleItemWrapper.wrapList(localDataList)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter

        recyclerView.notifyDataSetChangedCompat()
    }

    /**
     * Fills layout_item_challenge_finish_record from one wrapped record and registers no child
     * click targets.
     */
    class StudyEarnChallengeFinishRecordViewBinderV2 : CommonBinders.AbsClickableItemViewBinder<CommonItems.MultipleItemWrapper<ChallengeFinishRecordEntity>>() {

        override fun getLayoutRes(): Int {
            return R.layout.layout_item_challenge_finish_record
        }

        override fun onBindViewHolder(
            holder: CommonBinders.AbsClickableViewHolder<CommonItems.MultipleItemWrapper<ChallengeFinishRecordEntity>>,
            item: CommonItems.MultipleItemWrapper<ChallengeFinishRecordEntity>
        ) {
            super.onBindViewHolder(holder, item)

            // A non-empty imageUrl is loaded into the mark view, and the newer-category icon is
            // passed for each of the three fallback images.
            if (!TextUtils.isEmpty(item.data.imageUrl)) {
                holder.getViewOrNull<ImageView>(R.id.iv_challenge_record_mark)?.load(item.data.imageUrl,
                    R.mipmap.ic_challenge_task_cate_newer,
                    R.mipmap.ic_challenge_task_cate_newer,
                    R.mipmap.ic_challenge_task_cate_newer,
                    true
                )
            } else {
                // Without a URL, challengeTaskCategory selects the icon. Values 1 to 5 each map to
                // their own icon, and any other value keeps the default, so category 9 shows the
                // same icon as category 1.
                var imageRes = R.mipmap.ic_challenge_task_cate_newer
                when(item.data!!.challengeTaskCategory) {
                    1 -> imageRes = R.mipmap.ic_challenge_task_cate_newer
                    2 -> imageRes = R.mipmap.ic_challenge_task_cate_study
                    3 -> imageRes = R.mipmap.ic_challenge_task_cate_friend_buy_package
                    4 -> imageRes = R.mipmap.ic_challenge_task_cate_friend_buy_course
                    5 -> imageRes = R.mipmap.ic_challenge_task_cate_buy_course
                }
                holder.getViewOrNull<ImageView>(R.id.iv_challenge_record_mark)?.setImageResource(imageRes)
            }

            // The amount always gets a leading plus sign, so an amount of 5 shows as +5.
            holder.getViewOrNull<TextView>(R.id.iv_challenge_record_changed_amount)?.text =  "+" + item.data.changedAmount
            // eventDesc is shown when eventName is null or empty.
            holder.getViewOrNull<TextView>(R.id.iv_challenge_record_name)?.text = if(TextUtils.isEmpty(item.data.eventName)){
                item.data.eventDesc
            } else {
                item.data.eventName
            }

            // The time comes from createdAtString when present, otherwise from a positive
            // createdAt formatted as yyyy-MM-dd HH:mm:ss, otherwise it is blank.
            if (item.data.createdAtString != null) {
                holder.getViewOrNull<TextView>(R.id.iv_challenge_record_time)?.text =
                    item.data.createdAtString
            } else {
                if (item.data.createdAt > 0){
                    holder.getViewOrNull<TextView>(R.id.iv_challenge_record_time)?.text =
                        DateUtil.formatDate(item.data.createdAt, "yyyy-MM-dd HH:mm:ss")
                } else {
                    // Explicitly blanking the text matters because rows are recycled, and
                    // otherwise a previous record's time would stay visible.
                    holder.getViewOrNull<TextView>(R.id.iv_challenge_record_time)?.text = ""
                }
            }
        }

        override fun getChildClickViewIds(): List<Int> {
            return listOf()
        }
    }

    /**
     * Binds ChallengeFinishRecordEntityV0 items to layout_challenge_package_item and applies only
     * the base binder's binding.
     */
    class StudyEarnChallengeFinishRecordViewBinderV1 : CommonBinders.AbsClickableItemViewBinder<ChallengeFinishRecordEntityV0>() {

        override fun getLayoutRes(): Int {
            return R.layout.layout_challenge_package_item
        }

        override fun onBindViewHolder(
            holder: CommonBinders.AbsClickableViewHolder<ChallengeFinishRecordEntityV0>,
            item: ChallengeFinishRecordEntityV0
        ) {
            super.onBindViewHolder(holder, item)
        }

        override fun getChildClickViewIds(): List<Int> {
            return listOf()
        }
    }

    companion object{
        /**
         * Builds five V0 records that differ only in their second argument.
         */
        fun createFakeChallengeRecords() : List<ChallengeFinishRecordEntityV0> {
            return mutableListOf<ChallengeFinishRecordEntityV0>().also {
                it.add(
                    ChallengeFinishRecordEntityV0(
                        "1", "任务1", "1张三购买了xxxxx", ""
                    )
                )
                it.add(
                    ChallengeFinishRecordEntityV0(
                        "1", "任务2", "1张三购买了xxxxx", ""
                    )
                )
                it.add(
                    ChallengeFinishRecordEntityV0(
                        "1", "任务3", "1张三购买了xxxxx", ""
                    )
                )
                it.add(
                    ChallengeFinishRecordEntityV0(
                        "1", "任务4", "1张三购买了xxxxx", ""
                    )
                )
                it.add(
                    ChallengeFinishRecordEntityV0(
                        "1", "任务5", "1张三购买了xxxxx", ""
                    )
                )
            }
        }

        /**
         * Builds five records that share every value except the second argument and the sixth, a
         * time string that rises down the list.
         */
        fun createFakeChallengeRecordsV2() : List<ChallengeFinishRecordEntity> {
            return mutableListOf<ChallengeFinishRecordEntity>().also {
                it.add(
                    ChallengeFinishRecordEntity(
                        "1", "任务1", "1张三购买了xxxxx", "", -1, "2022-09-12 09:10:11", "21"
                    )
                )
                it.add(
                    ChallengeFinishRecordEntity(
                        "1", "任务2", "1张三购买了xxxxx", "", -1, "2022-09-12 09:11:01", "21"
                    )
                )
                it.add(
                    ChallengeFinishRecordEntity(
                        "1", "任务3", "1张三购买了xxxxx", "", -1, "2022-09-12 09:11:11", "21"
                    )
                )
                it.add(
                    ChallengeFinishRecordEntity(
                        "1", "任务4", "1张三购买了xxxxx", "", -1, "2022-09-12 19:10:11", "21"
                    )
                )
                it.add(
                    ChallengeFinishRecordEntity(
                        "1", "任务5", "1张三购买了xxxxx", "", -1, "2022-09-12 19:20:11", "21"
                    )
                )
            }
        }
    }
}
