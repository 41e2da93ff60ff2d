/*
 * First step of group creation: a friend picker fragment fills a shared selection holder, and the
 * top bar's Next button passes that selection to the edit-and-confirm step. The static USE_NEW_UI
 * flag chooses, at each use, between the V2 fragment with ChatGroupCreatorChannelHelper and the
 * older fragment with ChatGroupCreatorHelper, so it must keep one value while an instance is
 * alive. Search input is posted on a LiveEventBus key rather than handed to the fragment. The
 * selection lives in singletons, so it is cleared when this screen finishes.
 */
package com.bralatec.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.FragmentUtils;
import com.hyphenate.easeim.R;
import com.hyphenate.easeui.helper.ChatGroupCreatorChannelHelper;
import com.hyphenate.easeui.vm.ChatGroupCreatorHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.base.AbsBaseActivity;
import com.bralatec.lib_base.base.AppConfigLocal;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.util.SingleClickListener;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.module_im.ui.AllFriendsPickerFragment;
import com.bralatec.module_im.ui.AllFriendsPickerFragmentV2;

import java.util.Map;

public class ChatGroupStepSelectUserActivity extends AbsBaseActivity {

    /**
     * initView, initViewObservable, onPause and onDestroy each read this separately to choose the
     * helper and the fragment.
     */
    public static boolean USE_NEW_UI = true;
    /**
     * Extra keys for an optional preselected user, passed on to the picker fragment.
     */
    public static String SELECT_USER_ID = "user_id";
    public static String SELECT_USER_AVATAR = "user_avatar";

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ChatGroupStepSelectUserActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as the plain start, but also carries one user's id and avatar for the picker.
     */
    public static void actionStart(Context context, String userId, String userAvatar) {
        Intent intent = new Intent(context, ChatGroupStepSelectUserActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(SELECT_USER_ID, userId);
        intent.putExtra(SELECT_USER_AVATAR, userAvatar);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        initView(savedInstanceState);
        initViewObservable();
    }

    private int layoutId() {
        if (AppConfigLocal.IM_DARK_MODE) {
            return R.layout.creategroup_selectuser_activity_dark;
        } else {
            return R.layout.creategroup_selectuser_activity;
        }
    }

    private void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Both are null when the screen is started through the no-argument actionStart; they go to
        // newInstance unchanged.
        String userId = intent.getStringExtra(SELECT_USER_ID);
        String avatar = intent.getStringExtra(SELECT_USER_AVATAR);

        StatusBarUtil.setStatusBarTransparentAndWhiteText(this);
        EditText etSearch = findViewById(R.id.etSearch);
        WidgetTopBar topBar = findViewById(R.id.topbar);
        setupSubmitButton(topBar);

        etSearch.setEnabled(true);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit posts the full current text under "im_search_text_updated" for any
                // subscriber on that key.
                LiveEventBus.get("im_search_text_updated").post(s.toString());
            }
        });

        topBar.getRightTextView().setOnClickListener(new SingleClickListener() {
            @Override
            public void onRealClick(View v) {
                // At least one friend must be selected; with none, a toast is shown and nothing
                // starts. The Next color set by updateSubmitButtonStatus is only visual, so this
                // count check is what blocks an empty submit.
                if (USE_NEW_UI) {
                    Map<String, String> selectUserIds = ChatGroupCreatorChannelHelper.getInstance().getSelectedUserMap();
                    if (selectUserIds.size() >= 1) {
                        ChatGroupStepEditAndConfirmActivityV2.actionStart(ChatGroupStepSelectUserActivity.this, selectUserIds);
                    } else {
                        ToastUtil.showCenter("至少选择一个好友!");
                    }
                } else {
                    Map<String, String> selectUserIds = ChatGroupCreatorHelper.getInstance().getSelectedUserMap();
                    if (selectUserIds.size() >= 1) {
                        ChatGroupStepEditAndConfirmActivity.actionStart(ChatGroupStepSelectUserActivity.this, selectUserIds);
                    } else {
                        ToastUtil.showCenter("至少选择一个好友!");
                    }
                }
            }
        });

        BaseFragment fragment;

        if (USE_NEW_UI) {
            fragment = AllFriendsPickerFragmentV2.newInstance(userId, avatar);
        } else {
            fragment = AllFriendsPickerFragment.newInstance(userId, avatar);
        }

        FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.user_frameLayout);
    }

    private void initViewObservable() {
        WidgetTopBar topBar = findViewById(R.id.topbar);

        if (USE_NEW_UI) {
            // Closes this screen once a group is created, and recolors Next whenever the selected
            // count changes, using the count held by the helper.
            ChatGroupCreatorChannelHelper.getInstance().observeEvent(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer action) {
                    // 2: finish, 1: selection changed
                    if (action == ChatGroupCreatorChannelHelper.ACTION_CHAT_GROUP_CREATED) {
                        finish();
                    } else if (action == ChatGroupCreatorChannelHelper.ACTION_SELECTED_COUNT_CHANGED) {
                        updateSubmitButtonStatus(topBar, ChatGroupCreatorChannelHelper.getInstance().getSelectedUserCount() > 0);
                    }
                }
            });
        } else {

            // Older path: any create result closes this screen, and the selected flag drives the
            // Next color.
            ChatGroupCreatorHelper.getInstance().createGroupResultNotifier.observe(ChatGroupStepSelectUserActivity.this, new Observer<ChatGroupEntity>() {
                @Override
                public void onChanged(ChatGroupEntity chatGroupDTO) {
                    finish();
                }
            });

            ChatGroupCreatorHelper.getInstance().isSelectedLiveData.observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean isSelected) {
                    updateSubmitButtonStatus(topBar, isSelected);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When the activity is destroyed without finishing, for example on a configuration change,
        // the shared selection is left as it is.
        if (!isFinishing()) {
            return;
        }
        if (USE_NEW_UI) {
            ChatGroupCreatorChannelHelper.getInstance().clear();
        } else {
            ChatGroupCreatorHelper.getInstance().removeAllSelectedUsers();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the shared selection already at pause when the screen is finishing; onDestroy
        // clears it again for the same case.
        if (isFinishing()) {
            if (USE_NEW_UI) {
                ChatGroupCreatorChannelHelper.getInstance().clear();
            } else {
                ChatGroupCreatorHelper.getInstance().removeAllSelectedUsers();
            }
        }
    }

    /**
     * Styles Next and starts it in the unselected look, since nothing is chosen yet.
     */
    private void setupSubmitButton(WidgetTopBar topBar) {
        TextView rightTextView = topBar.getRightTextView();
        rightTextView.setText("Next");
        rightTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        updateSubmitButtonStatus(topBar, false);
    }

    /**
     * Changes only the background: the accent color when a user is selected, otherwise a fixed
     * literal color in dark mode or the color_DFDFDD resource in light mode.
     */
    private void updateSubmitButtonStatus(WidgetTopBar topBar, boolean isSelectedUser) {
        if (AppConfigLocal.IM_DARK_MODE) {
            if (isSelectedUser) {
                topBar.getRightTextView().getHelper().setBackgroundColorNormal(getResources().getColor(R.color.color_FF596F));
            } else {
                topBar.getRightTextView().getHelper().setBackgroundColorNormal(0x1EFFFFFF);
            }
        } else {
            if (isSelectedUser) {
                topBar.getRightTextView().getHelper().setBackgroundColorNormal(getResources().getColor(R.color.color_ff7385));
            } else {
                topBar.getRightTextView().getHelper().setBackgroundColorNormal(getResources().getColor(R.color.color_DFDFDD));
            }
        }
    }
}
