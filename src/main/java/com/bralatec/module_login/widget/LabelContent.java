package com.bralatec.module_login.widget;

/**
 * One selectable label of a ContentLabelGroup. groupId names the group it belongs to (a
 * LabelItemInterface TAG_ value).
 */
public class LabelContent implements LabelItemInterface {

    private String groupId;
    private String id;
    private String name;
    private String imageUrl;

    public LabelContent(String groupId, String id, String name, String imageUrl) {
        this.groupId = groupId;
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
