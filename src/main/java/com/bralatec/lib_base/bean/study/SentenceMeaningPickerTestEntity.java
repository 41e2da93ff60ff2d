/*
 * A picker test item built around a sentence and its keyword, with separate English and Chinese
 * sentence fields, one English keyword and a list of Chinese keywords. Every field is set
 * independently, with no check linking them.
 */
package com.bralatec.lib_base.bean.study;

import java.util.List;

public class SentenceMeaningPickerTestEntity extends BasePickerTestEntity {

    private String sentence;
    /**
     * A separate field from keywordEn below. Setting one leaves the other unchanged.
     */
    private String sentenceKeyword;
    private String sentenceEn;
    private String sentenceCn;
    private String keywordEn;
    /**
     * Stored as given and null until it is set, so the caller and this object share one list.
     */
    private List<String> keywordsCn;

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public String getSentenceKeyword() {
        return sentenceKeyword;
    }

    public void setSentenceKeyword(String sentenceKeyword) {
        this.sentenceKeyword = sentenceKeyword;
    }

    public String getSentenceEn() {
        return sentenceEn;
    }

    public void setSentenceEn(String sentenceEn) {
        this.sentenceEn = sentenceEn;
    }

    public String getSentenceCn() {
        return sentenceCn;
    }

    public void setSentenceCn(String sentenceCn) {
        this.sentenceCn = sentenceCn;
    }

    public String getKeywordEn() {
        return keywordEn;
    }

    public void setKeywordEn(String keywordEn) {
        this.keywordEn = keywordEn;
    }

    public List<String> getKeywordsCn() {
        return keywordsCn;
    }

    public void setKeywordsCn(List<String> keywordsCn) {
        this.keywordsCn = keywordsCn;
    }
}
