/*
 * Shows a chat group's members in a pull-to-refresh list, in one of three modes chosen by the
 * caller. actionStart packs the conversation id, group id and mode into the intent, and onCreate
 * copies them into fields before calling super.onCreate, so they are set before the base class
 * setup runs. initData asks the view model for the members, and the groupMembersLiveData observer
 * hands the list, the admin id, the group id and the mode to the adapter. The screen closes itself
 * 2000 ms after a "chat_group_admin_transfer" bus event, or at once on any kickOutGroup emission.
 */
package com.bralatec.im.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeim.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bralatec.im.adapter.MyGroupMembersAdapter;
import com.bralatec.im.vm.ChatGroupViewModel;
import com.bralatec.lib_base.base.AppConfigLocal;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_common.widget.WidgetTopBar;

public class ChatGroupUsersActivity extends BaseActivity<ViewDataBinding, ChatGroupViewModel> {


    /**
     * Default mode, also used when the intent has no "_type_" extra.
     */
    public static final int TYPE_JUST_WATCH = 0;

    /**
     * 作为群管理员
     */
    public static final int TYPE_GROUP_ADMIN = 1;

    /**
     * 选择新的群主
     */
    public static final int TYPE_GROUP_SELECT_NEW_ADMIN = 2;

    @Override
    public int layoutId() {
        // The global dark-mode flag picks between two layouts; the adapter below receives the same
        // flag.
        if (AppConfigLocal.IM_DARK_MODE) {
            return R.layout.selectuser_from_group_activity_dark;
        }
        return R.layout.selectuser_from_group_activity;
    }

    private int type = TYPE_JUST_WATCH;
    private String appGroupId;
    private String conversationId;

    private MyGroupMembersAdapter adapter;

    private SmartRefreshLayout srlRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These reads happen before super.onCreate, so the fields hold the intent values by the
        // time the base setup runs.
        type = getIntent().getIntExtra("_type_", TYPE_JUST_WATCH);
        appGroupId = getIntent().getStringExtra("appGroupId");
        conversationId = getIntent().getStringExtra("key_conversation_id");
        super.onCreate(savedInstanceState);
    }

    /**
     *
     * @param conversationId Will be used to receive group specific ext event to update group members list
     */
    public static void actionStart(Context context, String conversationId, String appGroupId, int type) {
        Intent intent = new Intent(context, ChatGroupUsersActivity.class);
        intent.putExtra("_type_", type);
        intent.putExtra("appGroupId", appGroupId);
        intent.putExtra("key_conversation_id", conversationId);
        // FLAG_ACTIVITY_NEW_TASK lets this start work when the context passed in is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setStatusBarTextColor(getWindow(), false);

        RecyclerView recyclerView = findViewById(R.id.rv_list);
        // A GridLayoutManager with a span count of 1 lays the members out as a single vertical
        // column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(adapter = new MyGroupMembersAdapter(AppConfigLocal.IM_DARK_MODE));

        final WidgetTopBar topbar = findViewById(R.id.topbar);
        srlRefresh = findViewById(R.id.srl_refresh);


        // Modes 0 and 1 get the same title; any other value leaves the layout's title unchanged.
        if (type == TYPE_JUST_WATCH) {
            topbar.getCenterTitleView().setText("群成员");
        } else if (type == TYPE_GROUP_ADMIN){
            topbar.getCenterTitleView().setText("群成员");
        } else if (type == TYPE_GROUP_SELECT_NEW_ADMIN){
            topbar.getCenterTitleView().setText("选择新群主");
        }

        // Pull-to-refresh re-runs initData, which requests the members again; the observer closes
        // the header when the result arrives.
        srlRefresh.setOnRefreshListener(refreshLayout -> {
            initData();
        });

        // Group events are accepted only when their IM id equals this screen's conversationId;
        // with a null conversationId, no event matches.
        IMGroupChatEventHelper imGroupChatEventHelper = new IMGroupChatEventHelper(this,
                imId -> {
                    return conversationId != null && conversationId.equals(imId);
                }, false);
        imGroupChatEventHelper.register();
    }

    @Override
    public void initData() {
        super.initData();

        viewModel.getChatGroupMembers(appGroupId);

    }

    @Override
    public void initViewObservable() {

        viewModel.groupMembersLiveData.observe(this, m -> {
            // The header is closed on every emission, including null, so the spinner stops even
            // when there is no result.
            srlRefresh.closeHeaderOrFooter();
            if (m != null) {
                // m.first is the group entity and m.second is the member list; the admin id is
                // converted to a String for the adapter.
                adapter.setData((java.util.List) m.second, String.valueOf(m.first.getAdminUserId()), m.first.getId(), type);
            }
        });

        LiveEventBus.get("chat_group_admin_transfer", ChatGroupEntity.class).observe(this, dto -> {
            // The screen finishes 2000 ms after a transfer event arrives, not right away.
            new Handler(getMainLooper()).postDelayed(() -> {
                finish();
            }, 2000);
        });

        viewModel.kickOutGroup.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
