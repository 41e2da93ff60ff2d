// Stand-in for Tencent UGC's TXVideoInfoReader: reads duration, size, bitrate and cover with android.media.MediaMetadataRetriever.
// Also the start of the MP4 file that this SDK's stand-ins write (a recording, a cut): its length in the movie header.
package com.tencent.ugc;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class TXVideoInfoReader {
    private static TXVideoInfoReader sInstance;

    /**
     * Writes the start of an MP4 file: its type, a movie header with the length (ms), one 720x1280 video track's
     * header, and the header of its media data of the given size, which the caller writes next.
     */
    public static void writeHeader(OutputStream to, long durationMs, long mediaBytes) throws IOException {
        DataOutputStream out = new DataOutputStream(to);
        out.writeInt(20);
        out.writeBytes("ftypisom");
        out.writeInt(0x200);
        out.writeBytes("isom");
        out.writeInt(8 + 108 + 8 + 92);
        out.writeBytes("moov");
        // version 0: created, modified, time scale (ms), length, rate 1.0, volume 1.0, reserved, matrix, pre-defined, next track
        out.writeInt(108);
        out.writeBytes("mvhd");
        out.write(new byte[12]);
        out.writeInt(1000);
        out.writeInt((int) durationMs);
        out.writeInt(0x10000);
        out.writeShort(0x100);
        out.write(new byte[10]);
        writeMatrix(out);
        out.write(new byte[24]);
        out.writeInt(2);
        out.writeInt(8 + 92);
        out.writeBytes("trak");
        // version 0, enabled: created, modified, track 1, reserved, length, reserved, layer, group, volume, reserved, matrix, size
        out.writeInt(92);
        out.writeBytes("tkhd");
        out.writeInt(1);
        out.write(new byte[8]);
        out.writeInt(1);
        out.writeInt(0);
        out.writeInt((int) durationMs);
        out.write(new byte[16]);
        writeMatrix(out);
        out.writeInt(720 << 16);
        out.writeInt(1280 << 16);
        out.writeInt((int) (8 + mediaBytes));
        out.writeBytes("mdat");
        out.flush();
    }

    private static void writeMatrix(DataOutputStream out) throws IOException {
        for (int v : new int[] {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000}) {
            out.writeInt(v);
        }
    }

    private TXVideoInfoReader() {
    }

    public static synchronized TXVideoInfoReader getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TXVideoInfoReader();
        }
        return sInstance;
    }

    /** Returns null when the file is missing or cannot be read. */
    public TXVideoEditConstants.TXVideoInfo getVideoFileInfo(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            TXVideoEditConstants.TXVideoInfo info = new TXVideoEditConstants.TXVideoInfo();
            info.duration = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            info.width = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            info.height = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            info.bitrate = (int) (parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)) / 1000);
            info.fileSize = new File(path).length();
            info.coverImage = retriever.getFrameAtTime(0);
            return info;
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static long parseLong(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
