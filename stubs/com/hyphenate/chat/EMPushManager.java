// Stand-in for Easemob IM's EMPushManager (offline push switch and the groups without push; nothing is pushed here).
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMPushManager {
    private boolean offlinePushEnabled = true;
    private int noPushStartHour = -1;
    private int noPushEndHour = -1;
    private final List<String> noPushGroups = new ArrayList<>();

    /**
     * The push switch is only a field in this stub, unlike the Easemob SDK, which sends the
     * setting to its server.
     */
    public void enableOfflinePush() throws HyphenateException {
        offlinePushEnabled = true;
        noPushStartHour = -1;
        noPushEndHour = -1;
    }

    public void disableOfflinePush(int startHour, int endHour) throws HyphenateException {
        if (startHour < 0 || startHour > 24 || endHour < 0 || endHour > 24) {
            throw new HyphenateException(1, "hours must be in 0..24");
        }
        offlinePushEnabled = false;
        noPushStartHour = startHour;
        noPushEndHour = endHour;
    }

    public boolean isOfflinePushEnabled() { return offlinePushEnabled; }

    public synchronized List<String> getNoPushGroups() {
        return new ArrayList<>(noPushGroups);
    }
}
