/*
 * Shows a bundled HTML page in a WebView with JavaScript enabled and exposes this activity to the
 * page's script under the name "java". The page calls jump2MainActivity with a brand and token,
 * which sends an app registration through AccountPresenter; modificationSuccess then opens
 * MainActivity, stores NO_FIRST_START as true and closes this screen, while modificationFailure
 * only shows the server message. Page alerts and console output go through MyWebChromeClient.
 */
package com.bralatec.flo_app.mine.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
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
import com.bralatec.flo_app.utils.PreferenceUtil;

public class LabelActivity extends BaseActivity<AccountPresenter> implements AccountContract.View {

    @BindView(R.id.web_view)
    WebView web_view;

    @Override
    public void initData(@Nullable Bundle savedInstanceStat) {
        web_view.loadUrl("file:////android_asset/label.html");
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web_view.getSettings().setAllowFileAccess(true);
        web_view.getSettings().setSupportZoom(true);
        web_view.getSettings().setBuiltInZoomControls(true);
        web_view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        web_view.getSettings().setDomStorageEnabled(true);
        web_view.getSettings().setDatabaseEnabled(true);
        // Script on the page reaches the methods marked @JavascriptInterface through the global
        // name "java".
        web_view.addJavascriptInterface(this, "java");
        //设置Web视图
        web_view.setWebChromeClient(new MyWebChromeClient());
        // Returning the superclass result leaves link loading to the WebView itself.
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    @Override
    public void modificationSuccess(BaseResponse baseResponse) {
        // Opens the main screen, then records the first-start flag before this screen finishes.
        openActivity(MainActivity.class, null);
        PreferenceUtil.getInstance().putBoolean("NO_FIRST_START", true);
        finish();
    }

    @Override
    public void modificationFailure(BaseResponse baseResponse) {
        ToastHelper.showToast(baseResponse.getMsg());
    }

    /**
     * 跳转到主页面
     */
    @JavascriptInterface
    public void jump2MainActivity(String brand, String token) {
        // JavaScript interface calls arrive on a WebView background thread, not the UI thread; the
        // presenter is created per call, so mPresenter stays null until the page calls this. The
        // registration sends the device brand, "android", the stored "appid", and the page's token
        // and brand.
        mPresenter = new AccountPresenter(new AccountModel(), this);
        String appId = PreferenceUtil.getInstance().getString("appid");
        mPresenter.addAppRegister(Build.BRAND, "android", appId, token, brand);
    }

    /**
     * 显示提示框
     */
    @JavascriptInterface
    public void showAlert(String text) {
        // Lets the page show a toast with its own text.
        ToastHelper.showToast(text);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String s) {
        }
    }


    private class MyWebChromeClient extends WebChromeClient {

        //控制台消息通知
        @Override
        public boolean onConsoleMessage(ConsoleMessage message) {
            // Page console output is written to logcat under the tag "test"; returning true marks
            // it handled.
            Log.d("test", message.message() + " -- From line " + message.lineNumber() + " of " + message.sourceId());
            return true;
        }

        //提示框通知
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            //替代WebView内部的对话框
            ToastHelper.showToast(message);
            // Confirming releases the script's alert() call, and returning true stops the WebView
            // from showing its own dialog.
            result.confirm();
            return true;
        }
    }



    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_label;
    }
}
