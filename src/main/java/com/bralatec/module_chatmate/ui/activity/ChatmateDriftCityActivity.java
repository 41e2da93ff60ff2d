/*
 * Lets the user pick a city in one of three ways: from a five-column grid of hot cities, from a
 * prefix search over all cities, or by tapping the located current city. Every choice is posted to
 * viewModel.selectedCity. Its observer broadcasts the city on the "chatmateSelectedCity" bus key
 * and closes the screen. At start the screen checks location permissions and starts location,
 * which fills viewModel.currentCity, and it requests the hot-city list, whose loading, empty and
 * error states appear through a LoadSir service on the grid. onDestroy stops and destroys the
 * location helper and releases the view model.
 */
package com.bralatec.module_chatmate.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.databinding.ChatmateDriftCityActivityBinding;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kingja.loadsir.core.LoadService;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.bean.address.LbsLocationEntity;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_common.map.interfacee.LocationCallBack;
import com.bralatec.lib_common.map.util.LocationHelperV2;
import com.bralatec.lib_common.utils.CommonToastHelper;
import com.bralatec.lib_common.utils.LoadSirHelper;
import com.bralatec.lib_common.utils.permisson.ChatmatePermissionUtils;
import com.bralatec.module_chatmate.adapter.ChatmateFindMateHotCityAdapter;
import com.bralatec.module_chatmate.adapter.ChatmateFindMateSearchCityAdapter;
import com.bralatec.module_chatmate.utils.RecyclerViewUtils;
import com.bralatec.module_chatmate.vm.ChatmateDriftCityViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:切换城市首页
 */
public class ChatmateDriftCityActivity extends BaseActivity<ChatmateDriftCityActivityBinding, ChatmateDriftCityViewModel> {

    String TAG = ChatmateDriftCityActivity.class.getSimpleName();
    /**
     * Backs hotCityAdapter. The hot-city observer refills this list in place and then notifies the
     * adapter.
     */
    List<String> hotCityList = new ArrayList<>();
    ChatmateFindMateHotCityAdapter hotCityAdapter;

    /**
     * Created on the first permission grant and reused by later grants. onDestroy stops and
     * destroys it.
     */
    private LocationHelperV2 mLocationHelper;
    /**
     * Permission results are forwarded to it in onRequestPermissionsResult.
     */
    ChatmatePermissionUtils permissionUtils = new ChatmatePermissionUtils();
    private LoadService loadService;

    @Override
    public int layoutId() {
        return R.layout.chatmate_drift_city_activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarTransparentAndWhiteText(this);
        // Wraps the hot-city grid, so its loading, empty and error pages replace the grid only.
        loadService = LoadSirHelper.inject(binding.chatmateRvHotCity);

        checkPermissionAndStartLocation();

        // Every selection path ends here: the chosen city is broadcast to other screens and this
        // screen finishes.
        viewModel.selectedCity.observe(this, s -> {
            LiveEventBus.get("chatmateSelectedCity").post(s);
            finish();
        });
        //搜索界面
        List allCityList = viewModel.getAllCityList();
        ChatmateFindMateSearchCityAdapter searchAdapter = new ChatmateFindMateSearchCityAdapter(R.layout.chatmate_item_search_city);
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The clicked item's toString() becomes the selected city.
            viewModel.selectedCity.postValue(adapter.getData().get(position).toString());
        });
        binding.chatmateRvSearchResult.setLayoutManager(new LinearLayoutManager(ActivityUtils.getTopActivity()));
        binding.chatmateRvSearchResult.setAdapter(searchAdapter);
        //数据填充 当搜索内容改变时触发该方法
        binding.chatmateEtCityName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                //输入为空，显示默认页
                if ("".equals(text)) {
                    LogUtils.e(TAG, "现在是空的,显示原来默认页");
                    binding.chatmateRvSearchResult.setVisibility(View.GONE);
                    binding.chatmateDirftCityEmpty.setVisibility(View.GONE);
                    binding.chatmateDirftCityContent.setVisibility(View.VISIBLE);
                    return;
                }
                //按城市名开头匹配输入内容
                binding.chatmateRvSearchResult.setVisibility(View.VISIBLE);
                searchAdapter.setInputText(text);
                List list = new ArrayList();

                for (int i = 0; i < allCityList.size(); i++) {
                    // Matching is a case-sensitive prefix test; e.g. with input "Sh", an entry
                    // "Shanghai" matches and "shanghai" does not.
                    if (((String) allCityList.get(i)).startsWith(text)) {
                        list.add(allCityList.get(i));
                    }
                }
                // Earlier results all came from allCityList, so removing every entry of that list
                // empties the adapter before the new matches are appended.
                searchAdapter.getData().removeAll(allCityList);
                searchAdapter.addData(list);
                searchAdapter.notifyDataSetChanged();
                // With matches, the empty view is hidden. With none, the empty view replaces the
                // content.
                if (list.size() > 0) {
                    binding.chatmateDirftCityEmpty.setVisibility(View.GONE);
                    binding.chatmateDirftCityContent.setVisibility(View.VISIBLE);
                } else {
                    binding.chatmateDirftCityEmpty.setVisibility(View.VISIBLE);
                    binding.chatmateDirftCityContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        viewModel.currentCity.observe(this, s -> {
            // Empty values are ignored. The "" posted below therefore leaves the "locating" text
            // in place, and the current-city tap does nothing until a real city arrives.
            if (!TextUtils.isEmpty(s)) {
                binding.chatmateTvCurrentCity.setText(getString(R.string.chatmate_current_position) + " " + s);
            }
        });
        viewModel.currentCity.postValue("");
        binding.chatmateTvCurrentCity.setText(R.string.chatmate_locationing);

        hotCityAdapter = new ChatmateFindMateHotCityAdapter(R.layout.chatmate_item_hot_city, hotCityList);
        hotCityAdapter.setOnItemClickListener((adapter, view, position) -> {
            viewModel.selectedCity.postValue(adapter.getData().get(position).toString());
        });
        // Five columns; the decoration call gets its own fixed arguments.
        binding.chatmateRvHotCity.setLayoutManager(new GridLayoutManager(this, 5));
        binding.chatmateRvHotCity.addItemDecoration(RecyclerViewUtils.getItemDecoration(5, 12));
        binding.chatmateRvHotCity.setAdapter(hotCityAdapter);

        viewModel.hotCityOnSuccess.observe(this, list -> {
            hotCityList.clear();
            hotCityList.addAll(list);
            hotCityAdapter.notifyDataSetChanged();
            // An empty list shows the LoadSir empty page instead of an empty grid.
            if (hotCityList.size() == 0) {
                LoadSirHelper.showEmpty(loadService);
            } else {
                loadService.showSuccess();
            }
        });

        viewModel.hotCityOnFail.observe(this, errorMsg -> {
            // The error page's tap shows a reloading toast and requests the hot cities again; the
            // result comes back through the two observers above.
            LoadSirHelper.showError(loadService, v -> {
                CommonToastHelper.showReloading();
                viewModel.getHotCity();
            });
        });

        // First hot-city request.
        viewModel.getHotCity();
    }

    @SuppressLint("SetTextI18n")
    private void checkPermissionAndStartLocation() {
        // Runs again from both retry buttons, so the permission list is cleared before the two
        // location permissions are added.
        permissionUtils.clearAllPermissions();
        permissionUtils.addPermission("android.permission.ACCESS_COARSE_LOCATION");
        permissionUtils.addPermission("android.permission.ACCESS_FINE_LOCATION");
        permissionUtils.setCallback(new ChatmatePermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                binding.chatmateTvCurrentCity.setText(R.string.chatmate_locationing);

                binding.studyLinToGetPermission.setVisibility(View.GONE);
                binding.studyLinRefreshLocation.setVisibility(View.GONE);

                if (mLocationHelper == null) {
                    mLocationHelper = new LocationHelperV2();
                    mLocationHelper.setLocationCallBack(new LocationCallBack() {
                        @Override
                        public void onLocationUpdated(LbsLocationEntity dataBean) {
                            // Location results can arrive after the screen has gone, so they are
                            // dropped when the UI is not active.
                            if (!isUiActive()) {
                                return;
                            }

                            // The city goes through currentCity, whose observer writes the label
                            // text.
                            viewModel.currentCity.postValue(dataBean.city);
                            binding.studyLinToGetPermission.setVisibility(View.GONE);
                            binding.studyLinRefreshLocation.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLocationError(int errorCode, String errormsg) {
                            if (!isUiActive()) {
                                return;
                            }

                            // If no city is known yet, the label shows a failure message and the
                            // refresh button appears. Otherwise the last known city stays on the
                            // label.
                            if (TextUtils.isEmpty(viewModel.currentCity.getValue())) {
                                binding.chatmateTvCurrentCity.setText("无法获取当前定位信息");
                                binding.studyLinToGetPermission.setVisibility(View.GONE);
                                binding.studyLinRefreshLocation.setVisibility(View.VISIBLE);
                            } else {
                                binding.chatmateTvCurrentCity.setText(getString(R.string.chatmate_current_position) + " " + viewModel.currentCity.getValue());
                            }
                        }

                    });

                }
                // Stopping first means each grant restarts location from a stopped state, even
                // when a run is already going.
                mLocationHelper.stopLocation();
                mLocationHelper.startLocation(ChatmateDriftCityActivity.this);
            }

            @Override
            public void onNotGranted() {
                // Denied permission shows the button that runs the check again.
                binding.chatmateTvCurrentCity.setText("定位服务不可用");
                binding.studyLinToGetPermission.setVisibility(View.VISIBLE);
                binding.studyLinRefreshLocation.setVisibility(View.GONE);
            }
        });

        permissionUtils.startCheck();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViewObservable() {
        binding.chatmateIvBack.setOnClickListener(v -> finish());
        binding.chatmateTvCurrentCity.setOnClickListener(v -> {
            // Tapping the current-city label selects it only once a non-empty city is known.
            String cityName = viewModel.currentCity.getValue();
            if (cityName != null && !"".equals(cityName))
                viewModel.selectedCity.postValue(cityName);
        });

        binding.studyLinToGetPermission.setOnClickListener(view -> checkPermissionAndStartLocation());
        binding.studyLinRefreshLocation.setOnClickListener(view -> {
            // Hides itself and shows the "locating" text before checking permissions and locating
            // again.
            binding.studyLinRefreshLocation.setVisibility(View.GONE);
            binding.chatmateTvCurrentCity.setText(R.string.chatmate_locationing);
            checkPermissionAndStartLocation();
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击的是返回键
            // While search results are visible, Back hides them and consumes the event instead of
            // leaving the screen.
            if (binding.chatmateRvSearchResult.getVisibility() == View.VISIBLE) {
                binding.chatmateRvSearchResult.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates before releasing the helper.
        if (mLocationHelper != null) {
            mLocationHelper.stopLocation();
            mLocationHelper.destroy();
        }
        viewModel.onDestroy();
        // The view model and adapter references are dropped after the view model's own cleanup.
        viewModel = null;
        hotCityAdapter = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so permissionUtils gets the answer to its request.
        permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
