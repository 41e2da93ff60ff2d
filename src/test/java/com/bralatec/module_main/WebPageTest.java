/*
 * Resets the agreement flag so the splash screen shows its first-run agreement dialog, then fires
 * the first clickable span in the dialog's text directly, as a tap on the link would. The test
 * checks that the started intent targets WebViewX5Activity and carries the agreement url under the
 * "url" extra. It then builds that page and compares its title and its WebView's url with the same
 * string resources.
 */
package com.bralatec.module_main;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.bralatec.flo_app.AppTestRunner;
import com.bralatec.lib_base.store.LoginSharedPrefs;
import com.bralatec.module_login.dialog.UserAgreeDialog;
import com.bralatec.module_login.ui.activity.SplashActivity;
import com.bralatec.module_main.ui.WebViewX5Activity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** In-app web page: the first-run agreement's link goes to /main/webview and the page opens its url. */
@RunWith(AppTestRunner.class)
public class WebPageTest {

    @Test
    public void agreementLinkOpensTheWebPageWithTheAgreementUrl() {
        // Set to not agreed before the splash starts, since the test then waits for the dialog
        // under the tag "tag".
        LoginSharedPrefs.markTermsAgreed(false);
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        waitFor(() -> splash.get().getSupportFragmentManager().findFragmentByTag("tag") != null);
        UserAgreeDialog dialog = (UserAgreeDialog) splash.get().getSupportFragmentManager().findFragmentByTag("tag");
        // Drains the intents the splash has already started, so the next started intent read after
        // the link click is the one the link produced.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }

        TextView content = dialog.requireView().findViewById(com.bralatec.module_login.R.id.txtContent);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // Calling onClick on the span skips touch handling. Index 0 is taken to be the user
        // agreement, so a change in span order would change which url this test expects to see.
        links[0].onClick(content); // the user agreement

        String url = app.getString(com.bralatec.module_login.R.string.user_agreement_url);
        String title = app.getString(com.bralatec.module_login.R.string.user_agreement);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewX5Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("url"));

        ActivityController<WebViewX5Activity> page = Robolectric.buildActivity(WebViewX5Activity.class, started).setup();
        assertEquals(title, ((TextView) page.get().findViewById(R.id.txtTitle)).getText().toString());
        // The url is read back from the page's WebView, which shows that the extra reached the
        // loaded page and not only the intent.
        assertEquals(url, ((WebView) page.get().findViewById(R.id.webView)).getUrl());

        page.pause().stop().destroy();
        splash.pause().stop().destroy();
    }
}
