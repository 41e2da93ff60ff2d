/*
 * Smallest shared contract for films and rooms: a serializable item identified by a string id.
 */
package com.bralatec.lib_base.bean.media;

import java.io.Serializable;

public interface FilmOrRoomInterface extends Serializable {
    String id();
}
