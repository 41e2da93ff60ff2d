// Stand-in for the LoadSir library (not served here): one page state (loading, empty, error...) and its view.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

/**
 * The instances given to LoadSir are prototypes: each registered target gets its own copy, set up with
 * {@link #setCallback}. {@link #obtainRootView} makes the view; {@link #getRootView} also wires the root click
 * (onReloadEvent, else the reload listener) and calls onViewCreate, once per view.
 */
public abstract class Callback implements Cloneable {

    private Context context;
    private OnReloadListener onReloadListener;
    private View rootView;
    private View preparedView;

    public Callback() {
    }

    public Callback setCallback(Context context, OnReloadListener onReloadListener) {
        this.context = context;
        this.onReloadListener = onReloadListener;
        return this;
    }

    public View obtainRootView() {
        if (rootView == null) {
            rootView = View.inflate(context, onCreateView(), null);
        }
        return rootView;
    }

    public View getRootView() {
        final View view = obtainRootView();
        if (view != preparedView) {
            preparedView = view;
            view.setOnClickListener(v -> {
                if (onReloadEvent(context, view)) {
                    return;
                }
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            });
            onViewCreate(context, view);
        }
        return view;
    }

    /** The layout resource of this state's view. */
    protected abstract int onCreateView();

    protected void onViewCreate(Context context, View view) {
    }

    /** true: the root click is handled here and the reload listener is not called. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** true: the wrapped content stays visible under this state's view. */
    public boolean getSuccessVisible() {
        return false;
    }

    /** This state's view was shown. */
    public void onAttach(Context context, View view) {
    }

    /** This state's view was taken away. */
    public void onDetach() {
    }

    /** A fresh copy of this prototype, not yet set up. */
    public Callback copy() {
        try {
            Callback copy = (Callback) super.clone();
            copy.context = null;
            copy.onReloadListener = null;
            copy.rootView = null;
            copy.preparedView = null;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
