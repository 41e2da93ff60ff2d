// Stand-in for Easemob IM's EMTextMessageBody.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMTextMessageBody extends EMMessageBody {
    public static class EMTranslationInfo {
        public String languageCode;
        public String translationText;

        public EMTranslationInfo(String languageCode, String translationText) {
            this.languageCode = languageCode;
            this.translationText = translationText;
        }
    }

    private String message;
    private final List<EMTranslationInfo> translations = new ArrayList<>();

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public List<EMTranslationInfo> getTranslations() { return translations; }

    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
