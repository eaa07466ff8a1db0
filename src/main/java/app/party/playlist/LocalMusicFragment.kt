/*
 * Shows the local songs in the party music picker, each with a button that adds the song to the
 * current party session's play list. onCreateView builds the view binding by hand, and
 * onViewCreated attaches an empty adapter to the list. On each resume, onResume requests media
 * permissions until the request callback has fired, then logs a page view. It also redraws every
 * row so the add icons follow the session's play list, which the adapter reads from
 * PartyChatManager at bind time.
 */
package app.party.playlist

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import app.base.ext.BaseFragment
import app.party.PartyChatManager
import app.ui.binding.ListLinearBinding
import app.util3.PermissionHelper
import unnamed.ViewUtils2
import androidx.viewbinding.ViewBindings

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.party.music.entity.MusicInfo

import com.chad.library.adapter.base.BaseQuickAdapter

class LocalMusicFragment: BaseFragment() {
    lateinit var binding: ListLinearBinding
    /**
     * Set only inside the callback given to PermissionHelper, so every resume asks again until
     * that callback has run.
     */
    @JvmField
    var permissionRequested = false
    lateinit var adapter: LocalMusicAdapter
    companion object{
        const val DEFAULT_POSITION = 0

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout root must be a LinearLayout, since the binding constructor below casts it.
        val rootView =  inflater.inflate(R.layout.fragment_party_local_music_list, null, false)
        val  listView: OfoListView?  = ViewBindings.findChildViewById(rootView, R.id.list_view)
        // A missing list_view fails at once with its resource name rather than with a later null
        // access.
        if ( listView  == null) {
            val missingId = rootView.resources.getResourceName(R.id.list_view)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        binding = ListLinearBinding(rootView as LinearLayout,listView)
        return rootView
    }
    override fun onResume() {
        super.onResume()
        if (!permissionRequested) { //只请求一次权限
            // API 33 and above use the granular READ_MEDIA_* permissions, and older versions fall
            // back to the external storage pair.
            val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    "android.permission.READ_MEDIA_AUDIO",
                    "android.permission.READ_MEDIA_VIDEO"
                )
            } else {
                arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
            }
            PermissionHelper.requestPermissions(
                context,
                {
                    permissionRequested = true
                },
                PermissionDialogHandler(),
                getString(R.string.party_play_music),
                permissions
            )
        }
        // Page view for the local tab; party_id falls back to an empty string when there is no
        // session or room.
        val gaEvent =
            ViewUtils2.newFromStrings("pv", "page_name", "party_play_music_list", "tab", "local_music")
        gaEvent.putString("campaign", "party")
        gaEvent.putString(
            "party_id",
            PartyChatManager.getInstance().session?.room?.id ?: ""
        )
        gaEvent.track2()

        // Rebinds every row so the add icons reflect play list changes made while the fragment was
        // paused.
        adapter.notifyDataSetChanged()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
       
        adapter = LocalMusicAdapter()
        binding.listView.recyclerView.adapter = adapter
        binding.listView.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.listView.resetRefreshState()
    }

    inner class LocalMusicAdapter : BaseQuickAdapter<MusicInfo, BaseViewHolder>(
        R.layout.party_play_music_local_item,
        null
    ) {

        /**
         * The icon shows 'added' only when the session, its timer and its play list all exist and
         * the list contains this item by MusicInfo equality; otherwise it shows 'add'.
         */
        override fun convert(holder: BaseViewHolder, item: MusicInfo) {
            holder.setText(R.id.title, item.title)
            holder.setText(R.id.author,item.artist)
            val add = holder.getView<ImageView>(R.id.add)
            val chatManager = PartyChatManager.getInstance().session
            val controller = chatManager?.timer
            add.setImageResource(
                if (controller != null && controller.playList?.contains(item) == true) 
                    R.mipmap.party_play_music_added
                 else R.mipmap.party_play_music_add)
           
            // The session is captured at bind time, so a click does nothing when there was no
            // session or timer, and the icon changes only when the row is next rebound.
            holder.getView<ImageView>(R.id.add)
                .setOnClickListener {
                    chatManager?.timer?.addToList(item)
                }
        }
    }



}
