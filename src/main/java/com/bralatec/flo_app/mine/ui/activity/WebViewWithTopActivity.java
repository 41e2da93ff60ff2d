/*
 * Shows a web page under a top bar and lets scripts on that page call back into the app. initData
 * reads the title, url and languageLevel extras, then enables JavaScript and storage and exposes
 * this activity to scripts under the name "java". A script call to jump2MainActivity starts a
 * presenter request. The AccountContract.View callbacks then either broadcast a home refresh and
 * close the screen, or show the server's message.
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
import com.bralatec.flo_app.App;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.event.EventBusCommon;
import com.bralatec.flo_app.home.contract.AccountContract;
import com.bralatec.flo_app.home.model.AccountModel;
import com.bralatec.flo_app.home.presenter.AccountPresenter;
import com.bralatec.flo_app.home.view.ToastHelper;
import com.bralatec.flo_app.home.view.TopBarView;
import com.bralatec.flo_app.utils.Check;
import com.bralatec.flo_app.utils.PreferenceUtil;
import com.bralatec.flo_app.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public class WebViewWithTopActivity extends BaseActivity<AccountPresenter> implements AccountContract.View {

    @BindView(R.id.web_view)
    WebView web_view;

    private int languageLevel;
    @BindView(R.id.top_bar_view)
    TopBarView topBarView;

    /**
     * 重置状态栏
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Content is drawn under the status bar; on API 19 and above the navigation and status
        // bars are hidden too, and sticky immersive mode lets a swipe reveal them only briefly.
        StatusBarUtil.setTransparentForWindow(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        // Defaults to 0 when the caller passed no such extra.
        languageLevel = getIntent().getIntExtra("languageLevel",0);
        // An empty title keeps the top bar's default text, and an empty url leaves the page blank.
        if (!Check.isEmpty(title)) {
            topBarView.config(title);
        }

        if (!Check.isEmpty(url)) {
            web_view.loadUrl(url);
        }

        web_view.getSettings().setJavaScriptEnabled(true);//开启JS
        web_view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web_view.getSettings().setAllowFileAccess(true);
        web_view.getSettings().setSupportZoom(true);//设置可以被显示缩放
        web_view.getSettings().setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
        // Cached resources are used even when stale; the network is used only for what is not
        // cached.
        web_view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        web_view.getSettings().setDomStorageEnabled(true);
        web_view.getSettings().setDatabaseEnabled(true);
        // Scripts call window.java.jump2MainActivity(...) and window.java.showAlert(...); on API
        // 17 and above only methods marked @JavascriptInterface are reachable.
        web_view.addJavascriptInterface(this, "java");

        web_view.setWebChromeClient(new MyWebChromeClient());
        web_view.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // The default returns false, so links load inside this WebView rather than in an
                // outside browser.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

            ToastHelper.showToast(message);
            // Confirming releases the script blocked in alert(); returning true tells the WebView
            // not to show its own dialog.
            result.confirm();
            return true;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

            // Returning true marks each console message as handled, so the WebView does not log
            // it.
            return true;
        }
    }

    @Override
    public void modificationSuccess(BaseResponse responseBean) {
        // Lets a subscribed home fragment reload before this screen closes.
        EventBus.getDefault().post(EventBusCommon.REFRESH_HOME_FRAGMENT);
        finish();
    }

    @Override
    public void modificationFailure(BaseResponse responseBean) {
        ToastHelper.showToast(responseBean.getMsg());
    }



    @JavascriptInterface
    public void jump2MainActivity(String token, String appid) {

        // The token argument is not read. The request sends the stored account id, the preference
        // saved under "appid", and the appid given by the page, in that order, through a presenter
        // newly bound to this view on each call.
        mPresenter = new AccountPresenter(new AccountModel(), WebViewWithTopActivity.this);
        String accountId = App.context().getAccountId();
        String language = PreferenceUtil.getInstance().getString("appid");
        mPresenter.userChangeLable(accountId, language, appid);
    }

    @JavascriptInterface
    public void showAlert(String info) {

        ToastHelper.showToast(info);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_webview_top;
    }

    @Override
    public boolean useEventBus() {
        // Asks the base activity to register this screen with EventBus.
        return true;
    }

}
