/*
 * List adapter for nearby places. Each row shows a place's name in medium bold and its address.
 * The row whose poiId equals selectedId also shows a point icon and a different name color.
 */
package com.bralatec.lib_lbs.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bralatec.lib_base.bean.address.LbsLocationEntity;
import com.bralatec.lib_common.utils.TextViewUtils;
import com.bralatec.lib_lbs.R;

public class AdapterLbsNearbyPoiV2 extends BaseQuickAdapter<LbsLocationEntity, BaseViewHolder> {

    /**
     * An empty value selects no row. Changing it does not refresh rows by itself; rows only pick
     * it up when they are next bound.
     */
    public String selectedId = "";


    public AdapterLbsNearbyPoiV2() {
        super(R.layout.adapter_lbs_nearby_poi);
    }

    @Override
    protected void convert(BaseViewHolder helper, LbsLocationEntity item) {
        TextViewUtils.setMidBold((TextView) helper.getView(R.id.lbsTvPlaceName));
        // A null or empty poiId is never treated as selected. Both branches set the icon and the
        // color because recycled rows would otherwise keep the previous item's state.
        if (!TextUtils.isEmpty(item.getPoiId()) && item.getPoiId().equals(selectedId)) {
            helper.setVisible(R.id.lbsIvPoint, true);
            helper.setTextColor(R.id.lbsTvPlaceName, ColorUtils.getColor(R.color.color_ff7385));
        } else {
            helper.setVisible(R.id.lbsIvPoint, false);
            helper.setTextColor(R.id.lbsTvPlaceName, ColorUtils.getColor(R.color.color_333));
        }
        helper.setText(R.id.lbsTvPlaceName, item.getName());
        helper.setText(R.id.lbsTvPlaceAddress, item.address);
    }


}
