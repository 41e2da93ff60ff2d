/*
 * Bundles a chat mate's entity, that person's user profile and the booking state under one id;
 * each part is stored and returned by reference.
 */
package com.bralatec.lib_base.bean.user;

public class ChatmateUserWrapperEntity implements java.io.Serializable {

    private String id;
    private ChatmateUserEntity chatmate;
    private UserProfileEntity user;
    /**
     * Boxed Integer, so it can be null when absent; unboxing it into an int without a null check
     * throws NullPointerException.
     */
    private Integer bookingStatus;
    /**
     * The booking time is kept as a plain string and is not parsed here.
     */
    private String bookingTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ChatmateUserEntity getChatmate() {
        return chatmate;
    }

    public void setChatmate(ChatmateUserEntity chatmate) {
        this.chatmate = chatmate;
    }

    public UserProfileEntity getUser() {
        return user;
    }

    public void setUser(UserProfileEntity user) {
        this.user = user;
    }

    public Integer getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(Integer bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }
}
