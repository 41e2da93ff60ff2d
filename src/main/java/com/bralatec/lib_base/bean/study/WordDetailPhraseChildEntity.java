/*
 * Holds one phrase entry as two strings, pcn and pcontent, with plain getters and setters; both
 * stay null until set.
 */
package com.bralatec.lib_base.bean.study;

import java.io.Serializable;

public class WordDetailPhraseChildEntity implements Serializable {

    private String pcn;
    private String pcontent;

    public String getPcn() {
        return pcn;
    }

    public void setPcn(String pcn) {
        this.pcn = pcn;
    }

    public String getPcontent() {
        return pcontent;
    }

    public void setPcontent(String pcontent) {
        this.pcontent = pcontent;
    }
}
