/*
 * Lets the user pick videos or images from two tabs and go on to the next screen with the
 * selection. Each tab is a FileDevelopmentFragment in a pager. When the tab changes, or when an
 * EventBus string message arrives, videoGrid or imgGrid reads that fragment's current selection.
 * They then update the "next" button. For images they also update a one-row drag-sortable grid of
 * picked items. nextClick reads the same selection state. For videos it passes the first video and
 * its cover image to IssueActivity. For images it passes the list of picked paths to
 * CompoundActivity.
 */
package com.bralatec.flo_app.videorecorder;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.diptok.arms.base.BaseActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.huxq17.handygridview.HandyGridView;
import com.huxq17.handygridview.listener.IDrawer;
import com.huxq17.handygridview.listener.OnItemCapturedListener;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.event.EventBusCommon;
import com.bralatec.flo_app.home.model.entity.VideoFileBean;
import com.bralatec.flo_app.home.view.ToastHelper;
import com.bralatec.flo_app.home.view.TopBarView;
import com.bralatec.flo_app.mine.ui.adapter.GridViewAdapter;
import com.bralatec.flo_app.mine.ui.fragment.FileDevelopmentFragment;
import com.bralatec.lib_common.utils.DisplayUtils;
import com.bralatec.flo_app.view.MyViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives delete callbacks from GridViewAdapter through setOnClickListener, so the bottom bar can
 * be rebuilt after an item is removed from the strip.
 */
public class FileListActivity extends BaseActivity implements GridViewAdapter.OnDeleteClickListener {

    @BindView(R.id.top_bar_view)
    TopBarView top_bar_view;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.viewPager)
    MyViewPager mViewPager;
    @BindView(R.id.grid_tips)
    HandyGridView mGridView;
    @BindView(R.id.horizontal_scrollview)
    HorizontalScrollView horizontal_scrollview;
    @BindView(R.id.tv_next)
    TextView tv_next;
    FileDevelopmentFragment videosFragment;
    FileDevelopmentFragment imgsFragment;
    /**
     * Index order here must match the order of mFragments and the tab-index switch cases: 0 for
     * videos, 1 for images.
     */
    String[] mTitles = {"视频", "图片"};

    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Filled from the video fragment by videoGrid and null until then; only its first entry is
     * ever used.
     */
    private List<VideoFileBean> selectedVideo;
    /**
     * Created in setHandyGridView; imgGrid refills it in place from the image fragment and hands
     * it to the grid adapter.
     */
    private ArrayList<String> selectedImg;

    /**
     * Both paths are set in nextClick just before they are put into the bundle for IssueActivity.
     */
    private String videoPath;
    private String coverPath;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_filelist;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        top_bar_view.config("文件选择");
        top_bar_view.config(getResources().getColor(R.color.white), true, getResources().getColor(R.color.color_black));
        // Builds one fragment per title: type 1 goes at index 0 (videos) and type 2 at index 1
        // (images), and both get the pager.
        for (int i = 0; i < mTitles.length; i++) {
            switch (i) {
                case 0:
                    videosFragment = FileDevelopmentFragment.newInstance(1, mViewPager);
                    mFragments.add(videosFragment);
                    break;
                case 1:
                    imgsFragment = FileDevelopmentFragment.newInstance(2, mViewPager);
                    mFragments.add(imgsFragment);
                    break;
            }
        }
        FileListActivity.MyPagerAdapter adapter = new FileListActivity.MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mSlidingTabLayout.setViewPager(mViewPager, mTitles);
        // The screen opens on the images tab.
        mSlidingTabLayout.setCurrentTab(1);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mViewPager.resetHeight(position);
            }

            @Override
            public void onPageSelected(int position) {
                // Each tab switch refreshes the bottom bar and strip from the newly shown tab's
                // selection.
                switch (position) {
                    case 0:
                        videoGrid();
                        break;
                    case 1:
                        imgGrid();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Must run here because it creates selectedImg and adapter, which imgGrid and
        // setOnClickListener use and which stay null before this call.
        setHandyGridView();
    }

    private void setHandyGridView() {
        selectedImg = new ArrayList<>();
        adapter = new GridViewAdapter(this, this);
        mGridView.setAdapter(adapter);
        mGridView.setAutoOptimize(false);//关闭自动优化功能
        mGridView.setScrollSpeed(750);//设置点触模式下，拖拽滚动的速度
        mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Touch mode is entered only from a mode that is neither touch nor none, and only
                // for a non-fixed item; returning true consumes the long press.
                if (!(mGridView.isTouchMode() || mGridView.isNoneMode())) {
                    //长按非固定项时进入点触模式
                    if (!adapter.isFixed(position)) {
                        setMode(HandyGridView.MODE.TOUCH);
                        return true;
                    }
                }
                return false;
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // On the videos tab the first selected video path is passed under TYPE_ATTENTION,
                // whatever item was tapped, and nothing is passed if none is selected; on the
                // images tab the tapped image path is passed under TYPE_RECOMMEND.
                Intent intent = new Intent(FileListActivity.this, FileDevelomentActivity.class);
                switch (mSlidingTabLayout.getCurrentTab()) {
                    case 0:
                        if (selectedVideo != null && selectedVideo.size() > 0) {
                            intent.putExtra("TYPE_ATTENTION", selectedVideo.get(0).getPath());
                        }
                        break;
                    case 1:
                        intent.putExtra("TYPE_RECOMMEND", selectedImg.get(position));
                        break;
                }
                FileListActivity.this.startActivity(intent);
            }
        });
        mGridView.setOnItemCapturedListener(new OnItemCapturedListener() {
            @Override
            public void onItemCaptured(View capturedItem, int position) {
                // The dragged item is shown at 120% and restored to its normal size on release.
                capturedItem.setScaleX(1.2f);
                capturedItem.setScaleY(1.2f);
            }

            @Override
            public void onItemReleased(View capturedItem, int position) {
                capturedItem.setScaleX(1.0f);
                capturedItem.setScaleY(1.0f);
            }
        });
        mGridView.setDrawer(new IDrawer() {
            @Override
            public void onDraw(Canvas canvas, int firstVisiblePosition, int lastVisiblePosition) {
                if (!mGridView.isNoneMode()) {
                    int left = DisplayUtils.dp2px(FileListActivity.this, 10);
                    int top = DisplayUtils.dp2px(FileListActivity.this, 10);
                }
            }
        }, false);
    }

    /**
     * 下一步
     */
    @OnClick(R.id.tv_next)
    void nextClick() {
        // Final because the frame callback below fills it after this method has returned.
        final Bundle bundle = new Bundle();
        switch (mSlidingTabLayout.getCurrentTab()) {
            case 0:
                // With no selected video the click does nothing.
                if (selectedVideo == null || selectedVideo.size() <= 0) {
                    return;
                }
                videoPath = selectedVideo.get(0).getPath();
                // IssueActivity is opened only inside the callback, so it starts only after the
                // cover frame file is available.
                MediaUtils.getImageForVideo(videoPath, new MediaUtils.OnLoadVideoImageListener() {
                    @Override
                    public void onLoadImage(File file) {
                        Log.d(TAG, "获取到了第一帧");
                        coverPath = file.getAbsolutePath();
                        bundle.putString("INVIDEO_PATH", videoPath);
                        bundle.putString("IMAGE_PATH", coverPath);
                        openActivity(IssueActivity.class, bundle);
                    }
                });
                break;
            case 1:
                // Fewer than three images only shows a hint and does not block; for example, with
                // 2 images the toast appears and CompoundActivity still opens with both paths.
                if (selectedImg != null && selectedImg.size() < 3) {
                    ToastHelper.showToast("添加更多素材，效果更佳哦");
                }
                bundle.putStringArrayList("selectedImg", selectedImg);
                openActivity(CompoundActivity.class, bundle);
                break;
        }

    }

    /**
     * Created in setHandyGridView and shared by the grid listeners, setMode, imgGrid and
     * setOnClickListener.
     */
    private GridViewAdapter adapter;

    /**
     * Keeps the grid's mode and the adapter's edit flag in step; edit mode is on only for TOUCH.
     */
    private void setMode(HandyGridView.MODE mode) {
        mGridView.setMode(mode);
        adapter.setInEditMode(mode == HandyGridView.MODE.TOUCH);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread; only the two FILE_LIST grid messages are acted on and any
     * other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if (EventBusCommon.FILE_LIST_IMAGE_GRID.equals(msg)) {
            imgGrid();
        } else if (EventBusCommon.FILE_LIST_VIDEO_GRID.equals(msg)) {
            videoGrid();
        }
    }

    /**
     * The image strip is hidden on the video tab, and the button label shows a count of 1 for any
     * non-empty selection because only one video is used.
     */
    private void videoGrid() {
        selectedVideo = videosFragment.getSelectedVideo();
        horizontal_scrollview.setVisibility(View.GONE);
        if (selectedVideo != null && selectedVideo.size() > 0) {
            tv_next.setText("下一步(1)");
            tv_next.setBackgroundColor(getResources().getColor(R.color.c__ff4f86));
            tv_next.setClickable(true);
        } else {
            tv_next.setText("下一步");
            tv_next.setBackgroundColor(getResources().getColor(R.color.c_cccccc));
            tv_next.setClickable(false);
        }
    }

    private void imgGrid() {
        // Clearing and refilling keeps the same list object while its contents are replaced by the
        // fragment's current picks.
        selectedImg.clear();
        selectedImg.addAll(imgsFragment.getSelectedImgs());
        adapter.setData(selectedImg);
        if (selectedImg.size() > 0) {
            horizontal_scrollview.setVisibility(View.VISIBLE);
            // One column per image keeps the grid to a single row; with 4 images the width becomes
            // four times the pixel width of 80dp, so the horizontal scroll view can scroll through
            // it.
            mGridView.setNumColumns(selectedImg.size());
            ViewGroup.LayoutParams params = mGridView.getLayoutParams();
            params.width = DisplayUtils.dp2px(this, 80.0f) * selectedImg.size();  //这个值是item的宽度
            mGridView.setLayoutParams(params);
            tv_next.setText("下一步(" + selectedImg.size() + ")");
            tv_next.setBackgroundColor(getResources().getColor(R.color.c__ff4f86));
            tv_next.setClickable(true);
        } else {
            horizontal_scrollview.setVisibility(View.GONE);
            tv_next.setText("下一步");
            tv_next.setBackgroundColor(getResources().getColor(R.color.c_cccccc));
            tv_next.setClickable(false);
        }
    }

    @Override
    public void setOnClickListener(int position) {
        // Counts from the adapter rather than selectedImg, so the strip and label reflect what
        // remains in the adapter after the delete.
        if (adapter.getCount() > 0) {
            horizontal_scrollview.setVisibility(View.VISIBLE);
            mGridView.setNumColumns(adapter.getCount());
            ViewGroup.LayoutParams params = mGridView.getLayoutParams();
            params.width = DisplayUtils.dp2px(this, 80.0f) * adapter.getCount();  //这个值是item的宽度
            mGridView.setLayoutParams(params);
            tv_next.setText("下一步(" + adapter.getCount() + ")");
            tv_next.setBackgroundColor(getResources().getColor(R.color.c__ff4f86));
            tv_next.setClickable(true);
        } else {
            horizontal_scrollview.setVisibility(View.GONE);
            tv_next.setText("下一步");
            tv_next.setBackgroundColor(getResources().getColor(R.color.c_cccccc));
            tv_next.setClickable(false);
        }
    }

    /**
     * Serves the fragments prebuilt in initData, so page count and titles follow mFragments and
     * mTitles by index.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
