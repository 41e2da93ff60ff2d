/*
 * Holds one reward record: the user it points to, a float amount and a long creation time, each
 * with a plain getter and setter. The record's id comes from BaseEntity.
 */
package com.bralatec.lib_base.bean.payment;

public class UserRewardEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements java.io.Serializable {

    private com.bralatec.lib_base.bean.user.UserEntity user;
    /**
     * Stored as a float, so it keeps only float precision. It is 0 until set.
     */
    private float amount;
    private long createTime;

    public com.bralatec.lib_base.bean.user.UserEntity getUser() {
        return user;
    }

    public void setUser(com.bralatec.lib_base.bean.user.UserEntity user) {
        this.user = user;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
