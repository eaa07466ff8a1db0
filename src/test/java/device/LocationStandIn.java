// Stand-in for the device's position on Robolectric (whose location providers never report one): a request for
// updates gets a fix a moment later, at the position that the setting ofo.device_location names
// ("latitude,longitude"; Lagos by default).
package device;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

@Implements(LocationManager.class)
public class LocationStandIn extends ShadowLocationManager {
    @Implementation
    @Override
    protected void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener) {
        super.requestLocationUpdates(provider, minTime, minDistance, listener);
        String[] position = System.getProperty("ofo.device_location", "6.5244,3.3792").split(",");
        Location fix = new Location(provider);
        fix.setLatitude(Double.parseDouble(position[0].trim()));
        fix.setLongitude(Double.parseDouble(position[1].trim()));
        fix.setAccuracy(20f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        new Handler(Looper.getMainLooper()).post(() -> simulateLocation(fix));
    }
}
