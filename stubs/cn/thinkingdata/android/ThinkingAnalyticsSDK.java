// Stand-in for the ThinkingData analytics SDK (cn.thinkingdata.android, served by no registry): sends nothing.
package cn.thinkingdata.android;

import java.util.UUID;

/** An analytics instance: it has a distinct id for this device and nothing to flush. */
public class ThinkingAnalyticsSDK {
    private final String distinctId = UUID.randomUUID().toString();

    public String getDistinctId() {
        return distinctId;
    }

    public void flush() {
    }
}
