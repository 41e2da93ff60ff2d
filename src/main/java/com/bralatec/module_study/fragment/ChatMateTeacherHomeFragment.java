/*
 * Shows a chat-mate teacher's profile page: a photo banner, avatar and teaching details, a
 * voice-intro player, a booking button and tabbed child pages. initView injects the routed
 * arguments, then either builds the layout at once from a passed entity or asks the view model to
 * load it by user id. On its first result, the view model's success observer builds the full
 * layout; later results only refresh the header, banner and apply panel. mEntity and mUserId are
 * read by every handler and replaced on each load or matching "chat_mate_loaded" event. The voice
 * player is created on first play, then paused, resumed and released with the fragment's
 * lifecycle.
 */
package com.bralatec.module_study.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.MyViewPager2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bralatec.lib_base.bean.media.RichMediaEntity;
import com.bralatec.lib_base.bean.user.ChatmateUserEntity;
import com.bralatec.lib_base.helper.UserProfileUtils;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.SingleClickListener;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.base.BaseStateFragment;
import com.bralatec.lib_common.common.adapter.ViewPagerFmAdapter;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;
import com.bralatec.lib_common.utils.ChatMateMediaPlayerHelper;
import com.bralatec.module_study.R;
import com.bralatec.module_study.databinding.StudyFragmentChatPartnerTeacherHomePageBinding;
import com.bralatec.module_study.helper.ChatMateApplyActionHelper;
import com.bralatec.module_study.vm.ChatMateTearcherViewModelExt;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ChatMateTeacherHomeFragment extends BaseStateFragment<StudyFragmentChatPartnerTeacherHomePageBinding, ChatMateTearcherViewModelExt> {
    /**
     * Separates the first full build in initLayout from later partial refreshes, so tabs and child
     * pages are created only once.
     */
    private boolean mIsLayoutInitialized = false;
    /**
     * Set in onPause only when a playing voice was actually paused, so onResume restarts playback
     * the user had not stopped.
     */
    private boolean mMediaToResumeNext = false;
    private ChatMateMediaPlayerHelper mMediaPlayerHelper;
    private Handler mPlayerUpdateHandler;
    /**
     * Kept so the app bar offset listener can forward scroll offsets to the comment page.
     */
    private ChatMateCommentFragmentV2 mCommentFragment;

    @Autowired(name = "arg_entity")
    ChatmateUserEntity mEntity;

    @Autowired(name = "arg_id")
    long mUserId;

    @Autowired(name = "arg_ext_bool")
    boolean mIsInHomePageActivity;

    /**
     * Puts the entity only when non-null, so a null entity leaves "arg_entity" absent and the
     * fragment later loads by userId; the id and flag are always stored.
     */
    public static ChatMateTeacherHomeFragment newInstance(ChatmateUserEntity mEntity, long userId, boolean isInHomePageActivity) {

        ChatMateTeacherHomeFragment fragment = new ChatMateTeacherHomeFragment();
        Bundle bundle = new Bundle();
        if (mEntity != null) {
            bundle.putSerializable("arg_entity", mEntity);
        }

        bundle.putLong("arg_id", userId);

        bundle.putBoolean("arg_ext_bool", isInHomePageActivity);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected View getLoadingUiRoot() {

        return binding.clContent;
    }

    @Override
    public int layoutId() {
        return R.layout.study_fragment_chat_partner_teacher_home_page;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Must run before mEntity, mUserId or mIsInHomePageActivity are read, since those fields
        // are filled from the argument bundle only here.
        ARouter.getInstance().inject(this);

        initListener();

        if (mEntity != null)
        {
            // The passed entity's user id overrides any "arg_id" argument, so later refreshes
            // reload the same person shown.
            mUserId = mEntity.getUserId();

            initLayout();

        } else {

            getChatmatesInfo(mUserId);
        }
    }

    private void initListener() {
        binding.studyIvBack.setOnClickListener(v -> {
            getActivity().finish();
        });

        binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh reloads the profile; the view model's observers stop the
                // refresh spinner on success and on failure.
                getChatmatesInfo(mUserId);

                if (binding.studyPager.getAdapter() != null) {
                    Fragment fragment = ((ViewPagerFmAdapter) binding.studyPager.getAdapter()).createFragment(binding.studyPager.getCurrentItem());
                    if (fragment instanceof ReceivedChatMatesFragment) {
                        ((ReceivedChatMatesFragment) fragment).refresh();
                    }
                    if (fragment instanceof ChatMateCommentFragmentV2) {
                        ((ChatMateCommentFragmentV2) fragment).refresh();
                    }
                }
            }
        });
        // Only pull-down refresh is used; loading more is disabled.
        binding.smartRefreshLayout.setEnableLoadMore(false);
        binding.refreshSlideLayout.setRefreshLayout(binding.smartRefreshLayout);

        // The toolbar with its scroll-driven colour switch exists only inside the home-page
        // activity; elsewhere the separate me* share and edit icons are shown instead.
        if (mIsInHomePageActivity) {
            binding.studyToolbar.setVisibility(View.VISIBLE);

            Point pCurrent = new Point();
            getActivity().getWindowManager().getDefaultDisplay().getSize(pCurrent);
            int width = pCurrent.x;
            int height = pCurrent.y;
            // A rect covering the whole screen, handed to getLocalVisibleRect, which fills it with
            // the marker view's visible part each time the app bar moves.
            Rect rect = new Rect(0, 0, width, height);

            binding.studyAppBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {

                // While any part of the marker view is still on screen, the header is expanded:
                // the toolbar is transparent with white icons. Once it scrolls away, the toolbar
                // turns white with black icons and shows the small avatar and name.
                if (binding.studyViewCheckVisible.getLocalVisibleRect(rect)) {

                    binding.studyToolbar.setBackgroundColor(Color.TRANSPARENT);
                    binding.studyIvBack.setImageResource(R.mipmap.common_back_white);
                    binding.studyIvShare.setImageResource(R.mipmap.common_share_white);
                    binding.studyIvEdit.setImageResource(R.mipmap.common_edit_white);
                    binding.studyIvSmallAvatar.setVisibility(View.INVISIBLE);
                    binding.studyTvNameAtTitleBar.setVisibility(View.INVISIBLE);
                    if (mIsInHomePageActivity) {
                        StatusBarUtil.setStatusBarTextColor(getActivity().getWindow(), false);
                    }
                } else {

                    binding.studyToolbar.setBackgroundColor(Color.WHITE);
                    binding.studyIvBack.setImageResource(R.mipmap.common_back_black);
                    binding.studyIvShare.setImageResource(R.mipmap.common_share_black);
                    binding.studyIvEdit.setImageResource(R.mipmap.common_edit_black);
                    binding.studyIvSmallAvatar.setVisibility(View.VISIBLE);
                    binding.studyTvNameAtTitleBar.setVisibility(View.VISIBLE);
                    if (mIsInHomePageActivity) {
                        StatusBarUtil.setStatusBarTextColor(getActivity().getWindow(), true);
                    }
                }
            });
        } else {
            binding.studyToolbar.setVisibility(View.GONE);
        }

        OnSingleClickListener onShareClickListener = new OnSingleClickListener(new SingleClickListener() {
            @Override
            public void onRealClick(View view) {
                Bundle bd_share_params = new Bundle();
                // Shares the currently loaded entity; the route returns a DialogFragment, which is
                // shown in this fragment's child manager.
                bd_share_params.putSerializable("key_share_raw_obj", mEntity);
                DialogFragment showShareDialog = (DialogFragment) RouteCenter.navigate("/share/share-dialog", bd_share_params);
                showShareDialog.show(getChildFragmentManager(), "ShareDialogFragment");
            }
        }, 1000);

        binding.studyIvShare.setOnClickListener(onShareClickListener);
        binding.meIvShare.setOnClickListener(onShareClickListener);

        // One listener serves both edit icons and opens the profile settings page with the current
        // entity.
        OnSingleClickListener onSingleClickListener = new OnSingleClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("arg_entity", mEntity);
            RouteCenter.navigate("/study/chat-mate/profile/settings", bundle);
        }, 1000);

        binding.studyIvEdit.setOnClickListener(onSingleClickListener);

        binding.meIvEdit.setOnClickListener(onSingleClickListener);

        if (!mIsInHomePageActivity) {
            binding.meIvEdit.setVisibility(View.VISIBLE);
            binding.meIvShare.setVisibility(View.VISIBLE);
        }

        // The first tap creates the player, sets its URL and callbacks, and starts it; later taps
        // reuse the same player and call start again.
        binding.studyIvPlayRecord.setOnClickListener(new OnSingleClickListener(v -> {

            binding.studyIvPause.setImageResource(R.mipmap.common_pause_white);

            binding.studyIvPlayRecord.setVisibility(View.GONE);
            binding.studyConPause.setVisibility(View.VISIBLE);
            // Shows the full voice duration before the first countdown update arrives.
            binding.studyTvTimeLeft.setText(getString(R.string.x_s, mEntity.getVoiceDuration()));

            if (mMediaPlayerHelper == null) {

                mMediaPlayerHelper = new ChatMateMediaPlayerHelper();

                mMediaPlayerHelper.setUrl(UrlUtils.fixVoiceUrl(mEntity.getVoice()));

                mMediaPlayerHelper.setTimeLeftCallback(new ChatMateMediaPlayerHelper.TimeLeftCallback() {
                    @Override
                    public void onPlayerUpdated(int leftSecond) {

                        // Player callbacks can arrive after the view is gone; isUiActive guards
                        // every binding access from them.
                        if (!isUiActive()) {
                            return;
                        }

                        updatePlayerTime(leftSecond);
                    }
                });

                mMediaPlayerHelper.setFinishCallback(() -> {
                    if (!isUiActive()) {
                        return;
                    }

                    // When playback ends, the pause control is replaced by the play button again.
                    binding.studyIvPlayRecord.setVisibility(View.VISIBLE);
                    binding.studyConPause.setVisibility(View.GONE);
                });
            }

            mMediaPlayerHelper.start();

        }, 1000));

        binding.studyConPause.setOnClickListener(new OnSingleClickListener(v -> {

            // The pause control toggles: pause with a play icon while playing, otherwise resume
            // with a pause icon.
            if (mMediaPlayerHelper.isPlaying()) {
                mMediaPlayerHelper.pause();
                binding.studyIvPause.setImageResource(R.mipmap.common_play_white_small);
            } else {
                mMediaPlayerHelper.resume();
                binding.studyIvPause.setImageResource(R.mipmap.common_pause_white);
            }
        }, 1000));
    }

    /**
     * Posts the latest remaining-seconds value to the main thread. Earlier pending posts are
     * removed first, so only the newest value is written; for example, if 5 and then 4 arrive
     * before either runs, only "4" is shown.
     */
    private void updatePlayerTime(int leftSecond) {
        if (mPlayerUpdateHandler == null) {

            mPlayerUpdateHandler = new Handler(Looper.getMainLooper());
        }

        mPlayerUpdateHandler.removeCallbacksAndMessages(null);
        mPlayerUpdateHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isUiActive()) {
                    return;
                }

                binding.studyTvTimeLeft.setText(getString(R.string.x_s, leftSecond));
            }
        });
    }

    /**
     * Builds the whole page once from mEntity, which must be non-null here. The apply panel is
     * updated only outside the home-page activity. The edit icon is hidden for other users. Then
     * the banner, child pages, tabs, app bar forwarding and booking button are set up.
     */
    private void initLayout() {
        // Set first so that the success observer treats any later result as a refresh, not a
        // rebuild.
        mIsLayoutInitialized = true;

        if (!mIsInHomePageActivity) {
            updateApplyButton();
        }

        showPageContent();

        updateLayoutVisibility();

        if (mUserId != UserProfileUtils.getUserIdLong()) {
            binding.studyIvEdit.setVisibility(View.GONE);
        }

        updateAvatarAndTeachInfo();

        binding.banner.setIndicator(new RectangleIndicator(getContext()))
                .setIndicatorMargins(new IndicatorConfig.Margins(0, 0, 0, SizeUtils.dp2px(40)))
                .setIndicatorNormalWidth(SizeUtils.dp2px(4))
                .setIndicatorSelectedWidth(SizeUtils.dp2px(16))
                .setIndicatorRadius(SizeUtils.dp2px(2))
                .setIndicatorHeight(SizeUtils.dp2px(4))
                .setIndicatorNormalColorRes(R.color.color_f2f2f2)
                .setIndicatorSelectedColorRes(R.color.color_ffff7385);

        binding.banner.setIntercept(false);

        updateTopPhotoBanner();

        // Child pages in tab order: home, then the received list only on the user's own page, then
        // comments. For the signed-in user's own id this gives 3 pages; for anyone else it gives
        // 2.
        List<Fragment> fragments = new ArrayList<>();

        RealChatMateHomeFragment realChatMateHomeFragment = new RealChatMateHomeFragment();
        realChatMateHomeFragment.setEntity(mEntity);

        fragments.add(realChatMateHomeFragment);

        if (mUserId == UserProfileUtils.getUserIdLong()) {

            ReceivedChatMatesFragment receivedChatMatesFragment = new ReceivedChatMatesFragment();
            receivedChatMatesFragment.setEntity(mEntity);

            fragments.add(receivedChatMatesFragment);
        }

        mCommentFragment = new ChatMateCommentFragmentV2();

        mCommentFragment.setMEntity(mEntity);

        fragments.add(mCommentFragment);

        // Announces the loaded entity to other observers of "chat_mate_loaded"; this fragment's
        // own observer also receives it and re-applies the header and banner.
        LiveEventBus.get("chat_mate_loaded").post(mEntity);

        MyViewPager2.fixViewPager2(binding.studyPager);
        binding.studyPager.setAdapter(new ViewPagerFmAdapter(getChildFragmentManager(), getLifecycle(), fragments));

        binding.studyTab.setSelectedTabIndicatorColor(ColorUtils.getColor(R.color.color_ff7385));
        String[] ss;
        // The titles must match the fragment list built above index by index: two titles for
        // another user's page, three for one's own.
        if (mUserId != UserProfileUtils.getUserIdLong()) {
            ss = new String[] {
                    "主页",
                    "评论",
            };
        } else {
            ss = new String[] {
                    "主页",
                    "伴读",
                    "评论",
            };
        }
        // Each tab gets a custom 16sp centred TextView whose colour switches between the selected
        // and normal colours through a ColorStateList.
        new TabLayoutMediator(binding.studyTab, binding.studyPager, true, (tab, position) -> {

            TextView textView = new TextView(getContext());
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            textView.setGravity(Gravity.CENTER);

            int[][] color_states = new int[][]{
                    new int[]{ android.R.attr.state_selected},
                    new int[]{}
            };

            int[] colors = new int[]{
                    getResources().getColor(R.color.color_ff7385),
                    getResources().getColor(R.color.color_999)
            };

            ColorStateList colorList = new ColorStateList(color_states, colors);

            textView.setText(ss[position]);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(colorList);

            tab.setCustomView(textView);

        }).attach();

        binding.studyAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Passes the app bar's total scroll range and current offset to the comment page
                // on every app bar move.
                if (mCommentFragment != null) {
                    mCommentFragment.onAppBarOffsetChanged(binding.studyAppBar.getTotalScrollRange(), offset);
                }
            }
        });

        // Booking button by status: null or any value other than 0 and 1 shows the book action, 0
        // shows a pending, non-clickable label, and 1 hides the button.
        if(mEntity.getBookingStatus() == null){
            binding.tvApply.setText("立即预约");
            binding.tvApply.setOnClickListener(new OnSingleClickListener( v -> {
                // When the apply dialog reports "ok", the local entity is marked pending (status
                // 0) and the button is locked before the change is broadcast on
                // "chatmate_booking_change".
                ChatMateApplyActionHelper.showApplyDialog(mEntity.getId(), (s) -> {
                    if(s.equals("ok")){
                        mEntity.setBookingStatus(0);
                        binding.tvApply.setText("预约中…");
                        binding.tvApply.setClickable(false);

                        LiveEventBus.get("chatmate_booking_change").post(mEntity);
                    }
                });
            }, 1000));
        } else if (mEntity.getBookingStatus() == 0){
            binding.tvApply.setText("预约中…");
            binding.tvApply.setClickable(false);
        } else if (mEntity.getBookingStatus() == 1){
            binding.tvApply.setVisibility(View.GONE);
        } else {
            binding.tvApply.setText("立即预约");
            binding.tvApply.setOnClickListener(new OnSingleClickListener( v -> {
                ChatMateApplyActionHelper.showApplyDialog(mEntity.getId(), (s) -> {
                    if(s.equals("ok")){
                        mEntity.setBookingStatus(0);
                        binding.tvApply.setText("预约中…");
                        binding.tvApply.setClickable(false);
                        LiveEventBus.get("chatmate_booking_change").post(mEntity);
                    }
                });
            }, 1000));
        }
    }

    /**
     * Refreshes the apply panel shown on the user's own page. A missing or empty chat-mate record
     * shows "GO" with a message. Audit status 0 shows under review, 1 shows passed with an icon,
     * and 2 shows "GO" again.
     */
    private void updateApplyButton() {
        showPageContent();

        // Runs before the status branches because it resets ivStatus to hidden; only audit status
        // 1 then makes it visible again.
        updateLayoutVisibility();

        if (mEntity == null || mEntity.isEmptyChatUser()) {

            binding.layoutApplyStudy.tvStatus.setText("GO");
            binding.layoutApplyStudy.tvMsg.setVisibility(View.VISIBLE);

        } else {
            if (mEntity.getAuditStatus() == 0) {

                binding.layoutApplyStudy.tvStatus.setText(R.string.study_under_review);
                binding.layoutApplyStudy.tvMsg.setVisibility(View.GONE);
            } else if (mEntity.getAuditStatus() == 1) {

                binding.layoutApplyStudy.tvStatus.setText("    " + getString(R.string.study_pass_through));
                binding.layoutApplyStudy.ivStatus.setVisibility(View.VISIBLE);
                binding.layoutApplyStudy.tvMsg.setVisibility(View.GONE);
            } else if (mEntity.getAuditStatus() == 2) {

                binding.layoutApplyStudy.tvStatus.setText("GO");
                binding.layoutApplyStudy.tvMsg.setVisibility(View.VISIBLE);
            }
        }

        // The tap is ignored when AntiShakeHelper reports it came too fast. Otherwise a visitor
        // goes to login first, whatever the audit state. Without a record the user goes to apply;
        // status 0 opens the result page, 1 opens the profile home, and 2 opens the apply detail.
        binding.layoutApplyStudy.tvStatus.setOnClickListener(new OnSingleClickListener(v -> {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return;
            }

            if (UserProfileUtils.isVisitor()) {

                RouteCenter.navigate("/login/login");
            } else if (mEntity == null || mEntity.isEmptyChatUser()) {

                RouteCenter.navigate("/study/chat-mate/apply");

            } else {
                if (mEntity.getAuditStatus() == 0) {

                    RouteCenter.navigate("/study/chat-mate/apply-result");

                } else if (mEntity.getAuditStatus() == 1) {


                    Bundle bundle = new Bundle();
                    bundle.putSerializable("arg_entity", mEntity);
                    RouteCenter.navigate("/study/chat-mate/profile/home", bundle);

                } else if (mEntity.getAuditStatus() == 2) {

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("arg_entity", mEntity);
                    RouteCenter.navigate("/study/chat-mate/apply-detail", bundle);
                }
            }
        }, 1000));
    }

    /**
     * Uses the entity's album photos when there are any, otherwise a one-item banner of the
     * avatar. Each image is loaded through Glide with 30px rounded corners.
     */
    private void updateTopPhotoBanner() {
        List<RichMediaEntity> albums = mEntity.getAlbums();
        if (albums != null && albums.size() != 0) {

            binding.banner.setAdapter(new BannerImageAdapter<RichMediaEntity>(albums) {
                @Override
                public void onBindView(BannerImageHolder holder, RichMediaEntity data, int position, int size) {
                    Glide.with(holder.itemView)
                            .load(UrlUtils.fixImageUrl(data.getUri()))
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                            .into(holder.imageView);
                }
            });

            binding.banner.getAdapter().setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {

                    // Tapping a photo opens the image viewer with all album URLs, fixed the same
                    // way as in the banner, and starts at the tapped position.
                    ArrayList<String> urls = new ArrayList();

                    for(RichMediaEntity mediaEntity : albums){
                        urls.add(UrlUtils.fixImageUrl(mediaEntity.getUri()));
                    }

                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("image_urls", urls);
                    bundle.putInt("image_position", position);
                    RouteCenter.navigate("/common/image-view", bundle);
                }
            });
        } else {

            // With no album, the avatar URL becomes the only banner item and the only URL passed
            // to the viewer.
            List<String> list = new ArrayList<>();
            list.add(mEntity.getAvatar());
            binding.banner.setAdapter(new BannerImageAdapter<String>(list) {
                @Override
                public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                    Glide.with(holder.itemView)
                            .load(UrlUtils.fixImageUrl(data))
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                            .into(holder.imageView);
                }
            });

            binding.banner.getAdapter().setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {

                    ArrayList<String> urls = new ArrayList();

                    for(String url : list){
                        urls.add(UrlUtils.fixImageUrl(url));
                    }

                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("image_urls", urls);
                    bundle.putInt("image_position", position);
                    RouteCenter.navigate("/common/image-view", bundle);
                }
            });
        }
    }

    @Override
    public void initViewObservable() {

        viewModel.getGetChatmatesInfoSuccess().observe(this, new Observer<ChatmateUserEntity>() {
            @Override
            public void onChanged(ChatmateUserEntity chatmateUserEntity) {

                // Every load result ends the pull-to-refresh, whether it came from a refresh or
                // from the initial load.
                binding.smartRefreshLayout.finishRefresh();

                mEntity = chatmateUserEntity;

                // Keeps mUserId in step with the loaded entity, so later reloads and the
                // "chat_mate_loaded" filter use the shown user's id.
                if (mUserId != mEntity.getUserId()) {

                    mUserId = mEntity.getUserId();
                }

                // The first result builds the page; later results update only the parts that
                // depend on entity data, and child pages and tabs are not rebuilt.
                if (!mIsLayoutInitialized) {

                    initLayout();
                } else {

                    //每次拿到新的entity需要更新的操作
                    if (!mIsInHomePageActivity) {

                        updateApplyButton();
                    }

                    updateAvatarAndTeachInfo();

                    updateTopPhotoBanner();

                    LiveEventBus.get("chat_mate_loaded", ChatmateUserEntity.class).post(mEntity);
                }
            }
        });

        viewModel.getGetChatmatesInfoFail().observe(this, new Observer<BusinessErrorException>() {
            @Override
            public void onChanged(BusinessErrorException businessErrorException) {

                binding.smartRefreshLayout.finishRefresh();

                // A "data is null" error means no chat-mate record exists, so no error message is
                // shown for it.
                if (!businessErrorException.isBusinessDataNullError()) {
                    ErrorHandler.showErrorMessage(businessErrorException);
                }

                // Failures after the layout exists keep the current content. Before that, a
                // missing record shows the apply panel on one's own page or an empty state in the
                // home-page activity; any other error shows an error page whose retry reloads by
                // mUserId.
                if (!mIsLayoutInitialized) {

                    if (businessErrorException.isBusinessDataNullError()) {
                        if (!mIsInHomePageActivity) {

                            updateApplyButton();
                        } else {

                            showPageEmpty(null);
                        }
                    } else {

                        showPageError(null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getChatmatesInfo(mUserId);
                            }
                        });
                    }
                }
            }
        });

        // Applies an entity broadcast by any sender only when it belongs to the user shown here,
        // replacing mEntity and redrawing the header and banner.
        LiveEventBus.get("chat_mate_loaded").observe(this, newBean -> {
            if (newBean instanceof ChatmateUserEntity) {

                ChatmateUserEntity userEntity = (ChatmateUserEntity) newBean;

                if (userEntity.getUserId() == mUserId) {
                    LogUtils.debug("new ChatmateUserEntity observe in ChatPartnerTeacherHomePageActivity");

                    mEntity = userEntity;

                    updateAvatarAndTeachInfo();

                    updateTopPhotoBanner();
                }
            }
        });

        // Reloads the profile from the view model whenever "one_for_one_uploaded" is posted.
        LiveEventBus.get("one_for_one_uploaded", Boolean.class).observe(this, b -> {
            getChatmatesInfo(mUserId);
        });
    }

    /**
     * Fills the large and title-bar avatars, name, school, teaching years and student count from
     * mEntity.
     */
    private void updateAvatarAndTeachInfo() {
        BaseGlideRequestHelper.showAvatar(binding.studyIvAvatar, mEntity.getAvatar());
        BaseGlideRequestHelper.showAvatar(binding.studyIvSmallAvatar, mEntity.getAvatar());

        binding.studyTvNameAtTitleBar.setText(mEntity.getName());

        binding.studyTvName.setText(mEntity.getName());
        binding.studyTvSchool.setText(mEntity.getSchool());

        // A teaching age of 0 shows the newcomer label; for example, 3 is formatted into the years
        // string as 3.
        if (mEntity.getTeachAge() == 0) {

            binding.studyTvTeachYears.setText(getString(R.string.study_newer));
        } else {
            binding.studyTvTeachYears.setText(getString(R.string.study_cn_n_teach_year_more, mEntity.getTeachAge()));
        }

        // Without statistics the student count keeps its previous text, and only a log line is
        // written.
        if (mEntity != null && mEntity.getChatmateStatistic() != null) {

            binding.studyTvStudentCount.setText(getString(R.string.study_chat_number, mEntity.getChatmateStatistic().getApplyCount()));
        } else {
            LogUtils.e("TeacherHomePagerActivity", "getChatmateStatistic()是null");
        }
    }

    /**
     * Decides which major blocks are visible. Outside the home-page activity, the apply panel
     * replaces the main content until audit status is 1; inside it, the main content always shows.
     */
    private void updateLayoutVisibility() {
        if (!mIsInHomePageActivity) {

            if (mEntity == null || mEntity.getAuditStatus() != 1) {

                binding.layoutApplyStudy.getRoot().setVisibility(View.VISIBLE);
                binding.layoutCooRoot.setVisibility(View.GONE);
            } else {
                //审核通过了
                binding.layoutApplyStudy.getRoot().setVisibility(View.GONE);
                binding.layoutCooRoot.setVisibility(View.VISIBLE);
            }
        } else {
            binding.layoutApplyStudy.getRoot().setVisibility(View.GONE);
            binding.layoutCooRoot.setVisibility(View.VISIBLE);
        }

        binding.layoutApplyStudy.ivStatus.setVisibility(View.GONE);
        binding.layoutApplyStudy.viewStatus.setVisibility(View.GONE);

        // The booking bar appears only on another user's page while the apply panel is hidden; for
        // example, it appears when a visitor views an approved teacher.
        if (mUserId != UserProfileUtils.getUserIdLong() && binding.layoutApplyStudy.getRoot().getVisibility() != View.VISIBLE){
            binding.linApply.setVisibility(View.VISIBLE);
        } else {
            binding.linApply.setVisibility(View.GONE);
        }

        // The play button is hidden while the apply panel shows. Otherwise it needs both a
        // non-empty voice URL and a non-zero duration, so a voice with duration 0 gets no play
        // button.
        if (binding.layoutApplyStudy.getRoot().getVisibility() == View.VISIBLE) {

            binding.studyIvPlayRecord.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(mEntity.getVoice()) && mEntity.getVoiceDuration() != 0) {

                binding.studyIvPlayRecord.setVisibility(View.VISIBLE);
            } else {
                binding.studyIvPlayRecord.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMediaPlayerHelper != null && mMediaPlayerHelper.isPlaying()) {
            // Stores pause()'s result rather than true, so the flag is set only when the player
            // actually paused.
            mMediaToResumeNext = mMediaPlayerHelper.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMediaToResumeNext && mMediaPlayerHelper != null) {
            // The flag is cleared before resuming, so a later resume without a new pause does not
            // restart playback.
            mMediaToResumeNext = false;
            mMediaPlayerHelper.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMediaPlayerHelper != null) {
            // Releases the player's resources when the fragment is destroyed; the player is only
            // created if voice playback was started.
            mMediaPlayerHelper.release();
        }
    }

    /**
     * Sends every profile load through the view model; the result arrives through the success and
     * failure observers registered in initViewObservable.
     */
    private void getChatmatesInfo(long userId) {

        viewModel.getChatmatesInfo(userId);
    }
}
