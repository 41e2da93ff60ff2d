// The Kotlin extension rxhttp's annotation processor generates for the app's ResponseParser (the rxhttp compiler is not served here).
package rxhttp.wrapper.param

import com.bralatec.lib_base.net.parser.ResponseParser
import io.reactivex.rxjava3.core.Observable

/** The server envelope's data as T, unwrapped by the app's ResponseParser. */
inline fun <reified T> RxHttp<*, *>.asResponse(): Observable<T> = asParser(object : ResponseParser<T>() {})
