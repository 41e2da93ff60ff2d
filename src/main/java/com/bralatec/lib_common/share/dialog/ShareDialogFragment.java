/*
 * Bottom dialog that shares one object either to outside platforms or inside the app. onCreate
 * resolves the object from the arguments and then does one of three things: dismisses when there
 * is nothing to share, hands the object straight to a third-party helper, or lets the dialog
 * build. onViewCreated sizes and anchors the window, then calls init, which builds a two-page
 * pager (outside and in-app) and keeps the tab labels in step with the page. A "share_finish"
 * event on the share_dialog_fragment bus closes the dialog, which is how child pages end it.
 */
package com.bralatec.lib_common.share.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ruffian.library.widget.helper.RBaseHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.bralatec.lib_base.base.BaseFragmentPagerAdapter;
import com.bralatec.lib_base.bean.share.ParcelableShareData;
import com.bralatec.lib_base.bean.share.SerializableShareData;
import com.bralatec.lib_base.bean.share.ShareImageEntity;
import com.bralatec.lib_base.util.FixedNetworkUtils;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.databinding.ShareFragmentShareDialogBinding;
import com.bralatec.lib_common.share.fragment.ShareStationFragment;
import com.bralatec.lib_common.share.fragment.ShareThirdFragment;
import com.bralatec.lib_common.share.utils.BaseShareHelper;
import com.bralatec.lib_common.share.utils.ThirdShareHelper;
import com.bralatec.lib_common.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {

    String TAG = "ShareDialogFragment";

    protected ShareFragmentShareDialogBinding binding;
    private RBaseHelper helperOther, helperDiptok;
    /**
     * -1 means no tab has been applied yet, so the first setTabSelected call always repaints,
     * whatever position it is given.
     */
    private int currentPosition = -1;
    /**
     * The object handed to every child page; onCreate sets it from one of the three injected
     * fields below.
     */
    protected Object shareData;
    private DialogInterface.OnDismissListener mOnDismissListener;

    boolean mShareDirectlyViaThird = false;
    String mShareDirectlyChannel;

    SerializableShareData<?> shareDataSerializable;

    ParcelableShareData<?> shareDataParcelable;

    Serializable shareRawData;

    //是否是夜间模式
    boolean isDark;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // Passing null means the base class restores nothing saved by a previous instance.
        super.onCreate(null);

        // Must come before the checks below, because it fills shareRawData, the two wrapped share
        // fields and the direct-share and dark flags from the arguments.
        ARouter.getInstance().inject(this);

        // Precedence is the raw object first, then the parcelable wrapper, then the serializable
        // wrapper; the first non-null one wins.
        if (shareRawData != null) {
            shareData = shareRawData;
        } else if (shareDataParcelable != null) {
            shareData = shareDataParcelable.getShareData();
        } else if (shareDataSerializable != null) {
            shareData = shareDataSerializable.getShareData();
        }

        if (shareData == null) {
            // Turning off dialog mode before dismissing stops the fragment from building a window
            // when there is no data.
            setShowsDialog(false);
            dismissAllowingStateLoss();
            Log.e(TAG, "share data is NULL");
            return;
        }

        // Direct mode runs the share at once through ThirdShareHelper and shows no dialog; without
        // a channel name the normal dialog is used instead.
        if (mShareDirectlyViaThird && mShareDirectlyChannel != null) {

            setShowsDialog(false);

            // The channel string must exactly match a SHARE_MEDIA constant name, or valueOf throws
            // IllegalArgumentException.
            SHARE_MEDIA platform = SHARE_MEDIA.valueOf(mShareDirectlyChannel);

            Fragment parentFragment = getParentFragment();

            ThirdShareHelper shareView;

            // The helper is bound to the parent fragment when there is one; otherwise it is bound
            // to the host activity, which must then be an AppCompatActivity for the cast to
            // succeed.
            if (parentFragment != null) {
                shareView = new ThirdShareHelper(parentFragment);
            } else {
                shareView = new ThirdShareHelper((AppCompatActivity) getActivity());
            }

            shareView.shareContent(shareData, platform, BaseShareHelper.convertShareMediaToShareChannel(platform));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ShareFragmentShareDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * 夜间模式
     */
    private void changeDarkUi() {
        // Only the backgrounds, title and close icon change here. Tab colours come from
        // setTabSelected(0), which also records tab 0 as current and moves the pager to it.
        binding.clContent.getHelper().setBackgroundColorNormal(Color.parseColor("#242424"));
        binding.clTop.getHelper().setBackgroundColorNormal(Color.parseColor("#444546"));
        setTabSelected(0);

        binding.tvShareTitle.setTextColor(getResources().getColor(R.color.color_white_alpha_50));
        binding.ivClose.setImageResource(R.drawable.common_like_close_white);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Dialog dialog = getDialog();
        if (dialog != null) {
            int type = 0;
            if (getArguments() != null) {
                type = getArguments().getInt("type");
            }
            Window window = dialog.getWindow();

            WindowManager.LayoutParams params = window.getAttributes();
            /**
             * 设置dialog的宽为屏幕的宽
             */
            params.width = WindowManager.LayoutParams.MATCH_PARENT;

            // Height depends on the content: an image share gets 300dp with the report row and
            // 180dp without it, and any other data gets 370dp to fit the tab header and both
            // pages.
            if (shareData instanceof ShareImageEntity) {

                boolean showReport = ((ShareImageEntity) shareData).getShowReport();

                if (showReport) {
                    params.height = ConvertUtils.dp2px(300);
                } else {
                    params.height = ConvertUtils.dp2px(180);
                }

            } else {
                params.height = ConvertUtils.dp2px(370);
            }


            /**
             * 设置dialog的位置在底部
             */
            params.x = getArguments().getInt("xoff");
            params.y = getArguments().getInt("yoff");
            params.gravity = Gravity.BOTTOM;

            /**
             * 设置dialog的进入退出动画
             */
            params.windowAnimations = R.style.dialog_fragment_animation;
            window.setAttributes(params);
            // A transparent window background means only the layout's own backgrounds are drawn,
            // without the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            /**
             * 设置点击外部可取消
             */
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
        } else {
            LogUtils.e(TAG, "dialog == null");
        }

        // init runs even when no dialog exists, so the views are set up either way.
        init();
    }

    /**
     * Subclasses may override this, call super first and then replace the pager adapter, as
     * UserCenterShareDialog does.
     */
    protected void init() {

        SpanUtils.with(binding.tvOther)
                .append("Other ")
                .append("站外")
                .setFontSize(11, true)
                .create();

        SpanUtils.with(binding.tvDiptok)
                .append("Diptok ")
                .append("外文在线")
                .setFontSize(11, true)
                .create();

        helperOther = binding.tvOther.getHelper();
        helperDiptok = binding.tvDiptok.getHelper();

        List<Fragment> fragments = new ArrayList<>();
        // The outside-share page is always page 0. The in-app page is added as page 1 only for
        // non-image data, and in that case the tab header replaces the plain title.
        fragments.add(new ShareThirdFragment(shareData, isDark));

        if (!(shareData instanceof ShareImageEntity)) {
            fragments.add(new ShareStationFragment(shareData, isDark));
            binding.clTop.setVisibility(View.VISIBLE);
            binding.tvShareTitle.setVisibility(View.GONE);
        } else {
            binding.clTop.setVisibility(View.GONE);
            binding.tvShareTitle.setVisibility(View.VISIBLE);
        }

        BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab colours in step when the user swipes. currentPosition is updated
                // before the pager moves, so a repeated call for the same page returns early.
                setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.tvOther.setOnClickListener(this);
        binding.tvDiptok.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);

        // The subscription is tied to this fragment's lifecycle. Any "share_finish" posted on this
        // channel, such as after a profile action in UserCenterShareDialog, closes the dialog.
        LiveEventBus.get("share_dialog_fragment", String.class)
                .observe(this, event -> {
                    if ("share_finish".equals(event)) {
                        dismiss();
                    }
                });

        if (isDark) {
            changeDarkUi();
        }
    }

    /**
     * Position 0 is the tvOther tab and 1 is the tvDiptok tab. When the device is offline, a toast
     * appears on each tab change, but the switch still happens.
     */
    private void setTabSelected(int position) {
        if (currentPosition == position) {
            return;
        }

        currentPosition = position;

        // 表明深色模式
        if (isDark) {
            // In dark mode the active tab gets a 50% black background and accent text, while the
            // other tab is transparent with faded white text. Light mode uses white against light
            // grey backgrounds instead.
            if (position == 0) {
                setTextViewColor(R.color.color_black_alpha_50, R.color.translucent, R.color.color_fd596e, R.color.color_white_alpha_50);
            } else {
                setTextViewColor(R.color.translucent, R.color.color_black_alpha_50, R.color.color_white_alpha_50, R.color.color_fd596e);
            }
        } else {
            if (position == 0) {
                setTextViewColor(R.color.white, R.color.color_f2f2f2, R.color.color_ffff7385, R.color.color_999);
            } else {
                setTextViewColor(R.color.color_f2f2f2, R.color.white, R.color.color_999, R.color.color_ffff7385);
            }
        }

        if (!FixedNetworkUtils.isNetworkAvailable()) {
            ToastUtil.getInstance().showToast(getString(R.string.no_network_tip));
        }
        binding.viewPager.setCurrentItem(position);
    }

    /**
     * Argument order is the tvOther background, the tvDiptok background, then the text colour of
     * each in the same order.
     */
    private void setTextViewColor(int otherColor, int diptokColor, int otherTextColor, int diptokTextColor) {
        helperOther.setBackgroundColorNormal(getResources().getColor(otherColor));
        helperDiptok.setBackgroundColorNormal(getResources().getColor(diptokColor));
        binding.tvOther.setTextColor(getResources().getColor(otherTextColor));
        binding.tvDiptok.setTextColor(getResources().getColor(diptokTextColor));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvOther) {
            setTabSelected(0);
        } else if (id == R.id.tvDiptok) {
            setTabSelected(1);
        } else if (id == R.id.ivClose) {
            // Allowing state loss lets the close button work even after the fragment state has
            // been saved.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // The extra listener lets callers react to dismissal without subclassing. It is held only
        // in a field, not in the arguments.
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
    }
}
