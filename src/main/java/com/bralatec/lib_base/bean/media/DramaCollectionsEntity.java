/*
 * Groups three lists returned together: gathers of the nested DramaEntity, moments wrapped as
 * DynamicWrapperEntity, and labels. Each setter stores the list by reference, and each list is
 * null until set.
 */
package com.bralatec.lib_base.bean.media;

import java.util.List;

public class DramaCollectionsEntity implements java.io.Serializable {

    /**
     * In this file, DramaEntity names the nested class below, which shadows
     * bean.media.DramaEntity; the two types are not interchangeable.
     */
    private List<DramaEntity> gathers;
    private List<com.bralatec.lib_base.bean.dynamic.DynamicWrapperEntity> moments;
    private List<com.bralatec.lib_base.bean.label.LabelEntity> labels;

    public List<DramaEntity> getGathers() {
        return gathers;
    }

    public void setGathers(List<DramaEntity> gathers) {
        this.gathers = gathers;
    }

    public List<com.bralatec.lib_base.bean.dynamic.DynamicWrapperEntity> getMoments() {
        return moments;
    }

    public void setMoments(List<com.bralatec.lib_base.bean.dynamic.DynamicWrapperEntity> moments) {
        this.moments = moments;
    }

    public List<com.bralatec.lib_base.bean.label.LabelEntity> getLabels() {
        return labels;
    }

    public void setLabels(List<com.bralatec.lib_base.bean.label.LabelEntity> labels) {
        this.labels = labels;
    }

    /**
     * A short drama summary holding a name, a cover, a play count and a snippet count. It has
     * getters only, so its values come from deserialization.
     */
    public static class DramaEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements java.io.Serializable {
        private String name;
        private String cover;
        /**
         * playCount is a long while snippetCount is an int; both default to 0 when absent.
         */
        private long playCount;
        private int snippetCount;

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public long getPlayCount() {
            return playCount;
        }

        public int getSnippetCount() {
            return snippetCount;
        }
    }
}
