package com.bralatec.lib_base.bean.common;

public class DictionaryEntity implements java.io.Serializable {

    private String key;
    private String value;
    private String type;
    private boolean checked;
    private String map;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public DictionaryEntity() {
    }

    public DictionaryEntity(String key, String value, String type) {
        this.key = key;
        this.value = value;
        this.type = type;
    }

    public DictionaryEntity(String type, boolean checked, String key, String value) {
        this.type = type;
        this.checked = checked;
        this.key = key;
        this.value = value;
    }
}
