/*
 * One trade or profession choice: a display name with a trade code and a profession code.
 */
package com.bralatec.lib_base.bean.user;

public class UserProfessionOrTradeEntity implements java.io.Serializable {

    private String name;
    private String tradeCode;
    /**
     * Both codes are plain strings; nothing here ensures that only one of them is set for a given
     * entry.
     */
    private String professionCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTradeCode() {
        return tradeCode;
    }

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }

    public String getProfessionCode() {
        return professionCode;
    }

    public void setProfessionCode(String professionCode) {
        this.professionCode = professionCode;
    }
}
