package com.bralatec.lib_player.util.prot;

import java.util.List;

/**
 * Play information of one VOD file as answered by the getplayinfo service: the url to play, the
 * DRM token, and the optional sprite, key frame, quality and resolution data.
 */
public interface IPlayInfoParser {

    /** The url to hand to the player; with a DRM token this is the encrypted stream. */
    String getURL();

    /** The encrypted stream of the given type, or null when the file has none. */
    String getEncryptedURL(PlayInfoConstant.EncryptedURLType type);

    /** DRM token, null for a plain stream. */
    String getToken();

    /** The file's name. */
    String getName();

    PlayImageSpriteInfo getImageSpriteInfo();

    List<PlayKeyFrameDescInfo> getKeyFrameDescInfo();

    List<VideoQuality> getVideoQualityList();

    VideoQuality getDefaultVideoQuality();

    List<ResolutionName> getResolutionNameList();
}
