/*
 * Translator that sends text through ImTranslateHelper.translateToChinese instead of the parent's
 * HTTP parameters, and reports back through TranslationCallback.
 */
package com.hyphenate.chat;

import androidx.lifecycle.LifecycleOwner;

import com.hyphenate.easeui.helper.ImTranslateHelper;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.net.error.BusinessErrorException;

public class MyEMTranslator extends EMTranslator {
    private ImTranslateHelper mImTranslateHelper = new ImTranslateHelper();

    public MyEMTranslator() {
        // Empty key and endpoint, because requests go through the helper rather than the parent's
        // settings.
        super(new EMTranslateParams("", "", 500));
    }

    MyEMTranslator(EMTranslateParams params) {
        super(params);
    }

    @Override
    void translate(String text, String targetLang, TranslationCallback callback) {
        // A null LifecycleOwner is passed. On success the translation arrives with a null error.
        // On failure null is sent, which the wrapper turns into error 904 with a null message.
        // Both handlers return true.
        mImTranslateHelper.translateToChinese((LifecycleOwner) null, text, new RxJavas.RunnableEx<String>() {
            @Override
            public boolean run(String translation) {
                if(callback != null){
                    callback.onResult(translation, null);
                }
                return true;
            }
        }, new RxJavas.RunnableEx<BusinessErrorException>() {
            @Override
            public boolean run(BusinessErrorException originError) {
                if(callback != null){
                    callback.onResult(null, null);
                }
                return true;
            }
        });
    }

    /**
     * Delegates directly to the parent parser.
     */
    @Override
    String getTranslatedText(String translationMessage) {
        return super.getTranslatedText(translationMessage);
    }
}
