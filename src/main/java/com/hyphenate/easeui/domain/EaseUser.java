/*
 * Holds one chat user's IM name, nickname and avatar as a serializable bean; the nickname getter
 * falls back to the IM name, so a label shows whenever either one is set.
 */
package com.hyphenate.easeui.domain;

import java.io.Serializable;

/**
 * An IM user: IM name, nickname and avatar.
 */
public class EaseUser implements Serializable {
    private String username;
    private String nickname;
    private String avatar;

    public EaseUser() {
    }

    /**
     * Sets only the IM name, and nickname and avatar stay null until set.
     */
    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }

    /**
     * The nickname, else the IM name.
     */
    public String getNickname() { return nickname != null ? nickname : username; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
}
