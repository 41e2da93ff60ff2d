// Stand-in for the rxhttp library (not served here): the response cache that RxHttpPlugins.setCache sets up.
package rxhttp.wrapper.cahce;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Response bodies on disk, one file per request key: the time written, the content type, the body.
 * When the directory grows past maxSize the oldest files go first.
 */
public final class DiskCache {

    private final File directory;
    private final long maxSize;
    private final CacheMode cacheMode;
    private final long validTime;

    public DiskCache(File directory, long maxSize, CacheMode cacheMode, long validTime) {
        this.directory = directory;
        this.maxSize = maxSize;
        this.cacheMode = cacheMode;
        this.validTime = validTime;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public long getValidTime() {
        return validTime;
    }

    /** The entry for key, or null when there is none or it is older than maxAge (maxAge < 0: any age). */
    public synchronized Entry get(String key, long maxAge) {
        File file = fileFor(key);
        if (!file.isFile()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            long time = in.readLong();
            String contentType = in.readUTF();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            if (maxAge >= 0 && System.currentTimeMillis() - time > maxAge) {
                return null;
            }
            return new Entry(contentType.isEmpty() ? null : contentType, body.toByteArray());
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized void put(String key, String contentType, byte[] body) {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            return;
        }
        File file = fileFor(key);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeLong(System.currentTimeMillis());
            out.writeUTF(contentType == null ? "" : contentType);
            out.write(body);
        } catch (IOException e) {
            file.delete();
            return;
        }
        trim();
    }

    private void trim() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        // the times are read once: another request may write a file while they are sorted
        java.util.Map<File, Long> modified = new java.util.HashMap<>();
        for (File f : files) {
            total += f.length();
            modified.put(f, f.lastModified());
        }
        Arrays.sort(files, Comparator.comparingLong(modified::get));
        for (int i = 0; i < files.length && total > maxSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private File fileFor(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b));
            }
            return new File(directory, name.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Entry {
        public final String contentType;
        public final byte[] body;

        Entry(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }
}
