package com.bralatec.lib_common.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * A RadioGroup for CheckableLayout children (such as CheckableLinearLayout) instead of
 * RadioButtons: checking one child unchecks the others, and the group reports the change with the
 * id of the newly and of the previously checked child. Children without an id get one.
 */
public class RadioGroupEx extends LinearLayout {

    private int mCheckedId = View.NO_ID;
    private boolean mProtectFromCheckedChange = false;
    private RadioGroupOnCheckedChangeListenerEx mOnCheckedChangeListener;

    private final CheckableViewOnCheckedChangeListenerEx mChildOnCheckedChangeListener = new CheckableViewOnCheckedChangeListenerEx() {
        @Override
        public void onCheckedChanged(CheckableLayout checkableLayout, boolean isChecked) {
            if (mProtectFromCheckedChange) {
                return;
            }
            int id = ((View) checkableLayout).getId();
            if (isChecked) {
                mProtectFromCheckedChange = true;
                if (mCheckedId != View.NO_ID && mCheckedId != id) {
                    setCheckedStateForView(mCheckedId, false);
                }
                mProtectFromCheckedChange = false;
                setCheckedId(id);
            } else if (mCheckedId == id) {
                setCheckedId(View.NO_ID);
            }
        }
    };

    public RadioGroupEx(Context context) {
        super(context);
        init();
    }

    public RadioGroupEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RadioGroupEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (parent == RadioGroupEx.this && child instanceof CheckableLayout) {
                    if (child.getId() == View.NO_ID) {
                        child.setId(View.generateViewId());
                    }
                    ((CheckableLayout) child).setOnCheckedChangeWidgetListener(mChildOnCheckedChangeListener);
                    if (((CheckableLayout) child).isChecked()) {
                        mChildOnCheckedChangeListener.onCheckedChanged((CheckableLayout) child, true);
                    }
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                if (parent == RadioGroupEx.this && child instanceof CheckableLayout) {
                    ((CheckableLayout) child).setOnCheckedChangeWidgetListener(null);
                    if (child.getId() == mCheckedId) {
                        setCheckedId(View.NO_ID);
                    }
                }
            }
        });
    }

    /**
     * Checks the child with id, or clears the selection for View.NO_ID (-1).
     */
    public void check(int id) {
        if (id != View.NO_ID && id == mCheckedId) {
            return;
        }
        if (mCheckedId != View.NO_ID) {
            setCheckedStateForView(mCheckedId, false);
        }
        if (id != View.NO_ID) {
            setCheckedStateForView(id, true);
        }
        setCheckedId(id);
    }

    public void clearCheck() {
        check(View.NO_ID);
    }

    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    public void setOnCheckedChangeListener(RadioGroupOnCheckedChangeListenerEx listener) {
        mOnCheckedChangeListener = listener;
    }

    private void setCheckedId(int id) {
        int last = mCheckedId;
        if (last == id) {
            return;
        }
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId, last);
        }
    }

    private void setCheckedStateForView(int viewId, boolean checked) {
        View checkedView = findViewById(viewId);
        if (checkedView instanceof Checkable) {
            boolean protect = mProtectFromCheckedChange;
            mProtectFromCheckedChange = true;
            ((Checkable) checkedView).setChecked(checked);
            mProtectFromCheckedChange = protect;
        }
    }

    /**
     * A child the group can check: a Checkable that reports its changes to the group's widget
     * listener as well as to its own listener, and has a text.
     */
    public interface CheckableLayout extends Checkable {
        void setOnCheckedChangeWidgetListener(CheckableViewOnCheckedChangeListenerEx listener);

        void setOnCheckedChangeListener(CheckableViewOnCheckedChangeListenerEx listener);

        CharSequence getText();
    }

    public interface CheckableViewOnCheckedChangeListenerEx {
        void onCheckedChanged(CheckableLayout checkableLayout, boolean isChecked);
    }

    public interface RadioGroupOnCheckedChangeListenerEx {
        void onCheckedChanged(RadioGroupEx group, int checkedId, int last);
    }

    /**
     * The checked state of a CheckableLayout view: a click toggles it (as a radio button a click
     * only checks), an interceptor can swallow clicks, the drawable state gets state_checked, and
     * the state survives through onSaveInstanceState/onRestoreInstanceState.
     */
    public static class CheckableHelper<T extends View & CheckableLayout> {

        private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

        private final T mView;
        private boolean mChecked;
        private boolean mAsRadioButton;
        private boolean mBroadcasting;
        private CheckableViewOnCheckedChangeListenerEx mOnCheckedChangeWidgetListener;
        private CheckableViewOnCheckedChangeListenerEx mOnCheckedChangeListener;
        private CheckableLinearLayout.OnCheckerInterceptor mOnCheckerInterceptor;

        public CheckableHelper(T view) {
            mView = view;
            mView.setClickable(true);
            mView.setOnClickListener(v -> {
                if (mOnCheckerInterceptor != null && mOnCheckerInterceptor.onInterceptClick(v)) {
                    return;
                }
                toggle();
            });
        }

        public boolean isAsRadioButton() {
            return mAsRadioButton;
        }

        public void setAsRadioButton(boolean asRadioButton) {
            mAsRadioButton = asRadioButton;
        }

        public boolean isChecked() {
            return mChecked;
        }

        public void setChecked(boolean checked) {
            if (mChecked == checked) {
                return;
            }
            mChecked = checked;
            mView.refreshDrawableState();
            if (mBroadcasting) {
                return;
            }
            mBroadcasting = true;
            if (mOnCheckedChangeWidgetListener != null) {
                mOnCheckedChangeWidgetListener.onCheckedChanged(mView, mChecked);
            }
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(mView, mChecked);
            }
            mBroadcasting = false;
        }

        public void toggle() {
            if (mAsRadioButton && mChecked) {
                return;
            }
            setChecked(!mChecked);
        }

        public void setOnCheckedChangeWidgetListener(CheckableViewOnCheckedChangeListenerEx listener) {
            mOnCheckedChangeWidgetListener = listener;
        }

        public void setOnCheckedChangeListener(CheckableViewOnCheckedChangeListenerEx listener) {
            mOnCheckedChangeListener = listener;
        }

        public void setOnCheckerInterceptor(CheckableLinearLayout.OnCheckerInterceptor interceptor) {
            mOnCheckerInterceptor = interceptor;
        }

        /**
         * Adds state_checked into the free slot the view reserved at the end of drawableState.
         */
        public int[] onCreateDrawableState(int[] drawableState) {
            if (!mChecked) {
                return drawableState;
            }
            int i = drawableState.length - 1;
            while (i >= 0 && drawableState[i] == 0) {
                i--;
            }
            int slot = i + 1;
            if (slot >= drawableState.length) {
                int[] grown = new int[drawableState.length + 1];
                System.arraycopy(drawableState, 0, grown, 0, drawableState.length);
                drawableState = grown;
            }
            drawableState[slot] = CHECKED_STATE_SET[0];
            return drawableState;
        }

        public Parcelable onSaveInstanceState(Parcelable superState) {
            SavedState ss = new SavedState(superState);
            ss.checked = mChecked;
            return ss;
        }

        public Parcelable getSuperState(Parcelable state) {
            if (state instanceof SavedState) {
                return ((SavedState) state).getSuperState();
            }
            return state;
        }

        public void onRestoreInstanceState(Parcelable state) {
            if (state instanceof SavedState) {
                setChecked(((SavedState) state).checked);
            }
        }
    }

    static class SavedState extends View.BaseSavedState {
        boolean checked;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            checked = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(checked ? 1 : 0);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
