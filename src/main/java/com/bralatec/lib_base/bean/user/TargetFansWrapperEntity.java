/*
 * A user's fans list plus a total count; total is stored on its own and is not derived from the
 * size of the list.
 */
package com.bralatec.lib_base.bean.user;

import java.util.List;

public class TargetFansWrapperEntity implements java.io.Serializable {

    private List<RelationUserEntity> fans;
    private int total;

    public List<RelationUserEntity> getFans() {
        return fans;
    }

    public void setFans(List<RelationUserEntity> fans) {
        this.fans = fans;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
