/*
 * Shows the party session's play queue with play and delete buttons, highlights the playing song
 * and offers a locate button that scrolls back to it. onViewCreated reads the queue once from the
 * session's timer. The list is refilled from it on resume and whenever EventBus delivers a
 * MusicInfoHolder or MusicUpdateHolder. Those two events also recompute whether the locate button
 * shows. Registration happens in onViewCreated and is undone in onDestroyView, and rows read the
 * session again at bind time to wire their actions.
 */
package app.party.playlist

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import app.base.ext.BaseFragment
import app.party.MusicInfoHolder
import app.party.MusicUpdateHolder
import app.party.PartyChatManager
import app.party.view.ImagePreloader
import app.ui.binding.ListWithImageBinding
import app.ui2.pausePag
import app.ui2.playPagFileDefault
import unnamed.ViewUtils2
import androidx.viewbinding.ViewBindings
import app.config3.ConfigCache

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.party.music.entity.MusicInfo

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import org.libpag.PAGImageView

import com.chad.library.adapter.base.BaseQuickAdapter

class PlayListFragment : BaseFragment() {
    lateinit var binding: ListWithImageBinding
    lateinit var adapter: PlayListAdapter
    /**
     * Assigned only in onViewCreated; null when there is no session or timer, in which case the
     * list is empty and getCurrentIndex yields -1.
     */
    @JvmField
    var playQueue: MusicController? = null

    companion object {
        const val DEFAULT_POSITION = 0

    }

    @JvmField
    var snapScroller: TopSnapScroller? = null

    lateinit var layoutManager: LinearLayoutManager
    /**
     * Smooth scroller that aligns the target row with the top of the list instead of the nearest
     * edge.
     */
    class TopSnapScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }
    }
    //当前播放的音乐的位置的是否可见
    fun updateLocationVisibility(manager: LinearLayoutManager) {
        // The button appears only when a song is current and lies outside the visible range: with
        // current index 12 and rows 3 to 9 on screen it shows, while index 5 or -1 keeps it
        // hidden.
        val firstCompletelyVisiblePosition = manager.findFirstVisibleItemPosition()
        val lastCompletelyVisiblePosition = manager.findLastVisibleItemPosition()

        binding.ivLocation.isVisible =
            getCurrentIndex() != -1 && (getCurrentIndex() < firstCompletelyVisiblePosition || getCurrentIndex() > lastCompletelyVisiblePosition)

    }
    //当前播放的音乐的位置
    fun getCurrentIndex(): Int {
        // indexOf gives -1 when currentMusic is not in the list, and a missing queue also gives
        // -1, so -1 means no current song.
        val list = playQueue?.playList
        return list?.indexOf(playQueue?.currentMusic) ?: -1

    }
    fun refreshList() {
        // A missing queue clears the list rather than leaving old rows in place.
        val list = playQueue?.playList ?: arrayListOf()
        binding.list.setDataList(list, false, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_party_play_list, null, false)
        // id tracks which lookup is under way, so the exception names the view that was actually
        // missing.
        var id = R.id.iv_location
        val ivLocation: ImageView? = ViewBindings.findChildViewById(rootView, R.id.iv_location)
        if (ivLocation != null) {
            id = R.id.list_view
            val listView: OfoListView? = ViewBindings.findChildViewById(rootView, R.id.list_view)
            if (listView != null) {
                binding = ListWithImageBinding(rootView as ConstraintLayout, ivLocation, listView)
                return rootView
            }
        }
        val missingId = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onDestroyView() {
        // Undoes the EventBus.getDefault().register(this) call made in onViewCreated.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()

    }

    /**
     * No threadMode is given, so both handlers run on the posting thread under EventBus's default.
     */
    @Subscribe
    fun onMusicStop(event: MusicInfoHolder) {
        updateLocationVisibility(layoutManager)
        refreshList()

    }
    @Subscribe
    fun onMusicUpdate(event: MusicUpdateHolder) {
        updateLocationVisibility(layoutManager)
        refreshList()
    }

    override fun onResume() {
        super.onResume()
        val gaEvent =
            ViewUtils2.newFromStrings("pv", "page_name", "party_play_music_list", "tab", "play_list")
        gaEvent.putString("campaign", "party")
        gaEvent.putString(
            "party_id",
            PartyChatManager.getInstance().session?.room?.id ?: ""
        )
        gaEvent.track2()
        refreshList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playQueue = PartyChatManager.getInstance().session?.timer
        adapter = PlayListAdapter()
        EventBus.getDefault().register(this)

        binding.list.recyclerView.adapter = adapter
        layoutManager = LinearLayoutManager(context)
        binding.list.recyclerView.layoutManager = layoutManager
        binding.list.resetRefreshState()

        // The empty state's add button is hidden only when the config flag is true; it stays
        // visible when the flag is absent.
        binding.list.loadingEmpty?.findViewById<TextView>(R.id.add)?.visibility =
            if (ConfigCache.getBoolean("disable_im_voice_call_new", false)) View.GONE else View.VISIBLE
        // Turns the parent MusicListDialog to its first page, the cloud list where songs are added.
        binding.list.loadingEmpty?.findViewById<TextView>(R.id.add)?.setOnClickListener(app.party.chat2.ClickDispatcher2(this, 1))


        // Initial check; the scroll listener keeps it current afterwards.
        updateLocationVisibility(layoutManager)
        binding.list.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateLocationVisibility(layoutManager)
            }
        })

        binding.ivLocation.setOnClickListener {
            // Jumps without animation; the button is shown only for a valid index as computed by
            // updateLocationVisibility.
            layoutManager.scrollToPosition(getCurrentIndex())
        }

    }

    inner class PlayListAdapter : BaseQuickAdapter<MusicInfo, BaseViewHolder>(
        R.layout.party_play_music_list_item,
        null
    ) {
        override fun convert(holder: BaseViewHolder, item: MusicInfo) {

            // Rows stay unbound when there is no session or no timer.
            val partyChatManager =
                PartyChatManager.getInstance().session ?: return
            partyChatManager.timer ?: return
            holder.setText(R.id.title, item.title)
            holder.setText(R.id.author, item.artist)
            // The click uses whatever timer the session holds at click time.
            val ivPlay = holder.getViewOrNull<ImageView>(R.id.play)
            ivPlay?.setOnClickListener {
                partyChatManager.timer?.play(item)
            }
            // For online songs the play button and the PAG loading view exclude each other: when
            // isPreloaded is true for the file id, loading_mini.pag plays and play is hidden;
            // otherwise the animation pauses and play shows.
            if (item.isOnlineMusic) {
                holder.setVisible(
                    R.id.play,
                    !ImagePreloader.isPreloaded(
                        item.onlineFileId
                    )
                )
                holder.setVisible(
                    R.id.loading,
                    ImagePreloader.isPreloaded(
                        item.onlineFileId
                    )
                )
                val loadingView: PAGImageView = holder.getView(R.id.loading)
                if (ImagePreloader.isPreloaded(
                        item.onlineFileId
                    )
                ) {
                    loadingView.playPagFileDefault("loading_mini.pag")
                } else {
                    loadingView.pausePag()
                }
            } else {
                holder.setVisible(
                    R.id.play,
                    true
                )
                holder.setVisible(
                    R.id.loading,
                    false
                )


            }
            // Status 1 marks the playing row. Every other status resets the icon, title colour and
            // indicator animation, which recycled rows need.
            if (item.status == 1) {
                holder.setImageResource(
                    R.id.play,
                    R.mipmap.party_play_music_playing
                )
                holder.setTextColor(
                    R.id.title,
                    Color.parseColor("#14DA9F")
                )
                holder.setVisible(
                    R.id.iv_playing,
                    true
                )

                val playingTab: ImageView = holder.getView(R.id.iv_playing)
                (playingTab.drawable as? AnimationDrawable)?.start()


            } else {

                holder.setImageResource(
                    R.id.play,
                    R.mipmap.party_play_music_play
                )
                holder.setTextColor(
                    R.id.title,
                    Color.WHITE
                )
                holder.setGone(
                    R.id.iv_playing,
                    true
                )

                val playingTab: ImageView = holder.getView(R.id.iv_playing)
                (playingTab.drawable as? AnimationDrawable)?.stop()
            }
            // The listener receives the item, the session, this adapter and the fragment.
            holder.getViewOrNull<ImageView>(R.id.delete)?.setOnClickListener(
                DeleteMusicClickListener(item,partyChatManager,this,this@PlayListFragment
                )
            )
        }
    }
}
