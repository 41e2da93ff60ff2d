// Stand-in for the map SDK's POI search (SDK not served here): nearby searches over a small table of places.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * POI search. There is no map service here: a nearby search looks through {@link #PLACES} (a few places around
 * People's Square, Shanghai) for those within the radius of the centre whose name or tag holds one of the
 * keyword's "$"-separated words, nearest first, one page at a time; none found is
 * {@link SearchResult.ERRORNO#RESULT_NOT_FOUND} with a null list. Answers come on the main thread. Detail
 * searches find nothing.
 */
public class PoiSearch {

    /** name, address, tag, latitude, longitude (city Shanghai, province Shanghai, district Huangpu). */
    static final String[][] PLACES = {
            {"People's Park", "231 Nanjing West Road", "广场", "31.2317", "121.4706"},
            {"Shanghai Museum", "201 Renmin Avenue", "教育", "31.2284", "121.4752"},
            {"Raffles City", "268 Xizang Middle Road", "商场", "31.2322", "121.4758"},
            {"Old Street Noodle House", "99 Fuzhou Road", "美食", "31.2346", "121.4801"},
            {"Park Hotel", "170 Nanjing West Road", "酒店", "31.2351", "121.4712"},
            {"City Library Reading Room", "1555 Huaihai Middle Road", "教育", "31.2070", "121.4420"},
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Answers onGetPoiResult with no result; false after destroy or for a null option. */
    public boolean searchNearby(PoiNearbySearchOption option) {
        if (destroyed || option == null) {
            return false;
        }
        final PoiResult result = new PoiResult();
        List<PoiInfo> found = nearby(option);
        if (found.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.setAllPoi(found);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    private static List<PoiInfo> nearby(PoiNearbySearchOption option) {
        List<PoiInfo> hits = new ArrayList<>();
        if (option.location == null) {
            return hits;
        }
        String[] words = option.keyword == null ? new String[]{""} : option.keyword.split("\\$");
        for (int i = 0; i < PLACES.length; i++) {
            String[] p = PLACES[i];
            LatLng at = new LatLng(Double.parseDouble(p[3]), Double.parseDouble(p[4]));
            if (metres(option.location, at) > option.radius) {
                continue;
            }
            for (String w : words) {
                if (p[0].toLowerCase().contains(w.toLowerCase()) || p[2].contains(w)) {
                    PoiInfo poi = new PoiInfo();
                    poi.uid = "poi" + (i + 1);
                    poi.name = p[0];
                    poi.address = p[1];
                    poi.tag = p[2];
                    poi.city = "Shanghai";
                    poi.province = "Shanghai";
                    poi.area = "Huangpu";
                    poi.adCode = 310101;
                    poi.location = at;
                    hits.add(poi);
                    break;
                }
            }
        }
        hits.sort(Comparator.comparingDouble(poi -> metres(option.location, poi.location)));
        int from = Math.min(hits.size(), option.pageNum * option.pageCapacity);
        return new ArrayList<>(hits.subList(from, Math.min(hits.size(), from + option.pageCapacity)));
    }

    /** Distance between two points in metres (equirectangular approximation, fine at city scale). */
    private static double metres(LatLng a, LatLng b) {
        double x = Math.toRadians(b.longitude - a.longitude) * Math.cos(Math.toRadians((a.latitude + b.latitude) / 2));
        double y = Math.toRadians(b.latitude - a.latitude);
        return Math.sqrt(x * x + y * y) * 6_371_000;
    }

    /** Answers onGetPoiDetailResult(PoiDetailSearchResult) with no result. */
    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        if (destroyed || option == null) {
            return false;
        }
        final PoiDetailSearchResult result = new PoiDetailSearchResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetPoiDetailResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
