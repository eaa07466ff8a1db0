package androidx.activity

import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity3
import app.ui.binding.GetNewFriend3Binding
import io.rong.imkit.widget.adapter.ViewHolder
import app.click.ActionClickListener
import app.chat.ui2.ConsumeLongClickListener
import app.dialog.match.GreetingDialogFragment
import app.login.register.StepCardFragment
import app.ui.binding.ProfileItemBinding

/**
 * Runs one of several deferred actions on [target]; [type] selects which one.
 */
class ViewPostTask public constructor(@JvmField val target: Any, @JvmField val type: Int) : Runnable {

    override fun run() {


        // target must be of the class that type expects, or the cast throws ClassCastException.
        when (this.type) {
            24 -> {

                target as ViewHolder;
                // These calls replace any click and long-click listeners already on itemView.
                target.itemView.setOnClickListener(ActionClickListener(0))
                target.itemView.setOnLongClickListener(ConsumeLongClickListener())
                return
            }
            26 -> {
                target as GetNewFriendActivity3

                val binding = target.getBinding() as GetNewFriend3Binding
                binding.recyclerView.scrollBy(0, 0)
                return
            }
            27 -> {


                target as StepCardFragment
                target.showLoadingDialog()
                return
            }
            28 -> {


                (target as GreetingDialogFragment).dismiss()
                return
            }
            else -> {
                // Lays the row's tags out again (the tag row's reset).
                target as ProfileItemBinding
                target.horizontalLayout.layoutTags()
                return
            }
        }
    }

}
