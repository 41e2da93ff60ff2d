/*
 * Extends the base search wrapper with one list per kind of result: labels, moments, groups,
 * users, films, snippets, gathers, rooms and courses. Each list has a plain getter and setter. The
 * setter stores the list it is given and the getter returns that same list, so the caller and this
 * object share it. Any list that was never filled stays null rather than empty, so a reader must
 * check for null before iterating.
 */
package com.bralatec.lib_base.bean.search;

import java.util.List;

public class CommonSearchResultWrapperEntityV2 extends BaseSearchResultWrapperEntity implements java.io.Serializable {

    private List<com.bralatec.lib_base.bean.label.LabelEntity> labels;
    private List<com.bralatec.lib_base.bean.dynamic.DynamicDetailWrapperEntity> moments;
    private List<com.bralatec.lib_base.bean.im.ChatGroupEntity> groups;
    private List<com.bralatec.lib_base.bean.user.RelationUserEntity> users;
    private List<com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity> films;
    /**
     * Snippets are DramaItemEntity objects from the data.pojo package, not a bean type.
     */
    private List<com.bralatec.lib_base.data.pojo.DramaItemEntity> snippets;
    /**
     * Gathers use the nested DramaEntity type declared inside DramaCollectionsEntity.
     */
    private List<com.bralatec.lib_base.bean.media.DramaCollectionsEntity.DramaEntity> gathers;
    /**
     * Rooms use the Room type from the data.pojo package.
     */
    private List<com.bralatec.lib_base.data.pojo.Room> rooms;
    private List<com.bralatec.lib_base.bean.study.CourseEntity> courses;

    public List<com.bralatec.lib_base.bean.label.LabelEntity> getLabels() {
        // Returns the stored reference itself. An add or remove made through it changes this
        // object's list.
        return labels;
    }

    public void setLabels(List<com.bralatec.lib_base.bean.label.LabelEntity> labels) {
        this.labels = labels;
    }

    public List<com.bralatec.lib_base.bean.dynamic.DynamicDetailWrapperEntity> getMoments() {
        return moments;
    }

    public void setMoments(List<com.bralatec.lib_base.bean.dynamic.DynamicDetailWrapperEntity> moments) {
        this.moments = moments;
    }

    public List<com.bralatec.lib_base.bean.im.ChatGroupEntity> getGroups() {
        return groups;
    }

    public void setGroups(List<com.bralatec.lib_base.bean.im.ChatGroupEntity> groups) {
        this.groups = groups;
    }

    public List<com.bralatec.lib_base.bean.user.RelationUserEntity> getUsers() {
        return users;
    }

    public void setUsers(List<com.bralatec.lib_base.bean.user.RelationUserEntity> users) {
        this.users = users;
    }

    public List<com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity> getFilms() {
        return films;
    }

    public void setFilms(List<com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity> films) {
        this.films = films;
    }

    public List<com.bralatec.lib_base.data.pojo.DramaItemEntity> getSnippets() {
        return snippets;
    }

    public void setSnippets(List<com.bralatec.lib_base.data.pojo.DramaItemEntity> snippets) {
        this.snippets = snippets;
    }

    public List<com.bralatec.lib_base.bean.media.DramaCollectionsEntity.DramaEntity> getGathers() {
        return gathers;
    }

    public void setGathers(List<com.bralatec.lib_base.bean.media.DramaCollectionsEntity.DramaEntity> gathers) {
        this.gathers = gathers;
    }

    public List<com.bralatec.lib_base.data.pojo.Room> getRooms() {
        return rooms;
    }

    public void setRooms(List<com.bralatec.lib_base.data.pojo.Room> rooms) {
        this.rooms = rooms;
    }

    public List<com.bralatec.lib_base.bean.study.CourseEntity> getCourses() {
        return courses;
    }

    public void setCourses(List<com.bralatec.lib_base.bean.study.CourseEntity> courses) {
        this.courses = courses;
    }
}
