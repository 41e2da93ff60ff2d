/*
 * Lists music tracks page by page and lets the user favourite a track, preview it as background
 * music, or pick it for recording. When catId is null, pages come from the favourites endpoint,
 * otherwise from the category endpoint. refreshData resets pageNo to 0 and loadMore increments it,
 * and both feed getDataSuccess, which clears the list on page 0 and appends on later pages.
 * Tapping a row downloads the file into the "bgm" folder if needed, then previews it through
 * VideoRecordSDK. lastClickMusic tracks the previewed track, and cancelMusic stops it; "use"
 * returns the local path to the host activity with result code 1.
 */
package com.tencent.qcloud.ugckit.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.rxjava.rxlife.RxLife;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.tencent.qcloud.ugckit.R;
import com.tencent.qcloud.ugckit.UGCKitImpl;
import com.tencent.qcloud.ugckit.adapter.MusicListAdapter;
import com.tencent.qcloud.ugckit.databinding.FragmentMusicListBinding;
import com.tencent.qcloud.ugckit.utils.TCMusicManager;
import com.tencent.qcloud.ugckit.module.record.UGCKitRecordConfig;
import com.tencent.qcloud.ugckit.module.record.VideoRecordSDK;
import com.tencent.qcloud.ugckit.utils.UGCFixer;
import com.tencent.qcloud.ugckit.utils.VideoDeviceUtil;
import com.tencent.qcloud.ugckit.vm.MusicViewModel;
import com.tencent.ugc.TXUGCRecord;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.base.BaseFragmentCore;
import com.bralatec.lib_base.bean.publish.AddMusicCollection;
import com.bralatec.lib_base.bean.publish.PublishMusicEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.util.AntiShakeHelper;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.listener.OnRecyclerViewItemClickListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TCMusicListFragment extends BaseFragment<FragmentMusicListBinding, MusicViewModel> {

    /**
     * This is the page size for every request; a refresh asks for page 0 and each load-more asks
     * for the next page.
     */
    private int PAGE_SIZE = 10;
    private static final String TAG = "MusicListFragment";
    MusicListAdapter adapter;
    List<PublishMusicEntity> data;
    MusicViewModel viewModel;
    String catId;
    /**
     * This is the track most recently tapped for preview. cancelMusic sets it back to null only
     * when the track had a local file, and getDataSuccess uses it to re-mark the playing row after
     * a reload.
     */
    PublishMusicEntity lastClickMusic;
    /**
     * This is the zero-based page index of the latest request; getDataSuccess reads it to decide
     * between replacing the list and appending to it.
     */
    private int pageNo;

    @Override
    public int layoutId() {
        return R.layout.fragment_music_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
    }

    public static TCMusicListFragment newInstance(int position, String catId) {
        TCMusicListFragment fragment = new TCMusicListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TCMusicDiscoverFragment.POSITION, position);
        bundle.putString("cat_id", catId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the preview when the fragment pauses, so background music does not keep playing
        // after the user leaves the screen.
        if (lastClickMusic != null)
            cancelMusic(lastClickMusic);
    }

    private void init() {
        viewModel = ViewModelProviders.of(this).get(MusicViewModel.class);

        // A null cat_id selects favourites in refreshData; this fragment reads the arguments
        // without a null check, so it expects to be created through newInstance.
        catId = getArguments().getString("cat_id");

        data = new ArrayList<>();

        adapter = new MusicListAdapter(getContext(), data);
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (!isUiActive()) return;
                // Negative positions are ignored, such as -1 when the row is no longer bound to
                // the list.
                if (position < 0) return;

                if(AntiShakeHelper.newInstance().checkIfTooFast()) return;

                // The clicked child view decides the action: the collect button toggles the
                // favourite, the use panel picks the track, and the content area previews it.
                if (view.getId() == R.id.btnCollect) {
                    collectMusic(view, position);
                } else if (view.getId() == R.id.panelUse) {
                    useMusic(position);
                } else if (view.getId() == R.id.panelContent) {
                    downloadMusicInfo(position);
                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);

        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (!isUiActive()) return;
            refreshData();
        });
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (!isUiActive()) return;
            loadMore();
        });


        refreshData();

    }

    private void collectMusic(View view, int position) {
        PublishMusicEntity bean = data.get(position);

        // The call sent depends on the current favourite flag, and the flag is flipped only after
        // the server call succeeds, so a failed request leaves the star unchanged.
        if (bean.collection) {
            viewModel.cancelCollection(bean.getId())
                    .to(RxLife.toMain(getViewLifecycleOwner()))
                    .subscribe(new NetCallback<String>() {
                        @Override
                        public void onSuccess(String entity) {
                            if (!isUiActive()) return;
                            bean.collection = false;

                            adapter.notifyDataSetChanged();
                            adapter.notifyItemChanged(position);
                        }
                    });
        } else {
            viewModel.addMusicMyCollection(bean.getId())
                    .to(RxLife.toMain(getViewLifecycleOwner()))
                    .subscribe(new NetCallback<AddMusicCollection>() {
                        @Override
                        public void onSuccess(com.bralatec.lib_base.bean.publish.AddMusicCollection entity) {
                            if (!isUiActive()) return;
                            if (entity != null) {
                                bean.collection = true;
                                // Adding a favourite updates the row only when the server returns
                                // a non-null entity.
                                adapter.notifyItemChanged(position);
                            }
                        }
                    });
        }

    }

    private void useMusic(int position) {
        PublishMusicEntity musicInfo = data.get(position);
        // The file name comes from the raw uri, while the download uses the fixed-up url. An empty
        // name, such as a uri ending in "/", aborts the action.
        String url = UrlUtils.fixUrl(musicInfo.uri, false);
        // 歌曲的名称
        String musicName = getFileName(musicInfo.uri);
        if (TextUtils.isEmpty(musicName)) {
            return;
        }

        // 判断本地文件是否存在
        File file = new File(VideoDeviceUtil.getExternalFilesDir(UGCKitImpl.getAppContext(), "bgm"), musicName);

        // A cached file returns right away. Its bgm_name is the file name, whereas
        // DownloadCallback1 sends the track's display name after a download.
        if (file.exists()) {
            String path = file.getAbsolutePath();
            Intent intent = new Intent();
            intent.putExtra("bgm_position", position);
            intent.putExtra("bgm_path", path);
            intent.putExtra("bgm_name", musicName);

            if (isUiActive(this) && getActivity() != null) {
                LogUtils.e(TAG, "setResult直接返回数据了");
                getActivity().setResult(1, intent);
                getActivity().finish();
            }


        } else {
            LogUtils.e(TAG, "本地文件不存在，需要去下载文件");
            // Without a cached file, the track is downloaded first, and DownloadCallback1 delivers
            // the same result once the file is saved.
            TCMusicManager.getInstance().downloadMusicInfo(musicName, position, url, new DownloadCallback1(this, musicInfo, position));
        }


    }

    /**
     * item点击事件
     */
    private void downloadMusicInfo(int position) {
        // This relies on position being a valid index into data, because data.get throws for an
        // out-of-range index before the null test can help.
        if (data != null && data.get(position) != null) {

            PublishMusicEntity musicInfo = data.get(position);

            // 取消之前选中的音乐
            if (lastClickMusic != null && !lastClickMusic.getId().equals(musicInfo.getId())) {
                // The previous preview is cancelled before lastClickMusic is reassigned, because
                // cancelMusic may set lastClickMusic to null and would otherwise clear the new
                // choice.
                cancelMusic(lastClickMusic);
            }

            lastClickMusic = musicInfo;
            String url = UrlUtils.fixUrl(musicInfo.uri, false);
            // 歌曲的名称
            String musicName = getFileName(musicInfo.uri);
            if (TextUtils.isEmpty(musicName)) {
                return;
            }

            File fileDir = VideoDeviceUtil.getExternalFilesDir(UGCKitImpl.getAppContext(), "bgm");
            File file = new File(fileDir.toString(), musicName);

            // 判断本地文件是否存在
            if (!TextUtils.isEmpty(musicInfo.localPath) && new File(musicInfo.localPath).exists()) {

                clickMusic(musicInfo);
            } else if (file.exists()) {
                musicInfo.localPath = file.getAbsolutePath();
                clickMusic(musicInfo);

            } else {
                LogUtils.e(TAG, "文件不存在，需要去下载");
                // DownloadCallback2 starts the preview once the download finishes, which may be
                // after the user has tapped another track.
                TCMusicManager.getInstance().downloadMusicInfo(musicName, position, url, new DownloadCallback2(this, musicInfo));
            }
        }
    }

    /**
     * Takes everything after the last "/": "a/b/song.mp3" gives index 4 and "song.mp3", a uri with
     * no slash gives index 0 and the whole string, and "a/b/" gives index 4 equal to the length,
     * so it returns "".
     */
    private String getFileName(String url) {
        String musicName = "";
        if (TextUtils.isEmpty(url)) {
            return musicName;
        }
        // 歌曲的名称
        int index = url.lastIndexOf("/") + 1;
        if (index < url.length()) {
            musicName = url.substring(index);
        }
        return musicName;
    }

    /**
     * When the track is still the latest tap, it plays. After a late download of an older tap,
     * that track is stopped if it was marked playing, and the latest tap is played instead, so
     * only the newest choice is heard.
     */
    private void clickMusic(PublishMusicEntity musicInfo) {
        if (lastClickMusic != null) {
            if (musicInfo.getId().equals(lastClickMusic.getId())) {
                // 播放当前点击的音乐
                playMusic(musicInfo);
            } else {

                if (musicInfo.isPlaying) {
                    cancelMusic(musicInfo);
                }
                // 播放最后点击的音乐
                playMusic(lastClickMusic);
            }


        }
    }

    private void playMusic(PublishMusicEntity musicInfo) {
        // Playback needs an id and a local file path, and the fragment must be visible with an
        // active UI; otherwise nothing happens.
        if (musicInfo == null || musicInfo.getId() == null) return;
        if (TextUtils.isEmpty(musicInfo.localPath)) return;

        if (!isVisible()) return;
        if (!isUiActive() || getActivity() == null) return;

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // 刷新选中项的播放状态
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i) != null && adapter.getData().get(i).getId() != null
                            && adapter.getData().get(i).getId().equals(musicInfo.getId())) {
                        // 标记为正在播放
                        musicInfo.isPlaying = true;
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }


                // 播放当前选中的音乐（本地路径）
                playMusicBackground(musicInfo);
            }
        });
    }

    /**
     * 取消之前选中的音乐
     *
     * @param musicInfo
     */
    private void cancelMusic(PublishMusicEntity musicInfo) {
        if (musicInfo == null || musicInfo.getId() == null) return;

        com.bralatec.lib_base.logger.LogUtils.e(TAG, "cancelMusic(PublishMusicEntity musicInfo) 让之前在播放的变成不在播放" + musicInfo.getName());

        // When the activity is gone, nothing is redrawn, but the background music below is still
        // stopped.
        Activity currentActivity = getActivity() == null ? ActivityUtils.getTopActivity() : getActivity();
        if (currentActivity != null && isUiActive()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (adapter.getData().get(i) != null && adapter.getData().get(i).getId() != null
                                && adapter.getData().get(i).getId().equals(musicInfo.getId())) {
                            // 暂停播放的音乐
                            adapter.getData().get(i).isPlaying = false;
                            adapter.notifyItemChanged(i);
                            com.bralatec.lib_base.logger.LogUtils.e(TAG, "让之前在播放的变成不在播放  notifyItemChnaged");
                            break;
                        }
                    }
                }
            });
        }

        // Recorder cleanup runs only for a track that has a local file. A track still downloading
        // keeps lastClickMusic set, so its late download still counts as the latest tap.
        if (!TextUtils.isEmpty(musicInfo.localPath)) {

            if (VideoRecordSDK.getInstance().getRecorder() != null) {
                UGCFixer.INSTANCE.stopBGM();
            }
            // 切回原速
            VideoRecordSDK.getInstance().setRecordSpeed(UGCKitRecordConfig.getInstance().mRecordSpeed);
            lastClickMusic = null;
        } else {
            com.bralatec.lib_base.logger.LogUtils.e(TAG, "musicInfo.localPath = null");
        }
    }


    private void refreshData() {
        pageNo = 0;
        // Only a null catId selects favourites here, while loadMore also treats an empty catId as
        // favourites.
        if (catId == null) {
            viewModel.getCollections(pageNo, PAGE_SIZE)
                    .to(RxLife.toMain(getViewLifecycleOwner()))
                    .subscribe(new NetCallback<List<PublishMusicEntity>>() {

                        @Override
                        public void onSuccess(List<PublishMusicEntity> musicInfos) {
                            if (!isUiActive()) return;
                            getDataSuccess(musicInfos);
                        }
                    });
        } else {
            viewModel.getMusics(catId, pageNo, PAGE_SIZE)
                    .to(RxLife.toMain(getViewLifecycleOwner()))
                    .subscribe(new NetCallback<List<PublishMusicEntity>>() {

                        @Override
                        public void onSuccess(List<PublishMusicEntity> musicInfos) {
                            if (!isUiActive()) return;
                            getDataSuccess(musicInfos);
                        }
                    });
        }
    }

    private void loadMore() {

        pageNo++;

        if (TextUtils.isEmpty(catId)) {
            viewModel.getCollections(pageNo, PAGE_SIZE)
                    .to(RxLife.toMain(getViewLifecycleOwner()))
                    .subscribe(new NetCallback<List<PublishMusicEntity>>() {

                        @Override
                        public void onSuccess(List<PublishMusicEntity> musicInfos) {
                            if (!isUiActive()) return;
                            getDataSuccess(musicInfos);
                        }
                    });
        } else {
            viewModel.getMusics(catId, pageNo, PAGE_SIZE)
                    .to(RxLife.toMain(getViewLifecycleOwner()))
                    .subscribe(new NetCallback<List<PublishMusicEntity>>() {

                        @Override
                        public void onSuccess(List<PublishMusicEntity> musicInfos) {
                            if (!isUiActive()) return;
                            getDataSuccess(musicInfos);
                        }
                    });
        }
    }

    private void getDataSuccess(List<PublishMusicEntity> result) {

        // Page 0 ends the pull-to-refresh and clears the old rows; later pages end the load-more
        // instead and keep the existing rows.
        if (pageNo == 0) {
            binding.refreshLayout.finishRefresh();
            data.clear();
        } else {
            binding.refreshLayout.finishLoadMore();
        }

        // An empty or null page turns off load-more, so paging stops at the first empty response;
        // any non-empty page turns it back on.
        if (result == null || result.size() == 0) {
            binding.refreshLayout.setEnableLoadMore(false);
            adapter.notifyDataSetChanged();
            return;
        } else {
            binding.refreshLayout.setEnableLoadMore(true);
        }
        data.addAll(result);

        // Reloaded rows are new entities with no playing flag, so the row whose id matches
        // lastClickMusic is marked as playing again.
        if (lastClickMusic != null && lastClickMusic.getId() != null) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getId() != null && data.get(i).getId().equals(lastClickMusic.getId())) {
                    data.get(i).isPlaying = true;
                    break;
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    private void playMusicBackground(PublishMusicEntity musicInfo) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Setting the speed to 2 is undone in cancelMusic, which restores the configured
                // speed.
                VideoRecordSDK.getInstance().setRecordSpeed(2);
                TXUGCRecord recorder = VideoRecordSDK.getInstance().getRecorder();
                if (recorder == null) {
                    // The recorder is created when none exists yet; if it is still null, the speed
                    // has been changed but no music plays.
                    VideoRecordSDK.getInstance().init();
                    recorder = VideoRecordSDK.getInstance().getRecorder();
                }

                if (recorder != null) {
                    // setBGM loads the file and returns its length, which is then used as the end
                    // point so the whole track plays from time 0.
                    long duration = UGCFixer.INSTANCE.setBGM(musicInfo.localPath);
                    UGCFixer.INSTANCE.playBGMFromTime(0, (int) duration);
                }
            }
        });
    }

    /**
     * This callback is for preview downloads. The weak reference does not keep the fragment alive
     * while a download is pending, and the entity gets its status and path even if the fragment is
     * gone, so a later tap can reuse the file.
     */
    static class DownloadCallback2 implements TCMusicManager.DownloadMusicSuccessCallBack {
        WeakReference<TCMusicListFragment> fragmentWrf;
        PublishMusicEntity musicInfo;

        public DownloadCallback2(TCMusicListFragment fragment, PublishMusicEntity musicInfo) {
            this.musicInfo = musicInfo;
            this.fragmentWrf = new WeakReference<>(fragment);
        }

        @Override
        public void onSuccess(String musicPath) {
            musicInfo.status = 3;
            musicInfo.localPath = musicPath;
            final TCMusicListFragment fragment = fragmentWrf == null ? null : fragmentWrf.get();

            if (fragment == null || !BaseFragmentCore.isUiActive(fragment)) {
                return;
            }

            fragment.clickMusic(musicInfo);
        }

        @Override
        public void onError(String errorMsg) {

        }
    }


    /**
     * This callback is for "use" downloads. It sends the same result as a cached file and finishes
     * the host activity, but only while the fragment's UI is still active.
     */
    static class DownloadCallback1 implements TCMusicManager.DownloadMusicSuccessCallBack {
        WeakReference<TCMusicListFragment> fragmentWrf;
        PublishMusicEntity musicInfo;
        int position;

        public DownloadCallback1(TCMusicListFragment fragment, PublishMusicEntity musicInfo, int position) {
            this.fragmentWrf = new WeakReference<>(fragment);
            this.musicInfo = musicInfo;
            this.position = position;
        }


        @Override
        public void onSuccess(String musicPath) {
            LogUtils.e(TAG, "onSuccess(), filePath:" + musicPath);
            musicInfo.status = 3;
            musicInfo.localPath = musicPath;
            Intent intent = new Intent();
            intent.putExtra("bgm_position", position);
            intent.putExtra("bgm_path", musicPath);
            intent.putExtra("bgm_name", musicInfo.getName());
            final TCMusicListFragment fragment = fragmentWrf == null ? null : fragmentWrf.get();

            if (fragment == null || !BaseFragmentCore.isUiActive(fragment)) {
                return;
            }

            if (fragment.getActivity() != null) {
                fragment.getActivity().setResult(1, intent);
                fragment.getActivity().finish();
            }

        }

        @Override
        public void onError(String errorMsg) {
            LogUtils.e(TAG, "error:" + errorMsg);
        }
    }

}
