package com.hyphenate.easeim.section.chat.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.hyphenate.easeui.event.LiveDataBus;
import com.hyphenate.easeui.model.EaseIMEvent;

public class HxMessageEventViewModel extends AndroidViewModel {

    private LiveDataBus messageObservable;

    public HxMessageEventViewModel(Application application) {
        super(application);
        messageObservable = LiveDataBus.get();
    }

    /**
     * Posts on the channel keyed by the event name. postValue allows calls from any thread, and
     * several quick posts may reach observers as only the last one.
     */
    public void setMessageChange(EaseIMEvent event) {
        messageObservable.with(event.event).postValue(event);
    }

    public LiveDataBus getMessageChange() {
        return messageObservable;
    }
}
