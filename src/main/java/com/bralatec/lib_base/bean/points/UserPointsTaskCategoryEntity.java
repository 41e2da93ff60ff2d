/*
 * Describes a task category by name and int status, with its id inherited from BaseEntity. It also
 * offers a static lookup over a list of categories.
 */
package com.bralatec.lib_base.bean.points;

import java.util.List;

public class UserPointsTaskCategoryEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements java.io.Serializable {

    private String name;
    private int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Scans the list in order and returns the first entry whose id equals taskCategoryId. It
     * returns null when the list is null or nothing matches. An entry with a null id is skipped,
     * and a null taskCategoryId never matches because equals(null) is false.
     */
    public static UserPointsTaskCategoryEntity findUserPointsTaskCategoryEntity(List<UserPointsTaskCategoryEntity> taskCategoryEntities, String taskCategoryId) {
        if (taskCategoryEntities != null) {
            for (UserPointsTaskCategoryEntity entity : taskCategoryEntities) {
                if (entity.id != null && entity.id.equals(taskCategoryId)) {
                    return entity;
                }
            }
        }
        return null;
    }
}
