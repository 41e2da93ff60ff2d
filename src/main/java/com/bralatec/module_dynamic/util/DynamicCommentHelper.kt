/*
 * Runs the comment list under a moment's detail screen: taps on list rows open the author's
 * profile, reply dialogs, like toggles, loading of child replies and a copy/translate/delete
 * bubble, and the two view models' LiveData results are written back into the adapter's node tree.
 * The enable flag gates every tap handler, and inputRestoreHelper carries an unsent draft from one
 * input dialog to the next until a comment is posted. The caller must set inputBinding,
 * smartRefreshComment and onCommentCountChangedCallback before initView(), because the input-bar
 * listeners are attached only if inputBinding is already set at that moment. load() is then called
 * to fetch the first page.
 */
package com.bralatec.module_dynamic.util

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.bralatec.lib_base.base.LoginManager
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.R
import com.bralatec.lib_common.iinterf.OnAnyCallback
import com.bralatec.lib_common.router.RouterUserCenter
import com.bralatec.lib_common.ui.comment.CommentActionsDialog
import com.bralatec.lib_common.ui.input.InputDialog
import com.bralatec.lib_common.ui.input.InputDialogRestoreHelper
import com.bralatec.lib_common.vm.CommentViewModel
import com.bralatec.lib_common.vm.data.CommentEntityWrapperV2
import com.bralatec.module_dynamic.adapter.DynamicCommentAdapter
import com.bralatec.module_dynamic.vm.DynamicCommentViewModel
import com.bralatec.module_publish.databinding.DynamicActivityPhotoDetailBinding
import com.xujiaji.happybubble.BubbleLayout
import java.util.Collections

/**
 * Takes the host activity, the list's adapter and RecyclerView, and the id of the item being
 * commented on. It creates its own CommentViewModel and DynamicCommentViewModel and watches them
 * with the activity as lifecycle owner.
 */
class DynamicCommentHelper(
    context: AppCompatActivity,
    adapter: DynamicCommentAdapter,
    rcv: RecyclerView,
    snippetId: String
) {

    /**
     * Passed with snippetId on every fetch and post, so all comments here belong to this subject.
     */
    private val subject = "MOMENT"
    /**
     * Starts false, so all row taps and input-bar taps are ignored until setClickEnable(true) is
     * called.
     */
    var enable = false

    /**
     * Holds one draft at a time, tied either to a reply target's comment id or to a new top-level
     * comment.
     */
    private val inputRestoreHelper = InputDialogRestoreHelper()
    fun setClickEnable(enable: Boolean) {
        this.enable = enable
    }

    /**
     * The lateinit fields below are all assigned in init, so they are set once the constructor
     * returns.
     */
    private lateinit var snippetId: String
    lateinit var context: AppCompatActivity
    lateinit var viewModel: DynamicCommentViewModel
    lateinit var commentViewModel: CommentViewModel
    lateinit var rvDramaComment: RecyclerView
    lateinit var mAdapterComment: DynamicCommentAdapter
    lateinit var childFragmentManager: FragmentManager
    /**
     * These three are optional and are set by the caller; a null smartRefreshComment or callback
     * just skips that step.
     */
    var inputBinding: DynamicActivityPhotoDetailBinding? = null
    var smartRefreshComment: SmartRefreshLayout? = null
    var onCommentCountChangedCallback: OnAnyCallback<Long>? = null

    init {
        this.context = context
        this.mAdapterComment = adapter
        this.rvDramaComment = rcv
        this.snippetId = snippetId
        this.childFragmentManager = context.supportFragmentManager
        commentViewModel = CommentViewModel()
        viewModel = DynamicCommentViewModel()
    }

    fun initView() {
        // Reads enable on each tap, not once at setup, so changing it later takes effect right
        // away.
        mAdapterComment.setOnItemChildClickListener { adapter, view, position ->
            if (!enable) {
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.iv_comment_item_avatar, R.id.iv_comment_child_item_avatar -> {
                    val comment = mAdapterComment.getItem(position) as CommentEntityWrapperV2
                    RouterUserCenter.navigateUserCenterScreen(
                        null,
                        comment.commentEntity.user.userIdLong,
                        null
                    )
                }
                R.id.iv_comment_item_reply -> {//点击回复
                    // The dialog opens only for a logged-in non-visitor; otherwise checkLogin
                    // starts the login flow and nothing else happens.
                    checkLogin { // 登录检测
                        val comment = mAdapterComment.getItem(position) as CommentEntityWrapperV2//   获取一级评论
                        val commentId = comment.commentEntity.idString
                        // The saved draft text and mentions fill the dialog only when the helper
                        // reports a match for this comment id; any other target gets an empty
                        // dialog.
                        val matching = inputRestoreHelper.checkAndSaveMatchingLastInputForReply(commentId)
                        val lastInputText = if (matching) inputRestoreHelper.lastInputText else ""
                        val lastInputMentionUsers = if (matching) inputRestoreHelper.lastInputMentionUsers else null
                        val dialog = InputDialog.newInstance(comment.commentEntity.user.name ?: "", 0, lastInputText, lastInputMentionUsers)
                        // Replying to a top-level comment uses its own id as both parent and reply
                        // target, so the reply goes into that comment's child list.
                        dialog.setOnTextSubmitCallbackWithAt { msg, atUsers ->//  发表文本回掉
                            commentViewModel.addComment(
                                msg,
                                subject,
                                snippetId,
                                comment.commentEntity.id,//   ParentId
                                comment.commentEntity.id,//   ReplyId
                                comment.commentEntity.user?.userIdLong,//   ToUserId
                                atUsers
                            )
                        }
                        // Dismissing without posting keeps the typed text and mentions under this
                        // comment id, so reopening a reply to the same comment restores them.
                        dialog.setDismissCallback { text, atUsers ->
                            inputRestoreHelper.saveLastInputForReply(commentId, text, atUsers)
                        }
                        // context.supportFragmentManager is the same manager that init stored in
                        // childFragmentManager.
                        dialog.show(context.supportFragmentManager, dialog::class.simpleName)
                    }
                }
                // Handles replies to a child comment.
                R.id.iv_comment_child_item_reply -> {//点击子评论回复 //添加评论
                    checkLogin {
                        val comment = mAdapterComment.getItem(position) as CommentEntityWrapperV2//获取到二级item
                        val commentId = comment.commentEntity.idString
                        val matching = inputRestoreHelper.checkAndSaveMatchingLastInputForReply(commentId)
                        val lastInputText = if (matching) inputRestoreHelper.lastInputText else ""
                        val lastInputMentionUsers = if (matching) inputRestoreHelper.lastInputMentionUsers else null
                        val dialog = InputDialog.newInstance(comment.commentEntity.user.name ?: "", 0, lastInputText, lastInputMentionUsers)
                        // Unlike the top-level case, the parent is the child's own parentId and
                        // the reply target is the child's id, so the new reply goes under the same
                        // top-level comment while still addressing this child and its author.
                        dialog.setOnTextSubmitCallbackWithAt { msg, users ->//  发表文本回掉
                            commentViewModel.addComment(
                                msg,
                                subject,
                                snippetId,
                                comment.commentEntity.parentId,//   ParentId
                                comment.commentEntity.id,//   ReplyId
                                comment.commentEntity.user.userIdLong,//   ToUserId
                                users
                            )
                        }
                        dialog.setDismissCallback { text, atUsers ->
                            inputRestoreHelper.saveLastInputForReply(commentId, text, atUsers)
                        }
                        dialog.show(childFragmentManager, dialog::class.simpleName)
                    }
                }
                R.id.ll_comment_like_group, R.id.ll_comment_child_like_group -> {
                    checkLogin {
                        val comment = mAdapterComment.getItem(position) as CommentEntityWrapperV2
                        // The target state is read before the request. Local state is set to it
                        // only in the success callback, and the count moves by one only if the
                        // state changed, for example from 4 to 5 on like.
                        val target = !comment.commentEntity.like
                        viewModel.likeStatus(target, comment.commentEntity.id) {
                            if (comment.commentEntity.like != target) {
                                comment.commentEntity.like = target
                                comment.commentEntity.likeCount =
                                    if (comment.commentEntity.like) comment.commentEntity.likeCount + 1
                                    else comment.commentEntity.likeCount - 1
                            }
                            comment.commentEntity.parentId.isNullOrBlank()
                            // Rebinds the whole list so the tapped row shows the new like state
                            // and count.
                            mAdapterComment.notifyDataSetChanged()

                        }
                    }

                }
                // "Look more" loads child replies once, then only expands them.
                R.id.tv_comment_look_more -> {
                    val comment = mAdapterComment.getItem(position) as CommentEntityWrapperV2
                    val nodes = comment.childNode
                    // A top-level comment from oneComment starts with an empty child list, so the
                    // first tap fetches replies; the result arrives through the twoComment
                    // observer, keyed by this position.
                    if (nodes == null || nodes.isEmpty()) {
                        viewModel.getChildComment(position, comment.commentEntity.id)
                    } else {
                        mAdapterComment.expandOrCollapse(position, true, true, 100)
                    }
                    // The link is hidden in both branches, so each top-level row can use it only
                    // once.
                    view.visibility = View.GONE
                }
                // Folds the child list back into the top-level comment that owns the tapped child
                // row.
                R.id.iv_comment_child_item_recovery -> {
                    val node = mAdapterComment.findParentNode(position)
                    mAdapterComment.collapse(node, false)
                }
                // Tapping a comment body opens the actions bubble anchored to the tapped view.
                R.id.ll_comment_item_content, R.id.ll_comment_child_item_content -> {
                    val bubbleDialog = getBubbleDialog(view, position)
                    bubbleDialog.show()
                }

            }
        }
        // Observers and input-bar listeners are attached here, once, after the row tap handler.
        initViewObservable()
    }

    private fun initViewObservable() {
        // Each page's top-level comments get an empty child list, which the "look more" branch
        // reads as "not yet loaded".
        viewModel.oneComment.observe(context as LifecycleOwner) {
            for (datum in it.data) {
                datum.setChildNode(ArrayList())
            }
            // Orders each page by likeCount descending, then by createTime descending on ties. For example,
            // likes 5 and 3 put the 5 first, and two with 5 likes put the newer one first.
            val page = it.data.sortedWith(Comparator { node, node1 ->
                val child = node1 as CommentEntityWrapperV2
                // node1 is compared against node, the reverse of the usual order, which makes both
                // keys sort from high to low.
                if (child.commentEntity.likeCount == (node as CommentEntityWrapperV2).commentEntity.likeCount)
                    child.commentEntity.createTime.compareTo(node.commentEntity.createTime)
                else child.commentEntity.likeCount.compareTo(node.commentEntity.likeCount)
            })
            // A refresh replaces the list and ends the pull-to-refresh; any other page is appended
            // below the existing rows.
            if (it.isRefresh) {
                smartRefreshComment?.finishRefresh()
                mAdapterComment.setList(page)
            } else {
                mAdapterComment.addData(page)
            }

            // Only a page of exactly 10 keeps load-more active; a shorter page, for example 7
            // items, ends loading with no further requests.
            if (it.data.size == 10) mAdapterComment.loadMoreModule.loadMoreComplete() else mAdapterComment.loadMoreModule.loadMoreEnd(true)

        }
        // The pair holds the top-level comment's position and the child comments fetched for it.
        viewModel.twoComment.observe(context as LifecycleOwner) {
            val item = mAdapterComment.data[it.first] as CommentEntityWrapperV2
            if (item.childNode == null) {
                item.setChildNode(ArrayList())
            }
            // Fetched children are appended and the last one is flagged, so only the final row in
            // the group has isLast set.
            item.childNode?.addAll(it.second)
            (item.childNode?.lastOrNull() as? CommentEntityWrapperV2)?.isLast = true
            mAdapterComment.expandOrCollapse(it.first, true, true, 100)
        }
        // Receives the comment the server accepted; a blank parentId means it is top-level.
        commentViewModel.addComment.observe(context as LifecycleOwner) {

            //如果parentId不为空则为回复二级评论
            if (it.commentEntity.parentId.isNullOrBlank()) {
                // A new top-level comment goes to the head of the list.
                mAdapterComment.addData(0, it)
                mAdapterComment.notifyDataSetChanged()
                rvDramaComment.scrollToPosition(1)
            } else {
                // For a reply, the owning top-level comment is found by matching its id to the new
                // comment's parentId; if none matches, the reply is not added to the list.
                val position = mAdapterComment.data.indexOfFirst { node -> (node as CommentEntityWrapperV2).commentEntity.id == it.commentEntity.parentId }
                if (position > -1) {
                    val item = mAdapterComment.getItem(position) as CommentEntityWrapperV2
                    // The parent's replyCount grows by one, which the delete observer later uses
                    // to work out how many comments a removal takes away.
                    item.commentEntity.replyCount = item.commentEntity.replyCount + 1
                    if (item.childNode == null) {
                        item.setChildNode(ArrayList())
                    }
                    // Every existing child is unflagged first so that the new reply is the only
                    // one marked last.
                    item.childNode?.forEach {
                        (it as CommentEntityWrapperV2).isLast = false
                    }
                    mAdapterComment.notifyDataSetChanged()
                    it.isLast = true
                    mAdapterComment.nodeAddData(item, it)
                    // Expanding the parent when it is collapsed makes the new reply visible at
                    // once.
                    if (!item.isExpanded) {
                        mAdapterComment.expand(position)
                    }
                }
            }
            //关闭键盘

            hideSoftInputKeyoard()

            //添加评论成功后，评论数+1
            onCommentCountChangedCallback?.callback(1)
            // After a successful post the draft is cleared, so the next dialog does not show the
            // text that was just sent.
            inputRestoreHelper.clearLastInput()
        }
        // Receives the position of the deleted row.
        commentViewModel.deleteComment.observe(context as LifecycleOwner) {
            val intValue = it
            // A top-level comment counts as itself plus its replies, for example 3 replies give
            // -4; a position outside the list counts as 1.
            val size = if (intValue in 0 until mAdapterComment.data.size) {
                val item = (mAdapterComment.data[it] as BaseNode)
                if (item is CommentEntityWrapperV2) {
                    1  + item.commentEntity.replyCount
                } else 1
            } else 1
             //评论数减少（含其回复）
            onCommentCountChangedCallback?.callback(-size.toLong())
            // The row is removed only after the count change has been reported.
            mAdapterComment.removeAt(it)
        }
        // The pair holds the row position and its translated text, which is stored in contentCn
        // and the row is refreshed with payload 0.
        commentViewModel.translateResult.observe(context as LifecycleOwner) {
            val item = mAdapterComment.getItem(it.first) as CommentEntityWrapperV2
            item.commentEntity.contentCn = it.second
            mAdapterComment.notifyItemChanged(it.first + 1,0)
        }

        // Opens the dialog for a new top-level comment; null parent, reply and target-user ids
        // mark it as top-level.
        inputBinding?.llCommentInput?.setOnClickListener {
            if (!enable) {
                return@setOnClickListener
            }
            checkLogin {// 登录检测
                // The comment draft is kept apart from reply drafts, so it is restored only when
                // the helper says the last draft was a top-level one.
                val matching = inputRestoreHelper.checkAndSaveMatchingLastInputForComment()
                val lastInputText = if (matching) inputRestoreHelper.lastInputText else ""
                val lastInputMentionUsers = if (matching) inputRestoreHelper.lastInputMentionUsers else null
                val dialog = InputDialog.newInstance(null, 0, lastInputText, lastInputMentionUsers)
                dialog.setOnTextSubmitCallbackWithAt { msg, users ->//  发表文本回掉
                    commentViewModel.addComment(msg, subject, snippetId, null, null, null, users)
                }
                dialog.setDismissCallback { text, atUsers ->
                    inputRestoreHelper.saveLastInputForComment(text, atUsers)
                }
                dialog.show(childFragmentManager, dialog::class.simpleName)

            }
        }
        inputBinding?.ivDramaCommentExpression?.setOnClickListener {
            if (!enable) {
                return@setOnClickListener
            }
            checkLogin {// 登录检测
                val matching = inputRestoreHelper.checkAndSaveMatchingLastInputForComment()
                val lastInputText = if (matching) inputRestoreHelper.lastInputText else ""
                val lastInputMentionUsers = if (matching) inputRestoreHelper.lastInputMentionUsers else null
                // The same as the input bar, except that 1 is passed instead of 0 as the dialog's
                // second argument.
                val dialog = InputDialog.newInstance(null, 1, lastInputText, lastInputMentionUsers)
                dialog.setOnTextSubmitCallbackWithAt { msg, users ->//  发表文本回掉
                    commentViewModel.addComment(msg, subject, snippetId, null, null, null, users)
                }
                dialog.setDismissCallback { text, atUsers ->
                    inputRestoreHelper.saveLastInputForComment(text, atUsers)
                }
                dialog.show(childFragmentManager, dialog::class.simpleName)
            }
        }

        // Load-more calls getComment without the third argument that load() passes as true.
        mAdapterComment.loadMoreModule.setOnLoadMoreListener {
            viewModel.getComment( snippetId, subject)
        }
    }


    /**
     * Asks for the first page; its result goes through the isRefresh branch of the oneComment
     * observer and replaces the list.
     */
    fun load() {
        viewModel.getComment(snippetId, subject,  true)
    }

    /**
     * Builds the copy/translate/delete bubble for one row. The row is marked selected while the
     * bubble is shown, and the bubble is told whether the current user wrote the comment.
     */
    private fun getBubbleDialog(showView: View, position: Int): CommentActionsDialog {
        val item = mAdapterComment.getItem(position) as CommentEntityWrapperV2
        item.isCheck = true
        val dialog = CommentActionsDialog(
            context,
            item.commentEntity.user.userIdLong == UserManager.getInstance().userId
        )
        val bubbleLayout = BubbleLayout(context)
        bubbleLayout.bubbleColor = Color.parseColor("#333333")
        bubbleLayout.lookLength = ConvertUtils.dp2px(10f)
        bubbleLayout.lookWidth = ConvertUtils.dp2px(12f)
        bubbleLayout.bubbleRadius = ConvertUtils.dp2px(8f)
        bubbleLayout.bubblePadding = ConvertUtils.dp2px(2f)
        // Bubble size values are given in dp and converted to pixels, so the bubble looks the same
        // on screens of different density.
        dialog.setClickedView(showView)
            .setBubbleLayout(bubbleLayout)
            .setOffsetY(ConvertUtils.dp2px(4f))
        // Translate and delete only send requests here; the translateResult and deleteComment
        // observers update the row once results come back.
        dialog.setClickListener(View.OnClickListener {
            when (it?.id) {
                R.id.tv_comment_pop_copy -> {
                    ClipboardUtils.copyText(item.commentEntity.content)
                    ToastUtil.showCenter("复制成功")
                }
                R.id.tv_comment_pop_translate ->{
                    commentViewModel.translate(position, item.commentEntity.content)
                }
                R.id.ll_comment_pop_delete -> {
                    commentViewModel.deleteComment(position, item.commentEntity.id)
                }
            }
            // Every option closes the bubble, which triggers the dismiss listener below.
            dialog.dismiss()
        })
        // Dismissal clears the selection and rebinds only this row with payload 0.
        dialog.setOnDismissListener(DialogInterface.OnDismissListener {
            item.isCheck = false
            mAdapterComment.notifyItemChanged(position,0)
        })
        //刷新选中状态
        mAdapterComment.notifyItemChanged(position,0)
        return dialog
    }

    /**
     * When no view has focus there is no window token to use, so the keyboard is left as it is.
     */
    private fun hideSoftInputKeyoard() {
        val view: View? = context.currentFocus
        if (view != null) {
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                view.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    /**
     * Runs action and returns true only for a logged-in user who is not a visitor. In any other
     * case action never runs; the login flow starts from the top activity if that activity is an
     * AppCompatActivity, and the method returns false.
     */
    fun checkLogin(action: () -> Unit = {}): Boolean {
        if (!UserManager.getInstance().isVisitor && UserManager.getInstance()
                .isUserLogged
        ) {
            action()
            return true
        } else {
            ActivityUtils.getTopActivity()?.let {
                if (it is AppCompatActivity)
                    LoginManager.loadLoginManager().checkOneKeyAndLoginV2(it, true)
            }
            return false
        }
    }
}
