/*
 * Copies the fragment's argument bundle into its share fields when ShareDialogFragment.onCreate
 * calls ARouter inject, so it must run before any of those fields are read. Arguments must be set,
 * since every read goes through getArguments().
 */
package com.bralatec.lib_common.share.dialog;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bralatec.lib_base.bean.share.ParcelableShareData;
import com.bralatec.lib_base.bean.share.SerializableShareData;

public class ShareDialogFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShareDialogFragment substitute = (ShareDialogFragment)target;
    substitute.shareDataParcelable = substitute.getArguments().getParcelable("key_share_parcelable");
    substitute.shareDataSerializable = substitute.getArguments().getParcelable("key_share_serializable");
    substitute.shareRawData = (java.io.Serializable) substitute.getArguments().getSerializable("key_share_raw_obj");
    // For the boolean and string keys the field's current value is the fallback, so a missing key
    // keeps the default; for example, mShareDirectlyViaThird stays false.
    substitute.mShareDirectlyViaThird = substitute.getArguments().getBoolean("share_directly_via_third", substitute.mShareDirectlyViaThird);
    substitute.mShareDirectlyChannel = substitute.getArguments().getString("share_directly_third_channel", substitute.mShareDirectlyChannel);
    substitute.isDark = substitute.getArguments().getBoolean("key_ui_dark",substitute.isDark);
  }
}
