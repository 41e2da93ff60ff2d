/*
 * Grid adapter for picked images that keeps an "add" sentinel entry at the end while there are
 * fewer than maxSelectCount entries. setDataAndUpdate replaces the list and appends the sentinel
 * again. convert shows the add button for the sentinel; for a real image it loads a Glide preview
 * from the compressed, real or cropped path. onceLoadList records media ids bound once, so a later
 * bind of an uncropped image shows the re-upload view. Taps on the delete and re-upload views are
 * registered as child clicks for the host to handle.
 */
package com.bralatec.lib_common.common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.R;

import java.util.ArrayList;
import java.util.List;

public class UploadImageAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    /**
     * When true, every row turns the "selected/max" counter on, and image rows hide it again, so
     * it stays visible only on the add entry.
     */
    public boolean showMaxCountTipOnAddView = false;
    /**
     * Upper bound on entries; the sentinel is appended only while the list is smaller than this.
     */
    public int maxSelectCount = 8;

    public UploadImageAdapter(int layoutResId, @Nullable List<LocalMedia> data) {
        super(layoutResId, data);
        // Registered so that the host's child click listener receives taps on these two views.
        addChildClickViewIds(R.id.studyIvDel);
        addChildClickViewIds(R.id.studyLinReupload);
        // Appends the sentinel even to an empty initial list, so an empty grid still shows the add
        // button.
        appendAddButton();
    }

    // Ids of images already loaded once; a repeated load shows the re-upload view
    public List<Long> onceLoadList = new ArrayList<>();

    public void setDataAndUpdate(List<LocalMedia> list, boolean isCamera) {
        // A camera capture clears the record, so images bound after it are treated as first loads.
        if (isCamera) {
            onceLoadList.clear();
        }
        getData().clear();
        getData().addAll(list);
        // The sentinel goes after the new items; with maxSelectCount 8, a list of 3 images becomes
        // 4 entries and a list of 8 gets no add entry.
        appendAddButton();

        notifyDataSetChanged();
    }

    void appendAddButton() {
        // The sentinel is an empty LocalMedia marked only by its file name, which convert checks.
        if (getData().size() < maxSelectCount) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setFileName("specialAdd");
            getData().add(localMedia);
        }
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, LocalMedia localMedia) {
        TextView tvIvSelectCount = baseViewHolder.getView(R.id.tvIvSelectCount);
        ImageView studyIv = baseViewHolder.getView(R.id.studyIv);
        ImageView studyIvDel = baseViewHolder.getView(R.id.studyIvDel);
        ImageView studyIvAdd = baseViewHolder.getView(R.id.studyIvAdd);
        LinearLayout studyLinReupload = baseViewHolder.getView(R.id.studyLinReupload);
        // Every optional view is reset first, because holders are recycled between the add entry
        // and image rows.
        studyIvDel.setVisibility(View.GONE);
        studyIvAdd.setVisibility(View.GONE);
        studyLinReupload.setVisibility(View.GONE);
        studyIv.setImageDrawable(null);


        if (showMaxCountTipOnAddView) {
            tvIvSelectCount.setVisibility(View.VISIBLE);
            // Size minus one leaves out the sentinel, so 3 images plus the add entry show "3/8".
            tvIvSelectCount.setText(getData().size() - 1 + "/" + maxSelectCount);
        }

        if ("specialAdd".equals(localMedia.getFileName())) {
            studyIvAdd.setVisibility(View.VISIBLE);
        } else {
            tvIvSelectCount.setVisibility(View.GONE);

            studyIvDel.setVisibility(View.VISIBLE);
            String finalUrl;
            // Paths are tried in order: compressed, then real, then cropped, and the cropped path
            // is used only when the other two are null.
            if (localMedia.getCompressPath() == null) {
                finalUrl = localMedia.getRealPath();
            } else {
                finalUrl = localMedia.getCompressPath();
            }
            if (finalUrl == null) {
                finalUrl = localMedia.getCutPath();
            }
            // Paths containing "chatmate" in any letter case are passed through
            // UrlUtils.getEntireAvatar before loading.
            if (finalUrl.toLowerCase().contains("chatmate"))
                finalUrl = UrlUtils.getEntireAvatar(finalUrl);
            Glide.with(getContext()).load(finalUrl).into((ImageView) baseViewHolder.getView(R.id.studyIv));

            // Only uncropped images are tracked: the first bind records the id, and any later bind
            // of the same id shows the re-upload view.
            if (localMedia.getCutPath() == null) {
                if (onceLoadList.contains(localMedia.getId())) {
                    studyLinReupload.setVisibility(View.VISIBLE);
                } else {
                    onceLoadList.add(localMedia.getId());
                }
            }


        }


    }

}
