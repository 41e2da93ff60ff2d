package com.bralatec.module_study.adapter;

/**
 * Left-side image answer; tapping it opens imageUrl in the large image viewer.
 */
public class AssistantLeftImageConversationItem extends ConversationItem {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
