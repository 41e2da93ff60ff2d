/*
 * Holds one report job's JSON payload, tag, URL and key; note the constructor takes tag before
 * url.
 */
package com.velberia.media.httpcache.stats.report;

import org.json.JSONObject;

public class ReportTask {
    JSONObject payload;
    String key;
    String url;
    String tag;

    public ReportTask() {
    }

    public ReportTask(JSONObject payload, String tag, String url, String key) {
        this.payload = payload;
        this.url = url;
        this.key = key;
        this.tag = tag;
    }

}
