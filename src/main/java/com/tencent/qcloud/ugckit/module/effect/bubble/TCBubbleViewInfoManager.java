package com.tencent.qcloud.ugckit.module.effect.bubble;

import java.util.ArrayList;
import java.util.List;

/**
 * The subtitle bubbles of the video being edited, kept while the effect screens come and go.
 */
public class TCBubbleViewInfoManager {

    private static final TCBubbleViewInfoManager sInstance = new TCBubbleViewInfoManager();

    private final List<TCBubbleViewInfo> mInfoList = new ArrayList<>();

    public static TCBubbleViewInfoManager getInstance() {
        return sInstance;
    }

    public void add(TCBubbleViewInfo info) {
        mInfoList.add(info);
    }

    public TCBubbleViewInfo get(int index) {
        return mInfoList.get(index);
    }

    public int size() {
        return mInfoList.size();
    }

    public void clear() {
        mInfoList.clear();
    }
}
