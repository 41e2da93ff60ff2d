/*
 * Holds one example sentence: two pairs of text fields, sCn/sContent and scn/scontent, plus source
 * information. Java names are case-sensitive, so the two pairs are separate fields with separate
 * accessors. Reading one pair never returns what was put in the other.
 */
package com.bralatec.lib_base.bean.study;

import com.bralatec.lib_base.bean.base.BaseEntity;

import java.io.Serializable;

public class WordDetailSentenceChildEntity extends BaseEntity implements Serializable {

    /**
     * This pair's accessors are getsCn and getsContent, while the lowercase pair uses getScn and
     * getScontent, so a caller must use the names that match the pair it needs.
     */
    private String sCn;
    private String sContent;
    private String scn;
    private String scontent;
    private WordDetailSentenceChildSourceInfoEntity sourceInfo;

    public String getsCn() {
        return sCn;
    }

    public void setsCn(String sCn) {
        this.sCn = sCn;
    }

    public String getsContent() {
        return sContent;
    }

    public void setsContent(String sContent) {
        this.sContent = sContent;
    }

    public String getScn() {
        return scn;
    }

    public void setScn(String scn) {
        this.scn = scn;
    }

    public String getScontent() {
        return scontent;
    }

    public void setScontent(String scontent) {
        this.scontent = scontent;
    }

    public WordDetailSentenceChildSourceInfoEntity getSourceInfo() {
        return sourceInfo;
    }

    public void setSourceInfo(WordDetailSentenceChildSourceInfoEntity sourceInfo) {
        this.sourceInfo = sourceInfo;
    }
}
