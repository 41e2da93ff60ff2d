/*
 * Chat row that shows a customer-service card with a greeting and phone and WeChat entries. It
 * always uses a received-style layout, caches its views in onFindViewById, and in onSetupView
 * parses the contact JSON from the custom body's params. It then sets the greeting and wires both
 * entries to copy their value to the clipboard and show a confirmation toast.
 */
package com.hyphenate.easeim.section.chat.row;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.easeim.R;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.bralatec.lib_base.bean.user.CustomerServiceEntity;
import com.bralatec.lib_base.util.ToastUtil;

import java.util.Map;

import rxhttp.wrapper.utils.GsonUtil;

public class ChatRowCourseServiceCard extends EaseChatRow {

    private LinearLayout imLayoutPhone;
    private LinearLayout imLayoutWeixin;
    private TextView imTvMsg;
    private TextView nickNameView;
    private TextView userIdView;
    private ImageView headImageView;

    public ChatRowCourseServiceCard(ViewGroup viewGroup, Context context, boolean isSender) {
        super(viewGroup, context, isSender);
    }

    @Override
    protected void onInflateView() {
        // Only received-style layouts exist here, so isSender does not affect inflation; dark mode
        // alone picks the variant.
        int layoutForReceived = R.layout.ease_row_received_course_service_card;

        boolean darkMode = isUseDarkMode();
        int layout;
        if (darkMode) {
            layout = R.layout.ease_row_received_course_service_card_dark;
        } else {
            layout = layoutForReceived;
        }

        inflater.inflate(layout, this);
    }

    @Override
    protected void onFindViewById() {
        imLayoutPhone = (LinearLayout) findViewById(R.id.imLinPhone);
        imLayoutWeixin = (LinearLayout) findViewById(R.id.imLinWeixin);
        imTvMsg = (TextView) findViewById(R.id.imTvMsg);
        nickNameView = (TextView) findViewById(R.id.user_nick_name);
        headImageView = (ImageView) findViewById(R.id.head_Image_view);
    }

    @Override
    protected void configItemStyle() {
        super.configItemStyle();
    }

    @Override
    protected void onSetupView() {
        // Expects a custom message body whose params hold key "courseCustomerService" with a JSON
        // object, which rxhttp's GsonUtil turns into a CustomerServiceEntity.
        Map<String, String> params = ((EMCustomMessageBody) message.getBody()).getParams();
        String courseCustomerService = params.get("courseCustomerService");
        CustomerServiceEntity customerServiceEntity = GsonUtil.fromJson(courseCustomerService, CustomerServiceEntity.class);

        // The greeting is the only text filled here; the nickname and avatar views are looked up
        // but not set in this method.
        imTvMsg.setText(customerServiceEntity.getGreet());
        // The listeners are set again on every bind and capture this message's entity, so a reused
        // row copies the current message's WeChat id or mobile number.
        imLayoutWeixin.setOnClickListener(v -> {
            ClipboardUtils.copyText(customerServiceEntity.getWechat());
            ToastUtil.showCenter("复制成功");
        });
        imLayoutPhone.setOnClickListener(v -> {
            ClipboardUtils.copyText(customerServiceEntity.getMobile());
            ToastUtil.showCenter("复制成功");
        });


    }

}
