/*
 * Inflates a tooltip layout and shows a challenge-gold amount twice: as a plain "<amount>元" label,
 * and inside a sentence where the amount and the bracketed section name are colored and bolded.
 * The init block looks up both TextViews from the inflated layout, so setChallengeGold only works
 * once construction is done and the layout holds those ids.
 */
package com.bralatec.lib_common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.bralatec.lib_common.R
import com.bralatec.lib_common.utils.format

/**
 * 挑战金提示UI
 */
class ChallengeGoldTooltipView @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    mContext, attrs, defStyleAttr
) {
    private val tvChallengeGold: TextView
    private val tvContent: TextView
    fun setChallengeGold(challengeGold: Float) {
        tvChallengeGold.text = challengeGold.format() + "元"
        val format = challengeGold.format()
        val text =
            "购买可获得" + format + "元挑战金，全部解锁可提现，详情去【学习赚钱】板块"
        val ssb = SpannableStringBuilder(text)
        // Each span object is separate because one span instance can only sit at one range in a
        // Spannable, and setting it again would move it.
        val fontBlue = ForegroundColorSpan(
            Color.parseColor("#FC586E")
        )
        val fontBlue2 = ForegroundColorSpan(
            Color.parseColor("#FC586E")
        )
        val boldSpan = StyleSpan(Typeface.BOLD)
        val boldSpan2 = StyleSpan(Typeface.BOLD)
        // Index 5 is the length of the prefix "购买可获得"; the end adds one for "元". For example,
        // format "9.9" gives the range 5..9, which covers "9.9元".
        ssb.setSpan(fontBlue, 5, 5 + format.length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.setSpan(boldSpan, 5, 5 + format.length + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // The fixed suffix "【学习赚钱】板块" is 8 characters long, so length-8 starts at "【" and length-2
        // stops before "板块". The colored range is exactly "【学习赚钱】".
        ssb.setSpan(
            fontBlue2,
            text.length - 8,
            text.length - 2,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            boldSpan2,
            text.length - 8,
            text.length - 2,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tvContent.text = ssb
    }

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.common_challenge_gold_tooltip_view, this)
        tvChallengeGold = findViewById(R.id.tvChallengeGold)
        tvContent = findViewById(R.id.tvContent)
    }
}
