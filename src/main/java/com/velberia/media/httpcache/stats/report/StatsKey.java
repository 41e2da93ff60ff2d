/*
 * Pairs an integer code with a label, both fixed at construction.
 */
package com.velberia.media.httpcache.stats.report;

public class StatsKey {
    private final int code;
    private final String label;

    public StatsKey(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
