/*
 * Hosts a fixed web page in the base H5 activity and turns messages from its JavaScript into
 * native actions. Each message goes first to the base handler and then to an
 * OralCampJsMessageHandler, which is created on the first message. That handler calls back here to
 * open the study screen, open a course detail, buy courses or switch fullscreen. Buying asks the
 * view model to prepare an order and opens the order-confirmation page only when the preparation
 * reports success.
 */
package com.bralatec.module_study.activity.camp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.Utils
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.study.OrderPrepareEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.vm.ArgsWrapper
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.stat.mgr.StatManager
import com.bralatec.module_study.activity.h5.BaseH5Activity
import com.bralatec.module_study.helper.h5.JsCallbackInternal
import com.bralatec.module_study.helper.h5.JsMessage
import com.bralatec.module_study.helper.h5.OralCampJsMessageHandler
import com.bralatec.module_study.vm.QuickStudyViewModel

class OralCampWebActivity : BaseH5Activity<QuickStudyViewModel>() {

    companion object {
        /**
         * Builds an explicit intent with no extras; the caller decides how to start it.
         */
        fun getLaunchIntent(context: Context): Intent {
            return Intent(context, OralCampWebActivity::class.java)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
    }

    override fun createJsCallback(): JsCallbackInternal {
        return JsCallbackInternalImpl()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including recreation after a configuration change, so the event
        // can be recorded more than once for one visit.
        StatManager.getInstance(Utils.getApp()).trackEvent("CCCC-1", true, "", null)
    }

    override fun handleJsMessageReceived(msg: JsMessage) {
        super.handleJsMessageReceived(msg)

        // The handler is built lazily on the first message; h5Helper must be non-null by then or
        // the !! throws.
        if (jsMessageHandler == null) {
            this.jsMessageHandler = OralCampJsMessageHandler(h5Helper!!)
            this.jsMessageHandler?.setCallback(object : OralCampJsMessageHandler.Callback {
                override fun onNavigateStudyScreen() {
                    // Each tap-driven callback returns early when AntiShakeHelper reports that the
                    // call came too soon.
                    if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                        return
                    }

                    RouteCenter.navigate("/study/studying")
                    // Closes this page after routing, so the study screen takes its place.
                    finishAsync()
                }

                override fun onViewCourseDetail(course: String) {
                    if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                        return
                    }

                    RouterStudy.navigateCourseDetailPage(course, 51)
                }

                override fun onBuyCourses(courseIds: List<String>, couponId: String?) {
                    if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                        return
                    }

                    // couponId may be null; it is passed through to the order confirmation page
                    // once preparation succeeds.
                    createCourseOrder(courseIds, couponId)
                }

                override fun onRequestUpdatePageMode(isFullscreen: Boolean) {
                    // With ?. nothing happens while configurableWebPage is null.
                    configurableWebPage?.requestFullscreenOrNot(isFullscreen)
                }
            })
        }

        // Runs for every message, including the one that caused the handler to be created.
        jsMessageHandler?.handleMessageReceived(msg)
    }

    private fun createCourseOrder(ids: List<String>, couponId: String?) {
        // 订单准备成功后跳转到订单确认页
        val observer = object :
            Observer<Tuple5<String, Boolean, ArgsWrapper<List<String>>, OrderPrepareEntity, BusinessErrorException>> {
            override fun onChanged(result: Tuple5<String, Boolean, ArgsWrapper<List<String>>, OrderPrepareEntity, BusinessErrorException>) {
                // second is the success flag; on failure nothing happens here. forth must be
                // non-null on success or the !! throws.
                if (result.second) {
                    RouterStudy.navigateOrderPreparePage(result.forth!!, 51, couponId, false)
                }
            }
        }
        // The observer only reacts to success; the error element of the tuple is not read here.
        viewModel.prepareCoursesOrder(ids, 51, true, this, observer)
    }

    override fun getWebUrl(): String {
        return "https://share.example/info/#/pages/oral/start"
    }

    /**
     * Set once in handleJsMessageReceived and reused for the rest of the activity's life.
     */
    protected var jsMessageHandler : OralCampJsMessageHandler? = null

    /**
     * Adds no behaviour to the default callback; createJsCallback supplies it to the base
     * activity.
     */
    inner class JsCallbackInternalImpl : DefaultJsCallbackInternal() {

        override fun onReceiveJsMessage(msg: JsMessage) {
            super.onReceiveJsMessage(msg)
        }
    }
}
