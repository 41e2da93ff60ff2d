// Stand-in for Easemob IM's EMMultiDeviceListener (events from the user's other devices; there are none here).
package com.hyphenate;

import java.util.List;

public interface EMMultiDeviceListener {
    int CONTACT_REMOVE = 2;
    int CONTACT_ACCEPT = 3;
    int CONTACT_DECLINE = 4;
    int CONTACT_BAN = 5;
    int CONTACT_ALLOW = 6;
    int GROUP_CREATE = 10;
    int GROUP_DESTROY = 11;
    int GROUP_JOIN = 12;
    int GROUP_LEAVE = 13;
    int GROUP_APPLY = 14;
    int GROUP_APPLY_ACCEPT = 15;
    int GROUP_APPLY_DECLINE = 16;
    int GROUP_INVITE = 17;
    int GROUP_INVITE_ACCEPT = 18;
    int GROUP_INVITE_DECLINE = 19;
    int GROUP_KICK = 20;
    int GROUP_BAN = 21;
    int GROUP_ALLOW = 22;
    int GROUP_BLOCK = 23;
    int GROUP_UNBLOCK = 24;
    int GROUP_ASSIGN_OWNER = 25;
    int GROUP_ADD_ADMIN = 26;
    int GROUP_REMOVE_ADMIN = 27;
    int GROUP_ADD_MUTE = 28;
    int GROUP_REMOVE_MUTE = 29;

    void onContactEvent(int event, String target, String ext);

    void onGroupEvent(int event, String target, List<String> usernames);
}
