/*
 * Builds and shows a plain Dialog that asks for a reason to join a group, then hands the typed
 * text to a callback. showDialog picks a light or dark layout, wires the input and both buttons,
 * and returns the dialog already showing. The callback must be set with setChatGroupApplyCallback
 * before the OK button does anything.
 */
package com.bralatec.lib_common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bralatec.lib_base.listenner.EditViewMaxLengthWatcher;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.R;

public class ChatGroupApplyDialogHelper {

    private ChatGroupApplyCallback btnClick;

    public ChatGroupApplyDialogHelper() {
    }

    public Dialog showDialog(Context context) {
        return showDialog(context, false);
    }

    public Dialog showDialog(Context context, boolean darkMode) {
        final Dialog dialog = new Dialog(context, R.style.BottomDialog);
        int layoutId = darkMode ? R.layout.dialog_edit_applygroupmsg_dark_layout : R.layout.dialog_edit_applygroupmsg_layout;
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // In dark mode the screen behind the dialog is not dimmed.
        if (darkMode) {
            window.setDimAmount(0f);
        }

        dialog.show();
        final EditText editText = dialog.findViewById(R.id.applymessage_editText);
        editText.setHint("请说明申请原因");
        final TextView textView = dialog.findViewById(R.id.text_count);
        // The watcher gets the limit 20 together with the input field and the count label.
        EditViewMaxLengthWatcher textWatcher = new EditViewMaxLengthWatcher(20, editText, textView);
        editText.addTextChangedListener(textWatcher);
        dialog.findViewById(R.id.btnCancle).setOnClickListener(v -> {
            if (btnClick != null) {
                btnClick.onCancelClick();
            }
            dialog.dismiss();
        });
        dialog.findViewById(R.id.btnOk).setOnClickListener(v -> {
            // With no callback set, OK neither reports nor dismisses, so only cancel closes the
            // dialog.
            if (btnClick != null) {
                String str = editText.getText().toString();
                // Only a truly empty string is refused; whitespace such as " " passes through to
                // onApplyClick.
                if (str.isEmpty()) {
                    ToastUtil.showCenter("需填写入群申请哦");
                } else {
                    btnClick.onApplyClick(str);
                    dialog.dismiss();
                }
            }
        });

        return dialog;
    }

    public void setChatGroupApplyCallback(ChatGroupApplyCallback btnClick) {
        this.btnClick = btnClick;
    }

    public interface ChatGroupApplyCallback {
        void onApplyClick(String content);

        void onCancelClick();
    }
}
