/*
 * Holds, for the whole process, one picture-editing session: music path and name, subtitle
 * bubbles, original and composite image paths, and the speech file path. Screens share it through
 * getInstance. getShowBitmap chooses which image to decode, and getAllTextEn joins the subtitle
 * texts.
 */
package com.tencent.qcloud.ugckit.module.singlepic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.qcloud.ugckit.module.effect.bubble.TCBubbleViewInfo;

import java.util.List;

public class TCSinglePicManager {
    // 背景音
    private String mBgmPath;
    private String mBgmName;
    // 字幕文字
    private List<TCBubbleViewInfo> mBubbles;
    // 原始的照片
    private String mImagePath;
    // 合成的图片(图片加字幕)
    private String mCompositeImagePath;
    // 合成的字幕pcm
    private String mSpeakPath;

    /**
     * volatile plus the double check in getInstance creates the instance once even under
     * concurrent first calls, and later calls skip the lock.
     */
    private static volatile TCSinglePicManager mManager;

    public static TCSinglePicManager getInstance() {
        if (mManager == null) {
            synchronized (TCSinglePicManager.class) {
                if (mManager == null) {
                    mManager = new TCSinglePicManager();
                }
            }
        }
        return mManager;
    }

    private TCSinglePicManager() {
    }

    public void saveBgm(String path, String name) {
        mBgmPath = path;
        mBgmName = name;
    }

    public String getBgmPath() {
        return mBgmPath;
    }

    public String getBgmName() {
        return mBgmName;
    }

    public List<TCBubbleViewInfo> getBubbles() {
        return mBubbles;
    }

    public void setBubbles(List<TCBubbleViewInfo> bubbles) {
        this.mBubbles = bubbles;
    }

    public String getImagePath() {
        return mImagePath;
    }

    public void setImagePath(String imagePath) {
        this.mImagePath = imagePath;
    }

    public String getCompositeImagePath() {
        return mCompositeImagePath;
    }

    public void setCompositeImagePath(String compositeImagePath) {
        this.mCompositeImagePath = compositeImagePath;
    }

    public String getSpeakPath() {
        return mSpeakPath;
    }

    public void setSpeakPath(String speakPath) {
        this.mSpeakPath = speakPath;
    }

    public Bitmap getShowBitmap() {
        // The composite wins when both paths are set. Each call decodes the file again, returning
        // a new bitmap, or null when no path is set or decoding fails.
        if (!TextUtils.isEmpty(mCompositeImagePath)) {
            return getBitmapForPath(mCompositeImagePath);
        } else if (!TextUtils.isEmpty(mImagePath)) {
            return getBitmapForPath(mImagePath);
        }
        return null;
    }

    public Bitmap getOriginalBitmap(){
        if (!TextUtils.isEmpty(mImagePath)) {
            return getBitmapForPath(mImagePath);
        }
        return null;
    }

    private Bitmap getBitmapForPath(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 获取所有字幕文字(用换行分割)
     *
     * @return
     */
    public String getAllTextEn() {
        // Example: bubbles with texts A, B and C give "A\nB\nC" with no trailing newline; a null
        // or empty list gives "".
        if (mBubbles == null || mBubbles.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        int count = mBubbles.size();
        for (int i = 0; i < count; i++) {
            builder.append(mBubbles.get(i).getViewParams().textEn);
            if (i < count - 1) {
                builder.append("\n");
            }
        }
        return builder.toString();
    }

    public void clear() {
        // Paths become empty strings, which TextUtils.isEmpty treats like null. The list is
        // emptied before it is dropped, which also empties any list a caller got from getBubbles.
        mBgmPath = "";
        mBgmName = "";
        if (mBubbles != null) {
            mBubbles.clear();
            mBubbles = null;
        }
        mImagePath = "";
        mCompositeImagePath = "";
    }
}
