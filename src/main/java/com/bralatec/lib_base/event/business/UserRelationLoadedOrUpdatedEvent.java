/*
 * Reports a target user's relation and role from partial data, where each flag is a nullable
 * Boolean and null means not known. The constructors set follow and fan plus either a numeric user
 * type or a customer-service flag; the system and operator flags arrive only through setters. The
 * two query methods combine these into a three-way answer: true, false, or null when the known
 * data cannot decide.
 */
package com.bralatec.lib_base.event.business;

import com.bralatec.lib_base.event.SimpleSharedEventBus;
import com.bralatec.lib_base.helper.ChatUserTypeHelper;

public class UserRelationLoadedOrUpdatedEvent extends SimpleSharedEventBus.AbstractEvent {

    private String userId;
    private String userImId;
    private Boolean isCustomerService;
    private Boolean isOperator;
    private Boolean isSystemUser;
    private Boolean isFollow;
    private Boolean isFans;
    // -1 means the user type is unknown
    private int targetUserType = -1;

    public UserRelationLoadedOrUpdatedEvent(String userId, String userImId) {
        super(0);
        this.userId = userId;
        this.userImId = userImId;
    }

    /**
     * Sets targetUserType, so isCustomerServiceOrSystem can answer true through
     * ChatUserTypeHelper; isCustomerService stays null here.
     */
    public UserRelationLoadedOrUpdatedEvent(String userId, String userImId, Boolean isFollow, Boolean isFans, int targetUserType) {
        super(0);
        this.userId = userId;
        this.userImId = userImId;
        this.isFollow = isFollow;
        this.isFans = isFans;
        this.targetUserType = targetUserType;
    }

    public UserRelationLoadedOrUpdatedEvent(String userId, String userImId, Boolean isFollow, Boolean isFans, Boolean isCustomerService) {
        super(0);
        this.userId = userId;
        this.userImId = userImId;
        this.isFollow = isFollow;
        this.isFans = isFans;
        this.isCustomerService = isCustomerService;
    }

    public String getUserImId() {
        return userImId;
    }

    /**
     * Unlike the other events, a null or non-numeric id returns -1 instead of throwing.
     */
    public long getUserId() {
        try {
            return Long.parseLong(userId);
        } catch (Exception e) {
            return -1;
        }
    }

    public String getUserIdString() {
        return userId;
    }

    public void setSystemUser(Boolean systemUser) {
        isSystemUser = systemUser;
    }

    public void setOperator(Boolean operator) {
        isOperator = operator;
    }

    /**
     * Example: built with isCustomerService false and no setters called, every check misses and
     * isSystemUser is null, so the result is null, not false. A known type that matches none of
     * the helper checks falls through to the flags.
     */
    public Boolean isCustomerServiceOrSystem() {
        if (this.targetUserType != -1) {
            if (ChatUserTypeHelper.isTargetExactCustomerService(this.targetUserType)
                    || ChatUserTypeHelper.isTargetExactSystemUser(this.targetUserType)
                    || ChatUserTypeHelper.isTargetExactOperator(this.targetUserType)) {
                return true;
            }
        }

        if (this.isCustomerService != null && this.isCustomerService) {
            return true;
        }

        if (this.isSystemUser != null && this.isSystemUser) {
            return true;
        }

        if (this.isOperator != null && this.isOperator) {
            return true;
        }

        // Reached only when no flag is true, so all three being non-null means each one is false.
        if (this.isCustomerService != null && this.isSystemUser != null && this.isOperator != null) {
            return false;
        }

        return null;
    }

    public Boolean isFollowedOrFan() {
        if (this.isFollow != null && this.isFollow) {
            return true;
        }

        if (this.isFans != null && this.isFans) {
            return true;
        }

        // Here neither value is true, so both non-null yields false; for example, isFollow false
        // with isFans null yields null.
        if (this.isFans != null && this.isFollow != null) {
            return this.isFans || this.isFollow;
        }

        return null;
    }

    public Boolean isFollow() {
        return isFollow;
    }

    public Boolean isFans() {
        return isFans;
    }

    /**
     * targetUserType is not printed.
     */
    @Override
    public String toString() {
        return "UserRelationLoadedOrUpdatedEvent{" +
                "userId='" + userId + '\'' +
                ", userImId='" + userImId + '\'' +
                ", isCustomerService=" + isCustomerService +
                ", isOperator=" + isOperator +
                ", isSystemUser=" + isSystemUser +
                ", isFollow=" + isFollow +
                ", isFans=" + isFans +
                '}';
    }
}
