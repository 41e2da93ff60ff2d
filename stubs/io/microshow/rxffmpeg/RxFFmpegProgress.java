// Stand-in for RxFFmpeg's progress item (RxFFmpeg is not served here).
package io.microshow.rxffmpeg;

/** One progress report of a run: a state, the percentage and the media time reached. */
public class RxFFmpegProgress {
    public static final int STATE_FINISH = 0;
    public static final int STATE_PROGRESS = 1;
    public static final int STATE_CANCEL = 2;

    public final int state;
    public final int progress;
    public final long progressTime;

    public RxFFmpegProgress(int state, int progress, long progressTime) {
        this.state = state;
        this.progress = progress;
        this.progressTime = progressTime;
    }
}
