// Stand-in for Easemob IM's EMPresence (a user's published presence).
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMPresence {
    private final String publisher;
    private final String ext;
    private final long latestTime;
    private final Map<String, Integer> statusList = new HashMap<>();

    EMPresence(String publisher, String ext, boolean online) {
        this.publisher = publisher;
        this.ext = ext == null ? "" : ext;
        this.latestTime = System.currentTimeMillis() / 1000;
        statusList.put("android", online ? 1 : 0);
    }

    public String getPublisher() { return publisher; }
    public String getExt() { return ext; }
    /**
     * This is the time the object was built, not the time the presence was published as in the
     * SDK.
     */
    public long getLatestTime() { return latestTime; }
    public Map<String, Integer> getStatusList() { return new HashMap<>(statusList); }

    @Override
    public String toString() {
        return "presence{" + publisher + "," + ext + "," + statusList + "}";
    }
}
