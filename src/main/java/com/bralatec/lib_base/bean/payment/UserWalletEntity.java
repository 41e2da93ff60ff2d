/*
 * Holds the user's coin balance as a string, read and written through a plain getter and setter.
 */
package com.bralatec.lib_base.bean.payment;

import com.bralatec.lib_base.bean.base.BaseEntity;

public class UserWalletEntity extends BaseEntity {

    protected String coin;

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }
}
