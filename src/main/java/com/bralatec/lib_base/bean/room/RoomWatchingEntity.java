/*
 * Collection of room wrappers, built from a list or from a single wrapper, with removal by room
 * id.
 */
package com.bralatec.lib_base.bean.room;

import com.bralatec.lib_base.bean.common.CollectionEntity;
import com.bralatec.lib_base.bean.media.FilmOrRoomInterface;

import java.util.ArrayList;
import java.util.List;

public class RoomWatchingEntity extends CollectionEntity<RoomWrapperEntity> implements FilmOrRoomInterface {

    public RoomWatchingEntity(List<RoomWrapperEntity> data) {
        super(data);
    }

    public RoomWatchingEntity(RoomWrapperEntity data) {
        // Puts the single wrapper into a new mutable ArrayList so that removeRoom can later remove
        // from it.
        super(new ArrayList<RoomWrapperEntity>() {{
            add(data);
        }});
    }

    /**
     * Matches room.id(), the raw id without the roomId fallback, and removes only the first match.
     * The removal happens after the loop ends, so the list is not changed while it is being
     * iterated. Returns false when the list is null or nothing matches.
     */
    public boolean removeRoom(String roomId) {
        if (list != null) {
            RoomWrapperEntity find = null;
            for (RoomWrapperEntity roomWrapperEntity : list) {
                if (roomWrapperEntity.room != null && roomWrapperEntity.room.id() != null &&
                        roomWrapperEntity.room.id().equals(roomId)) {
                    find = roomWrapperEntity;
                    break;
                }
            }

            if (find != null) {
                return list.remove(find);
            }
        }

        return false;
    }

    @Override
    public String id() {
        return "";
    }
}
