/*
 * Lists selectable topic labels. canSelectItem flips one flag that either dims every label to a
 * translucent white or restores plain white, then redraws. Taps report the bound position to the
 * ItemClickListener whether or not selection is allowed, so the listener decides what a tap means
 * while the labels are dimmed.
 */
package com.bralatec.flo_app.mine.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.R;

import java.util.List;

/**
 * 描述：发资讯 -话题列表Adapter
 */
public class TopicsAdapter extends RecyclerView.Adapter<TopicsAdapter.ViewHolder> {

    private Context context;
    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener itemClick) {
        this.mItemClickListener = itemClick;
    }

    /**
     * Null until refreshDatas runs, so that call must happen before the RecyclerView asks for the
     * item count.
     */
    private List<String> mLabelList;
    private boolean canSelectItem = true;

    public TopicsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws every row.
     */
    public void refreshDatas(List<String> list) {
        this.mLabelList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TopicsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.topics_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewholder, int position) {
        String labelBean = mLabelList.get(position);
        viewholder.tv_label_name.setText(labelBean);
        // Both colours are set on every bind, because holders are recycled across rows.
        if (!canSelectItem){
            viewholder.tv_label_name.setTextColor(context.getResources().getColor(R.color.color_99FFFFFF));
        }else {
            viewholder.tv_label_name.setTextColor(context.getResources().getColor(R.color.white));
        }

        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time. The listener must be set before
                // any tap.
                mItemClickListener.onItemClick(position);
            }
        });
    }

    /**
     * The flag applies to all rows at once, which is why this does a full redraw instead of a
     * ranged notify.
     */
    public void canSelectItem(boolean b){
        this.canSelectItem = b;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mLabelList.size();
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_label_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_label_name = (TextView) itemView.findViewById(R.id.tv_label_name);
        }
    }
}
