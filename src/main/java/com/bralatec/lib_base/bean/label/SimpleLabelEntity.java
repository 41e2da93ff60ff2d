package com.bralatec.lib_base.bean.label;

import java.io.Serializable;

public class SimpleLabelEntity implements Serializable {

    public String id;
    public String name;

    public SimpleLabelEntity() {
    }
    
    public SimpleLabelEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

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
}
