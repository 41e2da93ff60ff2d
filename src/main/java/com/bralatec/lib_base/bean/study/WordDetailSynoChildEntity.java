/*
 * One synonym group: a pos string, a tran string and the list of WordDetailSynoHwdsEntity entries,
 * each wrapping one string; it is the element type of WordDetailSynoEntity's synos list.
 */
package com.bralatec.lib_base.bean.study;

import java.util.List;

public class WordDetailSynoChildEntity implements java.io.Serializable {

    private String pos;
    private String tran;
    private List<WordDetailSynoHwdsEntity> hwds;

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getTran() {
        return tran;
    }

    public void setTran(String tran) {
        this.tran = tran;
    }

    public List<WordDetailSynoHwdsEntity> getHwds() {
        return hwds;
    }

    public void setHwds(List<WordDetailSynoHwdsEntity> hwds) {
        this.hwds = hwds;
    }
}
