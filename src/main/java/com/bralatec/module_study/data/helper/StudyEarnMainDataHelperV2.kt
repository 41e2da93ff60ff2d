/*
 * Drives a RecyclerView page made of several rows: a scrolling text marquee, an earnings summary,
 * the current challenge card, an optional ad banner, an action bar and a nested task list. init or
 * initForTest attaches a MultiTypeAdapter whose binders are inner classes, so they all read the
 * helper's pageCallback and forward clicks to it. updateChallengeDataOrPoster and
 * populateChallengeDataOrPoster clear and refill the adapter's own item list in place from a
 * UserChallengeSummaryEntity. They then request one redraw and start or cancel the inherited
 * challenge countdown. The marquee is paused and resumed by sending integer payload tags to its
 * bound view holder.
 */
package com.bralatec.module_study.data.helper

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.Utils
import com.ruffian.library.widget.RTextView
import com.ruffian.library.widget.RView
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.study.ChallengeMarqueeEntity
import com.bralatec.lib_base.bean.study.ChallengeRulesAndPosterEntity
import com.bralatec.lib_base.bean.study.ChallengeTaskEntity
import com.bralatec.lib_base.bean.study.StudyEarnChallengeEntity
import com.bralatec.lib_base.bean.study.UserChallengeSummaryEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.scanForAppCompatActivity
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.widget.FixedLinearLayoutManager
import com.bralatec.lib_common.widget.notifyDataSetChangedCompat
import com.bralatec.lib_common.widget.rv.MultiTypeAdapter
import com.bralatec.module_study.R
import com.bralatec.module_study.data.CommonBinders
import com.bralatec.module_study.data.CommonItems
import com.bralatec.module_study.view.MaxWidthTextView
import com.bralatec.module_study.view.TextSwitcherExt

import java.util.Calendar

class StudyEarnMainDataHelperV2 : CommonChallengeRecordHelper() {

    /**
     * Set by init or initForTest and read by every later method. populateChallengeDataOrPoster
     * asserts it is non-null.
     */
    private var layout: RecyclerView? = null
    /**
     * Supplies the list to the inherited CommonChallengeRecordHelper code and stays null until one
     * of the init methods runs.
     */
    override fun getChallengeRecyclerView(): RecyclerView? {
        return layout
    }

    /**
     * Shared by all inner binders and read at click time, so a later registerCallback changes the
     * target for existing rows. CurrentChallengeViewBinder is the exception: it also keeps the
     * value that was current when it was constructed.
     */
    private var pageCallback: PageActionClickListener? = null
    /**
     * Builds a fixed page from the companion's generated entities. With hasChallenge false the
     * list holds only the marquee row. With true it holds the marquee, the summary (42121 and
     * 8912.12), the current challenge, the action bar, the ad banner and eight tasks, in that
     * order. The callback is registered first so that CurrentChallengeViewBinder, created below,
     * receives it in its constructor.
     */
    fun initForTest(rv: RecyclerView, hasChallenge : Boolean, callback: PageActionClickListener?) {
        registerCallback(callback)

        layout = rv
        val adapter = MultiTypeAdapter()
        adapter.register(StudyEarnMarqueeItem::class.java, MarqueeContainerViewBinder())
        adapter.register(StudyEarnChallengeItem::class.java, CurrentChallengeViewBinder())
        adapter.register(StudyEmptyChallengeItem::class.java, EmptyChallengeViewBinder())
        adapter.register(StudyEarChallengeActionContainerItem::class.java, ChallengeActionsContainerBinder())
        adapter.register(StudyEarnChallengeSummaryItem::class.java, AllChallengeSummaryViewBinder())
        adapter.register(StudyEarnChallengeTasksItem::class.java, StudyEarnChallengeTasksViewBinder())
        adapter.register(StudyEarChallengeCenterAdBannerItem::class.java, ChallengeCenterAdBinder())

        // Created before the branch so that the same instance feeds both the challenge row and the
        // countdown started after the adapter is attached.
        val fakeChallengeEntity : StudyEarnChallengeEntity = createFakeChallengeEntity()
        val items: MutableList<Any> = mutableListOf()
        items.add(StudyEarnMarqueeItem(createFakeMarqueeTexts()))


        if(hasChallenge){
            val summaryEntity = UserChallengeSummaryEntity()
            summaryEntity.totalChallengeAmount = "42121"
            summaryEntity.totalFinishedChallengeAmount = "8912.12"
            items.add(StudyEarnChallengeSummaryItem(summaryEntity))

            items.add(StudyEarnChallengeItem(fakeChallengeEntity))

            items.add(StudyEarChallengeActionContainerItem())
            items.add(StudyEarChallengeCenterAdBannerItem())

            items.add(createFakeChallengeTasks())

        }

        adapter.setItems(items)
        rv.layoutManager = FixedLinearLayoutManager(rv.context)
        rv.adapter = adapter

        // The countdown starts only after the adapter holding the challenge row is attached and a
        // redraw was requested.
        layout?.notifyDataSetChangedCompat()
        if(hasChallenge){
            countdownCurrentChallenge(fakeChallengeEntity, fakeChallengeEntity.expiredAt)
        }
    }

    /**
     * Registers the callback and the binders, in the same order as initForTest, then attaches an
     * empty list. Because that list is empty, the first updateChallengeDataOrPoster call is routed
     * to populateChallengeDataOrPoster.
     */
    fun init(rv: RecyclerView, callback: PageActionClickListener?){
        registerCallback(callback)

        layout = rv
        val adapter = MultiTypeAdapter()
        adapter.register(StudyEarnMarqueeItem::class.java, MarqueeContainerViewBinder())
        adapter.register(StudyEarnChallengeItem::class.java, CurrentChallengeViewBinder())
        adapter.register(StudyEmptyChallengeItem::class.java, EmptyChallengeViewBinder())
        adapter.register(StudyEarChallengeActionContainerItem::class.java, ChallengeActionsContainerBinder())
        adapter.register(StudyEarnChallengeSummaryItem::class.java, AllChallengeSummaryViewBinder())
        adapter.register(StudyEarnChallengeTasksItem::class.java, StudyEarnChallengeTasksViewBinder())
        adapter.register(StudyEarChallengeCenterAdBannerItem::class.java, ChallengeCenterAdBinder())

        // This list becomes the adapter's items. The update methods later cast adapter.items back
        // to a MutableList and edit it in place, so it must stay mutable.
        val items: MutableList<Any> = mutableListOf()

        adapter.setItems(items)
        rv.layoutManager = FixedLinearLayoutManager(rv.context)
        rv.adapter = adapter

        layout?.notifyDataSetChangedCompat()
    }

    /**
     * Refreshes the page from new summary data and does nothing before an init method has set
     * layout. An empty adapter list is handed to populateChallengeDataOrPoster. Otherwise the rows
     * are rebuilt, keeping an existing ad banner item, when checkOpenChallenge is false or
     * hasOpenChallenge is true; any other case falls back to populateChallengeDataOrPoster.
     * Example: checkOpenChallenge false with hasOpenChallenge null still rebuilds the summary,
     * challenge and task rows.
     */
    fun updateChallengeDataOrPoster(data : UserChallengeSummaryEntity, checkOpenChallenge : Boolean = true) {
        val rv = layout
        if (rv == null){
            return
        }

        val isVip = UserManager.getInstance().isVip
        // The filter result is written back into data, so the caller's entity also loses these
        // tasks. A null task list stays null.
        if(isVip){
            // Members don't see tasks of category 5
            data.challengeTasks = data.challengeTasks?.filter {
                it.taskCategory != 5
            }
        }

        // Returns quietly if the list's adapter is anything other than a MultiTypeAdapter.
        val adapter = rv.adapter as? MultiTypeAdapter ?: return
        // The cast relies on adapter.items being the same mutable list passed to setItems. The
        // edits below change the adapter's data directly and only show after the notify call.
        @Suppress("UNCHECKED_CAST")
        val currentItems = adapter.items as MutableList<CommonItems.MultipleItem>
        if (currentItems.isEmpty()) {
            populateChallengeDataOrPoster(data)
        }else {
            val hasOpenChallenge = data.hasOpenChallenge
            val currentChallenge : StudyEarnChallengeEntity? = data.currentChallenge

            // Example: checkOpenChallenge true with hasOpenChallenge null yields false here. The
            // else branch then defers to populateChallengeDataOrPoster, which leaves the list
            // untouched for null.
            val checkActive = if (checkOpenChallenge){
                (hasOpenChallenge == true)
            }else{
                true
            }

            if (checkActive) {
                //保留有效数据
                val banner = currentItems.firstOrNull{ it is StudyEarChallengeCenterAdBannerItem } as? StudyEarChallengeCenterAdBannerItem

                currentItems.clear()
                val recordTexts: List<String>? = data.challengePoster?.finishedChallengeRecordsTexts
                // The marquee row is added only when there are texts; without it the summary
                // becomes row 0. This is why pauseOrStopMarquee and resumeMarquee search for the
                // marquee item by type instead of using a fixed index.
                if (!recordTexts.isNullOrEmpty()) {
                    currentItems.add(StudyEarnMarqueeItem(recordTexts))
                }

                currentItems.add(StudyEarnChallengeSummaryItem(data))

                // A null current challenge is shown as StudyEarnChallengeEntity.createEmpty(),
                // which CurrentChallengeViewBinder draws in its isEmpty state. No countdown is
                // started for it.
                if (currentChallenge != null) {
                    currentItems.add(StudyEarnChallengeItem(currentChallenge))
                }else{
                    val emptyChallenge = StudyEarnChallengeEntity.createEmpty()
                    currentItems.add(StudyEarnChallengeItem(emptyChallenge))
                }

                if (banner != null){
                    currentItems.add(banner)
                }

                val tasksRemote = data.challengeTasks
                // An empty tasks item is still added, so the tasks binder shows its empty layout
                // instead of the row vanishing.
                if (!tasksRemote.isNullOrEmpty()) {
                    currentItems.add(StudyEarnChallengeTasksItem(tasksRemote.map { StudyEarnChallengeTaskItem(it) }))
                }else{
                    currentItems.add(StudyEarnChallengeTasksItem(mutableListOf()))
                }

                // One full redraw after all edits to the list.
                layout?.notifyDataSetChangedCompat()

                // The countdown receives the same entity that was placed in the list, and runs
                // after the redraw request.
                if (currentChallenge != null) {
                    countdownCurrentChallenge(currentChallenge, currentChallenge.expiredAt)
                }
            }else{
                populateChallengeDataOrPoster(data)
            }
        }
    }

    /**
     * Rebuilds the rows from scratch according to hasOpenChallenge. True gives the marquee (if
     * there are texts), summary, challenge (or the empty one) and tasks, with no banner or action
     * bar. False leaves only the marquee row and cancels the countdown, and null changes nothing.
     * layout!! throws if neither init method has run.
     */
    fun populateChallengeDataOrPoster(data : UserChallengeSummaryEntity) {
        val hasOpenChallenge = data.hasOpenChallenge
        val rv = layout!!

        val adapter = rv.adapter as? MultiTypeAdapter ?: return
        val currentChallenge : StudyEarnChallengeEntity? = data.currentChallenge

        @Suppress("UNCHECKED_CAST")
        val items = adapter.items as MutableList<CommonItems.MultipleItem>

        val isVip = UserManager.getInstance().isVip
        // Same filter as in updateChallengeDataOrPoster. When called from there, the list is
        // already filtered and this pass removes nothing more.
        if(isVip){
            // Members don't see tasks of category 5
            data.challengeTasks = data.challengeTasks?.filter {
                it.taskCategory != 5
            }
        }

        // Compared against true and false explicitly because hasOpenChallenge is nullable, and the
        // null case must fall through both branches.
        if (hasOpenChallenge == true) {

            items.clear()
            val recordTexts: List<String>? = data.challengePoster?.finishedChallengeRecordsTexts
            if (!recordTexts.isNullOrEmpty()) {
                items.add(StudyEarnMarqueeItem(recordTexts))
            }

            items.add(StudyEarnChallengeSummaryItem(data))
            if (currentChallenge != null) {
                items.add(StudyEarnChallengeItem(currentChallenge))
            }else{
                val emptyChallenge = StudyEarnChallengeEntity.createEmpty()
                items.add(StudyEarnChallengeItem(emptyChallenge))
            }

            val tasksRemote = data.challengeTasks
            if (!tasksRemote.isNullOrEmpty()) {
                items.add(StudyEarnChallengeTasksItem(tasksRemote.map { StudyEarnChallengeTaskItem(it) }))
            }else{
                items.add(StudyEarnChallengeTasksItem(mutableListOf()))
            }

            layout?.notifyDataSetChangedCompat()
            if (currentChallenge != null) {
                countdownCurrentChallenge(currentChallenge, currentChallenge.expiredAt)
            }
        }else if (hasOpenChallenge == false) {
            items.clear()
            val recordTexts: List<String>? = data.challengePoster?.finishedChallengeRecordsTexts
            if (!recordTexts.isNullOrEmpty()) {
                items.add(StudyEarnMarqueeItem(recordTexts))
            }

            layout?.notifyDataSetChangedCompat()
            // Cancelled because no challenge row remains to count down.
            cancelCountdownCurrentChallenge()
        }
    }

    /**
     * Hands the same listener to the inherited tick registration and to pageCallback, so tick
     * events and click events reach one object.
     */
    private fun registerCallback(callback: PageActionClickListener?) {
        registerChallengeItemTickListener(callback)
        pageCallback = callback
    }

    /**
     * Finds the marquee row by type, since its position depends on whether it was added, and sends
     * PAYLOAD_PAUSE_MARQUEE to its view holder. Nothing happens when there is no marquee row, or
     * when its holder is not currently laid out and findViewHolderForAdapterPosition returns null.
     */
    fun pauseOrStopMarquee(){
        layout?.also { rv ->
            rv.adapter?.also {
                (it as? MultiTypeAdapter)?.also {
                    val item = it.items.firstOrNull { it is StudyEarnMarqueeItem }
                    val index = it.items.indexOf(item)
                    if (index >= 0){
                        val viewHolder = rv.findViewHolderForAdapterPosition(index)
                        (viewHolder as? CommonBinders.AbsClickableViewHolder<*>)?.also {
                            it.updateItemView(PAYLOAD_PAUSE_MARQUEE)
                        }
                    }
                }
            }
        }
    }


    /**
     * Binds the marquee row. The MarqueeHelper driving a switcher is stored in the switcher's tag,
     * which is how the payload and lifecycle hooks below reach the runner of a given holder.
     */
    inner class MarqueeContainerViewBinder : CommonBinders.AbsClickableItemViewBinder<StudyEarnMarqueeItem>() {

        override fun getLayoutRes(): Int {
            return R.layout.study_earn_challenge_marquee
        }

        override fun getChildClickViewIds(): List<Int> {
            return emptyList()
        }

        override fun onBindViewHolder(holder: CommonBinders.AbsClickableViewHolder<StudyEarnMarqueeItem>,item: StudyEarnMarqueeItem) {
            super.onBindViewHolder(holder, item)

            val switcher = holder.getView(R.id.text_switcher) as TextSwitcherExt
            // A recycled holder can still carry the runner from its previous item. That runner is
            // paused before a fresh one replaces it in the tag, so two runners do not drive one
            // switcher.
            val runner = switcher.tag as MarqueeHelper?
            runner?.onPause()

            val runner2 = MarqueeHelper()
            runner2.initMarqueeView(switcher)
            // Each bind starts a new runner with this item's texts and the study_icon_saleroom
            // icon.
            runner2.populateMarqueeData(item.marqueeTexts, R.mipmap.study_icon_saleroom)
            switcher.tag = runner2

        }

        override fun onBindViewHolder(holder: CommonBinders.AbsClickableViewHolder<StudyEarnMarqueeItem>,item: StudyEarnMarqueeItem, payloads: List<Any>) {
            super.onBindViewHolder(holder, item, payloads)
        }

        /**
         * Both the pause and stop payloads end in MarqueeHelper.onStop, and only
         * PAYLOAD_RESUME_MARQUEE calls onResume. Every tag is still passed on to the base class
         * afterwards.
         */
        override fun onItemViewUpdateCalled(holder: CommonBinders.AbsClickableViewHolder<StudyEarnMarqueeItem>, tag: Any?) {
            if ((tag is Int && PAYLOAD_PAUSE_MARQUEE == tag) || (tag is Int && PAYLOAD_STOP_MARQUEE == tag)){
                pauseOrStopMarquee(holder)
            } else if (tag is Int && PAYLOAD_RESUME_MARQUEE == tag){
                resumeMarquee(holder)
            }

            super.onItemViewUpdateCalled(holder, tag)
        }

         /**
          * Detaching, recycling and the pause payload all stop the runner, and re-attaching
          * resumes it, so the marquee halts while scrolled off screen.
          */
         override fun onViewDetachedFromWindow(holder: CommonBinders.AbsClickableViewHolder<StudyEarnMarqueeItem>) {
             super.onViewDetachedFromWindow(holder)
             pauseOrStopMarquee(holder)
         }
        override fun onViewAttachedToWindow(holder: CommonBinders.AbsClickableViewHolder<StudyEarnMarqueeItem>) {
            super.onViewAttachedToWindow(holder)
            resumeMarquee(holder)
        }

        override fun onViewRecycled(holder: CommonBinders.AbsClickableViewHolder<StudyEarnMarqueeItem>) {
            super.onViewRecycled(holder)
            pauseOrStopMarquee(holder)
        }

        private fun resumeMarquee(holder: CommonBinders.AbsClickableViewHolder<StudyEarnMarqueeItem>) {
            // A switcher whose tag holds no runner yet is skipped without error.
            val runner = (holder.getView(R.id.text_switcher) as TextSwitcherExt).tag as MarqueeHelper?
            runner?.onResume()
        }

        private fun pauseOrStopMarquee(holder: CommonBinders.AbsClickableViewHolder<StudyEarnMarqueeItem>) {
            val runner = (holder.getView(R.id.text_switcher) as TextSwitcherExt).tag as MarqueeHelper?
            runner?.onStop()
        }
    }


    /**
     * Summary row: a tap anywhere on it asks for the challenge records, while the rules child view
     * asks for the rules.
     */
    inner class AllChallengeSummaryViewBinder : CommonBinders.AbsClickableItemViewBinder<StudyEarnChallengeSummaryItem>() {

        override fun getLayoutRes(): Int {
            return R.layout.study_earn_challenge_summary_v3
        }

        override fun getChildClickViewIds(): List<Int> {
            return listOf(R.id.layout_study_earn_rules)
        }

        override fun onItemViewClick(pos: Int, view: View, data: StudyEarnChallengeSummaryItem): Boolean {
            pageCallback?.onViewChallengeRecordsClick()
            return true
        }
        override fun onItemChildViewClick(pos: Int, view: View, data: StudyEarnChallengeSummaryItem): Boolean {
            if (R.id.layout_study_earn_rules == view.id){
                pageCallback?.onChallengeRulesClick()
                return true
            }
            return super.onItemChildViewClick(pos, view, data)
        }

        override fun onBindViewHolder(holder: CommonBinders.AbsClickableViewHolder<StudyEarnChallengeSummaryItem>,item: StudyEarnChallengeSummaryItem) {
            super.onBindViewHolder(holder, item)
            // Each amount is written only when non-null, formatted by
            // SpanUtil.createChallengePriceText with a unit suffix and challengePrimaryTextColor.
            // A null amount leaves the TextView's current text in place.
            val totalAmount = item.summaryEntity?.totalChallengeAmount
            val totalFinishedAmount = item.summaryEntity?.totalFinishedChallengeAmount
            totalAmount?.also {
                (holder.getViewOrNull(R.id.tv_study_challenge_total) as? TextView)?.let {
                    it.text = SpanUtil.createChallengePriceText(null, totalAmount, "元", ContextCompat.getColor(Utils.getApp() as Context, R.color.challengePrimaryTextColor))
                }
            }
            totalFinishedAmount?.also {
                (holder.getViewOrNull(R.id.tv_study_challenge_total_finished) as? TextView)?.let {
                    it.text = SpanUtil.createChallengePriceText(null, totalFinishedAmount, "元", ContextCompat.getColor(Utils.getApp() as Context, R.color.challengePrimaryTextColor))
                }
            }
        }
    }

    /**
     * Ad banner row. A tap forwards onInviteUserClick only when the view sits inside an
     * AppCompatActivity, and is reported as handled either way.
     */
    inner class ChallengeCenterAdBinder : CommonBinders.AbsClickableItemViewBinder<StudyEarChallengeCenterAdBannerItem>() {
        override fun getLayoutRes(): Int {
            return R.layout.study_earn_center_ad_poster
        }

        override fun getChildClickViewIds(): List<Int> {
            return emptyList()
        }

        override fun onItemViewClick(pos: Int, view: View, data: StudyEarChallengeCenterAdBannerItem): Boolean {
            if (null != view.scanForAppCompatActivity()){
                pageCallback?.onInviteUserClick()
            }
            return true
        }

        override fun onBindViewHolder(
            holder: CommonBinders.AbsClickableViewHolder<StudyEarChallengeCenterAdBannerItem>,
            item: StudyEarChallengeCenterAdBannerItem
        ) {
            super.onBindViewHolder(holder, item)
            // The image loads only when posterData exists. The checks below hide both the image
            // and the divider when the URL is null or empty; for example, a banner created with
            // the default null posterData shows neither.
            holder.itemData?.posterData?.also { posterData ->
                (holder.getViewOrNull(R.id.iv_image_challenge_center_ad_poster) as ImageView?)?.let {
                    it.load(posterData.invitationAdImageUrl)
                }
            }

            (holder.getViewOrNull(R.id.iv_image_challenge_center_ad_poster) as ImageView?)?.also {
                if (TextUtils.isEmpty(holder.itemData?.posterData?.invitationAdImageUrl)){
                    it.visibility = View.GONE
                }else{
                    it.visibility = View.VISIBLE
                }
            }

            holder.getViewOrNull<View>(R.id.line)?.also {
                if (TextUtils.isEmpty(holder.itemData?.posterData?.invitationAdImageUrl)) {
                    it.visibility = View.GONE
                }else{
                    it.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Action bar row with exchange, manual and invite targets. The ad image sits inside
     * layout_image_challenge_center_ad_poster, whose visibility follows whether the URL is
     * non-empty.
     */
    inner class ChallengeActionsContainerBinder : CommonBinders.AbsClickableItemViewBinder<StudyEarChallengeActionContainerItem>() {
        @LayoutRes
        override fun getLayoutRes(): Int {
            return R.layout.study_earn_action_container_bar
        }
        override fun getChildClickViewIds(): List<Int> {
            return listOf(R.id.layout_challenge_action_exchange, R.id.layout_action_view_manual, R.id.iv_image_challenge_center_ad_poster)
        }
        override fun onBindViewHolder(holder: CommonBinders.AbsClickableViewHolder<StudyEarChallengeActionContainerItem>,item: StudyEarChallengeActionContainerItem) {
            super.onBindViewHolder(holder, item)
            holder.itemData?.posterData?.also { posterData ->
                (holder.getViewOrNull(R.id.iv_image_challenge_center_ad_poster) as ImageView?)?.let {
                    it.load(posterData.invitationAdImageUrl)
                }
            }

            val showAd = !TextUtils.isEmpty(holder.itemData?.posterData?.invitationAdImageUrl)
            holder.getViewOrNull<View>(R.id.layout_image_challenge_center_ad_poster)?.also {
                it.visibility = if (showAd) View.VISIBLE else View.GONE
            }
        }

        /**
         * Ids that match are reported as handled; any other id goes to the base class.
         */
        override fun onItemChildViewClick(pos: Int, view: View, data: StudyEarChallengeActionContainerItem): Boolean {
            if (view.id == R.id.layout_challenge_action_exchange) {
                pageCallback?.onWithdrawMoneyClick()
            } else  if (view.id == R.id.layout_action_view_manual){
                pageCallback?.onChallengeCollegeClick()
            }else if (view.id == R.id.iv_image_challenge_center_ad_poster) {
                pageCallback?.onInviteUserClick()
            } else {
                return super.onItemChildViewClick(pos, view, data)
            }
            return true
        }
    }

    /**
     * Current challenge card. pageCallback is passed to the base constructor when this binder is
     * created, so registerCallback has to run before the binder is built. The two action buttons
     * use that base copy (pageActionClickListener), while the other targets read the live
     * pageCallback.
     */
    inner class CurrentChallengeViewBinder : BaseChallengeItemViewBinder(pageCallback) {
        @LayoutRes
        override fun getLayoutRes(): Int {
            return R.layout.study_earn_current_challenge_v5
        }
        override fun getChildClickViewIds(): List<Int> {
            return listOf(R.id.layout_action_1, R.id.layout_action_2, R.id.tv_current_challenge_finish_record, R.id.layout_challenge_action_exchange, R.id.layout_action_view_manual, R.id.iv_image_challenge_center_ad_poster)
        }

        override fun onItemChildViewClick(pos: Int, view: View, data: StudyEarnChallengeItem): Boolean {
            // The two buttons react only inside an AppCompatActivity and carry their action code
            // in the view tag. A missing tag becomes -1, which matches no branch, so the tap is
            // consumed without effect. Example: the empty-challenge state tags layout_action_2
            // with 16, so tapping it calls onBuyCourseClick.
            if (view.id == R.id.layout_action_1 || view.id == R.id.layout_action_2) {
                if (null != view.scanForAppCompatActivity()) {
                    // The action type is kept as the button's tag
                    val actionType = (view.tag as Int?) ?: -1
                    when (actionType) {
                        11 -> pageActionClickListener?.onInviteUserClick()
                        12 -> pageActionClickListener?.onInviteUserBuyCourseClick()
                        13 -> pageActionClickListener?.onOpenAChallengeClick(data.challengeItem)
                        14 -> pageActionClickListener?.onRecallAChallengeClick(data.challengeItem)
                        15 -> pageActionClickListener?.onWithdrawMoneyClick()
                        16 -> pageActionClickListener?.onBuyCourseClick()
                    }
                }
            } else if (view.id == R.id.layout_challenge_action_exchange) {
                pageCallback?.onWithdrawMoneyClick()
            } else  if (view.id == R.id.layout_action_view_manual) {
                pageCallback?.onChallengeCollegeClick()
            } else if (view.id == R.id.iv_image_challenge_center_ad_poster) {
                pageCallback?.onInviteUserClick()
            } else {
                return super.onItemChildViewClick(pos, view, data)
            }
            return true
        }

        override fun onBindViewHolder(
            holder: CommonBinders.AbsClickableViewHolder<StudyEarnChallengeItem>,
            item: StudyEarnChallengeItem
        ) {
            super.onBindViewHolder(holder, item)
        }

        /**
         * For an empty challenge, it shows only the second button (tagged 16) and sets the pending
         * status text with a fixed status colour. It also shows the amount and gain-path lines,
         * hides the top gain-path line and then runs the margin update. Any other challenge goes
         * to the base updateChallengeStatusInternal.
         */
        override fun updateChallengeStatus(holder: CommonBinders.AbsClickableViewHolder<StudyEarnChallengeItem>, item: StudyEarnChallengeEntity) {
            val textAction1 = holder.getView(R.id.tv_action_1) as TextView
            val layoutAction1 = holder.getView<View>(R.id.layout_action_1)
            val textAction2 = holder.getView(R.id.tv_action_2) as TextView
            val layoutAction2 = holder.getView<View>(R.id.layout_action_2)
            if (item.isEmpty) {
                layoutAction2.visibility = View.VISIBLE
                layoutAction2.tag = 16
                textAction2.text = "请开启新的挑战激活"
                layoutAction1.visibility = View.GONE

                holder.getViewOrNull<View>(R.id.tv_current_challenge_status)?.also {
                    (it as TextView).text = "挑战待激活"
                }

                setChallengeStatusBgColor(
                    holder.getViewOrNull(R.id.tv_current_challenge_status) as RTextView?,
                    holder.getViewOrNull(R.id.angle) as RView?,
                    Color.parseColor("#74A5F7")
                )

                holder.getViewOrNull<View>(R.id.tv_current_challenge_amount)?.also {
                    (it as TextView).visibility = View.VISIBLE
                }
                holder.getViewOrNull<View>(R.id.tv_current_challenge_gain_path_top)?.also {
                    (it as TextView).visibility = View.GONE
                }
                holder.getViewOrNull<View>(R.id.tv_current_challenge_gain_path)?.also {
                    (it as TextView).visibility = View.VISIBLE
                }

                holder.getViewOrNull<View>(R.id.tv_current_challenge_amount)?.also {
                    (it as TextView).text = "挑战金:待激活"
                }

                holder.getViewOrNull<View>(R.id.tv_current_challenge_gain_path)?.also {
                    (it as TextView).text = "解锁课程，获取更多挑战金额"
                }

                updateActionsMarginsInternal(
                    holder,
                    textAction1,
                    layoutAction1,
                    textAction2,
                    layoutAction2
                )
            }else{
                updateChallengeStatusInternal(
                    holder,
                    item,
                    textAction1,
                    layoutAction1,
                    textAction2,
                    layoutAction2
                )
            }
        }

        /**
         * After the base margins are applied, it picks the button backgrounds. Two visible buttons
         * both get the regular background, and a single visible button gets the wide one; when
         * both are gone nothing changes. Example: the empty-challenge state hides button 1 and
         * shows button 2, so button 2 gets the wide background.
         */
        override fun updateActionsMarginsInternal(
            holder: CommonBinders.AbsClickableViewHolder<StudyEarnChallengeItem>,
            textAction1: TextView,
            layoutAction1: View,
            textAction2: TextView,
            layoutAction2: View
        ) {
            super.updateActionsMarginsInternal(holder, textAction1, layoutAction1, textAction2, layoutAction2)
            val action1ImageView = holder.getView(R.id.iv_action_1) as ImageView
            val action2ImageView = holder.getView(R.id.iv_action_2) as ImageView
            if (layoutAction1.visibility == View.VISIBLE && layoutAction2.visibility == View.VISIBLE) {
                action1ImageView.setImageResource(R.mipmap.bg_challenge_action_button_9)
                action2ImageView.setImageResource(R.mipmap.bg_challenge_action_button_9)
            } else if (layoutAction1.visibility == View.GONE && layoutAction2.visibility == View.VISIBLE) {
                action2ImageView.setImageResource(R.mipmap.bg_challenge_action_button_width_9)
            } else if (layoutAction1.visibility == View.VISIBLE && layoutAction2.visibility == View.GONE) {
                action1ImageView.setImageResource(R.mipmap.bg_challenge_action_button_width_9)
            }
        }

        /**
         * Tells the base binder that no other challenge is in progress.
         */
        override fun hasAnotherInProgressChallenge(): Boolean {
            return false
        }
    }

    /**
     * Row with a single button that forwards to onBuyCourseClick.
     */
    inner class EmptyChallengeViewBinder : CommonBinders.AbsClickableItemViewBinder<StudyEmptyChallengeItem>() {

        override fun getLayoutRes(): Int {
            return R.layout.study_earn_empty_challenge
        }

        override fun getChildClickViewIds(): List<Int> {
            return listOf(R.id.tv_action_open_more_challenge)
        }

        override fun onBindViewHolder(
            holder: CommonBinders.AbsClickableViewHolder<StudyEmptyChallengeItem>,
            item: StudyEmptyChallengeItem
        ) {
            super.onBindViewHolder(holder, item)
        }

        override fun onItemChildViewClick(pos: Int, view: View, data: StudyEmptyChallengeItem): Boolean {
            if (view.id == R.id.tv_action_open_more_challenge) {
                pageCallback?.onBuyCourseClick()
                return true
            }
            return super.onItemChildViewClick(pos, view, data)
        }
    }

    /**
     * One listener object covers the inherited tick and item-action callbacks plus the page-level
     * clicks declared here. registerCallback passes it to both paths.
     */
    interface PageActionClickListener : ChallengeItemTickListener, ChallengeItemActionClickListener {
        fun onChallengeTaskClick(task : ChallengeTaskEntity)
        fun onChallengePackageBuyClick()
        fun onChallengeCollegeClick()
        fun onChallengeRulesClick()
        fun onViewChallengeRecordsClick()
    }

    /**
     * Like the other row items without a key field, every instance of this class compares equal
     * and shares the class hash, whatever its fields hold. Example: two StudyEarnMarqueeItem
     * objects with different texts are equal.
     */
    class StudyEarnMarqueeItem(var marqueeTexts : List<String>) : CommonItems.MultipleItem{
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }
        override fun hashCode(): Int {
            return javaClass.hashCode()
        }
    }
    class StudyEmptyChallengeItem : CommonItems.MultipleItem{
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }
        override fun hashCode(): Int {
            return javaClass.hashCode()
        }
    }

    class StudyEarnChallengeSummaryItem(var summaryEntity :UserChallengeSummaryEntity?) : CommonItems.MultipleItem{
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }
        override fun hashCode(): Int {
            return javaClass.hashCode()
        }
    }

    class StudyEarnChallengeTasksItem(var taskItems : List<StudyEarnChallengeTaskItem>) : CommonItems.MultipleItem{
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }
        override fun hashCode(): Int {
            return javaClass.hashCode()
        }
    }

    /**
     * Unlike the other items, equality here follows taskEntity, so two task rows match only when
     * their entities are equal.
     */
    class StudyEarnChallengeTaskItem(var taskEntity : ChallengeTaskEntity) : CommonItems.MultipleItem{
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as StudyEarnChallengeTaskItem

            if (taskEntity != other.taskEntity) return false

            return true
        }

        override fun hashCode(): Int {
            return taskEntity.hashCode()
        }
    }


    /**
     * posterData defaults to null, which is how initForTest creates it, so the ad area in the
     * action bar stays hidden.
     */
    class StudyEarChallengeActionContainerItem(var posterData : ChallengeRulesAndPosterEntity? = null) : CommonItems.MultipleItem{
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }
        override fun hashCode(): Int {
            return javaClass.hashCode()
        }
    }

    /**
     * updateChallengeDataOrPoster re-adds an existing banner instance instead of building a new
     * one, so whatever posterData it holds survives refreshes.
     */
    class StudyEarChallengeCenterAdBannerItem(var posterData : ChallengeRulesAndPosterEntity? = null) : CommonItems.MultipleItem{
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int {
            return javaClass.hashCode()
        }
    }

    /**
     * Tasks row that hosts a nested RecyclerView of task items.
     */
    inner class StudyEarnChallengeTasksViewBinder : CommonBinders.AbsClickableItemViewBinder<StudyEarnChallengeTasksItem>() {

        override fun getChildClickViewIds(): List<Int> {
            return listOf()
        }

        override fun getLayoutRes(): Int {
            return R.layout.study_earn_all_task_v3
        }

        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): CommonBinders.AbsClickableViewHolder<StudyEarnChallengeTasksItem> {
            return super.onCreateViewHolder(inflater, parent)
        }

        override fun onBindViewHolder(
            holder: CommonBinders.AbsClickableViewHolder<StudyEarnChallengeTasksItem>,
            item: StudyEarnChallengeTasksItem
        ) {
            super.onBindViewHolder(holder, item)
            populateTasks(holder, item)
        }

        /**
         * The nested list's layout manager and adapter are created on the first bind only. Later
         * binds of the same holder reuse the adapter, replace its items with this container's list
         * and request a redraw.
         */
        private fun populateTasks(
            holder: CommonBinders.AbsClickableViewHolder<StudyEarnChallengeTasksItem>,
            containerItem: StudyEarnChallengeTasksItem
        ) {
            val itemView = holder.itemView
            val tasksRecyclerView =
                holder.getView(R.id.rv_challenge_tasks) as RecyclerView

            val adapter = if (tasksRecyclerView.adapter == null) {
                tasksRecyclerView.layoutManager = FixedLinearLayoutManager(itemView.context).apply {
                    orientation = RecyclerView.VERTICAL
                }

                MultiTypeAdapter().let {
                    it.register(StudyEarnChallengeTaskItem::class.java, StudyEarnChallengeTaskItemViewBinder())
                    // The container's taskItems list itself becomes the nested adapter's data.
                    it.setItems(containerItem.taskItems)
                    tasksRecyclerView.adapter = it
                    it
                }
            } else {
                (tasksRecyclerView.adapter as? MultiTypeAdapter)?.also {
                    it.setItems(containerItem.taskItems)
                }.also {
                    tasksRecyclerView.notifyDataSetChangedCompat()
                }
            }

            // adapter is null only when an existing adapter is not a MultiTypeAdapter, and that
            // case, like zero items, shows the empty layout instead of the list.
            if (adapter != null && adapter.itemCount > 0) {
                holder.getView<View>(R.id.layout_challenge_tasks_empty).visibility = View.GONE
                holder.getView<View>(R.id.rv_challenge_tasks).visibility = View.VISIBLE
            } else {
                holder.getView<View>(R.id.layout_challenge_tasks_empty).visibility = View.VISIBLE
                holder.getView<View>(R.id.rv_challenge_tasks).visibility = View.GONE
            }
        }
    }

    /**
     * Binds one task. Status 1 shows the done label with a disabled button; any other status shows
     * the to-do label with an enabled one. Example: among the eight generated tasks, tasks 1 to 3
     * (status 1) are disabled and tasks 4 to 8 are enabled.
     */
    inner class StudyEarnChallengeTaskItemViewBinder : CommonBinders.AbsClickableItemViewBinder<StudyEarnChallengeTaskItem>() {

        override fun getLayoutRes(): Int {
            return R.layout.layout_item_challenge_task_v2
        }

        override fun getChildClickViewIds(): List<Int> {
            return listOf(R.id.btn_challenge_task_action)
        }

        override fun onItemChildViewClick(pos: Int, view: View, data: StudyEarnChallengeTaskItem): Boolean {
            if (view.id == R.id.btn_challenge_task_action) {
                pageCallback?.onChallengeTaskClick(data.taskEntity)
                return true
            }
            return super.onItemChildViewClick(pos, view, data)
        }

        override fun onBindViewHolder(
            holder: CommonBinders.AbsClickableViewHolder<StudyEarnChallengeTaskItem>,
            item: StudyEarnChallengeTaskItem
        ) {
            super.onBindViewHolder(holder, item)
            val count = adapter.items.size

            holder.getViewOrNull<View>(R.id.tv_task_name)?.also {
                (it as TextView).text = item.taskEntity.name
            }

            holder.getViewOrNull<View>(R.id.tv_task_desc)?.also {
                (it as TextView).text = item.taskEntity.desc
            }

            if (item.taskEntity.taskStatus == 1){
                holder.getViewOrNull<View>(R.id.btn_challenge_task_action)?.also {
                    (it as TextView).text = "已完成"
                }

                holder.getViewOrNull<View>(R.id.btn_challenge_task_action)?.also {
                    (it as TextView).isEnabled = false
                }
            }else{
                holder.getViewOrNull<View>(R.id.btn_challenge_task_action)?.also {
                    (it as TextView).text = "去完成"
                }

                holder.getViewOrNull<View>(R.id.btn_challenge_task_action)?.also {
                    (it as TextView).isEnabled = true
                }
            }

            // Category 1 tasks show the tv_challenge_task_mark view next to the name, and all
            // other categories hide it.
            val isInfluencerTeamTask = item.taskEntity.taskCategory == 1

            // A non-empty imageUrl is loaded with common_default_avatar in every fallback slot.
            // Otherwise a category icon is chosen, and unknown categories share category 1's icon.
            if(!TextUtils.isEmpty(item.taskEntity.imageUrl)){
                holder.getViewOrNull<View>(R.id.iv_challenge_task_image)?.also {
                    (it as ImageView).load(item.taskEntity.imageUrl, R.mipmap.common_default_avatar, R.mipmap.common_default_avatar, R.mipmap.common_default_avatar, false)
                }
            }else{

                val placeholder = when (item.taskEntity.taskCategory) {
                    1 -> R.mipmap.ic_challenge_task_cate_newer
                    2 -> R.mipmap.ic_challenge_task_cate_study
                    3 -> R.mipmap.ic_challenge_task_cate_friend_buy_package
                    4 -> R.mipmap.ic_challenge_task_cate_friend_buy_course
                    5 -> R.mipmap.ic_challenge_task_cate_buy_course
                    else -> R.mipmap.ic_challenge_task_cate_newer
                }

                holder.getViewOrNull<View>(R.id.iv_challenge_task_image)?.also {
                    (it as ImageView).setImageResource(placeholder)
                }
            }

            val markTextView = holder.getViewOrNull(R.id.tv_task_name) as TextView?
            val markImageView =holder.getViewOrNull<View>(R.id.tv_challenge_task_mark)

            markImageView?.also {
                it.visibility = if (isInfluencerTeamTask) View.VISIBLE else View.GONE
            }

            // When the name view is a MaxWidthTextView, it is given the mark sibling and a 3 dp
            // extra margin, so its width is limited with the mark taken into account.
            if(markTextView is MaxWidthTextView){
                markTextView.setMaxWidthForNextSibling(holder.getViewOrNull(R.id.tv_challenge_task_mark))
                markTextView.setExtraMargin(ConvertUtils.dp2px(3f))
            }
        }
    }

    companion object {
        const val USING_EMPTY_CHALLENGE = false
        const val CHALLENGE_ACTION_SPLIT = false
        const val AD_BANNER_SPLIT = false

        /**
         * Tags sent through updateItemView to the marquee holder. Pause and stop are handled alike
         * by the marquee binder.
         */
        const val PAYLOAD_PAUSE_MARQUEE = 11
        const val PAYLOAD_STOP_MARQUEE = 22
        const val PAYLOAD_RESUME_MARQUEE = 21
        /**
         * Ten entities numbered 1 to 10; the number serves as the id and also appears in the text.
         */
        fun createFakeMarquee(): List<ChallengeMarqueeEntity> {
            val items: MutableList<ChallengeMarqueeEntity> = mutableListOf()
            for (i in 1..10) {
                items.add(ChallengeMarqueeEntity(i.toString(), "", "${i}.张三购买了xxxxx $i",""))
            }
            return items
        }

        fun createFakeMarqueeTexts(): List<String> {
            val items: MutableList<String> = mutableListOf()
            items.add("1张三购买了xxxxx")
            items.add("2张三购买了xxxxx")
            items.add("3.张三购买了xxxxx")
            items.add("4.张三购买了xxxxx")
            items.add("5.String ArrayList")
            items.add("6.object String")
            return items
        }

        /**
         * The third constructor argument is now plus getDateRangeOffsetForTest(), about thirty
         * days ahead, and startedAt is 12122 ms before now. initForTest passes this entity's
         * expiredAt to the countdown.
         */
        fun createFakeChallengeEntity(): StudyEarnChallengeEntity {
            val dateOffset = getDateRangeOffsetForTest()
            val entity = StudyEarnChallengeEntity("fake_id", 1, System.currentTimeMillis() + dateOffset)
            entity.startedAt = System.currentTimeMillis() - 12122
            return entity
        }

        /**
         * The offset is measured with Calendar, so a daylight-saving change within the period is
         * included. Without one it is 30 × 86,400,000 + 1,800,000 = 2,593,800,000 ms.
         */
        fun getDateRangeOffsetForTest() : Long {
            val calendar = Calendar.getInstance()
            val start: Long = calendar.timeInMillis
            calendar.add(Calendar.DAY_OF_YEAR, 30)
            calendar.add(Calendar.MINUTE, 30)
            return calendar.timeInMillis - start
        }

        /**
         * Eight tasks with ids "1" to "8": the first three get status 1 and the rest get status 0.
         */
        fun createFakeChallengeTasks() : StudyEarnChallengeTasksItem {
            val items: MutableList<StudyEarnChallengeTaskItem> = mutableListOf()

            for (i in 1..8) {
                val taskEntity = ChallengeTaskEntity()
                taskEntity.id = i.toString()
                taskEntity.name = "任务$i"
                taskEntity.desc = "任务${i}的描述"
                taskEntity.taskStatus = if (i > 3) 0 else 1
                items.add(StudyEarnChallengeTaskItem(taskEntity))
            }
            return StudyEarnChallengeTasksItem(items)
        }
    }

    /**
     * Counterpart of pauseOrStopMarquee that sends PAYLOAD_RESUME_MARQUEE, which the marquee
     * binder turns into MarqueeHelper.onResume. It reaches only a holder that is currently laid
     * out.
     */
    fun resumeMarquee() {
        layout?.also { rv ->
            rv.adapter?.also {
                (it as? MultiTypeAdapter)?.also {
                    val item = it.items.firstOrNull { it is StudyEarnMarqueeItem }
                    val index = it.items.indexOf(item)
                    val viewHolder = rv.findViewHolderForAdapterPosition(index)
                    (viewHolder as? CommonBinders.AbsClickableViewHolder<*>)?.also {
                        it.updateItemView(PAYLOAD_RESUME_MARQUEE)
                    }
                }
            }
        }
    }
}
