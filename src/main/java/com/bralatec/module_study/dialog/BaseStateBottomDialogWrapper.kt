/*
 * Shows another fragment, chosen by class, inside a bottom sheet dialog, with an optional title
 * bar above it. The factories put everything into the arguments bundle: the child class, its own
 * arguments, the titles and the flag that hides the title bar. When the view is created, init
 * reads that bundle, sets up the title bar and places a new child into the content container. The
 * dialog must therefore be built through one of the factories, because init requires arguments.
 */
package com.bralatec.module_study.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.FragmentUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bralatec.lib_base.base.BaseFragmentCore
import com.bralatec.lib_common.R
import com.bralatec.module_study.databinding.CommonFragmentWrapperBinding

open class BaseStateBottomDialogWrapper  : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView and read in init. Touching it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: CommonFragmentWrapperBinding

    var fragmentCallback: FragmentCallback? = null

    /**
     * Member factory that ignores the receiver and returns a fresh wrapper. It stores no own-title
     * flag, so init reads false and the wrapper's title bar shows these two titles.
     */
    fun newInstance(subFragmentClazz: Class<out Fragment>, args: Bundle?,  titleEn: CharSequence, titleCn: CharSequence): BaseStateBottomDialogWrapper {
        var baseTypeDialogWrapper = BaseStateBottomDialogWrapper()

        val arguments = Bundle()
        arguments.putCharSequence(SUB_FRAGMENT_TITLE_EN, titleEn)
        arguments.putCharSequence(SUB_FRAGMENT_TITLE_CN, titleCn)
        arguments.putSerializable(SUB_FRAGMENT, subFragmentClazz)

        if (args != null) {
            arguments.putBundle(SUB_FRAGMENT_ARG, args)
        }

        baseTypeDialogWrapper.arguments = arguments
        return baseTypeDialogWrapper
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, for the frameless sheet
        // style to apply to it.
        setStyle(
            STYLE_NO_FRAME,
            R.style.CommonBottomSheetDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CommonFragmentWrapperBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        // requireArguments throws if the fragment was not built by a factory. The stored
        // Serializable is cast back to the child fragment class.
        var subFragmentClazz = requireArguments().getSerializable(SUB_FRAGMENT) as Class<out Fragment>
        // The child receives null when the factory was given no args.
        var bundle: Bundle? = if (requireArguments().containsKey(SUB_FRAGMENT_ARG)) requireArguments().getBundle(
            SUB_FRAGMENT_ARG) else null
        var showSubFragmentOwnTitle = requireArguments().getBoolean(
            SUB_FRAGMENT_OWN_TITLE, false)
        val titleEn = requireArguments().getCharSequence(SUB_FRAGMENT_TITLE_EN)
        val titleCn = requireArguments().getCharSequence(SUB_FRAGMENT_TITLE_CN)

        binding.tvCommonTitleCn.text = titleCn
        binding.tvCommonTitleEn.text = titleEn

        // True hides the title bar and close button so the child can draw its own header.
        // Otherwise both titles show, and they are null when a companion factory built the dialog.
        if(showSubFragmentOwnTitle) {
            binding.viewTitleStub.isVisible = false
            binding.tvCommonTitleCn.isVisible = false
            binding.tvCommonTitleEn.isVisible = false
            binding.ivCommonClose.isVisible = false
        } else {
            binding.viewTitleStub.isVisible = true
            binding.tvCommonTitleCn.isVisible = true
            binding.tvCommonTitleEn.isVisible = true
            binding.ivCommonClose.isVisible = true

            binding.ivCommonClose.setOnClickListener {
                // Dismisses without throwing even when the host state has already been saved.
                dismissAllowingStateLoss()
            }
        }

        val fragment: Fragment = BaseFragmentCore.instantiateFragment(subFragmentClazz, bundle)
        // childFragmentManager ties the child's lifecycle to this dialog. Replace swaps out
        // whatever is in the container, so each new view gets one freshly built child.
        FragmentUtils.replace(childFragmentManager, fragment, com.bralatec.module_study.R.id.flContentContainer, )
    }

    /**
     * Argument keys shared by the factories and init. Changing one breaks reading back what the
     * factories wrote.
     */
    companion object {
        const val SUB_FRAGMENT = "_sub_frag_"
        const val SUB_FRAGMENT_ARG = "_sub_frag_args_"
        const val SUB_FRAGMENT_TITLE_EN = "_common_title_en_"
        const val SUB_FRAGMENT_TITLE_CN = "_common_title_cn_"
        const val SUB_FRAGMENT_OWN_TITLE = "_show_sub_frag_own_title_"

        /**
         * Stores no titles. Pass true here unless an empty title bar is wanted.
         */
        fun newInstance(subFragmentClazz: Class<out Fragment>, args: Bundle?, showSubFragmentOwnTitle: Boolean): BaseStateBottomDialogWrapper {
            var baseTypeDialogWrapper = BaseStateBottomDialogWrapper()

            val arguments = Bundle()
            arguments.putBoolean(SUB_FRAGMENT_OWN_TITLE, showSubFragmentOwnTitle)
            arguments.putSerializable(SUB_FRAGMENT, subFragmentClazz)

            if (args != null) {
                arguments.putBundle(SUB_FRAGMENT_ARG, args)
            }

            baseTypeDialogWrapper.arguments = arguments
            return baseTypeDialogWrapper
        }

        fun <T : BaseStateBottomDialogWrapper> newInstance(clazz: Class<T>, subFragmentClazz: Class<out Fragment>, args: Bundle?, showSubFragmentOwnTitle: Boolean): T {
            // Built by reflection, so T needs an accessible no-argument constructor. Subclasses
            // get the same argument layout and therefore the same init behavior.
            var bottomDialogWrapper = clazz.newInstance()

            val arguments = Bundle()
            arguments.putBoolean(SUB_FRAGMENT_OWN_TITLE, showSubFragmentOwnTitle)
            arguments.putSerializable(SUB_FRAGMENT, subFragmentClazz)

            if (args != null) {
                arguments.putBundle(SUB_FRAGMENT_ARG, args)
            }

            bottomDialogWrapper.arguments = arguments
            return bottomDialogWrapper
        }
    }
}
