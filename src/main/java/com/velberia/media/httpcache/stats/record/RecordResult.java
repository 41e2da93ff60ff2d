/*
 * Collects one tag's records: addBody parses each string into a JSON object and appends it to the
 * body array, setHeader stores a header, and toJson joins both into a {"header","body"} string.
 * toJson returns null while no header is set. The public buffer can be set to null by clearBuffer,
 * so readers check it first.
 */
package com.velberia.media.httpcache.stats.record;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 用来存储每个tag的记录 
public class RecordResult {

    public StringBuffer buffer = new StringBuffer();
    private JSONArray body= new JSONArray();
    private JSONObject header =null;
    private String tag= null;

    public  void clearBuffer(){
        if (buffer!=null){
            buffer=null;

        }
    }

    public  void addBody(String content){
        try {
            // Text that fails to parse only prints a stack trace and is skipped, leaving earlier
            // body entries intact.
            JSONObject jsonObject = new JSONObject(content);
            body.put(jsonObject );

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public  void setHeader(JSONObject header){


            this.header = header;
    }
    public  String toJson(){
    if (header==null){
        Log.e("KSY_ANDROID_LOG","RecordResult should put header first");
        return null;
    }
    JSONObject json = new JSONObject();
        try {
            json.put("header", header);
            json.putOpt("body", body);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonRet = json.toString();

        return jsonRet;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
