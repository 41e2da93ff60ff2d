/*
 * Holds a wallet's coin balance as a float and a user id. Only coin has accessors, and toString
 * prints both fields under its own label.
 */
package com.bralatec.lib_base.bean.study;

import java.io.Serializable;

public class WalletSimpleEntity implements Serializable {

    private float coin;
    private String userId;

    public float getCoin() {
        return coin;
    }

    public void setCoin(float coin) {
        this.coin = coin;
    }

    @Override
    public String toString() {
        return "CourseOrderWalletSubEntity{" +
                "coin=" + coin +
                ", userId='" + userId + '\'' +
                '}';
    }
}
