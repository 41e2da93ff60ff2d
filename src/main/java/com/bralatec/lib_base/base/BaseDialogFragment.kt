/*
 * Base dialog fragment that shows a data-binding layout with a view model, as a full-width dialog
 * anchored to the screen bottom. Subclasses give the layout id and both type arguments.
 * onCreateView inflates the binding. onViewCreated then resolves the view model and calls the init
 * hooks in a fixed order, so binding and viewModel are ready from those hooks on.
 */
package com.bralatec.lib_base.base

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.bralatec.lib_base.R
import java.lang.reflect.ParameterizedType

/**
 * @desc Dialog基类
 *
 */
abstract class BaseDialogFragment<V : ViewDataBinding, VM : BaseViewModel> :
        DialogFragment() {

  protected lateinit var binding: V

  protected lateinit var viewModel: VM

  protected abstract fun layoutId(): Int

  open fun getModelFactory(): AppViewModelFactory {
    return AppViewModelFactory.getInstance()
  }

  open fun getModelStore(): ViewModelStore? {
    return null
  }

  open fun getHeight(): Int {
    return WindowManager.LayoutParams.MATCH_PARENT
  }

  @Suppress("UNCHECKED_CAST")
  open fun getModelClass(): Class<VM> {
    //通过反射机制获取VM类
    val type = javaClass.genericSuperclass
    val modelClass: Class<VM>
    // Index 1 is VM, the second type argument. The casts hold only when the subclass directly
    // extends this class with concrete types, e.g. MyDialog : BaseDialogFragment<MyBinding, MyVM>.
    val modelType = (type as ParameterizedType).actualTypeArguments[1]
    modelClass = modelType as Class<VM>
    return modelClass
  }


  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    binding =
            DataBindingUtil.inflate<V>(inflater, layoutId(), container, false)
    binding.lifecycleOwner = this
    return binding.root
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = Dialog(requireActivity(), R.style.CommonDialogTheme)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(layoutId())
    // Width always fills the screen; height comes from getHeight, which subclasses can override
    // with a pixel size.
    dialog.window?.attributes?.apply {
      gravity = Gravity.BOTTOM
      width = WindowManager.LayoutParams.MATCH_PARENT
      height = getHeight()
    }
    return dialog
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    initParam()
    // This runs after initParam, so viewModel can't be used there yet.
    initViewModel()
    initView(savedInstanceState)
    initViewObservable()
    initData()
  }

  private fun initViewModel() {
    val modelStore = getModelStore()
    val factory = getModelFactory()
    // With no store override, the fragment's own store is used, so the view model lives as long as
    // this dialog.
    val modelProvider = ViewModelProvider(
            (modelStore ?: viewModelStore),
            factory
    )
    viewModel = modelProvider.get(getModelClass())
    // The view model receives this fragment's lifecycle events.
    lifecycle.addObserver(viewModel)
  }

  protected open fun initParam() {

  }

  protected open fun initView(savedInstanceState: Bundle?) {

  }

  protected open fun initViewObservable() {

  }

  protected open fun initData() {

  }

}
