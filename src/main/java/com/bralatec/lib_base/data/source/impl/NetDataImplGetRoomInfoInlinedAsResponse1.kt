/*
 * Fixes the ResponseParser result type to a single non-null BaseRoomEntity rather than a list.
 */
package com.bralatec.lib_base.data.source.impl

import com.bralatec.lib_base.bean.room.BaseRoomEntity
import com.bralatec.lib_base.net.parser.ResponseParser

class NetDataImplGetRoomInfoInlinedAsResponse1 : ResponseParser<BaseRoomEntity>()
