/*
 * Reads the IM room id from either of two room entity types, returning "" when the room or its id
 * is null, so callers always receive a non-null String.
 */
package com.bralatec.lib_base.util

import com.bralatec.lib_base.bean.room.BaseRoomEntity
import com.bralatec.lib_base.bean.room.RoomWrapperEntity

class RoomCompatHelper {
    companion object {
        @JvmStatic
        fun extractRoomImId(room: RoomWrapperEntity?): String {
            return room?.roomImId() ?: ""
        }

        @JvmStatic
        fun extractRoomImId(room: BaseRoomEntity?): String {
            return room?.roomImId ?: ""
        }
    }
}
