/*
 * Shows a course's comment list, loading top-level comments through the page view model and
 * fetching each comment's replies only on demand, while posting, deleting and translating go
 * through a separate CommentViewModel. Clicks on row children start likes, replies, reply
 * expansion, profile navigation or a bubble action dialog, and the results come back through
 * LiveData observers that patch the adapter's node tree in place. fetchedReplyIds and
 * pendingDeletes carry state from the click handlers to those observers. courseId must be set
 * before loading, because refresh and reply submission read it with a non-null assertion.
 */
package com.bralatec.module_study.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ConvertUtils
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.comment.CommentEntity
import com.bralatec.lib_base.helper.UserProfileUtils
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.router.RouterUserCenter
import com.bralatec.lib_common.ui.comment.CommentActionsDialog
import com.bralatec.lib_common.ui.input.InputDialog
import com.bralatec.lib_common.ui.input.InputDialogRestoreHelper
import com.bralatec.lib_common.vm.CommentViewModel
import com.bralatec.lib_common.vm.data.CommentEntityWrapperV2
import com.bralatec.module_study.R
import com.bralatec.module_study.activity.course.CourseDetailActivityV3
import com.bralatec.module_study.adapter.CourseCommentAdapter
import com.bralatec.module_study.databinding.StudyLearnToShareFragmentBinding
import com.bralatec.module_study.vm.Study1v1PersonalCommentFragmentViewModel2
import com.xujiaji.happybubble.BubbleLayout

/**
 * 课程详情评论区——通用评论
 */
class CourseCommentFragmentV2 :
    BaseFragment<StudyLearnToShareFragmentBinding, Study1v1PersonalCommentFragmentViewModel2>() {

    /**
     * Restored from the saved "state" key in initView; loads are skipped while it is null, but
     * pull-to-refresh and reply submission assert it non-null and throw if it is missing.
     */
    var courseId: String? = null
    /**
     * Resolved from this fragment's own viewModelStore, not from the activity store that
     * getModelStore returns.
     */
    private val commentViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(viewModelStore, getModelFactory())[CommentViewModel::class.java]
    }

    /**
     * Gates both reply buttons: while false they show a toast instead of opening the input dialog.
     */
    var isCanReply = false

    /**
     * Decides whether the first load runs in initView (false) or in lazyData (true); for any one
     * value only one of the two issues it.
     */
    private var lazyLoad = true
    /**
     * Sent as the subject with every load and every posted comment.
     */
    private var subject = "COURSE"
    private val commentAdapter = CourseCommentAdapter()
    private val inputDialogRestoreHelper = InputDialogRestoreHelper()
    /**
     * Ids of top-level comments whose replies have already been fetched, so a second "look more"
     * tap only toggles the row instead of fetching again.
     */
    private val fetchedReplyIds = HashSet<String>()
    /**
     * Keyed by the adapter position captured when the action dialog opened; the deleteComment
     * observer uses that key to find the wrapper and then looks up its current row.
     */
    private val pendingDeletes = HashMap<Int, CommentEntityWrapperV2>()

    override fun layoutId(): Int {
        return R.layout.study_learn_to_share_fragment
    }

    /**
     * Inserts the new comment at the top as an expandable node, then redraws the whole list.
     */
    fun addComment(bean: CommentEntity) {
        val comment = CommentEntityWrapperV2.wrapExpandableComment(bean)
        commentAdapter.addData(0,comment)
        commentAdapter.notifyDataSetChanged()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back in initView, so the course survives recreation of the fragment.
        outState.putString("state",courseId)
        super.onSaveInstanceState(outState)
    }
    override fun initView(savedInstanceState: Bundle?) {
        viewModel.configurePageSize(100);
        savedInstanceState?.run {
            courseId = this.getString("state")
        }
        binding.rvDramaComment.layoutManager = LinearLayoutManager(requireContext())
        binding.rvDramaComment.adapter = commentAdapter
        // Inflated with the root view as parent only for layout params; attachToRoot is false, so
        // the adapter owns the view.
        val emptyView = layoutInflater.inflate(
            com.bralatec.lib_common.R.layout.common_layout_comment_empty, (view as ViewGroup), false
        )
        commentAdapter.setEmptyView(emptyView)
        commentAdapter.setOnItemChildClickListener { adapter, view, i ->
            when (view.id) {
                R.id.tv_comment_look_more -> {
                    val item = commentAdapter.getItem(i) as CommentEntityWrapperV2
                    // First tap: collapse without animation and drop stale children, then fetch;
                    // the getTwoCommentV2 observer refills the node and expands it. Later taps
                    // only toggle.
                    if (item.commentEntity.id !in fetchedReplyIds) {
                        if (item.isExpanded) commentAdapter.collapse(i, false)
                        item.childNode?.clear()
                        viewModel.getChildCommentV2(item.commentEntity.id)
                    } else {
                        commentAdapter.expandOrCollapse(i, animate = true, notify = true, CourseCommentAdapter.EXPAND_COLLAPSE_PAYLOAD)
                    }
                    // The "look more" control is hidden after every tap, on both branches.
                    view.visibility = View.GONE
                }
                R.id.iv_comment_item_reply -> {
                    checkLogin {
                        if (!isCanReply) {
                            ToastUtil.showCenter("需要解锁课程才可以回复~")
                        } else {
                            val item = commentAdapter.getItem(i) as CommentEntityWrapperV2
                            // Restore the unsent draft if it belongs to this comment
                            var text = ""
                            val itemId = item.commentEntity.id
                            // The helper reports whether the last unsent draft belonged to this
                            // comment id; only then are its text and mentions prefilled, otherwise
                            // the dialog opens empty.
                            val mentionUsers = if (inputDialogRestoreHelper.checkAndSaveMatchingLastInputForReply(itemId)) {
                                text = inputDialogRestoreHelper.lastInputText ?: ""
                                inputDialogRestoreHelper.lastInputMentionUsers
                            } else {
                                null
                            }
                            val dialog = InputDialog
                                .newInstance(item.commentEntity.user.name ?: "", lastInputText = text, lastInputMentionUsers = mentionUsers)
                            // A reply to a top-level comment uses that comment's id as parentId.
                            dialog.setOnTextSubmitCallbackWithAt { content, mentions ->
                                commentViewModel.addComment(
                                    content = content,
                                    subject = subject,
                                    subjectId = courseId!!,
                                    parentId = item.commentEntity.id,
                                    atUserIds = mentions,
                                )
                            }
                            // Whatever text is left on dismiss is kept under this item id, so
                            // reopening a reply to the same comment restores it; a successful post
                            // clears it in the addComment observer.
                            dialog.setDismissCallback { content, mentions ->
                                inputDialogRestoreHelper.saveLastInputForReply(itemId, content, mentions)
                            }
                            dialog.show(childFragmentManager, dialog::class.simpleName)
                        }
                    }
                }
                R.id.iv_comment_child_item_recovery -> {
                    // The collapse control on a reply row folds its parent top-level node.
                    val parentNode = commentAdapter.findParentNode(i)
                    commentAdapter.collapse(parentNode, false)
                }
                R.id.iv_comment_child_item_reply -> {
                    checkLogin {
                        if (!isCanReply) {
                            ToastUtil.showCenter("需要解锁课程才可以回复~")
                        } else {
                            val item = commentAdapter.getItem(i) as CommentEntityWrapperV2
                            // Restore the unsent draft if it belongs to this comment
                            var text = ""
                            val itemId = item.commentEntity.id
                            val mentionUsers = if (inputDialogRestoreHelper.checkAndSaveMatchingLastInputForReply(itemId)) {
                                text = inputDialogRestoreHelper.lastInputText ?: ""
                                inputDialogRestoreHelper.lastInputMentionUsers
                            } else {
                                null
                            }
                            val dialog = InputDialog
                                .newInstance(item.commentEntity.user.name ?: "", lastInputText = text, lastInputMentionUsers = mentionUsers)
                            // A reply to a reply reuses the child's parentId, so it stays under
                            // the same top-level comment, and replyUserId names the child's
                            // author.
                            dialog.setOnTextSubmitCallbackWithAt { content, mentions ->
                                commentViewModel.addComment(
                                    content = content,
                                    subject = subject,
                                    subjectId = courseId!!,
                                    parentId = item.commentEntity.parentId,
                                    replyUserId = item.commentEntity.user.userIdLong,
                                    atUserIds = mentions,
                                )
                            }
                            dialog.setDismissCallback { content, mentions ->
                                inputDialogRestoreHelper.saveLastInputForReply(itemId, content, mentions)
                            }
                            dialog.show(childFragmentManager, dialog::class.simpleName)
                        }
                    }
                }
                R.id.ll_comment_like_group, R.id.ll_comment_child_like_group -> {
                    checkLogin {
                        val item = commentAdapter.getItem(i) as CommentEntityWrapperV2
                        // Optimistic toggle: the flag flips and the count moves by one locally, so
                        // 5 unliked becomes 6 liked. Only the like views rebind, then the new
                        // state is sent.
                        item.commentEntity.like = !item.commentEntity.like
                        item.commentEntity.likeCount = if (item.commentEntity.like) {
                            item.commentEntity.likeCount + 1
                        } else {
                            item.commentEntity.likeCount - 1
                        }
                        commentAdapter.notifyItemChanged(i, CourseCommentAdapter.LIKE_PAYLOAD)
                        viewModel.likeStatus(item.commentEntity.like, item.commentEntity.id)
                    }
                }
                R.id.ll_comment_item_content, R.id.ll_comment_child_item_content -> {
                    // Opens the copy/translate/delete bubble anchored on the tapped content.
                    getBubbleDialog(view, i).show()
                }
                R.id.iv_comment_item_avatar, R.id.iv_comment_child_item_avatar -> {
                    val item = commentAdapter.getItem(i) as CommentEntityWrapperV2
                    val userId = item.commentEntity.user.userIdLong
                    // Opens the user center of the comment's author.
                    RouterUserCenter.navigateUserCenterScreen(null, userId, null)
                }
            }
        }
        // Initial load when lazy loading is off; otherwise lazyData issues it.
        if (!lazyLoad && courseId != null) {
            viewModel.getComment(courseId!!, subject, true)
        }

    }

    override fun lazyData() {
        if (lazyLoad && courseId != null) {
            viewModel.getComment(courseId!!, subject, true)

        }
    }

    override fun initViewObservable() {
        // Receives each page of top-level comments together with a flag saying whether it replaces
        // the list.
        viewModel.getOneComment().observe(viewLifecycleOwner) {
            // The host activity also gets the plain entities when it is the course detail screen.
            if (activity is CourseDetailActivityV3) {
                (activity as CourseDetailActivityV3).onCourseCommentLoaded(it.data.map{it.commentEntity})
            }
            // Each loaded comment starts with an empty child list. The twoCommentV2 observer fills it
            // once "look more" has fetched the replies (see fetchedReplyIds).
            it.data.forEach { item ->
                item.setChildNode(arrayListOf())
            }
            // On refresh the rows are replaced, so the fetched-reply record is cleared and the
            // refresh animation stopped; other pages are appended.
            if (it.isRefresh) {
                fetchedReplyIds.clear()
                binding.smartRefreshComment.finishRefresh()
                commentAdapter.setList(it.data)

            } else {
                commentAdapter.addData(it.data)
            }
            // Exactly 10 items means more may follow; any other count, for example 7, ends
            // load-more.
            if (it.data.size == 10) {
                commentAdapter.loadMoreModule.loadMoreComplete()
            } else {
                commentAdapter.loadMoreModule.loadMoreEnd(true)
            }
        }
        // Receives a pair of parent comment id and its replies.
        viewModel.getTwoCommentV2().observe(viewLifecycleOwner) {
            val index = indexForComment(it.first)
            // A reply batch whose parent is no longer listed, for example after a refresh, is
            // dropped.
            if (index == -1) {
                return@observe
            }
            fetchedReplyIds.add(it.first)
            val node = commentAdapter.data[index] as CommentEntityWrapperV2
            if (node.childNode == null) node.setChildNode(arrayListOf())
            node.childNode?.addAll(it.second)
            // The last reply is flagged so its row can be drawn as the end of the thread.
            node.childNode?.lastOrNull()?.run {
                (this as? CommentEntityWrapperV2)?.also {
                    it.isLast = true
                }
            }
            // Toggles the node; since the "look more" branch collapsed it before fetching, this
            // expands it.
            commentAdapter.expandOrCollapse(index, animate = true, notify = true, CourseCommentAdapter.EXPAND_COLLAPSE_PAYLOAD)
        }
        // Handles a successfully posted comment or reply returned by CommentViewModel.
        commentViewModel.addComment.observe(viewLifecycleOwner) { v ->
            // A reply goes under its parent comment; a top-level comment goes first in the list
            v.commentEntity.parentId?.takeIf { it.isNotBlank() }?.run {
                // Search for the parent among the adapter rows; if none matches, the reply is not
                // inserted, but the toast below still shows.
                val index = commentAdapter.data.indexOfFirst {
                    return@indexOfFirst (it as CommentEntityWrapperV2).commentEntity?.id ==
                            v.commentEntity.parentId
                }
                if (index > -1) {
                    (commentAdapter.getItem(index) as CommentEntityWrapperV2).run {
                        // Bumps the parent's reply count shown on its row.
                        commentEntity.replyCount = commentEntity.replyCount + 1
                        if (childNode == null) {
                            setChildNode(arrayListOf())
                        }
                        // Clears the last-row flag on existing replies and rebinds the rows after
                        // the parent, so the previous last reply loses that styling before the new
                        // one takes it.
                        this.childNode?.forEach {
                            (it as CommentEntityWrapperV2).isLast = false
                        }
                        commentAdapter.notifyItemRangeChanged(index + 1, this.childNode?.size
                            ?: 0);
                        v.isLast = true
                        commentAdapter.nodeAddData(this, v)
                        // Expands the parent so the new reply is visible.
                        if (!this.isExpanded) {
                            commentAdapter.expand(index)

                        }
                    }
                }
            } ?: run {
                // A comment with no parent id is top-level and goes first.
                commentAdapter.addData(0,v)
            }
            hideSoftInputKeyboard()
            ToastUtil.showCenter("评论成功")
            // The sent draft is discarded so it is not restored into the next reply dialog.
            inputDialogRestoreHelper.clearLastInput()
        }
        commentViewModel.deleteComment.observe(viewLifecycleOwner) {
            // The result carries the position key; results with no pending entry are ignored.
            // indexOf finds the wrapper's current row even if rows moved since the dialog opened.
            val index = commentAdapter.data.indexOf(pendingDeletes.remove(it) ?: return@observe)
            if (index > -1) commentAdapter.removeAt(index)
        }
        commentViewModel.translateResult.observe(viewLifecycleOwner) {
            // The pair holds the row position captured when translation was requested and the
            // translated text, which goes into contentCn and is rebound with payload 0.
            val wrapper = commentAdapter.getItem(it.first) as CommentEntityWrapperV2
            wrapper.commentEntity.contentCn = it.second
            commentAdapter.notifyItemChanged(it.first, 0)
        }

        binding.smartRefreshComment.setOnRefreshListener {
            // Pull-to-refresh reloads the first page, which replaces the list in the getOneComment
            // observer.
            viewModel.getComment(courseId!!, subject, true)
        }

        // Load-more on the refresh layout is turned off, so pulling up does not request more
        // pages.
        binding.smartRefreshComment.setEnableLoadMore(false)
    }

    private fun indexForComment(commentId: String): Int {
        // Linear scan of all rows; the safe cast skips any row that is not a comment wrapper, and
        // -1 is returned when no id matches.
        val res = commentAdapter.data.withIndex().find {
            (it.value as? CommentEntityWrapperV2)?.commentEntity?.id == commentId

        }
        return res?.index ?: -1
    }

    private fun hideSoftInputKeyboard() {
        val currentFocus = requireActivity().currentFocus
        // Nothing is hidden when no view in the activity has focus.
        if (currentFocus != null) {
            val inputMethodManager = requireActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                currentFocus.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    /**
     * bu pao zhuang she zhi
     */
    private fun getBubbleDialog(showView: View?, position: Int): CommentActionsDialog {
        val item = commentAdapter.getItem(position) as CommentEntityWrapperV2
        // Marks the row as selected; the rebind below shows the highlight and the dismiss listener
        // clears it.
        item.isCheck = true
        val bubbleLayout = BubbleLayout(requireContext()).apply {
            setBubbleColor(Color.parseColor("#333333"))
            setLookLength(ConvertUtils.dp2px(10f))
            setLookWidth(ConvertUtils.dp2px(12f))
            setBubbleRadius(ConvertUtils.dp2px(8f))
            setBubblePadding(ConvertUtils.dp2px(2f))
        }
        // The delete option is offered only when the comment's author id equals the current user's
        // id.
        val isDelete = item.commentEntity.user.userIdLong == UserManager.getInstance()
            .getUserId()
        val bubbleDialog = CommentActionsDialog(requireContext(), isDelete)
            .setClickedView(showView)
            .setBubbleLayout(bubbleLayout)
            .setOffsetY(ConvertUtils.dp2px(4f)) as CommentActionsDialog
        bubbleDialog.setClickListener {
            when (it?.id) {
                R.id.tv_comment_pop_copy -> {
                    ClipboardUtils.copyText(item.commentEntity?.content)
                    ToastUtil.showCenter("复制成功")
                }
                R.id.tv_comment_pop_translate -> {
                    // The position is sent along so the translateResult observer knows which row
                    // to update.
                    commentViewModel.translate(position, item.commentEntity?.content ?: "")
                }
                R.id.ll_comment_pop_delete -> {
                    // The position captured when the dialog opened comes back through the
                    // deleteComment observer, which removes the current row of the comment saved
                    // for it.
                    pendingDeletes[position] = item
                    commentViewModel.deleteComment(position, item.commentEntity.id)
                }
            }
            // Every action, including unknown ids, closes the dialog after it runs.
            bubbleDialog.dismiss()
        }
        bubbleDialog.setOnDismissListener { dialog: DialogInterface? ->
            item.isCheck = false
            commentAdapter.notifyItemChanged(position, 0)
        }
        commentAdapter.notifyItemChanged(position, 0)
        return bubbleDialog
    }

    override fun getModelStore(): ViewModelStore? {
        // The activity store is null when the fragment is not attached.
        return activity?.viewModelStore
    }


    /**
     * Visitors are sent to the login route and the action is skipped, returning false; otherwise
     * the action runs and true is returned. The callers here ignore the result.
     */
    fun checkLogin(action: (() -> Unit)? = null): Boolean {
        if (UserProfileUtils.isVisitor()) {
            RouteCenter.navigate("/login/login")
            return false
        }
        if (action != null) {
            action()
        }
        return true
    }
}
