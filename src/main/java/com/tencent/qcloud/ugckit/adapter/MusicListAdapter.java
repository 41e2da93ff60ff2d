/*
 * Binds PublishMusicEntity items to AdapterMusicItemBinding rows with a single view type. Each row
 * shows a title, a sharer line, a rounded cover, and play and collect icons that follow the item's
 * isPlaying and collection flags. The collect button, the use panel and the content panel each
 * send clicks with the bound position to the inherited listener's onClick, which tells them apart
 * by the clicked view.
 */
package com.tencent.qcloud.ugckit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.qcloud.ugckit.R;
import com.tencent.qcloud.ugckit.databinding.AdapterMusicItemBinding;
import com.bralatec.lib_base.bean.publish.PublishMusicEntity;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.utils.DisplayUtils;

import java.util.List;

public class MusicListAdapter extends WTBaseAdapter<PublishMusicEntity> {

    public MusicListAdapter(Context mContext, List<PublishMusicEntity> data) {
        // Passing true for isSizeCorrect makes getItemCount return the list size itself.
        super(mContext, data, true);
    }

    @Override
    protected ViewBinding getViewBinding(int viewType, LayoutInflater from, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return AdapterMusicItemBinding.inflate(from, parent, false);
    }

    @Override
    protected void setData(ViewBinding binding, final int position, PublishMusicEntity data) {
        // Bindings of any other type are left untouched.
        if (binding instanceof AdapterMusicItemBinding) {
            AdapterMusicItemBinding viewBinding = (AdapterMusicItemBinding) binding;
            viewBinding.name.setText(data.getName());

            // A non-empty userName gets 分享 appended. An empty or null name clears the text, so a
            // recycled row shows no earlier sharer.
            if (!TextUtils.isEmpty(data.userName)) {
                viewBinding.userName.setText(data.userName + "分享");
            } else {
                viewBinding.userName.setText("");
            }
            String cover = data.cover;

            // Both limits are 60 dp converted to pixels for the current screen.
            int maxWidth = DisplayUtils.dp2px(context, 60);
            int maxHeight = DisplayUtils.dp2px(context, 60);

            showCover(cover, viewBinding.cover, maxWidth, maxHeight);

            // The use panel is shown, together with the stop icon, only while the item is playing;
            // otherwise it is removed from layout.
            if (data.isPlaying) {
                viewBinding.btnPlay.setImageResource(R.mipmap.ic_music_stop);
                viewBinding.panelUse.setVisibility(View.VISIBLE);
            } else {
                viewBinding.btnPlay.setImageResource(R.mipmap.ic_music_play);
                viewBinding.panelUse.setVisibility(View.GONE);
            }

            if (data.collection) {
                viewBinding.btnCollect.setImageResource(R.mipmap.ic_music_collected);
            } else {
                viewBinding.btnCollect.setImageResource(R.mipmap.ic_music_uncollected);
            }

            // position is fixed when the row is bound, so these three handlers report the position
            // from the latest bind.
            viewBinding.btnCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(v, position);
                    }
                }
            });
            viewBinding.panelUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(v, position);
                    }
                }
            });
            viewBinding.panelContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClick(v, position);
                    }
                }
            });
        }
    }

    /**
     * Replaces the base version. The URL is adjusted with maxWidth, 8 dp corners are built on each
     * call, and the placeholder also serves as the error image.
     */
    @Override
    protected void showCover(String cover, ImageView imageView, int maxWidth, int maxHeight) {
        String fixUrl = UrlUtils.fixUrl(cover, true, maxWidth);

        int corner = DisplayUtils.dp2px(Utils.getApp(), 8);
        RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(
                new CenterCrop(), new RoundedCorners(corner)
        )).placeholder(R.drawable.shape_image_default).error(R.drawable.shape_image_default);


        Glide.with(Utils.getApp()).load(fixUrl).apply(options).into(imageView);

        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getListSize(int size) {
        return 0;
    }

    /**
     * Every row uses view type 0, so getViewBinding ignores viewType.
     */
    @Override
    protected int getViewType(int position) {
        return 0;
    }
}
