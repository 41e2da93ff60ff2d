package com.bralatec.lib_base.bean.search;

public class SearchSuggestionEntryEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements java.io.Serializable {

    private String word;
    private String meaning;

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
}
