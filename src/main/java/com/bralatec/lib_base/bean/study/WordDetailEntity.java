/*
 * Holds the full dictionary detail of a word: translations, exam and sentence entries, phrases,
 * related and synonym words, a picture, and UK and US phonetics and speech audio. Most members are
 * plain getters and setters. The two speech getters turn the stored value into a playable address
 * and write the result back to the field. An empty US speech value falls back to the UK one, so
 * getUsspeech returns "" only when both values are empty.
 */
package com.bralatec.lib_base.bean.study;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.bralatec.lib_base.bean.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class WordDetailEntity extends BaseEntity implements Serializable {

    private List<WordDetailExamEntity> exam;
    private WordDetailPhraseEntity phrase;
    private String picture;
    private WordDetailRealExamSentenceEntity realExamSentence;
    private WordDetailRelWordEntity relWord;
    @Deprecated //已废弃
    private WordDetailRemMethodEntity remMethod;
    private WordDetailSentenceEntity sentence;
    private String speech;
    private WordDetailSynoEntity syno;
    private List<WordDetailTransEntity> trans;
    private String ukphone;
    private String ukspeech;
    private String usphone;
    private String usspeech;

    public List<WordDetailExamEntity> getExam() {
        return exam;
    }

    public void setExam(List<WordDetailExamEntity> exam) {
        this.exam = exam;
    }

    public WordDetailPhraseEntity getPhrase() {
        return phrase;
    }

    public void setPhrase(WordDetailPhraseEntity phrase) {
        this.phrase = phrase;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public WordDetailRealExamSentenceEntity getRealExamSentence() {
        return realExamSentence;
    }

    public void setRealExamSentence(WordDetailRealExamSentenceEntity realExamSentence) {
        this.realExamSentence = realExamSentence;
    }

    public WordDetailRelWordEntity getRelWord() {
        return relWord;
    }

    public void setRelWord(WordDetailRelWordEntity relWord) {
        this.relWord = relWord;
    }

    public WordDetailRemMethodEntity getRemMethod() {
        return remMethod;
    }

    public void setRemMethod(WordDetailRemMethodEntity remMethod) {
        this.remMethod = remMethod;
    }

    public WordDetailSentenceEntity getSentence() {
        return sentence;
    }

    public void setSentence(WordDetailSentenceEntity sentence) {
        this.sentence = sentence;
    }

    public String getSpeech() {
        return speech;
    }

    public void setSpeech(String speech) {
        this.speech = speech;
    }

    public WordDetailSynoEntity getSyno() {
        return syno;
    }

    public void setSyno(WordDetailSynoEntity syno) {
        this.syno = syno;
    }

    public List<WordDetailTransEntity> getTrans() {
        return trans;
    }

    public void setTrans(List<WordDetailTransEntity> trans) {
        this.trans = trans;
    }

    public String getUkphone() {
        return ukphone;
    }

    public void setUkphone(String ukphone) {
        this.ukphone = ukphone;
    }

    public String getUkspeech() {
        // TextUtils treats null and "" alike. A missing value is replaced by "" and stored, so
        // later calls see "".
        if (TextUtils.isEmpty(ukspeech)) {
            ukspeech = "";
        } else {
            // A value that already contains http anywhere is kept as it is. Any other value is
            // taken as an audio key and prefixed with a fixed dictionary voice address.
            if (!ukspeech.contains("http")) {
                // The result is written back to the field, so repeat calls find http in it and do
                // not add the prefix twice.
                ukspeech = "https://dict.youdao.com/dictvoice?audio=" + ukspeech;
            }
        }

        return ukspeech;
    }

    public void setUkspeech(String ukspeech) {
        // Stores the raw value; the prefix is added only on the next getUkspeech call.
        this.ukspeech = ukspeech;
    }

    public String getUsphone() {
        return usphone;
    }

    public void setUsphone(String usphone) {
        this.usphone = usphone;
    }

    public String getUsspeech() {
        // The US side checks with the utility library's StringUtils, which also treats null and ""
        // as empty.
        if (StringUtils.isEmpty(usspeech)) {
            // Clears the field before delegating, so the result comes from getUkspeech and may
            // itself be "" or an address.
            usspeech = "";
            // fall back to the UK pronunciation
            return getUkspeech();
        } else {
            // Same rule as the UK side: a value without http becomes a dictionary voice address
            // and is stored back.
            if (!usspeech.contains("http")) {
                usspeech = "https://dict.youdao.com/dictvoice?audio=" + usspeech;
            }
        }
        return usspeech;
    }

    public void setUsspeech(String usspeech) {
        this.usspeech = usspeech;
    }
}
