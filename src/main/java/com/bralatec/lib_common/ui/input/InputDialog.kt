/*
 * Shows a bottom-anchored, full-screen dialog for writing a comment, with an emoji grid, an
 * @-mention friend picker and optional translation before submitting. onCreateDialog reads the
 * cached keyboard height and the input mode. onViewCreated wires the listeners, restores any
 * earlier draft with its mention spans, and starts collecting the view model's translation
 * results. Mentions live as AtUserModel spans inside the editable text, and splitInputText and
 * extractMentions read them back from their span offsets. On send, text containing Chinese is
 * translated first and the submit callbacks run when the result arrives; other text is handed to
 * the callbacks at once.
 */
package com.bralatec.lib_common.ui.input

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.user.ImUserEntity
import com.bralatec.lib_base.util.RomUtils
import com.bralatec.lib_common.R
import com.bralatec.lib_common.common.GlobalEmoji
import com.bralatec.lib_common.databinding.CommonDialogCommentInputBinding
import com.bralatec.lib_common.ui.input.method.AtUserModel
import com.bralatec.lib_common.ui.input.method.AtUserModelInterface
import com.bralatec.lib_common.ui.input.method.Weibo
import com.bralatec.lib_common.utils.RegexUtil
import com.bralatec.lib_common.utils.SpaceItemDecoration
import com.bralatec.lib_common.utils.keyboard.KeyboardDetector
import com.bralatec.lib_common.vm.CommentViewModel
import com.bralatec.lib_common.widget.keyboard.KeyboardCacheInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

/**
 * full screen comment input dialog with emoji selection and @ mention functionality
 * supports translation of Chinese text to English
 */
open class InputDialog : AppCompatDialogFragment() {

    /**
     * Built on first access, which onCreateView forces; because the owner comes from storeOwner(),
     * a subclass can share one CommentViewModel, with its friend list and translation flow, with
     * another owner.
     */
    private val viewModel: CommentViewModel by lazy {
        ViewModelProvider(storeOwner()).get(CommentViewModel::class.java)
    }

    private var textAndMentionUsers: List<Any>? = null
    /**
     * Copy of those pieces with every mention replaced by "\n"; written only by splitTranslate.
     */
    private var textAndMentionUsersTranslated: ArrayList<Any>? = null

    lateinit var binding: CommonDialogCommentInputBinding

    /**
     * Receives only the submitted text; if the @ callback is also set, both are called.
     */
    private var onInputContentCallbackInternal: ((String) -> Unit)? = null

    /**
     * Receives the submitted text plus the ids of mentioned users, in the order the mentions
     * appear.
     */
    private var onInputContentBackWithAtInternal: ((String, List<Long>) -> Unit)? = null

    /**
     * Called from onDismiss with the current text and mention spans, so a caller can keep a draft
     * and pass it back through newInstance's lastInputText and lastInputMentionUsers.
     */
    private var dismissCallback: ((String, ArrayList<AtUserModelInterface>) -> Unit)? = null

    /**
     * for @
     */
    private var atMethod: Weibo = Weibo

    /**
     * True while the emoji panel should replace the keyboard; the delayed show in showEmotionView
     * re-checks it, so tapping the text box during the delay keeps the panel hidden.
     */
    private var showEmoji = false

    var friendsAdapter: AtFriendsAdapter? = null
    /**
     * True from typing a lone "@" until an "@" is deleted or replaced or a friend is picked by
     * hand; while true, each typed character re-ranks the friend list.
     */
    private var rankMode = false

    private val emojiAdapter: EmojiAdapter by lazy(LazyThreadSafetyMode.NONE) {
        EmojiAdapter()
    }

    /**
     * Overwritten from arguments in onViewCreated, where a missing key also gives true.
     */
    private var requireTranslate = true

    /**
     * Panel height in pixels; -1 means unknown until the soft input listener reports a positive
     * height, so the emoji panel takes the keyboard's place.
     */
    private var keyboardHeight = -1

    private val keyboardCacheInstance: KeyboardCacheInstance = KeyboardCacheInstance.getInstance()

    /**
     * Starts at -1, so the first orientation change always hides the keyboard.
     */
    private var mLastOrientation = -1

    /**
     * Override to return an activity or parent fragment so the view model outlives this dialog.
     */
    protected open fun storeOwner(): ViewModelStoreOwner {
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.common_dialog_comment_input, container, false)
        viewModel
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        /**
         * the cached keyboard height is not used on HarmonyOS
         */
        if (!RomUtils.isHarmonyOs()) {
            // The cache keeps one height per orientation, chosen by whether the activity is in
            // landscape.
            keyboardHeight = keyboardCacheInstance.getKeyboardHeight(KeyboardDetector.isLandscapeMode(requireActivity()))
        }

        val dialog = object : Dialog(requireActivity()) {
            // Callers asking the dialog for its focused view get the comment box, even before it
            // has focus.
            override fun getCurrentFocus(): View? {
                return binding.edCommentContent
            }
        }
        dialog.let {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.setContentView(R.layout.common_dialog_comment_input)
            it.setCanceledOnTouchOutside(true)
            val lp = it.window?.attributes
            if (lp != null) {
                // Bottom gravity with full width and height plus a transparent background leaves
                // the layout itself to decide what covers the screen.
                lp.gravity = Gravity.BOTTOM
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        arguments?.let {
            // Only EMOJI_INPUT opens the panel; a missing or other mode value acts as text input.
            if (it.getInt(INPUT_MODE, TEXT_INPUT) == EMOJI_INPUT) {
                showEmoji = true
            }
        }

        return dialog
    }

    /**
     * Puts "Send" and its Chinese label on two lines, splitting at the newline: for this
     * 7-character string, [0,4) stays at full size and [5,7) is drawn at 75%.
     */
    fun showSendSizeText(tvCommentPost: TextView) {
        val text = "Send\n发送"
        val spannableString = SpannableString(text)
        if (text.contains("\n")) {
            val mainTextSpan = RelativeSizeSpan(1.0f)
            val smallTextSpan = RelativeSizeSpan(0.75f)
            val spanIndex = text.indexOf("\n")
            spannableString.setSpan(mainTextSpan, 0, spanIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(smallTextSpan, spanIndex + 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tvCommentPost.text = spannableString
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // In emoji mode the panel shows and the keyboard stays closed; in text mode the keyboard
        // is asked for 100 ms later.
        if (showEmoji) {
            binding.flEmoji.visibility = View.VISIBLE
        } else {
            binding.edCommentContent.postDelayed({
                KeyboardUtils.showSoftInput(binding.edCommentContent)
            }, 100L)
        }

        requireTranslate = arguments?.getBoolean(REQUIRE_TRANSLATE) ?: true

        // A blank or missing name keeps the layout's default hint.
        arguments?.getString(REPLY_PEOPLE)?.let {
            if (it.isNotBlank()) {
                binding.edCommentContent.hint = "回复@$it"
            }
        }

        binding.tvCommentPost.let {
            showSendSizeText(it)
        }

        binding.edCommentContent.requestFocus()

        binding.tvCommentPost.setOnClickListener {
            postComment()
        }
        // Returning false for other IME actions leaves them to the default handling.
        binding.edCommentContent.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    postComment()
                    true
                }

                else -> {
                    false
                }
            }
        }

        // Emits only after postComment started a translation; it calls the same callbacks
        // postComment would, taking mention ids from the pieces split before translating, then
        // dismisses.
        lifecycleScope.launch {
            viewModel.postTranslateResult2.collect { translated ->
                onInputContentCallbackInternal?.let {
                    it(translated)
                }
                onInputContentBackWithAtInternal?.let {
                    val atUser = ArrayList<Long>()
                    textAndMentionUsers?.forEach { item ->
                        if (item is AtUserModel) {
                            atUser.add(item.id)
                        }
                    }
                    it(translated, atUser)
                }
                dismissAllowingStateLoss()
            }
        }
        binding.llEmoji.setOnClickListener {
            dismiss()
        }

        // With no cached height, the first positive keyboard height sets the panel size once, e.g.
        // 830 px; later reports are ignored because keyboardHeight is then above zero.
        if (keyboardHeight > 0) {
            binding.flEmoji.layoutParams.height = keyboardHeight
        } else {
            KeyboardUtils.registerSoftInputChangedListener(requireDialog().window!!) {
                if (it > 0 && keyboardHeight <= 0) {
                    keyboardHeight = it
                    binding.flEmoji.layoutParams.height = keyboardHeight
                }
            }
        }

        // Tapping the text box swaps the emoji panel back for the keyboard.
        binding.edCommentContent.setOnClickListener {
            hideEmojiView()
        }

        binding.ivCommentExpression.setOnClickListener {
            showEmotionView()
        }
        binding.rvDialogInputEmoji.let {
            it.layoutManager = GridLayoutManager(requireContext(), 8)
            it.adapter = emojiAdapter
        }

        // Items are Unicode code points; Character.toChars turns one above 0xFFFF into a two-char
        // surrogate pair, so the inserted String can be two chars long.
        emojiAdapter.setOnItemClickListener { adapter, view, position ->
            val code = emojiAdapter.getItem(position)
            val emojiStr = String(Character.toChars(code))
            addEmoji(emojiStr)
        }

        // Binds the @ helper to the edit text before any draft is restored or text typed.
        atMethod.init(binding.edCommentContent)

        // The text is set before the spans, since restore applies each mention at its saved
        // startIndex and endIndex, which only match when the text equals the saved draft; the
        // cursor then goes to the end.
        arguments?.getString(LAST_INPUT_TEXT)?.let {
            if (it.isNotBlank()) {
                binding.edCommentContent.setText(it)
                val spans = arguments?.getSerializable(LAST_INPUT_MENTIONS) as ArrayList<AtUserModel>?
                spans?.let {
                    restore(it)
                }
                binding.edCommentContent.setSelection(binding.edCommentContent.text!!.length)
            }
        }

        binding.edCommentContent.addTextChangedListener(object : TextWatcher {
            // count == 0 means a pure insertion; otherwise, if the removed or replaced text holds
            // an "@", mention mode ends and the picker hides.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                if (count == 0) return
                if (s!!.subSequence(start, count + start).toString().contains("@")) {
                    rankMode = false;
                    hideFriends();
                }
            }

            // A lone "@" starts mention mode; later typing ranks friends by the text after the
            // last "@" up to the new char, e.g. "hi @An" typing "n" at start 5: lastAt 3, key =
            // subSequence(4, 6) = "An".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (count == 0) return
                if ("@" == s!!.subSequence(start, count + start).toString()) {
                    rankMode = true;
                    requestFriends();
                } else if (rankMode) {
                    val lastAt = s.lastIndexOf('@', start)
                    if (lastAt != -1 && start - lastAt > 0) {
                        rankAtUser(s.subSequence(lastAt + 1, start + 1).toString());
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        // Friends scroll as one horizontal row with 8 px spacing.
        binding.rcvAtFriends.addItemDecoration(SpaceItemDecoration(8, 8, 0, 0))
        binding.rcvAtFriends.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL;
        }
        // Each emission builds a new adapter from the whole list and shows the row; requestFriends
        // fetches only while the adapter is null. Picking a friend replaces the typed "@key" with
        // a mention and hides the row without ending mention mode.
        viewModel.allFriends.observe(viewLifecycleOwner, { userList ->
            friendsAdapter = AtFriendsAdapter()
            friendsAdapter!!.data.addAll(userList)
            friendsAdapter!!.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    insertAt(friendsAdapter!!.data[position])
                    hideFriends()
                }
            })
            binding.rcvAtFriends.adapter = friendsAdapter
            binding.rcvAtFriends.visibility = View.VISIBLE
        });

        initData()
    }

    override fun onStart() {
        super.onStart();
        // Clears the dim flag so the screen behind stays undimmed.
        dialog!!.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Hides the keyboard once per new orientation, since cached keyboard heights differ by
        // orientation.
        if (mLastOrientation != newConfig.orientation) {
            KeyboardUtils.hideSoftInput(dialog!!.window!!)
            mLastOrientation = newConfig.orientation
        }
    }

    private fun initData() {
        // The grid lists the keys of GlobalEmoji.emojiStatic.
        emojiAdapter.setList(GlobalEmoji.emojiStatic.keys)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before super so the text and spans are still read from the live view.
        if (dismissCallback != null) {
            dismissCallback!!(binding.edCommentContent.text.toString(), extractMentions() as ArrayList<AtUserModelInterface>)
        }
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        // Removes the soft input listener that onViewCreated may have registered.
        KeyboardUtils.unregisterSoftInputChangedListener(dialog?.window!!)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Gets the draft on every dismiss, whether after a send or a cancel.
     */
    fun setDismissCallback(callback: (String, ArrayList<AtUserModelInterface>) -> Unit) {
        dismissCallback = callback
    }

    /**
     * Set before the user sends; it is read at send time and when a translation arrives.
     */
    fun setOnTextSubmitCallback(inputContentBack: (String) -> Unit) {
        onInputContentCallbackInternal = inputContentBack
    }

    fun setOnTextSubmitCallbackWithAt(inputContentBack: (String, List<Long>) -> Unit) {
        onInputContentBackWithAtInternal = inputContentBack
    }

    /**
     * Inserts at the cursor, then moves the cursor to the end of the whole text rather than just
     * after the emoji.
     */
    private fun addEmoji(icon: String) {
        binding.edCommentContent.text?.insert(binding.edCommentContent.selectionStart, icon)
        binding.edCommentContent.setSelection(binding.edCommentContent.text!!.length)
    }

    /**
     * hides the keyboard and shows the emotion view
     */
    private fun showEmotionView() {
        // The 150 ms wait lets the keyboard close before the panel appears; showEmoji is checked
        // again when the wait ends.
        showEmoji = true
        KeyboardUtils.hideSoftInput(binding.edCommentContent)
        binding.flEmoji.postDelayed({
            if (showEmoji) binding.flEmoji.visibility = View.VISIBLE
        }, 150)
    }

    /**
     * emotion view is hide
     */
    private fun hideEmojiView() {
        showEmoji = false
        binding.flEmoji.visibility = View.GONE
        KeyboardUtils.showSoftInput(binding.edCommentContent)
    }

    /**
     * post comment
     */
    private fun postComment() {
        // When translateChinese returns true, a translation is pending and the callbacks run later
        // from the collector in onViewCreated; otherwise the raw text is submitted now and the
        // dialog closes.
        val text = binding.edCommentContent.text.toString()
        if (translateChinese()) return
        onInputContentCallbackInternal?.let {
            it(binding.edCommentContent.text.toString())
        }
        onInputContentBackWithAtInternal?.let {
            val atUser = ArrayList<Long>()
            textAndMentionUsers?.forEach {
                if (it is AtUserModel) {
                    atUser.add(it.id)
                }
            }
            it(text, atUser)
        }
        dismissAllowingStateLoss()
    }

    private fun requestFriends() {
        // The first "@" loads friends through the view model; later ones only show the row again.
        if (null == friendsAdapter) {
            viewModel.getAllFriends(UserManager.getInstance().getUserId())
        } else {
            binding.rcvAtFriends.visibility = View.VISIBLE
        }
    }

    private fun hideFriends() {
        binding.rcvAtFriends.visibility = View.GONE
    }

    /**
     * this method should only used by class in package: com.bralatec.lib_common.ui.input
     */
    internal fun insertAt(user: ImUserEntity) {
        // Replaces the typed "@key" before the cursor with a mention span and a space, e.g. "hi
        // @An" with cursor 6: lastAt 3, [3,6) is removed and the span goes at 3; with no "@"
        // before the cursor the span goes at 0.
        var index = binding.edCommentContent.selectionStart
        val lastAt = binding.edCommentContent.text?.lastIndexOf('@', index) ?: -1
        if (lastAt != -1) {
            binding.edCommentContent.text?.replace(lastAt, index, "")
        }
        if (lastAt == -1) index = 0 else index = lastAt;


        val span = atMethod.newSpannable(AtUserModel(user))

        (binding.edCommentContent.text as SpannableStringBuilder).insert(index, span);

        // The space follows only a non-empty span, so an empty span adds nothing.
        if (span.length > 0) {
            (binding.edCommentContent.text as SpannableStringBuilder).insert(index + span.length, " ");
        }
    }

    /**
     * Rebuilds text by appending pieces in order: mentions become fresh spans from atMethod, and
     * anything else is appended as its string.
     */
    private fun restoreV2(mentions: List<Any>) {
        binding.edCommentContent.text?.apply {
            mentions.forEach {
                if (it is AtUserModel) {
                    append(atMethod.newSpannable(it))
                } else {
                    append(it.toString())
                }
            }
        }
    }

    /**
     * Each model is both the span and its position record; exclusive-exclusive flags keep text
     * typed at either edge outside the mention, shown in blue.
     */
    private fun restore(mentions: List<AtUserModel>) {
        binding.edCommentContent.text?.apply {
            mentions.forEach {
                setSpan(it, it.startIndex, it.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(Color.BLUE), it.startIndex, it.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * Writes current span offsets back into each model, which are the span objects themselves, so
     * the list handed to dismissCallback carries positions restore can reuse; order is as getSpans
     * returns it.
     */
    private fun extractMentions(): ArrayList<AtUserModel> {
        val spannable = binding.edCommentContent.text as Spannable
        val lenght = binding.edCommentContent.length()
        val result = spannable.getSpans(0, lenght, AtUserModel::class.java)
        val mentions = ArrayList<AtUserModel>()
        if (result == null || result.isEmpty()) return mentions

        result.forEach {
            it.startIndex = spannable.getSpanStart(it)
            it.endIndex = spannable.getSpanEnd(it)
            mentions.add(it)
        }

        return mentions
    }

    private fun splitInputText() {
        val spannable = binding.edCommentContent.text as Spannable
        val result = spannable.getSpans(0, binding.edCommentContent.length(), AtUserModel::class.java)
        result?.forEach {
            it.startIndex = spannable.getSpanStart(it)
            it.endIndex = spannable.getSpanEnd(it)
        }
        // getSpans gives the mentions in the order they were inserted; the pieces need text order.
        result?.sortBy { it.startIndex }

        val list = ArrayList<Any>()
        if (result == null || result.isEmpty()) {
            list.add(spannable.toString())
        }
        result.forEachIndexed { index, item ->
            if (index == 0) {
                // Leading text exists only if the first mention does not start at 0.
                if (item.startIndex > 0) {
                    val substring = spannable.subSequence(0, item.startIndex).toString()
                    list.add(substring)
                }
            } else {
                // Gaps are measured from the previous entry in the array, which is sorted into
                // text order above. Adjacent spans add no empty piece.
                val preEndIndex = result[index - 1].endIndex
                if (preEndIndex != item.startIndex) {
                    val substring = spannable.subSequence(preEndIndex, item.startIndex).toString()
                    list.add(substring)
                }
            }
            list.add(item)
            // Text after the last mention is added once, after that mention.
            if (index == result.size - 1 && item.endIndex < spannable.length) {
                val substring = spannable.subSequence(item.endIndex, spannable.length).toString()
                list.add(substring)
            }
        }
        textAndMentionUsers = list
    }

    /**
     * check if text contains chinese, split all text into pieces, it is english text translated ,\n with mentions
     */
    private fun translateChinese(): Boolean {
        // Splitting runs first so textAndMentionUsers is fresh even when no translation follows.
        splitInputText()
        if (!requireTranslate) {
            return false
        }

        if (hasChinese()) {
            splitTranslate()
            return true
        }
        return false
    }

    /**
     * Only String pieces are checked; names inside mention spans do not trigger translation.
     */
    private fun hasChinese(): Boolean {
        textAndMentionUsers?.forEach {
            if ((it is String) && RegexUtil.containChinese(it)) {
                return true
            }
        }
        return false
    }

    private fun splitTranslate() {
        // Mentions become "\n" placeholders before joining, e.g. ["A ", <span>, " B"] is sent as
        // "A \n B" with target language "en".
        val distinctList = ArrayList(textAndMentionUsers!!)

        textAndMentionUsersTranslated = distinctList
        textAndMentionUsersTranslated!!.forEachIndexed { index, it ->
            if (it is AtUserModel) {
                textAndMentionUsersTranslated!![index] = "\n"
            }
        }
        val toTranslate = TextUtils.join("", textAndMentionUsersTranslated!!)
        viewModel.translate(toTranslate, "en")
    }

    /**
     * ranks the friends list by the text typed after @
     */
    private fun rankAtUser(key: String) {
        // Does nothing until the friend list has loaded and created the adapter.
        friendsAdapter?.rankKey(key);
    }

    companion object {
        val TAG = InputDialog::class.java.simpleName

        /**
         * Values for INPUT_MODE; only EMOJI_INPUT changes behaviour.
         */
        const val TEXT_INPUT = 0

        const val EMOJI_INPUT = 1

        /**
         * Argument keys read in onCreateDialog and onViewCreated.
         */
        const val INPUT_MODE = "input_mode"

        const val REQUIRE_TRANSLATE = "require_translate"

        const val REPLY_PEOPLE = "reply_people"

        const val LAST_INPUT_TEXT = "last_input_text"

        const val LAST_INPUT_MENTIONS = "last_input_mentions"

        /**
         * @param type input mode, TEXT_INPUT or EMOJI_INPUT
         * @param requireTranslate if Chinese input is translated to English before it is submitted
         */
        @JvmStatic
        fun newInstance(hint: String? = null, mode: Int = TEXT_INPUT, requireTranslate: Boolean = true): InputDialog {
            // The factories differ only in which arguments they write; those without a
            // requireTranslate parameter always store true, and draft keys are written only when
            // non-null.
            val dialog = InputDialog()
            val bundle = Bundle()
            bundle.putString(REPLY_PEOPLE, hint)
            bundle.putInt(INPUT_MODE, mode)
            bundle.putBoolean(REQUIRE_TRANSLATE, requireTranslate)
            dialog.arguments = bundle
            return dialog
        }

        /**
         * @param type input mode, TEXT_INPUT or EMOJI_INPUT
         */
        @JvmStatic
        fun newInstance(hint: String? = null, mode: Int = TEXT_INPUT): InputDialog {
            val dialog = InputDialog()
            val bundle = Bundle()
            bundle.putString(REPLY_PEOPLE, hint)
            bundle.putInt(INPUT_MODE, mode)
            bundle.putBoolean(REQUIRE_TRANSLATE, true)
            dialog.arguments = bundle
            return dialog
        }

        /**
         *
         * @param type input mode, TEXT_INPUT or EMOJI_INPUT
         * @param lastInputText last input text
         * @param lastInputMentions last input text mentions
         */
        @JvmStatic
        fun newInstance(hint: String? = null, mode: Int = TEXT_INPUT, lastInputText: String? = null, lastInputMentionUsers: ArrayList<AtUserModel>? = null): InputDialog {
            val dialog = InputDialog()
            val bundle = Bundle()
            lastInputText?.let { bundle.putString(LAST_INPUT_TEXT, lastInputText) }
            lastInputMentionUsers?.let { bundle.putSerializable(LAST_INPUT_MENTIONS, lastInputMentionUsers) }
            bundle.putString(REPLY_PEOPLE, hint)
            bundle.putInt(INPUT_MODE, mode)
            bundle.putBoolean(REQUIRE_TRANSLATE, true)
            dialog.arguments = bundle
            return dialog
        }

        @JvmStatic
        fun newInstance(hint: String? = null, mode: Int = TEXT_INPUT, requireTranslate: Boolean = true, lastInputText: String? = null, lastInputMentionUsers: ArrayList<AtUserModel>? = null): InputDialog {
            val dialog = InputDialog()
            val bundle = Bundle()
            lastInputText?.let { bundle.putString(LAST_INPUT_TEXT, lastInputText) }
            lastInputMentionUsers?.let { bundle.putSerializable(LAST_INPUT_MENTIONS, lastInputMentionUsers) }
            bundle.putString(REPLY_PEOPLE, hint)
            bundle.putInt(INPUT_MODE, mode)
            bundle.putBoolean(REQUIRE_TRANSLATE, requireTranslate)
            dialog.arguments = bundle
            return dialog
        }
    }

}
