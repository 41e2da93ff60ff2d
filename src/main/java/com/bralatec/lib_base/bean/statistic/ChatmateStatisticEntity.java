/*
 * Two int counters, chatmateCount and applyCount, each with a getter and setter. Both start at 0,
 * and neither setter rejects negative values.
 */
package com.bralatec.lib_base.bean.statistic;

public class ChatmateStatisticEntity implements java.io.Serializable {

    private int chatmateCount;
    private int applyCount;

    public int getChatmateCount() {
        return chatmateCount;
    }

    public void setChatmateCount(int chatmateCount) {
        this.chatmateCount = chatmateCount;
    }

    public int getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }
}
