/*
 * Keeps paging state for a deprecated activity base; paging starts at page 0 with size 10.
 */
package com.bralatec.lib_base.base

import androidx.databinding.ViewDataBinding

@Deprecated("Deprecated")
abstract class BasePageActivity<V : ViewDataBinding, VM : BaseViewModel> : BaseActivity<V, VM>() {
    protected var page = 0
    protected var size = 10
}
