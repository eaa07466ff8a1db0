/*
 * Makes the target view clickable again when run, ending the click lockout.
 */
package app.profile2

import android.view.View

class ReenableClickRunnable(private val target: View) : Runnable {
    override fun run() {
        target.isClickable = true
    }
}
