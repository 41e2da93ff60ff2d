/*
 * Turns a list of chosen picture paths into a slideshow video with music. initData saves the
 * pictures on a worker thread as numbered JPEGs. setImagePreview then picks a display interval
 * from the picture count and builds the handler that shows the pictures. startSwitchImage drives
 * that handler with a Timer between onResume and onPause. Meanwhile a song list is fetched; the
 * first song plays with the slideshow and a grid tap switches it. The right top-bar button stops
 * the music, runs ffmpeg over the numbered files and the song, and opens the preview screen with
 * the video and its first frame.
 */
package com.bralatec.flo_app.videorecorder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;

import com.diptok.arms.base.BaseActivity;
import com.huxq17.handygridview.HandyGridView;
import com.huxq17.handygridview.listener.IDrawer;
import com.huxq17.handygridview.listener.OnItemCapturedListener;
import com.bralatec.flo_app.App;
import com.bralatec.flo_app.BaseResponse;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.contract.MusicCompoundContract;
import com.bralatec.flo_app.home.model.MusicCompoundModel;
import com.bralatec.flo_app.home.model.entity.MusicCompoundBean;
import com.bralatec.flo_app.home.presenter.MusicCompoundPresenter;
import com.bralatec.flo_app.home.view.ToastHelper;
import com.bralatec.flo_app.home.view.TopBarView;
import com.bralatec.flo_app.mine.ui.adapter.MusicGridViewAdapter;
import com.bralatec.flo_app.utils.Check;
import com.bralatec.lib_common.utils.DisplayUtils;
import com.bralatec.flo_app.utils.FileUtils;
import com.bralatec.flo_app.utils.MusicPlayer;
import com.bralatec.flo_app.utils.dialog.LoadingDialogHelper;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 合成影集
 */
public class CompoundActivity extends BaseActivity{

    @BindView(R.id.top_bar_view)
    TopBarView top_bar_view;
    @BindView(R.id.img_preview)
    ImageView img_preview;

    @BindView(R.id.grid_tips)
    HandyGridView mGridView;
    private MusicGridViewAdapter adapter;

    /**
     * Paths passed in under the "selectedImg" extra; copyImgs reads them in order.
     */
    private ArrayList<String> selectedImg;

    /**
     * Paths of the pictures actually saved, in save order; the slideshow interval, the preview and
     * the ffmpeg duration all depend on its size.
     */
    private ArrayList<String> copyImgsPath;
    private String newImagePath;//处理过的图片目录

    private Timer timer;
    /**
     * Message code the timer task sends and handleMessage checks, so other messages reaching the
     * handler are ignored.
     */
    int SIGN = 0X00000011;
    /**
     * Index of the next picture to show; it is not reset on pause, so a resumed slideshow
     * continues where it stopped.
     */
    int num = 0;
    /**
     * setImagePreview replaces this default according to the picture count, and getCommandList
     * turns it into the ffmpeg frame rate and duration.
     */
    long switchTime = 1000;//轮播图片时间

    private MusicPlayer musicPlayer;
    private String musicPath;
    /**
     * True once a song has been started; handleMessage starts the music on a tick when this is
     * false, and musicStop clears it.
     */
    private boolean isMusicPlaying = false;

    //媒体
    private List<MusicCompoundBean> musicList;
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_compound;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        top_bar_view.config("合成影集");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // selectedImg is read only here; without extras nothing is copied, the handler is
            // never created and onResume never starts the slideshow.
            selectedImg = bundle.getStringArrayList("selectedImg");
            LoadingDialogHelper.showLoadingDialog(CompoundActivity.this);
            // Decoding and saving the pictures runs off the UI thread, so the dialog shows
            // meanwhile. The slideshow starts once they are saved.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    copyImgs();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The activity may have finished while the worker was saving, and its
                            // views are then left alone; onDestroy has already closed the dialog
                            // in that case.
                            if (isDestroyed()) {
                                return;
                            }
                            setImagePreview();
                            LoadingDialogHelper.closeLoadingDialog();
                            // onResume skipped the slideshow while the pictures were being
                            // saved.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                                startSwitchImage();
                            }
                        }
                    });
                }
            }).start();
        }

        top_bar_view.configRightTxt("下一步", R.color.white);
        // Music is stopped before ffmpeg runs, and the loading dialog stays up until one of
        // compound's callbacks closes it.
        top_bar_view.configRightTxt("下一步", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingDialogHelper.showLoadingDialog(CompoundActivity.this);
                musicStop();
                compound();
            }
        });
        // The adapter must exist before initMusic's response calls adapter.setData, so the grid is
        // set up first.
        setHandyGridView();
        initMusic();
    }

    private void initMusic(){
        MusicCompoundPresenter musicCompoundPresenter = new MusicCompoundPresenter(new MusicCompoundModel(), new MusicCompoundContract.View() {
            @Override
            public void onSuccess(BaseResponse response) {
                // A missing or empty list leaves musicPath null, so the slideshow plays silent and
                // the ffmpeg command gets no audio input.
                if (response != null && response.getData() != null && !((List<MusicCompoundBean>)response.getData()).isEmpty()) {
                    musicList = (List<MusicCompoundBean>)response.getData();
                    // The first song starts selected, matching musicPath, which the first
                    // slideshow tick plays.
                    musicList.get(0).setSelected(true);
                    musicPath = musicList.get(0).getSongLink();
                    adapter.setData(musicList);
                    mGridView.setNumColumns(musicList.size());

                    //按音乐数量设置GridView的宽度
                    ViewGroup.LayoutParams layoutParams = mGridView.getLayoutParams();
                    // One column per song at 90 dp each: four songs give a single row 360 dp wide.
                    layoutParams.width = (int) DisplayUtils.dp2px(CompoundActivity.this, 90)*musicList.size();
                    mGridView.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onFailure(BaseResponse baseResponse) {

            }
        });
        musicCompoundPresenter.listMusicSongs(App.context().getAccountId());
    }

    /**
     * Plays a song from its start: an initialized player is released first, a new one is made if
     * musicStop cleared it, and playback starts only when the path is set; an empty path leaves
     * isMusicPlaying false.
     */
    private void musicPlaying(String musicPath){
        if(musicPlayer != null && musicPlayer.isInitialized()){
            musicPlayer.onDestroyed();
        }
        if(musicPlayer == null){
            musicPlayer = new MusicPlayer(this);
        }
        if(!Check.isEmpty( musicPath)){
            isMusicPlaying = true;
            musicPlayer.start(musicPath);
        }
    }

    /**
     * Must run after copyImgs, since both the interval and the handler read copyImgsPath; the
     * handler is created here on the UI thread, so timer messages are handled there.
     */
    private void setImagePreview(){

        //图片轮播时间
        if(copyImgsPath != null){
            // Fewer than 5 pictures show 2 s each, fewer than 10 show 1.5 s and fewer than 15 show
            // 1 s. From 15 on, the whole run lasts about 15 s: 20 pictures give 15000/20 = 750 ms,
            // and 16 give 937 ms after integer division.
            if(copyImgsPath.size() < 5){
                switchTime = 2000;
            }else if(copyImgsPath.size() < 10){
                switchTime = 1500;
            }else if(copyImgsPath.size() < 15){
                switchTime = 1000;
            }else {
                switchTime = 15000/copyImgsPath.size();
            }
        }

        // 轮播下一张图片，并在一轮结束后重新播放音乐
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == SIGN) {
                    try{
                        // Starts the music on the first tick at launch or after a pause, since
                        // musicStop resets isMusicPlaying.
                        if(!isMusicPlaying){
                            musicPlaying(musicPath);
                        }
                        img_preview.setImageURI(Uri.parse(copyImgsPath.get(num)));
                        num++;
                        // After the last picture the index wraps to 0 and the song restarts, so
                        // each round of pictures begins with the music from its start.
                        if(num >= copyImgsPath.size()){
                            num = 0;
                            musicPlaying(musicPath);
                        }

                    }catch (Exception e){
                        Log.i("e.getMessage=",e.getMessage());
                    }

                }

            }
        };
    }

    /**
     * Copies the chosen images into the picture directory as image<i>.jpg, where i is the position
     * among the saved copies. Only entries that pass isImageFile and save successfully are added to
     * copyImgsPath.
     */
    private void copyImgs(){
        //当前路径下的所有图片
        copyImgsPath = new ArrayList<>();

        // The directory is emptied first, so files from an earlier run can't join the image%d
        // sequence that ffmpeg reads.
        File file = new File(FileUtils.getPicturePath(this));
        FileUtils.deleteFile(file);
        newImagePath = FileUtils.getPicturePath(this);
        for(int i=0; i<selectedImg.size();i++){
            String path = selectedImg.get(i);
            if (FileUtils.isImageFile(path,this)) {
                // Numbering by copyImgsPath.size() rather than i keeps the names contiguous from
                // 0: if the second of three inputs is skipped, the saved files are image0.jpg and
                // image1.jpg.
                String newFilePath = newImagePath + "/image" + copyImgsPath.size() + ".jpg";
                Bitmap bitmap = FileUtils.loadBitmap(path, true, this);
                // A picture whose save fails is dropped, and its number goes to the next picture
                // that saves.
                if(FileUtils.saveBitmapTofile(bitmap, newFilePath)){
                    copyImgsPath.add(newFilePath);
                }
            }
        }
    }

    /**
     * Set by getCommandList and read when ffmpeg finishes.
     */
    private String videoPath;
    /**
     * First frame of the result, passed to the preview screen with the video path.
     */
    private String coverPath;
    /**
     * Runs ffmpeg through RxFFmpeg. Every outcome closes the loading dialog shown by the click
     * handler: a finish without output, cancel, error, or the opening of the preview screen.
     */
    private void compound() {
        String[] cmd = getCommandList();
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(cmd)
                .subscribe(new RxFFmpegSubscriber() {
                    @Override
                    public void onFinish() {
                        // Finishing does not prove an output file exists, so it is checked before
                        // the cover is extracted.
                        if(FileUtils.isExists(videoPath)){
                            //获取第一帧并返回预览
                            MediaUtils.getImageForVideo(videoPath, new MediaUtils.OnLoadVideoImageListener() {
                                @Override
                                public void onLoadImage(File file) {
                                    Log.d(TAG,"获取到了第一帧");
                                    coverPath = file.getAbsolutePath();
                                    // Toast, music stop, navigation and dialog close are posted to
                                    // the UI thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastHelper.showToast("处理成功");
                                            musicStop();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("INVIDEO_PATH", videoPath);
                                            bundle.putString("IMAGE_PATH", coverPath);
                                            openActivity(VideoPreviewActivity.class, bundle);
                                            LoadingDialogHelper.closeLoadingDialog();
                                        }
                                    });

                                }
                            });
                        } else {
                            LoadingDialogHelper.closeLoadingDialog();
                        }
                    }

                    @Override
                    public void onProgress(int progress, long progressTime) {
                    }

                    @Override
                    public void onCancel() {
                        LoadingDialogHelper.closeLoadingDialog();
                        ToastHelper.showToast("已取消");
                    }

                    @Override
                    public void onError(String message) {
                        LoadingDialogHelper.closeLoadingDialog();
                        ToastHelper.showToast("出错了 onError："+message);
                    }
                });
    }

    /**
     * Builds the ffmpeg arguments for a slideshow from the copied images plus the selected music, if any.
     * Call it only after copyImgs and setImagePreview, because it reads switchTime, newImagePath
     * and copyImgsPath.
     */
    private String[] getCommandList(){
        RxFFmpegCommandList cmdList = new RxFFmpegCommandList();

        cmdList.append("-threads");
        cmdList.append("2"); //设置线程数
        cmdList.append("-loop");
        cmdList.append("0");
        // image2 reads the numbered JPEG files as one image-sequence input.
        cmdList.append("-f");
        cmdList.append("image2");
        cmdList.append("-r");
        // Frames per second is one over the interval in seconds: 2000 ms gives 0.5 and 750 ms
        // about 1.33, so each picture lasts one interval as in the preview.
        cmdList.append(String.valueOf((1f/switchTime)*1000f)); // 此处可控制每一帧图片的现实时间,显示n次2.0s为0.5等比例取值
        cmdList.append("-i"); // 输入文件
        cmdList.append(newImagePath+"/image%d.jpg");
        // A second input is added only when a song was chosen.
        if(!Check.isEmpty(musicPath)){
            cmdList.append("-i"); // 输入文件
            cmdList.append(musicPath);//音乐文件
        }
        cmdList.append("-absf");
        cmdList.append("aac_adtstoasc");

        // Output is portrait 1080x1920 at 9:16, encoded as H.264 video with AAC audio.
        cmdList.add("-s");
        cmdList.add("1080x1920");

        cmdList.add("-aspect");
        cmdList.add("9:16");

        cmdList.add("-c:v");
        cmdList.add("libx264");

        cmdList.add("-c:a");
        cmdList.add("aac");

        // Duration in whole seconds by integer arithmetic: 3 pictures at 2000 ms give 6, 16
        // pictures at 937 ms give 14992/1000 = 14; it also limits the song to that length.
        cmdList.append("-t");// 总时间
        cmdList.append(String.valueOf(copyImgsPath.size()*switchTime/1000));

        // Every run writes to the same result.mp4 path in the movies directory.
        videoPath = FileUtils.getMoviesPath(this)+"/result.mp4";
        cmdList.append(videoPath);

        return cmdList.build();
    }

    /**
     * Sets up the music grid with an empty list and adapter. A long press switches it to touch
     * (edit) mode, a tap picks a song, and a captured item is scaled to 1.2x.
     */
    private void setHandyGridView() {
        musicList = new ArrayList<>();
        adapter = new MusicGridViewAdapter(this);
        mGridView.setAdapter(adapter);

        mGridView.setAutoOptimize(false);

        mGridView.setScrollSpeed(750);
        mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only from a mode other than touch and none; returning true consumes the long
                // press.
                if (!mGridView.isTouchMode() && !mGridView.isNoneMode()) {
                    setMode(HandyGridView.MODE.TOUCH);
                    return true;
                }
                return false;
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The song changes only while a player exists; after musicStop, for example after
                // a pause, a tap only moves the highlight.
                if(musicPlayer != null){
                    if(musicPlayer.isInitialized()){
                        musicPlayer.onDestroyed();
                    }
                    musicPath = musicList.get(i).getSongLink();
                    musicPlaying(musicPath);
                }
                // Only the tapped entry ends up selected and the others are cleared, then the grid
                // redraws.
                for(int j=0;j<adapter.getDatas().size();j++){
                    if(j == i){
                        adapter.getDatas().get(j).setSelected(true);
                    }else {
                        adapter.getDatas().get(j).setSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();

            }
        });

        mGridView.setSelection(0);

        mGridView.setOnItemCapturedListener(new OnItemCapturedListener() {
            @Override
            public void onItemCaptured(View view, int i) {
                view.setScaleX(1.2f);
                view.setScaleY(1.2f);
            }

            @Override
            public void onItemReleased(View view, int i) {
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
            }
        });
        mGridView.setDrawer(new IDrawer() {
            @Override
            public void onDraw(Canvas canvas, int x, int y) {
                if (!mGridView.isNoneMode()) {
                    int h = (int) DisplayUtils.dp2px(CompoundActivity.this, 10);
                    int w = (int) DisplayUtils.dp2px(CompoundActivity.this, 10);
                }
            }
        }, false);
    }

    /**
     * Keeps the adapter's edit flag in step with the grid mode: true only in touch mode.
     */
    private void setMode(HandyGridView.MODE mode) {
        mGridView.setMode(mode);
        adapter.setInEditMode(mode == HandyGridView.MODE.TOUCH);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The handler is there once the pictures are saved, and setImagePreview has made it.
        if (handler != null) {
            startSwitchImage();
        }
    }

    /**
     * Null until setImagePreview runs after the pictures are saved; onResume and onDestroy use
     * that to tell whether saving has finished.
     */
    Handler handler;
    /**
     * A new Timer fires at once and then every switchTime ms. It is started on every resume once
     * the pictures are saved (or when they are saved while resumed) and cancelled in onPause, so
     * ticks never run while the screen is paused.
     */
    private void startSwitchImage() {
        //设置定时器
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's own thread, so it only posts a message; the handler
                // does the view work on the UI thread.
                Message message = new Message();
                message.what = SIGN;
                handler.sendMessage(message);
            }
        }, 0, switchTime);// 参数3设置预览停留时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling stops all ticks; onResume makes a new Timer because a cancelled Timer can't
        // schedule again.
        if(timer != null){
            timer.cancel();
        }
        // Stopping the music clears isMusicPlaying, so the first tick after resume starts the song
        // again from the beginning.
        musicStop();
    }

    @Override
    protected void onDestroy() {
        // While the pictures are still being saved, the dialog initData showed is still up: it is
        // closed while its window is still attached.
        if (handler == null) {
            LoadingDialogHelper.closeLoadingDialog();
        }
        super.onDestroy();
    }

    /**
     * Releases the player and drops the reference, so musicPlaying later builds a new one.
     */
    private void musicStop(){
        if(musicPlayer != null){
            musicPlayer.onDestroyed();
            isMusicPlaying = false;
            musicPlayer = null;
        }
    }

}
