/*
 * Message object holding a type string and a published flag, with plain accessors. The flag reads
 * false and the type reads null until they are set.
 */
package com.bralatec.lib_base.bean.publish;

public class PublishMainChangeFragmentMsg implements java.io.Serializable {

    private String type;
    private boolean published;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isPublished() {
        return published;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }
}
