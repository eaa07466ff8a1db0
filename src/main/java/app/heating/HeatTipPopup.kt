/*
 * Builds a tip popup from the party heat-room tip layout and shows it as an application sub-panel
 * window. The init block inflates the layout and requires a tv_heat child before going further. It
 * then sets the ConstraintLayout root as the content, sizes the popup to wrap its content, and
 * makes it focusable and open to outside touches over a transparent background.
 */
package app.heating

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.sylabex.app.R
import com.sylabex.party.PartyChatActivity

import app.ui.binding.PlainRootBinding
import popup.AnchorPopup

class HeatTipPopup constructor(
    context: PartyChatActivity
) : AnchorPopup() {
    lateinit var context: Context

    init {
        windowLayoutType = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL
        val view = LayoutInflater.from(context).inflate(R.layout.view_party_heat_room_tip, null, false)
        // The layout must contain the tv_heat view
        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_heat) == null) {
            // Looks up the ID's full resource name so the error message names the missing view.
            val resourceName = view.resources.getResourceName(R.id.tv_heat)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        val layout = view as ConstraintLayout
        PlainRootBinding(layout)
        contentView = layout
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        animationStyle = 0
    }
}
