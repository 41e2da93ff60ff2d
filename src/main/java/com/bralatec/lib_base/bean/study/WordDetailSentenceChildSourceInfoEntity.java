/*
 * Title and source strings, each stored by its setter and returned unchanged by its getter; both
 * stay null until set.
 */
package com.bralatec.lib_base.bean.study;

public class WordDetailSentenceChildSourceInfoEntity implements java.io.Serializable {

    private String title;
    private String source;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
