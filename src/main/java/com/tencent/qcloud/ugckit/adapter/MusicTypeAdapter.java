/*
 * BaseQuickAdapter that fills each music-category row with its name and icon. Taps on the row root
 * are reported, with the tapped MusicCategoryEntity, to the listener set through setListener.
 */
package com.tencent.qcloud.ugckit.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.ugckit.R;
import com.bralatec.lib_base.bean.publish.MusicCategoryEntity;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.UrlUtils;

import java.util.List;

public class MusicTypeAdapter extends BaseQuickAdapter<MusicCategoryEntity, BaseViewHolder> {

    /**
     * May stay null, in which case row taps are dropped.
     */
    MusicTypeItemClickListener listener;
    String TAG = "MusicTypeAdapter";
    public MusicTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    public MusicTypeAdapter(int layoutResId, List<MusicCategoryEntity> data) {
        super(layoutResId, data);
    }

    public void setListener(MusicTypeItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MusicCategoryEntity entity) {
        ((TextView) baseViewHolder.getView(R.id.name)).setText(entity.getName());
        String icon = entity.getImage();
        // Only a non-empty icon address is adjusted and loaded. Otherwise the cover is cleared and an
        // error line is logged.
        if (!TextUtils.isEmpty(icon)) {
            // The address is adjusted by UrlUtils before Glide loads it as a bitmap into the cover
            // view.
            icon = UrlUtils.fixUrl(icon);

            ImageView imageView = (ImageView) baseViewHolder.findView(R.id.cover);
            Glide.with(getContext()).asBitmap().load(icon).into(imageView);
        }else {
            ImageView imageView = (ImageView) baseViewHolder.getView(R.id.cover);
            // Clearing the Glide request cancels any load still pending from an earlier item in
            // this recycled row. The drawable is then emptied so no old icon remains.
            Glide.with(getContext()).clear(imageView);
            imageView.setImageDrawable(null);
            Log.e(TAG, "icon地址是null");
        }
        // A new handler is set on each convert, wrapping the click in OnSingleClickListener with
        // 1000L. The entity passed on is the one captured for this bind.
        baseViewHolder.getView(R.id.music_type_root).setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, entity);
                }
            }
        }, 1000L));

    }

    public interface MusicTypeItemClickListener {
        void onItemClick(View v, MusicCategoryEntity entity);
    }
}
