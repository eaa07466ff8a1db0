/*
 * Handles a tap on a play list row's delete control. It logs a click event with the party id and
 * song title, removes the song from the timer's play list and from the adapter's data, then
 * refreshes the list.
 */
package app.party.playlist

import analytics.GAEvent
import android.view.View
import com.sylabex.party.music.entity.MusicInfo
import app.party.PartyChatManager
import app.party.PartySession

//删除歌
class DeleteMusicClickListener(
    val item: MusicInfo,
    val party: PartySession,
    val adapterHolder: PlayListFragment.PlayListAdapter,
    val adapter: PlayListFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val event = GAEvent("click")
        event.putString("page_name", "party_play_music_list")
        event.putString("tab", "play_list")
        event.putString("campaign", "party")
        event.putString("party_id", PartyChatManager.getInstance().session?.room?.id ?: "")
        event.putString("page_element", "delete_music")
        event.putString("name", item.title)
        event.track2()
        party.timer?.removeFromPlayList(item)
        adapterHolder.data.remove(item)
        // When the last row is removed, the list view gets a new empty list instead of a
        // dataset-changed notice.
        if (adapterHolder.data.isEmpty()) {
            adapter.binding.list.setData(ArrayList<MusicInfo>(), false, false)
        } else {
            adapterHolder.notifyDataSetChanged()
        }
    }
}
