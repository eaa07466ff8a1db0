// Stand-in for RongCloud's HQVoiceMessage (not served): a high-quality voice message (type "RC:HQVCMsg"), sent as JSON with the media's
// addresses; this stand-in moves no files.
package io.rong.message;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * RongCloud's HQVoiceMessage extends MediaMessageContent; this stub extends MessageContent, so it
 * has none of the media members that class adds.
 */
@MessageTag(value = "RC:HQVCMsg", flag = MessageTag.ISCOUNTED)
public class HQVoiceMessage extends MessageContent {
    private android.net.Uri mediaUrl;
    private android.net.Uri localPath;
    private int duration;

    public HQVoiceMessage() {
    }

    public HQVoiceMessage(byte[] data) {
        super(data);
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            String mediaUrlS = json.optString("mediaUrl", null);
            mediaUrl = mediaUrlS == null ? null : android.net.Uri.parse(mediaUrlS);
            String localPathS = json.optString("localPath", null);
            localPath = localPathS == null ? null : android.net.Uri.parse(localPathS);
            duration = json.optInt("duration");
            if (json.has("user")) setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
        } catch (JSONException | RuntimeException e) {
            // an unreadable body leaves the fields empty
        }
    }

    protected HQVoiceMessage(Parcel in) {
        String mediaUrlS = ParcelUtils.readStringFromParcel(in);
        mediaUrl = mediaUrlS == null ? null : android.net.Uri.parse(mediaUrlS);
        String localPathS = ParcelUtils.readStringFromParcel(in);
        localPath = localPathS == null ? null : android.net.Uri.parse(localPathS);
        duration = ParcelUtils.readIntFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public android.net.Uri getMediaUrl() { return mediaUrl; }
    public void setMediaUrl(android.net.Uri mediaUrl) { this.mediaUrl = mediaUrl; }
    public android.net.Uri getLocalPath() { return localPath; }
    public void setLocalPath(android.net.Uri localPath) { this.localPath = localPath; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }

    @Override
    public byte[] encode() {
        // The extra string is neither written here nor read back by the byte constructor, unlike
        // RongCloud's class, which sends it, so an extra set on this message does not reach the
        // receiver.
        JSONObject json = new JSONObject();
        try {
            if (mediaUrl != null) json.put("mediaUrl", mediaUrl.toString());
            if (localPath != null) json.put("localPath", localPath.toString());
            json.put("duration", duration);
            json.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {
            return null;
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, mediaUrl == null ? null : mediaUrl.toString());
        ParcelUtils.writeToParcel(dest, localPath == null ? null : localPath.toString());
        ParcelUtils.writeToParcel(dest, duration);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Creator<HQVoiceMessage> CREATOR = new Creator<HQVoiceMessage>() {
        @Override public HQVoiceMessage createFromParcel(Parcel in) { return new HQVoiceMessage(in); }
        @Override public HQVoiceMessage[] newArray(int size) { return new HQVoiceMessage[size]; }
    };
}
