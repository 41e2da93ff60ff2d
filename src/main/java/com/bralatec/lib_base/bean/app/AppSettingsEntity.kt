/*
 * Groups the app's settings that Gson reads from one JSON object, with contact, promotion,
 * invitation and scholarship settings nested as their own types.
 */
package com.bralatec.lib_base.bean.app

import com.google.gson.annotations.SerializedName
import com.bralatec.lib_base.bean.study.FollowMeStudySettingEntity

/**
 * The two promotion properties and scholarshipSetting read JSON keys other than their names; every
 * parameter is nullable, and only appSetting has a default.
 */
class AppSettingsEntity(
    var map: String?,
    var speakTrainingAdImg: String?,
    var studyPlanAdImg: String?,
    var followMeStudySetting: FollowMeStudySettingEntity?,
    var adVideoUrl: String?,
    @SerializedName("vipCardPromotionSetting")
    var vipCardPromotion: PromotionSettingEntity?,
    @SerializedName("chatGptvipCardPromotionSetting")
    var chatGptPromotion: PromotionSettingEntity?,
    var invitationSetting: InvitationSettingEntity?,
    @SerializedName("courseScholarshipSetting")
    var scholarshipSetting: ScholarshipSetting?,
    var appSetting: AppContactsEntity? = null,
) {}
