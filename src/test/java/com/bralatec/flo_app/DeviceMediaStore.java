package com.bralatec.flo_app;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The device's media store (the system's media provider, which Robolectric does not have) as the runs and tests here
 * have it: two pictures (JPEG files in DCIM/Camera) and two videos (MP4 files in Movies) on the device's external storage,
 * answered for the "media" authority's image and video tables and its files table (both kinds, newest first, as the
 * picture picker reads it), and opened by their content addresses; a picture an app saves to the album is added (its
 * row, and its file written through its address); the videos' lengths, sizes and frames (one a second,
 * each a shade lighter) are what the device's media decoder reads from them; it reads a video file that the app wrote
 * from its MP4 headers ({@link Decoder}). The device's media player plays any source it is given: its own videos (and
 * those the decoder has read) for their lengths, any other (the app's streams) as a two-hour one.
 */
public final class DeviceMediaStore extends ContentProvider {
    private final List<Map<String, Object>> images = new ArrayList<>();
    private final List<Map<String, Object>> videos = new ArrayList<>();
    /** The selection's "column=?" terms; of these, a row is held to its media type and bucket. */
    private static final Pattern TERM = Pattern.compile("(\\w+)\\s*=\\s*\\?");
    private static final Pattern PAGE = Pattern.compile("limit (\\d+)(?: offset (\\d+))?", Pattern.CASE_INSENSITIVE);

    /** Loaded in the sandbox: puts the store and its files on the device. */
    public static void install() throws IOException {
        DeviceMediaStore store = org.robolectric.Robolectric.buildContentProvider(DeviceMediaStore.class).create(MediaStore.AUTHORITY).get();
        // The external storage is a folder named as a phone's (/storage/emulated/0), its public folders within it.
        java.nio.file.Path storage = Files.createDirectories(org.robolectric.RuntimeEnvironment.getTempDirectory().getBasePath().resolve("storage/emulated/0"));
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        File root = Environment.getExternalStorageDirectory();
        long now = System.currentTimeMillis() / 1000;
        store.images.add(picture(new File(root, "DCIM/Camera/IMG_0001.jpg"), 1, now - 60, new Color(0x4A90E2)));
        store.images.add(picture(new File(root, "DCIM/Camera/IMG_0002.jpg"), 2, now - 120, new Color(0xF5A623)));
        store.videos.add(video(new File(root, "Movies/VID_0001.mp4"), 3, now - 30, 12_000, 0xFF2E7D32));
        store.videos.add(video(new File(root, "Movies/VID_0002.mp4"), 4, now - 90, 8_000, 0xFF6A1B9A));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(7_200_000, 0));
    }

    private static Map<String, Object> picture(File file, int id, long added, Color color) throws IOException {
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 640, 480);
        g.dispose();
        ImageIO.write(image, "jpg", file);
        Map<String, Object> row = row(file, id, added, "image/jpeg", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        row.put(MediaStore.MediaColumns.WIDTH, 640);
        row.put(MediaStore.MediaColumns.HEIGHT, 480);
        return row;
    }

    private static Map<String, Object> video(File file, int id, long added, long durationMs, int color) throws IOException {
        file.getParentFile().mkdirs();
        try (java.io.OutputStream out = Files.newOutputStream(file.toPath())) {
            com.tencent.ugc.TXVideoInfoReader.writeHeader(out, durationMs, 4096);
            out.write(new byte[4096]);
        }
        Map<String, Object> row = row(file, id, added, "video/mp4", MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        row.put(MediaStore.MediaColumns.WIDTH, 720);
        row.put(MediaStore.MediaColumns.HEIGHT, 1280);
        row.put(MediaStore.MediaColumns.DURATION, durationMs);
        decodable(file, durationMs, 720, 1280, color);
        return row;
    }

    /** What the device's media decoder and player read from a video file: its length, size and frames. */
    private static void decodable(File file, long durationMs, int width, int height, int color) {
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(),
                android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(),
                android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(),
                android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
        // Its frames, one at each whole second, each a shade lighter than the one before.
        for (long ms = 0; ms <= durationMs; ms += 1000) {
            Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            frame.eraseColor(lighter(color, ms / (float) durationMs));
            ShadowMediaMetadataRetriever.addFrame(file.getAbsolutePath(), ms * 1000, frame);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo((int) durationMs, 0));
    }

    /**
     * The device's media decoder (Robolectric's answers only what was registered, and a frame only at a registered
     * time): a video file that the app wrote is read when it is opened, its length and size from its MP4 movie and
     * track headers, its frames drawn a shade lighter each second from blue-grey; a frame asked between frames is
     * the nearest one (the previous or next for those options), as a decoder answers with a key frame.
     */
    @org.robolectric.annotation.Implements(android.media.MediaMetadataRetriever.class)
    public static class Decoder extends ShadowMediaMetadataRetriever {
        @org.robolectric.annotation.Implementation
        @Override
        protected void setDataSource(String path) {
            super.setDataSource(path);
            long[] movie = extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION) == null ? movie(new File(path)) : null;
            if (movie != null) decodable(new File(path), movie[0], (int) movie[1], (int) movie[2], 0xFF37474F);
        }

        /** A video opened by its descriptor (as an image loader opens one) is read as the file whose bytes it holds. */
        @org.robolectric.annotation.Implementation
        @Override
        protected void setDataSource(java.io.FileDescriptor fd, long offset, long length) {
            super.setDataSource(fd, offset, length);
            Map<DataSource, Map<Integer, String>> known = org.robolectric.util.ReflectionHelpers.getStaticField(ShadowMediaMetadataRetriever.class, "metadata");
            try {
                // The descriptor stays the caller's: its channel is not closed.
                java.nio.channels.FileChannel in = new java.io.FileInputStream(fd).getChannel();
                java.nio.ByteBuffer bytes = java.nio.ByteBuffer.allocate((int) Math.min(length, in.size() - offset));
                while (bytes.hasRemaining() && in.read(bytes, offset + bytes.position()) > 0) {
                }
                for (DataSource source : new ArrayList<>(known.keySet())) {
                    File file = new File((String) org.robolectric.util.ReflectionHelpers.getField(source, "dataSource"));
                    if (file.isFile() && file.length() == bytes.capacity() && java.util.Arrays.equals(Files.readAllBytes(file.toPath()), bytes.array())) {
                        setDataSource(file.getAbsolutePath());
                        return;
                    }
                }
            } catch (IOException e) {
                // not a file: nothing is read from it
            }
        }

        @org.robolectric.annotation.Implementation
        @Override
        protected Bitmap getFrameAtTime(long timeUs, int option) {
            Map<DataSource, Map<Long, Bitmap>> all = org.robolectric.util.ReflectionHelpers.getStaticField(ShadowMediaMetadataRetriever.class, "frames");
            Map<Long, Bitmap> frames = all.get(org.robolectric.util.ReflectionHelpers.getField(this, "dataSource"));
            if (frames == null || frames.isEmpty()) return null;
            java.util.TreeMap<Long, Bitmap> times = new java.util.TreeMap<>(frames);
            Long before = times.floorKey(timeUs), after = times.ceilingKey(timeUs);
            Long at = after == null || before != null && option == android.media.MediaMetadataRetriever.OPTION_PREVIOUS_SYNC ? before
                    : before == null || option == android.media.MediaMetadataRetriever.OPTION_NEXT_SYNC || after - timeUs < timeUs - before ? after : before;
            return super.getFrameAtTime(at, option);
        }

        /** The length (ms) in an MP4 file's movie header and the width and height in its first track header, or null. */
        private static long[] movie(File file) {
            if (!file.isFile()) return null;
            try (java.io.RandomAccessFile in = new java.io.RandomAccessFile(file, "r")) {
                long[] movie = null;
                while (in.getFilePointer() + 8 <= in.length()) {
                    long start = in.getFilePointer(), size = in.readInt() & 0xFFFFFFFFL;
                    byte[] type = new byte[4];
                    in.readFully(type);
                    String box = new String(type, java.nio.charset.StandardCharsets.ISO_8859_1);
                    if (size < 8) break;
                    if (box.equals("moov") || box.equals("trak")) continue; // its boxes follow
                    int version = box.equals("mvhd") || box.equals("tkhd") ? in.readInt() >>> 24 : 0;
                    if (box.equals("mvhd")) {
                        in.skipBytes(version == 1 ? 16 : 8);
                        long scale = in.readInt() & 0xFFFFFFFFL, length = version == 1 ? in.readLong() : in.readInt() & 0xFFFFFFFFL;
                        movie = new long[] {length * 1000 / scale, 0, 0};
                    } else if (box.equals("tkhd") && movie != null && movie[1] == 0) {
                        in.skipBytes((version == 1 ? 32 : 20) + 52);
                        movie[1] = in.readInt() >>> 16;
                        movie[2] = in.readInt() >>> 16;
                    }
                    in.seek(start + size);
                }
                return movie;
            } catch (IOException e) {
                return null;
            }
        }
    }

    /**
     * The device's picture decoder, as Robolectric's native one but for a picture opened by its file descriptor: that is
     * read as a stream from the descriptor (which stays open), because the native runtime reads a descriptor only on the
     * main thread and an image loader decodes on its own threads. A descriptor of a video decodes to no picture.
     */
    @org.robolectric.annotation.Implements(value = android.graphics.BitmapFactory.class, minSdk = 26, isInAndroidSdk = false, callNativeMethodsByDefault = true,
            shadowPicker = PictureDecoder.Picker.class)
    public static class PictureDecoder extends org.robolectric.shadows.ShadowNativeBitmapFactory {
        /** Only with the native graphics (with the legacy ones, pictures are not decoded). */
        public static final class Picker extends org.robolectric.shadows.GraphicsShadowPicker<Object> {
            public Picker() {
                super(org.robolectric.shadows.ShadowBitmapFactory.class, PictureDecoder.class);
            }
        }

        @org.robolectric.annotation.Implementation
        protected static boolean nativeIsSeekable(java.io.FileDescriptor fd) {
            try {
                new java.io.FileInputStream(fd).getChannel().position();
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        @org.robolectric.annotation.Implementation
        protected static Bitmap nativeDecodeFileDescriptor(java.io.FileDescriptor fd, android.graphics.Rect padding, android.graphics.BitmapFactory.Options opts, long inBitmap, long colorSpace) {
            return android.graphics.BitmapFactory.decodeStream(new java.io.FileInputStream(fd), padding, opts);
        }
    }

    /** The colour moved towards white by the given part (0 to 1) of the way, at most two thirds. */
    private static int lighter(int color, float part) {
        float f = part * 2 / 3;
        int r = (color >> 16) & 0xFF, g = (color >> 8) & 0xFF, b = color & 0xFF;
        return 0xFF000000 | (int) (r + (255 - r) * f) << 16 | (int) (g + (255 - g) * f) << 8 | (int) (b + (255 - b) * f);
    }

    private static Map<String, Object> row(File file, int id, long added, String mime, int mediaType) {
        Map<String, Object> row = new HashMap<>();
        row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaType);
        row.put(MediaStore.MediaColumns.BUCKET_ID, (long) file.getParentFile().getAbsolutePath().toLowerCase().hashCode());
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        row.put(MediaStore.MediaColumns._ID, id);
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        row.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        row.put(MediaStore.MediaColumns.DATE_ADDED, added);
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, added);
        return row;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** As a query by arguments reads: its selection, and its page ("N offset M") after its sort order. */
    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        Bundle a = args == null ? Bundle.EMPTY : args;
        String limit = a.getString("android:query-arg-sql-limit");
        return query(uri, projection, a.getString(ContentResolver.QUERY_ARG_SQL_SELECTION), a.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
                a.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER) + (limit == null ? "" : " limit " + limit));
    }

    /** The rows of the table the uri names (images, video or files; one row by its address ".../ID"), newest first, with the columns asked for, one page if asked. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // It keeps no thumbnails: a reader of the thumbnails tables (an image loader) opens the picture itself.
        List<Map<String, Object>> rows = uri.getPathSegments().contains("thumbnails") ? new ArrayList<>()
                : uri.getPathSegments().contains("video") ? videos
                : uri.getPathSegments().contains("images") ? images : uri.getPathSegments().contains("file") ? files() : new ArrayList<>();
        Map<String, Set<String>> wanted = new HashMap<>();
        Matcher term = TERM.matcher(selection == null ? "" : selection);
        for (int i = 0; selectionArgs != null && i < selectionArgs.length && term.find(); i++) {
            if (term.group(1).equals(MediaStore.Files.FileColumns.MEDIA_TYPE) || term.group(1).equals(MediaStore.MediaColumns.BUCKET_ID)) {
                wanted.computeIfAbsent(term.group(1), k -> new HashSet<>()).add(selectionArgs[i]);
            }
        }
        String id = uri.getLastPathSegment();
        boolean one = id != null && id.matches("\\d+");
        String[] columns = projection != null ? projection : rows.isEmpty() ? new String[0] : rows.get(0).keySet().toArray(new String[0]);
        MatrixCursor cursor = new MatrixCursor(columns);
        Matcher page = PAGE.matcher(sortOrder == null ? "" : sortOrder);
        boolean paged = page.find();
        int skip = paged && page.group(2) != null ? Integer.parseInt(page.group(2)) : 0;
        int room = paged ? Integer.parseInt(page.group(1)) : Integer.MAX_VALUE;
        for (Map<String, Object> row : rows) {
            if (one && !id.equals(String.valueOf(row.get(MediaStore.MediaColumns._ID)))) continue;
            if (wanted.entrySet().stream().anyMatch(w -> !w.getValue().contains(String.valueOf(row.get(w.getKey()))))) continue;
            if (skip-- > 0) continue;
            if (room-- <= 0) break;
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) values[i] = row.get(columns[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    private List<Map<String, Object>> files() {
        List<Map<String, Object>> all = new ArrayList<>(images);
        all.addAll(videos);
        all.sort((a, b) -> Long.compare((long) b.get(MediaStore.MediaColumns.DATE_ADDED), (long) a.get(MediaStore.MediaColumns.DATE_ADDED)));
        return all;
    }

    /** A picture's or video's file, by its content address (".../ID"). */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Map<String, Object> row = byAddress(uri);
        if (row == null) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(new File((String) row.get(MediaStore.MediaColumns.DATA)), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    private Map<String, Object> byAddress(Uri uri) {
        for (Map<String, Object> row : files()) {
            if (uri.getLastPathSegment().equals(String.valueOf(row.get(MediaStore.MediaColumns._ID)))) return row;
        }
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * A picture or video an app adds (as one saved to the album): a row with its name and type, its file in the folder
     * its relative path names; the app writes the file through the address given back (an output stream to it).
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        boolean video = uri.getPathSegments().contains("video");
        if (!video && !uri.getPathSegments().contains("images")) return null;
        int id = files().stream().mapToInt(r -> (int) r.get(MediaStore.MediaColumns._ID)).max().orElse(0) + 1;
        String folder = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        File file = new File(new File(Environment.getExternalStorageDirectory(), folder != null ? folder
                : video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES), name != null ? name : String.valueOf(id));
        file.getParentFile().mkdirs();
        Map<String, Object> row = row(file, id, System.currentTimeMillis() / 1000, values.getAsString(MediaStore.MediaColumns.MIME_TYPE),
                video ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        (video ? videos : images).add(0, row);
        Uri address = ContentUris.withAppendedId(uri, id);
        update(address, values, null, null);
        // Written as a stream straight to the file (a file descriptor's close needs java.io opened to Robolectric).
        org.robolectric.Shadows.shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(address, () -> {
            try {
                return new java.io.FileOutputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return address;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /** A row's columns set (as an app clears IS_PENDING once its file is written), its size read again from its file. */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Map<String, Object> row = byAddress(uri);
        if (row == null) return 0;
        for (String key : values.keySet()) row.put(key, values.get(key));
        row.put(MediaStore.MediaColumns.SIZE, new File((String) row.get(MediaStore.MediaColumns.DATA)).length());
        return 1;
    }
}
