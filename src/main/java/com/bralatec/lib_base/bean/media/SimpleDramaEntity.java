/*
 * A short drama record: name and description, an admin user id, a video, the author, snippet
 * statistics and teachers. Each field is private with a plain getter and setter, so the class
 * derives no values.
 */
package com.bralatec.lib_base.bean.media;

import java.util.List;

public class SimpleDramaEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements java.io.Serializable {

    private String name;
    private String description;
    /**
     * adminUserId is a String here, unlike the long adminUserId in BaseChatGroupEntity, so compare
     * it as text.
     */
    private String adminUserId;
    /**
     * Typed as CommonVideoEntity rather than VideoMediaEntity, so VideoMediaEntity getters such as
     * getSubtitleLines are not reachable through this type.
     */
    private CommonVideoEntity video;
    private com.bralatec.lib_base.bean.user.UserEntity user;
    private com.bralatec.lib_base.bean.statistic.CommonStatisticsEntity snippetStatistic;
    /**
     * setTeachers stores the list reference itself, and the field is null until set.
     */
    private List<com.bralatec.lib_base.bean.user.UserEntity> teachers;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAdminUserId() {
        return adminUserId;
    }

    public void setAdminUserId(String adminUserId) {
        this.adminUserId = adminUserId;
    }

    public CommonVideoEntity getVideo() {
        return video;
    }

    public void setVideo(CommonVideoEntity video) {
        this.video = video;
    }

    public com.bralatec.lib_base.bean.user.UserEntity getUser() {
        return user;
    }

    public void setUser(com.bralatec.lib_base.bean.user.UserEntity user) {
        this.user = user;
    }

    public com.bralatec.lib_base.bean.statistic.CommonStatisticsEntity getSnippetStatistic() {
        return snippetStatistic;
    }

    public void setSnippetStatistic(com.bralatec.lib_base.bean.statistic.CommonStatisticsEntity snippetStatistic) {
        this.snippetStatistic = snippetStatistic;
    }

    public List<com.bralatec.lib_base.bean.user.UserEntity> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<com.bralatec.lib_base.bean.user.UserEntity> teachers) {
        this.teachers = teachers;
    }
}
