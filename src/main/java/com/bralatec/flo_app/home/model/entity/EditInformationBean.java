/*
 * Carries one user's profile in fields that each have a getter and a setter, so a screen can fill
 * the bean, change single values and pass it on. The edit request itself takes separate String
 * arguments rather than this bean.
 */
package com.bralatec.flo_app.home.model.entity;

/**
 * The editable part of a user's profile, as the profile screens pass it on and the server sends it
 * back after a change. Sex and language level are keys of BaseBean's tables.
 */
public class EditInformationBean extends BaseBean {
    /**
     * accountId and account are two separate values, and the edit request sends both as separate
     * arguments.
     */
    private String accountId;
    private String account;
    private String name;
    private String headUrl;
    /**
     * Held as an int here, while EditInformationContract's model takes sex as a String, so it has
     * to be turned into text before sending.
     */
    private int sex;
    private String birthday;
    /**
     * The edit request has no city parameter; it takes address, school, sign and job among its
     * text fields.
     */
    private String city;
    private String school;
    private String job;
    /**
     * Like sex, stored as an int but sent to the edit request as a String.
     */
    private int languageLevel;
    private String sign;

    public String getAccountId() { return accountId; }
    public void setAccountId(String accountId) { this.accountId = accountId; }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getHeadUrl() { return headUrl; }
    public void setHeadUrl(String headUrl) { this.headUrl = headUrl; }
    public int getSex() { return sex; }
    public void setSex(int sex) { this.sex = sex; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getSchool() { return school; }
    public void setSchool(String school) { this.school = school; }
    public String getJob() { return job; }
    public void setJob(String job) { this.job = job; }
    public int getLanguageLevel() { return languageLevel; }
    public void setLanguageLevel(int languageLevel) { this.languageLevel = languageLevel; }
    public String getSign() { return sign; }
    public void setSign(String sign) { this.sign = sign; }
}
