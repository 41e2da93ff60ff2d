package com.bralatec.flo_app.home.model.entity;

/**
 * One reason offered on the report screen, and whether it is ticked.
 */
public class ReportContentBean {
    private String content;
    private boolean checked;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}
