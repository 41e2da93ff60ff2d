/*
 * Wraps a region picker popup set to province, city and district wheels, preselected by the names
 * passed to the Builder. On a pick it turns the three wheel indices into names and hands them to
 * the listener. show opens the sheet at the activity's window, and the showing flag tracks the
 * sheet until a pick.
 */
package com.bralatec.flo_app.home.view;

import android.content.Context;

import com.bralatec.lib_base.bean.address.ProvinceEntity;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_common.widget.RegionPickerPopupWindow;

import java.util.List;

/**
 * Picks a province, city and district: lib_common's region wheels (the bundled city list), opened
 * through the Builder the old profile screen uses.
 */
public class RegionPickerDialog {

    public interface OnRegionSelectedListener {
        /** The names of the picked province, city and district. */
        void onRegionSelected(String[] region);

        void onCancel();
    }

    private final Context context;
    private final RegionPickerPopupWindow window;
    /**
     * True from show until a pick arrives; nothing else clears it.
     */
    private boolean showing;

    private RegionPickerDialog(Context context, Builder builder) {
        this.context = context;
        // The Builder's province, city and region names become the wheels' initial selection.
        window = new RegionPickerPopupWindow(context, "选择地区",
                new Tuple3<>(builder.province, builder.city, builder.region), null, RegionPickerPopupWindow.TYPE_P_C_D);
        // The lambda holds the Builder, so its listener is read when the pick happens, not when
        // create runs.
        window.setDatePickListener((List<ProvinceEntity> data, int p, int c, int a) -> {
            showing = false;
            if (builder.listener == null) {
                return;
            }
            ProvinceEntity province = data.get(p);
            ProvinceEntity.CityEntity city = province.getCity().get(c);
            // A city whose district list is null or empty yields an empty third name. The result
            // is then {province, city, ""}, and the index a is never read.
            String area = city.getDict() == null || city.getDict().isEmpty() ? "" : city.getDict().get(a).getRegionName();
            builder.listener.onRegionSelected(new String[]{province.getRegionName(), city.getRegionName(), area});
        });
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        showing = true;
        window.show(PickerAnchor.of(context));
    }

    public static class Builder {
        private final Context context;
        private OnRegionSelectedListener listener;
        private String province;
        private String city;
        private String region;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setRegionSelectedListener(OnRegionSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSelectProvince(String province) {
            this.province = province;
            return this;
        }

        public Builder setSelectCity(String city) {
            this.city = city;
            return this;
        }

        public Builder setSelectRegion(String region) {
            this.region = region;
            return this;
        }

        public RegionPickerDialog create() {
            return new RegionPickerDialog(context, this);
        }
    }
}
