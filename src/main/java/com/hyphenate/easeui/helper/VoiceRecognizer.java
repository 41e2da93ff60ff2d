/*
 * Stores and reads speech-to-text results for voice chat messages. recognizeVoice uses the Chinese
 * transcript already on the message if there is one. Otherwise it runs server recognition on the
 * local voice file through RxJavas.executeTask and hands the Lines to next, or calls onNone.
 * saveVoiceMessageText writes the Chinese and English lines as message attributes and saves the
 * message, and getVoiceMessageRecognizedText joins them back. A static id set gates which messages
 * the checked lookup returns text for; markVoiceMessageRecognizedFinished fills it and
 * clearVoiceMessageRecognizedResult empties it.
 */
package com.hyphenate.easeui.helper;

import android.text.TextUtils;
import android.util.Log;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.bralatec.lib_base.base.Result;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.lib_common.third.xunfei.iflytek.SpeechRecognition;
import com.bralatec.lib_common.third.xunfei.util.CancellationSignal;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

public class VoiceRecognizer {
    public static final boolean SHOW_VOICE_RECOGNIZER = false;

    final static String MESSAGE_ATTR_VOICE_TEXT_CN = "msg_attr_voice_text_cn";
    final static String MESSAGE_ATTR_VOICE_TEXT_EN = "msg_attr_voice_text_en";
    /**
     * Static and shared by all callers; it keeps growing until clearVoiceMessageRecognizedResult
     * is called.
     */
    private static Set<String> sContainingVoiceTextIds = new HashSet<>();

    /**
     * English comes first and Chinese second, joined by a newline. For example, en "hello" with cn
     * "ni hao" gives "hello\nni hao", cn alone gives "ni hao", and neither gives null.
     */
    public static String getVoiceMessageRecognizedText(EMMessage emMessage, boolean checkIsRecognizingMessage){
        String msgId = emMessage.getMsgId();
        if (checkIsRecognizingMessage && !sContainingVoiceTextIds.contains(msgId)) {
            return null;
        }

        StringBuilder text = new StringBuilder();
        String voiceEn = emMessage.getStringAttribute(MESSAGE_ATTR_VOICE_TEXT_EN, null);
        if (!TextUtils.isEmpty(voiceEn)) {
            text.append(voiceEn);
        }
        String voiceCn = emMessage.getStringAttribute(MESSAGE_ATTR_VOICE_TEXT_CN, null);
        if (!TextUtils.isEmpty(voiceCn)) {
            if (text.length() > 0) {
                text.append("\n");
            }
            text.append(voiceCn);
        }

        // Missing or empty attributes give null rather than an empty string.
        if (text.length() <= 0) {
            return null;
        }

        return text.toString();
    }

    /**
     * Checked variant: a message never passed to markVoiceMessageRecognizedFinished gives null
     * even when its attributes hold text.
     */
    public static String getVoiceMessageRecognizedText(EMMessage emMessage){
        return getVoiceMessageRecognizedText(emMessage, true);
    }

    public static void markVoiceMessageRecognizedFinished(EMMessage emMessage){
        sContainingVoiceTextIds.add(emMessage.getMsgId());
    }

    public static void clearVoiceMessageRecognizedResult(){
        sContainingVoiceTextIds.clear();
    }

    /**
     * Does nothing for a null message or null lines. An empty line leaves any earlier attribute as
     * it was, and one updateMessage call saves both attributes.
     */
    public static void saveVoiceMessageText(EMMessage emMessage, SpeechRecognition.Lines lines){
        if (emMessage != null && lines != null) {
            if (!TextUtils.isEmpty(lines.getLineCn())) {
                emMessage.setAttribute(MESSAGE_ATTR_VOICE_TEXT_CN, lines.getLineCn());
            }

            if (!TextUtils.isEmpty(lines.getLineEn())) {
                emMessage.setAttribute(MESSAGE_ATTR_VOICE_TEXT_EN, lines.getLineEn());
            }

            EMClient.getInstance().chatManager().updateMessage(emMessage);
        }
    }

    /**
     * Only the Chinese attribute counts as a stored result, so a message with only English text is
     * recognized again. The stored path calls next at once with a null English line and never
     * calls onNone.
     */
    public static void recognizeVoice(EMMessage emMessage, CancellationSignal cancellationSignal, RxJavas.RunnableEx<SpeechRecognition.Lines> next, RxJavas.RunnableEx<Object> onNone){

        String textCn = emMessage.getStringAttribute(MESSAGE_ATTR_VOICE_TEXT_CN, null);

        if (!TextUtils.isEmpty(textCn)) {
            if (next != null) {
                next.run(new SpeechRecognition.Lines(textCn, null));
            }
            return;
        }

        RxJavas.executeTask(new Callable<Result>() {
            @Override
            public Result call() throws Exception {
                EMVoiceMessageBody emVoiceMessageBody = (EMVoiceMessageBody) emMessage.getBody();
                String localVoiceUrl = emVoiceMessageBody.getLocalUrl();
                File file = new File(localVoiceUrl);
                // A missing path or a non-regular file becomes Result.Error, which the callback
                // turns into onNone.
                if (file.exists() && file.isFile()) {
                    try {
                        // Any exception from server recognition or lattice-to-lines conversion is
                        // caught and returned as Result.Error instead of being thrown.
                        SpeechRecognition.Lines lines = SpeechRecognition.processLatticeToLines(SpeechRecognition.recognizeForServer(file.getAbsolutePath(), 8000, 30000, cancellationSignal), true);
                        return new Result.Success<SpeechRecognition.Lines>(lines, false);
                    } catch (Exception e) {
                        return new Result.Error(e);
                    }
                } else {
                    return new Result.Error(new RuntimeException("File Not exist"));
                }
            }
        }, new RxJavas.TaskCallback<Result>() {
            @Override
            public void onTaskFinished(boolean success, Result data, Throwable err) {
                // A failed task or any non-Success result goes to onNone with null. Results are
                // not saved here; callers pass them to saveVoiceMessageText.
                if (success && data instanceof Result.Success) {

                    SpeechRecognition.Lines lines = (SpeechRecognition.Lines) ((Result.Success<?>) data).getData();
                    if (next != null) {
                        next.run(lines);
                    }
                } else {
                    if (onNone != null) {
                        onNone.run(null);
                    }
                }
            }
        }, true);
    }

    void debugLog(String tag, String message){
        Log.d(tag, message);
    }
}
