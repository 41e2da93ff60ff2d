package com.hyphenate.easeim.section.group.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Subclasses report which adapter positions are pinned headers.
 */
public abstract class PinnedHeaderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract boolean isPinnedPosition(int position);
}
