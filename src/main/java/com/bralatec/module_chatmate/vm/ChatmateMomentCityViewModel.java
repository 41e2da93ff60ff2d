/*
 * Loads same-city moments and recommended users, posting each result to its own LiveData field.
 * Both requests are bound to the ViewModel's lifecycle with RxLife.toMain, and each failure posts
 * null so that observers can end their loading states. The follow request comes from
 * ChatmateMomentBaseViewModel.
 */
package com.bralatec.module_chatmate.vm;

import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity;
import com.bralatec.lib_base.bean.user.CommonFriendUserEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;

import java.util.List;

public class ChatmateMomentCityViewModel extends ChatmateMomentBaseViewModel {

    public MutableLiveData<List<CommonMomentWrapperEntity>> momentCityData = new MutableLiveData<>();
    public MutableLiveData<List<CommonFriendUserEntity>> userData = new MutableLiveData<>();

    /**
     * 查询同城动态
     */
    public void searchMomentCityData(int pageNum,int pageSize, String city) {
        // pageNum, pageSize and city go to the model as given, with no check on city.
        getModel().searchMomentCity(pageNum,pageSize, city)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<List<CommonMomentWrapperEntity>>() {
                    @Override
                    public void onSuccess(List<CommonMomentWrapperEntity> data) {
                        momentCityData.postValue(data);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        // The inherited NetCallback error handling runs first and then null is
                        // posted, so observers get null both on failure and for a null server
                        // list.
                        super.onErr(error);
                        momentCityData.postValue(null);
                    }
                });
    }

    public void getRecommendedUsers(int size, boolean refresh) {
        // The third argument is fixed to false; here an error only posts null and does not call
        // super.onErr.
        getModel().getRecommendedUsers( size, refresh,false)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<List<CommonFriendUserEntity>>() {

                    @Override
                    public void onSuccess(List<CommonFriendUserEntity> data) {
                        userData.postValue(data);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        userData.postValue(null);
                    }
                });
    }
}
