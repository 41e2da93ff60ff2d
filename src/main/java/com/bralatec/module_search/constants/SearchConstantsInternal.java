/*
 * Groups three string constants; interface fields are implicitly public, static and final.
 */
package com.bralatec.module_search.constants;

public interface SearchConstantsInternal {

    String DELETE_ALL_SEARCH_LABELS = "deleteAllSearchLabels";
    String SAVE_SEARCH_LABELS = "saveSearchLabels";
    String SEARCH_PAGE_SIZE = "SearchPageSize";

}
