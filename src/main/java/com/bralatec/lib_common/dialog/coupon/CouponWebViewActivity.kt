/*
 * Opens a coupon's link in a full-screen web view. getLaunchIntent copies the coupon's showInfo
 * url into the intent, and onCreate reads it back and loads it with JavaScript on. The back button
 * finishes the activity, and onDestroy releases the web view.
 */
package com.bralatec.lib_common.dialog.coupon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tencent.smtt.sdk.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.bralatec.lib_base.bean.payment.CouponEntity
import com.bralatec.lib_common.databinding.MyActivityCouponWebViewBinding

/**
 * Shows the web page a coupon dialog links to.
 */
class CouponWebViewActivity : AppCompatActivity() {

    companion object {
        private const val KEY_URL = "key_url"

        @JvmStatic
        fun getLaunchIntent(context: Context, entity: CouponEntity): Intent {
            val intent = Intent(context, CouponWebViewActivity::class.java)
            // A null url still gives a valid intent; onCreate then loads nothing because the let
            // is skipped.
            intent.putExtra(KEY_URL, entity.showInfo?.url)
            return intent
        }
    }

    private lateinit var binding: MyActivityCouponWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyActivityCouponWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener { finish() }
        binding.webView.webViewClient = WebViewClient()
        binding.webView.settings.javaScriptEnabled = true
        intent.getStringExtra(KEY_URL)?.let { binding.webView.loadUrl(it) }
    }

    override fun onDestroy() {
        // Releases the web view as the activity ends, before the superclass's own teardown.
        binding.webView.destroy()
        super.onDestroy()
    }
}
