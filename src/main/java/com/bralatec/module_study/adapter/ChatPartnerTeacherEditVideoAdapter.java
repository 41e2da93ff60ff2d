/*
 * Binds a list of picked videos. A null entry stands for the empty add slot, and any other entry
 * shows the video's cover. When the fail check is on, entries without a cut path show a re-upload
 * prompt instead of the play icon. Taps on delete, on the video and on re-upload are registered as
 * child clicks, so the owning screen handles them through the adapter's child-click listener.
 */
package com.bralatec.module_study.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.ruffian.library.widget.RImageView;
import com.tencent.cos.xml.utils.StringUtils;
import com.bralatec.lib_common.utils.SelectVideoUtils;
import com.bralatec.module_study.R;
import com.bralatec.module_study.helper.StudyViewGlideUtil;

import java.util.List;

public class ChatPartnerTeacherEditVideoAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {


    /**
     * Off by default, so every video shows its play icon until this is set.
     */
    boolean checkFail = false;

    public ChatPartnerTeacherEditVideoAdapter(int layoutResId, List<LocalMedia> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.studyIvDel);
        addChildClickViewIds(R.id.studyVideo);
        addChildClickViewIds(R.id.studyLinReupload);

    }

    /**
     * Does not notify the adapter. Callers must refresh the list so that bound rows pick up the
     * new state.
     */
    public void setCheckFail(boolean checkFail) {
        this.checkFail = checkFail;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        RImageView studyVideo = helper.findView(R.id.studyVideo);
        ImageView studyIvPlay = helper.findView(R.id.studyIvPlay);
        LinearLayout studyLinReupload = helper.findView(R.id.studyLinReupload);

        // A null item is the placeholder slot, so the add view is shown and the video card is
        // hidden.
        if (item == null) {
            helper.getView(R.id.studyConVideo).setVisibility(View.VISIBLE);
            helper.getView(R.id.studyVideoCv).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.studyConVideo).setVisibility(View.GONE);
            helper.getView(R.id.studyVideoCv).setVisibility(View.VISIBLE);
            StudyViewGlideUtil.showChatMateVideoCover(studyVideo, SelectVideoUtils.getCoverUrl(item));
            // With checking on, an empty cut path marks the video for re-upload. A video with a
            // cut path shows the play icon, and one without it shows the re-upload bar.
            if (checkFail) {
                if (StringUtils.isEmpty(item.getCutPath())) {
                    studyLinReupload.setVisibility(View.VISIBLE);
                    studyIvPlay.setVisibility(View.GONE);
                } else {
                    studyLinReupload.setVisibility(View.GONE);
                    studyIvPlay.setVisibility(View.VISIBLE);
                }
            } else {
                studyLinReupload.setVisibility(View.GONE);
                studyIvPlay.setVisibility(View.VISIBLE);
            }
        }

    }
}
