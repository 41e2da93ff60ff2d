/*
 * Shows a modal confirm dialog with an optional title and icon, a message, and confirm and cancel
 * buttons that can each carry two labels (the EN and CN text) side by side. Every setting travels
 * in the fragment arguments Bundle under the KEY_ constants. The deprecated newInstance factories
 * or IntentBuilder.getIntent write that Bundle, onCreate reads the dark flag to pick the layout,
 * and init reads the rest once the view exists. The click listener is held only in a field, not in
 * the arguments. onStart then sizes the window, and each button or close tap disables input and
 * dismisses the dialog.
 */
package com.bralatec.lib_common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ruffian.library.widget.RLinearLayout;
import com.bralatec.lib_common.R;
import com.bralatec.lib_common.widget.FixedLinearLayoutEx;

import java.util.Objects;

public class ConfirmDialog extends BaseDialogFragment {

    /**
     * Sizes are passed to TextView.setTextSize(float), so they are in sp. The TOGETHER sizes apply
     * when a button shows both labels, and the SINGLE sizes when it shows one.
     */
    static final float DEFAULT_CONTENT_SIZE = 14;
    static final float DEFAULT_BUTTON_SIZE_CN_SINGLE = 14;
    static final float DEFAULT_BUTTON_SIZE_CN_TOGETHER = 10;
    static final float DEFAULT_BUTTON_SIZE_EN_SINGLE = 15;
    static final float DEFAULT_BUTTON_SIZE_EN_TOGETHER = 14;
    /**
     * Argument keys shared by the factories, IntentBuilder.getIntent and init. If a key is renamed
     * on only one side, init falls back to its default for that setting.
     */
    static final String KEY_TITLE_ICON = "_title_icon_";
    static final String KEY_HAS_CLOSE_VIEW = "_has_close_view_";
    static final String KEY_TITLE = "_title_text_";
    static final String KEY_CONTENT = "_content_text_";
    static final String KEY_CANCELABLE = "_key_cancelable_";
    static final String KEY_CONTENT_TEXT_SIZE = "_content_text_size_";
    static final String KEY_BUTTON_TEXT_SIZE_EN = "_button_text_size_en_";
    static final String KEY_BUTTON_TEXT_SIZE_CN = "_button_text_size_cn_";
    static final String KEY_CONFIRM_CN = "_confirm_text_cn_";
    static final String KEY_CONFIRM_EN = "_confirm_text_";
    static final String KEY_CANCEL_CN = "_cancel_text_cn_";
    static final String KEY_CANCEL_EN = "_cancel_text_";
    static final String KEY_BUTTON_STYLE_FULL_CIRCLE = "_key_button_full_circle_";
    static final String KEY_IS_DARK = "_is_dark_";

    /**
     * Receives the button taps. Each method is called before the dialog dismisses itself, and the
     * close icon calls neither.
     */
    public interface OnYesOrNoClickListener {
        void confirm();
        void cancel();
    }

    protected OnYesOrNoClickListener clickListener;
    private View rootView;
    private TextView titleView;
    private TextView contentView;
    protected FixedLinearLayoutEx layoutButtonContainer;
    private RLinearLayout layoutCancelButtonContainer;
    private TextView btnConfirmEn;
    private TextView btnConfirmCn;
    protected RLinearLayout layoutConfirmButtonContainer;
    protected View viewClose;
    protected TextView btnCancelEn;
    protected TextView btnCancelCn;
    /**
     * When non-null at the time init runs, this text replaces the content argument, and the
     * content size and hiding rules are skipped.
     */
    @Deprecated
    private SpannableStringBuilder spannableStringBuilder;
    protected boolean isDark;

    /**
     * Like the other deprecated factories, this forces the dialog non-cancelable and writes no
     * KEY_CANCELABLE, so init leaves that setting alone. Only EN labels are written, so each shown
     * button has a single label at the SINGLE default size.
     */
    @Deprecated
    public static ConfirmDialog newInstance(
            int titleIconResId,
            boolean hasCloseView,
            CharSequence title,
            CharSequence content,
            CharSequence confirmText,
            CharSequence cancelText,
            OnYesOrNoClickListener confirmClick) {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setOnYesOrNoClickListener(confirmClick);
        Bundle mIntent = new Bundle();
        mIntent.putBoolean(KEY_HAS_CLOSE_VIEW, hasCloseView);
        mIntent.putInt(KEY_TITLE_ICON, titleIconResId);
        mIntent.putCharSequence(KEY_TITLE, title);
        mIntent.putCharSequence(KEY_CONTENT, content);
        mIntent.putCharSequence(KEY_CONFIRM_EN, confirmText);
        mIntent.putCharSequence(KEY_CANCEL_EN, cancelText);
        confirmDialog.setArguments(mIntent);
        confirmDialog.setCancelable(false);
        return confirmDialog;
    }

    /**
     * Same as the factory above but without KEY_HAS_CLOSE_VIEW, so getBoolean yields false and
     * init hides the close icon.
     */
    @Deprecated
    public static ConfirmDialog newInstance(
            int titleIconResId,
            CharSequence title,
            CharSequence content,
            CharSequence confirmText,
            CharSequence cancelText,
            OnYesOrNoClickListener confirmClick) {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setOnYesOrNoClickListener(confirmClick);
        Bundle mIntent = new Bundle();
        mIntent.putInt(KEY_TITLE_ICON, titleIconResId);
        mIntent.putCharSequence(KEY_TITLE, title);
        mIntent.putCharSequence(KEY_CONTENT, content);
        mIntent.putCharSequence(KEY_CONFIRM_EN, confirmText);
        mIntent.putCharSequence(KEY_CANCEL_EN, cancelText);
        confirmDialog.setArguments(mIntent);
        confirmDialog.setCancelable(false);
        return confirmDialog;
    }

    /**
     * No icon key is written, so getInt returns 0 and init clears the title drawable.
     */
    @Deprecated
    public static ConfirmDialog newInstance(CharSequence title, CharSequence content, CharSequence confirmText, CharSequence cancelText, OnYesOrNoClickListener confirmClick) {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setOnYesOrNoClickListener(confirmClick);
        Bundle mIntent = new Bundle();
        mIntent.putCharSequence(KEY_TITLE, title);
        mIntent.putCharSequence(KEY_CONTENT, content);
        mIntent.putCharSequence(KEY_CONFIRM_EN, confirmText);
        mIntent.putCharSequence(KEY_CANCEL_EN, cancelText);
        confirmDialog.setArguments(mIntent);
        confirmDialog.setCancelable(false);
        return confirmDialog;
    }

    /**
     * The int size is stored as a float. Unlike the builder, it is written even when not positive,
     * and init then applies it as-is in sp.
     */
    @Deprecated
    public static ConfirmDialog newInstance(CharSequence title, CharSequence content, int contentTextSize, CharSequence confirmText, CharSequence cancelText, OnYesOrNoClickListener confirmClick) {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setOnYesOrNoClickListener(confirmClick);
        Bundle mIntent = new Bundle();
        mIntent.putCharSequence(KEY_TITLE, title);
        mIntent.putCharSequence(KEY_CONTENT, content);
        mIntent.putFloat(KEY_CONTENT_TEXT_SIZE, contentTextSize);
        mIntent.putCharSequence(KEY_CONFIRM_EN, confirmText);
        mIntent.putCharSequence(KEY_CANCEL_EN, cancelText);
        confirmDialog.setArguments(mIntent);
        confirmDialog.setCancelable(false);
        return confirmDialog;
    }

    /**
     * The only factory that writes CN labels. When both labels of a button are given, that button
     * is bilingual and init uses the TOGETHER sizes: CN 10sp and EN 14sp.
     */
    @Deprecated
    public static ConfirmDialog newInstance(CharSequence title, CharSequence content, CharSequence confirmText, CharSequence confirmTextCn, CharSequence cancelText, CharSequence cancelTextCn, OnYesOrNoClickListener confirmClick) {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setOnYesOrNoClickListener(confirmClick);
        Bundle mIntent = new Bundle();
        mIntent.putCharSequence(KEY_TITLE, title);
        mIntent.putCharSequence(KEY_CONTENT, content);
        mIntent.putCharSequence(KEY_CONFIRM_EN, confirmText);
        mIntent.putCharSequence(KEY_CONFIRM_CN, confirmTextCn);
        mIntent.putCharSequence(KEY_CANCEL_EN, cancelText);
        mIntent.putCharSequence(KEY_CANCEL_CN, cancelTextCn);
        confirmDialog.setArguments(mIntent);
        confirmDialog.setCancelable(false);
        return confirmDialog;
    }

    /**
     * No cancel text is written, so init hides the cancel button and pads the lone confirm
     * button's row by 60dp on each side. The close icon is forced on; it dismisses without calling
     * the listener.
     */
    @Deprecated
    public static ConfirmDialog newInstance(CharSequence title, CharSequence content, CharSequence confirmText, OnYesOrNoClickListener confirmClick) {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setOnYesOrNoClickListener(confirmClick);
        Bundle mIntent = new Bundle();
        mIntent.putBoolean(KEY_HAS_CLOSE_VIEW, true);
        mIntent.putCharSequence(KEY_TITLE, title);
        mIntent.putCharSequence(KEY_CONTENT, content);
        mIntent.putCharSequence(KEY_CONFIRM_EN, confirmText);
        confirmDialog.setArguments(mIntent);
        confirmDialog.setCancelable(false);
        return confirmDialog;
    }

    /**
     * Reads only the dark flag here because getLayoutRes needs it in onCreateView, which runs
     * later. Arguments must already be set, as every factory and IntentBuilder show method does;
     * otherwise getArguments returns null and this line throws.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        isDark = args.getBoolean(KEY_IS_DARK, false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Throws if the fragment has no dialog. The transparent background removes the window's
        // default frame, so only the inflated layout is drawn.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rootView = inflater.inflate(getLayoutRes(), container, false);
        extractView(rootView);
        return rootView;
    }

    /**
     * A subclass can return another layout, but that layout must hold every id extractView looks
     * up (unless extractView is overridden too), since init uses those views without null checks.
     */
    @LayoutRes
    protected int getLayoutRes() {
        return isDark ? R.layout.dialog_confirm_dark : R.layout.dialog_confirm;
    }

    /**
     * Caches the views that init and the click handlers use. Runs on each inflation, so the fields
     * always point at the current view tree.
     */
    protected void extractView(View rootView) {
        titleView = rootView.findViewById(R.id.txtTitle);
        contentView = rootView.findViewById(R.id.txtContent);
        layoutButtonContainer = rootView.findViewById(R.id.llBtnContainer);
        layoutCancelButtonContainer = rootView.findViewById(R.id.llCancel);
        btnConfirmEn = rootView.findViewById(R.id.btnConfirm);
        btnConfirmCn = rootView.findViewById(R.id.btnConfirmCn);
        layoutConfirmButtonContainer = rootView.findViewById(R.id.llConfirm);
        btnCancelEn = rootView.findViewById(R.id.btnCancel);
        btnCancelCn = rootView.findViewById(R.id.btnCancelCn);
        viewClose = rootView.findViewById(R.id.iv_title_close);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init depends on the fields filled by extractView in onCreateView, so it must run after
        // that method.
        init();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Width is 75% of the shorter screen side
            DisplayMetrics metrics = requireContext().getResources().getDisplayMetrics();
            final int width = (int) (0.75 * metrics.widthPixels);
            final int height = (int) (0.75 * metrics.heightPixels);
            Window window = dialog.getWindow();
            Objects.requireNonNull(window);
            // For example, 1080 by 2400 px gives 810 and 1800, so the window is 810 px wide, while
            // its height follows the content.
            window.setLayout(Math.min(width, height), ViewGroup.LayoutParams.WRAP_CONTENT);

            // Dark dialogs turn off the dim behind the window, so the screen behind stays at full
            // brightness.
            if (isDark) {
                dialog.getWindow().setDimAmount(0F);
            }
        }
    }

    protected void init() {
        layoutButtonContainer.setShowDividers(2);
        layoutButtonContainer.setDividerSize(ConvertUtils.dp2px(8));
        Bundle args = getArguments();
        boolean hasCloseView = args.getBoolean(KEY_HAS_CLOSE_VIEW);
        int titleIconResId = args.getInt(KEY_TITLE_ICON);
        CharSequence title = args.getCharSequence(KEY_TITLE);
        CharSequence content = args.getCharSequence(KEY_CONTENT);
        CharSequence confirmTextEn = args.getCharSequence(KEY_CONFIRM_EN);
        CharSequence confirmTextCn = args.getCharSequence(KEY_CONFIRM_CN);
        CharSequence cancelTextEn = args.getCharSequence(KEY_CANCEL_EN);
        CharSequence cancelTextCn = args.getCharSequence(KEY_CANCEL_CN);
        // Missing keys fall back here: content size to 14 and button sizes to -1. The size
        // branches below treat -1 as "pick the default for one or two labels".
        float contentTextSize = args.getFloat(KEY_CONTENT_TEXT_SIZE, DEFAULT_CONTENT_SIZE);
        boolean fullCircleButton = args.getBoolean(KEY_BUTTON_STYLE_FULL_CIRCLE);
        float buttonTextSizeCn = args.getFloat(KEY_BUTTON_TEXT_SIZE_CN, -1);
        float buttonTextSizeEn = args.getFloat(KEY_BUTTON_TEXT_SIZE_EN, -1);

        // Only builder-made arguments carry this key. For factory-made dialogs, the
        // setCancelable(false) call from the factory stands.
        if (args.containsKey(KEY_CANCELABLE)) {
            setCancelable(args.getBoolean(KEY_CANCELABLE));
        }

        if (hasCloseView) {
            viewClose.setVisibility(View.VISIBLE);
            viewClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The icon is disabled first so a second tap before dismissal does nothing.
                    // This path calls no listener method.
                    viewClose.setEnabled(false);
                    dismissAllowingStateLoss();
                }
            });
        } else {
            viewClose.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        // Ids of 0 or below clear the start drawable. 0 is what getInt returns when no icon key
        // was written.
        if (titleIconResId > 0) {
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(titleIconResId, 0, 0, 0);
        } else {
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Span text takes priority. In this branch the view keeps the layout's text size and stays
        // visible even if the spans are empty.
        if (getSpannableStringBuilder() != null) {
            contentView.setText(getSpannableStringBuilder());
        } else {
            contentView.setText(content);
            contentView.setTextSize(contentTextSize);
            if (TextUtils.isEmpty(content)) {
                contentView.setVisibility(View.GONE);
            }
        }
        // A button is shown when at least one of its two labels is non-empty. Null and empty text
        // both count as missing.
        if (TextUtils.isEmpty(confirmTextEn) && TextUtils.isEmpty(confirmTextCn)) {
            layoutConfirmButtonContainer.setVisibility(View.GONE);
        } else {
            layoutConfirmButtonContainer.setVisibility(View.VISIBLE);
            if (fullCircleButton) {
                layoutConfirmButtonContainer.getHelper().setCornerRadius(SizeUtils.dp2px(25));
            } else {
                layoutConfirmButtonContainer.getHelper().setCornerRadius(SizeUtils.dp2px(8));
            }
            // bilingualButton ends true only if both labels are set. For example, EN only hides
            // the CN view and gives EN 15sp, while both set give CN 10sp and EN 14sp. Explicit
            // positive sizes override either case.
            boolean bilingualButton = true;
            if (TextUtils.isEmpty(confirmTextEn)) {
                bilingualButton = false;
                btnConfirmEn.setVisibility(View.GONE);
            } else {
                btnConfirmEn.setText(confirmTextEn);
            }
            if (TextUtils.isEmpty(confirmTextCn)) {
                bilingualButton = false;
                btnConfirmCn.setVisibility(View.GONE);
            } else {
                btnConfirmCn.setText(confirmTextCn);
            }

            // A size is set even on a hidden label, and a positive explicit size wins over the
            // one-or-two-label defaults.
            if (buttonTextSizeCn > 0) {
                btnConfirmCn.setTextSize(buttonTextSizeCn);
            } else if (bilingualButton) {
                btnConfirmCn.setTextSize(DEFAULT_BUTTON_SIZE_CN_TOGETHER);
            } else {
                btnConfirmCn.setTextSize(DEFAULT_BUTTON_SIZE_CN_SINGLE);
            }

            if (buttonTextSizeEn > 0) {
                btnConfirmEn.setTextSize(buttonTextSizeEn);
            } else if (bilingualButton) {
                btnConfirmEn.setTextSize(DEFAULT_BUTTON_SIZE_EN_TOGETHER);
            } else {
                btnConfirmEn.setTextSize(DEFAULT_BUTTON_SIZE_EN_SINGLE);
            }
        }
        // Mirrors the confirm logic above using the cancel labels and the same size arguments, so
        // an explicit size applies to both buttons alike.
        if (TextUtils.isEmpty(cancelTextEn) && TextUtils.isEmpty(cancelTextCn)) {
            layoutCancelButtonContainer.setVisibility(View.GONE);
        } else {
            layoutCancelButtonContainer.setVisibility(View.VISIBLE);
            if (fullCircleButton) {
                layoutCancelButtonContainer.getHelper().setCornerRadius(SizeUtils.dp2px(25));
            } else {
                layoutCancelButtonContainer.getHelper().setCornerRadius(SizeUtils.dp2px(8));
            }

            boolean bilingualButton = true;
            if (TextUtils.isEmpty(cancelTextEn)) {
                bilingualButton = false;
                btnCancelEn.setVisibility(View.GONE);
            } else {
                btnCancelEn.setText(cancelTextEn);
            }
            if (TextUtils.isEmpty(cancelTextCn)) {
                bilingualButton = false;
                btnCancelCn.setVisibility(View.GONE);
            } else {
                btnCancelCn.setText(cancelTextCn);
            }

            if (buttonTextSizeCn > 0) {
                btnCancelCn.setTextSize(buttonTextSizeCn);
            } else if (bilingualButton){
                btnCancelCn.setTextSize(DEFAULT_BUTTON_SIZE_CN_TOGETHER);
            } else {
                btnCancelCn.setTextSize(DEFAULT_BUTTON_SIZE_CN_SINGLE);
            }

            if (buttonTextSizeEn > 0) {
                btnCancelEn.setTextSize(buttonTextSizeEn);
            } else if (bilingualButton){
                btnCancelEn.setTextSize(DEFAULT_BUTTON_SIZE_EN_TOGETHER);
            } else {
                btnCancelEn.setTextSize(DEFAULT_BUTTON_SIZE_EN_SINGLE);
            }
        }

        // When both buttons are visible, they share the row with 24dp side padding. With one or
        // none visible, the padding is 60dp per side.
        if (layoutCancelButtonContainer.getVisibility() == View.VISIBLE && layoutConfirmButtonContainer.getVisibility() == View.VISIBLE) {
            int padding = SizeUtils.dp2px(24);
            layoutButtonContainer.setPadding(padding, 0, padding, 0);
        } else {
            int padding = SizeUtils.dp2px(60);
            layoutButtonContainer.setPadding(padding, 0, padding, 0);
        }

        // The listener runs before both buttons are disabled and the dialog is dismissed.
        // Disabling both stops a quick second tap on either button from firing another callback.
        // dismissAllowingStateLoss still dismisses if state has already been saved.
        layoutConfirmButtonContainer.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.confirm();
            }
            layoutCancelButtonContainer.setEnabled(false);
            layoutConfirmButtonContainer.setEnabled(false);

            dismissAllowingStateLoss();
        });
        layoutCancelButtonContainer.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.cancel();
            }
            layoutCancelButtonContainer.setEnabled(false);
            layoutConfirmButtonContainer.setEnabled(false);
            dismissAllowingStateLoss();
        });
    }

    /**
     * The click lambdas read this field when tapped, so a later call replaces the target. It is
     * not kept in the arguments.
     */
    public void setOnYesOrNoClickListener(OnYesOrNoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Deprecated
    public SpannableStringBuilder getSpannableStringBuilder() {
        return spannableStringBuilder;
    }

    @Deprecated
    public void setSpannableStringBuilder(SpannableStringBuilder spannableStringBuilder) {
        this.spannableStringBuilder = spannableStringBuilder;
    }

    /**
     * True only for the four landscape request constants checked here. Unspecified, sensor,
     * portrait and any other value return false.
     */
    public static boolean isFixedOrientationLandscape(Activity activity) {
        final int orientation = activity.getRequestedOrientation();
        return orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    /**
     * Collects settings in fields and writes them to a Bundle only in getIntent, so the setters
     * can be called in any order before show or showNow. Defaults are: no close icon, no icon, not
     * cancelable, 8dp-rounded buttons and the light layout.
     */
    public static class IntentBuilder {

        private boolean hasCloseView = false;
        private int titleIconRes = 0;
        private CharSequence title;
        private CharSequence content;
        /**
         * -1 marks an unset size. getIntent writes only positive sizes, so init then uses its own
         * defaults.
         */
        private float contentTextSize = -1;
        private float buttonTextSizeEn = -1;
        private float buttonTextSizeCn = -1;
        private CharSequence confirmButtonTextEn;
        private CharSequence confirmButtonTextCn;
        private CharSequence cancelButtonTextEn;
        private CharSequence cancelButtonTextCn;
        private boolean cancelable;
        private boolean isFullCircleStyleButton;
        private boolean isDark;
        /**
         * Returned by getContext. Building the Bundle does not use it.
         */
        private final Context context;

        protected OnYesOrNoClickListener callback;
        /**
         * One Bundle per builder, reused by every getIntent call, so each dialog shown from this
         * builder receives the same Bundle object.
         */
        private final Bundle intent;

        public IntentBuilder(Context context) {
            this.context = context;
            this.intent = new Bundle();
        }

        public IntentBuilder setHasCloseView(boolean hasCloseView) {
            this.hasCloseView = hasCloseView;
            return this;
        }

        public IntentBuilder setTitleIcon(int titleIconRes) {
            this.titleIconRes = titleIconRes;
            return this;
        }

        public IntentBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public IntentBuilder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public IntentBuilder setContentTextSize(float contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        /**
         * Passing 0 or a negative value for either size keeps the default sizes for that label.
         */
        public IntentBuilder setButtonTextSize(float textSizeEn, float textSizeCn) {
            this.buttonTextSizeEn = textSizeEn;
            this.buttonTextSizeCn = textSizeCn;
            return this;
        }

        /**
         * Takes the CN label first, then EN. Either may be null or empty to hide that label, and
         * if both are empty the confirm button is hidden.
         */
        public IntentBuilder setConfirmButtonText(CharSequence confirmButtonTextCn, CharSequence confirmButtonTextEn) {
            this.confirmButtonTextCn = confirmButtonTextCn;
            this.confirmButtonTextEn = confirmButtonTextEn;
            return this;
        }

        public IntentBuilder setCancelButtonText(CharSequence cancelButtonTextCn, CharSequence cancelButtonTextEn) {
            this.cancelButtonTextCn = cancelButtonTextCn;
            this.cancelButtonTextEn = cancelButtonTextEn;
            return this;
        }

        /**
         * getIntent always writes this, so init applies it to builder-made dialogs. It is false
         * unless set.
         */
        public IntentBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public IntentBuilder setCallback(OnYesOrNoClickListener callback) {
            this.callback = callback;
            return this;
        }

        public IntentBuilder setIsFullCircleStyleButton(boolean isFullCircleStyleButton) {
            this.isFullCircleStyleButton = isFullCircleStyleButton;
            return this;
        }

        public IntentBuilder isDark(boolean isDark) {
            this.isDark = isDark;
            return this;
        }

        /**
         * Writes every field on each call, overwriting earlier values in the shared Bundle. Sizes
         * are written only when positive, matching the -1 defaults init uses.
         */
        public Bundle getIntent() {
            Bundle mIntent = this.intent;

            mIntent.putBoolean(KEY_HAS_CLOSE_VIEW, hasCloseView);
            mIntent.putInt(KEY_TITLE_ICON, titleIconRes);
            mIntent.putCharSequence(KEY_TITLE, title);
            mIntent.putCharSequence(KEY_CONTENT, content);
            mIntent.putCharSequence(KEY_CONFIRM_EN, confirmButtonTextEn);
            mIntent.putCharSequence(KEY_CONFIRM_CN, confirmButtonTextCn);
            mIntent.putCharSequence(KEY_CANCEL_CN, cancelButtonTextCn);
            mIntent.putCharSequence(KEY_CANCEL_EN, cancelButtonTextEn);
            mIntent.putBoolean(KEY_CANCELABLE, cancelable);
            mIntent.putBoolean(KEY_BUTTON_STYLE_FULL_CIRCLE, isFullCircleStyleButton);
            mIntent.putBoolean(KEY_IS_DARK, isDark);

            if (contentTextSize > 0) {
                mIntent.putFloat(KEY_CONTENT_TEXT_SIZE, contentTextSize);
            }
            if (buttonTextSizeCn > 0) {
                mIntent.putFloat(KEY_BUTTON_TEXT_SIZE_CN, buttonTextSizeCn);
            }
            if (buttonTextSizeEn > 0) {
                mIntent.putFloat(KEY_BUTTON_TEXT_SIZE_EN, buttonTextSizeEn);
            }
            return mIntent;
        }

        /**
         * Each call creates a new dialog with the current settings. DialogFragment.showNow commits
         * its transaction immediately, while show below commits it asynchronously.
         */
        public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
            ConfirmDialog confirmDialog = new ConfirmDialog();
            confirmDialog.setOnYesOrNoClickListener(callback);
            confirmDialog.setArguments(getIntent());
            confirmDialog.showNow(manager, tag);
        }

        public void show(@NonNull FragmentManager manager, @Nullable String tag) {
            ConfirmDialog confirmDialog = new ConfirmDialog();
            confirmDialog.setOnYesOrNoClickListener(callback);
            confirmDialog.setArguments(getIntent());
            confirmDialog.show(manager, tag);
        }

        Context getContext() {
            return context;
        }
    }
}
