/*
 * Edits a chat group's announcement. onCreate sets the layout and runs initView, which reads the
 * group entity and conversation id from the extras, fills the editor and keeps the submit button
 * enabled only when the trimmed text is at most 300 characters and differs from the original.
 * Submitting shows loading, re-registers the view-model observers and sends an ANNOUNCEMENT_SET
 * request. On success the group is cached and broadcast, and the screen finishes. An error only
 * dismisses the loading indicator.
 */
package com.bralatec.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
 * 编辑群公告
 */
public class ChatGroupAnnouncementUpdateActivity extends AbsBaseActivity {

    /**
     * The caller must pass a ChatGroupEntity, because initView casts the extra to that type.
     */
    private ChatGroupEntity chatGroupData;

    public static Intent getLaunchIntent(Context context, String conversationId, BaseChatGroupEntity chatGroupData) {
        Intent intent = new Intent(context, ChatGroupAnnouncementUpdateActivity.class);
        intent.putExtra("arg_entity", chatGroupData);
        intent.putExtra("key_conversation_id", conversationId);
        return intent;
    }
    /**
     * Announcement as it was when the screen opened. Submit stays disabled while the trimmed text
     * equals it.
     */
    private String originalText;
    private View viewSubmit;

    private String conversationId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setStatusBarTransparentAndWhiteText(this);
        setContentView(layoutId());
        initView(savedInstanceState);
    }

    private int layoutId() {
        if(AppConfigLocal.IM_DARK_MODE){
            return R.layout.hxim_fragment_group_edit_announce_dark;
        }else{
            return R.layout.hxim_fragment_group_edit_announce;
        }
    }

    private void initView(Bundle savedInstanceState) {
        conversationId = getIntent().getStringExtra("key_conversation_id");
        chatGroupData = (ChatGroupEntity) getIntent().getSerializableExtra("arg_entity");

        EditText etContent = findViewById(R.id.et_content);
        viewSubmit = findViewById(R.id.tv_group_edit_ok);
        final TextView textCount = findViewById(R.id.textCount);
        EaseTitleBar mTitleBar = findViewById(R.id.title_bar);

        originalText = chatGroupData.getAnnouncement();

        etContent.setText(chatGroupData.getAnnouncement());
        // Places the cursor after the existing text so typing appends to it.
        etContent.setSelection(etContent.getText().length());
        etContent.requestFocus();

        // The watcher enforces the 300-character limit and updates the counter. The button state
        // is re-checked after the base handling runs.
        etContent.addTextChangedListener(new EditViewMaxLengthWatcher(300, etContent, textCount) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                updatePostButtonStatus(etContent);
            }
        });
        // Initial counter value, where a null announcement counts as 0. For example, "Hello" shows
        // "5/300".
        textCount.setText((chatGroupData.getAnnouncement() == null ? 0 : chatGroupData.getAnnouncement().length()) + "/" + 300);

        viewSubmit.setOnClickListener(view -> {
            // Repeated taps that come too quickly are ignored, so only one request goes out.
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return;
            }
            postUpdateData(etContent);
        });

        mTitleBar.getLeftLayout().setOnClickListener(view -> {
            finish();
        });

        // 注册群组状态监听
        new IMGroupChatEventHelper(this, new IMGroupChatEventHelper.GroupChatChecker() {
            @Override
            public boolean matchChatGroup(String conversationId) {
                return ChatGroupAnnouncementUpdateActivity.this.conversationId != null && ChatGroupAnnouncementUpdateActivity.this.conversationId.equals(conversationId);
            }
        }, false).register();

        // Sets the initial button state. Unchanged text leaves submit disabled.
        updatePostButtonStatus(etContent);
    }

    private void postUpdateData(final EditText etContent) {
        showLoading(null);

        ChatGroupViewModel viewModel = getViewModel();
        // Old observers are removed before new ones are added, so repeated submits do not stack
        // duplicate callbacks on the same LiveData.
        viewModel.chatGroupUpdateNotifier.removeObservers(this);
        viewModel.chatGroupUpdateErrorNotifier.removeObservers(this);
        viewModel.chatGroupUpdateErrorNotifier.observe(this, new Observer<BusinessErrorException>() {
            @Override
            public void onChanged(BusinessErrorException businessErrorException) {
                dismissLoading();
            }
        });
        viewModel.chatGroupUpdateNotifier.observe(this, data -> {
            dismissLoading();
            // The group is cached under an empty key, while the event bus gets this screen's
            // conversation id.
            ImGroupCacheHelper.saveChatGroup("", data);
            ImEventBusHelperInternal.getInstance().notifyUserUpdateChatGroup(conversationId, data);
            ToastUtil.showCenter("修改成功");
            finish();
        });

        String announcement = etContent.getText().toString();
        // The announcement is sent untrimmed in the third argument, although the button check
        // compares the trimmed text.
        getViewModel().requestUpdateImChatGroup("ANNOUNCEMENT_SET", chatGroupData.getId(), announcement, "", "", "", "", "", UserProfileUtils.getUserIdLong(), false);
    }

    private ChatGroupViewModel getViewModel() {
        // ViewModelProviders.of(this) returns the same instance for this activity, so the
        // observers and the request share one view model.
        return ViewModelProviders.of(this).get(ChatGroupViewModel.class);
    }

    private void updatePostButtonStatus(boolean enable) {
        viewSubmit.setEnabled(enable);
    }

    private void updatePostButtonStatus(final TextView textView) {
        String text = textView.getText().toString().trim();
        // Both checks use the trimmed text. With original "Hi", typing "Hi  " trims back to "Hi"
        // and keeps submit disabled.
        if (text.length() > 300) {
            updatePostButtonStatus(false);
        } else {
            if (text.equals(originalText)) {
                updatePostButtonStatus(false);
            } else {
                updatePostButtonStatus(true);
            }
        }
    }

}
