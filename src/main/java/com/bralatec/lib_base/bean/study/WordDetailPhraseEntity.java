/*
 * One section of a word's detail: a description text and the list of phrase entries under it,
 * stored and returned as given; the list is null until set.
 */
package com.bralatec.lib_base.bean.study;

import java.util.List;

public class WordDetailPhraseEntity implements java.io.Serializable {

    private String desc;
    private List<WordDetailPhraseChildEntity> phrases;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<WordDetailPhraseChildEntity> getPhrases() {
        return phrases;
    }

    public void setPhrases(List<WordDetailPhraseChildEntity> phrases) {
        this.phrases = phrases;
    }
}
