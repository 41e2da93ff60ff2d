/*
 * Extends ImUserInterface with reading and updating a member's mute status string.
 */
package com.bralatec.lib_base.bean.im;

public interface GroupUserInterface extends ImUserInterface {

    void updateMuteStatus(String status);

    String muteStatus();
}
