package com.hyphenate.easeim.section.chat.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * View model of the single chat settings screen.
 */
public class HxChatViewModel extends AndroidViewModel {

    public HxChatViewModel(@NonNull Application application) {
        super(application);
    }
}
