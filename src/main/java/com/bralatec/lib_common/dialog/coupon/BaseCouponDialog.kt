/*
 * Base class for coupon dialogs: it owns a CouponDialogHelperInner tied to the fragment lifecycle,
 * finds a click host in the attaching context, and sizes the dialog window. onCreate makes the
 * helper, and the onCreateView, onDestroyView and onSaveInstanceState overrides pass each event on
 * to it. Close and navigation clicks go first to the host, then to the callback set through
 * setCallback, and only when neither handles them does the dialog act on its own. Window sizing
 * methods call setLayout on the dialog window and do nothing when there is no dialog yet.
 */
package com.bralatec.lib_common.dialog.coupon

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.kunminx.linkage.utils.SizesUtils
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_common.common.CouponDialogCallback
import com.bralatec.lib_common.common.CouponDialogHelper
import com.bralatec.lib_common.common.CouponDialogHost
import com.bralatec.lib_common.common.CouponDialogHostContainer
import com.bralatec.lib_common.common.CouponDialogInterface
import com.bralatec.lib_common.dialog.BaseDialogFragment
import com.bralatec.lib_common.utils.format
import kotlin.math.min

open class BaseCouponDialog : BaseDialogFragment(), CouponDialogInterface {

    /**
     * It is created in onCreate, so lifecycle calls before that see null and skip it.
     */
    protected var dialogHelper: CouponDialogHelperInner? = null

    protected var couponDialogCallback: CouponDialogCallback? = null
    protected var couponDialogHost: CouponDialogHost? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogHelper = CouponDialogHelperInner(this)
        dialogHelper?.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that holds a host wins over a context that is itself a host. Any other context
        // leaves couponDialogHost null.
        if (context is CouponDialogHostContainer) {
            couponDialogHost = context.getCouponDialogHost()
        } else if (context is CouponDialogHost) {
            couponDialogHost = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialogHelper?.onCreateView(inflater, container, savedInstanceState)
        // Returns no view, so each subclass must inflate its own. This override still gives the
        // helper its hook.
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialogHelper?.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        dialogHelper?.onSaveInstanceState(outState)
    }

    /**
     * 375 dp becomes pixels for the device. At density 3 that is 1125 px, which setMaxWidth then
     * compares with the screen width.
     */
    fun setDefaultMaxWidth() {
        val px = SizesUtils.dp2px(375f)
        setMaxWidth(px)
    }

    protected fun setWidthRatioHeightWrapContent(maxWidthRatioWidth: Float) {
        val metrics = requireContext().resources.displayMetrics
        // The same ratio applies to both screen sides and the smaller wins: 1080×2340 at 0.8 gives
        // min(864, 1872) = 864 px, so the dialog keeps its size in landscape.
        val max =
            min((metrics.widthPixels * maxWidthRatioWidth).toInt(), (metrics.heightPixels * maxWidthRatioWidth).toInt())
        setMaxWidthHeightInner(max, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    protected fun setWidthRatioHeightMatchParent(maxWidthRatioWidth: Float) {
        val metrics = requireContext().resources.displayMetrics
        val max =
            min((metrics.widthPixels * maxWidthRatioWidth).toInt(), (metrics.heightPixels * maxWidthRatioWidth).toInt())
        setMaxWidthHeightInner(max, WindowManager.LayoutParams.MATCH_PARENT);
    }

    protected fun setMaxWidthHeightInner(width: Int, height: Int) {
        dialog?.window?.setLayout(width, height)
    }

    /**
     * A negative maximum is ignored. Otherwise the width is the smaller of the screen width and
     * maxWidth, and the height always fills the parent: a 1080 px screen with a 1125 px cap gives
     * 1080.
     */
    open fun setMaxWidth(maxWidth: Int) {
        if (maxWidth < 0) {
            return
        }
        dialog?.let {
            val width = CouponDialogHelperInner.screenWidth(requireContext())
            if (width > maxWidth) {//屏幕宽度大于最大宽度时使用最大宽度，高度为MATCH_PARENT
                it.window?.setLayout(maxWidth, WindowManager.LayoutParams.MATCH_PARENT)
            } else {
                it.window?.setLayout(width, WindowManager.LayoutParams.MATCH_PARENT)
            }
        }
    }

    fun setWidth(width: Int) {
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun setCallback(callback: CouponDialogCallback?) {
        this.couponDialogCallback = callback
    }

    override fun dismissDialog() {
        try {
            // Errors from the dismiss are logged rather than thrown, so callers can close the
            // dialog from any state.
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            Log.e("BaseCouponDialog", "dismissDialog error", e)
        }
    }

    /**
     * Returns true when the host or, failing that, the callback reports the click as handled. The
     * callback is asked only if the host is absent or returns false.
     */
    protected fun onDialogCloseClick() : Boolean {
        var handled = false
        couponDialogHost?.also {
            handled = it.onCouponDialogDialogCloseClick(this)
        }

        if (!handled) {
            handled = couponDialogCallback?.onCouponDialogDialogCloseClick(this@BaseCouponDialog) ?: false
        }

        return handled
    }

    /**
     * Follows the same host-then-callback order as the close click, using the navigation handlers.
     */
    protected fun onDialogNavigationTargetClick() : Boolean {
        var handled = false
        couponDialogHost?.also {
            handled = it.onCouponDialogDialogNavigationClick(this)
        }

        if (!handled) {
            handled = couponDialogCallback?.onCouponDialogDialogNavigationClick(this@BaseCouponDialog) ?: false
        }

        return handled
    }

    /** A close button: the host or callback handles it, else the dialog closes. */
    protected fun onCloseButtonClick() {
        if (!onDialogCloseClick()) {
            dismissDialog()
        }
    }

    /** An action button: the host or callback handles it, else it goes where the coupon leads and the dialog closes. */
    protected fun onNavigationButtonClick(entity: CouponEntity?) {
        if (!onDialogNavigationTargetClick()) {
            entity?.let { CouponDialogHelper.navigate(it) }
            dismissDialog()
        }
    }

    /** Type 1 is a fixed amount with a leading ¥, type 2 a discount with a trailing 折. */
    protected fun couponValueText(entity: CouponEntity?): String = when (entity?.type) {
        1 -> "¥" + entity.fixAmount.format()
        2 -> entity.discount.format() + "折"
        else -> ""
    }

    /**
     * The base class reports dialog type 0.
     */
    override val dialogType: Int
        get() = 0
}
