// Stand-in for the LoadSir library (not served here): the layout that takes the registered view's place and switches between it and the state views.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the content (success) view and one state view at a time. While a state shows, the content stays as an
 * invisible child (visible if the state's getSuccessVisible says so) so the layout keeps its size.
 */
public class LoadLayout extends FrameLayout {

    private final Map<Class<? extends Callback>, Callback> callbacks = new LinkedHashMap<>();
    private final View successView;
    private Callback current;

    public LoadLayout(Context context, View successView) {
        super(context);
        this.successView = successView;
        showSuccess();
    }

    void addCallback(Callback callback) {
        callbacks.put(callback.getClass(), callback);
    }

    Callback getCallback(Class<? extends Callback> type) {
        Callback callback = callbacks.get(type);
        if (callback == null) {
            throw new IllegalArgumentException(type.getName() + " is not registered with this LoadService");
        }
        return callback;
    }

    public Class<? extends Callback> getCurrentCallback() {
        return current == null ? null : current.getClass();
    }

    void showSuccess() {
        detachCurrent();
        attachSuccess();
        successView.setVisibility(View.VISIBLE);
    }

    void showCallback(Class<? extends Callback> type) {
        Callback callback = getCallback(type);
        if (current != callback) {
            detachCurrent();
        }
        attachSuccess();
        successView.setVisibility(callback.getSuccessVisible() ? View.VISIBLE : View.INVISIBLE);
        View view = callback.getRootView();
        boolean added = view.getParent() != this;
        if (added) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (current != callback || added) {
            current = callback;
            callback.onAttach(getContext(), view);
        }
    }

    private void detachCurrent() {
        if (current != null) {
            Callback old = current;
            current = null;
            removeView(old.getRootView());
            old.onDetach();
        }
    }

    private void attachSuccess() {
        if (successView.getParent() != this) {
            if (successView.getParent() instanceof ViewGroup) {
                ((ViewGroup) successView.getParent()).removeView(successView);
            }
            addView(successView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
