/*
 * One search suggestion: a word, a description and a title, all plain strings on top of the
 * inherited BaseEntity id. Nothing checks them, so any of them may be null when not set.
 */
package com.bralatec.lib_base.bean.search;

public class SearchSuggestionEntryEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements java.io.Serializable {

    private String word;
    private String desc;
    private String title;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
