/*
 * Carries a failure from the networking layer as one unchecked exception with a numeric code, a
 * message that is never null, and an errorType category. The is...Error methods each compare
 * errorType with the companion constants, so callers can branch without inspecting the cause.
 * ExceptionHandel builds these from arbitrary throwables and chooses both the code and the type.
 */
package com.bralatec.lib_base.net.error

class BusinessErrorException : RuntimeException {

    companion object {
        const val ERROR_TYPE_CUSTOM = 20

        const val ERROR_TYPE_BUSINESS_RESPONSE_NULL = 16

        const val ERROR_TYPE_UNKNOWN = 100

        /**
         * 网络异常：OkhttpException
         */
        const val ERROR_TYPE_NETWORK = 11
        /**
         * HTTP状态码异常：ok http 结果非success(200-300)
         */
        const val ERROR_TYPE_HTTP_STATUS_CODE = 12
        /**
         * 业务code非[ExceptionHandel.BUSINESS_CODE_SUCCESS]
         */
        const val ERROR_TYPE_BUSINESS_CODE = 13
        /**
         * code == 200 业务data为null，但目前非允许空的泛型不允许
         */
        const val ERROR_TYPE_BUSINESS_RESPONSE_DATA_NULL = 14
        /**
         * JSON解析异常：Gson解析错误
         */
        const val ERROR_TYPE_BUSINESS_PARSE_ERROR = 15
    }

    /**
     * Stays -1 when built from the message-only or throwable-only constructors, because only the
     * code-taking constructors assign it.
     */
    var code : Int = -1L.toInt()
        private set

    var msg : String
        private set

    /**
     * Left as ERROR_TYPE_UNKNOWN by the two constructors that take no errorCodeType.
     */
    var errorType : Int = ERROR_TYPE_UNKNOWN

    /**
     * ExceptionHandel fills this with the response's data for HTTP-status and business-code errors
     * when that data could be extracted.
     */
    var errorData : Any? = null

    var errorExtraData : Any? = null

    var mayRetry : Boolean = true

    /**
     * A null errorMsg becomes an empty string, so msg is non-null after this constructor.
     */
    constructor(errorCode : Int, cause: Throwable? = null, errorMsg : String? = null, errorCodeType : Int) : super(cause) {
        this.code = errorCode
        this.msg = errorMsg ?: ""
        this.errorType = errorCodeType
    }

    constructor(errorCode : Int, cause: Throwable? = null, errorMsg : String? = null, errorCodeType : Int, errorData: Any? )
            : this(errorCode, cause, errorMsg, errorCodeType) {
        this.errorData = errorData
    }

    /**
     * The code comes from the enum entry, and an explicit msg overrides the entry's default text.
     */
    @Deprecated("")
    constructor(err : NetworkError, cause: Throwable? = null, msg: String? = null, errorCodeType : Int)
            : super(cause) {
        this.code = err.code
        this.msg = msg ?: err.msg
        this.errorType = errorCodeType
    }

    constructor(msg : String, e: Throwable? = null) : super(msg, e) {
        this.msg = msg
    }

    constructor(e: Throwable) : super(e) {
        // When e has no message, msg becomes empty; e is also kept as the cause.
        msg = e.message ?: ""
    }

    fun isBusinessCodeError() : Boolean {
        return errorType == ERROR_TYPE_BUSINESS_CODE
    }

    fun isBusinessDataNullError() : Boolean {
        return errorType == ERROR_TYPE_BUSINESS_RESPONSE_DATA_NULL
    }

    fun isCustomError() : Boolean {
        return errorType == ERROR_TYPE_CUSTOM
    }

    /**
     * 业务返回200，但是data并不符合预期导致的解析错误，解析为空或者非法
     */
    fun isBusinessDataUnparsableError() : Boolean {
        // A null envelope and a JSON/Gson parse failure both count as unparsable data, but a null
        // data field (type 14) does not.
        return errorType == ERROR_TYPE_BUSINESS_PARSE_ERROR
                || errorType == ERROR_TYPE_BUSINESS_RESPONSE_NULL
    }

    fun isNetworkError() : Boolean {
        return errorType == ERROR_TYPE_NETWORK
    }

    fun isHttpStatusCodeError() : Boolean {
        return errorType == ERROR_TYPE_HTTP_STATUS_CODE
    }
}
