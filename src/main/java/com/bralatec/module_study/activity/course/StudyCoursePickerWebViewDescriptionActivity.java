/*
 * Shows a web page in a WebView under a custom title bar, taking the page address and a fallback
 * title from the launching intent's "url" and "title" extras. Once the page reports its own title,
 * that title is shown unless it is empty or looks like an address, in which case the fallback is
 * shown. The join button opens the "/dynamic/publish/home" route and closes this screen, and the
 * back button only closes it.
 */
package com.bralatec.module_study.activity.course;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.module_study.R;
import com.bralatec.module_study.databinding.StudyCoursePickerWebviewDescriptionBinding;

public class StudyCoursePickerWebViewDescriptionActivity extends BaseActivity<StudyCoursePickerWebviewDescriptionBinding, BaseViewModel> {

    /**
     * Both fields stay null when the intent lacks the matching extras.
     */
    protected String mPageTitle;
    protected String mPageUrl;

    @Override
    public int layoutId() {
        return R.layout.study_course_picker_webview_description;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, 0xFF000000);
        StatusBarUtil.setStatusBarTextColor(getWindow(), false);

        if (getIntent() != null) {
            mPageTitle = getIntent().getStringExtra("title");
            mPageUrl = getIntent().getStringExtra("url");
        }
        binding.btnJoin.setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() runs right after navigation, so this description page is not left on
                // the back stack under the publish screen.
                ARouter.getInstance().build("/dynamic/publish/home").navigation();
                finish();
            }
        }, 1000));
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode makes a page laid out wider than the screen
        // start zoomed out to fit its width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning the default lets the WebView load followed links itself instead of
                // handing them to another app.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LogUtils.e("WebViewActivity", "传来的参数 mPageTitle=" + mPageTitle + "  title=" + title);
                if (!TextUtils.isEmpty(title) && !title.contains("http") && !title.contains("https") && !title.contains("://")) {
                    binding.txtTitle.setText(title);
                } else {
                    binding.txtTitle.setText(mPageTitle);
                }
            }
        });

        binding.webView.loadUrl(mPageUrl);
    }
}
