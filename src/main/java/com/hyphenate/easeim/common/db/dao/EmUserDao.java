package com.hyphenate.easeim.common.db.dao;

import com.hyphenate.easeim.common.db.entity.EmUserEntity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Contacts kept by the IM module, by IM user name.
 */
public class EmUserDao {
    private final Map<String, EmUserEntity> users = new ConcurrentHashMap<>();

    public void insert(EmUserEntity user) {
        users.put(user.getUsername(), user);
    }

    public void deleteUser(String username) {
        users.remove(username);
    }
}
