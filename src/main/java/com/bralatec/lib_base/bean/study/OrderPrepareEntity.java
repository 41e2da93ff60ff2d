/*
 * Adds a wallet, a course list and a prepareId string to the SimpleOrderEntity fields. The getters
 * and setters are plain and supply no defaults, so unset values stay null.
 */
package com.bralatec.lib_base.bean.study;

import java.io.Serializable;
import java.util.List;

public class OrderPrepareEntity extends SimpleOrderEntity implements Serializable {

    private WalletSimpleEntity wallet;
    private List<CourseEntity> courses;

    private String prepareId;


    public WalletSimpleEntity getWallet() {
        return wallet;
    }

    public void setWallet(WalletSimpleEntity wallet) {
        this.wallet = wallet;
    }

    public List<CourseEntity> getCourses() {
        return courses;
    }

    public void setCourses(List<CourseEntity> courses) {
        this.courses = courses;
    }

    public String getPrepareId() {
        return prepareId;
    }

    public void setPrepareId(String prepareId) {
        this.prepareId = prepareId;
    }
}
