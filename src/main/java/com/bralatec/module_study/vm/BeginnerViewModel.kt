/*
 * Loads language levels, study targets and the V2 study targets, and sends profile updates, each
 * as a load and observe pair that share one integer tag. Loads go through requestOrLoadData and
 * results reach observers registered under the same tag. Each observe call first removes the tag's
 * older observers. The make helpers build the map that requestUpdateUserProfile sends, always an
 * editType entry plus the fields of one setting.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bralatec.lib_base.bean.common.LanguageLevelEntity
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.study.StudyTargetEntity
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity
import com.bralatec.lib_base.helper.nextRefreshUserCommonV2
import com.bralatec.lib_base.net.error.BusinessErrorException

class BeginnerViewModel : QuickStudyPreOrderViewModel() {

    /**
     * Map key under which the kind of profile edit is written, for example ENGLISH_SET or
     * STUDY_TARGET_SET.
     */
    private val KEY_UPDATE_TYPE = "editType"

    /**
     * Tags 1, 2, 3 and 10 tie each load to its observe method, so a load and its observer must use
     * the same constant.
     */
    private val mTagLanguageLevel = 1

    private val mTagStudyTarget = 2

    private val mTagStudyTargetV2 = 3

    private val mTagUpdateUserProfile = 10

    fun loadLanguageLevel(showLoading: Boolean) {
        requestOrLoadData(
            { model.getLanguageLevel() },
            showLoading,
            mTagLanguageLevel,
            null,
            true,
            true,
            true,
            null
        )
    }

    fun observeLanguageLevel(
        owner: LifecycleOwner,
        observer: Observer<Tuple5<Any, Boolean, Any, List<LanguageLevelEntity>, BusinessErrorException>>
    ) {
        removeObservers(mTagLanguageLevel);
        observe(mTagLanguageLevel, owner, observer)
    }

    fun loadStudyTarget(showLoading: Boolean) {
        requestOrLoadData(
            { model.getStudyTarget() },
            showLoading,
            mTagStudyTarget,
            null,
            true,
            true,
            true,
            null
        )
    }

    fun observeStudyTarget(
        owner: LifecycleOwner,
        observer: Observer<Tuple5<Any, Boolean, Any, List<StudyTargetEntity>, BusinessErrorException>>
    ) {
        removeObservers(mTagStudyTarget);
        observe(mTagStudyTarget, owner, observer)
    }

    fun loadStudyTargetV2(showLoading: Boolean) {
        requestOrLoadData(
            { model.getStudyTargetV2() },
            showLoading,
            mTagStudyTargetV2,
            null,
            true,
            true,
            true,
            null
        )
    }

    fun observeStudyTargetV2(
        owner: LifecycleOwner,
        observer: Observer<Tuple5<Any, Boolean, Any, List<StudyTargetEntity>, BusinessErrorException>>
    ) {
        removeObservers(mTagStudyTargetV2);
        observe(mTagStudyTargetV2, owner, observer)
    }

    /**
     * The map is both the request body and the fourth argument, which matches the Map<String, Any>
     * third slot of observeUpdateUserProfile's Tuple5, so observers receive the arguments that
     * produced the result.
     */
    fun requestUpdateUserProfile(showLoading: Boolean, map: Map<String, Any>) {
        requestOrLoadData(
            {
                // The edit call is composed with nextRefreshUserCommonV2(true, true) before
                // requestOrLoadData handles its result.
                model.editPersonalUserDataAsString(map).compose(this.nextRefreshUserCommonV2(true, true))
            },
            showLoading,
            mTagUpdateUserProfile,
            map,
            false,
            false,
            true,
            null
        )
    }

    fun observeUpdateUserProfile(
        owner: LifecycleOwner,
        observer: Observer<Tuple5<Any, Boolean, Map<String, Any>, UserProfileWrapperEntity, BusinessErrorException>>
    ) {
        removeObservers(mTagUpdateUserProfile);
        observe(mTagUpdateUserProfile, owner, observer)
    }

    /**
     * Example: level 2 and id "a1" give {editType=ENGLISH_SET, level=2, languageLevelId=a1}.
     */
    fun makeProfileUpdateArgsForLanguageLevel(level: Int, languageLevelId: String): Map<String, Any> {
        val map = hashMapOf<String, Any>();
        map["level"] = level;
        map["languageLevelId"] = languageLevelId;

        return makeProfileUpdateSingleEntryListArgs("ENGLISH_SET", kvPair = map);
    }

    /**
     * The list object itself goes into the map, so later changes to it by the caller show in the
     * map.
     */
    fun makeProfileUpdateArgsForStudyTarget(studyTargetLabelIds: ArrayList<String>): Map<String, Any> {
        val map = hashMapOf<String, Any>();
        map["studyTargetLabelIds"] = studyTargetLabelIds;

        return makeProfileUpdateSingleEntryListArgs("STUDY_TARGET_SET", kvPair = map);
    }

    /**
     * editType is written before putAll, so a kvPair that also has an editType key would replace
     * the type string.
     */
    private fun makeProfileUpdateSingleEntryListArgs(typeString: String, kvPair: Map<String, Any>): Map<String, Any> {
        val args = hashMapOf<String, Any>();
        args[KEY_UPDATE_TYPE] = typeString;
        args.putAll(kvPair);

        return args
    }
}
