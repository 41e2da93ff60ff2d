/*
 * Share dialog for a user profile that puts follow, unfollow, blacklist and unblacklist actions
 * next to the outside-share platforms. newInstance stores the profile in the arguments as the raw
 * share object, so the base onCreate picks it first. init then swaps the base pager for one whose
 * first page is ShareThirdFragmentEx. Profile actions reach OnActionCallback with their action id,
 * after which the page posts "share_finish" so the base dialog closes itself.
 */
package com.bralatec.lib_common.share.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.base.BaseFragmentPagerAdapter;
import com.bralatec.lib_base.bean.common.ImageResourceEntity;
import com.bralatec.lib_base.bean.user.UserProfileEntity;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.databinding.ShareFragmentOtherBinding;
import com.bralatec.lib_common.share.SharePlatformAdapter;
import com.bralatec.lib_common.share.fragment.ShareStationFragment;
import com.bralatec.lib_common.share.fragment.ShareThirdFragment;
import com.bralatec.lib_common.share.vm.ShareViewModel;

import java.util.ArrayList;
import java.util.List;

public class UserCenterShareDialog extends ShareDialogFragment {
    private OnActionCallback mCallback;

    public static UserCenterShareDialog newInstance(UserProfileEntity userProfileEntity, OnActionCallback callback, DialogInterface.OnDismissListener onDismissListener) {
        UserCenterShareDialog dialog = new UserCenterShareDialog();

        Bundle bundle = new Bundle();
        // Stored under the raw-object key, which the base class reads ahead of the wrapped share
        // data.
        bundle.putSerializable("key_share_raw_obj", userProfileEntity);
        dialog.setArguments(bundle);

        // The callback and the dismiss listener live only in fields, not in the bundle.
        dialog.setOnActionCallback(callback);
        dialog.setOnDismissListener(onDismissListener);

        return dialog;
    }

    public static UserCenterShareDialog newInstance(UserProfileEntity userProfileEntity, OnActionCallback callback) {
        UserCenterShareDialog dialog = new UserCenterShareDialog();

        Bundle bundle = new Bundle();
        bundle.putSerializable("key_share_raw_obj", userProfileEntity);
        dialog.setArguments(bundle);

        dialog.setOnActionCallback(callback);

        return dialog;
    }

    @Override
    protected void init() {
        // super.init first sets up the tabs, listeners and close event. The adapter assigned below
        // then replaces the one it built, and it always has two pages because a profile is not an
        // image share.
        super.init();

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ShareThirdFragmentEx(shareData, mCallback));
        fragments.add(new ShareStationFragment(shareData));

        BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);
    }

    public void setOnActionCallback(OnActionCallback callback) {
        mCallback = callback;
    }

    /**
     * actionId is 10 for follow, 11 for cancel follow, 12 for blacklist or 13 for remove from
     * blacklist.
     */
    public interface OnActionCallback {
        void onActionCallback(int actionId);
    }

    public static class ShareThirdFragmentEx extends ShareThirdFragment {

        private UserProfileEntity user;
        private OnActionCallback actionCallback;

        boolean isOtherUser = false;
        boolean isBlacklist = false;
        boolean isFollow = false;

        /**
         * No-argument constructor for framework recreation; it leaves user and actionCallback
         * unset.
         */
        public ShareThirdFragmentEx() {
            super();
        }

        public ShareThirdFragmentEx(Object data, OnActionCallback callback) {
            super(data);
            // The data must be a UserProfileEntity, or this cast throws.
            user = (UserProfileEntity) data;
            actionCallback = callback;
        }

        @Override
        protected void initBusinessAction() {
            super.initBusinessAction();

            // isOtherUser is simply the negation of the superclass's isCurrentUser, so the report
            // entry and the follow and blacklist entries appear together.
            isOtherUser = !isCurrentUser;
            isBlacklist = user.isBlacklist();
            isFollow = user.isFollowByMe();

            // Example: viewing another user who is followed and not blacklisted lists report(0),
            // cancel follow(11), blacklist(12) and copy link(1); on one's own profile only copy
            // link is listed.
            List<ImageResourceEntity> data = new ArrayList<>();

            if (!isCurrentUser) {
                data.add(new ImageResourceEntity(R.mipmap.share_icon_report, "举报", 0));
            }

            if (isOtherUser) {
                if (isFollow) {
                    data.add(new ImageResourceEntity(R.mipmap.share_icon_cancel_follow, "取消关注", 11));
                } else {
                    data.add(new ImageResourceEntity(R.mipmap.share_icon_follow, "关注", 10));
                }

                if (isBlacklist) {
                    data.add(new ImageResourceEntity(R.mipmap.share_icon_remove_black, "取消拉黑", 13));
                } else {
                    data.add(new ImageResourceEntity(R.mipmap.share_icon_black, "拉黑", 12));
                }
            }
            data.add(new ImageResourceEntity(R.mipmap.share_icon_copy_link, "复制链接", 1));

            SharePlatformAdapter adapter = new SharePlatformAdapter(R.layout.share_fragment_platform, data);
            ((ShareFragmentOtherBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL ,false));
            ((ShareFragmentOtherBinding) binding).recyclerView.setAdapter(adapter);

            // The position indexes the local list directly, so the list order is the displayed
            // order.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                ImageResourceEntity entity = data.get(position);
                handleBusinessActionClick(entity);
            });
        }

        @Override
        protected void handleBusinessActionClick(ImageResourceEntity entity) {
            // Ids 10 to 13 go to the host callback and then close the dialog through the
            // share_finish event. Report (0), copy link (1) and any other id fall through to the
            // superclass.
            switch (entity.getId()) {
                // follow, cancel follow, put in blacklist, remove from blacklist
                case 10:
                case 11:
                case 12:
                case 13:
                    actionCallback.onActionCallback(entity.getId());
                    LiveEventBus.get("share_dialog_fragment", String.class).post("share_finish");
                    break;
                default:
                    super.handleBusinessActionClick(entity);
                    break;
            }
        }

        /**
         * Supplies ShareViewModel as the view model class for this page.
         */
        @Override
        public Class<ShareViewModel> getModelClass() {
            return ShareViewModel.class;
        }
    }
}
