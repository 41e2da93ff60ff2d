/*
 * Data for one word-writing test item, with the same fields as the picker item: English sentence,
 * Chinese sentence, English keyword and Chinese keywords, on top of BasePickerTestEntity.
 */
package com.bralatec.lib_base.bean.study;

import java.util.List;

public class WordWritingTestEntity extends BasePickerTestEntity {

    private String sentenceEn;
    private String sentenceCn;
    private String keywordEn;
    /**
     * Held by reference; a caller that changes the passed list after setting it changes what
     * getKeywordsCn returns.
     */
    private List<String> keywordsCn;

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
