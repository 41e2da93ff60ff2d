package com.bralatec.module_publish.bean;

import android.text.TextUtils;

import androidx.room.Entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * A user mentioned ("@") in a post. As a row it belongs to one draft (publishBeanId); a user is
 * mentioned at most once per draft.
 */
@Entity(primaryKeys = {"userId", "publishBeanId"})
public class PublishUser implements Serializable {

    public long userId;

    public long publishBeanId;

    /** The user's id as the server gives it (the decimal form of userId). */
    public String id;

    public String name;

    public String sex;

    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /** The mention picker's search: the name holds the key. */
    public boolean contains(String key) {
        return name != null && !TextUtils.isEmpty(key) && name.contains(key);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PublishUser)) return false;
        return Objects.equals(id, ((PublishUser) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
