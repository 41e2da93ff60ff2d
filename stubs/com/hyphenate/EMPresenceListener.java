// Stand-in for Easemob IM's EMPresenceListener.
package com.hyphenate;

import com.hyphenate.chat.EMPresence;

import java.util.List;

public interface EMPresenceListener {
    void onPresenceUpdated(List<EMPresence> presences);
}
