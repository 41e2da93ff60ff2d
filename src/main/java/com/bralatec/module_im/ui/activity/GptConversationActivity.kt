/*
 * Runs a chat screen where the user asks questions, either typed or picked from recommended
 * categories in a list header, and the answers stream in piece by piece. `loadData` requests
 * starter data, membership and coupon state. Once starter data arrives, `initConversation` builds
 * the adapter, the header and the saved records. A question passes a quota check, which may first
 * load membership. Then a question item and a loading reply item are appended on a stagger and
 * saved. After the scroll and append delays, the question is sent through `ChatStreamClient`. Each
 * chunk rewrites the loading item, found by its `uniqueId`. All delayed work shares `handler`, and
 * in-flight requests share `callbacks`, so clearing or finishing can cancel both.
 */
package com.bralatec.module_im.ui.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.animation.BaseAnimation
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hyphenate.easeim.R
import com.hyphenate.easeim.databinding.ImActivityGptConversationBinding
import com.hyphenate.easeim.databinding.LayoutItemGptConversationHeaderBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.dialog.GptCouponDialog
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.common.RunnableEx
import com.bralatec.lib_base.bean.gpt.ChatgptEntity
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_base.bean.qa.AssistantCategoryQuestions
import com.bralatec.lib_base.bean.qa.AssistantConversationStarterEntity
import com.bralatec.lib_base.bean.qa.AssistantQuestionEntity
import com.bralatec.lib_base.common.notes2.ui.NotesEditorDialog
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.AppCommonUtils
import com.bralatec.lib_base.util.FixedNetworkUtils
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_base.util.TimeSyncHelper
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.common.TranslationPluginKt
import com.bralatec.lib_common.dialog.ConfirmDialog
import com.bralatec.lib_common.router.RouterMessage
import com.bralatec.lib_common.utils.RecyclerViewUtils
import com.bralatec.lib_common.widget.CountDownTextView
import com.bralatec.lib_common.widget.FixedLinearLayoutManager
import com.bralatec.lib_common.widget.notifyItemChangedCompat
import com.bralatec.module_im.adapter.ConversationCallback
import com.bralatec.module_im.adapter.ConversationItem
import com.bralatec.module_im.adapter.GptConversationAdapter
import com.bralatec.module_im.adapter.QuestionConversationItem
import com.bralatec.module_im.adapter.QuotaDeficiencyConversationItem
import com.bralatec.module_im.adapter.ReplyConversationItem
import com.bralatec.module_im.adapter.ReplyLoadingConversationItem
import com.bralatec.module_im.session.ChatQuestionMsg
import com.bralatec.module_im.session.ChatStreamClient
import com.bralatec.module_im.utils.ChatgptHelper
import com.bralatec.module_im.utils.PopupWindowHelper
import com.bralatec.module_im.vm.GptViewModel
import io.reactivex.rxjava3.disposables.Disposable

class GptConversationActivity : BaseStateActivity<ImActivityGptConversationBinding, GptViewModel>() {

    /**
     * Every delayed UI step is posted here on the main looper. When the activity finishes,
     * `removeCallbacksAndMessages(null)` drops all pending steps at once, including delayed
     * question submissions.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Holds the callbacks of streaming requests still running. One is added per sent question and
     * removed on its last chunk or on error. `cancelCurrentQuestionRequest` marks each one
     * cancelled before clearing the set.
     */
    private val callbacks = mutableSetOf<ChatCallbackImpl>()

    /**
     * Stays null until `initConversation` inflates it. The header population methods return early
     * while it is null.
     */
    private var headerLayout: LayoutItemGptConversationHeaderBinding? = null

    private var translationPluginKt: TranslationPluginKt? = null

    private var menuHelper: PopupWindowHelper? = null

    /**
     * The latest membership result, stored by `updateUserChatQuota`. Null means it has not loaded
     * yet: `checkQuota` then fetches it first, and `isUserVipOrNull` returns null.
     */
    private var chatMembershipData: ChatgptEntity? = null

    private lateinit var conversationAdapter: GptConversationAdapter

    /**
     * Set by `loadInitialData` just before `initConversation` runs. It supplies the header's
     * question categories.
     */
    private var starterData: AssistantConversationStarterEntity? = null

    /**
     * Created lazily on the first question and reused for later ones. `stopAll` stops it and
     * `cancelCurrentQuestionRequest` cancels it.
     */
    private var screamClient: ChatStreamClient? = null

    /**
     * Returns from the question repository screen. Only an OK result carrying an
     * `AssistantQuestionEntity` under the shown key starts a question, and that question skips the
     * quota check.
     */
    private val moreRecommendedQuestionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val intent = result.data
                val data = intent?.getSerializableExtra("_key_return_q_") as? AssistantQuestionEntity
                // A missing extra, or one of another type, ends here without any message.
                data ?: return@registerForActivityResult
                insertCandidateQuestionAndAnswer(data)
            }
        }

    override fun layoutId(): Int {
        return R.layout.im_activity_gpt_conversation
    }

    /**
     * `ChatgptHelper` is initialised first because later steps read and write the saved records
     * through it. `loadData` then starts the requests that build the conversation.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ChatgptHelper.init(this)
        initListener()
        loadData()
        preloadNotes()
    }

    override fun getLoadingUiRoot(): View {
        return binding.layoutContentContainer
    }

    /**
     * Retrying from the error page reloads only the starter data. Membership and coupon are not
     * requested again.
     */
    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()
        loadInitialData()
    }

    /**
     * Same reload as the retry button, for a tap on the error or empty page.
     */
    override fun onPageErrorOrEmptyRootViewClick(isErrorPage: Boolean) {
        super.onPageErrorOrEmptyRootViewClick(isErrorPage)
        loadInitialData()
    }

    override fun interceptTouchEvent(): Boolean {
        return false
    }

    override fun shouldShowAssistantView(): Boolean {
        return false
    }

    /**
     * Inflated without attaching to the parent, because the adapter adds it as a header view
     * itself.
     */
    private fun createHeader(parent: ViewGroup) {
        headerLayout = LayoutItemGptConversationHeaderBinding.inflate(
            LayoutInflater.from(this), parent, false)
    }

    private fun initListener() {
        // One debounced listener serves all six views. Taps closer together than 600 ms are
        // dropped.
        ClickUtils.applyGlobalDebouncing(
            arrayOf(
                binding.tvOpenGpt,
                binding.tvUseCoupon,
                binding.btnCloseCoupon,
                binding.btnSendMessage,
                binding.widgetTopBar.rightImageView,
                binding.widgetTopBar.rightImageView2,
            ), 600L,
        ) {
            // The two top-bar images map to clearing the records and opening the notes editor.
            if (it == binding.widgetTopBar.rightImageView) {
                onClearChatRecordsClick()

            } else if (it == binding.widgetTopBar.rightImageView2) {
                showNotesEditorDialog()

            } else if (it == binding.tvOpenGpt || it == binding.tvUseCoupon) {
                // Both the open-membership and use-coupon buttons open the same membership page
                // with the same argument.
                RouterMessage.navigateGptMemberPage(65)

            } else if (it == binding.btnCloseCoupon) {
                // Only hides the coupon bar for now. Nothing is saved, so the bar can appear again
                // when the coupon reloads.
                binding.llCoupon.visibility = View.GONE

            } else if (it == binding.btnSendMessage) {
                // The input is trimmed, so whitespace-only input is ignored and stays in the
                // field. The field is cleared before the quota check runs.
                val text = binding.etInputMessage.text?.toString()?.trim() ?: ""
                if (!TextUtils.isEmpty(text)) {
                    binding.etInputMessage.setText(null)
                    insertInputQuestionAndAnswer(text)
                }
            }
        }
    }

    override fun initViewObservable() {
        // An unclaimed coupon is claimed first. A successful claim reloads the coupon, which then
        // arrives with `received` set, so this observer runs again and shows the countdown and the
        // dialog.
        viewModel.gptCouponSuccess.observe(this) {
            if (it.received) {
                populateGptCoupon(it)
                showGptCouponDialog(it)
            } else {
                receiveCoupon(it)
            }
        }

        viewModel.receiveCouponSuccess.observe(this) {
            loadGptCoupon()
        }

        // Every membership result refreshes the quota label and the cached data. This includes
        // results requested by `ensureChatMembershipDataLoaded` and by the streaming callbacks.
        viewModel.chatgptSuccess.observe(this) {
            updateUserChatQuota(it)
        }

        viewModel.gptCouponFail.observe(this) {
            populateGptCoupon(null)
        }

        // After a membership payment finishes, all three requests run again. The starter data
        // reload rebuilds the conversation through `initConversation`.
        LiveEventBus.get<Any>("gpt_vip_card_order_payment_finish").observe(this) {
            loadData()
        }
    }

    /**
     * Three independent requests. Only the starter data decides whether the page shows content or
     * an error.
     */
    private fun loadData() {
        loadInitialData()
        loadChatgptMemberShip()
        loadGptCoupon()
    }

    /**
     * Streams are cancelled first so that no chunk writes into the list while it is emptied. After
     * 100 ms the list is replaced with an empty one and saved, so the stored records are emptied
     * too.
     */
    private fun clearChatRecords() {
        cancelCurrentQuestionRequest()

        handler.postDelayed({
            if (!isUiActive(true)) {
                return@postDelayed
            }

            // This is the same adapter instance that `initConversation` set on the list.
            val adapter = binding.rvConversation.adapter as GptConversationAdapter
            adapter.setNewInstance(mutableListOf())

            saveAllChatRecords()

        }, 100)
    }

    /**
     * Before the adapter exists there is nothing to clear, so no dialog is shown.
     */
    private fun onClearChatRecordsClick() {
        if (!this::conversationAdapter.isInitialized) {
            return
        }

        // The dialog cannot be dismissed by back or outside touch. Only the confirm callback
        // clears the records; cancel does nothing.
        ConfirmDialog.IntentBuilder(this)
            .setCancelButtonText("取消", null)
            .setConfirmButtonText("确定", null)
            .setCancelable(false)
            .setContent("确定将清空所有对话中的聊天记录，此操作无法恢复。")
            .setTitle("您确定要清除所有记录吗?")
            .setHasCloseView(false)
            .setTitleIcon(0)
            .setIsFullCircleStyleButton(true)
            .setCallback(object : ConfirmDialog.OnYesOrNoClickListener {
                override fun confirm() {
                    clearChatRecords()
                }

                override fun cancel() {
                }

            }).show(supportFragmentManager, "tag-clear-records")
    }

    /**
     * Shows page loading over `layoutContentContainer`. A result whose `second` is true is treated
     * as success, and its `forth` carries the starter data.
     */
    private fun loadInitialData() {
        showPageLoading(null)

        viewModel.loadGptStarterData(false, true, this) { tuple ->
            if (tuple.second == true) {
                // `forth` must be non-null on success; `!!` throws otherwise. The data is stored
                // before `initConversation` so the header can read it.
                starterData = tuple.forth!!
                showPageContent()

                initConversation()
            } else {
                showPageError(null, null)
            }
        }
    }

    private fun loadGptCoupon() {
        viewModel.loadGptCoupon()
    }

    private fun receiveCoupon(data: CouponEntity) {
        // The coupon id must be non-null here.
        viewModel.receiveCoupon(data.id!!)
    }

    private fun loadChatgptMemberShip() {
        viewModel.getChatgptMembership()
    }

    private fun submitGptQuestion(input: String, questionId: String? = null, uniqueIdForLoading: String) {
        loadStreamQuestionAnswer(input, questionId, uniqueIdForLoading)
    }

    /**
     * Builds a `ChatQuestionMsg` with the current user id and the optional question id. Each
     * request gets its own callback, and `uniqueIdForLoading` names the list item its chunks will
     * fill.
     */
    private fun loadStreamQuestionAnswer(input: String, questionId: String? = null, uniqueIdForLoading: String) {
        if (screamClient == null) {
            screamClient = ChatStreamClient(ChatStreamClient.OKHttpClient)
        }

        val msg = ChatQuestionMsg()
        msg.question = input
        msg.userId = UserManager.getInstance().userIdString
        msg.questionId = questionId

        // The streaming path looks up the item only by the loading id, which stays that item's id
        // for the whole answer.
        val uniqueIdForAnswer = ChatgptHelper.generateUniqueId()
        val callback = ChatCallbackImpl(input, questionId, uniqueIdForLoading, uniqueIdForAnswer)
        callbacks.add(callback)
        screamClient?.sendMessage(msg, callback)
    }

    /**
     * Receives one request's stream. Each chunk's text replaces the item's content, so it is
     * treated as the whole answer so far. Chunks on the main thread are applied directly. Chunks
     * from other threads are posted and redraw only some of the time.
     */
    private inner class ChatCallbackImpl(
        val question: String,
        var questionId: String?,
        val uniqueIdForLoading: String,
        val uniqueIdForReply: String,
    ) : ChatStreamClient.ChatCallback {

        /**
         * Chunk counter. It starts at -1, so the first chunk is 0 and `isFirst` is true for it.
         */
        var index = -1

        /**
         * Text length of the previous chunk. Starting at -1 means a first chunk of 29 or more
         * characters already triggers a scroll.
         */
        var lastLen = -1

        /**
         * Text length at the last scroll triggered by growth, used to catch slow growth across
         * several chunks.
         */
        var lastScrollLen = -1

        /**
         * Becomes true the first time a main-thread chunk is applied while the reply is not the
         * last list item or was not found. The client reads it through
         * `avoidDelayDisplayAnswer()`.
         */
        var avoidDelayDisplayAnswer: Boolean = false

        /**
         * Set by `cancelCurrentQuestionRequest`. It is checked before any UI work, including
         * inside posted blocks.
         */
        var isCancelled = false

        fun markCancelled() {
            this.isCancelled = true
        }

        override fun avoidDelayDisplayAnswer(): Boolean {
            return avoidDelayDisplayAnswer
        }

        override fun onReceiveResult(text: String, isLast: Boolean) {
            // Removed on the last chunk even when the screen is gone or the request was cancelled,
            // so finished requests never stay in the set.
            if (isLast) {
                callbacks.remove(this)
            }

            if (!isUiActive()) {
                return
            }

            if (isCancelled) {
                return
            }

            if (ChatStreamClient.isMainThread()) {
                val length = text.length
                index++
                if (index == 0 && isUserVipOrNull() != true) {
                    loadChatgptMemberShip()
                }

                val scrollState = binding.rvConversation.scrollState
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    val c = index % 3
                }

                //回复item是否为列表最后一项
                val updateUi = updateAnswerV2(text, uniqueIdForLoading, true, index == 0, isLast)
                if (!avoidDelayDisplayAnswer && !updateUi) {
                    avoidDelayDisplayAnswer = true
                }

                var needToScroll = false
                // Example: `lastLen` 10 and a chunk of 45 gives 35 ≥ 30, so it scrolls and sets
                // `lastScrollLen` to 45. Chunks of 60 and then 70 trigger nothing. A chunk of 85
                // is 40 past 45, so it scrolls.
                if (length - lastLen >= 30) {
                    lastScrollLen = length
                    needToScroll = true
                } else if (length - lastScrollLen >= 40) {
                    lastScrollLen = length
                    needToScroll = true
                }

                //列表停止滚动时才滚动到底部，最后一段内容总是滚动
                if (updateUi && (scrollState == RecyclerView.SCROLL_STATE_IDLE && (needToScroll || index % 10 == 0) || isLast)) {
                    scrollConversationToBottom()
                }
                lastLen = length

            } else {
                // All state changes happen inside the posted block, so `index` is only touched on
                // the main thread. The block checks again because the screen or the request may
                // have ended while it waited.
                runOnUiThread {
                    if (!isUiActive() || isCancelled) {
                        return@runOnUiThread
                    }

                    val currIndex = ++index
                    if (index == 0 && isUserVipOrNull() != true) {
                        loadChatgptMemberShip()
                    }

                    val scrollState = binding.rvConversation.scrollState
                    // Redraws only when the list is idle and on every third chunk (0, 3, 6 …), or
                    // on the last chunk. Other chunks update the data only. Chunk 0 still gets a
                    // full rebind inside `updateAnswerV2` through `isFirst`.
                    val updateUi = if (scrollState == RecyclerView.SCROLL_STATE_IDLE && currIndex % 3 == 0 || isLast) true else false

                    // The return value is ignored here, so `avoidDelayDisplayAnswer` does not
                    // change on this path.
                    updateAnswerV2(text, uniqueIdForLoading, updateUi, index == 0, isLast)

                    // Scrolls on every tenth idle chunk or the last chunk, without checking
                    // whether the reply is the last list item.
                    if (scrollState == RecyclerView.SCROLL_STATE_IDLE && currIndex % 10 == 0 || isLast) {
                        scrollConversationToBottom()
                    }
                }
            }
        }

        private fun computeLen() {

        }

        /**
         * An error ends the request, so the callback leaves the set at once. The loading item gets
         * error status and a retry flag taken from the exception. A toast is shown only on the
         * main-thread path.
         */
        override fun onReceiveError(e: BusinessErrorException) {
            callbacks.remove(this)

            if (!isUiActive()) {
                return
            }

            if (isCancelled) {
                return
            }

            if (ChatStreamClient.isMainThread()) {
                if (!e.msg.isNullOrEmpty()) {
                    ToastUtil.showCenter(e.msg)
                }

                questionError(uniqueIdForLoading, e.mayRetry, e.msg)

                // Membership is reloaded for non-VIP or unknown users, as after the first chunk.
                if (isUserVipOrNull() != true) {
                    loadChatgptMemberShip()
                }
            } else {
                runOnUiThread {
                    if (ChatStreamClient.DEBUG) {
                        Log.d("ChatStreamClient", "onReceiveError " + e)
                    }

                    if (!isUiActive() || isCancelled) {
                        return@runOnUiThread
                    }

                    questionError(uniqueIdForLoading, e.mayRetry, e.msg)

                    if (isUserVipOrNull() != true) {
                        loadChatgptMemberShip()
                    }
                }
            }
        }

    }

    /**
     * On its first call it swaps the loading item for a new `ReplyConversationItem` with the reply
     * id. Later calls find that reply by id and update its text. It returns the reply item, or
     * null when neither item is in the list.
     */
    private fun updateAnswer(
        answer: String,
        uniqueIdForReplay: String,
        uniqueIdForLoading: String,
        updateUi: Boolean
    ): ReplyConversationItem? {
        val data = conversationAdapter.data
        val item = data.find {  
            it is ReplyLoadingConversationItem && it.uniqueId == uniqueIdForLoading
        }

        if (item != null) {
            val loadingItemIndex = data.indexOf(item)
            val replyItem = ReplyConversationItem()
            replyItem.messageContent = answer
            // The reply keeps the loading item's question time. Its received time is taken from
            // the synced clock.
            replyItem.time = item.time
            replyItem.receivedTime = TimeSyncHelper.getAdjustCurrentTime()
            replyItem.uniqueId = uniqueIdForReplay

            conversationAdapter.data[loadingItemIndex] = replyItem

            // A full rebind is needed here because the item changed type and needs another layout.
            binding.rvConversation.notifyItemChangedCompat(loadingItemIndex)
            if (ChatStreamClient.DEBUG) {
                Log.d("ChatStreamClient", "updateAnswer, replace Loading index=${loadingItemIndex} answer=${answer}")
            }
            return replyItem
        }

        val replyItemIndex = data.indexOfFirst {
            it is ReplyConversationItem && it.uniqueId == uniqueIdForReplay
        }
        if (replyItemIndex >= 0) {
            val replyItem = data[replyItemIndex] as ReplyConversationItem
            replyItem.messageContent = answer

            if (ChatStreamClient.DEBUG) {
                Log.d("ChatStreamClient", "updateAnswer, replyItemIndex=${replyItemIndex} updateUi=${updateUi}")
            }

            if (updateUi) {
                val rvConversation = binding.rvConversation ?: return replyItem
                val adapter = rvConversation.adapter as GptConversationAdapter
                // Adapter positions count header views, so `headerLayoutCount` is added to the
                // data index. When the holder is off screen, only the data changes and the next
                // bind shows it.
                val viewHolder = rvConversation.findViewHolderForAdapterPosition(
                    replyItemIndex + adapter.headerLayoutCount) as? BaseViewHolder ?: return replyItem
                adapter.replyItemProvider.updateAnswerContent(viewHolder, answer)
            }
            return replyItem
        } else {
            if (ChatStreamClient.DEBUG) {
                Log.d("ChatStreamClient", "!!!!!updateAnswer error, replyItemIndex=${replyItemIndex} updateUi=${updateUi}")
            }
        }
        return null
    }

    /**
     * Fills the loading item in place instead of swapping its type. Status -1 marks an answer
     * being received, and the last chunk marks the message finished. Example: with data [question,
     * loading], the loading index is 1 and the size is 2, so it returns true.
     */
    private fun updateAnswerV2(
        answer: String,
        uniqueIdForLoading: String,
        updateUi: Boolean,
        isFirst: Boolean,
        isLast: Boolean
    ): Boolean {
        val data = conversationAdapter.data
        val item = data.find {
            it is ReplyLoadingConversationItem && it.uniqueId == uniqueIdForLoading
        }

        if (item != null) {
            val loadingItemIndex = data.indexOf(item)
            val lastItem = loadingItemIndex == data.size -1
            val replyItem = item as ReplyLoadingConversationItem

            replyItem.messageContent = answer
            // The status values set in this class are: 1 while waiting, set on insert and retry; 2
            // on error; and -1 once text arrives.
            replyItem.status = -1
            if (isLast) {
                replyItem.isMessageFinished = true
            }

            // The received time is set on the first chunk, or later if it was never set
            // (negative).
            if (isFirst || replyItem.receivedTime < 0) {
                replyItem.receivedTime = TimeSyncHelper.getAdjustCurrentTime()
            }

            // The first chunk rebinds the whole row to leave the loading look. Later chunks patch
            // the visible holder's text through the provider, or only the data when the holder is
            // off screen.
            if (isFirst) {
                binding.rvConversation.notifyItemChangedCompat(loadingItemIndex)

            } else if (updateUi) {
                val rvConversation = binding.rvConversation ?: return lastItem
                val adapter = rvConversation.adapter as GptConversationAdapter
                val viewHolder = rvConversation.findViewHolderForAdapterPosition(
                    loadingItemIndex + adapter.headerLayoutCount) as? BaseViewHolder ?: return lastItem
                adapter.replyWithLoadingItemProvider.updateAnswerContent(viewHolder, answer, replyItem, isLast)
            }

            if (ChatStreamClient.DEBUG) {
                Log.d("ChatStreamClient", "updateAnswer, replace Loading index=${loadingItemIndex} answer=${answer} isLast=${isLast}")
            }
            return lastItem

        } else {
            if (ChatStreamClient.DEBUG) {
                Log.d("ChatStreamClient", "!!!!!updateAnswer error, loadingItem is NULL. updateUi=${updateUi}")
            }
            // The item may be missing, for example after the records were cleared. Then nothing is
            // drawn and false is returned.
            return false
        }
    }

    /**
     * VIP users see remaining days, with "0" when days is null. Others see points clamped at zero,
     * so a quota of -5 shows 0. The quota bar is hidden only for a VIP with non-null days.
     */
    private fun updateUserChatQuota(chatgptEntity: ChatgptEntity) {
        chatMembershipData = chatgptEntity
        val isVip = chatgptEntity.vipCard != null
        val quota = if (isVip) chatgptEntity.vipCard?.days ?: "0" else (chatgptEntity.quota.let {
            if (it < 0) 0 else it
        }.toString())
        val text = if (isVip) "剩余天数：$quota" else "剩余点数：$quota"
        binding.tvQuota.text = text

        binding.flQuota.visibility = if (isVip && chatgptEntity.vipCard!!.days != null) View.GONE else View.VISIBLE
    }

    /**
     * Returns null until membership has loaded. Callers test `!= true`, so an unknown user is
     * treated like a non-VIP.
     */
    private fun isUserVipOrNull(): Boolean? {
        val entity = chatMembershipData ?: return null
        return entity.isVip()
    }

    /**
     * Hides the bar and stops the countdown when there is no coupon, when it was not claimed, or
     * when less than a second remains.
     */
    private fun populateGptCoupon(data: CouponEntity?) {
        if (null == data || !data.received) {
            binding.llCoupon.visibility = View.GONE
            binding.tvCouponTime.stop()
            return
        }

        //计算优惠券显示的剩余时间
        val time =
            (data.expireTime - TimeSyncHelper.getAdjustCurrentTime()) / 1000
        if (time <= 0) {
            binding.llCoupon.visibility = View.GONE
            binding.tvCouponTime.stop()
            return
        }
        binding.llCoupon.visibility = View.VISIBLE
        startCouponCountDown(time)
    }

    /**
     * `time` is in seconds, as computed by `populateGptCoupon`. Finishing the countdown hides the
     * bar; ticks and cancel do nothing.
     */
    private fun startCouponCountDown(time: Long) {
        binding.llCoupon.visibility = View.VISIBLE
        binding.tvCouponTime.setOnCountDownListener(object :
            CountDownTextView.OnCountDownListener {
            override fun onCountDown(time: Long) {}
            override fun onCancel() {}
            override fun onComplete() {
                //时间结束时隐藏优惠券区域
                binding.llCoupon.visibility = View.GONE
            }
        })

        binding.tvCouponTime.start(time)
    }

    /**
     * Creates the adapter, attaches it with a layout manager and spacing, and adds the header. It
     * then loads the saved records without animation and scrolls to their end.
     */
    private fun initConversation() {
        conversationAdapter = GptConversationAdapter(object : ConversationCallback {
            override fun onConversationItemLongClick(pos: Int, item: ReplyLoadingConversationItem, view: View): Boolean {
                showContextMenu(binding.rvConversation, view, pos, item)
                return true
            }

            override fun onConversationErrorRetryClick(pos: Int, item: ReplyLoadingConversationItem): Boolean {
                // A retry runs only when taps are not too fast and the item allows retry. Items
                // with a question id come from recommended questions and skip the quota check.
                // Typed questions are checked again.
                if (!AntiShakeHelper.newInstance().checkIfTooFast() && item.mayRetryOnError == true) {
                    val questionId = item.questionId
                    if (!questionId.isNullOrEmpty()) {
                        reloadInputAnswer(item, false)
                    } else {
                        reloadInputAnswer(item)
                    }
                }
                return true
            }

            override fun onOpenGptClick() {
                RouterMessage.navigateGptMemberPage(65)
            }

        })

        binding.rvConversation.adapter = conversationAdapter
        binding.rvConversation.layoutManager = FixedLinearLayoutManager(binding.rvConversation.context)
        binding.rvConversation.addItemDecoration(RecyclerViewUtils.getItemDecoration(0, 12))

        createHeader(binding.rvConversation)
        if (headerLayout != null) {
            conversationAdapter.addHeaderView(headerLayout!!.getRoot())
            populateHeaderData()
        }

        // The slide-in animation is assigned but switched off, so restored records appear without
        // it. Appending a new question switches it on.
        conversationAdapter.adapterAnimation = SlideInRightAnimation()
        enableConversationItemAnimator(false)

        conversationAdapter.data.addAll(ChatgptHelper.getRecords(true))
        if (ChatgptHelper.getRecords().isNotEmpty()) {
            // Scrolls 200 ms later, after layout, to the last item. The -500 dp offset moves that
            // item's top above the list top, so the end of a long last answer is visible.
            binding.rvConversation?.postDelayed(Runnable {
                if (!isUiActive(true)) {
                    return@Runnable
                }
                val layoutManager = binding.rvConversation?.layoutManager as LinearLayoutManager
                // The position adds the header count, because the layout manager uses adapter
                // positions.
                layoutManager.scrollToPositionWithOffset(conversationAdapter.data.size - 1 + conversationAdapter.headerLayoutCount, ConvertUtils.dp2px(-500F))
            }, 200)
        }
    }

    /**
     * Does nothing before `initConversation` has created the adapter.
     */
    private fun enableConversationItemAnimator(enable: Boolean) {
        if (this::conversationAdapter.isInitialized) {
            conversationAdapter.animationEnable = enable
        }
    }

    /**
     * The chosen question comes back through `moreRecommendedQuestionLauncher`.
     */
    private fun onMoreRecommendedQuestionClick() {
        val intent = RouteCenter.resolveActivityIntent(this, "/study/gpt-question-repo", Bundle())
        moreRecommendedQuestionLauncher.launch(intent)
    }

    /**
     * Needs the header and a non-empty category list. The first category is checked by default,
     * and its questions show only if they are already present, since this path does not request
     * them.
     */
    private fun populateHeaderData() {
        headerLayout ?: return
        val starterData = starterData ?: return
        val categoryQuestions = starterData.categoryQuestions
        if (categoryQuestions.isNullOrEmpty()) {
            return
        }
        val categories = starterData.categoryQuestions
        if (categories.isNullOrEmpty()) {
            return
        }

        headerLayout?.tvActionMore?.let {
            it.setOnClickListener { v ->
                if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                    onMoreRecommendedQuestionClick()
                }
            }
        }

        val defaultItem = categories[0]
        headerLayout?.rvTopRecommendedQuestionCategory?.let {
            it.layoutManager = FixedLinearLayoutManager(it.context, RecyclerView.HORIZONTAL, false)
            val adapter = ConversationHeaderQuestionCategoryAdapter()
            adapter.updateCheckedItems(defaultItem)
            adapter.setNewInstance(categories.toMutableList())
            // A tapped category loads its questions if needed. Only on success does the checked
            // item move and the question list change. On failure the previous selection stays.
            adapter.setOnItemClickListener { _, _, position ->
                if (!isUiActive()) {
                    return@setOnItemClickListener
                }
                if (position < 0) {
                    return@setOnItemClickListener
                }
                val item = adapter.getItem(position)
                loadHeaderQuestionsAndPopulateData(item) {
                    if (it == true) {
                        adapter.checkItem(position, item)
                        populateHeaderQuestions(item)
                    }
                    true
                }
            }
            it.adapter = adapter
        }

        populateHeaderQuestions(defaultItem)
    }

    /**
     * Questions are cached on the category itself. Any non-null list, even an empty one, counts as
     * loaded and calls back at once. A failure leaves it null, so the next tap asks again.
     */
    private fun loadHeaderQuestionsAndPopulateData(category: AssistantCategoryQuestions, ex: RunnableEx<Boolean>?) {
        if (category.questions != null) {
            ex?.run(true)
            return
        }
        viewModel.loadGptRecommendedQuestions(true, true, category.categoryId(), this) {
            if (it.second == true) {
                // A null result is stored as an empty list, so the category is not requested
                // again.
                category.questions = it.forth ?: emptyList()
                ex?.run(true)
            } else {
                ex?.run(false)
            }
        }
    }

    /**
     * The first call creates the adapter, the spacing and the click handling. Later calls only
     * swap the data, so the decoration is added once.
     */
    private fun populateHeaderQuestions(category: AssistantCategoryQuestions) {
        headerLayout ?: return
        category.questions ?: return

        val questions = category.questions!!
        headerLayout?.rvTopRecommendedQuestions?.let {
            if (it.adapter == null) {
                it.addItemDecoration(RecyclerViewUtils.getItemDecorationV2(0, 10))
                it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
                val adapter = ConversationHeaderQuestionAdapter()
                adapter.setNewInstance(questions.toMutableList())
                adapter.setOnItemClickListener { _, _, position ->
                    if (position < 0 || AntiShakeHelper.newInstance().checkIfTooFast()) {
                        return@setOnItemClickListener
                    }
                    // The item is read from the adapter at tap time, so it matches the data
                    // currently shown.
                    val item = (it.adapter as ConversationHeaderQuestionAdapter).getItem(position)
                    insertCandidateQuestionAndAnswer(item)
                }
                it.adapter = adapter

            } else {
                val adapter = it.adapter as ConversationHeaderQuestionAdapter
                adapter.setNewInstance(questions.toMutableList())
            }
        }
    }

    /**
     * Recommended questions are sent with their question id and skip the quota check. An empty
     * description is ignored.
     */
    private fun insertCandidateQuestionAndAnswer(q: AssistantQuestionEntity) {
        if (q.questionDesc.isNullOrEmpty()) {
            return
        }

        insertInputQuestionAndAnswer(q.questionDesc!!, q.questionId(), false)
    }

    /**
     * Marks the loading item with error status 2, the message and the retry flag. The item may not
     * be in the list yet, because `appendQaItems` adds items late. In that case it tries again
     * every 300 ms up to three times, roughly 900 ms in all, then stops silently.
     */
    private fun questionError(
        uniqueId: String,
        mayRetry: Boolean,
        errorMsg: String?,
        retryCount: Int = 0) {
        val data = conversationAdapter.data
        val item: ConversationItem? = data.find { ci ->
            ci is ReplyLoadingConversationItem && ci.uniqueId == uniqueId
        }

        if (ChatStreamClient.DEBUG) {
            Log.d("ChatStreamClient", "questionError item=${item} uniqueId=${uniqueId}")
        }

        if (item != null) {
            val index = data.indexOf(item)
            if (ChatStreamClient.DEBUG) {
                Log.d("ChatStreamClient", "questionError index=${index}, dataCount=${data.size}")
            }

            val item2: ReplyLoadingConversationItem = item as ReplyLoadingConversationItem
            item2.status = 2
            item2.statusMessage = errorMsg
            item2.mayRetryOnError = mayRetry

            // Rebinding shows the error state and, when allowed, the retry control.
            binding.rvConversation?.notifyItemChangedCompat(index)

        } else {
            //可能是数据未添加到adapter
            if (retryCount < 3) {
                handler.postDelayed(Runnable {
                    if (!isUiActive(true)) {
                        return@Runnable
                    }
                    questionError(uniqueId, mayRetry, errorMsg, retryCount + 1)
                }, 300)
            }
        }
    }

    /**
     * Always shows the low-points toast. It then appends a single deficiency item after the
     * pre-scroll delay. It appends nothing when the last item is already one, or when the list
     * cannot be used.
     */
    private fun insertQuotaDeficiency() {
        ToastUtil.showCenter("您的点数不够~")
        //数据排版 插入数据动画
        val delay = preScrollConversationToBottom(-1)
        val adapter = binding.rvConversation?.adapter
        if (adapter is GptConversationAdapter) {
            //is already quota deficiency item, return directly
            if (adapter.data.lastOrNull() is QuotaDeficiencyConversationItem) {
                return
            }

            if (delay >= 0) {
                val items = listOf<QuotaDeficiencyConversationItem>(QuotaDeficiencyConversationItem())
                val duration = appendQaItems(items, delay)
                scrollConversationToBottom(duration)
            }
        }
    }

    /**
     * Both observers are one-shot: whichever fires first removes both and calls `next`. A failure
     * passes null and then shows the error. The loading dialog is cancellable, and cancelling
     * disposes the membership request.
     */
    private fun ensureChatMembershipDataLoaded(next: RxJavas.RunnableEx<ChatgptEntity>?) {
        class OnCancelListenerEx(private val disposable: Disposable?) : DialogInterface.OnCancelListener {
            override fun onCancel(dialog: DialogInterface?) {
                disposable?.dispose()
            }
        }

        var failObserver: Observer<BusinessErrorException>? = null
        val succObserver = object : Observer<ChatgptEntity> {
            override fun onChanged(t: ChatgptEntity) {
                dismissLoading()
                viewModel.chatgptSuccess.removeObserver(this)
                val fail = failObserver
                if (fail != null) {
                    viewModel.chatgptFail.removeObserver(fail)
                }
                next?.run(t)
            }
        }
        viewModel.chatgptSuccess.observe(this, succObserver)

        failObserver = object : Observer<BusinessErrorException> {
            override fun onChanged(t: BusinessErrorException) {
                dismissLoading()
                viewModel.chatgptSuccess.removeObserver(succObserver)
                viewModel.chatgptFail.removeObserver(this)
                next?.run(null)
                ErrorHandler.showErrorMessage(t)
            }
        }
        viewModel.chatgptFail.observe(this, failObserver)
        // The request's `Disposable` is handed to the cancel listener so that closing the loading
        // dialog stops the request.
        val cancelDisposable = viewModel.getChatgptMembership()
        val listener = OnCancelListenerEx(cancelDisposable)
        showLoading(null, true, null, 0, listener, null)
    }

    /**
     * A VIP always passes. Otherwise the quota must cover one point per input character: quota 10
     * with a 12-character input gives -2, which fails.
     */
    private fun checkQuotaInner(input: String, data: ChatgptEntity): Boolean {
        val isVip = data.isVip()
        return isVip || data.quota - input.length >= 0
    }

    /**
     * 本地判断点数是否充足
     * @return true: 点数足够
     * */
    private fun checkQuota(input: String, ex: RxJavas.RunnableEx<Boolean>?): Boolean {
        val data = chatMembershipData
        if (data == null) {
            ensureChatMembershipDataLoaded { latestData ->
                val quotaOK = latestData?.let { checkQuotaInner(input, it) }
                if (latestData != null) {
                    ex?.run(quotaOK!!)
                }
                return@ensureChatMembershipDataLoaded true
            }
        } else {
            val quotaOK = checkQuotaInner(input, data)
            ex?.run(quotaOK)
            return quotaOK
        }
        return false
    }

    /**
     * Re-runs a failed answer in the same loading item. It sets the item back to waiting, then
     * submits after 50 ms with the item's own id as the loading id, so new chunks overwrite it.
     */
    private fun reloadInputAnswer(item: ReplyLoadingConversationItem, toCheckQuota: Boolean = true) {
        if (toCheckQuota) {
            checkQuota(item.question!!
            ) {
                if (it) {
                    // After the check passes it calls itself with the check switched off, so the
                    // check does not run twice.
                    reloadInputAnswer(item, false)
                } else {
                    insertQuotaDeficiency()
                }
                return@checkQuota true
            }

            return
        }

        val adapter = binding.rvConversation.adapter as? GptConversationAdapter
        val data = adapter?.data
        if (data != null) {
            // Matched by `uniqueId` because the item's list position may have moved since the tap.
            val index = data.indexOfFirst { it.uniqueId == item.uniqueId }
            if (index >= 0) {
                item.status = 1
                binding.rvConversation?.notifyItemChangedCompat(index)
            }
        }

        handler.postDelayed(Runnable {
            if (!isUiActive(true)) {
                return@Runnable
            }
            submitGptQuestion(item.question!!, item.questionId, item.uniqueId!!)
        }, 50)
    }

    /**
     * Switches item animation on, checks quota unless told not to, then builds the question item
     * and a waiting reply item that share the question text and id. Submission waits until both
     * items have been appended.
     */
    private fun insertInputQuestionAndAnswer(input: String, questionId: String? = null, toCheckQuota: Boolean = true) {
        enableConversationItemAnimator(true)

        if (toCheckQuota) {
            checkQuota(input
            ) {
                if (it) {
                    insertInputQuestionAndAnswer(input, toCheckQuota = false)
                } else {
                    insertQuotaDeficiency()
                }
                return@checkQuota true
            }

            return
        }

        val questionItem = QuestionConversationItem()
        questionItem.uniqueId = ChatgptHelper.generateUniqueId()
        questionItem.messageContent = input
        questionItem.avatarUrl = getUserAvatarUrl()
        questionItem.questionId = questionId
        questionItem.time = TimeSyncHelper.getAdjustCurrentTime()

        val uniqueIdForAnswer = ChatgptHelper.generateUniqueId()
        val replyLoadingItem = ReplyLoadingConversationItem()
        replyLoadingItem.uniqueId = uniqueIdForAnswer
        replyLoadingItem.question = input
        replyLoadingItem.questionId = questionId
        replyLoadingItem.time = TimeSyncHelper.getAdjustCurrentTime()
        replyLoadingItem.status = 1

        // -1 means the screen or list cannot be used. Then nothing is appended, saved or sent.
        val delayForScroll = preScrollConversationToBottom(-1)
        if (delayForScroll >= 0) {
            val items = listOf<ConversationItem>(questionItem, replyLoadingItem)
            val duration = appendQaItems(items, delayForScroll)
            // The new items are saved at once, even though they reach the adapter only later.
            saveChatRecordItems(items)
            scrollConversationToBottom(duration)

            // Example: with 10 items in a scrollable list the pre-scroll returns 570 ms, and
            // appending two items takes 800 ms. The question is therefore sent at 1370 ms, once
            // the loading item exists to receive chunks.
            val delay = delayForScroll + duration
            handler.postDelayed({
                if (isUiActive(true)) {
                    submitGptQuestion(input, questionId, uniqueIdForAnswer)
                    if (ChatStreamClient.DEBUG) {
                        Log.d("GptConversationActivity", "conversationAdapter data size=${conversationAdapter.data.size}")
                        Log.d("GptConversationActivity", "ChatgptHelper data size=${ChatgptHelper.getRecords().size}")
                    }
                }
            }, delay)
        }
    }

    /**
     * 逐项追加到列表，每项间隔400ms，返回全部追加所需的时长
     * */
    private fun appendQaItems(items: List<ConversationItem>, delay: Long = 0): Long {
        items.forEachIndexed { index , item ->
            handler.postDelayed({
                if(!isUiActive()) {
                    return@postDelayed
                }

                if(!binding.rvConversation.isAttachedToWindow) {
                    return@postDelayed
                }

                conversationAdapter.addData(item)

                val rvConversation = binding.rvConversation
                // Snaps the newest item to the top of the list as it arrives.
                rvConversation?.smoothSnapToPosition(conversationAdapter.itemCount - 1, LinearSmoothScroller.SNAP_TO_START)
            }, index * 400L + delay)
        }

        return items.size * 400L
    }

    /**
     * 追加新数据前先滚动到底部，返回追加前需要等待的时长，列表不可用时返回-1
     * */
    private fun preScrollConversationToBottom(pos: Int): Long {
        if (!isUiActive()) {
            return -1
        }

        if(!binding.rvConversation.isAttachedToWindow) {
            return -1
        }

        if (conversationAdapter.itemCount <= 0) {
            return 0
        }
        val itemCount = conversationAdapter.itemCount

        // When the list cannot scroll further down it is already at the bottom, so no wait is
        // needed.
        if (!binding.rvConversation.canScrollVertically(1)) {
            return 0
        }

        var smooth = true
        var scrollTime = 0
        val delay = if (smooth) {
            val distance = itemCount - pos
            scrollTime = if (distance > 8) 120 else if (distance > 3) 70 else 40
            scrollTime + 400L
        } else {
            50L
        }

        val runnable = Runnable {
            if (!isUiActive()) {
                return@Runnable
            }

            // The count is read again when the runnable runs, in case items were added meanwhile.
            val count = conversationAdapter.itemCount
            if (smooth) {
                binding.rvConversation?.smoothSnapToPosition(count - 1, time = scrollTime)
            } else {
                (binding.rvConversation.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(count - 1, ConvertUtils.dp2px(-500F))
            }
        }
        // A zero delay still runs after the caller returns, so the caller can schedule its appends
        // first.
        handler.postDelayed(runnable, 0)

        return delay + 50
    }

    /**
     * Runs 200 ms after `offset`, or after 200 ms when `offset` is not positive. Example: an
     * append duration of 800 scrolls at 1000 ms. `time = -1` keeps the scroller's default speed.
     */
    private fun scrollConversationToBottom(offset: Long = -1) {
        val runnable = Runnable {
            if (!isUiActive()) {
                return@Runnable
            }

            if(!binding.rvConversation.isAttachedToWindow) {
                return@Runnable
            }

            if (conversationAdapter.itemCount <= 0) return@Runnable

            val count = conversationAdapter.itemCount
            binding.rvConversation?.smoothSnapToPosition(count - 1, time = -1)
        }
        handler.postDelayed(runnable, if (offset > 0) offset + 200 else 200)
    }

    /**
     * Sets the same snap mode for both axes. A positive `time` is returned for every distance the
     * scroller asks about, which fixes the scroll's pace. Otherwise the default distance-based
     * timing applies.
     */
    private fun RecyclerView.smoothSnapToPosition(
        position: Int,
        snapMode: Int = LinearSmoothScroller.SNAP_TO_END,
        time: Int = 300,
    ) {
        val smoothScroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int = snapMode

            override fun getHorizontalSnapPreference(): Int = snapMode

            override fun calculateTimeForScrolling(dx: Int): Int {
                if (time > 0) {
                    return time
                }
                return super.calculateTimeForScrolling(dx)
            }
        }

        smoothScroller.targetPosition = position
        // Does nothing when the list has no layout manager.
        layoutManager?.startSmoothScroll(smoothScroller)
    }

    /**
     * Falls back to an empty string when the profile has no avatar.
     */
    private fun getUserAvatarUrl(): String {
        return UserManager.getInstance().userProfile.avatar ?: ""
    }

    private fun stopAll() {
        cancelCurrentQuestionRequest()
        screamClient?.stop()
        binding.tvCouponTime.stop()
    }

    /**
     * Every callback is marked cancelled before the set is cleared. Chunks already posted with
     * `runOnUiThread` then still see the flag and are dropped, before the client itself is
     * cancelled.
     */
    private fun cancelCurrentQuestionRequest() {
        callbacks.forEach {
            it.markCancelled()
        }
        callbacks.clear()
        screamClient?.cancel()
    }

    /**
     * Appends only the new items to the saved records, and only after the adapter exists.
     */
    private fun saveChatRecordItems(newRecords: List<ConversationItem>) {
        if (!this::conversationAdapter.isInitialized) {
            return
        }

        ChatgptHelper.appendRecords(newRecords)
    }

    /**
     * Overwrites the saved records with the adapter's whole list. This is skipped when the adapter
     * was never built.
     */
    private fun saveAllChatRecords() {
        if (ChatStreamClient.DEBUG) {
            Log.d("GptConversationActivity", "[saveRecords] ChatgptHelper data size(1)=${ChatgptHelper.getRecords().size}")
        }

        if (this::conversationAdapter.isInitialized) {
            ChatgptHelper.saveRecords(conversationAdapter.data, true)

            if (ChatStreamClient.DEBUG) {
                Log.d("GptConversationActivity", "[saveRecords] adapter data size=${conversationAdapter.data.size}")
            }
        } else {
            if (ChatStreamClient.DEBUG) {
                Log.d("GptConversationActivity", "[saveRecords] isInitialized = false")
            }
        }

        if (ChatStreamClient.DEBUG) {
            Log.d("GptConversationActivity", "[saveRecords] ChatgptHelper data size(2)=${ChatgptHelper.getRecords().size}")
        }
    }

    /**
     * Runs only when the activity is finishing. Pending handler work is dropped first, so no
     * queued append or submit runs after the save, then streams and the countdown stop, then the
     * list is saved.
     */
    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            handler.removeCallbacksAndMessages(null)
            stopAll()
            saveAllChatRecords()
        }
    }

    override fun onDestroy() {
        if (ChatStreamClient.DEBUG) {
            Log.d("GptConversationActivity", "onDestroy ChatgptHelper data size(1)=${ChatgptHelper.getRecords().size}")
        }

        super.onDestroy()
    }

    /**
     * Called on long-press. The text is copied straight away when the answer is unfinished,
     * contains no English, or was already translated. Otherwise a popup offers copy and translate.
     * Empty messages do nothing.
     */
    private fun showContextMenu(
        parent: ViewGroup,
        view: View,
        pos: Int,
        dataItem: ReplyLoadingConversationItem
    ) {
        if (dataItem.messageContent.isNullOrEmpty()) {
            return
        }

        if (!dataItem.isMessageFinished || !StringUtil.isContainEnglish(dataItem.messageContent.toString())) {
            AppCommonUtils.copyData(view.context, dataItem.messageContent.toString())
            return
        }

        if (!dataItem.translateResult.isNullOrEmpty()) {
            AppCommonUtils.copyData(view.context, dataItem.messageContent.toString())
            return
        }

        // The popup helper is created once and reused, and its menu is set up again on each
        // long-press.
        if (menuHelper == null) {
            menuHelper = PopupWindowHelper()
        }

        menuHelper?.initMenu(this)
        menuHelper?.setDefaultMenus()
        menuHelper?.setOutsideTouchable(true)
        // Both the copy and translate entries are made visible on every showing.
        menuHelper!!.findItemVisible(R.id.action_chat_copy, true)
        menuHelper!!.findItemVisible(R.id.action_chat_translate_to_english, true)

        //设置点击事件
        menuHelper?.setOnPopupMenuItemClickListener { item ->
            val itemId = item.itemId
            if (itemId == R.id.action_chat_copy) {
                AppCommonUtils.copyData(view.context, dataItem.messageContent.toString())
            } else if (itemId == R.id.action_chat_translate_to_english) {
                translate(pos, dataItem)
            }

            true
        }

        //设置窗口消失监听
        menuHelper?.setOnPopupMenuDismissListener { _ ->

        }

        menuHelper?.show(parent, view)
    }

    /**
     * Empty results are ignored. A non-empty result is stored on the matching item and that row is
     * redrawn.
     */
    private fun translate(pos: Int, item: ReplyLoadingConversationItem) {
        if (item.messageContent.isNullOrEmpty()) {
            return
        }

        val r = RxJavas.RunnableEx<String> { t ->
            if (!t.isNullOrEmpty()) {
                updateTranslateResult(pos, item, t)
            }

            true
        }
        translateInternal(item.messageContent.toString(), r)
    }

    private fun updateTranslateResult(pos: Int, srcItem: ReplyLoadingConversationItem, result: String) {
        val data = conversationAdapter.data

        // The item is found by `uniqueId` rather than `pos`, because the list may have changed
        // while the translation ran.
        val item: ConversationItem? = data.find { ci ->
            ci is ReplyLoadingConversationItem && ci.uniqueId == srcItem.uniqueId
        }

        if (item != null) {
            val index = data.indexOf(item)
            (item as ReplyLoadingConversationItem).translateResult = result
            binding.rvConversation.notifyItemChangedCompat(index)
        }
    }

    /**
     * The plugin is created once and reused. It is called with "en" and "zh" as the language
     * arguments. A loading indicator shows while translating and is dismissed on success or
     * failure.
     */
    private fun translateInternal(text: String, next: RxJavas.RunnableEx<String>?) {
        if (null == translationPluginKt) {
            translationPluginKt = TranslationPluginKt()
        }
        val translationKt = translationPluginKt
        if (null == translationKt) return
        translationKt.translate(this, text, "en", "zh",
            object : TranslationPluginKt.TranslationCallback {
                override fun onTranslating(query: String, from: String, to: String) {
                    if (!isUiActive()) {
                        return
                    }

                    showLoading(null)
                }

                override fun onTranslateSuccess(
                    query: String,
                    from: String,
                    to: String,
                    result: String
                ) {
                    if (!isUiActive()) {
                        return
                    }

                    dismissLoading()
                    next?.run(result)
                }

                override fun onTranslateFailure(
                    query: String,
                    from: String,
                    to: String,
                    e: BusinessErrorException
                ) {
                    if (!isUiActive()) {
                        return
                    }

                    // Without a network a fixed toast is shown; otherwise the error handler's
                    // message is shown. `next` is not called on failure.
                    if (!FixedNetworkUtils.isNetworkAvailable()) {
                        ToastUtil.showCenter("网络不给力，请检查网络链接")
                    } else {
                        ErrorHandler.showErrorMessage(e)
                    }

                    dismissLoading()
                }
            })
    }

    private fun showGptCouponDialog(coupon: CouponEntity) {
        // Each coupon id is shown only once, using flags kept by `ChatgptHelper`, and the flag is
        // set right after the dialog is shown.
        if (ChatgptHelper.isGptCouponDisplayed(coupon.id)) {
            return
        }

        GptCouponDialog(coupon).show(supportFragmentManager, "GptCouponDialog")
        ChatgptHelper.markGptCouponDisplayed(coupon.id)
    }

    private fun preloadNotes() {
        // Uses the same subject keys as `showNotesEditorDialog`, so the preloaded notes match the
        // dialog opened later.
        NotesEditorDialog.preloadSubjectNotesIfNecessary("gpt", "gpt_id")
    }

    private fun showNotesEditorDialog() {
        NotesEditorDialog.newInstance("gpt", "gpt_id").show(supportFragmentManager, "NotesEditorDialog")
    }

    /**
     * Rows slide in from the left or the right depending on
     * `GptConversationAdapter.isViewLeftStyle`. The slide distance is the root view's width when
     * the row has been measured, otherwise the screen width. Each slide lasts 500 ms and slows
     * down as it ends.
     */
    private inner class SlideInRightAnimation : BaseAnimation {
        override fun animators(view: View): Array<Animator> {
            val origWidth: Float = if (view.measuredWidth > 0) {
                //获取整个屏幕的宽度
                view.rootView.measuredWidth.toFloat()
            } else {
                ScreenUtils.getScreenWidth().toFloat()
            }

            //[origWidth, 0]
            val animator = if (GptConversationAdapter.isViewLeftStyle(view)) {
                //从左边加载进来
                ObjectAnimator.ofFloat(view, "translationX", -origWidth, 0f)
            } else {
                //从右边加载进来
                ObjectAnimator.ofFloat(view, "translationX", origWidth, 0f)
            }
            animator.duration = 500L
            animator.interpolator = DecelerateInterpolator(1.8f)
            return arrayOf(animator)
        }
    }
}
