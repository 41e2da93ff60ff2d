/*
 * Per-user publish and view counts default to zero; the reward is nullable text.
 */
package com.bralatec.lib_base.bean.statistic

class UserNewsStatisticEntity : BaseStatisticsEntity() {

    var publishAmount:Int=0

    //奖励
    var rewardAmount:String? =null

    var viewAmount:Int=0

}
