/*
 * Shows a paged list of moments for the user's current city, gated on location permission.
 * initView wires the refresh, load-more and retry controls, then calls
 * requestPermissionAndLoadData. That method either asks for permission, loads directly when a city
 * is already known, or starts requestLocation, whose callback stores the city and asks the
 * ViewModel for a page. Results come back through the momentCityData LiveData observed in
 * initViewObservable, which fills the adapter and lets checkShowEmpty choose which of the list,
 * empty, network-error and no-permission views is visible. The methods share the page index, the
 * cached city and the loadRecommendDataFinish flag.
 */
package com.bralatec.module_chatmate.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.hyphenate.easeim.R;
import com.hyphenate.easeim.databinding.ChatmateMomentCityV2Binding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bralatec.lib_base.bean.address.LbsLocationEntity;
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity;
import com.bralatec.lib_base.common.assistant.AssistantViewHostContainer;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.util.FixedNetworkUtils;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_common.common.PermissionsExplainHelper;
import com.bralatec.lib_common.map.interfacee.LocationCallBack;
import com.bralatec.lib_common.map.util.LocationHelperV2;
import com.bralatec.lib_common.utils.permisson.PermissionsHelper;
import com.bralatec.lib_common.widget.FixedLinearLayoutManager;
import com.bralatec.lib_search_chatmate.adapter.SystemRecommendAdapter;
import com.bralatec.lib_search_chatmate.listener.CommonSearchItemClickHandler;
import com.bralatec.module_chatmate.vm.ChatmateMomentCityViewModel;

import java.util.List;

public class ChatmateMomentCityFragmentV2 extends BaseTimelineFragment<ChatmateMomentCityV2Binding, ChatmateMomentCityViewModel> implements AssistantViewHostContainer {

    public String TAG = "ChatmateCityFragment";
    /**
     * Zero-based page index sent to searchMomentCityData. The observer also reads it to decide
     * between replacing and appending, so it must still hold the page of the pending request when
     * the result arrives.
     */
    private int page = 0;
    private int pageSize = 20;
    /**
     * City from the last usable location fix. It is only ever assigned in the location callback,
     * and while it is empty every load first goes through permission and location.
     */
    private String mCity;
    /**
     * Set false before a load on the granted path and true when the observer fires. checkShowEmpty
     * does nothing while it is false.
     */
    private boolean loadRecommendDataFinish =false;
    /**
     * Created on the first requestLocation call and reused afterwards, so its callback is
     * registered only once.
     */
    private LocationHelperV2 mLocationHelper;

    /**
     * Passed when opening the app settings screen; onActivityResult matches it to re-run the
     * permission check on return.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;
    /**
     * Both location permissions are checked and requested together through PermissionUtils.
     */
    private String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };


    @Override
    public int layoutId() {
        return R.layout.chatmate_moment_city_v2;
    }

    /**
     * Resets the page to 0 so the observer replaces the list instead of appending. Without a city,
     * the permission path locates first and then loads with that page 0.
     */
    private void refreshData(){
        page = 0;
        if (!TextUtils.isEmpty(mCity)) {
            loadData();
        } else {
            requestPermissionAndLoadData();
        }
    }

    private void loadMore(){
        // The page is raised before the request, so after a refresh (page 0) two load-mores ask
        // for pages 1 and 2. Without a city the page is left as is and it goes through the
        // permission path.
        if (!TextUtils.isEmpty(mCity)) {
            page++;
            loadData();
        } else {
            requestPermissionAndLoadData();
        }
    }

    /**
     * Ends both the refresh and load-more animations whichever one is running, so every exit path
     * can call it without knowing which gesture started the load.
     */
    private void loadFinish() {
        binding.refreshLayout.finishRefresh(true);
        binding.refreshLayout.finishLoadMore(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class's view is returned. The two fallbacks only make sure binding and
        // viewModel are non-null for the later calls in initView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(binding == null){
            binding = DataBindingUtil.inflate(inflater, layoutId(), container, false);
        }
        if(viewModel == null) {
            LogUtils.e(TAG, "viewModel null");
            viewModel = new ViewModelProvider(this).get(ChatmateMomentCityViewModel.class);
        }
        return rootView;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // When hosted by an activity whose class simple name does not contain "MainActivity", the
        // list's padding is removed.
        if (!getActivity().getClass().getSimpleName().contains("MainActivity")) {
            binding.chatmateMomentCityRemainderRecycle.setPadding(0, 0, 0, 0);
        }
        binding.chatmateMomentCityRemainderRecycle.setupVerticalWithHorizontalViewPager();
        binding.chatmateMomentCityRemainderRecycle.setLayoutManager(new FixedLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts with whatever the ViewModel holds now, which may be null before the
        // first search completes.
        recommendAdapter = new SystemRecommendAdapter(viewModel.momentCityData.getValue(), true);
        binding.chatmateMomentCityRemainderRecycle.setAdapter(recommendAdapter);
        childClickListener = new CommonSearchItemClickHandler((AppCompatActivity) getActivity(), this);
        recommendAdapter.setChildClickListener(childClickListener);
        recommendAdapter.setUserFollowClickListener(this);

        {
            // The no-permission view's button opens the app settings with PERMISSION_REQUEST_CODE,
            // so onActivityResult re-checks on return. Any exception from building or starting the
            // intent is swallowed, and the click then does nothing.
            ViewGroup noPermission  = binding.chatmateNolocationPermission;
            if (noPermission != null) {
                noPermission.findViewById(R.id.common_location_try_open).setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
                             @Override
                             public void onClick(View v) {
                                 // 跳转到应用设置页面
                                 try {
                                     Intent intent = PermissionsHelper.buildAppSettingsIntent( v.getContext());
                                     startActivityForResult(intent, PERMISSION_REQUEST_CODE);
                                 } catch (Exception e) {
                                 }
                             }
                         }, 2000L
                ));
            }
        }

        // One listener instance is shared by the error and empty retry buttons. It goes straight
        // to the permission check and keeps the current city and page.
        OnSingleClickListener reloadDataButtonClickListener = new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissionAndLoadData();
            }
        }, 1200L);
        binding.commonLayoutErrorRetry.setOnClickListener(reloadDataButtonClickListener);
        binding.commonEmptyRetry.setOnClickListener(reloadDataButtonClickListener);


        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });

        // First load, run once the views and listeners above are ready.
        requestPermissionAndLoadData();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs the check regardless of resultCode, because the permission state is read fresh each
        // time.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            //权限设置返回，重新请求权限
            requestPermissionAndLoadData();
        }
    }

    @Override
    public void onDestroyView() {
        if(viewModel != null) {
            viewModel.momentCityData.removeObservers( ChatmateMomentCityFragmentV2.this);
        }

        super.onDestroyView();
        LogUtils.e(TAG, "onDestroyView()--->");

    }

    /**
     * Entry point for every load that may need permission. Both binding and viewModel are
     * required; without them the spinners are stopped and nothing is requested.
     */
    private void requestPermissionAndLoadData(){
        if (binding == null || viewModel == null) {
            loadFinish();
            return;
        }

        // When not granted, the grant path calls requestLocation directly and skips the overlay
        // reset and city check in the else branch. The deny path stops the spinners and shows the
        // no-permission view.
        if (!PermissionUtils.isGranted(permissions)) {
            PermissionUtils.permission(permissions)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            PermissionsExplainHelper.hideExplain();
                            LogUtils.e(TAG, "请求位置权限ok-》开始获取城市位置");
                            requestLocation();
                        }

                        @Override
                        public void onDenied() {
                            PermissionsExplainHelper.hideExplain();
                            LogUtils.e(TAG, "请求位置权限失败");
                            loadFinish();
                            showNoPermissionError();
                        }
                    }).explain(new PermissionUtils.OnExplainListener() {
                @Override
                public void explain(UtilsTransActivity activity, List<String> denied, PermissionUtils.OnExplainListener.ShouldRequest shouldRequest) {
                    // The request goes ahead at once while the rationale text is shown after a
                    // delay. Both the grant and the deny callback hide it again.
                    shouldRequest.start(true);
                    PermissionsExplainHelper.showExplainDelayed(getResources().getString(com.bralatec.lib_common.R.string.common_permission_explain_location));
                }
            }).request();

        } else {
            // Granted path: the three state overlays are hidden, and the finish flag is cleared so
            // checkShowEmpty waits for the coming result.
            LogUtils.e(TAG, "有权限");
            binding.chatmateNolocationPermission.setVisibility(View.GONE);
            binding.chatmateMomentNetError.setVisibility(View.GONE);
            binding.chatmateMomentCityEmpty.setVisibility(View.GONE);

            loadRecommendDataFinish = false;
            if (viewModel != null) {
                LogUtils.e(TAG, "viewModel !=null");
                if(!TextUtils.isEmpty(mCity)){
                    loadData();
                }else{
                    LogUtils.e(TAG, " 请求定位 requestLocation");
                    requestLocation();
                }
            }
        }
    }
    /**
     * Needs a non-null binding, viewModel and city. It shows the loading overlay, and the result
     * arrives later through momentCityData, not as a return value.
     */
    private void loadData(){
        LogUtils.e(TAG,"!TextUtils.isEmpty(city) 请求数据");
        //请求前显示加载中
        binding.chatmateCityLoading.setVisibility(View.VISIBLE);
        viewModel.searchMomentCityData(page, pageSize, mCity);
    }

    /**
     * Starts location updates and turns the first usable fix into a data request. Errors are
     * turned into tip texts and the network-error view.
     */
    private void requestLocation(){

        if(binding == null){
            LogUtils.e(TAG,"binding null return");
            loadFinish();
            return;
        }
        if(mLocationHelper == null) {
            mLocationHelper = new LocationHelperV2();
            mLocationHelper.setLocationCallBack(new LocationCallBack() {
                @Override
                public void onLocationUpdated(LbsLocationEntity lbsLocation) {

                    // Fixes without a city are ignored, so the helper keeps running until a fix
                    // with a city or an error arrives.
                    if (lbsLocation != null && !TextUtils.isEmpty(lbsLocation.city)) {
                        if (viewModel != null) {
                            {
                                binding.chatmateNolocationPermission.setVisibility(View.GONE);
                                binding.refreshLayout.setVisibility(View.VISIBLE);
                            }
                            // A fix for the city already held, for example "A" when mCity is "A",
                            // only makes the list visible and requests nothing. A different city,
                            // "B", replaces mCity, hides the list, shows loading and searches with
                            // the current page, which is not reset here.
                            if (mCity != null) {
                                if (mCity.equals(lbsLocation.city)) {
                                    LogUtils.e(TAG, "city null");
                                } else {
                                    mCity = lbsLocation.city;
                                    {
                                        binding.chatmateNolocationPermission.setVisibility(View.GONE);
                                        binding.refreshLayout.setVisibility(View.GONE);
                                        binding.chatmateMomentNetError.setVisibility(View.GONE);
                                        binding.chatmateMomentCityEmpty.setVisibility(View.GONE);
                                        binding.chatmateCityLoading.setVisibility(View.VISIBLE);
                                    }
                                    LogUtils.e(TAG, "获取城市后请求数据了，city=" + mCity);
                                    // lbsLocation.city equals the mCity just assigned, so later
                                    // loadData calls ask for the same city.
                                    viewModel.searchMomentCityData(page, pageSize, lbsLocation.city);
                                }
                            } else {
                                mCity = lbsLocation.city;
                                {
                                    binding.chatmateNolocationPermission.setVisibility(View.GONE);
                                binding.refreshLayout.setVisibility(View.GONE);
                                binding.chatmateMomentNetError.setVisibility(View.GONE);
                                binding.chatmateMomentCityEmpty.setVisibility(View.GONE);

                                binding.chatmateCityLoading.setVisibility(View.VISIBLE);
                                }
                                LogUtils.e(TAG, "获取城市后请求数据了，city=" + mCity);
                                viewModel.searchMomentCityData(page, pageSize, lbsLocation.city);
                            }
                            // Updates stop after the first usable fix. A later requestLocation
                            // restarts the same helper through startLocation.
                            if (mLocationHelper != null) {
                                mLocationHelper.stopLocation();
                            }
                        }
                    }
                }

                @Override
                public void onLocationError(int code, String errormsg) {

                    // The message prefix only picks the tip text, set on both tvTip and
                    // commonEmptyTips; a null message sets no text. The prefix "4" branch leaves
                    // updates running while every other non-null branch stops them. Every error
                    // shows the network-error view and hides the list and the loading overlay.
                    LogUtils.e(TAG, "errormsg=" + errormsg);
                    if (errormsg != null) {
                        if (errormsg.startsWith("12")) {
                            //提示开启位置信息
                            binding.commonEmptyTips.setText("开启您的位置信息\n看看附近语伴们在干嘛吧");
                            binding.tvTip.setText("开启您的位置信息\n看看附近语伴们在干嘛吧");
                            if (mLocationHelper != null) {
                                mLocationHelper.stopLocation();
                            }

                        } else if (errormsg.startsWith("4")) {

                            //网络异常
                            binding.tvTip.setText("网络竟然崩溃了\n别紧张，试试刷新页面");
                            binding.commonEmptyTips.setText("网络竟然崩溃了\n别紧张，试试刷新页面");
                        } else if (errormsg.startsWith("6") || errormsg.startsWith("13") || errormsg.startsWith("18") || errormsg.startsWith("19")) {
                            //获取定位失败
                            binding.commonEmptyTips.setText("定位失败");
                            binding.tvTip.setText("定位失败");
                            if (mLocationHelper != null) {
                                mLocationHelper.stopLocation();
                            }

                        } else {

                            if (mLocationHelper != null) {
                                mLocationHelper.stopLocation();
                            }
                        }
                    }
                        binding.chatmateNolocationPermission.setVisibility(View.GONE);
                        binding.refreshLayout.setVisibility(View.GONE);
                        binding.chatmateMomentNetError.setVisibility(View.VISIBLE);
                        binding.chatmateMomentCityEmpty.setVisibility(View.GONE);

                        binding.chatmateCityLoading.setVisibility(View.GONE);
                }
            });
        }
        // Runs on every call, including when the helper already existed, so each retry starts
        // location again.
        mLocationHelper.startLocation(getContext());
    }
    /**
     * Leaves the loading overlay as it is; only the list and the state views change.
     */
    private void showNoPermissionError(){
        binding.chatmateNolocationPermission.setVisibility(View.VISIBLE);
        binding.refreshLayout.setVisibility(View.GONE);
        binding.chatmateMomentCityEmpty.setVisibility(View.GONE);
        binding.chatmateMomentNetError.setVisibility(View.GONE);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Catches a result with fewer grant entries than requested permissions, e.g. two requested
        // and an empty grantResults (2 > 0). It then stops the spinners and shows the
        // no-permission view.
        if (permissions.length > grantResults.length) {
            LogUtils.e(TAG, "请求位置权限失败");
            loadFinish();
            showNoPermissionError();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Bound to the view lifecycle, so updates stop when the view is destroyed and resume when
        // a new view registers again.
        viewModel.momentCityData.observe(getViewLifecycleOwner(), new Observer<List<CommonMomentWrapperEntity>>() {
            @Override
            public void onChanged(List<CommonMomentWrapperEntity> dataBeans) {
                // Set before anything else so the checkShowEmpty call at the end acts on this
                // result.
                loadRecommendDataFinish = true;

                    // Every overlay is reset to show the list. checkShowEmpty below may then swap
                    // in the empty or network-error view.
                    binding.chatmateNolocationPermission.setVisibility(View.GONE);
                    binding.refreshLayout.setVisibility(View.VISIBLE);
                    binding.chatmateMomentNetError.setVisibility(View.GONE);
                    binding.chatmateMomentCityEmpty.setVisibility(View.GONE);

                    binding.chatmateCityLoading.setVisibility(View.GONE);

                // Page 0 replaces the adapter's list and later pages are appended to it. A null or
                // empty result changes no items but still runs the empty check.
                if (dataBeans != null && dataBeans.size() > 0) {
                    // For example, a page 1 result of 20 items after a page 0 of 20 leaves 40
                    // items, while any page 0 result replaces the list. A null adapter list on a
                    // later page also falls back to setList.
                    if (page != 0 && recommendAdapter.getData() != null) {
                        recommendAdapter.getData().addAll(dataBeans);
                    } else {
                        recommendAdapter.setList(dataBeans);
                    }
                    recommendAdapter.notifyDataSetChanged();
                }
                checkShowEmpty();
            }
        });
    }

    /**
     * Acts only after a result has arrived. A non-empty adapter shows the list, so an empty
     * load-more keeps the earlier items visible. An empty adapter shows the empty view when
     * FixedNetworkUtils reports a connection and the network-error view otherwise.
     */
    public void  checkShowEmpty(){
        if(loadRecommendDataFinish) {
            loadFinish();

            if(recommendAdapter !=null && recommendAdapter.getData() !=null && recommendAdapter.getData().size() > 0){
                //adapter显示
                binding.refreshLayout.setVisibility(View.VISIBLE);
                binding.chatmateMomentCityEmpty.setVisibility(View.GONE);
                binding.chatmateNolocationPermission.setVisibility(View.GONE);

                LogUtils.e(TAG,"有数据，adapter显示");
            }else{
                if(FixedNetworkUtils.isConnected()){
                    binding.chatmateMomentNetError.setVisibility(View.GONE);
                    LogUtils.e(TAG,"显示空白页，没有数据");
                    // The Chinese tip texts set by the location error handler are overwritten with
                    // the common empty-data string here.
                    binding.commonEmptyTips.setText(getResString(R.string.common_data_empty));

                    binding.refreshLayout.setVisibility(View.GONE);
                    binding.chatmateMomentCityEmpty.setVisibility(View.VISIBLE);
                    binding.chatmateNolocationPermission.setVisibility(View.GONE);

                }else{

                    binding.chatmateMomentNetError.setVisibility(View.VISIBLE);
                    LogUtils.e(TAG,"没有网络，没有数据");
                    binding.refreshLayout.setVisibility(View.GONE);
                    binding.chatmateMomentCityEmpty.setVisibility(View.GONE);
                    binding.chatmateNolocationPermission.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationHelper != null) {
            mLocationHelper.stopLocation();
            mLocationHelper.destroy();
        }
    }

    /**
     * Implements AssistantViewHostContainer by exposing the moments list, or null once the binding
     * is gone.
     */
    @Nullable
    @Override
    public RecyclerView getScrollingRecyclerView() {
        if (binding == null) {
            return null;
        }

        return binding.chatmateMomentCityRemainderRecycle;
    }
}
