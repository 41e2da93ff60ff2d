/*
 * Shows a user's avatar full screen, with the worn pendant laid over it. Launch extras are
 * injected first and decide whether the change and pendant buttons appear. Changing the avatar
 * goes from the picker to onActivityResult, which uploads the chosen image through
 * SelectAvatarUtils. When the upload finishes, requestUpdateAvatar sends a profile update, and on
 * success it stores and displays the new URL. The pending upload task is cancelled in clear() when
 * the screen is left or destroyed, and the worn pendant is reloaded on every resume when updates
 * are allowed.
 */
package com.bralatec.module_my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.points.AvatarPendantEntity;
import com.bralatec.lib_base.bean.user.UserProfileWrapperEntity;
import com.bralatec.lib_base.constant.PageArgsConstants;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.util.GlideEngine;
import com.bralatec.lib_base.util.SingleClickListener;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_base.util.UrlUtils;
import com.bralatec.lib_common.utils.SelectAvatarUtils;
import com.bralatec.module_login.R;
import com.bralatec.module_login.databinding.MyActivityAvatarBinding;
import com.bralatec.module_my.activity.points.UserPendantActivity;
import com.bralatec.module_my.activity.points.vm.BasePointsTaskViewModel;
import com.bralatec.module_my.vm.UserProfileSettingViewModel;

import java.util.Map;

public class AvatarActivity extends BaseActivity<MyActivityAvatarBinding, UserProfileSettingViewModel> {

    // Injected by AvatarActivity$$ARouter$$Autowired from the "_avatar_" extra
    String mAvatar;

    // Injected from the "user_id" extra
    String mUserId;

    // Injected from the "may_update" extra
    boolean mMayUpdateAvatar;
    /**
     * The in-flight upload from the picker result; held so clear() can cancel it.
     */
    private COSXMLUploadTask mThirdUploadTask;
    /**
     * Looked up on each resume; ViewModelProviders returns the same instance for this activity
     * each time.
     */
    private BasePointsTaskViewModel mBasePointsTaskViewModel;

    @Override
    public int layoutId() {
        return R.layout.my_activity_avatar;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before anything below, because the visibility choice and the first image load
        // read the injected fields.
        ARouter.getInstance().inject(this);
        BarUtils.transparentStatusBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(binding.viewTopBar);
        StatusBarUtil.setStatusBarTextColor(getWindow(), false);
        binding.widgetTopBar.setTitleColorResource(R.color.transparent2);

        // When updates are not allowed, both buttons are hidden and the screen only displays the
        // avatar.
        if (mMayUpdateAvatar) {
            binding.tvChange.setVisibility(View.VISIBLE);
            binding.tvSeePendant.setVisibility(View.VISIBLE);
            binding.tvSeePendant.setText(R.string.my_see_my_pendant);
        } else {
            binding.tvChange.setVisibility(View.GONE);
            binding.tvSeePendant.setVisibility(View.GONE);
        }

        binding.tvSeePendant.setOnClickListener(new SingleClickListener() {
            @Override
            public void onRealClick(View v) {

                Intent intent;

                intent = new Intent(AvatarActivity.this, UserPendantActivity.class);
                Bundle bundle = new Bundle();
                // Passes the current mAvatar, so after a successful update the pendant page
                // receives the new URL, not the launch value.
                PageArgsConstants.UserPendantPageConstants.buildBundle(bundle, mAvatar, mMayUpdateAvatar, mUserId);
                intent.putExtras(bundle);

                startActivity(intent);
            }
        });

        // The URL goes through fixAvatarUrl before loading, with the default avatar image as
        // placeholder.
        GlideEngine.createGlideEngine().loadImage(getActivity(),
            UrlUtils.fixAvatarUrl(mAvatar), R.mipmap.common_default_avatar, binding.ivAvatar);
    }

    @Override
    public void initViewObservable() {
        binding.tvChange.setOnClickListener(v -> SelectAvatarUtils.newInstant().getAvatarUrlForResult());
    }

    /**
     * Registers an observer for the update result, then sends the request built from the uploaded
     * URL.
     */
    void requestUpdateAvatar(String avatarUrl) {
        Map<String, Object> editProfileMap = UserProfileSettingViewModel.makeProfileUpdateArgsForAvatar(avatarUrl);

        viewModel.observeUpdateUserProfile(this, new Observer<Tuple5<Object, Boolean, Map<String, Object>, UserProfileWrapperEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Map<String, Object>, UserProfileWrapperEntity, BusinessErrorException> tuple) {
                // Only a true success flag changes mAvatar and the shown image; on failure the old
                // avatar stays.
                if (tuple.second) {
                    mAvatar = avatarUrl;
                    GlideEngine.createGlideEngine().loadImage(getActivity(), UrlUtils.fixAvatarUrl(avatarUrl), binding.ivAvatar);
                }
            }
        });
        viewModel.requestUpdateUserProfile(true, editProfileMap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any upload still running when the activity is destroyed.
        clear();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mMayUpdateAvatar) {
            getUserWearingAvatarPendant();
        }
    }

    /**
     * Nulls the field after cancelling, so a second call after onBackPressed and onDestroy does
     * nothing.
     */
    private void clear() {
        if (mThirdUploadTask != null) {
            mThirdUploadTask.cancel();
            mThirdUploadTask = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Cancelled picks are ignored, and only request code 101 is handled; the picked data must
        // also pass checkAvatarValid before an upload starts.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    if(SelectAvatarUtils.checkAvatarValid(intent)) {
                        mThirdUploadTask = SelectAvatarUtils.newInstant().uploadAvatarUrl(intent,
                            new SelectAvatarUtils.LoadingStatusListener() {
                                @Override
                                public void onStatusUpdated(boolean loading) {
                                    // Upload callbacks can arrive after the screen is gone, so
                                    // loading state is only shown while the UI is active.
                                    if (!isUiActive()) {
                                        return;
                                    }

                                    if (loading) {
                                        showLoading(null);
                                    } else {
                                        dismissLoading();
                                    }
                                }

                                @Override
                                public void onUploadFinished(String url) {
                                    if (!isUiActive()) {
                                        return;
                                    }

                                    // Posts the profile update to the UI thread, since it
                                    // registers a lifecycle observer and later updates views.
                                    runOnUiThread(() -> {
                                        requestUpdateAvatar(url);
                                    });
                                }
                            });
                    }
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * A null pendant, or one whose wear image is empty, hides the overlay view.
     */
    private void populateUserPendant(AvatarPendantEntity pendant) {
        if (pendant != null && !TextUtils.isEmpty(pendant.getWearImage())) {
            binding.ivPendant.setVisibility(View.VISIBLE);
            String imageUrl = pendant.getWearImage();
            imageUrl = UrlUtils.fixAvatarUrl(imageUrl);
            Glide.with(this).load(imageUrl).into(binding.ivPendant);
        } else {
            binding.ivPendant.setVisibility(View.GONE);
        }
    }

    private void getUserWearingAvatarPendant() {
        mBasePointsTaskViewModel = ViewModelProviders.of(this).get(BasePointsTaskViewModel.class);

        // tuple.forth carries the worn pendant and may be null, which populateUserPendant treats
        // as no pendant.
        mBasePointsTaskViewModel.loadMyWearingAvatarPendant(false, this, new Observer<Tuple5<Object, Boolean, Object, AvatarPendantEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, AvatarPendantEntity, BusinessErrorException> tuple) {
                populateUserPendant(tuple.forth);
            }
        }, true);
    }
}
