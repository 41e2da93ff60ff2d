/*
 * Backs a horizontal thumbnail strip in which the bitmaps sit between a transparent header and
 * footer, each half the screen wide. Because of these, the first and last thumbnails can scroll to
 * the middle of the screen. Each ThumbnailBean's type picks the row kind: 1 is the header, 2 is
 * the footer and 3 is a thumbnail. A list passed in is kept by reference, so setThumbnailList
 * clears and refills the caller's own list object.
 */
package com.tencent.qcloud.ugckit.component.timeline;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.ugckit.R;
import com.tencent.qcloud.ugckit.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailWithHeadFooterAdapter extends RecyclerView.Adapter<ThumbnailWithHeadFooterAdapter.ThumbnailViewHolder> {

    private List<ThumbnailBean> mThumbnailList;
    private int mCount;

    /**
     * A null list is replaced by an empty one. Otherwise the caller's list is used directly, not
     * copied.
     */
    public ThumbnailWithHeadFooterAdapter(List<ThumbnailBean> mThumbnailList) {
        if (mThumbnailList == null) {
            this.mThumbnailList = new ArrayList<>();
        } else {
            this.mThumbnailList = mThumbnailList;
        }
        mCount = this.mThumbnailList.size();
    }

    /**
     * 设置缩略图
     *
     * @param thumbmailList 缩略图
     */
    public void setThumbnailList(List<Bitmap> thumbmailList) {
        // Null or empty input is ignored and the current rows stay. Example: 5 bitmaps give 7
        // rows, with the header at 0, thumbnails at 1 to 5 and the footer at 6.
        if (thumbmailList != null && thumbmailList.size() > 0) {
            if (mThumbnailList == null) {
                mThumbnailList = new ArrayList<>();
            } else {
                mThumbnailList.clear();
            }
            mThumbnailList.add(new ThumbnailBean(1, null));
            for (int i = 0; i < thumbmailList.size(); i++) {
                mThumbnailList.add(new ThumbnailBean(3, thumbmailList.get(i)));
            }
            mThumbnailList.add(new ThumbnailBean(2, null));
            mCount = mThumbnailList.size();
            notifyDataSetChanged();
        }
    }

    public void setList(List<ThumbnailBean> list) {
        // The reference is simply replaced. A null list makes getItemCount return 0.
        this.mThumbnailList = list;
        notifyDataSetChanged();
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // 头部与尾部
            case 1:
            case 2:
                // The header and footer are plain transparent views, half the screen width and
                // full height. Their holders get no ivThumbnail.
                View headerView = new View(parent.getContext());
                headerView.setLayoutParams(new ViewGroup.LayoutParams(
                        ScreenUtils.getScreenWidth((headerView.getContext())) / 2,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                headerView.setBackgroundColor(Color.TRANSPARENT);
                return new ThumbnailViewHolder(headerView);
            // 缩略图
            case 3:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_progress_thumbnail, null);
                ThumbnailViewHolder holder = new ThumbnailViewHolder(view);
                // Only type-3 holders get an ImageView. onBindViewHolder and onViewRecycled depend
                // on it being null for header and footer rows.
                holder.ivThumbnail = (ImageView) view.findViewById(R.id.iv_video_progress_thumbnail);
                return holder;
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(ThumbnailViewHolder holder, int position) {
        // Header and footer rows have a null ivThumbnail, so this check skips them and nothing is
        // bound.
        if (mThumbnailList.get(position).getType() != 3) {
            if (holder.ivThumbnail != null) {
                holder.ivThumbnail.setImageResource(R.drawable.head_footer_bg);
            }
        } else {
            ThumbnailBean data = mThumbnailList.get(position);
            holder.ivThumbnail.setImageBitmap(data.getBitmap());
        }
    }

    @Override
    public int getItemCount() {
        return mThumbnailList == null ? 0 : mThumbnailList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mThumbnailList == null) {
            return 1;
        } else {
            return mThumbnailList.get(position).getType();
        }
    }

    @Override
    public void onViewRecycled(ThumbnailViewHolder holder) {
        super.onViewRecycled(holder);
        // Clearing the bitmap drops the recycled row's reference to it, so a later bind cannot
        // briefly show an old thumbnail.
        if (holder.ivThumbnail != null) {
            holder.ivThumbnail.setImageBitmap(null);
        }
    }

    static class ThumbnailViewHolder extends RecyclerView.ViewHolder {

        ImageView ivThumbnail;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
        }
    }
}
