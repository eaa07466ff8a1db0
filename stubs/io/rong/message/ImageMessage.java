// Stand-in for RongCloud's ImageMessage (not served): an image message (type "RC:ImgMsg"), sent as JSON with the media's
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
 * RongCloud's ImageMessage extends MediaMessageContent; this stub extends MessageContent, so it
 * has none of the media members that class adds.
 */
@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private android.net.Uri remoteUri;
    private android.net.Uri localUri;
    private android.net.Uri thumUri;

    public ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        super(data);
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            String remoteUriS = json.optString("remoteUri", null);
            remoteUri = remoteUriS == null ? null : android.net.Uri.parse(remoteUriS);
            String localUriS = json.optString("localUri", null);
            localUri = localUriS == null ? null : android.net.Uri.parse(localUriS);
            String thumUriS = json.optString("thumUri", null);
            thumUri = thumUriS == null ? null : android.net.Uri.parse(thumUriS);
            if (json.has("user")) setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
        } catch (JSONException | RuntimeException e) {
            // an unreadable body leaves the fields empty
        }
    }

    protected ImageMessage(Parcel in) {
        String remoteUriS = ParcelUtils.readStringFromParcel(in);
        remoteUri = remoteUriS == null ? null : android.net.Uri.parse(remoteUriS);
        String localUriS = ParcelUtils.readStringFromParcel(in);
        localUri = localUriS == null ? null : android.net.Uri.parse(localUriS);
        String thumUriS = ParcelUtils.readStringFromParcel(in);
        thumUri = thumUriS == null ? null : android.net.Uri.parse(thumUriS);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public android.net.Uri getRemoteUri() { return remoteUri; }
    public void setRemoteUri(android.net.Uri remoteUri) { this.remoteUri = remoteUri; }
    public android.net.Uri getLocalUri() { return localUri; }
    public void setLocalUri(android.net.Uri localUri) { this.localUri = localUri; }
    public android.net.Uri getThumUri() { return thumUri; }
    public void setThumUri(android.net.Uri thumUri) { this.thumUri = thumUri; }

    @Override
    public byte[] encode() {
        // Neither the extra string nor any thumbnail data goes into this JSON, while RongCloud's
        // ImageMessage sends the extra and a Base64 thumbnail in its content field.
        JSONObject json = new JSONObject();
        try {
            if (remoteUri != null) json.put("remoteUri", remoteUri.toString());
            if (localUri != null) json.put("localUri", localUri.toString());
            if (thumUri != null) json.put("thumUri", thumUri.toString());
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
        ParcelUtils.writeToParcel(dest, remoteUri == null ? null : remoteUri.toString());
        ParcelUtils.writeToParcel(dest, localUri == null ? null : localUri.toString());
        ParcelUtils.writeToParcel(dest, thumUri == null ? null : thumUri.toString());
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override public ImageMessage createFromParcel(Parcel in) { return new ImageMessage(in); }
        @Override public ImageMessage[] newArray(int size) { return new ImageMessage[size]; }
    };
}
