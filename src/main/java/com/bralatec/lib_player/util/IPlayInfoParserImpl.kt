/*
 * Answers IPlayInfoParser queries from the url and token fixed at construction, without parsing
 * any response; each getter returns a constant or a fresh default, so calls may come in any order.
 */
package com.bralatec.lib_player.util

import com.bralatec.lib_player.util.prot.IPlayInfoParser
import com.bralatec.lib_player.util.prot.PlayImageSpriteInfo
import com.bralatec.lib_player.util.prot.PlayInfoConstant
import com.bralatec.lib_player.util.prot.PlayKeyFrameDescInfo
import com.bralatec.lib_player.util.prot.ResolutionName
import com.bralatec.lib_player.util.prot.VideoQuality

class IPlayInfoParserImpl(private val url: String, private val token: String) : IPlayInfoParser {

    override fun getURL(): String {
        return url
    }

    /**
     * Ignores type, so every encryption type yields the same url.
     */
    override fun getEncryptedURL(type: PlayInfoConstant.EncryptedURLType): String {
        return url
    }

    override fun getToken(): String {
        return token
    }

    /**
     * Returns the token as the name, so name and token are always equal.
     */
    override fun getName(): String {
        return token
    }

    override fun getImageSpriteInfo(): PlayImageSpriteInfo {
        return PlayImageSpriteInfo()
    }

    /**
     * Each call builds a new empty list; the quality and resolution getters below do the same.
     */
    override fun getKeyFrameDescInfo(): List<PlayKeyFrameDescInfo> {
        return ArrayList()
    }

    override fun getVideoQualityList(): List<VideoQuality> {
        return ArrayList()
    }

    override fun getDefaultVideoQuality(): VideoQuality {
        return VideoQuality()
    }

    override fun getResolutionNameList(): List<ResolutionName> {
        return ArrayList()
    }
}
