/*
 * Feeds a GridView of music items. Each cell shows a cover loaded by Glide and the song name,
 * coloured to show whether the item is selected. setData replaces the contents and redraws, and
 * getView reuses recycled cells through a ViewHolder kept in the view's tag.
 */
package com.bralatec.flo_app.mine.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.model.entity.MusicCompoundBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description :我喜欢的音乐适配器
 */

public class MusicGridViewAdapter extends BaseAdapter{
    private List<MusicCompoundBean> mDatas = new ArrayList<>();
    private Context context;
    private GridView mGridView;

    public MusicGridViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears before adding, so the new list replaces the old one. The argument must be non-null
     * because addAll reads it. The elements are copied into mDatas, so later changes to the
     * caller's list are not seen until the next call.
     */
    public void setData(List<MusicCompoundBean> mDatas) {
        this.mDatas.clear();
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    public void setInEditMode(boolean isInEditMode){
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    /**
     * Returns the live backing list, not a copy. Changes made to it show up after the next
     * notifyDataSetChanged.
     */
    public List<MusicCompoundBean> getDatas() {
        return mDatas;
    }

    @Override
    public MusicCompoundBean getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay stable when the data changes.
        return i;
    }

    @Override
    public View getView(final int position, View targetView, ViewGroup parent) {
        MusicCompoundBean item =mDatas.get(position);
        ViewHolder holder;
        if (mGridView == null)mGridView = (GridView) parent;
        // A null targetView means no recycled cell is available, so a new cell is inflated and its
        // holder stored in the tag. Otherwise the holder is taken back out of the tag.
        if (targetView == null) {
            holder = new ViewHolder();
            targetView = LayoutInflater.from(context).inflate(R.layout.music_grid_view_item, parent, false);
            holder.img_item = targetView.findViewById(R.id.img_item);
            holder.tv_name = targetView.findViewById(R.id.tv_name);
            //缓存
            targetView.setTag(holder);
        } else {
            //取出holder
            holder = (ViewHolder) targetView.getTag();
        }

        Glide.with(context).load(item.getSongCover()).into(holder.img_item);
        holder.tv_name.setText(item.getSongName());
        // Both branches set a colour, because a recycled cell may still carry the colour of its
        // previous item.
        if (item.isSelected()){
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.c_ff4f86));
        }else {
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.white));
        }

        return targetView;
    }

    class ViewHolder {
        ImageView img_item;
        TextView tv_name;
    }
}
