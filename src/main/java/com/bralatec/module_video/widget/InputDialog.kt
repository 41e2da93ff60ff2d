/*
 * A full-screen dialog fragment, anchored to the bottom, for typing a comment or reply, where the
 * soft keyboard and an emoji grid take turns in the same space. Arguments built by newInstance
 * choose whether it opens on the emoji panel or the keyboard, and set the reply hint. The first
 * keyboard height reported is copied onto the emoji panel so switching between them keeps the
 * layout steady. On send, blank text is ignored. Text containing Chinese is translated first and
 * written back into the field, then delivered through onInputContentBack before the dialog is
 * dismissed; other text is delivered at once.
 */
package com.bralatec.module_video.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.FixLeakDialogFragmentV3
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.util.FixedNetworkUtils
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.R
import com.bralatec.lib_common.common.GlobalEmoji
import com.bralatec.lib_common.common.TranslationPluginKt
import com.bralatec.lib_common.databinding.CommonDialogCommentInputBackBinding
import com.bralatec.lib_common.utils.RegexUtil

open class InputDialog : FixLeakDialogFragmentV3<CommonDialogCommentInputBackBinding, BaseViewModel>() {
    /**
     * Receives the text on a successful post; when null, posting still dismisses the dialog.
     */
    var onInputContentBack: ((String) -> Unit)? = null
    private val emojiAdapter by lazy(LazyThreadSafetyMode.NONE) { EmojiAdapter() }
    /**
     * Stays 0 until the keyboard first reports a positive height, then never changes.
     */
    private var keyBoardHeight = 0
    /**
     * Set from INPUT_MODE in onCreateDialog before the view exists, then toggled by
     * showEmotionView and hideEmojiView; the delayed show in showEmotionView re-reads it.
     */
    private var showEmoji = false
    private var mTranslationPluginKt: TranslationPluginKt? = null

    private var requireTranslate = true

    override fun getLayoutId(): Int {
        return R.layout.common_dialog_comment_input_back
    }

    override fun onStart() {
        super.onStart()
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(
            requireActivity(),
            R.style.FullScreenDialogStyle
        )
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.common_dialog_comment_input)
        dialog.setCanceledOnTouchOutside(true)
        val screenHeight: Int = getScreenHeight(requireActivity())
        val statusBarHeight: Int = getStatusBarHeight(dialog.context)
        // Full width and height with bottom gravity plus a transparent window background (colour
        // 0), so only the inflated layout is drawn.
        val layoutParams = dialog.window?.attributes
        layoutParams?.let {
            it.gravity = Gravity.BOTTOM
            it.width = ViewGroup.LayoutParams.MATCH_PARENT //宽
            it.height = ViewGroup.LayoutParams.MATCH_PARENT //高
        }
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))

        // Missing arguments fall back to TEXT_INPUT, so only an explicit EMOJI_INPUT opens on the
        // emoji panel.
        if ((arguments?.getInt(INPUT_MODE) ?: TEXT_INPUT) == EMOJI_INPUT) {
            showEmoji = true
        }
        return dialog
    }

    private fun getScreenHeight(activity: Activity): Int {
        val outMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.heightPixels
    }

    // 获取状态栏的高度
    fun getStatusBarHeight(context: Context): Int {
        // Stays 0 when the system exposes no status_bar_height dimen.
        var result = 0
        val resourceId: Int =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (showEmoji) {
            binding.flEmoji.visibility = View.VISIBLE
        } else {
            // Opening the keyboard on a 100 ms post rather than at once lets the field be laid out
            // and take the focus requested below first.
            binding.edCommentContent.postDelayed(
                {
                    KeyboardUtils.showSoftInput(binding.edCommentContent)

                }, 100
            )
        }

        val replyPeopleDisplayName = arguments?.getString(REPLY_PEOPLE)
        if (!replyPeopleDisplayName.isNullOrBlank()) {
            binding.edCommentContent.hint = "回复@$replyPeopleDisplayName"
        }
        binding.edCommentContent.requestFocus()
        binding.tvCommentPost.setOnClickListener {
            postComment()
        }

        //处理键盘软件里的发送
        binding.edCommentContent.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    postComment()
                    return@OnEditorActionListener true
                }
            }
            false
        })

        binding.llEmoji.setOnClickListener {
            dismiss()
        }

        val window: Window? = requireDialog().window
        KeyboardUtils.registerSoftInputChangedListener(
            window!!
        ) { height ->
            if (height > 0 && keyBoardHeight == 0) {
                keyBoardHeight = height
                binding.flEmoji.layoutParams.height = keyBoardHeight
                Log.d("InputDialog", "keyBoardHeight=$keyBoardHeight")
            }
        }
        binding.edCommentContent.setOnClickListener { hideEmojiView() }
        binding.ivCommentExpression.setOnClickListener { showEmotionView() }
        binding.rvDialogInputEmoji.apply {
            layoutManager = GridLayoutManager(requireContext(), 8)
            adapter = emojiAdapter
            emojiAdapter.setOnItemClickListener { _, _, position ->
                val string = String(Character.toChars(emojiAdapter.getItem(position)))
                addEmoji(string)
            }
        }
        initData()
    }

    private fun initData() {
        // Fills the 8-column grid with the keys of GlobalEmoji.emojiStatic.
        emojiAdapter.setList(GlobalEmoji.emojiStatic.keys)
    }


    override fun onDismiss(dialog: DialogInterface) {
        // The keyboard is hidden before super.onDismiss while the binding is still usable.
        KeyboardUtils.hideSoftInput(binding.edCommentContent)
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        // Cancelling a pending translation here keeps its callbacks from touching a destroyed
        // view. It also unregisters the keyboard listener added in onViewCreated.
        mTranslationPluginKt?.cancelRequest()
        mTranslationPluginKt = null
        KeyboardUtils.unregisterSoftInputChangedListener(dialog?.window!!)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.fixSoftInputLeaks(requireActivity())
    }

    fun setOnTextChangBack(inputContentBack: (String) -> Unit) {
        onInputContentBack = inputContentBack
    }

    private fun addEmoji(icon: String) {
        // Inserts at the cursor, then moves the caret to the end whatever the insert position was.
        binding.edCommentContent.text?.insert(binding.edCommentContent.selectionStart, icon)
        binding.edCommentContent.setSelection(binding.edCommentContent.text!!.length)
    }


    /**
     * 展示表情视图
     */
    private fun showEmotionView() {
        showEmoji = true
        KeyboardUtils.hideSoftInput(binding.edCommentContent)
        // The 150 ms delay lets the keyboard hide first. Re-checking showEmoji lets a tap on the
        // field within that time cancel the panel.
        binding.flEmoji.postDelayed(
            { if (showEmoji) binding.flEmoji.visibility = View.VISIBLE }, 150
        )
    }


    /**
     * 隐藏表情视图
     */
    private fun hideEmojiView() {
        showEmoji = false
        binding.flEmoji.visibility = View.GONE
        KeyboardUtils.showSoftInput(binding.edCommentContent)
    }

    private fun postComment() {
        var content = binding.edCommentContent.text.toString()
        // Empty or whitespace-only input does nothing and leaves the dialog open.
        if (content.isBlank() || content.trim().isBlank()) {
            return
        }
        // For Chinese text the listener gets the translated result, not what was typed. On failure
        // nothing is delivered, and the dialog stays open with the original text.
        if (RegexUtil.containChinese(content)) {
            translate(content) {
                binding.edCommentContent.setText(it)
                onInputContentBack?.invoke(binding.edCommentContent.text.toString())
                dismissAllowingStateLoss()
                true
            }
        } else {
            onInputContentBack?.invoke(binding.edCommentContent.text.toString())
            dismissAllowingStateLoss()
        }
    }

    private fun translate(text: String, task: RxJavas.RunnableEx<String>?) {
        // Created on first use and reused for later posts until onDestroyView clears it.
        if (mTranslationPluginKt == null) {
            mTranslationPluginKt = TranslationPluginKt()
        }
        mTranslationPluginKt!!.translateToEnglish(
            this,
            text,
            object : TranslationPluginKt.TranslationCallback {
                override fun onTranslating(query: String, from: String, to: String) {
                    // Each callback returns early while isInactive is true, so no loading dialog,
                    // field update or message appears then.
                    if (isInactive) {
                        return
                    }

                    showLoadingDialog(null)
                }

                override fun onTranslateSuccess(
                    query: String,
                    from: String,
                    to: String,
                    result: String
                ) {
                    if (isInactive) {
                        return
                    }

                    hideLoadingDialog()
                    task?.run(result)
                }

                override fun onTranslateFailure(
                    query: String,
                    from: String,
                    to: String,
                    cause: BusinessErrorException
                ) {
                    if (isInactive) {
                        return
                    }

                    hideLoadingDialog()
                    // When the network is unavailable a fixed toast is shown; otherwise the error
                    // is passed to ErrorHandler.
                    if (!FixedNetworkUtils.isNetworkAvailable()) {
                        ToastUtil.showCenter("网络不给力，请检查网络链接")
                    } else {
                        ErrorHandler.showErrorMessage(cause)
                    }
                }
            })
    }

    companion object {
        const val REPLY_PEOPLE = "replyPeople"
        const val INPUT_MODE = "input_mode"
        const val TEXT_INPUT = 0
        const val EMOJI_INPUT = 1
        /**
         * With the defaults the hint stays unchanged, because a blank name is skipped, and the
         * dialog opens in keyboard mode.
         */
        fun newInstance(
            replyPeople: String = "",
            type: Int = TEXT_INPUT,
        ): InputDialog {
            val args = Bundle()
            args.putString(REPLY_PEOPLE, replyPeople)
            args.putInt(INPUT_MODE, type)
            val fragment = InputDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
