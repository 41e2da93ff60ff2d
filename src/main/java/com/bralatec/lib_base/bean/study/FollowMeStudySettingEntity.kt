/*
 * Carries four nullable ad image values with no defaults, so each must be passed when
 * constructing.
 */
package com.bralatec.lib_base.bean.study

data class FollowMeStudySettingEntity(

    /**
     * 图片
     */
    var dailyBenefitAdImg: String?,

    /**
     * 图片
     */
    var quickStudyEnglishAdImg: String?,

    /**
     * 图片
     */
    var speakTrainingAdImg: String?,

    /**
     * 图片
     */
    var studyPlanAdImg : String?,
) {
}
