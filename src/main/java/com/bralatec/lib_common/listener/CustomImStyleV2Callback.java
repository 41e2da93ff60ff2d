/*
 * Same tap-swallowing page as CustomCallback, inflating common_layout_load_sir_im_empty_v2
 * instead.
 */
package com.bralatec.lib_common.listener;

import com.bralatec.lib_common.R;

public class CustomImStyleV2Callback extends CustomCallback {

    @Override
    protected int onCreateView() {
        return R.layout.common_layout_load_sir_im_empty_v2;
    }
}
