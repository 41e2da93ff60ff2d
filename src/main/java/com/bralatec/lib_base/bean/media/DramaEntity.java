/*
 * A snippet item built on FilmOrSnippetEntity. It carries texts, its author, the viewer's like and
 * follow flags, times, statistics, an optional course and its labels. getItemType makes it an item
 * of a multi-type list, and toDramaEntity rebuilds it as a DramaItemEntity through Gson.
 */
package com.bralatec.lib_base.bean.media;

import com.bralatec.lib_base.data.pojo.DramaItemEntity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.List;

public class DramaEntity extends FilmOrSnippetEntity implements java.io.Serializable, DramaItemInterface, com.chad.library.adapter.base.entity.MultiItemEntity {


    public String description;
    public String summary;
    public String subject;
    public String subjectId;
    public String rawType;
    public com.bralatec.lib_base.bean.user.UserEntity user;
    /**
     * Public, and also reached through isLike, getLike and setLike, which all read or write this
     * same field; isFollow and setFollow do the same for follow.
     */
    public boolean like;
    public boolean follow;
    public long createTime;
    public long updateTime;
    /**
     * snippetStatistic and snippetStatisticId are separate fields; nothing here keeps the id equal
     * to the object's own id.
     */
    public com.bralatec.lib_base.bean.statistic.CommonStatisticsEntity snippetStatistic;
    public String snippetStatisticId;
    public com.bralatec.lib_base.bean.study.CourseEntity course;
    public com.bralatec.lib_base.bean.statistic.CourseStatisticsEntity courseStatistic;
    public List<com.bralatec.lib_base.bean.label.LabelEntity> labels;

    /**
     * Always returns the snippet item type whatever rawType holds, so a multi-type list adapter
     * lays out every DramaEntity the same way.
     */
    @Override
    public int getItemType() {
        return com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_SNIPPET;
    }

    public String getDescription() {
        return description;
    }

    public String getSummary() {
        return summary;
    }

    public String getSubject() {
        return subject;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getRawType() {
        return rawType;
    }

    public com.bralatec.lib_base.bean.user.UserEntity getUser() {
        return user;
    }

    public boolean isLike() {
        return like;
    }

    public boolean getLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public long getCreateTime() {
        return createTime;
    }

    public com.bralatec.lib_base.bean.statistic.CommonStatisticsEntity getSnippetStatistic() {
        return snippetStatistic;
    }

    public String getSnippetStatisticId() {
        return snippetStatisticId;
    }

    public com.bralatec.lib_base.bean.statistic.CourseStatisticsEntity getCourseStatistic() {
        return courseStatistic;
    }

    public List<com.bralatec.lib_base.bean.label.LabelEntity> getLabels() {
        return labels;
    }

    /**
     * The snippet as the drama detail screen takes it ("video_info"). Both classes model the same
     * server object, so it is converted through its JSON; null when that fails or gives no id.
     */
    public DramaItemEntity toDramaEntity() {
        try {
            Gson gson = new Gson();
            // Gson skips transient fields by default, so FilmOrSnippetEntity's currentTab, terms
            // and load states are not copied. Fields are matched by JSON name, and any
            // DramaItemEntity field without a match keeps its default.
            DramaItemEntity item = gson.fromJson(gson.toJson(this), DramaItemEntity.class);
            return item == null || item.getId() == null ? null : item;
        } catch (JsonParseException e) {
            return null;
        }
    }
}
