/*
 * Shows a web page in an X5 web view under an optional title bar. onCreate injects the launch
 * extras into the four fields, initialises X5, then runs setup, which applies the bar flags,
 * configures the settings and clients, and loads the URL last. Link taps pass through the URL
 * client: a close flag steps back, and the study-plan banner link opens a native screen. The back
 * key and the close flag share goBack, so both walk web history before leaving. Lifecycle
 * callbacks are forwarded to the web view.
 */
package com.bralatec.module_main.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_common.router.RouterStudy;
import com.bralatec.lib_common.utils.X5InitUtils;
import com.bralatec.module_main.R;
import com.bralatec.module_main.databinding.ActivityWebViewX5Binding;

public class WebViewX5Activity extends BaseActivity<ActivityWebViewX5Binding, BaseViewModel> {

    /**
     * These four fields are filled from extras "url", "title", "hide_title" and
     * "transparent_status_bar" by the router injection in onCreate, before setup reads them.
     */
    protected String mPageUrl;

    protected String mPageTitle;

    protected boolean isHideTitle;

    protected boolean isTransparentStatusBar;

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    /**
     * Must run after injection, or the title, flags and URL are still unset; the clients are
     * attached before loadUrl so the first load already goes through them.
     */
    private void setup() {
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.txtTitle.setText(mPageTitle);
        // The navigation panel and its divider line are always shown or hidden together.
        if (isHideTitle) {
            binding.panelNavi.setVisibility(View.GONE);
            binding.crossLine.setVisibility(View.GONE);
        } else {
            binding.panelNavi.setVisibility(View.VISIBLE);
            binding.crossLine.setVisibility(View.VISIBLE);
        }

        if (isTransparentStatusBar) {
            BarUtils.transparentStatusBar(this);
        }

        WebSettings webSettings = binding.webView.getSettings();

        webSettings.setJavaScriptEnabled(true);                         // 支持JS

        webSettings.setUseWideViewPort(true);                           // 调整到适合webView大小
        webSettings.setLoadWithOverviewMode(true);                      // 与上一句一起用，适配手机

        webSettings.setSupportZoom(true);                               // 支持缩放
        webSettings.setBuiltInZoomControls(true);                       // 与上面一起支持缩放，不过会显示那个放大缩小的按钮
        webSettings.setDisplayZoomControls(false);                      // 不显示缩放按钮

        webSettings.setMediaPlaybackRequiresUserGesture(false);         //支持音频自动播放

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e("WebViewX5Activity", "shouldOverrideUrlLoading, url = " + url);
                // An empty URL skips the close check and goes straight to the banner test.
                if (!TextUtils.isEmpty(url)) {
                    boolean shouldClose = false;
                    try {
                        // getBooleanQueryParameter treats any value but "false" or "0" as true, so
                        // "...?close=1" closes and "...?close=0" loads normally; a parse error is
                        // logged and counts as not closing.
                        shouldClose = Uri.parse(url).getBooleanQueryParameter("close", false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (shouldClose) {
                        goBack();
                        // Returning true stops the web view from loading the close URL.
                        return true;
                    }
                }
                // For example ".../pages/course_study_plan_banner/index?studyTargetId=12" opens
                // the study target screen for "12" instead of loading; without the id the page
                // loads as usual.
                if (url != null && url.contains("pages/course_study_plan_banner/index")) {
                    Uri uri = Uri.parse(url);
                    String studyTargetLabeId = uri.getQueryParameter("studyTargetId");
                    if (!TextUtils.isEmpty(studyTargetLabeId)) {
                        toMyTargetActivity(studyTargetLabeId);
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A non-empty title that contains "http" or "://" looks like an address, so the
                // launch title is kept instead.
                if (!TextUtils.isEmpty(title) && !title.contains("http") && !title.contains("https") && !title.contains("://")) {//属于标题
                    binding.txtTitle.setText(title);
                } else {
                    binding.txtTitle.setText(mPageTitle);
                }
            }
        });

        binding.webView.loadUrl(mPageUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before setup, which reads the injected fields.
        ARouter.getInstance().inject(this);
        X5InitUtils.init(getApplicationContext());
        setup();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_web_view_x5;
    }

    private void toMyTargetActivity(String studyTargetLabelId) {
        // Forwards the id from the banner link to the router helper along with fixed extra
        // arguments.
        RouterStudy.navigateStudyTarget(studyTargetLabelId, 41, null);
    }

    /**
     * Steps back through web history and finishes the activity only when there is no page to
     * return to.
     */
    private void goBack() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so it never reaches the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pauses and resumes the web view together with the activity.
        binding.webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.webView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the web view after the base class has finished its own teardown.
        binding.webView.destroy();
    }


}
