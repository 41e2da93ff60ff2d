/*
 * Supplies device identifiers, channel names and channel-based invite codes for the app. An
 * Android ID lookup tries the in-memory field, then SharedPrefs, then DeviceUtils. Channel names
 * are memoized in object fields after their first string resource read. The dy channel from
 * HumeSDK takes precedence over the two ad channel keywords, both when deciding special channels
 * and when picking invite codes. Failures fall back to random UUID hex strings, "official" or 0.
 */
package com.bralatec.lib_base.util

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.Utils
import com.bytedance.hume.readapk.HumeSDK
import com.bralatec.lib_base.R
import com.bralatec.lib_base.store.SharedPrefs
import java.io.BufferedReader
import java.io.FileReader
import java.util.Locale
import java.util.UUID

object DeviceIdUtils {

    /**
     * In-memory copy of the Android ID; it is set only when DeviceUtils returns a value, not when
     * the value comes from SharedPrefs.
     */
    private var androidId: String? = null
    /**
     * channel and channelUm memoize the string resources read by internalChannelName and
     * umChannelName; an empty value is never kept, so it is read again on each call.
     */
    private var channel: String? = null
    private var channelUm: String? = null

    /**
     * @see com.blankj.utilcode.util.DeviceUtils.getAndroidID()
     *
     * 和 DeviceUtils.getAndroidID 方法功能一样，只是返回的时候做了缓存处理。
     */
    @JvmStatic
    fun generateRawAndroidId(): String {
        try {
            // A non-empty in-memory value skips the prefs read.
            androidId?.let {
                if (it.isNotEmpty()) {
                    return it
                }
            }

            // A prefs hit returns without filling the field, so later calls read prefs again.
            val cachedAndroidId = getCachedAndroidId()
            if (cachedAndroidId.isNotEmpty()) {
                return cachedAndroidId
            }

            // This local shadows the field; this.androidId below writes the field, and the value
            // is then persisted so a new process finds it in prefs.
            val androidId = DeviceUtils.getAndroidID()
            if (!androidId.isNullOrEmpty()) {
                this.androidId = androidId
                saveCachedAndroidId(androidId)
                return androidId
            }
        } catch (e: Throwable) {
            // 出错时使用下面的随机ID
        }

        // Reached when every source is empty or throws: a 32-char lowercase hex UUID without
        // dashes. It is not cached, so each such call returns a different value.
        return UUID.randomUUID().toString().replace("-", "").lowercase(Locale.getDefault())
    }

    private fun getCachedAndroidId(): String {
        // Same key as saveCachedAndroidId; a missing value becomes "" so the caller's isNotEmpty
        // check treats it as absent.
        val value = SharedPrefs.deserializePref("_android_id_", String::class.java, false)
        return value ?: ""
    }

    private fun saveCachedAndroidId(androidId: String) {
        SharedPrefs.serializePref("_android_id_", androidId, String::class.java, false)
    }

    /**
     * 获取失败时返回随机生成的ID。
     *
     * @see com.blankj.utilcode.util.DeviceUtils.getUniqueDeviceId
     */
    @JvmStatic
    fun generateDeviceId(context: Context) = generateDeviceId()

    @JvmStatic
    fun generateDeviceId(): String = try {
        // Any Throwable, including Errors, falls back to the same dashless random UUID format as
        // generateRawAndroidId, and that value is not stored.
        DeviceUtils.getUniqueDeviceId("diptok", true)
    } catch (e: Throwable) {
        UUID.randomUUID().toString().replace("-", "").lowercase(Locale.getDefault())
    }

    /**
     * 以35开头
     * 规则：
     *  35 + Build.BOARD.length % 10 + Build.BRAND.length % 10 +
     * Build.CPU_ABI.length % 10 + Build.DEVICE.length % 10 +
     * Build.DISPLAY.length % 10 + Build.HOST.length % 10 + Build.ID.length % 10
     * + Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 +
     * Build.PRODUCT.length % 10 + Build.TAGS.length % 10 + Build.TYPE.length %
     * 10 + Build.USER.length % 10
     * 共计15位
     *
     */
    fun composeId(): String {
        // Each term is a length modulo 10 and so adds exactly one digit, giving "35" plus 13
        // digits, 15 characters. For example, a BOARD of length 12 contributes 2.
        val m_szDevIDShort = "35" + Build.BOARD.length % 10 + Build.BRAND.length % 10 +
                Build.CPU_ABI.length % 10 + Build.DEVICE.length % 10 +
                Build.DISPLAY.length % 10 + Build.HOST.length % 10 + Build.ID.length % 10 +
                Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 +
                Build.PRODUCT.length % 10 + Build.TAGS.length % 10 + Build.TYPE.length %
                10 + Build.USER.length % 10

        return m_szDevIDShort
    }


    @JvmStatic
    val totalRam: Int
        get() {
            var ram: String? = null
            try {
                // Only the first line is read; on Linux this is normally the MemTotal line in kB,
                // with the number at token index 1.
                val localBufferedReader = BufferedReader(
                    FileReader("/proc/meminfo"), 8192
                )
                val str = localBufferedReader.readLine()
                val arrayOfString = str.split("\\s+".toRegex()).toTypedArray()
                ram = arrayOfString[1]
                localBufferedReader.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return if (ram != null) {
                // Converts kB to GB, rounding up: 7812345 kB / 1048576 ≈ 7.45, and ceil gives 8.
                // If the read fails, ram stays null and 0 is returned.
                Math.ceil((("" + ram).toFloat() / (1024 * 1024)).toDouble()).toInt()
            } else 0

        }


    /**
     * 需要访问PackageManager来获取应用程序信息，存在一定的性能开销；
     * 读取UMENG_CHANNEL后固定返回 "official"
     */
    @Deprecated("use getChannelName()")
    @JvmStatic
    fun getInternalChannelName(app: Application = Utils.getApp()): String? {
        var name: String? = null
        try {
            val info = app.packageManager.getApplicationInfo(
                app.packageName, PackageManager.GET_META_DATA
            )
            //获取渠道号
            name = info.metaData.getString("UMENG_CHANNEL")
            name = "official"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return name
    }

    @JvmStatic
    val umChannelName: String
        get() {
            // A null or empty cache falls through to the resource read.
            if (!channelUm.isNullOrEmpty()) {
                return channelUm!!
            }

            return try {
                // The resource value is cached in channelUm by also, then returned.
                Utils.getApp().getString(R.string.android_channel_um).also {
                    channelUm = it
                }
            } catch (e: PackageManager.NameNotFoundException) {
                "official"
            }
        }

    @JvmStatic
    val internalChannelName: String
        get() {
            if (!channel.isNullOrEmpty()) {
                return channel!!
            }

            return try {
                Utils.getApp().getString(R.string.android_channel).also {
                    channel = it
                }
            } catch (e: PackageManager.NameNotFoundException) {
                "official"
            }
        }

    /**
     * 是否是从抖音渠道投放注册
     */
    @JvmStatic
    val isFromDyChannel: Boolean
        get() {
            // Any non-empty channel string from HumeSDK counts as dy; null and "" do not.
            val dyChannel = HumeSDK.getChannel(Utils.getApp())
            return !TextUtils.isEmpty(dyChannel)
        }

    @JvmStatic
    val dyInviteCode: String
        get() {
            val dyChannel = HumeSDK.getChannel(Utils.getApp())
            return if (!TextUtils.isEmpty(dyChannel)) {
                // The elvis gives "" if the transform returns null.
                transformDyInviteCode(dyChannel) ?: ""
            } else ""
        }

    private fun transformDyInviteCode(dyChannel: String): String? {
        //含有 "_" 时取最后一段作为邀请码
        return if (dyChannel.contains("_")) {
            // "x_y_123" yields "123"; a trailing underscore, as in "abc_", yields "".
            dyChannel.split("_").lastOrNull()
        } else {
            dyChannel
        }
    }

    @JvmStatic
    fun isSpecialChannel(): Boolean {
        // The dy check runs before the keyword check, the same precedence used by
        // getSpecialChannelInviteCode.
        if (isFromDyChannel) {
            return true
        }

        var specialChannel = false
        for (channelKeyword in arrayOf("AD_BILIBILI", "AD_YINGYONGBAO")) {
            // The comparison ignores case, so "ad_bilibili" also matches.
            if (channelKeyword.equals(umChannelName, true)) {
                specialChannel = true
                break
            }
        }

        return specialChannel
    }

    @JvmStatic
    fun getSpecialChannelInviteCode(): String {
        var code = ""

        // Precedence is the dy invite code, then the fixed codes for the two ad channels; any
        // other channel returns "".
        if (isFromDyChannel) {
            code = dyInviteCode
        } else if ("AD_BILIBILI".equals(umChannelName, true)) {
            code = "111"
        } else if ("AD_YINGYONGBAO".equals(umChannelName, true)) {
            //应用宝来的用户，使用预先配置的邀请码
            code = "188"
        }

        return code
    }
}
