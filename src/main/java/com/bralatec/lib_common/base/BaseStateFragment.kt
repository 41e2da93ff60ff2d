/*
 * Wraps a fragment's view in a LoadSir LoadService so subclasses can switch between loading,
 * error, empty and content pages. onCreateView registers either a subclass-chosen root or the
 * whole content view. In the second case the LoadSir wrapper layout becomes the view the fragment
 * returns. The showPage* overloads collapse to the full-argument forms and hand off to the *Ext
 * functions, which reach the service through obtainLoadService. The remaining hooks are empty or
 * return false/null for subclasses to override. onDestroyView detaches the wrapper and drops the
 * service.
 */
package com.bralatec.lib_common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.databinding.ViewDataBinding
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_common.listener.BaseStateCallback

abstract class BaseStateFragment<V : ViewDataBinding, VM : BaseViewModel> : BaseFragment<V, VM>(),
    LoadServiceProvider, BaseStateCallback.StateCallbackListener {

    /**
     * Set only when mayLoadingUi is true, and only between onCreateView and onDestroyView; null
     * outside that window.
     */
    protected var loadService: LoadService<*>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var contentView = super.onCreateView(inflater, container, savedInstanceState)
        if (mayLoadingUi()) {
            val stateRoot = getLoadingUiRoot()
            // A non-null result from createStateCallback must also implement
            // Callback.OnReloadListener, or the cast throws; the default null registers without a
            // reload listener.
            loadService = LoadSir.getDefault()
                .register(stateRoot ?: contentView, createStateCallback() as Callback.OnReloadListener?)

            // With a custom root, LoadSir wraps only that child and the fragment's own view is
            // returned as is. Otherwise the load layout now holds the whole view and must be
            // returned in its place.
            if (stateRoot == null) {
                contentView = loadService!!.loadLayout
            }
        }

        return contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clears the wrapper's children so the old content views are released before the service
        // reference is dropped.
        loadService?.loadLayout?.removeAllViews()
        loadService = null
    }

    protected open fun showPageError(
        text: CharSequence?, clearTextWhenEmpty: Boolean,
        @DrawableRes imageRes: Int, clearImageEmpty: Boolean,
        retryVisible: Boolean, retryText: CharSequence?,
        clearRetryTextWhenEmpty: Boolean, retryListener: View.OnClickListener?
    ) {
        showPageErrorExt(
            text,
            clearTextWhenEmpty,
            imageRes,
            clearImageEmpty,
            retryVisible,
            retryText,
            clearRetryTextWhenEmpty,
            retryListener
        )
    }

    protected open fun showPageError(
        text: CharSequence?, retryListener: View.OnClickListener?
    ) {
        // Shorthand that keeps the default text and icon (0 means none given) and shows the retry
        // button with its default label.
        showPageError(text, false, 0, false, true, null, false, retryListener)
    }

    protected open fun showPageEmpty(
        text: CharSequence?, clearTextWhenEmpty: Boolean,
        @DrawableRes imageRes: Int, clearImageEmpty: Boolean,
        retryVisible: Boolean, retryText: CharSequence?,
        clearRetryTextWhenEmpty: Boolean, retryListener: View.OnClickListener?,
        rootViewClickable: Boolean = false, rootViewClickListener: View.OnClickListener? = null
    ) {
        showPageEmptyExt(
            text,
            clearTextWhenEmpty,
            imageRes,
            clearImageEmpty,
            retryVisible,
            retryText,
            clearRetryTextWhenEmpty,
            retryListener,
            null,
            rootViewClickable,
            rootViewClickListener
        )
    }

    protected open fun showPageEmpty(
        text: CharSequence?
    ) {
        // Empty page with no retry button and a root that does not react to clicks.
        showPageEmpty(text,  false, 0, false, false, null, false, null, false, null)
    }

    protected open fun showPageEmpty(
        text: CharSequence?, rootViewClickable: Boolean
    ) {
        // Same as the text-only form, except the caller chooses whether the whole empty page is
        // clickable.
        showPageEmpty(text,  false, 0, false, false, null, false, null, rootViewClickable, null)
    }

    protected open fun showPageContent() {
        showPageContentExt()
    }

    protected open fun showPageLoading(
        text: CharSequence?,
        clearTextWhenEmpty: Boolean,
        isLightMode: Boolean
    ) {
        showPageLoadingExt(text, clearTextWhenEmpty, isLightMode)
    }

    protected open fun showPageLoading(
        text: CharSequence?,
        clearTextWhenEmpty: Boolean
    ) {
        showPageLoadingExt(text, clearTextWhenEmpty)
    }

    protected open fun showPageLoading(
        text: CharSequence?
    ) {
        // Calls the two-argument form without a light-mode value, so the Ext function's own
        // default decides the mode.
        showPageLoading(text, false)
    }


    override fun obtainLoadService(): LoadService<*>? {
        return loadService
    }

    /**
     * Returning false skips LoadSir registration, so loadService stays null and onCreateView
     * returns the plain content view.
     */
    protected open fun mayLoadingUi(): Boolean {
        return true
    }

    /**
     * The default null registers no reload listener.
     */
    protected open fun createStateCallback(): BaseStateCallback.StateCallbackListener? {
        return null
    }

    protected open fun getLoadingUiRoot(): View? {
        return null
    }

    /*用于自定义的状态视图显示，无论什么状态都不会执行 load success 界面*/
    override fun isAlwaysShowContent(callbackClass: Class<*>): Boolean {
        return false
    }

    override fun isStateRootViewClickable(callbackClass: Class<*>): Boolean {
        return false
    }

    @Deprecated("")
    override fun onReload(v: View?) {
    }

    override fun onPageErrorOrEmptyRootViewClick(isErrorPage: Boolean) {
    }

    /**
     * Returns false by default; subclasses override it to handle clicks on a state page's root
     * view.
     */
    override fun onStateRootViewClick(callbackClass: Class<*>): Boolean {
        return false
    }

    override fun onPageErrorRetryClick() {
    }

    override fun onPageEmptyRetryClick() {
    }

    override fun onStatueViewShown(clazz: Class<*>, rootView: View?) {

    }
}
