/*
 * Holds one user to mention in a group: a numeric id, a display name and a rongYunId. Each of the
 * three createFrom factories copies these values from an ImUserEntity, from raw strings or from a
 * BaseImUser, and every one passes the id through setUserId as a string.
 */
package com.bralatec.lib_base.bean.im;

import android.util.Log;

import com.bralatec.lib_base.bean.user.ImUserEntity;
import com.bralatec.lib_base.interf.BaseImUser;

import java.io.Serializable;

/**
 * 群@对象
 */
public class AtUserEntity implements Serializable {
    private long userId;
    private String userName;
    private String rongYunId;//融云ID

    public AtUserEntity() {
    }

    public AtUserEntity(long userId, String userName, String rongYunId) {
        this.userId = userId;
        this.userName = userName;
        this.rongYunId = rongYunId;
    }

    /**
     * The id is returned as decimal text, so 42 gives "42" and an id that was never set gives "0".
     */
    public String getUserId() {
        return String.valueOf(userId);
    }

    public long getUserIdLong() {
        return userId;
    }

    /**
     * A null or non-numeric id such as "abc" is logged and ignored, so userId keeps its previous
     * value, which is 0 on a new object.
     */
    public void setUserId(String userId) {
        try {
            this.userId = Long.parseLong(userId);
        } catch (Exception e) {
            Log.e("AtUserEntity", "AtUserEntity", e);
        }

    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRongYunId() {
        return rongYunId;
    }

    public void setRongYunId(String rongYunId) {
        this.rongYunId = rongYunId;
    }


    /**
     * imUserEntity must not be null, or the first getter call throws.
     */
    public static AtUserEntity createFrom(ImUserEntity imUserEntity) {
        AtUserEntity atUserEntity = new AtUserEntity();
        atUserEntity.setUserId(imUserEntity.getUserIdString());
        atUserEntity.setRongYunId(imUserEntity.getRongYunId());
        atUserEntity.setUserName(imUserEntity.getUserName());
        return atUserEntity;
    }

    /**
     * The name and rongYunId are stored exactly as given, null included.
     */
    public static AtUserEntity createFrom(String userId, String rongYunId, String userName) {
        AtUserEntity atUserEntity = new AtUserEntity();
        atUserEntity.setUserId(userId);
        atUserEntity.setRongYunId(rongYunId);
        atUserEntity.setUserName(userName);
        return atUserEntity;
    }

    public static AtUserEntity createFrom(BaseImUser imUserEntity) {
        AtUserEntity atUserEntity = new AtUserEntity();
        atUserEntity.setUserId(imUserEntity.getBaseUserId());
        atUserEntity.setRongYunId(imUserEntity.getBaseImId());
        atUserEntity.setUserName(imUserEntity.getBaseNickname());
        return atUserEntity;
    }
}
