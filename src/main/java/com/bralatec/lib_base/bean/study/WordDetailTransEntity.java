/*
 * One translation entry of a word: a pos string, and both Chinese and other-language forms of the
 * translation and of the description, five independent strings.
 */
package com.bralatec.lib_base.bean.study;

public class WordDetailTransEntity implements java.io.Serializable {

    private String pos;
    private String tranCn;
    /**
     * tranOther and descOther pair with tranCn and descCn; nothing here checks that either side of
     * a pair is filled.
     */
    private String tranOther;
    private String descCn;
    private String descOther;

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getTranCn() {
        return tranCn;
    }

    public void setTranCn(String tranCn) {
        this.tranCn = tranCn;
    }

    public String getTranOther() {
        return tranOther;
    }

    public void setTranOther(String tranOther) {
        this.tranOther = tranOther;
    }

    public String getDescCn() {
        return descCn;
    }

    public void setDescCn(String descCn) {
        this.descCn = descCn;
    }

    public String getDescOther() {
        return descOther;
    }

    public void setDescOther(String descOther) {
        this.descOther = descOther;
    }
}
