/*
 * Deprecated subclass of ChatGroupEntity that adds only a getter and setter for the inherited
 * active field.
 */
package com.bralatec.lib_base.bean.im;

import java.io.Serializable;

@Deprecated
public class SearchChatGroupEntity extends ChatGroupEntity implements Serializable {

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
