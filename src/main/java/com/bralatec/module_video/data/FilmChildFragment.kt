/*
 * Empty marker interface for child fragments hosted by a film container.
 */
package com.bralatec.module_video.data

interface FilmChildFragment {

}
