/*
 * Lists the device's videos (type 1) or images (type 2) in a four-column grid whose items can be
 * selected. initData shows a loading dialog, gathers the files on a worker thread, then hands them
 * to the adapter on the UI thread and closes the dialog there; tapping an item opens
 * FileDevelomentActivity with that file's path. mType and myViewPager are static, so every
 * instance shares them: newInstance sets the pager, initView sets the type and onDestroy clears
 * the pager. getSelectedImgs and getSelectedVideo read the adapter's selection and need initData
 * to have run.
 */
package com.bralatec.flo_app.mine.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.diptok.arms.base.BaseFragment;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.model.entity.ImgFolderBean;
import com.bralatec.flo_app.home.model.entity.VideoFileBean;
import com.bralatec.flo_app.mine.ui.adapter.FileDevelopmentAdapter;
import com.bralatec.flo_app.utils.Check;
import com.bralatec.flo_app.utils.FileManager;
import com.bralatec.flo_app.utils.dialog.LoadingDialogHelper;
import com.bralatec.flo_app.videorecorder.FileDevelomentActivity;
import com.bralatec.flo_app.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class FileDevelopmentFragment extends BaseFragment {
    /**
     * Argument key for the list type; initView reads it with -1 when the key is absent.
     */
    public static final String LIST_TYPE = "list_type";
    /**
     * Type values; each minus one also gives the pager position, so 1 maps to 0 and 2 maps to 1.
     */
    public static final int TYPE_ATTENTION = 1;
    public static final int TYPE_RECOMMEND = 2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_message)
    TextView tv_message;
    /**
     * Static: holds the type read by the latest initView of any instance, and initData's switch
     * reads it.
     */
    private static int mType;

    private FileDevelopmentAdapter developmentAdapter;

    /**
     * videos and imgList are filled on a worker thread and read by the click listener, which
     * indexes them by the adapter position.
     */
    private List<VideoFileBean> videos;
    private List<String> imgList;

    private static MyViewPager myViewPager;

    /**
     * Only the type goes into the arguments; the pager is stored in the static field, which every
     * other instance shares.
     */
    public static FileDevelopmentFragment newInstance(int type, MyViewPager mMyViewPager) {
        FileDevelopmentFragment fragment = new FileDevelopmentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(LIST_TYPE, type);
        myViewPager = mMyViewPager;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_file_development, container, false);
        mType = getArguments().getInt(LIST_TYPE, -1);
        myViewPager.setObjectForPosition(v,mType-1);
        return v;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        developmentAdapter = new FileDevelopmentAdapter(getActivity(), R.layout.file_development_item);
        LoadingDialogHelper.showLoadingDialog(getActivity(), "加载中...");
        // Four columns, with scrolling off in both directions.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(developmentAdapter);

        developmentAdapter.setOnItemClickListener(new FileDevelopmentAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, int type) {
                Intent intent = new Intent(getActivity(), FileDevelomentActivity.class);
                switch (type) {
                    case 1:
                        VideoFileBean bean = videos.get(position);
                        intent.putExtra("TYPE_ATTENTION", bean.getPath());
                        break;
                    case 2:
                        String s = imgList.get(position);
                        intent.putExtra("TYPE_RECOMMEND", s);
                        break;
                    default:
                        break;
                }
                startActivity(intent);
            }
        });
        switch (mType) {
            case TYPE_ATTENTION:
                // Captured before the thread starts, so the worker and the UI callback use this
                // activity even if getActivity() later returns null.
                final Activity activity = getActivity();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        videos = FileManager.getInstance(activity).getVideos();
                        // Thumbnails are loaded here, off the UI thread, one per video by its id.
                        for (VideoFileBean bean : videos) {
                            Bitmap videoThumbnail = FileManager.getInstance(activity).getVideoThumbnail(bean.getId());
                            bean.setBitmap(videoThumbnail);
                        }
                        // Views and the adapter may only be touched on the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Closing comes before the view check, so the dialog goes away
                                // even when the screen was left.
                                LoadingDialogHelper.closeLoadingDialog();
                                // The views are unbound once the user has left the screen.
                                if (tv_message == null) {
                                    return;
                                }
                                if (videos.size() > 0) {
                                    tv_message.setVisibility(View.GONE);
                                } else {
                                    tv_message.setVisibility(View.VISIBLE);
                                }
                                developmentAdapter.setVideoDatas(videos);
                            }
                        });
                    }
                }).start();

                break;
            case TYPE_RECOMMEND:
                final Activity imgActivity = getActivity();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // A fresh list on each run, joining the image paths of every folder
                        // FileManager returns; with no folders it stays empty and the empty text
                        // shows.
                        imgList = new ArrayList<>();
                        List<ImgFolderBean> imgFolders = FileManager.getInstance(imgActivity).getImageFolders();
                        if (!Check.isEmpty(imgFolders)) {
                            for (ImgFolderBean imgFolderBean : imgFolders) {
                                List<String> list = FileManager.getInstance(imgActivity).getImgListByDir(imgFolderBean.getDir());
                                imgList.addAll(list);
                            }
                        }
                        imgActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The screen was left; the dialog is still closed before
                                // returning.
                                if (tv_message == null) {
                                    LoadingDialogHelper.closeLoadingDialog();
                                    return;
                                }
                                if (imgList.size() > 0) {
                                    tv_message.setVisibility(View.GONE);
                                } else {
                                    tv_message.setVisibility(View.VISIBLE);
                                }
                                developmentAdapter.setImgDatas(imgList);
                                LoadingDialogHelper.closeLoadingDialog();
                            }
                        });
                    }
                }).start();

                break;
            default:

                break;
        }
    }

    public List<String> getSelectedImgs() {
        return developmentAdapter.getSelectedImgs();
    }

    public List<VideoFileBean> getSelectedVideo() {
        return developmentAdapter.getSelectedVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared pager set by newInstance; a later instance needs newInstance again to
        // set it.
        myViewPager = null;
    }

}
