/*
 * Shows a rules dialog whose title and rule text come from constructor parameters. onViewCreated
 * picks one of two display paths for the rule. Text starting with "http" goes to a WebView;
 * anything else is rendered as HTML in a TextView inside svRules, and only the chosen view is
 * shown. onStart limits the width.
 */
package com.bralatec.module_study.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.FixLeakDialogFragment

import com.bralatec.module_study.databinding.StudyDialogRulesBinding

/**
 * 活动规则弹窗. 规则是网址时用网页显示, 否则按 HTML 文本显示; 标题为空时用"活动规则".
 */
class StudyRuleDialog(private val title: String?, private val rule: String?) : FixLeakDialogFragment() {

    private lateinit var viewBinding: StudyDialogRulesBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        viewBinding = StudyDialogRulesBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true

        // Both null and empty titles fall back to the fixed title.
        viewBinding.tvTitle.text = if (title.isNullOrEmpty()) "活动规则" else title
        val content = rule ?: ""
        if (content.startsWith("http")) {
            // Each branch sets both visibilities, so only one of the two content views is ever
            // shown.
            viewBinding.svRules.visibility = View.GONE
            viewBinding.webView.visibility = View.VISIBLE
            viewBinding.webView.loadUrl(content)
        } else {
            viewBinding.webView.visibility = View.GONE
            viewBinding.svRules.visibility = View.VISIBLE
            // A null rule ends up here as empty text.
            viewBinding.tvRules.text = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
        }
        viewBinding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            val displayMetrics = requireContext().resources.displayMetrics
            val width = (displayMetrics.widthPixels * 0.8).toInt()
            val height = (displayMetrics.heightPixels * 0.8).toInt()
            // For example, 1080×2400 gives min(864, 1920) = 864 px wide, and the height follows
            // the content.
            dialog.window!!.setLayout(Math.min(width, height), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
