/*
 * Identity and display fields an IM user exposes; Serializable so it can be passed serialized.
 */
package com.bralatec.lib_base.interf;

import java.io.Serializable;

public interface BaseImUser extends Serializable {

    String getBaseImId();
    String getBaseAvatar();
    String getBaseNickname();
    String getBaseUserId();
}
