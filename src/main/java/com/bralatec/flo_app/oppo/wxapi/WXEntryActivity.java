/*
 * Empty subclass that exposes the shared WXEntryActivity under this package unchanged.
 */
package com.bralatec.flo_app.oppo.wxapi;

public class WXEntryActivity extends com.bralatec.flo_app.wxapi.WXEntryActivity {

}
