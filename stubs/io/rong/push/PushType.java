// Stand-in for RongCloud Push's PushType (not served): the push channels a token or a push comes from.
package io.rong.push;

public enum PushType {
    RONG("RONG"), GOOGLE_FCM("FCM"), HUAWEI("HW"), OPPO("OPPO"), UNKNOWN("UNKNOWN");

    private final String name;

    PushType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
