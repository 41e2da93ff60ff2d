/*
 * Extends the base user message with an extra titleEn string. Its getContentType override only
 * delegates to the parent, so that result is unchanged.
 */
package com.bralatec.lib_base.bean.message;

public class UserCommentMessageEntity extends BaseUserMessageEntity {

    protected String titleEn;

    public String getTitleEn() {
        return titleEn;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    @Override
    public String getContentType() {
        return super.getContentType();
    }
}
