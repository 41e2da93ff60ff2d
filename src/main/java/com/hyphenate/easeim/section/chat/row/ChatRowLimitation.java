/*
 * Chat row for a system notice about sending limits in a conversation. It inflates a light or dark
 * layout, finds the text view while binding, and builds a two-color sentence with SpanUtils whose
 * wording depends on the limitation type read from the message by IMMessageLimitationHelper. Type
 * 1 gives a plain two-segment notice, type 2 adds a clickable segment that opens a VIP page
 * through the user-center router, and any other type leaves the text untouched.
 */
package com.hyphenate.easeim.section.chat.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.hyphenate.easeim.R;
import com.hyphenate.easeui.helper.IMMessageLimitationHelper;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_common.router.RouterUserCenter;

public class ChatRowLimitation extends EaseChatRow {

    public ChatRowLimitation(ViewGroup viewGroup, Context context, boolean isSender) {
        super(viewGroup, context, isSender);
    }

    @Override
    protected void onInflateView() {
        // Only dark mode selects the layout; sent and received messages share the same row.
        inflater.inflate(isUseDarkMode() ? R.layout.im_row_limitation_dark : R.layout.im_row_limitation, this);
    }

    @Override
    protected void configItemStyle() {
        super.configItemStyle();
    }

    /**
     * Left empty because onSetupView looks up the single text view itself each time it binds.
     */
    @Override
    protected void onFindViewById() {

    }

    @Override
    public void onHolderViewRecycled() {
        super.onHolderViewRecycled();
    }

    @Override
    protected void onSetupView() {
        // Only values 1 and 2 are handled below; any other type leaves the text view as inflated
        // or as last set.
        int limitationType = IMMessageLimitationHelper.extractLimitationType(message);
        TextView textContentView = findViewById(R.id.text_content);
        boolean darkMode = isUseDarkMode();
        if (darkMode) {
            // Dark colors are ARGB: white with alpha 0xA5 for the lead-in, and opaque 0xFF6989E8
            // for the highlighted segment.
            if (limitationType == 1) {
                SpanUtils.with(textContentView)
                        .append("由于对方没有关注你，在收到回复前你")
                        .setForegroundColor(0xA5FFFFFF)
                        .append("只能发送3条消息")
                        .setForegroundColor(0xFF6989E8)
                        .create();
            } else if (limitationType == 2) {
                SpanUtils.with(textContentView)
                        .append("您的剩余发送条数不足，")
                        .setForegroundColor(0xA5FFFFFF)
                        .append("请开通语境VIP")
                        .setClickSpan(0xFF6989E8, false, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap that AntiShakeHelper reports as too fast is dropped, so
                                // rapid repeats do not open the page several times.
                                if (AntiShakeHelper.newInstance().checkIfTooFast()) return;
                                // Opens the VIP page through the user-center router, passing 12 as
                                // given.
                                RouterUserCenter.navigateContextVipPage(12);
                            }
                        })
                        .create();
            }
        } else {
            // Light mode keeps the same wording as dark mode and uses gray tones 0xFF999999 and
            // 0xFF666666.
            if (limitationType == 1) {
                SpanUtils.with(textContentView)
                        .append("由于对方没有关注你，在收到回复前你")
                        .setForegroundColor(0xFF999999)
                        .append("只能发送3条消息")
                        .setForegroundColor(0xFF666666)
                        .create();
            } else if (limitationType == 2) {
                SpanUtils.with(textContentView)
                        .append("您的剩余发送条数不足，")
                        .setForegroundColor(0xFF666666)
                        .append("请开通语境VIP")
                        .setClickSpan(0xFF6989E8, false, new OnClickListener() {
                            // Same click handling as in dark mode, with the same debounce and the
                            // same argument to the router.
                            @Override
                            public void onClick(View v) {
                                if (AntiShakeHelper.newInstance().checkIfTooFast()) return;
                                RouterUserCenter.navigateContextVipPage(12);
                            }
                        })
                        .create();
            }
        }
    }
}
