/*
 * Shows a group avatar by turning each member's avatar into a resized URL and passing them to the
 * combined-bitmap builder with a grid-style layout. The builder loads the images and calls back
 * with one combined bitmap, which is then set on the ImageView.
 */
package com.bralatec.lib_common.widget.combinebitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.blankj.utilcode.util.ColorUtils;
import com.bralatec.lib_base.bean.im.ImGroupUserEntity;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.utils.BaseGlideRequestHelper;
import com.bralatec.lib_common.widget.combinebitmap.layout.WechatLayoutManager;
import com.bralatec.lib_common.widget.combinebitmap.listener.OnProgressListener;

import java.util.List;

public class GroupAvatarUtils {

    public static void showGroupAvatar(Context context, ImageView iv, List<ImGroupUserEntity> userList){
        // With no members the view is cleared by setting resource 0, and no bitmap work starts.
        if(userList == null || userList.size() == 0){
            iv.setImageResource(0);
            return;
        }
        String[] icons = new String[userList.size()];
        for (int i = 0; i < userList.size(); i++){
            ImGroupUserEntity userEntity = userList.get(i);
            // A missing avatar becomes an empty string, keeping this slot and the member order
            // aligned with the list.
            if(userEntity.getAvatar() == null){
                icons[i] = "";
            }else {
                // The URL is first normalised, then rewritten to ask for a 100-pixel-wide version.
                icons[i] = UrlUtils.fixAvatarUrl(userEntity.getAvatar());
                icons[i] = BaseGlideRequestHelper.getResizeUrl(icons[i], 100);
            }
        }
        // The combined image is 50 units square with a 1-unit gap filled by the gap color, and the
        // placeholder stands in for each image that cannot be shown.
        CombineBitmap.init(context)
                .setLayoutManager(new WechatLayoutManager())
                .setSize(50)
                .setGap(1)
                .setGapColor(ColorUtils.getColor(R.color.color_f2))
                .setPlaceholder(R.mipmap.common_default_avatar)
                .setUrls(icons)
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onComplete(Bitmap bitmap) {
                        LogUtils.debug(iv.getId());
                        iv.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onStart() {

                    }
                })
                .build();
    }
}
