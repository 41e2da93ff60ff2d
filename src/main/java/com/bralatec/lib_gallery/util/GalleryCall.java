/*
 * Carries one gallery request and its outcome to a GalleryPlugin. The action, the calling activity
 * and the already picked items go in; the request code and result Intent come back; result holds
 * the GalleryItem built from them. CallbackHandle compares request codes against these action
 * constants.
 */
package com.bralatec.lib_gallery.util;

import android.app.Activity;
import android.content.Intent;

import com.bralatec.lib_base.bean.gallery.GalleryItem;

import java.util.List;

public class GalleryCall {

    //自定义的回调结果
    public static final int ACTION_EDIT = 0xff00;
    public static final int ACTION_TAKE_PHOTO = 0xff01;
    public static final int ACTION_TAKE_VIDEO = 0xff02;
    public static final int ACTION_PIC_JOIN_VIDEO = 0xff03;
    public static final int ACTION_VIDEO_CUT_EDIT = 0xff04;//视频编辑（只有裁剪）
    public static final int ACTION_MUTILVIDEO_JOIN_ONEVIDEO = 0xff05;//多段视频拼接成一个视频

    //请求参数
    public int action;
    public Activity context;
    public List<GalleryItem> pickedItems;

    public int reqCode;
    public Intent resultData;

    //返回
    public GalleryItem result;
}
