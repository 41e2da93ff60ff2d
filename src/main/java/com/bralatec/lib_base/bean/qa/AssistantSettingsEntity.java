/*
 * Holds assistant settings read from JSON: a greeting, a list of recommended searches and the
 * answer text used when nothing is found.
 */
package com.bralatec.lib_base.bean.qa;

import com.google.gson.annotations.SerializedName;
import com.bralatec.lib_base.bean.base.BaseEntity;

import java.util.List;

public class AssistantSettingsEntity extends BaseEntity {

    protected String greeting;
    /**
     * JSON keys differ from field names here: bottomWikis fills recommendSearch and noResultAnswer
     * fills defaultEmptyAnswer, while greeting keeps its own name. If a JSON key changes and the
     * annotation does not, the field stays null.
     */
    @SerializedName("bottomWikis")
    protected List<AssistantRecommendedSearchEntity> recommendSearch;
    @SerializedName("noResultAnswer")
    protected String defaultEmptyAnswer;

    public String getGreeting() {
        return greeting;
    }

    public void setGreeting(String greeting) {
        this.greeting = greeting;
    }

    public List<AssistantRecommendedSearchEntity> getRecommendSearch() {
        return recommendSearch;
    }

    public void setRecommendSearch(List<AssistantRecommendedSearchEntity> recommendSearch) {
        this.recommendSearch = recommendSearch;
    }

    public String getDefaultEmptyAnswer() {
        return defaultEmptyAnswer;
    }

    public void setDefaultEmptyAnswer(String defaultEmptyAnswer) {
        this.defaultEmptyAnswer = defaultEmptyAnswer;
    }
}
