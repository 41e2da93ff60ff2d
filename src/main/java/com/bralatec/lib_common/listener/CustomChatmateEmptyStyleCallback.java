/*
 * Same tap-swallowing page as CustomCallback, showing the chatmate empty layout instead.
 */
package com.bralatec.lib_common.listener;

import com.bralatec.lib_common.R;

public class CustomChatmateEmptyStyleCallback extends CustomCallback {

    @Override
    protected int onCreateView() {
        return R.layout.common_layout_load_sir_chatmate_empty;
    }
}
