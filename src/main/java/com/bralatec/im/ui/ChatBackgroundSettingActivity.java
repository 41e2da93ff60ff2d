/*
 * Lets the user pick a chat group's background, either from a horizontal list of preset images
 * supplied by the view model or by picking or taking a photo that is uploaded first. The group
 * entity and conversation id come from the intent extras. A preset choice is kept in
 * selectedChatBackground and sent as a BACKGROUND_SET update when the title bar's OK button is
 * tapped. An uploaded photo's URL is sent straight away. When chatGroupUpdateNotifier delivers the
 * updated group, it is cached and broadcast on the event bus, and the screen finishes with
 * RESULT_OK.
 */
package com.bralatec.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.section.chat.adapter.ChatbackgroundAdapter;
import com.hyphenate.easeui.helper.ImEventBusHelperInternal;
import com.hyphenate.easeui.helper.ImGroupCacheHelper;
import com.hyphenate.easeui.utils.EaseCompat;
import com.ruffian.library.widget.RImageView;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.bralatec.im.vm.ChatGroupViewModel;
import com.bralatec.lib_base.base.AppConfigLocal;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.im.BaseChatGroupEntity;
import com.bralatec.lib_base.bean.im.ChatGroupBackgroundOptionResponseEntity;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.util.SingleClickListener;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.utils.GlideLoadImageUtil;
import com.bralatec.lib_common.utils.SelectAvatarUtils;
import com.bralatec.lib_common.widget.WidgetTopBar;

import java.util.List;

//聊天背影设置
public class ChatBackgroundSettingActivity extends BaseActivity<ViewDataBinding, ChatGroupViewModel> {
    /**
     * Request code passed to the image picker; onActivityResult only starts an upload when this
     * code comes back.
     */
    private static final int REQ_CODE_PICK_IMAGE_OR_TAKE_FRAGMENT = 188;

    private ChatbackgroundAdapter mChatBackgroundAdapter;
    /**
     * Background path of the chosen preset. It starts empty, so OK only shows a toast until the
     * first preset list arrives or the user taps an item. Uploaded photos never set it.
     */
    private String selectedChatBackground = "";
    private ImageView addBackground;
    private RImageView backgroundImageView;

    private BaseChatGroupEntity chatGroupDTO;
    private String conversationId;

    /**
     * Builds the same intent as actionStart without starting it, so the caller can wait for the
     * RESULT_OK set after a successful update. The extra keys must match the ones read in
     * onCreate.
     */
    public static Intent getLaunchIntent(Context context, String conversationId, BaseChatGroupEntity chatGroupDTO) {
        Intent intent = new Intent(context, ChatBackgroundSettingActivity.class);
        intent.putExtra("key_chat_object", chatGroupDTO);
        intent.putExtra("key_conversation_id", conversationId);
        return intent;
    }

    public static void actionStart(Context context, String conversationId, BaseChatGroupEntity chatGroupDTO) {
        Intent intent = new Intent(context, ChatBackgroundSettingActivity.class);
        intent.putExtra("key_chat_object", chatGroupDTO);
        intent.putExtra("key_conversation_id", conversationId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so the fields are already set for anything
        // the base class's onCreate calls.
        conversationId = getIntent().getStringExtra("key_conversation_id");
        chatGroupDTO = (BaseChatGroupEntity) getIntent().getSerializableExtra("key_chat_object");

        super.onCreate(savedInstanceState);
    }

    @Override
    public int layoutId() {
        // The layout follows the global dark-mode flag; initView looks up the same view ids in
        // both layouts.
        if(AppConfigLocal.IM_DARK_MODE){
            return R.layout.activity_chatbackground_setting_dark;
        }else{
            return R.layout.activity_chatbackground_setting;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarTransparentAndWhiteText(this);
        WidgetTopBar mTitleBar = findViewById(R.id.title_bar);
        RecyclerView mRecyclerView = findViewById(R.id.recyclerView);
        addBackground = findViewById(R.id.add_background);
        backgroundImageView = findViewById(R.id.background_image_view);
        mTitleBar.getRightTextView().setText("OK");
        if(AppConfigLocal.IM_DARK_MODE){
            mTitleBar.getRightTextView().getHelper().setBackgroundColorNormal(ColorUtils.getColor(R.color.color_fd596e));
        }else {
            mTitleBar.getRightTextView().getHelper().setBackgroundColorNormal(ColorUtils.getColor(R.color.color_ff7385));
        }
        mTitleBar.getRightTextView().setOnClickListener(new SingleClickListener() {
            @Override
            public void onRealClick(View v) {
                // Without the group entity there is no id to update, so the tap is ignored without
                // any message.
                if (chatGroupDTO == null){
                    return;
                }
                if(!selectedChatBackground.isEmpty()){
                    // The selected path goes in the fourth argument under BACKGROUND_SET, and the
                    // other text arguments stay empty. The result arrives through
                    // chatGroupUpdateNotifier, which is observed in initViewObservable.
                    viewModel.requestUpdateImChatGroup("BACKGROUND_SET", chatGroupDTO.getId(), "", selectedChatBackground,"","","","", UserManager.getInstance().getUserId(), false);
                }else{
                    ToastUtil.showCenter("背景图路径不能为空!");
                }
            }
        });
        mChatBackgroundAdapter = new ChatbackgroundAdapter(R.layout.activity_chatbackground_item);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // A horizontal layout manager makes the presets scroll sideways in one row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mChatBackgroundAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // 请求默认背影图
        viewModel.getGroupBackgrounds(0,30);
        // 注册群组状态监听
        new IMGroupChatEventHelper(this, new IMGroupChatEventHelper.GroupChatChecker() {
            @Override
            public boolean matchChatGroup(String conversationId) {
                // Only events for this screen's own conversation match. A null conversation id
                // matches nothing.
                return ChatBackgroundSettingActivity.this.conversationId != null && ChatBackgroundSettingActivity.this.conversationId.equals(conversationId);
            }
        }, false).register();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        addBackground.setOnClickListener(new SingleClickListener() {
            @Override
            public void onRealClick(View v) {
                EaseCompat.openImageAndTakePhoto(ChatBackgroundSettingActivity.this, REQ_CODE_PICK_IMAGE_OR_TAKE_FRAGMENT);
            }
        });
        viewModel.updateGroupBackgroundLivedata.observe(this, new Observer<List<ChatGroupBackgroundOptionResponseEntity>>() {
            @Override
            public void onChanged( List<ChatGroupBackgroundOptionResponseEntity> mChatBackgroundOptionResponseEntityList) {
                // A null list only shows a toast and leaves the current selection alone. A
                // non-null list replaces the adapter contents. If the list is not empty, its first
                // item becomes the selection and is previewed: with three presets, item 0's
                // background is selected and shown.
                if(mChatBackgroundOptionResponseEntityList!=null){
                    mChatBackgroundAdapter.setList(mChatBackgroundOptionResponseEntityList);
                    if(mChatBackgroundOptionResponseEntityList.size() > 0){
                        ChatGroupBackgroundOptionResponseEntity entity = mChatBackgroundOptionResponseEntityList.get(0);
                        selectedChatBackground = entity.getBackground();
                        // The stored path goes through fixPhotoUrl before loading, and the preview
                        // is drawn with 12 as the corner radius.
                        GlideLoadImageUtil.loadRoundImage(ChatBackgroundSettingActivity.this, UrlUtils.fixPhotoUrl(selectedChatBackground), backgroundImageView, 12);
                    }
                }else {
                    ToastUtil.showCenter("没有更多主题图片");
                }
            }
        });
        mChatBackgroundAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping an item updates the preview and the selection. currentPos plus a full
            // refresh lets the adapter redraw which item is highlighted.
            ChatGroupBackgroundOptionResponseEntity mChatBackgroundOption = (ChatGroupBackgroundOptionResponseEntity) adapter.getItem(position);
            GlideLoadImageUtil.loadRoundImage(ChatBackgroundSettingActivity.this, UrlUtils.fixPhotoUrl(mChatBackgroundOption.getBackground()), backgroundImageView,12);
            selectedChatBackground = mChatBackgroundOption.getBackground();
            mChatBackgroundAdapter.currentPos = position;
            adapter.notifyDataSetChanged();
        });
        // A non-null group means the update succeeded, and null means it failed. Only success
        // closes the screen.
        viewModel.chatGroupUpdateNotifier.observe(this, updatedGroup -> {
            if(updatedGroup != null){
                LogUtils.debug("背景图设置："+updatedGroup.getBackground());
                LogUtils.debug("背景图设置："+updatedGroup.getRongYunGroupId());

                // The updated group is cached under its rongYunGroupId.
                ImGroupCacheHelper.saveChatGroup(updatedGroup.getRongYunGroupId(), updatedGroup);

                // If the response carries no group id, the event is sent under the conversation id
                // from the intent instead.
                String conversationId = updatedGroup.getRongYunGroupId() == null ? this.conversationId : updatedGroup.getRongYunGroupId();

                ImEventBusHelperInternal.getInstance().notifyUserUpdateChatGroup(conversationId, updatedGroup);
                ToastUtil.showCenter("设置聊天主题成功!");
                // The result is set before finish, so a caller that launched through
                // getLaunchIntent receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }else {
                ToastUtil.showCenter("设置聊天主题失败!");
            }
        });
    }

    /**
     * Holds the upload in progress so that a new pick can cancel it before starting another.
     */
    private COSXMLUploadTask uploadTask ;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or photo returns a code other than RESULT_OK and is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_CODE_PICK_IMAGE_OR_TAKE_FRAGMENT:
                ToastUtil.showCenter("正在上传中…");
                uploadAndUpdateBackground(data);
                break;
            default:
                break;
        }
    }

    private void uploadAndUpdateBackground( Intent data) {
        // If the picked data fails the check, nothing is uploaded, even though the uploading toast
        // has already been shown.
        if (SelectAvatarUtils.checkAvatarValid(data)) {
            if (uploadTask != null) {
                uploadTask.cancel();
            }
            uploadTask = SelectAvatarUtils.newInstant().uploadAvatarUrl(data, new SelectAvatarUtils.LoadingStatusListener() {
                @Override
                public void onStatusUpdated(boolean is) {
                    // Loading-state callbacks that arrive after the UI is no longer active are
                    // dropped, so no dialog is touched.
                    if (!isUiActive()) {
                        return;
                    }

                    if (is) {
                        showLoading(null);
                    } else {
                        dismissLoading();
                    }
                }

                @Override
                public void onUploadFinished(String url) {
                    if (!isUiActive()) {
                        return;
                    }

                    // The uploaded URL is sent directly, bypassing the OK button and
                    // selectedChatBackground. The request is posted to the UI thread.
                    runOnUiThread(() -> requestUpdateChatGroup(url));
                }
            });
        }
    }

    //更新群组
    private void requestUpdateChatGroup(String fileUrl) {
        // This is the same guard as the OK button: without the group entity, the upload result is
        // dropped.
        if (chatGroupDTO == null) {
            return;
        }
        viewModel.requestUpdateImChatGroup("BACKGROUND_SET", chatGroupDTO.getId(), "", fileUrl,"","","","", UserManager.getInstance().getUserId(), false);
    }
}
