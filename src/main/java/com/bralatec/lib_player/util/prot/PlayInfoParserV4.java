/*
 * Builds the IPlayInfoParser values from one JSON answer in a single parse pass run by the
 * constructor; the getters then return what it stored. Without a media object nothing is set, so
 * strings stay null and lists empty. The DRM entries go into two parallel lists that
 * getEncryptedURL searches, and parse itself calls getEncryptedURL to pick the url, so those lists
 * must be filled before the url is chosen. Qualities and resolutions come from the sub-streams of
 * just one output.
 */
package com.bralatec.lib_player.util.prot;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a version 4 getplayinfo answer:
 * media.basicInfo (name), media.streamingInfo (plainOutput, drmOutput[], drmToken),
 * media.imageSpriteInfo and media.keyFrameDescInfo.keyFrameDescList[]. A file with a DRM token
 * plays its encrypted output; otherwise the plain output is played.
 */
public class PlayInfoParserV4 implements IPlayInfoParser {

    private String name;
    private String url;
    private String token;
    /**
     * encryptedTypes and encryptedUrls share indexes: entry i of one belongs with entry i of the
     * other.
     */
    private final List<String> encryptedTypes = new ArrayList<>();
    private final List<String> encryptedUrls = new ArrayList<>();
    private final PlayImageSpriteInfo imageSpriteInfo = new PlayImageSpriteInfo();
    private final List<PlayKeyFrameDescInfo> keyFrameDescInfo = new ArrayList<>();
    private final List<VideoQuality> videoQualityList = new ArrayList<>();
    private final List<ResolutionName> resolutionNameList = new ArrayList<>();

    public PlayInfoParserV4(JSONObject response) {
        parse(response);
    }

    private void parse(JSONObject response) {
        JSONObject media = response.optJSONObject("media");
        if (media == null) {
            return;
        }
        JSONObject basicInfo = media.optJSONObject("basicInfo");
        if (basicInfo != null) {
            name = basicInfo.optString("name", null);
        }

        JSONObject streamingInfo = media.optJSONObject("streamingInfo");
        if (streamingInfo != null) {
            String plainUrl = null;
            JSONObject plainOutput = streamingInfo.optJSONObject("plainOutput");
            if (plainOutput != null) {
                plainUrl = plainOutput.optString("url", null);
                parseSubStreams(plainOutput.optJSONArray("subStreams"));
            }
            JSONArray drmOutput = streamingInfo.optJSONArray("drmOutput");
            if (drmOutput != null) {
                for (int i = 0; i < drmOutput.length(); i++) {
                    JSONObject output = drmOutput.optJSONObject(i);
                    if (output == null) continue;
                    // A missing type becomes "", which matches no EncryptedURLType value.
                    encryptedTypes.add(output.optString("type"));
                    // A missing url is still added as null so both lists keep the same length.
                    encryptedUrls.add(output.optString("url", null));
                    // Sub-streams are read from a DRM output only while none were found yet: plain
                    // sub-streams win, else the first DRM output that yields any.
                    if (resolutionNameList.isEmpty()) {
                        parseSubStreams(output.optJSONArray("subStreams"));
                    }
                }
            }
            String drmToken = streamingInfo.optString("drmToken", null);
            // The token is used only when it is non-empty and at least one DRM entry exists; a
            // token without drmOutput leaves token null and plays plainUrl.
            if (drmToken != null && !drmToken.isEmpty() && !encryptedUrls.isEmpty()) {
                token = drmToken;
                // SimpleAES plays on every device, so it wins over the first entry.
                url = getEncryptedURL(PlayInfoConstant.EncryptedURLType.SIMPLEAES);
                if (url == null) {
                    // This first entry may itself be null when its url was missing.
                    url = encryptedUrls.get(0);
                }
            } else {
                url = plainUrl;
            }
        }

        JSONObject sprite = media.optJSONObject("imageSpriteInfo");
        if (sprite != null) {
            // Here the sprite is one object holding webVttUrl and imageUrls directly, not a list
            // of them.
            imageSpriteInfo.webVttUrl = sprite.optString("webVttUrl", null);
            JSONArray imageUrls = sprite.optJSONArray("imageUrls");
            if (imageUrls != null) {
                imageSpriteInfo.imageUrls = new ArrayList<>();
                for (int i = 0; i < imageUrls.length(); i++) {
                    imageSpriteInfo.imageUrls.add(imageUrls.optString(i));
                }
            }
        }

        JSONObject keyFrames = media.optJSONObject("keyFrameDescInfo");
        JSONArray keyFrameList = keyFrames == null ? null : keyFrames.optJSONArray("keyFrameDescList");
        if (keyFrameList != null) {
            for (int i = 0; i < keyFrameList.length(); i++) {
                JSONObject item = keyFrameList.optJSONObject(i);
                if (item == null) continue;
                PlayKeyFrameDescInfo info = new PlayKeyFrameDescInfo();
                info.content = item.optString("content");
                // timeOffset is in milliseconds; the holder keeps seconds.
                info.time = item.optLong("timeOffset") / 1000f;
                keyFrameDescInfo.add(info);
            }
        }
    }

    /**
     * Adds one ResolutionName and one VideoQuality per object in the array, so both lists grow in
     * step. The VideoQuality gets the resolution name as title and no url, and its index i
     * restarts at 0 for each call and counts skipped slots too.
     */
    private void parseSubStreams(JSONArray subStreams) {
        if (subStreams == null) {
            return;
        }
        for (int i = 0; i < subStreams.length(); i++) {
            JSONObject stream = subStreams.optJSONObject(i);
            if (stream == null) continue;
            ResolutionName resolution = new ResolutionName();
            resolution.width = stream.optInt("width");
            resolution.height = stream.optInt("height");
            resolution.type = stream.optString("type", null);
            resolution.name = stream.optString("resolutionName", null);
            resolutionNameList.add(resolution);
            videoQualityList.add(new VideoQuality(i, resolution.name, null));
        }
    }

    @Override
    public String getURL() {
        return url;
    }

    @Override
    public String getEncryptedURL(PlayInfoConstant.EncryptedURLType type) {
        for (int i = 0; i < encryptedTypes.size(); i++) {
            // Matching ignores case, so a service type "simpleaes" still counts as SIMPLEAES; with
            // duplicate types the first wins. type must not be null, since its getValue is called.
            if (type.getValue().equalsIgnoreCase(encryptedTypes.get(i))) {
                return encryptedUrls.get(i);
            }
        }
        return null;
    }

    @Override
    public String getToken() {
        return token;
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
        // The default is the first sub-stream, whose url is always null; the url to play comes
        // from getURL.
        return videoQualityList.isEmpty() ? null : videoQualityList.get(0);
    }

    @Override
    public List<ResolutionName> getResolutionNameList() {
        return resolutionNameList;
    }
}
