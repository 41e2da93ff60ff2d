/*
 * List entry that is either a section header or a recommended question, with its section index,
 * data type, text and payload. generateCustomItemType turns these into one RecyclerView view type,
 * and isHeaderV2 reads the header flag back out of that value, so the two must keep the same bit
 * layout.
 */
package com.bralatec.module_study.activity.qa.data

import com.bralatec.lib_base.bean.base.BaseEntity

class RecommendedQuestionOrHeaderItem(var isHeader: Boolean,
                                      /**
                                       *  默认的roup(section) index,用户用来表达item的归属,用于逻辑和展示的分离
                                       */
                                      val dataSectionIndex: Int,
                                      /**
                                       * 数据类型, 默认的child(item)类型,默认初始化对应的展示样式,同一类型展示样式相同
                                       */
                                      val dataType: Int, var text: String?,
                                      var obj: Any? = null //推荐问题数据
) : BaseEntity() {

    private var customItemType: Int? = null

    /**
     * Returns the cached customItemType when one is set, otherwise derives the type from isHeader
     * and dataType.
     */
    fun generateCustomItemType(): Int {
        if (customItemType != null) {
            return customItemType!!
        }

        return combineV2(isHeader, dataType);
    }

    companion object {
        /**
         * 自定义recycler view的item type
         */
        fun combineV2(isHeader: Boolean, childType: Int): Int {
            val groupType = if (isHeader) 1 else 0

            return combineV2(groupType, childType)
        }

        private fun combineV2(groupId: Int, childType: Int): Int {
            // 使用最低位表示无分组/有分组，其他位表示分组下分布

            // 一个组占用一位
            val separate = 1

            // Bit 0 is the header flag and childType sits above it; for example header true with
            // childType 3 gives (1 and 1) or (3 shl 1) = 1 or 6 = 7.
            return groupId and 0x01 or (childType shl separate)
        }

        /**
         * Checks only the lowest bit, so 7 is a header and 6 is not.
         */
        fun isHeaderV2(combineType: Int): Boolean {
            // 最低位为1表示是header
            return combineType and 0x01 == 1
        }
    }
}
