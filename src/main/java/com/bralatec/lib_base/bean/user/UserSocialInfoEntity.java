package com.bralatec.lib_base.bean.user;

/**
 * A user's trade, profession and school, as the profile screens read them: names as text, with the
 * trade and profession codes beside them.
 */
public class UserSocialInfoEntity implements java.io.Serializable {

    private String trade;
    private String tradeCode;
    private String profession;
    private String professionCode;
    private String school;
    private String major;

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public String getTradeCode() {
        return tradeCode;
    }

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getProfessionCode() {
        return professionCode;
    }

    public void setProfessionCode(String professionCode) {
        this.professionCode = professionCode;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }
}
