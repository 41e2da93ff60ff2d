/*
 * Shows a list of FilterInfo as items built in code: a vertical LinearLayout with 4dp side
 * padding, holding a 60dp square image and the name below it. Binding sets the image resource and
 * the name and attaches a click handler. The handler passes the holder's current adapter position
 * to the SelectedListener, if one is set. The list is held by reference, so changes to it show
 * only after the caller notifies the adapter.
 */
package com.bralatec.flo_app.videorecorder;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The camera screen's row of filters, each its thumbnail above its name; a tap reports its position.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {
    private final Context context;
    /**
     * Not copied, and it may be null; getItemCount treats null as empty.
     */
    private final List<FilterInfo> infos;
    private SelectedListener listener;

    public FilterAdapter(Context context, List<FilterInfo> infos) {
        this.context = context;
        this.infos = infos;
    }

    /**
     * May be set or replaced at any time, because clicks read the field only when they happen.
     */
    public void setFilterSeletedListener(SelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public FilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // dp to px: at density 2, the image is 120px square and the padding is 8px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        item.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        ImageView image = new ImageView(context);
        item.addView(image, new LinearLayout.LayoutParams((int) (60 * density), (int) (60 * density)));
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        item.addView(name);
        return new FilterHolder(item, image, name);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterHolder holder, int position) {
        FilterInfo info = infos.get(position);
        holder.image.setImageResource(info.filterImg);
        holder.name.setText(info.filterName);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // Read at click time, so the position stays correct after items move. It can be
                // NO_POSITION (-1) while the item is being removed.
                listener.onFilterSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return infos == null ? 0 : infos.size();
    }

    /**
     * Holds the two child views so that binding does not have to search the layout.
     */
    static class FilterHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        FilterHolder(LinearLayout itemView, ImageView image, TextView name) {
            super(itemView);
            this.image = image;
            this.name = name;
        }
    }
}
