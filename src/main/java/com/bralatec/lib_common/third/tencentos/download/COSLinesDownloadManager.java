package com.bralatec.lib_common.third.tencentos.download;

import com.bralatec.lib_base.bean.media.COSSubtitleDescEntity;
import com.bralatec.lib_base.bean.media.VideoSubtitleEntity;
import com.bralatec.lib_common.third.tencentos.tools.CosFolderUtils;
import com.bralatec.lib_common.third.tencentos.tools.SubtitleUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import rxhttp.wrapper.utils.GsonUtil;

/**
 * Loads a video's lines from the local subtitle file (CosFolderUtils' path for the video id) or
 * downloads them from the description's uri into that file. Beside the file a mark file keeps the
 * description it was downloaded for, so a newer description can tell the file is stale.
 * Files are read and written on the io scheduler; listeners are called on the main thread.
 */
public class COSLinesDownloadManager {

    private final CompositeDisposable mLoads = new CompositeDisposable();

    /**
     * Each call gives a manager of its own, so cancelAll stops only the loads started through it.
     */
    public static COSLinesDownloadManager getInstance() {
        return new COSLinesDownloadManager();
    }

    /**
     * Fails when there is no local file for the video or it holds no lines.
     */
    public void loadLocalLines(String videoId, COSLinesListener listener) {
        load(videoId, readMark(videoId), false, listener);
    }

    /**
     * Downloads the lines unless useLocalFile is true and the local file was downloaded for the
     * same description.
     */
    public void downLoadSubtitle(boolean useLocalFile, String videoId, COSSubtitleDescEntity descEntity, COSLinesListener listener) {
        boolean download = !useLocalFile || !isSameDesc(readMark(videoId), descEntity)
                || CosFolderUtils.checkAndSubtitleFileFullPath(videoId, descEntity) == null;
        load(videoId, descEntity, download, listener);
    }

    public void cancelAll() {
        mLoads.clear();
    }

    /**
     * Deletes the video's local file and its mark when they were downloaded for another
     * description than descEntity.
     */
    public static void checkMarkFileAndDeleteStaleFile(String videoId, COSSubtitleDescEntity descEntity) {
        if (descEntity == null || isSameDesc(readMark(videoId), descEntity)) {
            return;
        }
        new File(CosFolderUtils.getSubtitleFileFullPath(videoId, descEntity)).delete();
        new File(markPath(videoId, descEntity)).delete();
    }

    private void load(String videoId, COSSubtitleDescEntity descEntity, boolean download, COSLinesListener listener) {
        mLoads.add(Observable.fromCallable(() -> {
                    if (download) {
                        downloadFile(videoId, descEntity);
                    }
                    return readLines(videoId, descEntity);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lines -> {
                    if (lines.isEmpty()) {
                        listener.onSubtitleLoadFailure(videoId, descEntity);
                    } else {
                        listener.onSubtitleLoadSuccess(videoId, descEntity, lines);
                    }
                }, error -> listener.onSubtitleLoadFailure(videoId, descEntity)));
    }

    private static void downloadFile(String videoId, COSSubtitleDescEntity descEntity) throws IOException {
        String uri = descEntity.uri;
        // The uri may be given as domain + path, without a scheme.
        URL url = new URL(uri.contains("://") ? uri : "https://" + uri);
        File file = new File(CosFolderUtils.getSubtitleFileFullPath(videoId, descEntity));
        File tmp = new File(file.getPath() + ".tmp");
        try (InputStream in = url.openStream(); OutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        if (!tmp.renameTo(file)) {
            tmp.delete();
            throw new IOException("cannot save " + file);
        }
        try (OutputStream out = new FileOutputStream(markPath(videoId, descEntity))) {
            out.write(GsonUtil.toJson(descEntity).getBytes("UTF-8"));
        }
    }

    /**
     * Reads the simple line format ("00:01:05,250text" per line) and falls back to SRT.
     */
    private static List<VideoSubtitleEntity> readLines(String videoId, COSSubtitleDescEntity descEntity) {
        String path = CosFolderUtils.checkAndSubtitleFileFullPath(videoId, descEntity);
        String content = path == null ? null : SubtitleUtils.readFile(path);
        if (content == null || content.isEmpty()) {
            return java.util.Collections.emptyList();
        }
        List<VideoSubtitleEntity> lines = SubtitleUtils.retrieveSubtitlesSimple(content, descEntity == null ? null : descEntity.getIdString(), videoId);
        if (lines == null || lines.isEmpty()) {
            lines = descEntity == null ? null : SubtitleUtils.retrieveSubtitles(content, descEntity);
        }
        return lines == null ? java.util.Collections.emptyList() : lines;
    }

    private static String markPath(String videoId, COSSubtitleDescEntity descEntity) {
        return CosFolderUtils.getSubtitleFileFullPath(videoId, descEntity) + ".mark";
    }

    private static COSSubtitleDescEntity readMark(String videoId) {
        if (videoId == null || videoId.isEmpty()) {
            return null;
        }
        File mark = new File(markPath(videoId, null));
        if (!mark.isFile()) {
            return null;
        }
        String json = SubtitleUtils.readFile(mark.getPath(), "UTF-8");
        try {
            return json == null ? null : GsonUtil.fromJson(json, COSSubtitleDescEntity.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean isSameDesc(COSSubtitleDescEntity saved, COSSubtitleDescEntity descEntity) {
        if (saved == null || descEntity == null) {
            return saved == descEntity;
        }
        return saved.createTime == descEntity.createTime
                && (saved.uri == null ? descEntity.uri == null : saved.uri.equals(descEntity.uri));
    }
}
