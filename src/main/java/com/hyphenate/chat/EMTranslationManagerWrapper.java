/*
 * Translates a chat message's text and saves the outcome as that message's stored translation
 * result. Both translate paths first check that the manager is initialized and that the text is
 * within 5000 characters. They then reuse or create the EMTranslationResult for the message id and
 * wait for a translated string. translate gets the string from a lazily created MyEMTranslator.
 * translateV0 instead uses doTranslate, which posts the text to an HTTP endpoint on an AsyncTask
 * and reads the first translation out of the JSON reply. On a non-empty string the result is
 * marked shown, its count is incremented and it is saved before success is reported; otherwise
 * error 904 is reported. wrap returns the single shared instance.
 */
package com.hyphenate.chat;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.cloud.EMHttpClient;
import com.hyphenate.cloud.HttpClientManager;
import com.hyphenate.cloud.HttpResponse;
import com.hyphenate.util.EMLog;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EMTranslationManagerWrapper {

    /**
     * Single instance, created on the first wrap call.
     */
    private static EMTranslationManagerWrapper sEMTranslationManagerWrapper;

    /**
     * Endpoint settings, built by initParams on first use and then reused.
     */
    private EMTranslateParams mEMTranslateParams;
    /**
     * Created on the first translate call and reused for every later one.
     */
    private EMTranslator mTranslator;

    /**
     * Synchronized so that simultaneous first calls still create only one instance.
     */
    public static synchronized EMTranslationManagerWrapper wrap(){
        if(sEMTranslationManagerWrapper == null){
            sEMTranslationManagerWrapper = new EMTranslationManagerWrapper();
        }
        return sEMTranslationManagerWrapper;
    }

    public EMTranslationManager getTranslationManager() {
        return EMClient.getInstance().translationManager();
    }

    /**
     * Translates the text with the translating engine and stores the result for the message.
     */
    public void translate(final String msgId, final String convId, final String text, final String targetLang,
                                 final EMValueCallBack<EMTranslationResult> callBack) {
        EMTranslationManager manager = EMClient.getInstance().translationManager();
        // Errors 905 and 903 are reported before any work starts, on the caller's thread. text
        // must be non-null, because its length is read next.
        if(!manager.isInitialized()){
            callBack.onError(905, "EMTranslationManager is not initialized");
            return;
        }
        // The limit counts UTF-16 units via String.length, so 5000 units pass and 5001 are
        // rejected.
        if (text.length() > 5000) {
            callBack.onError(903, "Text exceeds limit");
            return;
        }

        final EMTranslationResult ret;
        // Reusing the stored result means a second translation of the same message updates the
        // same object, for example raising translateCount from 1 to 2.
        if(manager.isTranslationResultForMessage(msgId)){
            ret = manager.getTranslationResult(msgId);
        }else {
            ret = new EMTranslationResult(msgId);
            ret.setConversationId(convId);
        }


        if(mTranslator == null){
            mTranslator = new MyEMTranslator();
        }

        // Only a non-empty string counts as success. Both null and "" lead to error 904, carrying
        // whatever error text the translator supplied.
        mTranslator.translate(text, targetLang, (s, error) -> {
            if (!TextUtils.isEmpty(s)) {
                ret.setShowTranslation(true);
                ret.setTranslatedText(s);
                ret.setTranslateCount(ret.translateCount() + 1);
                manager.updateTranslationResult(ret);
                callBack.onSuccess(ret);
            } else {
                callBack.onError(904, error);
            }
        });
    }

    /**
     * Same checks and result handling as translate, but the text goes through doTranslate's HTTP
     * request instead of mTranslator.
     */
    void translateV0(final String msgId, final String convId, final String text, final String targetLang,
                         final EMValueCallBack<EMTranslationResult> callBack) {
        EMTranslationManager manager = EMClient.getInstance().translationManager();
        if(!manager.isInitialized()){
            callBack.onError(905, "EMTranslationManager is not initialized");
            return;
        }
        if (text.length() > 5000) {
            callBack.onError(903, "Text exceeds limit");
            return;
        }

        final EMTranslationResult ret;
        if(manager.isTranslationResultForMessage(msgId)){
            ret = manager.getTranslationResult(msgId);
        }else {
            ret = new EMTranslationResult(msgId);
            ret.setConversationId(convId);
        }

        doTranslate(text, targetLang, (s, error) -> {
            if (!TextUtils.isEmpty(s)) {
                ret.setShowTranslation(true);
                ret.setTranslatedText(s);
                ret.setTranslateCount(ret.translateCount() + 1);
                manager.updateTranslationResult(ret);
                callBack.onSuccess(ret);
            } else {
                callBack.onError(904, error);
            }
        });
    }

    //api key and endpoint
    private EMTranslateParams initParams() {
        // Built once; later calls return the cached settings.
        if (mEMTranslateParams != null) {
            return mEMTranslateParams;
        }

        EMTranslateParams mEMTranslateParams = new EMTranslateParams("YOUR_SUBSCRIPTION_KEY", "https://api.cognitive.microsofttranslator.com", 500);
        //remove the last slash
        mEMTranslateParams.EndPoint = mEMTranslateParams.EndPoint.replaceAll("/$", "");
        this.mEMTranslateParams = mEMTranslateParams;
        return this.mEMTranslateParams;
    }


    void doTranslate(String text, String targetLang, EMTranslator.TranslationCallback callback){
        EMTranslateParams params = initParams();

        String to = targetLang;

        // The request runs in doInBackground, and onPostExecute invokes the callback on the main
        // thread. execute is called with no arguments, so params1 is empty.
        new AsyncTask<String, Void, HttpResponse>() {
            @Override
            protected HttpResponse doInBackground(String... params1) {
                try {
                    // For target "de" the URL is the endpoint followed by
                    // "/translate?api-version=3.0&to=de". The body is a one-element array,
                    // [{"Text": text}].
                    String urlString = params.EndPoint + mTranslatePath + "&to=" + to;
                    JSONArray inputText = new JSONArray();
                    JSONObject tmp = new JSONObject();
                    tmp.put("Text", text);
                    inputText.put(tmp);

                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Ocp-Apim-Subscription-Key", params.SubscriptionKey);
                    headers.put("Content-Type", "application/json; charset=UTF-8");
                    return HttpClientManager.httpExecute(urlString, headers, inputText.toString(), EMHttpClient.POST);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any exception while building or sending the request yields null, which
                // onPostExecute treats as a failure.
                return null;
            }

            @Override
            protected void onPostExecute(HttpResponse httpResponse) {
                if (httpResponse != null) {
                    try {
                        int code = httpResponse.code;
                        // A non-200 status is logged and falls through to the failure callback
                        // below.
                        if (200 != code) {
                            EMLog.d("EMTranslator", code+":"+httpResponse.content);
                        } else {
                            String result = httpResponse.content;
                            if (result != null && result.length() > 0){
                                // Takes the first element of the response array, then its
                                // translations[0].text. If parsing yields "", onResult("", "") is
                                // sent, and translateV0 turns that into error 904.
                                String responseMessage = getTranslationFromResponse(result);
                                String translatedText = getTranslatedText(responseMessage);
                                callback.onResult(translatedText, "");
                                return;
                            }
                        }
                    } catch ( Exception e){
                        e.printStackTrace();
                    }
                }

                // Reached for a null response, a non-200 status, an empty body, or an exception
                // while parsing.
                callback.onResult("", "Fail to translation");
            }
        }.execute();
    }

    /**
     * Returns "" when the JSON lacks "translations" or its first element is not an object. A
     * JSONException is caught, but an empty array would throw from get(0) without being caught
     * here.
     */
    String getTranslatedText(String translationMessage) {
        String translatedText = "";
        try {
            JSONObject jsonObject = new JSONObject(translationMessage);
            JSONArray translationArray = jsonObject.getJSONArray("translations");
            Object json = translationArray.get(0);
            if (json instanceof JSONObject ){
                translatedText = ((JSONObject) translationArray.get(0)).getString("text");;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return translatedText;
    }

    /**
     * Returns the first array element as a JSON string, or "" if jsonResponse is not a JSON array.
     */
    private String getTranslationFromResponse(String jsonResponse) {
        String sourceTextResponse = "";
        try {
            JSONArray jsonResponseJSONArray = new JSONArray(jsonResponse);
            sourceTextResponse = jsonResponseJSONArray.get(0).toString();//with translations
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sourceTextResponse;
    }


    static final String mTranslatePath = "/translate?api-version=3.0";
    static final String mGetLanguagePath = "/languages?api-version=3.0";
}
