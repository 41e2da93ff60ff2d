package com.bralatec.lib_base.bean.user;

public class UserSocialInfoEntity implements java.io.Serializable {

    private UserProfessionOrTradeEntity trade;
    private UserProfessionOrTradeEntity profession;
    private String school;

    public UserProfessionOrTradeEntity getTrade() {
        return trade;
    }

    public void setTrade(UserProfessionOrTradeEntity trade) {
        this.trade = trade;
    }

    public UserProfessionOrTradeEntity getProfession() {
        return profession;
    }

    public void setProfession(UserProfessionOrTradeEntity profession) {
        this.profession = profession;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }
}
