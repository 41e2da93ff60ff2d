/*
 * A light word record: the word, its meaning, US and UK phonetics and a like flag. It implements
 * WordInterface by returning the inherited BaseEntity id as the word id and the word field as the
 * word text.
 */
package com.bralatec.lib_base.bean.study;

public class SimpleEnglishWordEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements WordInterface {

    private String word;
    private String meaning;
    private String phoneticsUs;
    private String phoneticsUk;
    /** 是否已收藏 */
    private boolean like;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public String getPhoneticsUs() {
        return phoneticsUs;
    }

    public void setPhoneticsUs(String phoneticsUs) {
        this.phoneticsUs = phoneticsUs;
    }

    public String getPhoneticsUk() {
        return phoneticsUk;
    }

    public void setPhoneticsUk(String phoneticsUk) {
        this.phoneticsUk = phoneticsUk;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    @Override
    public String getWordId() {
        // Uses the inherited id. There is no separate wordId field here, unlike EnglishWordEntity.
        return id;
    }

    @Override
    public String getWordText() {
        // Returns the word field, so the interface text is the spelled word.
        return word;
    }
}
