/*
 * Event tag strings that senders and receivers must both use for a match. The fields are public
 * static but not final, so an assignment anywhere changes the tag for every later comparison.
 */
package com.bralatec.flo_app.event;

public class EventBusCommon {

    //点赞事件
    public static String LIKE_VIDEO = "like_video";
    //发布成功
    public static String VIDEO_INSSUE = "video_issue";

    public static String REFRESH_HOME_FRAGMENT = "refresh_home_fragment";
    public static String REFRESH_MINE_FRAGMENT = "refresh_mine_fragment";

    public static String ATTENTION_USER = "attention_user";

    /**
     * 他人主页用户收藏视频列表
     */
    public static String USER_INFO_LEKE_LIST = "user_info_leke_list";

    /**
     * 他人主页用户待学习视频列表
     */
    public static String USER_INFO_VIDEO_LIST = "user_info_video_list";

    /**
     * Each FILE_LIST tag pairs a media kind (video or image) with a layout (list or grid), giving
     * four combinations.
     */
    public static String FILE_LIST_VIDEO_LIST = "file_list_video_list";
    public static String FILE_LIST_VIDEO_GRID = "file_list_video_grid";
    public static String FILE_LIST_IMAGE_LIST = "file_list_image_list";
    public static String FILE_LIST_IMAGE_GRID = "file_list_image_grid";


}
