/*
 * Shows a full-width bottom-sheet dialog for choosing between an open and a private group, marking
 * the current choice with a check icon. The dark or light layout comes from the global
 * AppConfigLocal.IM_DARK_MODE flag, not from a parameter. Tapping a row calls the matching
 * callback method, moves the check icon and dismisses the dialog. The close button only calls
 * onClose and dismisses. The callback field is read at click time, so it can be set after the
 * dialog is shown.
 */
package com.bralatec.module_chatmate.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.hyphenate.easeim.R;
import com.bralatec.lib_base.base.AppConfigLocal;

/**
 * 群权限设置（公开 / 私密）底部弹窗
 * */
public class GroupPermissionSettingDialogHelper {

    /**
     * This field is optional. When it is null, a choice still moves the check icon and closes the
     * dialog, but nobody is told.
     */
    private Callback btnClick;

    public Dialog showPrivateOrOpenDialog(Context context, boolean isOpen) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(View.inflate(context, AppConfigLocal.IM_DARK_MODE ? R.layout.dialog_permission_setting_layout_dark : R.layout.dialog_permission_setting_layout, null));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        ImageView check_open = dialog.findViewById(R.id.imageView_select_open);
        ImageView check_private = dialog.findViewById(R.id.imageView_select_private);

        // Exactly one check icon is visible at a time. GONE is used rather than INVISIBLE, so the
        // hidden icon takes no layout space.
        if(isOpen) {
            check_open.setVisibility(View.VISIBLE);
            check_private.setVisibility(View.GONE);
        } else {
            check_open.setVisibility(View.GONE);
            check_private.setVisibility(View.VISIBLE);
        }

        dialog.findViewById(R.id.imageView_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnClick != null) {
                    btnClick.onClose();
                }
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.layout_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnClick != null) {
                    btnClick.onSetOpen();
                }
                // The icon views belong only to this dialog instance. Each new call to
                // showPrivateOrOpenDialog starts again from its isOpen argument, not from the last
                // tap.
                check_open.setVisibility(View.VISIBLE);
                check_private.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.layout_private).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnClick != null) {
                    // Nothing checks whether private was already selected, so tapping the current
                    // choice still fires onSetPrivate.
                    btnClick.onSetPrivate();
                }
                check_open.setVisibility(View.GONE);
                check_private.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });

        return dialog;
    }

    public void setCallback(Callback btnClick) {
        this.btnClick = btnClick;
    }

    public interface Callback {
        void onClose();

        void onSetOpen();

        void onSetPrivate();
    }
}
