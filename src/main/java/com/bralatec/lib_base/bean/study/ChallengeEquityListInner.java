package com.bralatec.lib_base.bean.study;

public class ChallengeEquityListInner implements java.io.Serializable {

    private String name;
    private boolean gained;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isGained() {
        return gained;
    }

    public void setGained(boolean gained) {
        this.gained = gained;
    }
}
