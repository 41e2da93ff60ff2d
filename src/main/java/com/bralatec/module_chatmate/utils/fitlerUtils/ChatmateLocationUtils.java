/*
 * Drives the location part of a filter panel. Four choices (all, nearby, same city, another city)
 * update the ChatMateSearchConditionEntity that the caller also holds, post it on the
 * chatmate_filterLocation bus channel, and recolour the buttons through markLocationView. Nearby
 * and same city first check location permission. They then post the choice at once and post again
 * when a location fix brings coordinates or a city. Another city opens the /chatmate/city route
 * and waits for the chosen name on the chatmateSelectedCity channel. init must run before any
 * click, and destroy stops and releases the location helper.
 */
package com.bralatec.module_chatmate.utils.fitlerUtils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.databinding.ChatmateFindmateNormalfilterFragmentBinding;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ruffian.library.widget.RTextView;
import com.bralatec.lib_base.bean.address.LbsLocationEntity;
import com.bralatec.lib_base.route.RouteCenter;
import com.bralatec.lib_common.common.PermissionsExplainHelper;
import com.bralatec.lib_common.map.interfacee.LocationCallBack;
import com.bralatec.lib_common.map.util.LocationHelperV2;
import com.bralatec.lib_common.utils.permisson.PermissionsHelper;
import com.bralatec.lib_common.utils.permisson.SimplePermissionChecker;
import com.bralatec.module_chatmate.vm.ChatMateSearchConditionEntity;

/**
 * 描述:    筛选中位置代码
 */
@Deprecated
public class ChatmateLocationUtils {
    private ChatmateFindmateNormalfilterFragmentBinding binding;
    private String TAG = "ChatmateLocationUtils";
    /**
     * Changed in place: every post on the bus sends this same instance, never a copy.
     */
    private ChatMateSearchConditionEntity selected;
    /**
     * Created on the first nearby or same-city tap and reused after that. Only destroy releases
     * it.
     */
    private LocationHelperV2 mLocationHelper;
    private LifecycleOwner lifecycleOwner;

    // 定位
    private String PERMISSIONS_LOCATION[] = {
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"};
    /**
     * Lets the denial toast be posted to the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Passed to ActivityCompat.requestPermissions, so the result goes to the top activity rather
     * than to this class.
     */
    private int REQUEST_CODE_PERMISSION = 105;

    public void init(ChatmateFindmateNormalfilterFragmentBinding binding, ChatMateSearchConditionEntity selectedConditionBean, LifecycleOwner lifecycleOwner) {
        this.binding = binding;
        this.selected = selectedConditionBean;
        this.lifecycleOwner = lifecycleOwner;

        // Paints the buttons from the incoming condition before any click handler exists.
        markLocationView();

        // 全国
        binding.chatmateTvLocationAll.setOnClickListener(view -> {
            // "All" clears the city, the coordinates and the drift flag, and a null position then
            // means no location filter.
            resetPosition();
            selected.setPosition(null);
            LiveEventBus.get(StringUtils.getString(R.string.chatmate_filterLocation)).post(selected);
            markLocationView();
        });

        // 附近
        binding.chatmateTvLocationNearby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below API 23, permissions are granted at install time, so the runtime check is
                // skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!isLocationPermissionGranted()) {
                        checkPermission();
                        // The selection is left unchanged, so the user must tap again after
                        // granting.
                        return;
                    }
                }
                // 重置位置数据
                resetPosition();

                // 赋值位置数据,提交选择,更新view
                selected.setPosition("NEAR");
                // This first post carries NEAR with zeroed coordinates. The real coordinates come
                // in a second post from the callback.
                LiveEventBus.get(StringUtils.getString(R.string.chatmate_filterLocation)).post(selected);
                markLocationView();

                // 首次使用时创建定位，定位成功后提交经纬度
                if (null == mLocationHelper) {
                    mLocationHelper = new LocationHelperV2();
                }
                mLocationHelper.setLocationCallBack(new LocationCallBack() {
                    @Override
                    public void onLocationUpdated(LbsLocationEntity lbsLocation) {
                        // A fix that arrives after the user switched options is dropped, so a late
                        // result cannot overwrite the newer choice.
                        if (!"NEAR".equals(selected.getPosition())) {
                            return;
                        }
                        // resetPosition clears everything except the position, so a NEAR post
                        // never also carries a city or the drift flag.
                        resetPosition();
                        selected.setLatitude(lbsLocation.latitude);
                        selected.setLongitude(lbsLocation.longitude);

                        // The highlighted button does not change here, so markLocationView is not
                        // called again.
                        LiveEventBus.get(StringUtils.getString(R.string.chatmate_filterLocation)).post(selected);
                    }

                    @Override
                    public void onLocationError(int codeo, String errormsg) {
                    }
                });
                mLocationHelper.startLocation(view.getContext());
            }
        });

        // 同城
        binding.chatmateLinLocationSameCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!isLocationPermissionGranted()) {
                        checkPermission();
                        return;
                    }
                }
                // 重置位置数据
                resetPosition();

                // 赋值位置数据,提交选择,更新view
                selected.setPosition("LOCAL");
                // Posted with the city still null; the city from the fix follows in a later post.
                LiveEventBus.get(StringUtils.getString(R.string.chatmate_filterLocation)).post(selected);
                markLocationView();

                // 首次使用时创建定位，定位成功后提交城市
                if (null == mLocationHelper) {
                    mLocationHelper = new LocationHelperV2();
                }
                mLocationHelper.setLocationCallBack(new LocationCallBack() {
                    @Override
                    public void onLocationUpdated(LbsLocationEntity lbsLocation) {
                        // Same guard as for nearby: only a LOCAL selection that is still current
                        // may take the fix's city.
                        if (!"LOCAL".equals(selected.getPosition())) {
                            return;
                        }
                        resetPosition();
                        selected.setCity(lbsLocation.city);
                        LiveEventBus.get(StringUtils.getString(R.string.chatmate_filterLocation)).post(selected);
                    }

                    @Override
                    public void onLocationError(int code, String errormsg) {
                        // Errors are only logged. The selection stays LOCAL with no city.
                        LogUtils.e(TAG, "Thread.thread=" + Thread.currentThread().getName() + " errormsg=" + errormsg);
                    }
                });
                mLocationHelper.startLocation(view.getContext());
            }
        });

        //选择某个城市做同城筛选
        LiveEventBus.get("chatmateSelectedCity").observe(lifecycleOwner, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                String city = (String) o;
                resetPosition();
                // markLocationView lights the drift button only when this resource text equals
                // LOCAL and the drift flag is set.
                selected.setPosition(StringUtils.getString(R.string.chatmate_LOCAL));
                selected.setCity(city);
                // The drift flag tells a hand-picked city apart from one taken from the device
                // fix, since both use the LOCAL position.
                selected.setDriftPosition(true);
                LiveEventBus.get(StringUtils.getString(R.string.chatmate_filterLocation)).post(selected);
                markLocationView();
            }
        });

        // 选择其他城市
        binding.chatmateLinLocationDrift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The city screen opens only after location permission is granted through
                // PermissionUtils.
                PermissionUtils.permission(PERMISSIONS_LOCATION).callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        PermissionsExplainHelper.hideExplain();

                        // Only the button colours change here. The condition is updated later,
                        // when a city arrives on chatmateSelectedCity.
                        resetItemViews(binding.chatmateTvLocationAll, binding.chatmateTvLocationNearby, binding.chatmateLinLocationSameCity, binding.chatmateLinLocationDrift);
                        markSelected_yellow(binding.chatmateLinLocationDrift);
                        RouteCenter.navigate("/chatmate/city");

                    }

                    @Override
                    public void onDenied() {
                        PermissionsExplainHelper.hideExplain();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(Utils.getApp(), "请开启定位权限", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }).explain((activity, denied, allRequest) -> {
                    // Runs when a rationale is needed: it continues the request and shows the
                    // explanation banner that onGranted and onDenied hide again.
                    allRequest.start(true);
                    PermissionsExplainHelper.showExplainDelayed(
                            activity.getResources().getString(com.bralatec.lib_common.R.string.common_permission_explain_location));
                }).request();
            }
        });
    }

    /**
     * 位置的View刷新
     */
    private void markLocationView() {
        // All four buttons go grey first, then at most one is lit. A position that is neither
        // null, NEAR nor LOCAL leaves them all grey.
        resetItemViews(binding.chatmateTvLocationAll, binding.chatmateTvLocationNearby, binding.chatmateLinLocationSameCity, binding.chatmateLinLocationDrift);
        if (selected.getPosition() == null) {
            markSelected_yellow(binding.chatmateTvLocationAll);
        } else if (selected.getPosition().equals("NEAR")) {
            markSelected_yellow(binding.chatmateTvLocationNearby);
        } else if (selected.getPosition().equals("LOCAL")) {
            if (selected.isDriftPosition()) {
                markSelected_yellow(binding.chatmateLinLocationDrift);
                // 显示选择的城市名
                binding.chatmateLinLocationDrift.setText(selected.getCity());
            } else {
                markSelected_yellow(binding.chatmateLinLocationSameCity);
            }
        }
    }

    private void markSelected_yellow(RTextView rTextView) {
        // Selected style: background from color_FF9B73 and white text.
        rTextView.getHelper().setBackgroundColorNormal(ColorUtils.getColor(R.color.color_FF9B73));
        rTextView.setTextColor(Color.WHITE);
    }

    private void resetItemViews(RTextView... rTextViews) {
        for (RTextView rtv : rTextViews) {
            // Default style: background from color_f2f2f2 and text from color_999.
            rtv.getHelper().setBackgroundColorNormal(ActivityUtils.getTopActivity().getResources().getColor(R.color.color_f2f2f2));
            rtv.setTextColor(ColorUtils.getColor(R.color.color_999));
        }
    }


    /**
     * Clears everything the location options set except the position, which each caller sets
     * afterwards. A null city and 0.0 coordinates are the cleared state.
     */
    void resetPosition() {
        selected.setCity(null);
        selected.setLatitude(0.0);
        selected.setLongitude(0.0);
        selected.setDriftPosition(false);
    }

    private boolean isLocationPermissionGranted() {
        // Either coarse or fine location counts as granted.
        return PermissionUtils.isGranted(PERMISSIONS_LOCATION[0]) || PermissionUtils.isGranted(PERMISSIONS_LOCATION[1]);
    }

    private void checkPermission() {
        // Coarse and fine are checked one after the other, each with its own listener. Every
        // request made from either listener asks for both permissions together.
        SimplePermissionChecker.checkPermission(ActivityUtils.getTopActivity(), PERMISSIONS_LOCATION[0], new SimplePermissionChecker.PermissionAskListener() {
            @Override
            public void onPermissionAsk() {
                requestPermission();
            }

            @Override
            public void onPermissionPreviouslyDenied() {
                requestPermission();
            }

            @Override
            public void onPermissionDisabled() {
                // The permission can no longer be requested, so a snackbar is shown, but only when
                // an activity is on top.
                Activity topActivity = ActivityUtils.getTopActivity();
                if (topActivity != null) {
                    PermissionsHelper.showPermissionSnackBar(topActivity, null);
                }

            }

            @Override
            public void onPermissionGranted() {

            }
        });
        SimplePermissionChecker.checkPermission(ActivityUtils.getTopActivity(), PERMISSIONS_LOCATION[1], new SimplePermissionChecker.PermissionAskListener() {
            @Override
            public void onPermissionAsk() {
                requestPermission();
            }

            @Override
            public void onPermissionPreviouslyDenied() {
                requestPermission();
            }

            @Override
            public void onPermissionDisabled() {
                Activity topActivity = ActivityUtils.getTopActivity();
                if (topActivity != null) {
                    PermissionsHelper.showPermissionSnackBar(topActivity, null);
                }
            }

            @Override
            public void onPermissionGranted() {

            }
        });
    }

    public void requestPermission() {
        ActivityCompat.requestPermissions(ActivityUtils.getTopActivity(), PERMISSIONS_LOCATION, REQUEST_CODE_PERMISSION);
    }

    public void destroy() {
        // Does nothing if no nearby or same-city tap ever created the helper.
        if (mLocationHelper != null) {
            mLocationHelper.stopLocation();
            mLocationHelper.destroy();
        }
    }
}
