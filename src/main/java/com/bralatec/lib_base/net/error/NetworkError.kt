/*
 * Fixed codes with default messages that ExceptionHandel hands to BusinessErrorException for
 * parse, connectivity, timeout and unknown failures.
 */
package com.bralatec.lib_base.net.error

enum class NetworkError(code : Int, msg : String) {

    /**
     * JSON 解析异常
     */
    PARSE_ERROR(1001, "数据解析异常"),
    /**
     * 网络无法连接
     */
    NO_CONNECT_ERROR(1002, "网络不给力，请检查网络"),
    /**
     * 连接超时
     */
    SOCKET_TIMEOUT_ERROR(1003, "网络连接超时"),
    /**
     * 连接异常
     */
    CONNECT_EXCEPTION_ERROR(1004, "网络不给力，请检查网络连接"),

    OTHER_ERROR(1007, "未知异常"),
    ;

    val code: Int
    val msg: String

    init {
        this.code = code
        this.msg = msg
    }
}
