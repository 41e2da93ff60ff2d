/*
 * Shows album pictures for editing: each bind hides the delete, add and reupload views, clears the
 * old image and loads the item's picture through Glide.
 */
package com.bralatec.module_study.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.lib_base.bean.media.RichMediaEntity;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.module_study.R;

import java.util.List;

public class StudyChatPartnerEditAlbumAdapter extends BaseQuickAdapter<RichMediaEntity, BaseViewHolder> {

    public StudyChatPartnerEditAlbumAdapter(int layoutResId, List<RichMediaEntity> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, RichMediaEntity bean) {
        //图片
        ImageView ivImage = (ImageView)holder.getView(R.id.studyIv);
        //删除
        ImageView ivDel = (ImageView)holder.getView(R.id.studyIvDel);
        //添加
        ImageView ivAdd = (ImageView)holder.getView(R.id.studyIvAdd);
        //重传
        LinearLayout linReupload = (LinearLayout)holder.getView(R.id.studyLinReupload);

        // Reset on every bind so a recycled row does not keep controls shown for a previous item.
        ivDel.setVisibility(View.GONE);
        ivAdd.setVisibility(View.GONE);
        linReupload.setVisibility(View.GONE);
        // Cleared first so the previous picture does not linger while the new one loads.
        ivImage.setImageDrawable(null);


        //update image
        Glide.with(getContext())
                .load(UrlUtils.getEntireAvatar(bean.getUri())) //要加载的图片
                .into(((ImageView)holder.getView(R.id.studyIv)));


    }
}
