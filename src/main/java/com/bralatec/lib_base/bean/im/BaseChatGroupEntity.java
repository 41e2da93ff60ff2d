/*
 * Holds a chat group as the server describes it: names, cover, owner and admin ids, its ids in
 * several IM services, texts shown in the group, member counts and list, and state flags. Most
 * fields have a getter and a setter. huanXinGroupId, priceDiscount, dubious, isKickOut,
 * isDismissed and gag have only a getter, so code outside this package and its subclasses cannot
 * set them, and they are filled by deserialization.
 */
package com.bralatec.lib_base.bean.im;

import java.util.List;

public class BaseChatGroupEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements java.io.Serializable {


    protected String name;
    /**
     * nameEn sits next to name, and nothing here picks between them, so each caller chooses which
     * one to show.
     */
    protected String nameEn;
    protected String cover;
    protected long userId;
    protected long createTime;
    protected long updateTime;
    /**
     * imId, rongYunGroupId and huanXinGroupId are three independent strings, each possibly null;
     * nothing here links them or checks them against each other.
     */
    protected String imId;
    protected String rongYunGroupId;
    protected String huanXinGroupId;
    /**
     * adminUserId and userId are both plain longs that default to 0; nothing here requires them to
     * be equal or different.
     */
    protected long adminUserId;
    protected String background;
    protected String announcement;
    protected String summary;
    protected String reason;
    protected String showWith;
    protected String status;
    protected String type;
    /**
     * memberNum is a count of its own: no code here ties it to members.size() or caps it at
     * maxMemberNum, so after changes it may disagree with the list.
     */
    protected int memberNum;
    protected int maxMemberNum;
    protected float priceDiscount;
    protected boolean isJoin;
    protected boolean isPublic;
    /**
     * A boxed Boolean, unlike the other flags, so it stays null when not given. isDubious returns
     * it as is, and unboxing a null result into a boolean throws NullPointerException.
     */
    protected Boolean dubious;
    protected boolean active;
    protected boolean isEmptyGroup;
    protected boolean isKickOut;
    protected boolean isDismissed;
    protected boolean gag;
    /**
     * setMembers stores the reference it is given, so the caller's list and this one are the same
     * object.
     */
    protected List<ImGroupUserEntity> members;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getRongYunGroupId() {
        return rongYunGroupId;
    }

    public void setRongYunGroupId(String rongYunGroupId) {
        this.rongYunGroupId = rongYunGroupId;
    }

    /**
     * Writes the id field inherited from BaseEntity; only the setter is declared in this class.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getHuanXinGroupId() {
        return huanXinGroupId;
    }

    public long getAdminUserId() {
        return adminUserId;
    }

    public void setAdminUserId(long adminUserId) {
        this.adminUserId = adminUserId;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getShowWith() {
        return showWith;
    }

    public void setShowWith(String showWith) {
        this.showWith = showWith;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public int getMaxMemberNum() {
        return maxMemberNum;
    }

    public void setMaxMemberNum(int maxMemberNum) {
        this.maxMemberNum = maxMemberNum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public float getPriceDiscount() {
        return priceDiscount;
    }

    public boolean isJoin() {
        return isJoin;
    }

    public void setJoin(boolean join) {
        isJoin = join;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    public Boolean isDubious() {
        return dubious;
    }

    public boolean isKickOut() {
        return isKickOut;
    }

    public boolean isDismissed() {
        return isDismissed;
    }

    /**
     * True while the whole group is muted.
     */
    public boolean isGag() {
        return gag;
    }

    public List<ImGroupUserEntity> getMembers() {
        return members;
    }

    public void setMembers(List<ImGroupUserEntity> members) {
        this.members = members;
    }
}
