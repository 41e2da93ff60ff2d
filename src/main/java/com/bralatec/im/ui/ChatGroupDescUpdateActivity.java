/*
 * Edits a chat group's introduction (summary). initView reads the group entity and conversation id
 * from the extras, fills the editor and registers the update observers once. The submit button
 * starts disabled and is enabled only when the trimmed text is at most 300 characters and differs
 * from the original summary. Submitting shows loading and sends a SUMMARY_SET request. On success
 * the group is cached and broadcast and the screen finishes, while an error only dismisses
 * loading.
 */
package com.bralatec.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.hyphenate.easeim.R;
import com.hyphenate.easeui.helper.ImEventBusHelperInternal;
import com.hyphenate.easeui.helper.ImGroupCacheHelper;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.bralatec.im.vm.ChatGroupViewModel;
import com.bralatec.lib_base.base.AbsBaseActivity;
import com.bralatec.lib_base.base.AppConfigLocal;
import com.bralatec.lib_base.bean.im.BaseChatGroupEntity;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.listenner.EditViewMaxLengthWatcher;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_base.util.ToastUtil;

/**
 * 编辑群简介
 */
public class ChatGroupDescUpdateActivity extends AbsBaseActivity {

    /**
     * The caller must pass a ChatGroupEntity, because initView casts the extra to that type.
     */
    private ChatGroupEntity chatGroupData;

    public static Intent getLaunchIntent(Context context, String conversationId, BaseChatGroupEntity chatGroupData) {
        Intent intent = new Intent(context, ChatGroupDescUpdateActivity.class);
        intent.putExtra("arg_entity", chatGroupData);
        intent.putExtra("key_conversation_id", conversationId);
        return intent;
    }


    private View viewSubmit;
    private String conversationId;
    /**
     * Summary as it was when the screen opened. Submit stays disabled while the trimmed text
     * equals it.
     */
    private String originalText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setStatusBarTransparentAndWhiteText(this);
        setContentView(layoutId());
        initView(savedInstanceState);
    }

    private int layoutId() {
        if(AppConfigLocal.IM_DARK_MODE){
            return R.layout.hxim_fragment_group_edit_introduce_dark;
        }else {
            return R.layout.hxim_fragment_group_edit_introduce;
        }
    }

    private void initView(Bundle savedInstanceState) {
        conversationId = getIntent().getStringExtra("key_conversation_id");
        chatGroupData = (ChatGroupEntity) getIntent().getSerializableExtra("arg_entity");

        EditText etContent = findViewById(R.id.et_content);
        viewSubmit = findViewById(R.id.tv_group_edit_ok);
        EaseTitleBar mTitleBar = findViewById(R.id.title_bar);

        final TextView textCount = findViewById(R.id.textCount);

        etContent.setText(chatGroupData.getSummary());
        etContent.setSelection(etContent.getText().length());
        etContent.requestFocus();

        originalText = chatGroupData.getSummary();

        // TextUtils.isEmpty covers both null and "". For example, a summary of "abc" shows
        // "3/300".
        textCount.setText((TextUtils.isEmpty(chatGroupData.getSummary()) ? 0 : chatGroupData.getSummary().length()) + "/" + 300);

        mTitleBar.getLeftLayout().setOnClickListener(view -> {
            finish();
        });

        viewSubmit.setOnClickListener(view -> {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return;
            }

            postUpdateData(etContent);
        });

        // The watcher enforces the 300-character limit and updates the counter. The button state
        // is re-evaluated after every edit.
        etContent.addTextChangedListener(new EditViewMaxLengthWatcher(300, etContent, textCount) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                updatePostButtonStatus(viewSubmit, etContent);
            }
        });

        // The observers are registered once here and live for the activity, so repeated submits
        // reuse them.
        ChatGroupViewModel viewModel = getViewModel();
        viewModel.chatGroupUpdateNotifier.observe(this, data -> {
            dismissLoading();
            // The group is cached under an empty key, while the event bus gets this screen's
            // conversation id.
            ImGroupCacheHelper.saveChatGroup("", data);
            ImEventBusHelperInternal.getInstance().notifyUserUpdateChatGroup(conversationId, data);
            ToastUtil.showCenter("修改成功");

            finish();
        });

        viewModel.chatGroupUpdateErrorNotifier.observe(this, new Observer<BusinessErrorException>() {
            @Override
            public void onChanged(BusinessErrorException businessErrorException) {
                dismissLoading();
            }
        });

        // 注册群组状态监听
        new IMGroupChatEventHelper(this, new IMGroupChatEventHelper.GroupChatChecker() {
            @Override
            public boolean matchChatGroup(String conversationId) {
                return ChatGroupDescUpdateActivity.this.conversationId != null && ChatGroupDescUpdateActivity.this.conversationId.equals(conversationId);
            }
        }, false).register();

        // Submit starts disabled whatever the text, and enables only after the first edit.
        updatePostButtonStatus(viewSubmit, false);
    }

    private void postUpdateData(final EditText etContent) {
        showLoading(null);

        // The trimmed summary goes in the eighth argument, with every other text argument left
        // empty.
        String summary = etContent.getText().toString().trim();
        getViewModel().requestUpdateImChatGroup("SUMMARY_SET", chatGroupData.getId(), "", "", "", "", "", summary, UserProfileUtils.getUserIdLong(), false);
    }

    private ChatGroupViewModel getViewModel() {
        return ViewModelProviders.of(this).get(ChatGroupViewModel.class);
    }

    private void updatePostButtonStatus(final View view, boolean enable) {
        view.setEnabled(enable);
    }

    private void updatePostButtonStatus(final View view, final TextView textView) {
        // Both checks use the trimmed text. Trailing spaces after the original summary count as
        // unchanged and keep submit disabled.
        String text = textView.getText().toString().trim();
        if (text.length() > 300) {
            updatePostButtonStatus(view, false);
        } else {
            if (text.equals(originalText)) {
                updatePostButtonStatus(view, false);
            } else {
                updatePostButtonStatus(view, true);
            }
        }
    }

}
