/*
 * Extends the base confirm dialog with four extra arguments: reversed button order, a custom root
 * layout, a custom content layout and a bottom line of text. IntentBuilder writes all four into
 * the argument Bundle next to the parent's arguments, and show/showNow create the dialog and
 * attach that Bundle. On the dialog side, getLayoutRes reads the root layout and extractView looks
 * up the views. init then either inflates the custom content or shows whichever text views have
 * text. A Callback, if set, hears onDialogWillShow from each onStart and onDialogShown when the
 * Dialog's show listener fires.
 */
package com.bralatec.lib_common.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.fragment.app.FixLeakDialogFragmentV2
import androidx.fragment.app.FragmentManager
import com.bralatec.lib_common.R

class ConfirmDialogEx : ConfirmDialog() {

    /**
     * Argument keys shared by IntentBuilder.getIntent, which writes them, and getLayoutRes/init,
     * which read them.
     */
    companion object {
        const val KEY_REVERSED_BUTTONS = "_reverse_buttons_"
        const val KEY_CUSTOM_CONTENT = "_custom_content_res_"
        const val KEY_CUSTOM_ROOT = "_custom_root_res_"
        const val KEY_BOTTOM_CONTENT = "_bottom_content_"
    }

    /**
     * These are filled by extractView and read by init, so extractView has to run first; each
     * stays null when the layout lacks that id.
     */
    private var customContentContainer: FrameLayout? = null
    private var textContentView: TextView? = null
    private var bottomTextContentView: TextView? = null
    private var callback: Callback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The builder always writes this key, with 0 when no root layout was set, and 0 falls through
     * to the parent's layout.
     */
    override fun getLayoutRes(): Int {
        val customLayoutRes = requireArguments().getInt(KEY_CUSTOM_ROOT, -1)

        if (customLayoutRes != 0) {
            return customLayoutRes;
        }

        return super.getLayoutRes()
    }

    override fun extractView(rootView: View?) {
        super.extractView(rootView)

        // The ids are looked up on whichever root getLayoutRes chose, so a custom root without
        // them leaves these fields null, and init then skips the custom content.
        customContentContainer = rootView!!.findViewById(R.id.layout_custom_content)
        textContentView = rootView.findViewById(R.id.txtContent)
        bottomTextContentView = rootView.findViewById(R.id.txtBottomContent)
    }

    override fun init() {
        super.init()

        val arguments = requireArguments()
        val reversedButtons = arguments.getBoolean(KEY_REVERSED_BUTTONS, false)
        // When the Bundle has no flag, the false default keeps the parent's button order.
        layoutButtonContainer.setChildrenReversedOrder(reversedButtons)

        val customContentLayoutRes = arguments.getInt(KEY_CUSTOM_CONTENT)
        val customContentContainer = this@ConfirmDialogEx.customContentContainer
        // A value of 0 means "not set", and the container must exist in the current root layout,
        // or the plain-text branch runs instead.
        if (customContentLayoutRes > 0 && customContentContainer != null) {
            // Inflating with attachToRoot false still applies the container's layout params, and
            // the view is then added by hand.
            val customContentView = layoutInflater.inflate(customContentLayoutRes, customContentContainer, false)
            textContentView?.isVisible = false
            bottomTextContentView?.isVisible = false
            customContentContainer.addView(customContentView)

        } else {
            // Only the visibility of the main text is decided here, hidden for null or "", while
            // the bottom text is also assigned below.
            val content = arguments.getCharSequence("_content_text_")
            textContentView?.isVisible = !content.isNullOrEmpty()

            val bottomText = arguments.getCharSequence(KEY_BOTTOM_CONTENT)
            bottomTextContentView?.isVisible = !bottomText.isNullOrEmpty()
            bottomTextContentView?.text = bottomText
        }

        val listener = DialogInterface.OnShowListener {
            callback?.onDialogShown(this@ConfirmDialogEx)
        }
        // The listener goes through FixLeakDialogFragmentV2.Weak.proxy rather than straight onto
        // the Dialog, and is cast back to OnShowListener.
        dialog?.setOnShowListener(FixLeakDialogFragmentV2.Weak.proxy(listener) as DialogInterface.OnShowListener)
    }

    override fun onStart() {
        super.onStart()

        // Runs on every onStart, so returning from the background raises onDialogWillShow again.
        callback?.onDialogWillShow(this@ConfirmDialogEx)
    }

    /**
     * Keeps the extra options until getIntent writes them. The defaults (false, 0, 0, null) leave
     * the dialog as the parent would draw it.
     */
    class IntentBuilder(launchingContext: Context) : ConfirmDialog.IntentBuilder(launchingContext) {
        private var isReversedOrderButtons = false
        private var customContentLayoutRes = 0
        private var customRootLayoutRes = 0
        private var bottomContent: CharSequence? = null

        fun setCustomRootLayout(@LayoutRes res: Int) : IntentBuilder {
            customRootLayoutRes = res
            return this
        }

        fun setCustomContentLayout(@LayoutRes res: Int) : IntentBuilder {
            customContentLayoutRes = res
            return this
        }

        fun setBottomContent(content: CharSequence?) : IntentBuilder {
            bottomContent = content
            return this
        }

        /**
         * 翻转确认/取消按钮
         */
        fun setReversedOrderButtons(reversed: Boolean) : IntentBuilder {
            isReversedOrderButtons = reversed
            return this
        }

        /**
         * Adds the extra keys onto the parent's Bundle. An unset bottom text is stored as null,
         * which init treats as hidden.
         */
        override fun getIntent(): Bundle {
            val args = super.getIntent()
            args.putCharSequence(KEY_BOTTOM_CONTENT, bottomContent)
            args.putInt(KEY_CUSTOM_CONTENT, customContentLayoutRes)
            args.putInt(KEY_CUSTOM_ROOT, customRootLayoutRes)
            args.putBoolean(KEY_REVERSED_BUTTONS, isReversedOrderButtons)
            return args
        }

        /**
         * Builds a fresh ConfirmDialogEx rather than the parent type, so the extra arguments are
         * read. show commits through a fragment transaction.
         */
        override fun show(manager: FragmentManager, tag: String?) {
            val dialog = ConfirmDialogEx()
            dialog.setOnYesOrNoClickListener(callback)
            dialog.arguments = intent
            dialog.show(manager, tag)
        }

        /**
         * Same as show, but showNow commits right away, so the dialog is added when the call
         * returns.
         */
        override fun showNow(manager: FragmentManager, tag: String?) {
            val dialog = ConfirmDialogEx()
            dialog.setOnYesOrNoClickListener(callback)
            dialog.arguments = intent
            dialog.showNow(manager, tag)
        }
    }

    /**
     * onDialogWillShow comes from onStart and onDialogShown from the Dialog's show listener.
     */
    interface Callback {
        fun onDialogWillShow(dialog: ConfirmDialogEx)
        fun onDialogShown(dialog: ConfirmDialogEx)
    }
}
