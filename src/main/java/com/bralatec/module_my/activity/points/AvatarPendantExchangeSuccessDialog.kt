/*
 * Shows a full-screen dialog saying an avatar pendant was exchanged or worn, with a background
 * image that spins while the dialog is resumed. newInstance packs the pendant, avatar and wearing
 * flag into arguments. onViewCreated has ARouter inject copy them into the fields, then initView
 * fills titles, image and button handlers from those fields. Button taps go to the Callback given
 * through setCallback. updateAvatarPendantEntityStatus can refresh the content later, but only
 * once the view binding exists.
 */
package com.bralatec.module_my.activity.points

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.fragment.app.FixLeakDialogFragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ScreenUtils
import com.bralatec.lib_base.bean.points.AvatarPendantEntity
import com.bralatec.module_login.databinding.DialogAvatarPendantExchangeBinding
import kotlin.jvm.JvmStatic

class AvatarPendantExchangeSuccessDialog : FixLeakDialogFragment() {

    /**
     * Recreated on every onResume, then cancelled and cleared on onPause, so at most one spin runs
     * while the dialog is in front.
     */
    var backgroundValueAnimator: ValueAnimator? = null
    private lateinit var mViewBinding: DialogAvatarPendantExchangeBinding
    @JvmField
    var mAvatar: String? = null
    @JvmField
    var mAvatarPendantEntity: AvatarPendantEntity? = null
    @JvmField
    var mIsWearing: Boolean = false
    private var mCallback: Callback? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // A transparent window background lets only the inflated layout show, with no default
        // dialog frame.
        getDialog()?.getWindow()
            ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mViewBinding = DialogAvatarPendantExchangeBinding.inflate(inflater, container, false)
        mViewBinding.viewImageContainer.setHeightRatio(1.35f)
        return mViewBinding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        // Injection must come before initView, because initView reads mAvatar,
        // mAvatarPendantEntity and mIsWearing, which stay null or false until the arguments are
        // copied in.
        ARouter.getInstance().inject(this)
        initView()
        initData()
    }

    override fun onPause() {
        super.onPause()
        backgroundValueAnimator?.cancel()
        backgroundValueAnimator = null
    }

    override fun onResume() {
        super.onResume()

        // Running from 0 to 360 over 12000 ms, linear and restarting endlessly, the image turns
        // once every 12 seconds (30 degrees per second) after a 100 ms delay.
        backgroundValueAnimator = ValueAnimator.ofInt(0, 360)
        backgroundValueAnimator!!.startDelay = 100
        backgroundValueAnimator!!.duration = 12000
        backgroundValueAnimator!!.repeatCount = ValueAnimator.INFINITE
        backgroundValueAnimator!!.repeatMode = ValueAnimator.RESTART
        backgroundValueAnimator!!.interpolator = LinearInterpolator()
        // ofInt makes animatedValue an Int, which is cast and applied as the rotation in degrees.
        backgroundValueAnimator!!.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            mViewBinding.ivBackground.rotation = (animation.animatedValue as Int).toFloat()
        })
        backgroundValueAnimator!!.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        backgroundValueAnimator?.removeAllUpdateListeners()
        backgroundValueAnimator?.cancel()
    }

    /**
     * Overwrites the pendant, takes the wearing flag from it, then re-runs initView to redraw
     * texts and handlers. mViewBinding is lateinit, so calling this before onCreateView throws.
     */
    fun updateAvatarPendantEntityStatus(item: AvatarPendantEntity) {
        mAvatarPendantEntity = item
        mIsWearing = item.isWearing

        initView()
    }

    private fun initView() {
        val appScreenHeight = ScreenUtils.getAppScreenHeight()
        val appScreenWidth = ScreenUtils.getAppScreenWidth()

        // Scale is the long side over the short side plus 0.3, so it is never below 1.3. A 1080 by
        // 2340 screen gives 2340 / 1080 + 0.3 ≈ 2.47.
        var diffSize = if (appScreenHeight > appScreenWidth) {
            appScreenHeight * 1f / appScreenWidth + 0.3f
        } else {
            appScreenWidth * 1f / appScreenHeight + 0.3f
        }

        mViewBinding.btnWear.visibility = View.GONE

        // The wearing state shows the bare pendant title as the message, while the exchange state
        // prefixes it. A null title shows as an empty string in both cases.
        if (mIsWearing) {
            mViewBinding.tvTitle.text = "佩戴成功"
            mViewBinding.tvMsg.text =
                if (mAvatarPendantEntity?.title == null) "" else mAvatarPendantEntity?.title
        } else {
            mViewBinding.tvTitle.text = "兑换成功"
            mViewBinding.tvMsg.setText("恭喜获得 " + (if (mAvatarPendantEntity?.title == null) "" else mAvatarPendantEntity?.title))

            // The pendant reaches the callback only when both the entity and the callback are
            // non-null.
            mViewBinding.btnWear.setOnClickListener {
                mAvatarPendantEntity?.let {
                    mCallback?.onWearAvatarPendantClick(this, it)
                }
            }
        }

        mViewBinding.elPendantImage.displayAvatar(mAvatar, mAvatarPendantEntity?.wearImage)

        // Cancel and share notify the callback when there is a pendant, then dismiss either way.
        // The state-loss variant avoids the exception thrown when dismissing after state has been
        // saved.
        mViewBinding.btnCancel.setOnClickListener {
            mAvatarPendantEntity?.let {
                mCallback?.onCancelClick(this, it)
            }
            dismissAllowingStateLoss()
        }

        mViewBinding.btnShare.setOnClickListener {
            mAvatarPendantEntity?.let {
                mCallback?.onShareClick(this, it)
            }
            dismissAllowingStateLoss()
        }

        mViewBinding.ivBackground.scaleX = diffSize
        mViewBinding.ivBackground.scaleY = diffSize
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    override fun onStart() {
        super.onStart()
        val window = getDialog()?.window

        window?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //5.0以上修改状态栏
                it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
            // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
            it.setLayout(-1, -1)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        // 取消ActionBar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    private fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        // Looks up the platform's status_bar_height dimension. If the lookup returns 0, the height
        // is reported as 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        var statusBarHeight = 0
        statusBarHeight = if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
        return statusBarHeight
    }


    private fun getScreenHeight(activity: Activity): Int {
        val outMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.heightPixels
    }

    private fun initData() {

    }

    /**
     * Replaces any earlier callback. Passing null turns off all three button notifications.
     */
    fun setCallback(c: Callback?) {
        this.mCallback = c
    }

    interface Callback {
        fun onWearAvatarPendantClick(
            dialog: AvatarPendantExchangeSuccessDialog, item: AvatarPendantEntity
        )

        fun onCancelClick(
            dialog: AvatarPendantExchangeSuccessDialog, item: AvatarPendantEntity
        )

        fun onShareClick(
            dialog: AvatarPendantExchangeSuccessDialog, item: AvatarPendantEntity
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(
            avatarPendant: AvatarPendantEntity, avatar: String, isWearing: Boolean
        ): AvatarPendantExchangeSuccessDialog {
            val bundle = Bundle()
            // The keys pendant, avatar and isWearing must match the ones the ARouter injector
            // reads back in onViewCreated.
            bundle.putSerializable("pendant", avatarPendant)
            bundle.putString("avatar", avatar)
            bundle.putBoolean("isWearing", isWearing)

            val playerDialog = AvatarPendantExchangeSuccessDialog()
            playerDialog.setArguments(bundle)
            return playerDialog
        }
    }
}
