/*
 * Each value is a separate file named key.index, and recency is the file's lastModified time. get
 * touches the files to mark the entry as used. Editor writes go to key.index.tmp and are renamed
 * into place at commit. trimToSize deletes the oldest entries until the total fits. A version file
 * holding "appVersion,valueCount" decides at open whether the directory is wiped. Public
 * operations lock the cache instance.
 */
package com.bralatec.lib_base.store;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A size-bounded cache of entries on disk, each entry a fixed number of values (files
 * "key.0", "key.1", ...). Reading an entry marks it as used; when the total size exceeds the
 * maximum, the least recently used entries are deleted. A new app version (or value count) wipes
 * the directory when it is opened.
 */
public final class DiskLruCache implements Closeable {

    /**
     * Excluded from entry files, so it is neither counted nor trimmed.
     */
    private static final String VERSION_FILE = "cache.version";
    /**
     * Pending edits are not counted and never trimmed until they are committed.
     */
    private static final String TEMP_SUFFIX = ".tmp";

    private final File directory;
    private final int valueCount;
    private final long maxSize;
    private boolean closed;

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /**
     * Opens the cache in directory, creating it if needed.
     */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (valueCount <= 0) {
            throw new IllegalArgumentException("valueCount <= 0");
        }
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        // Example: appVersion 3 with valueCount 2 gives "3,2". Any other stored text, or a missing
        // file, deletes everything in the directory, then writes the new version.
        String version = appVersion + "," + valueCount;
        File versionFile = new File(directory, VERSION_FILE);
        if (!versionFile.exists() || !version.equals(readText(versionFile))) {
            deleteContents(directory);
            writeText(versionFile, version);
        }
        DiskLruCache cache = new DiskLruCache(directory, valueCount, maxSize);
        // Trims at once, because maxSize may be smaller than when the existing files were written.
        cache.trimToSize();
        return cache;
    }

    /**
     * The entry for key, or null when it has no complete entry.
     */
    public synchronized Snapshot get(String key) throws IOException {
        checkNotClosed();
        File[] files = cleanFiles(key);
        long now = System.currentTimeMillis();
        // Every value file must exist; if one index is missing the key is treated as absent, and
        // nothing is touched.
        for (File file : files) {
            if (!file.isFile()) {
                return null;
            }
        }
        for (File file : files) {
            // Marks the entry as most recently used, so trimToSize removes it last.
            file.setLastModified(now);
        }
        Snapshot snapshot = new Snapshot(key, files);
        try {
            snapshot.open();
        } catch (FileNotFoundException e) {
            return null;
        }
        return snapshot;
    }

    /**
     * An editor for key's entry; its values are published by {@link Editor#commit()}.
     */
    public synchronized Editor edit(String key) throws IOException {
        checkNotClosed();
        // No check is made for another editor of the same key.
        return new Editor(key);
    }

    /**
     * Deletes key's entry; true if there was one.
     */
    public synchronized boolean remove(String key) throws IOException {
        checkNotClosed();
        boolean removed = false;
        // Throws on the first file that cannot be deleted; values deleted before it stay deleted.
        for (File file : cleanFiles(key)) {
            if (file.exists()) {
                if (!file.delete()) {
                    throw new IOException("failed to delete " + file);
                }
                removed = true;
            }
        }
        return removed;
    }

    /** The bytes the entries take now. */
    public synchronized long size() {
        long size = 0;
        // Scans the directory on every call and counts every file other than the version file and
        // temp files.
        for (File file : entryFiles()) {
            size += file.length();
        }
        return size;
    }

    public long getMaxSize() {
        return maxSize;
    }

    public File getDirectory() {
        return directory;
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    /** Values are written through at commit; this only applies the size bound. */
    public synchronized void flush() throws IOException {
        checkNotClosed();
        trimToSize();
    }

    @Override
    public synchronized void close() throws IOException {
        if (closed) {
            return;
        }
        // Trims before closing; after this, public operations other than close and size throw.
        trimToSize();
        closed = true;
    }

    /** Closes the cache and deletes all its entries. */
    public void delete() throws IOException {
        // The version file is deleted as well, so the next open starts with an empty directory.
        close();
        deleteContents(directory);
    }

    private void trimToSize() {
        // Example: with maxSize 100, an older entry of 60 bytes and a newer one of 50 total 110.
        // Sorting by lastModified puts the older one first, its files are deleted and the loop
        // stops at 50.
        List<File> files = entryFiles();
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        if (size <= maxSize) {
            return;
        }
        files.sort(Comparator.comparingLong(File::lastModified));
        for (File file : files) {
            if (size <= maxSize) {
                break;
            }
            String name = file.getName();
            // The key is everything before the last dot, so "a.b.0" gives "a.b". Deleting all of a
            // key's values here means its other files later in the list no longer exist and are
            // skipped by the exists() check below.
            String key = name.substring(0, name.lastIndexOf('.'));
            for (File value : cleanFiles(key)) {
                long length = value.length();
                // length is read before deletion, because a deleted file reports 0.
                if (value.exists() && value.delete()) {
                    size -= length;
                }
            }
        }
    }

    private List<File> entryFiles() {
        List<File> result = new ArrayList<>();
        File[] files = directory.listFiles();
        if (files == null) {
            return result;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isFile() && !name.equals(VERSION_FILE) && !name.endsWith(TEMP_SUFFIX)) {
                result.add(file);
            }
        }
        return result;
    }

    private File[] cleanFiles(String key) {
        File[] files = new File[valueCount];
        for (int i = 0; i < valueCount; i++) {
            files[i] = new File(directory, key + "." + i);
        }
        return files;
    }

    private void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("cache is closed");
        }
    }

    /**
     * Recursive; it stops at the first file that cannot be deleted.
     */
    private static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if (!file.delete()) {
                throw new IOException("failed to delete " + file);
            }
        }
    }

    /**
     * Used for the version file and for Editor.getString.
     */
    private static String readText(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return readFully(in);
        }
    }

    private static void writeText(File file, String text) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String readFully(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, count);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * The values of an entry as they were when it was read.
     */
    public final class Snapshot implements Closeable {
        private final String key;
        private final File[] files;
        private final List<InputStream> opened = new ArrayList<>();
        private final InputStream[] ins;
        private final long[] lengths;

        /**
         * The arrays are sized to valueCount through files, so an index must lie between 0 and
         * valueCount - 1.
         */
        private Snapshot(String key, File[] files) {
            this.key = key;
            this.files = files;
            this.ins = new InputStream[files.length];
            this.lengths = new long[files.length];
        }

        private void open() throws IOException {
            try {
                for (int i = 0; i < files.length; i++) {
                    // Lengths are recorded when the entry is opened, not when its streams are
                    // read.
                    lengths[i] = files[i].length();
                    ins[i] = new FileInputStream(files[i]);
                    opened.add(ins[i]);
                }
            } catch (IOException e) {
                // A failure partway through closes the streams already opened before rethrowing.
                close();
                throw e;
            }
        }

        public String getKey() {
            return key;
        }

        /**
         * The same stream is returned on every call, so reading it, or calling getString, consumes
         * it: a second getString on one index returns only what is left, usually an empty string.
         */
        public InputStream getInputStream(int index) throws IOException {
            return ins[index];
        }

        public String getString(int index) throws IOException {
            return readFully(ins[index]);
        }

        public long getLength(int index) {
            return lengths[index];
        }

        public Editor edit() throws IOException {
            return DiskLruCache.this.edit(key);
        }

        @Override
        public void close() {
            // Close errors are ignored, and clearing the list makes a second close do nothing.
            for (InputStream in : opened) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            opened.clear();
        }
    }

    /**
     * Writes values to temporary files; commit publishes them, abort drops them. A new entry needs
     * every value before it can be committed.
     */
    public final class Editor {
        private final String key;
        private final boolean[] written;
        private boolean done;

        private Editor(String key) {
            this.key = key;
            // One flag per value index; commit publishes only the flagged indices.
            this.written = new boolean[valueCount];
        }

        private File tempFile(int index) {
            return new File(directory, key + "." + index + TEMP_SUFFIX);
        }

        public OutputStream newOutputStream(int index) throws IOException {
            if (done) {
                throw new IllegalStateException("editor is finished");
            }
            // The index counts as written as soon as the stream is opened, so a stream that gets
            // no bytes publishes an empty value.
            written[index] = true;
            return new FileOutputStream(tempFile(index));
        }

        public void set(int index, String value) throws IOException {
            try (OutputStream out = newOutputStream(index)) {
                out.write(value.getBytes(StandardCharsets.UTF_8));
            }
        }

        /** The value last committed at index, or null. */
        public String getString(int index) throws IOException {
            // Reads the published file, not the pending temp file, so values written by this
            // editor are not visible here before commit.
            File file = cleanFiles(key)[index];
            return file.isFile() ? readText(file) : null;
        }

        public void commit() throws IOException {
            synchronized (DiskLruCache.this) {
                if (done) {
                    throw new IllegalStateException("editor is finished");
                }
                // done is set before the checks, so an editor whose commit failed cannot be
                // committed again.
                done = true;
                File[] clean = cleanFiles(key);
                for (int i = 0; i < valueCount; i++) {
                    // An existing entry may update only some indices; a new one needs them all.
                    // Example: with valueCount 2, writing only index 0 while key.1 does not exist
                    // drops the temp files and throws.
                    if (!written[i] && !clean[i].isFile()) {
                        abortFiles();
                        throw new IllegalStateException("new entry " + key + " has no value for index " + i);
                    }
                }
                for (int i = 0; i < valueCount; i++) {
                    if (written[i]) {
                        File temp = tempFile(i);
                        // && binds tighter than ||: publishing fails if an old file exists and
                        // cannot be deleted, or if the rename fails.
                        if (clean[i].exists() && !clean[i].delete() || !temp.renameTo(clean[i])) {
                            throw new IOException("failed to publish " + clean[i]);
                        }
                    }
                }
                // The committed entry has the newest timestamps, so older entries go first; an
                // entry larger than maxSize on its own is removed as well.
                trimToSize();
            }
        }

        public void abort() throws IOException {
            synchronized (DiskLruCache.this) {
                // Published values stay as they were; later newOutputStream or commit calls throw.
                done = true;
                abortFiles();
            }
        }

        private void abortFiles() {
            for (int i = 0; i < valueCount; i++) {
                File temp = tempFile(i);
                if (temp.exists()) {
                    // The result is not checked; a temp file that remains is excluded from size
                    // and trimming.
                    temp.delete();
                }
            }
        }
    }

    @Override
    public String toString() {
        return "DiskLruCache{" + directory + ", values " + valueCount + ", max " + maxSize + "}";
    }
}
