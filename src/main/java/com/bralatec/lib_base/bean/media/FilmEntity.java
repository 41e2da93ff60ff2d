/*
 * Adds nothing to the user-related film detail; it only gives that type its own serializable name.
 */
package com.bralatec.lib_base.bean.media;

import java.io.Serializable;

public class FilmEntity extends UserRelatedFilmDetailEntity implements Serializable {
}
