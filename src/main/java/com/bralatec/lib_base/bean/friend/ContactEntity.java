/*
 * Holds one contact as a name and a number, both plain strings with no checks; the no-argument
 * constructor leaves both null.
 */
package com.bralatec.lib_base.bean.friend;

public class ContactEntity implements java.io.Serializable {

    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public ContactEntity() {
    }

    public ContactEntity(String name, String number) {
        this.name = name;
        this.number = number;
    }
}
