// Stand-in for RongCloud IMKit's SendMediaEvent (not served): a step of a media message send, with its upload
// progress.
package io.rong.imkit.event.actionevent;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

public class SendMediaEvent extends SendEvent {
    private final int progress;

    public SendMediaEvent(int event, Message message, int progress, RongIMClient.ErrorCode code) {
        super(event, message, code);
        this.progress = progress;
    }

    public int getProgress() { return progress; }
}
