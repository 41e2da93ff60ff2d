/*
 * Shows the topics already chosen as labels, each with a close icon that hands the topic string
 * back to a DelItemListener. refreshDatas swaps in the caller's list and redraws, and
 * onBindViewHolder reads that list by position.
 */
package com.bralatec.flo_app.mine.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.flo_app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：发资讯 -已选择的话题
 */
public class SelectedTopicsAdapter extends RecyclerView.Adapter<SelectedTopicsAdapter.ViewHolder> {

    Context context;
    private DelItemListener mDelItemListener;
    /**
     * Starts empty so the adapter can be attached before refreshDatas runs. After that call it is
     * the caller's list itself, not a copy.
     */
    private List<String> selectLabelList = new ArrayList<>();

    public SelectedTopicsAdapter(Context context){
        this.context = context;
    }

    public void setOnDelItemListener(DelItemListener itemClick) {
        this.mDelItemListener = itemClick;
    }

    /**
     * The list must be non-null because getItemCount reads its size. Later changes the caller
     * makes to it show up after the next notifyDataSetChanged.
     */
    public void refreshDatas(List<String> list){
        this.selectLabelList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SelectedTopicsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.selected_topics_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewholder, int position) {
        final String topics = selectLabelList.get(position);
        viewholder.tv_label.setText(topics);
        // The topic text is passed back instead of the position, so the caller can remove it by
        // value. Duplicate labels cannot be told apart, since they are equal strings. The listener
        // must be set before any close icon is tapped.
        viewholder.img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDelItemListener.onItemClick(topics);
            }
        });
    }


    @Override
    public int getItemCount() {
        return selectLabelList.size();
    }

    public interface DelItemListener {
        void onItemClick(String str);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_label;
        ImageView img_close;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_label = (TextView) itemView.findViewById(R.id.tv_label);
            img_close = (ImageView)itemView.findViewById(R.id.img_close);
        }
    }
}
