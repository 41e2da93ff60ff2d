/*
 * Reads the fragment's arguments into the `StudyWordDetailFragmentV2` fields that carry the same
 * keys. It also looks up a `SerializationService` through `ARouter`. The fragment calls this
 * through `ARouter.inject(this)` before it reads any of those fields.
 */
package com.bralatec.module_study.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bralatec.lib_base.bean.study.EnglishWordEntity;

public class StudyWordDetailFragmentV2$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StudyWordDetailFragmentV2 substitute = (StudyWordDetailFragmentV2)target;
    // For the string and boolean keys, the field's current value is passed as the default, so it
    // survives when the key is absent.
    substitute.wordId = substitute.getArguments().getString("word_id", substitute.wordId);
    substitute.wordText = substitute.getArguments().getString("word_text", substitute.wordText);
    // `getSerializable` takes no default, so a missing `"word_entity"` key sets `word` to null.
    substitute.word = (EnglishWordEntity)substitute.getArguments().getSerializable("word_entity");
    substitute.showFinishButton = substitute.getArguments().getBoolean("show_finish", substitute.showFinishButton);
  }
}
