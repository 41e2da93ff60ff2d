package com.bralatec.lib_base.bean.user;

public class ChatmateUserWrapperEntity implements java.io.Serializable {

    private ChatmateUserEntity chatmate;
    private UserEntity user;
    private Integer bookingStatus;

    public ChatmateUserEntity getChatmate() {
        return chatmate;
    }

    public void setChatmate(ChatmateUserEntity chatmate) {
        this.chatmate = chatmate;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public Integer getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(Integer bookingStatus) {
        this.bookingStatus = bookingStatus;
    }
}
