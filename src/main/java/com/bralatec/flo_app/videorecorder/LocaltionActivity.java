/*
 * Lets the user pick a place for the post from a paged list of nearby points of interest, or by
 * keyword search, and returns the choice to IssueActivity. Once location permission is held, App's
 * location callback stores the position and city and starts a 5000 m nearby search. Typing
 * switches to keyword search in that city, and clearing the text goes back to nearby. pageNum is
 * shared by both searches: it resets to 1 on every text change and grows with each load-more, and
 * onPoiSearched uses it to replace or append the list.
 */
package com.bralatec.flo_app.videorecorder;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.diptok.arms.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.bralatec.flo_app.App;
import com.bralatec.flo_app.R;
import com.bralatec.flo_app.home.view.ToastHelper;
import com.bralatec.flo_app.mine.ui.adapter.PoiAdapter;
import com.bralatec.flo_app.utils.dialog.LoadingDialogHelper;

import java.util.ArrayList;

public class LocaltionActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener,
        App.LocaltionListener, OnRefreshLoadMoreListener, PoiAdapter.ItemClickListener {

    @BindView(R.id.search_localtion)
    EditText search_localtion;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private PoiAdapter poiAdapter;
    private String cityCode;
    /**
     * Stays 0.0 until the first location fix, so a nearby search before then is centred on 0,0.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    private PoiSearch.Query query;
    /**
     * Results per page; pageNum counts from 1.
     */
    private int pageSize = 20;
    private int pageNum = 1;
    private PoiSearch poiSearch;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_localtion;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        poiAdapter = new PoiAdapter();
        // Only load-more is enabled, which matches the empty onRefresh.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(poiAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        poiAdapter.setOnItemClickListener(this);

        search_localtion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, so each edit starts a fresh page-1 search.
                String keywords = s.toString();
                if (keywords != null && keywords.length() > 0) {
                    pageNum = 1;
                    doSearch(keywords, cityCode);
                } else {
                    pageNum = 1;
                    poiSearch(pageNum, pageSize);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The loading dialog is shown only when permission is already held; after a grant in
        // onRequestPermissionsResult, location starts without it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        } else {
            LoadingDialogHelper.showLoadingDialog(this);
            App.context().startLocaion(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 200 matches the request code used in initData. Only the first result is checked because
        // one permission is requested.
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户允许改权限，0表示允许，-1表示拒绝 PERMISSION_GRANTED = 0， PERMISSION_DENIED = -1
                //这里进行授权被允许的处理
                App.context().startLocaion(this);
            } else {
                ToastHelper.showToast("未开启定位权限,请手动到设置去开启权限");
            }
        }

    }

    /**
     * 参数1：搜索关键字
     * 参数2：poi搜索类型（传空字符串代表全部类型）
     * 参数3poi搜索区域（空字符串代表全国）
     */
    private void doSearch(String keywords, String cityCode) {
        // Reads pageNum from the field, so onLoadMore has to increment it before calling. cityCode
        // is the city from the last fix, or null before one.
        query = new PoiSearch.Query(keywords, "", cityCode);
        query.setPageSize(pageSize);
        query.setPageNum(pageNum);
        try {
            poiSearch = new PoiSearch(this, query);
        } catch (AMapException e) {
            // The served search SDK (9.x) throws here, e.g. before the privacy consent; nothing is searched then.
            return;
        }
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    private void poiSearch(int pageNum, int pageSize) {
        // Empty keyword and type, bounded by a 5000 m circle around the stored position. The page
        // arguments shadow the fields but callers pass the fields' values.
        query = new PoiSearch.Query("", "", "");
        query.setCityLimit(true);
        query.setPageSize(pageSize);
        query.setPageNum(pageNum);
        LatLonPoint lp = new LatLonPoint(latitude, longitude);
        try {
            poiSearch = new PoiSearch(this, query);
        } catch (AMapException e) {
            // The served search SDK (9.x) throws here, e.g. before the privacy consent; nothing is searched then.
            return;
        }
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));
        poiSearch.searchPOIAsyn();
    }

    @Override 
    public void onPoiSearched(PoiResult poiResult, int i) {
        // 1000 is the code the AMap search SDK reports for success. Every outcome closes the
        // loading dialog. Page 1 replaces the list, while page 3 for example is appended and ends
        // the load-more animation.
        if (i == 1000) {
            ArrayList<PoiItem> pois = poiResult.getPois();   //取得当前页的poiitem数据
           LoadingDialogHelper.closeLoadingDialog();

            if (pageNum == 1) {
                poiAdapter.refreshDatas(pois);
            } else {
                poiAdapter.localMoreDatas(pois);
                refreshLayout.finishLoadMore();
            }
        } else {
            LoadingDialogHelper.closeLoadingDialog();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onLocaltionListener(AMapLocation aMapLocation) {
        // Each fix overwrites position and city and reloads the nearby list at the current
        // pageNum.
        latitude = aMapLocation.getLatitude();
        longitude = aMapLocation.getLongitude();
        cityCode = aMapLocation.getCity();
        poiSearch(pageNum, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {


    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Incremented before searching, so the second pull asks for page 2 of whichever search the
        // current text selects.
        pageNum += 1;
        String keywords = search_localtion.getText().toString();
        if (keywords.length() > 0) {
            doSearch(keywords, cityCode);
        } else {
            poiSearch(pageNum, pageSize);
        }
    }

    @OnClick(R.id.tv_hide_localtion)
    void hideLocaltionClick() {
        Intent mIntent = new Intent();
        // An empty Bundle is still attached because IssueActivity reads the "bundle" extra, and
        // result code 0 tells it to clear the location.
        mIntent.putExtra("bundle", new Bundle());
        setResult(IssueActivity.empty_address, mIntent);
        finish();
    }

    @Override
    public void onItemClick(int position) {
        PoiItem poiItem = poiAdapter.getDatas().get(position);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", poiItem);
        intent.putExtra("bundle", bundle);
        // The first row is returned as a city choice and every other row as a detailed place:
        // tapping position 0 gives code 1, and position 3 gives code 2.
        if (position == 0) {
            setResult(IssueActivity.city_address, intent);
        } else {
            setResult(IssueActivity.detail_address, intent);
        }
        finish();
    }


}
