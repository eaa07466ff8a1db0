/*
 * Handles a tap on one topic tag in NewFriendDialog. It selects the tag's frame and label, clears
 * the previous selection, logs a click event, passes the tag text to the host's callback and
 * dismisses the dialog.
 */
package app.inject

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import analytics.GAEvent
import app.ui.binding.FrameTextBinding
import com.sylabex.app.R
import com.sylabex.ofo.business.home.tipsdialog.NewFriendDialog

internal class TagClickListener(private val child: FrameTextBinding, private val host: NewFriendDialog, private val position: Int, private val item: String) : View.OnClickListener {
  override fun onClick(v: View?) {
    val frame = child.frame
    frame.isSelected = true
    val label = child.label
    label.isSelected = true

    // `selectedIndex` is -1 when nothing is selected. Otherwise it is a child index in
    // `flowLayout`, so the flow layout's children must stay in the same order as the positions
    // given here.
    val oldIndex = host.selectedIndex
    if (oldIndex != -1) {
      val flowLayout = host.binding.flowLayout
      val oldView = flowLayout.getChildAt(oldIndex)
      oldView.findViewById<FrameLayout>(io.rong.imkit.R.id.fl_content).isSelected = false
      oldView.findViewById<TextView>(R.id.tv_content).isSelected = false
    }
    host.selectedIndex = position

    val event = GAEvent("click")
    event.pageName = "topic"
    event.campaign = "im"
    event.pageElement = label.text?.toString().orEmpty()
    event.track2()

    // The callback gets the stored `item`, not the label text used for the event, and the dialog
    // closes even when no callback is set.
    host.callback?.invoke(item)
    host.dismissAllowingStateLoss()
  }
}
