package com.bralatec.lib_base.bean.label;

import com.bralatec.lib_base.bean.base.BaseKeyValueEntity;

import java.io.Serializable;

/**
 * A label as a key/value pair: its id and name (BaseKeyValueEntity's fields).
 */
public class SimpleLabelEntity extends BaseKeyValueEntity implements Serializable {

    public SimpleLabelEntity() {
    }
    
    public SimpleLabelEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
