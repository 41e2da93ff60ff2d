/*
 * Declares the queries Room runs on PublishBean drafts; apart from insert, update and delete by
 * id, each one filters by publishUserId.
 */
package com.bralatec.module_publish.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.bralatec.module_publish.bean.PublishBean;

import java.util.List;

@Dao
public interface PublishBeanDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(PublishBean addon);

    @Update
    int update(PublishBean addon);

    /**
     * 根据 id删除本地草稿
     */
    @Transaction
    @Query("DELETE FROM PublishBean where id =:id")
    void delete(long id);

    /**
     * 【获取所有本地草稿】
     */
    @Transaction
    @Query("SELECT * FROM PublishBean where publishUserId=:publishUserId Order By publishStatus asc,dataUpdate desc")
    List<PublishBean> getAll(long publishUserId);

    //【获取某状态本地草稿】
    @Transaction
    @Query("SELECT * FROM PublishBean where publishUserId=:publishUserId AND publishStatus=:limit Order By id desc")
    List<PublishBean> getAllByStatus(int limit, long publishUserId);

    /**
     * 【获取某状态本地草稿】 仅获取按递增顺序获取第一个（id最小）的
     */
    @Transaction
    @Query("SELECT * FROM PublishBean where publishUserId=:publishUserId AND publishStatus=10 Order By id asc")
    LiveData<PublishBean> getFristOne(long publishUserId);

    /**
     * 【获取所有本地草稿】 仅获草稿 不包括发布中,不包括发布失败
     */
    @Transaction
    @Query("SELECT * FROM PublishBean where publishUserId=:publishUserId AND publishStatus=10 Order By id desc")
    PublishBean getPublishDraft(long publishUserId);

    //【获取本地草稿数量】
    @Transaction
    @Query("SELECT count(*) FROM PublishBean where publishUserId=:publishUserId")
    int getAllCount(long publishUserId);

    /**
     * 删除发布成功后本地首页草稿暂存 仅保留3条数据 保证不成功还可以数据补发
     */
    @Transaction
    @Query("DELETE from PublishBean where publishUserId=:publishUserId AND id not in (select id from PublishBean where publishUserId=:publishUserId ORDER BY id DESC LIMIT 3)")
    void clean(long publishUserId);
}
