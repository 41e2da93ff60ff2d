/*
 * Hosts a comment list in a bottom sheet set to 60% of the screen height and expanded on start.
 * Options arrive in the arguments Bundle that either newInstance builds. onViewCreated runs
 * initParam before initView, so a subclass that overrides either one must keep that order.
 * initView embeds a CommonCommentFragment and keeps the header count in step with that fragment's
 * success callback, which it also passes on to the caller. onStartCallback and onDismissCallback
 * let the host react when the sheet appears and when it closes.
 */
package com.bralatec.lib_common.ui.comment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment

import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.R
import com.bralatec.lib_common.databinding.CommonFragmentCommentDialog2Binding

open class CommentSheetFragmentV2 : BottomSheetDialogFragment() {
    /**
     * 主体数据绑定
     */
    protected lateinit var binding : CommonFragmentCommentDialog2Binding

    /**
     * 主体id
     */
    protected var subjectId : String = ""

    /**
     * 主体
     */
    protected var subject: String = ""

    /**
     * 评论总数
     */
    protected var commentNum: Int = 0

    private var openKeyboard: Boolean = false
    private var showComment: Boolean = false
    private var canComment : Boolean = true
    private var requireTranslate: Boolean = false
    /**
     * Set by setCommentSuccessCallback. It receives the number of added comments after the header
     * has been updated.
     */
    private var onCommentSuccessCallback: ((Int) -> Unit)? = null

    /**
     * Runs after the default dismiss handling in onDismiss.
     */
    var onDismissCallback : Runnable? = null
    /**
     * Runs at the end of each onStart, after the sheet's height and state have been applied.
     */
    var onStartCallback : Runnable? = null


    override fun onStart() {
        super.onStart()
        val dialog = dialog as? BottomSheetDialog
        // Null when the dialog is not a BottomSheetDialog; sizing is then skipped, but
        // onStartCallback still runs.
        val bottomSheet: FrameLayout? = dialog?.delegate?.findViewById(R.id.design_bottom_sheet)
        bottomSheet?.let {
            val layoutParams = it.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.height = (DIALOG_HEIGHT).toInt()
            // A peek height equal to the full height makes the collapsed and expanded states the
            // same size. For example, a 2000 px screen gives 1200 px for both.
            val peekHeight = layoutParams.height
            it.layoutParams = layoutParams
            val behavior = BottomSheetBehavior.from(it)
            behavior.peekHeight = peekHeight
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        onStartCallback?.run()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be called before the dialog is created, which is why it sits in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CommonBottomSheetDialog)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CommonFragmentCommentDialog2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initParam()
        initView()
        // ADJUST_NOTHING stops the window from being resized or pushed up when the keyboard opens.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    open fun initParam(){
        subjectId = arguments?.getString(SUBJECT_ID).orEmpty()
        subject = arguments?.getString(SUBJECT).orEmpty()
        // Missing arguments fall back to the same defaults that newInstance uses.
        commentNum = arguments?.getInt(COMMENT_NUM, 0) ?: 0
        openKeyboard = arguments?.getBoolean(OPEN_KEYBOARD, false) ?: false
        showComment = arguments?.getBoolean(SHOW_COMMENT, false) ?: false
        requireTranslate = arguments?.getBoolean(REQUIRE_TRANSLATE, true) ?: true
        canComment = arguments?.getBoolean(CAN_COMMENT, true) ?: true
        LogUtils.e(TAG,"是否打开键盘 $openKeyboard")
    }

    open fun initView() {
        // A negative count leaves the header empty. Zero or more shows the formatted count in
        // parentheses.
        if (commentNum >= 0){
            binding.tvCommentTotalNum.text =  "(${StringUtil.getCommentNum(commentNum)})"
        }else{
            binding.tvCommentTotalNum.text = null
        }
        binding.ivCommentClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        val fragment = CommonCommentFragment
            .newInstance(
                subjectId,
                subject,
                openKeyboard,
                requireTranslate,
                canComment = canComment
            ).apply {
                // The header only tracks added comments when the starting count was non-negative.
                // The caller's callback fires in both cases.
                setCommentSuccessCallback { count->
                    if (commentNum >= 0){
                        commentNum += count
                        this@CommentSheetFragmentV2.binding.tvCommentTotalNum.text = "(${StringUtil.getCommentNum(commentNum)})"
                    }
                    onCommentSuccessCallback?.invoke(count)
                }
            }
        // The list lives in the child fragment manager, so it is torn down together with this
        // sheet.
        FragmentUtils.replace(childFragmentManager,fragment,R.id.fl_comment_content)
    }

    fun setCommentSuccessCallback(success: (Int) -> Unit) {
        onCommentSuccessCallback = success
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.run()
    }

    companion object {
        const val TAG = "CommentSheetFragmentV2"
        /**
         * Evaluated once, when the companion is first initialised, so it reflects the screen
         * height at that moment.
         */
        val DIALOG_HEIGHT = ScreenUtils.getScreenHeight() * 0.6
        //评论后共计多少条
        const val COMMENT_NUM = "comment_num"
        //主体哪一条评论
        const val SUBJECT_ID = "subject_id"
        //主体
        const val SUBJECT = "subject"

        //创建时 键盘是否打开
        const val OPEN_KEYBOARD = "open_keyboard"
        //是否必须只显示评论
        const val SHOW_COMMENT = "show_comment"
        //是否需要翻译
        const val REQUIRE_TRANSLATE = "require_translate"
        //是否能评论
        const val CAN_COMMENT = "can_comment"

        /**
         * Builds a subclass with the same arguments as the plain factory. clazz must have a public
         * no-argument constructor, or the reflective newInstance throws.
         */
        fun <T:CommentSheetFragmentV2> newInstance(
            subjectId: String,
            subject: String,
            commentNum: Int,
            showComment : Boolean = false,
            openKeyboard: Boolean = false,
            requireTranslate: Boolean = true,
            canComment : Boolean = true,
            clazz : Class<T>
        ): T {
            return (clazz.newInstance()).apply {
                arguments = Bundle().apply {
                    putString(SUBJECT_ID, subjectId)
                    putString(SUBJECT, subject)
                    putInt(COMMENT_NUM, commentNum)
                    putBoolean(SHOW_COMMENT, showComment)
                    putBoolean(OPEN_KEYBOARD, openKeyboard)
                    putBoolean(REQUIRE_TRANSLATE, requireTranslate)
                    putBoolean(CAN_COMMENT, canComment)

                }
            }
        }


        fun newInstance(
            subjectId: String,
            subject: String,
            commentNum: Int,
            showComment: Boolean = false,
            openKeyboard: Boolean = false,
            requireTranslate: Boolean = true,
            canComment : Boolean = true
        ): CommentSheetFragmentV2 {
            return CommentSheetFragmentV2().apply {
                arguments = Bundle().apply {
                    putString(SUBJECT_ID, subjectId)
                    putString(SUBJECT, subject)
                    putInt(COMMENT_NUM, commentNum)
                    putBoolean(SHOW_COMMENT, showComment)
                    putBoolean(OPEN_KEYBOARD, openKeyboard)
                    putBoolean(REQUIRE_TRANSLATE, requireTranslate)
                    putBoolean(CAN_COMMENT, canComment)
                }
            }
        }
    }

}
