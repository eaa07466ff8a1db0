package app.click2

// The kinds of the R8 bin DispatchClickListener that stay out of the build (this file is excluded).
// Library internals: 0 (the BRVAH adapter's own item click with its header offset) and else (the
// RongCloud kit's GroupProfileFragment). App kind whose target stands nowhere: 10
// (PartyDialog.PartyAdapter). Kind 12 (the treasure box open) is back in the bin.
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.rong.imkit.usermanage.group.profile.GroupProfileFragment
import io.rong.imlib.model.ConversationIdentifier
import partydialog.PartyDialog
import android.view.View
import com.sylabex.ofo.business.login.entity.UserInfo
import app.route.DeepLinkBuilder
import app.route.navigate
import app.route.putString

class DispatchClickListenerLibrary(val kind: Int, val owner: Any?, val item: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapter = owner as BaseViewHolder
                val frag = item as BaseBottomSheetFragment
                val pos = adapter.bindingAdapterPosition
                // bindingAdapterPosition is -1 (RecyclerView.NO_POSITION) while the holder is
                // unbound or being removed, so such clicks are dropped.
                if (pos != -1) {
                    // The header row is subtracted so the callback gets the data index. For
                    // example, adapter position 3 with a header becomes 2.
                    val realPos = pos - if (frag.hasHeader()) 1 else 0
                    frag.callback?.onResult(frag, view, realPos)
                }
            }
            10 -> {
                val adapter = owner as PartyDialog.PartyAdapter
                val info = item as UserInfo
                DeepLinkBuilder.buildUri("/party/user").putString("id", info.virtual_uid).navigate(null)
            }
            else -> {
                val frag = owner as GroupProfileFragment
                val conversationId = item as ConversationIdentifier
                GroupProfileFragment.G(frag, conversationId, view)
            }
        }
    }
}
