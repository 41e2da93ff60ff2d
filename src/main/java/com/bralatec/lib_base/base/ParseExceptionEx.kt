package com.bralatec.lib_base.base

import okhttp3.Response
import rxhttp.wrapper.exception.ParseException

/**
 * A business-code failure of the response envelope that also keeps the envelope's data, so the
 * error handler can hand it to the caller.
 */
class ParseExceptionEx(
    code: String,
    message: String?,
    response: Response,
    val errorData: Any?
) : ParseException(code, message, response)
