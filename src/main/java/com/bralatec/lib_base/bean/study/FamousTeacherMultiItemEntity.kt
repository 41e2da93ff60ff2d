/*
 * Describes one row of a multi-type list: itemType selects the row kind from the companion
 * constants, while obj and extra carry untyped payloads the consumer must cast.
 */
package com.bralatec.lib_base.bean.study

import com.chad.library.adapter.base.entity.MultiItemEntity

data class FamousTeacherMultiItemEntity(
        override val itemType: Int,
        var typeIndex: Int = 0,
        var obj: Any? = null,
        var extra: Any? = null,
) : MultiItemEntity {


    /**
     * Codes are not declared in ascending order, for example TYPE_WELFARE is 35; each value must
     * stay distinct so types can be told apart.
     */
    companion object {
        const val TYPE_NONE = 0

        // 未测试
        const val TYPE_NOT_TEST = 10

        // 你的学习计划
        const val TYPE_PLAN = 20

        // 免费广场
        const val TYPE_FREE_PLAZA = 30

        // 金牌名师
        const val TYPE_GOLD_MEDAL = 40

        // 我的学习
        const val TYPE_MY_STUDY = 50

        // 福利专区
        const val TYPE_WELFARE = 35

        //  大语种 乱点攻略
        const val TYPE_MAJOR_QUICK = 70

        // 分类
        const val TYPE_CLASSIFY = 60

        // 模块化
        const val TYPE_MODULES = 65

        // 推荐课程
        const val TYPE_RECOMMEND = 80
    }
}
