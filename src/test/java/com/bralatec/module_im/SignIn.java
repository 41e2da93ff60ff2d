package com.bralatec.module_im;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;
import static org.robolectric.Shadows.shadowOf;

import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.net.TokenProvider;
import com.bralatec.module_login.vm.CommonLoginViewModel;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** Signs in as the login screen does and waits until the app holds that user (an earlier test may have left another). */
final class SignIn {
    private SignIn() {
    }

    static ShadowApplication as(String phone, String password, String userId) {
        TokenProvider.getTokenProvider().clearAll(); // as the app does on logout
        new CommonLoginViewModel().passwordLogin(null, phone, password, "86");
        waitFor(() -> !android.text.TextUtils.isEmpty(TokenProvider.getTokenProvider().getToken()) && UserManager.getInstance().isUserLogged()
                && userId.equals(UserProfileUtils.getUserIdString()));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
        }
        return app;
    }

    static ShadowApplication asLily() {
        return as("13800000001", "123456", "1001");
    }

    /** The next start of that screen (the login's own late start of the main screen is passed over). */
    static android.content.Intent next(ShadowApplication app, Class<?> screen) {
        android.content.Intent[] found = {null};
        waitFor(() -> {
            for (android.content.Intent i; found[0] == null && (i = app.getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
