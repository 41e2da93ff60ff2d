/*
 * Shows a non-cancelable dialog in which the user picks a room's visibility (public or private)
 * and capacity (double or multi), can preview a preselected film, and submits a create-room
 * request. Callers configure it through the setters before showing it; an injected shared view
 * model and view model store replace the ones the base class would create. On submit, the form
 * built from the radio groups goes first to the RoomCallback. The callback can take over by
 * returning true; otherwise the view model posts the request and a one-shot observer routes the
 * result. Dismissal clears every injected reference.
 */
package com.bralatec.module_video.ui.film;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FixLeakDialogFragmentV3;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bralatec.lib_base.bean.common.Tuple4;
import com.bralatec.lib_base.bean.common.Tuple5;
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity;
import com.bralatec.lib_base.bean.room.RoomWrapperEntity;
import com.bralatec.lib_base.bean.user.UserEntity;
import com.bralatec.lib_base.event.MySingleLiveData;
import com.bralatec.lib_base.extension.ImageViewExtKt;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.module_video.R;
import com.bralatec.module_video.databinding.VideoRoomOpeningSettingBinding;
import com.bralatec.module_video.vm.SharedRoomViewModel;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class RoomOpeningSettingFragment extends FixLeakDialogFragmentV3<VideoRoomOpeningSettingBinding, SharedRoomViewModel> {

    /**
     * Film id set by the caller; when non-null it overrides the id of mInitialFilm in the
     * submitted form.
     */
    private String mInitialFilmId;
    /**
     * Film previewed with cover, title, rating and viewers; when null the whole film section is
     * hidden.
     */
    private UserRelatedFilmDetailEntity mInitialFilm;
    private RoomCallback mRoomCallback;
    /**
     * Returned by getModelStore instead of the base class's store when set; cleared on dismiss.
     */
    private ViewModelStore mViewModelStore;
    /**
     * When set, becomes viewModel in config and also feeds loading-state events while a room is
     * being created.
     */
    private SharedRoomViewModel mSharedRoomViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.Theme_DialogPanel);
    }

    /**
     * The injected model is only used if setSharedRoomViewModel was called before the base class
     * invokes this.
     */
    @Override
    protected void config() {
        // Prefer the view model handed in from outside over the one created by the base class
        if (mSharedRoomViewModel != null) {
            viewModel = mSharedRoomViewModel;
        } else {
            super.config();
        }
    }

    @NonNull
    @Override
    protected ViewModelStore getModelStore() {
        if (mViewModelStore != null) {
            return mViewModelStore;
        }

        return super.getModelStore();
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return super.getViewModelStore();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setup touches binding, so it runs only after the base class has created the view.
        setup();
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();

        if (null != dialog) {
            int width;

            final Resources resources = requireContext().getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();

            // Only exact SCREEN_ORIENTATION_LANDSCAPE gets the fixed 300dp width; any other value
            // uses 80% of the screen width, e.g. a 1080px-wide screen gives 864px.
            final int requestedOrientation = requireActivity().getRequestedOrientation();
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                width = ConvertUtils.dp2px(300);
            } else {
                width = (int) (dm.widthPixels * 0.8);
            }
            // Height follows the content; the window is sized here because the dialog exists by
            // onStart.
            Objects.requireNonNull(dialog.getWindow()).setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_room_opening_setting;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Both the fragment and the dialog are made non-cancelable, so back presses and outside
        // touches do not close it; it closes through the close button or a successful creation.
        setCancelable(false);
        if (dialog != null) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    private void setup() {
        // The count passed must match the length of the label's trailing part; e.g. 2 covers the
        // two characters after "Open ", so only those are shrunk to 10dp.
        binding.rbRoomOpenTypeOpen.setText(getAbsoluteText("Open 公开", 2));
        binding.rbRoomOpenTypePrivate.setText(getAbsoluteText("Private 私密", 2));
        binding.rbRoomCapacityTypeDouble.setText(getAbsoluteText("Double 双人房", 3));
        binding.rbRoomCapacityTypeMul.setText(getAbsoluteText("Multi 多人房", 3));

        if (mInitialFilm != null) {
            binding.layoutRoomFilmSection.setVisibility(View.VISIBLE);

            UserRelatedFilmDetailEntity film = mInitialFilm;
            ImageViewExtKt.load(binding.ivRoomFilmCover, film.video().coverUrl, -1, -1, -1, true);
            binding.tvRoomFilmTitle.setText(film.name());
            binding.rbRoomFilmRating.setRating(film.starLevel);

            List<UserEntity> playFinishUsers = film.playFinishUsers;
            // A null list is treated the same as an empty one.
            int userCount = playFinishUsers == null ? 0 : playFinishUsers.size();

            // Both avatars are hidden first so that only slots with a matching user become visible
            // again.
            binding.ivRoomFilmViewer1.setVisibility(View.GONE);
            binding.ivRoomFilmViewer2.setVisibility(View.GONE);

            if (userCount > 0) {
                // Show at most two viewer avatars
                for (int i = 0; i < userCount; i++) {
                    if (i == 0) {
                        binding.ivRoomFilmViewer1.setVisibility(View.VISIBLE);
                        binding.ivRoomFilmViewer1.displayAvatar(playFinishUsers.get(i).avatar);
                    } else if (i == 1) {
                        binding.ivRoomFilmViewer2.setVisibility(View.VISIBLE);
                        binding.ivRoomFilmViewer2.displayAvatar(playFinishUsers.get(i).avatar);
                    } else {
                        // Stops after the second user, since only two avatar views exist.
                        break;
                    }
                }

                binding.rbRoomFilmViewerInfo.setVisibility(View.VISIBLE);
                // The text uses playFinishUserCount rather than the list size, so it can exceed
                // the number of avatars shown.
                binding.rbRoomFilmViewerInfo.setText(StringUtils.getString(R.string.video_watch_number, film.playFinishUserCount));
            } else {
                binding.rbRoomFilmViewerInfo.setVisibility(View.GONE);
            }
        } else {
            binding.layoutRoomFilmSection.setVisibility(View.GONE);
        }

        // Cleared before the listener is attached, so the later check on the open button is what
        // fires the listener and sets the explanation.
        binding.rgRoomOpenType.clearCheck();
        binding.rgRoomOpenType.setOnCheckedChangeListener((group, checkedId) -> {
            // The explanation text appears only for private; any other selection clears it.
            if (checkedId == R.id.rb_room_open_type_private) {
                binding.tvRoomExplain.setText("只能通过邀请加入");
            } else {
                binding.tvRoomExplain.setText(null);
            }
        });

        binding.rgRoomOpenType.check(R.id.rb_room_open_type_open);
        binding.tvRoomClose.setOnClickListener(v -> onCloseClick());
        binding.btnVideoRoomSubmit.setOnClickListener(v -> {
            // Disabled to block repeat submissions; it is enabled again when the callback handles
            // the click or the request fails.
            binding.btnVideoRoomSubmit.setEnabled(false);
            onCreateRoomClick();
        });
    }

    @Override
    protected void onLoadingDialogDismissed(DialogInterface dialog, Object requestTag) {
        super.onLoadingDialogDismissed(dialog, requestTag);
    }

    private RoomSettingsForm obtainRequestForm() {
        // mInitialFilmId wins over the film's own id; if both are absent, filmId stays null.
        String filmId = mInitialFilm != null ? mInitialFilm.getId() : null;
        if (mInitialFilmId != null) {
            filmId = mInitialFilmId;
        }
        boolean isPublicRoom = binding.rgRoomOpenType.getCheckedRadioButtonId() ==
                binding.rbRoomOpenTypeOpen.getId();
        // The capacity group is not preset here, so no selection counts as double
        // (isCapacityTypeMultiple false).
        boolean isMultipleRoom = binding.rgRoomCapacityType.getCheckedRadioButtonId() ==
                binding.rbRoomCapacityTypeMul.getId();

        RoomSettingsForm form = new RoomSettingsForm();
        form.filmId = filmId;
        form.isOpenTypePublic = isPublicRoom;
        form.isCapacityTypeMultiple = isMultipleRoom;

        return form;
    }

    private void onCreateRoomClick() {
        RoomSettingsForm settingsForm = obtainRequestForm();

        if (mRoomCallback != null) {
            // A true return means the caller handled creation itself, so no request is posted.
            if (mRoomCallback.onRoomCreatedClick(settingsForm)) {
                binding.btnVideoRoomSubmit.setEnabled(true);
                return;
            }
        }

        boolean useSharedViewModel = mSharedRoomViewModel != null;
        if (useSharedViewModel) {
            // This single-live event carries the shared model's loading state into this dialog: a
            // true first field shows loading with the third, fourth and second fields, and false
            // hides it and detaches the observer.
            MySingleLiveData<Tuple4<Boolean, Object, String, Boolean>> event = new MySingleLiveData<>();
            event.observeForever(new Observer<Tuple4<Boolean, Object, String, Boolean>>() {
                @Override
                public void onChanged(Tuple4<Boolean, Object, String, Boolean> truple) {
                    if (truple.first) {
                        showLoadingDialog(truple.third, truple.forth, truple.second);
                    } else {
                        hideLoadingDialog();
                        event.removeObserver(this);
                    }
                }
            });
            // Registered under the create-room tag and removed again as soon as the result
            // arrives.
            mSharedRoomViewModel.registerLoadingNotifier(mSharedRoomViewModel.getTagCreateRoom(), event);
        }

        // The observer removes itself on the first result, so repeated submits do not stack
        // observers.
        viewModel.observeCreateRoom(getViewLifecycleOwner(), new Observer<Tuple5<Object, Boolean, Object, RoomWrapperEntity, BusinessErrorException>>() {
            @Override
            public void onChanged(Tuple5<Object, Boolean, Object, RoomWrapperEntity, BusinessErrorException> truple) {
                if (useSharedViewModel) {
                    mSharedRoomViewModel.removeLoadingNotifier(mSharedRoomViewModel.getTagCreateRoom());
                }
                viewModel.removeObserver(this);

                // The second field is the success flag and the fourth holds the created room; on
                // failure only the button is restored.
                if (truple.second) {
                    RoomWrapperEntity roomWrapperEntity = truple.forth;

                    onRoomCreated(roomWrapperEntity);
                } else {
                    binding.btnVideoRoomSubmit.setEnabled(true);
                }
            }
        });

        viewModel.postCreateRoomRequest(true, settingsForm.filmId, settingsForm.isOpenTypePublic, settingsForm.isCapacityTypeMultiple);
    }

    private void onRoomCreated(RoomWrapperEntity roomWrapperEntity) {
        // The callback runs before dismiss because onDismiss nulls mRoomCallback.
        RoomCallback callback = mRoomCallback;
        if (callback != null) {
            callback.onRoomCreated(roomWrapperEntity);
        }
        dismiss();
    }

    private void onCloseClick() {
        // Captured before dismiss because onDismiss clears the field; this lets onCancel still be
        // reached afterwards.
        RoomCallback callback = mRoomCallback;
        dismiss();

        if (callback != null) {
            callback.onCancel();
        }
    }

    public void setInitialFilmId(String filmId) {
        mInitialFilmId = filmId;
    }

    public void setInitialFilm(UserRelatedFilmDetailEntity film) {
        mInitialFilm = film;
    }

    public void setRoomCallback(RoomCallback roomCallback) {
        mRoomCallback = roomCallback;
    }

    public void setViewModelStore(ViewModelStore viewModelStore) {
        mViewModelStore = viewModelStore;
    }

    public void setSharedRoomViewModel(SharedRoomViewModel sharedRoomViewModel) {
        mSharedRoomViewModel = sharedRoomViewModel;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Dropping these references means a reshown instance needs its setters called again.
        mRoomCallback = null;
        mInitialFilmId = null;
        mInitialFilm = null;
        mViewModelStore = null;
        mSharedRoomViewModel = null;
    }

    // Shrinks the last `size` characters to 10dp
    private CharSequence getAbsoluteText(String text, int size) {
        SpannableString absSpan = new SpannableString(text);
        // The true argument makes 10 a dip value rather than pixels.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(10, true);
        // Covers the range from length - size up to length, e.g. a 10-character label with size 3
        // spans characters 7 to 9; size must not exceed the text length, or setSpan throws.
        absSpan.setSpan(span, absSpan.length() - size, absSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return absSpan;
    }

    /**
     * Serializable, so a form can be stored in a Bundle or Intent extra.
     */
    public static class BaseRoomSettingsForm implements Serializable {

        public boolean isOpenTypePublic;
        public boolean isCapacityTypeMultiple;
    }

    public static class RoomSettingsForm extends BaseRoomSettingsForm {

        /**
         * May be null when neither an initial film nor a film id was set.
         */
        public String filmId;
    }

    public interface RoomCallback {

        /**
         * Called first on submit; returning true consumes the click and skips the built-in
         * request.
         */
        boolean onRoomCreatedClick(RoomSettingsForm settingsForm);

        /**
         * Invoked with the created room just before the dialog dismisses itself.
         */
        void onRoomCreated(RoomWrapperEntity roomEntity);

        /**
         * Invoked after the dialog has been dismissed through the close button.
         */
        void onCancel();
    }
}
