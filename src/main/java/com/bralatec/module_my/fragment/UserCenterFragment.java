/*
 * Shows one user's profile page: the signed-in user's own page, or another user's page when the
 * arguments carry a different id. extractArgs in onCreate sets mIsMe, and that flag picks the data
 * path. The own page reads UserManager's cached profile and its observer; any other user's page
 * reads the view model's profile-detail LiveData. Both paths store the entity in mPageData and
 * call populateUi, which fills the header, counters, signature, interest tags, social labels and
 * voice card. A ViewPager with two child pages (moments and likes) sits under the tabs, and
 * pull-to-refresh reloads the profile and asks each created child to refresh. mFreezeAll is set on
 * a deregistered-account error and then blocks guarded clicks, refresh and voice actions.
 */
package com.bralatec.module_my.fragment;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.TooltipCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.bralatec.lib_base.base.ImChatService;
import com.bralatec.lib_base.base.SharedData;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.common.RunnableEx;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.common.SimpleLabelOrCategoryEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.bean.user.UserProfileEntity;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.event.CommonEventHelper;
import com.bralatec.lib_base.event.StatisticEventHelper;
import com.bralatec.lib_base.event.UserFollowEventHelper;
import com.bralatec.lib_base.event.business.CommonStatisticEvent;
import com.bralatec.lib_base.event.business.UserFollowEvent;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.BusinessExceptionCodes;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.AppCommonUtils;
import com.bralatec.lib_base.util.CommonDisplayUtils;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_base.vm.BaseUserViewModel;
import com.bralatec.lib_common.common.DefaultLoadingUserProfileLoaderListener;
import com.bralatec.lib_common.common.FragmentSharedDataProvider;
import com.bralatec.lib_common.common.Fragments;
import com.bralatec.lib_common.common.UserFollowPluginKt;
import com.bralatec.lib_common.dialog.FollowedDialog;
import com.bralatec.lib_common.pendant.AvatarPendantHelper;
import com.bralatec.lib_common.router.RouterStudy;
import com.bralatec.lib_common.share.dialog.UserCenterShareDialog;
import com.bralatec.lib_common.stat.mgr.StatManager;
import com.bralatec.lib_common.utils.FlexboxLayoutManagerUtil;
import com.bralatec.lib_common.utils.SpaceItemDecoration;
import com.bralatec.lib_common.utils.UserDataHelper;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.MyOthersPcV3Binding;
import com.bralatec.module_login.ui.activity.UserLabelsUpdateActivity;
import com.bralatec.module_my.activity.AppSettingsActivity;
import com.bralatec.module_my.adapter.PersonalCenterLabelAdapter;
import com.bralatec.module_my.adapter.UserLabelAdapter;
import com.bralatec.module_my.event.UserModuleEventHelperInternal;
import com.bralatec.module_my.helper.UserLoaderHelper;
import com.bralatec.module_my.util.StringUtil;
import com.bralatec.module_my.vm.UserCenterViewModel;
import com.xujiaji.happybubble.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Binds MyOthersPcV3Binding to UserCenterViewModel through BaseUserDataFragment. It hands a
 * shared-data object to its child fragments, and as a RefreshableParent it can push refreshes down
 * to them.
 */
public class UserCenterFragment extends BaseUserDataFragment<MyOthersPcV3Binding, UserCenterViewModel> implements FragmentSharedDataProvider<UserCenterFragment.UserCenterChildrenSharedData>, Fragments.RefreshableParent {

    public static String TAG = "UserCenterFragment";

    /**
     * Id of the viewed user, taken from the arguments. Null means the own page, because
     * extractArgs then sets mIsMe to true. It is also passed to the child pages and to the follow
     * and blacklist actions.
     */
    String mUserIdString;

    /**
     * The profile currently on screen; populateUi reads only this field. Loader callbacks replace
     * it only when they return a different object reference, so the same entity is never populated
     * twice in a row.
     */
    private UserProfileEntity mPageData;

    /**
     * Fixed by extractArgs. When true, loads and updates go through UserManager; when false, they
     * go through the view model keyed by getUserId.
     */
    private boolean mIsMe;

    /**
     * Once true it is never reset in this class. checkUserClickEvent, checkUserTouchEvent and
     * playOrRecordVoice all return early while it is set.
     */
    private boolean mFreezeAll;

    private ChildrenFragmentAdapter mChildrenFragmentAdapter;

    /**
     * Built lazily by ensureVoicePlayer for the current voice URL and rebuilt when that URL
     * changes. It is stopped in onPause and cleared and dropped in onDestroyView.
     */
    private VoicePlayerHelper mVoicePlayer;

    /**
     * Switches the page to its other-context layout. Setting, wallet, counter clicks and the
     * add/edit label entry are left out, a back button is shown, and the voice card plays audio
     * instead of offering to record.
     */
    boolean mIsInSeparateActivity;

    /**
     * Turns an empty id into null, so view-model calls never receive an empty key.
     */
    private String getUserId() {
        if (!TextUtils.isEmpty(mUserIdString)){
            return mUserIdString;
        }

        return null;
    }

    /**
     * Created on the first call with the id current at that moment; later calls return the same
     * instance. Every child that asks therefore shares one object, and a later change to
     * mUserIdString does not reach it.
     */
    @Override
    public UserCenterChildrenSharedData getFragmentSharedData() {
        if (mChildrenSharedData == null){
            mChildrenSharedData = new UserCenterChildrenSharedData(mUserIdString);
        }

        return mChildrenSharedData;
    }

    private UserCenterChildrenSharedData mChildrenSharedData;

    /**
     * Carries only the viewed user's id to child fragments, under both the SharedData and
     * UserCenterSharedData interfaces.
     */
    static class UserCenterChildrenSharedData implements SharedData, UserCenterSharedData {

        public String userIdString;

        public UserCenterChildrenSharedData(String userIdString){
            this.userIdString = userIdString;
        }

        @Override
        public String getUserIdString() {
            return userIdString;
        }
    }

    public UserCenterFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, because setup, observeUserProfileUpdate and loadData all
        // branch on mIsMe, which is set here.
        extractArgs();
        // Registered against the fragment's own lifecycle, not the view's, so it survives view
        // recreation. That is why its callback checks isUiActive before touching the binding.
        registerEvent();
    }

    /**
     * Rewrites the labels of tabs 0 and 1. The tabs must already exist; setup runs
     * populateFragments before any populateUi call can reach this.
     */
    private void updateMomentsTitle(UserProfileEntity response) {
        StringBuilder builder1 = new StringBuilder();
        builder1.append("Moments");
        StringBuilder builder2 = new StringBuilder();
        builder2.append("Likes");

        TabLayout tabLayout = binding.tabLayout;
        tabLayout.getTabAt(0).setText(builder1.toString());
        tabLayout.getTabAt(1).setText(builder2.toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The player is marked inactive before it is cleared, and the field is dropped so the next
        // view builds a new player around the new binding in ensureVoicePlayer.
        if (mVoicePlayer != null){
            mVoicePlayer.setUiActive(false);
            mVoicePlayer.clear();
            mVoicePlayer = null;
        }

        mChildrenFragmentAdapter = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mVoicePlayer != null){
            // Stops playback whenever the page leaves the foreground; the player object stays in
            // place for resume.
            mVoicePlayer.stop();
        }

        if (!mIsInSeparateActivity) {
            // Removal happens only in the non-separate case and uses the view lifecycle owner.
            CommonEventHelper.removeCourseCartChangedObserver(getViewLifecycleOwner());
        }

        // Closes the "GG-1" timing span that onResume opens, so each visible period is measured
        // once.
        StatManager.getInstance(requireContext().getApplicationContext()).trackEventEnd("GG-1");
    }

    @Override
    public int layoutId() {
        return R.layout.my_others_pc_v3;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Wires listeners, the refresh layout and the tabs before any data arrives, because
        // populateUi writes into views and tabs that setup prepares.
        setup();
        // Registered before the first load so that, for another user, the LiveData result of
        // loadUserProfileDetail has an observer to deliver to.
        observeUserProfileUpdate();

        mPageData = getPageData();
        // No cached entity: fetch without a forced refresh. With data already held, the page is
        // drawn at once.
        if (mPageData == null) {
            loadData(false);
        } else {
            populateUi();
        }

        View viewById = (View) binding.imgBackEmpty;
        // Uses OnSingleClickListener with a 1000 delay instead of checkUserClickEvent. That leaves
        // it working after mFreezeAll has shown the empty view, where it is the way out of the
        // page.
        viewById.setOnClickListener(new OnSingleClickListener(v -> finishActivity(), 1000L));

        // Runs after layout so the card's height is known. Half the height rounds both ends; for
        // example, a height of 96 gives radius 48, with integer division.
        binding.cvVideo.post(new Runnable() {
            @Override
            public void run() {
                if (binding.cvVideo.getHeight() > 0){
                    binding.cvVideo.setRadius(binding.cvVideo.getHeight() / 2);
                }
            }
        });
    }

    @Override
    public void initViewObservable() {
        // Only the own page reloads on follow events, and it forces the reload (cache age 0) so
        // its counters reflect the change.
        UserFollowEventHelper.observeUserFollowEvent(getViewLifecycleOwner(), new Observer<UserFollowEvent>() {
            @Override
            public void onChanged(UserFollowEvent userFollowEvent) {
                if (mIsMe) {
                    loadData(true);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Run on every resume so long-press tooltips stay off for whatever tab views currently
        // exist.
        fixTabs(binding.tabLayout);

        mPageData = getPageData();
        // Loads only when nothing is held yet, and only outside the separate activity, passing
        // true for the loading dialog.
        if (mPageData == null) {
            if (!mIsInSeparateActivity) {
                loadData(false, true);
            }
        }

        StatManager.getInstance(requireContext().getApplicationContext()).trackEventStart("GG-1");
        // Requests non-light status-bar text through StatusBarUtil each time the page returns.
        StatusBarUtil.setStatusBarTextColor(getActivity().getWindow(), false);
    }

    void extractArgs() {
        // Needs non-null arguments. The fallback is the field's current value, which is null on
        // first creation.
        mUserIdString = getArguments().getString(PageArgsConstants.UserCenterConstants.KEY_USER_ID_STRING, mUserIdString);
        // A given id is checked with isMe, so opening one's own id also counts as the own page. A
        // missing id means the own page outright.
        if (mUserIdString != null) {
            mIsMe = UserManager.getInstance().isMe(mUserIdString);
        } else {
            mIsMe = true;
        }
    }

    private void observeUserProfileUpdate() {
        if (mIsMe) {
            // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
            UserManager.getInstance().addUserObserver(new UserManager.DefaultUserProfileObserver() {
                @Override
                public void onUserProfileUpdated(UserManager.UserProfile userProfile, boolean userProfileBaseDataDirty) {
                    if (!isUiActive(true)) {
                        return;
                    }

                    // A profile update without rawData carries nothing to show, so it is ignored.
                    if (userProfile.rawData == null) {
                        return;
                    }

                    UserProfileEntity response = userProfile.rawData.getUserEntity();
                    // Reference equality means this exact entity is already displayed, so
                    // populateUi is skipped.
                    if (response == mPageData) {
                        return;
                    }

                    mPageData = response;
                    populateUi();
                }
            }, getViewLifecycleOwner());
        } else {
            // Observes results for this user id only. The tuple's second field is the success
            // flag, forth the profile and fifth the error.
            viewModel.observeLoadUserProfileDetail(getUserId(), getViewLifecycleOwner(), new Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, UserProfileEntity, BusinessErrorException>>() {
                @Override
                public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<String>, UserProfileEntity, BusinessErrorException> loginResult) {
                    if (!isUiActive(true)) {
                        return;
                    }

                    // Ends the pull-to-refresh header whether the load succeeded or failed.
                    binding.smartRefreshLayout.finishRefresh();

                    if (loginResult.second) {
                        mPageData = loginResult.forth;
                        populateUi();

                        // Passes the newly shown profile to the module's internal event helper
                        // with code 100.
                        UserModuleEventHelperInternal.postEvent(100, mPageData);
                    } else {
                        BusinessErrorException error = loginResult.fifth;
                        // For a deregistered account the content is replaced by the empty view,
                        // refresh and load-more are turned off, the freeze flag is set, and a
                        // toast appears. The generic error message is skipped.
                        if (BusinessExceptionCodes.isUserUnregisterException(error)) {
                            mFreezeAll = true;
                            binding.emptyView.setVisibility(View.VISIBLE);
                            binding.clUserCenter.setVisibility(View.GONE);
                            binding.smartRefreshLayout.setEnableLoadMore(false);
                            binding.smartRefreshLayout.setEnableRefresh(false);

                            ToastUtil.showCenter("用户账户已注销");
                            return;
                        }

                        ErrorHandler.showErrorMessage(error);
                    }
                }
            });
        }
    }

    private void share() {
        // Without loaded data there is nothing to share, so the dialog is not opened.
        if (mPageData == null) {
            return;
        }

        UserCenterShareDialog dialog = UserCenterShareDialog.newInstance(mPageData, new UserCenterShareDialog.OnActionCallback() {
            @Override
            public void onActionCallback(int type) {
                // The dialog reports follow, unfollow and blacklist choices as integer codes,
                // which go to handleActionCallback.
                handleActionCallback(type);
            }
        });
        dialog.show(getChildFragmentManager(), "ShareDialogFragment");
    }

    private void handleActionCallback(int type) {
        // 10 follows, 11 unfollows, 12 adds to the blacklist and 13 removes from it, all for
        // mUserIdString. Any other code does nothing.
        switch (type){
            case 10:
                followUser(true, mUserIdString);
                break;
            case 11:
                followUser(false, mUserIdString);
                break;
            case 12:
                moveUserToOrFromBlackList(true, mUserIdString);
                break;
            case 13:
                moveUserToOrFromBlackList(false, mUserIdString);
                break;
            default:
                break;
        }
    }

    private void populateUi() {
        // No-op until an entity is held. Everything below reads from this one snapshot.
        UserProfileEntity response = mPageData;
        if (response == null) {
            return;
        }

        binding.title.setText(response.getUserName());
        binding.tvName.setText(response.getUserName());
        // Puts the user id string into the ta_match_info_idNo template.
        binding.tvId.setText(String.format(getString(R.string.ta_match_info_idNo), response.getUserIdString()));

        String avatar = UrlUtils.fixAvatarUrl(response.getAvatar());
        // The same avatar goes to the large head image and to the small toolbar image whose alpha
        // the app-bar listener drives.
        AvatarPendantHelper.displayAvatarV2(binding.iconHead, avatar, getViewLifecycleOwner());
        AvatarPendantHelper.displayAvatarV2(binding.iconHeader, avatar, getViewLifecycleOwner());
        // Only "WOMAN" selects the red icon; "MAN", null and any other value get the blue one.
        if ("MAN".equals(response.getSex())) {
            binding.iconUserGender.setImageResource(R.mipmap.my_icon_man_bg_blue);
        } else {
            if ("WOMAN".equals(response.getSex())) {
                binding.iconUserGender.setImageResource(R.mipmap.my_icon_female_bg_red);
            } else {
                binding.iconUserGender.setImageResource(R.mipmap.my_icon_man_bg_blue);
            }
        }

        // Requires getUserStatistic to be non-null. Each count is formatted by
        // StringUtil.getCommentNum before display.
        binding.tvFollowerNum.setText(StringUtil.getCommentNum(response.getUserStatistic().getFanCount()));
        binding.tvFollowNum.setText(StringUtil.getCommentNum(response.getUserStatistic().getFollowCount()));
        binding.tvFriendsNum.setText(StringUtil.getCommentNum(response.getUserStatistic().getFriendCount()));
        binding.tvLikeNum.setText(StringUtil.getCommentNum(response.getUserStatistic().getLikeCount()));

        // Clears pending composing text before the signature replaces the content.
        binding.spannableFoldTextView.clearComposingText();
        binding.spannableFoldTextView.setText(retrieveUserSignature());
        binding.spannableFoldTextView.setVisibility(View.VISIBLE);

        // Tags, labels, voice card and tab titles are rebuilt on every populate, so each helper
        // replaces lists rather than appending.
        populateUserInterestTags(response);
        populateUserSocialLabels(response);
        updateUserVoice();
        updateMomentsTitle(response);
    }

    private void updateUserVoice(){
        // populateUi only reaches here with mPageData set, so checkUserVoiceRecorded returns a
        // non-null Boolean and the unboxing does not meet null.
        if (!checkUserVoiceRecorded()) {
            if (!mIsInSeparateActivity){
                // No voice and not in the separate activity: the card shows the record prompt so a
                // voice can be added.
                binding.cvVideo.setVisibility(View.VISIBLE);

                binding.llVideo.setVisibility(View.VISIBLE);
                binding.layoutVoiceForPlay.setVisibility(View.INVISIBLE);
                binding.layoutVoiceForRecord.setVisibility(View.VISIBLE);
            } else {
                // No voice inside the separate activity: the card is hidden but still takes its
                // space, since INVISIBLE keeps the layout.
                binding.cvVideo.setVisibility(View.INVISIBLE);
                binding.llVideo.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.cvVideo.setVisibility(View.VISIBLE);

            binding.llVideo.setVisibility(View.VISIBLE);
            binding.layoutVoiceForPlay.setVisibility(View.VISIBLE);
            binding.layoutVoiceForRecord.setVisibility(View.INVISIBLE);
            // Shows whole seconds with an "s" suffix; a duration of 12 reads "12s".
            binding.duration.setText(String.format("%ds", getUserVoiceDuration()));
        }
    }

    private void registerEvent() {
        // Reloads the own page with a forced fetch only when the event's triggerEvent equals
        // 0x101; every other event is ignored.
        StatisticEventHelper.observeStatisticEvent(this, new Observer<CommonStatisticEvent>() {
            @Override
            public void onChanged(CommonStatisticEvent commonStatisticEvent) {
                if(!isUiActive(true)){
                    return;
                }
                MyOthersPcV3Binding dataBinding = binding;
                if (mIsMe) {
                    if (commonStatisticEvent.triggerEvent == 0x101) {
                        loadData(true);
                    }
                }
            }
        });
    }

    private String retrieveUserSignature(){
        UserProfileEntity response = mPageData;
        // UserDataHelper builds the displayed signature from the context and the current entity.
        return UserDataHelper.retrieveUserSignature(getContext(), response);
    }

    private void populateUserInterestTags(UserProfileEntity response) {
        // Seven label lists are joined in a fixed order, and null lists are skipped.
        List<SimpleLabelOrCategoryEntity> allLabels = new ArrayList<>();
        if (response.getDispositions() != null) {
            allLabels.addAll(response.getDispositions());
        }
        if (response.getFavoriteFilmGenres() != null) {
            allLabels.addAll(response.getFavoriteFilmGenres());
        }
        if (response.getMomentLabels() != null) {
            allLabels.addAll(response.getMomentLabels());
        }
        if (response.getSnippetLabels() != null) {
            allLabels.addAll(response.getSnippetLabels());
        }
        if (response.getFavoriteFoodGenres() != null) {
            allLabels.addAll(response.getFavoriteFoodGenres());
        }
        if (response.getFavoriteGameGenres() != null) {
            allLabels.addAll(response.getFavoriteGameGenres());
        }
        if (response.getFavoriteMusicGenres() != null) {
            allLabels.addAll(response.getFavoriteMusicGenres());
        }

        // Outside the separate activity one action entry is appended: ADD_TAG below 15 real
        // labels, EDIT_TAG at 15 or more. For example, 14 labels give 15 items ending in the add
        // entry.
        if (!mIsInSeparateActivity) {
            if (allLabels.size() < 15) {
                allLabels.add(makeActionLabel(UserLabelAdapter.ADD_TAG));
            } else {
                allLabels.add(makeActionLabel(UserLabelAdapter.EDIT_TAG));
            }
        }

        // Created only once, so repeated populates keep the same layout manager.
        if (binding.recyclerViewInfo.getLayoutManager() == null) {
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            binding.recyclerViewInfo.setLayoutManager(flexboxLayoutManager);
        }

        UserLabelAdapter adapter = null;
        if (binding.recyclerViewInfo.getAdapter() == null) {
            // The adapter and its click listener are made on the first populate only; later calls
            // reuse this adapter.
            adapter = new UserLabelAdapter(getActivity(), R.layout.my_adapter_categories, allLabels);
            binding.recyclerViewInfo.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                if (!checkUserClickEvent()){
                    return;
                }
                // The last item is the add/edit label entry
                if (!mIsInSeparateActivity && position == allLabels.size() - 1) {
                    startActivitySimple(UserLabelsUpdateActivity.class, false);
                }
            });
        } else {
            adapter = (UserLabelAdapter) binding.recyclerViewInfo.getAdapter();
        }

        // Replaces the adapter's contents on every call, including right after creation.
        adapter.setList(allLabels);

        // Only an empty list hides the view, which can happen only in the separate activity,
        // because the action entry is added otherwise.
        if (allLabels.size() == 0) {
            binding.recyclerViewInfo.setVisibility(View.GONE);
        } else {
            binding.recyclerViewInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The add or edit entry after the labels: UserLabelAdapter tells it by its id.
     */
    private static SimpleLabelOrCategoryEntity makeActionLabel(String tag) {
        SimpleLabelOrCategoryEntity label = new SimpleLabelOrCategoryEntity();
        // id and name both hold the tag constant, so the adapter can recognize the entry and also
        // has text to show.
        label.id = tag;
        label.name = tag;
        return label;
    }

    private void populateUserSocialLabels(UserProfileEntity response) {
        // Collects text labels from the social info, location and language level. Empty values are
        // dropped at the end, not checked one by one.
        List<String> userLabelBean = new ArrayList<>();

        if (response.getUserSocialInfo() != null){
            String trade = response.getUserSocialInfo().getTrade();
            String profession = response.getUserSocialInfo().getProfession();

            // Both present gives one combined label, for example "IT" and "Engineer" become
            // "IT-Engineer"; otherwise whichever is non-empty is added alone.
            if (!TextUtils.isEmpty(trade) && !TextUtils.isEmpty(profession)){
                userLabelBean.add(trade + "-" + profession);
            } else {
                if (!TextUtils.isEmpty(trade)){
                    userLabelBean.add(trade);
                }
                if (!TextUtils.isEmpty(profession)){
                    userLabelBean.add(profession);
                }
            }
        }
        if (response.getLocation() != null) {
            userLabelBean.add(response.getLocation().getCity());
        }
        if (response.getLanguageLevel() != null) {
            userLabelBean.add(response.getLanguageLevel().getName());
        }

        // School and major are added unchecked; the removal pass below discards null or empty
        // strings.
        if (response.getUserSocialInfo() != null){
            userLabelBean.add(response.getUserSocialInfo().getSchool());
            userLabelBean.add(response.getUserSocialInfo().getMajor());
        }

        int sdkVersion = Build.VERSION.SDK_INT;
        // removeIf exists only from API 24 (N). Older devices remove with an explicit iterator,
        // which gives the same result.
        if (sdkVersion >= Build.VERSION_CODES.N) {
            userLabelBean.removeIf(TextUtils::isEmpty);
        } else {
            Iterator<String> iterator = userLabelBean.iterator();
            while (iterator.hasNext()) {
                String str = iterator.next();
                if (TextUtils.isEmpty(str)) {
                    iterator.remove();
                }
            }
        }

        // Layout manager and spacing decoration are set once. Adding the decoration on every
        // populate would stack the spacing.
        if (binding.rvLabel.getLayoutManager() == null) {
            binding.rvLabel.setLayoutManager(FlexboxLayoutManagerUtil.getFlexboxLayoutManager(getContext()));
            binding.rvLabel.addItemDecoration(new SpaceItemDecoration(3.0F, true));
        }
        // The first call creates the adapter with the list; later calls replace its contents.
        if (binding.rvLabel.getAdapter() == null) {
            binding.rvLabel.setAdapter(new PersonalCenterLabelAdapter(R.layout.my_adapter_personal_center_label, userLabelBean));
        } else {
            ((PersonalCenterLabelAdapter) binding.rvLabel.getAdapter()).setList(userLabelBean);
        }
    }

    private void loadData(boolean force, boolean showDialog) {
        if (mIsMe) {
            // Nothing is fetched for the own page when no user is logged in.
            if (UserManager.getInstance().isUserLogged()) {
                // force sets the accepted cache age to 0, so the profile is fetched again;
                // otherwise cached data up to 10000 old is accepted.
                long maxCacheAge = force ? 0L : 10000L;

                // The listener is one-shot on success, failure and disposal, so each loadData call
                // gets at most one callback.
                UserManager.getInstance().fetchUser(showDialog, new DefaultLoadingUserProfileLoaderListener(getChildFragmentManager()) {

                    @Override
                    public void onUserProfileLoadedOrUpdated(UserProfileWrapperEntity response, boolean loadedOrUpdated, @Nullable Long cachedDataTimestamp) {
                        if (!isUiActive(true)) {
                            return;
                        }

                        binding.smartRefreshLayout.finishRefresh();

                        UserProfileEntity newPageData = response.getUserEntity();
                        // Same entity object as shown: only the refresh header is finished and
                        // nothing is redrawn.
                        if (newPageData == mPageData) {
                            return;
                        }

                        mPageData = newPageData;
                        populateUi();
                    }

                    @Override
                    public void onUserProfileLoadedOrUpdatedError(BusinessErrorException e, UserProfileWrapperEntity staleData, @Nullable Long cachedDataTimestamp) {
                        if (!isUiActive(true)) {
                            return;
                        }

                        binding.smartRefreshLayout.finishRefresh();
                        ErrorHandler.showErrorMessage(e);
                    }

                    @Override
                    public boolean isOneShot(boolean success) {
                        return true;
                    }

                    @Override
                    public boolean isOneShotOnDisposed() {
                        return true;
                    }
                }, maxCacheAge);
            }
        } else {
            // For another user the result comes back through the observer registered in
            // observeUserProfileUpdate, not through a return value.
            viewModel.loadUserProfileDetail(showDialog, false, force, getUserId());
        }
    }

    private void loadData(boolean force) {
        // Shorthand without a loading dialog, used by event and action handlers.
        loadData(force, false);
    }

    private void checkUserIsPartTimeAndNext(RunnableEx<UserProfileWrapperEntity> runnable) {
        // Always fetches with a loading dialog and cache age 0. On success it passes the wrapper
        // to runnable if the UI is still active; on failure it shows the error.
        UserManager.getInstance().fetchUser(true, new DefaultLoadingUserProfileLoaderListener(getChildFragmentManager()) {

            @Override
            public void onUserProfileLoadedOrUpdated(UserProfileWrapperEntity response, boolean loadedOrUpdated, @Nullable Long cachedDataTimestamp) {
                if (!isUiActive(true)) {
                    return;
                }

                if (runnable != null) {
                    runnable.run(response);
                }
            }

            @Override
            public void onUserProfileLoadedOrUpdatedError(BusinessErrorException e, @Nullable UserProfileWrapperEntity staleData, @Nullable Long cachedDataTimestamp) {
                if (!isUiActive(true)) {
                    return;
                }

                ErrorHandler.showErrorMessage(e);
            }

            @Override
            public boolean isOneShot(boolean success) {
                return true;
            }

            @Override
            public boolean isOneShotOnDisposed() {
                return true;
            }
        }, 0L);
    }

    private void playOrRecordVoice() {
        // The overload with true may load the profile first when none is held.
        playOrRecordVoice(true);
    }

    private void playOrRecordVoice(boolean supplyData) {
        if (mFreezeAll){
            return;
        }
        // Three states: null means no profile is known yet, true means a voice is set, false means
        // none.
        Boolean dataLoaded = checkUserVoiceRecorded();

        // Acts directly when the profile is known or when called back after loading (supplyData
        // false). The retry after loading therefore cannot load again.
        if (!supplyData || dataLoaded != null) {
            // No voice URL: outside the separate activity it routes to the voice-recording page;
            // inside it shows a toast.
            if (TextUtils.isEmpty(getUserVoiceUrl())) {
                if (!mIsInSeparateActivity) {
                    RouteCenter.navigate("/user/profile/voice");
                } else {
                    ToastUtil.showCenter("用户没有语音");
                }
            } else {
                // The player must match the current URL before use. The own-style page opens the
                // play dialog, and the separate page toggles playback.
                ensureVoicePlayer();
                if (!mIsInSeparateActivity) {
                    mVoicePlayer.showPlayDialogForMe();
                } else {
                    mVoicePlayer.playOrStopVoiceForOther();
                }
            }
        } else {
            if (mIsMe) {
                // Own page with no profile yet: loads the current user, stores the entity and
                // retries once with supplyData false.
                ensureCurrentUserLoadedAndNext(new RxJavas.RunnableEx<UserProfileWrapperEntity>() {
                    @Override
                    public boolean run(UserProfileWrapperEntity response) {
                        if (mPageData != response.getUserEntity()) {
                            mPageData = response.getUserEntity();
                        }

                        // If the load still gives no profile, a failure toast is shown instead of
                        // retrying.
                        Boolean dataLoaded = checkUserVoiceRecorded();
                        if (dataLoaded == null) {
                            ToastUtil.showCenter("用户信息获取失败");
                            return true;
                        }

                        playOrRecordVoice(false);
                        return false;
                    }
                }, new RxJavas.RunnableEx<BusinessErrorException>() {
                    @Override
                    public boolean run(BusinessErrorException e) {
                        ErrorHandler.showErrorMessage(e);
                        return false;
                    }
                });
            } else {
                // Here dataLoaded was null, so getPageData is null and this flag is false.
                // ensurePageDataLoadedAndNext therefore requests the profile first.
                boolean pageDataLoaded = getPageData() != null;
                ensurePageDataLoadedAndNext(pageDataLoaded, new RxJavas.RunnableEx<UserProfileEntity>() {
                    @Override
                    public boolean run(UserProfileEntity response) {
                        if (mPageData != response) {
                            mPageData = response;
                        }

                        if (!isUiActive()){
                            return true;
                        }

                        Boolean dataLoaded = checkUserVoiceRecorded();
                        if (dataLoaded == null) {
                            ToastUtil.showCenter("用户信息获取失败");
                            return true;
                        }

                        playOrRecordVoice(false);
                        return true;
                    }
                }, null);
            }
        }
    }

    private void fixTabs(TabLayout tabLayout) {
        // Turns off long-press on every tab view and removes its tooltip text, so long-pressing a
        // tab shows nothing.
        for (int i = 0; i < tabLayout.getTabCount(); ++i)
        {
            TabLayout.Tab tabView = tabLayout.getTabAt(i);
            if (tabView != null)
            {
                tabView.view.setLongClickable(false);
                TooltipCompat.setTooltipText(tabView.view, null);
            }
        }
    }

    private void setup() {
        // Sets the animation drawable up front; ensureVoicePlayer later casts getDrawable to
        // AnimationDrawable.
        binding.voiceAnim.setImageResource(R.drawable.voice_anim);

        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (!isUiActive(true) || binding == null) {
                    return;
                }

                // verticalOffset is zero when expanded and negative while collapsing. The fraction
                // is the collapsed distance over 150dp, clamped to 0..1. At density 3, an offset
                // of -225 gives 225 / 450 = 0.5.
                float v = (-1.0f * verticalOffset) / Util.dpToPx(getContext(), 150.0F);

                if (v < 0) {
                    v = 0;
                }
                if (v > 1) {
                    v = 1;
                }

                // Toolbar background, title and small avatar fade in together as the header
                // collapses.
                binding.tbBg.setAlpha(v);
                binding.title.setAlpha(v);
                binding.iconHeader.setAlpha(v);
            }
        });

        ViewGroup.LayoutParams viewBarLayoutParams = binding.viewBar.getLayoutParams();
        // Status-bar height plus 16dp; a 72px status bar at density 3 gives 72 + 48 = 120px.
        viewBarLayoutParams.height = (int) (CommonDisplayUtils.getStatusBarHeight() + CommonDisplayUtils.dp2px(requireContext(), 16.0F));
        binding.viewBar.setLayoutParams(viewBarLayoutParams);
        binding.imgShare.setOnClickListener(v -> {
            // Each click below goes through checkUserClickEvent, which rejects the click when
            // frozen or when it comes too fast.
            if (!checkUserClickEvent()){
                return;
            }
            share();
        });
        binding.imgSetting.setOnClickListener(v -> {
            if (!checkUserClickEvent()){
                return;
            }
            startActivitySimple(AppSettingsActivity.class);
        });
        binding.imgBack.setOnClickListener(v -> {
            if (!checkUserClickEvent()){
                return;
            }

            // Finishes the host activity directly. The button is visible only in the separate
            // activity, per the visibility block below.
            requireActivity().finish();
        });

        // Counter tiles are clickable only outside the separate activity.
        if (!mIsInSeparateActivity) {
            binding.llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!checkUserClickEvent()){
                        return;
                    }
                    UserProfileEntity response = mPageData;
                    if (response != null) {
                        // Toasts the like count in the formatted message instead of navigating.
                        ToastUtil.showCenter(String.format("您已有%d个赞", response.getUserStatistic().getLikeCount()));
                    }
                }
            });

            binding.llFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!checkUserClickEvent()) {
                        return;
                    }
                    Bundle bundle= new Bundle();
                    // The friends page is opened with selector 1 here, 2 for follows and 3 for
                    // followers, each through buildBundle.
                    PageArgsConstants.UserFriendsPageConstants.buildBundle(bundle, 1);
                    RouteCenter.navigate("/message/all-friends", bundle);
                }
            });

            binding.llFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!checkUserClickEvent()) {
                        return;
                    }
                    Bundle bundle= new Bundle();
                    PageArgsConstants.UserFriendsPageConstants.buildBundle(bundle, 2);
                    RouteCenter.navigate("/message/all-friends", bundle);
                }
            });

            binding.llFollower.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!checkUserClickEvent()) {
                        return;
                    }

                    Bundle bundle= new Bundle();
                    PageArgsConstants.UserFriendsPageConstants.buildBundle(bundle, 3);
                    RouteCenter.navigate("/message/all-friends", bundle);
                }
            });
        }

        binding.ivCopy.setOnClickListener(v -> {
            if (!checkUserClickEvent()){
                return;
            }
            UserProfileEntity response = mPageData;
            if (response == null) {
                return;
            }
            // Copies the displayed user id through AppCommonUtils, and only once a profile is
            // loaded.
            copyData(response.getUserIdString());
        });
        binding.iconHead.setOnClickListener(v -> {
            if (!checkUserClickEvent()){
                return;
            }
            navigateViewAvatar();
        });
        binding.llVideo.setOnClickListener(v -> {
            if (!checkUserClickEvent()){
                return;
            }
            playOrRecordVoice();
        });
        binding.viewWallet.setOnClickListener(v -> {
            if (!checkUserClickEvent()){
                return;
            }
            // Opens the wallet home through RouterStudy with argument 17.
            RouterStudy.navigateWalletHome(17);
        });

        if (!mIsInSeparateActivity) {
            binding.imgSetting.setVisibility(View.VISIBLE);
            binding.viewWallet.setVisibility(View.VISIBLE);
            binding.imgBack.setVisibility(View.GONE);
        } else {
            binding.imgSetting.setVisibility(View.GONE);
            binding.viewWallet.setVisibility(View.GONE);
            binding.imgBack.setVisibility(View.VISIBLE);
        }

        // Tabs must exist before populateUi, because updateMomentsTitle sets labels on tabs 0 and
        // 1.
        populateFragments();
        binding.smartRefreshLayout.setEnableLoadMore(false);
        binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh can fire after the view is gone, so inactive UI ends here.
                if(!isUiActive()){
                    return;
                }

                // When frozen, the header is closed after a 300 delay and no load starts.
                if (!checkUserTouchEvent()){
                    binding.smartRefreshLayout.finishRefresh(300);
                    return;
                }

                // Forces a profile reload with the loading dialog, then tells each created child
                // page to refresh.
                loadData(true, true);
                refreshableChild();
            }
        });

        binding.smartRefreshLayout.setOnMultiListener(new SimpleMultiListener(){
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                int viewHeight = binding.rlTopBg.getHeight();
                if (viewHeight > 0 && offset >= 0){
                    // Stretches the top background by the pull distance. With height 600 and
                    // offset 120, scaleY is 1.2 about the centre, adding 60 above and 60 below,
                    // and the view then moves up 60.
                    binding.rlTopBg.setScaleY((viewHeight + offset) * 1.0f / viewHeight);
                    binding.rlTopBg.setTranslationY(- offset / 2f);
                }
            }
        });
    }

    private boolean checkUserTouchEvent() {
        // Unlike checkUserClickEvent, this has no anti-shake check; it rejects input only while
        // frozen.
        if (mFreezeAll){
            return false;
        }
        return true;
    }

    private boolean checkUserClickEvent() {
        if (mFreezeAll){
            return false;
        }
        // Reports whether a click may proceed: false while frozen or when AntiShakeHelper says the
        // click came too fast.
        return !AntiShakeHelper.newInstance().checkIfTooFast();
    }

    private void refreshableChild(){
        // Finds only child fragments the pager has already created. Pages never shown return null
        // and are skipped.
        ChildrenFragmentAdapterV1 adapter = (ChildrenFragmentAdapterV1) binding.viewpagerV1.getAdapter();
        if (adapter != null){
            int count = adapter.getCount();
            for (int i = 0; i < count; i++){
                Fragment fragment = adapter.findFragment(i);
                if (fragment instanceof Fragments.RefreshableChild){
                    ((Fragments.RefreshableChild) fragment).onTriggerRefreshFromParent(this, 0);
                }
            }
        }
    }

    private void populateFragments() {
        // Only the ViewPager variant is shown; the ViewPager2 view is hidden.
        binding.viewpagerV2.setVisibility(View.GONE);
        binding.viewpagerV1.setVisibility(View.VISIBLE);
        ChildrenFragmentAdapterV1 adapterV1 = new ChildrenFragmentAdapterV1(getChildFragmentManager());

        int count = adapterV1.getCount();
        for (int i = 0; i < count; i++){
            // Tabs are added first, but attach then calls setupWithViewPager, which rebuilds the
            // tabs from getPageTitle.
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(adapterV1.getTitle(i)));
        }

        binding.viewpagerV1.setAdapter(adapterV1);
        adapterV1.attach(binding.tabLayout, binding.viewpagerV1);
    }

    private void ensureVoicePlayer() {
        // Callers reach this only after a non-empty voice URL was found, so getPageData is
        // non-null here.
        UserProfileEntity response = getPageData();

        String voiceUrl = UrlUtils.fixUrl(response.getVoice(), false);

        // A player built for a different URL is cleared and replaced; a player with the same URL
        // is reused so its state carries over.
        if (mVoicePlayer != null && !voiceUrl.equals(mVoicePlayer.getVoiceUrl())){
            mVoicePlayer.clear();
            mVoicePlayer = null;
        }

        if (mVoicePlayer == null) {
            AnimationDrawable animDrawable = (AnimationDrawable) binding.voiceAnim.getDrawable();
            long voiceDuration = response.getVoiceDuration();
            // The player gets the binding, the animation drawable, the corrected URL and the
            // duration from the profile.
            mVoicePlayer = new VoicePlayerHelper(getActivity(), binding,
                    animDrawable, voiceUrl, voiceDuration);
        }
    }

    protected UserProfileEntity getPageData() {
        // The held entity comes first. For the own page it falls back to the base class's cached
        // current user; for another user it stays null until loaded.
        if (mPageData != null) {
            return mPageData;
        }

        if (mIsMe) {
            UserProfileWrapperEntity userProfile = super.getCurrentUserData();
            return userProfile != null ? userProfile.getUserEntity() : null;
        }

        return null;
    }

    @Override
    protected UserProfileWrapperEntity getCurrentUserData() {
        return super.getCurrentUserData();
    }

    private Boolean checkUserVoiceRecorded() {
        // Returns null when no profile is known yet, which callers treat as "load first".
        UserProfileEntity data = getPageData();
        if (data == null) {
            return null;
        }
        return !TextUtils.isEmpty(data.getVoice());
    }

    private long getUserVoiceDuration() {
        UserProfileEntity data = getPageData();
        if (data == null) {
            // Gives -1 when no profile is known.
            return -1;
        }
        return data.getVoiceDuration();
    }

    private String getUserVoiceUrl() {
        UserProfileEntity data = getPageData();
        if (data == null) {
            return null;
        }
        // Returns the raw voice value, which ensureVoicePlayer separately passes through
        // UrlUtils.fixUrl.
        return data.getVoice();
    }

    private void navigateViewAvatar() {
        UserProfileEntity data = getPageData();

        // Own page outside the separate activity: opens the avatar page with true, loading the
        // current user first when no entity is held.
        if (!mIsInSeparateActivity && mIsMe) {
            if (data != null) {
                String avatarUrl = UrlUtils.fixAvatarUrl(data.getAvatar());
                Bundle bundle = new Bundle();
                PageArgsConstants.AvatarPageConstants.buildBundle(bundle, avatarUrl, true, data.getUserIdString());
                RouteCenter.navigate("/user/profile/avatar", bundle);
            } else {
                UserProfileWrapperEntity userProfile = getCurrentUserData();
                boolean dataLoaded = userProfile != null;
                ensureCurrentUserLoadedAndNext(dataLoaded, new RxJavas.RunnableEx<UserProfileWrapperEntity>() {
                    @Override
                    public boolean run(UserProfileWrapperEntity response) {
                        // A wrapper without an entity gives nothing to open, so navigation stops.
                        if (response.getUserEntity() == null) {
                            return true;
                        }

                        if (mPageData != response.getUserEntity()) {
                            mPageData = response.getUserEntity();
                        }

                        if (!isUiActive()){
                            return true;
                        }

                        String avatarUrl = UrlUtils.fixAvatarUrl(response.getUserEntity().getAvatar());
                        Bundle bundle = new Bundle();
                        PageArgsConstants.AvatarPageConstants.buildBundle(bundle, avatarUrl, true, response.getUserEntity().getUserIdString());
                        RouteCenter.navigate("/user/profile/avatar", bundle);
                        return true;
                    }
                }, null);
            }
        } else {
            // Another user or the separate activity: opens the avatar page with false, loading the
            // profile first if needed.
            boolean dataLoaded = getPageData() != null;
            ensurePageDataLoadedAndNext(dataLoaded, new RxJavas.RunnableEx<UserProfileEntity>() {
                @Override
                public boolean run(UserProfileEntity response) {
                    // Reachable with null when the flag said loaded but no data is held, so the
                    // null case stops here.
                    if (response == null) {
                        return true;
                    }

                    if (mPageData != response) {
                        mPageData = response;
                    }

                    if (!isUiActive()){
                        return true;
                    }

                    String avatarUrl = UrlUtils.fixAvatarUrl(response.getAvatar());
                    Bundle bundle = new Bundle();
                    PageArgsConstants.AvatarPageConstants.buildBundle(bundle, avatarUrl, false, response.getUserIdString());
                    RouteCenter.navigate("/user/profile/avatar", bundle);
                    return true;
                }
            }, null);
        }
    }

    @Override
    protected UserLoaderHelper.MySelfDataLoader createUserDataLoader() {
        // Uses the view lifecycle owner, so this must be called only while a view exists.
        return new MyUserDataLoader(this, getViewLifecycleOwner(), viewModel);
    }

    private boolean ensurePageDataLoadedAndNext(boolean pageDataLoadedConfirmed, RxJavas.RunnableEx<UserProfileEntity> runnable, RxJavas.RunnableEx<BusinessErrorException> error) {
        // Loads only when the caller did not confirm data and none is held. Otherwise runnable
        // runs at once with getPageData, which may be null, and the method returns true.
        if (!pageDataLoadedConfirmed && getPageData() == null) {
            String userId = getUserId();
            viewModel.observeLoadUserProfileDetail(userId, getViewLifecycleOwner(), new Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, UserProfileEntity, BusinessErrorException>>() {

                @Override
                public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<String>, UserProfileEntity, BusinessErrorException> loginResult) {
                    // Removed on the first emission so later results for the same user, such as
                    // ordinary reloads, do not run runnable again.
                    viewModel.removeLoadUserProfileDetailObserver(userId, this);

                    if (!isUiActive(true)) {
                        return;
                    }

                    // A different entity is stored, drawn and broadcast with code 100, the same as
                    // in the main observer.
                    if (loginResult.second) {
                        if (mPageData != loginResult.forth) {
                            mPageData = loginResult.forth;
                            populateUi();
                            UserModuleEventHelperInternal.postEvent(100, mPageData);
                        }
                    } else {
                        BusinessErrorException businessException = loginResult.fifth;
                        if (businessException != null && businessException.isBusinessCodeError()) {
                            // 3060: the user account has been deregistered
                            if (businessException.getCode() == 3060) {
                                // For code 3060 the freeze flag is set before the activity check,
                                // so input stays blocked even if the activity is already closing.
                                mFreezeAll = true;

                                Activity activity = getActivity();
                                // If the activity is closing or destroyed, nothing is finished or
                                // toasted.
                                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                                    return;
                                }

                                finishActivity();
                                ToastUtil.showCenter("用户账户已注销");
                                return;
                            }
                        }

                        ErrorHandler.showErrorMessage(businessException);
                    }

                    // After the UI update, the success or error callback runs. The 3060 path and
                    // an inactive UI returned earlier, so neither callback runs in those cases.
                    if (loginResult.second) {
                        UserProfileEntity response = loginResult.forth;

                        if (runnable != null) {
                            runnable.run(response);
                        }
                    } else {
                        if (error != null) {
                            error.run(loginResult.fifth);
                        }
                    }
                }
            });

            // Requests the load with the view model's flags set to false, true and false.
            // Returning false tells the caller the result will come asynchronously.
            viewModel.loadUserProfileDetail(false, true, false, getUserId());
            return false;
        }

        if (runnable != null) {
            runnable.run(getPageData());
        }

        return true;
    }

    private void copyData(String message) {
        // Puts the text on the clipboard through AppCommonUtils using the host activity.
        AppCommonUtils.copyData(getActivity(), message);
    }

    private void followUser(boolean follow, String userIdString){
        // The follow request goes through UserFollowPluginKt with the view lifecycle owner; the
        // requesting and dispose hooks do nothing.
        new UserFollowPluginKt().followUser(getViewLifecycleOwner(), follow, userIdString, new UserFollowPluginKt.FollowCallback() {
            @Override
            public void onRequesting(Tuple2<Boolean, String> operation) {

            }

            @Override
            public void onRequestSuccess(Tuple2<Boolean, String> operation, RelationUserEntity data) {
                ToastUtil.showCenter("操作成功");

                // Other screens learn of the change through the follow events, then this page
                // reloads its own data with a forced fetch.
                postUserFollowEvent(follow, userIdString);

                loadData(true);

                if (follow) {
                    // A mutual relation after following offers the chat popup.
                    if (data.isMutual()){
                        showChatPopup(data);
                    }
                }
            }

            @Override
            public void onRequestFailure(Tuple2<Boolean, String> operation, BusinessErrorException businessErrorException) {
                ErrorHandler.showErrorMessage(businessErrorException);
            }

            @Override
            public void onRequestDispose(Tuple2<Boolean, String> operation) {

            }
        });
    }

    private void showChatPopup(RelationUserEntity data) {
        String avatarUrl = UrlUtils.fixAvatarUrl(data.getBaseAvatar());

        // The single-photo dialog shows the user's avatar and greeting with a send button.
        FollowedDialog.showSinglePhotoDialog(getChildFragmentManager(),
                null, avatarUrl, data.getGreeting(), "发送",
                new FollowedDialog.ButtonClickListener() {
                    @Override
                    public void ok() {
                        // Opens a one-to-one chat with the user's IM id and passes the greeting
                        // along.
                        ImChatService.getInstance().navigateImSingleChatScreen(getContext(), data.getBaseImId(),
                                null, data.getGreeting());
                    }

                    @Override
                    public void close() {

                    }
                });
    }

    private void moveUserToOrFromBlackList(boolean addToBlackList, String userIdString){
        // The blacklist call goes through the view model; the result tuple's second field is the
        // success flag.
        viewModel.moveToOrFromBlackList(true, addToBlackList, userIdString, getViewLifecycleOwner(), new Observer<Tuple5<Object, Boolean, ArgsWrapper<String>, String, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<String>, String, BusinessErrorException> opResult) {
                if (opResult.second){
                    ToastUtil.showCenter("操作成功");
                    if (mPageData != null){
                        // Updates the local entity so the blacklist state is correct before the
                        // forced reload below completes.
                        mPageData.setBlacklist(addToBlackList);
                    }

                    // When adding someone the page followed, an unfollow event is posted as well.
                    // Otherwise a relation-updated event with a null follow state is posted.
                    if (addToBlackList && mPageData.isFollowByMe()){
                        postUserFollowEvent(false, userIdString);
                    } else {
                        UserFollowEventHelper.postUserRelationLoadedOrUpdatedEvent(userIdString, mPageData.getRongYunId(), null, null,
                                null);
                    }

                    // Other screens learn the blacklist change, with this fragment passed as the
                    // source.
                    UserFollowEventHelper.postUserBlacklistEvent(userIdString, null, addToBlackList, UserCenterFragment.this);
                }
                // Reloads with a forced fetch after every result, failed or not.
                loadData(true);
            }
        }, true);
    }

    private void postUserFollowEvent(boolean follow, String userIdString) {
        // Reads the RongYunId from mPageData, so a profile must be loaded. Two events are posted:
        // the follow change and a relation update with the same flag.
        UserFollowEventHelper.postUserFollowEvent(userIdString, mPageData.getRongYunId(), follow);
        UserFollowEventHelper.postUserRelationLoadedOrUpdatedEvent(userIdString, mPageData.getRongYunId(), follow, null,
                null);
    }

    static class MyUserDataLoader extends UserLoaderHelper.MySelfDataLoader {

        public MyUserDataLoader(UserLoaderHelper.MySelfDataLoader.UserPageUi userPageUI, LifecycleOwner lifecycleOwner, BaseUserViewModel baseUserViewModel) {
            // Adds nothing to MySelfDataLoader; it only passes the page UI, lifecycle owner and
            // view model through.
            super(userPageUI, lifecycleOwner, baseUserViewModel);
        }
    }

    /**
     * Child refresh completion is ignored; the parent's header is closed only by the profile load
     * callbacks.
     */
    @Override
    public void onChildRefreshFinished(Fragments.RefreshableChild child, boolean stillRefreshing,
            Object userData) {

    }

    @Override
    public void onTriggerRefreshFromChild(Fragments.RefreshableChild child, int source) {

    }


    /**
     * ViewPager2 version of the two-page child adapter, attached to the tabs through
     * TabLayoutMediator.
     */
    public class ChildrenFragmentAdapter extends FragmentStateAdapter {

        private Fragment mFragment;

        public ChildrenFragmentAdapter(Fragment fragment) {
            super(fragment);
            mFragment = fragment;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // 1: moments, 2: likes
            int pageType = -1;
            // Position 0 maps to the user's moments and 1 to liked items; any other position
            // throws.
            if (position == 0) {
                pageType = PageArgsConstants.UserCenterConstants.VALUE_MOMENTS_TYPE_USER_MOMENTS;
            } else if (position == 1) {
                pageType = PageArgsConstants.UserCenterConstants.VALUE_MOMENTS_TYPE_LIKED;
            }

            if (pageType == -1) {
                throw new RuntimeException();
            }

            Bundle bundle = new Bundle();
            PageArgsConstants.UserCenterConstants.buildChildPageBundleInternal(bundle, mUserIdString, pageType, mIsInSeparateActivity);
            // The child comes from the router and is cast to Fragment. Its bundle carries the user
            // id, the page type and the separate-activity flag.
            return (Fragment) RouteCenter.navigate("/dynamic/user-moments-or-likes-frag", bundle);
        }

        @Override
        public int getItemCount() {
            return 2;
        }

        public void attach(TabLayout tabLayout, ViewPager2 viewPager2) {
            // The mediator labels each tab from getTitle as the ViewPager2 pages are attached.
            TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(TabLayout.Tab tab, int position) {
                    CharSequence title = getTitle(position);
                    tab.setText(title);
                }
            });
            tabLayoutMediator.attach();
        }

        private CharSequence getTitle(int position) {
            if (position == 0){
                return "Moments";
            }
            if (position == 1){
                return "Likes";
            }
            return null;
        }
    }


    /**
     * Built with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible child page reaches the
     * resumed state.
     */
    public class ChildrenFragmentAdapterV1 extends FragmentPagerAdapter {

        private int containerId = -1;
        private FragmentManager fm;

        public ChildrenFragmentAdapterV1(@NonNull FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fm = fm;
        }

        public ChildrenFragmentAdapterV1(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
            this.fm = fm;
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            super.startUpdate(container);
            // Records the pager's view id. findFragment needs it to rebuild the tags
            // FragmentPagerAdapter gives its fragments.
            containerId = container.getId();
        }

        public Fragment findFragment(int position){
            // Before the first startUpdate the container id is unknown, so no fragment can be
            // found.
            if (containerId == -1){
                return null;
            }
            final long itemId = getItemId(position);
            // Do we already have this fragment?
            String name = makeFragmentName(containerId, itemId);
            // Builds the same tag pattern FragmentPagerAdapter uses. With container id 1234 and
            // the default item id of 1, it looks up "android:switcher:1234:1".
            return fm.findFragmentByTag(name);
        }

        private String makeFragmentName(int viewId, long id) {
            return "android:switcher:" + viewId + ":" + id;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // 1: moments, 2: likes
            int pageType = -1;
            // Same position-to-type mapping as the ViewPager2 adapter: 0 is moments, 1 is liked,
            // anything else throws.
            if (position == 0) {
                pageType = PageArgsConstants.UserCenterConstants.VALUE_MOMENTS_TYPE_USER_MOMENTS;
            } else if (position == 1) {
                pageType = PageArgsConstants.UserCenterConstants.VALUE_MOMENTS_TYPE_LIKED;
            }

            if (pageType == -1) {
                throw new RuntimeException();
            }

            Bundle bundle = new Bundle();
            PageArgsConstants.UserCenterConstants.buildChildPageBundleInternal(bundle, mUserIdString, pageType, mIsInSeparateActivity);
            return (Fragment) RouteCenter.navigate("/dynamic/user-moments-or-likes-frag", bundle);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // setupWithViewPager reads these titles when it rebuilds the tabs.
            return getTitle(position);
        }

        public void attach(com.google.android.material.tabs.TabLayout tabLayout, ViewPager viewPager) {
            // Links tabs and pager both ways and replaces any existing tabs with one per page,
            // titled from getPageTitle.
            tabLayout.setupWithViewPager(viewPager);
        }

        private CharSequence getTitle(int position) {
            // Titles exist only for positions 0 and 1; other positions return null.
            if (position == 0){
                return "Moments";
            }
            if (position == 1){
                return "Likes";
            }
            return null;
        }
    }
}
