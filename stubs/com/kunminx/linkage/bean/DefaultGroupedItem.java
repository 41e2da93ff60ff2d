// Stand-in for LinkageRecyclerView's DefaultGroupedItem (library not served here).
package com.kunminx.linkage.bean;

/** One row of a grouped list: a group header, or an item with its info. */
public class DefaultGroupedItem {

    public boolean isHeader;
    public String header;
    public ItemInfo info;

    public DefaultGroupedItem(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public DefaultGroupedItem(ItemInfo info) {
        this.isHeader = false;
        this.info = info;
        this.header = info == null ? null : info.getGroup();
    }

    public boolean isHeader() {
        return isHeader;
    }

    public String getHeader() {
        return header;
    }

    public ItemInfo getInfo() {
        return info;
    }

    /** An item's group (the header it belongs under) and title. */
    public static class ItemInfo {

        private String group;
        private String title;

        public ItemInfo(String group, String title) {
            this.group = group;
            this.title = title;
        }

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
