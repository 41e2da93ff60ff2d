/*
 * Room page result whose rooms can arrive under the roomDocuments key; config copies them into the
 * inherited list while that list is still null.
 */
package com.bralatec.lib_base.bean.room;

import com.google.gson.annotations.SerializedName;
import com.bralatec.lib_base.bean.base.BaseCollectionWithEchoEntity;

import java.util.List;

public class RoomCollectionWithEchoEntity extends BaseCollectionWithEchoEntity<RoomEntity> {

    @SerializedName("roomDocuments")
    protected List<RoomEntity> roomList;

    @SerializedName("emptyTip")
    protected String emptyMessage;

    /**
     * Runs at the start of dataList and dataCount so that both see rooms from roomDocuments.
     * totalCount skips it, and a list that is already filled is never replaced.
     */
    private void config() {
        if (roomList != null && list == null) {
            this.list = roomList;
        }
    }

    @Override
    public List<RoomEntity> dataList() {
        config();
        return super.dataList();
    }

    public String getEmptyMessage() {
        return emptyMessage;
    }

    @Override
    public int totalCount() {
        return super.totalCount();
    }

    @Override
    public int dataCount() {
        config();
        return super.dataCount();
    }
}
