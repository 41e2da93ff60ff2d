/*
 * Base for entities keyed by a string id, which Gson reads from the JSON key id. Equality and
 * hashing use only id and require the exact same class. getId maps a null id to an empty string.
 * The class also holds an updatedTimestamp and a static helper that parses ids to long.
 */
package com.bralatec.lib_base.bean.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class BaseEntity implements Serializable, EntityInterface {

    @SerializedName("id")
    public String id;

    public long updatedTimestamp;

    public BaseEntity(String id) {
        this.id = id;
    }

    public BaseEntity() {

    }

    public String getIdString() {
        return id;
    }

    public void setIdString(String idString) {
        this.id = idString;
    }

    /**
     * Any id that Long.parseLong rejects yields -1, for example null, "abc" or a number beyond
     * long range; "42" gives 42.
     */
    public static long convertIdToLong(String id) {
        try {
            return Long.parseLong(id);
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass check, a subclass instance never equals a BaseEntity that has
        // the same id.
        if (o == null || getClass() != o.getClass()) return false;
        BaseEntity that = (BaseEntity) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String getId() {
        // Never returns null, whereas getIdString returns the raw field.
        return id == null ? "" : id;
    }

    public long getUpdatedTimestamp() {
        return updatedTimestamp;
    }

    public void setUpdatedTimestamp(long updatedTimestamp) {
        this.updatedTimestamp = updatedTimestamp;
    }
}
