/*
 * Shows a bottom-sheet list of comments on one subject, with replies nested under each top-level
 * comment, and lets the user post, reply, like, copy, translate and delete comments. The fragment
 * reads the subject and starting count from its arguments, then wires click handlers, registers
 * observers on CommentViewModel, and requests the first page, in that order. User actions only
 * call the ViewModel, and the adapter is changed when its LiveData results arrive. The total shown
 * in the header is kept in commentNum and moved up or down by each add or delete result, and each
 * change is passed to the optional onCommentSuccess callback as +1 or -1.
 */
package com.bralatec.lib_common.ui.comment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ConvertUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bralatec.lib_base.base.LoginManager
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.extension.setOnLoginClickListener
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.R
import com.bralatec.lib_common.common.adapter.CommentAdapter
import com.bralatec.lib_common.databinding.CommonFragmentCommentDialogBinding
import com.bralatec.lib_common.router.RouterUserCenter
import com.bralatec.lib_common.ui.input.InputDialog
import com.bralatec.lib_common.vm.CommentViewModel
import com.bralatec.lib_common.vm.data.CommentEntityWrapperV2
import com.xujiaji.happybubble.BubbleLayout

class CommentSheetFragment : BottomSheetDialogFragment() {

    companion object {
        const val SUBJECT_ID = "subject_id"
        const val SUBJECT = "subject"

        const val COMMENT_NUM = "comment_num"

        /**
         * Values go into the arguments bundle rather than fields so that the framework restores
         * them if the fragment is recreated; initParam reads them back.
         */
        fun newInstance(subjectId: String, subject: String, commentNum: Int): CommentSheetFragment {
            val fragment = CommentSheetFragment()
            val bundle = Bundle()
            bundle.putString(SUBJECT_ID, subjectId)
            bundle.putString(SUBJECT, subject)
            bundle.putInt(COMMENT_NUM, commentNum)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: CommonFragmentCommentDialogBinding

    /**
     * Local running total of comments, starting from the COMMENT_NUM argument and changed only by
     * add and delete results, not by reloading the list.
     */
    private var commentNum = 0

    /**
     * NONE synchronization is enough here because the ViewModel is only reached from lifecycle
     * callbacks and click handlers on the main thread.
     */
    private val viewModel: CommentViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[CommentViewModel::class.java]
    }

    /**
     * Receives +1 after each posted comment and -1 after each delete, so a caller can keep its own
     * count in step.
     */
    private var onCommentSuccess: ((number: Int) -> Unit?)? = null

    /**
     * Maps the adapter position a delete was requested at to the node that was there, so the row
     * can still be found if positions shift before the result arrives; a second request at the
     * same position replaces the first entry.
     */
    private val pendingDeletes = mutableMapOf<Int, CommentEntityWrapperV2>()

    var subjectId: String = ""
    var subject: String = ""

    private val mAdapterComment: CommentAdapter by lazy {
        CommentAdapter()
    }

    /**
     * Runs after the dialog exists, which is why the sheet container is looked up here and not in
     * onCreateView.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog as? BottomSheetDialog
        dialog?.delegate?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.apply {
            val layoutParams = this.layoutParams as CoordinatorLayout.LayoutParams
            // The sheet height comes from a constant on CommentSheetFragmentV2.
            layoutParams.height = CommentSheetFragmentV2.DIALOG_HEIGHT.toInt()
            this.layoutParams = layoutParams
            val behavior = BottomSheetBehavior.from(this)
            // Setting peek height to the full height and forcing STATE_EXPANDED makes the sheet
            // open at its fixed height rather than partly collapsed.
            behavior.peekHeight = layoutParams.height
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CommonBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CommonFragmentCommentDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initParam must come first because the handlers and the first request read subjectId and
        // subject; observers are attached before initData issues the first load.
        initParam()
        initView()
        initViewObservable()
        initData()
    }


    fun initParam() {
        // A missing argument gives an empty string or 0 instead of failing.
        subjectId = arguments?.getString(SUBJECT_ID) ?: ""
        subject = arguments?.getString(SUBJECT) ?: ""
        commentNum = arguments?.getInt(COMMENT_NUM) ?: 0
    }

    fun initView() {
        // Passing true requests a fresh first page; the commentData observer then replaces the
        // list instead of appending.
        binding.srlComment.setOnRefreshListener { refresh ->
            viewModel.getComments(subjectId, subject, true)
        }

        binding.ivCommentClose.setOnClickListener { dismissAllowingStateLoss() }

        binding.rvCommentList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapterComment
        }

        //无评论的占位布局
        mAdapterComment.setEmptyView(R.layout.common_layout_comment_empty)

        //加载更多
        mAdapterComment.loadMoreModule.setOnLoadMoreListener {
            viewModel.getComments(subjectId, subject)
        }

        //条目点击事件
        mAdapterComment.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                //查看更多回复
                R.id.tv_comment_look_more -> {
                    // If no replies are loaded yet they are requested and later expanded by the
                    // commentChildData observer; otherwise the loaded replies are just expanded.
                    // The button is hidden either way.
                    val baseNode = mAdapterComment.getItem(position) as CommentEntityWrapperV2
                    if (baseNode.childNode.isNullOrEmpty()) {
                        viewModel.getCommentReplies(position, baseNode.commentEntity.id)
                    } else {
                        mAdapterComment.expandOrCollapse(position, true, true, 100)
                    }
                    view.visibility = View.GONE
                }
                //评论回复
                R.id.iv_comment_item_reply -> {
                    // Visitors and logged-out users are sent to login on the top activity, only if
                    // it is an AppCompatActivity, and the reply dialog is not opened.
                    if (UserManager.getInstance().isVisitor || !UserManager.getInstance().isUserLogged) {
                        ActivityUtils.getTopActivity().takeIf {
                            it is AppCompatActivity
                        }?.let {
                            LoginManager.loadLoginManager().checkOneKeyAndLoginV2(it as AppCompatActivity, true)
                        }
                        return@setOnItemChildClickListener
                    }
                    val baseNode = mAdapterComment.getItem(position) as CommentEntityWrapperV2
                    InputDialog.newInstance(
                        baseNode.commentEntity.user.name ?: ""
                    ).apply {
                        // A reply to a top-level comment uses that comment's id as parent and no
                        // target user.
                        setOnTextSubmitCallbackWithAt { text, mentionList ->
                            viewModel.addComment(
                                text,
                                subject,
                                subjectId,
                                baseNode.commentEntity.id,
                                null,
                                mentionList
                            )
                        }
                    }.also {
                        it.show(parentFragmentManager, it::class.simpleName)
                    }
                }
                //收起回复
                R.id.iv_comment_child_item_recovery -> {
                    // Collapses the top-level comment that owns the tapped child row.
                    val parentNode = mAdapterComment.findParentNode(position)
                    mAdapterComment.collapse(parentNode, false)
                }

                //回复的回复
                R.id.iv_comment_child_item_reply -> {
                    if (UserManager.getInstance().isVisitor || !UserManager.getInstance().isUserLogged) {
                        ActivityUtils.getTopActivity().takeIf {
                            it is AppCompatActivity
                        }?.let {
                            LoginManager.loadLoginManager().checkOneKeyAndLoginV2(it as AppCompatActivity, true)
                        }
                        return@setOnItemChildClickListener
                    }
                    val baseNode = mAdapterComment.getItem(position) as CommentEntityWrapperV2
                    InputDialog.newInstance(
                        baseNode.commentEntity.user.name ?: ""
                    ).apply {
                        // A reply to a reply is attached to the same top-level thread through the
                        // child's parentId, with the child's author passed as the target user.
                        setOnTextSubmitCallbackWithAt { text, mentionList ->
                            viewModel.addComment(
                                text,
                                subject,
                                subjectId,
                                baseNode.commentEntity.parentId,
                                baseNode.commentEntity.user.userIdLong,
                                mentionList
                            )
                        }
                    }.also {
                        it.show(parentFragmentManager, it::class.simpleName)
                    }
                }

                //父评论点赞
                R.id.ll_comment_like_group,
                //子评论点赞
                R.id.ll_comment_child_like_group -> {
                    // Same login gate as the reply handlers, applied to both parent and child
                    // likes.
                    if (UserManager.getInstance().isVisitor || !UserManager.getInstance().isUserLogged) {
                        ActivityUtils.getTopActivity().takeIf {
                            it is AppCompatActivity
                        }?.let {
                            LoginManager.loadLoginManager().checkOneKeyAndLoginV2(it as AppCompatActivity, true)
                        }
                        return@setOnItemChildClickListener
                    }
                    val baseNode = mAdapterComment.getItem(position) as CommentEntityWrapperV2
                    // The like is applied locally before the request: like false with likeCount 5
                    // becomes like true with 6, and tapping again returns it to false with 5. The
                    // row is redrawn with payload 101 and the new state is then sent.
                    baseNode.commentEntity.apply {
                        like = !like
                        likeCount = if (like) (likeCount + 1) else (likeCount - 1)
                    }
                    mAdapterComment.notifyItemChanged(position, 101)
                    viewModel.likeStatus(
                        baseNode.commentEntity.like,
                        baseNode.commentEntity.idString
                    )
                }

                //点击评论内容
                R.id.ll_comment_item_content, R.id.ll_comment_child_item_content -> {
                    getBubbleDialog(view, position).show()
                }

                //父评论头像点击
                R.id.iv_comment_item_avatar -> {
                    val baseNode = mAdapterComment.getItem(position) as CommentEntityWrapperV2

                    RouterUserCenter.navigateUserCenterScreen(null, baseNode.commentEntity.user.userIdLong, null)
                }

                //子评论的头像点击
                R.id.iv_comment_child_item_avatar -> {
                    val baseNode = mAdapterComment.getItem(position) as CommentEntityWrapperV2

                    RouterUserCenter.navigateUserCenterScreen(null, baseNode.commentEntity.user.userIdLong, null)
                }
            }
        }

        // Opens an empty input dialog for a new top-level comment, registered through
        // setOnLoginClickListener.
        binding.tvCommentContent.setOnLoginClickListener {
            InputDialog.newInstance().apply {
                setOnTextSubmitCallbackWithAt { text, mentionList ->
                    viewModel.addComment(text, subject, subjectId, null, null, mentionList)
                }
            }.also {
                it.show(parentFragmentManager,it::class.simpleName)
            }
        }

        binding.ivCommentExpression.setOnLoginClickListener {
            // Same as the comment box, but the input dialog is created with null and 1 and the
            // result is again posted as a top-level comment.
            InputDialog.newInstance(null, 1).apply {
                setOnTextSubmitCallbackWithAt { text, mentionList ->
                    viewModel.addComment(
                        text,
                        subject,
                        subjectId,
                        null,
                        null,
                        mentionList
                    )
                }
            }.also {
                it.show(parentFragmentManager,it::class.simpleName)
            }
        }
    }

    fun initData() {
        viewModel.getComments(subjectId, subject)
        // The header shows the count passed in, not the number of loaded rows.
        binding.tvCommentTotalNum.text = "($commentNum)"
    }

    fun initViewObservable() {
        // Each result is a pair of (replace list, page of comments).
        viewModel.commentData.observe(this) {
            binding.srlComment.finishRefresh()
            // Every top-level item starts with an empty child list, so the look-more handler sees
            // childNode as empty and fetches replies from the server.
            it.second.forEach { entityWrapper ->
                entityWrapper.setChildNode(arrayListOf())
            }
            if (it.first) {
                mAdapterComment.setList(it.second)
            } else {
                mAdapterComment.addData(it.second)
            }

            // A full page of exactly 10 allows another load-more; any other size, such as 7 or 0,
            // ends paging.
            if (it.second.size == 10) {
                mAdapterComment.loadMoreModule.loadMoreComplete()
            } else {
                mAdapterComment.loadMoreModule.loadMoreEnd(true)
            }
        }

        // The pair carries the parent's adapter position (cast from first) and the fetched replies
        // to append under it.
        viewModel.commentChildData.observe(this) {
            val position = it.first as Int
            val mAdapterCommentItem = mAdapterComment.data[position] as CommentEntityWrapperV2
            if (mAdapterCommentItem.childNode == null) {
                mAdapterCommentItem.setChildNode(arrayListOf())
            }

            mAdapterCommentItem.childNode?.addAll(it.second)
            // Only the final child is flagged last, so the row drawing can treat the end of the
            // thread differently.
            val last = mAdapterCommentItem.childNode?.lastOrNull()
            if (last is CommentEntityWrapperV2) {
                last.setLast(true)
            }

            mAdapterComment.expandOrCollapse(position, true, true, 100)
        }

        viewModel.addComment.observe(this) {
            // A non-blank parentId means the new comment is a reply and must go under its parent;
            // otherwise it is inserted at the top.
            if (!it.commentEntity.parentId.isNullOrBlank()) {
                val findIndex = mAdapterComment.data.indexOfFirst { baseNode ->
                    baseNode as CommentEntityWrapperV2
                    baseNode.commentEntity.id == it.commentEntity.parentId
                }

                // The parent is counted as unfetched when it reports replies but none are loaded
                // locally; the count is raised and the whole reply list is fetched, which is then
                // appended and expanded by the commentChildData observer.
                val unfetched = findIndex > -1 && (mAdapterComment.getItem(findIndex) as CommentEntityWrapperV2)
                    .let { p -> p.childNode.isNullOrEmpty() && p.commentEntity.replyCount > 0 }
                if (unfetched) {
                    val parentItem = mAdapterComment.getItem(findIndex) as CommentEntityWrapperV2
                    parentItem.commentEntity.replyCount = parentItem.commentEntity.replyCount + 1
                    viewModel.getCommentReplies(findIndex, parentItem.commentEntity.id)
                } else if (findIndex > -1) {
                    val mAdapterCommentItem = mAdapterComment.getItem(findIndex) as CommentEntityWrapperV2
                    mAdapterCommentItem.commentEntity.replyCount = mAdapterCommentItem.commentEntity.replyCount + 1

                    if (mAdapterCommentItem.childNode == null) {
                        mAdapterCommentItem.setChildNode(arrayListOf())
                    }
                    mAdapterCommentItem.childNode?.forEach { node ->
                        (node as CommentEntityWrapperV2).setLast(false)
                    }
                    mAdapterComment.notifyItemRangeChanged(
                        findIndex + 1,
                        mAdapterCommentItem.childNode?.size ?: 0
                    )
                    it.setLast(true)
                    mAdapterComment.nodeAddData(mAdapterCommentItem, it)

                    mAdapterComment.expand(findIndex, true, true, 100)
                }
            } else {
                // If the parent is not in the list, no row is inserted, yet the count below still
                // goes up.
                mAdapterComment.addData(0, it)
                // 滚动到顶部
                binding.rvCommentList.scrollToPosition(0)
            }

            // Runs for both replies and top-level comments, so the header counts replies too.
            commentNum++
            binding.tvCommentTotalNum.text = "($commentNum)"
            onCommentSuccess?.invoke(1)

            ToastUtil.showCenter("评论成功")
        }

        viewModel.deleteComment.observe(this) {
            // The ViewModel reports the position the delete was requested at, and the row is
            // found again from the item stored with that request.
            val index = pendingDeletes.remove(it)?.let { node -> mAdapterComment.data.indexOf(node) } ?: it
            if (index > -1) mAdapterComment.removeAt(index)
            commentNum--
            binding.tvCommentTotalNum.text = "($commentNum)"
            onCommentSuccess?.invoke(-1)
        }

        // The pair holds the row position and translated text; payload 0 requests a partial redraw
        // showing contentCn.
        viewModel.translateResult.observe(this) { result ->
            val item = mAdapterComment.getItem(result.first) as CommentEntityWrapperV2
            item.commentEntity.contentCn = result.second
            mAdapterComment.notifyItemChanged(result.first, 0)
        }
    }

    /**
     * Replaces any earlier callback; only one listener is kept.
     */
    fun setCommentSuccess(success: (number: Int) -> Unit?) {
        this.onCommentSuccess = success
    }

    /**
     * Builds the popup for a tapped comment body and marks the item checked until the popup
     * closes.
     */
    private fun getBubbleDialog(showView: View, position: Int): CommentActionsDialog {
        val baseNode = mAdapterComment.getItem(position) as CommentEntityWrapperV2
        baseNode.setCheck(true)
        val bubbleLayout = BubbleLayout(requireContext())
        bubbleLayout.setBubbleColor(Color.parseColor("#333333"))
        bubbleLayout.setLookLength(ConvertUtils.dp2px(10f))
        bubbleLayout.setLookWidth(ConvertUtils.dp2px(12f))
        bubbleLayout.setBubbleRadius(ConvertUtils.dp2px(8f))
        bubbleLayout.setBubblePadding(ConvertUtils.dp2px(2f))
        // The second argument is true only when the comment's author id matches the logged-in
        // user's id.
        val dialog = CommentActionsDialog(
            requireContext(),
            baseNode.commentEntity.user.userIdLong == UserManager.getInstance().userId
        )
        dialog.setClickedView(showView)
            .setBubbleLayout(bubbleLayout)
            .setOffsetY(ConvertUtils.dp2px(4f))

        // Every action closes the popup; delete records the node in pendingDeletes before asking
        // the ViewModel so its result can locate the row.
        dialog.setClickListener {
            when (it?.id) {
                R.id.tv_comment_pop_copy -> {
                    ClipboardUtils.copyText(baseNode.commentEntity.content)
                    ToastUtil.showCenter("复制成功")
                }
                R.id.tv_comment_pop_translate -> {
                    viewModel.translate(position, baseNode.commentEntity.content)
                }
                R.id.ll_comment_pop_delete -> {
                    pendingDeletes[position] = baseNode
                    viewModel.deleteComment(position, baseNode.commentEntity.id)
                }
            }
            dialog.dismiss()
        }

        // Clearing the check here covers both an action and a dismiss without one.
        dialog.setOnDismissListener {
            baseNode.setCheck(false)
            mAdapterComment.notifyItemChanged(position, 0)
        }

        // Redraws the row now so the checked state shows while the popup is open.
        mAdapterComment.notifyItemChanged(position, 0)
        return dialog
    }
}
