/*
 * Turns sensor samples into shake callbacks by converting each sample to a total force in units of
 * gravity and, above 2.3, invoking the listener. Both callbacks check CrashGuard first and hand
 * any thrown error to it.
 */
package app.shake

import crashguard.CrashGuard
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.room.ItemClickDispatcherLibrary
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {
    interface ShakeListener

    var listener: ShakeListener? = null

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashGuard.isDisabled(this)) return
        try {
            val currentListener = listener ?: return

            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]

            val gX = (x / SensorManager.GRAVITY_EARTH).toDouble()
            val gY = (y / SensorManager.GRAVITY_EARTH).toDouble()
            val gZ = (z / SensorManager.GRAVITY_EARTH).toDouble()

            // At rest this is about 1. For example, (15, 15, 9.81) gives sqrt(1.53² + 1.53² + 1²)
            // ≈ 2.38, which passes the threshold. Every such sample fires, so one shake may notify
            // repeatedly.
            val gForce = sqrt(gX * gX + gY * gY + gZ * gZ)

            if (gForce > 2.3) { // Shake threshold
                (currentListener as ItemClickDispatcherLibrary).a()
            }
        } catch (e: Throwable) {
            CrashGuard.handleCrash(this, e)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashGuard.isDisabled(this)) return
        try {
        } catch (e: Throwable) {
            CrashGuard.handleCrash(this, e)
        }
    }
}
