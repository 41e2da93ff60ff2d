/*
 * Groups a list of DynamicCollectEntity items through CollectionEntity and adds two flags,
 * expanded and data-loaded, that only their setters change.
 */
package com.bralatec.lib_base.bean.room;

import com.bralatec.lib_base.bean.common.CollectionEntity;
import com.bralatec.lib_base.bean.dynamic.DynamicCollectEntity;
import com.bralatec.lib_base.bean.media.FilmOrRoomInterface;

import java.util.List;

public class RoomCollectionEntity  extends CollectionEntity<DynamicCollectEntity> implements FilmOrRoomInterface {

    public RoomCollectionEntity(List<DynamicCollectEntity> data) {
        super(data);
    }

    /**
     * Both flags start false and the constructor does not set them, so a new instance reads as
     * collapsed with nothing loaded.
     */
    private boolean isExpanded;
    private boolean isDataLoaded;

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public boolean isDataLoaded() {
        return isDataLoaded;
    }

    public void setDataLoaded(boolean dataLoaded) {
        isDataLoaded = dataLoaded;
    }

    @Override
    public String id() {
        return "";
    }
}
