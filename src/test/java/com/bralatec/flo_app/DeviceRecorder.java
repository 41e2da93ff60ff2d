package com.bralatec.flo_app;

import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

/**
 * The device's recorder (Robolectric's records only its settings): from start to stop it writes the sound of its
 * microphone into the output file it was given (about 1600 bytes a second, as AMR-NB at 12.2 kbit/s, after AMR's header),
 * and the device's media player and decoder then read the recording's length from that file.
 */
@Implements(MediaRecorder.class)
public class DeviceRecorder extends ShadowMediaRecorder {
    private long startedAt;

    @Implementation
    @Override
    protected void start() {
        super.start();
        startedAt = SystemClock.elapsedRealtime();
        write(getOutputFormat() == MediaRecorder.OutputFormat.AMR_NB ? "#!AMR\n".getBytes() : new byte[0], StandardOpenOption.TRUNCATE_EXISTING);
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        long length = SystemClock.elapsedRealtime() - startedAt;
        write(new byte[(int) (length * 1600 / 1000)], StandardOpenOption.APPEND);
        if (getOutputPath() != null) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(getOutputPath()), new ShadowMediaPlayer.MediaInfo((int) length, 0));
            ShadowMediaMetadataRetriever.addMetadata(getOutputPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(length));
        }
    }

    private void write(byte[] bytes, StandardOpenOption mode) {
        if (getOutputPath() == null) return;
        try {
            Files.write(Paths.get(getOutputPath()), bytes, StandardOpenOption.CREATE, StandardOpenOption.WRITE, mode);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
