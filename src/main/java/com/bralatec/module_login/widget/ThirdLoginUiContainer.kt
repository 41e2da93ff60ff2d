/*
 * RelativeLayout that shows or hides the third-party login entries once its children have been
 * inflated. It looks up a header, a channel panel and three channel views by id, then asks
 * ChannelConfigHelper about each channel id. A channel is hidden when it is disabled. The header
 * and the panel are hidden only when all three channels are disabled. A view id missing from the
 * layout leaves its field null, and that view is then skipped.
 */
package com.bralatec.module_login.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import com.bralatec.lib_base.util.ChannelConfigHelper
import com.bralatec.module_login.R

/**
 * 第三方登录容器
 */
class ThirdLoginUiContainer : RelativeLayout {

    /**
     * These stay null until onFinishInflate runs, and stay null if the inflated layout lacks the
     * id.
     */
    private var loginHeaderView : View? = null
    private var loginChannelContainer : View? = null
    private var loginChannelWechat : View? = null
    private var loginChannelWeibo : View? = null
    private var loginChannelQQ : View? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    /**
     * findViewById only works after the children exist, so the lookups and setup must wait until
     * inflation finishes.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        loginHeaderView = findViewById(R.id.ll_other_login)
        loginChannelContainer = findViewById(R.id.panelLogin)
        loginChannelWechat = findViewById(R.id.layout_login_wechat)
        loginChannelWeibo = findViewById(R.id.layout_login_weibo)
        loginChannelQQ = findViewById(R.id.layout_login_qq)

        setup()
    }

    // Platform ids: 12 = WeChat, 11 = QQ, 13 = Weibo
    private fun setup() {
        // Each channel is handled on its own: a disabled id makes the view GONE, and an enabled
        // one makes it VISIBLE.
        loginChannelWechat?.visibility =
            if (ChannelConfigHelper.shouldDisableThirdLogin(12)) {
                View.GONE
            } else {
                View.VISIBLE
            }

        loginChannelQQ?.visibility =
            if (ChannelConfigHelper.shouldDisableThirdLogin(11)) {
                View.GONE
            } else {
                View.VISIBLE
            }

        loginChannelWeibo?.visibility =
            if (ChannelConfigHelper.shouldDisableThirdLogin(13)) {
                View.GONE
            } else {
                View.VISIBLE
            }

        // If only 12 and 11 are disabled while 13 is enabled, the header and panel stay visible
        // with just the Weibo entry.
        if (ChannelConfigHelper.shouldDisableThirdLogin(12)
            && ChannelConfigHelper.shouldDisableThirdLogin(11)
            && ChannelConfigHelper.shouldDisableThirdLogin(13)) {
            loginHeaderView?.visibility = View.GONE
            loginChannelContainer?.visibility = View.GONE
        } else {
            loginHeaderView?.visibility = View.VISIBLE
            loginChannelContainer?.visibility = View.VISIBLE
        }
    }

    /**
     * Only delegates to super, so channel visibility is not recomputed after a configuration
     * change.
     */
    override fun dispatchConfigurationChanged(newConfig: Configuration?) {
        super.dispatchConfigurationChanged(newConfig)
    }

}
