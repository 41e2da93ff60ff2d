// Stand-in for Umeng share SDK's media base class (title, description, thumbnail of a shared item).
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    protected String mUrl;
    private String mTitle;
    private String mDescription;
    private UMImage mThumb;

    protected BaseMediaObject() {
    }

    protected BaseMediaObject(String url) {
        this.mUrl = url;
    }

    public String toUrl() { return mUrl; }
    public String getTitle() { return mTitle; }
    public void setTitle(String title) { this.mTitle = title; }
    public String getDescription() { return mDescription; }
    public void setDescription(String description) { this.mDescription = description; }
    public UMImage getThumbImage() { return mThumb; }
    public void setThumb(UMImage thumb) { this.mThumb = thumb; }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{url=" + mUrl + ", title=" + mTitle + ", description=" + mDescription
                + (mThumb != null ? ", thumb=" + mThumb : "") + "}";
    }
}
