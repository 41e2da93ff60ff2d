/*
 * Supplies city lists for the drift-city screen. getHotCity first publishes the hot-city JSON
 * cached in MMKV, then fetches fresh data from the model, publishes it and caches it for the next
 * call. getAllCityList reads the bundled city_list.json asset through the top activity and
 * flattens provinces into city names.
 */
package com.bralatec.module_chatmate.vm;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.address.ProvinceEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.store.MMkvHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ChatmateDriftCityViewModel extends BaseViewModel {

    /**
     * This can fire twice per getHotCity call, once from the cache and once from the network.
     */
    public MutableLiveData<List<String>> hotCityOnSuccess = new MutableLiveData<>();
    /**
     * Failure posts an empty string, and any list already posted from the cache stays in place.
     */
    public MutableLiveData<String> hotCityOnFail = new MutableLiveData<>();

    public MutableLiveData<String> currentCity = new MutableLiveData<>();

    public MutableLiveData<String> selectedCity = new MutableLiveData<>();


    public void getHotCity() {
        String hotCity = MMkvHelper.getInstance().getMmkv().getString("ChatmateDriftCityViewModelGetHotCity", "");
        parseHotCity(hotCity);
        getModel().getHotCity().subscribe(new NetCallback<String>() {
            @Override
            public void onSuccess(String data) {
                parseHotCity(data);
                // The cache is overwritten only after a successful fetch, so the next call shows
                // the last good list.
                MMkvHelper.getInstance().getMmkv().putString("ChatmateDriftCityViewModelGetHotCity", data);
            }

            @Override
            public void onErr(BusinessErrorException e) {
                hotCityOnFail.postValue("");
            }
        });
    }

    /**
     * Uses postValue, so it works from the network callback thread as well as the caller's.
     */
    void parseHotCity(String data){

        List<String> cities = GsonUtils.fromJson(data, new TypeToken<List<String>>() {}.getType());

        // A missing or unparsable string gives null, and the LiveData is then left untouched.
        if(cities == null){
            return;
        }
        hotCityOnSuccess.postValue(cities);

    }

    public List<String> getAllCityList(){
        // For example, two provinces with 3 and 2 cities give 5 region names in file order.
        List<ProvinceEntity> provinceEntities = GsonUtils.fromJson(getCitiesData(ActivityUtils.getTopActivity(),"city_list.json"), new TypeToken<List<ProvinceEntity>>() {}.getType());
        List<String> cities = new ArrayList<>();
        for(ProvinceEntity provinceEntity : provinceEntities){
            for(ProvinceEntity.CityEntity cityEntity : provinceEntity.getCity()){
                cities.add(cityEntity.getRegionName());
            }
        }
        return cities;
    }


    /**
     * Concatenates lines without separators. On an IOException it prints the trace and returns
     * whatever was read so far.
     */
    private String getCitiesData(Context context, String fileName){
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            // try-with-resources closes the reader even when a read fails.
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
