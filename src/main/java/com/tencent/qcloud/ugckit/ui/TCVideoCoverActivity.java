/*
 * Lets the user pick a cover image for a video and returns the choice to the caller as "coverpath"
 * plus "key_video_corver_index". It works in one of two modes. When a list of joined source image
 * paths is passed in, each path is decoded on a background thread and added to the thumbnail
 * strip. Otherwise Task samples up to 15 frames from the video with MediaMetadataRetriever.
 * Background work reaches the adapter, selectedIndex, selectBitmap and the preview only through
 * posts to mHandler, so these are changed only on the main thread. Tapping a thumbnail updates the
 * same state. On confirm, join mode returns the chosen source path, and single-video mode first
 * writes the chosen bitmap as a JPEG on a worker thread.
 */
package com.tencent.qcloud.ugckit.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.ugckit.R;
import com.tencent.qcloud.ugckit.component.dialog.ProgressDialogUtil;
import com.tencent.qcloud.ugckit.module.effect.VideoEditerSDK;
import com.tencent.qcloud.ugckit.utils.BitmapUtils;
import com.bralatec.lib_base.logger.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TCVideoCoverActivity extends AppCompatActivity {
    public String videoPath;
    public String selectCoverPath = null;
    /**
     * Bitmap shown in the large preview and used on confirm; while it is null the confirm button
     * does nothing.
     */
    public Bitmap selectBitmap = null;
    public ImageView vImage;
    public RecyclerView vRecyclerView;
    public static String     TAG              = TCVideoCoverActivity.class.getSimpleName();
    public         ProgressDialogUtil progressDialog;
    TheImageAdapter adapter = new TheImageAdapter();
    List<String> sourceList = null;

    List<Bitmap> bitmapList  = new ArrayList<>();
    String       defaultCover = null;
    /**
     * Starts at -1 but onCreate overwrites it from the intent (default 0); the adapter paints the
     * item at this position with the red border.
     */
    int          selectedIndex = -1;

    /**
     * Creates the dialog on the first call and returns the same instance afterwards.
     */
    ProgressDialogUtil getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialogUtil(this);
        }
        return progressDialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared editor SDK singleton and then clears it when this screen is
        // destroyed.
        VideoEditerSDK.getInstance().releaseSDK();
        VideoEditerSDK.getInstance().clear();
    }

    /**
     * Step, in milliseconds, per extracted frame when counting them. loadList lowers it to 100 for clips
     * under one second. Each screen has its own, so a later clip starts again at 1000.
     */
    public int DEFAULT_DURATION = 1000;
    /**
     * Runs on the worker thread started by the confirm button. Writes the bitmap as a quality-80
     * JPEG into a "txrtmp" folder under the app's external files directory, named by the current
     * time in milliseconds. Returns the absolute path, or null when that directory is unavailable,
     * the file cannot be recreated, or compressing or writing throws.
     */
    private String writeCoverIntoDesk(Bitmap picture) {
        File   sdcardDir = getApplication().getExternalFilesDir(null);
        if (sdcardDir == null) {
            LogUtils.e(TAG, "sdcardDir is null");
            return null;
        }
        String   path    = sdcardDir + File.separator + "txrtmp";
        String   name    = System.currentTimeMillis() + ".jpg";
        File     file    = new File(path);

        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(file, name);
        // A file with the same millisecond name is deleted and recreated empty before writing.
        if (file.exists()) {
            file.delete();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        try {
            FileOutputStream out = new FileOutputStream(file);
            picture.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return file.getAbsolutePath();
    }

    /**
     * Tied to the main looper so that worker threads can post RecyclerView and ImageView changes
     * back to the UI thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoPath = getIntent().getStringExtra("key_video_editer_path");
        defaultCover = getIntent().getStringExtra("key_video_default_cover");
        sourceList = getIntent().getStringArrayListExtra("key_video_join_soure_path");
        // The stored index from an earlier visit; join mode may override it, and Task applies it
        // once all frames are in.
        selectedIndex = getIntent().getIntExtra("key_video_corver_index",0);

        setContentView(R.layout.activity_video_cover);
        vImage = findViewById(R.id.ugc_cover_image);
        vRecyclerView = findViewById(R.id.ugc_cover_list);
        // With no item animator, a pool size of 0 for ITEM_TYPE and non-recyclable holders, each
        // selection change rebinds without a cross-fade or reused views.
        vRecyclerView.setItemAnimator(null);
        adapter.setHasStableIds(true);
        vRecyclerView.getRecycledViewPool().setMaxRecycledViews(ITEM_TYPE,0);
        findViewById(R.id.page_title_left_icon).setOnClickListener((v) -> {
            finish();
        });

        findViewById(R.id.page_title_right_group).setOnClickListener((v) -> {
            if (selectBitmap == null)
                return;

            if (sourceList != null && sourceList.size() > 0){
                Intent vIntent = new Intent();
                // Join mode returns the original source path at selectedIndex and writes no new
                // file.
                selectCoverPath = sourceList.get(selectedIndex);
                vIntent.putExtra("coverpath", selectCoverPath);
                vIntent.putExtra("key_video_corver_index", selectedIndex);
                setResult(RESULT_OK, vIntent);
                finish();

            }else {
                // Writing happens off the main thread; the result is posted back, and
                // selectCoverPath is returned even if writeCoverIntoDesk gave null.
                new Thread(() -> {
                    selectCoverPath = writeCoverIntoDesk(selectBitmap);
                    mHandler.post(() -> {
                        Intent vIntent = new Intent();
                        vIntent.putExtra("coverpath", selectCoverPath);
                        vIntent.putExtra("key_video_corver_index", selectedIndex);
                        setResult(RESULT_OK, vIntent);
                        finish();
                    });

                }).start();
            }
        });

        adapter = new TheImageAdapter();
        adapter.setData(bitmapList);

        if (sourceList != null && sourceList.size() > 0) {
            //for joinning videos
            if (!TextUtils.isEmpty(defaultCover)) {
               // getDefaultIndex returns 0 for an unmatched path, so with a non-empty list and
               // non-empty default this check always passes.
               int index =  getDefaultIndex(sourceList, defaultCover);
               if (index >= 0) {
                   selectedIndex = index;
                   selectBitmap = BitmapFactory.decodeFile(defaultCover);
                   vImage.setImageBitmap(selectBitmap);
               }
            }else {
                // With no default cover the first source is preselected, replacing the index from
                // the intent.
                selectedIndex = 0;
                selectBitmap = BitmapFactory.decodeFile(sourceList.get(0));
                vImage.setImageBitmap(selectBitmap);
            }

            // Decodes sources in list order and posts one addData per bitmap. Handler posts run in
            // order, so the thumbnails keep the source order. decodeFile yields null for an
            // unreadable file, and that null is added as an item.
            Thread t = new Thread(){
                @Override
                public void run() {
                    super.run();

                    List<Bitmap> tempList = new ArrayList<>();
                    Bitmap bitmap = null;
                    for (int i = 0; i< sourceList.size();++i){
                        bitmap = BitmapFactory.decodeFile(sourceList.get(i));
                        Bitmap finalBitmap = bitmap;
                        tempList.add(bitmap);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.addData(finalBitmap);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            };

            t.start();
        }else {
            //for single video
            LogUtils.e(TAG, "解析视频中的图片 videoPath="+this.videoPath);
            LogUtils.e(TAG, "解析视频中的图片 defaultCover="+defaultCover);
            LogUtils.e(TAG, "解析视频中的图片 selectedIndex="+selectedIndex);
            // The default cover is shown at once. Task may replace it once the frames are loaded.
            if (!TextUtils.isEmpty(defaultCover)) {
                selectBitmap = BitmapFactory.decodeFile(defaultCover);
                vImage.setImageBitmap(selectBitmap);
            }

            // Task keeps the activity and handler only weakly, so it stops early if the activity
            // has already been collected.
            Task task = new Task(this, mHandler);
            task.start();
        }

        LogUtils.e(TAG, "=====完毕！！！");
        // Attaching after the threads start still shows every item, because their posts run only
        // after onCreate returns.
        vRecyclerView.setAdapter(adapter);
    }

    /**
     * Returns the first index whose path equals defaultp. If both arguments are non-empty but
     * nothing matches it returns 0, and it returns -1 when defaultp is empty or sources is null or
     * empty. For example, [a, b, c] with "b" gives 1, with "z" gives 0, and with "" gives -1.
     */
    public int getDefaultIndex(List<String> sources, String defaultp) {
        int result = -1;
        if (!TextUtils.isEmpty(defaultp) && sources != null && sources.size()>0){
            for (int i = 0; i< sources.size();++i) {
                if (defaultp.equals(sources.get(i))) {
                    return i;
                }
            }
            return 0;
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Background thread that samples thumbnail frames from the single video and posts each one to
     * the adapter.
     */
    class Task extends Thread {

        WeakReference<TCVideoCoverActivity> host;
        WeakReference<Handler>       handler;

        public Task(TCVideoCoverActivity top, Handler uiHandler){
            super();
            this.host = new WeakReference<>(top);
            this.handler = new WeakReference<>(uiHandler);
        }

        @Override
        public void run() {
            loadList();
        }

        void loadList() {
            TCVideoCoverActivity activity = this.host.get();
            if (activity == null)
                return;

            String videoPath = activity.videoPath;
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoPath);

            String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Missing duration metadata is treated as 0 ms, which leads to the "too short" toast
            // and no frames.
            int videoDuration = TextUtils.isEmpty(duration) ? 0 : Integer.parseInt(duration);

            // Under 100 ms the count below is 0 and no thumbnails load. From 100 to 999 ms the
            // step drops to 100 ms, so a 650 ms clip gives 6 frames.
            if (videoDuration < 100) {
                Handler ui = this.handler.get();
                if (ui != null){
                    ui.post(()->{
                        Toast.makeText(activity, "视频太短啦！", Toast.LENGTH_SHORT).show();
                    });
                }
            }else if (videoDuration < 1000) {
                DEFAULT_DURATION = 100;
            }

            // The count is capped at 15. For example, 7,400 ms at a 1,000 ms step gives 7 frames,
            // and 20,000 ms gives 15.
            int count = Math.min(15, videoDuration / DEFAULT_DURATION);
            int videos = count;
            Handler uiHandler = this.handler.get();
            if (uiHandler == null)
                return;

            for (int x = 0; x < videos; x++) {
                // The product is in microseconds, as getFrameAtTime expects, whatever the step.
                // For 7,400 ms and 7 frames, frame 3 is taken at 3 × 1,057 × 1000 = 3,171,000.
                // A frame the retriever cannot decode is null. It is added unscaled, as a blank
                // item like an undecodable joined source, so later frames keep their indices.
                Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(x * (videoDuration / videos) * 1000L);
                // Frames wider or taller than 1000 px are scaled so that the shorter side becomes
                // 480. For 1920×1080 the scale is 480 / 1080 ≈ 0.444, which is passed to
                // BitmapUtils.scaleBitmap.
                if (bitmap != null && (bitmap.getWidth() > 1000 || bitmap.getHeight() > 1000)){
                    float scale = 480.0f / Math.min(bitmap.getWidth(), bitmap.getHeight());
                    LogUtils.e(TAG, "图片裁剪比例："+scale);
                    Bitmap bitmap1 = BitmapUtils.scaleBitmap(bitmap, scale);
                    uiHandler.post(()->{
                        TCVideoCoverActivity.this.adapter.addData(bitmap1);
                    });
                }else {
                    uiHandler.post(()->{
                        TCVideoCoverActivity.this.adapter.addData(bitmap);
                    });
                }

                // The final post is queued after every addData post, so when it runs the adapter
                // list holds all frames.
                if (x == (videos - 1)){
                    uiHandler.post(()->{
                        TCVideoCoverActivity.this.adapter.notifyItemRangeChanged(0, (videos-1));
                        if (selectedIndex == 0) {
                            selectedIndex = 0;
                            selectBitmap = (Bitmap) (TCVideoCoverActivity.this.adapter.list.get(0));
                            vImage.setImageBitmap(selectBitmap);
                        }

                        // A stored index of videos or more, for example 10 on a 7-frame list,
                        // leaves the preview on the default cover.
                        if (selectedIndex >= 1 && selectedIndex < videos) {
                            selectBitmap = (Bitmap) (TCVideoCoverActivity.this.adapter.list.get(selectedIndex));
                            vImage.setImageBitmap(selectBitmap);
                        }
                        TCVideoCoverActivity.this.adapter.notifyItemChanged(selectedIndex);
                    });
                }
            }
        }
    }

    boolean firstCome = true;

    class TheImageAdapter extends RecyclerView.Adapter<TheImageAdapter.ImageViewHolder> {
        private List<Bitmap> list = new ArrayList<>();

        /**
         * Appends the elements of the given list to the adapter's own list.
         */
        public void setData(List<Bitmap> datalist) {
            list.addAll(datalist);
        }

        /**
         * Must run on the main thread; the callers reach it through mHandler posts.
         */
        public void addData(Bitmap item) {
            list.add(item);
            notifyItemChanged(list.size() - 1);
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(TCVideoCoverActivity.this).inflate(R.layout.item_video_cover, parent, false);
            ImageViewHolder viewHolder = new ImageViewHolder(view);
            viewHolder.setIsRecyclable(false);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            // Only the item at selectedIndex gets the red border; all others get the translucent
            // one.
            if (position == selectedIndex){
                firstCome = true;
                holder.itemView.setBackgroundResource(R.drawable.selected_red_bg_border);
            }else {
                holder.itemView.setBackgroundResource(R.drawable.selected_translucent_bg_border);
            }

            Bitmap b = list.get(position);
            holder.imageView.setImageBitmap(b);

            // The tapped bitmap becomes the preview and the selection. The old and new positions
            // are both rebound so that the red border moves.
            holder.itemView.setOnClickListener(v -> {
                selectBitmap = b;
                vImage.setImageBitmap(b);
                int previous = selectedIndex;
                selectedIndex = holder.getBindingAdapterPosition();
                LogUtils.e(TAG, "--->p="+selectedIndex);
                notifyItemChanged(previous);
                notifyItemChanged(selectedIndex);
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as stable ids, which matches setHasStableIds(true) because items are
            // only ever appended.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // There is one view type, the same one whose recycled-view pool is set to 0 in
            // onCreate.
            return ITEM_TYPE;
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView;
            public ImageView getImageView() {
                return imageView;
            }
            public ImageViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.ugc_cover_image);
            }
        }
    }

    private static final int ITEM_TYPE = 1;
}
