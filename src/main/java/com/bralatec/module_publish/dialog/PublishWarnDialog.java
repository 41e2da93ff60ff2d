package com.bralatec.module_publish.dialog;

import com.bralatec.lib_common.dialog.ConfirmDialog;

/**
 * One-button warning on the publish screen: a ConfirmDialog with the close view and no cancel
 * button.
 */
public class PublishWarnDialog {

    public static ConfirmDialog newInstance(CharSequence title, CharSequence content, CharSequence confirmText, ConfirmDialog.OnYesOrNoClickListener confirmClick) {
        return ConfirmDialog.newInstance(title, content, confirmText, confirmClick);
    }
}
