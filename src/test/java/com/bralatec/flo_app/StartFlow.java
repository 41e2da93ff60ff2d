package com.bralatec.flo_app;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import org.robolectric.shadows.ShadowDialog;

/**
 * What a person does on the screens of the start chain, for the start command: accepts the first-run
 * agreement and signs in on the login screen's password tab with -Dstart.phone / -Dstart.password.
 */
final class StartFlow {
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
        String phone = System.getProperty("start.phone");
        String password = System.getProperty("start.password");
        View root = activity.getWindow().getDecorView();
        View passwordField = find(root, "txtPassword");
        if (phone == null || password == null || passwordField == null) {
            return;
        }
        View passwordPanel = (View) passwordField.getParent().getParent();
        ((EditText) find((View) passwordPanel.getParent(), "txtNumber")).setText(phone);
        ((EditText) passwordField).setText(password);
        ((CheckBox) find((View) passwordPanel.getParent(), "login_cb_terms")).setChecked(true);
        System.out.println("=== login: " + phone);
        find((View) passwordPanel.getParent(), "btnLogin").performClick();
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
