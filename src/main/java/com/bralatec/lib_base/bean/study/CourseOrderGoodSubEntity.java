/*
 * One good in a course order: a name, a cover and two double amounts, price and coin, with the id
 * inherited from BaseEntity.
 */
package com.bralatec.lib_base.bean.study;

public class CourseOrderGoodSubEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements java.io.Serializable {

    private String name;
    private String cover;
    /**
     * These are doubles, so decimal sums are inexact in binary: 0.1 + 0.2 gives
     * 0.30000000000000004. The setters store each value as given.
     */
    private double price;
    private double coin;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }
}
