/*
 * Wraps a single background string for a chat group.
 */
package com.bralatec.lib_base.bean.im;

public class ChatGroupBackgroundOptionResponseEntity {
    String background;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }
}
