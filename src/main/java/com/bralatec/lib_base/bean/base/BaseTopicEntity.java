/*
 * Topic record that Gson fills from JSON keys matching the field names, with getters and no
 * setters. equals and hashCode replace BaseEntity's id-based versions with ones built on name
 * alone.
 */
package com.bralatec.lib_base.bean.base;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class BaseTopicEntity extends BaseEntity {

    @SerializedName(value = "index")
    public int index;

    @SerializedName(value = "name")
    public String name;

    @SerializedName(value = "nameEn")
    public String nameEn;

    @SerializedName(value = "count")
    public int count;

    @SerializedName(value = "momentCount")
    public int momentCount;

    @SerializedName(value = "snippetCount")
    public int snippetCount;

    public String key;

    public BaseTopicEntity() {
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public int getCount() {
        return count;
    }

    public int getMomentCount() {
        return momentCount;
    }

    public int getSnippetCount() {
        return snippetCount;
    }

    public String getKey() {
        return key;
    }

    /**
     * Equal when names match, ignoring id and exact class, so a TopicEntity can equal a
     * BaseTopicEntity. Two null names are equal. hashCode uses name, consistent with equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else  if (obj instanceof BaseTopicEntity) {
            // Two topics with different ids but the same name are equal, so a HashSet keeps only
            // one of them.
            return Objects.equals(name, ((BaseTopicEntity) obj).name);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A null name hashes to 0.
        return Objects.hashCode(name);
    }
}
