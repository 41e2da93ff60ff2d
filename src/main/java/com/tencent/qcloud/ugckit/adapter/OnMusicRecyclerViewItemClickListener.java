/*
 * Callback that carries the clicked PublishMusicEntity. onItemClick forwards to onClick unless
 * overridden, so subclasses need to implement only onClick and onLongClick.
 */
package com.tencent.qcloud.ugckit.adapter;

import android.view.View;

import com.bralatec.lib_base.bean.publish.PublishMusicEntity;

public abstract class OnMusicRecyclerViewItemClickListener {
    public abstract void onClick(View v, PublishMusicEntity data);
    public void onItemClick(View v, PublishMusicEntity data) {
        onClick(v, data);
    }
    public abstract void onLongClick(View v, PublishMusicEntity data);
}
