/*
 * Shows liked videos in a RecyclerView as a cover image plus a count read from each VideoBean's
 * statistics. Callers fill mDatas through setDatas, addNewDatas or addMoreDatas, and each of these
 * notifies the RecyclerView so rows rebind from the list. A click reports the row's current
 * position to the ItemClickListener given to setOnItemClickListener.
 */
package com.bralatec.flo_app.mine.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.model.entity.VideoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description :点赞页面adapter
 */

public class MineLikeAdapter extends RecyclerView.Adapter<MineLikeAdapter.MyViewHolder> {
    /**
     * Backing list for every row. It is only changed in place and never replaced, so getDatas
     * returns the live list rather than a copy.
     */
    private List<VideoBean> mDatas = new ArrayList<>();

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView picture;
        TextView tv_like_num;
        ImageView likeview;
        public MyViewHolder(View view) {
            super(view);
            picture = view.findViewById(R.id.img_video_main_picture);
            tv_like_num = view.findViewById(R.id.tv_like_num);
            likeview = view.findViewById(R.id.img_video_like);
        }
    }

    private Context context;
    protected int mItemLayout;

    /**
     * mItemLayout is the caller's row layout, and it must contain the ids that MyViewHolder looks
     * up.
     */
    public MineLikeAdapter(Context context, int mItemLayout) {
        this.context = context;
        this.mItemLayout = mItemLayout;
    }

    /**
     * A non-null list is appended to what is already shown rather than replacing it: 3 rows plus a
     * list of 2 gives 5. Null empties the list. In both cases the whole view is redrawn.
     */
    public void setDatas(List<VideoBean> mDatas) {
        if (mDatas != null) {
            this.mDatas.addAll(mDatas);
        } else {
            this.mDatas.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Prepends a page. For example, 4 new items placed before 10 old ones become rows 0 to 3, and
     * only that range is announced as inserted. Null is ignored.
     */
    public void addNewDatas(List<VideoBean> data){
        if (data != null){
            mDatas.addAll(0,data);
            notifyItemRangeInserted(0,data.size());
        }
    }

    public void addMoreDatas(List<VideoBean> data){
        if (data != null){
            mDatas.addAll(data);
            // The start index is the size before the add. With 10 old rows and 5 new ones, 15 - 5
            // = 10, so rows 10 to 14 are announced.
            notifyItemRangeInserted(mDatas.size()-data.size(),data.size());
        }
    }

    public List<VideoBean> getDatas() {
        return mDatas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        // Inflated against the parent so it gets layout params, but not attached, because
        // RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(context).inflate(mItemLayout, parentView, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final VideoBean videoBean = mDatas.get(position);
        // Any exception, such as missing statistics, is swallowed and the count text is
        // cleared.
        try {
            //点赞数
            holder.tv_like_num.setText(String.valueOf(videoBean.getStatis().getCollectionNum()));
        } catch (Exception e) {
            holder.tv_like_num.setText("");
        }

        // Glide loads the cover asynchronously into the recycled ImageView and replaces any
        // request left over from that view's earlier row.
        Glide.with(context)
                .load(videoBean.getImageUrl())
                .into(holder.picture);

        // The listener is attached only if it was set before this bind, and it reports the
        // holder's current adapter position at click time.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        mItemClickListener.onItemClick(currentPosition);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    private ItemClickListener mItemClickListener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Takes effect only for rows bound after this call. Rows that are already bound keep whatever
     * listener they had.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
}
