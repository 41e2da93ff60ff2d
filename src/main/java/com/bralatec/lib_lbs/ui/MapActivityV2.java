/*
 * Shows a map either to preview a given coordinate or to pick a location and return it to the
 * caller. Without a latitude extra, initData calls location(). The first fix creates the map,
 * draws a marker, shows the send button and starts a nearby search whose results fill the list.
 * Typing in the search box or tapping a row refines or changes the choice. With a nonzero
 * latitude, the list and search box are hidden and only a marker with its address is drawn.
 * sendLocation screenshots the map, writes it to a file and returns coordinates, the file path and
 * an "address@name" string as the activity result.
 */
package com.bralatec.lib_lbs.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.mapapi.SDKInitializer;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.address.LbsLocationEntity;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_base.util.ToastUtil;
import com.bralatec.lib_common.map.IMap;
import com.bralatec.lib_common.map.IMapScreenShotListener;
import com.bralatec.lib_common.map.IOverlay;
import com.bralatec.lib_common.map.baidumap.BaiduMap;
import com.bralatec.lib_common.map.gaodemap.GaoDeMap;
import com.bralatec.lib_common.map.interfacee.LocationCallBack;
import com.bralatec.lib_common.map.interfacee.PoiSearchCallback;
import com.bralatec.lib_common.map.util.LocationHelperV2;
import com.bralatec.lib_common.map.util.MapConfig;
import com.bralatec.lib_common.map.util.PoiSearchHelper;
import com.bralatec.lib_common.utils.ConverUtils;
import com.bralatec.lib_common.utils.FileUtils;
import com.bralatec.lib_common.utils.SDCardUtil;
import com.bralatec.lib_common.widget.WidgetTopBar;
import com.bralatec.lib_lbs.R;
import com.bralatec.lib_lbs.adapter.AdapterLbsNearbyPoiV2;
import com.bralatec.lib_lbs.databinding.LbsMapActivityV2Binding;

import java.io.IOException;
import java.util.List;

public class MapActivityV2 extends BaseActivity<LbsMapActivityV2Binding, BaseViewModel> {
    public static final String KEY_LOCATION_LATITUDE = "latitude";
    public static final String KEY_LOCATION_LONGITUDE = "longitude";
    public static final String KEY_LOCATION_ADDRESS = "address";
    /**
     * Keys for the result extras: the local path of the saved screenshot and a boolean that
     * sendLocation always sets to true.
     */
    public static final String KEY_LOCATION_THUMBNAIL_IMAGE = "thumb_url";
    public static final String KEY_LOCATION_THUMBNAIL_IMAGE_LOCAL = "thumb_path_local";
    public static final String KEY_LOCATION_THUMBNAIL_IMAGE_PENDING = "thumb_url_pending";

    /**
     * Filled from the launch intent in initParam; a latitude of 0 is what selects picking mode in
     * initData.
     */
    protected double latitude;
    protected double longitude;
    protected String address;

    private LocationHelperV2 mLocationHelper;  //定位工具类
    private PoiSearchHelper mSearch;
    private IMap iMap;
    private IOverlay mOverlay;
    private WidgetTopBar titleBarMap;
    AdapterLbsNearbyPoiV2 adapterNearbyPoi;
    /**
     * Trimmed text of the search box. Empty means a search with no keyword, and only an empty
     * keyword makes an empty result eligible for a retry.
     */
    String searchKeyword = "";

    /**
     * The current location reported by the locator
     */
    private LbsLocationEntity aMapLocation;
    /**
     * The location the user selected
     */
    LbsLocationEntity selectedItem;

    /**
     * 预览，选择界面 startActivity
     */
    public static void actionStartForResult(final Fragment fragment, int  requestCode) {
        // Picker mode: no coordinate extras are put, so initParam reads latitude as 0 and initData
        // starts locating.
        Intent intent = new Intent(fragment.getContext(), MapActivityV2.class);

        fragment.startActivityForResult(intent, requestCode);
    }


    public static void actionStartForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MapActivityV2.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 预览 startActivity
     */
    public static void actionStart(Context context, double latitude, double longitude, String address) {
        // Preview mode: a nonzero latitude makes initData skip locating and just draw this point
        // with the address label.
        Intent intent = new Intent(context, MapActivityV2.class);
        intent.putExtra(KEY_LOCATION_LATITUDE, latitude);
        intent.putExtra(KEY_LOCATION_LONGITUDE, longitude);
        intent.putExtra(KEY_LOCATION_ADDRESS, address);
        context.startActivity(intent);
    }
    /**
     * Set just before the single repeat search in searchNearby and cleared when a result is shown,
     * so an empty result is searched again at most once in a row.
     */
    private boolean isRetrySearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int layoutId() {
        return R.layout.lbs_map_activity_v2;
    }



    @Override
    public void initParam() {
        super.initParam();
        // Missing extras fall back to 0, which initData reads as "no coordinate given".
        latitude = getIntent().getDoubleExtra(KEY_LOCATION_LATITUDE, 0);
        longitude = getIntent().getDoubleExtra(KEY_LOCATION_LONGITUDE, 0);
        address = getIntent().getStringExtra(KEY_LOCATION_ADDRESS);
    }

    @Override
    public void initView(Bundle savedInstanceState) {


        StatusBarUtil.setStatusBarTransparentAndBlackText(this);

        titleBarMap = binding.titleBar;
        titleBarMap.getRightTextView().getHelper().setBackgroundColorNormal(getResources().getColor(R.color.color_ff7385));
        double dempLatitude = getIntent().getDoubleExtra(KEY_LOCATION_LATITUDE, 0);
        // The send button starts hidden and unclickable; in picking mode, location() shows and
        // enables it after the first fix.
        titleBarMap.getRightTextView().setVisibility(View.GONE);
        titleBarMap.getRightTextView().setClickable(false);
        if (dempLatitude != 0) {
            titleBarMap.getRightTextView().setVisibility(View.GONE);
            titleBarMap.getRightTextView().setClickable(true);
        }
        binding.imRv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapterNearbyPoi = new AdapterLbsNearbyPoiV2();
        binding.imRv.setAdapter(adapterNearbyPoi);
        // A tapped row becomes the selection, which sendLocation prefers over the located
        // position. The marker moves to the row without an address label.
        adapterNearbyPoi.setOnItemClickListener((adapter, view, position) -> {
            //选择
            LbsLocationEntity item = adapterNearbyPoi.getItem(position);
            setSelectedItem(item);
            drawMarkers(item.getLatitude(), item.getLongitude(), "");
        });
        binding.lbsEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit starts a new search. searchNearby returns at once until a fix exists,
                // so typing before the location arrives has no effect.
                searchKeyword = editable.toString().trim();
                searchNearby();
            }
        });

        titleBarMap.getLeftTextView().setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        }, 2000));

        titleBarMap.getRightTextView().setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendLocation();
            }
        }, 2000));
    }

    @Override
    public void initData() {
        super.initData();

        // Picking mode waits for a fix before building the map. Preview mode builds it immediately
        // around the given point.
        if (latitude == 0) {
            location();
        } else {
            binding.imRv.setVisibility(View.GONE);
            binding.lbsFrameSearch.setVisibility(View.GONE);
            initAMap(latitude, longitude);
            drawMarkers(latitude, longitude, address);
        }
    }

    private void setSelectedItem(LbsLocationEntity item) {
        selectedItem = item;
        // The adapter highlights the row whose poi id matches. Redrawing the whole list also
        // clears the previous highlight.
        adapterNearbyPoi.selectedId = item.getPoiId();
        adapterNearbyPoi.notifyDataSetChanged();
    }

    private void sendLocation() {
        // Nothing can be sent before a fix or a selection exists; in that case the click is
        // ignored.
        if (aMapLocation == null && selectedItem == null) {
            return;
        }
        // The screenshot arrives asynchronously, so the result is built and the activity finished
        // inside the callback.
        iMap.getMapScreenShot(new IMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap tempBitmap) {
                // A millisecond timestamp keeps names distinct, e.g. "location_1234.jpg" under the
                // app's "temp/" directory.
                String name = String.format("location_%s.jpg", System.currentTimeMillis());
                String path = SDCardUtil.getAppDirEndWithSeparator() + "temp/";
                String pathAll = path + name;
                try {
                    // If writing fails, a toast is shown and the method returns without finishing,
                    // so the user can try sending again.
                    FileUtils.writeFileByBytes(pathAll, ConverUtils.BitmapToBytes(tempBitmap));
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.showCenter("数据错误");
                    return;
                }
                Intent intent = new Intent();
                // A tapped row wins over the raw fix. The address extra joins address and name
                // with "@", e.g. "North Road 5@City Library".
                if (selectedItem == null) {
                    intent.putExtra(KEY_LOCATION_LATITUDE, aMapLocation.getLatitude());
                    intent.putExtra(KEY_LOCATION_LONGITUDE, aMapLocation.getLongitude());

                    intent.putExtra(KEY_LOCATION_THUMBNAIL_IMAGE_LOCAL, pathAll);
                    intent.putExtra(KEY_LOCATION_THUMBNAIL_IMAGE_PENDING, true);
                    intent.putExtra(KEY_LOCATION_ADDRESS, aMapLocation.getAddress() + "@" + aMapLocation.getName());
                } else {
                    intent.putExtra(KEY_LOCATION_LATITUDE, selectedItem.getLatitude());
                    intent.putExtra(KEY_LOCATION_LONGITUDE, selectedItem.getLongitude());

                    intent.putExtra(KEY_LOCATION_THUMBNAIL_IMAGE_LOCAL, pathAll);
                    intent.putExtra(KEY_LOCATION_THUMBNAIL_IMAGE_PENDING, true);
                    intent.putExtra(KEY_LOCATION_ADDRESS, selectedItem.getAddress() + "@" + selectedItem.getName());
                }
                MapActivityV2.this.setResult(Activity.RESULT_OK, intent);
                MapActivityV2.this.finish();
            }
        });
    }


    private void location() {
        if (mLocationHelper == null) {
            mLocationHelper = new LocationHelperV2();
            mLocationHelper.setLocationCallBack(new LocationCallBack() {
                @Override
                public void onLocationUpdated(LbsLocationEntity locationEntity) {
                    // Stopping inside the callback makes this a one-shot locate; the first update
                    // drives the map, the marker and the initial search.
                    mLocationHelper.stopLocation();
                    aMapLocation = locationEntity;
                    initAMap(locationEntity.latitude, locationEntity.longitude);
                    drawMarkers(locationEntity.latitude, locationEntity.longitude, "");
                    titleBarMap.getRightTextView().setVisibility(View.VISIBLE);
                    titleBarMap.getRightTextView().setClickable(true);


                    searchNearby();
                }

                @Override
                public void onLocationError(int errorCode, String errorMsg) {
                    ToastUtil.showCenter("获取位置失败");
                }
            });
        }
        mLocationHelper.startLocation(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each helper is released only if it was created, since a preview session never creates
        // the locator or the search helper.
        if (iMap != null) {
            iMap.onDestroy();
        }
        if (mLocationHelper != null) {
            mLocationHelper.stopLocation();
            mLocationHelper.destroy();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (iMap != null) {
            // The map receives resume and pause only once initAMap has created it.
            iMap.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (iMap != null) {
            iMap.onPause();
        }
    }



    private void searchNearby() {
        // The search needs a fix, because both the city and the search centre come from
        // aMapLocation.
        if (aMapLocation == null) return;
        if (null == mSearch) {
            // Created once and reused; later calls only issue a new search on the same callback.
            mSearch = new PoiSearchHelper(MapActivityV2.this);
            mSearch.setSearchCallBack(new PoiSearchCallback() {
                @Override
                public void onPoiSearchResult(List<LbsLocationEntity> list) {
                    // An empty result without keyword is searched once more before showing it
                    if (!isRetrySearch && list.isEmpty() && TextUtils.isEmpty(searchKeyword) && aMapLocation != null) {
                        isRetrySearch = true;
                        mSearch.search(aMapLocation.city, searchKeyword, 0, 50, aMapLocation);
                    } else {
                        isRetrySearch = false;
                        // The list is replaced rather than appended to, so each search shows only
                        // its own results.
                        adapterNearbyPoi.getData().clear();
                        adapterNearbyPoi.getData().addAll(list);
                        adapterNearbyPoi.notifyDataSetChanged();
                    }
                }
            });
        }
        mSearch.search(aMapLocation.city, searchKeyword, 0, 50, aMapLocation);
    }

    /**
     * 初始化AMap对象
     */
    private void initAMap(double latitude, double longitude) {


        // The map is created only on the first call. Later calls ignore their coordinates, and
        // markers move it through setLocationData instead.
        if (iMap == null) {
            iMap = getMap(this);
            iMap.initMapSdk();

            View mapView = iMap.createMapView(this, new com.bralatec.lib_common.map.Location(latitude, longitude), 18);
            binding.flMapContainer.addView(mapView);
            iMap.setMyLocationEnabled(false);
        }
    }

    private void setLocationData(double latitude, double longitude) {
        if (iMap == null) {
            return;
        }
        com.bralatec.lib_common.map.Location location = new com.bralatec.lib_common.map.Location(latitude, longitude);
        iMap.setLocationData(location);
    }


    /**
     * 绘制覆盖物
     */
    public void drawMarkers(double latitude, double longitude, String address) {


        // setLocationData does its own null check, so it may run before the iMap check below.
        setLocationData(latitude, longitude);

        if (this.iMap == null) {
            return;
        }
        com.bralatec.lib_common.map.Location location = new com.bralatec.lib_common.map.Location(latitude, longitude);
        //清理覆盖物
        if (mOverlay != null) {
            mOverlay.remove();
        }
        //绘制覆盖物
        View layout =  LayoutInflater.from(this).inflate(R.layout.lbs_layout_markers, null);
        // Callers in picking mode pass "", so the address bubble appears only in preview mode.
        if (!TextUtils.isEmpty(address)) {
            ((LinearLayout) layout.findViewById(R.id.llAddress)).setVisibility(View.VISIBLE);
            ((TextView) layout.findViewById(R.id.tvAddress)).setText(address);
        } else {
            ((LinearLayout) layout.findViewById(R.id.llAddress)).setVisibility(View.GONE);
        }
        mOverlay = iMap.addOverlay(location, layout);

    }

    private IMap getMap(Context context) {

        // MapConfig decides the provider. The Baidu path sets privacy agreement and initialises
        // the SDK before BaiduMap is constructed.
        if (MapConfig.isGaodeMap()) {
            return new GaoDeMap(context, 0, 0);
        }

        SDKInitializer.setAgreePrivacy(context.getApplicationContext(), true);
        SDKInitializer.initialize(getApplicationContext());

        return new BaiduMap(context);
    }


}
