/*
 * Copies launch arguments from the activity's intent into the fields of CourseDetailActivityV3
 * when inject receives that activity. Each field keeps its current value as the default when its
 * extra is absent.
 */
package com.bralatec.module_study.activity.course;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

@SuppressWarnings("ALL")
public class CourseDetailActivityV3$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // A target that is not a CourseDetailActivityV3 makes this cast throw ClassCastException.
    CourseDetailActivityV3 substitute = (CourseDetailActivityV3)target;
    // String extras are read through getExtras() with a null check, because calling getString on a
    // missing bundle would throw. The int, boolean and float extras below use the typed Intent
    // getters, which return the default directly.
    substitute.courseId = substitute.getIntent().getExtras() == null ? substitute.courseId : substitute.getIntent().getExtras().getString("arg_id", substitute.courseId);
    substitute.initialCheckedTargetPlanId = substitute.getIntent().getExtras() == null ? substitute.initialCheckedTargetPlanId : substitute.getIntent().getExtras().getString("_target_id_", substitute.initialCheckedTargetPlanId);
    substitute.sourcePage = substitute.getIntent().getIntExtra("arg_action", substitute.sourcePage);
    substitute.sourceId = substitute.getIntent().getExtras() == null ? substitute.sourceId : substitute.getIntent().getExtras().getString("arg_other_id", substitute.sourceId);
    substitute.childIndex = substitute.getIntent().getIntExtra("arg_child_index", substitute.childIndex);
    substitute.isToZero = substitute.getIntent().getBooleanExtra("_to_zero_", substitute.isToZero);
    substitute.initialAmount = substitute.getIntent().getFloatExtra("_initial_amount_", substitute.initialAmount);
    substitute.isFromFreeCourses = substitute.getIntent().getBooleanExtra("_is_from_free_course_", substitute.isFromFreeCourses);
    substitute.freeCourseIndex = substitute.getIntent().getIntExtra("_free_course_index_", substitute.freeCourseIndex);
  }
}
