/*
 * Carries a single int points total, which stays 0 until it is set.
 */
package com.bralatec.lib_base.bean.points;

public class UserPointsEntity implements java.io.Serializable {

    private int points;

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
