/*
 * Loads paged study-room lists, either plain or with echo data, and publishes each outcome on a
 * success/failure LiveData pair. Both requests are bound to this ViewModel with RxLife.toMain.
 * Both failure paths run the inherited NetCallback error handling and then post the full
 * exception, so observers can inspect more than its message.
 */
package com.bralatec.module_study.vm;

import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.bralatec.lib_base.base.BaseViewModel;
import com.bralatec.lib_base.bean.room.RoomCollectionWithEchoEntity;
import com.bralatec.lib_base.bean.room.RoomEntity;
import com.bralatec.lib_base.net.NetCallback;
import com.bralatec.lib_base.net.error.BusinessErrorException;

import java.util.List;

public class StudyRoomModel extends BaseViewModel {

    public MutableLiveData<RoomCollectionWithEchoEntity> studyRoomsWithEchoSuccess = new MutableLiveData<>();
    public MutableLiveData<BusinessErrorException> studyRoomsWithEchoFail = new MutableLiveData<>();

    public MutableLiveData<List<RoomEntity>> studyRoomListSuccess = new MutableLiveData<>();
    public MutableLiveData<BusinessErrorException> studyRoomListFail = new MutableLiveData<>();


    public StudyRoomModel() {
    }


    /**
     * learningRoom 列表
     */
    public void getStudyRoomList(int pageNum, int pageSize) {
        getModel().getStudyRoomList(pageNum, pageSize)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<List<RoomEntity>>() {
                    @Override
                    public void onSuccess(List<RoomEntity> chatGroupDTOS) {
                        studyRoomListSuccess.postValue(chatGroupDTOS);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        // The inherited handling runs before the post, so it completes first, and
                        // only then do the observers of studyRoomListFail receive the exception.
                        super.onErr(error);
                        studyRoomListFail.postValue(error);
                    }
                });
    }


    /**
     * 有回显功能的learningRoom 列表
     */
    public void getStudyRoomListWithEcho(int pageNum, int pageSize) {
        // Follows the same flow as getStudyRoomList; pageNum and pageSize are passed to the
        // request unchanged.
        getModel().getStudyRoomListWithEcho(pageNum, pageSize)
                .to(RxLife.toMain(this))
                .subscribe(new NetCallback<RoomCollectionWithEchoEntity>() {
                    @Override
                    public void onSuccess(RoomCollectionWithEchoEntity entities) {
                        studyRoomsWithEchoSuccess.postValue(entities);
                    }

                    @Override
                    public void onErr(BusinessErrorException error) {
                        super.onErr(error);
                        studyRoomsWithEchoFail.postValue(error);
                    }
                });
    }
}
