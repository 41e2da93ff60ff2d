/*
 * Shows a dialog for joining a group by QR code, built from a serializable IPayCourseJoinGroup and
 * an Int action in the arguments. The action decides whether the three congratulation views are
 * shown. Texts go through PayCourseJoinGroupEngineHelper, and the QR image is loaded from the
 * entity's URL. The save button writes the loaded image to the album as PNG, and onDismiss
 * forwards each dismissal to an optional listener.
 */
package com.bralatec.module_study.dialog

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.FixLeakDialogFragment

import com.blankj.utilcode.util.ImageUtils
import com.bralatec.lib_base.bean.study.IPayCourseJoinGroup
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.module_study.databinding.StudyDialogWechatGroupBinding
import com.bralatec.module_study.helper.PayCourseJoinGroupEngineHelper

/**
 * 购买课程后加入微信学习群: 显示群二维码, 可保存到相册. Route /study/DialogWechatGroup, arguments
 * "dialog_entity" ([IPayCourseJoinGroup]) and "dialog_action": JOIN_GROUP_TYPE_APP_BUT_NEED_SHOW_WECHAT
 * 显示带"恭喜"头部的完整弹窗, JOIN_GROUP_TYPE_WECHAT 只显示二维码部分.
 */
class StudyWechatGroupDialog : FixLeakDialogFragment() {

    private lateinit var viewBinding: StudyDialogWechatGroupBinding
    /**
     * Held in memory only; it is not restored if the fragment is recreated.
     */
    private var onDismissListener: DialogInterface.OnDismissListener? = null

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        this.onDismissListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        viewBinding = StudyDialogWechatGroupBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val group = arguments?.getSerializable("dialog_entity") as? IPayCourseJoinGroup
        // A missing or non-Int action falls back to JOIN_GROUP_TYPE_WECHAT, which gives the
        // compact form.
        val action = arguments?.getSerializable("dialog_action") as? Int
            ?: PayCourseJoinGroupEngineHelper.JOIN_GROUP_TYPE_WECHAT
        // Only this one action value shows the congratulation header; any other value hides it.
        val fullDialog = action == PayCourseJoinGroupEngineHelper.JOIN_GROUP_TYPE_APP_BUT_NEED_SHOW_WECHAT

        viewBinding.run {
            // One visibility value drives all three header views, so they appear or vanish
            // together.
            val congratulationVisibility = if (fullDialog) View.VISIBLE else View.GONE
            ivCongratulation.visibility = congratulationVisibility
            tvTopTitleCongratulation.visibility = congratulationVisibility
            tvTopContentCongratulation.visibility = congratulationVisibility

            PayCourseJoinGroupEngineHelper.setText(tvTopTitle, group?.titleForDialog(), "加入课程学习群")
            PayCourseJoinGroupEngineHelper.setText(tvTopContent, group?.subTitleForDialog(), "微信扫码进群, 和同学一起学习")
            PayCourseJoinGroupEngineHelper.setNotNullText(tvMidContent, group?.contentForDialog())

            val qrcodeUrl = group?.qrcodeUrl()
            // With no URL, no load starts and ivGroupPhoto keeps whatever its layout sets.
            if (!qrcodeUrl.isNullOrEmpty()) {
                ivGroupPhoto.load(qrcodeUrl)
            }

            ivClose.setOnClickListener {
                dismissAllowingStateLoss()
            }
            // Saving leaves the dialog open, so this button never reaches onDismiss.
            tvSavePic.setOnClickListener {
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return@setOnClickListener
                }
                // Reads the bitmap from what the image view currently shows; a drawable of any
                // other type, or none, gives null.
                val bitmap = (ivGroupPhoto.drawable as? BitmapDrawable)?.bitmap
                if (bitmap == null) {
                    ToastUtil.showCenter("二维码还没加载好")
                    return@setOnClickListener
                }
                // save2Album returns the saved file, or null on failure, and that result picks the
                // toast below.
                val file = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG)
                ToastUtil.showCenter(if (file != null) "已保存到相册, 打开微信扫码进群" else "保存失败")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            val displayMetrics = requireContext().resources.displayMetrics
            // 85% of the shorter side, wider than the other dialogs: 1080×2400 gives 918 px.
            val width = (Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) * 0.85).toInt()
            dialog.window!!.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the fragment's own handling, alike for the close button and for a cancel.
        onDismissListener?.onDismiss(dialog)
    }
}
