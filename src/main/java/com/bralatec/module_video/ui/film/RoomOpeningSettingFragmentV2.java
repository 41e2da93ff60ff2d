/*
 * Shows a dialog that the user cannot cancel, where they pick room visibility (open or private)
 * and capacity (double or multi), optionally above a card for a preselected film, and hands the
 * result to a RoomCallback as a settings form. The caller sets the film, film id, callback and
 * ViewModelStore before showing it. onViewCreated runs setup, which labels the radio buttons,
 * fills the film card and wires the listeners. Submit builds the form in obtainRequestForm and
 * passes it to the callback. Close reports onCancel. Both paths dismiss, and onDismiss clears
 * every field set from outside, so a reused instance must have its setters called again.
 */
package com.bralatec.module_video.ui.film;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FixLeakDialogFragmentV3;
import androidx.lifecycle.ViewModelStore;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity;
import com.bralatec.lib_base.bean.room.RoomWrapperEntity;
import com.bralatec.lib_base.bean.user.UserEntity;
import com.bralatec.lib_base.extension.ImageViewExtKt;
import com.bralatec.module_video.R;
import com.bralatec.module_video.databinding.VideoRoomOpeningSettingBinding;
import com.bralatec.module_video.vm.SharedRoomViewModel;

import java.util.List;
import java.util.Objects;

public class RoomOpeningSettingFragmentV2
        extends FixLeakDialogFragmentV3<VideoRoomOpeningSettingBinding, BaseViewModel> {

    /**
     * Receives create and cancel events; nulled in onDismiss, so every call site checks it first.
     */
    private RoomOpeningSettingFragment.RoomCallback mRoomCallback;

    /**
     * When non-null, this id overrides mInitialFilm's own id in obtainRequestForm.
     */
    private String mInitialFilmId;
    /**
     * When non-null, setup shows and fills the film card; when null the card is hidden.
     */
    private UserRelatedFilmDetailEntity mInitialFilm;

    /**
     * Store supplied by the caller; getModelStore falls back to the base store while this is null,
     * including after onDismiss clears it.
     */
    private ViewModelStore mViewModelStore;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame plus the panel theme, so the layout draws the whole dialog surface.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_DialogPanel);
    }

    @Override
    protected void config() {
        super.config();
    }

    @Override
    protected ViewModelStore getModelStore() {
        // Lets the base class resolve its view model from a store the caller shares, instead of
        // this fragment's own store.
        return mViewModelStore != null ? mViewModelStore : super.getModelStore();
    }

    @Nullable
    @Override
    public ViewModelStore getViewModelStore() {
        return super.getViewModelStore();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setup reads binding views and attaches listeners, so it runs only once the view exists.
        setup();
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            // Only the exact SCREEN_ORIENTATION_LANDSCAPE request gets the fixed width; any other
            // requested value takes the proportional branch.
            DisplayMetrics dm = requireContext().getResources().getDisplayMetrics();
            int width;
            if (requireActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                width = ConvertUtils.dp2px(300);
            } else {
                // For example, a 1080 px wide screen gives (int) (1080 * 0.8) = 864 px, while
                // landscape uses 300 dp converted to pixels.
                width = (int) (dm.widthPixels * 0.8);
            }
            // Height wraps the content; requireNonNull throws if the dialog has no window.
            Objects.requireNonNull(dialog.getWindow()).setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_room_opening_setting;
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        /* make the dialog can't be canceled */
        setCancelable(false);
        // Both the fragment and the dialog flags are set, so the back key and touches outside both
        // leave it open. requestWindowFeature must come before content is set, which is why it
        // happens here rather than in onStart.
        if (dialog != null) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    private void setup() {
        //基本设置：房间展现方式
        //右下文字设置：单独设置单个控件，直接把转换后的文字作为参数设置进去即可
        binding.rbRoomOpenTypeOpen.setText(getAbsoluteText("Open 公开", 2));
        binding.rbRoomOpenTypePrivate.setText(getAbsoluteText("Private 私密", 2));
        //基本设置：房屋容量类型
        //右下文字设置：单独设置单个控件，直接把转换后的文字作为参数设置进去即可
        binding.rbRoomCapacityTypeDouble.setText(getAbsoluteText("Double 双人房", 3));
        // getAbsoluteText shrinks the trailing characters: with a count of 3, the last three
        // characters of this label render at 10 dp. With a count of 2, the last two characters of
        // each visibility label do the same.
        binding.rbRoomCapacityTypeMul.setText(getAbsoluteText("Multi 多人房", 3));

        if (mInitialFilm != null) {
            binding.layoutRoomFilmSection.setVisibility(View.VISIBLE);

            UserRelatedFilmDetailEntity filmEntity = mInitialFilm;

            ImageViewExtKt.load(binding.ivRoomFilmCover, filmEntity.video().coverUrl,
                    R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder, false);
            binding.tvRoomFilmTitle.setText(filmEntity.name());
            binding.rbRoomFilmRating.setRating(filmEntity.starLevel);

            List<UserEntity> playFinishedUsers = filmEntity.playFinishUsers;

            // A null list counts as zero users, which hides the viewer line entirely.
            int userCount = playFinishedUsers == null ? 0 : playFinishedUsers.size();

            // Both avatars are hidden first, and only slots 0 and 1 are reopened; the loop breaks
            // at index 2, so a long list still shows at most two avatars.
            binding.ivRoomFilmViewer1.setVisibility(View.GONE);
            binding.ivRoomFilmViewer2.setVisibility(View.GONE);

            if (userCount > 0) {
                for (int i = 0; i < userCount; i++) {
                    if (i == 0) {
                        binding.ivRoomFilmViewer1.setVisibility(View.VISIBLE);
                        binding.ivRoomFilmViewer1.displayAvatar(playFinishedUsers.get(i).avatar);
                    } else if (i == 1) {
                        binding.ivRoomFilmViewer2.setVisibility(View.VISIBLE);
                        binding.ivRoomFilmViewer2.displayAvatar(playFinishedUsers.get(i).avatar);
                    } else {
                        break;
                    }
                }

                binding.rbRoomFilmViewerInfo.setVisibility(View.VISIBLE);

                // The label uses playFinishUserCount, not the list size, so the number shown can
                // differ from the number of avatars.
                String text = StringUtils.getString(R.string.video_watch_number, filmEntity.playFinishUserCount);
                binding.rbRoomFilmViewerInfo.setText(text);
            } else {
                binding.rbRoomFilmViewerInfo.setVisibility(View.GONE);
            }
        } else {
            binding.layoutRoomFilmSection.setVisibility(View.GONE);
        }

        //房间类型更新监听
        binding.rgRoomOpenType.clearCheck();
        // The check is cleared and this listener is registered before the default check below, so
        // that check fires the listener once and sets the explanation for the initial open choice.
        binding.rgRoomOpenType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Private shows the invite-only note; any other id, including -1 after a clear,
                // empties the text.
                if (checkedId == R.id.rb_room_open_type_private) {
                    binding.tvRoomExplain.setText("只能通过邀请加入");
                } else {
                    binding.tvRoomExplain.setText(null);
                }
            }
        });

        //默认选中
        binding.rgRoomOpenType.check(R.id.rb_room_open_type_open);

        //基本设置：关闭按钮
        binding.tvRoomClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick();
            }
        });

        //基本设置：创建直播间按钮
        binding.btnVideoRoomSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before handing off, so repeated taps cannot send several forms; nothing
                // in this class enables it again.
                binding.btnVideoRoomSubmit.setEnabled(false);
                onCreateRoomClick();
            }
        });
    }

    @Override
    protected void onLoadingDialogDismissed(DialogInterface dialog, Object requestCode) {
        super.onLoadingDialogDismissed(dialog, requestCode);
    }

    private RoomOpeningSettingFragment.RoomSettingsForm obtainRequestForm() {
        // Film id priority: mInitialFilmId if set, else the film entity's id, else null. With both
        // set, the explicit id wins.
        String selectedFilmId = mInitialFilm != null ? mInitialFilm.getId() : null;
        if (mInitialFilmId != null) {
            selectedFilmId = mInitialFilmId;
        }

        // An unchecked group reports -1, which matches neither button, so the form says not
        // public.
        final boolean roomOpenTypePublic =
                binding.rgRoomOpenType.getCheckedRadioButtonId() == binding.rbRoomOpenTypeOpen.getId();
        // setup gives the capacity group no default, so with nothing picked the form reports not
        // multiple.
        final boolean roomCapacityTypeMultiple =
                binding.rgRoomCapacityType.getCheckedRadioButtonId() == binding.rbRoomCapacityTypeMul.getId();;

        RoomOpeningSettingFragment.RoomSettingsForm settingsForm = new RoomOpeningSettingFragment.RoomSettingsForm();
        settingsForm.filmId = selectedFilmId;
        settingsForm.isOpenTypePublic = roomOpenTypePublic;
        settingsForm.isCapacityTypeMultiple = roomCapacityTypeMultiple;

        return settingsForm;
    }

    private void onCreateRoomClick() {
        RoomOpeningSettingFragment.RoomSettingsForm settingsForm = obtainRequestForm();

        if (mRoomCallback != null) {
            // The boolean result has no effect here; the button stays disabled either way.
            if (mRoomCallback.onRoomCreatedClick(settingsForm)) {
                //不需要重置按钮状态了
            }
        }
    }

    private void onRoomCreated(RoomWrapperEntity roomEntity) {
        // Forwards the created room, then closes; dismiss in turn runs onDismiss, which drops the
        // callback.
        if (mRoomCallback != null) {
            mRoomCallback.onRoomCreated(roomEntity);
        }
        dismiss();
    }

    //关闭房间
    private void onCloseClick() {
        // Reported before dismiss, because onDismiss nulls mRoomCallback.
        if (mRoomCallback != null) {
            mRoomCallback.onCancel();
        }
        dismiss();
    }

    public void setInitialFilmId(String initialFilmId) {
        mInitialFilmId = initialFilmId;
    }

    public void setInitialFilm(UserRelatedFilmDetailEntity initialFilm) {
        mInitialFilm = initialFilm;
    }

    public void setRoomCallback(RoomOpeningSettingFragment.RoomCallback roomCallback) {
        mRoomCallback = roomCallback;
    }

    public void setViewModelStore(ViewModelStore viewModelStore) {
        this.mViewModelStore = viewModelStore;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Releases the caller's callback, film and store when the dialog goes away, so it holds no
        // reference to them afterwards.
        mRoomCallback = null;
        mInitialFilmId = null;
        mInitialFilm = null;
        mViewModelStore = null;
    }

    /**
     * 返回末尾若干字符使用小字号的 CharSequence
     *
     * @param content 要显示的内容
     * @param endSpacesCount 末尾使用小字号的字符数
     */
    private CharSequence getAbsoluteText(String content, int endSpacesCount) {
        // Size 10 with dip = true means 10 dp. The span covers [length - endSpacesCount, length).
        // If the count exceeds the content length, the start goes negative and setSpan throws
        // IndexOutOfBoundsException.
        final SpannableString absoluteSizeSpan = new SpannableString(content);
        absoluteSizeSpan.setSpan(
                new AbsoluteSizeSpan(10, true),
                absoluteSizeSpan.length() - endSpacesCount,  //小字号的开始位置
                absoluteSizeSpan.length(),  //小字号的结束位置
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//包前不包后
        return absoluteSizeSpan;
    }

    public void setSharedRoomViewModel(SharedRoomViewModel sharedViewModel) {
    }
}
