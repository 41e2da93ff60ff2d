/*
 * Fragment base that wraps its data-binding root in a LoadSir load layout, so subclasses can
 * switch state views through loadService and override retry().
 */
package com.bralatec.lib_base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

abstract class BaseStateFragment<V : ViewDataBinding, VM : BaseViewModel> : BaseFragment<V, VM>() {

    protected lateinit var loadService: LoadService<*>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId(), container,false)
        binding.lifecycleOwner = this
        // Must run after binding is set, since it registers binding.root; the returned loadLayout,
        // not the bare root, becomes the fragment's view.
        loadService =  LoadSir.getDefault().register(binding.root) { retry() }
        return loadService.loadLayout
    }

    open fun retry() {}
}
