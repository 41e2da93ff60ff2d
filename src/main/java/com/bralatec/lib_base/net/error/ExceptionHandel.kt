/*
 * Translates any throwable from the request pipeline into a BusinessErrorException. It picks a
 * NetworkError entry or a raw code, plus an errorType, by testing the exception's class in a fixed
 * order. An existing BusinessErrorException passes through unchanged. An unrecognised type is
 * replaced once by the deepest cause in its chain, and that cause is classified without further
 * descent. Apart from that delegating step and null input, each call logs and reports the original
 * throwable when logging is enabled.
 */
package com.bralatec.lib_base.net.error

import android.system.ErrnoException
import com.google.gson.JsonParseException
import com.bralatec.lib_base.base.BaseResponse
import com.bralatec.lib_base.base.ParseExceptionEx
import com.bralatec.lib_base.logger.LoggerHelper
import org.json.JSONException
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.utils.GsonUtil
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLHandshakeException

object ExceptionHandel {

    /**
     * ResponseParser writes these reasons as strings into the ParseException it throws, and the
     * when below reads them back through errorCode.
     */
    const val PARSE_ERROR_REASON_DATA_RESPONSE_NULL = -1
    const val PARSE_ERROR_REASON_DATA_DATA_INVALID = -2

    /**
     * ResponseParser treats only this body code as success; any other code becomes a business-code
     * error.
     */
    const val BUSINESS_CODE_SUCCESS = 200

    fun handleException(e : Throwable) : BusinessErrorException {
        return handleExceptionInternal(e, true)
    }

    /**
     * toDeep allows a single descent to the root cause. The recursive call passes false, so an
     * unclassifiable root ends in the final else instead of recursing again.
     */
    private fun handleExceptionInternal(e : Throwable?, toDeep : Boolean) : BusinessErrorException {
        var businessError: BusinessErrorException

        var shouldLog = true

        if (e == null) {
            // Null input returns OTHER_ERROR immediately, with no logging.
            return BusinessErrorException(NetworkError.OTHER_ERROR, e, null, BusinessErrorException.ERROR_TYPE_UNKNOWN)
        } else if (e is BusinessErrorException) {
            // An exception that is already classified is returned as is, though it is still logged
            // below.
            businessError = e
        } else if (e is HttpStatusCodeException) {
            var msg = e.message
            var errorData: Any? = null

            // The error body is parsed as a BaseResponse so that its msg can replace the exception
            // message and its data can be kept. If the body fails to parse, it is ignored and the
            // exception's own message stays.
            if (e.result != null) {
                try {
                    val res: BaseResponse<Any?> = GsonUtil.fromJson(e.result, BaseResponse::class.java)
                    if (res.msg != null) {
                        msg = res.msg
                    }
                    errorData = res.data
                } catch (ignored: Exception) {
                }
            }

            // The HTTP status itself becomes the error code; for example, a 500 becomes code 500
            // with errorType 12.
            businessError = BusinessErrorException(
                (e.statusCode).toInt(), e, msg, BusinessErrorException.ERROR_TYPE_HTTP_STATUS_CODE, errorData
            )
        } else if (e is ParseException) {
            // ParseException codes are strings. "-1" and "-2" are the null-envelope and null-data
            // reasons. Any other number is the server's business code; for example, "401" becomes
            // code 401 with ERROR_TYPE_BUSINESS_CODE.
            businessError = when ((e.errorCode).toInt()) {
                PARSE_ERROR_REASON_DATA_DATA_INVALID -> {
                    //错误原因，data非法或者为空
                    BusinessErrorException(
                        NetworkError.PARSE_ERROR,
                        e,
                        e.message,
                        BusinessErrorException.ERROR_TYPE_BUSINESS_RESPONSE_DATA_NULL
                    )
                }
                PARSE_ERROR_REASON_DATA_RESPONSE_NULL -> {
                    //错误原因，BaseResponse为空
                    BusinessErrorException(
                        NetworkError.PARSE_ERROR,
                        e,
                        e.message,
                        BusinessErrorException.ERROR_TYPE_BUSINESS_RESPONSE_NULL
                    )
                }
                else -> {
                    // Only ParseExceptionEx carries response data, so a plain ParseException
                    // yields null errorData.
                    BusinessErrorException(
                        (e.errorCode).toInt(),
                        e,
                        e.message,
                        BusinessErrorException.ERROR_TYPE_BUSINESS_CODE,
                        (if (e is ParseExceptionEx) e.errorData else null)
                    )
                }
            }
        } else if (e is JSONException || e is JsonParseException || e is NullPointerException) {
            //均视为解析错误
            businessError = BusinessErrorException(
                NetworkError.PARSE_ERROR, e, e.message, BusinessErrorException.ERROR_TYPE_BUSINESS_PARSE_ERROR
            )
        } else if (e is UnknownHostException) {
            businessError = BusinessErrorException(
                NetworkError.NO_CONNECT_ERROR, e, null, BusinessErrorException.ERROR_TYPE_NETWORK
            )
        } else if (e is SocketTimeoutException) {
            businessError = BusinessErrorException(
                NetworkError.SOCKET_TIMEOUT_ERROR, e, null, BusinessErrorException.ERROR_TYPE_NETWORK
            )
        } else if (e is ConnectException) {
            businessError = BusinessErrorException(
                NetworkError.CONNECT_EXCEPTION_ERROR, e, null, BusinessErrorException.ERROR_TYPE_NETWORK
            )
        } else if (e is TimeoutException) {
            // A java.util.concurrent timeout gets the same code as a socket timeout.
            businessError = BusinessErrorException(
                NetworkError.SOCKET_TIMEOUT_ERROR, e, null, BusinessErrorException.ERROR_TYPE_NETWORK
            )
        } else if (e is SSLHandshakeException) {
            // This branch supplies its own message instead of the enum's default text.
            businessError = BusinessErrorException(
                NetworkError.CONNECT_EXCEPTION_ERROR, e, "网络错误，请检查网络设置或者系统时间", BusinessErrorException.ERROR_TYPE_NETWORK
            )
        } else if (e is ErrnoException) {
            businessError = BusinessErrorException(
                NetworkError.CONNECT_EXCEPTION_ERROR, e, null, BusinessErrorException.ERROR_TYPE_NETWORK
            )
        } else if (e is IOException) {
            // UnknownHostException, SocketTimeoutException, ConnectException and
            // SSLHandshakeException are all IOExceptions and are tested earlier. Only other I/O
            // failures reach this branch, so the branch order matters.
            businessError = BusinessErrorException(
                NetworkError.CONNECT_EXCEPTION_ERROR, e, null, BusinessErrorException.ERROR_TYPE_NETWORK
            )
        } else if(toDeep) {
            // For example, a RuntimeException wrapping an UnknownHostException ends up as a
            // network error, because the root cause is classified instead.
            val rootCause = getRootCause(e)
            // With no deeper cause, the throwable is classified as unknown as it stands.
            if (e == rootCause) {
                businessError = BusinessErrorException(
                    NetworkError.OTHER_ERROR, e, null, BusinessErrorException.ERROR_TYPE_UNKNOWN
                )
            } else {
                // The recursive call logs the root cause, so this level skips logging.
                shouldLog = false
                businessError = handleExceptionInternal(rootCause, false)
            }
        } else {
            businessError = BusinessErrorException(
                NetworkError.OTHER_ERROR, e, null, BusinessErrorException.ERROR_TYPE_UNKNOWN
            )
        }

        if(shouldLog && LoggerHelper.isLogEnable()) {
            LoggerHelper.log("ExceptionHandel", "handleExceptionInternal ${e.message}", e)
            LoggerHelper.reportCrash(e, false)
        }

        return businessError
    }

    private fun getRootCause(e : Throwable) : Throwable {
        // Follows cause links to the last one, and returns e itself when e has no cause.
        var rootCause: Throwable? = e.cause
        while (rootCause?.cause != null) {
            rootCause = rootCause.cause
        }

        return rootCause ?: e
    }
}
