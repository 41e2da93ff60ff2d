/*
 * Backs a RecyclerView list of challenge records, built from StudyEarnChallengeItem wrappers
 * around StudyEarnChallengeEntity values and drawn by the inner CommonChallengeTaskViewBinder.
 * Call init first: it stores the listener, and only then does it create the binder, which captures
 * that listener when it is built. After that, populateOrAppendChallengeRecords fills or extends
 * the adapter list, and updateChallengeRecord and updateChallengeRecords refresh single records or
 * the summary. Each of these updates currentInProgressChallengeEntity, which the binder reads to
 * decide whether another challenge is still running. Records with status 1 start a countdown
 * through the base helper, and an empty first page cancels it.
 */
package com.bralatec.module_study.data.helper

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bralatec.lib_base.bean.study.StudyEarnChallengeEntity
import com.bralatec.lib_base.bean.study.UserChallengeSummaryEntity
import com.bralatec.lib_base.util.scanForAppCompatActivity
import com.bralatec.lib_common.widget.notifyDataSetChangedCompat
import com.bralatec.lib_common.widget.notifyItemRangeInsertedCompat
import com.bralatec.lib_common.widget.rv.MultiTypeAdapter
import com.bralatec.module_study.R
import com.bralatec.module_study.data.CommonBinders
import com.bralatec.module_study.data.CommonItems

import java.util.ArrayList
import java.util.Calendar

/**
 * Challenge record list, works with CommonChallengeRecordHelper
 */
open class ChallengeRecordDataHelperV3 : CommonChallengeRecordHelper() {

    /**
     * Receives both item actions and countdown ticks, and is set only through registerCallback.
     */
    protected var pageActionClickListener: PageActionClickListener? = null
    /**
     * List shared by every update method. Each of them returns early or does nothing while it is
     * null or has no adapter.
     */
    protected var layout: RecyclerView? = null

    /**
     * current challenge in progress
     */
    protected var currentInProgressChallengeEntity: StudyEarnChallengeEntity? = null

    /**
     * `also` passes the value as it is, so a null callback registers null as the tick listener and
     * clears the action listener.
     */
    private fun registerCallback(callback: PageActionClickListener?) {
        callback.also {
            registerChallengeItemTickListener(it)
            pageActionClickListener = it
        }
    }

    /**
     * Shows the fixed fake records without registering a listener, so binder clicks reach no page
     * action.
     */
    fun populateDataForTest(rv: RecyclerView) {
        layout = rv
        // Each new adapter registers one binder for StudyEarnChallengeItem, and the linker always
        // picks that binder.
        val adapter = MultiTypeAdapter().apply {
            register(StudyEarnChallengeItem::class)
                .to(CommonChallengeTaskViewBinder())
                .withKotlinClassLinker { _, _ -> CommonChallengeTaskViewBinder::class }
        }

        adapter.items = ArrayList<StudyEarnChallengeItem>().apply {
            addAll(createFakeChallengeRecords())
        }

        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = adapter
        layout?.notifyDataSetChangedCompat()
    }

    /**
     * The binder passes pageActionClickListener to its base constructor, so registerCallback must
     * run before the adapter is built here.
     */
    open fun init(rv: RecyclerView, callback: PageActionClickListener?) {
        registerCallback(callback)

        layout = rv
        val adapter = MultiTypeAdapter().apply {
            register(StudyEarnChallengeItem::class)
                .to(CommonChallengeTaskViewBinder())
                .withKotlinClassLinker { _, _ -> CommonChallengeTaskViewBinder::class }
        }

        // Starts empty; the items are later cast to MutableList<CommonItems.MultipleItem>, so this
        // must stay a mutable list.
        adapter.items = ArrayList<Any>()
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = adapter
        layout?.notifyDataSetChangedCompat()
    }

    /**
     * Merges a changed entity into the matching row in place, then refreshes the whole list.
     */
    fun updateChallengeRecord(
        item: StudyEarnChallengeEntity,
        challengeSummaryEntity: UserChallengeSummaryEntity? = null
    ) {
        if (layout == null || layout?.adapter == null) {
            return
        }

        // The row is found by equality between its challengeItem and the given entity. If no row
        // matches, nothing is merged, but the list is still refreshed.
        val items = (layout!!.adapter as MultiTypeAdapter).items as MutableList<CommonItems.MultipleItem>
        items.firstOrNull {
            it is StudyEarnChallengeItem && it.challengeItem == item
        }?.let {
            (it as StudyEarnChallengeItem).challengeItem?.updateFrom(item)
        }

        // Status 1 makes this entity the current one. Otherwise the summary's current challenge is
        // used, and with no summary the current entity stays as it was.
        if (item.status == 1) {
            this.currentInProgressChallengeEntity = item
        } else if (challengeSummaryEntity != null) {
            this.currentInProgressChallengeEntity = challengeSummaryEntity.currentChallenge
        }

        layout?.notifyDataSetChangedCompat()
        // The countdown starts only after the refresh, and only for status 1, using the entity's
        // own expiredAt.
        if (item.status == 1) {
            countdownCurrentChallenge(item, item.expiredAt)
        }
    }

    /**
     * Changes only the current entity, which hasAnotherInProgressChallenge reads on the next bind.
     * The rows themselves are left as they are.
     */
    fun updateChallengeRecords(summary: UserChallengeSummaryEntity) {
        this.currentInProgressChallengeEntity = summary.currentChallenge
        layout?.notifyDataSetChangedCompat()
    }

    /**
     * isInitial replaces the list and the current challenge; otherwise data is appended to the
     * rows already there.
     */
    fun populateOrAppendChallengeRecords(
        isInitial: Boolean,
        data: List<StudyEarnChallengeEntity>,
        summary: UserChallengeSummaryEntity? = null
    ) {
        if (layout == null || layout?.adapter == null) {
            return
        }

        val adapter = layout!!.adapter!! as MultiTypeAdapter
        val items = adapter.items as MutableList<CommonItems.MultipleItem>
        if (isInitial) {
            // On a first page without a summary, the current challenge becomes null.
            this.currentInProgressChallengeEntity = summary?.currentChallenge
            items.clear()
        }

        val balanceHistories = data.map { StudyEarnChallengeItem(it) }

        // The sizes before and after the append give the inserted range. For example, 5 rows plus
        // 3 new ones gives notifyItemRangeInserted(5, 3).
        val listSizeBefore = items.size
        items.addAll(balanceHistories)
        val listSizeAfter = items.size

        if (isInitial) {
            layout?.notifyDataSetChangedCompat()
        } else {
            // An append that adds no rows falls back to a full refresh.
            if (listSizeAfter > listSizeBefore) {
                layout?.notifyItemRangeInsertedCompat(listSizeBefore, listSizeAfter - listSizeBefore)
            } else {
                layout?.notifyDataSetChangedCompat()
            }
        }

        // An empty first page cancels the countdown; in every other case, each status 1 entity in
        // data starts one.
        if (isInitial && data.isEmpty()) {
            cancelCountdownCurrentChallenge()
        } else {
            data.forEach {
                if (it.status == 1) {
                    countdownCurrentChallenge(it, it.expiredAt)
                }
            }
        }
    }

    /**
     * Lets the base helper reach the list this helper manages.
     */
    override fun getChallengeRecyclerView(): RecyclerView? {
        return layout
    }

    /**
     * Binds one challenge row with two action buttons and an entry for the finished record.
     */
    inner class CommonChallengeTaskViewBinder :
        BaseChallengeItemViewBinder(pageActionClickListener as ChallengeItemActionClickListener?) {
        override fun getLayoutRes(): Int = R.layout.study_earn_task_record_item_v6

        /**
         * The ids whose clicks are sent to onItemChildViewClick.
         */
        override fun getChildClickViewIds(): List<Int> {
            return listOf(
                R.id.layout_action_1,
                R.id.layout_action_2,
                R.id.tv_current_challenge_finish_record
            )
        }

        /**
         * @return false means the click action is not handled
         */
        override fun onItemChildViewClick(
            pos: Int, view: View, data: StudyEarnChallengeItem
        ): Boolean {
            // Clicks on the two action layouts are always reported as handled. This holds even
            // when no activity is found, when the tag is missing (read as -1), or when the tag
            // matches no branch.
            when (view.id) {
                R.id.layout_action_1, R.id.layout_action_2 -> {

                    // With no AppCompatActivity in the view's context chain, the click is dropped.
                    view.scanForAppCompatActivity() ?: return true

                    // the view tag holds the action type of the button
                    when ((view.tag as Int?) ?: -1) {
                        // Tags 11 to 16 each go to one listener method, and only 13 and 14 pass
                        // the row's entity along.
                        11 -> {
                            pageActionClickListener?.onInviteUserClick();
                        }
                        12 -> {
                            pageActionClickListener?.onInviteUserBuyCourseClick();
                        }

                        13 -> {
                            pageActionClickListener?.onOpenAChallengeClick(data.challengeItem)
                        }
                        14 -> {
                            pageActionClickListener?.onRecallAChallengeClick(data.challengeItem);
                        }

                        15 -> {
                            pageActionClickListener?.onWithdrawMoneyClick();
                        }

                        16 -> {
                            pageActionClickListener?.onBuyCourseClick();
                        }
                    }

                }
                else -> return super.onItemChildViewClick(pos, view, data)
            }
            // Other ids, including tv_current_challenge_finish_record, are handled by the base
            // binder before this point.
            return true
        }

        /**
         * Looks up the two action texts and layouts in the row and hands them to the shared status
         * logic.
         */
        override fun updateChallengeStatus(
            holder: CommonBinders.AbsClickableViewHolder<StudyEarnChallengeItem>, item: StudyEarnChallengeEntity
        ) {
            val textAction1 = holder.getView(R.id.tv_action_1) as TextView
            val layoutAction1 = holder.getView<View>(R.id.layout_action_1)

            val textAction2 = holder.getView(R.id.tv_action_2) as TextView
            val layoutAction2 = holder.getView<View>(R.id.layout_action_2)

            updateChallengeStatusInternal(
                holder, item, textAction1, layoutAction1, textAction2, layoutAction2
            )
        }

        /**
         * After the base margins are applied, the button backgrounds are picked from visibility.
         * Two visible buttons get the standard image, and a single visible one gets the wide
         * image.
         */
        override fun updateActionsMarginsInternal(
            holder: CommonBinders.AbsClickableViewHolder<StudyEarnChallengeItem>,
            textAction1: TextView,
            layoutAction1: View,
            textAction2: TextView,
            layoutAction2: View
        ) {
            super.updateActionsMarginsInternal(
                holder, textAction1, layoutAction1, textAction2, layoutAction2
            )

            val imageView1 = holder.getView(R.id.iv_action_1) as ImageView
            val imageView2 = holder.getView(R.id.iv_action_2) as ImageView

            // An INVISIBLE layout counts as neither visible nor gone, so such a pair, or two gone
            // buttons, leaves both images unchanged.
            if (layoutAction1.isVisible && layoutAction2.isVisible) {
                imageView1.setImageResource(R.mipmap.bg_challenge_action_button_9)
                imageView2.setImageResource(R.mipmap.bg_challenge_action_button_9)
            } else if (layoutAction1.isGone && layoutAction2.isVisible) {
                imageView2.setImageResource(R.mipmap.bg_challenge_action_button_width_9)
            } else if (layoutAction1.isVisible && layoutAction2.isGone) {
                imageView1.setImageResource(R.mipmap.bg_challenge_action_button_width_9);
            }
        }

        /**
         * True only if the current challenge has status 1 and an expiry still in the future. For
         * example, expiredAt = now + 10000 gives 10000 > 0, which is true.
         */
        override fun hasAnotherInProgressChallenge(): Boolean {
            currentInProgressChallengeEntity?.let {
                if (it.status == 1) {
                    val now = System.currentTimeMillis()
                    val expire = it.expiredAt
                    return expire - now > 0
                }
                return false
            }
            return false
        }
    }


    /**
     * One object serves both as the binder's action listener and as the countdown tick listener.
     */
    interface PageActionClickListener : ChallengeItemActionClickListener,
        ChallengeItemTickListener

    companion object {
        /**
         * Eight rows with ids "1" to "8" and statuses 0, 1, 3, 3, 5, 5, 5, 5. Each expires 10000
         * ms from now, except the status 1 row.
         */
        fun createFakeChallengeRecords(): List<StudyEarnChallengeItem> {
            val result = ArrayList<StudyEarnChallengeItem>()
            val rangeForTest = 10000L
            result.add(
                StudyEarnChallengeItem(
                    StudyEarnChallengeEntity(
                        "1", 0, System.currentTimeMillis() + rangeForTest
                    )
                )
            )
            result.add(
                StudyEarnChallengeItem(
                    StudyEarnChallengeEntity(
                        "2", 1, System.currentTimeMillis() + getDateRangeOffsetForTest()
                    )
                )
            )

            result.add(
                StudyEarnChallengeItem(
                    StudyEarnChallengeEntity(
                        "3", 3, System.currentTimeMillis() + rangeForTest
                    )
                )
            )
            result.add(
                StudyEarnChallengeItem(
                    StudyEarnChallengeEntity(
                        "4", 3, System.currentTimeMillis() + rangeForTest
                    )
                )
            )
            result.add(
                StudyEarnChallengeItem(
                    StudyEarnChallengeEntity(
                        "5", 5, System.currentTimeMillis() + rangeForTest
                    )
                )
            )
            result.add(
                StudyEarnChallengeItem(
                    StudyEarnChallengeEntity(
                        "6", 5, System.currentTimeMillis() + rangeForTest
                    )
                )
            )
            result.add(
                StudyEarnChallengeItem(
                    StudyEarnChallengeEntity(
                        "7", 5, System.currentTimeMillis() + rangeForTest
                    )
                )
            )
            result.add(
                StudyEarnChallengeItem(
                    StudyEarnChallengeEntity(
                        "8", 5, System.currentTimeMillis() + rangeForTest
                    )
                )
            )
            return result;
        }

        /**
         * Six raw entities whose statuses are 0, 1, 3, 2, 5 and 6. Only the status 1 entity uses
         * the longer offset.
         */
        fun createRawFakeChallengeRecords(): List<StudyEarnChallengeEntity> {
            val result = ArrayList<StudyEarnChallengeEntity>()
            val rangeForTest = 10000L

            result.add(
                StudyEarnChallengeEntity(
                    "1", 0, System.currentTimeMillis() + rangeForTest
                )
            )
            result.add(
                StudyEarnChallengeEntity(
                    "2", 1, System.currentTimeMillis() + getDateRangeOffsetForTest()
                )
            )

            result.add(
                StudyEarnChallengeEntity(
                    "3", 3, System.currentTimeMillis() + rangeForTest
                )
            )
            result.add(
                StudyEarnChallengeEntity(
                    "5", 2, System.currentTimeMillis() + rangeForTest
                )
            )
            result.add(
                StudyEarnChallengeEntity(
                    "6", 5, System.currentTimeMillis() + rangeForTest
                )
            )

            result.add(
                StudyEarnChallengeEntity(
                    "8", 6, System.currentTimeMillis() + rangeForTest
                )
            )
            // Amounts follow the list index. Index 0 gets "200" gained and "100" finished, and
            // index 5 gets "205" and "105".
            val baseGainComplete = 200
            result.forEachIndexed { index, entity ->
                entity.gainedChallengeAmount = "${baseGainComplete + index}"
                entity.finishedChallengeAmount = "${index + 100}"
            }
            return result;
        }

        /**
         * Returns the time from now to 3 days and 12 minutes later, which is normally 259,920,000
         * ms.
         */
        fun getDateRangeOffsetForTest(): Long {
            val calendar = Calendar.getInstance()
            val timeInMillis = calendar.timeInMillis
            calendar.add(Calendar.DAY_OF_YEAR, 3)
            calendar.add(Calendar.MINUTE, 12)
            // Because Calendar.add keeps the wall-clock time, a daylight-saving change within
            // those days shifts the result by that change.
            return calendar.timeInMillis - timeInMillis
        }
    }
}
