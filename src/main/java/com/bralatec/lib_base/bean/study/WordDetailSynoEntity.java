/*
 * The synonym section of a word's detail: a description and its WordDetailSynoChildEntity groups;
 * all values are stored and returned as set, and are null until then.
 */
package com.bralatec.lib_base.bean.study;

import java.util.List;

public class WordDetailSynoEntity implements java.io.Serializable {

    private String desc;
    private List<WordDetailSynoChildEntity> synos;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<WordDetailSynoChildEntity> getSynos() {
        return synos;
    }

    public void setSynos(List<WordDetailSynoChildEntity> synos) {
        this.synos = synos;
    }
}
