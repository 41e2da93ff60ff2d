/*
 * Wires a comment input dialog's binding: an 8-column emoji grid that inserts the tapped emoji at
 * the cursor, a button that toggles the emoji panel against the soft keyboard, and a post button
 * that passes the typed text to the supplied Observer. Call init once the binding is inflated; the
 * listeners keep references to the binding, the observer and the context.
 */
package com.bralatec.lib_common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bralatec.lib_common.common.GlobalEmoji;
import com.bralatec.lib_common.databinding.CommonDialogCommentInputBinding;
import com.bralatec.lib_common.ui.input.EmojiAdapter;

public class CommentViewUtils {


    EmojiAdapter emojiAdapter;
    CommonDialogCommentInputBinding binding;
    Observer<String> observer;


    /**
     * The binding and observer are stored before the inner init because the post button's listener
     * reads both fields.
     */
    public void init(Context context, CommonDialogCommentInputBinding binding, Observer<String> observer) {
        this.binding = binding;
        this.observer = observer;

        init(context, binding.edCommentContent, binding.ivCommentExpression, binding.rvDialogInputEmoji, binding.flEmoji);
    }

    private void init(Context context, EditText ed_comment_content, ImageView ivCommentExpression, RecyclerView recyclerView, FrameLayout fl_emoji) {
        //表情
        if (emojiAdapter == null) {
            emojiAdapter = new EmojiAdapter();
            emojiAdapter.setList(GlobalEmoji.INSTANCE.getEmojiStatic().keySet());
            recyclerView.setLayoutManager(new GridLayoutManager(context, 8));
            recyclerView.setAdapter(emojiAdapter);
            emojiAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Items are Unicode code points; Character.toChars gives two chars above U+FFFF,
                // so the cursor moves by content.length(), not by 1.
                Integer item = (Integer) emojiAdapter.getItem(position);
                String content = new String(Character.toChars(item));
                int startSelection = ed_comment_content.getSelectionStart();
                ed_comment_content.setText(ed_comment_content.getText().insert(startSelection, content));
                ed_comment_content.setSelection(startSelection + content.length());
            });
            ed_comment_content.setOnClickListener(v -> {
                fl_emoji.setVisibility(View.GONE);
            });
            binding.tvCommentPost.setOnClickListener(v -> {
                // Sends the text as typed, including an empty string.
                observer.onChanged(ed_comment_content.getText().toString());
            });
            ivCommentExpression.setOnClickListener(v -> {
                if (fl_emoji.getVisibility() == View.VISIBLE) {
                    fl_emoji.setVisibility(View.GONE);
                } else {
                    // Throws ClassCastException unless the context passed to init is an
                    // AppCompatActivity.
                    KeyboardUtils.hideSoftInput((AppCompatActivity) context);
                    Handler handler = new Handler(Looper.getMainLooper());
                    long delay = 150;
                    // The 150 ms delay lets the keyboard close before the panel appears in its
                    // place.
                    handler.postDelayed(() -> fl_emoji.setVisibility(View.VISIBLE), delay);
                }
            });
        }
    }
}
