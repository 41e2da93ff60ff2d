/*
 * Lists location search results as rows, with row 0 reserved for a city-only entry. refreshDatas
 * duplicates the first result into that slot and passes the list to localMoreDatas, which appends
 * it and redraws. onBindViewHolder then shows only the city name for row 0, and the title, full
 * address and distance for every other row. Taps report the bound position to the listener given
 * to setOnItemClickListener.
 */
package com.bralatec.flo_app.mine.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.bralatec.flo_app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description :地址poi适配器
 */
public class PoiAdapter extends RecyclerView.Adapter<PoiAdapter.ViewHolder> {
    private ItemClickListener mItemClickListener;
    private List<PoiItem> mPoiList = new ArrayList<>();

    public void setOnItemClickListener(ItemClickListener itemClick) {
        this.mItemClickListener = itemClick;
    }

    public List<PoiItem> getDatas() {
        return mPoiList;
    }

    /**
     * Appends the items and redraws the whole list. The argument must be non-null.
     */
    public void localMoreDatas(List<PoiItem> list) {
        this.mPoiList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The list must hold at least one item, since get(0) throws on an empty list. The caller's own
     * list gains the extra element: three results arrive and the list grows to four, with the
     * first result at both index 0 and index 1.
     */
    public void refreshDatas(List<PoiItem> list) {
        this.mPoiList.clear();
        //添加设置地址本城市id占位
        list.add(0,list.get(0));
        localMoreDatas(list);
    }

    @NonNull
    @Override
    public PoiAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.release_info_location_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewholder, int position) {
        PoiItem poiBean = mPoiList.get(position);
        // Row 0 uses the city name of the duplicated first result and hides the other two fields.
        // Later rows must make those fields visible again, because a holder recycled from row 0
        // still has them GONE.
        if (position == 0){
            viewholder.tv_address.setText(poiBean.getCityName());
            viewholder.tv_poi_name.setVisibility(View.GONE);
            viewholder.tv_distance.setVisibility(View.GONE);
        }else {
            viewholder.tv_poi_name.setText(poiBean.getCityName() + poiBean.getAdName() + poiBean.getSnippet());
            viewholder.tv_poi_name.setVisibility(View.VISIBLE);
            viewholder.tv_distance.setVisibility(View.VISIBLE);
            viewholder.tv_address.setText(poiBean.getTitle());
            // The distance is shown as the raw number followed by m.
            viewholder.tv_distance.setText(poiBean.getDistance()+"m");
        }

        // The position captured here is the one from bind time. The listener must be set before
        // any row is tapped, because it is called directly.
        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(position);

            }
        });
    }


    @Override
    public int getItemCount() {
        return mPoiList.size();
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_address, tv_distance, tv_poi_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_poi_name = (TextView) itemView.findViewById(R.id.tv_poi_name);
            tv_distance = (TextView) itemView.findViewById(R.id.tv_distance);
        }
    }
}
