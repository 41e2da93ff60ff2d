/*
 * Copies the launch intent's extras into a FilmDetailActivity's fields: the film id, a serialized
 * film entity and the add-comment flag.
 */
package com.bralatec.module_video.ui.film;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity;

public class FilmDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FilmDetailActivity substitute = (FilmDetailActivity)target;
    // When there is no extras bundle, or no "_film_id_" key, mFilmId keeps the value it already
    // had.
    substitute.mFilmId = substitute.getIntent().getExtras() == null ? substitute.mFilmId : substitute.getIntent().getExtras().getString("_film_id_", substitute.mFilmId);
    // Assigned even when the extra is absent, which leaves null.
    substitute.mFilmEntity = (UserRelatedFilmDetailEntity) substitute.getIntent().getSerializableExtra("_film_entity_");
    substitute.mShowAddCommentView = substitute.getIntent().getBooleanExtra("_film_show_add_comment_", substitute.mShowAddCommentView);
  }
}
