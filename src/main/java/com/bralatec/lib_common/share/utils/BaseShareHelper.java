/*
 * Wraps either a Fragment or an AppCompatActivity as the host for share helpers, and answers each
 * host-dependent question (context, fragment manager, lifecycle, view-model owner, liveness) from
 * whichever one was given. Subclasses use these accessors to build a ShareViewModel and to show
 * and dismiss a loading dialog, whose reference is kept between the two calls. Static members
 * translate between SHARE_MEDIA values and the numeric share channels, and read a dynamic's media
 * type.
 */
package com.bralatec.lib_common.share.utils;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.blankj.utilcode.util.Utils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.bralatec.lib_base.bean.dynamic.DynamicWrapperEntity;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.dialog.LoadingDialog;
import com.bralatec.lib_common.share.vm.ShareViewModel;

/**
 * 分享
 */
public class BaseShareHelper {
    /**
     * Each constructor sets one host and leaves the other null; every accessor tests mActivity or
     * mFragment first to pick the branch.
     */
    private final Fragment mFragment;
    private final AppCompatActivity mActivity;
    /**
     * Set only after showNow succeeds and cleared by dismissLoadingProgress.
     */
    private LoadingDialog mLoadingDialog;

    public BaseShareHelper(Fragment fragment) {
        mFragment = fragment;
        mActivity = null;
    }

    public BaseShareHelper(AppCompatActivity activity) {
        mActivity = activity;
        mFragment = null;
    }

    protected Context getContext() {
        return mActivity != null ? mActivity : mFragment.getContext();
    }

    protected Activity getActivity() {
        return mActivity != null ? mActivity : mFragment.getActivity();
    }

    protected FragmentManager getChildFragmentManager() {
        // The dialog goes into the activity's support manager, or into the fragment's child
        // manager so it is tied to that fragment.
        return mActivity != null ? mActivity.getSupportFragmentManager() : mFragment.getChildFragmentManager();
    }

    protected boolean isActive() {
        if (mFragment != null) {
            // A fragment counts as active only while it is added, not detached, and still has a
            // view.
            return mFragment == null || !mFragment.isAdded() || mFragment.isDetached() || mFragment.getView() == null ? false : true;
        }
        if (mActivity != null) {
            return !mActivity.isFinishing();
        }
        return false;
    }

    protected LifecycleOwner getLifecycleOwner() {
        if (mFragment != null) {
            // getViewLifecycleOwner throws if the fragment has no view, so call this only while
            // isActive is true.
            return mFragment.getViewLifecycleOwner();
        }
        if (mActivity != null) {
            return mActivity;
        }

        return null;
    }

    protected ViewModelStoreOwner getViewModelStoreOwner() {
        if (mFragment != null) {
            return mFragment;
        }

        if (mActivity != null) {
            return mActivity;
        }

        return null;
    }

    protected ShareViewModel createViewModel() {
        // ViewModelProvider returns the same ShareViewModel instance for the same owner, so
        // repeated calls share state.
        return new ViewModelProvider(getViewModelStoreOwner()).get(ShareViewModel.class);
    }

    protected void showLoadingProgress() {
        try {
            LoadingDialog loadingDialog = LoadingDialog.newInstance(Utils.getApp().getString(R.string.loading));
            // showNow commits at once; if it throws, for instance after the host saved its state,
            // the error is printed and the old reference is kept. A second call before dismissal
            // overwrites the reference, so only the newest dialog can be dismissed here.
            loadingDialog.showNow(getChildFragmentManager(), "loadingDialog");
            mLoadingDialog = loadingDialog;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void dismissLoadingProgress() {
        if (mLoadingDialog != null) {
            // Allowing state loss lets dismissal run after onSaveInstanceState. Clearing the field
            // makes a repeated call do nothing.
            mLoadingDialog.dismissAllowingStateLoss();
            mLoadingDialog = null;
        }
    }

    public static int convertShareMediaToShareChannel(SHARE_MEDIA share_media) {
        // Switching on a null enum throws NullPointerException. Any media not listed yields -1.
        switch (share_media) {
            case WEIXIN:
                return SHARE_CHANNEL_WECHAT;
            case WEIXIN_CIRCLE:
                return SHARE_CHANNEL_WECHAT_FRIEND_CIRCLE;
            case QQ:
                return SHARE_CHANNEL_QQ;
            case SMS:
                return SHARE_CHANNEL_CONTACT;
            case SINA:
                return SHARE_CHANNEL_SINA;
            case QZONE:
                return SHARE_CHANNEL_QZONE;
        }

        return -1;
    }

    public static SHARE_MEDIA convertShareChannelToShareMedia(int shareChannel) {
        // Inverse of the method above for channels 0 to 5; for example SMS becomes 3 here, and 3
        // comes back as SMS. Other channels yield null.
        switch (shareChannel) {
            case SHARE_CHANNEL_WECHAT:
                return SHARE_MEDIA.WEIXIN;
            case SHARE_CHANNEL_WECHAT_FRIEND_CIRCLE:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case SHARE_CHANNEL_QQ:
                return SHARE_MEDIA.QQ;
            case SHARE_CHANNEL_CONTACT:
                return SHARE_MEDIA.SMS;
            case SHARE_CHANNEL_SINA:
                return SHARE_MEDIA.SINA;
            case SHARE_CHANNEL_QZONE:
                return SHARE_MEDIA.QZONE;
        }

        return null;
    }

    public static final int SHARE_EXT_BUSINESS_ACTION_DISCLOSE = 0;
    public static final int SHARE_EXT_BUSINESS_ACTION_COPY_URL = 1;
    public static final int SHARE_EXT_BUSINESS_ACTION_DELETE = 3;
    public static final int SHARE_EXT_BUSINESS_ACTION_USER_FOLLOW = 10;
    public static final int SHARE_EXT_BUSINESS_ACTION_USER_CANCEL_FOLLOW = 11;
    public static final int SHARE_EXT_BUSINESS_ACTION_USER_BLACK = 12;
    public static final int SHARE_EXT_BUSINESS_ACTION_USER_REMOVE_BLACK = 13;

    public static final int SHARE_CHANNEL_WECHAT = 0;                 //微信
    public static final int SHARE_CHANNEL_QQ = 1;                     //qq
    public static final int SHARE_CHANNEL_WECHAT_FRIEND_CIRCLE = 2;   //微信朋友圈
    public static final int SHARE_CHANNEL_CONTACT = 3;                //通讯录
    public static final int SHARE_CHANNEL_SINA = 4;                   //微博
    public static final int SHARE_CHANNEL_QZONE = 5;                  //qq空间

    public static final int SHARE_CHANNEL_SAVE_IMAGE = -1;            //保存图片
    public static final int SHARE_CHANNEL_COPY_URL = 100;             //复制链接

    public static final int SHARE_IM_CHANNEL_SINGLE_CHAT = 100;       //单聊
    public static final int SHARE_IM_CHANNEL_GROUP_CHAT = 101;        //群聊

    public static String extractDynamicMediaType(DynamicWrapperEntity dynamic) {
        // The dynamic must be non-null, and a MOMENT dynamic must carry its moment. The moment's
        // type may itself be null.
        String subject = dynamic.subject;

        if ("MOMENT".equals(subject)) {
            return dynamic.moment.getMediaType();
        }

        if ("SNIPPET".equals(subject)) {
            return "SNIPPET";
        }

        if ("ROOM".equals(subject)) {
            return "ROOM";
        }
        return "";
    }
}
