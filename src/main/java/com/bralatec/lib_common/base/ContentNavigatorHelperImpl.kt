/*
 * Reads navigation payloads that another source has put on the clipboard. Two formats are
 * accepted. The first is "_d_" + URL-encoded JSON + "_d_", parsed as NavigatorContent. The second
 * is an http link whose query has from=diptok and args=JSON, parsed as BaseNavigatorContent.
 * onReadBusinessArgsAndAction does nothing until markAppReady has run. markAppReady itself handles
 * the clipboard at once when the top activity is a resumed BaseActivity. A course payload with an
 * id opens the course detail page and clears the clipboard. Parse and decode errors are logged and
 * swallowed.
 */
package com.bralatec.lib_common.base

import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.bralatec.lib_base.base.AbsBaseActivity
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.base.BaseNavigatorContent
import com.bralatec.lib_base.base.ContentNavigatorHelper
import com.bralatec.lib_base.base.NavigatorContent
import com.bralatec.lib_base.util.AppCommonUtils
import com.bralatec.lib_common.router.RouterStudy
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.net.URLDecoder

class ContentNavigatorHelperImpl : ContentNavigatorHelper {

    /**
     * False until markAppReady is called; nothing sets it back.
     */
    private var isReady = false

    override fun onReadBusinessArgsAndAction(context: Context) {
        if (!isReady) {
            return
        }
        readBusinessTextInternal(context)
    }

    override fun markAppReady() {
        this.isReady = true
        val topActivity = AbsBaseActivity.findFirstTopActivity()
        if (topActivity != null) {
            if (topActivity is BaseActivity<*, *> && topActivity.isActivityResumed) {
                // Passing null makes the clipboard read fall back to the application context from
                // Utils.getApp().
                readBusinessTextInternal(null)
            }
        }
    }

    override fun readFromArgs(context: Context): BaseNavigatorContent? {
        return readFromArgsInternal(context)
    }

    override fun readFromInvitationCode(context: Context): String? {
        val content = readFromArgsInternal(context)

        return content?.fromCode
    }

    override fun readFromMobile(context: Context): String? {
        val content = readFromArgsInternal(context)
        if (content?.fromMobile != null) {
            return content.fromMobile
        }

        // Prefers fromMobile and falls back to fromMobileDirect; null when no payload could be
        // read.
        return if (content != null) content.fromMobileDirect else null
    }

    private fun readBusinessTextInternal(context: Context?) {
        try {
            var content: String? = null

            val text = AppCommonUtils.parseClipboard(context ?: Utils.getApp()) ?: return

            //_d_json_d_
            if (text.run { startsWith("_d_") && endsWith("_d_") }) {
                // Strips three characters from each end. For example,
                // "_d_%7B%22id%22%3A%221%22%7D_d_" gives "%7B%22id%22%3A%221%22%7D", which decodes
                // to {"id":"1"}. The bare text "_d_" matches both checks but makes substring
                // throw, which the catch below logs.
                content = text.substring(3, text.length - 3)

                val newContent = GsonUtils.fromJson(
                    URLDecoder.decode(content!!, "UTF-8"),
                    NavigatorContent::class.java
                )

                val id = newContent.id
                if (!id.isNullOrEmpty()) {
                    // A missing type counts as non-course, so only an explicit "course" navigates.
                    val isCourse = (newContent.type ?: "") == "course"
                    if (isCourse) {
                        RouterStudy.navigateCourseDetailPage(id, 0, false)
                        // Clearing after navigation stops the same payload from opening the page
                        // again on the next call.
                        ClipboardUtils.clear()
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("ContentNavigatorHelper", "readBusinessTextInternal", e)
        }
    }

    private fun readFromArgsInternal(context: Context?): BaseNavigatorContent? {
        try {

            val text = AppCommonUtils.parseClipboard(context ?: Utils.getApp()) ?: return null

            //_d_json_d_
            if (text.run { startsWith("_d_") && endsWith("_d_") }) {
                val content = text.substring(3, text.length - 3)

                val newContent = GsonUtils.fromJson(
                    URLDecoder.decode(content!!, "UTF-8"),
                    NavigatorContent::class.java
                )

                if (newContent != null) {
                    val id = newContent.id
                    val type = newContent.type
                    // Here a non-null id is enough, even an empty one. After a course payload is
                    // read once, the clipboard is empty, so later read calls return null.
                    if (id != null && (type ?: "") == "course") {
                        //清理课程跳转内容
                        ClipboardUtils.clear()
                    }
                    // The payload is returned whatever its type, course or not.
                    return newContent
                }
            }

            //链接格式: ...?from=diptok&args=URL编码的json
            if (text.startsWith("http")) {
                // Unparsable text gives a null url, so mark is null and nothing is returned.
                // queryParameter already percent-decodes, so args is used as it comes.
                val httpUrl = text.toHttpUrlOrNull()
                val params = httpUrl?.queryParameter("args")
                val mark = httpUrl?.queryParameter("from")
                // The from parameter must equal "diptok" exactly; any other or missing value
                // leaves the link ignored.
                if (mark == "diptok") {
                    if (!params.isNullOrEmpty()) {
                        val content = params

                        // Malformed JSON in args throws, and the catch below logs it, so the
                        // method returns null.
                        val newContent =
                            GsonUtils.fromJson(content, BaseNavigatorContent::class.java)
                        if (newContent != null) {
                            return newContent
                        }
                    }
                }
            }

        } catch (e: Exception) {
            Log.e("ContentNavigatorHelper", "readFromArgsInternal", e)
        }

        return null
    }
}
