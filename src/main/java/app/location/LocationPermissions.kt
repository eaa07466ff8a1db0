/*
 * Keeps the fine and coarse location permission names for a single request and a shared, nullable
 * LocationListener slot. It also tracks a click on the location guide, tagged with the given page
 * name and type.
 */
package app.location

import android.Manifest
import android.location.LocationListener
import unnamed.EventFactory

object LocationPermissions {
    @JvmField
    val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
    )

    @JvmField
    var locationListener: LocationListener? = null

    @JvmStatic
    fun reportClick(pageName: String?, type: String?) {
        androidx.exifinterface.media.TrackingHelpers.trackWith(
            EventFactory.create("click", "page_name", pageName, "campaign", "lbs"),
            "type", type,
            "page_element", "open_lbs_guide"
        )
    }
}
