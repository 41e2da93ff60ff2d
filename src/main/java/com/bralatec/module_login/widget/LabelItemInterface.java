/*
 * Marker type for adapter list items, with string ids naming particular label groups.
 */
package com.bralatec.module_login.widget;

public interface LabelItemInterface {

    String TAG_DISPOSITION = "dis";
    String TAG_LANGUAGE_LEVEL = "language";
    String TAG_MOMENT = "moment";
    String TAG_FILM = "film";
    String TAG_SNIPPET = "snippet";
}
