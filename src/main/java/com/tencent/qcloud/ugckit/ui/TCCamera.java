/*
 * Recording screen that hides the music and album buttons of the inherited record panel and hands
 * its output straight back to the caller. A finished video returns type "video" with path and
 * duration, and a photo returns type "image" with path. Both are returned as RESULT_OK before the
 * activity closes.
 */
package com.tencent.qcloud.ugckit.ui;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.qcloud.ugckit.basic.UGCKitResult;
import com.tencent.qcloud.ugckit.module.record.RecordControlPanel;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.util.ToastUtil;

public class TCCamera extends TCVideoRecordActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecordControlPanel controlPanel = mUGCKitVideoRecord.getControlPanel();
        controlPanel.setHideMusic(true);
        controlPanel.setHideAlbum(true);
    }

    @Override
    public void onRecordCompleted(UGCKitResult result) {
        // On a null result a toast is shown and the screen stays open so the user can try again;
        // no result is set.
        if (result == null) {
            ToastUtil.showCenter("出错了，请重试");
            return;
        }
        LogUtils.debug("储存地址：" + result.outputPath);
        Intent resultIntent = new Intent();
        resultIntent.putExtra("type", "video");
        resultIntent.putExtra("path", result.outputPath);
        resultIntent.putExtra("duration", result.duration);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onTakePhoto(String path) {
        if (path == null) {
            ToastUtil.showCenter("出错了，请重试");
            return;
        }
        LogUtils.debug("储存地址：" + path);
        Intent resultIntent = new Intent();
        resultIntent.putExtra("type", "image");
        resultIntent.putExtra("path", path);
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
