/*
 * Same tap-swallowing page as CustomCallback, differing only in the layout resource it inflates.
 */
package com.bralatec.lib_common.listener;

import com.bralatec.lib_common.R;

public class CustomImStyleCallback extends CustomCallback {

    @Override
    protected int onCreateView() {
        return R.layout.common_layout_load_sir_ph16_r12_gra;
    }
}
