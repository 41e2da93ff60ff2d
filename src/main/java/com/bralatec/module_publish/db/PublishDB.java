/*
 * Room database that registers the three publish entities and provides one DAO for each of them.
 */
package com.bralatec.module_publish.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.bralatec.module_publish.bean.PublishAddon;
import com.bralatec.module_publish.bean.PublishBean;
import com.bralatec.module_publish.bean.PublishUser;

/**
 * Schema version 1; with exportSchema false, no schema file is exported.
 */
@Database(entities = {
        PublishBean.class,
        PublishAddon.class,
        PublishUser.class
}, version = 1, exportSchema = false)
public abstract class PublishDB extends RoomDatabase {
    public abstract PublishAddonDao getPublishAddonDao();

    public abstract PublishBeanDao getPublishBeanDao();

    public abstract PublishUserDao getPublishUserDao();
}
