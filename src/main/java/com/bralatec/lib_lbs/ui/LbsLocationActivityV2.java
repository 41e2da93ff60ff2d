/*
 * Lets the user choose a location to attach, or choose "不显示位置" to attach none. It first checks the
 * network on a worker thread. If online, it fills the shared locationList with the no-location
 * entry and the entry passed in. It then asks for location permissions and takes a single fix.
 * Once myLocation is known, text typed in the search box drives delayed POI searches around that
 * city. Each search result is filtered and replaces locationList in place. Tapping a row posts
 * that entity on the "lbs_loc_loaded" LiveEventBus channel and closes the screen.
 */
package com.bralatec.lib_lbs.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_base.base.BaseActivity;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.address.LbsLocationEntity;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_base.util.FixedNetworkUtils;
import com.bralatec.lib_base.util.OnSingleClickListener;
import com.bralatec.lib_base.util.StatusBarUtil;
import com.bralatec.lib_common.map.interfacee.LocationCallBack;
import com.bralatec.lib_common.map.interfacee.PoiSearchCallback;
import com.bralatec.lib_common.map.util.LocationHelperV2;
import com.bralatec.lib_common.map.util.PoiSearchHelper;
import com.bralatec.lib_common.utils.ToastUtil;
import com.bralatec.lib_lbs.R;
import com.bralatec.lib_lbs.databinding.LbsActivityLocationBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LbsLocationActivityV2
    extends BaseActivity<LbsActivityLocationBinding, BaseViewModel>
    implements Inputtips.InputtipsListener {

  /**
   * Request code that onRequestPermissionsResult matches to tell its own permission request apart
   * from others.
   */
  private static final int REQ_LOCATION = 0xff01;
  private BaseQuickAdapter mAdapter;
  /**
   * Currently selected entry, read from the "arg_entity" extra or set to noLocation. The adapter
   * shows the checkmark on the row equal to it, and the searches use it to avoid duplicate rows.
   */
  private LbsLocationEntity mLocation;
  /**
   * Entry meaning no location. Every list that the search callback builds starts with it.
   */
  private LbsLocationEntity noLocation;
  /**
   * Result of the one location fix, with its name replaced by its city. It stays null until the
   * fix arrives, and startSearch does nothing until then.
   */
  private LbsLocationEntity myLocation;
  String TAG = "LbsLocationActivity";

  private Handler mHandler;
  /**
   * Created lazily on the main looper, so onDestroy only clears it if something has used it.
   */
  private Handler getHandler() {if (mHandler == null) { mHandler = new Handler(Looper.getMainLooper());} return mHandler;}

  /**
   * Releases the POI search helper and stops and destroys the location helper, if either was
   * created.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mHandler != null) {
      mHandler.removeCallbacksAndMessages(null);
    }
    if (mSearch != null) {
      mSearch.destroy();
    }
    if (mLocationHelper != null) {
      mLocationHelper.stopLocation();
      mLocationHelper.destroy();
    }
  }

  @Override
  public int layoutId() {
    return R.layout.lbs_activity_location;
  }

  @Override
  public void initData() {
    super.initData();
    //判断网络是否可用
    Observable.create(
            new ObservableOnSubscribe<Boolean>() {
              @Override
              public void subscribe(ObservableEmitter<Boolean> emitter) throws Throwable {
                boolean hasNet = FixedNetworkUtils.isConnected() && FixedNetworkUtils.isAvailable();
                if (hasNet) {
                  emitter.onNext(true);
                } else {
                  emitter.onNext(false);
                }
                emitter.onComplete();
              }
            })
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<Boolean>() {
              @Override
              public void onSubscribe(Disposable d) {}

              @Override
              public void onNext(Boolean isConn) {
                // When offline, the list is hidden and the error view shown. Its retry button
                // calls initData again.
                if (!isConn) {
                  LogUtils.e(TAG, "网络不可用");
                  ToastUtil.getInstance().showToast("当前网络不可用");
                  //网络不可用
                  binding.lbsNetError.setVisibility(View.VISIBLE);
                  binding.lbsLocationList.setVisibility(View.GONE);
                } else {
                  LogUtils.e(TAG, "网络可用");
                  binding.lbsNetError.setVisibility(View.GONE);
                  binding.lbsLocationList.setVisibility(View.VISIBLE);
                  initLocation();
                }
              }

              @Override
              public void onError(Throwable e) {}

              @Override
              public void onComplete() {}
            });
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    BarUtils.transparentStatusBar(this);
    StatusBarUtil.setStatusBarTextColor(getWindow(), false);
    binding.lbsTopBack.setOnClickListener(new OnSingleClickListener(v -> finish(), 1200L));
    binding.lbsErrorRetry.setOnClickListener(new OnSingleClickListener(v -> initData(), 1200L));
  }

  private void initLocation() {
    noLocation = new LbsLocationEntity();
    noLocation.name = "不显示位置";
    // getExtras() must not be null, so the activity has to be started with an extras bundle. A
    // missing "arg_entity" falls back to noLocation.
    mLocation = (LbsLocationEntity) getIntent().getExtras().getSerializable("arg_entity");
    if (mLocation == null) {
      mLocation = noLocation;
    }

    locationList.add(noLocation);
    // Avoids a second no-location row when the passed entry equals noLocation.
    if (!noLocation.equals(mLocation)) {
      locationList.add(mLocation);
    }

    binding.lbsLocationEdit.setOnFocusChangeListener(new MyOnFocusChangeListener());
    // The adapter is given locationList itself, so later clear/addAll calls on that list followed
    // by notifyDataSetChanged redraw the rows.
    mAdapter = new LocationAdapter(this, locationList);
    binding.setVm(this);
    binding.lbsLocationList.setAdapter(mAdapter);

    binding.lbsLocationEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Every edit schedules a search 200 ms later. These calls return at once until myLocation
        // is set.
        startSearch(s.toString().trim(), 200);
      }
    });

    // Passing true lets tryLocate show the permission dialog when a permission is missing.
    tryLocate(true);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
      String[] permissions, int[] grantResults) {
    if (requestCode == REQ_LOCATION) {
      // Re-checks with false, so a denied permission does not ask again. Without a fix, myLocation
      // stays null and no search runs.
      tryLocate(false);
    } else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  void tryLocate(boolean req){
    String[] permissionList = new String[]{
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    };
    boolean p = true;
    // Both fine and coarse location must be granted. The first one missing ends the loop with p
    // false.
    for (String s : permissionList) {
      if (ActivityCompat.checkSelfPermission(this, s) != PackageManager.PERMISSION_GRANTED) {
        p = false;
        break;
      }
    }
    if (p){
      startLocate();
    } else if (req) {
      ActivityCompat.requestPermissions(this, permissionList, REQ_LOCATION);
    }
  }

  private LocationHelperV2 mLocationHelper;
  void startLocate(){
    if (mLocationHelper == null){
      mLocationHelper = new LocationHelperV2();
      mLocationHelper.setLocationCallBack(new LocationCallBack() {
        @Override
        public void onLocationUpdated(LbsLocationEntity location) {
          // Stops after the first update, so location is taken only once.
          mLocationHelper.stopLocation();
          myLocation = location;
          // The row for the current position shows only the city. Clearing the address hides the
          // second text line in convert.
          myLocation.name = myLocation.city;
          myLocation.address = null;
          if (!myLocation.equals(mLocation)) {
            // Inserted at position 1, right after the no-location row, unless it equals the
            // current selection.
            mAdapter.addData(1, location);
          }
          // First search, now possible because myLocation is set.
          startSearch(binding.lbsLocationEdit.getText().toString().trim(), 200);
        }

        @Override
        public void onLocationError(int errorCode, String errorMsg) {
        }
      });
    }
    mLocationHelper.startLocation(this);
  }

  @Override
  public void onGetInputtips(List<Tip> tipList, int rCode) {
    List<LbsLocationEntity> locations = new ArrayList<>();
    // A null or empty tip list leaves the shown list unchanged. Otherwise it is replaced
    // completely.
    if (tipList != null && tipList.size() > 0) {
      for (Tip tip : tipList) {
        LbsLocationEntity entity = new LbsLocationEntity();
        entity.name = tip.getName();
        // Tips without a point get coordinates 0,0. Province, city and area are copied from
        // myLocation, or are empty if it is unknown.
        entity.latitude = tip.getPoint() != null ? tip.getPoint().getLatitude() : 0;
        entity.longitude = tip.getPoint() != null ? tip.getPoint().getLongitude() : 0;
        entity.province = myLocation != null ? myLocation.province : "";
        entity.city = myLocation != null ? myLocation.city : "";
        entity.area = myLocation != null ? myLocation.area : "";
        entity.address = tip.getAddress();
        locations.add(entity);
      }
      locationList.clear();
      locationList.addAll(locations);
      mAdapter.notifyDataSetChanged();
    }
  }

  private String mKey;
  void startInputtipsQuery(String key){
    if (TextUtils.isEmpty(key)) {
      key = "";
    }
    // Clears any pending callbacks on the lazily created handler before the duplicate-key check.
    getHandler().removeCallbacksAndMessages(null);
    // A key equal to the previous query sends no request. Null and empty keys are both normalised
    // to "", so they count as equal.
    if (Objects.equals(mKey, key)) {
      return;
    }
    mKey = key;
    InputtipsQuery query = new InputtipsQuery(mKey, this.myLocation != null ? this.myLocation.city : "");
    // Restricts tips to the city of myLocation, or to "" when it is unknown.
    query.setCityLimit(true);
    Inputtips inputTips = new Inputtips(this, query);
    inputTips.setInputtipsListener(this);
    inputTips.requestInputtipsAsyn();
  }

  private PoiSearchHelper mSearch;
  void startSearch(String key, int delayed) {
    if (myLocation == null) {
      return;
    }
    // the search callback is created only once, so it reads the latest key from this field
    mSearchKey = key;
    if (mSearch == null){
      mSearch = new PoiSearchHelper(getApplicationContext());
      mSearch.setSearchCallBack(new PoiSearchCallback() {
        @Override
        public void onPoiSearchResult(List<LbsLocationEntity> list) {
          // Reads the field rather than the key of the request, so every result is filtered
          // against the newest text.
          String currentKey = mSearchKey;
          List<LbsLocationEntity> locations = new ArrayList<>();
          boolean emptyKey = TextUtils.isEmpty(currentKey);
          locations.add(noLocation);
          // With an empty key, the list starts as noLocation, then myLocation unless it is the
          // selection, then the selection unless it is noLocation. Example: selection A, fix city
          // C gives [none, C, A, …results].
          if (emptyKey) {// 如果为空字符串，展示是否为当前城市
            if (myLocation != null &&
                !myLocation.equals(mLocation)) {
              locations.add(myLocation);
            }
            if (!noLocation.equals(mLocation)) {
              locations.add(mLocation);
            }
          }
          for (LbsLocationEntity entity : list) {
            if (TextUtils.isEmpty(entity.address)) {
              // Results without an address show province + city + area joined with no separator.
              entity.address = entity.province + entity.city + entity.area;
            }
            // With an empty key the selection was already added above, so its search copy is
            // skipped.
            if (emptyKey && mLocation != null && mLocation.equals(entity)) {
              continue;
            }
            if (locations.contains(entity)) {
              continue;
            }
            // Keeps only names containing the key. An empty key passes every name, since any
            // string contains "".
            if (!entity.name.contains(currentKey)) continue;

            locations.add(entity);
          }
          locationList.clear();
          locationList.addAll(locations);
          mAdapter.notifyDataSetChanged();
          // retry once when an empty-key search returns nothing
          if (!isRetrySearch && list.isEmpty() && TextUtils.isEmpty(currentKey)) {
            isRetrySearch = true;
            startSearch(currentKey, 200);
          } else {
            // The result of the retry lands here, because isRetrySearch is already true, and
            // resets the flag. So only one retry happens per empty result.
            isRetrySearch = false;
          }
        }
      });
    }
    // Earlier posted searches are not cancelled, so quick typing sends several requests. Each of
    // their results is filtered by mSearchKey.
    binding.lbsLocationList.postDelayed(new Runnable() {
      @Override
      public void run() {
        mSearch.search(myLocation.city, key, 0, 100, myLocation);
      }
    }, delayed);
  }
  private boolean isRetrySearch;
  private String mSearchKey;

  /** 列表适配器 */
  static class LocationAdapter extends BaseQuickAdapter<LbsLocationEntity, BaseViewHolder> {

    /**
     * A weak reference, so the adapter does not keep a finished activity alive. convert binds
     * nothing once the activity is gone.
     */
    WeakReference<LbsLocationActivityV2> wrf;
    public LocationAdapter(LbsLocationActivityV2 context, List<LbsLocationEntity> data) {
      super(R.layout.lbs_item_location, data);
      wrf = new WeakReference<>(context);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LbsLocationEntity locationEntity) {
      LbsLocationActivityV2 context = wrf == null ? null : wrf.get();
      if (context != null) {
        baseViewHolder.setText(R.id.lbs_location_name, locationEntity.name);
        baseViewHolder.setText(R.id.lbs_location_name2, locationEntity.address);
        baseViewHolder.setGone(R.id.lbs_location_name2, TextUtils.isEmpty(locationEntity.address));
        // The checkmark shows only on the row equal to mLocation.
        baseViewHolder.setGone(R.id.lbs_location_check, !locationEntity.equals(context.mLocation));
        baseViewHolder.itemView.setOnClickListener(v -> {
          // The chosen entity is handed back through the event bus, not through an activity
          // result, and the screen then closes.
          LiveEventBus.get("lbs_loc_loaded").post(locationEntity);
          context.finish();
        });
      }
    }
  }

  private static class MyOnFocusChangeListener implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
      EditText editText = (EditText) v;
      if (hasFocus) {
        // Saves the hint in the view tag on focus and restores it on blur. This needs a non-null
        // hint and a focus gain before any loss.
        editText.setTag(editText.getHint().toString());
        editText.setHint("");
      } else {
        editText.setHint(editText.getTag().toString());
      }
    }
  }

  /**
   * Shared by the adapter, onGetInputtips and the search callback. It is always refilled in place
   * and never reassigned.
   */
  private List<LbsLocationEntity> locationList = new ArrayList<>();
}
