/*
 * Lets the user rename an existing chat group. The launch intent supplies the conversation id and
 * the group entity, and the editor starts filled with the current name. The submit view is enabled
 * only while the trimmed text is 2 to 20 characters long. Text without Chinese is sent straight to
 * ChatGroupViewModel.requestUpdateImChatGroup. Text with Chinese first goes through
 * BaseTranslateViewModel, and the English result, cut to 20 characters, is sent instead. On
 * success the updated group is cached and broadcast for this conversation, and the screen closes;
 * on any error only the loading indicator is hidden.
 */
package com.bralatec.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;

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
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.vm.BaseTranslateViewModel;

@SuppressWarnings("all")
public class ChatGroupNameUpdateActivity extends AbsBaseActivity {

    /**
     * Read from the intent in initView and dereferenced at once, so the "arg_entity" extra must be
     * present; its id goes with every update request.
     */
    private ChatGroupEntity chatGroupData;
    private View viewSubmit;
    /**
     * Used both to tag the update broadcast and to filter incoming group events to this
     * conversation.
     */
    private String conversationId;

    private int layoutId() {
        return AppConfigLocal.IM_DARK_MODE ? R.layout.hxim_fragment_group_edit_nickname_dark : R.layout.hxim_fragment_group_edit_nickname;
    }

    /**
     * The extra keys written here must match the ones initView reads back.
     */
    public static Intent getLaunchIntent(Context context, String conversationId, BaseChatGroupEntity chatGroupEntity) {
        Intent intent = new Intent(context, ChatGroupNameUpdateActivity.class);
        intent.putExtra("arg_entity", chatGroupEntity);
        intent.putExtra("key_conversation_id", conversationId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarTransparentAndWhiteText(this);
        setContentView(layoutId());
        initView(savedInstanceState);
    }

    private void initView(Bundle savedInstanceState) {
        conversationId = getIntent().getStringExtra("key_conversation_id");
        chatGroupData = (ChatGroupEntity) getIntent().getSerializableExtra("arg_entity");
        EditText etContent = findViewById(R.id.et_content);
        viewSubmit = findViewById(R.id.tv_group_edit_ok);
        EaseTitleBar titleBar = findViewById(R.id.title_bar);
        etContent.setText(chatGroupData.getName());
        etContent.requestFocus();
        // Puts the cursor after the prefilled name.
        etContent.setSelection(etContent.getText().length());
        etContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated after every edit, so the submit state always follows the current
                // text.
                updatePostButtonStatus(viewSubmit, etContent);
            }
        });

        viewSubmit.setOnClickListener(v -> {
            // Taps that come too quickly after the previous one under the "tvGroupEditOk" key are
            // dropped.
            if (AntiShakeHelper.newInstance().checkIfTooFast("tvGroupEditOk")) {
                return;
            }
            String str = etContent.getText().toString();
            // This checks the untrimmed length against the lower bound only; the 20-character
            // upper bound is enforced by the enabled state that updatePostButtonStatus sets from
            // the trimmed text.
            if (str.length() >= 2) {
                tryPostData(str);
            } else {
                ToastUtil.showCenter("昵称需要2-20字符");
            }
        });
        titleBar.getLeftLayout().setOnClickListener(v -> {
            finish();
        });
        ChatGroupViewModel viewModel = getViewModel();
        // An error only clears the loading indicator, so the screen stays open and the user can
        // submit again.
        viewModel.chatGroupUpdateErrorNotifier.observe(this, new Observer<BusinessErrorException>() {
            @Override
            public void onChanged(BusinessErrorException businessErrorException) {
                dismissLoading();
            }
        });
        // Success order: hide loading, cache the returned group, notify listeners with this
        // conversation id, show a toast, then close.
        viewModel.chatGroupUpdateNotifier.observe(this, chatGroupDTO -> {
            dismissLoading();
            ImGroupCacheHelper.saveChatGroup("", chatGroupDTO);
            ImEventBusHelperInternal.getInstance().notifyUserUpdateChatGroup(conversationId, chatGroupDTO);
            ToastUtil.showCenter("修改成功");
            finish();
        });
        new IMGroupChatEventHelper(this, new IMGroupChatEventHelper.GroupChatChecker() {
            @Override
            public boolean matchChatGroup(String imConversationId) {
                // A null conversation id matches no event.
                return conversationId != null && conversationId.equals(imConversationId);
            }
        }, false).register();
        // The name was set before the watcher was attached, so no text change has fired yet; the
        // button therefore stays disabled until the user edits.
        updatePostButtonStatus(viewSubmit, false);
    }

    private void updatePostButtonStatus(View view, boolean enable) {
        view.setEnabled(enable);
    }

    /**
     * Trims before measuring, so " ab " counts as 2 characters and is enabled, while a
     * 21-character name disables the button.
     */
    private void updatePostButtonStatus(View postSubmit, EditText etContent) {
        String str = etContent.getText().toString().trim();
        if (str.length() >= 2 && str.length() <= 20) {
            updatePostButtonStatus(postSubmit, true);
        } else {
            updatePostButtonStatus(postSubmit, false);
        }
    }

    private ChatGroupViewModel getViewModel() {
        return ViewModelProviders.of(this).get(ChatGroupViewModel.class);
    }

    private void tryPostData(String text) {
        boolean containChinese = StringUtil.containChinese(text);
        if (!containChinese) {
            showLoading(null);
            // The typed text is sent unchanged, with the group id and the current user id.
            getViewModel().
                    requestUpdateImChatGroup(
                            "NAME_SET",
                            chatGroupData.getId(), "", "", "", text, "", "",
                            UserProfileUtils.getUserIdLong(),
                            false
                    );
            return;
        }
        showLoading(null);
        BaseTranslateViewModel translateViewModel = ViewModelProviders.of(this).get(BaseTranslateViewModel.class);
        // The translate view model is scoped to this activity and outlives each tap, so old
        // observers are removed first; otherwise a second submit would register another observer
        // and send the update twice.
        translateViewModel.translationToEnglishNotifier.removeObservers(this);
        translateViewModel.translationToEnglishErrorNotifier.removeObservers(this);
        translateViewModel.translationToEnglishNotifier.observe(this, new Observer<Pair<String, String>>() {
            @Override
            public void onChanged(Pair<String, String> stringStringPair) {
                // The translated text is the pair's second value; for example, a 25-character
                // translation keeps its first 20 characters.
                String firstRecord = stringStringPair.second;
                if (firstRecord != null && firstRecord.length() > 20) {
                    firstRecord = firstRecord.substring(0, 20);
                }
                // Loading stays visible until one of the update notifiers observed in initView
                // fires.
                getViewModel()
                        .requestUpdateImChatGroup(
                                "NAME_SET",
                                chatGroupData.getId(), "", "", "",
                                firstRecord, "", "",
                                UserProfileUtils.getUserIdLong(),
                                false
                        );
            }
        });
        // A translation failure only hides loading; no update is sent.
        translateViewModel.translationToEnglishErrorNotifier.observe(this, new Observer<Pair<String, BusinessErrorException>>() {
            @Override
            public void onChanged(Pair<String, BusinessErrorException> stringBusinessErrorExceptionPair) {
                dismissLoading();
            }
        });
        translateViewModel.translateToEnglish(text);
    }
}
