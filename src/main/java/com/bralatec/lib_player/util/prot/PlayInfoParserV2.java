/*
 * Turns one parsed JSON answer into the values IPlayInfoParser exposes. The constructor runs parse
 * once, and every getter only returns what parse stored. Each section is optional: only the opt
 * readers of org.json are used, so a missing object or array leaves its field null or its list
 * empty instead of throwing. Qualities and resolutions are built together from the transcode
 * entries, and the url choice then reads the quality list, so the transcode loop must run before
 * it.
 */
package com.bralatec.lib_player.util.prot;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a version 2 getplayinfo answer: videoInfo (basicInfo, sourceVideo, masterPlayList,
 * transcodeList[]), imageSpriteInfo.imageSpriteList[] and keyFrameDescInfo.keyFrameDescList[].
 * The master play list is played when there is one, else the first transcode, else the source.
 * Version 2 files carry no DRM, so the token is null.
 */
public class PlayInfoParserV2 implements IPlayInfoParser {

    private String name;
    private String url;
    /**
     * Never null, even without sprites; only its two fields stay null then.
     */
    private final PlayImageSpriteInfo imageSpriteInfo = new PlayImageSpriteInfo();
    private final List<PlayKeyFrameDescInfo> keyFrameDescInfo = new ArrayList<>();
    private final List<VideoQuality> videoQualityList = new ArrayList<>();
    private final List<ResolutionName> resolutionNameList = new ArrayList<>();

    public PlayInfoParserV2(JSONObject response) {
        parse(response);
    }

    private void parse(JSONObject response) {
        JSONObject videoInfo = response.optJSONObject("videoInfo");
        if (videoInfo != null) {
            JSONObject basicInfo = videoInfo.optJSONObject("basicInfo");
            if (basicInfo != null) {
                name = basicInfo.optString("name", null);
            }
            JSONArray transcodeList = videoInfo.optJSONArray("transcodeList");
            if (transcodeList != null) {
                // i counts every array slot, skipped ones too, so index can have gaps: for
                // [object, "x", object] the two qualities get index 0 and 2.
                for (int i = 0; i < transcodeList.length(); i++) {
                    JSONObject transcode = transcodeList.optJSONObject(i);
                    if (transcode == null) continue;
                    // definition fills both title and name and is "" when absent; a missing url
                    // stays null.
                    VideoQuality quality = new VideoQuality(i, transcode.optString("definition"), transcode.optString("url", null));
                    quality.bitrate = transcode.optInt("bitrate");
                    quality.name = transcode.optString("definition");
                    videoQualityList.add(quality);

                    ResolutionName resolution = new ResolutionName();
                    resolution.width = transcode.optInt("width");
                    resolution.height = transcode.optInt("height");
                    resolution.type = "video";
                    resolution.name = quality.name;
                    // Added in step with videoQualityList, so position k in both lists describes
                    // the same transcode.
                    resolutionNameList.add(resolution);
                }
            }
            JSONObject master = videoInfo.optJSONObject("masterPlayList");
            if (master != null) {
                url = master.optString("url", null);
            }
            if (url == null && !videoQualityList.isEmpty()) {
                // If that first transcode has no url, url stays null and the source video is tried
                // next.
                url = videoQualityList.get(0).url;
            }
            JSONObject source = videoInfo.optJSONObject("sourceVideo");
            if (url == null && source != null) {
                url = source.optString("url", null);
            }
        }

        JSONObject sprite = response.optJSONObject("imageSpriteInfo");
        JSONArray spriteList = sprite == null ? null : sprite.optJSONArray("imageSpriteList");
        // Only the last entry of imageSpriteList is read: with three entries, index 2.
        JSONObject lastSprite = spriteList == null || spriteList.length() == 0 ? null : spriteList.optJSONObject(spriteList.length() - 1);
        if (lastSprite != null) {
            imageSpriteInfo.webVttUrl = lastSprite.optString("webVttUrl", null);
            JSONArray imageUrls = lastSprite.optJSONArray("imageUrls");
            if (imageUrls != null) {
                // The list is created only when the array exists, so imageUrls null means no array
                // and an empty list means an empty one.
                imageSpriteInfo.imageUrls = new ArrayList<>();
                for (int i = 0; i < imageUrls.length(); i++) {
                    imageSpriteInfo.imageUrls.add(imageUrls.optString(i));
                }
            }
        }

        JSONObject keyFrames = response.optJSONObject("keyFrameDescInfo");
        JSONArray keyFrameList = keyFrames == null ? null : keyFrames.optJSONArray("keyFrameDescList");
        if (keyFrameList != null) {
            for (int i = 0; i < keyFrameList.length(); i++) {
                JSONObject item = keyFrameList.optJSONObject(i);
                if (item == null) continue;
                PlayKeyFrameDescInfo info = new PlayKeyFrameDescInfo();
                info.content = item.optString("content");
                // timeOffset is in milliseconds and time in seconds: 12500 gives 12.5; a missing
                // offset gives 0.
                info.time = item.optLong("timeOffset") / 1000f;
                keyFrameDescInfo.add(info);
            }
        }
    }

    @Override
    public String getURL() {
        return url;
    }

    /** Version 2 has no encrypted streams. */
    @Override
    public String getEncryptedURL(PlayInfoConstant.EncryptedURLType type) {
        return null;
    }

    @Override
    public String getToken() {
        return null;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public PlayImageSpriteInfo getImageSpriteInfo() {
        return imageSpriteInfo;
    }

    @Override
    public List<PlayKeyFrameDescInfo> getKeyFrameDescInfo() {
        return keyFrameDescInfo;
    }

    @Override
    public List<VideoQuality> getVideoQualityList() {
        return videoQualityList;
    }

    @Override
    public VideoQuality getDefaultVideoQuality() {
        // The first transcode is the default; null when the answer had none.
        return videoQualityList.isEmpty() ? null : videoQualityList.get(0);
    }

    @Override
    public List<ResolutionName> getResolutionNameList() {
        return resolutionNameList;
    }
}
