/*
 * A serializable country code record with two names, nameCn and nameEn, a first letter, an int
 * type and a data string, each read and written through plain accessors.
 */
package com.bralatec.lib_base.bean.address;

public class CountryCodeEntity implements java.io.Serializable {

    /**
     * All fields stay null or 0 until set; nothing here checks or derives one from another.
     */
    private String code;
    private String nameCn;
    private String nameEn;
    private String firstLetter;
    private int type;
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
