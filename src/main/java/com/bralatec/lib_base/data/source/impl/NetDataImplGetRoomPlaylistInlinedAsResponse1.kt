/*
 * Fixes the ResponseParser result type to a non-null List of FilmWrapperEntity, the same type
 * argument as the recommended-films parser.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.media.FilmWrapperEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetRoomPlaylistInlinedAsResponse1 : ResponseParser<List<FilmWrapperEntity>>()
