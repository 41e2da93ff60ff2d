/*
 * Adds a readable and changeable favourite flag to the word contract. FavWordImpl is a plain
 * mutable holder of a word id, its text and that flag.
 */
package com.bralatec.lib_base.bean.study;

public interface FavWordInterface extends WordInterface {

    /**
     * 是否收藏
     */
    boolean isInFavStatus();

    void updateFavStatus(boolean likeWord);

    /**
     * The flag is the only state that changes after construction. The id and text are set once by
     * the constructor and have no setters.
     */
    class FavWordImpl implements FavWordInterface {

        protected boolean isInFavStatus;
        protected String word;
        protected String wordId;

        /**
         * Arguments come in this order: the id first, then the text, then the starting favourite
         * state.
         */
        public FavWordImpl(String word_id, String word_text, boolean fav) {
            this.isInFavStatus = fav;
            this.word = word_text;
            this.wordId = word_id;
        }

        @Override
        public boolean isInFavStatus() {
            return isInFavStatus;
        }

        @Override
        public void updateFavStatus(boolean likeWord) {
            this.isInFavStatus = likeWord;
        }

        @Override
        public String getWordId() {
            return wordId;
        }

        @Override
        public String getWordText() {
            return word;
        }
    }
}
