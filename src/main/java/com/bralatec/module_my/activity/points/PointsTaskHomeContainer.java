/*
 * Callback for a host told when tasks of one type load or update.
 */
package com.bralatec.module_my.activity.points;

import com.bralatec.lib_base.bean.points.PointsTaskEntity;

import java.util.List;

public interface PointsTaskHomeContainer {
   void onPointsTasksLoadedOrUpdated(int taskType, List<PointsTaskEntity> tasks);
}
