/*
 * Room share dialog with two pager pages, a third-party share page and a ShareStationFragment. The
 * third-party page's action row is replaced with report, copy link and exit room. The exit action
 * calls back to the host activity when it implements FilmShareCallback, then posts "share_finish"
 * on the "share_dialog_fragment" event-bus channel; other actions go to the base handling.
 */
package com.bralatec.module_video.ui.film;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.base.BaseFragmentPagerAdapter;
import com.bralatec.lib_base.bean.common.ImageResourceEntity;
import com.bralatec.lib_base.bean.room.RoomWrapperEntity;
import com.bralatec.lib_base.bean.share.SerializableShareData;
import com.bralatec.lib_base.bean.share.ShareType;
import com.bralatec.lib_common.share.SharePlatformAdapter;
import com.bralatec.lib_common.share.dialog.ShareDialogFragment;
import com.bralatec.lib_common.share.fragment.ShareStationFragment;
import com.bralatec.lib_common.share.fragment.ShareThirdFragment;
import com.bralatec.lib_common.share.vm.ShareViewModel;
import com.bralatec.module_video.R;

import java.util.ArrayList;
import java.util.List;

public class FilmRoomShareDialog extends ShareDialogFragment {

    public static FilmRoomShareDialog newInstance(RoomWrapperEntity data) {
        FilmRoomShareDialog fragment = new FilmRoomShareDialog();
        Bundle bundle = new Bundle();
        // The room is wrapped as a ROOM-typed share payload under "key_share_serializable"; init
        // hands the inherited shareData to both pages.
        bundle.putParcelable("key_share_serializable", new SerializableShareData<>(ShareType.ROOM, data));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();

        List<Fragment> fragments = new ArrayList<>();
        ShareThirdFragmentEx shareThirdFragment = new ShareThirdFragmentEx(shareData);
        fragments.add(shareThirdFragment);
        fragments.add(new ShareStationFragment(shareData));
        binding.viewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments));

        // The callback is set only on this instance. A page recreated through the no-arg
        // constructor has none, and its exit click still posts the finish message.
        if(getActivity() instanceof FilmShareCallback) {
            shareThirdFragment.setFilmCallback((FilmShareCallback) getActivity());
        }
    }

    public interface FilmShareCallback {
        void onExitRoomClick();
    }

    /**
     * Action id for exit room, kept apart from the ids 0 and 1 used by report and copy link so
     * handleBusinessActionClick can tell them apart.
     */
    public static final int SHARE_EXT_BUSINESS_ACTION_EXIT_ROOM = 100;

    public static class ShareThirdFragmentEx extends ShareThirdFragment {

        private FilmShareCallback mFilmCallback;

        public ShareThirdFragmentEx() {

        }

        public ShareThirdFragmentEx(Object shareData) {
            super(shareData);
        }

        @Override
        protected void initBusinessAction() {
            super.initBusinessAction();

            List<ImageResourceEntity> imageResourceEntities = new ArrayList<>();

            imageResourceEntities.add(new ImageResourceEntity(R.mipmap.share_icon_report, "举报", 0));
            imageResourceEntities.add(new ImageResourceEntity(R.mipmap.share_icon_copy_link, "复制链接", 1));
            imageResourceEntities.add(new ImageResourceEntity(R.mipmap.share_icon_logout_room, "退出房间", SHARE_EXT_BUSINESS_ACTION_EXIT_ROOM));

            SharePlatformAdapter adapter = new SharePlatformAdapter(R.layout.share_fragment_platform, imageResourceEntities);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            binding.recyclerView.setAdapter(adapter);
            // The position indexes the same list given to the adapter, so each row maps to its own
            // entity.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                handleBusinessActionClick(imageResourceEntities.get(position));
            });
        }

        @Override
        protected void handleBusinessActionClick(ImageResourceEntity data) {
            int id = data.getId();

            // Only the exit id is handled here; every other id, including 0 and 1, falls through
            // to the base class.
            boolean handled = false;
            switch (id) {
                case SHARE_EXT_BUSINESS_ACTION_EXIT_ROOM:
                    handled = true;
                    if(mFilmCallback != null) {
                        mFilmCallback.onExitRoomClick();
                    }
                    // Posted even with no callback, so listeners on this channel such as
                    // FilmRoomShareDialogSimple still dismiss.
                    LiveEventBus.get("share_dialog_fragment").post("share_finish");
                    break;
            }

            if(!handled) {
                super.handleBusinessActionClick(data);
            }
        }

        public void setFilmCallback(FilmShareCallback filmShareCallback) {
            this.mFilmCallback = filmShareCallback;
        }

        @Override
        public Class<ShareViewModel> getModelClass() {
            return ShareViewModel.class;
        }
    }
}
