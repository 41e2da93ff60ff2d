/*
 * Fixes the ResponseParser result type to a non-null List of RoomWrapperEntity items, with
 * non-null elements.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.room.RoomWrapperEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetRecommendedLivingRoomInlinedAsResponse1 :
    ResponseParser<List<RoomWrapperEntity>>()
