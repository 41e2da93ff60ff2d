// Stand-in for the carrier one-key login SDK's auth page: the masked SIM number, a "一键登录" button, the privacy checkbox and the app's custom layout.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LoginAuthActivity extends Activity {
    private CheckBox checkBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhoneNumberAuthHelper helper = PhoneNumberAuthHelper.current();
        AuthUIConfig config = helper == null ? null : helper.getUiConfig();

        RelativeLayout root = new RelativeLayout(this);
        if (helper != null) {
            for (AuthRegisterXmlConfig xml : helper.getXmlConfigs()) {
                if (xml.getLayoutId() == 0) {
                    continue;
                }
                View custom = LayoutInflater.from(this).inflate(xml.getLayoutId(), root, false);
                root.addView(custom, new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (xml.getDelegate() != null) {
                    xml.getDelegate().attach(custom);
                }
            }
        }

        RelativeLayout loginButtonLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        root.addView(loginButtonLayout, buttonLayoutParams);

        TextView number = new TextView(this);
        number.setId(View.generateViewId());
        number.setText(PhoneNumberAuthHelper.maskedPhone());
        if (config != null) {
            number.setTextColor(config.numberColor);
            // setTextSize(float) takes sp, so numberSizeDp sizes the number in sp here, not in dp
            // as the SDK's setting does.
            number.setTextSize(config.numberSizeDp);
        }
        RelativeLayout.LayoutParams numberParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        numberParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        loginButtonLayout.addView(number, numberParams);

        RelativeLayout loginTextLayout = new RelativeLayout(this);
        loginTextLayout.setId(View.generateViewId());
        TextView loginText = new TextView(this);
        loginText.setText("一键登录");
        loginTextLayout.addView(loginText, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loginTextLayout.setOnClickListener(v -> onLoginClick());
        loginText.setOnClickListener(v -> onLoginClick());
        RelativeLayout.LayoutParams loginParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loginParams.addRule(RelativeLayout.BELOW, number.getId());
        loginParams.topMargin = 40;
        loginButtonLayout.addView(loginTextLayout, loginParams);

        LinearLayout terms = new LinearLayout(this);
        terms.setOrientation(LinearLayout.HORIZONTAL);
        checkBox = new CheckBox(this);
        checkBox.setChecked(config != null && config.isPrivacyState());
        checkBox.setVisibility(config != null && config.isCheckboxHidden() ? View.GONE : View.VISIBLE);
        checkBox.setOnCheckedChangeListener((b, checked) -> {
            PhoneNumberAuthHelper h = PhoneNumberAuthHelper.current();
            if (h != null) {
                h.onCheckChanged(this, checked);
            }
        });
        terms.addView(checkBox);
        TextView termsText = new TextView(this);
        termsText.setText(termsText(config));
        terms.addView(termsText);
        RelativeLayout.LayoutParams termsParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        termsParams.addRule(RelativeLayout.BELOW, loginTextLayout.getId());
        loginButtonLayout.addView(terms, termsParams);

        // config.screenOrientation is never applied to this activity, unlike the SDK, which sets
        // the auth page's orientation from it.
        setContentView(root);
        if (helper != null) {
            helper.onAuthPageShown(this);
        }
    }

    private static String termsText(AuthUIConfig config) {
        // The terms line here is fixed to one carrier's terms whatever the SIM's carrier, and the
        // privacy names follow as plain text, without the vendor prefix and suffix or their URLs;
        // the SDK shows the carrier's own terms and makes each name a link to its page.
        StringBuilder sb = new StringBuilder("登录即同意《中国移动认证服务条款》");
        if (config != null) {
            appendPrivacy(sb, config, config.privacyOneName);
            appendPrivacy(sb, config, config.privacyTwoName);
            appendPrivacy(sb, config, config.privacyThreeName);
        }
        return sb.toString();
    }

    private static void appendPrivacy(StringBuilder sb, AuthUIConfig config, String name) {
        if (name != null && !name.isEmpty()) {
            sb.append("和").append(name);
        }
    }

    private void onLoginClick() {
        PhoneNumberAuthHelper helper = PhoneNumberAuthHelper.current();
        if (helper != null) {
            helper.onLoginClicked(this, checkBox == null || checkBox.isChecked());
        }
    }

    @Override
    public void onBackPressed() {
        PhoneNumberAuthHelper helper = PhoneNumberAuthHelper.current();
        if (helper != null) {
            helper.onBackClicked(this);
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PhoneNumberAuthHelper helper = PhoneNumberAuthHelper.current();
        ActivityResultListener l = helper == null ? null : helper.getActivityResultListener();
        if (l != null) {
            l.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        PhoneNumberAuthHelper helper = PhoneNumberAuthHelper.current();
        if (helper != null) {
            helper.onAuthPageClosed(this);
        }
        super.onDestroy();
    }
}
