/*
 * Builds its whole view in code inside onCreateDialog: a horizontal row with a weighted
 * TextEditTextView and a send label, pinned to the bottom of the window at full width with the
 * keyboard shown. All request data travels in the arguments Bundle filled by newInstance, which
 * onCreateDialog reads and hands to send. Each text change goes to the optional
 * OnContentChangeListener. A successful send clears the field, posts CommentSuccessEvent and
 * dismisses the bar. A refused or failed send shows a toast and keeps the text. getEditTextView,
 * getRoot and onDismiss let the keyboard handling reach the field and root and close the bar.
 */
package com.bralatec.flo_app.home.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.event.CommentSuccessEvent;
import com.bralatec.flo_app.home.model.api.CommentService;
import com.bralatec.flo_app.home.view.TextEditTextView;
import com.bralatec.flo_app.home.view.ToastHelper;
import com.bralatec.flo_app.http.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * The comment input bar at the bottom of the screen: a text field and a send button. The draft is
 * reported back as it changes; sending posts the comment (on the video, or as a reply to a comment)
 * and then CommentSuccessEvent, and closes the bar.
 */
public class InputTextFragmentDialog extends DialogFragment implements IKeyBoard {

    /**
     * Receives the full current text after every edit, not just the changed part.
     */
    public interface OnContentChangeListener {
        void onContentChange(String content);
    }

    /**
     * Optional; when null, edits are simply not reported.
     */
    private OnContentChangeListener onContentChangeListener;
    private TextEditTextView editText;
    private LinearLayout root;

    /**
     * These keys must match the reads in onCreateDialog and send. commentType is stored as an int
     * and turned into text only when the comment is sent.
     */
    public static InputTextFragmentDialog newInstance(String uuid, String accountId, String videoId, String content,
                                                      String fatherCommentId, int commentType, String replyUserName) {
        Bundle args = new Bundle();
        args.putString("uuid", uuid);
        args.putString("accountId", accountId);
        args.putString("videoId", videoId);
        args.putString("content", content);
        args.putString("fatherCommentId", fatherCommentId);
        args.putInt("commentType", commentType);
        args.putString("replyUserName", replyUserName);
        InputTextFragmentDialog dialog = new InputTextFragmentDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnContentChangeListener(OnContentChangeListener listener) {
        this.onContentChangeListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireArguments throws if the dialog was created without arguments, so instances should
        // come from newInstance.
        Bundle args = requireArguments();
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        editText = new TextEditTextView(requireContext());
        String replyUserName = args.getString("replyUserName");
        // With no reply name the generic hint is shown; otherwise the hint names the user being
        // replied to.
        editText.setHint(TextUtils.isEmpty(replyUserName) ? "说点什么..." : "回复 @" + replyUserName);
        // The field is prefilled from the content argument before the TextWatcher is added, so the
        // prefill is not reported back as a change.
        editText.setText(args.getString("content"));
        // A width of 0 with weight 1 lets the field take all the width the send label leaves.
        root.addView(editText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView send = new TextView(requireContext());
        send.setText("发送");
        root.addView(send);
        dialog.setContentView(root);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onContentChangeListener != null) {
                    onContentChangeListener.onContentChange(s.toString());
                }
            }
        });
        // args is captured here, so send always uses the values the dialog was created with.
        send.setOnClickListener(v -> send(args));

        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // Shows the soft keyboard when the window takes focus, so the user can type at once.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        return dialog;
    }

    private void send(Bundle args) {
        // getText may be null. Trimming means a draft of only spaces counts as empty, and nothing
        // is sent.
        String content = editText.getText() == null ? "" : editText.getText().toString().trim();
        if (content.isEmpty()) {
            return;
        }
        String videoId = args.getString("videoId");
        // commentType goes as text, and the same value fills both of the last two parameters of
        // commentLog.
        String commentType = String.valueOf(args.getInt("commentType"));
        // A service proxy is built for each send. On a network error a fixed failure toast is
        // shown, and the bar stays open with its text.
        RetrofitHelper.getRetrofit().create(CommentService.class)
                .commentLog(args.getString("uuid"), args.getString("accountId"), videoId, content,
                        args.getString("fatherCommentId"), commentType, commentType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BaseResponse response) -> {
                    if (response.isSuccess()) {
                        // Clearing the field before dismissing fires the change listener with an
                        // empty string, so a caller keeping the draft drops it.
                        editText.setText("");
                        // Posted on the main thread with the videoId from the arguments, before
                        // the bar closes.
                        EventBus.getDefault().post(new CommentSuccessEvent(videoId));
                        // dismissAllowingStateLoss avoids an exception if the reply arrives after
                        // the host has saved its state.
                        dismissAllowingStateLoss();
                    } else {
                        // On a non-success code the server's message is shown, and the bar stays
                        // open with the text kept.
                        ToastHelper.showToast(response.getMsg());
                    }
                }, e -> ToastHelper.showToast("评论失败"));
    }

    @Override
    public void onDismiss() {
        dismissAllowingStateLoss();
    }

    @Override
    public TextEditTextView getEditTextView() {
        return editText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
