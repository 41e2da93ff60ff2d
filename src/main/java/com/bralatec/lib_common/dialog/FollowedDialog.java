/*
 * Shows a cancelable dialog with a friend's name and avatar, an optional second avatar for the
 * user, a message and a confirm button. The static show methods choose the single- or double-photo
 * layout through the constructor, put the strings into the arguments bundle, attach the listener
 * and show the fragment. onCreateView inflates the chosen layout and caches its views.
 * onViewCreated then fills those views from the arguments, and onStart sizes the window. Both the
 * confirm and close buttons call the listener and then dismiss the dialog.
 */
package com.bralatec.lib_common.dialog;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.ruffian.library.widget.RImageView;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.utils.GlideLoadImageUtil;

import java.util.Objects;

public class FollowedDialog extends BaseDialogFragment {

    private ImageView closeView;
    private RImageView myAvatarView;
    private RImageView friendAvatarView;
    private TextView friendNameView;
    private TextView likeContentView;
    private TextView sendView;

    /**
     * Set in the constructor and saved under "layoutRes". When the system recreates the fragment
     * through the no-arg constructor, the single-photo default is replaced by the saved value in
     * onCreateView.
     */
    private @LayoutRes int layoutRes;

    private View contentView;
    private ButtonClickListener mButtonClickListener;

    /**
     * Defaults to the single-photo layout.
     */
    public FollowedDialog() {
        this(false);
    }

    public FollowedDialog(boolean isDoublePhoto) {
        if (isDoublePhoto){
            layoutRes = R.layout.common_findmate_doublephoto_activity;
        }else {
            layoutRes = R.layout.common_findmate_singlephoto_activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去掉对话框的阴影
        Objects.requireNonNull(getDialog()).getWindow().setBackgroundDrawable(new ColorDrawable(0));
        if (savedInstanceState != null) {
            layoutRes = savedInstanceState.getInt("layoutRes", layoutRes);
        }
        // The layout is inflated with a null parent, so the root's XML layout params are not
        // applied. The window width is set in onStart instead.
        contentView = inflater.inflate(layoutRes, null);
        // Must run before initData, which reads the cached view fields.
        registerView(contentView);

        return contentView;
    }

    /**
     * Any id missing from the inflated layout leaves its field null, and initData skips null
     * fields. This lets both layouts share one binding path.
     */
    private void registerView(View mContentView){

        myAvatarView = mContentView.findViewById(R.id.my_avtar);
        friendAvatarView = mContentView.findViewById(R.id.friend_avtar);
        friendNameView = mContentView.findViewById(R.id.friend_name);
        likeContentView = mContentView.findViewById(R.id.common_like_content);
        sendView = mContentView.findViewById(R.id.send);
        closeView = mContentView.findViewById(R.id.close);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("layoutRes", layoutRes);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the views cached by registerView are available here.
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // For example, a 1080 px wide display gives 810 px.
            int screenWidth = (int) (requireContext().getResources().getDisplayMetrics().widthPixels * 0.75);
            int requestWidth;
            // Only an exact SCREEN_ORIENTATION_LANDSCAPE request uses the fixed width. For
            // example, 270 dp at density 3 gives 810 px. Sensor-landscape or unspecified
            // orientations fall back to 75% of the screen width.
            if (requireActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                requestWidth = ConvertUtils.dp2px(270);
            }else {
                requestWidth = screenWidth;
            }
            //横屏时宽度固定 270dp, 否则为屏幕宽度的 0.75
            Objects.requireNonNull(dialog.getWindow()).setLayout(requestWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * No "myPhotoUrl" is stored here, so initData gets null for it. The listener is kept in a
     * field, not in the bundle.
     */
    public static FollowedDialog showSinglePhotoDialog(FragmentManager fm, String friendname, String friendphotoUrl, String content, String ok, ButtonClickListener onYesOrNoClickListener) {
        FollowedDialog cancelOrderDialogFragment = new FollowedDialog(false);
        cancelOrderDialogFragment.setButtonClickListener(onYesOrNoClickListener);
        Bundle bundle = new Bundle();
        bundle.putString("friendname", friendname);
        bundle.putString("friendphotoUrl", friendphotoUrl);
        bundle.putString("content", content);
        bundle.putString("ok", ok);
        cancelOrderDialogFragment.setArguments(bundle);
        cancelOrderDialogFragment.setCancelable(true);
        // The tag is the class's simple name, and show() commits the transaction asynchronously.
        cancelOrderDialogFragment.show(fm, FollowedDialog.class.getSimpleName());
        return cancelOrderDialogFragment;
    }

    /**
     * Same as the single-photo variant, but it selects the double-photo layout and also stores the
     * user's photo URL.
     */
    public static FollowedDialog showDoublePhotoDialog(FragmentManager fm, String myPhotoUrl,String friendname, String friendphotoUrl, String content, String ok, ButtonClickListener onYesOrNoClickListener) {
        FollowedDialog cancelOrderDialogFragment = new FollowedDialog(true);
        cancelOrderDialogFragment.setButtonClickListener(onYesOrNoClickListener);
        Bundle bundle = new Bundle();
        bundle.putString("myPhotoUrl", myPhotoUrl);
        bundle.putString("friendname", friendname);
        bundle.putString("friendphotoUrl", friendphotoUrl);
        bundle.putString("content", content);
        bundle.putString("ok", ok);
        cancelOrderDialogFragment.setArguments(bundle);
        cancelOrderDialogFragment.setCancelable(true);
        cancelOrderDialogFragment.show(fm, FollowedDialog.class.getSimpleName());
        return cancelOrderDialogFragment;
    }

    private void initData() {
        Bundle  bundle = getArguments();
        String myPhotoUrl = "";
        String friendname = "";
        String friendphotoUrl = "";
        String common = "";
        String confirmButton = "";

        if (bundle != null) {
            // Bundle.getString returns null for absent keys, so any of these locals may end up
            // null rather than "".
            myPhotoUrl = bundle.getString("myPhotoUrl");
            friendname = bundle.getString("friendname");
            friendphotoUrl = bundle.getString("friendphotoUrl");
            common = bundle.getString("content");
            confirmButton = bundle.getString("ok");
        }

        if (friendNameView != null) {
            // A name that is null or "" hides the view instead of showing empty text.
            if (TextUtils.isEmpty(friendname)) {
                friendNameView.setVisibility(View.GONE);
            } else {
                friendNameView.setText(friendname);
            }
        }
        if (myAvatarView != null) {
            // The URL is passed on as-is, even when it is null.
            GlideLoadImageUtil.loadCircleImage(getContext(), myPhotoUrl, myAvatarView);
        }

        if (friendAvatarView != null) {
            GlideLoadImageUtil.loadCircleImage(getContext(), friendphotoUrl, friendAvatarView);
        }

        if (likeContentView != null) {
            if (TextUtils.isEmpty(common)) {
                likeContentView.setVisibility(View.GONE);
            } else {
                likeContentView.setText(common);
            }
        }


        if (sendView != null) {

            // A hidden button still gets its click listener, but it cannot be tapped while GONE.
            if (TextUtils.isEmpty(confirmButton)) {
                sendView.setVisibility(View.GONE);
            } else {
                sendView.setText(confirmButton);
            }
            // The listener runs before dismiss(), so it still sees the dialog attached.
            sendView.setOnClickListener(v -> {
                if (mButtonClickListener != null){
                    mButtonClickListener.ok();
                }
                dismiss();
            });
        }

        if (closeView != null) {
            closeView.setOnClickListener(v -> {
                if (mButtonClickListener != null){
                    mButtonClickListener.close();
                }
                dismiss();
            });
        }
    }

    public void setButtonClickListener(ButtonClickListener clickListener){
        this.mButtonClickListener = clickListener;
    }

    /**
     * Callbacks for the two buttons. Each one is followed by dismissal of the dialog.
     */
    public interface ButtonClickListener {
        /**
         * 确认
         */
        void ok();
        /**
         * 取消
         */
        void close();
    }

}
