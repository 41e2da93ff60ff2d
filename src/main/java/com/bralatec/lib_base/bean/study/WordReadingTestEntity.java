/*
 * Reading tests voice the word object, or the word string when the object is null.
 */
package com.bralatec.lib_base.bean.study;

public class WordReadingTestEntity extends BaseEnglishTestEntity {

    @Override
    public Object getWordTestVoiceToken() {
        if (getWord() == null) {
            return getWordString();
        } else {
            return getWord();
        }
    }
}
