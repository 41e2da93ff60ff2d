package com.bralatec.flo_app.wxapi;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen WeChat calls back after a share or sign-in. The WeChat SDK that would hand it the
 * response is not in this build, so it closes at once.
 */
public class WXEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
