/*
 * Shows a centered share dialog with a poster image, a QR code for the share URL and the invite
 * code, and hands save and share actions to the host through Callback. newInstance packs the URL,
 * code and poster list into the arguments, and onCreate reads them back. onViewCreated then binds
 * the views and calls init to render the first poster and the QR code, and onStart sets the window
 * width. The poster index is the only state that changes while the dialog is shown, and the switch
 * control advances it.
 */
package com.bralatec.module_study.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FixLeakDialogFragment
import com.blankj.utilcode.util.ClickUtils
import com.kunminx.linkage.utils.SizesUtils
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_common.utils.QRCodeUtils
import com.bralatec.module_study.R

class PartTimeShareDialogFragment : FixLeakDialogFragment() {

    /**
     * These are filled from the arguments in onCreate, so they are ready before onViewCreated
     * renders them.
     */
    private var shareUrl: String? = null
    private var code: String? = null
    private var posters: ArrayList<String>? = null
    /**
     * Index of the shown poster; it only grows, and a modulo wraps it when a poster is looked up.
     */
    private var coverIndex: Int = 0
    private var coverView: ImageView? = null
    private var qrCodeView: ImageView? = null
    private var tvHint2: TextView? = null

    /**
     * The host must assign this; while it is null, save and share clicks do nothing.
     */
    var callback: Callback? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_DialogPanel)

        shareUrl = requireArguments().getString(KEY_SHARE_URL)
        code = requireArguments().getString(KEY_CODE)
        posters = requireArguments().getStringArrayList(KEY_SHARE_POSTERS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.layout_dialog_share, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverView = view.findViewById<ImageView>(R.id.iv_cover)
        qrCodeView = view.findViewById<ImageView>(R.id.iv_qr_code)
        tvHint2 = view.findViewById<TextView>(R.id.tv_hint2)

        val layoutSwitchPoster = view.findViewById<View>(R.id.layout_switch_poster)
        val layoutPoster = view.findViewById<View>(R.id.layout_poster)
        val btnSave = view.findViewById<View>(R.id.btnSave)
        val btnShare = view.findViewById<View>(R.id.btnShare)
        val btnCancel = view.findViewById<View>(R.id.btnCancel)
        val layoutQrCode = view.findViewById<View>(R.id.layout_qr_code)

        init()

        // With zero or one poster there is nothing to switch to, so the switch control is hidden.
        val noCheckNextCover = posters == null || posters!!.size < 2
        layoutSwitchPoster.visibility = if (noCheckNextCover) View.GONE else View.VISIBLE

        // These four views share one 400 ms debounce, which drops repeated taps within that
        // window.
        ClickUtils.applyGlobalDebouncing(arrayOf(layoutSwitchPoster, btnSave, btnShare, btnCancel), 400L) { v ->
            if (v === layoutSwitchPoster) {
                //切换海报
                switchNextPoster()
            } else if (v === btnSave) {
                // Save receives the QR-code layout while share receives the whole poster layout,
                // so each action works on a different view.
                callback?.onPosterSaveClick(layoutQrCode)
            } else if (v === btnShare) {
                callback?.onPosterShareClick(layoutPoster)
            } else if (v === btnCancel) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // The dialog is 80% of the screen width, for example 864 px on a 1080 px wide display,
            // and its height wraps the content.
            val width = (requireContext().resources.displayMetrics.widthPixels * 0.8).toInt()
            dialog.window!!.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun init() {
        //默认显示第一个海报
        switchPoster()
        // The QR code encodes shareUrl at a size of 100 dp converted to pixels.
        qrCodeView?.setImageBitmap(QRCodeUtils.createQRCode(shareUrl, SizesUtils.dp2px(100f), true))
        tvHint2?.text = "邀请码：" + code
    }

    private fun switchNextPoster() {
        switchPoster(coverIndex + 1)
    }

    private fun switchPoster(index: Int = 0) {
        coverIndex = index
        posters?.let {
            if (it.isNotEmpty()) {
                 // The modulo makes switching cycle: with 3 posters, index 3 shows poster 0 again.
                 // An empty list shows nothing.
                 it[index % it.size].let {
                     coverView?.load(it)
                 }
            }
        }
    }



    interface Callback {
        fun onPosterShareClick(shareSource: View)
        fun onPosterSaveClick(saveSource: View)
    }

    companion object {
        private const val KEY_SHARE_URL = "_key_share_url_"

        private const val KEY_SHARE_POSTERS = "_key_share_posters_"

        private const val KEY_CODE = "_key_code_"

        fun newInstance(
            shareUrl: String,
            code: String,
            posters: ArrayList<String>
        ): PartTimeShareDialogFragment {
            val arguments = Bundle().apply {
                putString(KEY_SHARE_URL, shareUrl)
                putString(KEY_CODE, code)
                putStringArrayList(KEY_SHARE_POSTERS, posters)
            }
            val fragment = PartTimeShareDialogFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
