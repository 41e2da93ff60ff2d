/*
 * Holds one chat-mate search filter as public fields that also have getter and setter pairs, so
 * code may use either way and reach the same value. It is Serializable, so it can be written whole
 * with Java serialization, for example into a Bundle. No serialVersionUID is declared, so the JVM
 * derives one from the class shape; adding or renaming a field changes it and earlier serialized
 * copies stop reading.
 */
package com.bralatec.module_chatmate.vm;

import java.io.Serializable;
import java.util.List;

/**
 * The chat-mate filter as picked on the filter screens. position is null (anywhere), "NEAR"
 * (latitude/longitude) or "LOCAL" (city); driftPosition marks a city picked as the drift-bottle
 * city. The fields go under their own names into the match request.
 */
public class ChatMateSearchConditionEntity implements Serializable {

    /**
     * Nothing here checks that position is one of its three allowed values; setPosition stores any
     * string.
     */
    public String position;
    public boolean driftPosition;
    /**
     * Both coordinates default to 0.0, which is also a valid coordinate, so they cannot show
     * whether a location was set.
     */
    public double latitude;
    public double longitude;
    public String city;

    public String keyword;
    /**
     * The id lists stay null until set; code reading them must handle null as well as empty.
     */
    public List<String> languageLevelIds;
    public List<String> dispositionIds;
    public List<String> momentLabelIds;
    public List<String> snippetLabelIds;
    public String sex;
    /**
     * Both ages default to 0 when no range was set.
     */
    public int startAge;
    public int endAge;
    public String school;
    public String major;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public boolean isDriftPosition() {
        return driftPosition;
    }

    public void setDriftPosition(boolean driftPosition) {
        this.driftPosition = driftPosition;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public List<String> getLanguageLevelIds() {
        return languageLevelIds;
    }

    public void setLanguageLevelIds(List<String> languageLevelIds) {
        this.languageLevelIds = languageLevelIds;
    }

    public List<String> getDispositionIds() {
        return dispositionIds;
    }

    public void setDispositionIds(List<String> dispositionIds) {
        this.dispositionIds = dispositionIds;
    }

    public List<String> getMomentLabelIds() {
        return momentLabelIds;
    }

    public void setMomentLabelIds(List<String> momentLabelIds) {
        this.momentLabelIds = momentLabelIds;
    }

    public List<String> getSnippetLabelIds() {
        return snippetLabelIds;
    }

    public void setSnippetLabelIds(List<String> snippetLabelIds) {
        this.snippetLabelIds = snippetLabelIds;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getEndAge() {
        return endAge;
    }

    public void setEndAge(int endAge) {
        this.endAge = endAge;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }
}
