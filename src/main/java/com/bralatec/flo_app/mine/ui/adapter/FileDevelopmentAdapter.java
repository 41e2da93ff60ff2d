/*
 * Backs a selection grid that shows either videos or images, with videos taking precedence
 * whenever both lists hold items. Each row's badge view toggles selection: images get order
 * numbers 1, 2, 3 kept in selectedMap and selectedImgs, while a video is marked "1" and selecting
 * it clears any other selected video, so at most one video stays selected. After a toggle it posts
 * a grid constant on the default EventBus, and it subscribes to maps keyed FILE_LIST_IMAGE_LIST,
 * which GridViewAdapter posts when an image is deleted there, to drop that image's selection and
 * renumber the rest. Bus registration follows the RecyclerView's attach and detach.
 */
package com.bralatec.flo_app.mine.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.event.EventBusCommon;
import com.bralatec.flo_app.home.model.entity.VideoFileBean;
import com.bralatec.flo_app.utils.Check;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FileDevelopmentAdapter extends RecyclerView.Adapter<FileDevelopmentAdapter.MyViewHolder> {
    private List<VideoFileBean> mVideos;
    private List<String> mImgs;
    private Context context;
    protected int mItemLayout;
    /**
     * Kind of the rows last bound, 1 for videos and 2 for images, passed to the item click
     * listener; it stays -1 until a row is bound.
     */
    private int type = -1;
    /**
     * Scratch copies of the clicked badge's text; empty means the row was unselected before the
     * click.
     */
    private String imgSelectedNum = "";
    private String videoSelectedNum = "";
    /**
     * Adapter position of each selected image mapped to its 1-based order number.
     */
    private Map<Integer, Integer> selectedMap;
    /**
     * Adapter position of the selected video mapped to 1; notifyVideoItem keeps it to one entry.
     */
    private Map<Integer, Integer> selectedVideoMap;
    private List<String> selectedImgs;
    private List<VideoFileBean> selectedVideo;

    /**
     * Registers on the default EventBus at construction; it unregisters when the list leaves its
     * window or in onDetachedFromRecyclerView, and registers again when the list is attached.
     */
    public FileDevelopmentAdapter(Context context, int mItemLayout) {
        EventBus.getDefault().register(this);
        mVideos = new ArrayList<>();
        mImgs = new ArrayList<>();
        selectedMap = new HashMap<>();
        selectedVideoMap = new HashMap<>();
        selectedImgs = new ArrayList<>();
        selectedVideo = new ArrayList<>();

        this.context = context;
        this.mItemLayout = mItemLayout;
    }

    /**
     * 删除图片时回调
     */
    @Subscribe
    public void onEvent(Map<String, Integer> map) {
        // Adds one because the posted value is a 0-based index while order numbers start at 1;
        // notifyItem then removes the image holding that number and renumbers later ones.
        if (map.containsKey(EventBusCommon.FILE_LIST_IMAGE_LIST)) {
            notifyItem(map.get(EventBusCommon.FILE_LIST_IMAGE_LIST) + 1);
        }
    }

    /**
     * Registers again when the RecyclerView comes back into a window and unregisters when it
     * leaves, so events are delivered only while the grid is on screen.
     */
    private final View.OnAttachStateChangeListener busAttachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if (!EventBus.getDefault().isRegistered(FileDevelopmentAdapter.this)) {
                EventBus.getDefault().register(FileDevelopmentAdapter.this);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            EventBus.getDefault().unregister(FileDevelopmentAdapter.this);
        }
    };

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnAttachStateChangeListener(busAttachListener);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.removeOnAttachStateChangeListener(busAttachListener);
        EventBus.getDefault().unregister(this);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Appends rather than replaces: calling it with 3 videos and then with 2 leaves 5 rows; only
     * null empties the list.
     */
    public void setVideoDatas(List<VideoFileBean> list) {
        if (list != null) {
            mVideos.addAll(list);
        } else {
            mVideos.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Same append rule as setVideoDatas, for image paths.
     */
    public void setImgDatas(List<String> list) {
        if (list != null) {
            mImgs.addAll(list);
        } else {
            mImgs.clear();
        }
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(mItemLayout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Caches all versions on disk, center-crops and shows a placeholder while loading.
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        options.placeholder(R.drawable.image_placeholder);
        // Videos win when both lists have items, matching getItemCount.
        if (mVideos.size() > 0) {
            type = 1;
            holder.tv_like_num.setText(String.valueOf(mVideos.get(position).getVideoLeng()));
            Glide.with(context)
                    .asBitmap()
                    .load(mVideos.get(position).getBitmap())
                    .apply(options)
                    .into(holder.picture);

        } else if (mImgs.size() > 0) {
            type = 2;
            Glide.with(context)
                    .asBitmap()
                    .load(mImgs.get(position))
                    .apply(options)
                    .into(holder.picture);
        }
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItemClickListener.onItemClick(position, type);
                }
            });
        }

        holder.tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mVideos.size() > 0) {
                    try {
                        // The badge's current text is the selection state: empty means unselected.
                        videoSelectedNum = holder.tv_select.getText().toString();
                    } catch (Exception e) {
                        Log.i("e.getMessage=", e.getMessage());
                    }
                    if (Check.isEmpty(videoSelectedNum)) {
                        // A video badge always reads "1", since only one video can be selected.
                        videoSelectedNum = "1";
                        holder.tv_select.setBackground(context.getResources().getDrawable(R.drawable.bg_selected_circle));
                        holder.tv_select.setText(String.valueOf(videoSelectedNum));
                        selectedVideo.add(mVideos.get(position));
                        selectedVideoMap.put(position, Integer.valueOf(videoSelectedNum));
                    } else {
                        videoSelectedNum = "";
                        holder.tv_select.setBackground(context.getResources().getDrawable(R.drawable.bg_select_circle));
                        holder.tv_select.setText(videoSelectedNum);
                        selectedVideoMap.remove(position);
                        selectedVideo.remove(mVideos.get(position));
                    }
                    // Clears every other selected video, so a newly selected video replaces the
                    // previous one.
                    notifyVideoItem(position);
                    EventBus.getDefault().post(EventBusCommon.FILE_LIST_VIDEO_GRID);
                } else if (mImgs.size() > 0) {
                    try {
                        imgSelectedNum = holder.tv_select.getText().toString();
                    } catch (Exception e) {
                        Log.i("e.getMessage=", e.getMessage());
                    }
                    if (Check.isEmpty(imgSelectedNum)) {
                        // The next order number is one past the current count: with two images
                        // selected, the new one shows 3.
                        imgSelectedNum = String.valueOf(selectedMap.size() + 1);
                        holder.tv_select.setBackground(context.getResources().getDrawable(R.drawable.bg_selected_circle));
                        holder.tv_select.setText(String.valueOf(imgSelectedNum));
                        selectedImgs.add(mImgs.get(position));
                        selectedMap.put(position, Integer.valueOf(imgSelectedNum));
                    } else {
                        imgSelectedNum = "";
                        holder.tv_select.setBackground(context.getResources().getDrawable(R.drawable.bg_select_circle));
                        holder.tv_select.setText(imgSelectedNum);
                        // Passes this row's order number, not its position, so the helper can
                        // remove it and shift later numbers: deselecting 2 of 1, 2, 3 leaves the
                        // third image showing 2.
                        notifyItem(selectedMap.get(position));
                    }
                    EventBus.getDefault().post(EventBusCommon.FILE_LIST_IMAGE_GRID);
                }
            }
        });

        // Holders are recycled, so each bind repaints the badge from the maps instead of trusting
        // the text it had before.
        if (mVideos.size() == 0 && mImgs.size() > 0) {
            if (selectedMap.containsKey(position)) {
                holder.tv_select.setBackground(context.getResources().getDrawable(R.drawable.bg_selected_circle));
                holder.tv_select.setText(String.valueOf(selectedMap.get(position)));
            } else {
                imgSelectedNum = "";
                holder.tv_select.setBackground(context.getResources().getDrawable(R.drawable.bg_select_circle));
                holder.tv_select.setText(imgSelectedNum);
            }
        } else if (mVideos.size() > 0) {
            if (selectedVideoMap.containsKey(position)) {
                holder.tv_select.setBackground(context.getResources().getDrawable(R.drawable.bg_selected_circle));
                holder.tv_select.setText(String.valueOf(selectedVideoMap.get(position)));
            } else {
                videoSelectedNum = "";
                holder.tv_select.setBackground(context.getResources().getDrawable(R.drawable.bg_select_circle));
                holder.tv_select.setText(videoSelectedNum);
            }
        }

        // Widens the badge's tap area by 10 pixels on each side.
        expandViewTouchDelegate(
                holder.tv_select,
                10,
                10,
                10,
                10);

    }

    /**
     * Returns the live list, so the caller sees later selection changes and its edits affect this
     * adapter.
     */
    public List<String> getSelectedImgs() {
        return selectedImgs;
    }

    public List<VideoFileBean> getSelectedVideo() {
        return selectedVideo;
    }

    /**
     * Treats its argument as an order number: collects entries numbered higher, finds the one
     * equal to it, removes that entry and its path, then lowers each collected number by one. Keys
     * are gathered first and changed after the loop, so the map is not modified while its entry
     * set is iterated.
     */
    private void notifyItem(int position) {
        List<Integer> keys = new ArrayList<>();
        int keyWichNeedDelete = -1;
        for (Map.Entry<Integer, Integer> entry : selectedMap.entrySet()) {
            int key = entry.getKey();
            int value = entry.getValue();
            if (value > position) {
                keys.add(key);
            } else if (value == position) {
                keyWichNeedDelete = key;
            }
        }
        selectedMap.remove(keyWichNeedDelete);
        selectedImgs.remove(mImgs.get(keyWichNeedDelete));
        notifyItemChanged(keyWichNeedDelete);
        for (int key : keys) {
            selectedMap.put(key, selectedMap.get(key) - 1);
            notifyItemChanged(key);
        }
    }

    /**
     * Drops every selected video other than the given position and redraws those rows so their
     * badges clear; a lookup failure is swallowed and the row is still redrawn.
     */
    private void notifyVideoItem(int position) {
        List<Integer> keys = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : selectedVideoMap.entrySet()) {
            int key = entry.getKey();
            if (key != position) {
                keys.add(key);
            }
        }
        for (int key : keys) {
            try {
                selectedVideoMap.remove(key);
                selectedVideo.remove(mVideos.get(key));
            } catch (Exception e) {
            }
            notifyItemChanged(key);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView picture;
        TextView tv_like_num;
        TextView tv_select;

        public MyViewHolder(View view) {
            super(view);
            picture = view.findViewById(R.id.img_video_main_picture);
            tv_like_num = view.findViewById(R.id.tv_like_num);
            tv_select = view.findViewById(R.id.tv_select);
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        // Takes effect on rows bound afterwards, since onBindViewHolder sets the row click only
        // when a listener is present.
        mItemClickListener = listener;
    }

    private ItemClickListener mItemClickListener;

    public interface ItemClickListener {
        /**
         * Receives the row position and the type value, 1 for videos or 2 for images.
         */
        void onItemClick(int position, int type);
    }

    @Override
    public int getItemCount() {
        // Shows only one list: the video count when any video exists, else the image count.
        if (mVideos.size() > 0) {
            return mVideos.size();
        } else if (mImgs.size() > 0) {
            return mImgs.size();
        } else {
            return 0;
        }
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
                // Runs posted to the parent so the hit rectangle is measured after layout; a
                // parent keeps a single TouchDelegate, so if several of its children call this,
                // only the last one's area is widened.
                Rect bounds = new Rect();
                view.setEnabled(true);
                view.getHitRect(bounds);

                // Grows the rectangle outward: a hit rectangle of (0, 0, 40, 40) with 10 on every
                // side becomes (-10, -10, 50, 50).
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
}
