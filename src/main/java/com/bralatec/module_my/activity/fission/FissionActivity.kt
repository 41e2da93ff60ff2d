/*
 * Shows the user's invitation reward screen: name and avatar from the signed-in profile, then a
 * reward amount, invitation code, rule text and poster image fetched through the view model.
 * initView wires the clicks, fills in the user info and starts a load. The observer either fills
 * the views or shows an error whose retry repeats the load. After the data arrives, the page stays
 * in the loading state until the poster image finishes, so a failed image also ends in the retry
 * error.
 */
package com.bralatec.module_my.activity.fission

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import androidx.core.text.HtmlCompat

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.fission.FissionSettingsEntity
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_base.util.UrlUtils
import com.bralatec.lib_common.base.SharePosterActivity
import com.bralatec.lib_common.utils.HtmlUtils
import com.bralatec.lib_common.utils.format
import com.bralatec.module_login.R
import com.bralatec.module_login.databinding.MyActivityFissionBinding
import com.bralatec.module_my.vm.FissionViewModel

class FissionActivity : SharePosterActivity<MyActivityFissionBinding, FissionViewModel>() {

    override fun layoutId(): Int {
        return R.layout.my_activity_fission
    }

    override fun initView(savedInstanceState: Bundle?) {
        initListener()
        initUserInfo()

        loadFissionSettings()
    }

    override fun getPosterView(): View {
        return binding.clPoster
    }

    override fun getLoadingUiRoot(): View {
        return binding.clContent
    }

    override fun initViewObservable() {

        viewModel.observeFissionSettings(this) {
            // second is the success flag, and forth is assumed non-null whenever it is true,
            // otherwise the !! throws.
            if (it.second) {
                populateData(it.forth!!)
            } else {
                showPageError("") {
                    loadFissionSettings()
                }
            }
        }
    }

    private fun initListener() {
        val views = mutableListOf<View>(binding.btnShare, binding.btnSave, binding.llDetails).toTypedArray()
        // One 600 ms global debounce covers all three views, so a tap on any one of them also
        // blocks taps on the others within that window.
        ClickUtils.applyGlobalDebouncing(views, 600L) { v: View? ->
            when {
                v === binding.btnShare -> {
                    // Share and save both go through the same permission check, told apart only by
                    // the boolean flag.
                    checkPermissionAndSharePoster(true)
                }
                v === binding.btnSave -> {
                    checkPermissionAndSharePoster(false)
                }

                v === binding.llDetails -> {
                    RouteCenter.navigate("/user/fission-details")
                }
            }
        }
    }

    private fun populateData(entity: FissionSettingsEntity) {
        binding.tvCoin.text = entity.amount.format()

        // Only the code gets the accent color, because setForegroundColor styles the span appended
        // just before it. A null code leaves just the uncolored label.
        SpanUtils.with(binding.tvCode)
            .append("输入邀请码：")
            .append(entity.invitationCode ?: "")
            .setForegroundColor(getResColor(R.color.color_ff7385))
            .create()

        // The rule HTML is passed through HtmlUtils.fixRGBColor and then parsed with CSS colors
        // honoured. trim strips leading and trailing whitespace from the parsed text.
        binding.tvExplain.text =
            HtmlCompat.fromHtml(
                fixColor(entity.rule ?: ""),
                HtmlCompat.FROM_HTML_MODE_COMPACT or HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS
            ).trim()

        // The content is revealed by this image load, not by populateData itself.
        loadPoster(entity.bgImage)
    }

    private fun fixColor(text: String): String {
        return HtmlUtils.fixRGBColor(text)
    }

    private fun loadPoster(url: String?) {
        Glide.with(this)
            .load(UrlUtils.fixUrl(url))
            .addListener(object : RequestListener<Drawable?> {

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    showPageError("") {
                        loadFissionSettings()
                    }
                    // Returning false from both callbacks lets Glide carry on with its normal
                    // handling of the target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    showPageContent()
                    return false
                }
            })
            .into(binding.ivPoster)
    }

    private fun initUserInfo() {
        // The profile name is shortened by StringUtil.ellipsisTextV2 with a limit of 15 and the
        // marker "***".
        binding.tvUserName.text = StringUtil.ellipsisTextV2(UserManager.getInstance().userProfile.name, 15, "***")
        binding.ivAvatar.displayAvatar(UserManager.getInstance().userProfile.avatar);
    }

    /**
     * Each call resets the page to loading. Results arrive through the observer registered in
     * initViewObservable, and both error paths call back into this method.
     */
    private fun loadFissionSettings() {
        showPageLoading("")
        viewModel.loadFissionSettings(false)
    }
}
