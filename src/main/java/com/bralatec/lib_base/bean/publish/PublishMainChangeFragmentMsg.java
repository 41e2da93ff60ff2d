package com.bralatec.lib_base.bean.publish;

public class PublishMainChangeFragmentMsg implements java.io.Serializable {

    private int type;
    private boolean published;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isPublished() {
        return published;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }
}
