// Stand-in for RongCloud IMKit's NoticeContent (not served): the notice bar of the conversation list (e.g.
// "connecting") - whether it shows, its text and icon.
package io.rong.imkit.model;

public class NoticeContent {
    private boolean showNotice;
    private String content;
    private int iconResId;

    public NoticeContent() {
    }

    public NoticeContent(boolean showNotice, String content, int iconResId) {
        this.showNotice = showNotice;
        this.content = content;
        this.iconResId = iconResId;
    }

    public boolean isShowNotice() { return showNotice; }
    public void setShowNotice(boolean showNotice) { this.showNotice = showNotice; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public int getIconResId() { return iconResId; }
    public void setIconResId(int iconResId) { this.iconResId = iconResId; }
}
