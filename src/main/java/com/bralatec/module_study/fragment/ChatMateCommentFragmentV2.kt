/*
 * Shows a two-level comment list for the user entity in mEntity and lets the user like, reply to,
 * copy, delete and translate comments. Pages of top-level comments come from the fragment's own
 * view model and fill a node adapter. Replies to one comment are fetched only when its look-more
 * link is tapped. New comments, deletions and translations go through a second CommentViewModel,
 * whose events are matched back to adapter rows by comment id or by the position passed with the
 * request. mEntity must be set before initView, because snippetId, the reply rule and the first
 * load all read it there.
 */
package com.bralatec.module_study.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.base.LoginManager
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.user.ChatmateUserEntity
import com.bralatec.lib_base.helper.UserProfileUtils
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.router.RouterUserCenter
import com.bralatec.lib_common.ui.comment.CommentActionsDialog
import com.bralatec.lib_common.ui.input.InputDialog
import com.bralatec.lib_common.ui.input.InputDialogRestoreHelper
import com.bralatec.lib_common.vm.CommentViewModel
import com.bralatec.lib_common.vm.data.CommentEntityWrapperV2
import com.bralatec.module_study.R
import com.bralatec.module_study.adapter.CourseCommentAdapter
import com.bralatec.module_study.databinding.StudyFragment1v1PersonalComment2Binding
import com.bralatec.module_study.vm.Study1v1PersonalCommentFragmentViewModel2
import com.xujiaji.happybubble.BubbleLayout
import kotlin.LazyThreadSafetyMode
import java.util.ArrayList

/**
 * <pre>
 *
 * Desc         评论界面
 *
</pre> *
 */
class ChatMateCommentFragmentV2 : BaseFragment<StudyFragment1v1PersonalComment2Binding, Study1v1PersonalCommentFragmentViewModel2>() {

    /**
     * Must be assigned before initView runs, otherwise initView returns early with no adapter and
     * no load; it is also saved under "arg_entity" and read back from the saved state after
     * recreation.
     */
    var mEntity: ChatmateUserEntity? = null
    private val inputRestoreHelper = InputDialogRestoreHelper()
    /**
     * Lazy, so the value read on first use stays for the fragment's life and a later change to
     * mEntity does not reach it.
     */
    val snippetId by lazy { mEntity?.id ?: "" }
    /**
     * Sent with every page load and every posted comment, together with snippetId.
     */
    val subject = "CHATMATE"
    override fun layoutId(): Int {
        return R.layout.study_fragment_1v1_personal_comment2
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The key here must match the one initView reads back.
        outState.putSerializable("arg_entity", mEntity!!)
        super.onSaveInstanceState(outState)
    }

    /**
     * Decided once in initView; both reply icons check it, and it shows or hides the bottom input
     * bar.
     */
    private var isReplyEnable = false
    /**
     * Ids of top-level comments whose replies have been fetched; cleared whenever a refreshed page
     * replaces the list.
     */
    private val fetchedReplyIds = HashSet<String>()
    /**
     * Adapter position chosen in the bubble's delete action, mapped to the comment at that moment;
     * each entry is removed when its deleteComment event arrives.
     */
    private val pendingDeletes = HashMap<Int, CommentEntityWrapperV2>()
    override fun initView(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            mEntity =
                savedInstanceState.getSerializable("arg_entity") as ChatmateUserEntity?
        }
        // With no entity there is nothing to load, so the list, its handlers and the first request
        // are all skipped.
        if (mEntity == null) {
            return
        }
        // 自己的页面可回复，否则仅在预约中可回复
        isReplyEnable = if (mEntity!!.userId == UserProfileUtils.getUserIdLong()) {
            true
        } else if (mEntity!!.bookingStatus == 1) {
            LogUtils.e(
                "PersionalCommentFragment",
                "预约中==>"
            )
            true
        } else {
            false
        }
        if (isReplyEnable) {
            binding.llDramaCommentInput.visibility = View.VISIBLE
        } else {
            binding.llDramaCommentInput.visibility = View.GONE
        }
        // Applies the value that onAppBarOffsetChanged may have stored before the view existed.
        binding.llDramaCommentInput.translationY = mInputTranslationY
        binding.rvDramaComment.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapterComment
            setupVerticalWithHorizontalViewPager()
        }
        mAdapterComment.apply {
            setEmptyView(com.bralatec.lib_common.R.layout.common_layout_comment_empty)
            // One listener serves every clickable child of both top-level and reply rows,
            // dispatched by view id.
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.tv_comment_look_more) {
                    val item: CommentEntityWrapperV2 = getItem(position) as CommentEntityWrapperV2
                    // Replies not yet fetched are requested, even when a reply posted here already
                    // sits in the child list. Later taps only expand the children already loaded.
                    if (item.commentEntity.id !in fetchedReplyIds) {
                        // Collapsing while the child list still holds its nodes lets the adapter
                        // remove their rows before the list is emptied.
                        if (item.isExpanded) collapse(position, false)
                        item.childNode?.clear()
                        // The replies arrive through the getTwoComment observer, keyed by this
                        // position.
                        viewModel.getChildComment(position, item.commentEntity.id)
                    } else {
                        expandOrCollapse(position, true, true, CourseCommentAdapter.EXPAND_COLLAPSE_PAYLOAD)
                    }
                    // The link is hidden after either branch, so it can be tapped at most once for
                    // each bound row.
                    view.visibility = View.GONE
                } else if (view.id == R.id.iv_comment_item_reply) {
                    if (!isReplyEnable) {
                        return@setOnItemChildClickListener
                    }
                    // Visitors and logged-out users get the login flow instead of the input
                    // dialog.
                    if (UserManager.getInstance().isVisitor()
                        || !UserManager.getInstance().isUserLogged
                    ) {
                        val topActivity = ActivityUtils.getTopActivity()
                        if (topActivity is AppCompatActivity) {
                            LoginManager.loadLoginManager().checkOneKeyAndLoginV2(topActivity, true)
                        }
                        return@setOnItemChildClickListener
                    }
                    // A reply to a top-level row uses that comment's own id as the parent id.
                    var item: CommentEntityWrapperV2 = getItem(position) as CommentEntityWrapperV2

                    // A draft left from an earlier dialog is restored only if it was for this same
                    // comment id.
                    val matching = inputRestoreHelper.checkAndSaveMatchingLastInputForReply(item.commentEntity.idString)

                    val dialog = InputDialog.newInstance(
                        item.commentEntity.user.name ?: "",
                        lastInputText = if (matching) inputRestoreHelper.lastInputText else "",
                        lastInputMentionUsers = if (matching) inputRestoreHelper.lastInputMentionUsers else null
                    )

                    dialog.setOnTextSubmitCallbackWithAt(
                        { content: String, mentionUserIds: List<Long> ->
                            commentViewModel.addComment(
                                content,
                                subject,
                                snippetId,
                                item.commentEntity.id,
                                atUserIds = mentionUserIds,
                            )
                        })
                    // Whatever is in the dialog when it closes is kept as the draft for this
                    // comment id.
                    dialog.setDismissCallback { text, mentionUsers ->
                        inputRestoreHelper.saveLastInputForReply(item.commentEntity.idString, text, mentionUsers)
                    }
                    dialog.show(childFragmentManager, dialog.javaClass.simpleName)
                } else if (view.id == R.id.iv_comment_child_item_recovery) {
                    // Collapses the top-level comment that owns this reply row.
                    collapse(findParentNode(position), false)
                } else if (view.id == R.id.iv_comment_child_item_reply) {
                    if (!isReplyEnable) {
                        return@setOnItemChildClickListener
                    }
                    if (UserManager.getInstance().isVisitor()
                        || !UserManager.getInstance().isUserLogged
                    ) {
                        val topActivity = ActivityUtils.getTopActivity()
                        if (topActivity is AppCompatActivity) {
                            LoginManager.loadLoginManager().checkOneKeyAndLoginV2(topActivity, true)
                        }
                        return@setOnItemChildClickListener
                    }
                    // A reply to a reply takes the tapped comment's parentId, so it stays under
                    // the same top-level comment, and also passes that reply's author id.
                    var item: CommentEntityWrapperV2 = getItem(position) as CommentEntityWrapperV2

                    val matching = inputRestoreHelper.checkAndSaveMatchingLastInputForReply(item.commentEntity.idString)

                    val dialog = InputDialog.newInstance(
                        item.commentEntity.user.name ?: "",
                        lastInputText = if (matching) inputRestoreHelper.lastInputText else "",
                        lastInputMentionUsers = if (matching) inputRestoreHelper.lastInputMentionUsers else null
                    )

                    dialog.setOnTextSubmitCallbackWithAt(
                        { content: String, mentionUserIds: List<Long> ->
                            commentViewModel.addComment(
                                content,
                                subject,
                                snippetId,
                                item.commentEntity.parentId,
                                item.commentEntity.user.userIdLong,
                                mentionUserIds,
                            )
                        })
                    dialog.setDismissCallback { text, mentionUsers ->
                        inputRestoreHelper.saveLastInputForReply(item.commentEntity.idString, text, mentionUsers)
                    }
                    dialog.show(childFragmentManager, dialog.javaClass.simpleName)
                } else if (view.id == R.id.ll_comment_like_group || view.id == R.id.ll_comment_child_like_group) {
                    if (UserManager.getInstance().isVisitor()
                        || !UserManager.getInstance().isUserLogged
                    ) {
                        val topActivity = ActivityUtils.getTopActivity()
                        if (topActivity is AppCompatActivity) {
                            LoginManager.loadLoginManager().checkOneKeyAndLoginV2(topActivity, true)
                        }
                        return@setOnItemChildClickListener
                    }
                    val item: CommentEntityWrapperV2 = getItem(position) as CommentEntityWrapperV2
                    // The like state and count change locally before the request, so the row
                    // updates at once. The like payload asks for a partial rebind.
                    item.commentEntity.like = !item.commentEntity.like
                    if (item.commentEntity.like) {
                        item.commentEntity.setLikeCount(item.commentEntity.likeCount + 1)
                    } else {
                        item.commentEntity.setLikeCount(item.commentEntity.likeCount - 1)
                    }
                    notifyItemChanged(position, CourseCommentAdapter.LIKE_PAYLOAD)
                    // The request carries the new state, not the old one.
                    viewModel.likeStatus(
                        item.commentEntity.like,
                        item.commentEntity.id
                    )
                } else if (view.id == R.id.ll_comment_item_content || view.id == R.id.ll_comment_child_item_content) {
                    // Long content actions open in a bubble anchored to the tapped content view.
                    getBubbleDialog(view, position).show()
                } else if (view.id == R.id.iv_comment_item_avatar || view.id == R.id.iv_comment_child_item_avatar) {
                    val item: CommentEntityWrapperV2 = getItem(position) as CommentEntityWrapperV2

                    // Opens the author's user screen by user id.
                    RouterUserCenter.navigateUserCenterScreen(null,
                        item.commentEntity.user.getUserIdLong(), null)
                }
            }
        }
        //第一次加載數據
        refresh()
    }
    /**
     * Kept so the offset survives until the input bar exists.
     */
    private var mInputTranslationY = 0f
    fun onAppBarOffsetChanged(maxOffset: Int, offset: Int) {
        // Example: maxOffset 200 and offset -50 give -200 + 50 = -150, so the bar is moved 150 px
        // up.
        mInputTranslationY = -maxOffset.toFloat() - offset.toFloat()
        // The binding may be absent when this runs (no view yet), and the value is reapplied in initView.
        if (view != null) binding.llDramaCommentInput.translationY = mInputTranslationY
    }

    override fun initViewObservable() {
        // Each page result either replaces the list (isRefresh) or is appended; every item gets a
        // fresh empty child list first.
        viewModel.getOneComment().observe(this, { result ->
            for (datum: CommentEntityWrapperV2 in result.data) {
                // Each item starts with an empty child list, which the look-more handler fills with
                // the fetched replies.
                datum.setChildNode(ArrayList())
            }
            // A replaced list holds new items, so no comment is treated as already fetched.
            if (result.isRefresh) {
                fetchedReplyIds.clear()
                binding.smartRefreshComment.finishRefresh()
                mAdapterComment.setList(result.data)
            } else {
                mAdapterComment.addData(result.data)
            }
            // A page of exactly 10 means more may exist; a shorter page, such as 7 items, ends
            // loading more.
            if (result.data.size == 10) {
                mAdapterComment.loadMoreModule.loadMoreComplete()
            } else {
                mAdapterComment.loadMoreModule.loadMoreEnd(true)
            }
        })
        // pair.first is the adapter position passed to getChildComment and pair.second the fetched
        // replies.
        viewModel.getTwoComment().observe(
            this,
            { pair ->
                val item: CommentEntityWrapperV2 =
                    mAdapterComment.data[pair.first] as CommentEntityWrapperV2
                // Marks the comment so later look-more taps only expand what is already loaded.
                fetchedReplyIds.add(item.commentEntity.id)
                if (item.childNode == null) {
                    item.setChildNode(ArrayList())
                }
                // The replies are appended and the last one is flagged as last before the comment
                // is expanded.
                item.childNode?.addAll(pair.second)
                (item.childNode?.lastOrNull() as? CommentEntityWrapperV2)?.setLast(true)
                mAdapterComment.expandOrCollapse(pair.first, true, true, CourseCommentAdapter.EXPAND_COLLAPSE_PAYLOAD)
            })
        // A posted comment with a parentId goes under that parent; one without goes to the top of
        // the list.
        commentViewModel.addComment.observe(this, { it: CommentEntityWrapperV2 ->
            if (!it.commentEntity.parentId.isNullOrBlank()) {
                // The first row whose id equals the new comment's parentId is used; if none
                // matches, position stays -1, nothing is inserted, and the toast below still
                // shows.
                var position = -1
                run loop@{
                    mAdapterComment.data.forEachIndexed { index, node: BaseNode ->
                        if ((node as CommentEntityWrapperV2).commentEntity.id == it.commentEntity.parentId) {
                            position = index
                            return@loop
                        }
                    }
                }
                if (position > -1) {
                    val item = mAdapterComment.getItem(position) as CommentEntityWrapperV2
                    // The shown reply count grows by one without a reload.
                    item.commentEntity.replyCount += 1
                    if (item.childNode == null) {
                        item.setChildNode(ArrayList())
                    }
                    // Only the new reply may carry the last flag, so every existing child loses
                    // it.
                    item.childNode?.forEach { node ->
                        (node as CommentEntityWrapperV2).setLast(false)
                    }
                    // Rebinds the rows right below the parent, one per existing child; a parent at
                    // 3 with 2 children rebinds rows 4 and 5.
                    mAdapterComment.notifyItemRangeChanged(
                        position + 1,
                        item.childNode?.size ?: 0
                    )
                    it.setLast(true)
                    // Appends the new reply as a child node of the parent.
                    mAdapterComment.nodeAddData(item, it)
                    // Expands the parent so the new reply is visible.
                    if (!item.isExpanded) {
                        mAdapterComment.expand(position)
                    }
                }
            } else {
                // A new top-level comment goes first and the list scrolls to it.
                mAdapterComment.addData(0, it)
                binding.rvDramaComment.scrollToPosition(0)
            }
            ToastUtil.showCenter("评论成功")
            // A successful post drops the saved draft.
            inputRestoreHelper.clearLastInput()
        })
        commentViewModel.deleteComment.observe(this, {
            // The event value is the adapter position passed to deleteComment; the row removed is
            // the current one of the comment saved for it.
            val index = mAdapterComment.data.indexOf(pendingDeletes.remove(it) ?: return@observe)
            if (index > -1) mAdapterComment.removeAt(index)
        })
        // result.first is the position given to translate and result.second the text stored into
        // contentCn.
        commentViewModel.translateResult.observe(this, { result ->
            val item: CommentEntityWrapperV2 = mAdapterComment.getItem(result.first) as CommentEntityWrapperV2
            item.commentEntity.contentCn = result.second
            // Payload 0 asks for a partial rebind of that row.
            mAdapterComment.notifyItemChanged(result.first, 0)
        })
        // The bottom bar opens a top-level comment dialog, restoring the top-level draft if there
        // is one.
        binding.llDramaCommentInput.setOnClickListener { view ->
            val matching = inputRestoreHelper.checkAndSaveMatchingLastInputForComment()
            val dialog = InputDialog.newInstance(
                lastInputText = if (matching) inputRestoreHelper.lastInputText else "",
                lastInputMentionUsers = if (matching) inputRestoreHelper.lastInputMentionUsers else null
            )
            dialog.setOnTextSubmitCallback { commentViewModel.addComment(it, subject, snippetId) }
            dialog.setDismissCallback { text, mentionUsers ->
                inputRestoreHelper.saveLastInputForComment(text, mentionUsers)
            }
            dialog.show(this@ChatMateCommentFragmentV2.childFragmentManager, dialog.javaClass.simpleName)
        }
        // Same as the input bar, but the dialog opens with mode 1.
        binding.ivDramaCommentExpression.setOnClickListener { view ->
            //输入表情
            val matching = inputRestoreHelper.checkAndSaveMatchingLastInputForComment()
            val dialog = InputDialog.newInstance(
                mode = 1,
                lastInputText = if (matching) inputRestoreHelper.lastInputText else "",
                lastInputMentionUsers = if (matching) inputRestoreHelper.lastInputMentionUsers else null
            )
            dialog.setOnTextSubmitCallback { commentViewModel.addComment(it, subject, snippetId) }
            dialog.setDismissCallback { text, mentionUsers ->
                inputRestoreHelper.saveLastInputForComment(text, mentionUsers)
            }
            dialog.show(this@ChatMateCommentFragmentV2.childFragmentManager, dialog.javaClass.simpleName)
        }
        //屏蔽下拉刷新的功能
        binding.smartRefreshComment.setEnableRefresh(false)
    }

    /**
     * Requests the first page with the refresh flag, so the page observer replaces the whole list.
     */
    fun refresh() {
        viewModel.getComment(snippetId, subject, true)
    }

    /**
     * Created on first use, which is in initView.
     */
    private val mAdapterComment: CourseCommentAdapter by lazy {
        CourseCommentAdapter()
    }

    /**
     * Marks the comment as checked and rebinds its row, then builds the copy, delete and translate
     * bubble; closing the bubble unchecks the comment and rebinds the row again.
     */
    private fun getBubbleDialog(showView: View, position: Int): CommentActionsDialog {
        var item: CommentEntityWrapperV2 = mAdapterComment.getItem(position) as CommentEntityWrapperV2
        item.setCheck(true)
        val bubbleLayout: BubbleLayout = BubbleLayout(requireContext()).apply {
            bubbleColor = Color.parseColor("#333333")
            lookLength = ConvertUtils.dp2px(10f)
            lookWidth = ConvertUtils.dp2px(12f)
            bubbleRadius = ConvertUtils.dp2px(8f)
            bubblePadding = ConvertUtils.dp2px(2f)
        }
        // The second argument is true only when the comment's author id equals the current user's
        // id.
        val dialog = CommentActionsDialog(
            requireContext(),
            item.commentEntity.user.userIdLong == UserManager.getInstance()
                .getUserId()
        )
            .setClickedView(showView)
            .setBubbleLayout(bubbleLayout)
            .setOffsetY(ConvertUtils.dp2px(4f)) as CommentActionsDialog
        dialog.setClickListener { view: View? ->
            when (view?.id) {
                R.id.tv_comment_pop_copy -> {
                    ClipboardUtils.copyText(item.commentEntity.content)
                    ToastUtil.showCenter("复制成功")
                }
                // Saving the comment before the request lets the observer remove the right row
                // even if rows moved meanwhile.
                R.id.ll_comment_pop_delete -> {
                    // The position captured when the bubble opened comes back through the
                    // deleteComment observer, which removes the current row of the comment saved
                    // for it.
                    pendingDeletes[position] = item
                    commentViewModel.deleteComment(position, item.commentEntity.id)
                }
                R.id.tv_comment_pop_translate -> {
                    commentViewModel.translate(position, item.commentEntity.content)
                }
            }
            // Any click on the bubble closes it, which also runs the dismiss listener below.
            dialog.dismiss()
        }
        dialog.setOnDismissListener {
            item.setCheck(false)
            mAdapterComment.notifyItemChanged(position, 0)
        }
        // Rebinds now so the checked state shows while the bubble is open.
        mAdapterComment.notifyItemChanged(position, 0)
        return dialog
    }

    /**
     * Created without locking on its first read, which is in initViewObservable, from the
     * viewModelStore and getModelFactory().
     */
    val commentViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(viewModelStore, getModelFactory()).get(CommentViewModel::class.java)
    }


    /**
     * Hands the hosting activity's store to the base class, or null when the fragment is not
     * attached.
     */
    override fun getModelStore(): ViewModelStore? {
        return activity?.viewModelStore
    }
}
