/*
 * Android view model holding one Boolean observable, handed to observers as read-only LiveData;
 * nothing in this class sets a value or attaches a source to it.
 */
package com.hyphenate.easeim.section.group.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.hyphenate.easeui.event.SingleSourceLiveData;

public class HxChatGroupDetailViewModel extends AndroidViewModel {

    private SingleSourceLiveData<Boolean> offPushObservable = new SingleSourceLiveData<>();

    public HxChatGroupDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<Boolean> offPushObservable() {
        return offPushObservable;
    }
}
