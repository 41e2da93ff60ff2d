/*
 * A read-only view of a course join-group record: ids, popup and promotion texts, pop counters,
 * and the active and pop flags. setGroupType is its only mutator, print returns a text form, and
 * Serializable obliges implementations to be serializable.
 */
package com.bralatec.lib_base.bean.study;

import java.io.Serializable;

public interface IPayCourseJoinGroup extends Serializable {

    int statusType();

    String subTitleForAd();

    String titleForAd();

    int totalPopTimes();

    int popStatus();

    String subTitleForDialog();

    String titleForDialog();

    String qrcodeUrl();

    String conversationId();

    String groupId();

    boolean isCanPopAppJoinGroupDialog();

    boolean getIsCanShowDialogByPopStatus();

    boolean isActive();

    String id();

    void setGroupType(int groupType);

    String contentForDialog();

    int groupType();

    int popTimes();

    public String print();
}
