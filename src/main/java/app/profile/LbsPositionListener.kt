/*
 * Stores the range bar's minimum, without its fraction, as the fragment's pendingChoice and
 * ignores the maximum. One lbs click event is logged on the first change.
 */
package app.profile

import app.widget.rangeseekbar.OnRangeValuesChangedListener
import unnamed.ViewUtils2 as Bundle2

class LbsPositionListener(private val profile: PreferFilterFragment) :
    OnRangeValuesChangedListener {
    override fun onRangeValuesChanged(minValue: Float, maxValue: Float) {
        profile.run {
            pendingChoice = minValue.toInt()
            // isSubmitted is set right after tracking, so later moves skip the event.
            if (!isSubmitted) {
                androidx.exifinterface.media.TrackingHelpers.trackWith(
                    Bundle2.newFromStrings("click", "page_name", "home", "campaign", "common"),
                    "type", "lbs", "page_element", "prefer"
                )
                isSubmitted = true
            }
        }
    }
}
