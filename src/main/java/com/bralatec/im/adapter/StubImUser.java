/*
 * Minimal GroupUserInterface that holds only an id, IM id and display name; the adapter creates
 * header rows from it with id "index" and the header text as name.
 */
package com.bralatec.im.adapter;

import com.bralatec.lib_base.bean.im.GroupUserInterface;

class StubImUser implements GroupUserInterface {

    private String id;
    private String imId;
    private String name;

    public StubImUser(String id, String imId, String name) {
        this.id = id;
        this.imId = imId;
        this.name = name;
    }

    @Override
    public String userId() {
        return id;
    }

    @Override
    public String imId() {
        return imId;
    }

    @Override
    public String name() {
        return name;
    }

    /**
     * The accessors that header rows do not use return 0 or null, and updateMuteStatus ignores its
     * argument.
     */
    @Override
    public int age() {
        return 0;
    }

    @Override
    public String avatar() {
        return null;
    }

    @Override
    public long birthday() {
        return 0;
    }

    @Override
    public String city() {
        return null;
    }

    @Override
    public String gender() {
        return null;
    }

    @Override
    public String namePinyin() {
        return null;
    }

    @Override
    public String muteStatus() {
        return null;
    }

    @Override
    public void updateMuteStatus(String muteStatus) {

    }
}
