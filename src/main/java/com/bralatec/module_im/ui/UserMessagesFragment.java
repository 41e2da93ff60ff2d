/*
 * Messages tab that hosts ImConversationListFragment in im_session_framelayout, beneath shortcut
 * buttons that open other screens by route. Pulling to refresh asks the IM layer to reload
 * conversations and log in again, and the spinner closes when an "im_login_s" event arrives. A
 * sticky "EVENT_KEY_CHAT_MESSAGE" summary shows or hides the news red dot. Visitors get no
 * listeners and no conversation list, because initView returns early for them; initViewObservable
 * has no such check.
 */
package com.bralatec.module_im.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.FragmentUtils;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.databinding.ImMessageFragmentBinding;
import com.hyphenate.easeim.section.conversation.ImConversationListFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.bean.message.ImMessageSummaryEntity;
import com.bralatec.lib_base.extension.LoginKt;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_common.im.CommonImHelper;
import com.bralatec.lib_common.router.RouterMain;
import com.bralatec.module_im.vm.MessagesViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class UserMessagesFragment extends BaseFragment<ImMessageFragmentBinding, MessagesViewModel> {

    @Override
    public int layoutId() {
        return R.layout.im_message_fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // For visitors the buttons, the conversation list and the refresh listener are all left
        // unset.
        if (UserProfileUtils.isVisitor()) {

            return;
        }

        // The find-mate and English-corner shortcuts both open their route only after the login
        // check passes.
        binding.ivFindmate.setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast assumes the host activity is an AppCompatActivity.
                if (getActivity() == null) {
                    return;
                }
                LoginKt.checkLoginState((AppCompatActivity) getActivity(), true, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // Runs only when checkLoginState invokes the callback; returning null
                        // meets the Unit-returning Kotlin function type.
                        RouteCenter.navigate("/chatmate/find");
                        return null;
                    }
                });
            }
        }, 2000));

        binding.ivEnglishCorner.setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                LoginKt.checkLoginState((AppCompatActivity) getActivity(), true, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // Same login gate as the find-mate button, but leading to the
                        // English-corner route.
                        RouteCenter.navigate("/message/english_corner");
                        return null;
                    }
                });
            }
        }, 2000));

        binding.ivSquare.setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through navigateSquareScreen instead of a route string, and without a login
                // check.
                UserMessagesFragment.this.navigateSquareScreen();
            }
        }, 2000));
        binding.ivNews.setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the news list with no login check, unlike the first two shortcuts.
                RouteCenter.navigate("/study/news-list");
            }
        }, 2000));
        Fragment[] mFragments = new Fragment[1];

        ImConversationListFragment fragment = new ImConversationListFragment();
        mFragments[0] = fragment;

        // Added through the child fragment manager so the conversation list lives and dies with
        // this fragment; index 0 is the only entry.
        FragmentUtils.add(this.getChildFragmentManager(), mFragments, R.id.im_session_framelayout, 0);

        // The refresh listener does not stop the spinner itself; the "im_login_s" observer in
        // initViewObservable closes it.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            CommonImHelper.notifyUserRefreshConversations();
            CommonImHelper.notifyShouldLoginImEvent();
        });
    }

    @Override
    public void initViewObservable() {

        //finish刷新状态
        LiveEventBus.get("im_login_s").observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object state) {
                // Any "im_login_s" post closes the header or footer, whatever its payload.
                binding.refreshLayout.closeHeaderOrFooter();
            }
        });

        // observeSticky delivers the last posted summary right away, so the red dot is correct as
        // soon as the view is created.
        LiveEventBus
                .get("EVENT_KEY_CHAT_MESSAGE", ImMessageSummaryEntity.class)
                .observeSticky(getViewLifecycleOwner(), new Observer<ImMessageSummaryEntity>() {
                    @Override
                    public void onChanged(ImMessageSummaryEntity summary) {
                        // Reads summary.getUnread() without a null check, so each posted summary
                        // must carry unread counts.
                        int count = summary.getUnread().getNews();
                        binding.newsRedDot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void navigateSquareScreen() {
        RouterMain.navigateSceneHomeForTab(false, 16);
    }
}
