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

    private String accountId;

    /** Ties later events to the signed-in account; logout unties them. */
    public void login(String accountId) {
        this.accountId = accountId;
    }

    public void logout() {
        accountId = null;
    }

    public String getAccountId() {
        return accountId;
    }

    /** Records one event; the stand-in has nowhere to send it. */
    public void track(String eventName, org.json.JSONObject properties) {
    }

    /** Sets user properties; the stand-in has nowhere to send them. */
    public void user_set(org.json.JSONObject properties) {
    }
}
