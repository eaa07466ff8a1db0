package callbacks

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylabex.party.avatar.AvatarFactoryActivity

/**
 * One callback object for many call sites: [kind] picks the behaviour and
 * [owner] is the receiver the callback was created for.
 */
class LoginState(
    val owner: Any,
    val kind: Int
) : com.chad.library.adapter.base.listener.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // kind must match the type of owner, or the cast throws ClassCastException.
        when (kind) {
            14 -> {
                val party = owner as AvatarFactoryActivity
                val party2 = party.coinAdapter
                if (party2 != null) {
                    party2.selectedIndex = position
                    party2.notifyDataSetChanged()
                }
                return
            }
        }
    }
}
