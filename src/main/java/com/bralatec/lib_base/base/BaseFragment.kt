package com.bralatec.lib_base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

/**
 * The fragment base most pages extend: BaseFragmentCore plus the binding as a plain property, set
 * in onCreateView, that subclasses (and subclasses that inflate their own root) use and assign.
 */
abstract class BaseFragment<V : ViewDataBinding, VM : BaseViewModel> : BaseFragmentCore<V, VM>() {

    lateinit var binding: V

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        binding = viewBinding
        return root
    }
}
