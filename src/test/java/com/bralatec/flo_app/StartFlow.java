package com.bralatec.flo_app;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_common.widget.CommonConfirmLayout;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What a person does on the screens of the start chain, for the start command: accepts the first-run
 * agreement, switches the login screen to its password tab and signs in there once with -Dstart.phone /
 * -Dstart.password, then reports whether the app stored the sign-in (or the error it showed). On the study
 * archive the main screen sends a user to at the first start, it picks the first study target and saves.
 */
final class StartFlow {
    private static boolean loginTapped;
    private static boolean reported;
    private static boolean archiveSaved;

    private StartFlow() {
    }

    static void act(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View confirm = find(dialog.getWindow().getDecorView(), "btnConfirm");
            if (confirm != null) {
                System.out.println("=== agreement: agree");
                confirm.performClick();
                return;
            }
        }
        if (!archiveSaved && activity.getClass().getSimpleName().equals("StudyTargetActivity")) {
            ViewGroup targets = (ViewGroup) find(activity.getWindow().getDecorView(), "rvTarget");
            CommonConfirmLayout save = (CommonConfirmLayout) find(activity.getWindow().getDecorView(), "btnOpen");
            if (targets.getChildCount() > 0 && !save.isEnabled()) {
                System.out.println("=== study archive: pick " + ((TextView) find(targets.getChildAt(0), "tvName")).getText());
                find(targets.getChildAt(0), "rlItem").performClick();
            } else if (save.isEnabled()) {
                System.out.println("=== study archive: save");
                archiveSaved = true;
                save.getClickableView().performClick();
            }
            return;
        }
        String phone = System.getProperty("start.phone");
        String password = System.getProperty("start.password");
        if (loginTapped) {
            if (!reported && UserManager.getInstance().isUserLogged()) {
                reported = true;
                System.out.println("=== signed in: user " + UserManager.getInstance().getUserIdString() + ", token stored");
            } else if (!reported && ShadowToast.getTextOfLatestToast() != null) {
                reported = true;
                System.out.println("=== login failed: " + ShadowToast.getTextOfLatestToast());
            }
            return;
        }
        View root = activity.getWindow().getDecorView();
        View passwordTab = find(root, "tvTabPassword");
        if (phone == null || password == null || passwordTab == null) {
            return;
        }
        View passwordField = find(root, "txtPassword");
        if (passwordField == null || !passwordField.isShown()) {
            System.out.println("=== login: password tab");
            passwordTab.performClick();
            return;
        }
        View passwordPanel = (View) passwordField.getParent().getParent();
        ((EditText) find((View) passwordPanel.getParent(), "txtNumber")).setText(phone);
        ((EditText) passwordField).setText(password);
        ((CheckBox) find((View) passwordPanel.getParent(), "login_cb_terms")).setChecked(true);
        System.out.println("=== login: " + phone);
        loginTapped = true;
        ((CommonConfirmLayout) find((View) passwordPanel.getParent(), "btnLogin")).getClickableView().performClick();
    }

    /** The first view under root whose id has this resource name. */
    static View find(View root, String idName) {
        if (root.getId() != View.NO_ID) {
            try {
                if (idName.equals(root.getResources().getResourceEntryName(root.getId()))) {
                    return root;
                }
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), idName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
