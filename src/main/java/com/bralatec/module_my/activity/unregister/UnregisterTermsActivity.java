/*
 * Shows the account-unregistration terms in an embedded WebView above an agreement checkbox and
 * lets the user continue only after ticking the box. The agreement sentence ends in a bracketed
 * clickable span that opens the protocol page through the router. Tapping confirm with the box
 * unticked shows a tip popup beside the checkbox, which a Handler dismisses after two seconds.
 * With the box ticked, the activity opens the verify-hint screen and finishes. showPopup and
 * onDestroy share mHandler and mTermsPopupWindow, and onDestroy clears the pending dismiss and any
 * popup that is still showing.
 */
package com.bralatec.module_my.activity.unregister;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.SizeUtils;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.SingleClickUtil;
import com.bralatec.lib_common.iinterf.ViewSpanClickCallback;
import com.bralatec.lib_common.utils.SpanUtil;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.MyActivityAccountLogoutBinding;

public class UnregisterTermsActivity extends BaseActivity<MyActivityAccountLogoutBinding, BaseViewModel> {

    private Handler mHandler;
    private PopupWindow mTermsPopupWindow = null;
    /**
     * Address of the terms page that loadTerms loads into the embedded WebView.
     */
    private String mUrl = "https://terms.example/agreement/logoff.html";


    @Override
    public int layoutId() {
        return R.layout.my_activity_account_logout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarWhite();

        loadTerms();

        // Only moreText, the bracketed protocol name at the end of text, becomes the clickable
        // span.
        String more = getString(R.string.account_logout_protocol);
        String moreText = getString(R.string.Brackets, more);
        String text = getString(R.string.read_and_agree) + moreText;

        binding.tvDetail.setMovementMethod(LinkMovementMethod.getInstance());

        // 超链接点击后 文字背景色
        binding.tvDetail.setHighlightColor(getResources().getColor(R.color.transparent2));

        binding.tvDetail.setText(
                SpanUtil.createClickableSpanText(text, moreText,getString(R.string.color_6989E8), new ViewSpanClickCallback() {
                    @Override
                    public void onSpanClick(View widget, int pos) {
                        // Returns early when checkIfTooFast reports another tap under the key
                        // terms within its 2000 ms window, so rapid taps open one page.
                        if (AntiShakeHelper.newInstance().checkIfTooFast("terms", 2000)) {
                            return;
                        }

                        Bundle bundle = new Bundle();
                        // The page URL comes from a string resource and the title is a fixed
                        // string; both go to the router's web view page.
                        PageArgsConstants.WebViewPageConstants.buildPageArgs(bundle, getString(R.string.logout_policy_url), "示例应用账号注销协议");
                        RouteCenter.navigate("/main/webview", bundle);
                    }
                })
        );

    }

    void loadTerms() {
        WebSettings settings = binding.cvContent.getSettings();
        // JavaScript is enabled for the page. Wide viewport with overview mode zooms out to fit a
        // wide page, and pinch zoom works without on-screen zoom buttons.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);//用于设定webview的内容是否使用广泛的宽度
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);//设置WebView缩放
        settings.setBuiltInZoomControls(true);//显示缩放
        settings.setDisplayZoomControls(false);

        binding.cvContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        binding.cvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        binding.cvContent.loadUrl(mUrl);
    }

    @Override
    public void initViewObservable() {
        SingleClickUtil.onSingleClick(binding.commonLayoutConfirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isTermsChecked()) {
                    showPopup();
                    return;
                }

                // Finishing removes this screen from the back stack, so Back from the hint screen
                // does not return to the terms.
                startActivitySimple(UnregisterVerifyHintActivity.class);
                finish();
            }
        });

        // The listener is registered before setChecked(false), which fires it only if the box was
        // already checked. updateSubmitButtonStatus is therefore also called directly to set the
        // initial state.
        binding.checkboxPass.setOnCheckedChangeListener((buttonView, isChecked) -> updateSubmitButtonStatus());
        binding.checkboxPass.setChecked(false);
        updateSubmitButtonStatus();
    }


    private boolean isTermsChecked() {
        if (binding.checkboxPass.isChecked()) {
            return true;
        }
        return false;
    }

    private void updateSubmitButtonStatus() {
        // Confirm stays clickable so an unchecked tap can show the tip popup.
        binding.commonLayoutConfirm.setClickable(true);
    }

    private void showPopup() {
        View contentView = View.inflate(this, R.layout.login_popup_tips, null);

        // A new focusable popup is built on every call; being focusable lets it take touches so
        // that a tap outside dismisses it.
        mTermsPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mTermsPopupWindow.setOutsideTouchable(true);

        binding.checkboxPass.measure(0, 0);
        binding.checkboxPass.getMeasuredHeight();

        // Setting a background, here transparent so only the tip layout shows, lets outside
        // touches dismiss the popup on older Android versions as well.
        ColorDrawable color = new ColorDrawable(Color.TRANSPARENT);
        mTermsPopupWindow.setBackgroundDrawable(color);

        int[] location = new int[2];
        binding.checkboxPass.getLocationOnScreen(location);

        // Offsets are measured from the checkbox's bottom-left corner: 20dp left and 55dp up,
        // which places the tip above and to the left of the box.
        mTermsPopupWindow.showAsDropDown(binding.checkboxPass, -SizeUtils.dp2px(20), -SizeUtils.dp2px(55));

        // 在显示弹窗时创建新的 Handler 对象
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null); // 取消之前的延迟任务，防止重复关闭弹窗
        }

        // A fresh Handler on the calling thread's looper holds the single 2000 ms task. That task
        // dismisses the popup only if it is still showing, then drops the reference.
        mHandler = new Handler();
        mHandler.postDelayed(() -> {
            if (mTermsPopupWindow != null && mTermsPopupWindow.isShowing()) {
                mTermsPopupWindow.dismiss();
                mTermsPopupWindow = null; // 将弹窗引用置空
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // Pending dismiss tasks are removed first so none runs after the activity is gone. A
        // showing popup is then dismissed before super, so its window does not outlive the
        // activity.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mTermsPopupWindow != null && mTermsPopupWindow.isShowing()) {
            mTermsPopupWindow.dismiss();
        }
        mTermsPopupWindow = null;
        super.onDestroy();
    }
}
