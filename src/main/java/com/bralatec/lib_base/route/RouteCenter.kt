/*
 * Wraps ARouter path navigation in static entry points. Each overload builds a Postcard from a
 * path and attaches an optional Bundle. It then either lets ARouter navigate, or completes the
 * postcard itself to build an explicit Intent for resolving or for fragment launches. When no
 * context is given, currentContext falls back to the top activity. Fragment launches use either
 * the request-code API or a one-shot launcher registered on the host activity's result registry.
 * The object also turns intent: and android-app: URI strings into Intents and formats the current
 * call stack as text.
 */
package com.bralatec.lib_base.route

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils

import java.net.URISyntaxException
import java.util.UUID

import kotlin.jvm.JvmStatic

object RouteCenter {

    @JvmStatic
    fun navigate(context: Context?, path: String, args: Bundle?): Any? {
        val postcard0 = ARouter.getInstance().build(path)
        // A null Bundle leaves the postcard without extras; otherwise with() attaches it before
        // navigation.
        val postcard = if (args == null) postcard0 else postcard0.with(args)
        // Navigation runs against the passed context, or against the top activity when context is
        // null.
        return postcard.navigation(currentContext(context))
    }

    @JvmStatic
    fun currentContext(context: Context?): Context? {
        // Returns null only when context is null and ActivityUtils finds no top activity; callers
        // hand the result straight to ARouter.
        return context ?: ActivityUtils.getTopActivity()
    }

    @JvmStatic
    fun navigate(path: String): Any? {
        val postcard0 = ARouter.getInstance().build(path)
        // Passing null means the top activity is always used as the navigation context.
        return postcard0.navigation(currentContext(null))
    }

    @JvmStatic
    fun navigate(path: String, args: Bundle?): Any? {
        val postcard0 = ARouter.getInstance().build(path)
        val topActivity = ActivityUtils.getTopActivity()
        val postcard = if (args == null) postcard0 else postcard0.with(args)
        return postcard.navigation(currentContext(null))
    }

    @JvmStatic
    fun navigate(path: String, args: Bundle?, flags: Int): Any? {
        val postcard0 = ARouter.getInstance().build(path)
        val topActivity = ActivityUtils.getTopActivity()
        val postcard = if (args == null) postcard0 else postcard0.with(args)
        // withFlags sets the postcard's intent flags to the given value before navigating.
        return postcard.withFlags(flags).navigation(currentContext(null))
    }


    @JvmStatic
    fun navigate(path: String, args: Bundle?, activity: Activity): Any? {
        val postcard0 = ARouter.getInstance().build(path)
        val postcard = if (args == null) postcard0 else postcard0.with(args)
        // Uses the given activity directly instead of the currentContext fallback.
        return postcard.navigation(activity)
    }

    @JvmStatic
    fun navigate(path: String, requestCode: Int, activity: Activity): Any? {
        val postcard0 = ARouter.getInstance().build(path)
        // currentContext returns the non-null activity unchanged, so the cast keeps the same
        // instance.
        val ac = currentContext(activity) as Activity
        // A negative requestCode starts without a result; zero or above is passed on as a request
        // code, e.g. -1 gives a plain start and 0 a start for result.
        return if (requestCode < 0) {
            postcard0.navigation(ac)
        } else {
            postcard0.navigation(ac, requestCode)
        }
    }

    @JvmStatic
    fun navigate(path: String, args: Bundle?, requestCode: Int, activity: Activity): Any? {
        val postcard0 = ARouter.getInstance().build(path)
        val ac = currentContext(activity) as Activity
        // Both branches differ only in whether the Bundle is attached; the requestCode rule
        // matches the overload without args.
        if (args != null) {
            val postcard = postcard0.with(args)
            return if (requestCode < 0) {
                postcard.navigation(ac)
            } else {
                postcard.navigation(ac, requestCode)
            }
        }
        return if (requestCode < 0) {
            postcard0.navigation(ac)
        } else {
            postcard0.navigation(ac, requestCode)
        }
    }

    /**
     * Zero for both transition resources asks for no enter or exit animation; navigation() is
     * called without a context.
     */
    @JvmStatic
    fun navigateNoAnimation(path: String) = ARouter.getInstance()
        .build(path)
        .withTransition(0, 0)
        .navigation()


    @JvmStatic
    fun navigateNoAnimation(path: String, args: Bundle?) =
        ARouter.getInstance().build(path)
            .let { postcard: Postcard ->
                if (args == null) {
                    postcard.withTransition(0, 0)
                } else {
                    postcard.withTransition(0, 0).with(args)
                }
            }.navigation()

    /**
     * inAnim and outAnim are animation resource ids passed through withTransition; attaching args
     * before or after the transition does not change it.
     */
    @JvmStatic
    fun navigateAnimation(path: String, args: Bundle?, inAnim: Int, outAnim: Int) =
        ARouter.getInstance().build(path)
            .let { postcard: Postcard ->
                if (args == null) {
                    postcard.withTransition(inAnim, outAnim)
                } else {
                    postcard.with(args).withTransition(inAnim, outAnim)
                }
            }.navigation()

    @JvmStatic
    fun resolveActivity(context: Context, path: String, args: Bundle?): ComponentName? {
        // Completion must run before destination is read, since build() alone does not fill in the
        // target class.
        val postcard = getPostcard(path, args)
        LogisticsCenter.completion(postcard)
        val intent = Intent(context, postcard.destination)
        intent.putExtras(postcard.extras)
        // Flags are copied only when non-zero, because setFlags replaces whatever flags the Intent
        // already holds.
        if (postcard.flags != 0) {
            intent.setFlags(postcard.flags)
        }
        // Returns null when no installed activity matches the explicit intent.
        return intent.resolveActivity(context.packageManager)
    }

    @JvmStatic
    fun resolveActivityIntent(context: Context, path: String, args: Bundle?): Intent {
        val postcard = getPostcard(path, args)
        LogisticsCenter.completion(postcard)
        // Same construction as resolveActivity, but the Intent is returned unresolved for the
        // caller to start or change.
        val intent = Intent(context, postcard.destination)
        intent.putExtras(postcard.extras)
        if (postcard.flags != 0) {
            intent.setFlags(postcard.flags)
        }
        return intent
    }

    @JvmStatic
    fun fragmentStartActivityForResult(
        fragment: Fragment,
        postcard: Postcard,
        callback: ActivityResultCallback<ActivityResult>
    ) {
        // Only destination and extras are carried into the Intent here.
        LogisticsCenter.completion(postcard)
        val intent = Intent(fragment.activity, postcard.destination)
        intent.putExtras(postcard.extras)
        // A new launcher is registered on the activity's registry on every call and is
        // unregistered once its result arrives.
        lateinit var launcher: ActivityResultLauncher<Intent>
        // The random key keeps concurrent launches from colliding in the registry. Registering
        // without a lifecycle owner requires the manual unregister. launcher is lateinit so the
        // result lambda can refer to it before register returns.
        launcher = fragment.requireActivity().activityResultRegistry.register(
            "route_" + UUID.randomUUID(),
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            launcher.unregister()
            callback.onActivityResult(result)
        }
        launcher.launch(intent)
    }

    @JvmStatic
    fun fragmentStartActivityForResult(fragment: Fragment, postcard: Postcard, requestCode: Int) {
        LogisticsCenter.completion(postcard)
        val intent = Intent(fragment.activity, postcard.destination)
        intent.putExtras(postcard.extras)
        // Only a positive requestCode starts for result; 0 or below starts plainly, whereas the
        // navigate overloads still request a result for 0.
        if (requestCode > 0) {
            fragment.startActivityForResult(intent, requestCode)
        } else {
            fragment.startActivity(intent)
        }
    }

    @JvmStatic
    fun fragmentStartActivityForResult(
        fragment: Fragment,
        path: String,
        args: Bundle?,
        requestCode: Int
    ) {
        // getPostcard(path, args) does not complete the postcard; the Postcard overload completes
        // it.
        fragmentStartActivityForResult(fragment, getPostcard(path, args), requestCode)
    }

    @JvmStatic
    fun fragmentStartActivityForResult(
        fragment: Fragment,
        path: String,
        args: Bundle?,
        callback: ActivityResultCallback<ActivityResult>
    ) {
        fragmentStartActivityForResult(fragment, getPostcard(path, args), callback)
    }

    @JvmStatic
    fun getPostcard(path: String): Postcard {
        val postcard = ARouter.getInstance().build(path)
        return postcard
    }

    @JvmStatic
    fun getPostcard(path: String, args: Bundle?): Postcard {
        // Defaults to an uncompleted postcard.
        return getPostcard(path, args, false)
    }

    @JvmStatic
    fun getPostcard(path: String, args: Bundle?, needComplete: Boolean): Postcard {
        val postcard = ARouter.getInstance().build(path).with(args)
        // Completing here makes destination readable right away; the two-argument overload passes
        // false, and the fragment helpers complete the postcard later.
        if (needComplete) {
            LogisticsCenter.completion(postcard)
        }
        return postcard
    }


    fun printCallStack(): String {
        // The first frame is printCallStack itself, since the Throwable is created here; each
        // frame becomes one line such as Class:method:42.
        val causes = Throwable().stackTrace
        val sb = StringBuilder()
        if (causes != null) {
            for (cause in causes) {
                sb.append(cause.className).append(":").append(cause.methodName).append(":")
                    .append(cause.lineNumber).append("\n")
            }
        }
        return sb.toString()
    }


    /**
     * Bit tested in the flags argument; when it is clear, decoded launchFlags are masked.
     */
    private const val URI_ALLOW_UNSAFE = 0x0004
    private const val URI_ANDROID_APP_SCHEME = "android-app:"
    private const val URI_INTENT_SCHEME = "intent:"

    // Parses an "intent:" / "android-app:" URI (with an optional "#Intent;...;end" fragment) into an Intent
    @Throws(URISyntaxException::class)
    @JvmStatic
    fun parseUriInternal(uri: String, flags: Int): Intent {
        // i is declared outside try so an index error can report the parse position.
        var i = 0
        try {
            val androidApp = uri.startsWith(URI_ANDROID_APP_SCHEME)
            // Plain URI: use it directly as the data of a VIEW intent
            if ((flags and 3) != 0 && !uri.startsWith(URI_INTENT_SCHEME) && !androidApp) {
                val intent = Intent(Intent.ACTION_VIEW)
                try {
                    intent.setData(Uri.parse(uri))
                    return intent
                } catch (e: IllegalArgumentException) {
                    // A parse failure is rethrown as URISyntaxException carrying the original
                    // message.
                    throw URISyntaxException(uri, e.message)
                }
            }
            // lastIndexOf means only the final '#' can start the Intent fragment.
            i = uri.lastIndexOf("#")
            if (i == -1) {
                if (!androidApp) {
                    return Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                }
            } else if (!uri.startsWith("#Intent;", i)) {
                if (!androidApp) {
                    return Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                }
                i = -1
            }
            // baseIntent collects keys before any SEL marker; intent is the one being written, and
            // it switches to a fresh selector Intent on SEL.
            var baseIntent = Intent(Intent.ACTION_VIEW)
            var intent = baseIntent
            var data: String? = uri
            var scheme: String? = null
            var explicitSelector = false
            if (i >= 0) {
                data = uri.substring(0, i)
                // skip "#Intent;"
                i += 8
            }
            while (i >= 0 && !uri.startsWith("end", i)) {
                var eq = uri.indexOf('=', i)
                if (eq < 0) {
                    // With no '=' left in the string, eq becomes i-1, so the value is the whole
                    // token up to ';'.
                    eq = i - 1
                }
                val end = uri.indexOf(';', i)
                val value =
                    if (eq < end) Uri.decode(uri.substring(eq + 1, end)) else ""
                if (uri.startsWith("action=", i)) {
                    intent.action = value
                } else if (uri.startsWith("category=", i)) {
                    intent.addCategory(value)
                } else if (uri.startsWith("type=", i)) {
                    // setDataAndType keeps the current data while setting the type, because
                    // setType alone would clear the data.
                    intent.setDataAndType(intent.data, value)
                } else if (uri.startsWith("identifier=", i)) {
                    // identifier is not applied
                } else if (uri.startsWith("launchFlags=", i)) {
                    // Integer.decode accepts decimal or 0x-prefixed hex, e.g. 0x10000000.
                    intent.flags = Integer.decode(value).toInt()
                    if ((flags and URI_ALLOW_UNSAFE) == 0) {
                        // Without the URI_ALLOW_UNSAFE bit, the decoded flags are ANDed with a
                        // fixed mask.
                        intent.flags = intent.flags and -0xc4
                    }
                } else if (uri.startsWith("package=", i)) {
                    intent.setPackage(value)
                } else if (uri.startsWith("component=", i)) {
                    intent.component = ComponentName.unflattenFromString(value)
                } else if (uri.startsWith("scheme=", i)) {
                    if (explicitSelector) {
                        // After SEL the scheme becomes the selector's data, e.g. scheme=http gives
                        // the Uri http:.
                        intent.data = Uri.parse("$value:")
                    } else {
                        scheme = value
                    }
                } else if (uri.startsWith("sourceBounds=", i)) {
                    // sourceBounds is not applied
                } else {
                    // A bare SEL; token, whose ';' sits three characters past i, starts the
                    // selector Intent.
                    if (end == i + 3 && uri.startsWith("SEL", i)) {
                        intent = Intent()
                        explicitSelector = true
                    } else {
                        // Key is the decoded text between the two-character type prefix and '=',
                        // e.g. i.count=3 gives key count.
                        val key = Uri.decode(uri.substring(i + 2, eq))
                        val b = intent.extras
                        // Existing extras are copied so each typed value is added on top of the
                        // earlier ones.
                        val extras = if (b != null) Bundle(b) else Bundle()
                        if (uri.startsWith("S.", i)) {
                            extras.putString(key, value)
                        } else if (uri.startsWith("B.", i)) {
                            extras.putBoolean(key, value.toBoolean())
                        } else if (uri.startsWith("b.", i)) {
                            extras.putByte(key, java.lang.Byte.parseByte(value))
                        } else if (uri.startsWith("c.", i)) {
                            // An empty value makes value[0] throw an index error, reported below
                            // as an illegal format.
                            extras.putChar(key, value[0])
                        } else if (uri.startsWith("d.", i)) {
                            // Malformed numbers throw NumberFormatException, which is not
                            // converted to URISyntaxException.
                            extras.putDouble(key, java.lang.Double.parseDouble(value))
                        } else if (uri.startsWith("f.", i)) {
                            extras.putFloat(key, java.lang.Float.parseFloat(value))
                        } else if (uri.startsWith("i.", i)) {
                            extras.putInt(key, Integer.parseInt(value))
                        } else if (uri.startsWith("l.", i)) {
                            extras.putLong(key, java.lang.Long.parseLong(value))
                        } else if (uri.startsWith("s.", i)) {
                            extras.putShort(key, java.lang.Short.parseShort(value))
                        } else {
                            throw URISyntaxException(uri, "unknown EXTRA type", i)
                        }
                        intent.putExtras(extras)
                    }
                }
                // Moves past ';' to the next token.
                i = end + 1
            }
            // Without SEL the single Intent is the result; with SEL the selector is attached only
            // when the base has no package.
            if (!explicitSelector) {
                baseIntent = intent
            } else if (baseIntent.`package` == null) {
                baseIntent.selector = intent
            }
            if (data != null) {
                if (data.startsWith(URI_INTENT_SCHEME)) {
                    data = data.substring(7)
                    if (scheme != null) {
                        data = "$scheme:$data"
                    }
                } else if (data.startsWith(URI_ANDROID_APP_SCHEME)) {
                    // android-app data is kept as is
                }
                // An empty data string, as for intent:#Intent;...;end with no scheme, leaves the
                // intent without data.
                if (data.isNotEmpty()) {
                    try {
                        // Passing the current type keeps any type= value, which setData would
                        // drop.
                        baseIntent.setDataAndType(Uri.parse(data), baseIntent.type)
                    } catch (e: IllegalArgumentException) {
                        throw URISyntaxException(uri, e.message)
                    }
                }
            }
            return baseIntent
        } catch (e: IndexOutOfBoundsException) {
            // Any out-of-range index during parsing, such as an empty c. value, becomes a
            // URISyntaxException at the current position.
            throw URISyntaxException(uri, "illegal Intent URI format", i)
        }
    }
}
