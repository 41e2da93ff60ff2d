package com.bralatec.flo_app.wxapi;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen WeChat calls back after a payment. The WeChat SDK that would hand it the result is not
 * in this build, so it closes at once.
 */
public class WXPayEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
