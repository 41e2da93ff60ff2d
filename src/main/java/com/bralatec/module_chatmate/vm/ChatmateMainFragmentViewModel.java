/*
 * Adds only a tag string to BaseViewModel, with no requests or data of its own.
 */
package com.bralatec.module_chatmate.vm;

import com.bralatec.lib_base.base.BaseViewModel;

public class ChatmateMainFragmentViewModel extends BaseViewModel {

    String TAG = "ChatmateMainFragmentViewModel";

    public ChatmateMainFragmentViewModel() {
    }

}
