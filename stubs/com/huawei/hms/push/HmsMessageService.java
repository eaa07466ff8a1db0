// Stand-in for HMS Push (com.huawei.hms, served by no registry): there is no HMS Core on this device.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/** The service that HMS would tell new tokens; without HMS Core it is never told. */
public class HmsMessageService extends Service {
    public void onNewToken(String token) {}

    public void onNewToken(String token, Bundle extras) {}

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
