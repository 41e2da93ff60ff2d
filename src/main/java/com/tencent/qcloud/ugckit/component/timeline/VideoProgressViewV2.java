/*
 * A frame view that holds a horizontal RecyclerView of video thumbnails. Both data setters wrap
 * the bitmaps with a header row of type 1 and a footer row of type 2 before handing them to
 * ThumbnailWithHeadFooterAdapter. setThumbnailData builds a new adapter on each call around the
 * same list object. setThumbnailDataWithTime keeps an existing adapter and swaps in a new list.
 * The getters expose the RecyclerView, the row count and the thumbnail width for timeline position
 * math, and getThumbnailCount needs one of the setters to have run first.
 */
package com.tencent.qcloud.ugckit.component.timeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.ugckit.R;
import com.tencent.qcloud.ugckit.module.effect.VideoEditerSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频进度View，里面可以包括缩略图。
 */
public class VideoProgressViewV2 extends FrameLayout {

    private Context mContext;
    private View mRootView;
    private List<ThumbnailBean> mThumbnailList;
    private ThumbnailWithHeadFooterAdapter mThumbnailAdapter;
    private RecyclerView mRecyclerView;
    private int mViewWidth;

    public VideoProgressViewV2(Context context) {
        super(context);
        init(context);
    }

    public VideoProgressViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoProgressViewV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflating with this view as the root attaches the layout to it and returns this view,
        // which is why getParentView can cast it to ViewGroup.
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_video_progress, this);
        mRecyclerView = mRootView.findViewById(R.id.rv_video_thumbnail);
        // Thumbnails run left to right in a single row that is not reversed.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setViewWidth(int vieWidth) {
        this.mViewWidth = vieWidth;
    }

    public void setThumbnailData(List<Bitmap> thumbnailList) {
        // Null or empty input leaves the current adapter and rows as they are.
        if (thumbnailList != null && thumbnailList.size() > 0) {
            if (mThumbnailList == null) {
                mThumbnailList = new ArrayList<>();
            } else {
                mThumbnailList.clear();
            }

            mThumbnailList.add(new ThumbnailBean(1, null));
            for (int i = 0; i < thumbnailList.size(); i++) {
                mThumbnailList.add(new ThumbnailBean(3, thumbnailList.get(i)));
            }
            mThumbnailList.add(new ThumbnailBean(2, null));

            // The adapter keeps this same list object, so a later call clears and refills the list
            // that an older adapter still refers to.
            mThumbnailAdapter = new ThumbnailWithHeadFooterAdapter(mThumbnailList);
            mRecyclerView.setAdapter(mThumbnailAdapter);
            mThumbnailAdapter.notifyDataSetChanged();
        }
    }

    public void setThumbnailDataWithTime(List<VideoEditerSDK.ThumbnailBitmapInfo> thumbnailList) {
        if (thumbnailList != null && thumbnailList.size() > 0) {

            List<ThumbnailBean> list = new ArrayList<>();
            list.add(new ThumbnailBean(1, null));
            // Only the bitmap of each entry is used here.
            for (VideoEditerSDK.ThumbnailBitmapInfo bitmapInfo : thumbnailList) {
                list.add(new ThumbnailBean(3, bitmapInfo.bitmap));
            }

            list.add(new ThumbnailBean(2, null));
            // The first call creates and attaches the adapter. Later calls keep the attached
            // adapter and replace its list.
            if (mThumbnailAdapter == null) {
                mThumbnailAdapter = new ThumbnailWithHeadFooterAdapter(list);
                mRecyclerView.setAdapter(mThumbnailAdapter);
                mThumbnailAdapter.notifyDataSetChanged();
            } else {
                mThumbnailAdapter.setList(list);
                mThumbnailAdapter.notifyDataSetChanged();
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public int getThumbnailCount() {
        // The count includes the header and footer, so 10 thumbnails give 12. Before either setter
        // has run with data, the adapter is null.
        return mThumbnailAdapter.getItemCount();
    }

    public float getSingleThumbnailWidth() {
        // The width comes from a dimension resource and is returned in pixels as a float.
        return mContext.getResources().getDimension(R.dimen.video_thumbnail_width);
    }

    public ViewGroup getParentView() {
        return (ViewGroup) mRootView;
    }

}
