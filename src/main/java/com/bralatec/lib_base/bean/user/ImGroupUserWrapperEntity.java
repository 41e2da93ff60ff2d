/*
 * Adds group-chat membership data to a relation user: a master flag, and a mute status that the
 * group interface reads through muteStatus() and replaces through updateMuteStatus().
 */
package com.bralatec.lib_base.bean.user;

import com.google.gson.annotations.SerializedName;
import com.bralatec.lib_base.bean.im.GroupUserInterface;

public class ImGroupUserWrapperEntity extends RelationUserEntity implements GroupUserInterface {

    protected boolean master;

    /**
     * Gson fills this from the JSON key status.
     */
    @SerializedName("status")
    protected String muteStatus;

    @Override
    public String muteStatus() {
        return muteStatus;
    }

    @Override
    public void updateMuteStatus(String status) {
        this.muteStatus = status;
    }

    public boolean isMaster() {
        return master;
    }

    public void setMaster(boolean master) {
        this.master = master;
    }
}
