/*
 * Web page host for quick-study English. It reads launch flags and keeps hasLanguageLevel current
 * through a user profile observer. It handles the page's full-screen custom view by switching
 * orientation and system bars. JS messages from the page go through a QuickStudyJsMessageHandler
 * that is created lazily and opens course detail, order or customization screens. hasLanguageLevel
 * is shared state: it is set from the intent, updated by the observer and read when the page asks
 * to buy.
 */
package com.bralatec.module_study.activity.quick

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.widget.FrameLayout

import androidx.lifecycle.Observer

import com.blankj.utilcode.util.BarUtils
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.quick.QuickStudyCategoryEntity
import com.bralatec.lib_base.bean.study.OrderPrepareEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.vm.ArgsWrapper
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.module_study.activity.h5.BaseH5Activity
import com.bralatec.module_study.helper.h5.CustomViewCallbackInternal
import com.bralatec.module_study.helper.h5.JsCallbackInternal
import com.bralatec.module_study.helper.h5.JsMessage
import com.bralatec.module_study.helper.h5.QuickStudyJsMessageHandler
import com.bralatec.module_study.vm.QuickStudyViewModel

class QuickStudyWebActivity : BaseH5Activity<QuickStudyViewModel>() {

    companion object {
        /**
         * Puts the category entity under "_key_entity_", which initView reads back.
         */
        @Deprecated(message = "不需要传QuickStudyCategoryEntity了")
        fun getLaunchIntent(context: Context, quickStudyCategoryEntity: QuickStudyCategoryEntity): Intent {
            val args = Bundle()
            args.putSerializable("_key_entity_", quickStudyCategoryEntity)
            return Intent(context, QuickStudyWebActivity::class.java).apply {
                putExtras(args)
            }
        }

        /**
         * The flag decides whether a buy request opens the order page or the customization screen.
         */
        fun getLaunchIntent(context: Context, hasLanguageLevel: Boolean): Intent {
            return Intent(context, QuickStudyWebActivity::class.java).apply {
                putExtra("hasLanguageLevel", hasLanguageLevel)
            }
        }
    }

    @Deprecated(message = "不需要记住category了")
    private var quickStudyCategoryData: QuickStudyCategoryEntity? = null
    private var hasLanguageLevel = false

    override fun getDefaultPageTitle() = "快学英语"

    private var mCustomView: View? = null
    private var mCustomViewCallback: WebChromeClient.CustomViewCallback? = null

    override fun initView(savedInstanceState: Bundle?) {
        // The extras are read before super.initView runs, so the fields are already filled during
        // the base class setup.
        quickStudyCategoryData = intent.getSerializableExtra("_key_entity_") as QuickStudyCategoryEntity?
        hasLanguageLevel = intent.getBooleanExtra("hasLanguageLevel", false)
        super.initView(savedInstanceState)

        h5Helper?.setCustomViewCallback(object : CustomViewCallbackInternal {
            override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
                // A second show request while a view is up only tears down the current one; the
                // new view is not attached.
                if (mCustomView != null) {
                    onHideCustomView();
                    return;
                }

                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                BarUtils.setNavBarVisibility(this@QuickStudyWebActivity, false);
                BarUtils.setStatusBarLightMode(this@QuickStudyWebActivity, true);
                mCustomView = view;
                mCustomViewCallback = callback;
                // The decor view is cast to FrameLayout and the view is added at -1 by -1, that is
                // MATCH_PARENT both ways, so it covers the whole window.
                val decorView = QuickStudyWebActivity@window.decorView
                (decorView as FrameLayout).addView(mCustomView, FrameLayout.LayoutParams(-1, -1));
            }

            // Undoes onShowCustomView: portrait, nav bar shown, view removed. Only then is the
            // stored callback told the view is hidden, and both fields are cleared.
            override fun onHideCustomView() {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                BarUtils.setNavBarVisibility(this@QuickStudyWebActivity, true);
                BarUtils.setStatusBarLightMode(this@QuickStudyWebActivity, true);
                val decorView = QuickStudyWebActivity@window.decorView
                (decorView as FrameLayout).removeView(mCustomView);
                mCustomView = null;
                mCustomViewCallback?.onCustomViewHidden();
                mCustomViewCallback = null;
            }
        })
    }

    override fun initViewObservable() {

        val userObserver = object : UserManager.DefaultUserProfileObserver() {
            // A profile without userEntity leaves the flag unchanged; otherwise it becomes true
            // exactly when languageLevel is non-null.
            override fun onUserProfileUpdated(userProfile: UserManager.UserProfile, wasForceFreshCall: Boolean) {
                val profile = userProfile.rawData?.userEntity
                if (profile != null) {
                    hasLanguageLevel = profile.languageLevel != null
                }
            }
        }
        UserManager.getInstance().addUserObserver(userObserver, this)
    }

    override fun createJsCallback(): JsCallbackInternal {
        return JsCallbackInternalImpl()
    }

    override fun handleJsMessageReceived(msg: JsMessage) {
        super.handleJsMessageReceived(msg)

        // The handler is built on the first message and reused after that; h5Helper must be
        // non-null by then or the !! throws.
        if (jsMessageHandler == null) {
            jsMessageHandler = QuickStudyJsMessageHandler(h5Helper!!);
            jsMessageHandler?.setCallback(object : QuickStudyJsMessageHandler.Callback {
                override fun onViewCourseDetail(course: String) {
                    // Returns early when checkIfTooFast reports the tap came too fast.
                    if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                        return;
                    }
                    RouterStudy.navigateCourseDetailPage(course, 59)
                }

                override fun onBuyCourses(courseIds: List<String>, couponId: String?) {
                    if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                        return;
                    }
                    // With a language level, the order prepare page opens with the coupon; without
                    // one, the customization screen opens first.
                    if (hasLanguageLevel) {
                        RouterStudy.navigateQuickStudyOrderPreparePage(59, couponId)
                    } else {
                        val intent = Intent(this@QuickStudyWebActivity, QuickCustomizationActivityV2::class.java)
                        startActivity(intent)
                    }
                }

                override fun onRequestUpdatePageMode(pageMode: Boolean) {
                    configurableWebPage?.requestFullscreenOrNot(pageMode)
                }
            });
        }

        jsMessageHandler?.handleMessageReceived(msg);
    }

    /**
     * Asks the view model to prepare an order for the courses. Only a successful result (second
     * true) opens the order prepare page with the prepared entity from forth; a failure does
     * nothing here.
     */
    private fun createCourseOrder(courseIds: List<String>, couponId: String?) {

        val createOrderLogicFinishObserver = Observer<Tuple5<String, Boolean, ArgsWrapper<List<String>>, OrderPrepareEntity, BusinessErrorException>> { value ->
            val success = value.second as Boolean
            if (success) {
                val preparedOrderEntity = value.forth!! as OrderPrepareEntity;
                RouterStudy.navigateOrderPreparePage(
                    preparedOrderEntity,
                    59,
                    couponId,
                    false
                );
            }
        }

        viewModel.prepareCoursesOrder(courseIds, 59, true, this, createOrderLogicFinishObserver);
    }

    /**
     * Floating view type 12 is always suppressed; every other type uses the base rule.
     */
    override fun shouldDisplayFloatingViewNow(type: Int): Boolean {
        if (12 == type) {
            return false
        }
        return super.shouldDisplayFloatingViewNow(type)
    }

    override fun getWebUrl(): String {
        return "https://share.example/info/#/pages/quickstudy/quickstudy"
    }

    protected var jsMessageHandler: QuickStudyJsMessageHandler? = null;

    /**
     * Adds nothing to the default callback; each createJsCallback call returns a new instance.
     */
    inner class JsCallbackInternalImpl : BaseH5Activity<QuickStudyViewModel>.DefaultJsCallbackInternal() {

        override fun onReceiveJsMessage(message: JsMessage) {
            super.onReceiveJsMessage(message)
        }
    }
}
