/*
 * Shows the study-plan web page in a BaseH5Activity and acts on messages from the page's script.
 * Route arguments are injected first. Each script message reaches handleJsMessageReceived, which
 * lazily builds a StudyPlanJsMessageHandler over h5Helper and forwards the message to it. The
 * handler's callbacks either open the study-target route or switch fullscreen, and a finished
 * order payment closes the screen.
 */
package com.bralatec.module_study.activity.plan

import android.os.Bundle
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.module_study.activity.h5.BaseH5Activity
import com.bralatec.module_study.helper.h5.JsCallbackInternal
import com.bralatec.module_study.helper.h5.JsMessage
import com.bralatec.module_study.helper.h5.StudyPlanJsMessageHandler
import com.bralatec.module_study.vm.QuickStudyViewModel

class StudyPlanWebActivity : BaseH5Activity<QuickStudyViewModel>() {

    /**
     * Filled from the target_id extra by the ARouter injector and stays null when that extra is
     * absent.
     */
    @JvmField
    var mTargetId: String? = null

    /**
     * Filled from the arg_action extra and stays 0 when that extra is absent.
     */
    @JvmField
    var sourcePage: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before super.onCreate so the fields hold route values before the base
        // setup runs.
        ARouter.getInstance().inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun initViewObservable() {
        // The observer is tied to this activity's lifecycle, and any post on order_payment_finish
        // closes the page.
        LiveEventBus.get<Any>("order_payment_finish").observe(this, Observer<Any> {
            finish()
        })
    }

    override fun createJsCallback(): JsCallbackInternal = JsCallbackInternalImpl()

    override fun getWebUrl(): String {
        return "https://share.studyplan.example/info/#/pages/studyPlan/studyPlan"
    }

    private var jsMessageHandler: StudyPlanJsMessageHandler? = null

    override fun handleJsMessageReceived(msg: JsMessage) {
        super.handleJsMessageReceived(msg)

        // The handler is built on the first message only, so h5Helper must be non-null by then or
        // the !! throws.
        if (jsMessageHandler == null) {
            jsMessageHandler = StudyPlanJsMessageHandler(h5Helper!!)
            jsMessageHandler?.setCallback(object : StudyPlanJsMessageHandler.Callback {
                override fun onBuyStudyPlan(studyTargetId: String?) {
                    RouterStudy.navigateStudyTarget(mTargetId, sourcePage)
                }

                override fun onRequestUpdatePageMode(isFullscreen: Boolean) {
                    configurableWebPage?.requestFullscreenOrNot(isFullscreen);
                }
            })
        }

        jsMessageHandler?.handleMessageReceived(msg);
    }

    inner class JsCallbackInternalImpl : DefaultJsCallbackInternal() {

        override fun onReceiveJsMessage(msg: JsMessage) {
            super.onReceiveJsMessage(msg)
        }
    }
}
