/*
 * Runs a modal dialog fragment where the user types an invite code, skips it, or has it filled in
 * automatically. The typed text enables the send button only at allowed lengths. Send publishes
 * the code on the LiveEventBus channel EVENT_INPUT_INVITE_CODE instead of returning it to a
 * caller. The first onResume schedules a one-shot delayed read of a code from the application's
 * ContentNavigatorHelper. onCreateView builds the binding and window setup before any of these
 * listeners can fire, and onStart sets the final window size and dim.
 */
package com.bralatec.module_login.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.base.BaseFragmentCore;
import com.bralatec.lib_base.base.ContentNavigatorHelper;
import com.bralatec.lib_base.base.ContentNavigatorHelperProvider;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.LoginPopCommentdCodeLayoutBinding;

public class InviteCodeDialog extends DialogFragment {

    /**
     * Channel name that subscribers must listen on to receive the submitted code string.
     */
    public static final String EVENT_INPUT_INVITE_CODE = "input_invite_code";

    /**
     * Read only by initWindowSize, where 1 means wrap both dimensions and any other value,
     * including the default -1, means 80% of the width.
     */
    private int size = -1;
    /**
     * Used as the window dimAmount, where 1f means the background is fully dimmed.
     */
    private float color_2 = 1f;

    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Makes sure the automatic code read is scheduled only once per fragment instance, even though
     * onResume runs again after every pause.
     */
    private boolean invitationCodeReadFinished = false;

    private LoginPopCommentdCodeLayoutBinding popInviteCodeLayoutBinding = null;

    private void initView() {
        popInviteCodeLayoutBinding.tvInviteCodeSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip fills in "000" rather than leaving the field empty, and the length watcher
                // then enables send because three characters are allowed.
                popInviteCodeLayoutBinding.editCode.setText("000");
                popInviteCodeLayoutBinding.editCode.setSelection(popInviteCodeLayoutBinding.editCode.length());
                popInviteCodeLayoutBinding.editCode.clearFocus();

                ToastUtil.showCenter(getString(R.string.initemsg), 1000L);
            }
        });

        popInviteCodeLayoutBinding.editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Send is enabled for an empty field or for 3 to 4 characters. For example, ""
                // enables it, "12" disables it, "123" and "1234" enable it, and "12345" disables
                // it. The length counts raw characters, including spaces.
                if (TextUtils.isEmpty(s) || (s.length() >= 3 && s.length() <= 4)) {
                    popInviteCodeLayoutBinding.sendCode.setEnabled(true);
                } else {
                    popInviteCodeLayoutBinding.sendCode.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        popInviteCodeLayoutBinding.sendCode.setOnClickListener(v -> {
            // The text is trimmed before posting, and a blank result is sent as "000". The dialog
            // stays open after posting, so a subscriber has to close it.
            String s = popInviteCodeLayoutBinding.editCode.getText().toString().trim();
            if (!TextUtils.isEmpty(s)) {
                LiveEventBus.get(EVENT_INPUT_INVITE_CODE).post(s);
            } else {
                LiveEventBus.get(EVENT_INPUT_INVITE_CODE).post("000");
            }
        });

        SpanUtils.with(popInviteCodeLayoutBinding.tvMsg)
                .append("填写")
                .append("邀请码")
                .setFontSize(16, true)
                .setForegroundColor(getContext().getResources().getColor(R.color.color_ff7385))
                .append("可享更多福利课程")
                .create();
    }


    @Override
    public void onResume() {
        super.onResume();

        if (!invitationCodeReadFinished) {
            invitationCodeReadFinished = true;

            final InviteCodeDialog that = this;
            // The delay lets the screen settle before reading. The UI is checked again after the
            // read because the read happens while the fragment may be going away, and writing to
            // the binding then would touch a dead view.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!BaseFragmentCore.isUiActive(that)) {
                        return;
                    }

                    // Requires the Application to implement ContentNavigatorHelperProvider;
                    // otherwise the cast throws.
                    ContentNavigatorHelper contentNavigatorHelper = ((ContentNavigatorHelperProvider) requireActivity().getApplication()).provideContentNavigatorHelper();
                    if (contentNavigatorHelper != null) {
                        String invitationCode = contentNavigatorHelper.readFromInvitationCode(requireContext());
                        if (!TextUtils.isEmpty(invitationCode) && BaseFragmentCore.isUiActive(that)) {
                            popInviteCodeLayoutBinding.editCode.setText(invitationCode);
                            // Moves the cursor to the end of the inserted code, so further typing
                            // appends to it.
                            popInviteCodeLayoutBinding.editCode.setSelection(popInviteCodeLayoutBinding.editCode.length());
                        }
                    }
                }
            }, 1000);

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The binding is inflated without a parent, so the dialog window supplies the layout
        // parameters.
        popInviteCodeLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.login_pop_commentd_code_layout, null, false);
        initView();
        initDialog();
        return popInviteCodeLayoutBinding.getRoot();
    }


    /**
     * Makes the window background transparent so only the layout's own shape shows. Removes the
     * title bar before the view is attached, since Window.requestFeature has to come before the
     * window gets content. Blocks both back and outside-touch dismissal, so the dialog closes only
     * through code.
     */
    private void initDialog() {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
    }

    protected void initWindowSize(int size) {
        this.size = size;
        initWindowSize();
    }

    protected void initWindowSize() {
        Dialog dialog = getDialog();
        if (null != dialog) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            if (size == 1) {//宽高均自适应内容
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {//宽度为屏幕宽度的80%，高度自适应
                // For example, a 1080 px wide display gives (int)(864.0) = 864 px.
                dialog.getWindow().setLayout((int) (dm.widthPixels * 0.8),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start and sets the width to 72% of the app screen width. For example, 1080
        // px gives (int)777.6 = 777 px.
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = color_2;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = (int) (ScreenUtils.getAppScreenWidth() * 0.72);
        dialogWindow.setAttributes(lp);

    }

}
