package com.bralatec.module_im;

import static com.bralatec.flo_app.AppTestRunner.MainLooper.waitFor;

import org.robolectric.shadows.ShadowApplication;

/** What the messaging tests share after signing in: the screens the app starts. */
final class SignIn {
    private SignIn() {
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
