/*
 * Builds profile-edit requests and exposes the option lists that a profile settings screen needs,
 * all through the base request and observe machinery. Each load or update method hands a model
 * call to requestOrLoadData under an integer tag, and the matching observe method subscribes to
 * that same tag, so a caller pairs them by tag. The two update requests and the location update
 * compose the model stream with the shared refresh transformer from UserRefreshHelperKt. The
 * static builders produce the argument maps passed to the update requests: each map carries an
 * edit type under KEY_UPDATE_TYPE plus the fields for that edit.
 */
package com.bralatec.module_my.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.common.DictionaryEntity;
import com.bralatec.lib_base.bean.common.LanguageLevelEntity;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.study.StudyTargetEntity;
import com.bralatec.lib_base.bean.user.UserProfessionOrTradeEntity;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.helper.UserRefreshHelperKt;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.vm.BaseUserViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserProfileSettingViewModel extends BaseUserViewModel {

    String TAG = "UserProfileSetting";

    /**
     * Integer tags key each request and its observers; loads and observers must use the same value
     * to meet, and both study-target loaders share tag 4.
     */
    private int mTagAvailableProfessions = 1;
    private int mTagAvailableIndustries = 2;
    /**
     * Shared by requestUpdateUserProfile, requestUpdateUserProfileV2 and every
     * observeUpdateUserProfile variant, so an observer on this tag receives results from either
     * update method.
     */
    private int mTagUpdateUserProfile = 11;
    private int mTagUpdateUserLocation = 12;
    private int mTagAvailableLanguageLevel = 3;
    private int mTagAvailableStudyTarget = 4;

    public static final boolean TEST = false;
    /**
     * Every builder below stores its edit type under this key, and isUpdateVoiceArgs reads it
     * back.
     */
    public static final String KEY_UPDATE_TYPE = "editType";

    public void loadProfessions(boolean showLoading) {
        requestOrLoadData(() -> getModel().getAvailableProfessions(), showLoading, mTagAvailableProfessions, null, true, true, true, null);
    }

    /**
     * With removeOld true, observers already on the tag are dropped first, so the new observer
     * replaces them rather than adding alongside them; the same pattern repeats in each observe
     * method below.
     */
    public void observeProfessions(LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> observer, boolean removeOld) {
        if (removeOld) {
            removeObservers(mTagAvailableProfessions);
        }
        observe(mTagAvailableProfessions, lifecycleOwner, observer);
    }

    public void loadIndustries(boolean showLoading) {
        requestOrLoadData(() -> getModel().getAvailableTrades(), showLoading, mTagAvailableIndustries, null, true, true, true, null);
    }

    public void observeIndustries(LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> observer, boolean removeOld) {
        if (removeOld) {
            removeObservers(mTagAvailableIndustries);
        }
        observe(mTagAvailableIndustries, lifecycleOwner, observer);
    }

    public void loadLanguageLevel(boolean showLoading) {
        requestOrLoadData(() -> getModel().getLanguageLevel(), showLoading, mTagAvailableLanguageLevel, null, true, true, true, null);
    }

    public void observeLanguageLevel(LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> observer, boolean removeOld) {
        if (removeOld) {
            removeObservers(mTagAvailableLanguageLevel);
        }
        observe(mTagAvailableLanguageLevel, lifecycleOwner, observer);
    }

    /**
     * Registers under the same tag as loadStudyTarget, so results of either loader go to observers
     * of either observe method.
     */
    public void loadStudyTargetV2(boolean showLoading) {
        requestOrLoadData(() -> getModel().getStudyTargetV2(), showLoading, mTagAvailableStudyTarget, null, true, true, true, null);
    }

    public void observeStudyTargetV2(LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, Object, List<StudyTargetEntity>, BusinessErrorException>> observer, boolean removeOld) {
        if (removeOld) {
            removeObservers(mTagAvailableStudyTarget);
        }
        observe(mTagAvailableStudyTarget, lifecycleOwner, observer);
    }

    public void loadStudyTarget(boolean showLoading) {
        requestOrLoadData(() -> getModel().getStudyTarget(), showLoading, mTagAvailableStudyTarget, null, true, true, true, null);
    }

    public void observeStudyTarget(LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, Object, Object, BusinessErrorException>> observer, boolean removeOld) {
        if (removeOld) {
            removeObservers(mTagAvailableStudyTarget);
        }
        observe(mTagAvailableStudyTarget, lifecycleOwner, observer);
    }

    /**
     * The update map is passed both to the model call and as the request argument; the observer
     * tuple types its third element as this map, letting a listener see which edit produced a
     * result.
     */
    public void requestUpdateUserProfile(boolean showLoading, Map<String, Object> updateEntity) {
        requestOrLoadData(() ->
                getModel().editPersonalUserDataAsString(updateEntity)
                        .compose(UserRefreshHelperKt.nextRefreshUserCommonV2(this, true, true)),
                showLoading,
                mTagUpdateUserProfile,
                updateEntity,
                false,
                false,
                true,
                null);
    }

    /**
     * Same flow, tag and refresh chain as requestUpdateUserProfile; only the model call differs.
     */
    public void requestUpdateUserProfileV2(boolean showLoading, Map<String, Object> updateEntity) {
        requestOrLoadData(() ->
                getModel().editPersonalUserDataAsResponse(updateEntity)
                        .compose(UserRefreshHelperKt.nextRefreshUserCommonV2(this, true, true)),
                showLoading,
                mTagUpdateUserProfile,
                updateEntity,
                false,
                false,
                true,
                null);
    }

    @Override
    protected void notifyRequestData(Object tag, Object data, Object requestArgs, boolean fromWhere) {
        // The base handling runs first, so anything it publishes for the tag happens before this
        // subclass looks at the result.
        super.notifyRequestData(tag, data, requestArgs, fromWhere);

        if (!fromWhere) {
            if (tag.equals(mTagUpdateUserProfile) || tag.equals(mTagUpdateUserProfile)) {

                UserProfileWrapperEntity userProfileWrapperEntity = (UserProfileWrapperEntity) data;
            }
        }
    }

    public void observeUpdateUserProfile(LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, Map<String, Object>, UserProfileWrapperEntity, BusinessErrorException>> observer) {
        // Defaults removeOld to true, so a second registration replaces the first instead of
        // adding a duplicate observer.
        observeUpdateUserProfile(lifecycleOwner, observer, true);
    }

    public void observeUpdateUserProfileForever(Observer<Tuple5<Object, Boolean, Map<String, Object>, UserProfileWrapperEntity, BusinessErrorException>> observer) {
        observeUpdateUserProfileForever(observer, true);
    }

    public void observeUpdateUserProfile(LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, Map<String, Object>, UserProfileWrapperEntity, BusinessErrorException>> observer, boolean removeOld) {
        if (removeOld) {
            removeObservers(mTagUpdateUserProfile);
        }
        observe(mTagUpdateUserProfile, lifecycleOwner, observer);
    }

    /**
     * Registers through the base observeForever with no lifecycle owner, so removal depends on a
     * later removeObservers call on this tag.
     */
    public void observeUpdateUserProfileForever(Observer<Tuple5<Object, Boolean, Map<String, Object>, UserProfileWrapperEntity, BusinessErrorException>> observer, boolean removeOld) {
        if (removeOld) {
            removeObservers(mTagUpdateUserProfile);
        }
        observeForever(mTagUpdateUserProfile, observer);
    }

    public void requestUpdateUserLocation(String province, String city, boolean showLoading) {
        // Province and city are joined with no separator, for example "Zhejiang" and "Hangzhou"
        // give "ZhejiangHangzhou"; a null part is formatted as the text "null".
        String address = String.format("%s%s", province, city);
        // Coordinates are passed as 0.0, 0.0 and only city and the joined address carry data;
        // request arguments are null, so observers of this tag get no argument map back.
        requestOrLoadData(() -> getModel().editLocationData(0.0, 0.0, city, address)
                        .compose(UserRefreshHelperKt.nextRefreshUserCommonV2(this, true, true)),
                showLoading,
                mTagUpdateUserLocation,
                null,
                false,
                false,
                true,
                null);
    }

    public void observeUpdateUserLocation(LifecycleOwner lifecycleOwner, Observer<Tuple5<Object, Boolean, Object, UserProfileWrapperEntity, BusinessErrorException>> observer, boolean removeOld) {
        if (removeOld) {
            removeObservers(mTagUpdateUserLocation);
        }
        observe(mTagUpdateUserLocation, lifecycleOwner, observer);
    }

    // 个人资料编辑

    public static Map<String, Object> makeProfileUpdateArgsForEnrollment(long enrollmentTime) {
        return makeProfileUpdateSingleEntryArgs("ENROLLMENT_TIME_SET", "enrollmentTime", enrollmentTime);
    }

    /**
     * Result for "Ann": {editType: "USERNAME_SET", nickname: "Ann"}; the other builders follow
     * this shape with their own type and fields.
     */
    public static Map<String, Object> makeProfileUpdateArgsForNickname(String userName) {
        Map<String, Object> param = new HashMap<>();
        param.put("nickname", userName);
        return makeProfileUpdateSingleEntryListArgs("USERNAME_SET", param);
    }

    public static Map<String, Object> makeProfileUpdateArgsForSchool(String school, String schoolCode) {
        Map<String, Object> param = new HashMap<>();
        param.put("school", school);
        param.put("schoolCode", schoolCode);
        // This "UNIVERSITY" value matches the school type used by the school search in
        // UserSchoolViewModel.
        param.put("schoolType", "UNIVERSITY");
        return makeProfileUpdateSingleEntryListArgs("SCHOOL_SET", param);
    }

    public static Map<String, Object> makeProfileUpdateArgsForDepartment(String department, String departmentCode, String schoolCode) {
        Map<String, Object> param = new HashMap<>();
        param.put("department", department);
        param.put("departmentCode", departmentCode);
        param.put("schoolCode", schoolCode);
        return makeProfileUpdateSingleEntryListArgs("DEPARTMENT_SET", param);
    }

    public static Map<String, Object> makeProfileUpdateArgsForMajor(String major, String majorId) {
        Map<String, Object> param = new HashMap<>();
        param.put("major", major);
        param.put("majorId", majorId);
        return makeProfileUpdateSingleEntryListArgs("MAJOR_SET", param);
    }

    public static Map<String, Object> makeProfileUpdateArgsForSignature(String signature) {
        Map<String, Object> param = new HashMap<>();
        param.put("signature", signature);
        return makeProfileUpdateSingleEntryListArgs("SIGNATURE_SET", param);
    }

    public static Map<String, Object> makeProfileUpdateArgsForTrade(String tradeCode, String trade) {
        Map<String, Object> param = new HashMap<>();
        param.put("trade", trade);
        param.put("tradeCode", tradeCode);
        return makeProfileUpdateSingleEntryListArgs("TRADE_SET", param);
    }

    public static Map<String, Object> makeProfileUpdateArgsForProfession(String professionCode, String profession) {
        Map<String, Object> param = new HashMap<>();
        param.put("profession", profession);
        param.put("professionCode", professionCode);
        return makeProfileUpdateSingleEntryListArgs("PROFESSION_SET", param);
    }

    public static Map<String, Object> makeProfileUpdateVoiceArgs(String audioPath, long audioDuration) {
        Map<String, Object> param = new HashMap<>();
        param.put("voice", audioPath);
        param.put("voiceDuration", audioDuration);
        return makeProfileUpdateSingleEntryListArgs("VOICE_SET", param);
    }

    /**
     * Null-safe; returns true only when editType equals "VOICE_SET", as in maps from
     * makeProfileUpdateVoiceArgs, and false for a null map or any other type.
     */
    public static boolean isUpdateVoiceArgs(Map<String, Object> params) {
        return params != null && "VOICE_SET".equals(params.get(KEY_UPDATE_TYPE));
    }

    public static Map<String, Object> makeProfileUpdateArgsForBirthday(long birthday) {
        Map<String, Object> param = new HashMap<>();
        param.put("birthday", birthday);
        return makeProfileUpdateSingleEntryListArgs("BIRTHDAY_SET", param);
    }

    public static Map<String, Object> makeProfileUpdateArgsForGender(String gender) {
        Map<String, Object> param = new HashMap<>();
        // The gender value is stored under the key "sex".
        param.put("sex", gender);
        return makeProfileUpdateSingleEntryListArgs("SEX_SET", param);
    }

    public static Map<String, Object> makeProfileUpdateArgsForAvatar(String avatar) {
        Map<String, Object> param = new HashMap<>();
        param.put("avatar", avatar);
        return makeProfileUpdateSingleEntryListArgs("AVATAR_SET", param);
    }

    public static Map<String, Object> makeProfileUpdateArgsForLanguageLevel(int level, String languageLevelId) {
        Map<String, Object> param = new HashMap<>();
        param.put("level", level);
        param.put("languageLevelId", languageLevelId);
        return makeProfileUpdateSingleEntryListArgs("ENGLISH_SET", param);
    }

    public static Map<String, Object> makeProfileUpdateArgsForStudyTarget(List<String> studyTargetIds) {
        Map<String, Object> param = new HashMap<>();
        param.put("studyTargetLabelIds", studyTargetIds);
        return makeProfileUpdateSingleEntryListArgs("STUDY_TARGET_SET", param);
    }

    /**
     * The type comes from the entity; when its map is empty the single key and value are used,
     * otherwise every map entry is copied and getKey and getValue are ignored.
     */
    public static Map<String, Object> makeProfileUpdateArgs(DictionaryEntity item) {
        Map<String, Object> param = new HashMap<>();
        param.put(KEY_UPDATE_TYPE, item.getType());

        if (item.getMap().isEmpty()) {
            param.put(item.getKey(), item.getValue());
        } else {
            // Entries are copied after the type is set, so a map entry with the key "editType"
            // replaces the entity's type.
            for (String key: item.getMap().keySet()) {
                param.put(key, item.getMap().get(key));
            }
        }

        return param;
    }

    /**
     * Used only for enrollment time, where the value is a long.
     */
    private static Map<String, Object> makeProfileUpdateSingleEntryArgs(String type, String argKey, Object argValue) {
        Map<String, Object> param = new HashMap<>();
        param.put(KEY_UPDATE_TYPE, type);
        param.put(argKey, argValue);
        return param;
    }

    /**
     * Pairs keys and values by position; argValues must hold at least as many items as argKeys or
     * get throws IndexOutOfBoundsException, extra values are ignored, and a repeated key keeps its
     * last value.
     */
    private static Map<String, Object> makeProfileUpdateSingleEntryListArgs(String type, List<String> argKeys, List<Object> argValues) {
        Map<String, Object> param = new HashMap<>();
        param.put(KEY_UPDATE_TYPE, type);
        int size = argKeys.size();
        for (int i = 0; i < size; i++) {
            param.put(argKeys.get(i), argValues.get(i));
        }
        return param;
    }

    private static Map<String, Object> makeProfileUpdateSingleEntryListArgs(String type, Map<String, Object> params) {
        Map<String, Object> param = new HashMap<>();
        // The type is put before putAll, so a params entry keyed "editType" overrides it; the
        // builders above never pass that key.
        param.put(KEY_UPDATE_TYPE, type);
        param.putAll(params);
        return param;
    }
}
