package com.bralatec.flo_app.event;

/**
 * Posted when a home search is started; the result pages search for the name it carries.
 */
public class HomeSearchEvent {
    private final String searchName;

    public HomeSearchEvent(String searchName) {
        this.searchName = searchName;
    }

    public String getSearchName() {
        return searchName;
    }
}
