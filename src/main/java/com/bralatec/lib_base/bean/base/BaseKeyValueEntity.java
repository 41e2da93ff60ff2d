package com.bralatec.lib_base.bean.base;

import java.io.Serializable;

/**
 * A key/value pair from the server: the id is the key, the name (or nameEn) the shown value.
 */
public class BaseKeyValueEntity implements Serializable {

    public String id;
    public String name;
    public String nameEn;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }
}
