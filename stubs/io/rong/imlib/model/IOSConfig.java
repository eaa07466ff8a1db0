// Stand-in for RongCloud IMLib's IOSConfig (not served): the thread and collapse ids of a push on iOS clients.
package io.rong.imlib.model;

public class IOSConfig {
    private final String threadId;
    private final String apnsCollapseId;

    public IOSConfig(String threadId, String apnsCollapseId) {
        this.threadId = threadId;
        this.apnsCollapseId = apnsCollapseId;
    }

    public String getThreadId() { return threadId; }
    public String getApnsCollapseId() { return apnsCollapseId; }
}
