/*
 * Feeds a grid from its own copy of a url list. Each cell is an 80dp square ImageView that Glide
 * fills from the url at that position. setData replaces the copy but does not notify the grid
 * itself.
 */
package com.bralatec.flo_app.mine.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The feedback screen's grid of uploaded pictures, each shown from its url.
 */
public class GridImgAdapter extends BaseAdapter {
    private final Context context;
    /**
     * An owned copy, so later changes to the caller's list reach the grid only through another
     * setData call.
     */
    private final List<String> urls = new ArrayList<>();

    public GridImgAdapter(Context context, List<String> urls) {
        this.context = context;
        setData(urls);
    }

    public void setData(List<String> urls) {
        // Cleared first, so a null argument leaves the grid empty rather than keeping the old
        // urls.
        this.urls.clear();
        if (urls != null) {
            this.urls.addAll(urls);
        }
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public String getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever setData reorders the urls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is an ImageView; otherwise a new one is made.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // 80dp in pixels: on a density-3 screen this is 240px a side.
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(urls.get(position)).into(imageView);
        return imageView;
    }
}
