/*
 * Result holder with a single filmId field on top of BaseEntity.
 */
package com.bralatec.lib_base.bean.room;

import com.bralatec.lib_base.bean.base.BaseEntity;

public class RoomFilmSyncResultEntity extends BaseEntity {

    public String filmId;
}
