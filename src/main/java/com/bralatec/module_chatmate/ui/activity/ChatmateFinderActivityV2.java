/*
 * Shows candidate language partners as a stack of swipeable cards and lets the user like, dislike,
 * open or play each one. All cards live in dataList, which the adapter and the swipe callback
 * share; the code treats the last element as the card in front. Swipes and the like/dislike
 * buttons report to the view model, and its LiveData results remove cards and cut the VIP quota.
 * onDataChange asks for a new batch when two or fewer cards remain. Filter values arrive over
 * LiveEventBus and build viewModel.selectedCondition, and the voice of the front card streams
 * through an MP3RadioStreamPlayer whose delegate callbacks reset the play views.
 */
package com.bralatec.module_chatmate.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.bumptech.glide.Glide;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.databinding.ChatmateActivityFindMateV2Binding;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.piterwilson.audio.MP3RadioStreamDelegate;
import com.piterwilson.audio.MP3RadioStreamPlayer;
import com.shuyu.waveview.AudioWaveView;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.member.ContextVipLimitEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.bean.user.UserProfileEntity;
import com.bralatec.lib_base.event.UserFollowEventHelper;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.FixedNetworkUtils;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.common.PermissionsExplainHelper;
import com.bralatec.lib_common.im.CommonImHelper;
import com.bralatec.lib_common.router.RouterUserCenter;
import com.bralatec.lib_common.stat.mgr.StatManager;
import com.bralatec.lib_common.utils.ContextVipHelper;
import com.bralatec.lib_common.utils.DisplayUtils;
import com.bralatec.lib_common.utils.ToastUtil;
import com.bralatec.module_chatmate.adapter.ChatMateFindMateMatchAdapterV2;
import com.bralatec.module_chatmate.view.cardswipelayout.CardHelperCallback;
import com.bralatec.module_chatmate.view.cardswipelayout.CardManager;
import com.bralatec.module_chatmate.vm.ChatMateSearchConditionEntity;
import com.bralatec.module_chatmate.vm.ChatmateFindMateViewModel;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 寻找语伴
 */
public class ChatmateFinderActivityV2 extends BaseActivity<ChatmateActivityFindMateV2Binding, ChatmateFindMateViewModel> implements ChatMateFindMateMatchAdapterV2.OnItemChildClickListener, MP3RadioStreamDelegate {
    private String TAG = "ChatmateFinderActivity";

    /**
     * Full-screen greeting popup, created only in showFollowDialog; onFollowDialogDismiss and the
     * back key both dismiss it through this field.
     */
    private PopupWindow followDialog;
    /**
     * True while the greeting popup is showing; onKeyUp reads it to decide whether back closes the
     * popup or goes on to the default handling.
     */
    boolean isFollowDialogShowed = false;
    private ChatMateFindMateMatchAdapterV2 matchAdapter;

    /**
     * Set once the server returns an empty or null batch. From then on onDataChange counts its
     * refill attempts instead of requesting freely.
     */
    private boolean isNoMoreData = false;
    /**
     * Counts refill attempts after the server ran dry; initData and the filter-done event reset it
     * to 0, and a fourth attempt gives up.
     */
    private int isNoMoreDataRetryCount = 1;
    /**
     * The single list instance handed to both the adapter and CardHelperCallback, so any add or
     * remove here changes what the cards show and what a swipe can remove.
     */
    private List<UserProfileEntity> dataList = new ArrayList<>();

    private MP3RadioStreamPlayer player;
    /**
     * Set true only when the player reports that playback started, and cleared by stopPlay and
     * onDataChange; startPlay uses it to choose toggling over a fresh start.
     */
    private boolean isPlaying = false;
    /**
     * Views of the card whose play button was last pressed, captured by resetPlayView so the play,
     * pause and stop methods can update that card.
     */
    private ImageView chatMateIvVoice;
    private TextView tvPlayStatus;
    private AudioWaveView voiceLine;

    @Override
    public int layoutId() {
        return R.layout.chatmate_activity_find_mate_v2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Track the screen visit before any views are set up.
        StatManager.getInstance(this.getApplicationContext()).trackEvent("EE-2-1");
        StatusBarUtil.setStatusBarTransparentAndWhiteText(this);
        StatusBarUtil.setStatusBarTextDarkMode(this);

        // A profile passed in by the caller becomes the first card, so it shows before any server
        // batch arrives; later batches are inserted in front of it in the list.
        UserProfileEntity serializableExtra = (UserProfileEntity) getIntent().getSerializableExtra("arg_entity");
        if (serializableExtra != null) {
            dataList.add(serializableExtra);
        }

        // Filter observers are registered before the first load, so a filter result posted while
        // this screen starts is merged into selectedCondition.
        initFilterObserver();
        initListener();
        initChatMate();

        binding.widgetTopBar.setRightImageViewResource(R.mipmap.chatmate_findmate_filter_black);

        // The title shows the remaining recommendation count, which may first have to be fetched.
        checkVipAndUpdateTitle();
    }

    /**
     * Builds the card stack: a CardManager lays out the cards, and an ItemTouchHelper driven by
     * CardHelperCallback turns swipes into like or unlike actions on the same dataList.
     */
    private void initChatMate() {
        CardManager manager = new CardManager(this);
        binding.chatmateRv.setLayoutManager(manager);
        matchAdapter = new ChatMateFindMateMatchAdapterV2(dataList);
        binding.chatmateRv.setItemAnimator(new DefaultItemAnimator());
        binding.chatmateRv.setAdapter(matchAdapter);
        matchAdapter.setOnItemChildClickListener(this);
        matchAdapter.setOnPlayClickListener(new ChatMateFindMateMatchAdapterV2.OnPlayClickListener() {
            @Override
            public void onClick(ImageView ivPlayIcon, TextView tvPlayStatus, AudioWaveView voicLine) {
                // Remember this card's views first, so startPlay and the player callbacks update
                // the card that was tapped.
                resetPlayView(ivPlayIcon, tvPlayStatus, voicLine);
                startPlay();
            }
        });
        // The callback gets the same list as the adapter, so a swipe removes the profile from
        // dataList before onSwiped runs with it.
        CardHelperCallback callback = new CardHelperCallback<UserProfileEntity>(binding.chatmateRv.getAdapter(), dataList);
        callback.setListener(new CardHelperCallback.OnItemTouchCallbackListener<UserProfileEntity>() {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, UserProfileEntity bean, int direction) {
                // The outcome of a swipe is reported only while online; offline, the profile is
                // put back and nothing is sent.
                if (FixedNetworkUtils.isConnected()) {
                    // Direction 1 marks the profile as unliked at once; any other direction goes
                    // through actionLike, which removes the card only after the like call
                    // succeeds.
                    if (direction == 1) {
                        viewModel.markUnlike(bean.getUserIdLong());
                        onDataChange();
                    } else {
                        actionLike(bean, false);
                    }
                } else {
                    if (bean != null) {
                        // Offline: the callback already took the profile out of the list, so
                        // adding it back keeps the card, and the adapter is refreshed to show it
                        // again.
                        dataList.add(bean);
                        matchAdapter.notifyDataSetChanged();
                        onDataChange();
                    }
                    ToastUtil.getInstance().showToast("网络不给力，请检查网络链接");
                }
                //  没有数据了  - 划到最后一张卡片
                if (dataList.size() == 0) {
                    LogUtils.e(TAG, "没有数据了！！！！！！！");
                    // With no cards left, the empty page shows when online and the retry page when
                    // offline.
                    if (FixedNetworkUtils.isConnected()) {
                        showEmpty();
                    } else {
                        showError();
                    }
                }
                // Any voice still playing belonged to the card that was just swiped away.
                onPlayRecordStop();
            }

            @Override
            public void onSwipedClear() {

            }
        });
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(binding.chatmateRv);
    }

    @Override
    public void onClick(RecyclerView.Adapter adapter, View view, UserProfileEntity bean) {
        // Only the card body opens the user page; audio stops first so it doesn't keep playing
        // behind that page.
        if (view.getId() == R.id.matchItemView) {
            onPlayRecordStop();
            RouterUserCenter.navigateUserCenterScreen(bean.getUserIdString(), bean.getUserIdLong(), false);
        }
    }

    /**
     * Runs the first load and both retry buttons. The retry count is reset so a retry gets three
     * fresh refill attempts, and the loading page shows until an observer picks the next state.
     */
    @Override
    public void initData() {
        isNoMoreDataRetryCount = 0;
        binding.studyLoadSirView.setVisibility(View.VISIBLE);
        showLoading();
        onDataChange();
    }

    //  加载中
    private void showLoading() {
        binding.chatmateImageParent.setVisibility(View.GONE);
        binding.llVipLimit.setVisibility(View.GONE);
        binding.chatmateFindMateEmpty.setVisibility(View.GONE);
        binding.chatmateFindMateNetError.setVisibility(View.GONE);
        binding.layoutLoadingRoot.setVisibility(View.VISIBLE);
    }

    //  显示 没有数据 页面
    private void showEmpty() {
        binding.chatmateImageParent.setVisibility(View.GONE);
        binding.llVipLimit.setVisibility(View.GONE);
        binding.chatmateFindMateNetError.setVisibility(View.GONE);
        binding.chatmateFindMateEmpty.setVisibility(View.VISIBLE);
        binding.layoutLoadingRoot.setVisibility(View.GONE);
    }

    //  没有网络的显示  重试页面
    private void showError() {
        binding.chatmateFindMateNetError.setVisibility(View.VISIBLE);
        binding.chatmateFindMateNetError.findViewById(R.id.common_layout_error_retry).setVisibility(View.VISIBLE);
        binding.chatmateImageParent.setVisibility(View.GONE);
        binding.llVipLimit.setVisibility(View.GONE);
        binding.chatmateFindMateEmpty.setVisibility(View.GONE);
        binding.layoutLoadingRoot.setVisibility(View.GONE);
    }

    //    显示真正的内容
    private void showContent() {
        binding.chatmateImageParent.setVisibility(View.VISIBLE);
        // The banner isn't forced on or off here; checkVipLimit decides it from the remaining
        // quota.
        checkVipLimit();
        binding.chatmateFindMateEmpty.setVisibility(View.GONE);
        binding.chatmateFindMateNetError.setVisibility(View.GONE);
        binding.layoutLoadingRoot.setVisibility(View.GONE);
    }

    /**
     * Called after each successful like or unlike: takes one CHAT_MATE point off, then redraws the
     * title count and the limit banner from the new total.
     */
    private void updateChatMateTimes() {
        ContextVipHelper.subPoints("CHAT_MATE", "", 1);
        updateTitle();
        checkVipLimit();
    }

    /**
     * The banner shows only when the account is quota-limited and the count is 0 or less;
     * unlimited accounts never see it.
     */
    private void checkVipLimit() {
        boolean showVipLimit = false;
        if (ContextVipHelper.isChatMateLimit() && ContextVipHelper.getChatMateTimes() <= 0) {
            showVipLimit = true;
        }
        binding.llVipLimit.setVisibility(showVipLimit ? View.VISIBLE : View.GONE);
    }

    /**
     * Held so onDestroy can cancel a VIP limit fetch that hasn't answered yet.
     */
    private Disposable mVipLimitDisposable;

    private void checkVipAndUpdateTitle() {
        // When VIP limit data is already available the title is drawn at once; otherwise it is
        // drawn in the fetch callback, and until then the title stays unset.
        if (ContextVipHelper.isAvailable()) {
            updateTitle();
        } else {
            mVipLimitDisposable = ContextVipHelper.fetchOrUpdateVipLimit(new ContextVipHelper.OnVipLimitCallback() {
                @Override
                public void onVipLimit(ContextVipLimitEntity vipLimit) {
                    updateTitle();
                }
            });
        }
    }

    /**
     * A limited account sees the remaining count in brackets after the title, for example 5 gives
     * "寻找语伴（剩余推荐：5）"; an unlimited one sees the plain title.
     */
    private void updateTitle() {
        if (ContextVipHelper.isChatMateLimit()) {
            int chatMateTimes = ContextVipHelper.getChatMateTimes();
            SpanUtils title = SpanUtils.with(binding.widgetTopBar.getCenterTitleView()).append("寻找语伴（剩余推荐：")
                    .append("" + chatMateTimes);
            if (chatMateTimes <= 0) {
                // SpanUtils colors the last appended part, so only the number turns red, for
                // example when the count is 0.
                title.setForegroundColor(getResColor(R.color.color_ff7385));
            }
            title.append("）").create();
        } else {
            binding.widgetTopBar.getCenterTitleView().setText("寻找语伴");
        }
    }

    /**
     * Runs after every change to dataList. It refreshes the cards, clears the playing flag (the
     * front card may now be different), tops up the list, and then loads the front card's courses.
     */
    private void onDataChange() {
        matchAdapter.notifyDataSetChanged();
        isPlaying = false;

        //  没有足够剩余数据了 - 要获取下一轮次
        if (dataList.size() <= 2) {
            if (isNoMoreData) {
                // After an empty batch, tries 1 to 3 still request. From a reset count of 0, the
                // fourth call with two or fewer cards left stops requesting.
                isNoMoreDataRetryCount++;
                if (isNoMoreDataRetryCount <= 3) {
                    requestData();
                    if (dataList.size() == 0) {
                        showEmpty();
                    }
                } else {
                    //  已经重试三次 - 已经没有数据了
                    viewModel.findMateListOnSuccess.postValue(null);
                }
                // Returning here skips the course lookup for the front card while the server has
                // no more data.
                return;
            } else {
                requestData();
            }
        }
        // 获取正在学习
        loadStudyingCoursesForCurrentUser();
    }

    private void requestData() {
        // With no filter chosen, the plain match list is fetched; once any filter field has
        // arrived, the condition-based request is used instead.
        if (viewModel.selectedCondition == null) {
            LogUtils.e(TAG, "viewModel.getMatchList()");
            viewModel.getMatchList();
        } else {
            LogUtils.e(TAG, "viewModel.getMatchListByCondition");
            viewModel.getMatchListByCondition(10, false);
        }
    }

    private void initListener() {
        // Back in the top bar stops audio before leaving, since the player would otherwise keep
        // streaming.
        binding.widgetTopBar.getLeftImageView().setOnClickListener(v -> {
            onPlayRecordStop();
            finish();
        });
        //   1.无数据状态的重试回调
        binding.commonEmptyRetry.setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(TAG, "没数据重试");
                initData();
            }
        }, 1000));

        //   2.无网络状态的重新加载回调
        binding.commonLayoutErrorRetry.setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e(TAG, "没有网络重试");
                initData();
            }
        }, 1000));

        // One-shot check after the first layout: if the like/dislike bar would run past the bottom
        // of the app area, the buttons shrink and the bar and cards move up.
        binding.layoutActionBar.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removed at once so the scaling and translation below are applied only once and
                // don't build up on later layouts.
                binding.layoutActionBar.removeOnLayoutChangeListener(this);

                int[] pos = new int[2];
                binding.layoutActionBar.getLocationOnScreen(pos);

                ScreenUtils.getScreenHeight();
                int screenHeight = ScreenUtils.getAppScreenHeight();
                ScreenUtils.getScreenDensity();
                ScreenUtils.getScreenDensityDpi();

                // Overflow check: the bar's screen top plus its height plus a 5dp margin must fit
                // within the app screen height.
                if (pos[1] + binding.layoutActionBar.getHeight() + ConvertUtils.dp2px(5) > screenHeight) {
                    int rangeViewTop = pos[1] + binding.layoutActionBar.getHeight();
                    // Example: a bar at y=1900, 150 px tall, a 15 px margin and a 2000 px screen
                    // give expired = 65 px.
                    int expired = rangeViewTop + ConvertUtils.dp2px(5) - screenHeight;

                    //  适当的重叠合适
                    int scaleExpired = expired - (int) (binding.chatMateIvDislike.getHeight() * 0.2);

                    // Pivot at the bottom edge, so the 0.8 scale shrinks each button toward its
                    // base and keeps it on the bar.
                    binding.chatMateIvDislike.setPivotY(binding.chatMateIvDislike.getHeight());
                    binding.chatMateIvDislike.setScaleX(0.8f);
                    binding.chatMateIvDislike.setScaleY(0.8f);

                    binding.chatmateIvLike.setPivotY(binding.chatmateIvLike.getHeight());
                    binding.chatmateIvLike.setScaleX(0.8f);
                    binding.chatmateIvLike.setScaleY(0.8f);

                    // The cards shrink by the share of their height that must be given up; 45 px
                    // on a 1500 px list gives 0.97, scaled from the top edge so the top stays in
                    // place.
                    float scale = 1 - scaleExpired * 1.0f / binding.chatmateRv.getHeight();
                    binding.chatmateRv.setPivotY(0);
                    binding.chatmateRv.setScaleX(scale);
                    binding.chatmateRv.setScaleY(scale);
                    binding.layoutActionBar.setTranslationY(-expired);
                }
            }
        });

        //    右上角的筛选按钮
        binding.widgetTopBar.getRightImageView().setOnClickListener(v -> PermissionUtils.permission(locPermission).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                PermissionsExplainHelper.hideExplain();
                if (permissionsGranted.size() >= 1) {
                    LogUtils.e(TAG, "有权限，直接跳转");
                    // Sends the current condition, which may be null, to the filter screen through
                    // the event bus before opening it, so that screen can show the existing
                    // choices.
                    LiveEventBus.get(ActivityUtils.getTopActivity().getString(R.string.chatmate_filterSelected)).post(viewModel.selectedCondition);
                    startActivitySimple(ChatmateFindMateFilterActivity.class);
                    onPlayRecordStop();
                } else {
                    // Both failure paths show the location prompt on the UI thread, since the
                    // permission callbacks build a Toast.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Utils.getApp(), "请开启手机定位权限", Toast.LENGTH_SHORT).show();
                        }
                    });
                    LogUtils.e(TAG, "已经赋予的定位权限不够！！");
                }
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                PermissionsExplainHelper.hideExplain();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Utils.getApp(), "请开启手机定位权限", Toast.LENGTH_SHORT).show();
                    }
                });
                LogUtils.e(TAG, "onDenied 已经赋予的定位权限不够！！");
            }
        }).explain(new PermissionUtils.OnExplainListener() {
            @Override
            public void explain(UtilsTransActivity activity, List<String> deniedList, PermissionUtils.OnExplainListener.ShouldRequest shouldRequest) {
                shouldRequest.start(true);
                PermissionsExplainHelper.showExplainDelayed(getResources().getString(com.bralatec.lib_common.R.string.common_permission_explain_location));
            }
        }).request());

        //    数据列表底部的  - 不喜欢
        binding.chatMateIvDislike.setOnClickListener(v -> {
            // Nothing to dislike on an empty stack; the quick-tap check then drops repeated
            // presses.
            if (dataList.size() == 0) {
                return;
            }
            if (AntiShakeHelper.newInstance().checkIfTooFast())
                return;
            if (FixedNetworkUtils.isConnected()) {
                // The button acts on the front card, which is the last list element; it is removed
                // at once, without waiting for the server.
                UserProfileEntity chatMateFindMateBean = dataList.remove(dataList.size() - 1);
                // This path passes true to markUnlike, while a swipe in direction 1 uses the
                // one-argument form.
                viewModel.markUnlike(chatMateFindMateBean.getUserIdLong(), true);
                onDataChange();
                onPlayRecordStop();
            } else {
                ToastUtil.getInstance().showToast("网络不给力，请检查网络链接");
            }
        });
        //    数据列表底部的  - 喜欢
        binding.chatmateIvLike.setOnClickListener(v -> {
            // No quick-tap check here, because actionLike makes one itself. The card is read, not
            // removed: removal waits for markLikeSuccessV2.
            if (dataList.size() == 0) {
                return;
            }
            if (FixedNetworkUtils.isConnected()) {
                UserProfileEntity chatMateFindMateBean = dataList.get(dataList.size() - 1);
                if (chatMateFindMateBean != null) {
                    actionLike(chatMateFindMateBean, true);
                }
                onPlayRecordStop();
            } else {
                ToastUtil.getInstance().showToast("网络不给力，请检查网络链接");
            }
        });

        binding.btnOpenVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeHelper.newInstance().checkIfTooFast())
                    return;

                RouterUserCenter.navigateContextVipPage(38);
            }
        });
    }

    @Override
    public void initViewObservable() {
        // Errors from like or unlike calls are shown only when the message is non-empty.
        viewModel.noInterestOrLikeFail.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (!TextUtils.isEmpty(s)) {
                    ToastUtil.getInstance().showToast(s);
                }
            }
        });

        //  后台返回了一轮次数据
        viewModel.findMateListOnSuccess.observe(this, new Observer<List<UserProfileEntity>>() {
            @Override
            public void onChanged(List<UserProfileEntity> chatMateFindMateBeans) {
                // An empty or null batch only marks the server as drained; the current cards stay
                // and are not refreshed here.
                if (chatMateFindMateBeans == null || chatMateFindMateBeans.size() == 0) {
                    isNoMoreData = true;
                } else {
                    // New profiles go in at index 0, under the existing cards, so the front card
                    // (last element) stays in front. onDataChange may at once ask for more if the
                    // total is still two or fewer.
                    dataList.addAll(0, chatMateFindMateBeans);
                    onDataChange();
                }

                LogUtils.e(TAG, "dataList.size=" + (dataList == null ? -1 : dataList.size()) + " chatMateFindMateBeans.size=" + (chatMateFindMateBeans == null ? -1 : chatMateFindMateBeans.size()));

                // The visible page is chosen from the list as it stands after this batch: cards if
                // any remain, otherwise empty or error depending on connectivity.
                binding.studyLoadSirView.setVisibility(View.VISIBLE);
                if (dataList == null || dataList.size() == 0) {
                    LogUtils.e(TAG, "dataList.size() == 0");
                    if (FixedNetworkUtils.isConnected()) {
                        LogUtils.e(TAG, "chatmateFindMateEmpty 显示");
                        showEmpty();
                    } else {
                        LogUtils.e(TAG, "chatmateFindMateNetError 显示");
                        showError();
                    }
                } else {
                    LogUtils.e(TAG, "chatmateImageParent 显示");
                    showContent();
                    matchAdapter.notifyDataSetChanged();
                }
            }
        });

        viewModel.findMateListOnFail.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // A failed load only changes the page when no cards are left; while cards remain,
                // the user keeps swiping and only gets a toast if offline.
                if (dataList.size() == 0) {
                    LogUtils.e(TAG, "findMateListOnFail s=" + s);
                    // A connection failure is recognised by its message text; any other failure,
                    // or a null message, shows the empty page.
                    if (s != null && (s.contains("Failed to connect to") || s.contains("网络不给力"))) {
                        //  无网络时，重试
                        ToastUtil.getInstance().showToast("网络不给力，请检查网络链接");
                        showError();
                    } else {
                        showEmpty();
                    }
                } else {
                    if (!FixedNetworkUtils.isConnected()) {
                        ToastUtil.getInstance().showToast("网络不给力，请检查网络链接");
                    }
                }
            }
        });
        viewModel.markLikeSuccessV2.observe(this, new Observer<Tuple3<UserProfileEntity, Boolean, RelationUserEntity>>() {
            @Override
            public void onChanged(Tuple3<UserProfileEntity, Boolean, RelationUserEntity> result) {
                // The tuple holds the liked profile first and the relation second-to-last in use
                // here, whose greeting opens the chat right after the quota is reduced.
                updateChatMateTimes();

                UserProfileEntity bean = result.first;

                CommonImHelper.startSingleChat(bean, result.third.getGreeting());
                // Follow and relation events tell other screens this user is now followed, with
                // the fan flag taken from the profile.
                UserFollowEventHelper.postUserFollowEvent(bean.getUserIdString(), bean.getRongYunId(), true);
                UserFollowEventHelper.postUserRelationLoadedOrUpdatedEvent(bean.getUserIdString(),
                        bean.getRongYunId(), true, bean.isMyFanNullable(), null);

                // 喜欢对方了 - 就移除 - 不再显示对方
                dataList.remove(bean);

                onDataChange();
            }
        });

        viewModel.markUnLikeSuccess.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String success) {
                updateChatMateTimes();
            }
        });

        // Course results can arrive after the list has changed; indexOf skips profiles that are
        // gone, and an empty course list changes nothing.
        viewModel.getUserCoursesSuccess.observe(this, (result) -> {
            int index = dataList.indexOf(result.first);
            if (index != -1 && !result.second.isEmpty()) {
                result.first.setStudyingCourse(result.second.get(0));
                //  用有效负载(payloads)
                matchAdapter.notifyItemChanged(index, 0);
            }
        });

        // After a VIP purchase the title count is redrawn; the banner is rechecked only while the
        // cards page is visible, because the other pages keep it hidden.
        LiveEventBus.get("context_vip_card_order_payment_finish").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                updateTitle();
                if (binding.chatmateImageParent.getVisibility() == View.VISIBLE) {
                    checkVipLimit();
                }
            }
        });
    }

    /**
     * Courses are looked up only for the front card, the last element; an empty list or null
     * profile asks for nothing.
     */
    private void loadStudyingCoursesForCurrentUser() {
        if (dataList != null && dataList.size() > 0) {
            UserProfileEntity chatMateFindMateBean = dataList.get(dataList.size() - 1);
            if (chatMateFindMateBean == null) {
                return;
            }
            viewModel.getStudyingCourses(chatMateFindMateBean);
        }
    }

    /**
     * Plain assignment: the last tapped card's views replace any earlier ones, so later updates go
     * to that card only.
     */
    private void resetPlayView(ImageView ivPlayIcon, TextView tvPlayStatus, AudioWaveView voicLine) {
        this.chatMateIvVoice = ivPlayIcon;
        this.tvPlayStatus = tvPlayStatus;
        this.voiceLine = voicLine;
    }

    /**
     * A tap on a card that is already playing toggles pause. Any other tap, including one before
     * the player reports that it started, stops the old stream and starts the front card's voice.
     */
    private void startPlay() {
        if (isPlaying && player != null) {
            if (player.isPause()) {
                resumePlay();
            } else {
                pausePlay();
            }
        } else {
            stopPlay();
            play();
        }
    }

    /**
     * Resume and pause set the icon, label and wave view to match the player's state; each view is
     * checked because resetPlayView may have been given nulls.
     */
    private void resumePlay() {
        if (player != null) {
            if (chatMateIvVoice != null) {
                chatMateIvVoice.setImageResource(R.mipmap.ic_voice_action_playing);
            }
            if (tvPlayStatus != null) {
                tvPlayStatus.setText("暂停播放");
            }
            if (voiceLine != null) {
                voiceLine.setPause(false);
            }
            player.setPause(false);
        }
    }

    private void pausePlay() {
        if (player != null) {
            if (chatMateIvVoice != null) {
                chatMateIvVoice.setImageResource(R.mipmap.ic_ugc_begin_record);
            }
            if (tvPlayStatus != null) {
                tvPlayStatus.setText("播放语音");
            }
            if (voiceLine != null) {
                voiceLine.setPause(true);
            }
            player.setPause(true);
        }
    }

    /**
     * Does nothing when no player was ever made. Otherwise resets the card's play views, hides and
     * stops the wave, then stops and releases the stream.
     */
    private void stopPlay() {
        if (player != null) {
            if (chatMateIvVoice != null) {
                chatMateIvVoice.setImageResource(R.mipmap.ic_ugc_begin_record);
            }
            if (tvPlayStatus != null) {
                tvPlayStatus.setText("播放语音");
            }
            if (voiceLine != null) {
                voiceLine.setVisibility(View.INVISIBLE);
                voiceLine.stopView();
            }
            player.stop();
            player.release();
            isPlaying = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses the voice so it can resume on return; a finishing activity
        // stops it fully.
        pausePlay();
        if (isFinishing()){
            onPlayRecordStop();
        }

        // Ends the timed screen event begun in onResume.
        StatManager.getInstance(this.getApplicationContext()).trackEventEnd("EE-2");
    }
    @Override
    public void onResume() {
        super.onResume();
        StatManager.getInstance(this.getApplicationContext()).trackEventStart("EE-2");
    }

    /**
     * Always plays the front card's voice, whichever card's button was pressed; profiles with no
     * voice URL start nothing and leave the views unchanged.
     */
    private void play() {
        if (dataList != null && dataList.size() > 0) {
            UserProfileEntity chatMateFindMateBean = dataList.get(dataList.size() - 1);
            if (chatMateFindMateBean == null) {
                return;
            }
            String voiceUrl = chatMateFindMateBean.getVoice();
            if (voiceUrl != null && !"".equals(voiceUrl)) {
                if (chatMateIvVoice != null) {
                    chatMateIvVoice.setImageResource(R.mipmap.ic_voice_action_playing);
                }
                if (tvPlayStatus != null) {
                    tvPlayStatus.setText("暂停播放");
                }

                voiceUrl = UrlUtils.fixVoiceUrl(voiceUrl);
                // A new player is made for each start; startPlay has already stopped and released
                // the previous one.
                player = new MP3RadioStreamPlayer();
                player.setUrlString(this, true, voiceUrl);
                player.setDelegate(this);

                int width = DisplayUtils.getScreenWidthPixels(this);
                int density = DisplayUtils.dp2px(this, 1f);
                // Screen width in dp sets how many wave samples to keep; for example 1080 px at 3
                // px per dp gives 360.
                int size = width / density;
                if (voiceLine != null) {
                    voiceLine.setVisibility(View.VISIBLE);
                    // The player fills the wave view's own sample list, and the wave view reads
                    // from the player, so the line follows the stream.
                    player.setDataList(voiceLine.getRecList(), size);
                    voiceLine.setBaseRecorder(player);
                    voiceLine.startView();
                    voiceLine.setPause(false);
                }
                // An IOException from play is printed and not rethrown; the player and views are
                // reset through the stop path.
                try {
                    player.play();
                } catch (IOException e) {
                    e.printStackTrace();
                    onPlayRecordStop();
                }
            }
        }
    }

    /**
     * Public entry for stopping playback, used by swipes, clicks, lifecycle and player callbacks
     * alike.
     */
    public void onPlayRecordStop() {
        stopPlay();
    }

    /**
     * Either location permission counts; onGranted goes on when at least one is granted.
     */
    private String[] locPermission = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the stream and cancels a pending VIP limit fetch, so neither callback runs after
        // the activity is gone.
        stopPlay();
        if (mVipLimitDisposable != null && !mVipLimitDisposable.isDisposed()) {
            mVipLimitDisposable.dispose();
        }
    }

    @Override
    public void onRadioPlayerPlaybackStarted(final MP3RadioStreamPlayer player) {
        // Player callbacks hop onto the UI thread before touching isPlaying or the views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only from here does startPlay treat a tap as pause or resume rather than a fresh
                // start.
                isPlaying = true;
            }
        });
    }

    @Override
    public void onRadioPlayerStopped(MP3RadioStreamPlayer audioPlayer) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A finished stream and a failed one both run the full stop path, which resets the
                // card's play views.
                onPlayRecordStop();
            }
        });
    }

    @Override
    public void onRadioPlayerError(MP3RadioStreamPlayer audioPlayer) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onPlayRecordStop();
            }
        });
    }

    @Override
    public void onRadioPlayerBuffering(MP3RadioStreamPlayer audioPlayer) {
        // nothing to do here
    }

    /**
     * Filter results arrive one field per event key. Each handler merges its field into
     * selectedCondition, creating it if none exists yet, and the done event then reloads with the
     * combined condition.
     */
    void initFilterObserver() {
        LiveEventBus.get(ActivityUtils.getTopActivity().getString(R.string.chatmate_filterDone))
                .observe(this, new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        //  先去除所有
                        dataList.removeAll(dataList);
                        isNoMoreDataRetryCount = 0;
                        onDataChange();
                    }
                });

        LiveEventBus.get(ActivityUtils.getTopActivity().getString(R.string.chatmate_filterLevel))
                .observe(this, new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        // Raw cast: the event is assumed to carry a List of level ids.
                        List languageLevelIds = (List) o;
                        ChatMateSearchConditionEntity condition = viewModel.selectedCondition;
                        if (condition == null) {
                            condition = new ChatMateSearchConditionEntity();
                        }
                        condition.setLanguageLevelIds(languageLevelIds);
                        viewModel.selectedCondition = condition;
                    }
                });

        LiveEventBus.get(ActivityUtils.getTopActivity().getString(R.string.chatmate_filterSex))
                .observe(this, new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        String str = (String) o;
                        ChatMateSearchConditionEntity condition = viewModel.selectedCondition;
                        if (condition == null) {
                            condition = new ChatMateSearchConditionEntity();
                        }
                        condition.setSex(str);
                        viewModel.selectedCondition = condition;
                    }
                });

        LiveEventBus.get(getString(R.string.chatmate_filterAge))
                .observe(this, new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        // Unboxes the event value to int, so a null or non-Integer value would
                        // throw; only the end age is taken from this event.
                        int endAge = (int) o;
                        ChatMateSearchConditionEntity condition = viewModel.selectedCondition;
                        if (condition == null) {
                            condition = new ChatMateSearchConditionEntity();
                        }
                        condition.setEndAge(endAge);
                        viewModel.selectedCondition = condition;

                    }
                });

        LiveEventBus.get(getString(R.string.chatmate_filterLocation))
                .observe(this, new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        // Location values come as a whole entity; five of its fields are copied,
                        // so any other fields already in the condition stay as they were.
                        ChatMateSearchConditionEntity bean = (ChatMateSearchConditionEntity) o;
                        ChatMateSearchConditionEntity condition = viewModel.selectedCondition;
                        if (condition == null) {
                            condition = new ChatMateSearchConditionEntity();
                        }
                        condition.setPosition(bean.getPosition());
                        condition.setDriftPosition(bean.isDriftPosition());
                        condition.setLongitude(bean.getLongitude());
                        condition.setLatitude(bean.getLatitude());
                        condition.setCity(bean.getCity());
                        viewModel.selectedCondition = condition;
                    }
                });

        // School and major are typed String events, so the observer receives a String directly,
        // with no cast.
        LiveEventBus.get(getString(R.string.chatmate_filterSchool), String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String str) {
                        LogUtils.e(TAG, "LiveEventBus学校 chatmateFilterSchool 获取了=》" + str);
                        ChatMateSearchConditionEntity condition = viewModel.selectedCondition;
                        if (condition == null) {
                            condition = new ChatMateSearchConditionEntity();
                        }
                        condition.setSchool(str);
                        viewModel.selectedCondition = condition;
                    }
                });

        LiveEventBus.get(getString(R.string.chatmate_filterMajor), String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String str) {
                        LogUtils.e(TAG, "LiveEventBus专业 chatmateFilterMajor 获取了=》" + str);
                        ChatMateSearchConditionEntity condition = viewModel.selectedCondition;
                        if (condition == null) {
                            condition = new ChatMateSearchConditionEntity();
                        }
                        condition.setMajor(str);
                        viewModel.selectedCondition = condition;
                    }
                });

        LiveEventBus.get(getString(R.string.chatmate_filterKeyWord))
                .observe(this, new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        String str = (String) o;
                        ChatMateSearchConditionEntity condition = viewModel.selectedCondition;
                        if (condition == null) {
                            condition = new ChatMateSearchConditionEntity();
                        }
                        condition.setKeyword(str);
                        viewModel.selectedCondition = condition;
                    }
                });

        LiveEventBus.get(getString(R.string.chatmate_filterPersonality))
                .observe(this, new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        List dispositionIds = (List) o;
                        ChatMateSearchConditionEntity condition = viewModel.selectedCondition;
                        if (condition == null) {
                            condition = new ChatMateSearchConditionEntity();
                        }
                        condition.setDispositionIds(dispositionIds);
                        viewModel.selectedCondition = condition;
                    }
                });

        LiveEventBus.get(getString(R.string.chatmate_filterMoments))
                .observe(this, new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        List momentLabelIds = (List) o;
                        ChatMateSearchConditionEntity condition = viewModel.selectedCondition;
                        if (condition == null) {
                            condition = new ChatMateSearchConditionEntity();
                        }
                        condition.setMomentLabelIds(momentLabelIds);
                        viewModel.selectedCondition = condition;
                    }
                });

        LiveEventBus.get(getString(R.string.chatmate_filterClips))
                .observe(this, new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        List snippetLabelIds = (List) o;
                        ChatMateSearchConditionEntity condition = viewModel.selectedCondition;
                        if (condition == null) {
                            condition = new ChatMateSearchConditionEntity();
                        }
                        condition.setSnippetLabelIds(snippetLabelIds);
                        viewModel.selectedCondition = condition;
                    }
                });

    }


    //    点击 - 点赞
    private void actionLike(UserProfileEntity bean, boolean isClick) {
        if (AntiShakeHelper.newInstance().checkIfTooFast())
            return;

        viewModel.markLikeV2(bean, isClick);
    }

    /**
     * Shows a full-screen popup with the profile's avatar and an editable greeting, anchored at
     * the bottom of the like button.
     */
    private void showFollowDialog(UserProfileEntity chatMateFindMateBean, String greetingStr) {
        View view = LayoutInflater.from(ActivityUtils.getTopActivity()).inflate(R.layout.chatmate_findmate_like_activity, null);
        followDialog = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        followDialog.setContentView(view);
        followDialog.showAtLocation(binding.chatmateIvLike, Gravity.BOTTOM, 0, 0);
        isFollowDialogShowed = true;

        TextView chatmateTvSend = view.findViewById(R.id.chatmateTvSend);
        ImageView chatmateIvAvtar = view.findViewById(R.id.chatmateIvAvtar);
        ImageView chatmateIvClose = view.findViewById(R.id.chatmateIvClose);
        TextView cmTvGreeting = view.findViewById(R.id.cmTvGreeting);
        cmTvGreeting.setText(greetingStr);

        chatmateTvSend.setOnClickListener(v -> {
            // Sends whatever text the greeting view holds when tapped, not the original
            // greetingStr.
            CommonImHelper.startSingleChat(chatMateFindMateBean, cmTvGreeting.getText().toString());
            followDialog.dismiss();
        });

        chatmateIvClose.setOnClickListener(v -> {
            // Close goes through onFollowDialogDismiss, which also refreshes the cards, while send
            // only dismisses the popup.
            onFollowDialogDismiss();
        });

        String entireAvatar = UrlUtils.getEntireAvatar(chatMateFindMateBean.getAvatar());
        Glide.with(ActivityUtils.getTopActivity()).load(entireAvatar).error(R.mipmap.common_default_avatar).into(chatmateIvAvtar);
        chatmateIvAvtar.setOnClickListener(v -> {
            // Opening the profile from the avatar first marks the profile as followed on this
            // local entity.
            chatMateFindMateBean.setFollowNullable(true);
            RouterUserCenter.navigateUserCenterScreen(null, chatMateFindMateBean.getUserIdLong(),
                    null);
        });
    }

    /**
     * Clears the flag before dismissing so a later back press isn't consumed, then refreshes and
     * tops up the cards.
     */
    void onFollowDialogDismiss() {
        isFollowDialogShowed = false;
        followDialog.dismiss();
        onDataChange();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back always stops audio; when the greeting popup is up, it only closes the popup and the
        // key is consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            onPlayRecordStop();
            if (isFollowDialogShowed) {
                onFollowDialogDismiss();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
