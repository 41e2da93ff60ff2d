/*
 * Turns an OkHttp response into the caller's result type by deserialising it into a BaseResponse
 * envelope and returning its data. When the requested type is one of several wrapper entities, the
 * envelope is parsed with the wrapper's type argument instead. The data and server time are then
 * put into a new wrapper of the same class. Failures are thrown as ParseException or
 * ParseExceptionEx with string codes, which ExceptionHandel maps to BusinessErrorException types.
 * A 401 with an Authorization header, or a user-checker request answered with 404 or the
 * unregistered code, posts a TokenExpireEvent.
 */
package com.bralatec.lib_base.net.parser

import com.bralatec.lib_base.base.BaseResponse
import com.bralatec.lib_base.base.ParseExceptionEx
import com.bralatec.lib_base.bean.common.BaseTimedResultEntity
import com.bralatec.lib_base.bean.common.NullableDataAndExactTypeResultEntity
import com.bralatec.lib_base.bean.common.NullableDataResultEntity
import com.bralatec.lib_base.bean.common.TimedAndExactTypeResultEntity
import com.bralatec.lib_base.bean.common.TimedResultEntity
import com.bralatec.lib_base.bean.common.UserCheckerEntity
import com.bralatec.lib_base.event.SimpleSharedEventBus
import com.bralatec.lib_base.event.business.TokenExpireEvent
import com.bralatec.lib_base.logger.LoggerHelper
import com.bralatec.lib_base.net.error.BusinessExceptionCodes
import com.bralatec.lib_base.net.error.ExceptionHandel.BUSINESS_CODE_SUCCESS
import com.bralatec.lib_base.net.error.ExceptionHandel.PARSE_ERROR_REASON_DATA_DATA_INVALID
import com.bralatec.lib_base.net.error.ExceptionHandel.PARSE_ERROR_REASON_DATA_RESPONSE_NULL
import com.bralatec.lib_base.util.TimeSyncHelper
import okhttp3.Response
import okhttp3.ResponseBody
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.TypeParser
import rxhttp.wrapper.utils.Converter
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

open class ResponseParser<T> : TypeParser<T> {

    protected constructor() : super()

    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: Response): T {
        // A non-2xx response is not rejected here; after the 401 check it is still parsed as an
        // envelope.
        if (!response.isSuccessful) {
            val userToken = response.request.headers["Authorization"]
            if (response.code == 401) {
                if (!userToken.isNullOrEmpty()) {
                    val message = "ResponseParser 401 error for ${response.request.url}"
                    LoggerHelper.log("ResponseParser", ">> 401 error for ${response.request.url}")
                    LoggerHelper.reportCrash(message)
                    SimpleSharedEventBus.getInstance().postEvent(TokenExpireEvent())
                }
            }
        }

        //获取BaseResponse的实际数据的泛型
        var realParadigm: Array<Type>
        var userChecker = false
        var exactTypeWrapper = false
        var nullableDataWrapper = false
        var realTypeClass: Class<*>? = null
        // For a wrapper, types is replaced with the wrapper's own type arguments. For example,
        // TimedResultEntity<User> parses the envelope as BaseResponse<User>.
        var types = this.types

        when(types[0]) {
            is ParameterizedType -> {
                // Only the raw class decides the unwrapping; a parameterized type of any other
                // class is parsed unchanged.
                realTypeClass = (types[0] as ParameterizedType).rawType as? Class<*>
                when (realTypeClass) {
                    UserCheckerEntity::class.java -> {
                        realParadigm = (types[0] as ParameterizedType).actualTypeArguments
                        types = realParadigm
                        userChecker = true
                    }
                    TimedResultEntity::class.java -> {
                        realParadigm = (types[0] as ParameterizedType).actualTypeArguments
                        types = realParadigm
                    }
                    TimedAndExactTypeResultEntity::class.java -> {
                        realParadigm = (types[0] as ParameterizedType).actualTypeArguments
                        types = realParadigm

                        // exactTypeWrapper disables the String fallback below, so null String data
                        // stays null.
                        exactTypeWrapper = true
                    }
                    NullableDataResultEntity::class.java -> {
                        realParadigm = (types[0] as ParameterizedType).actualTypeArguments
                        types = realParadigm

                        // nullableDataWrapper lets null data pass the null check below.
                        nullableDataWrapper = true
                    }
                    NullableDataAndExactTypeResultEntity::class.java -> {
                        realParadigm = (types[0] as ParameterizedType).actualTypeArguments
                        types = realParadigm

                        nullableDataWrapper = true
                        exactTypeWrapper = true
                    }
                }
            }
            else -> {
            }
        }

        val baseResponse: BaseResponse<T>? =
            Converter.convertTo(response, BaseResponse::class, *types)

        // Code -1 makes ExceptionHandel tag this as ERROR_TYPE_BUSINESS_RESPONSE_NULL.
        if (baseResponse == null) {
            //ResponseJson转成baseResponse为空
            throw ParseException(PARSE_ERROR_REASON_DATA_RESPONSE_NULL.toString(), "[ResponseParser] res is NULL",  response)
        }

        // This runs before the business-code check, so error envelopes also adjust the synced
        // time.
        TimeSyncHelper.adjustCurrentTime(baseResponse.currentServerTime)

        // userChecker is true only for UserCheckerEntity requests.
        if (userChecker && (baseResponse.code == 404 || baseResponse.code == BusinessExceptionCodes.CODE_USER_UNREGISTERED)) {
            val userToken = response.request.headers["Authorization"]
            if (!userToken.isNullOrEmpty()) {
                SimpleSharedEventBus.getInstance().postEvent(TokenExpireEvent())
            }
         }

        // code != 200, 可能存在token过期等错误，也可能有其他未知错误
        if (baseResponse.code != BUSINESS_CODE_SUCCESS) {
            //根据业务错误进行相关逻辑，可自行修改
            //可在此处弹出自定义错误提示框，提高兼容性
            throw ParseExceptionEx(baseResponse.code.toString(), baseResponse.msg, response, baseResponse.data)
        }

        // Only code 200 reaches this point. Any other code threw ParseExceptionEx, carrying the
        // code as its string error code and the data as errorData.
        var data = baseResponse.data

        // For a plain String result, missing data falls back to the envelope's msg; for example,
        // {code:200,msg:"ok"} yields "ok".
        if (data == null && !exactTypeWrapper && types[0] == String::class.java) {
            data = baseResponse.msg as T
        }

        /**
         * 有返回报文，但是业务数据模型定义对不上
         */
        if (data == null && !nullableDataWrapper) {
            // Code -2 makes ExceptionHandel tag this as ERROR_TYPE_BUSINESS_RESPONSE_DATA_NULL.
            throw ParseException(PARSE_ERROR_REASON_DATA_DATA_INVALID.toString(), "[ResponseParser]data is NULL: " + baseResponse.msg , response)
        }

        // A new instance of the wrapper class the caller asked for is built here; any other raw
        // class leaves this null.
        var realResultData: BaseTimedResultEntity<T>? = null
        if (realTypeClass != null) {
            when (realTypeClass) {
                UserCheckerEntity::class.java -> {
                    realResultData = UserCheckerEntity()
                }
                TimedResultEntity::class.java -> {
                    realResultData = TimedResultEntity()
                }
                TimedAndExactTypeResultEntity::class.java -> {
                    realResultData = TimedAndExactTypeResultEntity()
                }

                NullableDataResultEntity::class.java -> {
                    realResultData = NullableDataResultEntity()
                }
                NullableDataAndExactTypeResultEntity::class.java -> {
                    realResultData = NullableDataAndExactTypeResultEntity()
                }
            }
        }

        return if (realResultData != null) {
            realResultData.data = data
            realResultData.serverTime = baseResponse.currentServerTime

            realResultData as T
        } else {
            // Null data without a nullable wrapper already threw above, and every wrapper takes
            // the other branch, so data is non-null here.
            data!!
        }
    }

    @Throws(IOException::class)
    private fun cloneResponseString(response: Response): String {
        // peekBody copies up to the given byte count without consuming the body, so the response
        // stays readable.
        return response.peekBody(Long.MAX_VALUE).string()
    }

    @Throws(IOException::class)
    private fun cloneResponse(response: Response): ResponseBody {
        val source = response.body!!.source()
        // The whole body is buffered first so that the clone holds all of it.
        source.request(Long.MAX_VALUE)
        val buffer = source.buffer
        return ResponseBody.create(response.body!!.contentType(), response.body!!.contentLength(), buffer.clone())
    }
}
