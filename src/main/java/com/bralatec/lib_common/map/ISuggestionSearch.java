/*
 * Keyword suggestions, paged and near a Location within a city, plus lookup by id. Both answer
 * through the one listener set here: lists go to onGetSuggestionResult and id lookups to
 * onGetUIdResult.
 */
package com.bralatec.lib_common.map;

import java.util.List;

public interface ISuggestionSearch {

    interface IOnGetSuggestionResultListener {
        /** A null list means the search failed. */
        void onGetSuggestionResult(List<SuggestionResult> iSuggestionInfos);

        void onGetUIdResult(SuggestionResult iSuggestionInfo);
    }

    void setOnGetSuggestionResultListener(IOnGetSuggestionResultListener iOnGetSuggestionResultListener);

    void requestSuggestion(String cityStr, String keyStr, int page, int pageSize, Location location);

    void searchByUid(String id);
}
