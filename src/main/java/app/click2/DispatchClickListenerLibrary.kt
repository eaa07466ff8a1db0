package app.click2

// The kinds of the R8 bin DispatchClickListener that app code does not construct, moved out
// verbatim (lead decision on mixed bins): library internals (the BRVAH adapter's own item click
// with its header offset, the RongCloud group profile fragment) and app kinds that no file
// constructs and whose targets stand nowhere (PartyDialog.PartyAdapter, the treasure box request
// with TreasureBoxCoroutine and MapUtils). This file stays out of the build.
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.rong.imkit.usermanage.group.profile.GroupProfileFragment
import io.rong.imlib.model.ConversationIdentifier
import party.viewmodel.TreasureBoxCoroutine
import party.viewmodel.TreasureBoxObserver
import partydialog.PartyDialog
import party.dialog.TreasureBoxDialog
import app.party.PartySession
import unnamed.MapUtils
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
            12 -> {
                val treasureBoxDialog = owner as TreasureBoxDialog
                val partySession = item as PartySession
                // Loading is shown before the request starts, so the result callback is what ends
                // it.
                treasureBoxDialog.showLoading()
                treasureBoxDialog.apply {
                    val chatModel = viewModel
                    val params = HashMap<String, Any>()
                    MapUtils.putInts(level, params, "cycle", cycle, "level")
                    params.put("party_id", partySession.room.id)
                    chatModel.launchWithResult(
                        TreasureBoxCoroutine(chatModel, params), TreasureBoxObserver(chatModel), null
                    )
                }
            }
            else -> {
                val frag = owner as GroupProfileFragment
                val conversationId = item as ConversationIdentifier
                GroupProfileFragment.G(frag, conversationId, view)
            }
        }
    }
}
