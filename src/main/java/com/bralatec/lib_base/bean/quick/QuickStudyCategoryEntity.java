/*
 * Category entry for quick study; both constructors defer to CommonCategoryEntity, the second
 * passing categoryName and categoryNameEn straight through.
 */
package com.bralatec.lib_base.bean.quick;

import com.bralatec.lib_base.bean.label.CommonCategoryEntity;

public class QuickStudyCategoryEntity extends CommonCategoryEntity {

    public QuickStudyCategoryEntity() {
    }

    public QuickStudyCategoryEntity(String categoryName, String categoryNameEn) {
        super(categoryName, categoryNameEn);
    }
}
