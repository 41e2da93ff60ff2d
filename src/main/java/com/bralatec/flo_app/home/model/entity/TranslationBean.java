/*
 * Holds the trans_result list, where each entry pairs a source line src with its translation dst.
 */
package com.bralatec.flo_app.home.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A translation: one result per source line.
 */
public class TranslationBean implements Serializable {
    private List<TransResultBean> trans_result;

    public List<TransResultBean> getTrans_result() { return trans_result; }

    public static class TransResultBean implements Serializable {
        private String src;
        private String dst;

        public String getSrc() { return src; }
        public String getDst() { return dst; }
    }
}
