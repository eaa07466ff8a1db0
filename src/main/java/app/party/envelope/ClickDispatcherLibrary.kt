package app.party.envelope

import android.view.View
import io.rong.imkit.usermanage.friend.apply.ApplyFriendListFragment
import io.rong.imkit.usermanage.group.notice.GroupNoticeFragment

/**
 * The kinds of the R8 bin [ClickDispatcher] that stay out of the build: 9 and else are RongCloud
 * IMKit's own friend request and group notice clicks (the kit's obfuscated static members); 0
 * dismisses a ConversationFragment2 dialog, which stands nowhere in the tree (party.chat's
 * ConversationFragment2 is a callback, not a dialog).
 */
class ClickDispatcherLibrary(val target: Any, val type: Int) : View.OnClickListener {
    /**
     * The type picks both the action and the class that the target is cast to. A target of the
     * wrong class throws ClassCastException.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> (target as ConversationFragment2).dismissAllowingStateLoss()
            9 -> {
                ApplyFriendListFragment.B(target as ApplyFriendListFragment, view)
            }

            else -> {
                // Every type other than 0–9 ends up here.
                GroupNoticeFragment.B(target as GroupNoticeFragment, view)
            }
        }
    }
}
