/*
 * Declares two shared string key constants for the IM module.
 */
package com.bralatec.im.helper;

public interface ImConstantsInternal {

    String KEY_GREETING = "key_greeting";
    String KEY_SELECTED_USER_ID_MAP = "key_selected_user_id_map";
}
