/*
 * Declares the SQL for rows linking a user to a draft by publishBeanId.
 */
package com.bralatec.module_publish.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bralatec.module_publish.bean.PublishUser;

import java.util.List;

/**
 * Users mentioned in stored drafts.
 */
@Dao
public interface PublishUserDao {

    /**
     * An insert whose (userId, publishBeanId) pair already exists replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(PublishUser user);

    /**
     * Removes the user from every draft, not from just one.
     */
    @Query("DELETE FROM PublishUser WHERE userId = :userId")
    void delete(long userId);

    @Query("DELETE FROM PublishUser WHERE publishBeanId = :publishBeanId")
    void deleteByPublishBeanId(long publishBeanId);

    @Query("SELECT * FROM PublishUser WHERE publishBeanId = :publishBeanId")
    List<PublishUser> getByPublishBeanid(long publishBeanId);
}
