/*
 * Hosts the English corner screen, taking a dark or light layout from the same config flag as the
 * other screens. initView only makes the status bar transparent and sets its text colour; all
 * content comes from the layout.
 */
package com.bralatec.module_im.ui.activity

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.BarUtils
import com.hyphenate.easeim.R
import com.bralatec.lib_base.base.AppConfigLocal
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.util.StatusBarUtil

class EnglishCornerActivity : BaseActivity<ViewDataBinding, BaseViewModel>() {

    override fun layoutId(): Int {
        return if (AppConfigLocal.IM_DARK_MODE) {
            R.layout.im_activity_english_corner_dark
        } else {
            R.layout.im_activity_english_corner
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(this.window, false)
    }
}
