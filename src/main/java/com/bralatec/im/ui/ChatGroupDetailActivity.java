/*
 * Shows one group chat's details and settings, and lets the user edit, join, leave or dismiss it.
 * The intent supplies an IM conversation id, a server group id and a cached group entity.
 * initGroupView renders from the shared chatGroup field, and every refresh replaces that field and
 * renders again. Refreshes come from the view model's LiveData, from event buses observed in
 * initListener, and from the reload in every onResume. initListener uses titleBar, groupVM and
 * imLinAddMoreMember, so initView must run first. Whether the user owns the group (isGroupAdmin)
 * decides which rows show and which actions onClick allows.
 */
package com.bralatec.im.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.common.widget.SwitchItemView;
import com.hyphenate.easeim.section.base.BaseInitActivity;
import com.hyphenate.easeim.section.group.adapter.GroupMemberAdapter;
import com.hyphenate.easeui.helper.ImChannelHelper;
import com.hyphenate.easeui.helper.ImEventBusHelperInternal;
import com.hyphenate.easeui.helper.ImNotificationMessageHelper;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.im.helper.ChatGroupHelper;
import com.bralatec.im.vm.ChatGroupViewModel;
import com.bralatec.lib_base.base.AppConfigLocal;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.im.BaseChatGroupEntity;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.SingleClickListener;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.common.CommonRequestPluginKt;
import com.bralatec.lib_common.dialog.ChatGroupApplyDialogHelper;
import com.bralatec.lib_common.dialog.ConfirmDialog;
import com.bralatec.lib_common.dialog.PopupWindowToast;
import com.bralatec.lib_common.utils.ScreenUtils;
import com.bralatec.lib_common.widget.NinePatchAvatarView;
import com.bralatec.module_chatmate.ui.dialog.GroupPermissionSettingDialogHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the title bar's back callback and one shared click handler, onClick, which branches
 * on the clicked view's id. Rows that have a toggle switch use lambdas instead.
 */
public class ChatGroupDetailActivity extends BaseInitActivity implements EaseTitleBar.OnBackPressListener, View.OnClickListener {
    private RecyclerView rvGroupMembers;
    /**
     * Created when the field is set, so it exists before initGroupView attaches it. The
     * chatGroupDetailLivedata observer fills it with at most ten members.
     */
    private GroupMemberAdapter memberAdapter = new GroupMemberAdapter();
    private EaseTitleBar titleBar;
    private NinePatchAvatarView ivGroupAvatar;
    private TextView tvGroupDescription;
    private TextView tvGroupRefund;
    private View viewGroupNotice;
    private View viewGroupIntroduction;
    private ImageView viewGroupIntroductionArrow;
    private ViewGroup viewGroupMembers;
    private ImageView viewGroupNoticeArrow;
    private TextView tvGroupName;
    private TextView tvGroupNotice;
    private TextView tvGroupMemberCount;

    /**
     * Holds the registered tracker for the activity's whole life. Its checker matches events by
     * comparing their conversation id with getChatGroupImId at the time each event arrives.
     */
    private IMGroupChatEventHelper mGroupChatEventHelper;

    private ChatGroupViewModel groupVM;

    private View imLinAddMoreMember;

    private SwitchItemView itemGroupMarkTop;
    private SwitchItemView itemGroupNotDisturb;

    /**
     * onActivityResult reloads the group when this code returns with RESULT_OK.
     */
    private static final int REQUEST_CODE_ADD_USER = 0;

    /**
     * onActivityResult finishes the screen when this code returns with RESULT_OK. The background
     * screen itself is started through launchForBg, whose callback finishes the screen on any
     * result.
     */
    public static final int REQUEST_CODE_CHANGE_BACKGROUND_OK = 1;

    /**
     * Ids from the intent take priority over the ids inside chatGroup; see getChatGroupImId and
     * getChatGroupId.
     */
    private String chatGroupIdInternal;
    private String conversationIdInternal;
    private ImageView ivEditGroupName;
    private TextView viewGroupPermission, textViewPermissionOpenOrPrivate;
    private LinearLayout itemGroupPermission;
    private LinearLayout itemGroupOwnerTransfer;
    private LinearLayout itemGroupTip;
    private View layoutGroupOwnerContainer;
    /**
     * The current group snapshot. The detail, update, admin-transfer and user-update observers
     * replace it. All of them except admin transfer render the screen again.
     */
    private BaseChatGroupEntity chatGroup;
    private TextView viewReportGroup;

    /**
     * Set again in each initGroupView call from whether the current user owns chatGroup. onClick
     * reads it to gate owner-only actions, and the leave/dismiss dialog reads it to choose its
     * text and action.
     */
    private boolean isGroupAdmin = false;

    private ActivityResultLauncher<Intent> launchForBg;

    /**
     * Stays true unless the dismiss observer clears it. onDestroy cancels any PopupWindowToast
     * only while it is true.
     */
    private  boolean cancelToastDialog=true;
    /**
     * Puts the three extras that initIntent reads back.
     */
    public static Intent getLaunchIntent(Context context, String conversationId, String groupId, BaseChatGroupEntity chatGroupDTO) {
        Intent intent = new Intent(context, ChatGroupDetailActivity.class);

        intent.putExtra("key_chat_object", chatGroupDTO);
        intent.putExtra("key_conversation_id", conversationId);
        intent.putExtra("key_group_id", groupId);

        return intent;
    }

    /**
     * Leaves out the group id, so getChatGroupId falls back to the entity's own id.
     */
    public static Intent getLaunchIntent(Context context, String conversationId, BaseChatGroupEntity chatGroupDTO) {
        Intent intent = new Intent(context, ChatGroupDetailActivity.class);

        intent.putExtra("key_chat_object", chatGroupDTO);
        intent.putExtra("key_conversation_id", conversationId);

        return intent;
    }

    /**
     * start ChatGroupDetailActivity
     */
    public static void actionStart(Context context, String conversationId, BaseChatGroupEntity chatGroupDTO) {
        context.startActivity(getLaunchIntent(context, conversationId, chatGroupDTO));
    }

    /**
     * Returns the conversation id from the intent, else the entity's getRongYunGroupId, else null.
     * With null, mark-top and do-not-disturb do nothing and the mark-top row stays hidden.
     */
    private String getChatGroupImId() {
        if (conversationIdInternal != null) {
            return conversationIdInternal;
        }

        if (chatGroup != null) {
            return chatGroup.getRongYunGroupId();
        }

        return null;
    }

    /**
     * Returns the intent's group id, else chatGroup's id, else null. loadGroup uses it only when
     * chatGroup is null.
     */
    private String getChatGroupId() {
        if (chatGroupIdInternal != null) {
            return chatGroupIdInternal;
        }

        if (chatGroup != null) {
            return chatGroup.getId();
        }

        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any result from the background screen closes this one, whether it was OK or cancelled.
        // AndroidX requires the registration to happen before the activity starts, which is why it
        // sits in onCreate.
        launchForBg = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            finish();
        });
    }

    @Override
    protected int getLayoutId() {
        if (AppConfigLocal.IM_DARK_MODE) {
            return R.layout.hxim_activity_chat_group_detail_dark;
        }
        return R.layout.hxim_activity_chat_group_detail;
    }

    /**
     * register scroll listener
     */
    private void registerScrollEvent() {
        // Hides the title bar text until the group name row has scrolled out of view. For example,
        // with the name's top at 200px and its height 40px, the title shows from scrollY 241 and
        // hides again at 240 or less.
        EaseTitleBar bar = findViewById(R.id.title_bar);
        NestedScrollView scrollView = findViewById(R.id.scroll_view);
        TextView groupNameView = scrollView.findViewById(R.id.tv_group_name);
        TextView titleView = bar.getTitle();
        titleView.setVisibility(View.INVISIBLE);
        titleView.setTextColor(Color.WHITE);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scroll callbacks can still arrive while the activity is finishing; these are
                // ignored.
                if (ChatGroupDetailActivity.this.isDestroyed() || ChatGroupDetailActivity.this.isFinishing()) {
                    return;
                }

                if (scrollY > groupNameView.getTop() + groupNameView.getHeight()) {
                    if (titleView.getVisibility() != View.VISIBLE) {
                        titleView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (titleView.getVisibility() == View.VISIBLE) {
                        titleView.setVisibility(View.INVISIBLE);
                    }
                }

                // The title text is copied whenever it differs from the group name, so later
                // renames update it.
                if (!TextUtils.equals(titleView.getText(), groupNameView.getText())) {
                    titleView.setText(groupNameView.getText());
                }
            }
        });
    }

    /**
     * Either id may be null when its extra is missing. The entity is read only when its key is
     * present; otherwise chatGroup stays null and initGroupView does nothing until a load arrives.
     */
    @Override
    protected void initIntent(Intent intent) {
        super.initIntent(intent);

        conversationIdInternal = intent.getStringExtra("key_conversation_id");
        chatGroupIdInternal = intent.getStringExtra("key_group_id");
        if (intent.getExtras().containsKey("key_chat_object")) {
            chatGroup = (BaseChatGroupEntity) intent.getSerializableExtra("key_chat_object");
        }
    }

    /**
     * init view
     * @param savedInstanceState
     */
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setStatusBarTextColor(getWindow(), false);

        // Scoped to this activity, so the same view model and its LiveData survive configuration
        // changes.
        groupVM = new ViewModelProvider(this).get(ChatGroupViewModel.class);

        imLinAddMoreMember = findViewById(R.id.imLinAddMoreMember);

        titleBar = findViewById(R.id.title_bar);
        ivGroupAvatar = findViewById(R.id.iv_group_avatar);
        viewGroupNotice = findViewById(R.id.item_group_notice);
        viewGroupNoticeArrow = findViewById(R.id.item_group_notice_arrow);
        viewGroupIntroduction = findViewById(R.id.item_group_introduction);
        viewGroupIntroductionArrow = findViewById(R.id.item_group_introduction_arrow);
        tvGroupName = findViewById(R.id.tv_group_name);
        // Limits the name's width to the screen width minus 50dp. On a 1080px screen at 3x density
        // that is 1080 − 150 = 930px.
        tvGroupName.setMaxWidth(ScreenUtils.screenWidth(this.getApplicationContext()) - ConvertUtils.dp2px(50));


        rvGroupMembers = findViewById(R.id.rv_im_chatgroup_members);
        viewGroupMembers = findViewById(R.id.item_group_member);
        ivEditGroupName = findViewById(R.id.iv_group_editname);
        viewGroupPermission = findViewById(R.id.tv_group_permission);
        itemGroupPermission =findViewById(R.id.item_group_permission);
        textViewPermissionOpenOrPrivate = findViewById(R.id.item_group_permission_openOrprivate);
        itemGroupOwnerTransfer = findViewById(R.id.item_group_changeforother);
        itemGroupTip = findViewById(R.id.item_group_tip);

        itemGroupMarkTop = findViewById(R.id.itemGroupMarkTop);
        itemGroupNotDisturb = findViewById(R.id.itemGroupNotDisturb);
        tvGroupNotice = findViewById(R.id.tv_group_notice);
        tvGroupDescription = findViewById(R.id.tv_group_description);
        tvGroupMemberCount = findViewById(R.id.tv_groupMemberNum);
        layoutGroupOwnerContainer = findViewById(R.id.item_group_owner_show);
        tvGroupRefund = findViewById(R.id.tv_group_refund);

        viewReportGroup = findViewById(R.id.tv_group_jubao);

        // Renders the entity passed in the intent at once, before the network load in onResume.
        // This is a no-op when the entity is null.
        initGroupView();

        registerScrollEvent();

        // The checker reads getChatGroupImId on every call rather than capturing it once, so it
        // follows id changes after reloads.
        IMGroupChatEventHelper groupChatEventTracker = new IMGroupChatEventHelper(this, new IMGroupChatEventHelper.GroupChatChecker() {
            @Override
            public boolean matchChatGroup(String conversationId) {
                String groupImId = getChatGroupImId();
                return (groupImId != null && groupImId.equals(conversationId));
            }
        }, false);
        groupChatEventTracker.register();

        mGroupChatEventHelper = groupChatEventTracker;
    }

    /**
     * Renders the whole screen from chatGroup and is safe to call repeatedly. Each call resets
     * text, visibility, backgrounds, switch states and listeners, and attaches the layout manager
     * and adapter again. The call returns immediately when chatGroup is null.
     */
    private void initGroupView() {
        if (chatGroup == null)
            return;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGroupMembers.setLayoutManager(linearLayoutManager);
        rvGroupMembers.setAdapter(memberAdapter);
        tvGroupName.setText(chatGroup.getName());
        tvGroupMemberCount.setText(getString(R.string.em_chat_group_detail_member_num, chatGroup.getMemberNum()));
        tvGroupNotice.setText(chatGroup.getAnnouncement());
        tvGroupDescription.setText(chatGroup.getSummary());
        // Both toggle rows start hidden here; the role branches below show them again where they
        // apply.
        itemGroupNotDisturb.setVisibility(View.GONE);
        itemGroupMarkTop.setVisibility(View.GONE);

        // The public flag chooses the permission badge drawable and its label.
        if (chatGroup.isPublic()) {
            viewGroupPermission.setBackgroundResource(R.drawable.hxim_group_open);
            textViewPermissionOpenOrPrivate.setText("Open");
        } else {
            viewGroupPermission.setBackgroundResource(R.drawable.hxim_group_private);
            textViewPermissionOpenOrPrivate.setText("Private");
        }

        String chatGroupImId = getChatGroupImId();

        if(chatGroup!=null)
          isGroupAdmin = ChatGroupHelper.isOwner(chatGroup);
        else
            isGroupAdmin = false;

        // Collects the rows that get rounded backgrounds in dark mode. Non-owners end up with 2
        // rows and owners with 5, and hidden rows are still counted.
        List<View> views = new ArrayList<>();
        views.add(itemGroupMarkTop);
        views.add(itemGroupNotDisturb);

        // Owner branch: shows the edit affordances and the owner section, and wires the owner-only
        // rows to onClick.
        if (isGroupAdmin) {
            // add change group name listener
            ivEditGroupName.setVisibility(View.VISIBLE);

            viewGroupIntroductionArrow.setVisibility(View.VISIBLE);
            viewGroupNoticeArrow.setVisibility(View.VISIBLE);

            // if is group owner
            itemGroupNotDisturb.setVisibility(View.VISIBLE);
            if (chatGroupImId != null) {
                itemGroupMarkTop.setVisibility(View.VISIBLE);
            }

            layoutGroupOwnerContainer.setVisibility(View.VISIBLE);

            // For owners this bottom button is the dismiss action. The report link is hidden
            // because owners don't report their own group.
            tvGroupRefund.setText("解散群聊");
            viewReportGroup.setVisibility(View.GONE);

            ivEditGroupName.setOnClickListener(this);
            viewGroupNotice.setOnClickListener(this);
            viewGroupIntroduction.setOnClickListener(this);
            itemGroupPermission.setOnClickListener(this);

            itemGroupOwnerTransfer.setOnClickListener(this);
            itemGroupTip.setOnClickListener(this);

            views.add(itemGroupPermission);
            views.add(itemGroupOwnerTransfer);
            views.add(itemGroupTip);
        } else {
            // not group owner
            ivEditGroupName.setVisibility(View.GONE);
            viewGroupIntroductionArrow.setVisibility(View.GONE);
            viewGroupNoticeArrow.setVisibility(View.GONE);

            // A joined member gets both toggles, a leave button and the report link. A visitor
            // gets only a Join button.
            if (chatGroup.isJoin()) {
                itemGroupNotDisturb.setVisibility(View.VISIBLE);
                if (chatGroupImId != null) {
                    itemGroupMarkTop.setVisibility(View.VISIBLE);
                }

                tvGroupRefund.setText("退出群聊");
                viewReportGroup.setVisibility(View.VISIBLE);
            } else {
                itemGroupNotDisturb.setVisibility(View.GONE);
                itemGroupMarkTop.setVisibility(View.GONE);
                tvGroupRefund.setText("Join");

                viewReportGroup.setVisibility(View.GONE);
            }

            layoutGroupOwnerContainer.setVisibility(View.GONE);
        }

        // Gives the first row the top background, the last row the bottom background and the rows
        // between the middle one. Five owner rows get top, middle, middle, middle, bottom; two
        // member rows get top, bottom.
        if (AppConfigLocal.IM_DARK_MODE) {

            int size = views.size();

            if (size == 1) {
                views.get(0).setBackgroundResource(R.mipmap.im_bg_chat_settings_item_middle);
            } else if (size == 2) {
                views.get(0).setBackgroundResource(R.mipmap.im_bg_chat_settings_item_top);
                views.get(1).setBackgroundResource(R.mipmap.im_bg_chat_settings_item_bottom);
            } else if (size >= 3) {
                for (int i = 0; i < size; i++) {

                    int resIdNeed;

                    if (i == 0) {
                        resIdNeed = R.mipmap.im_bg_chat_settings_item_top;
                    } else if (i == (size - 1)) {
                        resIdNeed = R.mipmap.im_bg_chat_settings_item_bottom;
                    } else {
                        resIdNeed = R.mipmap.im_bg_chat_settings_item_middle;
                    }

                    views.get(i).setBackgroundResource(resIdNeed);
                }
            }
        }

        // member list
        viewGroupMembers.setOnClickListener(this);

        // Toggles silence for the conversation: it is removed when already silent and added
        // otherwise, but only when an IM id exists. The switch is then set from the helper's real
        // state, so it stays off when there is no id.
        itemGroupNotDisturb.setOnClickListener(view -> {
            if (chatGroupImId != null && ImNotificationMessageHelper.isSilentConversation(chatGroupImId)) {
                ImNotificationMessageHelper.removeConversationSilent(chatGroupImId);
            } else {
                if (chatGroupImId != null) {
                    ImNotificationMessageHelper.addSilentConversation(chatGroupImId);
                }
            }

            itemGroupNotDisturb.getSwitch().setChecked(chatGroupImId != null && ImNotificationMessageHelper.isSilentConversation(chatGroupImId));
        });
        // Forwards clicks on the switch itself to the row, so both share one handler.
        itemGroupNotDisturb.getSwitch().setOnClickListener(view -> itemGroupNotDisturb.callOnClick());

        // Reads the current mark-top state from the conversation, writes the opposite, and sets
        // the switch to that opposite without reading it back.
        itemGroupMarkTop.setOnClickListener(view -> {

            boolean markTop = isConversationMarkTop();

            markConversationMarkTop(!markTop);

            itemGroupMarkTop.getSwitch().setChecked(!markTop);
        });
        itemGroupMarkTop.getSwitch().setOnClickListener(view -> itemGroupMarkTop.callOnClick());
        tvGroupRefund.setOnClickListener(this);
        viewReportGroup.setOnClickListener(this);

        // Sets the starting switch states from stored state each time the view is rendered.
        itemGroupNotDisturb.getSwitch().setChecked(ImNotificationMessageHelper.isSilentConversation(chatGroupImId));

        boolean markTop = isConversationMarkTop();

        itemGroupMarkTop.getSwitch().setChecked(markTop);
    }

    /**
     * Does nothing when there is no IM id.
     */
    private void markConversationMarkTop(boolean markTop) {
        String groupImId = getChatGroupImId();
        if (groupImId == null) {
            return;
        }

        ImChannelHelper.markConversationTop(groupImId, markTop, true);
    }

    /**
     * Reports false when there is no IM id; otherwise it asks ImChannelHelper about the SDK
     * conversation for that id.
     */
    private boolean isConversationMarkTop() {
        String groupImId = getChatGroupImId();
        if (groupImId == null) {
            return false;
        }

        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupImId);

        return ImChannelHelper.isMarkConversationTop(conversation);
    }

    protected void initData() {
        super.initData();
    }

    protected void initListener() {
        super.initListener();
        titleBar.setOnBackPressListener(this);

        // After leaving, a popup toast shows and the screen finishes from the toast's callback.
        groupVM.leaveGroupLivedata.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String imId) {
                PopupWindowToast.show("你已退出群聊", invalidate -> {
                    finish();
                });
            }
        });

        // After a dismiss the screen closes at once. Clearing cancelToastDialog keeps onDestroy
        // from cancelling any popup toast.
        groupVM.dismissGroupLivedata.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String imId) {
                cancelToastDialog=false;
                finish();
            }
        });

        groupVM.joinOpenGroupSuccessLivedata.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String imId) {
                finish();
            }
        });

        // A private-group error switches the local entity to PRIVATE, renders again so the state
        // matches, and opens the application dialog. The reason typed there goes to
        // joinPrivateGroup. Any other error goes to ErrorHandler.
        groupVM.joinOpenGroupErrorNotifier.observe(this, new Observer<BusinessErrorException>() {
            @Override
            public void onChanged(BusinessErrorException error) {
                if (CommonRequestPluginKt.isPrivateChatGroupException(error)) {
                    chatGroup.setShowWith("PRIVATE");

                    initGroupView();

                    ChatGroupApplyDialogHelper helper = new ChatGroupApplyDialogHelper();
                    helper.showDialog(ChatGroupDetailActivity.this, AppConfigLocal.IM_DARK_MODE);

                    helper.setChatGroupApplyCallback(new ChatGroupApplyDialogHelper.ChatGroupApplyCallback() {
                        @Override
                        public void onCancelClick() {
                            ;
                        }

                        @Override
                        public void onApplyClick(String reason) {
                            groupVM.joinPrivateGroup(reason, chatGroup);
                        }
                    });
                } else {
                    ErrorHandler.showErrorMessage(error);
                }

            }
        });

        // Replaces the entity and renders again, then shows at most the first ten members in the
        // list and the avatar grid; for example, 25 members show as 10. A null member list clears
        // both.
        groupVM.chatGroupDetailLivedata.observe(this, chatGroupTemp -> {
            chatGroup = chatGroupTemp;
            initGroupView();

            List users = chatGroupTemp.getMembers();

            if(users!=null) {
                if (users.size() > 10) {
                    users = users.subList(0, 10);
                }

                memberAdapter.setList(users);

                ivGroupAvatar.populateGroupAvatars(users);
            }else{
                memberAdapter.setList(Collections.emptyList());
                ivGroupAvatar.populateGroupAvatars(Collections.emptyList());
            }
        });

        // A null payload keeps the old entity, but the success toast and the render still happen.
        groupVM.chatGroupUpdateNotifier.observe(this, new Observer<ChatGroupEntity>() {
            @Override
            public void onChanged(ChatGroupEntity chatGroupTemp) {
                if (chatGroupTemp != null) {
                    chatGroup = chatGroupTemp;
                }
                ToastUtil.showCenter("修改群信息成功!");
                initGroupView();
            }
        });

        // Replaces the entity but does not render again. isGroupAdmin and the owner rows therefore
        // stay until the next initGroupView, such as the one after the onResume reload.
        LiveEventBus.get("chat_group_admin_transfer", ChatGroupEntity.class)
                .observe(this, new Observer<ChatGroupEntity>() {
                    @Override
                    public void onChanged(ChatGroupEntity chatGroupUpdated) {
                        if (chatGroupUpdated != null) {
                            chatGroup = chatGroupUpdated;
                        }

                        PopupWindowToast.show("转让成功");
                    }
                });

        // Ignores updates whose group is null; otherwise it adopts the group and renders again.
        ImEventBusHelperInternal.getInstance().getUserUpdateChatGroupObservable()
                .observe(this, new Observer<Tuple2<String, ChatGroupEntity>>() {
                    @Override
                    public void onChanged(Tuple2<String, ChatGroupEntity> tuple2) {
                        if (tuple2.second == null) {
                            return;
                        }

                        chatGroup = tuple2.second;

                        initGroupView();
                    }
                });

        // Opens the share dialog fragment found through the "/share/share-dialog" route and passes
        // it the current entity and the dark-mode flag.
        imLinAddMoreMember.setOnClickListener(new SingleClickListener() {
            @Override
            public void onRealClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("key_share_raw_obj", chatGroup);

                bundle.putBoolean("key_ui_dark", AppConfigLocal.IM_DARK_MODE);

                DialogFragment postMenuFragment = (DialogFragment) RouteCenter.navigate("/share/share-dialog", bundle);
                postMenuFragment.show(getSupportFragmentManager(), "ShareDialogFragment");
            }
        });

        imLinAddMoreMember.setVisibility(View.VISIBLE);
    }

    /**
     * Prefers the loaded entity's id and falls back to the intent's group id. Both ids can be null
     * if the intent carried none.
     */
    private void loadGroup() {
        if (chatGroup != null) {
            groupVM.getChatGroupInfo(chatGroup.getId(), getChatGroupImId());
        } else {
            groupVM.getChatGroupInfo(getChatGroupId(), getChatGroupImId());
        }
    }

    /**
     * Reloads on every resume, so edits made in the name, notice and description screens, which
     * are started without a result, show when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadGroup();
    }

    /**
     * Ignores every click until an entity exists. The owner-only branches check isGroupAdmin again
     * because initGroupView sets but never removes their listeners, so a user who is no longer
     * owner could still trigger them.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (chatGroup == null) {
            return;
        }

        if (id == R.id.iv_group_editname) {
            // change group name
            if (isGroupAdmin) {
                showGroupNameDialog();
            }
        } else if (id == R.id.item_group_notice) {
            // change announcement
            if (isGroupAdmin) {
                showAnnouncementDialog();
            }
        } else if (id == R.id.item_group_introduction) {
            // change group intro
            if (isGroupAdmin) {
                showIntroductionDialog();
            }
        } else if (id == R.id.item_group_member) {
            // Opens the member list with mode 1 for owners and 0 for others; the transfer row
            // below passes 2.
            String groupImId = getChatGroupImId();

            if (isGroupAdmin) {
                // start group users list activity
                ChatGroupUsersActivity.actionStart(this, groupImId, chatGroup.getId(), 1);
            } else {
                // start group users list activity
                ChatGroupUsersActivity.actionStart(this, groupImId, chatGroup.getId(), 0);
            }
        } else if (id == R.id.item_group_permission) {
            if (isGroupAdmin) {
                updateChatGroupOpenType();
            }
        } else if (id == R.id.item_group_changeforother) {
            String groupImId = getChatGroupImId();

            if (isGroupAdmin) {
                // start group users list activity
                ChatGroupUsersActivity.actionStart(this, groupImId, chatGroup.getId(), 2);
            }
        }
        else if(id == R.id.item_group_tip)
        {
            String groupImId = getChatGroupImId();
            if (isGroupAdmin)
                launchForBg.launch( ChatBackgroundSettingActivity.getLaunchIntent(this,groupImId,chatGroup));
        } else if (id == R.id.tv_group_refund) {
            if (chatGroup.isJoin()) {
                showLeaveOrDismissGroupConfirmDialog();
            } else {
                if (chatGroup.getShowWith() == null) {
                    ToastUtil.showCenter("没有设置群类型open或者private");
                    return;
                }
                if (chatGroup.getShowWith().equals("PRIVATE")) {
                    ChatGroupApplyDialogHelper helper = new ChatGroupApplyDialogHelper();
                    helper.showDialog(ChatGroupDetailActivity.this, AppConfigLocal.IM_DARK_MODE);

                    helper.setChatGroupApplyCallback(new ChatGroupApplyDialogHelper.ChatGroupApplyCallback() {
                        @Override
                        public void onCancelClick() {
                            ;
                        }

                        @Override
                        public void onApplyClick(String reason) {
                            groupVM.joinPrivateGroup(reason, chatGroup);
                        }
                    });
                } else if (chatGroup.getShowWith().equals("PUBLIC")) {
                    groupVM.joinOpenGroup(this, chatGroup);
                } else
                    ToastUtil.showCenter("群类型，字段" + chatGroup.getShowWith() + "错误");
            }
        } else if (id == R.id.tv_group_jubao) {
            // report this group
            Bundle bundle = new Bundle();
            bundle.putString("subjectId", chatGroup.getId());
            bundle.putString("subject","GROUP");

            RouteCenter.navigate("/login/report",bundle);
        }
    }

    /**
     * set private and open
     */
    private void updateChatGroupOpenType() {

        // The dialog opens with the current public flag selected. Each choice sends the group id
        // and the chosen openness to the view model.
        boolean open = chatGroup.isPublic();

        GroupPermissionSettingDialogHelper helper = new GroupPermissionSettingDialogHelper();
        helper.showPrivateOrOpenDialog(this, open);

        helper.setCallback(new GroupPermissionSettingDialogHelper.Callback() {

            @Override
            public void onClose() {
                ;
            }

            @Override
            public void onSetOpen() {
                groupVM.requestUpdateImGroupOpenOrPrivate(chatGroup.getId(), true);
            }

            @Override
            public void onSetPrivate() {
                groupVM.requestUpdateImGroupOpenOrPrivate(chatGroup.getId(), false);
            }
        });
    }

    /**
     * show exit and dismiss dialog
     */
    private void showLeaveOrDismissGroupConfirmDialog() {

        // The same isGroupAdmin flag chooses the text and, on confirm, the action: owners dismiss
        // by id, and members leave using the entity.
        String content = isGroupAdmin ? "解散群聊后你将失去和群友的联系，\n确认要解散吗？" : "退出群聊后你将失去和群友的联系，\n确认要退出吗？";

        new ConfirmDialog.IntentBuilder(this)
                .setContent(content)
                .setConfirmButtonText("OK", null)
                .setCancelButtonText("Cancel", null)
                .isDark(AppConfigLocal.IM_DARK_MODE)
                .setCallback(new ConfirmDialog.OnYesOrNoClickListener() {
                    @Override
                    public void confirm() {
                        if (isGroupAdmin) {
                            groupVM.dismissGroup(chatGroup.getId());
                        } else {
                            groupVM.leaveGroup(chatGroup);
                        }
                    }

                    @Override
                    public void cancel() {
                        ;
                    }
                }).show(getSupportFragmentManager(), "YesOrNoDialog");
    }

    /**
     * show change group name page
     */
    private void showGroupNameDialog() {
        // Started without a result; the onResume reload shows the new name.
        startActivity(ChatGroupNameUpdateActivity.getLaunchIntent(this, getChatGroupImId(), chatGroup));
    }

    /**
     * show group notice page
     */
    private void showAnnouncementDialog() {
        startActivity(ChatGroupAnnouncementUpdateActivity.getLaunchIntent(this, getChatGroupImId(), chatGroup));
    }

    /**
     * show group intro page
     */
    private void showIntroductionDialog() {
        startActivity(ChatGroupDescUpdateActivity.getLaunchIntent(this, getChatGroupImId(), chatGroup));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //Receive the callback of adding group members.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_ADD_USER) {
                loadGroup();
                return;
            }
            if (requestCode == REQUEST_CODE_CHANGE_BACKGROUND_OK) {
                finish();
                return;
            }
        }
    }

    @Override
    public void onBackPress(View view) {
        // The title bar's back arrow behaves the same as the system back action.
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels a popup toast still showing, except after a dismiss.
        if (cancelToastDialog)
            PopupWindowToast.cancel();
    }
}
