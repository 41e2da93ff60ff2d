/*
 * Pairs an optional user-related film detail with an optional subject string.
 */
package com.bralatec.lib_base.bean.media

class UserRelatedFilmWrapperEntity(val film: UserRelatedFilmDetailEntity?, val subject: String?) {
}
