/*
 * Shows a reward banner with an avatar, a user name, a reward total and a reward button, using the
 * layout resource this class gives to BaseLiveView. After init binds the child views, all five
 * clickable views, the root included, send clicks to onClick. onClick maps the view id to the
 * matching method on the registered callback, if one is set. Setters fill the avatar and the texts
 * through base-class helpers, and the reward total can shrink its font by string length.
 * OnVlogTopRewardViewSimpleCallBack lets a caller register only the lambdas it needs.
 */
package com.bralatec.module_vlog.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ruffian.library.widget.RImageView
import com.bralatec.module_video.R
import com.bralatec.module_vlog.widget.baseinterface.IBaseLiveViewCallBack
import com.bralatec.module_vlog.widget.baseview.BaseLiveView

import kotlin.jvm.functions.Function0

/**
 * 视频打赏
 */
class VlogTopRewardView(context: Context, attrs : AttributeSet?) : BaseLiveView<VlogTopRewardView.OnVlogTopRewardViewClickCallBack>(context, attrs) {

    private lateinit var mRootView : ConstraintLayout
    private lateinit var mIvAvatar : RImageView
    private lateinit var tvUserName : TextView
    private lateinit var tvRewardSum : TextView
    private lateinit var ivRightReward : ImageView

    override fun getLayoutRes(): Int? {
        return R.layout.vlog_top_reward_layout
    }

    /**
     * initView must assign the lateinit fields before initClickListener reads them; reversing the
     * order throws UninitializedPropertyAccessException.
     */
    override fun init() {
        initView()
        initClickListener()
    }

    private fun initView() {
        mRootView = findViewById(R.id.rootView)
        mIvAvatar = findViewById(R.id.ivAvatar)
        tvUserName = findViewById(R.id.tvUserName)
        tvRewardSum = findViewById(R.id.tvRewardSum)
        ivRightReward = findViewById(R.id.ivRightReward)
    }

    private fun initClickListener() {
        // Children get their own listeners, so a tap on a child reports that child's id rather
        // than the root's.
        mRootView.setOnClickListener(this)
        mIvAvatar.setOnClickListener(this)
        tvUserName.setOnClickListener(this)
        tvRewardSum.setOnClickListener(this)
        ivRightReward.setOnClickListener(this)
    }

    override fun onClick(v: View?) {

        if (v == null) return

        // Ids not listed are ignored, and a null mOnClickCallBack makes every branch a no-op.
        when(v.id) {

            R.id.rootView -> mOnClickCallBack?.clickRoot()
            R.id.ivAvatar -> mOnClickCallBack?.clickAvatar()
            R.id.tvUserName -> mOnClickCallBack?.clickUserName()
            R.id.tvRewardSum -> mOnClickCallBack?.clickRewardSum()
            R.id.ivRightReward -> mOnClickCallBack?.clickRightReward()
        }

    }

    /**
     * 视频打赏者头像
     */
    fun setRewardUserIcon(iconUrl: String?) {
        setImageViewNetIcon(iconUrl, mIvAvatar)
    }

    /**
     *  视频打赏者名字
     */
    fun setRewardUserName(ownerName: String?) {
        setTextViewText(ownerName, tvUserName)
    }

    /**
     * 设置视频打赏余额
     * @param ownerName
     */
    fun setUserRewardSum(ownerName: String?) {
        setUserRewardSumResize(ownerName, false)
    }

    /**
     * 设置视频打赏余额
     * @param ownerRewardSum
     * @param needChangeTextSizeByLength  需要根据长度设置字体大小
     */
    fun setUserRewardSumResize(ownerRewardSum: String?, needChangeTextSizeByLength : Boolean? = false) {

        // Null or empty input returns early and leaves the previous text and size in place.
        if (TextUtils.isEmpty(ownerRewardSum)) return

        // The nullable flag counts only when it is exactly true; null and false both skip
        // resizing.
        when(needChangeTextSizeByLength == true) {

            true -> {
                // Sizes are in sp: 8 characters give 12, 9 or 10 give 9, and 11 or more give 8.
                // Length 0 cannot reach this point after the empty check.
                when (ownerRewardSum!!.length) {

                    in 0 until 9 -> {
                        tvRewardSum.textSize = 12f
                    }
                    in 9..10 -> {
                        tvRewardSum.textSize = 9f
                    }
                    else -> {
                        tvRewardSum.textSize = 8f
                    }
                }

                setTextViewText(ownerRewardSum, tvRewardSum)
            }

            else -> {
                setTextViewText(ownerRewardSum, tvRewardSum)
            }
        }
    }

    /**点击回调接口*/
    interface OnVlogTopRewardViewClickCallBack: IBaseLiveViewCallBack {

        /**
         * 点击根视图
         */
        fun clickRoot()

        /**
         * 点击头像
         */
        fun clickAvatar()

        /**
         * 点击user名字
         */
        fun clickUserName()

        /**
         * 点击打赏金额
         */
        fun clickRewardSum()

        /**
         * 点击打赏按钮
         */
        fun clickRightReward()
    }

    /**
     * Each override invokes its stored lambda if one was set, and each overloaded setter stores
     * one. Setting an action again replaces the earlier lambda, and an unset action does nothing.
     */
    class OnVlogTopRewardViewSimpleCallBack: OnVlogTopRewardViewClickCallBack {

        private var clickRootFF: Function0<Unit>? = null
        private var clickAvatarFF: Function0<Unit>? = null
        private var clickUserNameFF: Function0<Unit>? = null
        private var clickRewardSumFF: Function0<Unit>? = null
        private var clickRightRewardFF: Function0<Unit>? = null

        override fun clickRoot() {
            clickRootFF?.invoke()
        }

        override fun clickAvatar() {
            clickAvatarFF?.invoke()
        }

        override fun clickUserName() {
            clickUserNameFF?.invoke()
        }

        override fun clickRewardSum() {
            clickRewardSumFF?.invoke()
        }

        override fun clickRightReward() {
            clickRightRewardFF?.invoke()
        }

        fun clickRoot(listener: Function0<Unit>) {
            clickRootFF = listener
        }

        fun clickAvatar(listener: Function0<Unit>) {
            clickAvatarFF = listener
        }

        fun clickUserName(listener: Function0<Unit>) {
            clickUserNameFF = listener
        }

        fun clickRewardSum(listener: Function0<Unit>) {
            clickRewardSumFF = listener
        }

        fun clickRightReward(listener: Function0<Unit>) {
            clickRightRewardFF = listener
        }
    }
}
