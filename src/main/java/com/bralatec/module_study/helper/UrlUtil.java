/*
 * Splits a URL at "?" into baseUrl and a map of query parameters. Example: " a.com/p?x=1&y " trims
 * to baseUrl "a.com/p" with params {x="1", y=""}. Null or blank input leaves both fields null, and
 * a URL without "?" leaves params null. Values are not decoded, and a repeated key keeps its last
 * value.
 */
package com.bralatec.module_study.helper;

import java.util.HashMap;
import java.util.Map;

public class UrlUtil {


    public static class UrlEntity {
        public String baseUrl;
        public Map<String, String> params;
    }


    public static UrlEntity parse(String rowUrl){
        UrlEntity urlEntity = new UrlEntity();
        if(rowUrl==null){
            return urlEntity;
        }

        String url = rowUrl.trim();
        if(url.equals("")){
            return urlEntity;
        }

        // Only the first two pieces are used, so any text after a second "?" is dropped.
        String[] strings = url.split("\\?");
        urlEntity.baseUrl = strings[0];
        if(strings.length==1){
            return urlEntity;
        }

        String paramsString = strings[1];
        String[] split = paramsString.split("&");
        urlEntity.params = new HashMap<>();
        for (String s : split) {
            String[] split1 = s.split("=");
            // Only the text between the first and second "=" is kept, so "k=a=b" stores "a".
            urlEntity.params.put(split1[0], split1.length > 1 ? split1[1] : "");

        }
        return urlEntity;
    }
}
