/*
 * Maps a message error code to a Chinese message text plus a flag, returned together as a Tuple2.
 * When onlyForGpt is true, most codes yield an empty text. Network errors always yield a text.
 * Content-violation codes then yield a stock reply with the flag false.
 */
package com.hyphenate.easeim

import com.bralatec.lib_base.bean.common.Tuple2

class ImMessageHelper {

    companion object {



        @JvmStatic
        fun extractMessageErrorText(code: Int, msg: String?, onlyForGpt : Boolean): Tuple2<Boolean, String> {

            // Inverse of onlyForGpt; each branch below picks its text from it.
            val returnBackForGpt = !onlyForGpt

            // false only for content violations when the text is meant for GPT
            var resultFlag = true

            val error: String

            // Codes 502 and 509 share one text, and unlisted codes fall to the generic text in the
            // else branch.
            when (code) {
                210 -> {
                    error = if (returnBackForGpt) "用户无操作权限" else ""
                }
                // The only code whose text is the same for both callers.
                300 -> {
                    error = "网络不给力，请检查网络连接"
                }
                504 -> {
                    error = if (returnBackForGpt) "消息撤回超时" else ""
                }
                506 -> {
                    error = if (returnBackForGpt) "消息已过期" else ""
                }
                502 -> {
                    error = if (returnBackForGpt) "消息发送过快" else ""
                }
                509 -> {
                    error = if (returnBackForGpt) "消息发送过快" else ""
                }
                606 -> {
                    error = if (returnBackForGpt) "群组不存在" else ""
                }
                700 -> {
                    error = if (returnBackForGpt) "聊天室已解散" else ""
                }
                405 -> {
                    error = if (returnBackForGpt) "文件过大" else ""
                }
                402 -> {
                    error = if (returnBackForGpt) "文件上传失败" else ""
                }
                403 -> {
                    error = if (returnBackForGpt) "文件下载失败" else ""
                }
                // For onlyForGpt = true this returns (false, stock reply). For false it returns
                // (true, file-content-violation text).
                401,
                406 -> {
                    resultFlag = returnBackForGpt
                    error = if (returnBackForGpt) "文件内容违规" else "此问题暂无答案，请换个问题"
                }
                500,
                501,
                1200,
                1299 -> {
                    // Same flag rule as above, but the text is chosen from onlyForGpt directly.
                    // For true this gives (false, stock reply) and for false (true,
                    // sending-violation text).
                    resultFlag = returnBackForGpt
                    error = if (onlyForGpt) "此问题暂无答案，请换个问题" else  "发送消息违规"
                }
                else ->
                    error = if (returnBackForGpt) "消息出错" else ""
            }

            // first is the flag and second the text, which may be empty.
            return Tuple2(resultFlag, error)
        }
    }
}
