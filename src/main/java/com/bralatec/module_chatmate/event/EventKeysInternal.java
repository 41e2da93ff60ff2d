/*
 * Holds the event-bus key constants used inside the chatmate module.
 */
package com.bralatec.module_chatmate.event;

public class EventKeysInternal {

    public static final String EVENT_CHATMATE_UPDATE_TAB_TO_LOCATION = "chatmate_to_loca";

}
