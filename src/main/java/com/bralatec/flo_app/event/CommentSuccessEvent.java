package com.bralatec.flo_app.event;

/**
 * Posted when a comment on a video has been sent.
 */
public class CommentSuccessEvent {
    private final String videoId;

    public CommentSuccessEvent(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }
}
