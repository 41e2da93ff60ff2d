/*
 * Shows picked videos followed by one add tile, capped by maxSelectCount (8 unless changed). The
 * add tile is a blank LocalMedia named with the study_special_add string, and convert detects it
 * by that name. onceLoadList lets an uncropped item draw its preview once; after that, its id
 * shows the re-upload overlay. Calling setDataAndUpdate with isBeforeUpload true clears those ids
 * and rebuilds the list with a fresh add tile.
 */
package com.bralatec.module_study.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.module_study.R;

import java.util.ArrayList;
import java.util.List;

public class StudyUploadVideoAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    int maxSelectCount = 8;

    List<Long> onceLoadList = new ArrayList<>();

    public StudyUploadVideoAdapter(int layoutResId, @Nullable List<LocalMedia> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.studyIvDel);
        addChildClickViewIds(R.id.studyLinReupload);
        appendAddButton();
    }

    /**
     * The new cap applies only from the next appendAddButton, which setDataAndUpdate runs. The
     * constructor's add tile was decided with the default of 8.
     */
    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public void setDataAndUpdate(List<LocalMedia> data, boolean isBeforeUpload) {
        if (isBeforeUpload) {
            onceLoadList.clear();
        }

        // Clearing before adding drops the old add tile, so only one exists after appendAddButton.
        getData().clear();
        getData().addAll(data);
        appendAddButton();
        notifyDataSetChanged();
    }

    void appendAddButton() {
        if (getData().size() < maxSelectCount) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setFileName(StringUtils.getString(R.string.study_special_add));
            getData().add(localMedia);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LocalMedia localMedia) {
        ImageView studyIv = holder.getView(R.id.studyIv);
        ImageView studyIvDel = holder.getView(R.id.studyIvDel);
        ImageView studyIvAdd = holder.getView(R.id.studyIvAdd);

        LinearLayout studyLinReupload = holder.getView(R.id.studyLinReupload);

        // Every overlay is reset, because holders are shared between videos and the add tile.
        studyIvDel.setVisibility(View.GONE);
        studyIvAdd.setVisibility(View.GONE);
        studyLinReupload.setVisibility(View.GONE);

        studyIv.setImageDrawable(null);

        if (StringUtils.getString(R.string.study_special_add).equals(localMedia.getFileName())) {
            studyIvAdd.setVisibility(View.VISIBLE);
            return;
        }
        studyIvDel.setVisibility(View.VISIBLE);

        // 未裁剪
        if (StringUtils.isEmpty(localMedia.getCutPath())) {
            if (onceLoadList.contains(localMedia.getId())) {
                studyLinReupload.setVisibility(View.VISIBLE);
                return;
            } else {
                onceLoadList.add(localMedia.getId());
            }
        }

        // The preview source is tried in order: androidQToPath, then path, then parent folder
        // name, then an empty string. Each step is taken only when the previous value is null or
        // empty. The final "" keeps startsWith from being called on null.
        String path = !StringUtils.isEmpty(localMedia.getAndroidQToPath()) ? localMedia.getAndroidQToPath() : localMedia.getPath();
        if (StringUtils.isEmpty(path)) {
            path = localMedia.getParentFolderName();
        }

        if (StringUtils.isEmpty(path)) {
            path = "";
        }

        // This test is case-sensitive and only matches at the start of the path, unlike the image
        // adapter's contains on a lowercased path.
        if (path.startsWith("CHATMATE")) {
            path = UrlUtils.getEntireAvatar(path);
        }

        Glide.with(getContext()).load(path).into(studyIv);
    }
}
