/*
 * Room data-access interface for PublishAddon rows: single rows are read or deleted by primary id,
 * and all rows of one PublishBean are fetched or deleted through publishBeanId.
 */
package com.bralatec.module_publish.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.bralatec.module_publish.bean.PublishAddon;

import java.util.List;

@Dao
public interface PublishAddonDao {

    @Query("DELETE from PublishAddon WHERE id = :id")
    void delete(long id);

    @Query("DELETE from PublishAddon WHERE publishBeanId = :publishId")
    void deleteByPublishBeanId(long publishId);

    @Query("SELECT COUNT(*) from PublishAddon")
    int getAllCount();

    @Query("SELECT * from PublishAddon WHERE id = :id")
    PublishAddon getPublishAddon(long id);

    @Query("SELECT * from PublishAddon WHERE publishBeanId = :publishId")
    List<PublishAddon> getPublishAddonByPublishBeanId(long publishId);

    /**
     * REPLACE removes any row with a conflicting key before inserting; the returned long is the
     * new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(PublishAddon publishAddon);

    @Update
    int update(PublishAddon publishAddon);
}
