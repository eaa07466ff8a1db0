// Stand-in for RongCloud IMLib's MessageContent (not served): the body of a message. Each type that the app
// registers encodes itself to bytes (sent and stored under its MessageTag value) and decodes from them in its
// byte[] constructor; this base class carries the sender's user info and the burn-after-reading flags.
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcelable;

import org.json.JSONObject;

public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;
    private boolean destruct;
    private long destructTime;
    private String extra;

    protected MessageContent() {
    }

    protected MessageContent(byte[] data) {
    }

    /** The body as sent on the wire and stored; the registered type decodes it in its byte[] constructor. */
    public abstract byte[] encode();

    public UserInfo getUserInfo() { return userInfo; }
    public void setUserInfo(UserInfo userInfo) { this.userInfo = userInfo; }
    /** Free-form data that the app attaches to the message. */
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
    public boolean isDestruct() { return destruct; }
    public void setDestruct(boolean destruct) { this.destruct = destruct; }
    public long getDestructTime() { return destructTime; }
    public void setDestructTime(long destructTime) { this.destructTime = destructTime; }

    /** The sender's user info as JSON ({id, name, portrait, alias, extra}), or null when none is set. */
    public JSONObject getJSONUserInfo() {
        if (userInfo == null || userInfo.getUserId() == null) return null;
        JSONObject json = new JSONObject();
        try {
            json.put("id", userInfo.getUserId());
            json.putOpt("name", userInfo.getName());
            if (userInfo.getPortraitUri() != null) json.put("portrait", userInfo.getPortraitUri().toString());
            json.putOpt("alias", userInfo.getAlias());
            json.putOpt("extra", userInfo.getExtra());
        } catch (org.json.JSONException e) {
            return null;
        }
        return json;
    }

    /** Reads what {@link #getJSONUserInfo()} writes. */
    public UserInfo parseJsonToUserInfo(JSONObject json) {
        if (json == null) return null;
        String id = json.optString("id", null);
        if (id == null) return null;
        String portrait = json.optString("portrait", null);
        UserInfo info = new UserInfo(id, json.optString("name", null), portrait == null ? null : Uri.parse(portrait));
        info.setAlias(json.optString("alias", null));
        info.setExtra(json.optString("extra", null));
        return info;
    }
}
