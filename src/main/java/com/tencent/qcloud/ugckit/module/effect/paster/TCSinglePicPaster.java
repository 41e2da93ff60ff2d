/*
 * Plain data holder for one picture paster: its bitmap, source path, start and end times, scale
 * and placement rectangle.
 */
package com.tencent.qcloud.ugckit.module.effect.paster;

import android.graphics.Bitmap;

import com.tencent.ugc.TXVideoEditConstants;

public class TCSinglePicPaster {
    public Bitmap  pasterImage;
    public String  path;
    public long    startTime;
    public long    endTime;
    public float   scale;
    public TXVideoEditConstants.TXRect frame;
}
