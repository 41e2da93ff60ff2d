/*
 * Concrete room type that adds only a getter and setter for the inherited name field.
 */
package com.bralatec.lib_base.bean.room;

public class RoomEntity extends BaseRoomEntity {

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
