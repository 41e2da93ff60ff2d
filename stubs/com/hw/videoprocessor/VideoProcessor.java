// Stand-in for the VideoProcessor video compression library: no codec work here, so process() fails and callers keep the original file.
package com.hw.videoprocessor;

import android.content.Context;

public class VideoProcessor {

    public static Processor processor(Context context) {
        return new Processor();
    }

    public static class Processor {
        private String input;
        private String output;

        public Processor input(String input) {
            this.input = input;
            return this;
        }

        public Processor output(String output) {
            this.output = output;
            return this;
        }

        public void process() throws Exception {
            throw new UnsupportedOperationException("video compression is not available: " + input + " -> " + output);
        }
    }
}
