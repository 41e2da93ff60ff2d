/*
 * Shows a wheel picker for a province, city and district hierarchy read from a bundled JSON asset,
 * with one, two or three wheels depending on the style. setup loads the list once, turns the
 * preset selection (names or ids) into wheel positions, then hands off to the base class;
 * createAndPopulateWheelView builds the wheels and binds adapters at those positions. Scrolling a
 * higher wheel rebuilds the lower wheels from position 0, and each recorded change writes both the
 * display text into mSelectedData and the position into mSelectedIndex. On confirm the listener
 * receives the full list and the three indices, not the names.
 */
package com.bralatec.lib_common.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.bralatec.lib_base.bean.address.ProvinceEntity;
import com.bralatec.lib_base.bean.common.Tuple3;
import com.bralatec.lib_common.dialog.wheel.OnWheelScrollListener;
import com.bralatec.lib_common.dialog.wheel.WheelView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 功能：省市区选择器
 */
public class RegionPickerPopupWindow extends BasePickerPopupWindow {

    /**
     * Style values: 0 shows province, city and district wheels, 1 drops the district wheel, 2
     * keeps only the province wheel; createAndPopulateWheelView compares mStyle against these same
     * literal numbers.
     */
    public static final int TYPE_P_C_D = 0;
    public static final int TYPE_P_C = 1;
    public static final int TYPE_P = 2;

    /**
     * Chooses how many wheels are built; a value other than 0, 1 or 2 builds none, and
     * populateWheelView then binds nothing.
     */
    int mStyle = 0;
    /**
     * Current selection as text: the caller's name or id strings until a wheel moves, then the
     * adapter's display text; never null after construction.
     */
    private Tuple3<String, String, String> mSelectedData;
    /**
     * Positions in the province list, that province's city list and that city's district list;
     * null until setup resolves it, then mutated in place by the setSelected methods.
     */
    private Tuple3<Integer, Integer, Integer> mSelectedIndex;
    /**
     * Parsed province tree, loaded lazily in setup and kept across repeated setups.
     */
    private List<ProvinceEntity> mAllData;
    private CharSequence mTitle;

    private static final float ALPHA_HALF_TRANSFORM = 0.6f;
    private static final float ALPHA_TRANSFORM = 1.0f;
    /**
     * Text sizes and colours handed to every CalendarTextAdapter built in this class.
     */
    private final int maxTextSize = 20;
    private final int minTextSize = 16;
    private final int maxTextColor = Color.parseColor("#FF333333");
    private final int minTextColor = Color.parseColor("#FFAAAAAA");

    private OnPickListener mOnPickListener;
    private Context mContext = null;

    private WheelView mFirstView;
    private WheelView mSecondView;
    private WheelView mThirdView;

    private PopupWindow popupWindow = null;

    /**
     * Reads a whole asset as one string by joining its lines; readLine drops the line breaks,
     * which JSON text does not need. An IOException is swallowed and whatever was read so far is
     * returned, so a missing file yields an empty string.
     */
    static String readAssetTextFile(Context context, String fileName) {
        StringBuilder assetData = new StringBuilder();

        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(assetManager.open(fileName)));
            String readData = "";
            while ((readData = reader.readLine()) != null) {
                assetData.append(readData);
            }
            reader.close();
        } catch (IOException ignored) {

        }

        return assetData.toString();
    }

    /**
     * Parses city_list.json into provinces, each holding cities (getCity) that in turn hold
     * districts (getDict).
     */
    static List<ProvinceEntity> loadRegionData(Context context) {

        String dataContent = readAssetTextFile(context, "city_list.json");

        return GsonUtils.fromJson(dataContent, new TypeToken<List<ProvinceEntity>>() {}.getType());
    }

    /**
     * Falls back to a mapper that shows getRegionName for any of the three entity levels and null
     * for any other object; a mapper supplied by the caller is used unchanged.
     */
    static ValueMapper createDefaultMapper(ValueMapper mapper) {

        return mapper == null ? new ValueMapper() {
            @Override
            public CharSequence getDisplayText(Object item) {
                if (item instanceof ProvinceEntity) {
                    return ((ProvinceEntity) item).getRegionName();
                } else if (item instanceof ProvinceEntity.CityEntity) {
                    return ((ProvinceEntity.CityEntity) item).getRegionName();
                } else if (item instanceof ProvinceEntity.AreaEntity) {
                    return ((ProvinceEntity.AreaEntity) item).getRegionName();
                }

                return null;
            }
        } : mapper;
    }

    /**
     * A null selectedRegion becomes an all-null tuple, so setup always takes the
     * extractSelectedIndex path and every wheel starts at 0 unless a value matches.
     */
    public RegionPickerPopupWindow(Context context, CharSequence title, Tuple3<String, String, String> selectedRegion, ValueMapper text, int style) {
        super(context, title, createDefaultMapper(text));

        if (selectedRegion == null) {
            selectedRegion = new Tuple3<>(null, null, null);
        }

        mContext = context;
        this.mSelectedData = selectedRegion;
        this.mStyle = style;
    }

    @Override
    public void setup() {

        // Loaded once per instance; a second setup reuses the parsed list.
        if (mAllData == null) {
            mAllData = loadRegionData(mContext);
        }

        // Positions are resolved only the first time; later setups keep the positions left by
        // scrolling.
        if (mSelectedIndex == null) {
            if (mSelectedData != null) {
                extractSelectedIndex();
            } else {
                mSelectedIndex = new Tuple3<>(0, 0, 0);
            }
        }

        // Both fields are filled before delegating, because populateWheelView indexes mAllData
        // with mSelectedIndex and would fail if either were null.
        super.setup();
    }

    /**
     * Resolves each level of mSelectedData to a list position by matching the region name or the
     * region id, taking the first match. A null or unmatched level keeps index 0, and each lower
     * level is searched inside whatever parent index was found, e.g. ("X", null, "Y") looks for Y
     * among the districts of city 0 of province X. Returns true whenever mSelectedData is set.
     */
    private boolean extractSelectedIndex() {

        if (mSelectedData == null) {
            mSelectedIndex = new Tuple3<>(0, 0, 0);
            return false;
        }
        int firstIndex = 0;
        int secondIndex = 0;
        int thirdIndex = 0;

        String firstValue = mSelectedData != null ? mSelectedData.first : null;
        if (firstValue != null) {
            for (int i = 0, size = mAllData.size(); i < size; i++) {
                ProvinceEntity provinceEntity = mAllData.get(i);
                if (firstValue.equals(provinceEntity.getRegionName())
                        || firstValue.equals(provinceEntity.getRegionId())) {
                    firstIndex = i;
                    break;
                }
            }
        }

        String secondValue = mSelectedData.second;
        if (secondValue != null) {
            // Searches the cities of the matched province, or of province 0 when the first value
            // matched nothing.
            List<ProvinceEntity.CityEntity> cityEntities = mAllData.get(firstIndex).getCity();
            for (int i = 0, size = cityEntities.size(); i < size; i++) {
                ProvinceEntity.CityEntity cityEntity = cityEntities.get(i);
                if (secondValue.equals(cityEntity.getRegionName())
                        || secondValue.equals(cityEntity.getRegionId())) {
                    secondIndex = i;
                    break;
                }
            }
        }

        String thirdValue = mSelectedData.third;
        if (thirdValue != null) {
            List<ProvinceEntity.AreaEntity> areaEntities = mAllData.get(firstIndex).getCity().get(secondIndex).getDict();
            for (int i = 0, size = areaEntities.size(); i < size; i++) {
                ProvinceEntity.AreaEntity areaEntity = areaEntities.get(i);
                if (thirdValue.equals(areaEntity.getRegionName())
                        || thirdValue.equals(areaEntity.getRegionId())) {
                    thirdIndex = i;
                    break;
                }
            }
        }

        this.mSelectedIndex = new Tuple3<>(firstIndex, secondIndex, thirdIndex);
        return true;
    }

    /**
     * Adds wheels in the order province, city, district according to mStyle and nulls the unused
     * fields, so populateWheelView can test each field for null to learn which levels exist.
     */
    @Override
    protected void createAndPopulateWheelView(ViewGroup pickerContainer) {

        if (mStyle == 0 || mStyle == 1 || mStyle == 2) {
            pickerContainer.addView(mFirstView = createWheelView());
        } else {

            mFirstView = null;
        }
        if (mStyle == 0 || mStyle == 1) {
            pickerContainer.addView(mSecondView = createWheelView());
        } else {

            mSecondView = null;
        }
        if (mStyle == 0) {
            pickerContainer.addView(mThirdView = createWheelView());
        } else {
            mThirdView = null;
        }

        populateWheelView();
    }

    /**
     * Binds each existing wheel to an adapter over its level's list, positioned at mSelectedIndex,
     * then installs listeners that keep the levels consistent. The local indices carry each chosen
     * parent down, so the city list comes from province firstIdx and the district list from city
     * secondIdx of that province.
     */
    private void populateWheelView() {
        int firstIdx = 0;
        int secondIdx = 0;
        int thirdIdx = 0;
        if (mFirstView != null) {
            List<ProvinceEntity> provinces = mAllData;
            firstIdx = mSelectedIndex.first;
            CalendarTextAdapter mProvinceAdapter = new CalendarTextAdapter(mContext, (List) provinces, firstIdx,
                    maxTextSize, minTextSize, maxTextColor, minTextColor, mValueMapper);

            mFirstView.setVisibleItems(5);
            mFirstView.setViewAdapter(mProvinceAdapter);
            mFirstView.setCurrentItem(firstIdx);
        }
        if (mSecondView != null) {
            secondIdx = mSelectedIndex.second;
            // cities belong to the selected province
            List<ProvinceEntity.CityEntity> cities = secondDataList(firstIdx);
            CalendarTextAdapter mCityAdapter = new CalendarTextAdapter(mContext, (List) cities, secondIdx,
                    maxTextSize, minTextSize, maxTextColor, minTextColor, mValueMapper);

            mSecondView.setVisibleItems(5);//设置显示的行数
            mSecondView.setCyclic(false);
            mSecondView.setViewAdapter(mCityAdapter);
            mSecondView.setCurrentItem(secondIdx);
        }
        if (mThirdView != null) {
            // Depends on both earlier blocks having set firstIdx and secondIdx; style 0 is the
            // only case that reaches here, and it builds all three wheels.
            List<ProvinceEntity.AreaEntity> areas = mAllData.get(firstIdx).getCity().get(secondIdx).getDict();
            thirdIdx = mSelectedIndex.third;
            CalendarTextAdapter mCountyAdapter = new CalendarTextAdapter(mContext, (List) areas, thirdIdx,
                    maxTextSize, minTextSize, maxTextColor, minTextColor, mValueMapper);

            mThirdView.setVisibleItems(5);
            mThirdView.setCyclic(false);
            mThirdView.setViewAdapter(mCountyAdapter);
            mThirdView.setCurrentItem(thirdIdx);
        }

        if (mFirstView != null) {
            // Clearing first means a repeated populate does not stack duplicate listeners on the
            // same wheel.
            mFirstView.clearChangingListener();
            mFirstView.addChangingListener((wheel, oldValue, newValue) -> {

                // Events that leave the position unchanged are ignored, so lower wheels are not
                // reset needlessly.
                if (newValue == oldValue) {
                    return;
                }

                CalendarTextAdapter adapter = (CalendarTextAdapter) wheel.getViewAdapter();
                int newFirstIndex = wheel.getCurrentItem();
                ProvinceEntity provinceEntity = (ProvinceEntity) adapter.getItemValue(wheel.getCurrentItem());
                String firstValue = (String) adapter.getItemText(wheel.getCurrentItem());
                updateWheelTextViewSize(firstValue, adapter);

                setSelectedFirstValue(newFirstIndex, firstValue);

                // A new province invalidates the old city and district, so the lower wheels get
                // fresh adapters at position 0 and their first entries become the selection; e.g.
                // moving from province 3 to 5 leaves mSelectedIndex as (5, 0, 0).
                if (mSecondView != null) {

                    List<ProvinceEntity.CityEntity> cities = secondDataList(newFirstIndex);
                    CalendarTextAdapter cityAdapter = new CalendarTextAdapter(mContext, (List) cities, 0,
                            maxTextSize, minTextSize, maxTextColor, minTextColor, mValueMapper);

                    mSecondView.setVisibleItems(5);
                    mSecondView.setViewAdapter(cityAdapter);
                    mSecondView.setCurrentItem(0);

                    String secondValue = (String) cityAdapter.getItemText(0);

                    setSelectedSecondValue(0, secondValue);

                    if (mThirdView != null) {
                        List<ProvinceEntity.AreaEntity> areas = thirdDataList(newFirstIndex, 0);
                        CalendarTextAdapter areaAdapter = new CalendarTextAdapter(mContext, (List) areas, 0,
                                maxTextSize, minTextSize, maxTextColor, minTextColor, mValueMapper);

                        mThirdView.setVisibleItems(5);
                        mThirdView.setViewAdapter(areaAdapter);
                        mThirdView.setCurrentItem(0);

                        String thirdValue = (String) areaAdapter.getItemText(0);

                        setSelectedThirdValue(0, thirdValue);
                    }
                }
            });

            mFirstView.clearScrollingListener();
            // Once a fling settles, restyles the text against the final item.
            mFirstView.addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {

                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    CalendarTextAdapter adapter = (CalendarTextAdapter) wheel.getViewAdapter();
                    String firstValue = (String) adapter.getItemText(wheel.getCurrentItem());
                    updateWheelTextViewSize(firstValue, adapter);
                }
            });
        }

        if (mSecondView != null) {
            mSecondView.clearChangingListener();
            mSecondView.addChangingListener((wheel, oldValue, newValue) -> {

                if (newValue == oldValue) {
                    return;
                }
                CalendarTextAdapter adapter = (CalendarTextAdapter) wheel.getViewAdapter();
                ProvinceEntity.CityEntity cityEntity = (ProvinceEntity.CityEntity) adapter.getItemValue(wheel.getCurrentItem());
                String secondValue = (String) adapter.getItemText(wheel.getCurrentItem());
                updateWheelTextViewSize(secondValue, adapter);

                int newSecondIndex = wheel.getCurrentItem();
                setSelectedSecondValue(newSecondIndex, secondValue);

                if (mThirdView != null) {
                    // Reads the province index stored by the first wheel's listener and the city
                    // index just written by setSelectedSecondValue, so the district list matches
                    // the city now shown.
                    List<ProvinceEntity.AreaEntity> areas = thirdDataList(mSelectedIndex.first, mSelectedIndex.second);
                    CalendarTextAdapter areaAdapter = new CalendarTextAdapter(mContext, (List) areas, 0,
                            maxTextSize, minTextSize, maxTextColor, minTextColor, mValueMapper);

                    mThirdView.setVisibleItems(5);
                    mThirdView.setViewAdapter(areaAdapter);
                    mThirdView.setCurrentItem(0);

                    String thirdValue = (String) areaAdapter.getItemText(0);

                    setSelectedThirdValue(0, thirdValue);
                }
            });

            mSecondView.clearScrollingListener();
            mSecondView.addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {

                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    CalendarTextAdapter adapter = (CalendarTextAdapter) wheel.getViewAdapter();
                    String secondValue = (String) adapter.getItemText(wheel.getCurrentItem());
                    updateWheelTextViewSize(secondValue, adapter);
                }
            });
        }

        if (mThirdView != null) {
            mThirdView.clearChangingListener();
            // The district wheel has no dependents, so it only records the new text and position.
            mThirdView.addChangingListener((wheel, oldValue, newValue) -> {

                CalendarTextAdapter adapter = (CalendarTextAdapter) wheel.getViewAdapter();
                ProvinceEntity.AreaEntity areaEntity = (ProvinceEntity.AreaEntity) adapter.getItemValue(wheel.getCurrentItem());
                String thirdValue = (String) adapter.getItemText(wheel.getCurrentItem());
                updateWheelTextViewSize(thirdValue, adapter);

                int newThirdIndex = wheel.getCurrentItem();
                setSelectedThirdValue(newThirdIndex, thirdValue);
            });

            mThirdView.clearScrollingListener();
            mThirdView.addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {

                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    CalendarTextAdapter adapter = (CalendarTextAdapter) wheel.getViewAdapter();
                    String thirdValue = (String) adapter.getItemText(wheel.getCurrentItem());
                    updateWheelTextViewSize(thirdValue, adapter);
                }
            });
        }

    }

    /**
     * Writes one level of the selection in place, keeping text and position together so
     * onConfirmClick and the text getters agree; mSelectedIndex must already be non-null, as setup
     * makes it.
     */
    void setSelectedFirstValue(int index, String value) {
        if (mSelectedData == null) {
            mSelectedData = new Tuple3<>(null, null, null);
        }
        mSelectedData.first = value;
        mSelectedIndex.first = index;
    }

    void setSelectedSecondValue(int index, String value) {
        if (mSelectedData == null) {
            mSelectedData = new Tuple3<>(null, null, null);
        }
        mSelectedData.second = value;
        mSelectedIndex.second = index;
    }

    void setSelectedThirdValue(int index, String value) {
        if (mSelectedData == null) {
            mSelectedData = new Tuple3<>(null, null, null);
        }
        mSelectedData.third = value;
        mSelectedIndex.third = index;
    }

    /**
     * Return the stored text for each level, or null when no selection object exists.
     */
    String currentSelectedFirstValue() {
        return mSelectedData != null ? mSelectedData.first : null;
    }

    String currentSelectedSecondValue() {
        return  mSelectedData != null ? mSelectedData.second : null;
    }

    String currentSelectedThirdValue() {
        return  mSelectedData != null ? mSelectedData.third : null;
    }


    /**
     * Position of the first selected value by name or id, or defaultValue when it is null or
     * matches nothing.
     */
    private int indexOfFirstValue(int defaultValue) {
        int ret = defaultValue;

        String firstValue = mSelectedData != null ? mSelectedData.first : null;
        if (firstValue != null) {
            for (int i = 0, size = mAllData.size(); i < size; i++) {
                ProvinceEntity provinceEntity = mAllData.get(i);
                if (firstValue.equals(provinceEntity.getRegionName())
                        || firstValue.equals(provinceEntity.getRegionId())) {
                    ret = i;
                    break;
                }
            }
        }

        return ret;
    }

    /**
     * Re-resolves the province from its stored value (falling back to 0) and searches that
     * province's cities, so the result does not depend on mSelectedIndex.
     */
    private int indexOfSecondValue(int defaultValue) {
        int ret = defaultValue;

        String secondValue = mSelectedData  != null ? mSelectedData.second : null;
        if (secondValue != null) {
            int firstIndex = indexOfFirstValue(0);
            List<ProvinceEntity.CityEntity> cityEntities = mAllData.get(firstIndex).getCity();
            for (int i = 0, size = cityEntities.size(); i < size; i++) {
                ProvinceEntity.CityEntity cityEntity = cityEntities.get(i);
                if (secondValue.equals(cityEntity.getRegionName())
                        || secondValue.equals(cityEntity.getRegionId())) {
                    ret = i;
                    break;
                }
            }
        }

        return ret;
    }

    /**
     * Cities of the province at firstIndex; an index outside mAllData throws
     * IndexOutOfBoundsException.
     */
    private List<ProvinceEntity.CityEntity> secondDataList(int firstIndex) {
        List<ProvinceEntity.CityEntity> ret = mAllData.get(firstIndex).getCity();
        return ret;
    }

    /**
     * Same matching for districts, with province and city both re-resolved from the stored values
     * (each falling back to 0).
     */
    private int indexOfThirdValue(int defaultValue) {
        int ret = defaultValue;

        String thirdValue = mSelectedData != null ? mSelectedData.third : null;
        if (thirdValue != null) {
            int firstIndex = indexOfFirstValue(0);
            int secondIndex = indexOfSecondValue(0);
            List<ProvinceEntity.AreaEntity> areaEntities = mAllData.get(firstIndex).getCity().get(secondIndex).getDict();
            for (int i = 0, size = areaEntities.size(); i < size; i++) {
                ProvinceEntity.AreaEntity areaEntity = areaEntities.get(i);
                if (thirdValue.equals(areaEntity.getRegionName())
                        || thirdValue.equals(areaEntity.getRegionId())) {
                    ret = i;
                    break;
                }
            }
        }

        return ret;
    }

    /**
     * Districts of city secondIndex within province firstIndex.
     */
    private List<ProvinceEntity.AreaEntity> thirdDataList(int firstIndex, int secondIndex) {
        List<ProvinceEntity.AreaEntity> ret = mAllData.get(firstIndex).getCity().get(secondIndex).getDict();
        return ret;
    }

    /**
     * 设置选择监听器
     */
    public void setDatePickListener(OnPickListener onDatePickListener) {
        mOnPickListener = onDatePickListener;
    }

    /**
     * Reports positions rather than names, so the caller reads entities out of data; with fewer
     * wheels the unused indices are those resolved from the initial selection.
     */
    @Override
    protected void onConfirmClick() {
        if (mOnPickListener != null) {
            mOnPickListener.onClick(mAllData, mSelectedIndex.first, mSelectedIndex.second, mSelectedIndex.third);
        }
    }

    public interface OnPickListener {
        /**
         * 回调方法
         */
        void onClick(List<ProvinceEntity> data, int selectedProvince, int sectedCity, int selectedArea);
    }
}
