/*
 * Builds a full-width bottom-sheet dialog for one group member, showing avatar, name and a mute or
 * unmute label, and sends its three button taps (cancel, mute toggle, remove) to an optional
 * callback. The dialog is shown first, then its views are filled and wired, and the visible dialog
 * is returned. Each handler reads the callback field at click time and notifies it before
 * dismissing, so setCallback can be called before or after showGroupMembersActionDialog as long as
 * it happens before the tap.
 */
package com.bralatec.module_chatmate.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hyphenate.easeim.R;
import com.ruffian.library.widget.RImageView;
import com.bralatec.lib_base.bean.im.GroupUserInterface;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;

/**
 * 群成员操作（禁言、移除）底部弹窗
 * */
public class GroupMembersActionDialogHelper {

    /**
     * One listener is shared by every dialog this helper shows. When it is null, each button only
     * dismisses the dialog.
     */
    private onBtnClickInterface btnClick;

    public Dialog showGroupMembersActionDialog(Context context, GroupUserInterface chatGroupUserDTO, boolean isDarkMode) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        // The dark or light layout is chosen by the caller's isDarkMode flag. Both layouts must
        // contain every view id looked up below.
        dialog.setContentView(View.inflate(context, isDarkMode ? R.layout.dialog_groupmembers_action_layout_dark : R.layout.dialog_groupmembers_action_layout, null));
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        RImageView photoView = dialog.findViewById(R.id.group_member_photo);
        TextView nameView = dialog.findViewById(R.id.group_member_name);
        TextView gagView = dialog.findViewById(R.id.group_jinyan);

        BaseGlideRequestHelper.showAvatar(photoView, chatGroupUserDTO.avatar());
        nameView.setText(chatGroupUserDTO.name());
        // Only the exact status "GAG" counts as muted; null or any other value gets the plain mute
        // label. Putting the constant first keeps a null status from throwing.
        if("GAG".equals(chatGroupUserDTO.muteStatus())) {
            gagView.setText("解除禁言");
        } else {
            gagView.setText("禁言");
        }

        dialog.findViewById(R.id.btnCancel).setOnClickListener(v -> {
            if (btnClick != null) {
                btnClick.onClose();
            }
            dialog.dismiss();
        });
        dialog.findViewById(R.id.group_jinyan).setOnClickListener(v -> {
            if (btnClick != null) {
                // The same onGag call is made for muting and unmuting. The listener has to check
                // the member's current status to know which action was meant.
                btnClick.onGag();
            }
            dialog.dismiss();
        });
        dialog.findViewById(R.id.group_remove_member).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnClick != null) {
                    btnClick.onMoveMember();
                }
                dialog.dismiss();
            }
        });

        return dialog;
    }

    public void setCallback(onBtnClickInterface btnClick) {
        this.btnClick = btnClick;
    }

    public interface onBtnClickInterface {
        void onClose();

        void onGag();

        void onMoveMember();
    }
}
