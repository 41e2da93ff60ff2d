/*
 * Feeds a GridView with image paths, each cell showing a thumbnail and a delete button. Deleting a
 * cell removes the path, calls OnDeleteClickListener with its index, redraws the grid and posts a
 * map keyed FILE_LIST_IMAGE_LIST with that index on the default EventBus for other screens to
 * update their selections. The constructor registers on the bus, and the first getView captures
 * the parent GridView so registration follows its attach state and onDelete can find children.
 * Reordering through onItemMoved changes only the data.
 */
package com.bralatec.flo_app.mine.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.event.EventBusCommon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GridViewAdapter extends BaseAdapter {

    private Context context;

    private List<String> mDatas = new ArrayList<>();

    private boolean inEditMode = false;
    /**
     * Set by the first getView call; onDelete relies on it to map a child view to a data index.
     */
    private GridView mGridView;
    private OnDeleteClickListener onDeleteClickListener;

    public GridViewAdapter(Context context, OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
        this.context = context;
        EventBus.getDefault().register(this);
    }

    /**
     * Copies the items into this adapter's own list, so later changes to the caller's list do not
     * show.
     */
    public void setData(List<String> questionsBeanList) {
        mDatas.clear();
        mDatas.addAll(questionsBeanList);
        notifyDataSetChanged();
    }

    public void setInEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public String getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Runs only on the first call, and the cast assumes the parent is a GridView.
        if (mGridView == null) {
            mGridView = (GridView) parent;
            mGridView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!EventBus.getDefault().isRegistered(GridViewAdapter.this)) {
                        EventBus.getDefault().register(GridViewAdapter.this);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (EventBus.getDefault().isRegistered(GridViewAdapter.this)) {
                        EventBus.getDefault().unregister(GridViewAdapter.this);
                    }
                }
            });
        }
        ViewHolder holder;
        // Inflates a cell only when none is recycled; otherwise reuses the holder kept in the
        // view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_view_item, parent, false);
            holder.img_item = convertView.findViewById(R.id.img_item);
            holder.img_delete = convertView.findViewById(R.id.img_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Shows a copy at one tenth of the full size while the full image loads.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(mDatas.get(position))
                .thumbnail(0.1f);
        requestBuilder.into(holder.img_item);

        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the index captured at bind time; notifyDataSetChanged then rebinds every
                // cell, so later taps get the new indexes.
                mDatas.remove(position);
                onDeleteClickListener.setOnClickListener(position);
                notifyDataSetChanged();
                Map<String, Integer> map = new HashMap();
                map.put(EventBusCommon.FILE_LIST_IMAGE_LIST, position);
                EventBus.getDefault().post(map);
            }
        });
        expandViewTouchDelegate(
                holder.img_delete,
                10,
                10,
                10,
                10);

        return convertView;
    }

    /**
     * 当ItemView移动的时候调用,这个只是Adapter的数据移动
     */
    public void onItemMoved(int fromPosition, int toPosition) {
        // Moves one item without notifying: with [a, b, c], moving 0 to 2 gives [b, c, a], and the
        // caller must refresh the grid.
        String moveBean = mDatas.remove(fromPosition);
        mDatas.add(toPosition, moveBean);
    }

    class ViewHolder {
        ImageView img_delete;
        ImageView img_item;
    }

    public boolean isFixed(int position) {
        // Only position 0 is fixed.
        boolean fixed = false;
        switch (position) {
            case 0:
                fixed = true;
                break;
        }
        return fixed;
    }

    public void onDelete(final View view) {
        // Index among visible children; 0 and -1 (a view that is not a child) both return without
        // deleting.
        int childCount = mGridView.indexOfChild(view);
        //0 不能删除
        if (childCount <= 0) {
            return;
        }
        //获取当前pos
        int pos = childCount + mGridView.getFirstVisiblePosition();
        mDatas.remove(pos);
        notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(String event) {
    }


    /**
     * Expands the view touch rectangle
     *
     * @param view   The view
     * @param top    The top margin of the touch rectangle
     * @param bottom The bottom margin of the touch rectangle
     * @param left   The left margin of the touch rectangle
     * @param right  The right margin of the touch rectangle
     */
    public void expandViewTouchDelegate(final View view, final int top, final int bottom, final int left, final int right) {
        ((View) view.getParent()).post(new Runnable() {
            @Override
            public void run() {
                // Posted to the parent so the hit rectangle exists after layout, then widened by
                // the given pixels: (0, 0, 40, 40) with 10 each side becomes (-10, -10, 50, 50).
                Rect bounds = new Rect();
                view.setEnabled(true);
                view.getHitRect(bounds);

                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;

                TouchDelegate touchDelegate = new TouchDelegate(bounds, view);
                if (View.class.isInstance(view.getParent())) {
                    ((View) view.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }


    public interface OnDeleteClickListener {
        /**
         * Receives the index the deleted path had before removal.
         */
        void setOnClickListener(int pos);
    }
}
