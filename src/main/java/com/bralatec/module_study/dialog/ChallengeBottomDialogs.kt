/*
 * Groups two bottom sheet dialogs that show a finished challenge record, each opened fully
 * expanded at a fixed share of the screen height. The deprecated dialog inflates its own layout,
 * fills it through a UI helper, and takes 80% of the height. The wrapper hosts
 * ChallengeFinishRecordFragment through BaseStateBottomDialogWrapper's generic factory and takes
 * 60%. Both resize the Material sheet container in onStart, once the dialog and its sheet view
 * exist.
 */
package com.bralatec.module_study.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bralatec.lib_base.bean.study.StudyEarnChallengeEntity
import com.bralatec.module_study.R
import com.bralatec.module_study.data.helper.ChallengeFinishRecordUiHelper
import com.bralatec.module_study.fragment.ChallengeFinishRecordFragment

class ChallengeBottomDialogs {

    @Deprecated(message = "使用ChallengeFinishRecordDialogV2")
    class ChallengeFinishRecordDialog : BottomSheetDialogFragment() {

        /**
         * Member factory that returns a new dialog with empty arguments, whatever the receiver is.
         */
        fun newInstance() : ChallengeFinishRecordDialog {
            val arguments = Bundle()
            var contractDialogWrapper = ChallengeFinishRecordDialog()
            contractDialogWrapper.arguments = arguments
            return contractDialogWrapper
        }

        private val uiHelper = ChallengeFinishRecordUiHelper()

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // The style is set before super.onCreateDialog so the dialog is built with it.
            setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
            val dialog = super.onCreateDialog(savedInstanceState)

            return dialog
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            return inflater.inflate(R.layout.layout_study_earn_challenge_finish_record, container, false)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            uiHelper.populateChallengeDataForTest(view as ViewGroup)

            val tvStartTime = view.findViewById<View>(R.id.tv_challenge_start_time)
        }

        fun getScreenHeight(): Int {
            // Returns -1 when no WindowManager is available. The sheet then gets height 0, because
            // -0.8 truncates to 0.
            val wm = requireActivity().getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return -1
            val point = Point()
            // From API 17, getRealSize gives the full display height including system bars. Older
            // releases fall back to getSize, which reports the usable area.
            if (Build.VERSION.SDK_INT >= 17) {
                wm.defaultDisplay.getRealSize(point)
            } else {
                wm.defaultDisplay.getSize(point)
            }
            return point.y
        }

        override fun onStart() {
            super.onStart()
            val screenHeight = getScreenHeight()
            // For example, a 2400 px display gives 1920.0, which becomes 1920 px.
            val peekHeight = screenHeight * 0.80

            val dialog = dialog
            if (dialog is BottomSheetDialog) {
                // design_bottom_sheet is the Material dialog's sheet container. Using the same
                // value for layout height and peek height, and then expanding, opens the sheet
                // fully at that fixed size.
                val bottomSheet = dialog.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    val params = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
                    params.height = peekHeight.toInt()
                    bottomSheet.layoutParams = params

                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.peekHeight = peekHeight.toInt()

                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    class ChallengeFinishRecordDialogWrapper : BaseStateBottomDialogWrapper() {

        companion object {
            @JvmStatic
            fun newInstance(challenge: StudyEarnChallengeEntity): ChallengeFinishRecordDialogWrapper {

                // This bundle is stored as the wrapper's sub-fragment arguments and handed to the
                // fragment when init builds it. Passing true hides the wrapper's title bar.
                val args = ChallengeFinishRecordFragment.newInstanceBundle(challenge)

                return BaseStateBottomDialogWrapper.newInstance(
                    ChallengeFinishRecordDialogWrapper::class.java,
                    ChallengeFinishRecordFragment::class.java,
                    args, true
                )
            }
        }

        private fun getScreenHeight(): Int {
            // Unlike the deprecated dialog, a missing WindowManager throws ClassCastException here
            // instead of returning -1.
            val wm = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val point = Point()
            if (Build.VERSION.SDK_INT >= 17) {
                wm.defaultDisplay.getRealSize(point)
            } else {
                wm.defaultDisplay.getSize(point)
            }
            return point.y
        }

        override fun onStart() {
            super.onStart()
            val screenHeight = getScreenHeight()
            // For example, a 2000 px display gives a 1200 px sheet. It is applied the same way as
            // the 80% variant above.
            val peekHeight = screenHeight * 0.60

            val dialog = dialog
            if (dialog is BottomSheetDialog) {
                val bottomSheet = dialog.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    val params = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
                    params.height = peekHeight.toInt()
                    bottomSheet.layoutParams = params

                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.peekHeight = peekHeight.toInt()

                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }
}
