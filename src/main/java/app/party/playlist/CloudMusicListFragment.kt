/*
 * Shows a paged list of cloud music in a party room and lets the user preview a track or add it to
 * the playlist. Pages of 20 come from PartyApi into an OfoListView, whose load callback calls
 * loadData. The inner adapter keeps playingId and selectedId; when ImagePreloader reports a file
 * for the selected track, the adapter marks it playing and starts AudioPlayer. Pausing clears both
 * ids and releases the player, and destroying the view unregisters the adapter that registered
 * itself with ImagePreloader in its init.
 */
package app.party.playlist

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.audio.AudioPlayer
import app.audio.Releasable
import app.chat.provider.ActionClickListener
import com.chad.library.adapter.base.BaseQuickAdapter as ListItemAdapter
import app.network.ApiService
import app.network.launchInScope
import party.PartyApi
import app.party.PartyChatManager
import app.party.view.ImagePreloader
import app.track.newFromStrings
import app.ui.binding.FragmentPartyCloudMusicListBinding
import app.ui2.pausePag
import app.ui2.playPagFileDefault

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.party.music.entity.CloudMusic
import com.sylabex.party.music.entity.MusicInfo

import app.base.ext.BaseFragment

import java.io.File

import org.libpag.PAGImageView

class CloudMusicListFragment : BaseFragment() {

    companion object {
        private const val DEFAULT_START_PAGE = 0
    }

    private lateinit var binding: FragmentPartyCloudMusicListBinding
    private lateinit var adapter: CloudMusicAdapter
    /**
     * Page to request on load-more; it starts at 1 and only moves forward after a full page.
     */
    private var page = DEFAULT_START_PAGE + 1

    /**
     * Load-more requests the stored page; otherwise page 1 is reloaded. A full page of 20 advances
     * page: page 1 returning 20 items sets it to 2, and a load-more of page 2 returning 7 items
     * leaves it at 2 and tells the list there is no more data, since 7 is below 20.
     */
    private fun loadData(isLoadMore: Boolean) {
        val currentPage = if (isLoadMore) page else 1
        launchInScope(lifecycleScope, {
            ApiService.api.create(PartyApi::class.java).getMusics(currentPage, 20)
        }, onSuccess@{
            if (it.size >= 20) {
                page = currentPage + 1
            }
            binding.listView.setDataList(it, isLoadMore, it.size >= 20)
        }, onFailure@{
            // The error message and the load-more flag go to the list so it can end the matching
            // refresh or load-more state.
            binding.listView.finishLoad(it.message, isLoadMore)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPartyCloudMusicListBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter added itself as an ImagePreloader listener in its init; without this removal
        // the preloader would keep calling into an adapter whose view is gone.
        ImagePreloader.removeListener(adapter)
        super.onDestroyView()
    }

    /**
     * Clearing both ids and redrawing before the player is released makes every row show as
     * neither playing nor loading once audio stops.
     */
    override fun onPause() {
        adapter.playingId = ""
        adapter.selectedId = ""
        adapter.notifyDataSetChanged()
        AudioPlayer.release()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        newFromStrings("pv", "page_name", "party_play_music_list", "tab", "cloud_music")
            .apply {
                putString("campaign", "party")
                putString(
                    "party_id",
                    PartyChatManager.getInstance().session?.room?.id ?: ""
                )
            }.track2()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is created here, so onPause and onDestroyView depend on onViewCreated having
        // run first, or the lateinit access throws.
        adapter = CloudMusicAdapter()
        binding.listView.recyclerView.adapter = adapter
        binding.listView.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.listView.resetRefreshState()
        binding.listView.loadDataListener = object : OfoListView.OnLoadDataListener {
            override fun onLoadData(isRefreshOrPush: Boolean) {
                loadData(isRefreshOrPush)
            }
        }
        loadData(false)
    }

    inner class CloudMusicAdapter :
        ListItemAdapter<CloudMusic, BaseViewHolder>(R.layout.party_play_muisc_cloud_item, null),
        ImagePreloader.PreloadListener, Releasable {

        /**
         * r_id of the track whose audio is playing; empty means none.
         */
        var playingId = ""
        /**
         * r_id of the track the user chose to play; empty means none.
         */
        var selectedId = ""

        init {
            ImagePreloader.addListener(this)
        }

        /**
         * Only playingId is cleared here, so the selected track keeps its selection.
         */
        override fun release() {
            playingId = ""
            notifyDataSetChanged()
        }

        /**
         * Only the first item with a matching fileid is handled. If it is not the selected track
         * the list is just redrawn; if it is, it becomes playingId and the local file is played.
         */
        override fun onPreloaded(file: File, fileId: String) {
            data.firstOrNull { fileId == it.fileid }?.also { cloudMusic ->
                if (selectedId != cloudMusic.r_id) {
                    notifyDataSetChanged()
                    return
                }
                playingId = cloudMusic.r_id
                notifyDataSetChanged()
                AudioPlayer.play(context, Uri.fromFile(file), listener = null)
            }
        }

        override fun convert(holder: BaseViewHolder, item: CloudMusic) {
            holder.getView<TextView>(R.id.title).text = item.music_name
            holder.getView<TextView>(R.id.author).text = item.singer

            val play = holder.getView<TextView>(R.id.play)
            val add = holder.getView<ImageView>(R.id.add)
            val loadingLayout = holder.getView<View>(R.id.ll_loading)
            val playing = holder.getView<ImageView>(R.id.iv_playing)
            // The loading spinner shows only when ImagePreloader reports the file preloaded and
            // this row is the selected one, and the play label is hidden while it shows.
            loadingLayout.visibility =
                if (ImagePreloader.isPreloaded(item.fileid) && selectedId == item.r_id) View.VISIBLE else View.GONE

            if (loadingLayout.visibility == View.VISIBLE) {
                holder.getView<PAGImageView>(R.id.iv_loading).playPagFileDefault("loading_mini.pag")
            } else {
                holder.getView<PAGImageView>(R.id.iv_loading).pausePag()
            }

            play.visibility =
                if (loadingLayout.visibility != View.VISIBLE) View.VISIBLE else View.GONE

            val notPlaying = playingId != item.r_id
            val notLoading = loadingLayout.visibility != View.VISIBLE
            // A row is available only when it is neither playing nor loading: available rows get
            // the white preview label with the animation stopped, the rest the green playing label
            // with the animation running.
            val available = notPlaying && notLoading
            val drawable = if (available) {
                play.text = getString(R.string.party_play_music_cloud_preview)
                context.getDrawable(R.mipmap.party_play_music_play).apply {
                    play.setTextColor(Color.WHITE)
                    holder.getView<TextView>(R.id.title).setTextColor(Color.WHITE)
                    this?.setTint(Color.WHITE)
                    playing.visibility = View.GONE
                    (playing.drawable as? AnimationDrawable)?.stop()
                }
            } else {
                play.text = getString(R.string.party_play_music_playing)
                context.getDrawable(R.mipmap.party_play_music_playing).apply {
                    play.setTextColor(Color.parseColor("#14DA9F"))
                    holder.getView<TextView>(R.id.title)
                        .setTextColor(Color.parseColor("#14DA9F"))
                    this?.setTint(Color.parseColor("#14DA9F"))
                    playing.visibility = View.VISIBLE
                    (playing.drawable as? AnimationDrawable)?.start()
                }
            }
            // setCompoundDrawables needs bounds on the drawable, so its intrinsic size is set
            // first.
            drawable?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
            play.setCompoundDrawables(drawable, null, null, null)
            play.setOnClickListener(
                ActionClickListener(
                    this@CloudMusicListFragment,
                    this,
                    item,
                    3
                )
            )

            // The MusicInfo is rebuilt from the item on each bind and is the same value the add
            // listener adds or removes, so the playlist lookup below depends on MusicInfo
            // equality.
            val musicInfo = MusicInfo(
                "https://cdn.example/${item.fileid}",
                item.music_name,
                item.singer,
                "",
                true
            )

            val session = PartyChatManager.getInstance().session
            val inPlayList = session?.timer?.playList?.contains(musicInfo) == true
            // Without a session or timer the add icon is always the not-added one.
            val addDrawable = if (session?.timer != null && inPlayList)
                R.mipmap.party_play_music_added else R.mipmap.party_play_music_add

            add.setImageResource(addDrawable)
            add.setOnClickListener(
                MusicAddClickListener(
                    musicInfo,
                    item,
                    this,
                    this@CloudMusicListFragment,
                    holder
                )
            )
        }
    }
}
