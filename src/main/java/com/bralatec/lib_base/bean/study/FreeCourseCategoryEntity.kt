/*
 * Holds a category's id, names and child category strings; the three-argument constructor also
 * sets id on the BaseEntity parent.
 */
package com.bralatec.lib_base.bean.study

import com.bralatec.lib_base.bean.base.BaseEntity

class FreeCourseCategoryEntity : BaseEntity {
    var name: String? = null

    var nameEn: String? = null

    var childrenCategoryList: MutableList<String>? = null

    constructor(id: String, name: String?, nameEn: String?) {
        this.id = id
        this.name = name
        this.nameEn = nameEn
    }

    /**
     * Leaves every field null.
     */
    constructor()

}
