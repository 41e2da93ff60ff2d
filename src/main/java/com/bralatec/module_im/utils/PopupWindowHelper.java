/*
 * Builds and shows a pop-up menu whose entries are registered by id and label, each with its own
 * shown or hidden flag. initMenu must be called first: it stores the context that setDefaultMenus
 * and show read, and it empties both maps. setDefaultMenus adds the copy and translate entries as
 * hidden, and findItemVisible turns chosen entries on. show then lists only the shown entries, in
 * insertion order, and passes clicks and dismissal to the optional listeners.
 */
package com.bralatec.module_im.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.hyphenate.easeim.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Long-press menu of a GPT reply (copy, translate).
 */
public class PopupWindowHelper {

    private Context context;
    private final Map<Integer, String> items = new LinkedHashMap<>();
    /**
     * Maps each id to its shown flag. A missing or false entry keeps that item out of the menu.
     */
    private final Map<Integer, Boolean> visible = new LinkedHashMap<>();
    private boolean outsideTouchable;
    private OnPopupMenuItemClickListener itemClickListener;
    private OnPopupMenuDismissListener dismissListener;

    public void initMenu(Context context) {
        this.context = context;
        items.clear();
        visible.clear();
    }

    /**
     * Calling this again keeps the same two entries but sets every flag back to false.
     */
    public void setDefaultMenus() {
        items.put(R.id.action_chat_copy, context.getString(R.string.action_copy));
        items.put(R.id.action_chat_translate_to_english, context.getString(R.string.action_translate));
        for (Integer id : items.keySet()) {
            visible.put(id, false);
        }
    }

    public void setOutsideTouchable(boolean touchable) {
        this.outsideTouchable = touchable;
    }

    /**
     * Ids that were never added are ignored, so this method cannot create a new entry.
     */
    public void findItemVisible(int id, boolean visible) {
        if (items.containsKey(id)) {
            this.visible.put(id, visible);
        }
    }

    public void setOnPopupMenuItemClickListener(OnPopupMenuItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnPopupMenuDismissListener(OnPopupMenuDismissListener listener) {
        this.dismissListener = listener;
    }

    public void show(View parent, View anchor) {
        PopupMenu menu = new PopupMenu(context, anchor, Gravity.CENTER);
        int order = 0;
        for (Map.Entry<Integer, String> e : items.entrySet()) {
            // Example: after setDefaultMenus and findItemVisible for copy only, the menu gets just
            // the copy item, with order 0.
            if (Boolean.TRUE.equals(visible.get(e.getKey()))) {
                menu.getMenu().add(0, e.getKey(), order++, e.getValue());
            }
        }
        // With no listener set, the click reports false and is left unhandled.
        menu.setOnMenuItemClickListener(item -> itemClickListener != null && itemClickListener.onMenuItemClick(item));
        menu.setOnDismissListener(m -> {
            if (dismissListener != null) {
                dismissListener.onDismiss(m);
            }
        });
        menu.show();
    }

    public interface OnPopupMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    public interface OnPopupMenuDismissListener {
        void onDismiss(PopupMenu menu);
    }
}
