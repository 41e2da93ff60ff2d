/*
 * Bottom-anchored dialog for entering one subtitle line in English and Chinese. The English field
 * accepts only the characters in PATTERNS, and the fields can be prefilled from the "textEn" and
 * "textCn" arguments. The translate icon and the OK button send text to TranslateViewModel. Its
 * two LiveData notifiers write each result into the opposite field. Focus decides the direction of
 * translation and the icon shown. Every dismissal ends in confirm(), which hands both texts to the
 * registered listener.
 */
package com.tencent.qcloud.ugckit.component.dialogfragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.KeyboardUtils;
import com.tencent.qcloud.ugckit.R;
import com.tencent.qcloud.ugckit.utils.ScreenUtils;
import com.tencent.qcloud.ugckit.vm.TranslateViewModel;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.util.OnSingleClickListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TCWordInputDialogFragment extends DialogFragment implements View.OnClickListener {
    String TAG = "TCWordInputDialogFragment";
    EditText cnEditText;
    EditText enEditText;
    OnTranslateConfirmOkListener translateConfirmOkListener;
    TranslateViewModel viewModel;
    ImageView translateImage;

    /**
     * Whole-string match against letters, digits, whitespace and the listed punctuation; the
     * trailing + means an empty string never matches.
     */
    Pattern PATTERNS = Pattern.compile("^[A-Za-z\\s0-9 \\-_\\?\\.\\!~@#$,:()\\[\\]\\<\\>'/\\%\\+\\*\\/\\&=;\\|{}$]+$");
    /**
     * Tests only the inserted chunk, not the resulting text. Returning "" drops the whole
     * insertion and null keeps it. Typing "a" is kept; pasting "ab中" is dropped entirely. A
     * deletion has an empty source, so it returns "", which is the same as accepting it.
     */
    private InputFilter typeFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = PATTERNS.matcher(source.toString());
            if (!(matcher.matches())) {
                return "";
            }
            return null;
        }
    };

    /**
     * Runs from onCreateView, before the content view is set, so the title feature can still be
     * removed; the background is made transparent so only the layout's own drawing shows.
     */
    private void setDialogStyle() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                //去掉遮罩
                layoutParams.dimAmount = 0f;
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                layoutParams.gravity = Gravity.BOTTOM;
                window.setAttributes(layoutParams);
                //计算菜单的宽度并设置
                int screenWidth = ScreenUtils.getScreenWidth(dialog.getContext());
                // Full screen width with height wrapped to the content, so the panel spans the
                // bottom like an input bar.
                window.setLayout(screenWidth, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Focus must be taken before the soft keyboard is requested, or the keyboard has no target;
     * the null check covers a call made before the views are bound.
     */
    private void showKeyboard(EditText editText) {
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            editText.setSelection(editText.getText().length());//光标停留在最后的位置
            KeyboardUtils.showSoftInput(editText);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setDialogStyle();
        // Scoped to this fragment, so the notifiers below only deliver results from requests this
        // dialog made.
        viewModel = new ViewModelProvider(this).get(TranslateViewModel.class);
        return inflater.inflate(R.layout.fragment_input_word_en_cn, null, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.img_translate).setOnClickListener(new OnSingleClickListener(this, 1000L));
        view.findViewById(R.id.ugc_translate_ok).setOnClickListener(new OnSingleClickListener(this, 1000L));
        enEditText = view.findViewById(R.id.word_et_content_en);
        cnEditText = view.findViewById(R.id.word_et_content_cn);
        translateImage = view.findViewById(R.id.img_translate);
        // Missing keys fall back to "". The prefilled text is set before the filter is installed,
        // so it is not checked against PATTERNS.
        if (getArguments() != null) {
            String textEn = getArguments().getString("textEn", "");
            String textCn = getArguments().getString("textCn", "");
            enEditText.setText(textEn);
            cnEditText.setText(textCn);
        }
        // TextView applies its filters in setText, so any later setText on this field, including a
        // translated result, must pass this filter or is replaced by "".
        enEditText.setFilters(new InputFilter[]{typeFilter});
        // Delayed 200 ms and posted through the view so focus and the keyboard are requested after
        // the dialog window is shown.
        cnEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(cnEditText);
            }
        }, 200);

        // The pair's second element is the translated text; it replaces whatever the Chinese field
        // holds.
        viewModel.translationToChineseNotifier.observe(getViewLifecycleOwner(), new Observer<Pair<String, String>>() {
            @Override
            public void onChanged(Pair<String, String> stringStringPair) {
                cnEditText.setText(stringStringPair.second);
            }
        });

        viewModel.translationToEnglishNotifier.observe(getViewLifecycleOwner(), new Observer<Pair<String, String>>() {
            @Override
            public void onChanged(Pair<String, String> stringStringPair) {
                LogUtils.e(TAG, "viewModel.mEnglishData.observe===onChagne===>" + stringStringPair.first + " second=" + stringStringPair.second);
                enEditText.setText(stringStringPair.second);
                // After an English result arrives, the field switches to the email-address text
                // variation and shows a Done action on the keyboard.
                enEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                enEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            }
        });

        // The icon tracks the focused field, and translate() also reads focus, so the icon shows
        // the direction the next translation will take.
        enEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    translateImage.setImageResource(R.mipmap.ugc_translate_en_to_cn);
                }
            }
        });
        cnEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    translateImage.setImageResource(R.mipmap.ugc_translate_cn_to_en);
                }
            }
        });
    }

    /**
     * OK with Chinese filled and English empty starts a translation instead of closing, since
     * confirm() would otherwise drop the Chinese text. For example, ("", "你好") translates, while
     * ("hi", "") or ("hi", "你好") hides the keyboard and dismisses, and onDismiss then reports the
     * texts.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ugc_translate_ok) {
            String enText = enEditText.getText().toString();
            if (!TextUtils.isEmpty(cnEditText.getText().toString()) && TextUtils.isEmpty(enText)) {
                translate();
            } else {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(enEditText.getWindowToken(), 0);
                dismiss();
            }
        } else if (v.getId() == R.id.img_translate) {
            translate();
        }
    }

    /**
     * English to Chinese only when the English field has focus and is not empty. Every other case
     * translates the Chinese field to English, even when that field is empty.
     */
    private void translate() {
        if (enEditText.hasFocus() && !TextUtils.isEmpty(enEditText.getText().toString())) {
            viewModel.translationToChinese(enEditText.getText().toString());
        } else {
            viewModel.translateToEnglish(cnEditText.getText().toString());
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs on every dismissal, including back or outside taps, and before super. The listener
        // is called only when it has been set.
        confirm();
        super.onDismiss(dialog);
    }

    /**
     * Chinese text is never reported without English: ("", "你好") becomes ("", ""). English may
     * still be reported empty.
     */
    private void confirm() {
        String enText = enEditText.getText().toString();
        String cnText = cnEditText.getText().toString();
        if (!TextUtils.isEmpty(cnText) && TextUtils.isEmpty(enText)) {
            cnText = "";
        }

        if (translateConfirmOkListener != null) {
            translateConfirmOkListener.onTranslateConfirmOk(enText, cnText);
        }
    }

    /**
     * Receives the final English and Chinese text each time the dialog is dismissed.
     */
    public interface OnTranslateConfirmOkListener {
        public void onTranslateConfirmOk(String en, String cn);
    }

    public void setTranslateConfirmOkListener(OnTranslateConfirmOkListener translateConfirmOkListener) {
        this.translateConfirmOkListener = translateConfirmOkListener;
    }
}
