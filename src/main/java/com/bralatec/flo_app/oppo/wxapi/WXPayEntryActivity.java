/*
 * Empty subclass that exposes the shared WXPayEntryActivity under this package unchanged.
 */
package com.bralatec.flo_app.oppo.wxapi;

public class WXPayEntryActivity extends com.bralatec.flo_app.wxapi.WXPayEntryActivity  {

}
