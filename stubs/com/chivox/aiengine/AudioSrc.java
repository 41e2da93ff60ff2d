// Stand-in for the speech scoring engine's audio sources (the built-in recorder and its parameters).
package com.chivox.aiengine;

import java.io.File;

public abstract class AudioSrc {
    public static class RecordParam {
        public int channel = 1;
        public int sampleBytes = 2;
        public int sampleRate = 16000;
        public File saveFile;
        public int duration;
    }

    public static class InnerRecorder extends AudioSrc {
        public final RecordParam recordParam = new RecordParam();
    }
}
