/*
 * Groups shared business codes as compile-time constants in one interface and its nested
 * interfaces, plus static helpers that map a code to display text. Each helper is a switch over
 * constants declared beside it, so a new code gets text only once it has a case there. Unmatched
 * input yields "", null or -1 depending on the helper, and the string helpers differ in whether
 * they guard against null. Interface fields are implicitly public static final, and static
 * interface methods can be called only through the interface name.
 */
package com.bralatec.lib_base.constant;

import android.text.TextUtils;

public interface CommonBusinessConstants {

    /**
     * Maps an order source to a slogan; eight plan-related sources fall through to one shared
     * return. Sources with no case, such as SOURCE_STUDY_HOME (0) or SOURCE_NONE (100), get an
     * empty string, never null. The case labels need the OrderSourceConstants values to stay
     * distinct constants; two equal values here would stop the switch compiling.
     */
    static String extractSloganForOrderSource(int orderSource) {
        switch (orderSource) {
            case OrderSourceConstants.SOURCE_NEW_HOT_SELLING:
                return "用成功者经验，更快更高效";
            case OrderSourceConstants.SOURCE_ORAL_CAMP:
                return "学会口语，就像学母语一样快";
            case OrderSourceConstants.SOURCE_NEW_MY_TARGET:
            case OrderSourceConstants.SOURCE_NEW_STUDY_TARGET:
            case OrderSourceConstants.SOURCE_STUDY_PLAN:
            case OrderSourceConstants.SOURCE_PLAN_COUPON:
            case OrderSourceConstants.SOURCE_PLAN_WEW_PAGE:
            case OrderSourceConstants.SOURCE_PLAN_FOLLOW_ME:
            case OrderSourceConstants.SOURCE_PLAN_MY_STUDY:
            case OrderSourceConstants.PLAN_FROM_SCHOOLMATE_MSG_BOARD:
                return "学英语就是学说话，开始就是成功";
            case OrderSourceConstants.SOURCE_QUICK_STUDY_ENGLISH:
                return "有基础的快学模式";
            case OrderSourceConstants.SOURCE_SPEAK_ENGLISH:
                return "听说读写，越精准学越快";
            case OrderSourceConstants.SOURCE_FREE_AREA:
                return "学全部完整课程，全能系统升级";
            case OrderSourceConstants.SOURCE_NEW_COURSE_CATEGORY:
                return "补短进阶快学，打开新能力";
            default:
                return "";
        }
    }

    /**
     * Codes 5 and 6 have no constant here, so code keyed on these fields will not recognise them.
     * The gender strings equal CommonConstants.GENDER_MAN and GENDER_WOMEN, so either pair matches
     * the same value.
     */
    interface UserConstantsHolder {
        //0 普通用户，1虚拟博主，2虚拟粉丝，3老师， 4普通客服，7 系统 8 运营 9机器人

        int USER_TYPE_NORMAL = 0;
        int USER_TYPE_VIRTUAL_BLOGGER = 1;
        int USER_TYPE_VIRTUAL_FANS = 2;
        int USER_TYPE_TEACHER = 3;
        int USER_TYPE_CUSTOM_SERVANT = 4;
        int USER_TYPE_SYSTEM = 7;
        int USER_TYPE_OPERATOR = 8;
        int USER_TYPE_ROBOT = 9;

        String USER_GENDER_MALE = "MAN";
        String USER_GENDER_FEMALE = "WOMAN";

    }

    interface CommonConstants {
        String GENDER_MAN = "MAN";
        String GENDER_WOMEN = "WOMAN";

        String VALUE_DEFAULT_INVITE_CODE = "000";

        String DEFAULT_ENTRY_EMPTY_TEXT = "";

        /**
         * The isEmpty check runs first because a switch on a null String throws
         * NullPointerException. Null, "" and any unknown tag, such as "man" (matching is
         * case-sensitive), all yield an empty string.
         */
        static String getGenderNameByTag(String gender) {
            if (TextUtils.isEmpty(gender)) {
                return "";
            }
            switch (gender) {
                case GENDER_MAN:
                    return "男";
                case GENDER_WOMEN:
                    return "女";
                default:
                    return "";
            }
        }
    }

    /**
     * Order status codes run from 1 to 7 without gaps, and the goods type, payment channel and
     * bill unit codes each start at 1.
     */
    interface PaymentConstants {
        int ORDER_STATUS_PENDING = 1;
        int ORDER_STATUS_PAID = 2;
        int ORDER_STATUS_PAY_FAILED = 3;
        int ORDER_STATUS_CLOSED = 4;
        int ORDER_STATUS_RETURN = 5;
        int ORDER_STATUS_UNBIND = 6;
        int ORDER_STATUS_EXPIRED = 7;

        int ORDER_GOODS_TYPE_VIRTUAL = 1;
        int ORDER_GOODS_TYPE_COURSE = 2;

        int PAYMENT_WECHAT = 1;
        int PAYMENT_ALIPAY = 2;
        int PAYMENT_APPLE_PAY = 3;

        int BILL_UNIT_VIRTUAL = 1;
        int BILL_UNIT_RMB = 2;

        /**
         * "COURSE" is the same string as COMMON_SUBJECT_COURSE and BUSINESS_SUBJECT_COURSE, and
         * "REWARD" equals BUSINESS_SUBJECT_REWARD, so a value alone does not show which set it
         * came from.
         */
        String BILL_EVENT_BUY_COURSE = "COURSE";
        String BILL_EVENT_REWARD = "REWARD";
        String BILL_EVENT_CHALLENGE_WITHDRAW = "WITHDRAW";
        String BILL_EVENT_CHALLENGE_TRANSFER = "STUDY_CHALLENGE";
        String BILL_EVENT_COIN_RECHARGE = "COIN";
        String BILL_EVENT_COMMISSION = "COMMISSION";

        /**
         * Returns null, not an empty string, for any channel outside 1 to 3, so callers that
         * display the result must handle null.
         */
        static String getPaymentChannelName(int paymentChannel) {
            switch (paymentChannel) {
                case PAYMENT_WECHAT:
                    return "微信支付";
                case PAYMENT_ALIPAY:
                    return "支付宝支付";
                case PAYMENT_APPLE_PAY:
                    return "苹果支付";
                default:
                    return null;
            }
        }

        /**
         * Status 2 gives the paid label, while 0, 8 or any other code outside 1 to 7 gives null.
         */
        static String getBillOrderStatusName(int orderStatus) {
            switch (orderStatus) {
                case ORDER_STATUS_PENDING:
                    return "待支付";
                case ORDER_STATUS_PAID:
                    return "成功支付";
                case ORDER_STATUS_PAY_FAILED:
                    return "支付失败";
                case ORDER_STATUS_CLOSED:
                    return "已关闭";
                case ORDER_STATUS_RETURN:
                    return "已退款";
                case ORDER_STATUS_UNBIND:
                    return "订单解绑";
                case ORDER_STATUS_EXPIRED:
                    return "已过期";
                default:
                    return null;
            }
        }
    }

    interface SchoolConstants {
        String SCHOOL_TYPE_JUNIOR_MIDDLE = "JUNIOR_MIDDLE";
        String SCHOOL_TYPE_HIGH = "HIGH";
        String SCHOOL_TYPE_UNIVERSITY = "UNIVERSITY";

        /**
         * The isEmpty guard keeps null out of the switch; null, "" and unknown types all fall
         * through to the final null.
         */
        static String getSchoolTypeName(String schoolType) {
            if (!TextUtils.isEmpty(schoolType)) {
                switch (schoolType) {
                    case SchoolConstants.SCHOOL_TYPE_JUNIOR_MIDDLE:
                        return "初中";
                    case SchoolConstants.SCHOOL_TYPE_HIGH:
                        return "高中";
                    case SchoolConstants.SCHOOL_TYPE_UNIVERSITY:
                        return "大学";
                }
            }
            return null;
        }
    }

    interface MomentConstants {
        String MOMENT_OPEN_TYPE_OPEN = "OPEN";
        String MOMENT_OPEN_TYPE_FRIEND_VIEW = "FRIEND";
        String MOMENT_OPEN_TYPE_PRIVATE = "PRIVATE";
    }

    interface FilmRoomConstants {
        String ROOM_TYPE_STUDY = "STUDY";
        String ROOM_TYPE_NORMAL_COUPLE = "COUPLE";  // 一对一放映室
        String ROOM_TYPE_NORMAL_MULTIPLE = "MUTLI"; // 多人放映厅

        String ROOM_OPEN_TYPE_OPEN = "OPEN";
        String ROOM_OPEN_TYPE_PRIVATE = "PRIVATE";

        /**
         * ROOM_STATUS_ACTIVE has the value "OPEN", the same as ROOM_OPEN_TYPE_OPEN and
         * MomentConstants.MOMENT_OPEN_TYPE_OPEN, so a status and an open type cannot be told apart
         * by the string alone; compare against the constant meant for the field being read.
         */
        String ROOM_STATUS_ACTIVE = "OPEN";
        String ROOM_STATUS_CLOSED = "CLOSED";
    }

    interface MomentStatusHolder {
        //        0 待审核，1审核通过，2驳回
        int STATUS_PENDING_AUDIT = 0;
        int STATUS_AUDIT_SUCCESS = 1;
        int STATUS_AUDIT_FAILURE = 2;
    }

    interface UserConstants {
        String ARG_TRADE_SET = "TRADE_SET";
        String ARG_PROFESSION_SET = "PROFESSION_SET";
        String ARG_BIRTHDAY_SET = "BIRTHDAY_SET";
        String ARG_TRADE = "trade";
        String ARG_TRADE_CODE = "tradeCode";
        String ARG_PROFESSION = "profession";
        String ARG_PROFESSION_CODE = "professionCode";
        String ARG_BIRTHDAY = "birthday";
    }

    interface RichMediaTypeHolder {
        String TYPE_MEDIA_TEXT = "TEXT";
        String TYPE_MEDIA_IMAGE = "IMAGE";
        String TYPE_MEDIA_VIDEO = "VIDEO";

        int TYPE_INT_MEDIA_TEXT = 1;
        /**
         * The image code is 1 << 1 = 2, so the int codes are 1, 2 and 3 for text, image and video.
         */
        int TYPE_INT_MEDIA_IMAGE = TYPE_INT_MEDIA_TEXT << 1;
        int TYPE_INT_MEDIA_VIDEO = 3;

        /**
         * Unknown strings, such as "image" (matching is case-sensitive), give -1. There is no null
         * check, so a null strType makes the String switch throw NullPointerException.
         */
        static int convertMediaType(String strType) {
            switch (strType) {
                case TYPE_MEDIA_TEXT:
                    return TYPE_INT_MEDIA_TEXT;
                case TYPE_MEDIA_IMAGE:
                    return TYPE_INT_MEDIA_IMAGE;
                case TYPE_MEDIA_VIDEO:
                    return TYPE_INT_MEDIA_VIDEO;
            }
            return -1;
        }
    }

    /**
     * Several subject tags share strings with the BUSINESS_SUBJECT_ set below, namely "MOMENT",
     * "COMMENT", "COURSE", "SNIPPET" and "FILM", so values from either set compare equal.
     */
    String COMMON_SUBJECT_MOMENT = "MOMENT";
    String COMMON_SUBJECT_LABEL = "LABEL";
    String COMMON_SUBJECT_COMMENT = "COMMENT";
    String COMMON_SUBJECT_GATHER = "GATHER";
    String COMMON_SUBJECT_COURSE = "COURSE";
    String COMMON_SUBJECT_CHAT_MATE = "CHATMATE";
    String COMMON_SUBJECT_FILM = "FILM";
    String COMMON_SUBJECT_FILM_ROOM = "FILM_ROOM";
    String COMMON_SUBJECT_WORD_TASK = "WORD_TASK";
    String COMMON_SUBJECT_STUDY_PLAN = "COURSE_STUDY_PLAN";
    String COMMON_SUBJECT_WORD = "WORD";
    String COMMON_SUBJECT_SNIPPET = "SNIPPET";

    String COMMON_SUBJECT_NEWS = "NEWS";
    String COMMON_SUBJECT_STUDY = "STUDY";

    /**
     * Only MOMENT, COURSE, COMMENT, FILM and SNIPPET get a label; every other tag, including LABEL
     * and NEWS, returns null. A null subject throws NullPointerException from the String switch
     * because there is no guard. Since the BUSINESS_SUBJECT_ values share these strings, passing
     * BUSINESS_SUBJECT_MOMENT also yields the moment label.
     */
    static String getCommonSubjectName(String subject) {
        switch (subject) {
            case COMMON_SUBJECT_MOMENT:
                return "动态";
            case COMMON_SUBJECT_COURSE:
                return "课程";
            case COMMON_SUBJECT_COMMENT:
                return "评论";
            case COMMON_SUBJECT_FILM:
                return "电影";
            case COMMON_SUBJECT_SNIPPET:
                return "作品";
        }
        return null;
    }

    String COMMON_TEXT_OK = "ok";
    String COMMON_TEXT_FAIL = "fail";

    String BUSINESS_SUBJECT_MOMENT = "MOMENT";
    String BUSINESS_SUBJECT_COMMENT = "COMMENT";
    String BUSINESS_SUBJECT_COURSE = "COURSE";
    String BUSINESS_SUBJECT_SNIPPET = "SNIPPET";
    String BUSINESS_SUBJECT_FILM = "FILM";
    String BUSINESS_SUBJECT_REWARD = "REWARD";
    String BUSINESS_SUBJECT_ROOM = "ROOM";
    String BUSINESS_SUBJECT_TEACHER = "TEACHER";
    String BUSINESS_SUBJECT_USER = "USER";
    String BUSINESS_SUBJECT_ARTICLE = "ARTICLE";
    String BUSINESS_SUBJECT_GROUP = "GROUP";
    /** 群活动 */
    String BUSINESS_SUBJECT_GROUP_ACTIVITY = "GROUP_ACTIVITY";

    String ARG_SUBJECT_ID = "subjectId";
    String ARG_SUBJECT = "subject";

    /**
     * The codes 16, 17, 18 and 28 fall in gaps left by OrderSourceConstants, so no recharge source
     * equals an order source code.
     */
    interface RechargeSourceConstants{

        int SOURCE_COURSE = 16;
        int SOURCE_WALLET = 17;
        int SOURCE_REWARD = 18;
        int SOURCE_COIN_FROM_MY_STUDY = 28;
    }

    // 课程相关1-100
    interface OrderSourceConstants {
        /**
         * Order source codes are not declared in numeric order and leave gaps (8, 16 to 18, 28,
         * 31, 33 to 37, 52, 58). Every value is distinct, which the case labels in
         * extractSloganForOrderSource rely on, so a new code should come from the unused numbers.
         */
        int SOURCE_STUDY_HOME = 0;
        // 学习室
        int SOURCE_STUDY_ROOM = 1;
        // 视频广告
        int SOURCE_VLOG_AD = 2;
        // 电视剧广告
        int SOURCE_DRAMA_AD = 3;
        // 积分商城
        int SOURCE_INTEGRAL_SHOP = 4;
        // 搜索
        int SOURCE_SEARCH = 5;
        // 分享
        int SOURCE_SHARE = 6;
        // 动态
        int SOURCE_DYNAMIC = 7;
        // 电影
        int SOURCE_FILM_ROOM = 67;

        //  推荐课程
        int SOURCE_PAYED_COURSE_RECOMMEND = 9;
        int SOURCE_UN_PAY_COURSE_RECOMMEND = 10;
        // 订单填写页面
        int SOURCE_ORDER_PAGE = 11;
        /** 新闻 */
        int SOURCE_NEWS = 68;
        // IM聊天过程发消息
        int SOURCE_MESSAGE_IM = 12;
        // 记单词
        int SOURCE_WORD_PAGE = 13;
        // 老师首页中心
        int SOURCE_TEACHER_HOME_CENTRE = 14;
        // 推手系统
        int SOURCE_PUSHER = 15;
        // 新版视频广告
        int SOURCE_NEW_VIDEO_ADS = 19;
        // 新版学习我的目标
        int SOURCE_NEW_MY_TARGET = 20;
        // 新版热销
        int SOURCE_NEW_HOT_SELLING = 21;
        // 新版本单词记学习页面
        int SOURCE_NEW_WORD_STUDY = 22;
        // 社交->找搭子->发布
        int SOURCE_NEW_CHAT_MATE = 23;
        // 学习房
        int SOURCE_NEW_STUDY_ROOM = 24;
        // 新人->学习
        int SOURCE_NEW_STUDY = 25;
        // 新人->每日任务
        int SOURCE_NEW_DAILY_TASKS = 26;
        // 新人->优惠券
        int SOURCE_NEW_COUPON = 27;
        // 新人->学习愿望
        int SOURCE_NEW_STUDY_WISH = 29;
        // 新人->学习目标
        int SOURCE_NEW_STUDY_TARGET = 30;

        // 计划
        int SOURCE_STUDY_PLAN = 32;
        /** 找搭子 更多推荐 */
        int SOURCE_FIND_CHAT_MATE = 38;
        /** 推荐摘录文章 */
        int SOURCE_SNIPPET_RECOMMEND = 39;
        int SOURCE_PLAN_COUPON = 40;
        int SOURCE_PLAN_WEW_PAGE = 41;
        int SOURCE_PLAN_FOLLOW_ME = 42;
        int SOURCE_PLAN_MY_STUDY = 43;
        int SOURCE_PLAN_COURSE_DETAIL = 44;
        int SOURCE_MAKE_MONEY = 45;
        int SOURCE_MY_SHOP = 46;
        /** 单词练习 */
        int SOURCE_WORD_PRACTICE = 47;
        /** 单词练习结果页面 */
        int SOURCE_WORD_PRACTICE_RESULT = 48;
        /** 消息版 学习计划 */
        int PLAN_FROM_SCHOOLMATE_MSG_BOARD = 49;
        /** 金牌推荐 */
        int SOURCE_GOLD_RECOMMENDATION = 50;
        /** Oral camp home. */
        int SOURCE_ORAL_CAMP = 51;
        /** 新版课程主页 banner  */
        int SOURCE_NEW_BANNER = 53;
        /** 首页新版课程分类 */
        int SOURCE_NEW_COURSE_CATEGORY = 54;
        /** 我的课程标签 老师课程 */
        int SOURCE_TEACHER_PLAN_FIRST_STAGE = 55;
        /** 我的课程标签 老师课程 非第一阶段*/
        int SOURCE_TEACHER_PLAN_NOT_FIRST_STAGE = 56;
        /** 我的课程标签 系统课程的 说读写英语*/
        int SOURCE_SPEAK_ENGLISH = 57;
        /** 我的课程标签 默认、点击导航“课程” 自由课程 */
        int SOURCE_FREE_AREA = 61;
        /** 帮助（意见反馈、开发服务、体验反馈、关于我们）*/
        int SOURCE_HELPER = 60;
        /** 我的课程标签 点击“所有课程” My Course */
        int SOURCE_MY_STUDY = 63;
        /** 用户扫码VIP卡激活 我的课程标签上方 VIP卡入口 */
        int SOURCE_VIP_CARD_POP = 64;
        /** 用户扫码VIP卡激活 ChatGPT会话界面 */
        int SOURCE_CHAT_GPT_VIP_CARD_SESSION = 65;
        /** 标签——课程 音标按钮 */
        int SOURCE_PHONETIC = 66;
        /** 首页菜单（快学英语 或 电影） */
        int SOURCE_HOME = 62;
        /** 笔记 */
        int SOURCE_NOTES = 70;

        // 快速学英语
        int SOURCE_QUICK_STUDY_ENGLISH = 59;

        /** 点击首页课程文章弹出会员卡 */
        int SOURCE_POWER_VIP_CARD_POP_UP = 69;
        /** 主动退款 */
        int SOURCE_REFUND_FEE = 71;

        /**
         * SOURCE_NONE has no case in extractSloganForOrderSource, so it gets the empty slogan.
         */
        int SOURCE_NONE = 100;
    }
}
