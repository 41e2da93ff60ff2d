/*
 * Pairs a word's head string and id with its full WordDetailEntity content as one serializable
 * unit; the content is held by reference and is null until set.
 */
package com.bralatec.lib_base.bean.study;

public class WordWrapperEntity implements java.io.Serializable {

    private String wordHead;
    private String wordId;
    private WordDetailEntity content;

    public String getWordHead() {
        return wordHead;
    }

    public void setWordHead(String wordHead) {
        this.wordHead = wordHead;
    }

    public String getWordId() {
        return wordId;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }

    public WordDetailEntity getContent() {
        return content;
    }

    public void setContent(WordDetailEntity content) {
        this.content = content;
    }
}
