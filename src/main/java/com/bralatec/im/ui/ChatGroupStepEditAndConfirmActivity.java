/*
 * Second step of group creation. It shows a combined avatar of the invited users plus the current
 * user, takes a name and an introduction, and offers a public or private choice. It then asks
 * ChatGroupCreatorHelper to create the group. The invitees arrive as a map from user id to avatar.
 * A name containing Chinese is not submitted; it is translated and written back into the name
 * field, so a further tap is needed to create the group. When the helper reports a new group, the
 * cached group is loaded, a local "you invited …" notification is saved, the group chat opens and
 * this screen finishes.
 */
package com.bralatec.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.ColorUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.databinding.CreateGroupActivityBinding;
import com.hyphenate.easeui.helper.ImGroupCacheHelper;
import com.hyphenate.easeui.helper.ImNotificationMessageHelper;
import com.hyphenate.easeui.vm.ChatGroupCreatorHelper;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.bean.im.ImGroupUserEntity;
import com.bralatec.lib_base.bean.user.SimpleUserEntity;
import com.bralatec.lib_base.bean.user.UserEntity;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.listenner.EditViewMaxLengthWatcher;
import com.bralatec.lib_base.util.SingleClickListener;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.vm.BaseTranslateViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("all")
public class ChatGroupStepEditAndConfirmActivity extends BaseActivity<CreateGroupActivityBinding, BaseViewModel> {

    private Map<String, String> userMap; // 被邀请人ID 集合，key为用户Id，value为用户头像
    /**
     * Starts as public; the two option layouts toggle it, and it decides the joinType sent on
     * creation.
     */
    private boolean isOpen = true;

    /**
     * The map is cast to Serializable, so callers must pass a serializable Map implementation.
     * FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an activity.
     */
    public static void actionStart(Context context, Map<String, String> ids) {
        Intent intent = new Intent(context, ChatGroupStepEditAndConfirmActivity.class);
        intent.putExtra("key_selected_user_id_map", (Serializable) ids);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.create_group_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarTransparentAndWhiteText(this);
        // When this extra is missing, the avatar preview is skipped and a later submit shows the
        // add-members toast instead.
        userMap = (Map<String, String>) getIntent().getSerializableExtra("key_selected_user_id_map");
        if (userMap != null) {
            List<SimpleUserEntity> userEntities = new ArrayList<>();
            for (Map.Entry<String,String> entry : userMap.entrySet()) {
                UserEntity userEntity = new UserEntity();
                userEntity.setIdString(String.valueOf(entry.getKey()));
                userEntity.avatar = entry.getValue();
                userEntities.add(userEntity);
            }
            // The current user is appended last so the preview includes the creator; two invitees
            // give three avatars.
            UserEntity userEntity = new UserEntity();
            long userId = UserProfileUtils.getUserIdLong();
            String avatar = UserProfileUtils.getAvatar();
            userEntity.setIdString(String.valueOf(userId));
            userEntity.avatar = avatar;
            userEntities.add(userEntity);

            binding.groupPhoto.populateGroupAvatars(userEntities);
        }
        // Both fields get an EditViewMaxLengthWatcher: the name with 30 and no counter view, the
        // introduction with 300 and textCount as its counter.
        binding.editTextGroupName.addTextChangedListener(new EditViewMaxLengthWatcher(30, binding.editTextGroupName, null));
        binding.etGroupIntroduction.addTextChangedListener(new EditViewMaxLengthWatcher(300, binding.etGroupIntroduction, binding.textCount));
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Observes a helper shared through getInstance, tied to this activity's lifecycle; null
        // results are ignored.
        ChatGroupCreatorHelper.getInstance().createGroupResultNotifier.observe(this, chatGroupDTO -> {
            if (chatGroupDTO != null) {
                // 保存通知消息
                ImGroupCacheHelper.getChatGroup("", chatGroupDTO.getId(), new Observer<ChatGroupEntity>() {
                    @Override
                    public void onChanged(ChatGroupEntity groupDTO) {
                        saveImNotificationMessage(groupDTO);
                        // 直接进入群聊
                        ImChatActivity.actionStartGroupChat(ChatGroupStepEditAndConfirmActivity.this, chatGroupDTO);
                    }
                });

                // 关闭页面
                finish();
            }
        });
        binding.tvGroupEditOk.setOnClickListener(new SingleClickListener() {
            @Override
            public void onRealClick(View v) {
                // Ignores taps while the activity is closing or already destroyed.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                String groupName = binding.editTextGroupName.getText().toString();
                String content = binding.etGroupIntroduction.getText().toString();
                boolean needTranslateToEnglish;
                //校验群昵称
                needTranslateToEnglish = StringUtil.isContainChinese(groupName);
                if (needTranslateToEnglish) {
                    tryTranslate(groupName);
                    return;
                }
                //发起创建群聊请求
                if (userMap != null && userMap.size() > 0) {
                    ArrayList<String> ids = new ArrayList<>(userMap.keySet());
                    // A length of 1 or more than 30 is rejected, while a length of 0 falls through
                    // to the default name below.
                    if (groupName.length() == 1) {
                        ToastUtil.showCenter("群昵称不少于2个字符");
                        return;
                    }
                    if (groupName.length() > 30) {
                        ToastUtil.showCenter("群昵称不多于30个字符");
                        return;
                    }
                    // For an empty name, the nickname is cut to at most maxLimit + 2 = 22
                    // characters and "'s group" (8 characters) is appended. A 25-character
                    // nickname therefore yields a 30-character name, which is written back to the
                    // field.
                    if (TextUtils.isEmpty(groupName)) {
                        String userNickname = UserProfileUtils.getNickname();
                        if (TextUtils.isEmpty(userNickname)) {
                            ToastUtil.showCenter("请输入群昵称");
                            return;
                        }
                        int maxLimit = 20;
                        userNickname = userNickname.substring(0, Math.min(userNickname.length(), maxLimit + 2));
                        groupName = userNickname +"'s group";
                        binding.editTextGroupName.setText(groupName);
                    }
                    String joinType = isOpen ? "PUBLIC" : "PRIVATE";

                    // Only the invitees' ids are sent; the creator is not in this list.
                    ChatGroupCreatorHelper.getInstance().createChatGroup(groupName, joinType, content, 0, ids);
                } else {
                    ToastUtil.showCenter("请添加群成员再建群!");
                }
            }
        });
        binding.layoutOpen.setOnClickListener(new SingleClickListener() {
            @Override
            public void onRealClick(View v) {
                // Highlights the public card and resets the private one; the selection itself is
                // kept only in isOpen.
                binding.layoutOpen.getHelper().setBorderColorNormal(ColorUtils.getColor(R.color.color_ff7385));
                binding.layoutPrivate.getHelper().setBorderColorNormal(ColorUtils.getColor(R.color.color_f2f2f2));
                binding.imageViewSelectOpen.setBackgroundResource(R.drawable.check_box_on);
                binding.imageViewSelectPrivate.setBackgroundResource(R.color.white);
                isOpen = true;
            }
        });
        binding.layoutPrivate.setOnClickListener(new SingleClickListener() {
            @Override
            public void onRealClick(View v) {
                binding.layoutOpen.getHelper().setBorderColorNormal(ColorUtils.getColor(R.color.color_f2f2f2));
                binding.layoutPrivate.getHelper().setBorderColorNormal(ColorUtils.getColor(R.color.color_ff7385));
                binding.imageViewSelectOpen.setBackgroundResource(R.color.white);
                binding.imageViewSelectPrivate.setBackgroundResource(R.drawable.check_box_on);
                isOpen = false;
            }
        });
    }

    /**
     * Lists every member other than the current user, joined with "、". The last character is then
     * cut to drop the trailing separator, so "A、B、" becomes "A、B". With no other member the list
     * is empty.
     */
    private void saveImNotificationMessage(ChatGroupEntity groupDTO) {
        StringBuilder sendInviteMsg = new StringBuilder();
        for (int i = 0; i < groupDTO.getMembers().size(); i++) {
            ImGroupUserEntity member = (ImGroupUserEntity) groupDTO.getMembers().get(i);
            // Skips the current user so only invitees are listed.
            if (member.getUserIdLong() != UserProfileUtils.getUserIdLong()) {
                sendInviteMsg.append(member.getName()).append("、");
            }
        }
        StringBuilder delLastStr = new StringBuilder(sendInviteMsg.substring(0, Math.max(0, sendInviteMsg.length() - 1)));
        // The member list is wrapped in HTML font markup inside the message text.
        String msg = String.format("你邀请了<font color=\"#666666\">%s</font>加入群聊", delLastStr.toString());

        // Stored locally against the group's getRongYunGroupId as a group-chat record.
        ImNotificationMessageHelper.saveTextNotificationMessageRecord(groupDTO.getRongYunGroupId(), EMMessage.ChatType.GroupChat, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void tryTranslate(String text) {
        // Does nothing when the text contains no Chinese.
        boolean containChinese = StringUtil.isContainChinese(text);
        if (containChinese) {
            BaseTranslateViewModel translateViewModel = ViewModelProviders.of(this).get(BaseTranslateViewModel.class);
            // Removes earlier observers so repeated taps do not stack callbacks on this
            // activity-scoped view model.
            translateViewModel.translationToEnglishNotifier.removeObservers(this);
            translateViewModel.translationToEnglishNotifier.observe(this, new Observer<Pair<String, String>>() {
                @Override
                public void onChanged(Pair<String, String> stringStringPair) {
                    String firstRecord = stringStringPair.second;
                    // Cut to the field's 30-character limit; a 35-character translation keeps its
                    // first 30.
                    if (firstRecord != null && firstRecord.length() > 30) {
                        firstRecord = firstRecord.substring(0, 30);
                    }
                    binding.editTextGroupName.setText(firstRecord);
                    // Moves the cursor to the end of the replaced name.
                    binding.editTextGroupName.setSelection(binding.editTextGroupName.getText().length());
                }
            });
            translateViewModel.translateToEnglish(text);
            // The toast appears as soon as the request is made, before any result arrives.
            ToastUtil.showCenter("翻译中");
        }
    }
}
