// Stand-in for the rxhttp library (not served here): the generated Kotlin extension for parsing into a reified type.
package rxhttp.wrapper.param

import io.reactivex.rxjava3.core.Observable
import rxhttp.wrapper.parse.SimpleParser

/** The whole body as T, generic arguments included (e.g. BaseResponse<*>). */
inline fun <reified T> RxHttp<*, *>.asClass(): Observable<T> = asParser(object : SimpleParser<T>() {})
