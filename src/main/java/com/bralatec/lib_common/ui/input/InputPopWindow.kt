/*
 * Shows a bottom popup for typing a comment, with a toggle between the soft keyboard and an emoji
 * grid. onViewCreated binds the layout, sets up keyboard adaptation and listeners, and fills the
 * grid from the GlobalEmoji.emojiStatic keys. The mutable inputMode is shared by the keyboard
 * listener and the show/hide emoji methods. keyBoardHeight is recorded whenever the keyboard
 * appears and sizes the emoji panel, so the panel takes the keyboard's place. Posting sends text
 * containing Chinese to CommentViewModel.translate and keeps the popup open; other text goes to
 * onInputContentBack and the popup is dismissed.
 */
package com.bralatec.lib_common.ui.input

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.bralatec.lib_common.R
import com.bralatec.lib_common.common.GlobalEmoji
import com.bralatec.lib_common.databinding.CommonDialogCommentInputBinding
import com.bralatec.lib_common.utils.RegexUtil
import com.bralatec.lib_common.vm.CommentViewModel
import kotlin.LazyThreadSafetyMode
import razerdp.basepopup.BasePopupWindow

class InputPopWindow(
    context: Context,
    private val replyPeople: String = "",
    private var inputMode: Int = TEXT_INPUT,
    private val viewModelStoreOwner: ViewModelStoreOwner,
) : BasePopupWindow(context) {
    /**
     * Assigned in onViewCreated; reading it before then throws.
     */
    lateinit var binding: CommonDialogCommentInputBinding
    /**
     * Keyboard height in pixels, 0 until the keyboard first appears; showEmotionView uses it as
     * the emoji panel height.
     */
    private var keyBoardHeight = 0

    var onInputContentBack: ((content: String) -> Unit)? = null

    /**
     * Fetched from the supplied owner, so the popup shares that owner's CommentViewModel instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(viewModelStoreOwner).get(CommentViewModel::class.java)
    }

    private val emojiAdapter by lazy(LazyThreadSafetyMode.NONE) {
        EmojiAdapter()
    }

    companion object {
        const val EMOJI_INPUT = 1 //表情录入
        const val TEXT_INPUT = 0  //文本录入
        const val INPUT_MODE = "input_mode"
    }

    init {
        setContentView(createPopupById(R.layout.common_dialog_comment_input))
    }

    override fun onViewCreated(contentView: View) {
        binding = DataBindingUtil.bind<CommonDialogCommentInputBinding>(contentView)!!
        setPopupGravity(Gravity.BOTTOM)
        //设置输入框弹出
        setKeyboardAdaptive(true)
        setShowKeyboardDelay(150)
        setKeyboardAdaptionMode(binding.llInput, 65536)
        // Only text mode asks for the keyboard on show; in emoji mode the popup opens without it.
        if (inputMode == TEXT_INPUT) {
            setAutoShowKeyboard(binding.edCommentContent, true)
        }
        //设置表情弹出
        setOnKeyboardChangeListener { rect, keyboardVisible ->
            when (keyboardVisible) {
                true -> {
                    // Example: a rect with top 1500 and bottom 2400 gives 900.
                    keyBoardHeight = rect.bottom - rect.top
                }
                false -> {
                    // After showEmotionView sets EMOJI_INPUT, the keyboard closing leaves the
                    // panel in place; only in text mode does it collapse.
                    if (inputMode == TEXT_INPUT) {
                        binding.flEmoji.visibility = View.GONE
                    }
                }
            }
        }
        binding.edCommentContent.requestFocus()

        if (replyPeople.isNullOrBlank()) {
        } else {
            binding.edCommentContent.hint = "回复@" + replyPeople
        }

        binding.tvCommentPost.setOnClickListener {
            postComment()
        }

        // The IME send key posts like the button; returning true consumes it, and other actions
        // fall through to default handling.
        binding.edCommentContent.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                postComment()
                return@OnEditorActionListener true
            }
            return@OnEditorActionListener false
        })

        binding.edCommentContent.setOnClickListener {
            hideEmojiView()
        }

        binding.ivCommentExpression.setOnClickListener {
            showEmotionView()
        }

        binding.rvDialogInputEmoji.layoutManager =
            GridLayoutManager(binding.rvDialogInputEmoji.context, 8)
        binding.rvDialogInputEmoji.adapter = emojiAdapter
        // Converts the tapped code point to text, e.g. 0x1F600 becomes a two-char UTF-16 string.
        emojiAdapter.setOnItemClickListener { adapter, v, position -> //添加表情
            addEmoji(intArrayOf(emojiAdapter.getItem(position)).let {
                String(it, 0, it.size)
            })
        }
        emojiAdapter.setList(GlobalEmoji.emojiStatic.keys)
    }

    /**
     * Returns this so the callback can be chained after construction.
     */
    fun setOnTextChangBack(inputContentBack: (content: String) -> Unit): InputPopWindow {
        this.onInputContentBack = inputContentBack
        return this
    }

    private fun addEmoji(icon: String) {
        // Inserts at the selection start, then moves the caret to the end of the text, not just
        // after the emoji.
        binding.edCommentContent.text?.insert(binding.edCommentContent.selectionStart, icon)
        binding.edCommentContent.setSelection(binding.edCommentContent.text!!.length)
    }

    private fun showEmotionView() {
        // The panel is revealed only after 150 ms, while its height and the mode change at once.
        if (binding.flEmoji.visibility == View.GONE) {
            binding.edCommentContent.postDelayed({
                binding.flEmoji.visibility = View.VISIBLE
            }, 150)
        }
        binding.flEmoji.layoutParams.height = keyBoardHeight
        update(binding.flEmoji)
        // Set before hiding the keyboard so the keyboard-closed callback sees EMOJI_INPUT and
        // keeps the panel.
        inputMode = EMOJI_INPUT
        binding.rvDialogInputEmoji.visibility = View.VISIBLE
        KeyboardUtils.hideSoftInput(binding.edCommentContent) //隐藏键盘
    }

    private fun hideEmojiView() {
        inputMode = TEXT_INPUT
        // Only the grid is hidden here; flEmoji itself is collapsed by the keyboard listener when
        // the keyboard next closes in text mode.
        binding.rvDialogInputEmoji.visibility = View.INVISIBLE
        KeyboardUtils.showSoftInput(binding.edCommentContent) //显示键盘
    }

    private fun postComment() {
        val content = binding.edCommentContent.text.toString()
        // Example: "你好" goes to translate with target "en" and the popup stays open; "hello" goes
        // to onInputContentBack, then dismiss.
        if (RegexUtil.containChinese(content)) {
            viewModel.translate(content, "en")
        } else {
            onInputContentBack?.invoke(binding.edCommentContent.text.toString())
            dismiss()
        }
    }
}
