/*
 * A coin package with a whole number of coins and its price.
 */
package com.bralatec.lib_base.bean.payment;

public class CoinEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements java.io.Serializable {

    private int coinAmount;
    /**
     * The price is a double, so sums of prices can carry binary rounding error; round before
     * display or comparison.
     */
    private double coinPrice;

    public int getCoinAmount() {
        return coinAmount;
    }

    public void setCoinAmount(int coinAmount) {
        this.coinAmount = coinAmount;
    }

    public double getCoinPrice() {
        return coinPrice;
    }

    public void setCoinPrice(double coinPrice) {
        this.coinPrice = coinPrice;
    }
}
