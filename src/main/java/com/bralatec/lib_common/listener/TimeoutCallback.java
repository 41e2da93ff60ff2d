/*
 * Plain LoadSir page that shows common_layout_timeout and keeps the library's default
 * tap-to-reload behaviour.
 */
package com.bralatec.lib_common.listener;

import com.kingja.loadsir.callback.Callback;
import com.bralatec.lib_common.R;

public class TimeoutCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.common_layout_timeout;
    }
}
