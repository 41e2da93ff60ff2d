/*
 * Wraps one inflated layout and gives typed, cached access to its child views by id, so a dialog
 * can fill in and wire up its content. A static factory inflates the layout and records its id.
 * getView finds each child once and keeps it in a sparse array. Every setter goes through getView
 * and returns the same holder, so calls can be chained.
 */
package com.bralatec.flo_app.utils.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

public class DialogViewHolder {

    /**
     * Holds the child views already looked up, keyed by view id, and is filled lazily by getView.
     */
    private SparseArray<View> mViews;
    private Context mContext;
    private View mConvertView;

    /**
     * The constructor is private, so holders are made only through the static factories, which
     * also record the layout id.
     */
    private DialogViewHolder(Context context, View itemView) {
        this.mContext = context;
        mConvertView = itemView;
        mViews = new SparseArray<View>();

    }

    /**
     * Holds the layout resource id the holder was inflated from; it stays 0 unless set through
     * setIndex.
     */
    private int mLayoutId;

    public static DialogViewHolder getDialogViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false, so the parent, when given, only supplies layout parameters and
        // the view is not added to it.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        DialogViewHolder holder = new DialogViewHolder(context, itemView);
        holder.setIndex(layoutId);
        return holder;
    }

    /**
     * With a null parent, LayoutInflater does not apply the root element's layout attributes as
     * layout parameters.
     */
    public static DialogViewHolder getDialogViewHolder(Context context, int layoutId) {
        return getDialogViewHolder(context, null, layoutId);
    }

    /**
     * The return type is inferred from the caller's variable through an unchecked cast, so asking
     * for the wrong type fails with ClassCastException at the caller's assignment, not here. A
     * null from findViewById is stored too, but SparseArray.get returns null for it, so the lookup
     * is repeated on the next call.
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public DialogViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }


    public String getText(int viewId) {
        TextView view = getView(viewId);
        return view.getText().toString();
    }

    public DialogViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }


    public DialogViewHolder setImageBitmap(int viewId, Bitmap bm) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bm);
        return this;
    }


    public DialogViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }


    public DialogViewHolder setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }


    public DialogViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public DialogViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public DialogViewHolder setTextColorRes(int viewId, int textColorRes) {
        TextView view = getView(viewId);
        // Resolves the colour resource through the context the holder was built with.
        view.setTextColor(mContext.getResources().getColor(textColorRes));
        return this;
    }

    @SuppressLint("NewApi")
    public DialogViewHolder setAlpha(int viewId, float value) {
        // View.setAlpha arrived in API 11. On older levels, a zero-length AlphaAnimation with
        // fillAfter holds the view at that alpha.
        if (Build.VERSION.SDK_INT >= 11) {
            this.getView(viewId).setAlpha(value);
        } else {
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0);
            alpha.setFillAfter(true);
            this.getView(viewId).startAnimation(alpha);
        }
        return this;

    }

    public DialogViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // A hidden view is set to GONE and takes no space in its layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public DialogViewHolder setInvisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // The flag is inverted compared with setVisible: true hides the view but keeps its space,
        // and false shows it.
        view.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        return this;
    }


    public DialogViewHolder linkify(int viewId) {
        TextView view = getView(viewId);
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }


    /**
     * Each listed id gets the typeface. The subpixel flag is OR-ed in, so the view's existing
     * paint flags stay set.
     */
    public DialogViewHolder setTypeface(Typeface typeface, int... viewIds) {
        for (int viewId : viewIds) {
            TextView view = getView(viewId);
            view.setTypeface(typeface);
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }


    public DialogViewHolder setProgress(int viewId, int progress) {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
        return this;
    }


    public DialogViewHolder setProgress(int viewId, int progress, int max) {
        ProgressBar view = getView(viewId);
        // The max is set before the progress so that a value above the old max is not clamped. For
        // example, with an old max of 100, setProgress(id, 150, 200) ends at 150 rather than 100.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }


    public DialogViewHolder setMax(int viewId, int max) {
        ProgressBar view = getView(viewId);
        view.setMax(max);
        return this;
    }


    public DialogViewHolder setRating(int viewId, float rating) {
        RatingBar view = getView(viewId);
        view.setRating(rating);
        return this;
    }


    public DialogViewHolder setRating(int viewId, float rating, int max) {
        RatingBar view = getView(viewId);
        // Uses the same max-then-value order as setProgress with a max, for the same reason.
        view.setMax(max);
        view.setRating(rating);
        return this;
    }


    public DialogViewHolder setTag(int viewId, Object tag) {
        View view = getView(viewId);
        view.setTag(tag);
        return this;
    }


    public DialogViewHolder setTag(int viewId, int key, Object tag) {
        View view = getView(viewId);
        // Android requires the key to be a resource id declared by the app; View.setTag(int,
        // Object) throws IllegalArgumentException for any other key.
        view.setTag(key, tag);
        return this;
    }


    public DialogViewHolder setChecked(int viewId, boolean checked) {
        // The view must implement Checkable, or the cast in getView fails.
        Checkable view = getView(viewId);
        view.setChecked(checked);
        return this;
    }


    public DialogViewHolder setOnClickListener(int viewId,
                                               View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public DialogViewHolder setOnTouchListener(int viewId,
                                               View.OnTouchListener listener) {
        View view = getView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    public DialogViewHolder setOnLongClickListener(int viewId,
                                                   View.OnLongClickListener listener) {
        View view = getView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    public int getLayoutId() {
        return mLayoutId;
    }

    /**
     * Only the factory calls this, to record the inflated layout id.
     */
    private void setIndex(int layoutId) {
        mLayoutId = layoutId;
    }
}
