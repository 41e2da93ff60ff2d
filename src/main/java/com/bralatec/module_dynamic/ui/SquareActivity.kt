/*
 * Hosts the square screen. It makes the status bar transparent, adds the fragment resolved from
 * the "/dynamic/square" route into frameLayout under the tag "square_frag", and hides one floating
 * view type.
 */
package com.bralatec.module_dynamic.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.BarUtils
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.module_publish.R
import com.bralatec.module_publish.databinding.DynamicActivitySquareBinding

class SquareActivity : BaseActivity<DynamicActivitySquareBinding, BaseViewModel>() {
    override fun layoutId() = R.layout.dynamic_activity_square

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        // When the activity is recreated, the fragment manager restores the tagged fragment, so
        // returning here keeps a second copy from being stacked on top.
        if (supportFragmentManager.findFragmentByTag("square_frag") != null) return
        val fragment = RouteCenter.navigate("/dynamic/square") as Fragment
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.add(R.id.frameLayout, fragment, "square_frag")
        // commitNow runs synchronously, so the fragment is attached before initView returns and a
        // later tag lookup finds it.
        transaction.commitNow()
    }

    override fun shouldDisplayFloatingViewNow(type: Int): Boolean {
        // Floating view type 12 is never shown on this screen
        if (12 == type) {
            return false
        }

        // Every other type falls back to the base class decision.
        return super.shouldDisplayFloatingViewNow(type)
    }
}
