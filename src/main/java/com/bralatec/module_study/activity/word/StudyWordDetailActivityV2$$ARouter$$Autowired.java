/*
 * Copies the launching intent's extras into StudyWordDetailActivityV2's fields when ARouter's
 * inject is called with it. It reads "word_entity" as a serializable word, "word_id" and
 * "word_text" as strings and "show_finish" as a boolean.
 */
package com.bralatec.module_study.activity.word;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bralatec.lib_base.bean.study.EnglishWordEntity;

public class StudyWordDetailActivityV2$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StudyWordDetailActivityV2 substitute = (StudyWordDetailActivityV2)target;
    substitute.word = (EnglishWordEntity) substitute.getIntent().getSerializableExtra("word_entity");
    // If there is no extras bundle, or the key is absent, the field keeps its current value, so
    // fields are only ever overwritten by values that were passed.
    substitute.wordId = substitute.getIntent().getExtras() == null ? substitute.wordId : substitute.getIntent().getExtras().getString("word_id", substitute.wordId);
    substitute.wordText = substitute.getIntent().getExtras() == null ? substitute.wordText : substitute.getIntent().getExtras().getString("word_text", substitute.wordText);
    substitute.showFinishButton = substitute.getIntent().getBooleanExtra("show_finish", substitute.showFinishButton);
  }
}
