/*
 * Holds an int resource id, a name and a separate int id in one serializable record; both ints are
 * 0 until set.
 */
package com.bralatec.lib_base.bean.common;

public class ImageResourceEntity implements java.io.Serializable {

    private int idRes;
    private String name;
    private int id;

    public int getIdRes() {
        return idRes;
    }

    public void setIdRes(int idRes) {
        this.idRes = idRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ImageResourceEntity() {
    }

    /**
     * idRes comes first and id last; both are ints, so swapping them compiles without error.
     */
    public ImageResourceEntity(int idRes, String name, int id) {
        this.idRes = idRes;
        this.name = name;
        this.id = id;
    }
}
