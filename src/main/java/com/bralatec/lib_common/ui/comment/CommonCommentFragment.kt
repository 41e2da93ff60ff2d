/*
 * Shows a paged list of comments for one subject (subjectId plus subject) and lets the user like,
 * reply to, copy, translate and delete comments and their replies, and post new top-level
 * comments. Arguments are read in initParam, views and handlers are wired in initView, and
 * lazyData requests the first page. Every result comes back through LiveData in the view model,
 * observed in initViewObservable, which patches either the outer CommentOneAdapter or the nested
 * CommentTwoAdapter found through that row's child RecyclerView. Top-level actions carry the pair
 * (row, -1), while reply actions carry (index in the reply list, parent row), and this pair
 * travels through the view model and back to the observers. Unsent input is kept in
 * inputRestoreHelper and cleared after a successful post, and changes to the comment count are
 * reported to the host as signed deltas.
 */
package com.bralatec.lib_common.ui.comment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kingja.loadsir.core.LoadService
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.base.LoginManager
import com.bralatec.lib_base.base.Result
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.comment.CommentEntity
import com.bralatec.lib_base.extension.setOnLoginClickListener
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.FixedNetworkUtils
import com.bralatec.lib_base.util.OnSingleClickListener
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.R
import com.bralatec.lib_common.common.adapter.CommentClickListener
import com.bralatec.lib_common.common.adapter.CommentOneAdapter
import com.bralatec.lib_common.common.adapter.CommentTwoAdapter
import com.bralatec.lib_common.databinding.CommonFragmentCommentBinding
import com.bralatec.lib_common.router.RouterUserCenter
import com.bralatec.lib_common.ui.input.InputDialog
import com.bralatec.lib_common.ui.input.InputDialogRestoreHelper
import com.bralatec.lib_common.ui.input.method.AtUserModel
import com.bralatec.lib_common.utils.LoadSirHelper
import com.bralatec.lib_common.vm.CommentViewModelV2
import com.xujiaji.happybubble.BubbleLayout

/**
 * Acts as its own CommentClickListener, so clicks inside the nested reply lists arrive in
 * onFooterClick and onChildCommentClick with the outer row position attached.
 */
class CommonCommentFragment : BaseFragment<CommonFragmentCommentBinding, CommentViewModelV2>(),
    CommentClickListener {

    /**
     * Set by LoadSirHelper.inject in initView and stays null before that; every loading, empty,
     * content and error state is shown through it.
     */
    private var loaderService: LoadService<Any>? = null
    private val mAdapterComment by lazy {
        CommentOneAdapter()
    }

    /**
     * Author id handed to both adapter levels; it is 0 when none is passed in, and it is replaced
     * whenever a value arrives on the LiveEventBus MASTER_USERID channel.
     */
    private var masterUserId: Long = 0
    /**
     * Receives a signed count delta: +1 for each added comment or reply, -1 for each deleted
     * reply, and -(replyCount + 1) for a deleted top-level comment.
     */
    private var onCommentSuccess: ((count: Int) -> Unit)? = null
    /**
     * Keyed by the same (position, parentPosition) pair sent with viewModel.deleteComment. The
     * value is the outer row's entity, so the delete observer can find that row again by identity.
     * A second request with the same pair overwrites the first entry.
     */
    private val pendingDeletes = mutableMapOf<Pair<Int, Int>, CommentEntity>()
    /**
     * A one-shot flag: lazyData resets it before opening the dialog, so a later retry from the
     * error view, which calls lazyData again, does not reopen the keyboard.
     */
    private var openKeyboard = false
     /**
      * Holds the last unsent text and mention list, either for the top-level box or for one reply
      * target.
      */
     val inputRestoreHelper = InputDialogRestoreHelper()


    /**
     * Sent with every load, add and reply request; refreshData replaces both values.
     */
    var subjectId: String = ""
    var subject: String = ""


    /**
     * requireTranslate is forwarded to every InputDialog; canComment controls the input bar and
     * the adapter's canReplay.
     */
    private var requireTranslate = true
    private var canComment = true

    /**
     * Argument keys for the bundle; MASTER_USERID is also the LiveEventBus channel name used in
     * initViewObservable.
     */
    companion object {
        const val TAG = "CommentFragment"
        const val SUBJECT_ID = "subject_id"
        const val SUBJECT = "subject"
        const val OPEN_KEYBOARD = "open_keyboard"
        const val MASTER_USERID = "master_user_id"
        const val REQUIRE_TRANSLATE = "require_translate"
        const val CAN_COMMENT = "can_comment"

        /**
         * Same as the full overload, with masterUserId fixed at 0.
         */
        @Suppress("UNUSED")
        fun newInstance(
            subjectId: String?,
            subject: String,
            openKeyboard: Boolean = false,
            requireTranslate: Boolean = true,
            canComment: Boolean = true
        ): CommonCommentFragment {
            return newInstance(subjectId, subject, openKeyboard, 0, requireTranslate, canComment)
        }


        /**
         * Puts every value into the arguments bundle so it survives recreation; initParam reads
         * each one back with the same defaults. A null subjectId is stored as null and becomes an
         * empty string in initParam.
         */
        @Suppress("UNUSED")
        fun newInstance(
            subjectId: String?,
            subject: String,
            openKeyboard: Boolean = false,
            masterUserId : Long = 0,
            requireTranslate: Boolean = true,
            canComment: Boolean = true
        ): CommonCommentFragment {
            val commonCommentFragment = CommonCommentFragment()

            val bundle = Bundle()
            bundle.putString(SUBJECT_ID, subjectId)
            bundle.putString(SUBJECT, subject)
            bundle.putBoolean(OPEN_KEYBOARD, openKeyboard)
            bundle.putLong(MASTER_USERID, masterUserId)
            bundle.putBoolean(REQUIRE_TRANSLATE, requireTranslate)
            bundle.putBoolean(CAN_COMMENT, canComment)

            commonCommentFragment.arguments = bundle

            return commonCommentFragment
        }
    }

    override fun layoutId(): Int {
        return R.layout.common_fragment_comment
    }

    /**
     * If arguments are missing, each field falls back to the same default that newInstance uses:
     * false, true, true and 0.
     */
    override fun initParam() {
        subjectId = arguments?.getString(SUBJECT_ID)?: ""
        subject = arguments?.getString(SUBJECT)?: ""
        openKeyboard = arguments?.getBoolean(OPEN_KEYBOARD, false) ?: false
        requireTranslate = arguments?.getBoolean(REQUIRE_TRANSLATE, true) ?: true
        canComment = arguments?.getBoolean(CAN_COMMENT, true) ?: true
        masterUserId = arguments?.getLong(MASTER_USERID, 0) ?: 0
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rvCommentList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCommentList.adapter = mAdapterComment
        // Set before any data arrives, so every bound row already knows whether reply controls
        // apply.
        mAdapterComment.canReplay = canComment

        // Wraps the list so the loading, empty and error pages replace it in place; the returned
        // service is used for all later state changes.
        loaderService = LoadSirHelper.inject(binding.rvCommentList)

        // Passing true marks the result as a refresh, which makes the commentData observer replace
        // the list; load-more omits the flag, so its page is appended.
        binding.srlComment.setOnRefreshListener {
            viewModel.loadComments(subjectId, subject, true)
        }

        mAdapterComment.loadMoreModule.setOnLoadMoreListener {
            viewModel.loadComments(subjectId, subject)
        }
        mAdapterComment.setMasterUserId(masterUserId)
        // A long press on a comment's content opens the action bubble for a top-level comment,
        // with parentPosition left at its default of -1. The listener returns true so the long
        // press is consumed.
        mAdapterComment.setOnItemChildLongClickListener { adapter, view, position ->
            if (view.id == R.id.ll_comment_item_content) {
                val dialog = getBubbleDialog(view, mAdapterComment, position)
                dialog.show()
            }
            true
        }
        mAdapterComment.setOnItemChildClickListener { adapter, view, position ->
            val item = mAdapterComment.getItem(position)
            val id = view.id
            when (id) {
                // Guests and logged-out users are sent to login instead. That only happens when
                // the top activity is an AppCompatActivity; otherwise the tap does nothing.
                R.id.ll_comment_like_group -> {
                    if (UserManager.getInstance().isVisitor || !UserManager.getInstance()
                            .isUserLogged()
                    ) {
                        ActivityUtils.getTopActivity().apply {
                            if (this is AppCompatActivity) {
                                LoginManager.loadLoginManager()
                                    .checkOneKeyAndLoginV2(this, true)
                            }
                        }
                        return@setOnItemChildClickListener
                    }

                    // The UI is updated before the request is made. For example, likeCount 5 with
                    // like false becomes like true and 6. Payload 0 asks the adapter for a partial
                    // rebind of the row.
                    item.like = !item.like
                    item.likeCount = if (item.like) item.likeCount + 1 else item.likeCount - 1
                    mAdapterComment.notifyItemChanged(position, 0)
                    viewModel.likeStatus(item.like, item.id)
                }
                R.id.iv_comment_item_avatar -> {
                    if (UserManager.getInstance().isVisitor || !UserManager.getInstance()
                            .isUserLogged()
                    ) {
                        ActivityUtils.getTopActivity().apply {
                            if (this is AppCompatActivity) {
                                LoginManager.loadLoginManager()
                                    .checkOneKeyAndLoginV2(this, true)
                            }
                        }
                        return@setOnItemChildClickListener
                    }

                    // Opens the user centre for the comment author's id.
                    RouterUserCenter.navigateUserCenterScreen(null, item.user.userIdLong, null)
                }
                R.id.iv_comment_item_reply -> {
                    // All input-opening taps share the "keyboard" key and a 750 ms window, so two
                    // quick taps on any of them open only one dialog.
                    if (AntiShakeHelper.newInstance().checkIfTooFast(
                            "keyboard", 750
                        )
                    ) {
                        return@setOnItemChildClickListener
                    }

                    if (UserManager.getInstance().isVisitor || !UserManager.getInstance()
                            .isUserLogged()
                    ) {
                        ActivityUtils.getTopActivity().apply {
                            if (this is AppCompatActivity) {
                                LoginManager.loadLoginManager()
                                    .checkOneKeyAndLoginV2(this, true)
                            }
                        }
                        return@setOnItemChildClickListener
                    }

                    // Restore the unsent reply for this comment, if any
                    var lastInput: String? = null
                    var lastMentionedUsers: ArrayList<AtUserModel>? = null
                    // Only a draft that the helper matches to this comment's id prefills the
                    // dialog; otherwise the dialog opens empty.
                    if (inputRestoreHelper.checkAndSaveMatchingLastInputForReply(item.id)) {
                        lastInput = inputRestoreHelper.lastInputText
                        lastMentionedUsers = inputRestoreHelper.lastInputMentionUsers
                    }

                    val inputTextDialog = InputDialog.newInstance(
                        hint = item.user.name ?: "",
                        requireTranslate = requireTranslate,
                        lastInputText = lastInput,
                        lastInputMentionUsers = lastMentionedUsers
                    )
                    // The reply goes under item.id, addressed to that comment's author, together
                    // with the mentions and the row position; the addTwoComment observer uses that
                    // position to find the row again.
                    inputTextDialog.setOnTextSubmitCallbackWithAt { text, at ->
                        viewModel.addChildComment(
                            text,
                            subject,
                            subjectId,
                            item.id,
                            item.user.userIdLong,
                            at,
                            position
                        )
                    }
                    // Whatever is left in the box is saved against item.id, so the next reply to
                    // the same comment can restore it; the add observers clear it after a
                    // successful post.
                    inputTextDialog.setDismissCallback { input, lastMentionedUsers ->
                        inputRestoreHelper.saveLastInputForReply(
                            item.id,
                            input,
                            lastMentionedUsers
                        )
                    }

                    // Shown on childFragmentManager, so the dialog belongs to this fragment.
                    inputTextDialog.show(childFragmentManager, inputTextDialog::class.java.simpleName)
                }
            }
        }

        mAdapterComment.setCommentClickListener(this)


        // The bottom bar opens a top-level comment dialog, prefilled only with a draft saved for
        // the top-level box rather than for a reply.
        binding.llCommentInput.setOnLoginClickListener {
            if (AntiShakeHelper.newInstance()
                    .checkIfTooFast("keyboard", 750)
            ) {
                return@setOnLoginClickListener
            }

            var lastInput: String? = null
            var lastMentionedUsers: ArrayList<AtUserModel>? = null
            if (inputRestoreHelper.checkAndSaveMatchingLastInputForComment()) {
                lastInput = inputRestoreHelper.lastInputText
                lastMentionedUsers = inputRestoreHelper.lastInputMentionUsers
            }

            // Submitting posts a top-level comment; the addOneComment observer inserts it.
            val inputTextDialog = com.bralatec.lib_common.ui.input.InputDialog.newInstance(
                requireTranslate = requireTranslate,
                lastInputText = lastInput,
                lastInputMentionUsers = lastMentionedUsers
            )
            inputTextDialog.setOnTextSubmitCallbackWithAt { text, at ->
                viewModel.addComment(text, at, subject, subjectId)
            }
            inputTextDialog.setDismissCallback { input, lastMentionedUsers ->
                inputRestoreHelper.saveLastInputForComment(input, lastMentionedUsers)
            }
            inputTextDialog.show(childFragmentManager, inputTextDialog::class.java.simpleName)
        }

        // Same flow as the bottom bar, but the dialog is built positionally with an empty hint and
        // 1 as its second argument.
        binding.ivCommentExpression.setOnLoginClickListener {
            if (AntiShakeHelper.newInstance()
                    .checkIfTooFast("keyboard", 750)
            ) {
                return@setOnLoginClickListener
            }

            var lastInput: String? = null
            var lastMentionedUsers: ArrayList<AtUserModel>? = null
            if (inputRestoreHelper.checkAndSaveMatchingLastInputForComment()) {
                lastInput = inputRestoreHelper.lastInputText
                lastMentionedUsers = inputRestoreHelper.lastInputMentionUsers
            }

            val sendMessageDialog = InputDialog.newInstance(
                "",
                1,
                requireTranslate,
                lastInput,
                lastMentionedUsers
            )
            sendMessageDialog.setOnTextSubmitCallbackWithAt { text, at ->
                viewModel.addComment(text, at, subject, subjectId)
            }
            sendMessageDialog.setDismissCallback { input, lastMentionedUsers ->
                inputRestoreHelper.saveLastInputForComment(input, lastMentionedUsers)
            }
            sendMessageDialog.show(childFragmentManager, sendMessageDialog::class.java.simpleName)
        }

        //设置字体大小不同
        val str = "Send\n发送"
        // The button label is split at the newline: the first line keeps full size and the second
        // is drawn at 0.7. With "Send\n发送" the newline is at index 4, so the spans cover 0..4 and
        // 5..7.
        var spannable = SpannableString(str)
        val sizeSpan1 = RelativeSizeSpan(1.0f)
        val sizeSpan2 = RelativeSizeSpan(0.7f)
        if (str.contains("\n")) {
            spannable.setSpan(sizeSpan1, 0, str.indexOf("\n"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(
                sizeSpan2,
                str.indexOf("\n") + 1,
                str.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvCommentPost.text = spannable


        // 不能评论. 禁用
        if (!canComment) {
            // Both branches set visibility explicitly, so the bar always matches canComment.
            binding.llCommentInput.isVisible = false
            binding.tvCommentPost.isVisible = false
        } else {
            binding.llCommentInput.isVisible = true
            binding.tvCommentPost.isVisible = true
        }

    }

    /**
     * Shows the loading page and requests the first page without the refresh flag; the error
     * page's retry button runs this method again.
     */
    override fun lazyData() {
        LoadSirHelper.showLoading(loaderService)
        viewModel.loadComments(subjectId, subject)
        if (openKeyboard) {
            openKeyboard = false
            // The auto-opened dialog restores no draft and saves none, and its comment is posted
            // with null mentions.
            val inputTextDialog = com.bralatec.lib_common.ui.input.InputDialog.newInstance(
                requireTranslate = requireTranslate
            )
            inputTextDialog.setOnTextSubmitCallback { text ->
                viewModel.addComment(text, null, subject, subjectId)
            }
            inputTextDialog.show(childFragmentManager, inputTextDialog::class.java.simpleName)
        }
    }

    override fun initViewObservable() {

        // Tied to viewLifecycleOwner, so updates stop with the view; nested adapters get the id
        // later, in the addTwoComment observer.
        LiveEventBus.get<Long>(MASTER_USERID)
            .observe(this.viewLifecycleOwner) {
                masterUserId = it
                mAdapterComment.setMasterUserId(masterUserId)
            }
        // A page of exactly 10 items is taken to mean more may exist, so load-more stays enabled.
        // A shorter page, say 7 items, ends load-more with loadMoreEnd(true). An empty list shows
        // the empty page only while the network is available.
        viewModel.commentData.observe(this, Observer { result ->
            LoadSirHelper.showContent(loaderService)
            if (result is Result.Success<*>) {
                if (result.isRefresh) {
                    binding.srlComment.finishRefresh()
                    mAdapterComment.setList(result.data as MutableList<CommentEntity>)
                } else {
                    mAdapterComment.addData(result.data as MutableList<CommentEntity>)
                }
                if ((result.data as List<CommentEntity>).size == 10) {
                    mAdapterComment.loadMoreModule.loadMoreComplete()
                } else {
                    mAdapterComment.loadMoreModule.loadMoreEnd(true)
                }
                if (mAdapterComment.data.isNullOrEmpty()) {
                    if (FixedNetworkUtils.isNetworkAvailable()) {
                        LoadSirHelper.showEmpty(loaderService)
                    }
                }
            } else {
                // On failure the refresh header or footer is closed and a pending load-more is
                // marked failed. With a network, existing rows are kept and the empty page appears
                // only when there are none. Without a network, the error page offers a retry that
                // re-runs lazyData, debounced to once per 1000 ms.
                binding.srlComment.closeHeaderOrFooter()
                if (mAdapterComment.loadMoreModule.isLoading) {
                    mAdapterComment.loadMoreModule.loadMoreFail()
                }
                if (FixedNetworkUtils.isNetworkAvailable()) {
                    if (mAdapterComment.data.isNullOrEmpty()) {
                        LoadSirHelper.showEmpty(loaderService)
                    }
                } else {
                    LoadSirHelper.showError(
                        loaderService,
                        getString(R.string.net_error_next_try),
                        getString(R.string.retry),
                        R.mipmap.common_layout_error_network,
                        OnSingleClickListener({
                            lazyData()
                        }, 1000L)
                    )
                }
            }
        })

        // Receives (row, full reply list) from getCommentReplies. The parent's replies are
        // replaced and the footer label switches to the collapse text. If the row's child list is
        // not bound, getViewByPosition gives null, and only the model is updated.
        viewModel.commentChildData.observe(this) {
            val holder = mAdapterComment.getViewByPosition(it.first, R.id.rv_child_comment)
            val childRecyclerView = holder as? RecyclerView
            val childAdapter = childRecyclerView?.adapter as? CommentTwoAdapter
            val parent = mAdapterComment.data[it.first]
            if (parent.replies == null) {
                parent.replies = arrayListOf()
            }
            parent.replies?.clear()
            parent.replies?.addAll(it.second)
            childAdapter?.setList(it.second)
            childAdapter?.footerLayout?.run {
                findViewById<TextView>(R.id.tv_comment_look_more)?.text = "收起"
            }
        }

        // The new comment goes in at index 0, which shifts every row index; this is why delete
        // results re-find their row through pendingDeletes. The delta is +1, the list scrolls to
        // the top, the keyboard is hidden and the draft is cleared.
        viewModel.addOneComment.observe(this) {
            mAdapterComment.addData(0, it)
            LoadSirHelper.showContent(loaderService)
            // 增加评论数 ui
            onCommentSuccess?.invoke(1)
            binding.rvCommentList.scrollToPosition(0)
            ToastUtil.showCenter("评论成功")
            hideSoftInputKeyboard()
            inputRestoreHelper.clearLastInput()
        }
        // Receives (row, new reply). All model updates and the +1 delta happen inside the child
        // adapter block, so they run only when that row's child list is bound; the draft is
        // cleared in either case.
        viewModel.addTwoComment.observe(this) {
            val holder = mAdapterComment.getViewByPosition(it.first, R.id.rv_child_comment)
            val childRecyclerView = holder as? RecyclerView
            childRecyclerView?.isVisible = true
            val childAdapter = childRecyclerView?.adapter as? CommentTwoAdapter
            childAdapter?.setMasterId(masterUserId)
            childAdapter?.apply {
                val parent = mAdapterComment.getItem(it.first)
                parent.replyCount++
                if (parent.replies == null) {
                    parent.replies = arrayListOf()
                }
                parent.replies?.add(it.second)
                childAdapter.addData(it.second)

                // 增加评论数 ui
                onCommentSuccess?.invoke(1)
                ToastUtil.showCenter("评论成功")

                // The footer is added once when the count passes 2; for example, a reply that
                // takes replyCount from 2 to 3 adds it. The click captures the row number as it
                // was when the footer was inflated.
                if (parent.replyCount > 2) {
                    if (!hasFooterLayout()) {
                        val footerView: View = LayoutInflater.from(this.context)
                            .inflate(R.layout.common_recycler_item_footer, childRecyclerView, false)

                        footerView.setOnClickListener { _ ->
                            onFooterClick(this, it.first)
                        }
                        footerView.findViewById<TextView>(R.id.tv_comment_look_more)?.text = "收起"

                        setFooterView(footerView)
                    }
                }

            }

            inputRestoreHelper.clearLastInput()
        }

        viewModel.deleteComment.observe(this) {
            // A second value of -1 marks a top-level comment at position first. Otherwise first is
            // the reply's index in the child list and second is the parent row, matching the
            // parentPosition passed from getBubbleDialog.
            // The outer row is found again from the comment stored with the request, as a new
            // comment may have been inserted at the top meanwhile.
            val row = pendingDeletes.remove(it)?.let { c -> mAdapterComment.data.indexOf(c) }
                ?: if (it.second == -1) it.first else it.second
            // indexOf returns -1 once the stored entity is no longer in the list, and then nothing
            // is removed.
            if (row < 0) {
                return@observe
            }
            // For example, a comment with replyCount 3 reports a delta of -4.
            if (it.second == -1) {
                val deletedComment = mAdapterComment.getItem(row)
                mAdapterComment.removeAt(row)
                // 移除评论数 ui
                onCommentSuccess?.invoke(-(deletedComment.replyCount +1))
            } else {
                // it.first indexes both parent.replies and the child adapter. The footer is
                // dropped once replyCount falls to 2 or below.
                val holder = mAdapterComment.getViewByPosition(row, R.id.rv_child_comment)
                val childRecyclerView = holder as? RecyclerView
                val childAdapter = childRecyclerView?.adapter as? CommentTwoAdapter
                childAdapter?.apply {
                    val parent = mAdapterComment.getItem(row)
                   parent.replies?.removeAt(it.first)
                    parent.replyCount--
                    childAdapter.removeAt(it.first)

                    if (parent.replyCount <= 2 && childAdapter.footerLayoutCount > 0) {
                        childAdapter.removeAllFooterView()
                    }
                }
                // 移除评论数 ui
                onCommentSuccess?.invoke(-1)
            }
        }

        // Receives (position, parentPosition, translated text); -1 targets a top-level row,
        // anything else targets a reply in that row's child list, and a reply is updated only if
        // that child list is bound.
        viewModel.translateResult.observe(this){
            if (it.second == -1){
                mAdapterComment.getItem(it.first).contentCn = it.third
                mAdapterComment.notifyItemChanged(it.first, 0)
            }else{
                val holder = mAdapterComment.getViewByPosition(it.second, R.id.rv_child_comment)
                val childRecyclerView = holder as? RecyclerView
                val childAdapter = childRecyclerView?.adapter as? CommentTwoAdapter
                childAdapter?.apply {
                    val childItem = childAdapter.getItem(it.first)
                    childItem.contentCn = it.third
                    childAdapter.notifyItemChanged(it.first, 0)
                }
            }
        }

    }

    /**
     * If every reply is already loaded (replies size >= replyCount), the list collapses to the
     * first two and the row is rebound; otherwise the full list is fetched and applied by the
     * commentChildData observer. For example, with replyCount 5 and 2 replies loaded, it fetches;
     * on the next click, with 5 loaded, it collapses to 2. replies must be non-null here, because
     * !! throws otherwise.
     */
    override fun onFooterClick(adapter: CommentTwoAdapter, position: Int) {
        val parent = mAdapterComment.getItem(position)

        if (parent.replies!!.size >= parent.replyCount) {
            parent.replies?.run {
                val list = this.take(2)
                parent.replies?.clear()
                parent.replies?.addAll(list)
            }
            mAdapterComment.notifyItemChanged(position)
        } else {
            viewModel.getCommentReplies(position, parent.id)
        }
    }

    /**
     * position indexes the nested CommentTwoAdapter, and parentPosition is the outer row holding
     * it.
     */
    override fun onChildCommentClick(
        adapter: CommentTwoAdapter,
        view: View,
        position: Int,
        parentPosition: Int
    ) {
        when (view.id) {

            R.id.ll_comment_child_like_group -> {
                 if (UserManager.getInstance().isVisitor || !UserManager.getInstance().isUserLogged()) {
                     ActivityUtils.getTopActivity().apply {
                         if (this is AppCompatActivity) {
                             LoginManager.loadLoginManager().checkOneKeyAndLoginV2(this, true)
                         }
                     }
                     return
                 }

                 // The same optimistic like toggle as for top-level comments, rebinding only the
                 // reply's row.
                 val item = adapter.getItem(position)
                 item.like = !item.like
                 item.likeCount = if (item.like) item.likeCount + 1 else item.likeCount - 1
                 adapter.notifyItemChanged(position, 0)
                 viewModel.likeStatus(item.like, item.id)

            }
            R.id.iv_comment_child_item_reply -> {
                if (AntiShakeHelper.newInstance()
                        .checkIfTooFast("keyboard", 750)
                ) {
                    return
                }

                if (UserManager.getInstance().isVisitor || !UserManager.getInstance().isUserLogged()) {
                    ActivityUtils.getTopActivity().apply {
                        if (this is AppCompatActivity) {
                            LoginManager.loadLoginManager().checkOneKeyAndLoginV2(this, true)
                        }
                    }
                    return
                }

                // A reply to a reply is posted under that reply's parentId, addressed to the
                // reply's author, with the outer row number; this path neither restores nor saves
                // a draft.
                val item = adapter.getItem(position)

                val inputTextDialog = com.bralatec.lib_common.ui.input.InputDialog.newInstance(
                    item.user.name?: "",
                    requireTranslate = requireTranslate
                )
                inputTextDialog.setOnTextSubmitCallbackWithAt { text, at ->
                    viewModel.addChildComment(text, subject, subjectId, item.parentId, item.user.userIdLong, at,parentPosition)
                }
                inputTextDialog.show(childFragmentManager, inputTextDialog::class.java.simpleName)

            }
            R.id.ll_comment_child_item_content -> {
                // Passing parentPosition makes delete and translate target the reply inside that
                // row.
                val dialog = getBubbleDialog(view, adapter, position, parentPosition)
                dialog.show()
            }
            R.id.iv_comment_child_item_avatar -> {
                if (UserManager.getInstance().isVisitor || !UserManager.getInstance().isUserLogged()) {
                    ActivityUtils.getTopActivity().apply {
                        if (this is AppCompatActivity) {
                            LoginManager.loadLoginManager().checkOneKeyAndLoginV2(this, true)
                        }
                    }
                    return
                }

                RouterUserCenter.navigateUserCenterScreen(null, adapter.getItem(position).user.userIdLong, null)
            }
        }
    }


    /**
     * Marks the comment as checked and rebinds it so the highlight shows, then builds a dark
     * bubble menu; the dialog learns from selfComment whether the current user wrote the comment.
     * position and parentPosition are captured at open time and used by every action. Dismissing
     * the menu clears the mark and rebinds the row again.
     */
    private fun getBubbleDialog(
        showView: View,
        adapter: BaseQuickAdapter<*, *>,
        position: Int,
        parentPosition: Int = -1,
    ): CommentActionsDialog {
        val comment = adapter.getItem(position) as CommentEntity
        comment.isCheck = true
        val bubbleLayout = BubbleLayout(requireContext())
        bubbleLayout.setBubbleColor(Color.parseColor("#333333"))
        bubbleLayout.lookLength = ConvertUtils.dp2px(10f)
        bubbleLayout.lookWidth = ConvertUtils.dp2px(12f)
        bubbleLayout.bubbleRadius = ConvertUtils.dp2px(8f)
        bubbleLayout.bubblePadding = ConvertUtils.dp2px(2f)
        val selfComment = comment.user.userIdLong == UserManager.getInstance().getUserId()
        val customPopWindow = CommentActionsDialog(requireContext(), selfComment)
            .setClickedView(showView)
            .setBubbleLayout(bubbleLayout)
            .setOffsetY(ConvertUtils.dp2px(4f)) as CommentActionsDialog
        customPopWindow.setClickListener {
            when (it?.id) {
                R.id.tv_comment_pop_copy -> {
                    ClipboardUtils.copyText(comment.content)
                    ToastUtil.showCenter("复制成功")
                }
                R.id.ll_comment_pop_delete -> {
                    // For a reply, the parent row's entity is stored, because the observer needs
                    // the outer row rather than the reply.
                    pendingDeletes[Pair(position, parentPosition)] =
                        if (parentPosition == -1) comment else mAdapterComment.getItem(parentPosition)
                    viewModel.deleteComment(comment.id, position, parentPosition)
                }
                R.id.tv_comment_pop_translate -> {
                    viewModel.translate(comment.content, position, parentPosition)
                }
            }
            // The menu closes after every click, including ids that match no branch.
            customPopWindow.dismiss()
        }
        customPopWindow.setOnDismissListener {
            comment.isCheck = false
            adapter.notifyItemChanged(position, 0)
        }

        // Rebinds now so that isCheck = true is drawn while the menu is open.
        adapter.notifyItemChanged(position, 0)

        return customPopWindow
    }


    /**
     * Switches to another subject and reloads with the refresh flag, so the old rows are replaced
     * rather than appended.
     */
    fun refreshData(subjectId: String, subject: String) {
        this.subjectId = subjectId
        this.subject = subject
        viewModel.loadComments(subjectId, subject, true)
    }

    /**
     * Replaces any earlier callback; only one listener is kept.
     */
    fun setCommentSuccessCallback(success: ((count: Int) -> Unit)) {
        onCommentSuccess = success
    }

    /**
     * Runs the click listener set on the input bar in initView, so the same debounce and draft
     * restore apply.
     */
    fun performInput() {
        binding.llCommentInput.callOnClick()
    }

    /**
     * Does nothing when the activity has no focused view, since the window token comes from that
     * view.
     */
    private fun hideSoftInputKeyboard() {
        requireActivity().currentFocus?.let {
            val imm = requireActivity().getSystemService(
                Activity.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}
