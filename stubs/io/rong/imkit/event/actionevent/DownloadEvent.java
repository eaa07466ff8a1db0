// Stand-in for RongCloud IMKit's DownloadEvent (not served): a step of a media download.
package io.rong.imkit.event.actionevent;

import io.rong.imlib.model.Message;

/**
 * The event field holds SUCCESS, PROGRESS or ERROR, alongside the message and its progress.
 */
public class DownloadEvent {
    public static final int SUCCESS = 0;
    public static final int PROGRESS = 1;
    public static final int ERROR = 2;

    private final int event;
    private final Message message;
    private final int progress;

    public DownloadEvent(int event, Message message, int progress) {
        this.event = event;
        this.message = message;
        this.progress = progress;
    }

    public int getEvent() { return event; }
    public Message getMessage() { return message; }
    public int getProgress() { return progress; }
}
