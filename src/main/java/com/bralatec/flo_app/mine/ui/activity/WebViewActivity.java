/*
 * Shows a full-screen web page from the url extra and lets the page's JavaScript call back into
 * this activity under the name java. The page can show a toast through showAlert, or call
 * jump2MainActivity to send an app registration request through AccountPresenter. The presenter
 * reports back through modificationSuccess or modificationFailure. On a 200 code the activity
 * opens MainActivity, records NO_FIRST_START in preferences and finishes; any other code only
 * shows the response message.
 */
package com.bralatec.flo_app.mine.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.diptok.arms.base.BaseActivity;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.MainActivity;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.contract.AccountContract;
import com.bralatec.flo_app.home.model.AccountModel;
import com.bralatec.flo_app.home.presenter.AccountPresenter;
import com.bralatec.flo_app.home.view.ToastHelper;
import com.bralatec.flo_app.utils.Check;
import com.bralatec.flo_app.utils.PreferenceUtil;

public class WebViewActivity extends BaseActivity<AccountPresenter> implements AccountContract.View {
    @BindView(R.id.web_view)
    WebView web_view;
    private int languageLevel;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_webview;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists only from KitKat on; these flags hide the
        // navigation and status bars, and a swipe brings them back only briefly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int flag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getWindow().getDecorView().setSystemUiVisibility(flag);
        }
        String url = getIntent().getStringExtra("url");
        // Fallback language used when the page passes undefined; it is 0 when the extra is absent.
        languageLevel = getIntent().getIntExtra("languageLevel", 0);
        // With an empty url nothing is loaded, and the view stays blank until the page is loaded
        // some other way.
        if (!Check.isEmpty(url)) {
            web_view.loadUrl(url);
        }
        WebSettings settings = web_view.getSettings();
        // 支持JavaScript
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Serves a cached copy even when it has expired, and uses the network only when nothing is
        // cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDomStorageEnabled(true);
        //开启database storage API功能
        settings.setDatabaseEnabled(true);
        // Exposes this activity's @JavascriptInterface methods to the page as window.java.
        web_view.addJavascriptInterface(this, "java");
        web_view.setWebChromeClient(new MyWebChromeClient());
        // Returning the default false lets the WebView follow links itself instead of passing them
        // to another app.
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    /**
     * 以 Toast 显示网页 alert，并屏蔽控制台消息
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            ToastHelper.showToast(message);
            // Confirming the result lets the page's alert call return, and returning true stops
            // the WebView from showing its own dialog.
            result.confirm();
            return true;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return true;
        }
    }
    @Override
    public void modificationSuccess(BaseResponse response) {
        // The code is compared as the string 200, so a code such as 0200, or null, takes the
        // failure branch.
        if (String.valueOf(200).equals(response.getCode())) {
            // Opens MainActivity with no extras, marks NO_FIRST_START in preferences, and only
            // then closes this page.
            openActivity(MainActivity.class, null);
            PreferenceUtil.getInstance().putBoolean("NO_FIRST_START", true);
            finish();
        } else {
            ToastHelper.showToast(response.getMsg());
        }


    }
    @Override
    public void modificationFailure(BaseResponse response) {
        ToastHelper.showToast(response.getMsg());
    }

    /**
     * 供网页 JavaScript 调用
     * @param language
     * @param phoneNumber
     */
    @JavascriptInterface
    public void jump2MainActivity(String language, String phoneNumber) {
        // A JavaScript undefined argument arrives as the text undefined, so the language falls
        // back to languageLevel; a level of 2 is sent as "2".
        if ("undefined".equals(language)){
            language= String.valueOf(languageLevel);
        }
        // Each call builds a new presenter that replaces mPresenter; WebView runs JavaScript
        // interface methods on its own background thread, not the main thread.
        mPresenter = new AccountPresenter(new AccountModel(), this);
        // Sends the device brand, the platform name, the stored appid, the page's phone number and
        // the language; the reply arrives in modificationSuccess or modificationFailure.
        mPresenter.addAppRegister(Build.BRAND, "android", PreferenceUtil.getInstance().getString("appid"), phoneNumber, language);
    }

    /**
     * 供网页 JavaScript 调用
     * @param message
     */
    @JavascriptInterface
    public void showAlert(String message){
        // Lets the page show a toast directly, without going through a JavaScript alert.
        ToastHelper.showToast(message);
    }
}
