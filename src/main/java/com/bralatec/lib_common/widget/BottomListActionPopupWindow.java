/*
 * A bottom popup with a close button and a vertical list of items, built on BottomPopupWindow.
 * setup adds a divided RecyclerView whose adapter inflates the subclass item layout and lets the
 * subclass bind each row. Every row gets one shared click listener, which reports the row's
 * position and data to ViewItemClickCallback. The popup closes when that callback returns true.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.lib_common.R;
import com.bralatec.lib_common.widget.recyclerview.LinearDividerItemDecoration;

import java.util.List;

public abstract class BottomListActionPopupWindow extends BottomPopupWindow {

    private List<Object> mList;
    private ViewItemClickCallback mViewItemClickCallback;

    private HolderClickListener mHolderClickListener;

    /**
     * The layout must contain iv_title_action_close and recyclerView, since the base class and
     * setup look both of them up.
     */
    public BottomListActionPopupWindow(Context context, int layoutItem, List<Object> list) {
        super(context, layoutItem, new int[]{R.id.iv_title_action_close});
        this.mList = list;
    }

    public BottomListActionPopupWindow(Context context, List<Object> list) {
        super(context, R.layout.layout_bottom_list_action_popup, new int[]{R.id.iv_title_action_close});
        this.mList = list;
    }

    @Override
    public void setup() {
        super.setup();
        // The base setup has just built the popup, so it is non-null here.
        PopupWindow popupWindow = getPopupWindow();
        View contentView = popupWindow.getContentView();

        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);

        recyclerView.addItemDecoration(new LinearDividerItemDecoration(
                recyclerView.getContext(),
                LinearLayoutManager.VERTICAL,
                2,
                Color.parseColor("#F1F1F1"),
                20));


        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        recyclerView.setAdapter(new RecyclerView.Adapter() {

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new DefaultViewHolder(parent.getContext(), parent, getListItemLayoutRes());
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

                // Items are read from the list on each bind, and the count comes from its size, so
                // changes to the caller's list show up after the adapter is notified.
                Object  data = mList.get(position);
                onBindLayoutItem(position, data, holder.itemView);

                // One listener instance serves every row and finds the row through the view tag.
                if(mHolderClickListener ==null){
                    mHolderClickListener = new HolderClickListener();
                }

                ((DefaultViewHolder)holder).data = data;
                // Tagging the item view with its holder lets HolderClickListener recover the
                // holder and its bound data.
                holder.itemView.setTag(holder);
                holder.itemView.setOnClickListener(mHolderClickListener);
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        });

    }

    protected abstract void onBindLayoutItem(int position, Object  data, View itemView);

    protected abstract @LayoutRes int getListItemLayoutRes();

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(R.id.iv_title_action_close==v.getId()){
            dismiss();
        }
    }

    public void setViewItemClickCallback(ViewItemClickCallback listener){
        mViewItemClickCallback = listener;
    }


    /**
     * Return true to close the popup after the click.
     */
    public interface ViewItemClickCallback {
        /**
         *
         * @param itemView
         * @param itemPosition
         * @param data
         * @return true if dismiss popup window
         */
       boolean onViewItemClick(View itemView, int itemPosition, Object data);
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder
    {
         public DefaultViewHolder(Context context, ViewGroup parent, @LayoutRes int layoutRes){
              super(LayoutInflater.from(context).inflate(layoutRes, parent,false));
        }

        public DefaultViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * The row's data, replaced on each bind.
         */
        Object data;
    }


    class HolderClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // The position is read at click time, so it reflects the holder's current place in the
            // adapter.
            DefaultViewHolder holder = (DefaultViewHolder) v.getTag();
            if(holder!=null &&  mViewItemClickCallback !=null){
               if(mViewItemClickCallback.onViewItemClick(v, holder.getAbsoluteAdapterPosition(), holder.data)){
                   dismiss();
               }
            }
        }
    }
}
