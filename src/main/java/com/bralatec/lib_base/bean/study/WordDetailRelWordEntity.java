/*
 * The related-word section of a word's detail: a description plus groups of related words, each
 * group a WordDetailRelWordRelEntity, held as last set.
 */
package com.bralatec.lib_base.bean.study;

import java.util.List;

public class WordDetailRelWordEntity implements java.io.Serializable {

    private String desc;
    private List<WordDetailRelWordRelEntity> rels;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<WordDetailRelWordRelEntity> getRels() {
        return rels;
    }

    public void setRels(List<WordDetailRelWordRelEntity> rels) {
        this.rels = rels;
    }
}
