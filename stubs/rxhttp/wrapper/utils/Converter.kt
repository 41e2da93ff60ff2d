// Stand-in for the rxhttp library (not served here): converts a response body with the configured IConverter.
package rxhttp.wrapper.utils

import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.lang.reflect.Type
import kotlin.reflect.KClass
import okhttp3.Response
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.exception.HttpStatusCodeException

object Converter {

    /**
     * The body as type; a non-2xx response throws HttpStatusCodeException carrying the body text.
     * Returns null for an empty body.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun <R> convert(response: Response, type: Type): R? {
        val body = response.body ?: return null
        if (!response.isSuccessful) {
            val text = try {
                body.string()
            } catch (e: IOException) {
                null
            }
            throw HttpStatusCodeException(response, text)
        }
        return RxHttpPlugins.getConverter().convert<R>(body, type)
    }

    /** The body as rawType parameterized with types, e.g. (BaseResponse::class, X) for BaseResponse<X>. */
    @JvmStatic
    @Throws(IOException::class)
    fun <R> convertTo(response: Response, rawType: KClass<*>, vararg types: Type): R? {
        val type: Type = if (types.isEmpty()) rawType.java else TypeToken.getParameterized(rawType.java, *types).type
        return convert(response, type)
    }
}
