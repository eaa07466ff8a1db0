/*
 * Copies a range bar's minimum and maximum into the fragment's minAge and maxAge, dropping
 * fractions (24.9 becomes 24), and sends one click event on the first change.
 */
package app.profile

import analytics.GAEvent
import app.widget.rangeseekbar.OnRangeValuesChangedListener

class ClickPositionListener(private val profile: PreferFilterFragment) :
    OnRangeValuesChangedListener {
    override fun onRangeValuesChanged(minValue: Float, maxValue: Float) {
        profile.run {
            minAge = minValue.toInt()
            maxAge = maxValue.toInt()
            // Because isChanged is set right after the event, later drags only update the ages.
            if (!isChanged) {
                val event = GAEvent("click")
                event.put("page_name", pageName)
                event.put("page_element", "prefer")
                androidx.exifinterface.media.TrackingHelpers.trackWith(event, "type", "age", "campaign", "common")
                isChanged = true
            }
        }
    }
}
