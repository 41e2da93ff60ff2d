/*
 * Base for the search result wrappers: a type string plus a name and an English name. Only type
 * has a setter, so name and nameEn are written by subclasses or by field-level filling.
 */
package com.bralatec.lib_base.bean.search;

public class BaseSearchResultWrapperEntity implements java.io.Serializable {


    protected String type;
    protected String name;
    protected String nameEn;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getNameEn() {
        return nameEn;
    }
}
