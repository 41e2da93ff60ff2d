/*
 * Reads the country code list from CountryService, using the application context, and publishes it
 * through countryList. Any exception is only printed, so countryList keeps its previous value,
 * which is null before the first success.
 */
package com.bralatec.lib_common.vm;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bralatec.lib_base.bean.address.CountryCodeEntity;
import com.bralatec.lib_common.utils.CountryService;

import java.util.List;

public class CountryViewModel extends AndroidViewModel {

    public MutableLiveData<List<CountryCodeEntity>> countryList = new MutableLiveData<>();
    private Context context = null;

    public CountryViewModel(Application application) {
        super(application);
        // The Application is kept as the context, not an Activity.
        context = application;
    }

    public void loadCountries() {
        try {
            CountryService codes = new CountryService();
            List<CountryCodeEntity> phoneCodesList = codes.getCountries(context);
            // postValue lets loadCountries run off the main thread.
            countryList.postValue(phoneCodesList);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
