/*
 * Copies launch extras into a WebViewX5Activity's fields when the router injects it; each field
 * keeps its current value when its extra is absent.
 */
package com.bralatec.module_main.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebViewX5Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebViewX5Activity substitute = (WebViewX5Activity)target;
    // With no extras bundle, title and URL stay untouched; otherwise getString falls back to the
    // field's own value for a missing key.
    substitute.mPageTitle = substitute.getIntent().getExtras() == null ? substitute.mPageTitle : substitute.getIntent().getExtras().getString("title", substitute.mPageTitle);
    substitute.mPageUrl = substitute.getIntent().getExtras() == null ? substitute.mPageUrl : substitute.getIntent().getExtras().getString("url", substitute.mPageUrl);
    // getBooleanExtra uses the field itself as the default, so a missing flag changes nothing.
    substitute.isHideTitle = substitute.getIntent().getBooleanExtra("hide_title", substitute.isHideTitle);
    substitute.isTransparentStatusBar = substitute.getIntent().getBooleanExtra("transparent_status_bar", substitute.isTransparentStatusBar);
  }
}
