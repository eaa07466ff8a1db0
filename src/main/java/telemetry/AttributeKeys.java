package telemetry;

import lv.f_2;

import ov.j_2;

public final class AttributeKeys {
    public static final j_2 screenName;
    public static final j_2 startType;
    public static final j_2 rumSdkVersion;

    static {
        f_2 type = f_2.STRING;

        lastScreenName = j_2.a(type, "last.screen.name");
        screenName = j_2.a(type, "screen.name");
        startType = j_2.a(type, "start.type");
        rumSdkVersion = j_2.a(type, "rum.sdk.version");

        j_2.a(f_2.LONG, "storage.free");
        j_2.a(f_2.LONG, "heap.free");
        j_2.a(f_2.DOUBLE, "battery.percent");
    }

    /**
     * Assigned in the static block above, which Java permits because the assignment uses the
     * simple field name.
     */
    public static final j_2 lastScreenName;
}
