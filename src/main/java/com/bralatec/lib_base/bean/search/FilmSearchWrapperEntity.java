/*
 * Carries film search results along with separate film and room totals, on top of the inherited
 * base fields. The counts are independent of films.size(), and nothing here keeps them in step, so
 * callers must set each one.
 */
package com.bralatec.lib_base.bean.search;

import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity;

import java.io.Serializable;
import java.util.List;

public class FilmSearchWrapperEntity extends BaseSearchResultWrapperEntity implements Serializable {

    protected List<UserRelatedFilmDetailEntity> films;
    protected int filmsCount;
    protected int roomsCount;

    public List<UserRelatedFilmDetailEntity> getFilms() {
        return films;
    }

    public void setFilms(List<UserRelatedFilmDetailEntity> films) {
        this.films = films;
    }

    public int getFilmsCount() {
        return filmsCount;
    }

    public void setFilmsCount(int filmsCount) {
        this.filmsCount = filmsCount;
    }

    public int getRoomsCount() {
        return roomsCount;
    }

    public void setRoomsCount(int roomsCount) {
        this.roomsCount = roomsCount;
    }

}
