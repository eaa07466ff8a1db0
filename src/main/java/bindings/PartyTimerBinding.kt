package bindings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of the floating party timer window: the admin controls and the plain time label. */
class PartyTimerBinding(
    private val root: ConstraintLayout,
    val clAdmin: ConstraintLayout,
    val clNormal: ConstraintLayout,
    val ivActionAdmin: ImageView,
    val ivCloseAdmin: ImageView,
    val tvTimeAdmin: TextView,
    val tvTimeNormal: TextView,
) : ViewBinding {
    override fun getRoot(): View = root
}
