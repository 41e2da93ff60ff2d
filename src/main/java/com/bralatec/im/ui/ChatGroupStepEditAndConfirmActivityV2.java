/*
 * Second step of group creation: it reads the chosen members (a user id to avatar map) from the
 * intent, shows their avatars, and collects a group name, an introduction and a public or private
 * choice. On confirm, postFormDataIfNecessary first sends a name containing Chinese to English
 * translation, writes the result into the name field and calls itself again with translation off.
 * It then validates the form and asks ChatGroupCreatorViewModel to create the group. The view
 * model's result, observed in initViewObservable, saves an invitation notice, opens the new group
 * chat, signals ChatGroupCreatorChannelHelper and closes this screen.
 */
package com.bralatec.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.ColorUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.R;
import com.hyphenate.easeui.helper.ChatGroupCreatorChannelHelper;
import com.hyphenate.easeui.helper.ImNotificationMessageHelper;
import com.hyphenate.easeui.vm.ChatGroupCreatorViewModel;
import com.ruffian.library.widget.RLinearLayout;
import com.bralatec.lib_base.base.AbsBaseActivity;
import com.bralatec.lib_base.base.AppConfigLocal;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.bean.im.ImGroupUserEntity;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.listenner.EditViewMaxLengthWatcher;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.util.FixedNetworkUtils;
import com.bralatec.lib_base.util.SingleClickListener;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.common.TranslationPluginKt;
import com.bralatec.lib_common.dialog.LoadingPopupWindow;
import com.bralatec.lib_common.widget.NinePatchAvatarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatGroupStepEditAndConfirmActivityV2 extends AbsBaseActivity {

    /**
     * Intent extra key for the member map; actionStart writes it and initView reads it back.
     */
    private static final String KEY_SELECTED_USER_ID_MAP = "key_selected_user_id_map";

    /**
     * Chosen visibility, sent as PUBLIC when true and PRIVATE when false; it starts as public and
     * the two option rows flip it.
     */
    private boolean mIsOpenGroup = true;

    private EditText mInputGroupName;
    private EditText mInputGroupIntroduction;
    /**
     * translate creates this on first use and reuses it for later requests; onDestroy cancels and
     * drops it.
     */
    private TranslationPluginKt mTranslationPluginKt;
    /**
     * Member user ids mapped to avatar urls; the keys become the uid list sent to create the
     * group.
     */
    private Map<String, String> mSelectedUsers;

    /**
     * The map is cast to Serializable for the extra, so its runtime type must implement that
     * interface or the cast throws. FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity
     * start this screen.
     */
    public static void actionStart(Context context, Map<String, String> selectedUserMap) {
        Intent intent = new Intent(context, ChatGroupStepEditAndConfirmActivityV2.class);
        intent.putExtra(KEY_SELECTED_USER_ID_MAP, (Serializable) selectedUserMap);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        initView(savedInstanceState);
        initViewObservable();
    }

    /**
     * Picks the dark or light layout by a global flag; both layouts must define every view id that
     * initView looks up.
     */
    private int layoutId() {
        if (AppConfigLocal.IM_DARK_MODE) {
            return R.layout.create_group_activity_dark;
        } else {
            return R.layout.create_group_activity;
        }
    }

    private void initView(Bundle savedInstanceState) {
        // Unchecked cast back from the serialized extra; postFormDataIfNecessary reads this same
        // map again when the form is posted.
        mSelectedUsers = (Map<String, String>) getIntent().getSerializableExtra(KEY_SELECTED_USER_ID_MAP);

        StatusBarUtil.setStatusBarTransparentAndWhiteText(this);
        NinePatchAvatarView photoView = findViewById(R.id.group_photo);
        EditText etGroupName = findViewById(R.id.edit_text_group_name);
        EditText etGroupIntroduction = findViewById(R.id.etGroupIntroduction);
        TextView tvCount = findViewById(R.id.text_count);
        View tvOk = findViewById(R.id.tvGroupEditOk);
        RLinearLayout layout_open = findViewById(R.id.layout_open);
        RLinearLayout layout_private = findViewById(R.id.layout_private);
        ImageView imageView_select_open = findViewById(R.id.imageView_select_open);
        ImageView imageView_select_private = findViewById(R.id.imageView_select_private);

        mInputGroupName = etGroupName;
        mInputGroupIntroduction = etGroupIntroduction;

        // The collage gets the current user's avatar plus every member's avatar, built by
        // extractUserAvatars.
        photoView.populateGroupAvatarUrls(extractUserAvatars(mSelectedUsers));

        // The name watcher gets a limit of 30 and no counter view; the introduction gets 300 and
        // tvCount. The 30 matches the truncation and length check in postFormDataIfNecessary.
        etGroupName.addTextChangedListener(new EditViewMaxLengthWatcher(30, etGroupName, null));
        etGroupIntroduction.addTextChangedListener(new EditViewMaxLengthWatcher(300, etGroupIntroduction, tvCount));

        tvOk.setOnClickListener(new SingleClickListener() {
            @Override
            public void onRealClick(View v) {
                // Ignores clicks that arrive while the activity is closing; passing true allows
                // the translation pass.
                if (!isDestroyed() && !isFinishing()) {
                    postFormDataIfNecessary(true);
                }
            }
        });

        layout_open.setOnClickListener(new SingleClickListener() {
            @Override
            public void onRealClick(View v) {
                // Restyles both rows first, then records the choice in the flag that
                // postFormDataIfNecessary reads.
                checkPermissionOpen(layout_open, imageView_select_open, layout_private, imageView_select_private);
                mIsOpenGroup = true;
            }
        });

        layout_private.setOnClickListener(new SingleClickListener() {
            @Override
            public void onRealClick(View v) {
                checkPermissionPrivate(layout_open, imageView_select_open, layout_private, imageView_select_private);
                mIsOpenGroup = false;
            }
        });
    }

    private void checkPermissionOpen(RLinearLayout layout_open,
                                     ImageView imageView_select_open,
                                     RLinearLayout layout_private,
                                     ImageView imageView_select_private) {
        checkPermissionLayout(layout_open, imageView_select_open, layout_private, imageView_select_private, true);
    }

    private void checkPermissionPrivate(RLinearLayout layout_open,
                                        ImageView imageView_select_open,
                                        RLinearLayout layout_private,
                                        ImageView imageView_select_private) {
        checkPermissionLayout(layout_open, imageView_select_open, layout_private, imageView_select_private, false);
    }

    /**
     * Gives the chosen row the accent border and the check icon, and resets the other row's border
     * and icon. Dark mode resets with a fixed literal border color and no background; light mode
     * uses color resources and a white background.
     */
    private void checkPermissionLayout(RLinearLayout layout_open,
                                       ImageView imageView_select_open,
                                       RLinearLayout layout_private,
                                       ImageView imageView_select_private,
                                       boolean isOpen) {

        if (AppConfigLocal.IM_DARK_MODE) {
            if (isOpen) {
                layout_open.getHelper().setBorderColorNormal(ColorUtils.getColor(R.color.color_fd596e));
                layout_private.getHelper().setBorderColorNormal(0x3fffffff);
                imageView_select_open.setBackgroundResource(R.drawable.check_box_on);
                imageView_select_private.setBackgroundResource(0);
            } else {
                layout_open.getHelper().setBorderColorNormal(0x3fffffff);
                layout_private.getHelper().setBorderColorNormal(ColorUtils.getColor(R.color.color_fd596e));
                imageView_select_open.setBackgroundResource(0);
                imageView_select_private.setBackgroundResource(R.drawable.check_box_on);
            }
        } else {
            if (isOpen) {
                layout_open.getHelper().setBorderColorNormal(ColorUtils.getColor(R.color.color_ff7385));
                layout_private.getHelper().setBorderColorNormal(ColorUtils.getColor(R.color.color_f2f2f2));
                imageView_select_open.setBackgroundResource(R.drawable.check_box_on);
                imageView_select_private.setBackgroundResource(R.color.white);
            } else {
                layout_open.getHelper().setBorderColorNormal(ColorUtils.getColor(R.color.color_f2f2f2));
                layout_private.getHelper().setBorderColorNormal(ColorUtils.getColor(R.color.color_ff7385));
                imageView_select_open.setBackgroundResource(R.color.white);
                imageView_select_private.setBackgroundResource(R.drawable.check_box_on);
            }
        }
    }

    /**
     * Puts the current user's avatar first, but only when their id is not already a key, then
     * appends every map value in the map's iteration order. With self id "3" and members {"7": a,
     * "9": b} the result is [self avatar, a, b]; if "3" were a key, only the map's values would
     * appear.
     */
    private List<String> extractUserAvatars(Map<String, String> userMap) {
        List<String> avatars = new ArrayList<>();

        for (Map.Entry<String, String> userMapEntry : userMap.entrySet()) {
        }

        if (!userMap.containsKey(UserProfileUtils.getUserIdString())) {
            avatars.add(UserProfileUtils.getAvatar());
        }

        avatars.addAll(userMap.values());

        return avatars;
    }

    /**
     * ViewModelProviders returns the same instance for this activity on each call, so the observer
     * and the create call share one view model.
     */
    private ChatGroupCreatorViewModel getViewModel() {
        return ViewModelProviders.of(this).get(ChatGroupCreatorViewModel.class);
    }

    private void initViewObservable() {
        getViewModel().observeCreateChatGroup(this, new Observer<Tuple5<Object, Boolean, Object, ChatGroupEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, ChatGroupEntity, BusinessErrorException> result) {
                // Loading is dismissed on every result; only a true second field goes on to the
                // notice, the chat and closing.
                dismissLoading();
                if (result.second) {
                    //发送im通知消息
                    saveImNotificationMessage(result.forth);
                    // Opens the chat and notifies the channel helper before finishAsync, so
                    // screens that observe ChatGroupCreatorChannelHelper hear of the new group.
                    ImChatActivity.actionStartGroupChat(ChatGroupStepEditAndConfirmActivityV2.this, result.forth);
                    ChatGroupCreatorChannelHelper.getInstance().notifyChatGroupCreated();
                    finishAsync();
                }
            }
        });
    }

    /**
     * With translateIfNecessary true, a name containing Chinese goes to translation and this call
     * returns at once. The callback truncates the English result to 30 chars, puts it in the name
     * field, shows loading and calls back in with false. That way translation happens at most once
     * per tap. Without Chinese, the call goes straight to checking members and name length and
     * then submits.
     */
    private void postFormDataIfNecessary(boolean translateIfNecessary) {
        EditText editTextGroupName = mInputGroupName;
        EditText editTextIntroduction = mInputGroupIntroduction;

        // On the re-entered pass this reads the translated text that the callback wrote back, so
        // validation sees the English name.
        final String originalGroupName = editTextGroupName.getText().toString().trim();
        final String groupIntroduction = editTextIntroduction.getText().toString().trim();

        String groupName = originalGroupName;
        boolean chineseEnglishDetectAndHandled = false;
        if (translateIfNecessary && StringUtil.isContainChinese(groupName)) {
            chineseEnglishDetectAndHandled = true;
            translate(groupName, new RxJavas.RunnableEx<String>() {
                @Override
                public boolean run(String translateResult) {
                    if (isDestroyed()) {
                        return true;
                    } else {
                        String value = translateResult;
                        // Keeps the translation within the 30 char name limit; a 42 char result,
                        // for example, becomes its first 30 chars.
                        if (value != null && value.length() > 30) {
                            value = value.substring(0, 30);
                        }
                        editTextGroupName.setText(value);
                        editTextGroupName.setSelection(editTextGroupName.getText().length());
                        // Loading is shown before re-entering, so each rejection path below calls
                        // dismissLoading to hide it again.
                        showLoading(null);
                        postFormDataIfNecessary(false);
                        return true;
                    }
                }
            });
        }

        // Stops here while translation is pending; the re-entered call does the rest.
        if (chineseEnglishDetectAndHandled) {
            return;
        }

        Map<String, String> selectedUserMap = ChatGroupStepEditAndConfirmActivityV2.this.mSelectedUsers;

        // There must be at least one member; otherwise a toast is shown, loading is dismissed and
        // nothing is sent.
        if (selectedUserMap != null && selectedUserMap.size() > 0) {

        } else {
            ToastUtil.showCenter("请添加群成员再建群!");
            dismissLoading();
            return;
        }

        List<String> uidList = new ArrayList<>(mSelectedUsers.keySet());

        // Length checks use the trimmed typed name: one char is rejected as too short and more
        // than 30 as too long. An empty name passes these checks and is replaced below.
        if (originalGroupName.length() == 1) {
            ToastUtil.showCenter("群昵称不少于2个字符");
            dismissLoading();
            return;
        }

        if (originalGroupName.length() > 30) {
            ToastUtil.showCenter("群昵称不多于30个字符");
            dismissLoading();
            return;
        }

        // An empty name falls back to the nickname cut to 22 chars plus "'s group", which is 8
        // chars, so the result stays within 30; "Alexander" gives "Alexander's group". With no
        // nickname, the user is asked to enter a name.
        if (TextUtils.isEmpty(originalGroupName)) {
            String selfNickName = UserProfileUtils.getNickname();
            if (TextUtils.isEmpty(selfNickName)) {
                ToastUtil.showCenter("请输入群昵称");
                dismissLoading();
                return;
            } else {
                int nameLen = selfNickName.length();
                groupName = selfNickName.substring(0, Math.min(nameLen, 22));
                groupName = groupName + "'s group";
                editTextGroupName.setText(groupName);
                editTextGroupName.setSelection(editTextGroupName.getText().length());
            }
        }

        // Visibility string sent to the view model, taken from the last row tapped.
        String openType = mIsOpenGroup ? "PUBLIC" : "PRIVATE";

        showLoading(null);
        // The result observer dismisses the loading shown here.
        getViewModel().createChatGroup(true, groupName, openType, groupIntroduction, 0, uidList);
    }

    /**
     * 保存im通知消息
     */
    private void saveImNotificationMessage(ChatGroupEntity chatGroupEntityDTO) {

        // Joins the names of all members except the current user, each followed by the separator.
        // The last separator is then dropped, so self, A, B gives "A、B". With no other member the
        // list is empty.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chatGroupEntityDTO.getMembers().size(); i++) {
            ImGroupUserEntity entity = chatGroupEntityDTO.getMembers().get(i);
            if (entity.getUserIdLong() != UserProfileUtils.getUserIdLong()) {
                sb.append(entity.getName());
                sb.append("、");
            }
        }

        // The joined member names are wrapped in a font tag inside the invitation text, which is
        // stored as a group-chat notification under the entity's group id.
        String text = String.format("你邀请了<font color=\"#666666\">%s</font>加入群聊", new StringBuilder(sb.substring(0, Math.max(0, sb.length() - 1))).toString());
        ImNotificationMessageHelper.saveTextNotificationMessageRecord(chatGroupEntityDTO.getRongYunGroupId(),
                EMMessage.ChatType.GroupChat, text);
    }

    /**
     * Shows a loading popup while translating and passes the English result to callback. On
     * failure the callback is not run, so no group is created; the user sees a network toast when
     * offline or the error's message otherwise. Each callback returns early once the UI is no
     * longer active.
     */
    private void translate(String originalMessage, RxJavas.RunnableEx<String> callback) {
        if (mTranslationPluginKt == null) {
            mTranslationPluginKt = new TranslationPluginKt();
        }

        TranslationPluginKt translationPluginKt = mTranslationPluginKt;
        translationPluginKt.translateToEnglish(this, originalMessage, new TranslationPluginKt.TranslationCallback() {
            @Override
            public void onTranslating(String originalSentence, String sourceLanguage, String targetLanguage) {
                if (!isUiActive()) {
                    return;
                }
                LoadingPopupWindow.show("翻译中");
            }

            @Override
            public void onTranslateSuccess(String originalSentence, String sourceLanguage, String targetLanguage, String translatedResult) {
                if (!isUiActive()) {
                    return;
                }
                LoadingPopupWindow.cancel();
                RxJavas.RunnableEx<String> next = callback;
                if (next != null) {
                    next.run(translatedResult);
                }
            }

            @Override
            public void onTranslateFailure(String originalSentence, String sourceLanguage, String targetLanguage, BusinessErrorException e) {
                if (!isUiActive()) {
                    return;
                }
                LoadingPopupWindow.cancel();
                if (!FixedNetworkUtils.isNetworkAvailable()) {
                    ToastUtil.showCenter("网络不给力，请检查网络链接");
                } else {
                    ErrorHandler.showErrorMessage(e);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending translation request and drops the plugin, so a later translate would
        // build a new one.
        if(mTranslationPluginKt != null) {
            mTranslationPluginKt.cancelRequest();
            mTranslationPluginKt = null;
        }
    }
}
