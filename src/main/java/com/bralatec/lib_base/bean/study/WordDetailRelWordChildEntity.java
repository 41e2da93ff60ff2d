/*
 * One related word: hwd and tran, two strings kept as set and returned unchanged; both are null
 * until set.
 */
package com.bralatec.lib_base.bean.study;

public class WordDetailRelWordChildEntity implements java.io.Serializable {

    private String hwd;
    private String tran;

    public String getHwd() {
        return hwd;
    }

    public void setHwd(String hwd) {
        this.hwd = hwd;
    }

    public String getTran() {
        return tran;
    }

    public void setTran(String tran) {
        this.tran = tran;
    }
}
