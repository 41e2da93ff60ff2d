package com.bralatec.lib_base.bean.study

import com.chad.library.adapter.base.entity.SectionEntity

class WordCollectionWrapperEntity(
    val word: EnglishWordEntity? = null,
    val lastChild: Boolean = false,
    val headTitle: String? = null,
    val childList: List<EnglishWordEntity>? = null,
    val isHead: Boolean = false

) : SectionEntity {

    override val isHeader: Boolean get() {
        return isHead
    }

    /**
     * Setting does nothing when word is null.
     */
    var isWordSelected: Boolean
        get() {
            return word?.isSelected ?: false
        }
        set(isSelected) {
            word?.isSelected = isSelected
        }

    /**
     * False for a null or empty childList; true only when every child is selected. Setting does
     * nothing when childList is null.
     */
    var isChildSelected: Boolean
        get() {
            // isNullOrEmpty also smart-casts childList to non-null for the loop below.
            if (childList.isNullOrEmpty()) {
                return false
            }
            for (entity in childList) {
                if (!entity.isSelected) {
                    return false
                }
            }
            return true
        }
        set(isSelected) {
            if (childList != null) {
                for (entity in childList) {
                    entity.isSelected = isSelected
                }
            }
        }
}
