/*
 * Shows picked images followed by one add tile, which is present only while fewer than 8 entries
 * are held. The add tile is a blank LocalMedia whose file name equals the study_special_add
 * string, and convert recognises it by that name. onceLoadList remembers uncropped items that have
 * already been drawn. A later redraw of the same id shows the re-upload overlay instead of the
 * image, until setDataAndUpdate runs with isBeforeUpload true.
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

public class StudyUploadImageAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    /**
     * Holds LocalMedia ids. An id enters on the first bind of an uncropped item and leaves only
     * when the whole list is cleared.
     */
    public List<Long> onceLoadList = new ArrayList<>();

    public StudyUploadImageAdapter(int layoutResId, @Nullable List<LocalMedia> data) {
        super(layoutResId, data);
        // Registering both ids lets the adapter's child-click listener receive taps on the delete
        // icon and on the re-upload overlay.
        addChildClickViewIds(R.id.studyIvDel);
        addChildClickViewIds(R.id.studyLinReupload);
        appendAddButton();
    }

    public void setDataAndUpdate(List<LocalMedia> data, boolean isBeforeUpload) {
        if (isBeforeUpload) {
            onceLoadList.clear();
        }

        // Clearing first drops the previous add tile, so appendAddButton leaves exactly one.
        getData().clear();
        getData().addAll(data);
        appendAddButton();
        notifyDataSetChanged();
    }

    void appendAddButton() {
        // Seven entries get an add tile, making eight rows; eight or more get none.
        if (getData().size() < 8) {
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

        // All overlays are hidden and the image is cleared first, because one holder can be reused
        // for both real items and the add tile.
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
        if (localMedia.getCutPath() == null) {
            if (onceLoadList.contains(localMedia.getId())) {
                studyLinReupload.setVisibility(View.VISIBLE);
                return;
            } else {
                onceLoadList.add(localMedia.getId());
            }
        }

        String path = "";
        // 压缩
        if (localMedia.getCompressPath() == null) {
            // The compressed path wins over the real path. The cropped path is used only when the
            // chosen one is still null.
            path = localMedia.getRealPath();
        } else {
            path = localMedia.getCompressPath();
        }

        // 裁剪
        if (path == null) {
            path = localMedia.getCutPath();
        }

        // The match ignores letter case, and a path containing the marker is expanded through
        // UrlUtils.getEntireAvatar.
        if (path.toLowerCase().contains("chatmate")) {
            path = UrlUtils.getEntireAvatar(path);
        }

        Glide.with(getContext()).load(path).into((ImageView) holder.getView(R.id.studyIv));
    }
}
