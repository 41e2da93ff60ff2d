/*
 * Models one feed item holding either a drama snippet or a course advertisement. getVideo and
 * getPlayVideo return the advertisement's course video whenever advertisement is non-null, even if
 * that video is null, and otherwise the drama's video. getPlayVideo converts the chosen video with
 * toTxVideo.
 */
package com.bralatec.lib_base.bean.media

import com.google.gson.annotations.SerializedName
import com.bralatec.lib_base.bean.ad.DramaItemWithAdInterface
import com.bralatec.lib_base.bean.base.BaseSubjectEntity
import com.bralatec.lib_base.bean.study.SimpleAdvertiseCourseEntity
import com.bralatec.lib_base.data.pojo.TxVideoEntity
import com.bralatec.lib_base.data.pojo.toTxVideo

class DramaWithAdvertiseEntity : BaseSubjectEntity(), DramaItemWithAdInterface<SimpleAdvertiseCourseEntity> {

    /**
     *  广告内容
      */
    @SerializedName("course")
    var advertisement : SimpleAdvertiseCourseEntity ?= null

    /**
     * Gson fills this from the JSON key snippet.
     */
    @SerializedName("snippet")
    var drama: DramaEntity?= null

    /**
     * Depends only on the inherited subject being COURSE, not on advertisement being set.
     */
    fun isAdvertisement() : Boolean {
        return "COURSE" == subject
    }

    fun getVideo() : CommonVideoEntity?{
        if(advertisement != null) {
            return advertisement?.courseAd?.video
        }else{
            return drama?.video
        }
    }

    fun getPlayVideo() : TxVideoEntity? {
        if(advertisement != null) {
            return advertisement?.courseAd?.video?.toTxVideo()
        }else{
            return drama?.video?.toTxVideo()
        }
    }

    override fun getAdvertisementEntity() : SimpleAdvertiseCourseEntity? {
        return advertisement
    }

    override fun getDramaEntity() : DramaItemInterface? {
        return drama
    }
}
