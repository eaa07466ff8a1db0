// Part of the RongCloud IM stand-in (not served): the transport through the backend replacement's message relay
// (backend.MessageRoutes). The server checks the token, routes each message to its receivers and keeps it for a
// receiver who is not connected; this client long-polls its mailbox for what arrives.
package io.rong.imlib.standin;

import backend.BackendLink;
import java.io.IOException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BackendTransport implements MessageTransport {
    private final BackendLink link;

    public BackendTransport(BackendLink link) {
        this.link = link;
    }

    @Override
    public String connect(String token, Receiver receiver) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("token", token);
        try {
            Object userId = link.post("im/connect", fields);
            if (userId == null) return null;
            link.listen(event -> {
                if ("push".equals(event.get("kind"))) {
                    push((Map<?, ?>) event.get("data"));
                    return;
                }
                receiver.onMessage(new WireMessage((String) event.get("uid"),
                    ((Number) event.get("conversationType")).intValue(), (String) event.get("targetId"),
                    (String) event.get("senderId"), (String) event.get("objectName"),
                    event.get("content") == null ? null : Base64.getDecoder().decode((String) event.get("content")),
                    ((Number) event.get("sentTime")).longValue(), (String) event.get("pushContent"),
                    (String) event.get("pushData")));
            });
            return String.valueOf(userId);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A push that the server sent to this device (FCM can't be reached here, so it comes over this link): handed, on
     * this worker thread, to the app's messaging service that the manifest names for MESSAGING_EVENT, as FCM would.
     */
    private static void push(Map<?, ?> data) {
        try {
            android.content.Context app = (android.content.Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            android.content.Intent intent = new android.content.Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
            android.os.Bundle bundle = new android.os.Bundle();
            for (Map.Entry<?, ?> e : data.entrySet()) bundle.putString(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            for (android.content.pm.ResolveInfo service : app.getPackageManager().queryIntentServices(intent, 0)) {
                ((com.google.firebase.messaging.FirebaseMessagingService) Class.forName(service.serviceInfo.name).getDeclaredConstructor().newInstance())
                        .onMessageReceived(new com.google.firebase.messaging.RemoteMessage(bundle));
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void disconnect(String userId) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("user", userId);
        try {
            link.post("im/disconnect", fields);
        } catch (IOException ignored) {
            // The server drops the connection on its own when the client is gone.
        }
    }

    @Override
    public boolean send(WireMessage m) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("uid", m.uid);
        fields.put("conversationType", m.conversationType);
        fields.put("targetId", m.targetId);
        fields.put("senderId", m.senderId);
        fields.put("objectName", m.objectName);
        fields.put("content", m.content == null ? null : Base64.getEncoder().encodeToString(m.content));
        fields.put("sentTime", m.sentTime);
        fields.put("pushContent", m.pushContent);
        fields.put("pushData", m.pushData);
        try {
            return Boolean.TRUE.equals(link.post("im/send", fields));
        } catch (IOException e) {
            return false;
        }
    }
}
