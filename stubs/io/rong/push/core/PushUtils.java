// Stand-in for RongCloud Push's PushUtils (not served): checkPlayServices answers with Google Play services'
// availability code (0: available).
package io.rong.push.core;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

public class PushUtils {
    public static long checkPlayServices(Context context) {
        try {
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        } catch (RuntimeException e) {
            return -1L;
        }
    }
}
