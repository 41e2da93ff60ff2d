/*
 * One English word: its head word, book id, word id and a WordContentEntity, plus a like flag, a
 * tag time and three ui flags. It implements FavWordInterface by mapping favourite status onto the
 * like field and the word text onto headWord, so isLike and isInFavStatus always agree. The three
 * ui flags are transient, so Java serialization skips them, Gson skips them under its default
 * settings, and they come back false.
 */
package com.bralatec.lib_base.bean.study;

public class EnglishWordEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements FavWordInterface {

    private String headWord;
    private String bookId;
    /**
     * A separate id string, distinct from the id inherited from BaseEntity.
     */
    private String wordId;
    private WordContentEntity content;

    public String getHeadWord() {
        return headWord;
    }

    public void setHeadWord(String headWord) {
        this.headWord = headWord;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getWordId() {
        return wordId;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }

    public WordContentEntity getContent() {
        return content;
    }

    public void setContent(WordContentEntity content) {
        this.content = content;
    }

    /**
     * setLike and updateFavStatus both write this one field, so either route changes what the
     * other reads.
     */
    protected boolean like;
    /** When the word was marked (learned or liked); the lists group words by its day. */
    protected long tagTime;
    /** Ui state: picked in a list. */
    protected transient boolean selected;
    /** Ui state: the meaning is shown. */
    protected transient boolean showValue;
    /** Ui state: the head word is shown. */
    protected transient boolean showHead;

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public long getTagTime() {
        return tagTime;
    }

    public void setTagTime(long tagTime) {
        this.tagTime = tagTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isShowValue() {
        return showValue;
    }

    public void setShowValue(boolean showValue) {
        this.showValue = showValue;
    }

    public boolean isShowHead() {
        return showHead;
    }

    public void setShowHead(boolean showHead) {
        this.showHead = showHead;
    }

    @Override
    public boolean isInFavStatus() {
        // Reads the same like field that isLike returns.
        return like;
    }

    @Override
    public void updateFavStatus(boolean likeWord) {
        like = likeWord;
    }

    @Override
    public String getWordText() {
        // Returns headWord, so the interface text is the spelled word, not an id.
        return headWord;
    }
}
