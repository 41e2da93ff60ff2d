/*
 * Carries one text content string on top of the base entity, through a plain getter and setter.
 */
package com.bralatec.lib_base.bean.message;

import com.bralatec.lib_base.bean.base.BaseEntity;

public class MessageExtend extends BaseEntity {

    String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
