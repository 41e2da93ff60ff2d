// Stand-in for Easemob IM's EMTranslationManager: stores translation results per message in memory; ready after init(params);
// translate() uses the translator base, which has no service here.
package com.hyphenate.chat;

import com.hyphenate.EMValueCallBack;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EMTranslationManager {
    private final Map<String, EMTranslationResult> results = new ConcurrentHashMap<>();
    private EMTranslateParams params;

    EMTranslationManager() {
    }

    public void init(EMTranslateParams params) { this.params = params; }
    public boolean isInitialized() { return params != null; }

    public void translate(String msgId, String conversationId, String text, String targetLang,
                          EMValueCallBack<EMTranslationResult> callback) {
        if (!isInitialized()) {
            if (callback != null) callback.onError(905, "EMTranslationManager is not initialized");
            return;
        }
        EMTranslationResult result = isTranslationResultForMessage(msgId) ? getTranslationResult(msgId) : new EMTranslationResult(msgId);
        result.setConversationId(conversationId);
        // Always ends in onError(904, ...) here, since this translator base has no service and
        // returns an empty text; the SDK sends the text to the configured translation service and
        // stores the result.
        new EMTranslator(params).translate(text, targetLang, (translation, error) -> {
            if (translation != null && !translation.isEmpty()) {
                result.setShowTranslation(true);
                result.setTranslatedText(translation);
                result.setTranslateCount(result.translateCount() + 1);
                updateTranslationResult(result);
                if (callback != null) callback.onSuccess(result);
            } else if (callback != null) {
                callback.onError(904, error);
            }
        });
    }

    public EMTranslationResult getTranslationResult(String msgId) { return msgId == null ? null : results.get(msgId); }
    public boolean isTranslationResultForMessage(String msgId) { return msgId != null && results.containsKey(msgId); }

    public void updateTranslationResult(EMTranslationResult result) {
        if (result != null && result.msgId() != null) results.put(result.msgId(), result);
    }

    public void logout() {
        results.clear();
    }
}
