/*
 * Wraps the unread counters in one nested object. getUnread is null until set, so callers must
 * check it before reading counts.
 */
package com.bralatec.lib_base.bean.message;

public class ImMessageSummaryEntity implements java.io.Serializable {

    private UnreadEntity unread;

    public UnreadEntity getUnread() {
        return unread;
    }

    public void setUnread(UnreadEntity unread) {
        this.unread = unread;
    }

    /**
     * Unread counts of the message centre, one per kind.
     */
    public static class UnreadEntity implements java.io.Serializable {
        /**
         * Each count is an int that defaults to 0 and has only a getter, so its value comes from
         * deserialization.
         */
        private int view;
        private int at;
        private int follow;
        private int comment;
        private int like;
        private int news;

        public int getView() {
            return view;
        }

        public int getAt() {
            return at;
        }

        public int getFollow() {
            return follow;
        }

        public int getComment() {
            return comment;
        }

        public int getLike() {
            return like;
        }

        public int getNews() {
            return news;
        }
    }
}
