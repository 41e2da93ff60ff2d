// Stand-in for Easemob IM's translator base: no translation service here, so translate() reports an empty result
// with an error (subclasses such as the app's own translator do the work).
package com.hyphenate.chat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EMTranslator {
    interface TranslationCallback {
        void onResult(String translation, String error);
    }

    protected final EMTranslateParams params;

    EMTranslator(EMTranslateParams params) {
        this.params = params;
    }

    void translate(String text, String targetLang, TranslationCallback callback) {
        if (callback != null) {
            callback.onResult("", "translation service not available");
        }
    }

    /** Reads {"translations":[{"text":...}]}; "" when missing. */
    String getTranslatedText(String translationMessage) {
        try {
            JSONArray array = new JSONObject(translationMessage).getJSONArray("translations");
            Object first = array.get(0);
            return first instanceof JSONObject ? ((JSONObject) first).getString("text") : "";
        } catch (JSONException | RuntimeException e) {
            return "";
        }
    }
}
