/*
 * Holds one subtitle cue, a time with two subtitle strings, ordered by time so a list of cues
 * sorts ascending.
 */
package com.bralatec.flo_app.home.model;

public class SubtitleBean implements Comparable<SubtitleBean> {

    private long time;

    private String cnSubtitle;

    private String enSubtitle;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getCnSubtitle() {
        return cnSubtitle;
    }

    public void setCnSubtitle(String cnSubtitle) {
        this.cnSubtitle = cnSubtitle;
    }

    public String getEnSubtitle() {
        return enSubtitle;
    }

    public void setEnSubtitle(String enSubtitle) {
        this.enSubtitle = enSubtitle;
    }

    /**
     * Returns -1, 0 or 1 by comparing times; for example, 1500 against 3000 gives -1. Equal times
     * give 0 regardless of text, so a sorted set keeps only one such cue.
     */
    @Override
    public int compareTo(SubtitleBean o) {
        int flag = 0;
        if (this.time > o.getTime()) {
            flag = 1;
        } else if (this.time < o.getTime()) {
            flag = -1;
        }
        return flag;
    }
}
