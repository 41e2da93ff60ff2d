/*
 * Describes one subtitle line of a video and exposes it through the subtitle interface. Seconds
 * and a time key are derived on first call and cached in fields skipped by parcelling, so an
 * unparcelled copy derives them again.
 */
package com.bralatec.lib_base.data.pojo

import android.os.Parcelable
import com.bralatec.lib_base.bean.media.SubtitleInterface
import java.io.Serializable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoLinesEntity(
    val createTime: Long,
    val id: String,
    val line: String,
    var lineCn: String,
    var lineEn: String,
    val shareCount: Int,
    val showMillisecond: Long,
    val subtitleId: String,
    val time: Long,
    var videoId: String,
    var current: Boolean = false,
    var isCheck: Boolean = false
) : Parcelable, SubtitleInterface, Serializable {

    /**
     * 时间转成秒返回
     */
    @IgnoredOnParcel
    private var timeSecond: Long = -1L

    /**
     * 字词的唯一字符串标识码
     */
    @IgnoredOnParcel
    private var uniqueTimeString: String? = null

    override fun videoId(): String = this.videoId

    override fun id(): String =  this.id

    override fun line(): String =  this.line

    override fun lineCn(): String =  this.lineCn

    override fun lineEn(): String =  this.lineEn

    override fun time(): Long =  this.time

    override fun timeSecond(): Long {
        // Divides millisecond time down to whole seconds, e.g. 65300 gives 65; a negative time
        // leaves -1.
        if (timeSecond <= 0L && time >= 0L) {
            timeSecond = time / 1000
        }
        return timeSecond
    }

    /**
     * Adds the display offset to the line time, e.g. 5000 + 200 gives 5200.
     */
    override fun timeMs(): Long =  this.time + this.showMillisecond

    override fun showMillisecond(): Long =  this.showMillisecond

    override fun uniqueTimeString(): String {
        if (uniqueTimeString == null) {
            // Built once from time and showMillisecond, e.g. 5000 and 200 give 5000_200.
            uniqueTimeString = String.format("%s_%s", time, showMillisecond)
        }
        return uniqueTimeString!!
    }
}
