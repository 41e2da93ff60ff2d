package com.bralatec.lib_common.share.bean;

/**
 * Search text typed in the share station, posted on "share_search" to its list pages.
 */
public class ShareSearchEvent {
    private final String key;

    public ShareSearchEvent(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
