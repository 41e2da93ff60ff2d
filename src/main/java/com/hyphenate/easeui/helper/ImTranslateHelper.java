/*
 * Static helpers read and hide per-message translation results held by the chat SDK's translation
 * manager or stored in a text body, and start SDK translations into Chinese. Those SDK
 * translations pass their results back through a soft reference to the caller's callback. A shared
 * static set of message ids gates getTranslationResult: an id must first be added by
 * markTranslationFinished, and clearTranslationMessages empties the set. Instance methods
 * translate free text through a lazily created TranslationPluginKt tied to a lifecycle owner. They
 * show a loading popup while the request runs, close it on either outcome, show a network or
 * business error message on failure, then call the optional callbacks.
 */
package com.hyphenate.easeui.helper;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMTranslationManagerWrapper;
import com.hyphenate.chat.EMTranslationResult;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ErrorHandler;
import com.bralatec.lib_base.util.FixedNetworkUtils;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.common.TranslationPluginKt;
import com.bralatec.lib_common.dialog.LoadingPopupWindow;
import com.bralatec.lib_common.utils.LifeCycleUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ImTranslateHelper {

    public static boolean TEST = true;

    /**
     * Created on the first call to either six-argument translate overload and reused afterwards by
     * this helper instance.
     */
    private TranslationPluginKt mTranslationPluginKt;

    /**
     * 已翻译完成的消息id
     */
    private static Set<String> sContainingTranslationMessageIds = new HashSet<>();

    /**
     * Adding the id lets later getTranslationResult calls return the stored result; adding the
     * same id twice leaves the set unchanged.
     */
    public static void markTranslationFinished(EMMessage emMessage) {
        sContainingTranslationMessageIds.add(emMessage.getMsgId());
    }

    /**
     * After this, getTranslationResult returns null for every message until ids are marked again.
     */
    public static void clearTranslationMessages() {
        sContainingTranslationMessageIds.clear();
    }

    /**
     * Sets the stored result's show flag to false and writes it back; a message with no stored
     * result is left alone.
     */
    public static void hideTranslationResult(EMMessage emMessage) {
        EMTranslationResult displayedResult = EMClient.getInstance().translationManager()
                .getTranslationResult(emMessage.getMsgId());
        if (displayedResult == null) {
            return;
        }
        displayedResult.setShowTranslation(false);
        EMClient.getInstance().translationManager().updateTranslationResult(displayedResult);
    }

    /**
     * Returns text only when the id has been marked finished and the stored result's show flag is
     * set, so hideTranslationResult makes this return null without unmarking the id.
     */
    public static String getTranslationResult(EMMessage emMessage) {
        String msgId = emMessage.getMsgId();
        if (!sContainingTranslationMessageIds.contains(msgId)) {
            return null;
        }

        EMTranslationResult displayedResult = EMTranslationManagerWrapper.wrap().getTranslationManager()
                .getTranslationResult(emMessage.getMsgId());
        if (displayedResult != null) {
            if (displayedResult.showTranslation()) {
                return displayedResult.translatedText();
            }
        }
        return null;
    }

    /**
     * 返回需要显示的翻译结果，没有则返回null
     */
    public static String getTranslationV0(EMMessage emMessage) {
        // Unlike getTranslationResult, no marked id is needed; only the stored result and its show
        // flag decide the return value.
        EMTranslationResult displayedResult = EMClient.getInstance().translationManager()
                .getTranslationResult(emMessage.getMsgId());
        if (displayedResult != null) {
            if (displayedResult.showTranslation()) {
                return displayedResult.translatedText();
            }
        }
        return null;
    }

    /**
     * 如果消息存在翻译结果，则直接返回翻译结果，否则返回null
     * @param emMessage 消息
     * @return 翻译结果
     */
    public static String getTranslationV1(EMMessage emMessage) {
        // The body is cast without a type check, so callers must pass a text message or a
        // ClassCastException is thrown.
        EMTextMessageBody body = (EMTextMessageBody) emMessage.getBody();
        List<EMTextMessageBody.EMTranslationInfo> translateInfoList = body.getTranslations();
        if(translateInfoList != null && translateInfoList.size() > 0) {
            // Only the first translation entry is returned; any further entries are ignored.
            return translateInfoList.get(0).translationText;
        }
        return null;
    }

    /**
     * 将消息翻译为中文
     * @param emMessage 消息
     * @param callBack 翻译回调
     */
    public static void translateV1(EMMessage emMessage, EMValueCallBack callBack) {
        // Holding the callback softly allows it to be collected while the request is pending; once
        // cleared, the SDK result is dropped without telling anyone.
        SoftReference<EMValueCallBack> ref = new SoftReference<EMValueCallBack>(callBack);
        List<String> languageList = new ArrayList<>();
        // The target list holds the single code zh, so the message is translated into Chinese
        // only.
        languageList.add("zh");
        // Both SDK callbacks forward to the caller only if the soft reference still returns it.
        EMClient.getInstance().chatManager().translateMessage(emMessage, languageList, new EMValueCallBack<EMMessage>() {
                    @Override
                    public void onSuccess(EMMessage value) {
                        EMValueCallBack callback = ref.get();
                        if(callback != null) {
                            callback.onSuccess(value);
                        }
                    }

                    @Override
                    public void onError(int error, String errorMsg) {
                        EMValueCallBack callback = ref.get();
                        if(callback != null) {
                            callback.onError(error, errorMsg);
                        }
                    }
                });
    }

    /**
     * Sends the message text with its message and conversation ids to the translation manager with
     * target zh; like translateV1, it needs a text message body and relays through a soft
     * reference.
     */
    public static void translateV0(EMMessage emMessage, EMValueCallBack<EMTranslationResult> callBack) {
        SoftReference<EMValueCallBack> ref = new SoftReference<EMValueCallBack>(callBack);
        EMTextMessageBody body = (EMTextMessageBody) emMessage.getBody();
        EMClient.getInstance().translationManager().translate(emMessage.getMsgId(), emMessage.conversationId(), body.getMessage(),
                "zh", new EMValueCallBack<EMTranslationResult>() {
                    @Override
                    public void onSuccess(EMTranslationResult value) {
                        EMValueCallBack callback = ref.get();
                        if(callback != null) {
                            callback.onSuccess(value);
                        }
                    }

                    @Override
                    public void onError(int error, String errorMsg) {
                        EMValueCallBack callback = ref.get();
                        if(callback != null) {
                            callback.onError(error, errorMsg);
                        }
                    }
                });
    }

    /**
     * Returns false when the translation manager is not initialized and true in every other case.
     */
    public static boolean showItemTranslation(EMMessage emMessage) {
        if (!EMClient.getInstance().translationManager().isInitialized()) {
            return false;
        }
        boolean isTranslatedMessage = EMClient.getInstance().translationManager()
                .isTranslationResultForMessage(emMessage.getMsgId());
        if (!isTranslatedMessage) {
        }

        return true;
    }

    /**
     * Fixed pair: from en to zh, with no error callback.
     */
    public void translateToChinese(LifecycleOwner lifecycleOwner, String word, RxJavas.RunnableEx<String> translated) {
        translate(lifecycleOwner, word, "en", "zh", translated);
    }

    public void translateToChinese(LifecycleOwner lifecycleOwner, String word, RxJavas.RunnableEx<String> translated, RxJavas.RunnableEx<BusinessErrorException> translationError) {
        translate(lifecycleOwner, word, "en", "zh", translated, translationError);
    }

    /**
     * Same fixed pair as above, but the request is bound to the view's lifecycle owner.
     */
    public void translateToChinese(View view, String word, RxJavas.RunnableEx<String> translated) {
        translate(view, word, "en", "zh", translated);
    }

    public void translateToEnglish(LifecycleOwner lifecycleOwner, String word, RxJavas.RunnableEx<String> translated) {
        translate(lifecycleOwner, word, "zh", "en", translated);
    }

    public void translateToEnglish(View view, String word, RxJavas.RunnableEx<String> translated) {
        translate(view, word, "zh", "en", translated);
    }

    /**
     * Passes a null error callback, so a failure still shows the toast or error message but calls
     * nothing else.
     */
    public void translate(View view, String word, String from, String to, RxJavas.RunnableEx<String> translated) {
        translate(view, word, from, to, translated, null);
    }

    /**
     * Each callback returns early while the view is not active, before touching the popup or the
     * caller's callbacks.
     */
    public void translate(View view, String word, String from, String to, RxJavas.RunnableEx<String> translated, RxJavas.RunnableEx<BusinessErrorException> translationError) {
        if (mTranslationPluginKt == null) {
            mTranslationPluginKt = new TranslationPluginKt();
        }

        // Without an owner there is nothing to bind the request to, so no request is made and no
        // callback ever runs.
        final LifecycleOwner lifecycleOwner = LifeCycleUtils.getLifecycleOwner(view, true);
        if (lifecycleOwner == null) {
            return;
        }
        mTranslationPluginKt.translate(lifecycleOwner, word, from, to, new TranslationPluginKt.TranslationCallback() {
            @Override
            public void onTranslating(String query, String from, String to) {
                if (!LifeCycleUtils.isViewActive(view)) {
                    return;
                }
                LoadingPopupWindow.show("翻译中");
            }

            @Override
            public void onTranslateSuccess(String query, String from, String to, String result) {
                if (!LifeCycleUtils.isViewActive(view)) {
                    return;
                }
                LoadingPopupWindow.cancel();
                if (translated != null) {
                    translated.run(result);
                }
            }

            @Override
            public void onTranslateFailure(String query, String from, String to, BusinessErrorException businessError) {
                if (!LifeCycleUtils.isViewActive(view)) {
                    return;
                }
                LoadingPopupWindow.cancel();
                // With no network a fixed network message replaces the error's own message; the
                // error callback runs in both cases.
                if (!FixedNetworkUtils.isNetworkAvailable()) {
                    ToastUtil.showCenter("网络不给力，请检查网络链接");
                } else {
                    ErrorHandler.showErrorMessage(businessError);
                }

                if (translationError != null) {
                    translationError.run(businessError);
                }
            }
        });
    }

    public void translate(LifecycleOwner lifecycleOwner, String word, String from, String to, RxJavas.RunnableEx<String> translated) {
        translate(lifecycleOwner, word, from, to, translated, null);
    }

    /**
     * Same flow as the View variant but with no view-activity checks, so the popup is always
     * closed and the callbacks always run.
     */
    public void translate(LifecycleOwner lifecycleOwner, String word, String from, String to, RxJavas.RunnableEx<String> translated, RxJavas.RunnableEx<BusinessErrorException> translationError) {
        if (mTranslationPluginKt == null) {
            mTranslationPluginKt = new TranslationPluginKt();
        }
        mTranslationPluginKt.translate(lifecycleOwner, word, from, to, new TranslationPluginKt.TranslationCallback() {
            @Override
            public void onTranslating(String query, String from, String to) {
                LoadingPopupWindow.show("翻译中");
            }

            @Override
            public void onTranslateSuccess(String query, String from, String to, String result) {
                LoadingPopupWindow.cancel();
                if (translated != null) {
                    translated.run(result);
                }
            }

            @Override
            public void onTranslateFailure(String query, String from, String to, BusinessErrorException businessError) {
                LoadingPopupWindow.cancel();
                if (!FixedNetworkUtils.isNetworkAvailable()) {
                    ToastUtil.showCenter("网络不给力，请检查网络链接");
                } else {
                    ErrorHandler.showErrorMessage(businessError);
                }

                if (translationError != null) {
                    translationError.run(businessError);
                }
            }
        });
    }

    /**
     * Always reports active; a subclass can override it.
     */
    protected boolean isUiActive() {
        return true;
    }
}
