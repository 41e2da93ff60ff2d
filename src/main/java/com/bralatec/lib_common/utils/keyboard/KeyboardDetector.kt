/*
 * Detects the soft keyboard by listening to global layouts of the activity's content view and
 * comparing its visible display frame with the display size. observe builds an Observable that
 * registers the listener on subscribe and removes it on dispose. Each layout computes keyboard
 * height and visibility for the current orientation, latches the first good heights into the
 * public properties, and emits only on change. lastNotifier and the recorded baselines live on the
 * detector, so they carry across subscriptions.
 */
package com.bralatec.lib_common.utils.keyboard

import android.app.Activity
import android.content.Context
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.graphics.Rect
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import com.blankj.utilcode.util.BarUtils
import com.bralatec.lib_common.utils.KeyboardNotifier
import io.reactivex.rxjava3.core.Observable
import kotlin.math.abs

class KeyboardDetector(private val activity: Activity) {

    /**
     * Baseline gap between the decor view bottom and the visible bottom, stored by
     * getDecorViewInvisibleHeight when the gap fits within the system bars.
     */
    var sDecorViewDelta = 0

    companion object {

        /**
         * 键盘高度与竖屏高度的最小比例
         */
        const val MIN_KEYBOARD_HEIGHT_RATIO_P = 0.15

        /**
         * 键盘高度与横屏高度的最小比例
         */
        const val MIN_KEYBOARD_HEIGHT_RATIO_L = 0.25

        const val TAG = "KeyboardDetector"

        @JvmStatic
        fun checkKeyboardHeightPortrait(activity: Activity, height: Int): Boolean {
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val windowHeightPortrait: Int = displayMetrics.heightPixels
            return this.checkKeyboardHeightPortrait(windowHeightPortrait, height)
        }

        /**
         * Accepts a height strictly between 15% and 70% of the window height: for 2000 px, that is
         * above 300 and below 1400.
         */
        @JvmStatic
        fun checkKeyboardHeightPortrait(windowHeightPortrait: Int, height: Int): Boolean {
            if (height >= windowHeightPortrait * 0.7) {
                return false
            }
            if (height <= windowHeightPortrait * MIN_KEYBOARD_HEIGHT_RATIO_P) {
                return false
            }
            return true
        }

        /**
         * Measures against the display width and accepts 25% to 90% of it inclusive: for 2000 px,
         * 500 through 1800.
         */
        @JvmStatic
        fun checkKeyboardHeightLandscape(activity: Activity, height: Int): Boolean {
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val windowWidthLandscape: Int = displayMetrics.widthPixels

            if (height > windowWidthLandscape * 0.9) {
                return false
            }
            if (height < windowWidthLandscape * MIN_KEYBOARD_HEIGHT_RATIO_L) {
                return false
            }
            return true
        }

        @JvmStatic
        fun isLandscapeMode(context: Context): Boolean {
            return context.resources.configuration.orientation == ORIENTATION_LANDSCAPE
        }
    }

    /**
     * The last notifier emitted, compared against each new layout so that only changes are
     * emitted.
     */
    private var lastNotifier: KeyboardNotifier? = null
    private val rect = Rect()
    /**
     * These stay -1 until a first good measurement is latched for that orientation; the real
     * variants are measured from the visible-bottom baseline.
     */
    var keyboardHeightPortrait = -1
        private set
    var keyboardHeightLandscape = -1
        private set
    var realKeyboardHeightPortrait = -1
        private set
    var realKeyboardHeightLandscape = -1
        private set

    /**
     * Visible bottom recorded at the first layout with the keyboard hidden, one per orientation; a
     * value of 0 or less means not yet recorded.
     */
    private var decorViewVisibleHeightPortrait = -1
    private var decorViewVisibleHeightLandscape = -1

    fun observe(): Observable<KeyboardNotifier> {
        val windowHeightPortrait: Int
        val windowWidthPortrait: Int

        val contentView = activity.findViewById<View>(android.R.id.content)
        var rootView: ViewGroup? = contentView as? ViewGroup

        // Read once when observe is called: in landscape the display's width and height are
        // swapped, so both values keep their portrait meaning throughout the listener.
        if (!isLandscapeMode(activity)) {
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            windowHeightPortrait = displayMetrics.heightPixels

            val displayMetrics2 = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics2)
            windowWidthPortrait = displayMetrics2.widthPixels
        } else {
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            windowHeightPortrait = displayMetrics.widthPixels

            val displayMetrics2 = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics2)
            windowWidthPortrait = displayMetrics2.heightPixels
        }

        // The create block runs per subscription, and the distinctUntilChanged applied after it
        // drops a notifier that is == to the one just before it.
        val observable = Observable.create<KeyboardNotifier> { emitter ->
            var globalLayout: ViewTreeObserver.OnGlobalLayoutListener? = null
            globalLayout = ViewTreeObserver.OnGlobalLayoutListener {
                if (emitter.isDisposed) return@OnGlobalLayoutListener

                if (rootView == null) {
                    emitter.onNext(KeyboardNotifier(false))

                    return@OnGlobalLayoutListener
                }

                rootView!!.getWindowVisibleDisplayFrame(rect)

                var keyboardHeight: Int
                var keyboardVisible: Boolean
                var dataNormal = true
                // measured from the visible bottom recorded while the keyboard was hidden
                val realKeyboardHeight: Int

                val landscape = isLandscapeMode(activity)
                if (!landscape) {
                    // With a 2000 px portrait height and a 1200 px visible frame, the height is
                    // 800, above the 300 threshold, so the keyboard counts as visible.
                    keyboardHeight = windowHeightPortrait - rect.height()
                    keyboardVisible = keyboardHeight > windowHeightPortrait * MIN_KEYBOARD_HEIGHT_RATIO_P
                    if (!keyboardVisible) {
                        keyboardHeight = -1
                    }

                    // A gap above 70% of the height is treated as a bad frame, so nothing is
                    // latched or emitted for this layout.
                    if (windowHeightPortrait - rect.height() > windowHeightPortrait * 0.7) {
                        dataNormal = false
                        Log.e(TAG, "数据不对: windowHeightPortrait=$windowHeightPortrait rect.height()=${rect.height()}")
                    }

                    // Records the baseline only while the keyboard is hidden, so it reflects the
                    // frame bottom with no keyboard shown.
                    if (decorViewVisibleHeightPortrait <= 0 && !keyboardVisible) {
                        decorViewVisibleHeightPortrait = rect.bottom
                    }

                    // E.g. a baseline bottom of 1900 and a current bottom of 1100 give a real
                    // height of 800.
                    realKeyboardHeight = if (keyboardVisible && decorViewVisibleHeightPortrait > 0 && dataNormal) {
                        decorViewVisibleHeightPortrait - rect.bottom
                    } else {
                        -1
                    }

                } else {
                    // windowWidthPortrait is the landscape height, so the same subtraction
                    // applies, with the 25% threshold.
                    keyboardHeight = windowWidthPortrait - rect.height()

                    keyboardVisible = keyboardHeight > windowWidthPortrait * MIN_KEYBOARD_HEIGHT_RATIO_L
                    if (!keyboardVisible) {
                        keyboardHeight = -1
                    }

                    when {
                        windowWidthPortrait - rect.height() < 0 -> {
                            Log.e(
                                TAG, "数据不对: windowWidthPortrait=${windowWidthPortrait} " +
                                        "rect.height()=${rect.height()}"
                            )
                            dataNormal = false
                        }
                    }

                    if (decorViewVisibleHeightLandscape <= 0 && !keyboardVisible) {
                        decorViewVisibleHeightLandscape = rect.bottom
                    }

                    realKeyboardHeight = if (keyboardVisible && decorViewVisibleHeightLandscape > 0) {
                        decorViewVisibleHeightLandscape - rect.bottom
                    } else {
                        -1
                    }
                }

                // Each stored height is set only while it is still 0 or less, so the first valid
                // measurement per orientation sticks. A real height stored as -1 because no
                // baseline existed yet is retried on later layouts.
                if (dataNormal && landscape && keyboardHeightLandscape <= 0 && keyboardHeight > 0) {
                    keyboardHeightLandscape = keyboardHeight
                }

                if (dataNormal && !landscape && keyboardHeightPortrait <= 0 && keyboardHeight > 0) {
                    keyboardHeightPortrait = keyboardHeight
                }

                if (dataNormal && landscape && realKeyboardHeightLandscape <= 0 && keyboardHeight > 0) {
                    realKeyboardHeightLandscape = realKeyboardHeight
                }

                if (dataNormal && !landscape && realKeyboardHeightPortrait <= 0 && keyboardHeight > 0) {
                    realKeyboardHeightPortrait = realKeyboardHeight
                }

                // The first valid layout always emits; later ones emit only when
                // lastNotifier.valueEquals returns false for the current detector, orientation and
                // visibility.
                if (dataNormal) {
                    val lastNotifier = lastNotifier
                    if (lastNotifier == null) {
                        KeyboardNotifier(
                            detector = this@KeyboardDetector,
                            landscape = landscape,
                            keyboardVisible = keyboardVisible
                        ).let {
                            emitter.onNext(it)
                            this.lastNotifier = it
                        }
                    } else {
                        if (!lastNotifier.valueEquals(this@KeyboardDetector, landscape, keyboardVisible)) {
                            KeyboardNotifier(
                                detector = this@KeyboardDetector,
                                landscape = landscape,
                                keyboardVisible = keyboardVisible
                            ).let {
                                emitter.onNext(it)
                                this.lastNotifier = it
                            }
                        }
                    }
                }

                testScreenOrientation()
                // Called for its side effect of refreshing sDecorViewDelta.
                isSoftInputVisible(activity)

            }

            // The listener is attached only when the content view is a ViewGroup, and the
            // cancellable detaches it when the subscriber disposes.
            if (rootView != null) {
                rootView!!.viewTreeObserver.addOnGlobalLayoutListener(globalLayout)
                emitter.setCancellable {
                    rootView!!.viewTreeObserver.removeOnGlobalLayoutListener(globalLayout)
                }
            }
        }.distinctUntilChanged { itemDownstream, itemUpstream ->
            itemDownstream == itemUpstream
        }

        return observable
    }

    fun isSoftInputVisible(activity: Activity): Boolean {
        return getDecorViewInvisibleHeight(activity.window) > 0
    }

    /**
     * Returns the gap between the decor view bottom and the visible frame bottom, less the stored
     * baseline. A gap no larger than the navigation and status bar heights combined becomes the
     * new baseline and returns 0. E.g. with bars of 130 and 80, a gap of 120 is stored and gives
     * 0, and a later gap of 920 gives 800.
     */
    private fun getDecorViewInvisibleHeight(window: Window): Int {
        val decorView = window.decorView
        val outRect = Rect()
        decorView.getWindowVisibleDisplayFrame(outRect)

        val top = decorView.bottom
        val visibleBottom = outRect.bottom

        val delta = abs(decorView.bottom - outRect.bottom)
        return if (delta <= BarUtils.getNavBarHeight() + BarUtils.getStatusBarHeight()) {
            sDecorViewDelta = delta
            0
        } else {
            delta - sDecorViewDelta
        }
    }

    fun isInLandscapeMode() = isLandscapeMode(activity)

    private fun testScreenOrientation(): Boolean {
        return false
    }
}
