package com.bralatec.lib_common.third.tencentos.download;

import com.bralatec.lib_base.bean.media.COSSubtitleDescEntity;
import com.bralatec.lib_base.bean.media.VideoSubtitleEntity;

import java.util.List;

/**
 * Result of a lines load by COSLinesDownloadManager, delivered on the main thread. descEntity is
 * null when the lines came from the local file without a saved description.
 */
public interface COSLinesListener {

    void onSubtitleLoadSuccess(String videoId, COSSubtitleDescEntity descEntity, List<VideoSubtitleEntity> result);

    void onSubtitleLoadFailure(String videoId, COSSubtitleDescEntity descEntity);
}
