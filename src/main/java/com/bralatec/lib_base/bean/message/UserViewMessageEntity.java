/*
 * Extends the base user message with an integer tourNumber, which is 0 until set.
 */
package com.bralatec.lib_base.bean.message;

public class UserViewMessageEntity extends BaseUserMessageEntity {

    int tourNumber;

    public int getTourNumber() {
        return tourNumber;
    }

    public void setTourNumber(int tourNumber) {
        this.tourNumber = tourNumber;
    }
}
