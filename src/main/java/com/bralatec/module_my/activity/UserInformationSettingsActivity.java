/*
 * Shows and edits the current user's profile: avatar, nickname, id, gender, birthday, city,
 * school, profession, industry, signature, labels, language level and study targets. initView
 * first fills a few rows from the UserManager cache. It then asks the view model for the full
 * profile; each successful notifier result is stored in mUserData and drawn by populateUi. Row
 * taps either open another page or show a picker whose choice goes to UserProfileSettingViewModel.
 * Actions that need mUserData go through ensureUserDataLoaded, which reloads the profile and then
 * re-runs the action. Profile pushes from UserManager also replace mUserData and redraw the
 * screen.
 */
package com.bralatec.module_my.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.Utils;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.address.ProvinceEntity;
import com.bralatec.lib_base.bean.address.SimpleLocationEntity;
import com.bralatec.lib_base.bean.common.LanguageLevelEntity;
import com.bralatec.lib_base.bean.common.Tuple2;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.study.StudyTargetEntity;
import com.bralatec.lib_base.bean.user.UserProfessionOrTradeEntity;
import com.bralatec.lib_base.bean.user.UserProfileEntity;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.bean.user.UserSocialInfoEntity;
import com.bralatec.lib_base.constant.CommonBusinessConstants;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_base.util.SingleClickListener;
import com.bralatec.lib_base.util.StringUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_base.vm.ArgsWrapper;
import com.bralatec.lib_common.pendant.AvatarPendantHelper;
import com.bralatec.lib_common.stat.mgr.StatManager;
import com.bralatec.lib_common.utils.FlexboxLayoutManagerUtil;
import com.bralatec.lib_common.utils.UserDataHelper;
import com.bralatec.lib_common.widget.BasePickerPopupWindow;
import com.bralatec.lib_common.widget.DatePickerPopupWindow;
import com.bralatec.lib_common.widget.ListPickerPopupWindow;
import com.bralatec.lib_common.widget.RegionPickerPopupWindow;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.MyActivityPersonalInformationBinding;
import com.bralatec.module_login.ui.activity.UserLabelsUpdateActivity;
import com.bralatec.module_login.vm.UserBasicProfileViewModel;
import com.bralatec.module_my.adapter.UserLabelAdapter;
import com.bralatec.module_my.dialog.StudyTargetSettingsDialog;
import com.bralatec.module_my.view.LayoutTipsContentView;
import com.bralatec.module_my.vm.UserProfileSettingViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class UserInformationSettingsActivity extends BaseActivity<MyActivityPersonalInformationBinding, UserProfileSettingViewModel> {
    /**
     * Both flags are true at compile time, so populateUi always sets the hint and value of the
     * language-level and study-target rows. Setting one to false skips only that row's update and
     * leaves the other as it is.
     */
    final static boolean LANGUAGE_LEVEL_EDITABLE = true;
    final static boolean STUDY_TARGET_EDITABLE = true;
    /**
     * Built lazily by pickUserGender with two (tag, display name) pairs. The first element is the
     * tag sent to the server and matched against mUserData.getSex(); the second is what the picker
     * shows.
     */
    private List<Tuple2<String, String>> mGenderAll = null;
    /**
     * Like the other popup fields, this is created the first time it is needed and only shown
     * again afterwards. The list and initial index passed to its constructor are therefore the
     * ones from that first creation.
     */
    private ListPickerPopupWindow mGenderPopup;
    private ListPickerPopupWindow mLevelPopup;
    private DatePickerPopupWindow mBirthdayPickerDialog = null;
    /**
     * This one parser is reused for every birthday pick. parseYMD fills mDateLong, and the date
     * listener reads that value right after a successful parse.
     */
    private DatePickerPopupWindow.BirthdayDateParser mPickedBirthdayDate = new DatePickerPopupWindow.BirthdayDateParser(1, 0, true);
    private RegionPickerPopupWindow mRegionPickerPopupWindow;
    private ListPickerPopupWindow mProfessionsPopup;
    private ListPickerPopupWindow mTradePopup;
    /**
     * Full server profile. It is null until the first successful profile result or UserManager
     * push. The pick actions that dereference it reach it only through
     * checkUserLoaded/ensureUserDataLoaded.
     */
    private UserProfileEntity mUserData;
    /**
     * The single pending one-shot observer, if any. ensureUserDataLoaded replaces it, it clears
     * itself on its first result, and onDestroy detaches it.
     */
    private UserProfileObserverOneShort mUserProfileObserverOneShort;

    /**
     * Observer attached with observeForever. On the first result, success or not, it detaches
     * itself and clears the field. Only on success does it store the profile and run the waiting
     * action, so a failed load silently drops the tap that triggered it.
     */
    class UserProfileObserverOneShort implements Observer<Tuple5<Object, Boolean, ArgsWrapper<Void>, UserProfileWrapperEntity, BusinessErrorException>> {
        private Runnable nextAction;

        public UserProfileObserverOneShort(Runnable nextAction) {
            this.nextAction = nextAction;
        }

        @Override
        public void onChanged(Tuple5<Object, Boolean, ArgsWrapper<Void>, UserProfileWrapperEntity, BusinessErrorException> result) {
            // Detaching comes first because an observeForever observer is not bound to the
            // activity lifecycle. Left attached, it would run again on every later profile result.
            viewModel.getMyProfileNotifier().removeObserver(this);
            mUserProfileObserverOneShort = null;
            // The second element is the success flag and the fourth carries the wrapper. mUserData
            // is set before nextAction runs, so the re-entered pick method finds the data loaded.
            if (result.second) {
                mUserData = result.forth.getUserEntity();
                if (nextAction != null) {
                    nextAction.run();
                }
            }
        }
    }

    /**
     * The pick methods call this before ensureUserDataLoaded, so the boolean returned by
     * ensureUserDataLoaded is never read by them.
     */
    private boolean checkUserLoaded() {
        return mUserData != null;
    }

    /**
     * @param next 当用户信息加载成功时将使用此回调
     * @return 用户信息是否有效
     */
    private boolean ensureUserDataLoaded(Runnable next) {
        // When the data is already present, no load is started and next is not run; the caller
        // proceeds on its own.
        if (mUserData != null) return true;

        // A newer tap replaces any still-pending action. Only the last requested action runs once
        // the profile arrives, and the earlier observer is detached so it cannot fire later.
        if (mUserProfileObserverOneShort != null) {
            viewModel.getMyProfileNotifier().removeObserver(mUserProfileObserverOneShort);
        }

        // The observer is stored before being attached so onDestroy can remove it even if no
        // result ever comes.
        mUserProfileObserverOneShort = new UserProfileObserverOneShort(next);
        viewModel.loadMyProfile(true);
        viewModel.getMyProfileNotifier().observeForever(mUserProfileObserverOneShort);
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches a one-shot observer that never received a result. Being registered with
        // observeForever, it would otherwise outlive the activity.
        if (mUserProfileObserverOneShort != null) {
            viewModel.getMyProfileNotifier().removeObserver(mUserProfileObserverOneShort);
            mUserProfileObserverOneShort = null;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.my_activity_personal_information;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Order matters: cached values appear at once, the observers are registered before the
        // load is requested so its result reaches populateUi, and the server profile then
        // overwrites the cached rows.
        setStatusBarWhite();
        populateUiLocal();
        observeUserProfileUpdate();
        viewModel.loadMyProfile(false);
    }

    @Override
    public void initViewObservable() {
        // One listener serves every editable row and dispatches on the clicked view's id; each
        // branch returns after handling its row. The row-specific methods pass true so they first
        // make sure mUserData is loaded.
        SingleClickListener listener = new SingleClickListener() {
            @Override
            public void onRealClick(View v) {
                int id = v.getId();

                // Opening the labels page needs no loaded profile, so it skips the ensure-loaded
                // step.
                if (R.id.tag == id) {
                    startActivitySimple(UserLabelsUpdateActivity.class);
                    return;
                }

                if (R.id.sex == id) {
                    pickUserGender();
                    return;
                }
                if (R.id.userName == id) {
                    requestUpdateUserNickname(true);
                    return;
                }
                if (R.id.school == id) {
                    requestUpdateUserSchool();
                    return;
                }
                if (R.id.barthDay == id) {
                    pickBirthday();
                    return;
                }
                if (R.id.profession == id) {
                    pickProfessions();
                    return;
                }
                if (R.id.industry == id) {
                    pickIndustries();
                    return;
                }
                if (R.id.sign == id) {
                    requestUpdateUserSignature();
                    return;
                }
                if (R.id.city == id) {
                    pickUserCity();
                    return;
                }
                // The avatar page receives the full-size URL (smallSize false) and the id string.
                // Both fall back to the UserManager cache when the server profile is not loaded
                // yet.
                if (R.id.ivAvatar == id) {
                    Bundle bundle = new Bundle();
                    PageArgsConstants.AvatarPageConstants.buildBundle(bundle, extractUserAvatar(false), true, extractUserIdString());
                    RouteCenter.navigate("/user/profile/avatar", bundle);
                    return;
                }

                // The language-level and study-target rows open routed pages here rather than the
                // local pickers defined further down.
                if (R.id.languageLevel == id) {
                    RouteCenter.navigate("/study/english-level-test");
                    return;
                }

                if (R.id.studyTarget == id) {
                    RouteCenter.navigate("/user/profile/settings/archives");
                    return;
                }
            }
        };

        binding.sex.setOnClickListener(listener);
        binding.userName.setOnClickListener(listener);
        binding.school.setOnClickListener(listener);
        binding.barthDay.setOnClickListener(listener);
        binding.profession.setOnClickListener(listener);
        binding.industry.setOnClickListener(listener);
        binding.sign.setOnClickListener(listener);
        binding.city.setOnClickListener(listener);
        binding.ivAvatar.setOnClickListener(listener);
        binding.tag.setOnClickListener(listener);
        binding.languageLevel.setOnClickListener(listener);
        binding.studyTarget.setOnClickListener(listener);

        // Copies whatever text the id row shows. Before the server profile arrives that is the
        // cached idLong; afterwards it is the profile's id string.
        binding.tvCopyId.setOnClickListener(view -> {
            String userId = binding.userId.getContentText();
            ClipboardUtils.copyText(userId);
            ToastUtil.showCenter(Utils.getApp().getString(R.string.finish_copy_text));
        });
    }

    /**
     * Uses a separate UserBasicProfileViewModel obtained for this activity. Its observer removes
     * itself on the first result. On failure with no error callback, the message from the
     * exception in the third element is shown.
     */
    private void requestUpdateUserProfileForGender(String selectedGender, Runnable next, Runnable error) {
        UserBasicProfileViewModel viewModel = ViewModelProviders.of(this).get(UserBasicProfileViewModel.class);
        viewModel.userProfilePostNotifier.observe(this, new Observer<Tuple3<Boolean, UserProfileEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple3<Boolean, UserProfileEntity, BusinessErrorException> result) {
                viewModel.userProfilePostNotifier.removeObserver(this);
                if (result.first) {
                    if (next != null) next.run();
                } else {
                    if (error != null) {
                        error.run();
                    } else {
                        ErrorHandler.showErrorMessage(result.third);
                    }
                }
            }
        });

        // The post must carry the nickname and birthday as well as the gender. Both come from
        // mUserData or the cache, and a null nickname is sent as an empty string.
        String nickName = extractUserNickname();
        long birthday = extractUserBirthday();
        viewModel.postUserInf("", nickName == null ? "" : nickName, birthday, selectedGender);
    }

    /**
     * Registers the result observer before sending the update so the outcome reaches the
     * callbacks. Both callbacks are optional; on failure with no error callback, this method
     * itself does nothing further.
     */
    private void requestUpdateUserProfile(Map<String, Object> args, boolean showLoading, Runnable next, Runnable error) {
        viewModel.observeUpdateUserProfile(this, new Observer<Tuple5<Object, Boolean, Map<String, Object>, UserProfileWrapperEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Map<String, Object>, UserProfileWrapperEntity, BusinessErrorException> result) {
                if (result.second) {
                    if (next != null) next.run();
                } else {
                    if (error != null) {
                        error.run();
                    }
                }
            }
        });

        viewModel.requestUpdateUserProfile(showLoading, args);
    }

    private String extractUserNickname() {
        // Falls back to the UserManager cache while mUserData is null. The same fallback is used
        // by the birthday, avatar and id extractors below.
        return mUserData != null ? mUserData.getUserName() : UserManager.getInstance().getUserProfile().name;
    }

    private long extractUserBirthday() {
        return (mUserData != null ? mUserData.getBirthday() : UserManager.getInstance().getUserProfile().birthday);
    }

    private String extractUserAvatar(boolean smallSize) {
        String avatar = mUserData != null ? mUserData.getAvatar() : UserManager.getInstance().getUserProfile().avatar;
        // smallSize is forwarded to UrlUtils.fixUrl. The avatar page asks with false.
        return UrlUtils.fixUrl(avatar, smallSize);
    }

    private String extractUserIdString() {
        return mUserData != null ? mUserData.getUserIdString() : UserManager.getInstance().getUserProfile().id;
    }

    /**
     * Draws only avatar, nickname, id, gender and birthday from the cache. School, profession,
     * industry, city, signature, labels, language level and study target wait for populateUi.
     */
    private void populateUiLocal() {
        UserManager.UserProfile userProfileLocal = UserManager.getInstance().getUserProfile();

        String avatar = UrlUtils.fixUrl(userProfileLocal.avatar);
        AvatarPendantHelper.displayAvatarV2(binding.ivAvatar, avatar, this);
        binding.userName.setEditingContentText(userProfileLocal.name);
        binding.userId.setEditingContentText(String.valueOf(userProfileLocal.idLong));
        binding.sex.setEditingContentText(CommonBusinessConstants.CommonConstants.getGenderNameByTag(userProfileLocal.gender));

        // The icon changes only for the two known tags. Any other or null gender keeps the icon
        // the layout already shows.
        if ("MAN".equals(userProfileLocal.gender)) {
            binding.ivSex.setImageResource(R.mipmap.icon_gender_male);
        } else if ("WOMAN".equals(userProfileLocal.gender)) {
            binding.ivSex.setImageResource(R.mipmap.icon_gender_female);
        }

        long birthday = userProfileLocal.birthday;
        String birthdayDate = DatePickerPopupWindow.BirthdayDateParser.convertYMDToString(birthday, 1);
        populateText(binding.barthDay, birthdayDate);
    }

    /**
     * Redraws every row from mUserData. It runs on each profile result and UserManager push, so
     * every step overwrites the previous value instead of appending.
     */
    private void populateUi() {
        if (mUserData == null) return;

        String avatar = UrlUtils.fixUrl(mUserData.getAvatar());
        AvatarPendantHelper.displayAvatarV2(binding.ivAvatar, avatar, this);
        binding.userName.setEditingContentText(mUserData.getUserName());
        binding.userId.setEditingContentText(String.valueOf(mUserData.getUserIdString()));
        binding.sex.setEditingContentText(CommonBusinessConstants.CommonConstants.getGenderNameByTag(mUserData.getSex()));

        if ("MAN".equals(mUserData.getSex())) {
            binding.ivSex.setImageResource(R.mipmap.icon_gender_male);
        } else if ("WOMAN".equals(mUserData.getSex())) {
            binding.ivSex.setImageResource(R.mipmap.icon_gender_female);
        }

        String birthday = DatePickerPopupWindow.BirthdayDateParser.convertYMDToString(mUserData.getBirthday(), 1);
        populateText(binding.barthDay, birthday);

        UserSocialInfoEntity userSocialInfo = mUserData.getUserSocialInfo();
        // Without social info, all three rows are reset to the empty text. This keeps a value from
        // an earlier profile from lingering.
        if (userSocialInfo != null) {
            populateText(binding.industry, userSocialInfo.getTrade());
            populateText(binding.profession, userSocialInfo.getProfession());
            populateText(binding.school, userSocialInfo.getSchool());
        } else {
            populateText(binding.industry, DEFAULT_ENTRY_EMPTY_TEXT);
            populateText(binding.profession, DEFAULT_ENTRY_EMPTY_TEXT);
            populateText(binding.school, DEFAULT_ENTRY_EMPTY_TEXT);
        }

        // A missing location or city clears the city row through populateText.
        populateText(binding.city, mUserData.getLocation() == null ? null : mUserData.getLocation().getCity());

        // The signature is shortened to at most 20 characters (per StringUtil.ellipsisText) before
        // display.
        populateText(binding.sign, StringUtil.ellipsisText(retrieveUserSignature(), 20, null));

        //设置用户标签
        List data = new ArrayList<>();
        // The seven label groups are concatenated in this fixed order, each null group being
        // skipped. The order decides which four labels are shown below.
        if (mUserData.getDispositions() != null) {
            data.addAll(mUserData.getDispositions());
        }

        if (mUserData.getMomentLabels() != null) {
            data.addAll(mUserData.getMomentLabels());
        }

        if (mUserData.getSnippetLabels() != null) {
            data.addAll(mUserData.getSnippetLabels());
        }

        if (mUserData.getFavoriteFilmGenres() != null) {
            data.addAll(mUserData.getFavoriteFilmGenres());
        }

        if (mUserData.getFavoriteFoodGenres() != null) {
            data.addAll(mUserData.getFavoriteFoodGenres());
        }

        if (mUserData.getFavoriteGameGenres() != null) {
            data.addAll(mUserData.getFavoriteGameGenres());
        }

        if (mUserData.getFavoriteMusicGenres() != null) {
            data.addAll(mUserData.getFavoriteMusicGenres());
        }

        // Only the first four labels are shown, and "…" in the row marks that more exist. For
        // example, with 6 labels, entries 0 to 3 are displayed; with exactly 4, no marker appears.
        if (data.size() > 4) {
            data = data.subList(0, 4);
            binding.tag.setEditingContentText("…");
        } else {
            binding.tag.setEditingContentText("", true);
        }

        // The layout manager and adapter are created only on the first populateUi. Later calls
        // reuse the adapter and replace its list with setList.
        if (binding.rvTag.getLayoutManager() == null) {
            binding.rvTag.setLayoutManager(FlexboxLayoutManagerUtil.getFlexboxLayoutManager(this));
        }

        if (binding.rvTag.getAdapter() == null) {
            UserLabelAdapter labelAdapter = new UserLabelAdapter(this, R.layout.my_adapter_categories, data);
            binding.rvTag.setAdapter(labelAdapter);
            // Tapping any label opens the same labels page as the row, with the extra true flag.
            labelAdapter.setOnItemClickListener((adapter, view, position) -> {
                startActivitySimple(UserLabelsUpdateActivity.class, true);
            });
        } else {
            UserLabelAdapter labelAdapter = (UserLabelAdapter) binding.rvTag.getAdapter();
            labelAdapter.setList(data);
        }

        if (LANGUAGE_LEVEL_EDITABLE || STUDY_TARGET_EDITABLE) {
            if (LANGUAGE_LEVEL_EDITABLE) {
                // The hint reads "not evaluated". The study-target hint below reads "not
                // selected".
                binding.languageLevel.setEditingContentHint("未评测");
            }
            if (STUDY_TARGET_EDITABLE) {
                binding.studyTarget.setEditingContentHint("未选择");
            }

            LanguageLevelEntity languageLevel = mUserData.getLanguageLevel();
            // A null level writes an empty value, which clears any level shown from an earlier
            // profile.
            if (languageLevel != null) {
                if (LANGUAGE_LEVEL_EDITABLE) {
                    populateText(binding.languageLevel, languageLevel.getName());
                }
            } else {
                if (LANGUAGE_LEVEL_EDITABLE) {
                    populateText(binding.languageLevel, "");
                }
            }

            if (STUDY_TARGET_EDITABLE) {
                // The selected targets are joined and shortened by transformStudyTarget.
                populateText(binding.studyTarget, transformStudyTarget(mUserData.getStudyTargetLabels()));
            }
        }
    }

    /**
     * True only when every item is present: gender, a positive birthday, social info with school,
     * profession and industry, a city, a signature, a named language level, at least one study
     * target, and at least one label in any group. Nickname and avatar are not checked. The
     * UserManager observer uses it to fire a stat event.
     */
    private boolean isAllInfFilled(UserProfileEntity dataBean) {
        if (dataBean == null) {
            return false;
        }
        if (TextUtils.isEmpty(dataBean.getSex())) {
            return false;
        }
        // A birthday of zero or below counts as unset; pickBirthday likewise treats -1 as no
        // birthday.
        if (dataBean.getBirthday() <= 0) {
            return false;
        }

        UserSocialInfoEntity userSocialInfo = dataBean.getUserSocialInfo();
        // All remaining checks sit inside this branch because a profile without social info is
        // incomplete whatever else it has.
        if (userSocialInfo != null) {
            if (TextUtils.isEmpty(userSocialInfo.getSchool())) {
                return false;
            }

            if (TextUtils.isEmpty(userSocialInfo.getProfession())) {
                return false;
            }

            if (TextUtils.isEmpty(userSocialInfo.getTrade())) {
                return false;
            }

            if (dataBean.getLocation() == null || TextUtils.isEmpty(dataBean.getLocation().getCity())) {
                return false;
            }

            if (TextUtils.isEmpty(dataBean.getSignature())) {
                return false;
            }

            if (dataBean.getLanguageLevel() == null || TextUtils.isEmpty(dataBean.getLanguageLevel().getName())) {
                return false;
            }

            if (dataBean.getStudyTargetLabels() == null || dataBean.getStudyTargetLabels().size() <= 0) {
                return false;
            }

            //标签
            List userLabels = new ArrayList<>();
            if (dataBean.getDispositions() != null) {
                userLabels.addAll(dataBean.getDispositions());
            }

            if (dataBean.getMomentLabels() != null) {
                userLabels.addAll(dataBean.getMomentLabels());
            }

            if (dataBean.getSnippetLabels() != null) {
                userLabels.addAll(dataBean.getSnippetLabels());
            }

            if (dataBean.getFavoriteFilmGenres() != null) {
                userLabels.addAll(dataBean.getFavoriteFilmGenres());
            }

            if (dataBean.getFavoriteFoodGenres() != null) {
                userLabels.addAll(dataBean.getFavoriteFoodGenres());
            }

            if (dataBean.getFavoriteGameGenres() != null) {
                userLabels.addAll(dataBean.getFavoriteGameGenres());
            }

            if (dataBean.getFavoriteMusicGenres() != null) {
                userLabels.addAll(dataBean.getFavoriteMusicGenres());
            }

            // A single label in any one of the seven groups is enough.
            return userLabels.size() > 0;
        } else {
            return false;
        }
    }

    private String retrieveUserSignature() {
        // The shown signature text comes from UserDataHelper, given this activity and mUserData.
        // The signature page is opened with the same text.
        return UserDataHelper.retrieveUserSignature(this, mUserData);
    }

    /**
     * The text written to any row whose value is null or empty; populateText passes it together
     * with the extra true flag.
     */
    private String DEFAULT_ENTRY_EMPTY_TEXT = "";

    private void populateText(LayoutTipsContentView view, CharSequence text) {
        // TextUtils.isEmpty treats null and "" the same, so both lead to the empty-text branch.
        if (!TextUtils.isEmpty(text)) {
            view.setEditingContentText(text);
        } else {
            view.setEditingContentText(DEFAULT_ENTRY_EMPTY_TEXT, true);
        }
    }

    private void pickUserCity() {
        pickUserCity(true);
    }

    private void pickUserCity(boolean tryLoadUser) {
        // This is the shared pattern of the pick methods. A tap passes true. If the profile is
        // missing, a load is requested and the method returns. The callback re-enters with false,
        // so it skips the check and cannot loop even though mUserData is then known to be set.
        if (tryLoadUser && !checkUserLoaded()) {
            ensureUserDataLoaded(new Runnable() {
                @Override
                public void run() {
                    pickUserCity(false);
                }
            });
            return;
        }

        // The picker's initial selection is the province and city with a null district, or no
        // selection when the profile has no location.
        Tuple3<String, String, String> region = null;
        SimpleLocationEntity initRegion = mUserData.getLocation();
        if (initRegion != null) {
            region = new Tuple3<>(initRegion.province, initRegion.city, null);
        }

        // Built once, so the initial region is the one from the first open; later opens show the
        // existing window.
        if (mRegionPickerPopupWindow == null) {
            mRegionPickerPopupWindow = new RegionPickerPopupWindow(this, null, region, null, 1);
            mRegionPickerPopupWindow.setDatePickListener(new RegionPickerPopupWindow.OnPickListener() {
                @Override
                public void onClick(List<ProvinceEntity> allRegion, int currentProvinceIndex, int currentCityIndex, int currentDistrictIndex) {
                    // The indices point into the full region list and the chosen province's city
                    // list. The district index is not used because only province and city are
                    // sent.
                    ProvinceEntity province = allRegion.get(currentProvinceIndex);
                    ProvinceEntity.CityEntity city = (ProvinceEntity.CityEntity) province.getCity().get(currentCityIndex);

                    // Sent without a loading indicator. On success, the row text and mUserData's
                    // location are both updated, so later reads of mUserData see the new city
                    // without a reload.
                    requestUpdateUserLocation(province, city, false, new Runnable() {
                        @Override
                        public void run() {
                            binding.city.setEditingContentText(city.getRegionName());

                            SimpleLocationEntity location = mUserData.getLocation();
                            if (location == null && mUserData != null) {
                                location = new SimpleLocationEntity();
                                mUserData.setLocation(location);
                            }

                            location.setProvince(province.getRegionName());
                            location.setCity(city.getRegionName());
                        }
                    }, null);
                }
            });
        }

        mRegionPickerPopupWindow.show(binding.getRoot());
    }

    /**
     * Only the region names are sent. The observer is registered before the request so the result
     * reaches the callbacks.
     */
    private void requestUpdateUserLocation(ProvinceEntity province, ProvinceEntity.CityEntity city, boolean showLoading, Runnable next, Runnable error) {

        viewModel.observeUpdateUserLocation(this, new Observer<Tuple5<Object, Boolean, Object, UserProfileWrapperEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, UserProfileWrapperEntity, BusinessErrorException> result) {
                if (result.second) {
                    if (next != null) next.run();
                } else {
                    if (error != null) {
                        error.run();
                    }
                }
            }
        }, true);
        viewModel.requestUpdateUserLocation(province.getRegionName(), city.getRegionName(), showLoading);
    }

    /**
     * The birthday does not require the server profile: extractUserBirthday falls back to the
     * cache. When the value is -1, the picker starts from the default date from
     * BirthdayDateParser.init().
     */
    private void pickBirthday() {
        if (mBirthdayPickerDialog == null) {
            Tuple3<Integer, Integer, Integer> date = null;
            long birthday = extractUserBirthday();
            if (birthday != -1) {
                date = DatePickerPopupWindow.BirthdayDateParser.init(birthday);
            } else {
                date = DatePickerPopupWindow.BirthdayDateParser.init();
            }

            mBirthdayPickerDialog = new DatePickerPopupWindow(this, null, date.first, date.second, date.third);
            mBirthdayPickerDialog.setDatePickListener((selectYear, selectMonth, selectDay) -> {
                // If the picked values do not parse, no request is made. On success, mDateLong
                // holds the value passed to the update arguments.
                if (mPickedBirthdayDate.parseYMD(selectYear, selectMonth, selectDay)) {
                    Map<String, Object> args = UserProfileSettingViewModel.makeProfileUpdateArgsForBirthday(mPickedBirthdayDate.mDateLong);
                    // The success callback is empty, so this method leaves the birthday row
                    // unchanged.
                    requestUpdateUserProfile(args, true, new Runnable() {
                        @Override
                        public void run() {

                        }
                    }, null);
                }
            });
        }

        mBirthdayPickerDialog.show(binding.getRoot());
    }

    private void pickProfessions() {
        pickProfessions(true);
    }

    /**
     * The professions list is fetched on each tap once the profile is loaded. The popup is shown
     * from the observer when a successful result arrives, with the list in the fourth element.
     */
    private void pickProfessions(boolean tryLoadUser) {
        if (tryLoadUser && !checkUserLoaded()) {
            ensureUserDataLoaded(new Runnable() {
                @Override
                public void run() {
                    pickProfessions(false);
                }
            });
        } else {
            // The observer is registered before loadProfessions so a result from that load is
            // delivered to it.
            viewModel.observeProfessions(this, new Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>>() {
                @Override
                public void onChanged(Tuple5<Object, Boolean, Object, Object, BusinessErrorException> result) {
                    if (result.second) {
                        List<UserProfessionOrTradeEntity> tradeBeans = (List<UserProfessionOrTradeEntity>) result.forth;
                        showProfessionsPopup(tradeBeans);
                    }
                }
            }, true);
            viewModel.loadProfessions(false);
        }
    }

    private void requestUpdateUserSchool() {
        requestUpdateUserSchool(true);
    }

    /**
     * The school page receives the current social info, which may be null when the profile has
     * none.
     */
    private void requestUpdateUserSchool(boolean tryLoadUser) {
        if (tryLoadUser && !checkUserLoaded()) {
            ensureUserDataLoaded(new Runnable() {
                @Override
                public void run() {
                    requestUpdateUserSchool(false);
                }
            });
            return;
        }

        Bundle args = new Bundle();
        PageArgsConstants.UserProfileConstants.buildArgsForSchoolDetail(args, mUserData.getUserSocialInfo());
        RouteCenter.navigate("/user/profile/school", args);
    }

    private void requestUpdateUserSignature() {
        requestUpdateUserSignature(true);
    }

    /**
     * The signature page is opened with the same processed signature text the row displays.
     */
    private void requestUpdateUserSignature(boolean tryLoadUser) {
        if (tryLoadUser && !checkUserLoaded()) {
            ensureUserDataLoaded(new Runnable() {
                @Override
                public void run() {
                    requestUpdateUserSignature(false);
                }
            });
            return;
        }

        Bundle bundle = new Bundle();
        PageArgsConstants.UserProfileConstants.buildArgsForSignatureUpdate(bundle, retrieveUserSignature());
        RouteCenter.navigate("/user/profile/signature", bundle);
    }

    /**
     * Called directly from the click handler with true. Once loaded, it opens the nickname page
     * with the current nickname.
     */
    private void requestUpdateUserNickname(boolean tryLoadUser) {
        if (tryLoadUser && !checkUserLoaded()) {
            ensureUserDataLoaded(new Runnable() {
                @Override
                public void run() {
                    requestUpdateUserNickname(false);
                }
            });
            return;
        }

        Bundle bundle = new Bundle();
        PageArgsConstants.UserProfileConstants.buildArgsForNicknameUpdate(bundle, extractUserNickname());
        startActivitySimple(UserNickNameUpdateActivity.class, true, bundle);
    }

    private void pickIndustries() {
        pickIndustries(true);
    }

    /**
     * Same flow as pickProfessions, using the industry list and showIndustriesPopup.
     */
    private void pickIndustries(boolean tryLoadUser) {
        if (tryLoadUser && !checkUserLoaded()) {
            ensureUserDataLoaded(new Runnable() {
                @Override
                public void run() {
                    pickIndustries(false);
                }
            });
        } else {
            viewModel.observeIndustries(this, new Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>>() {
                @Override
                public void onChanged(Tuple5<Object, Boolean, Object, Object, BusinessErrorException> result) {
                    if (result.second) {
                        List<UserProfessionOrTradeEntity> tradeBeans = (List<UserProfessionOrTradeEntity>) result.forth;
                        showIndustriesPopup(tradeBeans);
                    }
                }
            }, true);
            viewModel.loadIndustries(false);
        }
    }

    private void pickLanguageLevel() {
        pickLanguageLevel(true);
    }

    /**
     * Unlike the profession and industry flows, this observer removes itself after its first
     * successful result, so one tap opens the popup once.
     */
    private void pickLanguageLevel(boolean tryLoadUser) {
        if (tryLoadUser && !checkUserLoaded()) {
            ensureUserDataLoaded(new Runnable() {
                @Override
                public void run() {
                    pickLanguageLevel(false);
                }
            });
        } else {
            viewModel.observeLanguageLevel(this, new Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>>() {
                @Override
                public void onChanged(Tuple5<Object, Boolean, Object, Object, BusinessErrorException> result) {
                    if (result.second) {
                        List<LanguageLevelEntity> levels = (List<LanguageLevelEntity>) result.forth;
                        showLanguageLevelPopup(levels);
                        viewModel.removeObserver(this);
                    }
                }
            }, true);
            viewModel.loadLanguageLevel(true);
        }
    }

    /**
     * Once the profile is available, the selected index is found by matching the profile's gender
     * tag. It stays 0 (the first entry) when the gender is null or matches neither tag.
     */
    private void pickUserGender(boolean tryLoadUser) {
        if (tryLoadUser && !checkUserLoaded()) {
            ensureUserDataLoaded(new Runnable() {
                @Override
                public void run() {
                    pickUserGender(false);
                }
            });
        } else {
            if (mGenderAll == null) {
                mGenderAll = new ArrayList<>();
                mGenderAll.add(new Tuple2<>("MAN", CommonBusinessConstants.CommonConstants.getGenderNameByTag("MAN")));
                mGenderAll.add(new Tuple2<>("WOMAN", CommonBusinessConstants.CommonConstants.getGenderNameByTag("WOMAN")));
            }

            int checkedIndex = 0;
            String gender = mUserData.getSex();
            if (gender != null) {
                // The loop has no break; with the two distinct tags, at most one entry can match.
                for (int i = 0, size = mGenderAll.size(); i < size; i++) {
                    if (gender.equals(mGenderAll.get(i).first)) {
                        checkedIndex = i;
                    }
                }
            }

            showGenderPopup(mGenderAll, checkedIndex);
        }
    }

    private void pickUserGender() {
        pickUserGender(true);
    }

    private void pickStudyTarget() {
        pickStudyTarget(true);
    }

    /**
     * Same flow as pickLanguageLevel, loading study targets and showing the target dialog. The
     * observer removes itself after success.
     */
    private void pickStudyTarget(boolean tryLoadUser) {
        if (tryLoadUser && !checkUserLoaded()) {
            ensureUserDataLoaded(new Runnable() {
                @Override
                public void run() {
                    pickStudyTarget(false);
                }
            });
        } else {
            viewModel.observeStudyTarget(this, new Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>>() {
                @Override
                public void onChanged(Tuple5<Object, Boolean, Object, Object, BusinessErrorException> result) {
                    if (result.second) {
                        List<StudyTargetEntity> levels = (List<StudyTargetEntity>) result.forth;
                        showStudyTargetPopup(levels);
                        viewModel.removeObserver(this);
                    }
                }
            }, true);
            viewModel.loadStudyTarget(true);
        }
    }

    private void showIndustriesPopup(List<UserProfessionOrTradeEntity> dataSource) {
        // Only the trade code is used, to preselect the current industry. The initial index stays
        // 0 when the code is null or not in the list, and a later duplicate code would win.
        String tradeName = mUserData != null && mUserData.getUserSocialInfo() != null ? mUserData.getUserSocialInfo().getTrade() : null;
        String tradeCode = mUserData != null && mUserData.getUserSocialInfo() != null ? mUserData.getUserSocialInfo().getTradeCode() : null;
        List<Object> list = new ArrayList<>();
        int initIndex = 0;
        for (int i = 0; i < dataSource.size(); i++) {
            list.add(dataSource.get(i));
            if (tradeCode != null && tradeCode.equals(dataSource.get(i).getTradeCode())) {
                initIndex = i;
            }
        }

        if (mTradePopup == null) {
            // The title reads "please select an industry". Each item is displayed by its entity
            // name.
            mTradePopup = new ListPickerPopupWindow(this, "请选择行业", list, initIndex, new BasePickerPopupWindow.ValueMapper() {
                @Override
                public CharSequence getDisplayText(Object value) {
                    return ((UserProfessionOrTradeEntity) value).getName();
                }
            });

            mTradePopup.setOnPickListener(new ListPickerPopupWindow.OnPickListener() {
                @Override
                public void onPickerClick(List dataSource, int selectIndex) {
                    // Both the picked entity's trade code and name are sent. The success callback
                    // is empty, so the row is not changed here.
                    UserProfessionOrTradeEntity tradeBean = (UserProfessionOrTradeEntity) dataSource.get(selectIndex);
                    Map<String, Object> args = UserProfileSettingViewModel.makeProfileUpdateArgsForTrade(tradeBean.getTradeCode(), tradeBean.getName());
                    requestUpdateUserProfile(args, true, new Runnable() {
                        @Override
                        public void run() {

                        }
                    }, null);
                }
            });
        }

        mTradePopup.show(binding.getRoot());
    }

    private void showProfessionsPopup(List<UserProfessionOrTradeEntity> dataSource) {
        String professionName = mUserData != null && mUserData.getUserSocialInfo() != null ? mUserData.getUserSocialInfo().getProfession() : null;
        // Preselection works as for industries but compares profession codes; the name read on the
        // line above is not used for matching.
        String professionCodeString = mUserData != null && mUserData.getUserSocialInfo() != null ? mUserData.getUserSocialInfo().getProfessionCode() : null;

        List<Object> list = new ArrayList<>();
        int initIndex = 0;
        for (int i = 0; i < dataSource.size(); i++) {
            list.add(dataSource.get(i));
            if (professionCodeString != null && professionCodeString.equals(dataSource.get(i).getProfessionCode())) {
                initIndex = i;
            }
        }

        if (mProfessionsPopup == null) {
            // The title reads "please select a profession".
            mProfessionsPopup = new ListPickerPopupWindow(this, "请选择职业", list, initIndex, new BasePickerPopupWindow.ValueMapper() {
                @Override
                public CharSequence getDisplayText(Object value) {
                    return ((UserProfessionOrTradeEntity) value).getName();
                }
            });

            mProfessionsPopup.setOnPickListener(new ListPickerPopupWindow.OnPickListener() {
                @Override
                public void onPickerClick(List dataSource, int selectIndex) {
                    UserProfessionOrTradeEntity professionBean = (UserProfessionOrTradeEntity) dataSource.get(selectIndex);
                    // Sends the picked profession's code and name with a loading indicator. The
                    // success callback is empty.
                    Map<String, Object> args = UserProfileSettingViewModel.makeProfileUpdateArgsForProfession(professionBean.getProfessionCode(), professionBean.getName());
                    requestUpdateUserProfile(args, true, new Runnable() {
                        @Override
                        public void run() {

                        }
                    }, null);
                }
            });
        }

        mProfessionsPopup.show(binding.getRoot());
    }

    private void showGenderPopup(List<Tuple2<String, String>> dataSource, int checkedIndex) {
        if (mGenderPopup == null) {
            // The list holds (tag, display name) pairs. The picker shows the second element and
            // the update sends the first.
            mGenderPopup = new ListPickerPopupWindow(this, "请选择性别", (List) dataSource, checkedIndex, new BasePickerPopupWindow.ValueMapper() {
                @Override
                public CharSequence getDisplayText(Object value) {
                    return ((Tuple2<String, String>) value).second;
                }
            });

            mGenderPopup.setOnPickListener(new ListPickerPopupWindow.OnPickListener() {
                @Override
                public void onPickerClick(List dataSource, int selectIndex) {
                    Tuple2<String, String> genderItem = (Tuple2<String, String>) dataSource.get(selectIndex);
                    // A null entry at the picked index ends the handler without a request.
                    if (genderItem == null) return;
                    Map<String, Object> args = UserProfileSettingViewModel.makeProfileUpdateArgsForGender(genderItem.first);
                    requestUpdateUserProfile(args, true, new Runnable() {
                        @Override
                        public void run() {

                        }
                    }, null);
                }
            });
        }

        mGenderPopup.show(binding.getRoot());
    }

    private void showLanguageLevelPopup(List<LanguageLevelEntity> dataSource) {
        if (mLevelPopup == null) {
            int initIndex = 0;
            // With no level, the id is compared against "", so the index stays 0 unless an entry's
            // id equals "". The first match ends the search. All of this runs only when the popup
            // is first built.
            String languageLevelId = mUserData.getLanguageLevel() != null ? mUserData.getLanguageLevel().getId() : "";
            for (int i = 0; i < dataSource.size(); i++) {
                if (languageLevelId.equals(dataSource.get(i).id)) {
                    initIndex = i;
                    break;
                }
            }

            // The title reads "please select an English level".
            mLevelPopup = new ListPickerPopupWindow(this, "请选择英语等级", (List) dataSource, initIndex, new BasePickerPopupWindow.ValueMapper() {
                @Override
                public CharSequence getDisplayText(Object value) {
                    return ((LanguageLevelEntity) value).getName();
                }
            });

            mLevelPopup.setOnPickListener(new ListPickerPopupWindow.OnPickListener() {
                @Override
                public void onPickerClick(List dataSource, int selectIndex) {
                    LanguageLevelEntity languageLevel = (LanguageLevelEntity) dataSource.get(selectIndex);
                    // Sends the entity's level and id without a loading indicator and with no
                    // callbacks, so a failure is not reported from this method.
                    Map<String, Object> args = UserProfileSettingViewModel.makeProfileUpdateArgsForLanguageLevel(languageLevel.getLevel(), languageLevel.id);
                    requestUpdateUserProfile(args, false, null, null);
                }
            });
        }

        mLevelPopup.show(binding.getRoot());
    }

    private void showStudyTargetPopup(List<StudyTargetEntity> dataSource) {
        // A new dialog is built on every call with the current profile and the loaded targets. The
        // cast requires the view model's list to be an ArrayList.
        StudyTargetSettingsDialog settingsDialog = new StudyTargetSettingsDialog(mUserData, (ArrayList<StudyTargetEntity>) dataSource);
        settingsDialog.setOnConfirmListener(new Function1<ArrayList<StudyTargetEntity>, Unit>() {
            @Override
            public Unit invoke(ArrayList<StudyTargetEntity> studyTargetEntities) {
                // The confirm callback turns the chosen entities into their id strings in
                // selection order and sends them as the new study-target list.
                ArrayList<String> selectedIds = new ArrayList<>();
                for (StudyTargetEntity entity : studyTargetEntities) {
                    selectedIds.add(entity.getIdString());
                }

                Map<String, Object> args = UserProfileSettingViewModel.makeProfileUpdateArgsForStudyTarget(selectedIds);
                requestUpdateUserProfile(args, false, new Runnable() {
                    @Override
                    public void run() {

                    }
                }, null);
                return null;
            }
        });
        // "targetDialog" is the fragment tag the dialog is shown under.
        settingsDialog.show(getSupportFragmentManager(), "targetDialog");
    }

    /**
     * Joins the target names with "、" and shortens the result to at most 13 characters. For
     * example, targets A, B and C give "A、B、C", with no separator after the last. A null or empty
     * list gives "".
     */
    private String transformStudyTarget(List<StudyTargetEntity> dataSource) {
        StringBuilder result = new StringBuilder("");
        if (dataSource != null) {
            int size = dataSource.size();
            for (int i = 0; i < size; i++) {
                result.append(dataSource.get(i).getName());
                if (i != size - 1) {
                    result.append("、");
                }
            }
        }
        return StringUtil.ellipsisText(result.toString(), 13, null);
    }

    /**
     * The screen is refreshed from two sources. The first is the view model's profile notifier,
     * observed with this activity's lifecycle. The second is the UserManager observer, registered
     * with this activity. Each overwrites mUserData and redraws the screen.
     */
    private void observeUserProfileUpdate() {
        viewModel.getMyProfileNotifier().observe(this, result -> {
            // A failed result leaves mUserData and the rows unchanged.
            if (result.second) {

                mUserData = result.forth.getUserEntity();
                populateUi();
            }

        });

        UserManager.getInstance().addUserObserver(new UserManager.DefaultUserProfileObserver() {
            @Override
            public void onUserProfileUpdated(UserManager.UserProfile userProfile, boolean updatedUserProfile) {
                // Pushes without raw data or without a user entity are ignored, which keeps
                // mUserData from being set to null.
                if (userProfile.rawData != null) {
                    UserProfileEntity userEntity = userProfile.rawData.getUserEntity();
                    if (userEntity != null) {
                        mUserData = userEntity;
                        // The stat event fires on every push whose profile passes isAllInfFilled,
                        // not only the first.
                        if (isAllInfFilled(userEntity)) {
                            StatManager.getInstance(Utils.getApp()).trackEvent("GG-2");
                        }
                        populateUi();
                    }
                }
            }
        }, this);
    }
}
