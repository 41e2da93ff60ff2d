/*
 * One group of related words that share a pos string, with its list of
 * WordDetailRelWordChildEntity items; it is the element type of WordDetailRelWordEntity's rels.
 */
package com.bralatec.lib_base.bean.study;

import java.util.List;

public class WordDetailRelWordRelEntity implements java.io.Serializable {

    private String pos;
    private List<WordDetailRelWordChildEntity> words;

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public List<WordDetailRelWordChildEntity> getWords() {
        return words;
    }

    public void setWords(List<WordDetailRelWordChildEntity> words) {
        this.words = words;
    }
}
