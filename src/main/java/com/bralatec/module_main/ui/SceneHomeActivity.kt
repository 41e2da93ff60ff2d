/*
 * Hosts a single home fragment built from the launching intent's extras and routes back presses,
 * new intents and activity results to it, its view model and the sharing helper. A new intent
 * carrying a sub-tab id is converted to a tab index and posted to the main handler as a navigation
 * event on the view model, checked against isUiActive when it runs.
 */
package com.bralatec.module_main.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FragmentUtils
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.constant.PageArgsConstants
import com.bralatec.lib_common.share.UmHelper
import com.bralatec.lib_common.vm.MainViewModel
import com.bralatec.module_main.R
import com.bralatec.module_main.databinding.MainActivitySceneHomeBinding

class SceneHomeActivity : BaseActivity<MainActivitySceneHomeBinding, MainViewModel>() {

    private val mMainHandler: Handler = Handler(Looper.getMainLooper())

    override fun layoutId(): Int {
        return R.layout.main_activity_scene_home
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)

        // commitNow adds the fragment synchronously, so it is in place before initView returns.
        supportFragmentManager.beginTransaction().apply {
            HomeFragmentV2().apply {
                arguments = intent.extras
            }.let {
                add(R.id.frameLayout, it, "scene_home")
            }
        }.commitNow()
    }

    /**
     * Floating view type 12 is hidden and type 11 shown here; every other type follows the base
     * activity.
     */
    override fun shouldDisplayFloatingViewNow(type: Int): Boolean {
        if (12 == type) {
            return false
        }

        if (11 == type) {
            return true
        }

        return super.shouldDisplayFloatingViewNow(type)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes first to the topmost shown fragment; the base handling runs only if that
            // fragment does not consume the press.
            val topFragment = FragmentUtils.getTopShow(supportFragmentManager)
            if (topFragment != null && FragmentUtils.dispatchBackPress(topFragment)) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            // A missing extra defaults to -1, and a converted result of -1 means there is no tab
            // to switch to, so nothing is posted.
            val mainPageId: Int =
                PageArgsConstants.MainPageConstants.convertHomeFragmentPageIdToIndexV2(
                    it.getIntExtra(
                        "main_key_sub_tab",
                        -1
                    )
                )
            if (mainPageId != -1) {
                // Posting defers the event past the current message, and the check skips it if the
                // activity has closed by then.
                mMainHandler.post {
                    if (isUiActive()) {
                        viewModel.notifyMainFragmentTabNavigationEvent(mainPageId)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to UmHelper after the base handling.
        UmHelper.Companion.handleActivityResult(this, requestCode, resultCode, data)
    }
}
