/*
 * Bottom sheet that shows the page at the "url" argument in a WebView, under a title row with a
 * close button. The WebView is created with the view and destroyed in onDestroyView.
 */
package com.bralatec.module_study.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bralatec.lib_common.R
import com.bralatec.module_study.databinding.StudyExplainPickerCourseDialogWebFragmentBinding

/**
 * 关联课程说明, 底部弹出的网页. Route /study/publish-course-picker_dialog, argument "url".
 */
class CoursePickerExplainWebFragment : BottomSheetDialogFragment() {

    private lateinit var binding: StudyExplainPickerCourseDialogWebFragmentBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style is set before super.onCreateDialog because the dialog is built with the theme
        // chosen here.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = StudyExplainPickerCourseDialogWebFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleLeft.text = "关联说明"
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        binding.webView.webViewClient = WebViewClient()
        // Without a "url" argument nothing is loaded and the sheet stays blank.
        arguments?.getString("url")?.let { binding.webView.loadUrl(it) }
    }

    override fun onDestroyView() {
        // The WebView is destroyed along with the view, so reopening the sheet builds a new one.
        binding.webView.destroy()
        super.onDestroyView()
    }
}
