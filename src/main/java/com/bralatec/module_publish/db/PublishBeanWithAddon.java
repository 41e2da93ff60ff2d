/*
 * Room fills one PublishBean and then loads its related addons and users, matching each row's
 * publishBeanId against the bean's id.
 */
package com.bralatec.module_publish.db;

import androidx.room.Embedded;
import androidx.room.Relation;

import com.bralatec.module_publish.bean.PublishAddon;
import com.bralatec.module_publish.bean.PublishBean;
import com.bralatec.module_publish.bean.PublishUser;

import java.util.List;

public class PublishBeanWithAddon {
    @Embedded
    public PublishBean publishBean;

    @Relation(
            parentColumn = "id",
            entityColumn = "publishBeanId"
    )
    public List<PublishAddon> addonList;

    /**
     * Uses the same key as addonList but holds one PublishAddon instead of a list.
     */
    @Relation(
            parentColumn = "id",
            entityColumn = "publishBeanId"
    )
    public PublishAddon videoItem;

    @Relation(
            parentColumn = "id",
            entityColumn = "publishBeanId"
    )
    public List<PublishUser> mentionList;
}
