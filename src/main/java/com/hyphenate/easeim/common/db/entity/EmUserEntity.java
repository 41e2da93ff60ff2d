/*
 * Plain data holder with no logic. Every field starts null or 0 and changes only through its
 * setter, and each getter returns the last value set. The username is the key under which IMModel
 * and EmUserDao store the entity.
 */
package com.hyphenate.easeim.common.db.entity;

/**
 * A contact's profile as stored by the IM module.
 */
public class EmUserEntity {
    /**
     * Must be non-null before the entity goes into those maps, since ConcurrentHashMap rejects
     * null keys.
     */
    private String username;
    private String nickname;
    private String email;
    private String avatar;
    private String birth;
    private int gender;
    private String ext;
    private int contact;
    private String sign;

    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getBirth() { return birth; }
    public void setBirth(String birth) { this.birth = birth; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public String getExt() { return ext; }
    public void setExt(String ext) { this.ext = ext; }
    public int getContact() { return contact; }
    public void setContact(int contact) { this.contact = contact; }
    public String getSign() { return sign; }
    public void setSign(String sign) { this.sign = sign; }
}
