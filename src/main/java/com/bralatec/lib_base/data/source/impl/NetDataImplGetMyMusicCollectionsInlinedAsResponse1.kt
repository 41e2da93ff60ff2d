/*
 * Fixes the ResponseParser result type to a non-null List of PublishMusicEntity items, with
 * non-null elements.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.publish.PublishMusicEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetMyMusicCollectionsInlinedAsResponse1 : ResponseParser<List<PublishMusicEntity>>()
