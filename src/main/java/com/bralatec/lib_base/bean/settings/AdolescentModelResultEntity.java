/*
 * Holds an enable flag and a password string, with the id inherited from BaseEntity. Enable reads
 * false and password reads null until they are set. The setters store values as given.
 */
package com.bralatec.lib_base.bean.settings;

public class AdolescentModelResultEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements java.io.Serializable {

    private boolean enable;
    private String password;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
