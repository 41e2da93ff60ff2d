/*
 * Wraps film entities so that one list can mix films tagged by source with marker rows.
 * CategoryFilm and RecommendedFilm each hold a FilmWrapperEntity and build lists through wrapList,
 * while the divider and empty types carry no data and mark rows by their type alone. Every type
 * implements id(): each returns null except RoomFilmDivider, which returns "empty".
 */
package com.bralatec.module_video.data;

import com.bralatec.lib_base.bean.media.FilmOrRoomInterface;
import com.bralatec.lib_base.bean.media.FilmWrapperEntity;

import java.util.ArrayList;
import java.util.List;

public class Films {

    /**
     * Carries no data; only its type distinguishes it from other rows.
     */
    public static class FilmAndRecommendSectionDivider implements Films.CategoryOrRecommendedFilm {
        @Override
        public String id() {
            return null;
        }
    }

    public static class EmptyFilm implements Films.CategoryOrRecommendedFilm {

        @Override
        public String id() {
            return null;
        }
    }

    public static class CategoryFilm implements CategoryOrRecommendedFilm {
        /**
         * Public and mutable; it holds the reference passed to the constructor, which may be null.
         */
        public FilmWrapperEntity film;

        public CategoryFilm(FilmWrapperEntity film) {
            this.film = film;
        }

        public static CategoryFilm wrap(FilmWrapperEntity filmWrapperEntity) {
            return new CategoryFilm(filmWrapperEntity);
        }

        @Override
        public String id() {
            return null;
        }

        /**
         * Returns a new list in input order. Null or empty input gives an empty list, never null,
         * and a null element is wrapped as a CategoryFilm with a null film, so [a, null] gives two
         * items.
         */
        public static List<CategoryFilm> wrapList(List<FilmWrapperEntity> list) {
            List<CategoryFilm> resultList = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (FilmWrapperEntity roomFilmWrapperEntity : list) {
                    resultList.add(wrap(roomFilmWrapperEntity));
                }
            }
            return resultList;
        }
    }

    public static class RecommendedFilm implements CategoryOrRecommendedFilm {
        public FilmWrapperEntity film;

        public RecommendedFilm(FilmWrapperEntity film) {
            this.film = film;
        }

        public static RecommendedFilm wrap(FilmWrapperEntity filmWrapperEntity) {
            return new RecommendedFilm(filmWrapperEntity);
        }

        @Override
        public String id() {
            return null;
        }

        /**
         * Same rules as CategoryFilm.wrapList, but the items are tagged as RecommendedFilm, so
         * callers can tell the two kinds apart by type.
         */
        public static List<RecommendedFilm> wrapList(List<FilmWrapperEntity> list) {
            List<RecommendedFilm> resultList = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (FilmWrapperEntity roomFilmWrapperEntity : list) {
                    resultList.add(wrap(roomFilmWrapperEntity));
                }
            }
            return resultList;
        }
    }

    /**
     * Narrows FilmOrRoomInterface to the film and marker rows above, so a list typed with it
     * rejects RoomFilmDivider.
     */
    public interface CategoryOrRecommendedFilm extends FilmOrRoomInterface {
    }

    /**
     * Not a CategoryOrRecommendedFilm, so it fits only lists typed as FilmOrRoomInterface.
     */
    public static class RoomFilmDivider implements FilmOrRoomInterface {

        @Override
        public String id() {
            return "empty";
        }
    }
}
