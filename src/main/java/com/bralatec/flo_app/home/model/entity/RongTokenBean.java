/*
 * Holds one token string behind a plain getter and setter, without extending BaseBean.
 */
package com.bralatec.flo_app.home.model.entity;

public class RongTokenBean {

    private String rongYunToken;

    public String getRongYunToken() {
        return rongYunToken;
    }

    public void setRongYunToken(String rongYunToken) {
        this.rongYunToken = rongYunToken;
    }
}
