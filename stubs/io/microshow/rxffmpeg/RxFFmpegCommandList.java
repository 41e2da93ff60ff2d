// Stand-in for RxFFmpeg's command builder (RxFFmpeg, a native ffmpeg, is not served here).
package io.microshow.rxffmpeg;

import java.util.ArrayList;

/** An ffmpeg argument list, in the order appended. */
public class RxFFmpegCommandList extends ArrayList<String> {
    public RxFFmpegCommandList append(String s) {
        add(s);
        return this;
    }

    public String[] build() {
        return toArray(new String[0]);
    }
}
