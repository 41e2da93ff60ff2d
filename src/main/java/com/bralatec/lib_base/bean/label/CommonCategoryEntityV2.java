/*
 * Category node that adds a list of child categories to the base category fields, so categories
 * can nest. The name and English name go to the parent constructor, and children stays null until
 * setChildren is called.
 */
package com.bralatec.lib_base.bean.label;

import java.io.Serializable;
import java.util.List;

public class CommonCategoryEntityV2 extends CommonCategoryEntity implements Serializable {

    private List<CommonCategoryEntity> children;

    public CommonCategoryEntityV2(String name, String nameEn) {
        super(name, nameEn);
    }

    public List<CommonCategoryEntity> getChildren() {
        return children;
    }

    public void setChildren(List<CommonCategoryEntity> children) {
        this.children = children;
    }

    @Override
    public String toString() {
        return "CategoryV2Entity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", nameEn='" + nameEn + '\'' +
                ", children=" + children +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }
}
