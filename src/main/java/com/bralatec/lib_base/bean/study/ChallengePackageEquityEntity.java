package com.bralatec.lib_base.bean.study;

public class ChallengePackageEquityEntity implements java.io.Serializable {

    private String id;
    private String title;
    private String name;
    private String desc;
    private boolean gained;
    private int imageRes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isGained() {
        return gained;
    }

    public void setGained(boolean gained) {
        this.gained = gained;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public ChallengePackageEquityEntity() {
    }

    public ChallengePackageEquityEntity(String id, String title, boolean gained) {
        this.id = id;
        this.title = title;
        this.gained = gained;
    }
}
