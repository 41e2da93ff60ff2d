// Stand-in for Easemob IM's EMUserInfo (a user's profile attributes).
package com.hyphenate.chat;

public class EMUserInfo {
    public enum EMUserInfoType {
        NICKNAME(0), AVATAR_URL(1), EMAIL(2), PHONE(3), GENDER(4), SIGN(5), BIRTH(6), EXT(100);

        private int value;

        EMUserInfoType(int value) { this.value = value; }

        public int getValue() { return value; }
        public void setValue(int value) { this.value = value; }
    }

    private String userId;
    private String nickname;
    private String avatarUrl;
    private String email;
    private String phoneNumber;
    private int gender;
    private String signature;
    private String birth;
    private String ext;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getNickName() { return nickname; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getAvatarUrl() { return avatarUrl; }
    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public String getSignature() { return signature; }
    public void setSignature(String signature) { this.signature = signature; }
    public String getBirth() { return birth; }
    public void setBirth(String birth) { this.birth = birth; }
    public String getExt() { return ext; }
    public void setExt(String ext) { this.ext = ext; }
}
