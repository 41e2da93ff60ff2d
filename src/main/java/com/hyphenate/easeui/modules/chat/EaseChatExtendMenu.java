/*
 * Shows the extend-menu items in a four-column grid backed by its own adapter. registerMenuItem
 * appends items in call order and clear wipes them, each change redrawing the whole grid; a tap
 * reports the item's id to the single listener, if one is set.
 */
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.modules.chat.interfaces.IChatExtendMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The "more" panel under the input: a grid of items (icon and name), each click reported with its id.
 */
public class EaseChatExtendMenu extends RecyclerView implements IChatExtendMenu {
    private static final int SPAN_COUNT = 4;
    /**
     * Backs the adapter directly; change it only through clear and registerMenuItem, so that the
     * grid is told to redraw.
     */
    private final List<Item> items = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    private OnItemClickListener listener;

    public EaseChatExtendMenu(@NonNull Context context) {
        this(context, null);
    }

    public EaseChatExtendMenu(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        setAdapter(adapter);
    }

    @Override
    public void clear() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void registerMenuItem(String name, int drawableRes, int itemId) {
        items.add(new Item(name, drawableRes, itemId));
        adapter.notifyDataSetChanged();
    }

    /**
     * Package-private, so only code in this package can set it; passing null silences taps.
     */
    void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    interface OnItemClickListener {
        void onItemClick(View view, int itemId);
    }

    private static class Item {
        final String name;
        final int drawableRes;
        final int itemId;

        Item(String name, int drawableRes, int itemId) {
            this.name = name;
            this.drawableRes = drawableRes;
            this.itemId = itemId;
        }
    }

    private class Adapter extends RecyclerView.Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ease_chat_extend_menu_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Item item = items.get(position);
            ((ImageView) holder.itemView.findViewById(R.id.image)).setImageResource(item.drawableRes);
            ((TextView) holder.itemView.findViewById(R.id.text)).setText(item.name);
            // The row's view id is set to the item id, so the view handed to the listener can also
            // be told apart by getId.
            holder.itemView.setId(item.itemId);
            holder.itemView.setOnClickListener(v -> {
                // The field is read at tap time, so a listener set after binding still gets the
                // click.
                if (listener != null) {
                    listener.onItemClick(v, item.itemId);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
