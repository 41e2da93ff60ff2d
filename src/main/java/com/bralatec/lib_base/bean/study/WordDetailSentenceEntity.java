/*
 * The example-sentence section of a word's detail: a description and the list of
 * WordDetailSentenceChildEntity items, held by reference so the getter returns the very list that
 * was set.
 */
package com.bralatec.lib_base.bean.study;

import java.util.List;

public class WordDetailSentenceEntity implements java.io.Serializable {

    private String desc;
    private List<WordDetailSentenceChildEntity> sentences;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<WordDetailSentenceChildEntity> getSentences() {
        return sentences;
    }

    public void setSentences(List<WordDetailSentenceChildEntity> sentences) {
        this.sentences = sentences;
    }
}
