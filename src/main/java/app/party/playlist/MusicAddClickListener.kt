/*
 * Toggles one cloud track in the party timer's playlist when its add button is clicked. An absent
 * track is added, its file preloaded if no cached copy exists, a toast shown, the row refreshed
 * and a click event tracked; a present track is removed with a toast and a row refresh. Nothing
 * happens without a session or timer, or when the add or remove call returns false.
 */
package app.party.playlist

import android.view.View
import app.dispatch2.ToastUtils
import app.party.PartyChatManager
import app.party.view.ImagePreloader
import app.track.newFromStrings
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.party.music.entity.CloudMusic
import com.sylabex.party.music.entity.MusicInfo

class MusicAddClickListener(
    val musicInfo: MusicInfo,
    val cloudMusic: CloudMusic,
    val adapter: CloudMusicListFragment.CloudMusicAdapter,
    val fragment: CloudMusicListFragment,
    val holder: BaseViewHolder,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val musicInfo = musicInfo
        val cloudMusic = cloudMusic
        val fragment = fragment
        PartyChatManager.getInstance().session?.timer?.also { timer ->
            if (!timer.playList.contains(musicInfo)) {
                if (timer.addToPlayList(musicInfo)) {
                    // The preload is skipped when ImagePreloader already has a cached file for
                    // this fileid.
                    if (ImagePreloader.getCachedFile(cloudMusic.fileid) == null) {
                        ImagePreloader.preload(cloudMusic.fileid, cloudMusic.md5)
                    }
                    ToastUtils.show(
                        adapter.context,
                        fragment.getString(R.string.party_play_music_add_successfully)
                    )
                    // The position is read from the holder at click time, so the refresh targets
                    // the row's current place even if the list moved after binding.
                    adapter.notifyItemChanged(
                        holder.absoluteAdapterPosition
                    )
                    newFromStrings(
                        "click",
                        "page_name",
                        "party_play_music_list",
                        "tab",
                        "cloud_music"
                    ).apply {
                        putString("campaign", "party")
                        putString(
                            "party_id",
                            PartyChatManager.getInstance().session?.room?.id ?: ""
                        )
                        putString("page_element", "add_to_play_list")
                        putString("name", cloudMusic.music_name)
                    }.track2()
                }
            } else {
                // Removal does not touch the cached file or send a tracking event, unlike the add
                // branch.
                if (timer.removeFromPlayList(musicInfo)) {
                    ToastUtils.show(
                        adapter.context,
                        fragment.getString(R.string.party_play_music_remove_successfully)
                    )
                    adapter.notifyItemChanged(
                        holder.absoluteAdapterPosition
                    )
                }
            }
        }
    }
}
