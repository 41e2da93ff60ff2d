/*
 * Holds the app-scheme link strings a banner can point to: study, points shop, refund and earning
 * pages, plus room and course detail prefixes.
 */
package com.bralatec.module_study.constants;

public class BannerConstants {

    public static String STUDY = "diptok://study";
    public static String POINTS_SHOP = "diptok://points_shop";

    /**
     * REFUND_FEE and STUDY_MAKE_MONEY extend the STUDY path, so a link starting with STUDY may
     * also be one of these.
     */
    public static String REFUND_FEE = "diptok://study/refund_fee";

    public static String STUDY_MAKE_MONEY = "diptok://study/make_money";

    public static String ROOM_DETAIL_PREFIX = "diptok://room";
    public static String COURSE_DETAIL_PREFIX = "diptok://course/detail";

    @Deprecated
    public static String STUDY_PLAN_BANNER_PREFIX = "pages/course_study_plan_banner/index";
}
