/*
 * Shows a four-digit code by mirroring the text of one EditText into four TextView cells. The
 * EditText is stacked over the cells with transparent text and no cursor, so it takes all typing
 * while only the cells show digits. Its TextWatcher first redraws the cells through updateCells
 * and then tells the two listeners. A key listener reports delete presses on an already empty
 * field. activate switches the accent outline on or off, and the focus methods move focus, which
 * the Listener hears through the focus change listener.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bralatec.lib_common.R;

/**
 * A code input of four digit cells. Typing goes into a transparent EditText laid over the cells,
 * which show one digit each. The complete listener hears every change of the content (with
 * deleteContent for deletions), the all-complete listener only a full code.
 */
public class VerificationCodeView extends FrameLayout {

    /**
     * Sets both the number of cells and the EditText's length limit, so the content never holds
     * more characters than there are cells.
     */
    private static final int CELL_COUNT = 4;

    private final LinearLayout mCellContainer;
    private final TextView[] mCells = new TextView[CELL_COUNT];
    private final EditText mEditText;
    /**
     * Changed only by activate; while false, updateCells gives no cell the accent stroke.
     */
    private boolean mActivated;
    private InputCompleteListener mInputCompleteListener;
    private InputAllCompleteListener mInputAllCompleteListener;
    private Listener mListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCellContainer = new LinearLayout(context);
        mCellContainer.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CELL_COUNT; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            cell.setTextColor(ContextCompat.getColor(context, R.color.Black_333333));
            // Cells are fixed 48dp squares, and every cell but the first gets a 12dp left gap, so
            // the row is 4 × 48 + 3 × 12 = 228dp wide.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(48), dp(48));
            if (i > 0) {
                params.leftMargin = dp(12);
            }
            mCellContainer.addView(cell, params);
            mCells[i] = cell;
        }
        addView(mCellContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mEditText = new EditText(context);
        mEditText.setBackground(null);
        // The EditText is added after the cell container and fills the whole frame, so it sits on
        // top and receives the taps while its text stays invisible.
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CELL_COUNT)});
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mEditText.addTextChangedListener(new TextWatcher() {
            private int mBeforeLength;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the length from before each edit so afterTextChanged can tell a deletion
                // from typing; for example, "123" becoming "12" gives 2 < 3, which counts as a
                // deletion.
                mBeforeLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cells are refreshed before any listener runs, so a listener already sees the
                // new digits on screen.
                updateCells();
                // An edit that keeps or grows the length counts as typing, not as a deletion.
                boolean deleted = s.length() < mBeforeLength;
                if (mInputCompleteListener != null) {
                    if (deleted) {
                        mInputCompleteListener.deleteContent();
                    } else {
                        // Fires on every non-shrinking change, whether or not all cells are
                        // filled.
                        mInputCompleteListener.inputComplete();
                    }
                }
                if (mInputAllCompleteListener != null) {
                    if (deleted) {
                        mInputAllCompleteListener.deleteContent();
                    } else if (s.length() == CELL_COUNT) {
                        mInputAllCompleteListener.inputAllComplete();
                    }
                }
            }
        });
        mEditText.setOnKeyListener((v, keyCode, event) -> {
            // An empty field still reports the delete key.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                    && mEditText.length() == 0) {
                if (mInputCompleteListener != null) {
                    mInputCompleteListener.deleteContent();
                }
                if (mInputAllCompleteListener != null) {
                    mInputAllCompleteListener.deleteContent();
                }
            }
            // Returning false leaves the key to the EditText's normal handling; this listener only
            // adds the extra deleteContent calls.
            return false;
        });
        mEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (mListener != null) {
                mListener.onFocusChange(VerificationCodeView.this, hasFocus);
            }
        });
        // Draws the empty cells with their backgrounds before any input arrives.
        updateCells();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Rebuilds each cell's text and background from the current content on every call, so no cell
     * keeps state between calls.
     */
    private void updateCells() {
        String content = getInputContent();
        for (int i = 0; i < CELL_COUNT; i++) {
            mCells[i].setText(i < content.length() ? String.valueOf(content.charAt(i)) : "");
            // The next cell to fill is outlined in the accent colour while the view is active.
            boolean current = mActivated && (i == content.length() || (i == CELL_COUNT - 1 && content.length() == CELL_COUNT));
            // Each cell gets a new drawable on every update, so changing one cell's stroke never
            // changes another cell.
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(6));
            background.setColor(ContextCompat.getColor(getContext(), R.color.color_f2f2f2));
            if (current) {
                background.setStroke(dp(1), ContextCompat.getColor(getContext(), R.color.colorAccent));
            }
            mCells[i].setBackground(background);
        }
    }

    public EditText getEditText() {
        return mEditText;
    }

    /**
     * The digits typed so far.
     */
    public String getInputContent() {
        return mEditText.getText().toString();
    }

    /**
     * Marks this view as the one being typed into.
     */
    public void activate(boolean activated) {
        mActivated = activated;
        updateCells();
    }

    /**
     * The field is made focusable before requestFocus, and only then is the soft keyboard shown
     * for it.
     */
    public void requestViewFocus() {
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        KeyboardUtils.showSoftInput(mEditText);
    }

    public void clearViewFocus() {
        mEditText.clearFocus();
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        mInputCompleteListener = listener;
    }

    public void setInputAllCompleteListener(InputAllCompleteListener listener) {
        mInputAllCompleteListener = listener;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public interface InputCompleteListener {
        /** The content changed by typing. */
        void inputComplete();

        /**
         * Called both after an edit that shortens the content and when delete is pressed on an
         * empty field.
         */
        void deleteContent();
    }

    public interface InputAllCompleteListener {
        /** Every cell is filled. */
        void inputAllComplete();

        /**
         * Called on the same two delete paths as InputCompleteListener.deleteContent.
         */
        void deleteContent();
    }

    public interface Listener {
        void onFocusChange(VerificationCodeView view, boolean focus);
    }
}
