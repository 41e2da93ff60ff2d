/*
 * Flattens a list of units into adapter positions: each unit takes one row for its group plus,
 * while unfolded, one row per child. getItem, the view-type lookup and getItemCount each walk the
 * units from the start to map a position, so they agree as long as the folded flags and child
 * lists stay unchanged between calls. A tap on a group row with children flips its folded flag and
 * redraws everything, and then the tap goes to the click listener.
 */
package com.bralatec.flo_app.home.view.foldableList;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A two-level list: each {@link Unit} is a group row followed, while it is unfolded, by its child
 * rows. Tapping a group row that has children folds or unfolds it. Subclasses fill the rows in
 * {@link #onBindView}, using {@link #getItem} for the row's group or child.
 */
public abstract class FoldableRecyclerViewAdapter<G, C> extends RecyclerView.Adapter<FoldableRecyclerViewAdapter.FoldableViewHolder> {
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;

    /** A group and its children; folded hides the children. */
    public static class Unit<G, C> {
        public G group;
        public List<C> children;
        /**
         * Read on every position lookup. After changing it outside a tap, call
         * notifyDataSetChanged so the rows match.
         */
        public boolean folded;

        public Unit(G group, List<C> children) {
            this(group, children, true);
        }

        public Unit(G group, List<C> children, boolean folded) {
            this.group = group;
            // A null child list becomes an empty one, so the walks never need a null check.
            this.children = children == null ? new ArrayList<>() : children;
            this.folded = folded;
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /** A row's view, with its child views looked up by id once. */
    public static class FoldableViewHolder extends RecyclerView.ViewHolder {
        /**
         * An id that is not found is stored as null and searched for again next time, because
         * SparseArray.get returns null in both cases.
         */
        private final SparseArray<View> views = new SparseArray<>();

        FoldableViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (T) view;
        }
    }

    public static class GroupViewHolder extends FoldableViewHolder {
        GroupViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ChildViewHolder extends FoldableViewHolder {
        ChildViewHolder(View itemView) {
            super(itemView);
        }
    }

    private final Context context;
    private final int groupLayout;
    private final int childLayout;
    private final List<Unit<G, C>> units;
    private OnItemClickLitener onItemClickLitener;

    /**
     * Keeps the caller's list itself, so units added or removed later change the rows.
     */
    public FoldableRecyclerViewAdapter(Context context, int groupLayout, int childLayout, List<Unit<G, C>> units) {
        this.context = context;
        this.groupLayout = groupLayout;
        this.childLayout = childLayout;
        this.units = units;
    }

    public abstract void onBindView(FoldableViewHolder holder, int position);

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        this.onItemClickLitener = listener;
    }

    /** The group (G) or child (C) shown at the position. */
    public Object getItem(int position) {
        // E.g. with unit A unfolded with two children and unit B folded: position 0 is A, 1 and 2
        // are A's children, 3 is B, and 4 or more returns null.
        for (Unit<G, C> unit : units) {
            if (position == 0) {
                return unit.group;
            }
            position--;
            if (!unit.folded) {
                if (position < unit.children.size()) {
                    return unit.children.get(position);
                }
                position -= unit.children.size();
            }
        }
        return null;
    }

    private Unit<G, C> unitOfGroupAt(int position) {
        for (Unit<G, C> unit : units) {
            if (position == 0) {
                return unit;
            }
            // Skips each unit's rows in one step. A child position steps past zero into negative
            // values, so it returns null, as does any position past the end.
            position -= 1 + (unit.folded ? 0 : unit.children.size());
        }
        return null;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Unit<G, C> unit : units) {
            count += 1 + (unit.folded ? 0 : unit.children.size());
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position that is not exactly a group row counts as a child, including positions out
        // of range.
        return unitOfGroupAt(position) != null ? TYPE_GROUP : TYPE_CHILD;
    }

    @NonNull
    @Override
    public FoldableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return viewType == TYPE_GROUP
                ? new GroupViewHolder(inflater.inflate(groupLayout, parent, false))
                : new ChildViewHolder(inflater.inflate(childLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FoldableViewHolder holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than taken from the bind, because folding
            // shifts the rows after the group.
            int pos = holder.getAdapterPosition();
            Unit<G, C> unit = unitOfGroupAt(pos);
            // Only group rows with children fold, and a position of -1 after a removal matches no
            // unit. Rows before a group never move when it folds, so pos is still the group's
            // position when the listener gets it.
            if (unit != null && !unit.children.isEmpty()) {
                unit.folded = !unit.folded;
                // The number of rows after the group changes, so every row is rebound.
                notifyDataSetChanged();
            }
            if (onItemClickLitener != null) {
                onItemClickLitener.onItemClick(v, pos);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (onItemClickLitener != null) {
                onItemClickLitener.onItemLongClick(v, holder.getAdapterPosition());
            }
            // Returning true consumes the long press, so it does not also fire a click.
            return true;
        });
        onBindView(holder, position);
    }
}
