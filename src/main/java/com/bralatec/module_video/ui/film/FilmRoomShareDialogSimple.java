/*
 * Share sheet docked to the bottom of the screen, with one page of room actions: report, copy link
 * and exit. The room comes in through the constructor and is kept only in fields, so a recreated
 * dialog or page has no room and shows no actions. Closing goes through the event bus: init
 * observes the "share_dialog_fragment" channel and dismisses on "share_finish", which the page
 * posts after exit and report.
 */
package com.bralatec.module_video.ui.film;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.base.BaseFragment;
import com.bralatec.lib_base.base.BaseFragmentPagerAdapter;
import com.bralatec.lib_base.bean.common.ImageResourceEntity;
import com.bralatec.lib_base.bean.room.BaseRoomEntity;
import com.bralatec.lib_base.bean.room.RoomWrapperEntity;
import com.bralatec.lib_common.databinding.FragmentShareSimpleBinding;
import com.bralatec.lib_common.databinding.ShareFragmentShareDialogBinding;
import com.bralatec.lib_common.share.SharePlatformAdapter;
import com.bralatec.lib_common.share.utils.ShareActionHelper;
import com.bralatec.lib_common.share.vm.ShareViewModel;
import com.bralatec.module_video.R;
import com.bralatec.module_video.vm.SharedRoomViewModel;

import java.util.ArrayList;
import java.util.List;

public class FilmRoomShareDialogSimple extends DialogFragment {

    public FilmRoomShareDialogSimple() {
    }

    /**
     * Set only by the one-argument constructor and never written to arguments or saved state.
     */
    RoomWrapperEntity room;

    ShareFragmentShareDialogBinding binding;

    public FilmRoomShareDialogSimple(RoomWrapperEntity data) {
        room = data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = ShareFragmentShareDialogBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getDialog() is null when the fragment is not shown as a dialog, and window setup is then
        // skipped. Otherwise the window is full width, 100dp tall, docked at the bottom with a
        // transparent background, and can be cancelled by touching outside or pressing back.
        Dialog dialog = getDialog();
        if (null != dialog) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = ConvertUtils.dp2px(100);
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.dialog_fragment_animation;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
        }
        init();
    }


    protected void init() {
        //隐藏 顶部
        binding.clTop.setVisibility(View.GONE);

        List<Fragment> fragments = new ArrayList<>();
        FilmRoomShareDialogSimpleInternal shareThirdFragment = new FilmRoomShareDialogSimpleInternal(room);
        fragments.add(shareThirdFragment);
        // As in FilmRoomShareDialog, exit clicks reach the host only when the activity implements
        // FilmShareCallback.
        if (getActivity() instanceof FilmRoomShareDialog.FilmShareCallback) {
            shareThirdFragment.setFilmCallback((FilmRoomShareDialog.FilmShareCallback) getActivity());
        }
        binding.viewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments));

        // Bound to this fragment's lifecycle, so the observer goes away with the dialog; messages
        // other than "share_finish" are ignored.
        LiveEventBus.get("share_dialog_fragment", String.class).observe(this, (str) -> {
            if ("share_finish".equals(str)) {
                dismiss();
            }
        });
    }


    /**
     * Page that builds the room action row; mRoom decides both which actions appear and what they
     * act on.
     */
    public static class FilmRoomShareDialogSimpleInternal extends BaseFragment<FragmentShareSimpleBinding, ShareViewModel> {

        private FilmRoomShareDialog.FilmShareCallback mFilmShareCallback;
        protected RoomWrapperEntity mRoom;

        @Override
        public int layoutId() {
            return R.layout.fragment_share_simple;
        }

        public FilmRoomShareDialogSimpleInternal() {
        }

        public FilmRoomShareDialogSimpleInternal(RoomWrapperEntity data) {
            this.mRoom = data;
        }

        public void setFilmCallback(FilmRoomShareDialog.FilmShareCallback filmCallback) {
            this.mFilmShareCallback = filmCallback;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public void initView(@Nullable Bundle savedInstanceState) {

            // After recreation the room is not restored, so there is nothing to offer.
            if (mRoom == null) {
                return;
            }

            List<ImageResourceEntity> imageResourceEntities = new ArrayList<>();

            // Report appears only when the wrapper holds a room and isMaybeInRoomAndAsAdmin
            // returns false. Copy link and exit are always added, so the row has two or three
            // entries.
            if (mRoom.room != null) {
                boolean admin = SharedRoomViewModel.isMaybeInRoomAndAsAdmin(mRoom);

                if (!admin) {
                    imageResourceEntities.add(new ImageResourceEntity(R.mipmap.share_icon_report, "举报", 0));
                }
            }

            imageResourceEntities.add(new ImageResourceEntity(R.mipmap.share_icon_copy_link, "复制链接", 1));
            imageResourceEntities.add(new ImageResourceEntity(R.mipmap.share_icon_logout_room, "退出房间", FilmRoomShareDialog.SHARE_EXT_BUSINESS_ACTION_EXIT_ROOM));

            SharePlatformAdapter adapter = new SharePlatformAdapter(R.layout.share_fragment_platform, imageResourceEntities);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            binding.recyclerView.setAdapter(adapter);
            // The position indexes the same list the adapter shows, so each row maps to its own
            // entity.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                handleBusinessActionClick(imageResourceEntities.get(position));
            });
        }

        /**
         * Rows exist only when initView got past its null check, so mRoom is set whenever a click
         * arrives here.
         */
        protected void handleBusinessActionClick(ImageResourceEntity data) {

            BaseRoomEntity room = mRoom.room;
            int id = data.getId();
            switch (id) {
                // Exit calls the host's callback if there is one, then posts the finish message so
                // the sheet's observer dismisses it.
                case FilmRoomShareDialog.SHARE_EXT_BUSINESS_ACTION_EXIT_ROOM:
                    if (mFilmShareCallback != null) {
                        mFilmShareCallback.onExitRoomClick();
                    }
                    LiveEventBus.get("share_dialog_fragment").post("share_finish");
                    break;

                // Report hands the room to ShareActionHelper with action 0, then closes the sheet.
                case 0:
                    new ShareActionHelper(this).shareContentAction(room, 0);
                    LiveEventBus.get("share_dialog_fragment", String.class).post("share_finish");
                    break;
                // Copy link runs action 1 on a new helper and posts no finish message, so the
                // sheet stays open.
                case 1:
                    ShareActionHelper shareActionHelper = new ShareActionHelper(this);
                    shareActionHelper.shareContentAction(room, 1);
                    break;


            }
        }
    }

}
