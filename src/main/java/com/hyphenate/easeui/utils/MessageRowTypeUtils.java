/*
 * Maps custom chat messages to numeric row types and display names. getMessageType looks up a
 * CUSTOM message's event string in sTypeMap, and getMessageTypeName turns that code into a label
 * through sTypeNameMap. Both tables share the codes 10 to 23, so a new custom type needs an entry
 * in each table.
 */
package com.hyphenate.easeui.utils;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.bralatec.lib_common.third.tencentos.tools.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 聊天消息的行的类型的获取
 */
public class MessageRowTypeUtils {

    /**
     * 自定义消息类型的类型名字
     */
    static Map<Integer,String> sTypeNameMap = new HashMap<Integer, String>(){{
        put(10,"伴读邀请");
        put(11,"伴读老师名片");
        put(12,"剧集");
        put(13,"客服名片");
        put(14,"课程");
        put(15,"电影");
        put(16,"课程老师");
        put(17,"单词打卡");
        put(18,"群名片");
        put(19,"动态");
        put(20,"房间");
        put(21,"台词");
        put(22,"优惠券");
        put(23,"邀请用户提醒");
    }};

    /**
     * Maps an event string to its type code. For example, "DT:coupon" gives 22, while an event
     * missing here gives -1.
     */
    static Map<String,Integer> sTypeMap = new HashMap<String, Integer>(){{
        put("DT:chatMateTeacherMsg",10);
        put("DT:chatMateTeacherProfileMsg",11);
        put("DT:snippetMsg",12);
        put("DT:courseCustomerServiceMsg",13);
        put("DT:courseMsg",14);
        put("DT:filmMsg",15);
        put("DT:teacherMsg",16);
        put("DT:wordTaskMsg",17);
        put("DT:groupProfileMsg",18);
        put("DT:momentMsg",19);
        put("DT:videoMsg",20);
        put("DT:lines",21);
        put("DT:coupon",22);
        put("DT:inviteUserMsg",23);
    }};

    /**
     * 获取类型名字,用于提示
     */
    public static String getMessageTypeName(EMMessage emMessage) {
        int type = getMessageType(emMessage);
        // -1 stands for both non-custom messages and unknown events, so either one gets an empty
        // label.
        if (type==-1) {
            return "";
        }
        String name = sTypeNameMap.get(type);
        // A code present in sTypeMap but missing from sTypeNameMap also returns "" rather than
        // null.
        return StringUtil.isEmpty(name)?"":name;
    }

    public static int getMessageType(EMMessage emMessage) {
        if (emMessage.getType() == EMMessage.Type.CUSTOM) {
            // The cast relies on CUSTOM messages carrying an EMCustomMessageBody.
            EMCustomMessageBody body = (EMCustomMessageBody) emMessage.getBody();
            String event = body.event();
            Integer type = sTypeMap.get(event);
            return type==null?-1:type;
        }
        return -1;
    }

}
