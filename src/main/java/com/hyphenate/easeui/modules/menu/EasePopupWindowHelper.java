/*
 * Collects message menu items with a visibility flag per item id. On show, it builds a PopupMenu
 * from the visible items in order and maps the clicked id back to its ImMenuItem for the listener.
 */
package com.hyphenate.easeui.modules.menu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Long-press menu of a chat message: items by id, each visible or not.
 */
public class EasePopupWindowHelper {
    private final List<ImMenuItem> items = new ArrayList<>();
    private final Map<Integer, Boolean> visible = new HashMap<>();
    private OnItemClickListener listener;

    public void addItemMenu(ImMenuItem item) {
        items.add(item);
        // Adding makes the item visible and overrides any earlier findItemVisible for that id, so
        // hide items after adding them.
        visible.put(item.getItemId(), true);
    }

    public void findItemVisible(int id, boolean visible) {
        this.visible.put(id, visible);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void show(Context context, View anchor) {
        PopupMenu menu = new PopupMenu(context, anchor, Gravity.CENTER);
        List<ImMenuItem> sorted = new ArrayList<>(items);
        // Sorts a copy so the stored items keep their insertion order.
        Collections.sort(sorted, (a, b) -> Integer.compare(a.getOrder(), b.getOrder()));
        final Map<Integer, ImMenuItem> byId = new HashMap<>();
        for (ImMenuItem item : sorted) {
            // An id with no entry yields null and stays hidden.
            if (Boolean.TRUE.equals(visible.get(item.getItemId()))) {
                menu.getMenu().add(item.getGroupId(), item.getItemId(), item.getOrder(), item.getTitle());
                byId.put(item.getItemId(), item);
            }
        }
        // Visible items sharing an id map to the last one added.
        menu.setOnMenuItemClickListener(m -> listener != null && listener.onMenuItemClick(byId.get(m.getItemId())));
        menu.show();
    }

    public interface OnItemClickListener {
        boolean onMenuItemClick(ImMenuItem item);
    }
}
