// Stand-in for HMS Push (com.huawei.hms, served by no registry): there is no HMS Core on this device.
package com.huawei.hms.push;

import android.content.Context;
import com.huawei.hmf.tasks.Task;

/** Turns HMS push on and off; without HMS Core that fails. */
public class HmsMessaging {
    private HmsMessaging() {}

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging();
    }

    public Task<Void> turnOnPush() {
        return new Task<>(false);
    }
}
