/*
 * Holds one gift's data, with getters and chaining setters. GiftFrameLayout reads the sender's
 * name for the row text and jumpCombo as the count the row steps up to.
 */
package pelvinor.widget;

/** One gift to show: who sent it, what, and how many (setters chain). */
public class GiftModel {
    private String giftId;
    private String giftName;
    /**
     * Kept separate from jumpCombo; the row's x-counter follows jumpCombo, not this value.
     */
    private int giftCount;
    private String giftPic;
    private String sendUserId;
    private String sendUserName;
    private String sendUserPic;
    private long sendGiftTime;
    private boolean currentStart;
    /**
     * Zero or a negative value still gives one step, because GiftFrameLayout.show takes max(1,
     * jumpCombo).
     */
    private int jumpCombo;

    public String getGiftId() { return giftId; }
    /**
     * Each setter returns this, so a model can be built in one chain, e.g. new
     * GiftModel().setSendUserName(name).setJumpCombo(3).
     */
    public GiftModel setGiftId(String giftId) { this.giftId = giftId; return this; }
    public String getGiftName() { return giftName; }
    public GiftModel setGiftName(String giftName) { this.giftName = giftName; return this; }
    public int getGiftCount() { return giftCount; }
    public GiftModel setGiftCount(int giftCount) { this.giftCount = giftCount; return this; }
    public String getGiftPic() { return giftPic; }
    public GiftModel setGiftPic(String giftPic) { this.giftPic = giftPic; return this; }
    public String getSendUserId() { return sendUserId; }
    public GiftModel setSendUserId(String sendUserId) { this.sendUserId = sendUserId; return this; }
    public String getSendUserName() { return sendUserName; }
    /**
     * Written into the row's name text by GiftFrameLayout.show.
     */
    public GiftModel setSendUserName(String sendUserName) { this.sendUserName = sendUserName; return this; }
    public String getSendUserPic() { return sendUserPic; }
    public GiftModel setSendUserPic(String sendUserPic) { this.sendUserPic = sendUserPic; return this; }
    public long getSendGiftTime() { return sendGiftTime; }
    public GiftModel setSendGiftTime(long sendGiftTime) { this.sendGiftTime = sendGiftTime; return this; }
    public boolean isCurrentStart() { return currentStart; }
    public GiftModel setCurrentStart(boolean currentStart) { this.currentStart = currentStart; return this; }
    public int getJumpCombo() { return jumpCombo; }
    /**
     * With 3 the row shows x 1, x 2 and x 3, pulsing once for each, and then fades out.
     */
    public GiftModel setJumpCombo(int jumpCombo) { this.jumpCombo = jumpCombo; return this; }
}
