// Stand-in for the speech scoring engine: no microphone or scorer here, so stop() writes a silent WAV recording
// and reports the score given by system property stub.chivox.score (default 80) for the request's refText.
package com.chivox.aiengine;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

public class Engine {
    public interface CreateCallback {
        void onSuccess(Engine engine);

        void onFail(RetValue error);
    }

    private final JSONObject config;
    private boolean destroyed;
    private Session session;

    private static final class Session {
        String tokenId;
        AudioSrc source;
        JSONObject params;
        EvalResultListener listener;
        long startedAt;
    }

    private Engine(JSONObject config) {
        this.config = config;
    }

    public static void create(Context context, JSONObject config, CreateCallback callback) {
        if (config == null) {
            callback.onFail(new RetValue(60001, "config is null"));
            return;
        }
        callback.onSuccess(new Engine(config));
    }

    public synchronized RetValue start(Context context, AudioSrc source, StringBuilder tokenId, JSONObject params,
                                       EvalResultListener listener) {
        if (destroyed) {
            return new RetValue(900001, "engine destroyed");
        }
        if (session != null) {
            return new RetValue(900005, "'don't call 'start' repeatedly");
        }
        Session s = new Session();
        s.tokenId = UUID.randomUUID().toString().replace("-", "");
        s.source = source;
        s.params = params;
        s.listener = listener;
        s.startedAt = System.currentTimeMillis();
        session = s;
        if (tokenId != null) {
            tokenId.setLength(0);
            tokenId.append(s.tokenId);
        }
        return new RetValue();
    }

    public RetValue stop() {
        Session s;
        synchronized (this) {
            s = session;
            session = null;
        }
        if (s == null) {
            return new RetValue(900006, "not started");
        }
        String path = null;
        if (s.source instanceof AudioSrc.InnerRecorder) {
            AudioSrc.RecordParam p = ((AudioSrc.InnerRecorder) s.source).recordParam;
            if (p.saveFile != null) {
                // The recording holds only silence, not captured sound, and lasts as long as
                // start() to stop() took, at least 200 ms and cut to duration when that is
                // positive; at the default 16000 Hz, one channel and two bytes a sample, 1000 ms
                // gives 32000 zero data bytes after the 44-byte header.
                long ms = Math.max(200, System.currentTimeMillis() - s.startedAt);
                if (p.duration > 0) {
                    ms = Math.min(ms, p.duration);
                }
                try {
                    writeSilentWav(p.saveFile, p.sampleRate, p.channel, p.sampleBytes, ms);
                    path = p.saveFile.getAbsolutePath();
                } catch (IOException e) {
                    RetValue ret = new RetValue(900007, "cannot write recording: " + e.getMessage());
                    ret.cause = e;
                    return ret;
                }
            }
        }
        if (s.listener != null) {
            EvalResult result = new EvalResult(resultJson(s), path);
            s.listener.onBinResult(s.tokenId, new EvalResult("{}", path));
            s.listener.onEvalResult(s.tokenId, result);
        }
        return new RetValue();
    }

    public synchronized RetValue cancel() {
        session = null;
        return new RetValue();
    }

    public synchronized void destroy() {
        session = null;
        destroyed = true;
    }

    private static String resultJson(Session s) {
        // The score does not depend on the audio: overall, pron, fluency and integrity all get the
        // same number, and a property that is not an integer, such as "abc", falls back to 80.
        int score;
        try {
            score = Integer.parseInt(System.getProperty("stub.chivox.score", "80").trim());
        } catch (NumberFormatException e) {
            score = 80;
        }
        JSONObject json = new JSONObject();
        try {
            JSONObject request = s.params == null ? null : s.params.optJSONObject("request");
            String refText = request == null ? "" : request.optString("refText", "");
            JSONObject result = new JSONObject();
            result.put("overall", score);
            result.put("pron", score);
            result.put("fluency", score);
            result.put("integrity", score);
            json.put("tokenId", s.tokenId);
            json.put("refText", refText);
            json.put("result", result);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    private static void writeSilentWav(File file, int sampleRate, int channels, int sampleBytes, long ms) throws IOException {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        int dataLen = (int) (sampleRate * channels * sampleBytes * ms / 1000);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write("RIFF".getBytes("US-ASCII"));
            writeInt(out, 36 + dataLen);
            out.write("WAVEfmt ".getBytes("US-ASCII"));
            writeInt(out, 16);
            writeShort(out, 1);
            writeShort(out, channels);
            writeInt(out, sampleRate);
            writeInt(out, sampleRate * channels * sampleBytes);
            writeShort(out, channels * sampleBytes);
            writeShort(out, sampleBytes * 8);
            out.write("data".getBytes("US-ASCII"));
            writeInt(out, dataLen);
            out.write(new byte[dataLen]);
        }
    }

    private static void writeInt(OutputStream out, int v) throws IOException {
        out.write(v & 0xff);
        out.write((v >> 8) & 0xff);
        out.write((v >> 16) & 0xff);
        out.write((v >> 24) & 0xff);
    }

    private static void writeShort(OutputStream out, int v) throws IOException {
        out.write(v & 0xff);
        out.write((v >> 8) & 0xff);
    }
}
