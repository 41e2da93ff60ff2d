/*
 * Sizes a bottom-sheet dialog that hosts ChallengePackagePurchaseFragment to three quarters of the
 * screen height and opens it expanded. The companion factory builds the instance through the base
 * wrapper and attaches the callback. onStart then measures the display and resizes the sheet each
 * time the dialog starts.
 */
package com.bralatec.module_study.dialog

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bralatec.module_study.R
import com.bralatec.module_study.fragment.ChallengePackagePurchaseFragment

class ChallengePackagePurchaseDialogWrapper : BaseStateBottomDialogWrapper()  {
    private fun getScreenHeight(): Int {
        // Reads the full display height in pixels. From API 17, getRealSize includes the system
        // bars; older devices fall back to getSize, which leaves them out.
        val wm = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.defaultDisplay.getRealSize(point)
        } else {
            wm.defaultDisplay.getSize(point)
        }
        return point.y
    }


    override fun onStart() {
        super.onStart()
        // On a 2400 px tall display this gives 1800.0, which is truncated to 1800 px below.
        val h= getScreenHeight() * 0.75
        val d = dialog
        // This is null when the dialog is not a BottomSheetDialog or has no sheet view, and then
        // nothing is resized.
        val bottomSheet = (d as? BottomSheetDialog)?.delegate?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
        if (bottomSheet != null) {
            val layoutParams = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.height =  h.toInt()
            val peekHeight = layoutParams.height
            bottomSheet.layoutParams = layoutParams
            val behavior = BottomSheetBehavior.from<View>(bottomSheet)
            // The peek height equals the full sheet height, so even a collapsed sheet shows all of
            // it; 3 is BottomSheetBehavior.STATE_EXPANDED.
            behavior.peekHeight = peekHeight
            behavior.state = 3
        }
    }



    interface ChallengePackagePurchaseCallback: FragmentCallback

    companion object {
        @JvmStatic
        fun newInstance(callback: ChallengePackagePurchaseCallback?): BaseStateBottomDialogWrapper {
            val wrapper = BaseStateBottomDialogWrapper.newInstance(ChallengePackagePurchaseDialogWrapper::class.java, ChallengePackagePurchaseFragment::class.java, null, true) as ChallengePackagePurchaseDialogWrapper
            wrapper.fragmentCallback = callback
            return wrapper
        }
    }
}
