/*
 * Adapts a plain list of films to the result-collection interface and carries a flag for whether
 * the list came from recommendations.
 */
package com.bralatec.lib_base.bean.media;

import com.bralatec.lib_base.bean.base.ResultCollectionInterface;

import java.util.ArrayList;
import java.util.List;

public class FilmCollectionWrapper implements ResultCollectionInterface<SimpleFilmInterface> {

    public List<SimpleFilmInterface> list;

    public boolean fromRecommended;

    public FilmCollectionWrapper(List<SimpleFilmInterface> list) {
        this.list = list;
    }

    public FilmCollectionWrapper(List<SimpleFilmInterface> list, boolean fromRecommended) {
        this.list = list;
        this.fromRecommended = fromRecommended;
    }

    @Override
    public String toString() {
        return "FilmCollectionWrapper{" +
                "list=" + list +
                ", fromRecommended=" + fromRecommended +
                '}';
    }

    @Override
    public int dataCount() {
        // A null list counts as zero items.
        return list == null ? 0 : list.size();
    }

    @Override
    public List<SimpleFilmInterface> dataList() {
        // A null list yields a fresh empty list, so callers can iterate without a null check.
        // Items added to that fresh list are not kept.
        return list == null ? new ArrayList<>() :list;
    }

    @Override
    public int totalCount() {
        // Total is unknown here, so -1 is returned no matter how many items the list holds.
        return -1;
    }
}
